/*
 * Binds a select-all row for group members by finding an McCheckBox and a title TextView under a
 * ConstraintLayout root. Both inflate overloads end in bind, which checks the checkbox first and
 * the title second and throws NullPointerException naming whichever ID is missing first.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drarezo.widget.McCheckBox;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PContactsRecycleGroupMemberSelectAllBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Here R.id.checkbox must resolve to an McCheckBox.
     * PContactsRecycleHeaderIndexBinding binds the same ID as AppCompatImageView, so each layout's
     * view type has to match its own binding.
     */
    @NonNull
    public final McCheckBox checkbox;

    @NonNull
    public final TextView title;

    /**
     * Only bind calls this, with both children already checked for null.
     */
    private PContactsRecycleGroupMemberSelectAllBinding(@NonNull ConstraintLayout rootView,
            @NonNull McCheckBox checkbox, @NonNull TextView title) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(122640);
        // Returns the same ConstraintLayout as getRootLayout, widened to View for ViewBinding.
        ConstraintLayout rootLayout = getRootLayout();
        AppMethodBeat.o(122640);
        return rootLayout;
    }

    @NonNull
    public ConstraintLayout getRootLayout() {
        return rootView;
    }

    @NonNull
    public static PContactsRecycleGroupMemberSelectAllBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Passes a null parent and false, so the row is returned detached.
        AppMethodBeat.i(122637);
        PContactsRecycleGroupMemberSelectAllBinding
             binding = inflate(inflater, null, false);
        AppMethodBeat.o(122637);
        return binding;
    }

    @NonNull
    public static PContactsRecycleGroupMemberSelectAllBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(122638);
        // parent only provides layout parameters here; attachToParent true needs a non-null
        // parent, since addView is called on it.
        View root = inflater.inflate(R.layout.p_contacts_recycle_group_member_select_all, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        PContactsRecycleGroupMemberSelectAllBinding
             binding = bind(root);
        AppMethodBeat.o(122638);
        return binding;
    }

    @NonNull
    public static PContactsRecycleGroupMemberSelectAllBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(122639);
        // If checkbox is missing, title is never looked up and the message names checkbox; title
        // is checked only once checkbox has been found.
        int id = R.id.checkbox;
        McCheckBox checkbox = rootView.findViewById(id);
        if (checkbox != null) {
          id = R.id.title;
          TextView title = rootView.findViewById(id);
          if (title != null) {
            // Casts the root to ConstraintLayout, which fails with ClassCastException for any
            // other root type.
            PContactsRecycleGroupMemberSelectAllBinding binding = new PContactsRecycleGroupMemberSelectAllBinding((ConstraintLayout) rootView, checkbox, title);
            AppMethodBeat.o(122639);
            return binding;
          }
        }
        // id still holds the first missing ID here, and its resource name is appended to the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(122639);
        throw exception;
    }
}
