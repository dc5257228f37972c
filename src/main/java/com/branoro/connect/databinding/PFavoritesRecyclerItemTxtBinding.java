/*
 * Binds the layout p_favorites_recycler_item_txt to one typed field for its description text view.
 * inflate attaches the layout to a non-null parent and binds that parent, so the parent is the
 * stored root. bind throws a NullPointerException naming the description ID when no such view is
 * found.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PFavoritesRecyclerItemTxtBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView description;

    private PFavoritesRecyclerItemTxtBinding(@NonNull View rootView, @NonNull TextView description) {
        this.rootView = rootView;
        this.description = description;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PFavoritesRecyclerItemTxtBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        AppMethodBeat.i(80147);
        if (parent != null) {
            // The return value is discarded, and because the views now sit in parent, bind
            // searches parent to reach them.
            inflater.inflate(R.layout.p_favorites_recycler_item_txt, parent);
            PFavoritesRecyclerItemTxtBinding bind = bind(parent);
            AppMethodBeat.o(80147);
            return bind;
        }
        NullPointerException nullPointerException = new NullPointerException("parent");
        AppMethodBeat.o(80147);
        throw nullPointerException;
    }

    @NonNull
    public static PFavoritesRecyclerItemTxtBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(80148);
        // Only one ID is looked up, so no tracking variable is needed and the message below names
        // description directly.
        TextView description = (TextView) rootView.findViewById(R.id.description);
        if (description != null) {
            PFavoritesRecyclerItemTxtBinding pFavoritesRecyclerItemTxtBinding = new PFavoritesRecyclerItemTxtBinding(rootView, description);
            AppMethodBeat.o(80148);
            return pFavoritesRecyclerItemTxtBinding;
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.description)));
        AppMethodBeat.o(80148);
        throw nullPointerException;
    }
}
