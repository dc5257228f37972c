/*
 * Binds the layout p_favorites_recycler_item_location to typed fields for its description, icon
 * and name views. inflate adds the layout's views to a non-null parent and binds that parent, so
 * getRoot returns the parent. bind looks the three IDs up one after another. It either builds the
 * binding through the private constructor or throws a NullPointerException naming the ID it could
 * not find.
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

public final class PFavoritesRecyclerItemLocationBinding implements ViewBinding {
    /**
     * Set from bind's argument; through inflate it is the parent the layout was inflated into.
     */
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView description;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView name;

    private PFavoritesRecyclerItemLocationBinding(@NonNull View rootView, @NonNull TextView description,
            @NonNull ImageView icon, @NonNull TextView name) {
        this.rootView = rootView;
        this.description = description;
        this.icon = icon;
        this.name = name;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PFavoritesRecyclerItemLocationBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        AppMethodBeat.i(125493);
        if (parent != null) {
            // The return value of inflate is discarded, so bind must run on parent to reach the
            // attached views.
            inflater.inflate(R.layout.p_favorites_recycler_item_location, parent);
            PFavoritesRecyclerItemLocationBinding bind = bind(parent);
            AppMethodBeat.o(125493);
            return bind;
        }
        NullPointerException nullPointerException = new NullPointerException("parent");
        AppMethodBeat.o(125493);
        throw nullPointerException;
    }

    @NonNull
    public static PFavoritesRecyclerItemLocationBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(125494);
        // id tracks the ID currently being searched, in the order description, icon, name. If icon
        // is missing, for example, the message names icon and name is never searched.
        int id = R.id.description;
        TextView description = (TextView) rootView.findViewById(R.id.description);
        if (description != null) {
            id = R.id.icon;
            ImageView icon = (ImageView) rootView.findViewById(R.id.icon);
            if (icon != null) {
                id = R.id.name;
                TextView name = (TextView) rootView.findViewById(R.id.name);
                if (name != null) {
                    // Reached only when all three lookups return non-null views.
                    PFavoritesRecyclerItemLocationBinding pFavoritesRecyclerItemLocationBinding = new PFavoritesRecyclerItemLocationBinding(rootView, description, icon, name);
                    AppMethodBeat.o(125494);
                    return pFavoritesRecyclerItemLocationBinding;
                }
            }
        }
        // AppMethodBeat.o runs before the throw so that the i and o calls stay paired on the
        // failure path as well.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(125494);
        throw nullPointerException;
    }
}
