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
 * @see R.layout#view_chat_file_online
 * @see R.id
 */
public final class ViewChatFileOnlineBinding implements ViewBinding {
    /**
     * layoutFrom holds this same LinearLayout object, so getRoot and layoutFrom always return one
     * view.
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
     * Only bind calls this, once both date_time and text have been found.
     */
    private ViewChatFileOnlineBinding(@NonNull LinearLayout rootView, @NonNull TextView dateTime,
            @NonNull LinearLayout layoutFrom, @NonNull TextView text) {
        this.rootView = rootView;
        this.dateTime = dateTime;
        this.layoutFrom = layoutFrom;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      // Each AppMethodBeat.o in this class uses the same number as its matching AppMethodBeat.i.
      AppMethodBeat.i(114997);
      LinearLayout linearLayout = rootView;
      AppMethodBeat.o(114997);
      return linearLayout;
    }

    /**
     * Inflates the {@code R.layout.view_chat_file_online} view hierarchy without a parent.
     *
     * This method is shorthand for calling {@link #inflate(LayoutInflater, ViewGroup, boolean)} with
     * {@code parent=null} and {@code attachToParent=false}.
     *
     * @param inflater The LayoutInflater object that can be used to inflate the view.
     * @return A new binding for the inflated view.
     * @see ViewChatFileOnlineBinding#inflate(LayoutInflater, ViewGroup, boolean)
     */
    @NonNull
    public static ViewChatFileOnlineBinding inflate(@NonNull LayoutInflater inflater) {
      AppMethodBeat.i(114994);
      ViewChatFileOnlineBinding viewChatFileOnlineBinding = inflate(inflater, null, false);
      AppMethodBeat.o(114994);
      return viewChatFileOnlineBinding;
    }

    /**
     * Inflates the {@code R.layout.view_chat_file_online} view hierarchy into the specified {@code parent}. To
     * inflate the view hierarchy without a parent, use
     * {@link #inflate(LayoutInflater)}.
     *
     * @param inflater The LayoutInflater object that can be used to inflate the view.
     * @param parent Optional view to be the parent of the generated hierarchy.
     * @param attachToParent Whether this hierarchy should be attached to the parent.
     * @return A new binding for the inflated view.
     * @see ViewChatFileOnlineBinding#inflate(LayoutInflater)
     */
    @NonNull
    public static ViewChatFileOnlineBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        AppMethodBeat.i(114995);
        // Passing false still takes layout params from parent. Attaching is done separately below,
        // so bind gets the inflated root itself.
        View root = inflater.inflate(R.layout.view_chat_file_online, parent, false);
        // Passing attachToParent true with a null parent throws a NullPointerException here.
        if (attachToParent) {
            parent.addView(root);
        }
        ViewChatFileOnlineBinding viewChatFileOnlineBinding = ViewChatFileOnlineBinding.bind(root);
        AppMethodBeat.o(114995);
        return viewChatFileOnlineBinding;
    }

    @NonNull
    public static ViewChatFileOnlineBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(114996);
        // id holds the view being looked up, for the error message when it is missing.
        int id;
        // Lookups run in the order date_time, then text. The first one missing ends the block, and
        // id names it in the exception.
        missingId: {
            id = R.id.date_time;
            TextView dateTime = rootView.findViewById(R.id.date_time);
            if (dateTime == null) {
                break missingId;
            }

            // The cast sits between the two lookups. A root that is not a LinearLayout throws
            // ClassCastException before text is searched for.
            LinearLayout layoutFrom = (LinearLayout) rootView;

            id = R.id.text;
            TextView text = rootView.findViewById(R.id.text);
            if (text == null) {
                break missingId;
            }

            ViewChatFileOnlineBinding viewChatFileOnlineBinding = new ViewChatFileOnlineBinding((LinearLayout) rootView, dateTime, layoutFrom, text);
            AppMethodBeat.o(114996);
            return viewChatFileOnlineBinding;
        }
        // getResourceName resolves the id to its readable name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The exit mark is recorded before throwing so it pairs with the entry mark.
        AppMethodBeat.o(114996);
        throw nullPointerException;
    }
}
