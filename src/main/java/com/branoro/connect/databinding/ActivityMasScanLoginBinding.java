/*
 * Binds the activity_mas_scan_login layout, a LinearLayout root also exposed as container that
 * holds two required buttons. The inflate overloads inflate the layout, optionally attach it and
 * hand the root to bind. bind looks the buttons up in order and throws a NullPointerException
 * naming the first missing id.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ActivityMasScanLoginBinding implements ViewBinding {
    @NonNull
    public final Button btnMasScanLogin;
    @NonNull
    public final Button btnMasScanLoginCancel;
    @NonNull
    public final LinearLayout container;
    /**
     * Same object as container; getRoot returns it typed as LinearLayout.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * Only bind calls this, after both buttons were found, so it assigns without checking.
     */
    private ActivityMasScanLoginBinding(@NonNull LinearLayout rootView, @NonNull Button btnMasScanLogin, @NonNull Button btnMasScanLoginCancel, @NonNull LinearLayout container) {
        this.rootView = rootView;
        this.btnMasScanLogin = btnMasScanLogin;
        this.btnMasScanLoginCancel = btnMasScanLoginCancel;
        this.container = container;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityMasScanLoginBinding inflate(@NonNull LayoutInflater layoutInflater) {
        AppMethodBeat.i(107151);
        ActivityMasScanLoginBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(107151);
        return inflate;
    }

    @NonNull
    public static ActivityMasScanLoginBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(107153);
        View inflate = layoutInflater.inflate(R.layout.activity_mas_scan_login, viewGroup, false);
        // viewGroup must be non-null when attachToParent is true; the one-argument overload passes
        // null and false, so addView is skipped.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        ActivityMasScanLoginBinding bind = bind(inflate);
        AppMethodBeat.o(107153);
        return bind;
    }

    @NonNull
    public static ActivityMasScanLoginBinding bind(@NonNull View view) {
        AppMethodBeat.i(107156);
        // id holds the id of the view about to be looked up, so the exception names the first one
        // missing. The cancel button is not searched when btn_mas_scan_login is absent.
        int id = R.id.btn_mas_scan_login;
        Button btnMasScanLogin = (Button) view.findViewById(R.id.btn_mas_scan_login);
        if (btnMasScanLogin != null) {
            id = R.id.btn_mas_scan_login_cancel;
            Button btnMasScanLoginCancel = (Button) view.findViewById(R.id.btn_mas_scan_login_cancel);
            if (btnMasScanLoginCancel != null) {
                // The root is cast only after both lookups succeed; a root of another type throws
                // ClassCastException here instead of the NullPointerException below.
                LinearLayout linearLayout = (LinearLayout) view;
                // linearLayout fills both the rootView and container slots.
                ActivityMasScanLoginBinding activityMasScanLoginBinding = new ActivityMasScanLoginBinding(linearLayout, btnMasScanLogin, btnMasScanLoginCancel, linearLayout);
                AppMethodBeat.o(107156);
                return activityMasScanLoginBinding;
            }
        }
        // Example: when btn_mas_scan_login_cancel is absent, id was moved to it after the first
        // button was found, so the message carries the cancel button's resource name.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        AppMethodBeat.o(107156);
        throw nullPointerException;
    }
}
