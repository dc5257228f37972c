/*
 * Binds the views of the p_card_edit_card layout, whose root is a ConstraintLayout, into typed
 * final fields. inflate builds the tree and passes the root to bind. bind looks up five ids in
 * order and returns a binding only when all are present. Otherwise it throws a
 * NullPointerException naming the first id it could not find.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.connect.R;

public final class PCardEditCardBinding implements ViewBinding {

    /**
     * The view given to bind, cast to ConstraintLayout and returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView addBtn;

    @NonNull
    public final TextView cardName;

    @NonNull
    public final TextView cardTips;

    @NonNull
    public final ImageView deleteBtn;

    @NonNull
    public final ImageView sortDrag;

    /**
     * Private, so each instance comes from bind after all five lookups have returned non-null.
     */
    private PCardEditCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView addBtn,
            @NonNull TextView cardName, @NonNull TextView cardTips, @NonNull ImageView deleteBtn,
            @NonNull ImageView sortDrag) {
        this.rootView = rootView;
        this.addBtn = addBtn;
        this.cardName = cardName;
        this.cardTips = cardTips;
        this.deleteBtn = deleteBtn;
        this.sortDrag = sortDrag;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PCardEditCardBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(44655);
        PCardEditCardBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(44655);
        return inflate;
    }

    @NonNull
    public static PCardEditCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(44659);
        View root = inflater.inflate(R.layout.p_card_edit_card, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        PCardEditCardBinding bind = bind(root);
        AppMethodBeat.o(44659);
        return bind;
    }

    @NonNull
    public static PCardEditCardBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(44661);
        // Breaks out with the id of the first missing view.
        int id;
        // The order decides the report: with card_tips and sort_drag both missing, the block exits
        // at card_tips and sort_drag is never looked up.
        missingId: {
            id = R.id.add_btn;
            ImageView addBtn = rootView.findViewById(id);
            if (addBtn == null) {
                break missingId;
            }

            id = R.id.card_name;
            TextView cardName = rootView.findViewById(id);
            if (cardName == null) {
                break missingId;
            }

            id = R.id.card_tips;
            TextView cardTips = rootView.findViewById(id);
            if (cardTips == null) {
                break missingId;
            }

            id = R.id.delete_btn;
            ImageView deleteBtn = rootView.findViewById(id);
            if (deleteBtn == null) {
                break missingId;
            }

            id = R.id.sort_drag;
            ImageView sortDrag = rootView.findViewById(id);
            if (sortDrag == null) {
                break missingId;
            }

            // Casting the root throws ClassCastException if it is not a ConstraintLayout, even
            // when every child was found.
            PCardEditCardBinding bind = new PCardEditCardBinding((ConstraintLayout) rootView,
                    addBtn, cardName, cardTips, deleteBtn, sortDrag);
            AppMethodBeat.o(44661);
            return bind;
        }
        // getResourceName gives the package:type/entry name of the first missing id, which becomes
        // the end of the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(44661);
        throw e;
    }
}
