/*
 * Binds the p_session_v5_item_surface_view layout: a FrameLayout root and thirteen views found by
 * id. These include two ConstraintLayout helpers, a Barrier and a Guideline, which are kept as
 * fields like ordinary views. inflate builds the tree, optionally attaches it, then calls bind.
 * bind looks up every id in a fixed order and throws for the first one missing. The root
 * FrameLayout is exposed both through getRoot and as surfaceLayout. Each method opens with
 * AppMethodBeat.i and closes with o, using the same number on both the return path and the throw
 * path.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.drarezo.sticker.emojicon.EmojiconTextView;
import com.drarezo.widget.McCheckBox;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

/**
 * Fields are final and set once in the private constructor, so a binding keeps referring to the
 * views found when bind ran.
 */
public final class PSessionV5ItemSurfaceViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    /**
     * Barrier and Guideline are ConstraintLayout helper views, but they still have to be present
     * under these ids or bind throws.
     */
    @NonNull
    public final Barrier barrier;

    @NonNull
    public final McCheckBox checkbox;

    @NonNull
    public final LinearLayout checkboxWrapper;

    @NonNull
    public final Guideline guideline;

    /**
     * Typed as ConstraintLayout here, while the session item binding above types the same id as a
     * RelativeLayout. The cast in bind fails if this layout gives the id another view type.
     */
    @NonNull
    public final ConstraintLayout itemLayout;

    @NonNull
    public final AppCompatImageView itemTitleIcon;

    @NonNull
    public final TextView messageItemDate;

    @NonNull
    public final ImageView messageItemIcon;

    @NonNull
    public final RelativeLayout messageItemIconRl;

    @NonNull
    public final AppCompatImageView messageItemMute;

    @NonNull
    public final EmojiconTextView messageItemSubtitle;

    @NonNull
    public final TextView messageItemTitle;

    @NonNull
    public final ImageView messageLinkAppImg;

    /**
     * Same object as rootView; bind sets it by casting the root rather than by an id lookup.
     */
    @NonNull
    public final FrameLayout surfaceLayout;

    /**
     * bind has already null-checked each argument, so the constructor only stores them.
     */
    private PSessionV5ItemSurfaceViewBinding(@NonNull FrameLayout rootView, @NonNull Barrier barrier,
            @NonNull McCheckBox checkbox, @NonNull LinearLayout checkboxWrapper, @NonNull Guideline guideline,
            @NonNull ConstraintLayout itemLayout, @NonNull AppCompatImageView itemTitleIcon,
            @NonNull TextView messageItemDate, @NonNull ImageView messageItemIcon,
            @NonNull RelativeLayout messageItemIconRl, @NonNull AppCompatImageView messageItemMute,
            @NonNull EmojiconTextView messageItemSubtitle, @NonNull TextView messageItemTitle,
            @NonNull ImageView messageLinkAppImg, @NonNull FrameLayout surfaceLayout) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.checkbox = checkbox;
        this.checkboxWrapper = checkboxWrapper;
        this.guideline = guideline;
        this.itemLayout = itemLayout;
        this.itemTitleIcon = itemTitleIcon;
        this.messageItemDate = messageItemDate;
        this.messageItemIcon = messageItemIcon;
        this.messageItemIconRl = messageItemIconRl;
        this.messageItemMute = messageItemMute;
        this.messageItemSubtitle = messageItemSubtitle;
        this.messageItemTitle = messageItemTitle;
        this.messageLinkAppImg = messageLinkAppImg;
        this.surfaceLayout = surfaceLayout;
    }

    /**
     * Covariant override of ViewBinding.getRoot, so callers get a FrameLayout without a cast.
     */
    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PSessionV5ItemSurfaceViewBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(56358);
        // Delegates with no parent and no attach, so the inflater does not apply parent layout
        // params to the root.
        PSessionV5ItemSurfaceViewBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(56358);
        return inflate;
    }

    @NonNull
    public static PSessionV5ItemSurfaceViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(56361);
        // Inflating against the parent with attachToRoot false lets the parent create matching
        // layout params, while the actual add is left to the check below.
        View root = inflater.inflate(R.layout.p_session_v5_item_surface_view, parent, false);
        // Requires a non-null parent when true, because addView is called on it directly.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after the optional attach, so if an id is missing, the exception is thrown
        // with the view already in parent.
        PSessionV5ItemSurfaceViewBinding bind = bind(root);
        AppMethodBeat.o(56361);
        return bind;
    }

    @NonNull
    public static PSessionV5ItemSurfaceViewBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(56366);
        // id always holds the id of the lookup being tried. For example, once barrier through
        // itemLayout are found, id becomes R.id.item_title_icon. If that lookup returns null, the
        // message names item_title_icon and none of the remaining seven lookups run.
        int id = R.id.barrier;
        Barrier barrier = (Barrier) rootView.findViewById(R.id.barrier);
        if (barrier != null) {
            id = R.id.checkbox;
            McCheckBox checkbox = (McCheckBox) rootView.findViewById(R.id.checkbox);
            if (checkbox != null) {
                id = R.id.checkbox_wrapper;
                LinearLayout checkboxWrapper = (LinearLayout) rootView.findViewById(R.id.checkbox_wrapper);
                if (checkboxWrapper != null) {
                    id = R.id.guideline;
                    Guideline guideline = (Guideline) rootView.findViewById(R.id.guideline);
                    if (guideline != null) {
                        id = R.id.item_layout;
                        ConstraintLayout itemLayout = (ConstraintLayout) rootView.findViewById(
                                R.id.item_layout);
                        if (itemLayout != null) {
                            id = R.id.item_title_icon;
                            AppCompatImageView itemTitleIcon = (AppCompatImageView) rootView.findViewById(
                                    R.id.item_title_icon);
                            if (itemTitleIcon != null) {
                                id = R.id.message_item_date;
                                TextView messageItemDate = (TextView) rootView.findViewById(
                                        R.id.message_item_date);
                                if (messageItemDate != null) {
                                    id = R.id.message_item_icon;
                                    ImageView messageItemIcon = (ImageView) rootView.findViewById(
                                            R.id.message_item_icon);
                                    if (messageItemIcon != null) {
                                        id = R.id.message_item_icon_rl;
                                        RelativeLayout messageItemIconRl = (RelativeLayout) rootView.findViewById(
                                                R.id.message_item_icon_rl);
                                        if (messageItemIconRl != null) {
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
                                                        id = R.id.message_link_app_img;
                                                        ImageView messageLinkAppImg = (ImageView) rootView.findViewById(
                                                                R.id.message_link_app_img);
                                                        if (messageLinkAppImg != null) {
                                                            // Cast of the root, reached only after all thirteen
                                                            // lookups succeed. A root that is not a FrameLayout
                                                            // throws ClassCastException here, not the
                                                            // missing-view exception.
                                                            FrameLayout surfaceLayout = (FrameLayout) rootView;
                                                            PSessionV5ItemSurfaceViewBinding bind = new PSessionV5ItemSurfaceViewBinding(
                                                                    (FrameLayout) rootView, barrier, checkbox,
                                                                    checkboxWrapper, guideline, itemLayout,
                                                                    itemTitleIcon, messageItemDate, messageItemIcon,
                                                                    messageItemIconRl, messageItemMute, messageItemSubtitle,
                                                                    messageItemTitle, messageLinkAppImg, surfaceLayout);
                                                            AppMethodBeat.o(56366);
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
            }
        }
        // The message carries the full resource name, for example "Missing required view with ID:
        // com.branoro.connect:id/guideline".
        NullPointerException nullPointerException = new NullPointerException(
                "Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
        AppMethodBeat.o(56366);
        throw nullPointerException;
    }
}
