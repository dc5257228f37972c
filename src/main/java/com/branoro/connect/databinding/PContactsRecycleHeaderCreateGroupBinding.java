/*
 * Binds a header whose layout is inflated straight into a required parent, so the binding's root
 * is that parent rather than a view of its own. inflate adds the layout's views under parent and
 * then calls bind on parent, which finds two required LinearLayout buttons and throws
 * NullPointerException naming the first missing ID.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PContactsRecycleHeaderCreateGroupBinding implements ViewBinding {
    /**
     * Typed View rather than a layout class, because bind stores whatever view it is given, which
     * after inflate is the parent.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout privateGroupCreateBtn;

    @NonNull
    public final LinearLayout selectDeptBtn;

    private PContactsRecycleHeaderCreateGroupBinding(@NonNull View rootView,
            @NonNull LinearLayout privateGroupCreateBtn, @NonNull LinearLayout selectDeptBtn) {
        this.rootView = rootView;
        this.privateGroupCreateBtn = privateGroupCreateBtn;
        this.selectDeptBtn = selectDeptBtn;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns whatever view was passed to bind, which is the parent when the binding was built
        // by inflate.
        return rootView;
    }

    @NonNull
    public static PContactsRecycleHeaderCreateGroupBinding inflate(
            @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        AppMethodBeat.i(34825);
        // parent is required; a null one throws NullPointerException with the message parent
        // before anything is inflated.
        if (parent == null) {
            NullPointerException exception = new NullPointerException("parent");
            AppMethodBeat.o(34825);
            throw exception;
        }
        // The two-argument inflate attaches the inflated views to parent, so calling inflate twice
        // on one parent adds them twice.
        inflater.inflate(R.layout.p_contacts_recycle_header_create_group, parent);
        PContactsRecycleHeaderCreateGroupBinding
             binding = bind(parent);
        AppMethodBeat.o(34825);
        return binding;
    }

    @NonNull
    public static PContactsRecycleHeaderCreateGroupBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(34826);
        // id keeps the ID just tried, so a missing private_group_create_btn stops the search
        // before select_dept_btn and is the one named in the message.
        int id = R.id.private_group_create_btn;
        LinearLayout privateGroupCreateBtn = rootView.findViewById(id);
        if (privateGroupCreateBtn != null) {
          id = R.id.select_dept_btn;
          LinearLayout selectDeptBtn = rootView.findViewById(id);
          if (selectDeptBtn != null) {
            PContactsRecycleHeaderCreateGroupBinding binding = new PContactsRecycleHeaderCreateGroupBinding(rootView, privateGroupCreateBtn, selectDeptBtn);
            AppMethodBeat.o(34826);
            return binding;
          }
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(34826);
        throw exception;
    }
}
