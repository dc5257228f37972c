/*
 * Binds the view_private_group_user_item layout into a ViewBinding: a ConstraintLayout root with
 * an ImageView iconIv and a TextView nameTv. inflate(inflater) passes a null parent to the
 * three-argument inflate, which inflates without attaching, adds the root to the parent when
 * asked, and then calls bind. bind looks up the icon first and the name second. It builds the
 * binding only when both exist, and otherwise throws a NullPointerException naming the first
 * missing id.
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

public final class ViewPrivateGroupUserItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found by R.id.icon_iv and non-null in any constructed binding; nameTv below follows the same
     * rule for R.id.name_tv.
     */
    @NonNull
    public final ImageView iconIv;

    @NonNull
    public final TextView nameTv;

    private ViewPrivateGroupUserItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView iconIv, @NonNull TextView nameTv) {
        this.rootView = rootView;
        this.iconIv = iconIv;
        this.nameTv = nameTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(64786);
        ConstraintLayout root = getRootView();
        AppMethodBeat.o(64786);
        return root;
    }

    @NonNull
    public ConstraintLayout getRootView() {
        return rootView;
    }

    @NonNull
    public static ViewPrivateGroupUserItemBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(64783);
        ViewPrivateGroupUserItemBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(64783);
        return binding;
    }

    @NonNull
    public static ViewPrivateGroupUserItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(64784);
        // Inflating with false and then calling addView keeps root as the item view itself, not
        // the parent, so bind searches the right tree.
        View root = inflater.inflate(R.layout.view_private_group_user_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewPrivateGroupUserItemBinding binding = bind(root);
        AppMethodBeat.o(64784);
        return binding;
    }

    @NonNull
    public static ViewPrivateGroupUserItemBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(64785);
        int id;
        missingId: {
            // icon_iv is checked before name_tv, so when both are missing the error names icon_iv.
            id = R.id.icon_iv;
            ImageView iconIv = rootView.findViewById(id);
            if (iconIv == null) {
                break missingId;
            }

            id = R.id.name_tv;
            TextView nameTv = rootView.findViewById(id);
            if (nameTv == null) {
                break missingId;
            }

            // The cast requires the layout's top element to be a ConstraintLayout, and otherwise
            // throws ClassCastException.
            ViewPrivateGroupUserItemBinding binding = new ViewPrivateGroupUserItemBinding((ConstraintLayout) rootView, iconIv,
                    nameTv);
            AppMethodBeat.o(64785);
            return binding;
        }
        // getResourceName turns the failing int id into a readable name, such as
        // package:id/name_tv, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(64785);
        throw e;
    }
}
