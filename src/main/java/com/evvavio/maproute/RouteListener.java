/*
 * A single-method callback that is told, with no arguments, that the route changed.
 */
package com.evvavio.maproute;

public interface RouteListener {
    void onRouteChanged();
}
