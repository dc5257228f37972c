/*
 * Wraps the view_contact_item_v5 layout, whose root is a ConstraintLayout holding an avatar, a
 * call button, a McCheckBox and two text views. inflate turns the layout into views and passes the
 * root to bind. bind resolves the five children by id and hands them to the private constructor,
 * so every instance has all fields set. A missing child, or a root of the wrong type, makes bind
 * throw instead of returning a partly filled object.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drarezo.widget.McCheckBox;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewContactItemV5Binding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView avatar;

    @NonNull
    public final AppCompatImageView callBtn;

    /**
     * The view with id checkbox must be this class, or the assignment in bind throws
     * ClassCastException.
     */
    @NonNull
    public final McCheckBox checkbox;

    @NonNull
    public final TextView description;

    @NonNull
    public final TextView name;

    private ViewContactItemV5Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView avatar,
            @NonNull AppCompatImageView callBtn, @NonNull McCheckBox checkbox,
            @NonNull TextView description, @NonNull TextView name) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.callBtn = callBtn;
        this.checkbox = checkbox;
        this.description = description;
        this.name = name;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        AppMethodBeat.i(92632);
        AppMethodBeat.o(92632);
        return rootView;
    }

    /**
     * Same as calling the three-argument inflate with a null parent and attachToParent false.
     */
    @NonNull
    public static ViewContactItemV5Binding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(92622);
        ViewContactItemV5Binding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(92622);
        return inflate;
    }

    @NonNull
    public static ViewContactItemV5Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(92626);
        // Inflating with attach false makes the inflater return the layout's own root rather than
        // the parent, which is what bind needs. Attaching happens afterwards through addView,
        // which needs a non-null parent.
        View root = inflater.inflate(R.layout.view_contact_item_v5, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewContactItemV5Binding bind = bind(root);
        AppMethodBeat.o(92626);
        return bind;
    }

    @NonNull
    public static ViewContactItemV5Binding bind(@NonNull View rootView) {
        AppMethodBeat.i(92631);
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // Lookups run avatar, call_btn, checkbox, description, name. The first one that comes back
        // null breaks out with id set to it, and later ids are never checked.
        missingId: {
            id = R.id.avatar;
            ImageView avatar = rootView.findViewById(id);
            if (avatar == null) {
                break missingId;
            }

            id = R.id.call_btn;
            AppCompatImageView callBtn = rootView.findViewById(id);
            if (callBtn == null) {
                break missingId;
            }

            id = R.id.checkbox;
            McCheckBox checkbox = rootView.findViewById(id);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = rootView.findViewById(id);
            if (description == null) {
                break missingId;
            }

            id = R.id.name;
            TextView name = rootView.findViewById(id);
            if (name == null) {
                break missingId;
            }

            // Reached only when all five lookups succeeded. The root cast assumes the layout's top
            // element is a ConstraintLayout.
            ViewContactItemV5Binding binding = new ViewContactItemV5Binding((ConstraintLayout) rootView, avatar, callBtn, checkbox, description, name);
            AppMethodBeat.o(92631);
            return binding;
        }
        // Reached only by a break, with id naming the missing view. For example, it is
        // R.id.call_btn when the avatar was found but the call button was not.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(92631);
        throw e;
    }
}
