/*
 * Wraps the choose-index layout, a FrameLayout root with one RecyclerView, in a typed holder.
 * inflate creates the view tree, attaches it only when asked, and hands the root to bind. bind
 * finds the list by id, or else throws a NullPointerException naming that id. Each public method
 * is bracketed by AppMethodBeat.i and AppMethodBeat.o calls that share one number.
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

public final class PContactsFragmentChooseIndexBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final RecyclerView indexList;

    private PContactsFragmentChooseIndexBinding(@NonNull FrameLayout rootView,
            @NonNull RecyclerView indexList) {
        this.rootView = rootView;
        this.indexList = indexList;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        AppMethodBeat.i(129668);
        FrameLayout root = rootView;
        AppMethodBeat.o(129668);
        return root;
    }

    /**
     * Same as inflate(inflater, null, false): no parent supplies layout params and nothing is
     * attached.
     */
    @NonNull
    public static PContactsFragmentChooseIndexBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(129663);
        PContactsFragmentChooseIndexBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(129663);
        return binding;
    }

    /**
     * attachToParent set to true requires a non-null parent, since parent.addView is called.
     */
    @NonNull
    public static PContactsFragmentChooseIndexBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(129665);
        // The inflater never attaches here; the parent, if any, only provides layout params, and
        // the explicit addView does the attaching.
        View root = inflater.inflate(R.layout.p_contacts_fragment_choose_index, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        PContactsFragmentChooseIndexBinding binding = bind(root);
        AppMethodBeat.o(129665);
        return binding;
    }

    /**
     * rootView must be the layout's FrameLayout root, since it is cast to that type once the list
     * is found.
     */
    @NonNull
    public static PContactsFragmentChooseIndexBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(129667);
        // Leaves the block with the id of the view that is missing.
        int id;
        missingId: {
            id = R.id.index_list;
            RecyclerView indexList = (RecyclerView) rootView.findViewById(id);
            if (indexList == null) {
                break missingId;
            }

            PContactsFragmentChooseIndexBinding binding = new PContactsFragmentChooseIndexBinding((FrameLayout) rootView, indexList);
            AppMethodBeat.o(129667);
            return binding;
        }
        // Reached only when findViewById returned null for R.id.index_list, so that is the name
        // put into the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(129667);
        throw e;
    }
}
