/*
 * Binds view_rich_image, a RelativeLayout root containing an ImageView and a TextView named
 * tipReload. inflate builds the tree and passes it to bind, which returns the holder only when
 * both children are found and otherwise throws NullPointerException carrying the missing resource
 * name.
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

/**
 * All fields are final and set only by the private constructor, so bind is the one path that
 * yields an instance.
 */
public final class ViewRichImageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView tipReload;

    private ViewRichImageBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imageView,
            @NonNull TextView tipReload) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.tipReload = tipReload;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(126785);
        // Returns the same RelativeLayout that was passed to bind.
        RelativeLayout relativeLayout = rootView;
        AppMethodBeat.o(126785);
        return relativeLayout;
    }

    @NonNull
    public static ViewRichImageBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(126781);
        // A null parent and false produce a detached root for the caller to attach.
        ViewRichImageBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(126781);
        return inflate;
    }

    @NonNull
    public static ViewRichImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(126782);
        // parent supplies layout params only; with attachToParent true a null parent makes addView
        // throw NullPointerException.
        View root = inflater.inflate(R.layout.view_rich_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewRichImageBinding bind = bind(root);
        AppMethodBeat.o(126782);
        return bind;
    }

    @NonNull
    public static ViewRichImageBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(126784);
        // image_view is checked before tip_reload. id names whichever lookup failed first in the
        // exception message.
        int id = R.id.image_view;
        ImageView imageView = (ImageView) rootView.findViewById(R.id.image_view);
        if (imageView != null) {
            id = R.id.tip_reload;
            TextView tipReload = (TextView) rootView.findViewById(R.id.tip_reload);
            if (tipReload != null) {
                // The cast to RelativeLayout comes after both lookups, so a root of another type
                // throws ClassCastException instead of the missing-view exception.
                ViewRichImageBinding viewRichImageBinding = new ViewRichImageBinding((RelativeLayout) rootView, imageView, tipReload);
                AppMethodBeat.o(126784);
                return viewRichImageBinding;
            }
        }
        // For example, with image_view present and tip_reload absent, id is tip_reload and
        // getResourceName turns it into the full name shown in the message.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(126784);
        throw nullPointerException;
    }
}
