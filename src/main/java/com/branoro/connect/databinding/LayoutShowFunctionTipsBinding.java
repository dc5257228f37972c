/*
 * Binds R.layout.layout_show_function_tips: a RelativeLayout root holding two ImageViews, ivKnown
 * and ivTip. Both inflate overloads inflate the layout and pass its root to bind, which finds the
 * two children by id. bind returns a holder with every field set, or throws a NullPointerException
 * whose message names the first missing id. Each method closes its AppMethodBeat.i call with
 * AppMethodBeat.o using the same number on every exit path.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class LayoutShowFunctionTipsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ImageView ivKnown;

    @NonNull
    public final ImageView ivTip;

    private LayoutShowFunctionTipsBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivKnown,
            @NonNull ImageView ivTip) {
        this.rootView = rootView;
        this.ivKnown = ivKnown;
        this.ivTip = ivTip;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(127193);
        RelativeLayout relativeLayout = this.rootView;
        AppMethodBeat.o(127193);
        return relativeLayout;
    }

    @NonNull
    public static LayoutShowFunctionTipsBinding inflate(@NonNull LayoutInflater layoutInflater) {
        AppMethodBeat.i(127187);
        // Passes a null parent and false, so no layout params come from a parent and nothing is
        // attached.
        LayoutShowFunctionTipsBinding binding = inflate(layoutInflater, null, false);
        AppMethodBeat.o(127187);
        return binding;
    }

    @NonNull
    public static LayoutShowFunctionTipsBinding inflate(@NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup viewGroup, boolean attachToParent) {
        AppMethodBeat.i(127189);
        // The parent is handed to the inflater only for layout params. Attachment happens by the
        // explicit addView, which requires viewGroup to be non-null when attachToParent is true.
        View root = layoutInflater.inflate(R.layout.layout_show_function_tips, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        LayoutShowFunctionTipsBinding binding = bind(root);
        AppMethodBeat.o(127189);
        return binding;
    }

    @NonNull
    public static LayoutShowFunctionTipsBinding bind(@NonNull View view) {
        AppMethodBeat.i(127191);
        String message;
        // ivKnown is checked before ivTip, and id is updated before each lookup. If ivKnown itself
        // is missing, the loop stops there and the message names R.id.iv_known.
        int id = R.id.iv_known;
        ImageView imageView = (ImageView) view.findViewById(id);
        if (imageView != null) {
            id = R.id.iv_tip;
            ImageView tipView = (ImageView) view.findViewById(id);
            if (tipView != null) {
                // Both children are confirmed non-null at this point. The root cast throws
                // ClassCastException for a view that is not a RelativeLayout.
                LayoutShowFunctionTipsBinding layoutShowFunctionTipsBinding = new LayoutShowFunctionTipsBinding((RelativeLayout) view, imageView, tipView);
                AppMethodBeat.o(127191);
                return layoutShowFunctionTipsBinding;
            }
        }
        message = "Missing required view with ID: ";
        NullPointerException nullPointerException = new NullPointerException(message.concat(view.getResources().getResourceName(id)));
        AppMethodBeat.o(127191);
        throw nullPointerException;
    }
}
