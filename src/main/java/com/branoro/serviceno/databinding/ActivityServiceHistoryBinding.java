/*
 * Binds the activity_service_history layout to typed fields: a LinearLayout root containing a
 * RecyclerView and a SmartRefreshLayout. The container field is the root itself rather than a
 * child looked up by id, so container and getRoot refer to one object. inflate ends in bind, which
 * finds the two children by id and throws, naming the first absent one, when either is missing.
 */
package com.branoro.serviceno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.serviceno.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class ActivityServiceHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is the same object as rootView. bind assigns it from the cast root, not from a
     * findViewById lookup.
     */
    @NonNull
    public final LinearLayout container;

    @NonNull
    public final RecyclerView recycleView;

    @NonNull
    public final SmartRefreshLayout smartRefreshLayout;

    /**
     * The constructor is private, so a binding only exists after bind has found both children.
     */
    private ActivityServiceHistoryBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container,
                                          @NonNull RecyclerView recycleView, @NonNull SmartRefreshLayout smartRefreshLayout) {
        this.rootView = rootView;
        this.container = container;
        this.recycleView = recycleView;
        this.smartRefreshLayout = smartRefreshLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(80567);
        AppMethodBeat.o(80567);
        return rootView;
    }

    @NonNull
    public static ActivityServiceHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(80562);
        ActivityServiceHistoryBinding activityServiceHistoryBinding = inflate(inflater, null, false);
        AppMethodBeat.o(80562);
        return activityServiceHistoryBinding;
    }

    @NonNull
    public static ActivityServiceHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(80565);
        // The inflater is given false so that parent only shapes the layout params. The addView
        // below attaches the view and throws NullPointerException if parent is null.
        View root = inflater.inflate(R.layout.activity_service_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ActivityServiceHistoryBinding activityServiceHistoryBinding = bind(root);
        AppMethodBeat.o(80565);
        return activityServiceHistoryBinding;
    }

    @NonNull
    public static ActivityServiceHistoryBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(80566);
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId:
        {
            // The cast runs before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException even when both children exist. The container can never be
            // reported as missing.
            LinearLayout container = (LinearLayout) rootView;

            // recycle_view is checked before smart_refresh_layout, so when both are absent the
            // message names recycle_view.
            id = R.id.recycle_view;
            RecyclerView recycleView = rootView.findViewById(id);
            if (recycleView == null) {
                break missingId;
            }

            id = R.id.smart_refresh_layout;
            SmartRefreshLayout smartRefreshLayout = rootView.findViewById(id);
            if (smartRefreshLayout == null) {
                break missingId;
            }

            ActivityServiceHistoryBinding activityServiceHistoryBinding = new ActivityServiceHistoryBinding((LinearLayout) rootView, container,
                    recycleView, smartRefreshLayout);
            AppMethodBeat.o(80566);
            return activityServiceHistoryBinding;
        }
        // id still holds the value from the failed lookup, and getResourceName turns it into a
        // readable package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(80566);
        throw nullPointerException;
    }
}
