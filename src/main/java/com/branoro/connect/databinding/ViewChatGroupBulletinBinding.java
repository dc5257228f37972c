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
 * @see R.layout#view_chat_group_bulletin
 * @see R.id
 */
public final class ViewChatGroupBulletinBinding implements ViewBinding {
    /**
     * The root is a LinearLayout. bind casts to it only after all four child lookups succeed.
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
     * 来源
     * @see com.branoro.connect.R.id#from
     */
    @NonNull
    public final TextView from;

    /**
     * 阅读状态
     * @see com.branoro.connect.R.id#message_read_state
     */
    @NonNull
    public final TextView messageReadState;

    /**
     * 内容
     * @see com.branoro.connect.R.id#text
     */
    @NonNull
    public final TextView text;

    /**
     * Only bind calls this, once all four text views are found, so none of the fields is null.
     */
    private ViewChatGroupBulletinBinding(@NonNull LinearLayout rootView, @NonNull TextView dateTime,
            @NonNull TextView from, @NonNull TextView messageReadState, @NonNull TextView text) {
        this.rootView = rootView;
        this.dateTime = dateTime;
        this.from = from;
        this.messageReadState = messageReadState;
        this.text = text;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
      // Each method in this class passes the same number to AppMethodBeat.i and AppMethodBeat.o.
      AppMethodBeat.i(86378);
      LinearLayout linearLayout = rootView;
      AppMethodBeat.o(86378);
      return linearLayout;
    }

    /**
     * Inflates the {@code R.layout.view_chat_group_bulletin} view hierarchy without a parent.
     *
     * This method is shorthand for calling {@link #inflate(LayoutInflater, ViewGroup, boolean)} with
     * {@code parent=null} and {@code attachToParent=false}.
     *
     * @param inflater The LayoutInflater object that can be used to inflate the view.
     * @return A new binding for the inflated view.
     * @see ViewChatGroupBulletinBinding#inflate(LayoutInflater, ViewGroup, boolean)
     */
    @NonNull
    public static ViewChatGroupBulletinBinding inflate(@NonNull LayoutInflater inflater) {
      AppMethodBeat.i(86374);
      ViewChatGroupBulletinBinding viewChatGroupBulletinBinding = inflate(inflater, null, false);
      AppMethodBeat.o(86374);
      return viewChatGroupBulletinBinding;
    }

    /**
     * Inflates the {@code R.layout.view_chat_group_bulletin} view hierarchy into the specified {@code parent}. To
     * inflate the view hierarchy without a parent, use
     * {@link #inflate(LayoutInflater)}.
     *
     * @param inflater The LayoutInflater object that can be used to inflate the view.
     * @param parent Optional view to be the parent of the generated hierarchy.
     * @param attachToParent Whether this hierarchy should be attached to the parent.
     * @return A new binding for the inflated view.
     * @see ViewChatGroupBulletinBinding#inflate(LayoutInflater)
     */
    @NonNull
    public static ViewChatGroupBulletinBinding inflate(@NonNull LayoutInflater inflater,
                                                       @Nullable ViewGroup parent,
                                                       boolean attachToParent) {
        AppMethodBeat.i(86375);
        // Inflating with false keeps the layout params from parent. Attachment happens only
        // through the explicit addView below.
        View root = inflater.inflate(R.layout.view_chat_group_bulletin, parent, false);
        // attachToParent true requires a non-null parent, or addView throws a
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        ViewChatGroupBulletinBinding viewChatGroupBulletinBinding = ViewChatGroupBulletinBinding.bind(root);
        AppMethodBeat.o(86375);
        return viewChatGroupBulletinBinding;
    }

    @NonNull
    public static ViewChatGroupBulletinBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(86376);
        // id holds the view being looked up, for the error message when it is missing.
        int id;
        // Lookups run in the order date_time, from, message_read_state, text. The first one
        // missing breaks out, leaving id set to that view for the message.
        missingId: {
            id = R.id.date_time;
            TextView dateTime = rootView.findViewById(R.id.date_time);
            if (dateTime == null) {
                break missingId;
            }

            id = R.id.from;
            TextView from = rootView.findViewById(R.id.from);
            if (from == null) {
                break missingId;
            }

            id = R.id.message_read_state;
            // All four children are TextViews. A view with this id but another type would fail the
            // assignment with ClassCastException, not the missing-view error.
            TextView messageReadState = rootView.findViewById(R.id.message_read_state);
            if (messageReadState == null) {
                break missingId;
            }

            id = R.id.text;
            TextView text = rootView.findViewById(R.id.text);
            if (text == null) {
                break missingId;
            }

            // The root is cast, not looked up. A non-LinearLayout root throws ClassCastException
            // at this point.
            ViewChatGroupBulletinBinding viewChatGroupBulletinBinding = new ViewChatGroupBulletinBinding((LinearLayout) rootView, dateTime, from,
                    messageReadState, text);
            AppMethodBeat.o(86376);
            return viewChatGroupBulletinBinding;
        }
        // The id is resolved to its resource name so the exception names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The exit mark is recorded before the throw to keep entry and exit paired.
        AppMethodBeat.o(86376);
        throw nullPointerException;
    }
}
