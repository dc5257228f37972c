/*
 * Binds the item_me_default_option layout, whose RelativeLayout root holds the TextViews
 * mc_contract and option_label. inflate creates the tree and passes its root to bind. bind
 * resolves both children by id in that order, and the first one missing ends the search with a
 * NullPointerException naming it. The root is stored both as the private rootView and as the
 * public optionLayout field. Every method uses one AppMethodBeat number for its i call and for the
 * o call made before each return or throw.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

/**
 * Item_me_default_option的ViewBinding对象
 */
public final class ItemMeDefaultOptionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView mcContract;

    @NonNull
    public final TextView optionLabel;

    /**
     * Same object as rootView; bind assigns the root here instead of looking anything up by id.
     */
    @NonNull
    public final RelativeLayout optionLayout;

    private ItemMeDefaultOptionBinding(@NonNull RelativeLayout rootView, @NonNull TextView mcContract,
                                       @NonNull TextView optionLabel, @NonNull RelativeLayout optionLayout) {
        this.rootView = rootView;
        this.mcContract = mcContract;
        this.optionLabel = optionLabel;
        this.optionLayout = optionLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(125919);
        RelativeLayout view = rootView;
        AppMethodBeat.o(125919);
        return view;
    }

    @NonNull
    public static ItemMeDefaultOptionBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(125916);
        // A null parent with false gives a view with no parent layout params that is not attached
        // anywhere.
        ItemMeDefaultOptionBinding itemMeDefaultOptionBinding = inflate(inflater, null, false);
        AppMethodBeat.o(125916);
        return itemMeDefaultOptionBinding;
    }

    @NonNull
    public static ItemMeDefaultOptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        AppMethodBeat.i(125917);
        // attachToRoot is always false, so the inflater returns the RelativeLayout root itself,
        // which bind then casts.
        View root = inflater.inflate(R.layout.item_me_default_option, parent, false);
        // When attachToParent is true, parent is dereferenced here and must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        ItemMeDefaultOptionBinding itemMeDefaultOptionBinding = bind(root);
        AppMethodBeat.o(125917);
        return itemMeDefaultOptionBinding;
    }

    @NonNull
    public static ItemMeDefaultOptionBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(125918);
        // On a missing view, break out with its id and report it below
        int id;
        // mc_contract is checked before option_label, so if both are absent, only mc_contract is
        // reported.
        missingId: {
            id = R.id.mc_contract;
            TextView mcContract = rootView.findViewById(id);
            if (mcContract == null) {
                break missingId;
            }

            id = R.id.option_label;
            TextView optionLabel = rootView.findViewById(id);
            if (optionLabel == null) {
                break missingId;
            }

            // Reached only after both lookups succeed; a root that is not a RelativeLayout throws
            // ClassCastException here.
            RelativeLayout optionLayout = (RelativeLayout) rootView;

            ItemMeDefaultOptionBinding itemMeDefaultOptionBinding = new ItemMeDefaultOptionBinding((RelativeLayout) rootView,
                    mcContract, optionLabel, optionLayout);
            AppMethodBeat.o(125918);
            return itemMeDefaultOptionBinding;
        }
        // For example, a missing option_label gives a message ending in id/option_label.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // o runs before the throw so that the i/o pair for 125918 stays matched on failure.
        AppMethodBeat.o(125918);
        throw e;
    }
}
