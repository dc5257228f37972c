/*
 * Wraps an inflated p_session_session_item_surface_view layout and keeps direct references to
 * eleven child views found by id, plus the root, so callers need not look them up again. Both
 * inflate overloads end in bind. bind checks each required id in a fixed order and either returns
 * a filled binding or throws for the first id it cannot find. The root FrameLayout is stored
 * twice, as rootView and as surfaceLayout. Every method pairs an AppMethodBeat.i call with an o
 * call carrying the same number before it returns or throws.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.drarezo.sticker.emojicon.EmojiconTextView;
import com.drarezo.widget.McCheckBox;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

/**
 * Instances are only made by bind, since the constructor is private. All fields are final, so a
 * binding always points at the views found when bind ran.
 */
public final class PSessionSessionItemSurfaceViewBinding implements ViewBinding {
    /**
     * Returned by getRoot; this is the same object as surfaceLayout.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final McCheckBox checkbox;

    @NonNull
    public final LinearLayout checkboxWrapper;

    @NonNull
    public final RelativeLayout itemLayout;

    @NonNull
    public final TextView messageItemDate;

    @NonNull
    public final ImageView messageItemIcon;

    @NonNull
    public final AppCompatImageView messageItemMute;

    @NonNull
    public final EmojiconTextView messageItemSubtitle;

    @NonNull
    public final TextView messageItemTitle;

    @NonNull
    public final LinearLayout sessionContentLayout;

    /**
     * Held as a plain View, so bind performs no cast for it and a view of any type with this id is
     * accepted.
     */
    @NonNull
    public final View sessionHasNewMsg;

    @NonNull
    public final LinearLayout sessionRightLayout;

    /**
     * Not looked up by id: bind fills it by casting the root view itself.
     */
    @NonNull
    public final FrameLayout surfaceLayout;

    /**
     * Stores the references as given and does no null checks of its own, because bind has already
     * checked each argument before calling it.
     */
    private PSessionSessionItemSurfaceViewBinding(@NonNull FrameLayout rootView, @NonNull McCheckBox checkbox,
            @NonNull LinearLayout checkboxWrapper, @NonNull RelativeLayout itemLayout,
            @NonNull TextView messageItemDate, @NonNull ImageView messageItemIcon,
            @NonNull AppCompatImageView messageItemMute, @NonNull EmojiconTextView messageItemSubtitle,
            @NonNull TextView messageItemTitle, @NonNull LinearLayout sessionContentLayout,
            @NonNull View sessionHasNewMsg, @NonNull LinearLayout sessionRightLayout,
            @NonNull FrameLayout surfaceLayout) {
        this.rootView = rootView;
        this.checkbox = checkbox;
        this.checkboxWrapper = checkboxWrapper;
        this.itemLayout = itemLayout;
        this.messageItemDate = messageItemDate;
        this.messageItemIcon = messageItemIcon;
        this.messageItemMute = messageItemMute;
        this.messageItemSubtitle = messageItemSubtitle;
        this.messageItemTitle = messageItemTitle;
        this.sessionContentLayout = sessionContentLayout;
        this.sessionHasNewMsg = sessionHasNewMsg;
        this.sessionRightLayout = sessionRightLayout;
        this.surfaceLayout = surfaceLayout;
    }

    /**
     * Narrows the ViewBinding return type to FrameLayout, the type bind casts the root to.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Same as inflate(inflater, null, false). With no parent, the inflater applies no parent
     * layout params to the root and the root is left detached.
     */
    @NonNull
    public static PSessionSessionItemSurfaceViewBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(129121);
        PSessionSessionItemSurfaceViewBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(129121);
        return inflate;
    }

    @NonNull
    public static PSessionSessionItemSurfaceViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(129126);
        // The parent is passed to the inflater with attachToRoot false, so it only supplies layout
        // params for the root; adding the root is done separately below.
        View root = inflater.inflate(R.layout.p_session_session_item_surface_view, parent, false);
        // When this is true, parent must be non-null, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any attach, so if an id is missing, the exception is thrown with the
        // root already added to parent.
        PSessionSessionItemSurfaceViewBinding bind = bind(root);
        AppMethodBeat.o(129126);
        return bind;
    }

    @NonNull
    public static PSessionSessionItemSurfaceViewBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(129130);
        // Before each lookup, id is set to the id being tried, so a null findViewById result
        // leaves that id for the exception message. The nested ifs stop all later lookups at the
        // first missing view. findViewById also matches the root itself.
        int id = R.id.checkbox;
        McCheckBox checkbox = (McCheckBox) rootView.findViewById(R.id.checkbox);
        if (checkbox != null) {
            id = R.id.checkbox_wrapper;
            LinearLayout checkboxWrapper = (LinearLayout) rootView.findViewById(R.id.checkbox_wrapper);
            if (checkboxWrapper != null) {
                id = R.id.item_layout;
                RelativeLayout itemLayout = (RelativeLayout) rootView.findViewById(R.id.item_layout);
                if (itemLayout != null) {
                    id = R.id.message_item_date;
                    TextView messageItemDate = (TextView) rootView.findViewById(R.id.message_item_date);
                    if (messageItemDate != null) {
                        id = R.id.message_item_icon;
                        ImageView messageItemIcon = (ImageView) rootView.findViewById(
                                R.id.message_item_icon);
                        if (messageItemIcon != null) {
                            id = R.id.message_item_mute;
                            AppCompatImageView messageItemMute = (AppCompatImageView) rootView.findViewById(
                                    R.id.message_item_mute);
                            if (messageItemMute != null) {
                                id = R.id.message_item_subtitle;
                                EmojiconTextView messageItemSubtitle = (EmojiconTextView) rootView.findViewById(
                                        R.id.message_item_subtitle);
                                if (messageItemSubtitle != null) {
                                    id = R.id.message_item_title;
                                    TextView messageItemTitle = (TextView) rootView.findViewById(
                                            R.id.message_item_title);
                                    if (messageItemTitle != null) {
                                        id = R.id.session_content_layout;
                                        LinearLayout sessionContentLayout = (LinearLayout) rootView.findViewById(
                                                R.id.session_content_layout);
                                        if (sessionContentLayout != null) {
                                            id = R.id.session_has_new_msg;
                                            View sessionHasNewMsg = rootView.findViewById(
                                                    R.id.session_has_new_msg);
                                            if (sessionHasNewMsg != null) {
                                                id = R.id.session_right_layout;
                                                LinearLayout sessionRightLayout = (LinearLayout) rootView.findViewById(
                                                        R.id.session_right_layout);
                                                if (sessionRightLayout != null) {
                                                    // The root doubles as surfaceLayout. A root that is
                                                    // not a FrameLayout fails here with
                                                    // ClassCastException rather than the missing-view
                                                    // exception.
                                                    FrameLayout surfaceLayout = (FrameLayout) rootView;
                                                    PSessionSessionItemSurfaceViewBinding bind = new PSessionSessionItemSurfaceViewBinding(
                                                            (FrameLayout) rootView, checkbox, checkboxWrapper,
                                                            itemLayout, messageItemDate, messageItemIcon,
                                                            messageItemMute, messageItemSubtitle, messageItemTitle,
                                                            sessionContentLayout, sessionHasNewMsg,
                                                            sessionRightLayout, surfaceLayout);
                                                    AppMethodBeat.o(129130);
                                                    return bind;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Only the first missing view is reported, by its full resource name, for example "Missing
        // required view with ID: com.branoro.connect:id/checkbox".
        NullPointerException nullPointerException = new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(129130);
        throw nullPointerException;
    }
}
