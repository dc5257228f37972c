/*
 * Holds typed references to the views of the item_session_content layout, so callers can reach the
 * date, icon, mute, state, subtitle, times, title and new-message views without their own lookups.
 * An instance comes either from inflate, which builds the view tree from the layout and hands its
 * root to bind, or from bind on a root the caller already has. bind looks up each required child
 * in a fixed order and either returns a fully filled binding or throws naming the first absent id.
 * Every method calls AppMethodBeat.i and AppMethodBeat.o with the same number, and o runs before
 * each return or throw.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.connect.R;
import com.branoro.widget.RoundNumber;

/**
 * Instances come only from bind, since the constructor is private, and all fields are final, so a
 * binding keeps pointing at the views found when bind ran.
 */
public final class ItemSessionContentBinding implements ViewBinding {
    /**
     * Root of the bound tree, returned by getRoot; bind passes the same object for itemContent, so
     * the two fields refer to one view.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final View div;

    /**
     * Not looked up by id: bind casts the root itself into this field.
     */
    @NonNull
    public final ConstraintLayout itemContent;

    @NonNull
    public final TextView messageItemDate;

    @NonNull
    public final ImageView messageItemIcon;

    @NonNull
    public final AppCompatImageView messageItemMute;

    @NonNull
    public final FrameLayout messageItemState;

    @NonNull
    public final TextView messageItemSubtitle;

    @NonNull
    public final RoundNumber messageItemTimes;

    @NonNull
    public final TextView messageItemTitle;

    @NonNull
    public final FrameLayout messageItemTitleFrame;

    @NonNull
    public final View sessionHasNewMsg;

    /**
     * Only stores the references; the check that every view exists happens in bind before this is
     * called.
     */
    private ItemSessionContentBinding(@NonNull ConstraintLayout rootView,
            @NonNull View div,
            @NonNull ConstraintLayout itemContent,
            @NonNull TextView messageItemDate,
            @NonNull ImageView messageItemIcon,
            @NonNull AppCompatImageView messageItemMute,
            @NonNull FrameLayout messageItemState,
            @NonNull TextView messageItemSubtitle,
            @NonNull RoundNumber messageItemTimes,
            @NonNull TextView messageItemTitle,
            @NonNull FrameLayout messageItemTitleFrame,
            @NonNull View sessionHasNewMsg) {
        this.rootView = rootView;
        this.div = div;
        this.itemContent = itemContent;
        this.messageItemDate = messageItemDate;
        this.messageItemIcon = messageItemIcon;
        this.messageItemMute = messageItemMute;
        this.messageItemState = messageItemState;
        this.messageItemSubtitle = messageItemSubtitle;
        this.messageItemTimes = messageItemTimes;
        this.messageItemTitle = messageItemTitle;
        this.messageItemTitleFrame = messageItemTitleFrame;
        this.sessionHasNewMsg = sessionHasNewMsg;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // The root is copied into a local so that AppMethodBeat.o can run before the value is
        // returned.
        AppMethodBeat.i(115221);
        ConstraintLayout constraintLayout = rootView;
        AppMethodBeat.o(115221);
        return constraintLayout;
    }

    @NonNull
    public static ItemSessionContentBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(115218);
        // With a null parent and no attachment, no layout params come from a parent and the
        // returned root is left for the caller to place.
        ItemSessionContentBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(115218);
        return inflate;
    }

    @NonNull
    public static ItemSessionContentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(115219);
        // attachToRoot is always false here, so the inflater uses parent only to build layout
        // params, and attaching is done explicitly below; when attachToParent is true, parent must
        // be non-null or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.item_session_content, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind checks the freshly inflated tree, so a layout lacking any required id makes inflate
        // throw as well.
        ItemSessionContentBinding bind = bind(root);
        AppMethodBeat.o(115219);
        return bind;
    }

    @NonNull
    public static ItemSessionContentBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(115220);
        int id;
        // Labeled block used as a forward jump: each failed lookup stores its id and breaks out to
        // the error path, so only the first missing id in this order is reported; if both
        // message_item_date and message_item_title are absent, the message names message_item_date
        // because it is checked first.
        missingId: {
            // findViewById searches the root and its descendants and returns the first match, so a
            // duplicated id resolves to a single view.
            View div = rootView.findViewById(R.id.div);
            if (div != null) {
                // Casts rather than searches: a root that is not a ConstraintLayout throws
                // ClassCastException here, before the remaining lookups.
                ConstraintLayout itemContent = (ConstraintLayout) rootView;
                TextView messageItemDate = rootView.findViewById(R.id.message_item_date);
                if (messageItemDate != null) {
                    ImageView messageItemIcon = rootView.findViewById(R.id.message_item_icon);
                    if (messageItemIcon != null) {
                        AppCompatImageView messageItemMute = rootView.findViewById(R.id.message_item_mute);
                        if (messageItemMute != null) {
                            FrameLayout messageItemState = rootView.findViewById(R.id.message_item_state);
                            if (messageItemState != null) {
                                TextView messageItemSubtitle = rootView.findViewById(R.id.message_item_subtitle);
                                if (messageItemSubtitle != null) {
                                    RoundNumber messageItemTimes = rootView.findViewById(R.id.message_item_times);
                                    if (messageItemTimes != null) {
                                        TextView messageItemTitle = rootView.findViewById(R.id.message_item_title);
                                        if (messageItemTitle != null) {
                                            FrameLayout messageItemTitleFrame = rootView.findViewById(R.id.message_item_title_frame);
                                            if (messageItemTitleFrame != null) {
                                                View sessionHasNewMsg = rootView.findViewById(R.id.session_has_new_msg);
                                                if (sessionHasNewMsg != null) {
                                                    // Reached only when all nine lookups succeeded;
                                                    // rootView is passed twice, as the private root and
                                                    // as itemContent.
                                                    ItemSessionContentBinding itemSessionContentBinding = new ItemSessionContentBinding((ConstraintLayout) rootView, div, itemContent, messageItemDate, messageItemIcon, messageItemMute, messageItemState, messageItemSubtitle, messageItemTimes, messageItemTitle, messageItemTitleFrame, sessionHasNewMsg);
                                                    AppMethodBeat.o(115220);
                                                    return itemSessionContentBinding;
                                                }
                                                id = R.id.session_has_new_msg;
                                                break missingId;
                                            }
                                            id = R.id.message_item_title_frame;
                                            break missingId;
                                        }
                                        id = R.id.message_item_title;
                                        break missingId;
                                    }
                                    id = R.id.message_item_times;
                                    break missingId;
                                }
                                id = R.id.message_item_subtitle;
                                break missingId;
                            }
                            id = R.id.message_item_state;
                            break missingId;
                        }
                        id = R.id.message_item_mute;
                        break missingId;
                    }
                    id = R.id.message_item_icon;
                    break missingId;
                }
                id = R.id.message_item_date;
                break missingId;
            }
            id = R.id.div;
        }
        // Turns the numeric id into its full resource name for the message; the local may share
        // the label's name because Java keeps labels in a separate namespace.
        String missingId = rootView.getResources().getResourceName(id);
        // Throwing instead of returning null means callers of bind and inflate never receive a
        // partly filled binding.
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(115220);
        throw nullPointerException;
    }
}
