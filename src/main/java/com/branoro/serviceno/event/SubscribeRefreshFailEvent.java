package com.branoro.serviceno.event;

/**
 * Loading the subscribed service accounts from the server failed.
 */
public class SubscribeRefreshFailEvent {
}
