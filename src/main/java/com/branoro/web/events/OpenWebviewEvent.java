package com.branoro.web.events;

/**
 * Posted when a plug-in has opened a new web view, so the screen that asked can close its
 * loading dialog.
 */
public class OpenWebviewEvent {
}
