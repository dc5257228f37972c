/*
 * Stand-in for the JsBridge library (com.apkfuns.jsbridge): a page callback; apply hands the
 * values back to the page function that was passed.
 */
package com.apkfuns.jsbridge.module;

public interface JBCallback {
    void apply(Object... args);
}
