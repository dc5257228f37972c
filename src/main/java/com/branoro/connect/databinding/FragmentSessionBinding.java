/*
 * Binds R.layout.fragment_session, whose root is a SmartRefreshLayout wrapping one RecyclerView.
 * bind treats the root itself as the refresh layout, so getRoot and pullRefreshLayout return the
 * same object, and only the list is looked up by ID. The one-argument inflate delegates to the
 * three-argument one, which inflates detached, optionally attaches, and calls bind.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class FragmentSessionBinding implements ViewBinding {
    @NonNull
    private final SmartRefreshLayout rootView;

    /**
     * The same instance as rootView. It gets no lookup of its own, so it can never be the missing
     * view.
     */
    @NonNull
    public final SmartRefreshLayout pullRefreshLayout;

    @NonNull
    public final RecyclerView recycleView;

    private FragmentSessionBinding(@NonNull SmartRefreshLayout rootView,
                                   @NonNull SmartRefreshLayout pullRefreshLayout, @NonNull RecyclerView recycleView) {
        this.rootView = rootView;
        this.pullRefreshLayout = pullRefreshLayout;
        this.recycleView = recycleView;
    }

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSessionBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(29351);
        FragmentSessionBinding rtn = inflate(inflater, null, false);
        AppMethodBeat.o(29351);
        return rtn;
    }

    @NonNull
    public static FragmentSessionBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(29352);
        // Inflates with attachToRoot false so the refresh layout itself is returned for bind. A
        // non-null parent is required if attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_session, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        FragmentSessionBinding rtn = bind(root);
        AppMethodBeat.o(29352);
        return rtn;
    }

    @NonNull
    public static FragmentSessionBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(29353);
        // The root view is the refresh layout itself; the list inside it is required.
        SmartRefreshLayout pullRefreshLayout = (SmartRefreshLayout) rootView;

        // The cast above runs before any lookup, so a wrong root type fails with
        // ClassCastException ahead of the missing-view check. After it, only recycle_view can be
        // reported missing.
        int id;
        missingId: {
            id = R.id.recycle_view;
            RecyclerView recycleView = rootView.findViewById(R.id.recycle_view);
            if (recycleView == null) {
                break missingId;
            }

            // rootView reaches the constructor twice: once as the root and once, through the
            // earlier cast, as pullRefreshLayout.
            FragmentSessionBinding rtn = new FragmentSessionBinding((SmartRefreshLayout) rootView, pullRefreshLayout, recycleView);
            AppMethodBeat.o(29353);
            return rtn;
        }
        // Reached only if recycle_view was not found, so the message always names that ID.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException rtn = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(29353);
        throw rtn;
    }
}
