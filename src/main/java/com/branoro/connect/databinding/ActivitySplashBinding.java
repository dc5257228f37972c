/*
 * Wraps R.layout.activity_splash, whose root FrameLayout is the only view bound. bind looks
 * nothing up by ID and uses the root for both rootView and splashLayout. The inflate overloads
 * feed bind as in the other bindings, and each method pairs AppMethodBeat.i and AppMethodBeat.o
 * calls that use one number.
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

public final class ActivitySplashBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Always the same object as the root returned by getRoot.
     */
    @NonNull
    public final FrameLayout splashLayout;

    private ActivitySplashBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout splashLayout) {
        this.rootView = rootView;
        this.splashLayout = splashLayout;
    }

    @Override
    @NonNull
    public final FrameLayout getRoot() {
        AppMethodBeat.i(130906);
        FrameLayout frameLayout = this.rootView;
        AppMethodBeat.o(130906);
        return frameLayout;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(130901);
        ActivitySplashBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(130901);
        return binding;
    }

    @NonNull
    public static ActivitySplashBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(130903);
        View view = inflater.inflate(R.layout.activity_splash, parent, false);
        if (attachToParent)
            parent.addView(view);
        ActivitySplashBinding binding = bind(view);
        AppMethodBeat.o(130903);
        return binding;
    }

    @NonNull
    public static ActivitySplashBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(130904);
        // With no child lookups there is no resource ID to report, so a null root is rejected by
        // this explicit check, with the message "rootView", before any cast.
        if (rootView == null) {
            NullPointerException nullPointerException = new NullPointerException("rootView");
            AppMethodBeat.o(130904);
            throw nullPointerException;
        }
        // The cast throws ClassCastException if the layout root is not a FrameLayout.
        FrameLayout frameLayout = (FrameLayout)rootView;
        ActivitySplashBinding binding = new ActivitySplashBinding(frameLayout, frameLayout);
        AppMethodBeat.o(130904);
        return binding;
    }
}
