/*
 * Turns the group-member layout into a holder of typed view references. inflate builds the view
 * tree, adds it to a parent only on request, and passes the root to bind. bind looks up the index
 * text, the list and the sidebar by id, then builds the holder. If a view is absent, bind throws a
 * NullPointerException naming the first missing id. Each public method calls AppMethodBeat.i with
 * a number on entry and AppMethodBeat.o with the same number before it returns or throws.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drarezo.session.widget.McSidebar;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PContactsFragementGroupMemberBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView indexView;

    @NonNull
    public final RecyclerView listView;

    @NonNull
    public final McSidebar sidebar;

    /**
     * Private, so instances come only from bind, and only after all three children have been found
     * non-null.
     */
    private PContactsFragementGroupMemberBinding(@NonNull ConstraintLayout rootView,
            @NonNull TextView indexView, @NonNull RecyclerView listView,
            @NonNull McSidebar sidebar) {
        this.rootView = rootView;
        this.indexView = indexView;
        this.listView = listView;
        this.sidebar = sidebar;
    }

    /**
     * Returns the very view that bind received, typed as the layout's root class.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        AppMethodBeat.i(59655);
        ConstraintLayout root = rootView;
        AppMethodBeat.o(59655);
        return root;
    }

    @NonNull
    public static PContactsFragementGroupMemberBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(59652);
        PContactsFragementGroupMemberBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(59652);
        return binding;
    }

    /**
     * When attachToParent is true, parent must not be null, because addView is then called on it.
     */
    @NonNull
    public static PContactsFragementGroupMemberBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(59653);
        // Passing false stops the inflater from attaching the view; a non-null parent still
        // supplies the layout params, and attaching is left to addView below.
        View root = inflater.inflate(R.layout.p_contacts_fragement_group_member, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        PContactsFragementGroupMemberBinding binding = bind(root);
        AppMethodBeat.o(59653);
        return binding;
    }

    @NonNull
    public static PContactsFragementGroupMemberBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(59654);
        // Leaves the block with the id of the first view that is missing.
        int id;
        // The order of lookups decides which id is reported: if index_view is found but list_view
        // is not, id still holds R.id.list_view when the block is left.
        missingId: {
            id = R.id.index_view;
            TextView indexView = (TextView) rootView.findViewById(id);
            if (indexView == null) {
                break missingId;
            }

            id = R.id.list_view;
            RecyclerView listView = (RecyclerView) rootView.findViewById(id);
            if (listView == null) {
                break missingId;
            }

            id = R.id.sidebar;
            McSidebar sidebar = (McSidebar) rootView.findViewById(id);
            if (sidebar == null) {
                break missingId;
            }

            // The cast needs the bound view itself to be a ConstraintLayout; a root of any other
            // type throws ClassCastException here.
            PContactsFragementGroupMemberBinding binding = new PContactsFragementGroupMemberBinding((ConstraintLayout) rootView, indexView, listView,
                    sidebar);
            AppMethodBeat.o(59654);
            return binding;
        }
        // Converts the int id into its full resource name so the message says which view was
        // missing.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(59654);
        throw e;
    }
}
