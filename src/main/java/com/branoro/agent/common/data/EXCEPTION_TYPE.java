/*
 * Two-value marker telling normal records apart from exception records.
 */
package com.branoro.agent.common.data;

public enum EXCEPTION_TYPE {
    normal,
    exception
}
