/*
 * Binds the inflated view_chat_location_right layout, whose root is a RelativeLayout, to typed
 * fields for its image, date, avatar, progress bar and two state views. Callers either inflate
 * through one of the two inflate methods, which both end in bind, or pass an already inflated root
 * straight to bind. bind looks up each child by id and throws a NullPointerException that names
 * the first absent id. After it is built, the binding only holds these references and does no
 * further lookups.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarezo.session.widget.LoadingImageView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewChatLocationRightBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LoadingImageView chatImage;

    @NonNull
    public final TextView dateTime;

    @NonNull
    public final ImageView headImage;

    @NonNull
    public final ProgressBar messageProgress;

    @NonNull
    public final TextView messageReadState;

    @NonNull
    public final ImageView messageState;

    /**
     * Not a child view: bind assigns the root itself here, so this field and getRoot return the
     * same RelativeLayout.
     */
    @NonNull
    public final RelativeLayout viewChatImageRightLayout;

    private ViewChatLocationRightBinding(@NonNull RelativeLayout rootView,
            @NonNull LoadingImageView chatImage, @NonNull TextView dateTime,
            @NonNull ImageView headImage, @NonNull ProgressBar messageProgress,
            @NonNull TextView messageReadState, @NonNull ImageView messageState,
            @NonNull RelativeLayout viewChatImageRightLayout) {
        this.rootView = rootView;
        this.chatImage = chatImage;
        this.dateTime = dateTime;
        this.headImage = headImage;
        this.messageProgress = messageProgress;
        this.messageReadState = messageReadState;
        this.messageState = messageState;
        this.viewChatImageRightLayout = viewChatImageRightLayout;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        AppMethodBeat.i(40907);
        RelativeLayout root = this.rootView;
        AppMethodBeat.o(40907);
        return root;
    }

    @NonNull
    public static ViewChatLocationRightBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(40903);
        // Passes a null parent and false, so the returned root is detached and the caller must add
        // it to a hierarchy itself.
        ViewChatLocationRightBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(40903);
        return binding;
    }

    @NonNull
    public static ViewChatLocationRightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(40905);
        // Inflates with attachToRoot false even when attaching, so parent only supplies layout
        // params here and the view is added by the explicit addView below. When attachToParent is
        // true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.view_chat_location_right, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewChatLocationRightBinding binding = bind(root);
        AppMethodBeat.o(40905);
        return binding;
    }

    @NonNull
    public static ViewChatLocationRightBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(40906);
        // id always holds the id of the latest lookup, so a failed check leaves the right id for
        // the message below. For example, if head_image is absent, id is R.id.head_image when the
        // nesting exits.
        int id = R.id.chat_image;
        LoadingImageView chatImage = (LoadingImageView) rootView.findViewById(id);
        if (chatImage != null) {
            id = R.id.date_time;
            TextView dateTime = (TextView) rootView.findViewById(id);
            if (dateTime != null) {
                id = R.id.head_image;
                ImageView headImage = (ImageView) rootView.findViewById(id);
                if (headImage != null) {
                    id = R.id.message_progress;
                    ProgressBar messageProgress = (ProgressBar) rootView.findViewById(id);
                    if (messageProgress != null) {
                        id = R.id.message_read_state;
                        TextView messageReadState = (TextView) rootView.findViewById(id);
                        if (messageReadState != null) {
                            id = R.id.message_state;
                            ImageView messageState = (ImageView) rootView.findViewById(id);
                            if (messageState != null) {
                                // This cast throws ClassCastException if the root is not a
                                // RelativeLayout, for example when bind is given a child view
                                // instead of the inflated root.
                                RelativeLayout viewChatImageRightLayout = (RelativeLayout) rootView;

                                ViewChatLocationRightBinding binding = new ViewChatLocationRightBinding((RelativeLayout) rootView, chatImage, dateTime, headImage, messageProgress, messageReadState, messageState, viewChatImageRightLayout);
                                AppMethodBeat.o(40906);
                                return binding;
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns the numeric id into its
        // full resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(40906);
        throw e;
    }
}
