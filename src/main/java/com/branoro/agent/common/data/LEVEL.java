/*
 * Four log levels; ordinal() runs from 0 for error to 3 for debug.
 */
package com.branoro.agent.common.data;

/**
 * desc   : level
 */
public enum LEVEL {
    error,
    warn,
    info,
    debug
}
