/*
 * Binds the item_list_app layout, a RelativeLayout root holding an ImageView iv_icon and a
 * TextView tv_name. inflate builds the layout and hands its root to bind. bind looks up both
 * children and returns a binding, or throws a NullPointerException naming the first id it could
 * not find. Each method sits between a matching AppMethodBeat.i/o pair whose o call runs before
 * every return or throw.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

/**
 * Item_list_app的ViewBinding对象
 */
public final class ItemListAppBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvName;

    private ItemListAppBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivIcon,
                               @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(85995);
        RelativeLayout view = rootView;
        AppMethodBeat.o(85995);
        return view;
    }

    @NonNull
    public static ItemListAppBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(85992);
        // A null parent with false inflates without parent layout params and leaves the view
        // unattached.
        ItemListAppBinding itemListAppBinding = inflate(inflater, null, false);
        AppMethodBeat.o(85992);
        return itemListAppBinding;
    }

    @NonNull
    public static ItemListAppBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                             boolean attachToParent) {
        AppMethodBeat.i(85993);
        // Inflating with attachToRoot false makes the inflater return the RelativeLayout root
        // rather than the parent; the root is added to parent by hand only when attachToParent is
        // true, and parent must then be non-null.
        View root = inflater.inflate(R.layout.item_list_app, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ItemListAppBinding itemListAppBinding = bind(root);
        AppMethodBeat.o(85993);
        return itemListAppBinding;
    }

    @NonNull
    public static ItemListAppBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(85994);
        // On a missing view, break out with its id and report it below
        int id;
        // iv_icon is checked before tv_name, so if both are missing, the message names iv_icon.
        missingId: {
            id = R.id.iv_icon;
            ImageView ivIcon = rootView.findViewById(id);
            if (ivIcon == null) {
                break missingId;
            }

            id = R.id.tv_name;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed; a root of another class throws
            // ClassCastException here.
            ItemListAppBinding itemListAppBinding = new ItemListAppBinding((RelativeLayout) rootView, ivIcon,
                    tvName);
            AppMethodBeat.o(85994);
            return itemListAppBinding;
        }
        // getResourceName gives the package:type/entry form; for example, a missing tv_name gives
        // a message ending in id/tv_name.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(85994);
        throw e;
    }
}
