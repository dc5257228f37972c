/*
 * Binds the layout p_favorites_recycler_item_richtext to one typed field holding its RichTextView.
 * inflate attaches the layout to a non-null parent and binds the parent, so getRoot returns the
 * parent. bind throws a NullPointerException naming rich_text when that view is missing.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.drarezo.session.widget.RichTextView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PFavoritesRecyclerItemRichtextBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final RichTextView richText;

    private PFavoritesRecyclerItemRichtextBinding(@NonNull View rootView, @NonNull RichTextView richText) {
        this.rootView = rootView;
        this.richText = richText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PFavoritesRecyclerItemRichtextBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        AppMethodBeat.i(62063);
        // A null parent throws a NullPointerException with the message "parent" before any
        // inflation.
        if (parent != null) {
            inflater.inflate(R.layout.p_favorites_recycler_item_richtext, parent);
            PFavoritesRecyclerItemRichtextBinding bind = bind(parent);
            AppMethodBeat.o(62063);
            return bind;
        }
        NullPointerException nullPointerException = new NullPointerException("parent");
        AppMethodBeat.o(62063);
        throw nullPointerException;
    }

    @NonNull
    public static PFavoritesRecyclerItemRichtextBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(62064);
        // The view found under rich_text must be a RichTextView; otherwise the cast throws a
        // ClassCastException before the null check is reached.
        RichTextView richText = (RichTextView) rootView.findViewById(R.id.rich_text);
        if (richText != null) {
            PFavoritesRecyclerItemRichtextBinding pFavoritesRecyclerItemRichtextBinding = new PFavoritesRecyclerItemRichtextBinding(rootView, richText);
            AppMethodBeat.o(62064);
            return pFavoritesRecyclerItemRichtextBinding;
        }
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(R.id.rich_text)));
        AppMethodBeat.o(62064);
        throw nullPointerException;
    }
}
