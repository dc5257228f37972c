/*
 * Callback contract for a route request: a result, a text message, cancel and completion.
 */
package com.evvavio.navigation;

import com.evvavio.overlay.RouteModels.RouteGroup;

public interface NavCallback {
    void onResult(RouteGroup routeGroup);

    void onMessage(String str);

    void onCancel();

    void onComplete();
}
