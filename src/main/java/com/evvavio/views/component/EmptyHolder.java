/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.evvavio.views.component;

class EmptyHolder {

}
