/*
 * Binds the view_chat_share_left layout, exposing its date, head image and nick name views plus
 * the root as typed fields. inflate builds the root from the layout resource and passes it to
 * bind; callers holding a root can call bind directly. bind finds the three child views by id and
 * throws a NullPointerException that names the first missing id. Each method is bracketed by an
 * AppMethodBeat.i/o pair with a shared number, closed on both exit paths.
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

public final class ViewChatShareLeftBinding implements ViewBinding {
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
     * Private, so every instance comes from bind once all three lookups have succeeded.
     */
    private ViewChatShareLeftBinding(@NonNull RelativeLayout rootView,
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
        AppMethodBeat.i(107963);
        RelativeLayout root = rootView;
        AppMethodBeat.o(107963);
        return root;
    }

    @NonNull
    public static ViewChatShareLeftBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(107955);
        // No parent and false: the root stays detached and gets no parent layout params.
        ViewChatShareLeftBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(107955);
        return binding;
    }

    @NonNull
    public static ViewChatShareLeftBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(107958);
        // Passing parent with false only builds layout params. The addView below does the
        // attaching, and it needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.view_chat_share_left, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewChatShareLeftBinding binding = bind(root);
        AppMethodBeat.o(107958);
        return binding;
    }

    @NonNull
    public static ViewChatShareLeftBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(107961);
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // Each failed lookup breaks out with id still set to the missing view. For example, if
        // date_time and head_image are found but nick_name is not, the message names nick_name.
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

            // Not looked up: this field is the root itself, so it and rootView are one object. The
            // cast throws ClassCastException if the root is not a RelativeLayout.
            RelativeLayout viewChatImageRightLayout = (RelativeLayout) rootView;

            ViewChatShareLeftBinding binding =  new ViewChatShareLeftBinding((RelativeLayout) rootView, dateTime, headImage,
                    nickName, viewChatImageRightLayout);
            AppMethodBeat.o(107961);
            return binding;
        }
        // Reached only by a break. getResourceName turns the id into package:type/name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // Closing o before the throw keeps the i/o pair balanced on failure.
        AppMethodBeat.o(107961);
        throw exception;
    }
}
