/*
 * Binds the view_chat_reply_layout layout, whose root LinearLayout is its only bound view, so
 * rootView and chatReplyLayout hold the same object. inflate builds the root and passes it to
 * bind, which only null-checks and casts it, so no child lookup can fail. Each method is wrapped
 * in an AppMethodBeat.i/o pair that shares one number.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewChatReplyLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final LinearLayout chatReplyLayout;

    private ViewChatReplyLayoutBinding(@NonNull LinearLayout rootView,
                                       @NonNull LinearLayout chatReplyLayout) {
        this.rootView = rootView;
        this.chatReplyLayout = chatReplyLayout;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        AppMethodBeat.i(95477);
        LinearLayout root = rootView;
        AppMethodBeat.o(95477);
        return root;
    }

    @NonNull
    public static ViewChatReplyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(95466);
        // Uses no parent and false, so the root is neither attached nor given parent layout
        // params.
        ViewChatReplyLayoutBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(95466);
        return binding;
    }

    @NonNull
    public static ViewChatReplyLayoutBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(95470);
        // Builds layout params from parent without attaching. The addView below attaches only when
        // asked, and that step relies on a non-null parent.
        View root = inflater.inflate(R.layout.view_chat_reply_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewChatReplyLayoutBinding binding = bind(root);
        AppMethodBeat.o(95470);
        return binding;
    }

    @NonNull
    public static ViewChatReplyLayoutBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(95473);
        // @NonNull is not enforced at run time, so a null root is rejected here explicitly. o runs
        // before the throw so the pair stays balanced.
        if (rootView == null) {
            NullPointerException exception =  new NullPointerException("rootView");
            AppMethodBeat.o(95473);
            throw exception;
        }

        // The cast throws ClassCastException if the layout's root is not a LinearLayout.
        LinearLayout chatReplyLayout = (LinearLayout) rootView;

        ViewChatReplyLayoutBinding binding = new ViewChatReplyLayoutBinding((LinearLayout) rootView, chatReplyLayout);
        AppMethodBeat.o(95473);
        return binding;
    }
}
