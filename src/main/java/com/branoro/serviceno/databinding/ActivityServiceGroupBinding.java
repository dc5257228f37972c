/*
 * Binds the activity_service_group layout to typed public fields: a FrameLayout root holding a
 * dialog text view, an ExpandableStickyListHeadersListView and a SmartRefreshLayout. The inflate
 * overloads lead into bind, which resolves the three ids in order. bind then either returns a
 * binding or throws a NullPointerException carrying the resource name of the first id not found.
 */
package com.branoro.serviceno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.serviceno.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import se.emilsjolander.stickylistheaders.ExpandableStickyListHeadersListView;

public final class ActivityServiceGroupBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final TextView dialogTv;

    @NonNull
    public final ExpandableStickyListHeadersListView listView;

    @NonNull
    public final SmartRefreshLayout pullRefreshLayout;

    /**
     * The constructor is private, so instances come only from bind, after all three lookups have
     * succeeded.
     */
    private ActivityServiceGroupBinding(@NonNull FrameLayout rootView, @NonNull TextView dialogTv,
                                        @NonNull ExpandableStickyListHeadersListView listView, @NonNull SmartRefreshLayout pullRefreshLayout) {
        this.rootView = rootView;
        this.dialogTv = dialogTv;
        this.listView = listView;
        this.pullRefreshLayout = pullRefreshLayout;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        AppMethodBeat.i(82783);
        AppMethodBeat.o(82783);
        return rootView;
    }

    @NonNull
    public static ActivityServiceGroupBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(82771);
        ActivityServiceGroupBinding activityServiceGroupBinding = inflate(inflater, null, false);
        AppMethodBeat.o(82771);
        return activityServiceGroupBinding;
    }

    @NonNull
    public static ActivityServiceGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(82775);
        // The inflater never attaches here; parent only provides layout params. When
        // attachToParent is true, addView does the attaching and requires a non-null parent.
        View root = inflater.inflate(R.layout.activity_service_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ActivityServiceGroupBinding activityServiceGroupBinding = bind(root);
        AppMethodBeat.o(82775);
        return activityServiceGroupBinding;
    }

    @NonNull
    public static ActivityServiceGroupBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(82780);
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId:
        {
            // dialog_tv is tried first, so if both it and list_view are missing, the message names
            // dialog_tv and list_view is never searched for.
            id = R.id.dialog_tv;
            TextView dialogTv = rootView.findViewById(id);
            if (dialogTv == null) {
                break missingId;
            }

            id = R.id.list_view;
            ExpandableStickyListHeadersListView listView = rootView.findViewById(id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.pull_refresh_layout;
            SmartRefreshLayout pullRefreshLayout = rootView.findViewById(id);
            if (pullRefreshLayout == null) {
                break missingId;
            }

            ActivityServiceGroupBinding activityServiceGroupBinding = new ActivityServiceGroupBinding((FrameLayout) rootView, dialogTv,
                    listView, pullRefreshLayout);
            AppMethodBeat.o(82780);
            return activityServiceGroupBinding;
        }
        // Reached only through a break, while id still holds the id that findViewById failed to
        // resolve.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Calling o here keeps the entry and exit calls paired even though the method ends by
        // throwing.
        AppMethodBeat.o(82780);
        throw nullPointerException;
    }
}
