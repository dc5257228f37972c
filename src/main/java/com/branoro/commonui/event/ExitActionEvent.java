package com.branoro.commonui.event;

/**
 * Posted (sticky) to close the commonui activities.
 */
public class ExitActionEvent {
}
