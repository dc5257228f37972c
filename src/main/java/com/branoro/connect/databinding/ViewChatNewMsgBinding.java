/*
 * Binds the view_chat_new_msg layout, which is inflated straight into a caller-supplied parent
 * rather than under a root of its own. inflate adds the layout's views to parent and then binds
 * against parent. The binding's root is therefore that parent, and both fields are found anywhere
 * beneath it. bind can also be called directly on a parent that already holds these views.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewChatNewMsgBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final LinearLayout chatNewMsgLayout;

    @NonNull
    public final TextView chatNewMsgTv;

    private ViewChatNewMsgBinding(@NonNull View rootView, @NonNull LinearLayout chatNewMsgLayout,
            @NonNull TextView chatNewMsgTv) {
        this.rootView = rootView;
        this.chatNewMsgLayout = chatNewMsgLayout;
        this.chatNewMsgTv = chatNewMsgTv;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewChatNewMsgBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
        AppMethodBeat.i(123903);
        // Checked at run time despite the annotation: with no parent there is nothing to inflate
        // into, so a null parent fails at once with the message "parent".
        if (parent == null) {
            NullPointerException e = new NullPointerException("parent");
            AppMethodBeat.o(123903);
            throw e;
        } else {
            // The two-argument inflate attaches the inflated views to parent, which is why bind is
            // then handed parent rather than a returned view.
            inflater.inflate(R.layout.view_chat_new_msg, parent);
            ViewChatNewMsgBinding binding = bind(parent);
            AppMethodBeat.o(123903);
            return binding;
        }
    }

    @NonNull
    public static ViewChatNewMsgBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(123905);
        // id tracks the current lookup, so the thrown message names whichever of the two views is
        // found absent first.
        int id = R.id.chat_new_msg_layout;
        LinearLayout chatNewMsgLayout = (LinearLayout) rootView.findViewById(id);
        if (chatNewMsgLayout != null) {
            id = R.id.chat_new_msg_tv;
            TextView chatNewMsgTv = (TextView) rootView.findViewById(id);
            if (chatNewMsgTv != null) {
                ViewChatNewMsgBinding binding = new ViewChatNewMsgBinding(rootView, chatNewMsgLayout, chatNewMsgTv);
                AppMethodBeat.o(123905);
                return binding;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(123905);
        throw e;
    }
}
