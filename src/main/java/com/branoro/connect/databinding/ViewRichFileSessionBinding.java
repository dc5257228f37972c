/*
 * Binds the view_rich_file_session layout: a RelativeLayout root with one ImageView and three
 * TextViews, fileName, fileSize and fileState. bind checks those four children in turn and builds
 * the holder only if all exist. fileLayout is not a separate child but the root itself, so
 * fileLayout and getRoot() refer to the same object. inflate produces the tree and delegates to
 * bind.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewRichFileSessionBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView fileImage;

    /**
     * Holds the same RelativeLayout as rootView, because bind passes the cast root for both, so
     * changing fileLayout's visibility or layout params changes the whole bound root.
     */
    @NonNull
    public final RelativeLayout fileLayout;

    @NonNull
    public final TextView fileName;

    @NonNull
    public final TextView fileSize;

    @NonNull
    public final TextView fileState;

    /**
     * Private and unchecked; bind calls it only after every child lookup has returned non-null.
     */
    private ViewRichFileSessionBinding(@NonNull RelativeLayout rootView,
            @NonNull ImageView fileImage, @NonNull RelativeLayout fileLayout,
            @NonNull TextView fileName, @NonNull TextView fileSize, @NonNull TextView fileState) {
        this.rootView = rootView;
        this.fileImage = fileImage;
        this.fileLayout = fileLayout;
        this.fileName = fileName;
        this.fileSize = fileSize;
        this.fileState = fileState;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(105199);
        RelativeLayout relativeLayout = rootView;
        AppMethodBeat.o(105199);
        return relativeLayout;
    }

    @NonNull
    public static ViewRichFileSessionBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(105194);
        // A null parent and false leave the root detached; the caller must add getRoot() to a
        // container.
        ViewRichFileSessionBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(105194);
        return inflate;
    }

    @NonNull
    public static ViewRichFileSessionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(105196);
        // parent supplies layout params only, and attachment is done by addView below, which
        // throws NullPointerException when attachToParent is true and parent is null.
        View root = inflater.inflate(R.layout.view_rich_file_session, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewRichFileSessionBinding bind = bind(root);
        AppMethodBeat.o(105196);
        return bind;
    }

    @NonNull
    public static ViewRichFileSessionBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(105198);
        // id is set before each lookup, so the exception names the first view not found, in the
        // order file_image, file_name, file_size, file_state.
        int id = R.id.file_image;
        ImageView fileImage = (ImageView) rootView.findViewById(R.id.file_image);
        if (fileImage != null) {
            // The root is cast here, after file_image is found but before the text views are
            // checked, so a non-RelativeLayout root with an image_view child throws
            // ClassCastException even when later views are missing.
            RelativeLayout relativeLayout = (RelativeLayout) rootView;
            id = R.id.file_name;
            TextView fileName = (TextView) rootView.findViewById(R.id.file_name);
            if (fileName != null) {
                id = R.id.file_size;
                TextView fileSize = (TextView) rootView.findViewById(R.id.file_size);
                if (fileSize != null) {
                    id = R.id.file_state;
                    TextView fileState = (TextView) rootView.findViewById(R.id.file_state);
                    if (fileState != null) {
                        // rootView is cast a second time for the first argument; both it and
                        // relativeLayout are the same object.
                        ViewRichFileSessionBinding viewRichFileSessionBinding = new ViewRichFileSessionBinding((RelativeLayout) rootView, fileImage, relativeLayout, fileName, fileSize, fileState);
                        AppMethodBeat.o(105198);
                        return viewRichFileSessionBinding;
                    }
                }
            }
        }
        // For example, if file_image and file_name exist but file_size does not, id is file_size
        // and file_state is never looked up.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(105198);
        throw nullPointerException;
    }
}
