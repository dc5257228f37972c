/*
 * Adapts route-request events from NavCallback onto a NavigationController.NavigationCallback and
 * the controller's lifecycle callback. Results and messages go to the wrapped callback, while
 * cancel and completion become pause and resume on the owner's lifecycleCallback.
 */
package com.evvavio.navigation;

import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.DXLatLng;
import com.evvavio.overlay.RouteModels.RouteGroup;
import com.branoro.agent.trace.core.AppMethodBeat;

class CallbackBridge implements NavCallback {
    final NavigationController owner;
    final DXLatLng start;
    final DXLatLng end;
    final NavigationController.NavigationCallback callback;

    CallbackBridge(NavigationController owner, DXLatLng start, DXLatLng end, NavigationController.NavigationCallback callback) {
        this.owner = owner;
        this.start = start;
        this.end = end;
        this.callback = callback;
    }

    @Override
    public void onResult(RouteGroup route) {
        AppMethodBeat.i(41378);
        this.callback.onWalkRoute(route, 0);
        AppMethodBeat.o(41378);
    }

    @Override
    public void onMessage(String error) {
        AppMethodBeat.i(41375);
        // Logs the request's start and end points together with the message before passing the
        // message on.
        hglog.d(this.start, this.end, error);
        this.callback.onError(error);
        AppMethodBeat.o(41375);
    }

    @Override
    public void onCancel() {
        AppMethodBeat.i(41380);
        // The lifecycle callback is optional, so cancel and complete do nothing when it is unset.
        if (this.owner.lifecycleCallback != null) {
            this.owner.lifecycleCallback.onPause();
        }
        AppMethodBeat.o(41380);
    }

    @Override
    public void onComplete() {
        AppMethodBeat.i(41382);
        if (this.owner.lifecycleCallback != null) {
            this.owner.lifecycleCallback.onResume();
        }
        AppMethodBeat.o(41382);
    }
}
