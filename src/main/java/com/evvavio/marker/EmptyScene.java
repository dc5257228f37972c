/*
 * Declares an empty public class that has no fields or methods.
 */
package com.evvavio.marker;

public class EmptyScene {
}
