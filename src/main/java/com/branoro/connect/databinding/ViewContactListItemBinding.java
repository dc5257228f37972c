/*
 * Wraps the view_contact_list_item layout, whose root is a SwipeLayout from the daimajia swipe
 * library. inflate builds the views and calls bind, which checks nine child ids in a fixed order
 * and then builds the binding. The root is stored twice: as the private rootView returned by
 * getRoot, and as the public swipe field. Both therefore give the same SwipeLayout instance.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daimajia.swipe.SwipeLayout;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewContactListItemBinding implements ViewBinding {
    @NonNull
    private final SwipeLayout rootView;

    @NonNull
    public final LinearLayout contactAction;

    @NonNull
    public final ImageButton contactChat;

    @NonNull
    public final TextView contactSubtitle;

    @NonNull
    public final ImageButton contactTel;

    @NonNull
    public final TextView contactTitle;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TextView delTv;

    @NonNull
    public final ImageView headImage;

    @NonNull
    public final RelativeLayout headImageLayout;

    /**
     * Not looked up by id: bind fills it with the root itself, the same object getRoot returns.
     */
    @NonNull
    public final SwipeLayout swipe;

    private ViewContactListItemBinding(@NonNull SwipeLayout rootView,
            @NonNull LinearLayout contactAction, @NonNull ImageButton contactChat,
            @NonNull TextView contactSubtitle, @NonNull ImageButton contactTel,
            @NonNull TextView contactTitle, @NonNull RelativeLayout container,
            @NonNull TextView delTv, @NonNull ImageView headImage,
            @NonNull RelativeLayout headImageLayout, @NonNull SwipeLayout swipe) {
        this.rootView = rootView;
        this.contactAction = contactAction;
        this.contactChat = contactChat;
        this.contactSubtitle = contactSubtitle;
        this.contactTel = contactTel;
        this.contactTitle = contactTitle;
        this.container = container;
        this.delTv = delTv;
        this.headImage = headImage;
        this.headImageLayout = headImageLayout;
        this.swipe = swipe;
    }

    /**
     * Narrows ViewBinding's View return type to SwipeLayout, so callers can use swipe methods
     * without a cast.
     */
    @Override
    @NonNull
    public SwipeLayout getRoot() {
        AppMethodBeat.i(91662);
        AppMethodBeat.o(91662);
        return rootView;
    }

    /**
     * Delegates with a null parent and no attaching, leaving the row detached for the caller to
     * add.
     */
    @NonNull
    public static ViewContactListItemBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(91655);
        ViewContactListItemBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(91655);
        return inflate;
    }

    @NonNull
    public static ViewContactListItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(91658);
        // Inflating with attach false returns the row's own SwipeLayout rather than the parent, so
        // bind receives the right root.
        View root = inflater.inflate(R.layout.view_contact_list_item, parent, false);
        // attachToParent true with a null parent throws NullPointerException here; a null parent
        // is only valid with false.
        if (attachToParent) {
            parent.addView(root);
        }
        ViewContactListItemBinding bind = bind(root);
        AppMethodBeat.o(91658);
        return bind;
    }

    @NonNull
    public static ViewContactListItemBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(91661);
        // Each lookup records its id so that a missing view can be named in the exception.
        int id;
        // Ids are checked from contact_action through head_image_layout in field order. The first
        // null breaks out with id holding that id.
        missingId: {
            id = R.id.contact_action;
            LinearLayout contactAction = rootView.findViewById(id);
            if (contactAction == null) {
                break missingId;
            }

            id = R.id.contact_chat;
            ImageButton contactChat = rootView.findViewById(id);
            if (contactChat == null) {
                break missingId;
            }

            id = R.id.contact_subtitle;
            TextView contactSubtitle = rootView.findViewById(id);
            if (contactSubtitle == null) {
                break missingId;
            }

            id = R.id.contact_tel;
            ImageButton contactTel = rootView.findViewById(id);
            if (contactTel == null) {
                break missingId;
            }

            id = R.id.contact_title;
            TextView contactTitle = rootView.findViewById(id);
            if (contactTitle == null) {
                break missingId;
            }

            id = R.id.container;
            RelativeLayout container = rootView.findViewById(id);
            if (container == null) {
                break missingId;
            }

            id = R.id.del_tv;
            TextView delTv = rootView.findViewById(id);
            if (delTv == null) {
                break missingId;
            }

            id = R.id.head_image;
            ImageView headImage = rootView.findViewById(id);
            if (headImage == null) {
                break missingId;
            }

            id = R.id.head_image_layout;
            RelativeLayout headImageLayout = rootView.findViewById(id);
            if (headImageLayout == null) {
                break missingId;
            }

            // The cast happens only after all nine lookups pass, so a wrong root type shows up as
            // ClassCastException rather than the missing-view message. The same reference fills
            // both rootView and swipe.
            SwipeLayout swipe = (SwipeLayout) rootView;
            ViewContactListItemBinding binding = new ViewContactListItemBinding(swipe, contactAction, contactChat, contactSubtitle, contactTel, contactTitle, container, delTv, headImage, headImageLayout, swipe);
            AppMethodBeat.o(91661);
            return binding;
        }
        // Example: if contact_action through container all resolve but del_tv is absent, id is
        // R.id.del_tv and the message ends with its resource name, ending in :id/del_tv. Later ids
        // such as head_image are never checked.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(91661);
        throw e;
    }
}
