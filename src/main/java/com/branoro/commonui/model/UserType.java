package com.branoro.commonui.model;

/**
 * The role of a user in a call.
 */
public enum UserType {
    Sponsor,
    Recipient
}
