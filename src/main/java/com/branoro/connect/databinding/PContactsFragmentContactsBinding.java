/*
 * Holds typed references for the contacts screen layout: a LinearLayout root, a
 * SmartRefreshLayout, a RecyclerView and a nested binding for an included title. inflate creates
 * the tree, optionally adds it to a parent, and calls bind. bind finds the three children in a
 * fixed order and wraps the title child through PContactsTitleBinding.bind. The first id that
 * finds no view ends in a NullPointerException naming it. Public methods open with AppMethodBeat.i
 * and close with AppMethodBeat.o using a shared number.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class PContactsFragmentContactsBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final SmartRefreshLayout pullRefreshLayout;

    @NonNull
    public final RecyclerView recyclerView;

    /**
     * A nested binding, not a plain view, built from the title_layout child by
     * PContactsTitleBinding.bind.
     */
    @NonNull
    public final PContactsTitleBinding titleLayout;

    private PContactsFragmentContactsBinding(@NonNull LinearLayout rootView,
            @NonNull SmartRefreshLayout pullRefreshLayout,
            @NonNull RecyclerView recyclerView, @NonNull PContactsTitleBinding titleLayout) {
        this.rootView = rootView;
        this.pullRefreshLayout = pullRefreshLayout;
        this.recyclerView = recyclerView;
        this.titleLayout = titleLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(47617);
        LinearLayout root = rootView;
        AppMethodBeat.o(47617);
        return root;
    }

    @NonNull
    public static PContactsFragmentContactsBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(47606);
        PContactsFragmentContactsBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(47606);
        return binding;
    }

    /**
     * With attachToParent true, parent must be non-null, because addView is invoked on it.
     */
    @NonNull
    public static PContactsFragmentContactsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(47609);
        // false keeps the inflater from attaching; the parent is used only for layout params, and
        // attaching happens below.
        View root = inflater.inflate(R.layout.p_contacts_fragment_contacts, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        PContactsFragmentContactsBinding binding = bind(root);
        AppMethodBeat.o(47609);
        return binding;
    }

    @NonNull
    public static PContactsFragmentContactsBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(47614);
        // Leaves the block with the id of the first view that is missing.
        int id;
        // If pull_refresh_layout and recyclerView are found but title_layout is not, id holds
        // R.id.title_layout when the block is left.
        missingId: {
            id = R.id.pull_refresh_layout;
            SmartRefreshLayout pullRefreshLayout = (SmartRefreshLayout) rootView.findViewById(id);
            if (pullRefreshLayout == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
            if (recyclerView == null) {
                break missingId;
            }

            id = R.id.title_layout;
            // Kept as a plain View because it is passed to the title binding rather than stored
            // directly.
            View titleLayout = rootView.findViewById(id);
            if (titleLayout == null) {
                break missingId;
            }
            // Runs only after the null check, so the nested bind always receives an existing view.
            PContactsTitleBinding binding_titleLayout = PContactsTitleBinding.bind(titleLayout);

            // The bound view must itself be a LinearLayout, or the cast throws ClassCastException.
            PContactsFragmentContactsBinding binding = new PContactsFragmentContactsBinding((LinearLayout) rootView, pullRefreshLayout,
                    recyclerView, binding_titleLayout);
            AppMethodBeat.o(47614);
            return binding;
        }
        // Resolves the int id to its resource name for a readable error.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(47614);
        throw e;
    }
}
