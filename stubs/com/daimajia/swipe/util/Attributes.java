/*
 * Stands in for the swipe-layout library (com.daimajia.swipe), which Maven Central does not serve:
 * whether one row or several rows may stay swiped open.
 */
package com.daimajia.swipe.util;

public class Attributes {
    public enum Mode {
        Single, Multiple
    }
}
