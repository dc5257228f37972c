package com.evvavio.views.component;

/**
 * Declares no fields, constructors or methods of its own.
 */
public class PlaceholderView {

}
