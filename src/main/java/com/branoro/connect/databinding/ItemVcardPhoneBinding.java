/*
 * Binds the item_vcard_phone layout, a ConstraintLayout root holding a save image plus key and
 * value texts. Callers get an instance from inflate, which inflates the layout and delegates to
 * bind, or from bind on an existing root. bind checks btn_save, key and value in that order and
 * throws on the first one missing.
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

public final class ItemVcardPhoneBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnSave;

    @NonNull
    public final TextView key;

    @NonNull
    public final TextView value;

    /**
     * Private, so bind is the only path that creates an instance, and only after every child was
     * found.
     */
    private ItemVcardPhoneBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView btnSave,
            @NonNull TextView key,
            @NonNull TextView value) {
        this.rootView = rootView;
        this.btnSave = btnSave;
        this.key = key;
        this.value = value;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        AppMethodBeat.i(107348);
        ConstraintLayout constraintLayout = rootView;
        AppMethodBeat.o(107348);
        return constraintLayout;
    }

    @NonNull
    public static ItemVcardPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(107339);
        // Delegates with no parent and no attachment, so the returned root is detached and has no
        // parent-derived layout params.
        ItemVcardPhoneBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(107339);
        return inflate;
    }

    @NonNull
    public static ItemVcardPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(107340);
        // The false here stops the inflater from attaching; the attachToParent flag decides
        // instead, and needs a non-null parent when true.
        View root = inflater.inflate(R.layout.item_vcard_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemVcardPhoneBinding bind = bind(root);
        AppMethodBeat.o(107340);
        return bind;
    }

    @NonNull
    public static ItemVcardPhoneBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(107345);
        int id;
        // Lookups nest in the order btn_save, key, value; the innermost success returns, and any
        // failure records its id and breaks to the shared error path.
        missingId: {
            ImageView btnSave = rootView.findViewById(R.id.btn_save);
            if (btnSave != null) {
                TextView key = rootView.findViewById(R.id.key);
                if (key != null) {
                    TextView value = rootView.findViewById(R.id.value);
                    if (value != null) {
                        // The root is cast, not searched, so a root that is not a ConstraintLayout
                        // throws ClassCastException even when all three children exist.
                        ItemVcardPhoneBinding itemVcardPhoneBinding = new ItemVcardPhoneBinding((ConstraintLayout) rootView, btnSave, key, value);
                        AppMethodBeat.o(107345);
                        return itemVcardPhoneBinding;
                    }
                    id = R.id.value;
                    break missingId;
                }
                id = R.id.key;
                break missingId;
            }
            id = R.id.btn_save;
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Thrown instead of returning null, so a layout lacking one of the ids fails at bind time
        // rather than at the first use of a field.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(107345);
        throw nullPointerException;
    }
}
