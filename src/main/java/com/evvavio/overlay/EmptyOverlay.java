/*
 * Declares a public class with no fields or methods of its own.
 */
package com.evvavio.overlay;

public class EmptyOverlay {}
