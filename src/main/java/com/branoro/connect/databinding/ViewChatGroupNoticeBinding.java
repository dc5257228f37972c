package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

/**
 * @see R.layout#view_chat_group_notice
 * @see R.id
 */
public final class ViewChatGroupNoticeBinding implements ViewBinding {
    /**
     * layoutFrom refers to this same LinearLayout object.
     */
    @NonNull
    private final LinearLayout rootView;

    /**
     * 时间
     * @see com.branoro.connect.R.id#date_time
     */
    @NonNull
    public final TextView dateTime;

    /**
     * 布局，即根布局
     */
    @NonNull
    public final LinearLayout layoutFrom;

    /**
     * 文本
     * @see com.branoro.connect.R.id#text
     */
    @NonNull
    public final TextView text;

    /**
     * Only bind calls this, once date_time and text are both found.
     */
    private ViewChatGroupNoticeBinding(@NonNull LinearLayout rootView, @NonNull TextView dateTime,
            @NonNull LinearLayout layoutFrom, @NonNull TextView text) {
        this.rootView = rootView;
        this.dateTime = dateTime;
        this.layoutFrom = layoutFrom;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      // AppMethodBeat.i and AppMethodBeat.o carry the same number in each method here.
      AppMethodBeat.i(62668);
      LinearLayout linearLayout = rootView;
      AppMethodBeat.o(62668);
      return linearLayout;
    }

    /**
     * Inflates the {@code R.layout.view_chat_group_notice} view hierarchy without a parent.
     *
     * This method is shorthand for calling {@link #inflate(LayoutInflater, ViewGroup, boolean)} with
     * {@code parent=null} and {@code attachToParent=false}.
     *
     * @param inflater The LayoutInflater object that can be used to inflate the view.
     * @return A new binding for the inflated view.
     * @see ViewChatGroupNoticeBinding#inflate(LayoutInflater, ViewGroup, boolean)
     */
    @NonNull
    public static ViewChatGroupNoticeBinding inflate(@NonNull LayoutInflater inflater) {
      AppMethodBeat.i(62657);
      ViewChatGroupNoticeBinding viewChatGroupNoticeBinding = inflate(inflater, null, false);
      AppMethodBeat.o(62657);
      return viewChatGroupNoticeBinding;
    }

    /**
     * Inflates the {@code R.layout.view_chat_group_notice} view hierarchy into the specified {@code parent}. To
     * inflate the view hierarchy without a parent, use
     * {@link #inflate(LayoutInflater)}.
     *
     * @param inflater The LayoutInflater object that can be used to inflate the view.
     * @param parent Optional view to be the parent of the generated hierarchy.
     * @param attachToParent Whether this hierarchy should be attached to the parent.
     * @return A new binding for the inflated view.
     * @see ViewChatGroupNoticeBinding#inflate(LayoutInflater)
     */
    @NonNull
    public static ViewChatGroupNoticeBinding inflate(@NonNull LayoutInflater inflater,
                                                     @Nullable ViewGroup parent,
                                                     boolean attachToParent) {
        AppMethodBeat.i(62660);
        // Passing false takes layout params from parent without attaching. The addView below
        // attaches when requested.
        View root = inflater.inflate(R.layout.view_chat_group_notice, parent, false);
        // If attachToParent is true and parent is null, addView throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        ViewChatGroupNoticeBinding viewChatGroupNoticeBinding = ViewChatGroupNoticeBinding.bind(root);
        AppMethodBeat.o(62660);
        return viewChatGroupNoticeBinding;
    }

    @NonNull
    public static ViewChatGroupNoticeBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(62665);
        // id holds the view being looked up, for the error message when it is missing.
        int id;
        // Lookups run in the order date_time, then text. A null from either breaks out, and id
        // names that view.
        missingId: {
            id = R.id.date_time;
            TextView dateTime = rootView.findViewById(R.id.date_time);
            if (dateTime == null) {
                break missingId;
            }

            // The root cast sits between the lookups. A root of another type throws
            // ClassCastException before text is checked.
            LinearLayout layoutFrom = (LinearLayout) rootView;

            id = R.id.text;
            TextView text = rootView.findViewById(R.id.text);
            if (text == null) {
                break missingId;
            }

            ViewChatGroupNoticeBinding viewChatGroupNoticeBinding = new ViewChatGroupNoticeBinding((LinearLayout) rootView, dateTime, layoutFrom, text);
            AppMethodBeat.o(62665);
            return viewChatGroupNoticeBinding;
        }
        // getResourceName gives the readable id name used in the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The exit mark comes before the throw so it still pairs with the entry mark.
        AppMethodBeat.o(62665);
        throw nullPointerException;
    }
}
