/*
 * Binds the item_vcard_txt layout, a ConstraintLayout root with key and value text views. inflate
 * creates the tree and calls bind, and bind finds key and then value, returning a binding only
 * when both exist and otherwise throwing with the missing id's name.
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

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.connect.R;

public final class ItemVcardTxtBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView key;

    @NonNull
    public final TextView value;

    /**
     * Stores the root and both texts without checks; bind has already confirmed they exist.
     */
    private ItemVcardTxtBinding(@NonNull ConstraintLayout rootView, @NonNull TextView key,
            @NonNull TextView value) {
        this.rootView = rootView;
        this.key = key;
        this.value = value;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        AppMethodBeat.i(112072);
        ConstraintLayout constraintLayout = rootView;
        AppMethodBeat.o(112072);
        return constraintLayout;
    }

    @NonNull
    public static ItemVcardTxtBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(112066);
        // Passes no parent and no attachment, leaving the root unattached.
        ItemVcardTxtBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(112066);
        return inflate;
    }

    @NonNull
    public static ItemVcardTxtBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(112067);
        // The parent gives layout params only; attaching happens below when attachToParent is
        // true, which requires a non-null parent.
        View root = inflater.inflate(R.layout.item_vcard_txt, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemVcardTxtBinding bind = bind(root);
        AppMethodBeat.o(112067);
        return bind;
    }

    @NonNull
    public static ItemVcardTxtBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(112069);
        int id;
        // key is searched first; if it is absent, value is never looked up and the message names
        // key even when both are missing.
        missingId: {
            TextView key = rootView.findViewById(R.id.key);
            if (key != null) {
                TextView value = rootView.findViewById(R.id.value);
                if (value != null) {
                    // The cast of the root to ConstraintLayout is not checked beforehand; any
                    // other root type raises ClassCastException.
                    ItemVcardTxtBinding itemVcardTxtBinding = new ItemVcardTxtBinding((ConstraintLayout) rootView, key, value);
                    AppMethodBeat.o(112069);
                    return itemVcardTxtBinding;
                }
                id = R.id.value;
                break missingId;
            }
            id = R.id.key;
        }
        // Resolves the id to its resource name for the error text, with AppMethodBeat.o called
        // before the throw to close the earlier i call.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(112069);
        throw nullPointerException;
    }
}
