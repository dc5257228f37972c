/*
 * Stands in for Attributes of the daimajia swipe library (com.daimajia.swipe:library), which
 * Maven Central does not serve.
 */
package com.daimajia.swipe.util;

public class Attributes {
    /**
     * Single keeps at most one row of a list open; Multiple lets any number stay open.
     */
    public enum Mode {
        Single, Multiple
    }
}
