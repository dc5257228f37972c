package com.branoro.commonui.event;

/**
 * Posted when a wallet token is requested.
 */
public class WTokenStartEvent {
}
