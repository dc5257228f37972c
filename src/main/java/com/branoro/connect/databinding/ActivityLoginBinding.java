/*
 * Wraps the activity_login layout, whose root is a FrameLayout exposed both as the root and as
 * loginLayout. The inflate overloads inflate that layout, optionally attach it to a parent, and
 * hand the root to bind, which performs no child lookups and only checks the root for null.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ActivityLoginBinding implements ViewBinding {
    @NonNull
    public final FrameLayout loginLayout;
    @NonNull
    private final FrameLayout rootView;

    private ActivityLoginBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout loginLayout) {
        this.rootView = rootView;
        this.loginLayout = loginLayout;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater layoutInflater) {
        AppMethodBeat.i(122139);
        ActivityLoginBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(122139);
        return inflate;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(122140);
        View inflate = layoutInflater.inflate(R.layout.activity_login, viewGroup, false);
        // viewGroup must be non-null when attachToParent is true.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        ActivityLoginBinding bind = bind(inflate);
        AppMethodBeat.o(122140);
        return bind;
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View view) {
        AppMethodBeat.i(122141);
        // No findViewById call is needed because the only bound view is the root; a null root
        // throws a NullPointerException with the message rootView.
        if (view != null) {
            FrameLayout frameLayout = (FrameLayout) view;
            // The same FrameLayout fills both parameters, so loginLayout and getRoot() return one
            // object.
            ActivityLoginBinding activityLoginBinding = new ActivityLoginBinding(frameLayout, frameLayout);
            AppMethodBeat.o(122141);
            return activityLoginBinding;
        }
        NullPointerException nullPointerException = new NullPointerException("rootView");
        AppMethodBeat.o(122141);
        throw nullPointerException;
    }
}
