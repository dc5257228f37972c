/*
 * Binds the view_chat_share_right layout, exposing date, head image, progress, read state and
 * state views, plus the root, as typed fields. inflate builds the root from the layout resource
 * and hands it to bind, or a caller passes bind an existing root. bind looks up five child views
 * by id in a fixed order and throws a NullPointerException that names the first one not found. The
 * root fills both rootView and viewChatImageRightLayout. Each method sits inside an
 * AppMethodBeat.i/o pair with one number, closed before both the return and the throw.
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

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewChatShareRightBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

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

    @NonNull
    public final RelativeLayout viewChatImageRightLayout;

    /**
     * Private, so instances come only from bind after every lookup has succeeded.
     */
    private ViewChatShareRightBinding(@NonNull RelativeLayout rootView,
                                      @NonNull TextView dateTime, @NonNull ImageView headImage,
                                      @NonNull ProgressBar messageProgress,
                                      @NonNull TextView messageReadState,
                                      @NonNull ImageView messageState,
                                      @NonNull RelativeLayout viewChatImageRightLayout) {
        this.rootView = rootView;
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
        AppMethodBeat.i(100782);
        // Read into a local so that o runs after the read and before the return.
        RelativeLayout root = rootView;
        AppMethodBeat.o(100782);
        return root;
    }

    @NonNull
    public static ViewChatShareRightBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(100773);
        // No parent and false: the root is not attached and takes no parent layout params.
        ViewChatShareRightBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(100773);
        return binding;
    }

    @NonNull
    public static ViewChatShareRightBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(100777);
        // Using parent with false only builds layout params, so the explicit addView below adds
        // the view at most once. Attaching needs a non-null parent.
        View root = inflater.inflate(R.layout.view_chat_share_right, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a missing id throws with the root already attached.
        ViewChatShareRightBinding binding = bind(root);
        AppMethodBeat.o(100777);
        return binding;
    }

    @NonNull
    public static ViewChatShareRightBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(100781);
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A failed lookup breaks out while id still holds the missing id. For example, if the
        // first three views are found but message_read_state is not, id stays
        // R.id.message_read_state and message_state is never searched.
        missingId: {
            id = R.id.date_time;
            TextView dateTime = rootView.findViewById(id);
            if (dateTime == null) {
                break missingId;
            }

            id = R.id.head_image;
            ImageView headImage = rootView.findViewById(id);
            if (headImage == null) {
                break missingId;
            }

            id = R.id.message_progress;
            ProgressBar messageProgress = rootView.findViewById(id);
            if (messageProgress == null) {
                break missingId;
            }

            id = R.id.message_read_state;
            TextView messageReadState = rootView.findViewById(id);
            if (messageReadState == null) {
                break missingId;
            }

            id = R.id.message_state;
            ImageView messageState = rootView.findViewById(id);
            if (messageState == null) {
                break missingId;
            }

            // This field is the root itself, not a looked-up child. The cast throws
            // ClassCastException if the root is not a RelativeLayout.
            RelativeLayout viewChatImageRightLayout = (RelativeLayout) rootView;

            ViewChatShareRightBinding binding =  new ViewChatShareRightBinding((RelativeLayout) rootView, dateTime,
                    headImage, messageProgress, messageReadState, messageState,
                    viewChatImageRightLayout);
            AppMethodBeat.o(100781);
            return binding;
        }
        // Reached only through a break. getResourceName gives the id's package:type/name form for
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // o is called before throwing, so the i/o pair also closes on failure.
        AppMethodBeat.o(100781);
        throw exception;
    }
}
