/*
 * Binds the activity's serial-code text view and network list view by id from a root view. It
 * clears both fields again on unbind.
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

public class StampWifiapActivity_ViewBinding implements Unbinder {
    private StampWifiapActivity target;

    /**
     * Uses the activity window's decor view as the lookup root.
     */
    @UiThread
    public StampWifiapActivity_ViewBinding(StampWifiapActivity target) {
        this(target, target.getWindow().getDecorView());
        AppMethodBeat.i(90259);
        AppMethodBeat.o(90259);
    }

    @UiThread
    public StampWifiapActivity_ViewBinding(StampWifiapActivity target, View source) {
        AppMethodBeat.i(90262);
        this.target = target;
        // Each lookup is required, so a missing view or a view of the wrong type fails at binding
        // time instead of leaving a null field.
        target.deviceSN = Utils.findRequiredViewAsType(source, R.id.device_sn, "field 'deviceSN'", TextView.class);
        target.wifiHot = Utils.findRequiredViewAsType(source, R.id.wifi_hot, "field 'wifiHot'", ListView.class);
        AppMethodBeat.o(90262);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppMethodBeat.i(90266);
        StampWifiapActivity target = this.target;
        // Clearing target on the first call makes any later unbind throw.
        if (target == null) {
            IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
            AppMethodBeat.o(90266);
            throw illegalStateException;
        }
        this.target = null;
        target.deviceSN = null;
        target.wifiHot = null;
        AppMethodBeat.o(90266);
    }
}
