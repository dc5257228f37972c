/*
 * Wraps one inflated contact group row whose root is a SwipeLayout, exposing a checkbox, two
 * images, two layouts and three texts as final fields set once. inflate builds the view and hands
 * its root to bind. bind looks up eight children in a fixed order, reuses the root itself as the
 * swipe field and passes everything to the private constructor. The first missing id ends the
 * lookups and becomes a NullPointerException message.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.daimajia.swipe.SwipeLayout;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewContactGroupItemBinding implements ViewBinding {
    @NonNull
    private final SwipeLayout rootView;

    @NonNull
    public final CheckBox checkbox;

    @NonNull
    public final ImageView contactLinkAppImg;

    @NonNull
    public final RelativeLayout container;

    @NonNull
    public final TextView delTv;

    @NonNull
    public final ImageView iconIv;

    @NonNull
    public final RelativeLayout iconIvRl;

    @NonNull
    public final TextView nameTv;

    @NonNull
    public final TextView subtitleTv;

    /**
     * Not looked up by id: bind passes the root here, so swipe and getRoot() are the same
     * SwipeLayout.
     */
    @NonNull
    public final SwipeLayout swipe;

    private ViewContactGroupItemBinding(@NonNull SwipeLayout rootView, @NonNull CheckBox checkbox,
            @NonNull ImageView contactLinkAppImg, @NonNull RelativeLayout container,
            @NonNull TextView delTv, @NonNull ImageView iconIv,
            @NonNull RelativeLayout iconIvRl, @NonNull TextView nameTv,
            @NonNull TextView subtitleTv, @NonNull SwipeLayout swipe) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.contactLinkAppImg = contactLinkAppImg;
        this.container = container;
        this.delTv = delTv;
        this.iconIv = iconIv;
        this.iconIvRl = iconIvRl;
        this.nameTv = nameTv;
        this.subtitleTv = subtitleTv;
        this.swipe = swipe;
    }

    @Override
    @NonNull
    public SwipeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewContactGroupItemBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(81834);
        // The one-argument form always inflates with no parent and no attachment, so the root gets
        // no parent layout params.
        ViewContactGroupItemBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(81834);
        return binding;
    }

    @NonNull
    public static ViewContactGroupItemBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(81839);
        // A non-null parent lets the inflater build layout params of the parent's type, while
        // false keeps the returned view as this layout's root so bind can use it. Attaching is
        // done by hand just below.
        View root = inflater.inflate(R.layout.view_contact_group_item, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        ViewContactGroupItemBinding binding = bind(root);
        AppMethodBeat.o(81839);
        return binding;
    }

    @NonNull
    public static ViewContactGroupItemBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(81845);
        int id;
        // Leaving this labeled block early skips the constructor and falls through to the error
        // path with id still set to the failed lookup. The checks run in the order shown, so only
        // the first missing view is reported. For example, if del_tv and name_tv are both absent,
        // only del_tv is named.
        missingId: {
            id = R.id.checkbox;
            // If a view exists at this id but is not a CheckBox, the assignment throws a
            // ClassCastException instead of reaching the missing-id message. The same holds for
            // every typed lookup below.
            CheckBox checkbox = rootView.findViewById(id);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.contact_link_app_img;
            ImageView contactLinkAppImg = rootView.findViewById(id);
            if (contactLinkAppImg == null) {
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

            id = R.id.icon_iv;
            ImageView iconIv = rootView.findViewById(id);
            if (iconIv == null) {
                break missingId;
            }

            id = R.id.icon_iv_rl;
            RelativeLayout iconIvRl = rootView.findViewById(id);
            if (iconIvRl == null) {
                break missingId;
            }

            id = R.id.name_tv;
            TextView nameTv = rootView.findViewById(id);
            if (nameTv == null) {
                break missingId;
            }

            id = R.id.subtitle_tv;
            TextView subtitleTv = rootView.findViewById(id);
            if (subtitleTv == null) {
                break missingId;
            }

            // The root must itself be a SwipeLayout, or this cast throws a ClassCastException. The
            // same object is passed twice to the constructor.
            SwipeLayout swipe = (SwipeLayout) rootView;

            ViewContactGroupItemBinding binding = new ViewContactGroupItemBinding((SwipeLayout) rootView, checkbox,
                    contactLinkAppImg, container, delTv, iconIv, iconIvRl, nameTv, subtitleTv,
                    swipe);
            AppMethodBeat.o(81845);
            return binding;
        }
        // Only reached through a break, so id is always the one whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(81845);
        throw e;
    }
}
