/*
 * An empty public class that declares no fields or methods.
 */
package com.evvavio.views.component;

public class EmptyPlaceholder {
}
