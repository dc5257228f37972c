// Stand-in for the XD walker location component (com.xdwalker.xdlocation), a vendor SDK that is
// not served by any public registry. It keeps what the app gives it (listener, navigation mode,
// end position) and reports no fixes: the fusion engine behind it is not available here.
package com.xdwalker.xdlocation;

import android.content.Context;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class Location {
    private final Context context;
    private final Function1<Integer, Unit> stateCallback;
    private LocationListener listener;
    private int navMode;
    private boolean running;

    public Location(Context context, String appKey, String userId, Function1<Integer, Unit> stateCallback) {
        this.context = context;
        this.stateCallback = stateCallback;
    }

    public void setLocationListener(LocationListener listener) {
        this.listener = listener;
    }

    /** Starts the component; its state (0 = started) goes to the constructor's callback. */
    public void launch() {
        running = true;
        if (stateCallback != null) {
            stateCallback.invoke(0);
        }
    }

    public void stop() {
        running = false;
    }

    public void setNavMode(int mode) {
        this.navMode = mode;
    }

    public void setEndPosition(double longitude, double latitude, String route) {
    }
}
