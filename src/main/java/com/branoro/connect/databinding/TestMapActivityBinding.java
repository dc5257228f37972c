/*
 * Binds the test_map_activity layout, a LinearLayout root holding a log TextView, an AMapNaviView
 * and three Buttons, so callers reach them without repeated lookups. inflate hands its root to
 * bind, which checks five IDs in turn and then returns a holder or throws NullPointerException
 * with the resource name of the first missing ID. The AppMethodBeat i and o calls share one number
 * per method, and o is called before every return and every throw.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.amap.api.navi.AMapNaviView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

/**
 * Holds only the root and five views, and none of these fields can be reassigned after
 * construction.
 */
public final class TestMapActivityBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView locationLog;

    @NonNull
    public final AMapNaviView naviView;

    @NonNull
    public final Button startLocation;

    @NonNull
    public final Button stopLocation;

    @NonNull
    public final Button transLog;

    /**
     * Private, so every instance comes from bind, which has already checked each argument against
     * null.
     */
    private TestMapActivityBinding(@NonNull LinearLayout rootView, @NonNull TextView locationLog,
            @NonNull AMapNaviView naviView, @NonNull Button startLocation, @NonNull Button stopLocation,
            @NonNull Button transLog) {
        this.rootView = rootView;
        this.locationLog = locationLog;
        this.naviView = naviView;
        this.startLocation = startLocation;
        this.stopLocation = stopLocation;
        this.transLog = transLog;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(27342);
        LinearLayout linearLayout = this.rootView;
        AppMethodBeat.o(27342);
        return linearLayout;
    }

    @NonNull
    public static TestMapActivityBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(27339);
        // Delegates with a null parent and attach false, so the root gets no layout params from a
        // parent.
        TestMapActivityBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(27339);
        return inflate;
    }

    @NonNull
    public static TestMapActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        AppMethodBeat.i(27340);
        // attachToRoot stays false here, so the returned View is the layout root rather than
        // parent, whatever the flag says.
        View root = inflater.inflate(R.layout.test_map_activity, parent, false);
        if (attachToParent) {
            // parent must not be null when attachToParent is true, or addView throws
            // NullPointerException.
            parent.addView(root);
        }
        TestMapActivityBinding bind = bind(root);
        AppMethodBeat.o(27340);
        return bind;
    }

    @NonNull
    public static TestMapActivityBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(27341);
        // Lookups go in a fixed order: log, map, start, stop, trans. id always holds the ID being
        // checked, so a failure names the first missing view.
        int id = R.id.location_log;
        TextView locationLog = (TextView) rootView.findViewById(id);
        if (locationLog != null) {
            id = R.id.navi_view;
            // If navi_view names a view that is not an AMapNaviView, this cast throws
            // ClassCastException instead of reporting a missing view.
            AMapNaviView naviView = (AMapNaviView) rootView.findViewById(id);
            if (naviView != null) {
                id = R.id.start_location;
                Button startLocation = (Button) rootView.findViewById(id);
                if (startLocation != null) {
                    id = R.id.stop_location;
                    Button stopLocation = (Button) rootView.findViewById(id);
                    if (stopLocation != null) {
                        id = R.id.trans_log;
                        Button transLog = (Button) rootView.findViewById(id);
                        if (transLog != null) {
                            // Casting the root requires a LinearLayout; any other root type throws
                            // ClassCastException here, after all five lookups have passed.
                            TestMapActivityBinding testMapActivityBinding = new TestMapActivityBinding((LinearLayout) rootView, locationLog, naviView, startLocation, stopLocation, transLog);
                            AppMethodBeat.o(27341);
                            return testMapActivityBinding;
                        }
                    }
                }
            }
        }
        // Only null lookups fall through to here, and id names the missing view's resource.
        String resourceName = rootView.getResources().getResourceName(id);
        AppMethodBeat.o(27341);
        // For example, if stop_location is absent, id is R.id.stop_location, so the message names
        // that resource and trans_log is never looked up.
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
