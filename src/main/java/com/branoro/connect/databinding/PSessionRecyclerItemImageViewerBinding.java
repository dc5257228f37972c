/*
 * Binds the image viewer item layout, whose root is itself a DismissFrameLayout, to a BigImageView
 * reference. inflate builds the view tree and delegates to bind; bind resolves image_view by id
 * and reuses the root as the wrapper field, so getRoot and wrapper refer to the same object.
 * Paired AppMethodBeat.i and o calls with a shared number surround each static method, closing
 * before the return or the throw.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarezo.session.widget.DismissFrameLayout;
import com.drarezo.session.widget.biv.view.BigImageView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PSessionRecyclerItemImageViewerBinding implements ViewBinding {
    @NonNull
    private final DismissFrameLayout rootView;

    @NonNull
    public final BigImageView imageView;

    /**
     * Same object as rootView; bind takes it from the root itself rather than from an id lookup.
     */
    @NonNull
    public final DismissFrameLayout wrapper;

    private PSessionRecyclerItemImageViewerBinding(@NonNull DismissFrameLayout rootView,
        @NonNull BigImageView imageView, @NonNull DismissFrameLayout wrapper) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.wrapper = wrapper;
    }

    @Override
    @NonNull
    public DismissFrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PSessionRecyclerItemImageViewerBinding inflate(
            @NonNull LayoutInflater inflater) {
        AppMethodBeat.i(117360);
        PSessionRecyclerItemImageViewerBinding result = inflate(inflater, null, false);
        AppMethodBeat.o(117360);
        return result;
    }

    @NonNull
    public static PSessionRecyclerItemImageViewerBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(117364);
        // The parent only supplies layout params here; attaching happens through addView when
        // requested.
        View root = inflater.inflate(R.layout.p_session_recycler_item_image_viewer, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        PSessionRecyclerItemImageViewerBinding ret = bind(root);
        AppMethodBeat.o(117364);
        return ret;
    }

    @NonNull
    public static PSessionRecyclerItemImageViewerBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(117367);
        // Each lookup records its id, so a missing view is reported by its resource name.
        int id;
        // image_view is the only child looked up, so the exception can only name that id.
        missingId: {
            id = R.id.image_view;
            BigImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            // No lookup happens, so this step cannot raise the missing-view error; a root that is
            // not a DismissFrameLayout fails with ClassCastException instead.
            DismissFrameLayout wrapper = (DismissFrameLayout) rootView;

            AppMethodBeat.o(117367);
            return new PSessionRecyclerItemImageViewerBinding((DismissFrameLayout) rootView, imageView,
                    wrapper);
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(117367);
        throw npe;
    }
}
