/*
 * Wraps the empty-state layout for contact groups and exposes its one required text view plus its
 * RelativeLayout root under two names. inflate builds the view and delegates to bind. bind finds
 * the text by id and casts the root, throwing a NullPointerException with the id's resource name
 * if the text is absent.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewContactGroupNoDataBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView emptyTv;

    /**
     * Holds the root itself, so it and getRoot() refer to the same view.
     */
    @NonNull
    public final RelativeLayout groupNoData;

    private ViewContactGroupNoDataBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView emptyTv, @NonNull RelativeLayout groupNoData) {
        this.rootView = rootView;
        this.emptyTv = emptyTv;
        this.groupNoData = groupNoData;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewContactGroupNoDataBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(101733);
        ViewContactGroupNoDataBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(101733);
        return binding;
    }

    @NonNull
    public static ViewContactGroupNoDataBinding inflate(@NonNull LayoutInflater inflater,
                                                        @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(101734);
        // Inflates without attaching so the returned view is the layout root. A non-null parent
        // still supplies matching layout params, and attachToParent with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.view_contact_group_no_data, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewContactGroupNoDataBinding binding = bind(root);
        AppMethodBeat.o(101734);
        return binding;
    }

    @NonNull
    public static ViewContactGroupNoDataBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(101735);
        int id;
        missingId: {
            // The only child lookup, so a failure here always reports empty_tv.
            id = R.id.empty_tv;
            TextView emptyTv = rootView.findViewById(id);
            if (emptyTv == null) {
                break missingId;
            }

            // Cast rather than looked up. A root that is not a RelativeLayout throws a
            // ClassCastException here, not the missing-view exception.
            RelativeLayout groupNoData = (RelativeLayout) rootView;

            ViewContactGroupNoDataBinding binding = new ViewContactGroupNoDataBinding((RelativeLayout) rootView,
                    emptyTv, groupNoData);
            AppMethodBeat.o(101735);
            return binding;
        }
        // The break above is the only way here, so id is always the empty_tv id.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(101735);
        throw e;
    }
}
