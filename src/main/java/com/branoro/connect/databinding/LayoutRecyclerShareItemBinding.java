/*
 * Binds R.layout.layout_recycler_share_item, whose root is a ConstraintLayout holding an ImageView
 * icon and a TextView name. inflate creates the root, attaching it only on request, and hands it
 * to bind. bind resolves the two children by id and wraps them with the root in an immutable
 * holder. A missing child ends in a NullPointerException that carries the resource name of the
 * first id not found, and each exit path calls AppMethodBeat.o with the number given to
 * AppMethodBeat.i.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class LayoutRecyclerShareItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView name;

    private LayoutRecyclerShareItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
            @NonNull TextView name) {
        this.rootView = rootView;
        this.icon = icon;
        this.name = name;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        AppMethodBeat.i(126836);
        ConstraintLayout constraintLayout = this.rootView;
        AppMethodBeat.o(126836);
        return constraintLayout;
    }

    @NonNull
    public static LayoutRecyclerShareItemBinding inflate(@NonNull LayoutInflater layoutInflater) {
        AppMethodBeat.i(126831);
        // Null parent and no attach: useful when the caller attaches the root later, but the root
        // gets default layout params.
        LayoutRecyclerShareItemBinding binding = inflate(layoutInflater, null, false);
        AppMethodBeat.o(126831);
        return binding;
    }

    @NonNull
    public static LayoutRecyclerShareItemBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(126834);
        // Inflating against viewGroup without attaching keeps its layout params on the root.
        // addView then attaches it only when attachToParent is true, which fails if viewGroup is
        // null.
        View root = layoutInflater.inflate(R.layout.layout_recycler_share_item, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        LayoutRecyclerShareItemBinding binding = bind(root);
        AppMethodBeat.o(126834);
        return binding;
    }

    @NonNull
    public static LayoutRecyclerShareItemBinding bind(@NonNull View view) {
        AppMethodBeat.i(126835);
        String message;
        // Looks up icon first, then name, updating id before each findViewById. If name alone is
        // missing, the message reads "Missing required view with ID: " followed by the resource
        // name of R.id.name.
        int id = R.id.icon;
        ImageView imageView = (ImageView) view.findViewById(id);
        if (imageView != null) {
            id = R.id.name;
            TextView textView = (TextView) view.findViewById(id);
            if (textView != null) {
                // The root is cast to ConstraintLayout, so binding a view of another class throws
                // ClassCastException instead of the NullPointerException below.
                LayoutRecyclerShareItemBinding layoutRecyclerShareItemBinding = new LayoutRecyclerShareItemBinding((ConstraintLayout) view, imageView, textView);
                AppMethodBeat.o(126835);
                return layoutRecyclerShareItemBinding;
            }
        }
        message = "Missing required view with ID: ";
        NullPointerException nullPointerException = new NullPointerException(message.concat(view.getResources().getResourceName(id)));
        AppMethodBeat.o(126835);
        throw nullPointerException;
    }
}
