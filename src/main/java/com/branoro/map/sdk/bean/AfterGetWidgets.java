package com.branoro.map.sdk.bean;

/**
 * Run once a catalogue request has ended, whether it succeeded or not.
 */
public interface AfterGetWidgets {

    void doAfter();
}
