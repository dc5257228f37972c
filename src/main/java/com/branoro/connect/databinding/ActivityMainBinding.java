/*
 * Wraps the activity_main layout, whose FrameLayout root is exposed both through getRoot and as
 * the main field. inflate builds the view tree and optionally attaches it, while bind performs no
 * child lookups and only rejects a null root.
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

public final class ActivityMainBinding implements ViewBinding {
    @NonNull
    public final FrameLayout main;
    @NonNull
    private final FrameLayout rootView;

    private ActivityMainBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout main) {
        this.rootView = rootView;
        this.main = main;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public FrameLayout getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater layoutInflater) {
        AppMethodBeat.i(44684);
        ActivityMainBinding inflate = inflate(layoutInflater, null, false);
        AppMethodBeat.o(44684);
        return inflate;
    }

    @NonNull
    public static ActivityMainBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(44685);
        View inflate = layoutInflater.inflate(R.layout.activity_main, viewGroup, false);
        // viewGroup must be non-null when attachToParent is true; the single-argument overload
        // passes null and false.
        if (attachToParent) {
            viewGroup.addView(inflate);
        }
        ActivityMainBinding bind = bind(inflate);
        AppMethodBeat.o(44685);
        return bind;
    }

    @NonNull
    public static ActivityMainBinding bind(@NonNull View view) {
        AppMethodBeat.i(44687);
        // Only this null check guards the root; a null view yields a NullPointerException with the
        // message rootView, and a non-FrameLayout root fails the cast below.
        if (view != null) {
            FrameLayout frameLayout = (FrameLayout) view;
            // One FrameLayout fills both slots, so main and getRoot() are the same object.
            ActivityMainBinding activityMainBinding = new ActivityMainBinding(frameLayout, frameLayout);
            AppMethodBeat.o(44687);
            return activityMainBinding;
        }
        NullPointerException nullPointerException = new NullPointerException("rootView");
        AppMethodBeat.o(44687);
        throw nullPointerException;
    }
}
