/*
 * Binds the organization layout: a CoordinatorLayout root holding a RecyclerView and an
 * McSearchView. inflate creates the tree, optionally adds it to a parent, and delegates to bind.
 * bind finds the list and then the search view; the first one that is missing stops it with a
 * NullPointerException naming that id. Each public method starts with AppMethodBeat.i and ends
 * with AppMethodBeat.o, both given the same number.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.drarezo.widget.McSearchView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PContactsFragmentOrganizationBinding implements ViewBinding {
    @NonNull
    private final CoordinatorLayout rootView;

    @NonNull
    public final RecyclerView orgList;

    @NonNull
    public final McSearchView search;

    /**
     * Private, so a holder exists only after bind has found both children.
     */
    private PContactsFragmentOrganizationBinding(@NonNull CoordinatorLayout rootView,
            @NonNull RecyclerView orgList, @NonNull McSearchView search) {
        this.rootView = rootView;
        this.orgList = orgList;
        this.search = search;
    }

    @Override
    @NonNull
    public CoordinatorLayout getRoot() {
        AppMethodBeat.i(49709);
        CoordinatorLayout root = rootView;
        AppMethodBeat.o(49709);
        return root;
    }

    @NonNull
    public static PContactsFragmentOrganizationBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(49706);
        PContactsFragmentOrganizationBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(49706);
        return binding;
    }

    /**
     * attachToParent true needs a non-null parent, because addView is called on it.
     */
    @NonNull
    public static PContactsFragmentOrganizationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(49707);
        // The inflater is told not to attach, so a given parent supplies only layout params and
        // the addView below does any attaching.
        View root = inflater.inflate(R.layout.p_contacts_fragment_organization, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        PContactsFragmentOrganizationBinding binding = bind(root);
        AppMethodBeat.o(49707);
        return binding;
    }

    @NonNull
    public static PContactsFragmentOrganizationBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(49708);
        // Leaves the block with the id of the first view that is missing.
        int id;
        // org_list is checked before search, so when both are missing the message names org_list.
        missingId: {
            id = R.id.org_list;
            RecyclerView orgList = (RecyclerView) rootView.findViewById(id);
            if (orgList == null) {
                break missingId;
            }

            id = R.id.search;
            McSearchView search = (McSearchView) rootView.findViewById(id);
            if (search == null) {
                break missingId;
            }

            // The bound view must be the CoordinatorLayout root; any other type fails this cast
            // with ClassCastException.
            PContactsFragmentOrganizationBinding binding = new PContactsFragmentOrganizationBinding((CoordinatorLayout) rootView, orgList,
                    search);
            AppMethodBeat.o(49708);
            return binding;
        }
        // Converts the id left in id into its full resource name.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(49708);
        throw e;
    }
}
