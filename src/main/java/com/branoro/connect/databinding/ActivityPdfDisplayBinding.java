/*
 * Binds the activity_pdf_display layout to typed fields for its root LinearLayout, two
 * ImageButtons, a FrameLayout, a RelativeLayout and three TextViews. The one-argument inflate
 * passes a null parent to the three-argument one. That method always hands the inflated tree to
 * bind, so bind is the one place where views are resolved and checked. Fields are final and set
 * once by the private constructor, so a binding never changes after creation.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

/**
 * An instance exists only when every required view was found, so each public field can be used
 * without a null check.
 */
public final class ActivityPdfDisplayBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageButton btNext;

    @NonNull
    public final ImageButton btPre;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final RelativeLayout relayout;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvPageno;

    @NonNull
    public final TextView tvReload;

    private ActivityPdfDisplayBinding(@NonNull LinearLayout rootView, @NonNull ImageButton btNext,
                                      @NonNull ImageButton btPre, @NonNull FrameLayout container,
                                      @NonNull RelativeLayout relayout, @NonNull TextView tvAmount,
                                      @NonNull TextView tvPageno, @NonNull TextView tvReload) {
        this.rootView = rootView;
        this.btNext = btNext;
        this.btPre = btPre;
        this.container = container;
        this.relayout = relayout;
        this.tvAmount = tvAmount;
        this.tvPageno = tvPageno;
        this.tvReload = tvReload;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityPdfDisplayBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(28465);
        // With no parent the tree is detached, and the caller must attach getRoot() itself, for
        // example through setContentView.
        ActivityPdfDisplayBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(28465);
        return binding;
    }

    @NonNull
    public static ActivityPdfDisplayBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(28467);
        // Inflated with attachToParent false so LayoutInflater returns the layout's own root
        // rather than the parent. When attaching is asked for, it is done by hand just below.
        View root = inflater.inflate(R.layout.activity_pdf_display, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, or addView throws
            // NullPointerException before bind runs.
            parent.addView(root);
        }
        ActivityPdfDisplayBinding binding = bind(root);
        AppMethodBeat.o(28467);
        return binding;
    }

    @NonNull
    public static ActivityPdfDisplayBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(28470);
        // Required views are looked up in order; the first missing one is reported by its ID.
        int id;
        // Each step stores its ID in id before searching, so a break leaves id naming the absent
        // view. For example, if bt_next and bt_pre exist but container does not, the block exits
        // with id equal to R.id.container.
        missingId: {
            id = R.id.bt_next;
            ImageButton btNext = rootView.findViewById(id);
            if (btNext == null) {
                break missingId;
            }

            id = R.id.bt_pre;
            ImageButton btPre = rootView.findViewById(id);
            if (btPre == null) {
                break missingId;
            }

            id = R.id.container;
            FrameLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.relayout;
            RelativeLayout relayout = rootView.findViewById(id);
            if (relayout == null) {
                break missingId;
            }

            id = R.id.tv_amount;
            TextView tvAmount = rootView.findViewById(id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tv_pageno;
            TextView tvPageno = rootView.findViewById(id);
            if (tvPageno == null) {
                break missingId;
            }

            id = R.id.tv_reload;
            TextView tvReload = rootView.findViewById(id);
            if (tvReload == null) {
                break missingId;
            }

            // The cast needs the layout's root to be a LinearLayout. Any other root throws
            // ClassCastException, and only after all seven lookups have succeeded.
            ActivityPdfDisplayBinding binding = new ActivityPdfDisplayBinding((LinearLayout) rootView, btNext, btPre, container,
                    relayout, tvAmount, tvPageno, tvReload);
            AppMethodBeat.o(28470);
            return binding;
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // AppMethodBeat.o is called with the same number as the AppMethodBeat.i at entry, on the
        // throwing path as well as the return path.
        AppMethodBeat.o(28470);
        throw exception;
    }
}
