/*
 * Binds the roaming media item layout, a ConstraintLayout root with a check box and an image.
 * inflate inflates the layout, optionally adds it to the parent, and hands the root to bind, which
 * finds both children by id and builds the binding only if neither is missing. Each static method
 * brackets its work with AppMethodBeat.i and o using its own number, calling o before the return
 * and before the throw.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drarezo.widget.McCheckBox;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PSessionRecyclerItemRoamingMediaBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final McCheckBox checkbox;

    @NonNull
    public final ImageView image;

    private PSessionRecyclerItemRoamingMediaBinding(@NonNull ConstraintLayout rootView,
        @NonNull McCheckBox checkbox, @NonNull ImageView image) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.image = image;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PSessionRecyclerItemRoamingMediaBinding inflate(
            @NonNull LayoutInflater inflater) {
        AppMethodBeat.i(131310);
        // Null parent: no parent-derived layout params and no attachment.
        PSessionRecyclerItemRoamingMediaBinding result = inflate(inflater, null, false);
        AppMethodBeat.o(131310);
        return result;
    }

    @NonNull
    public static PSessionRecyclerItemRoamingMediaBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(131311);
        // Passing the parent with attach false gives the root layout params for that parent while
        // leaving attachment to addView.
        View root = inflater.inflate(R.layout.p_session_recycler_item_roaming_media, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        PSessionRecyclerItemRoamingMediaBinding ret = bind(root);
        AppMethodBeat.o(131311);
        return ret;
    }

    @NonNull
    public static PSessionRecyclerItemRoamingMediaBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(131312);
        // Each lookup records its id, so a missing view is reported by its resource name.
        int id;
        // checkbox is searched first, so if both are missing the exception names checkbox; image
        // is only searched once checkbox is found.
        missingId: {
            id = R.id.checkbox;
            McCheckBox checkbox = rootView.findViewById(id);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            AppMethodBeat.o(131312);
            // The cast needs the root to be a ConstraintLayout; otherwise this throws
            // ClassCastException even though both lookups succeeded.
            return new PSessionRecyclerItemRoamingMediaBinding((ConstraintLayout) rootView, checkbox,
                    image);
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(131312);
        throw npe;
    }
}
