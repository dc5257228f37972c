/*
 * Holds a double value paired with a long timestamp in package-private fields, with no behavior of
 * its own.
 */
package com.velsanix.location.util;

public class Sample {
    double value;
    long timestamp;
}
