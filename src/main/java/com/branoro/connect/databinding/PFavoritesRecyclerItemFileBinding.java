/*
 * Binds the layout p_favorites_recycler_item_file, inflated into a given parent, to typed fields
 * for its icon, name and size views. inflate attaches the layout to parent and hands parent itself
 * to bind, so the binding's root is the parent rather than a view of the layout. bind searches for
 * the three IDs and either builds the binding or throws a NullPointerException.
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

public final class PFavoritesRecyclerItemFileBinding implements ViewBinding {
    /**
     * Whatever view bind was given; when the binding is built through inflate, this is the parent
     * ViewGroup.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView size;

    private PFavoritesRecyclerItemFileBinding(@NonNull View rootView, @NonNull ImageView icon,
            @NonNull TextView name, @NonNull TextView size) {
        this.rootView = rootView;
        this.icon = icon;
        this.name = name;
        this.size = size;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PFavoritesRecyclerItemFileBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        AppMethodBeat.i(73724);
        // parent is checked at run time despite its annotation, and a null parent throws a
        // NullPointerException with the message "parent" before any inflation.
        if (parent != null) {
            // The two-argument inflate attaches the layout's views to parent, which is why bind
            // then receives parent and not the returned view.
            inflater.inflate(R.layout.p_favorites_recycler_item_file, parent);
            PFavoritesRecyclerItemFileBinding bind = bind(parent);
            AppMethodBeat.o(73724);
            return bind;
        }
        NullPointerException nullPointerException = new NullPointerException("parent");
        AppMethodBeat.o(73724);
        throw nullPointerException;
    }

    @NonNull
    public static PFavoritesRecyclerItemFileBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(73728);
        // Lookups run in the order icon, name, size, and id is updated before each one. The message
        // therefore names the first missing ID, and later IDs are not looked up.
        int id = R.id.icon;
        ImageView icon = (ImageView) rootView.findViewById(R.id.icon);
        if (icon != null) {
            id = R.id.name;
            TextView name = (TextView) rootView.findViewById(R.id.name);
            if (name != null) {
                id = R.id.size;
                TextView size = (TextView) rootView.findViewById(R.id.size);
                if (size != null) {
                    PFavoritesRecyclerItemFileBinding pFavoritesRecyclerItemFileBinding = new PFavoritesRecyclerItemFileBinding(rootView, icon, name, size);
                    AppMethodBeat.o(73728);
                    return pFavoritesRecyclerItemFileBinding;
                }
            }
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(73728);
        throw nullPointerException;
    }
}
