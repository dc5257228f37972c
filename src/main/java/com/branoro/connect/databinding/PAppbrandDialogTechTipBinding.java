/*
 * Binds the views of the p_appbrand_dialog_tech_tip layout, whose root is a ConstraintLayout, into
 * typed final fields. inflate builds the tree and passes the root to bind. bind finds five ids in
 * a fixed order and either returns a binding holding all of them or throws a NullPointerException
 * naming the first missing one.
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

import com.drarezo.widget.McButton;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.connect.R;

public final class PAppbrandDialogTechTipBinding implements ViewBinding {

    /**
     * The view given to bind, cast to ConstraintLayout and returned by getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView closeBtn;

    @NonNull
    public final TextView description;

    @NonNull
    public final ImageView head;

    @NonNull
    public final McButton knownBtn;

    @NonNull
    public final TextView title;

    /**
     * Private, so instances come only from bind once every lookup has returned non-null.
     */
    private PAppbrandDialogTechTipBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView closeBtn, @NonNull TextView description, @NonNull ImageView head,
            @NonNull McButton knownBtn, @NonNull TextView title) {
        this.rootView = rootView;
        this.closeBtn = closeBtn;
        this.description = description;
        this.head = head;
        this.knownBtn = knownBtn;
        this.title = title;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PAppbrandDialogTechTipBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(49036);
        PAppbrandDialogTechTipBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(49036);
        return inflate;
    }

    @NonNull
    public static PAppbrandDialogTechTipBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(49038);
        View root = inflater.inflate(R.layout.p_appbrand_dialog_tech_tip, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        PAppbrandDialogTechTipBinding bind = bind(root);
        AppMethodBeat.o(49038);
        return bind;
    }

    @NonNull
    public static PAppbrandDialogTechTipBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(49043);
        // Breaks out with the id of the first missing view.
        int id;
        // The order fixes which id is reported: with both head and title missing, the exit happens
        // at head.
        missingId: {
            id = R.id.close_btn;
            ImageView closeBtn = rootView.findViewById(id);
            if (closeBtn == null) {
                break missingId;
            }

            id = R.id.description;
            TextView description = rootView.findViewById(id);
            if (description == null) {
                break missingId;
            }

            id = R.id.head;
            ImageView head = rootView.findViewById(id);
            if (head == null) {
                break missingId;
            }

            id = R.id.known_btn;
            McButton knownBtn = rootView.findViewById(id);
            if (knownBtn == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = rootView.findViewById(id);
            if (title == null) {
                break missingId;
            }

            // Every lookup has succeeded by this point, so the stored references are all non-null.
            PAppbrandDialogTechTipBinding bind = new PAppbrandDialogTechTipBinding(
                    (ConstraintLayout) rootView, closeBtn, description, head, knownBtn, title);
            AppMethodBeat.o(49043);
            return bind;
        }
        // getResourceName turns the int id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(49043);
        throw e;
    }
}
