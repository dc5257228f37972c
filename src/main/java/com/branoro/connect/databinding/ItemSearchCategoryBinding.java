/*
 * Binds item_search_category, a LinearLayout root holding an ImageView icon and a TextView name.
 * inflate builds the layout and hands its root to bind. bind looks up both children and returns a
 * binding, or throws a NullPointerException naming the first id it could not find. Each method
 * opens with AppMethodBeat.i and closes with o using the same number before every return or throw.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

/**
 * Item_search_category的ViewBinding对象
 */
public final class ItemSearchCategoryBinding implements ViewBinding {
    /**
     * Kept private and exposed only through getRoot.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView name;

    private ItemSearchCategoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView icon,
                                      @NonNull TextView name) {
        this.rootView = rootView;
        this.icon = icon;
        this.name = name;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(118982);
        LinearLayout view = rootView;
        AppMethodBeat.o(118982);
        return view;
    }

    @NonNull
    public static ItemSearchCategoryBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(118977);
        // A null parent with false gives a view with no parent layout params that is not attached
        // anywhere.
        ItemSearchCategoryBinding itemSearchCategoryBinding = inflate(inflater, null, false);
        AppMethodBeat.o(118977);
        return itemSearchCategoryBinding;
    }

    @NonNull
    public static ItemSearchCategoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        AppMethodBeat.i(118979);
        // attachToRoot is always false, so the inflater returns the LinearLayout root rather than
        // the parent, which is the view bind casts.
        View root = inflater.inflate(R.layout.item_search_category, parent, false);
        // When attachToParent is true, parent is dereferenced and must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        ItemSearchCategoryBinding itemSearchCategoryBinding = bind(root);
        AppMethodBeat.o(118979);
        return itemSearchCategoryBinding;
    }

    @NonNull
    public static ItemSearchCategoryBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(118981);
        // On a missing view, break out with its id and report it below
        int id;
        // icon is checked before name, so if both are absent, only icon is reported.
        missingId: {
            id = R.id.icon;
            ImageView icon = rootView.findViewById(id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            // The root is cast only after both lookups succeed; a root of another class throws
            // ClassCastException here.
            ItemSearchCategoryBinding itemSearchCategoryBinding = new ItemSearchCategoryBinding((LinearLayout) rootView,
                    icon, name);
            AppMethodBeat.o(118981);
            return itemSearchCategoryBinding;
        }
        // For example, a missing name gives a message ending in id/name.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // o runs before the throw so that the i/o pair for 118981 closes on failure as well.
        AppMethodBeat.o(118981);
        throw e;
    }
}
