package com.branoro.commonui.model;

/**
 * Whether a user has joined a call.
 */
public enum UserStatus {
    UserStatus_NotJoined,
    UserStatus_Joined
}
