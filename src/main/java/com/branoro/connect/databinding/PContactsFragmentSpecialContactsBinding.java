/*
 * Provides typed access to the special-contacts layout: a FrameLayout root with a single
 * RecyclerView. inflate creates the views, adds them to a parent only on request, and passes the
 * root to bind. bind finds the contacts list by id, or throws a NullPointerException with that
 * id's resource name. Each public method calls AppMethodBeat.i on entry and AppMethodBeat.o with
 * the same number on exit.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PContactsFragmentSpecialContactsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView contactsList;

    /**
     * Private, so instances come from bind only, after the list lookup has succeeded.
     */
    private PContactsFragmentSpecialContactsBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView contactsList) {
        this.rootView = rootView;
        this.contactsList = contactsList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        AppMethodBeat.i(122273);
        FrameLayout root = rootView;
        AppMethodBeat.o(122273);
        return root;
    }

    @NonNull
    public static PContactsFragmentSpecialContactsBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(122270);
        PContactsFragmentSpecialContactsBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(122270);
        return binding;
    }

    /**
     * A true attachToParent needs a non-null parent, since addView is then called on it.
     */
    @NonNull
    public static PContactsFragmentSpecialContactsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(122271);
        // Attaching is held back here so the parent only supplies layout params; addView below
        // attaches when asked.
        View root = inflater.inflate(R.layout.p_contacts_fragment_special_contacts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        PContactsFragmentSpecialContactsBinding binding = bind(root);
        AppMethodBeat.o(122271);
        return binding;
    }

    /**
     * Works on any view whose tree holds R.id.contacts_list, as long as the view itself is a
     * FrameLayout for the cast below.
     */
    @NonNull
    public static PContactsFragmentSpecialContactsBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(122272);
        // Leaves the block with the id of the view that is missing.
        int id;
        missingId: {
            id = R.id.contacts_list;
            RecyclerView contactsList = (RecyclerView) rootView.findViewById(id);
            if (contactsList == null) {
                break missingId;
            }

            PContactsFragmentSpecialContactsBinding binding = new PContactsFragmentSpecialContactsBinding((FrameLayout) rootView, contactsList);
            AppMethodBeat.o(122272);
            return binding;
        }
        // Reached only when the contacts list lookup returned null; the id is turned into its
        // resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(122272);
        throw e;
    }
}
