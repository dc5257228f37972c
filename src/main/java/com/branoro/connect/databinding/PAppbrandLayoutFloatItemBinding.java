/*
 * Binds the close_btn, icon and name views of the p_appbrand_layout_float_item layout, under a
 * LinearLayout root, into final fields. inflate builds the tree and passes the root to bind. bind
 * finds each id in order and throws a NullPointerException naming the first one missing.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.connect.R;

public final class PAppbrandLayoutFloatItemBinding implements ViewBinding {

    /**
     * The view given to bind, cast to LinearLayout and returned by getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView closeBtn;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView name;

    private PAppbrandLayoutFloatItemBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView closeBtn, @NonNull ImageView icon, @NonNull TextView name) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.icon = icon;
        this.name = name;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PAppbrandLayoutFloatItemBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(72519);
        PAppbrandLayoutFloatItemBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(72519);
        return inflate;
    }

    @NonNull
    public static PAppbrandLayoutFloatItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(72520);
        View root = inflater.inflate(R.layout.p_appbrand_layout_float_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        PAppbrandLayoutFloatItemBinding bind = bind(root);
        AppMethodBeat.o(72520);
        return bind;
    }

    @NonNull
    public static PAppbrandLayoutFloatItemBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(72522);
        // Breaks out with the id of the first missing view.
        int id;
        // Lookups go close_btn, icon, name; if icon and name are both absent, id stops at
        // R.id.icon.
        missingId: {
            id = R.id.close_btn;
            ImageView closeBtn = rootView.findViewById(id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            // Casting the root here throws ClassCastException if it is not a LinearLayout.
            PAppbrandLayoutFloatItemBinding bind = new PAppbrandLayoutFloatItemBinding(
                    (LinearLayout) rootView, closeBtn, icon, name);
            AppMethodBeat.o(72522);
            return bind;
        }
        // The message uses the resource name from getResourceName, not the raw int id.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(72522);
        throw e;
    }
}
