/*
 * Binds the view_chat_taskmng_left layout, exposing its date, head image and nick name views plus
 * the root as typed fields. inflate builds the root from the layout resource and passes it to
 * bind, which callers can also call on a root they hold. bind finds the three child views by id
 * and throws a NullPointerException naming the first id not found. The root fills both rootView
 * and viewChatImageRightLayout. Each method is wrapped in an AppMethodBeat.i/o pair with a shared
 * number, closed on both exit paths.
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

public final class ViewChatTaskmngLeftBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView dateTime;

    @NonNull
    public final ImageView headImage;

    @NonNull
    public final TextView nickName;

    @NonNull
    public final RelativeLayout viewChatImageRightLayout;

    /**
     * Private, so instances come only from bind once all three child views are found.
     */
    private ViewChatTaskmngLeftBinding(@NonNull RelativeLayout rootView,
                                       @NonNull TextView dateTime, @NonNull ImageView headImage,
                                       @NonNull TextView nickName,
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
        AppMethodBeat.i(97643);
        RelativeLayout root = rootView;
        AppMethodBeat.o(97643);
        return root;
    }

    @NonNull
    public static ViewChatTaskmngLeftBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(97620);
        // No parent and false: the root is left detached and gets no parent layout params.
        ViewChatTaskmngLeftBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(97620);
        return binding;
    }

    @NonNull
    public static ViewChatTaskmngLeftBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(97629);
        // parent with false is used only for layout params. The addView below attaches the view,
        // and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_chat_taskmng_left, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewChatTaskmngLeftBinding binding = bind(root);
        AppMethodBeat.o(97629);
        return binding;
    }

    @NonNull
    public static ViewChatTaskmngLeftBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(97638);
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Every failed lookup breaks out with id still holding the missing id. For example, if
        // date_time is missing, the lookups stop there and the message names date_time even when
        // the other views are absent too.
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

            id = R.id.nick_name;
            TextView nickName = rootView.findViewById(id);
            if (nickName == null) {
                break missingId;
            }

            // Not looked up, because this is the root itself. The cast throws ClassCastException
            // if the root is not a RelativeLayout.
            RelativeLayout viewChatImageRightLayout = (RelativeLayout) rootView;

            ViewChatTaskmngLeftBinding binding =  new ViewChatTaskmngLeftBinding((RelativeLayout) rootView, dateTime, headImage,
                    nickName, viewChatImageRightLayout);
            AppMethodBeat.o(97638);
            return binding;
        }
        // Reached only by a break. getResourceName turns the id into package:type/name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // o runs before the throw, so the i/o pair closes on failure too.
        AppMethodBeat.o(97638);
        throw exception;
    }
}
