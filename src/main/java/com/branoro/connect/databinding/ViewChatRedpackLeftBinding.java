/*
 * Binds the view_chat_redpack_left layout, a RelativeLayout root holding date, avatar and nickname
 * views. The inflate methods build the root and call bind. bind looks up date_time, head_image and
 * nick_name in that order, each nested inside the previous check, and only then casts the root. A
 * missing child ends in a NullPointerException naming it, and the root itself fills
 * viewChatImageRightLayout.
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

public final class ViewChatRedpackLeftBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView dateTime;

    @NonNull
    public final ImageView headImage;

    @NonNull
    public final TextView nickName;

    /**
     * Holds the root view rather than a child: bind assigns rootView here, so this field equals
     * getRoot().
     */
    @NonNull
    public final RelativeLayout viewChatImageRightLayout;

    private ViewChatRedpackLeftBinding(@NonNull RelativeLayout rootView, @NonNull TextView dateTime,
            @NonNull ImageView headImage, @NonNull TextView nickName,
            @NonNull RelativeLayout viewChatImageRightLayout) {
        this.rootView = rootView;
        this.dateTime = dateTime;
        this.headImage = headImage;
        this.nickName = nickName;
        this.viewChatImageRightLayout = viewChatImageRightLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(102221);
        RelativeLayout root = this.rootView;
        AppMethodBeat.o(102221);
        return root;
    }

    @NonNull
    public static ViewChatRedpackLeftBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(102214);
        // Detached inflate: there is no parent and nothing is attached, so the caller places the
        // returned root.
        ViewChatRedpackLeftBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(102214);
        return binding;
    }

    @NonNull
    public static ViewChatRedpackLeftBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(102217);
        // Inflating unattached keeps the returned view as the layout root. parent, when given,
        // only supplies layout params, and attachToParent true with a null parent fails at
        // addView.
        View root = inflater.inflate(R.layout.view_chat_redpack_left, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewChatRedpackLeftBinding binding = bind(root);
        AppMethodBeat.o(102217);
        return binding;
    }

    @NonNull
    public static ViewChatRedpackLeftBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(102220);
        // Lookups run in a fixed order and id is updated before each one. If date_time and
        // nick_name are both absent, the message names date_time.
        int id = R.id.date_time;
        TextView dateTime = (TextView) rootView.findViewById(id);
        if (dateTime != null) {
            id = R.id.head_image;
            ImageView headImage = (ImageView) rootView.findViewById(id);
            if (headImage != null) {
                id = R.id.nick_name;
                TextView nickName = (TextView) rootView.findViewById(id);
                if (nickName != null) {
                    // The cast happens only after all three children are found. A wrong root type
                    // with a missing child therefore reports the missing child, not a
                    // ClassCastException.
                    RelativeLayout viewChatImageRightLayout = (RelativeLayout) rootView;

                    ViewChatRedpackLeftBinding binding = new ViewChatRedpackLeftBinding((RelativeLayout) rootView, dateTime, headImage, nickName, viewChatImageRightLayout);
                    AppMethodBeat.o(102220);
                    return binding;
                }
            }
        }
        // Reached only from a failed lookup. getResourceName resolves the failing id to its full
        // name, so the message shows a readable name rather than the number.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(102220);
        throw e;
    }
}
