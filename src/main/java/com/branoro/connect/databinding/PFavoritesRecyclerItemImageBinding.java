/*
 * Binds the layout p_favorites_recycler_item_image, which holds one required icon view, to a typed
 * field. inflate attaches the layout to a non-null parent and binds parent itself, so getRoot
 * returns that parent. bind throws a NullPointerException naming the icon ID when the view is
 * absent.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PFavoritesRecyclerItemImageBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final ImageView icon;

    private PFavoritesRecyclerItemImageBinding(@NonNull View rootView, @NonNull ImageView icon) {
        this.rootView = rootView;
        this.icon = icon;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PFavoritesRecyclerItemImageBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        AppMethodBeat.i(125271);
        // A null parent throws before inflation with the message "parent".
        if (parent != null) {
            inflater.inflate(R.layout.p_favorites_recycler_item_image, parent);
            // bind searches the whole parent, so a view with the icon ID among parent's earlier
            // children can be matched instead of the one just inflated.
            PFavoritesRecyclerItemImageBinding bind = bind(parent);
            AppMethodBeat.o(125271);
            return bind;
        }
        NullPointerException nullPointerException = new NullPointerException("parent");
        AppMethodBeat.o(125271);
        throw nullPointerException;
    }

    @NonNull
    public static PFavoritesRecyclerItemImageBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(125272);
        // Only one ID is needed, so the message below uses R.id.icon directly instead of a tracked
        // id variable.
        ImageView icon = (ImageView) rootView.findViewById(R.id.icon);
        if (icon != null) {
            PFavoritesRecyclerItemImageBinding pFavoritesRecyclerItemImageBinding = new PFavoritesRecyclerItemImageBinding(rootView, icon);
            AppMethodBeat.o(125272);
            return pFavoritesRecyclerItemImageBinding;
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.icon)));
        AppMethodBeat.o(125272);
        throw nullPointerException;
    }
}
