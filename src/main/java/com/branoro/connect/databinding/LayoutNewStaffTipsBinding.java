/*
 * Binds R.layout.layout_new_staff_tips: a RelativeLayout root with two ImageViews, ivKnown and
 * ivTip. The inflate overloads inflate the layout and pass its root to bind. bind resolves both
 * children by id and either returns a fully populated holder or throws a NullPointerException
 * naming the missing id. Every method calls AppMethodBeat.o with its own number before each return
 * or throw.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class LayoutNewStaffTipsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivKnown;

    @NonNull
    public final ImageView ivTip;

    private LayoutNewStaffTipsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivKnown,
            @NonNull ImageView ivTip) {
        this.rootView = rootView;
        this.ivKnown = ivKnown;
        this.ivTip = ivTip;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(69140);
        RelativeLayout relativeLayout = this.rootView;
        AppMethodBeat.o(69140);
        return relativeLayout;
    }

    @NonNull
    public static LayoutNewStaffTipsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        AppMethodBeat.i(69133);
        // Same as the three-argument form with a null parent and no attach, so the caller must add
        // getRoot() to a parent itself.
        LayoutNewStaffTipsBinding binding = inflate(layoutInflater, null, false);
        AppMethodBeat.o(69133);
        return binding;
    }

    @NonNull
    public static LayoutNewStaffTipsBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(69137);
        // attachToRoot is always false here, so the inflater returns the inflated root itself
        // rather than the parent. The root is attached by hand only when asked, and that path
        // requires a non-null viewGroup.
        View root = layoutInflater.inflate(R.layout.layout_new_staff_tips, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        LayoutNewStaffTipsBinding binding = bind(root);
        AppMethodBeat.o(69137);
        return binding;
    }

    @NonNull
    public static LayoutNewStaffTipsBinding bind(@NonNull View view) {
        AppMethodBeat.i(69138);
        String message;
        // Lookups run in a fixed order and id is reassigned before each one. When ivKnown is
        // present but ivTip is missing, id is R.id.iv_tip at the throw.
        int id = R.id.iv_known;
        ImageView imageView = (ImageView) view.findViewById(id);
        if (imageView != null) {
            id = R.id.iv_tip;
            ImageView tipView = (ImageView) view.findViewById(id);
            if (tipView != null) {
                // Reached only when both lookups succeeded, which is what lets the fields be
                // marked NonNull.
                LayoutNewStaffTipsBinding layoutNewStaffTipsBinding = new LayoutNewStaffTipsBinding((RelativeLayout) view, imageView, tipView);
                AppMethodBeat.o(69138);
                return layoutNewStaffTipsBinding;
            }
        }
        message = "Missing required view with ID: ";
        NullPointerException nullPointerException = new NullPointerException(message.concat(view.getResources().getResourceName(id)));
        AppMethodBeat.o(69138);
        throw nullPointerException;
    }
}
