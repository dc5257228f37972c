/*
 * Binds the p_start_login_href_item layout: a LinearLayout root holding an ImageView and a
 * TextView found by id. inflate funnels into bind, which checks each lookup and throws a
 * NullPointerException naming the first missing id, so a returned binding always has both views.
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

public final class PStartLoginHrefItemBinding implements ViewBinding {
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView tvHrefName;
    @NonNull
    private final LinearLayout rootView;

    private PStartLoginHrefItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon, @NonNull TextView tvHrefName) {
        this.rootView = rootView;
        this.icon = icon;
        this.tvHrefName = tvHrefName;
    }

    /**
     * Same as the three-argument form with a null parent and no attaching.
     */
    @NonNull
    public static PStartLoginHrefItemBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(29431);
        PStartLoginHrefItemBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(29431);
        return inflate;
    }

    /**
     * The inflater itself never attaches the view. addView does it afterwards when attachToParent
     * is true, which needs a non-null parent.
     */
    @NonNull
    public static PStartLoginHrefItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(29432);
        View root = inflater.inflate(R.layout.p_start_login_href_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        PStartLoginHrefItemBinding bind = bind(root);
        AppMethodBeat.o(29432);
        return bind;
    }

    /**
     * rootView must be a LinearLayout; it is cast only once both lookups have succeeded.
     */
    @NonNull
    public static PStartLoginHrefItemBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(29435);
        // Lookups run icon, then tv_href_name. id is advanced before each, so the message reports
        // the first absent id.
        int id = R.id.icon;
        ImageView icon = (ImageView) rootView.findViewById(R.id.icon);
        if (icon != null) {
            id = R.id.tv_href_name;
            TextView tvHrefName = (TextView) rootView.findViewById(R.id.tv_href_name);
            if (tvHrefName != null) {
                PStartLoginHrefItemBinding pStartLoginHrefItemBinding = new PStartLoginHrefItemBinding((LinearLayout) rootView, icon, tvHrefName);
                AppMethodBeat.o(29435);
                return pStartLoginHrefItemBinding;
            }
        }
        // The o call with the matching argument runs before this throw, just as before the return
        // above, so each exit calls it once.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(29435);
        throw nullPointerException;
    }

    /**
     * Delegates to getRootView; both give the rootView that was passed to bind.
     */
    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(29437);
        LinearLayout rootView = getRootView();
        AppMethodBeat.o(29437);
        return rootView;
    }

    @NonNull
    public LinearLayout getRootView() {
        return this.rootView;
    }
}
