/*
 * Wraps the inflated horizontal photo item layout and holds direct references to its check box,
 * duration text and image, so callers read them without repeated lookups. Either inflate overload
 * inflates the layout and hands the root to bind, which finds each child by id and builds the
 * binding only when all three are present. Every public static method brackets its work with
 * AppMethodBeat.i and AppMethodBeat.o using one number per method, and calls o on each exit path,
 * including the throw.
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

import com.drarezo.widget.McCheckBox;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PSessionRecycleItemHorizontalPhotoBinding implements ViewBinding {
    /**
     * Root of the layout, returned by getRoot; bind casts the passed view to ConstraintLayout, so
     * a root of another type fails there with ClassCastException.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final McCheckBox checkBtn;

    @NonNull
    public final TextView duration;

    @NonNull
    public final ImageView image;

    private PSessionRecycleItemHorizontalPhotoBinding(@NonNull ConstraintLayout rootView,
        @NonNull McCheckBox checkBtn, @NonNull TextView duration, @NonNull ImageView image) {
        this.rootView = rootView;
        this.checkBtn = checkBtn;
        this.duration = duration;
        this.image = image;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PSessionRecycleItemHorizontalPhotoBinding inflate(
            @NonNull LayoutInflater inflater) {
        AppMethodBeat.i(75051);
        // Passing a null parent means the root gets no layout params from a parent and is never
        // attached.
        PSessionRecycleItemHorizontalPhotoBinding result = inflate(inflater, null, false);
        AppMethodBeat.o(75051);
        return result;
    }

    @NonNull
    public static PSessionRecycleItemHorizontalPhotoBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(75054);
        // The parent is passed with attach set to false so the inflater can still build layout
        // params for the root from the parent's type, while attaching stays under the explicit
        // addView below.
        View root = inflater.inflate(R.layout.p_session_recycle_item_horizontal_photo, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        PSessionRecycleItemHorizontalPhotoBinding ret = bind(root);
        AppMethodBeat.o(75054);
        return ret;
    }

    @NonNull
    public static PSessionRecycleItemHorizontalPhotoBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(75056);
        // Each lookup records its id, so a missing view is reported by its resource name.
        int id;
        // Lookups run in field order and stop at the first miss; breaking out of the block skips
        // the return, so a layout with check_btn but no duration leaves id at R.id.duration and
        // the exception names that entry.
        missingId: {
            id = R.id.check_btn;
            McCheckBox checkBtn = rootView.findViewById(id);
            if (checkBtn == null) {
                break missingId;
            }

            id = R.id.duration;
            TextView duration = rootView.findViewById(id);
            if (duration == null) {
                break missingId;
            }

            id = R.id.image;
            ImageView image = rootView.findViewById(id);
            if (image == null) {
                break missingId;
            }

            AppMethodBeat.o(75056);
            return new PSessionRecycleItemHorizontalPhotoBinding((ConstraintLayout) rootView, checkBtn,
                    duration, image);
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(75056);
        throw npe;
    }
}
