/*
 * Wraps a layout whose root is a single TextView. bind takes that root as the only view and does
 * no id lookup, so tvPopup and getRoot refer to the same TextView. Both inflate methods create
 * that view and pass it to bind.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewChatPopItemPopupListBinding implements ViewBinding {
    @NonNull
    private final TextView rootView;

    @NonNull
    public final TextView tvPopup;

    private ViewChatPopItemPopupListBinding(@NonNull TextView rootView, @NonNull TextView tvPopup) {
        this.rootView = rootView;
        this.tvPopup = tvPopup;
    }

    @Override
    @NonNull
    public TextView getRoot() {
        AppMethodBeat.i(130791);
        TextView root = this.rootView;
        AppMethodBeat.o(130791);
        return root;
    }

    @NonNull
    public static ViewChatPopItemPopupListBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(130788);
        ViewChatPopItemPopupListBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(130788);
        return binding;
    }

    @NonNull
    public static ViewChatPopItemPopupListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(130789);
        View root = inflater.inflate(R.layout.view_chat_pop_item_popup_list, parent, false);
        // attachToParent true needs a non-null parent, since addView is called on it. The view is
        // inflated unattached first, so parent only supplies layout params.
        if (attachToParent) {
            parent.addView(root);
        }
        ViewChatPopItemPopupListBinding binding = bind(root);
        AppMethodBeat.o(130789);
        return binding;
    }

    @NonNull
    public static ViewChatPopItemPopupListBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(130790);
        // This explicit check makes a null argument fail with the message "rootView" instead of
        // yielding a binding whose fields are null.
        if (rootView == null) {
            NullPointerException e = new NullPointerException("rootView");
            AppMethodBeat.o(130790);
            throw e;
        } else {
            // Any view other than a TextView throws ClassCastException here.
            TextView tvPopup = (TextView) rootView;
            ViewChatPopItemPopupListBinding binding = new ViewChatPopItemPopupListBinding((TextView) rootView, tvPopup);
            AppMethodBeat.o(130790);
            return binding;
        }
    }
}
