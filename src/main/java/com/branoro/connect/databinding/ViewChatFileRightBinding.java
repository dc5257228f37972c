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

/**
 * @see R.layout#view_chat_file_right
 * @see R.id
 */
public final class ViewChatFileRightBinding implements ViewBinding {
    /**
     * viewChatImageRightLayout refers to this same RelativeLayout object.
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
     * 消息进度条
     * @see com.branoro.connect.R.id#message_progress
     */
    @NonNull
    public final ProgressBar messageProgress;

    /**
     * 阅读状态文本
     * @see com.branoro.connect.R.id#message_read_state
     */
    @NonNull
    public final TextView messageReadState;

    /**
     * 消息状态
     * @see com.branoro.connect.R.id#message_state
     */
    @NonNull
    public final ImageView messageState;

    /**
     * 文件布局，即根布局
     */
    @NonNull
    public final RelativeLayout viewChatImageRightLayout;

    /**
     * Only bind calls this, after all five child lookups have succeeded, so no field is null.
     */
    private ViewChatFileRightBinding(@NonNull RelativeLayout rootView, @NonNull TextView dateTime,
            @NonNull ImageView headImage, @NonNull ProgressBar messageProgress,
            @NonNull TextView messageReadState, @NonNull ImageView messageState,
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
      // The numbers passed to AppMethodBeat.i and AppMethodBeat.o match within each method of this
      // class.
      AppMethodBeat.i(94200);
      RelativeLayout relativeLayout = rootView;
      AppMethodBeat.o(94200);
      return relativeLayout;
    }

    /**
     * Inflates the {@code R.layout.view_chat_file_right} view hierarchy without a parent.
     *
     * This method is shorthand for calling {@link #inflate(LayoutInflater, ViewGroup, boolean)} with
     * {@code parent=null} and {@code attachToParent=false}.
     *
     * @param inflater The LayoutInflater object that can be used to inflate the view.
     * @return A new binding for the inflated view.
     * @see ViewChatFileRightBinding#inflate(LayoutInflater, ViewGroup, boolean)
     */
    @NonNull
    public static ViewChatFileRightBinding inflate(@NonNull LayoutInflater inflater) {
      AppMethodBeat.i(94190);
      ViewChatFileRightBinding viewChatFileRightBinding = inflate(inflater, null, false);
      AppMethodBeat.o(94190);
      return viewChatFileRightBinding;
    }

    /**
     * Inflates the {@code R.layout.view_chat_file_right} view hierarchy into the specified {@code parent}. To
     * inflate the view hierarchy without a parent, use
     * {@link #inflate(LayoutInflater)}.
     *
     * @param inflater The LayoutInflater object that can be used to inflate the view.
     * @param parent Optional view to be the parent of the generated hierarchy.
     * @param attachToParent Whether this hierarchy should be attached to the parent.
     * @return A new binding for the inflated view.
     * @see ViewChatFileRightBinding#inflate(LayoutInflater)
     */
    @NonNull
    public static ViewChatFileRightBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup parent,
                                                   boolean attachToParent) {
        AppMethodBeat.i(94192);
        // Inflating with false keeps parent's layout params but defers attachment to the explicit
        // addView. This way bind always sees the layout root.
        View root = inflater.inflate(R.layout.view_chat_file_right, parent, false);
        // A true attachToParent with a null parent throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        ViewChatFileRightBinding viewChatFileRightBinding = ViewChatFileRightBinding.bind(root);
        AppMethodBeat.o(94192);
        return viewChatFileRightBinding;
    }

    @NonNull
    public static ViewChatFileRightBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(94197);
        // id holds the view being looked up, for the error message when it is missing.
        int id;
        // Lookups run in the order date_time, head_image, message_progress, message_read_state,
        // message_state. The first one that returns null breaks out, leaving id set to it for the
        // error.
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

            id = R.id.message_progress;
            // findViewById searches the root and all its descendants. Any of the five views may
            // sit at any depth in the layout.
            ProgressBar messageProgress = rootView.findViewById(R.id.message_progress);
            if (messageProgress == null) {
                break missingId;
            }

            id = R.id.message_read_state;
            TextView messageReadState = rootView.findViewById(R.id.message_read_state);
            if (messageReadState == null) {
                break missingId;
            }

            id = R.id.message_state;
            ImageView messageState = rootView.findViewById(R.id.message_state);
            if (messageState == null) {
                break missingId;
            }

            // The root is cast rather than found by id. A root of another type throws
            // ClassCastException, not the missing-view exception.
            RelativeLayout viewChatImageRightLayout = (RelativeLayout) rootView;

            ViewChatFileRightBinding viewChatFileRightBinding = new ViewChatFileRightBinding((RelativeLayout) rootView, dateTime, headImage, messageProgress,
                    messageReadState, messageState, viewChatImageRightLayout);
            AppMethodBeat.o(94197);
            return viewChatFileRightBinding;
        }
        // The id is turned into its resource name so the message says which view is absent.
        String missingId = rootView.getResources().getResourceName(id);
        NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
        // The exit mark comes before the throw so the entry and exit marks stay paired.
        AppMethodBeat.o(94197);
        throw nullPointerException;
    }
}
