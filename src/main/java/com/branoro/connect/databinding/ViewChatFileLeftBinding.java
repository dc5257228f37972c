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

/**
 * @see R.layout#view_chat_file_left
 * @see R.id
 */
public final class ViewChatFileLeftBinding implements ViewBinding {
    /**
     * The root is private and reached only through getRoot; viewChatImageRightLayout holds this
     * same RelativeLayout object.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * 日期
     * @see com.branoro.connect.R.id#date_time
     */
    @NonNull
    public final TextView dateTime;

    /**
     * 头像
     * @see com.branoro.connect.R.id#head_image
     */
    @NonNull
    public final ImageView headImage;

    /**
     * 名称
     * @see com.branoro.connect.R.id#nick_name
     */
    @NonNull
    public final TextView nickName;

    /**
     * 文件布局，即根布局
     */
    @NonNull
    public final RelativeLayout viewChatImageRightLayout;

    /**
     * Only bind calls this, and only after every lookup has returned a view, so none of these
     * fields is ever null.
     */
    private ViewChatFileLeftBinding(@NonNull RelativeLayout rootView, @NonNull TextView dateTime,
            @NonNull ImageView headImage, @NonNull TextView nickName,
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
      // Every AppMethodBeat.i in this class is matched by an AppMethodBeat.o with the same number
      // before the method returns or throws.
      AppMethodBeat.i(125926);
      RelativeLayout relativeLayout = rootView;
      AppMethodBeat.o(125926);
      return relativeLayout;
    }

    /**
     * Inflates the {@code R.layout.view_chat_file_left} view hierarchy without a parent.
     *
     * This method is shorthand for calling {@link #inflate(LayoutInflater, ViewGroup, boolean)} with
     * {@code parent=null} and {@code attachToParent=false}.
     *
     * @param inflater The LayoutInflater object that can be used to inflate the view.
     * @return A new binding for the inflated view.
     * @see ViewChatFileLeftBinding#inflate(LayoutInflater, ViewGroup, boolean)
     */
    @NonNull
    public static ViewChatFileLeftBinding inflate(@NonNull LayoutInflater inflater) {
      AppMethodBeat.i(125923);
      ViewChatFileLeftBinding viewChatFileLeftBinding = inflate(inflater, null, false);
      AppMethodBeat.o(125923);
      return viewChatFileLeftBinding;
    }

    /**
     * Inflates the {@code R.layout.view_chat_file_left} view hierarchy into the specified {@code parent}. To inflate
     * the view hierarchy without a parent, use
     * {@link #inflate(LayoutInflater)}.
     *
     * @param inflater The LayoutInflater object that can be used to inflate the view.
     * @param parent Optional view to be the parent of the generated hierarchy.
     * @param attachToParent Whether this hierarchy should be attached to the parent.
     * @return A new binding for the inflated view.
     * @see ViewChatFileLeftBinding#inflate(LayoutInflater)
     */
    @NonNull
    public static ViewChatFileLeftBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        AppMethodBeat.i(125924);
        // Passing false still lets parent supply layout params for the root. Attaching is done by
        // hand below, so bind always receives the layout's own root and not the parent.
        View root = inflater.inflate(R.layout.view_chat_file_left, parent, false);
        // If attachToParent is true and parent is null, this throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        ViewChatFileLeftBinding viewChatFileLeftBinding = ViewChatFileLeftBinding.bind(root);
        AppMethodBeat.o(125924);
        return viewChatFileLeftBinding;
    }

    @NonNull
    public static ViewChatFileLeftBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(125925);
        // id holds the view being looked up, for the error message when it is missing.
        int id;
        // A failed lookup breaks out to the shared error path below. Lookups run in the order
        // date_time, head_image, nick_name, so only the first missing one is reported.
        missingId: {
            id = R.id.date_time;
            TextView dateTime = rootView.findViewById(R.id.date_time);
            if (dateTime == null) {
                break missingId;
            }

            id = R.id.head_image;
            ImageView headImage = rootView.findViewById(R.id.head_image);
            if (headImage == null) {
                break missingId;
            }

            id = R.id.nick_name;
            TextView nickName = rootView.findViewById(R.id.nick_name);
            if (nickName == null) {
                break missingId;
            }

            // The root is cast, not looked up. A root that is not a RelativeLayout fails with
            // ClassCastException, not with the missing-view error.
            RelativeLayout viewChatImageRightLayout = (RelativeLayout) rootView;

            ViewChatFileLeftBinding viewChatFileLeftBinding = new ViewChatFileLeftBinding((RelativeLayout) rootView, dateTime, headImage, nickName,
                    viewChatImageRightLayout);
            AppMethodBeat.o(125925);
            return viewChatFileLeftBinding;
        }
        // getResourceName turns the numeric id into a readable package:type/entry name for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The exit mark is recorded before the throw so it still pairs with the entry mark.
        AppMethodBeat.o(125925);
        throw nullPointerException;
    }
}
