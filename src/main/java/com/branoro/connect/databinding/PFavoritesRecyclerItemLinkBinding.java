/*
 * Binds the layout p_favorites_recycler_item_link to typed fields for its description and icon
 * views. inflate attaches the layout to a non-null parent and passes parent to bind, so parent
 * becomes the binding's root. bind finds both views by ID or throws a NullPointerException. Each
 * method except getRoot brackets its work with AppMethodBeat.i and AppMethodBeat.o calls sharing
 * one number, and o runs on both the return path and the throw path.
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

public final class PFavoritesRecyclerItemLinkBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView description;

    @NonNull
    public final ImageView icon;

    private PFavoritesRecyclerItemLinkBinding(@NonNull View rootView, @NonNull TextView description,
            @NonNull ImageView icon) {
        this.rootView = rootView;
        this.description = description;
        this.icon = icon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PFavoritesRecyclerItemLinkBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        AppMethodBeat.i(47140);
        // With a null parent nothing is inflated, and a NullPointerException with the message
        // "parent" is thrown.
        if (parent != null) {
            inflater.inflate(R.layout.p_favorites_recycler_item_link, parent);
            PFavoritesRecyclerItemLinkBinding bind = bind(parent);
            AppMethodBeat.o(47140);
            return bind;
        }
        NullPointerException nullPointerException = new NullPointerException("parent");
        AppMethodBeat.o(47140);
        throw nullPointerException;
    }

    @NonNull
    public static PFavoritesRecyclerItemLinkBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(47143);
        // Lookups run in the order description, icon, with id updated before each one. The
        // exception names the first missing view, and icon is never looked up when description is
        // absent.
        int id = R.id.description;
        TextView description = (TextView) rootView.findViewById(R.id.description);
        if (description != null) {
            id = R.id.icon;
            ImageView icon = (ImageView) rootView.findViewById(R.id.icon);
            if (icon != null) {
                // The root stored is the view passed to bind, not a child view of the layout.
                PFavoritesRecyclerItemLinkBinding pFavoritesRecyclerItemLinkBinding = new PFavoritesRecyclerItemLinkBinding(rootView, description, icon);
                AppMethodBeat.o(47143);
                return pFavoritesRecyclerItemLinkBinding;
            }
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(47143);
        throw nullPointerException;
    }
}
