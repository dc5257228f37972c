/*
 * Binds the view_chat_popup_list layout: a LinearLayout root holding a RecyclerView. bind reuses
 * the root itself as rlPopup and looks up only the RecyclerView by id. If that view is absent,
 * bind throws a NullPointerException naming its id. Both inflate methods produce the root and hand
 * it to bind, so a binding from either path has the same shape.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewChatPopupListBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout rlPopup;

    @NonNull
    public final RecyclerView rvPopup;

    private ViewChatPopupListBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout rlPopup,
            @NonNull RecyclerView rvPopup) {
        this.rootView = rootView;
        this.rlPopup = rlPopup;
        this.rvPopup = rvPopup;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(126072);
        LinearLayout root = this.rootView;
        AppMethodBeat.o(126072);
        return root;
    }

    @NonNull
    public static ViewChatPopupListBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(126069);
        // With no parent and no attaching, no layout params are built for the root from its XML,
        // and the caller must add getRoot() to a hierarchy.
        ViewChatPopupListBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(126069);
        return binding;
    }

    @NonNull
    public static ViewChatPopupListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(126070);
        View root = inflater.inflate(R.layout.view_chat_popup_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewChatPopupListBinding binding = bind(root);
        AppMethodBeat.o(126070);
        return binding;
    }

    @NonNull
    public static ViewChatPopupListBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(126071);
        // The root is cast before any lookup, so a root that is not a LinearLayout throws
        // ClassCastException even if the RecyclerView is present.
        LinearLayout rlPopup = (LinearLayout) rootView;
        int id = R.id.rv_popup;
        RecyclerView rvPopup = (RecyclerView) rootView.findViewById(id);
        if (rvPopup == null) {
            // Only rv_popup can be missing here, so the message always names that id.
            String missingId = rootView.getResources().getResourceName(id);
            NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
            AppMethodBeat.o(126071);
            throw e;
        } else {
            ViewChatPopupListBinding binding = new ViewChatPopupListBinding((LinearLayout) rootView, rlPopup, rvPopup);
            AppMethodBeat.o(126071);
            return binding;
        }
    }
}
