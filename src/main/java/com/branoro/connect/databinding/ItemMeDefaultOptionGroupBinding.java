/*
 * Binds item_me_default_option_group, a layout whose FrameLayout root has no child fields, so the
 * binding exposes only that root through getRoot. inflate builds the layout and passes its root to
 * bind. bind performs no id lookups and fails only on a null root. AppMethodBeat.i/o pairs with a
 * shared number wrap each method.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

/**
 * Item_me_default_option_group的ViewBinding对象
 */
public final class ItemMeDefaultOptionGroupBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private ItemMeDefaultOptionGroupBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        AppMethodBeat.i(95670);
        FrameLayout frameLayout = rootView;
        AppMethodBeat.o(95670);
        return frameLayout;
    }

    @NonNull
    public static ItemMeDefaultOptionGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false inflates without parent layout params and leaves the view
        // unattached.
        AppMethodBeat.i(95666);
        ItemMeDefaultOptionGroupBinding itemMeDefaultOptionGroupBinding = inflate(inflater, null, false);
        AppMethodBeat.o(95666);
        return itemMeDefaultOptionGroupBinding;
    }

    @NonNull
    public static ItemMeDefaultOptionGroupBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                          boolean attachToParent) {
        AppMethodBeat.i(95668);
        // attachToRoot is always false, so the inflater returns the FrameLayout root rather than
        // the parent; a true attachToParent then adds it by hand and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_me_default_option_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemMeDefaultOptionGroupBinding itemMeDefaultOptionGroupBinding = bind(root);
        AppMethodBeat.o(95668);
        return itemMeDefaultOptionGroupBinding;
    }

    @NonNull
    public static ItemMeDefaultOptionGroupBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(95669);
        // With no children to look up, the root is the only thing checked; a null root gives a
        // NullPointerException with the message rootView, and o runs first.
        if (rootView == null) {
            NullPointerException e = new NullPointerException("rootView");
            AppMethodBeat.o(95669);
            throw e;
        }

        // This runs only after the null check; a root of another class throws ClassCastException
        // here.
        ItemMeDefaultOptionGroupBinding itemMeDefaultOptionGroupBinding = new ItemMeDefaultOptionGroupBinding((FrameLayout) rootView);
        AppMethodBeat.o(95669);
        return itemMeDefaultOptionGroupBinding;
    }
}
