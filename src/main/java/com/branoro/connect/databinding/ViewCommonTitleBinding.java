/*
 * Binds view_common_title, a RelativeLayout, to twelve public view fields. These are left and
 * right variants of a Button, ImageButton, ImageView and TextView, a plain View, a title TextView,
 * a connecting-progress TextView, and the root layout itself. The inflate overloads build the tree
 * and hand it to bind. bind resolves eleven IDs in a fixed order and throws on the first absent
 * one. commonTitleLayout is not looked up; it is the root cast to RelativeLayout, so it and
 * getRoot refer to the same object.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewCommonTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button commonLeftBtn;

  @NonNull
  public final ImageButton commonLeftIbtn;

  @NonNull
  public final ImageView commonLeftIv;

  @NonNull
  public final TextView commonLeftTv;

  /**
   * Typed only as View, so callers must cast it to use any API of a more specific widget.
   */
  @NonNull
  public final View commonLine;

  @NonNull
  public final Button commonRightBtn;

  @NonNull
  public final ImageButton commonRightIbtn;

  @NonNull
  public final ImageView commonRightIv;

  @NonNull
  public final TextView commonRightTv;

  /**
   * The same object as rootView, not a separate child. bind never searches for it, so the layout
   * needs no ID for it.
   */
  @NonNull
  public final RelativeLayout commonTitleLayout;

  @NonNull
  public final TextView commonTitleTv;

  @NonNull
  public final TextView connectingProgress;

  /**
   * Takes the root twice, as rootView and as commonTitleLayout. bind passes the same object in
   * both positions.
   */
  private ViewCommonTitleBinding(@NonNull RelativeLayout rootView, @NonNull Button commonLeftBtn,
      @NonNull ImageButton commonLeftIbtn, @NonNull ImageView commonLeftIv,
      @NonNull TextView commonLeftTv, @NonNull View commonLine, @NonNull Button commonRightBtn,
      @NonNull ImageButton commonRightIbtn, @NonNull ImageView commonRightIv,
      @NonNull TextView commonRightTv, @NonNull RelativeLayout commonTitleLayout,
      @NonNull TextView commonTitleTv, @NonNull TextView connectingProgress) {
    this.rootView = rootView;
    this.commonLeftBtn = commonLeftBtn;
    this.commonLeftIbtn = commonLeftIbtn;
    this.commonLeftIv = commonLeftIv;
    this.commonLeftTv = commonLeftTv;
    this.commonLine = commonLine;
    this.commonRightBtn = commonRightBtn;
    this.commonRightIbtn = commonRightIbtn;
    this.commonRightIv = commonRightIv;
    this.commonRightTv = commonRightTv;
    this.commonTitleLayout = commonTitleLayout;
    this.commonTitleTv = commonTitleTv;
    this.connectingProgress = connectingProgress;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(105101);
    RelativeLayout root = this.rootView;
    AppMethodBeat.o(105101);
    return root;
  }

  @NonNull
  public static ViewCommonTitleBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(105094);
    // Gives a detached root with no parent layout params, leaving attachment to the caller.
    ViewCommonTitleBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(105094);
    return binding;
  }

  @NonNull
  public static ViewCommonTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(105096);
    // The inflater gets parent only for layout params. The explicit addView below attaches the
    // view only when requested.
    View root = inflater.inflate(R.layout.view_common_title, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    ViewCommonTitleBinding binding = bind(root);
    AppMethodBeat.o(105096);
    return binding;
  }

  @NonNull
  public static ViewCommonTitleBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(105099);

    // leaves the block with the ID of the first missing view
    int id;
    missingId: {
      // The eleven lookups run in this sequence. When several views are absent, the earliest one
      // here is the one reported.
      id = R.id.common_left_btn;
      Button commonLeftBtn = rootView.findViewById(id);
      if (commonLeftBtn == null) {
        break missingId;
      }

      id = R.id.common_left_ibtn;
      ImageButton commonLeftIbtn = rootView.findViewById(id);
      if (commonLeftIbtn == null) {
        break missingId;
      }

      id = R.id.common_left_iv;
      ImageView commonLeftIv = rootView.findViewById(id);
      if (commonLeftIv == null) {
        break missingId;
      }

      id = R.id.common_left_tv;
      TextView commonLeftTv = rootView.findViewById(id);
      if (commonLeftTv == null) {
        break missingId;
      }

      id = R.id.common_line;
      View commonLine = rootView.findViewById(id);
      if (commonLine == null) {
        break missingId;
      }

      id = R.id.common_right_btn;
      Button commonRightBtn = rootView.findViewById(id);
      if (commonRightBtn == null) {
        break missingId;
      }

      id = R.id.common_right_ibtn;
      ImageButton commonRightIbtn = rootView.findViewById(id);
      if (commonRightIbtn == null) {
        break missingId;
      }

      id = R.id.common_right_iv;
      ImageView commonRightIv = rootView.findViewById(id);
      if (commonRightIv == null) {
        break missingId;
      }

      id = R.id.common_right_tv;
      TextView commonRightTv = rootView.findViewById(id);
      if (commonRightTv == null) {
        break missingId;
      }

      // The root is cast here, between lookups, not found with findViewById. A root that is not a
      // RelativeLayout therefore fails with ClassCastException before common_title_tv is checked.
      // No missing-view error can name this field.
      RelativeLayout commonTitleLayout = (RelativeLayout) rootView;

      id = R.id.common_title_tv;
      TextView commonTitleTv = rootView.findViewById(id);
      if (commonTitleTv == null) {
        break missingId;
      }

      id = R.id.connecting_progress;
      TextView connectingProgress = rootView.findViewById(id);
      if (connectingProgress == null) {
        break missingId;
      }

      // Casts rootView again to the same RelativeLayout, so rootView and commonTitleLayout are
      // stored as one object.
      ViewCommonTitleBinding binding = new ViewCommonTitleBinding((RelativeLayout) rootView, commonLeftBtn, commonLeftIbtn, commonLeftIv, commonLeftTv, commonLine, commonRightBtn, commonRightIbtn, commonRightIv, commonRightTv, commonTitleLayout, commonTitleTv, connectingProgress);
      AppMethodBeat.o(105099);
      return binding;
    }

    // For example, if only connecting_progress is missing, the ten earlier checks pass and the
    // message ends with "id/connecting_progress".
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Made before throwing, so the trace pair on this number is closed on the failure path too.
    AppMethodBeat.o(105099);
    throw exception;
  }
}
