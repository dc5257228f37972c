/*
 * Turns the profile-picture layout, a ConstraintLayout root with one PhotoView, into a typed
 * holder. inflate builds the tree, attaches it only on request, and passes the root to bind. bind
 * finds the picture view by id or throws a NullPointerException naming that id. Public methods are
 * enclosed by AppMethodBeat.i and AppMethodBeat.o calls that carry one shared number.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PContactsFragmentProfilePictureViewBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * The PhotoView found under R.id.iv_profile_picture, set once by bind and never reassigned.
     */
    @NonNull
    public final PhotoView ivProfilePicture;

    private PContactsFragmentProfilePictureViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull PhotoView ivProfilePicture) {
        this.rootView = rootView;
        this.ivProfilePicture = ivProfilePicture;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        AppMethodBeat.i(103341);
        ConstraintLayout root = rootView;
        AppMethodBeat.o(103341);
        return root;
    }

    /**
     * Delegates with a null parent and false, so the result is neither attached nor given parent
     * layout params.
     */
    @NonNull
    public static PContactsFragmentProfilePictureViewBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(103338);
        PContactsFragmentProfilePictureViewBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(103338);
        return binding;
    }

    /**
     * Passing true with a null parent fails at parent.addView, so true needs a real parent.
     */
    @NonNull
    public static PContactsFragmentProfilePictureViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(103339);
        // false here means the inflater never attaches; a given parent only supplies layout
        // params.
        View root = inflater.inflate(R.layout.p_contacts_fragment_profile_picture_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        PContactsFragmentProfilePictureViewBinding binding = bind(root);
        AppMethodBeat.o(103339);
        return binding;
    }

    @NonNull
    public static PContactsFragmentProfilePictureViewBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(103340);
        // Leaves the block with the id of the view that is missing.
        int id;
        missingId: {
            id = R.id.iv_profile_picture;
            PhotoView ivProfilePicture = (PhotoView) rootView.findViewById(id);
            if (ivProfilePicture == null) {
                break missingId;
            }

            // rootView must be a ConstraintLayout, since it is cast to one once the picture view
            // is found.
            PContactsFragmentProfilePictureViewBinding binding = new PContactsFragmentProfilePictureViewBinding((ConstraintLayout) rootView, ivProfilePicture);
            AppMethodBeat.o(103340);
            return binding;
        }
        // Only R.id.iv_profile_picture can reach this point, so it is the name the message
        // reports.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(103340);
        throw e;
    }
}
