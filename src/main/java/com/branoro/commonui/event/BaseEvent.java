package com.branoro.commonui.event;

/**
 * A plain event every commonui activity subscribes to.
 */
public class BaseEvent {
}
