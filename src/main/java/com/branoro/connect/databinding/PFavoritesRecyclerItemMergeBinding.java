/*
 * Binds the layout p_favorites_recycler_item_merge to typed fields for an icon and three text
 * views, textView1 to textView3. inflate attaches the layout to a non-null parent and hands that
 * parent to bind, and the parent becomes the stored root. bind needs all four IDs present, and any
 * miss ends in a NullPointerException naming the ID. The binding holds view references only and
 * keeps no other state.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PFavoritesRecyclerItemMergeBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView textView1;

    @NonNull
    public final TextView textView2;

    @NonNull
    public final TextView textView3;

    private PFavoritesRecyclerItemMergeBinding(@NonNull View rootView, @NonNull ImageView icon,
            @NonNull TextView textView1, @NonNull TextView textView2, @NonNull TextView textView3) {
        this.rootView = rootView;
        this.icon = icon;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PFavoritesRecyclerItemMergeBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        AppMethodBeat.i(28350);
        // An explicit check throws a NullPointerException with the message "parent" before
        // inflation when parent is null.
        if (parent != null) {
            // The layout's views become children of parent, so adding them to another view group
            // first requires removing them from parent.
            inflater.inflate(R.layout.p_favorites_recycler_item_merge, parent);
            PFavoritesRecyclerItemMergeBinding bind = bind(parent);
            AppMethodBeat.o(28350);
            return bind;
        }
        NullPointerException nullPointerException = new NullPointerException("parent");
        AppMethodBeat.o(28350);
        throw nullPointerException;
    }

    @NonNull
    public static PFavoritesRecyclerItemMergeBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(28351);
        // Lookups run in the order icon, textView1, textView2, textView3, and id is set before each
        // one. If textView2 is absent, for example, the exception names textView2 and textView3 is
        // skipped.
        int id = R.id.icon;
        ImageView icon = (ImageView) rootView.findViewById(R.id.icon);
        if (icon != null) {
            id = R.id.textView1;
            TextView textView1 = (TextView) rootView.findViewById(R.id.textView1);
            if (textView1 != null) {
                id = R.id.textView2;
                TextView textView2 = (TextView) rootView.findViewById(R.id.textView2);
                if (textView2 != null) {
                    id = R.id.textView3;
                    TextView textView3 = (TextView) rootView.findViewById(R.id.textView3);
                    if (textView3 != null) {
                        // The four views are passed in lookup order, and each was matched only by
                        // its own ID.
                        PFavoritesRecyclerItemMergeBinding pFavoritesRecyclerItemMergeBinding = new PFavoritesRecyclerItemMergeBinding(rootView, icon, textView1, textView2, textView3);
                        AppMethodBeat.o(28351);
                        return pFavoritesRecyclerItemMergeBinding;
                    }
                }
            }
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(28351);
        throw nullPointerException;
    }
}
