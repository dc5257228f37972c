/*
 * Binds the sn_activity_service_add layout to typed fields: a FrameLayout root holding a
 * SmartRefreshLayout and a RecyclerView. listviewLayout is the root itself, not a child found by
 * id, so it and getRoot refer to the same object. inflate ends in bind, which finds the two
 * children and throws a NullPointerException naming the first one missing.
 */
package com.branoro.serviceno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.serviceno.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class SnActivityServiceAddBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * This is the same object as rootView. bind assigns it from the cast root without any lookup,
     * so it cannot be reported missing.
     */
    @NonNull
    public final FrameLayout listviewLayout;

    @NonNull
    public final SmartRefreshLayout pullRefreshLayout;

    @NonNull
    public final RecyclerView recycleView;

    /**
     * The constructor is private, so instances come only from bind after both lookups have
     * succeeded.
     */
    private SnActivityServiceAddBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout listviewLayout,
                                        @NonNull SmartRefreshLayout pullRefreshLayout, @NonNull RecyclerView recycleView) {
        this.rootView = rootView;
        this.listviewLayout = listviewLayout;
        this.pullRefreshLayout = pullRefreshLayout;
        this.recycleView = recycleView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        AppMethodBeat.i(84977);
        AppMethodBeat.o(84977);
        return rootView;
    }

    @NonNull
    public static SnActivityServiceAddBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(84971);
        SnActivityServiceAddBinding snActivityServiceAddBinding = inflate(inflater, null, false);
        AppMethodBeat.o(84971);
        return snActivityServiceAddBinding;
    }

    @NonNull
    public static SnActivityServiceAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(84972);
        // The inflater never attaches, so parent is used only for layout params. The explicit
        // addView attaches the view and throws if parent is null while attachToParent is true.
        View root = inflater.inflate(R.layout.sn_activity_service_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        SnActivityServiceAddBinding snActivityServiceAddBinding = bind(root);
        AppMethodBeat.o(84972);
        return snActivityServiceAddBinding;
    }

    @NonNull
    public static SnActivityServiceAddBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(84975);
        // Leaves the block with id set to the first view that is missing.
        int id;
        missingId:
        {
            // This cast runs before any lookup, so a root that is not a FrameLayout throws
            // ClassCastException even if both children exist.
            FrameLayout listviewLayout = (FrameLayout) rootView;

            // pull_refresh_layout is tried before recycle_view, so when both are absent the
            // message names pull_refresh_layout.
            id = R.id.pull_refresh_layout;
            SmartRefreshLayout pullRefreshLayout = rootView.findViewById(id);
            if (pullRefreshLayout == null) {
                break missingId;
            }

            id = R.id.recycle_view;
            RecyclerView recycleView = rootView.findViewById(id);
            if (recycleView == null) {
                break missingId;
            }

            SnActivityServiceAddBinding snActivityServiceAddBinding = new SnActivityServiceAddBinding((FrameLayout) rootView, listviewLayout,
                    pullRefreshLayout, recycleView);
            AppMethodBeat.o(84975);
            return snActivityServiceAddBinding;
        }
        // id is still the value whose lookup failed, and getResourceName expands it to
        // package:type/entry for the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(84975);
        throw nullPointerException;
    }
}
