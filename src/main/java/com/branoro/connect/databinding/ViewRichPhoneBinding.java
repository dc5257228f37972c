/*
 * Binds view_rich_phone, a LinearLayout root holding the ImageView ivChatPhone and the TextView
 * tvChatPhoneTip. inflate builds the tree and hands it to bind, which creates the holder only when
 * both children are found and otherwise throws NullPointerException naming the absent ID.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewRichPhoneBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView ivChatPhone;

    @NonNull
    public final TextView tvChatPhoneTip;

    /**
     * Private and unchecked, so it relies on bind having confirmed both views are non-null.
     */
    private ViewRichPhoneBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivChatPhone,
            @NonNull TextView tvChatPhoneTip) {
        this.rootView = rootView;
        this.ivChatPhone = ivChatPhone;
        this.tvChatPhoneTip = tvChatPhoneTip;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(114424);
        // Returns the LinearLayout given to bind, typed so callers can use LinearLayout members
        // without casting.
        LinearLayout linearLayout = rootView;
        AppMethodBeat.o(114424);
        return linearLayout;
    }

    @NonNull
    public static ViewRichPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(114413);
        // A null parent and false leave the root detached; the caller must attach getRoot()
        // itself.
        ViewRichPhoneBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(114413);
        return inflate;
    }

    @NonNull
    public static ViewRichPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(114418);
        // parent supplies layout params only, and addView below throws NullPointerException if
        // attachToParent is true while parent is null.
        View root = inflater.inflate(R.layout.view_rich_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewRichPhoneBinding bind = bind(root);
        AppMethodBeat.o(114418);
        return bind;
    }

    @NonNull
    public static ViewRichPhoneBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(114422);
        // iv_chat_phone is checked before tv_chat_phone_tip. id names the first one missing in the
        // exception message.
        int id = R.id.iv_chat_phone;
        ImageView ivChatPhone = (ImageView) rootView.findViewById(R.id.iv_chat_phone);
        if (ivChatPhone != null) {
            id = R.id.tv_chat_phone_tip;
            TextView tvChatPhoneTip = (TextView) rootView.findViewById(R.id.tv_chat_phone_tip);
            if (tvChatPhoneTip != null) {
                // rootView is cast to LinearLayout only after both lookups succeed, so a root of
                // another type throws ClassCastException here.
                ViewRichPhoneBinding viewRichPhoneBinding = new ViewRichPhoneBinding((LinearLayout) rootView, ivChatPhone, tvChatPhoneTip);
                AppMethodBeat.o(114422);
                return viewRichPhoneBinding;
            }
        }
        // For example, if iv_chat_phone is present but tv_chat_phone_tip is not, id is
        // tv_chat_phone_tip and getResourceName gives its full resource name for the message.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(114422);
        throw nullPointerException;
    }
}
