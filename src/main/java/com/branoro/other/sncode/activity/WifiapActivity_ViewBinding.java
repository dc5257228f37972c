/*
 * Binding for the screen: the constructor finds the serial-code text view and the network list
 * under the given root and assigns them to the activity's fields, and unbind clears them.
 */
package com.branoro.other.sncode.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class WifiapActivity_ViewBinding implements Unbinder {
    private WifiapActivity target;
    @Override
    @CallSuper
    public void unbind() {
        AppMethodBeat.i(121957);
        WifiapActivity target = this.target;
        // A second unbind throws, because the first call nulls target.
        if (target == null) {
            IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
            AppMethodBeat.o(121957);
            throw illegalStateException;
        } else {
            this.target = null;
            target.deviceSN = null;
            target.wifiHot = null;
            AppMethodBeat.o(121957);
        }
    }

    @UiThread
    public WifiapActivity_ViewBinding(WifiapActivity target) {
        // Searches from the window's decor view.
        this(target, target.getWindow().getDecorView());
        AppMethodBeat.i(121955);
        AppMethodBeat.o(121955);
    }

    @UiThread
    public WifiapActivity_ViewBinding(WifiapActivity target, View source) {
        AppMethodBeat.i(121956);
        this.target = target;
        // findRequiredViewAsType fails, naming the quoted field, if the id is missing or the view
        // is of another type.
        target.deviceSN = Utils.findRequiredViewAsType(source, R.id.device_sn, "field 'deviceSN'", TextView.class);
        target.wifiHot = Utils.findRequiredViewAsType(source, R.id.wifi_hot, "field 'wifiHot'", ListView.class);
        AppMethodBeat.o(121956);
    }
}
