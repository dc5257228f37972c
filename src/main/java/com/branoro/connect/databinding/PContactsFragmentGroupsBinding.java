/*
 * Maps the groups layout, a FrameLayout holding one RecyclerView, onto a typed holder. inflate
 * builds the views, adds them to a parent only if asked, and passes the root to bind. bind finds
 * the group list by id or throws a NullPointerException that names the missing id. Public methods
 * are wrapped in matching AppMethodBeat.i and AppMethodBeat.o calls with one number each.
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

public final class PContactsFragmentGroupsBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView groupList;

    /**
     * Private, reached only from bind once the group list is known to exist.
     */
    private PContactsFragmentGroupsBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView groupList) {
        this.rootView = rootView;
        this.groupList = groupList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        AppMethodBeat.i(71012);
        FrameLayout root = rootView;
        AppMethodBeat.o(71012);
        return root;
    }

    /**
     * Same as inflate(inflater, null, false), so the result has no parent and no parent-derived
     * layout params.
     */
    @NonNull
    public static PContactsFragmentGroupsBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(71003);
        PContactsFragmentGroupsBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(71003);
        return binding;
    }

    @NonNull
    public static PContactsFragmentGroupsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(71007);
        // No attaching by the inflater; a given parent only shapes the layout params, and addView
        // below attaches on request.
        View root = inflater.inflate(R.layout.p_contacts_fragment_groups, parent, false);
        // A true flag with a null parent fails at addView, so callers must pair true with a real
        // parent.
        if (attachToParent) {
            parent.addView(root);
        }
        PContactsFragmentGroupsBinding binding = bind(root);
        AppMethodBeat.o(71007);
        return binding;
    }

    @NonNull
    public static PContactsFragmentGroupsBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(71010);
        // Leaves the block with the id of the view that is missing.
        int id;
        missingId: {
            id = R.id.group_list;
            RecyclerView groupList = (RecyclerView) rootView.findViewById(id);
            if (groupList == null) {
                break missingId;
            }

            // The root must be a FrameLayout, as the cast here requires.
            PContactsFragmentGroupsBinding binding = new PContactsFragmentGroupsBinding((FrameLayout) rootView, groupList);
            AppMethodBeat.o(71010);
            return binding;
        }
        // Only reached when R.id.group_list was not found, so the message always names that
        // resource.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(71010);
        throw e;
    }
}
