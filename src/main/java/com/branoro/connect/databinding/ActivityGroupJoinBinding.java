/*
 * Binds the activity_group_join layout: an image, two McButton views and two text views held as
 * non-null public fields. inflate inflates the layout without attaching it, optionally adds the
 * root to a parent, and hands it to bind. bind resolves each child by id and constructs the
 * binding only after all five are found. Otherwise it throws a NullPointerException that names the
 * first absent id.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarezo.widget.McButton;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ActivityGroupJoinBinding implements ViewBinding {
  /**
   * Returned by getRoot. Its LinearLayout type comes from the cast in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgGroupHead;

  /**
   * quitOrApply and startToGroupchat are both cast to McButton, so either id pointing at another
   * widget type throws ClassCastException in bind.
   */
  @NonNull
  public final McButton quitOrApply;

  @NonNull
  public final McButton startToGroupchat;

  @NonNull
  public final TextView tvDepartGroupTip;

  @NonNull
  public final TextView tvGroupName;

  /**
   * Only bind calls this, after each argument has passed its null check.
   */
  private ActivityGroupJoinBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgGroupHead,
      @NonNull McButton quitOrApply, @NonNull McButton startToGroupchat,
      @NonNull TextView tvDepartGroupTip, @NonNull TextView tvGroupName) {
    this.rootView = rootView;
    this.imgGroupHead = imgGroupHead;
    this.quitOrApply = quitOrApply;
    this.startToGroupchat = startToGroupchat;
    this.tvDepartGroupTip = tvDepartGroupTip;
    this.tvGroupName = tvGroupName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(104732);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(104732);
    return root;
  }

  @NonNull
  public static ActivityGroupJoinBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(104724);
    ActivityGroupJoinBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(104724);
    return binding;
  }

  @NonNull
  public static ActivityGroupJoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(104727);
    // The parent is passed only for LayoutParams. Attaching happens below, so the returned binding
    // always wraps the inflated root.
    View root = inflater.inflate(R.layout.activity_group_join, parent, false);
    // A true flag with a null parent fails on parent.addView, so callers that attach must supply a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityGroupJoinBinding binding = bind(root);
    AppMethodBeat.o(104727);
    return binding;
  }

  @NonNull
  public static ActivityGroupJoinBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(104730);
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      // The order of the checks decides which id gets reported. With img_group_head and
      // tv_group_name both missing, the message names img_group_head, because the first break
      // skips the later lookups.
      id = R.id.img_group_head;
      ImageView imgGroupHead = (ImageView) rootView.findViewById(id);
      if (imgGroupHead == null) {
        break missingId;
      }

      id = R.id.quit_or_apply;
      McButton quitOrApply = (McButton) rootView.findViewById(id);
      if (quitOrApply == null) {
        break missingId;
      }

      id = R.id.start_to_groupchat;
      McButton startToGroupchat = (McButton) rootView.findViewById(id);
      if (startToGroupchat == null) {
        break missingId;
      }

      id = R.id.tv_depart_group_tip;
      TextView tvDepartGroupTip = (TextView) rootView.findViewById(id);
      if (tvDepartGroupTip == null) {
        break missingId;
      }

      id = R.id.tv_group_name;
      TextView tvGroupName = (TextView) rootView.findViewById(id);
      if (tvGroupName == null) {
        break missingId;
      }

      // All five children are known to be non-null here. The root cast is the last point where
      // bind can fail.
      ActivityGroupJoinBinding binding = new ActivityGroupJoinBinding((LinearLayout) rootView, imgGroupHead, quitOrApply, startToGroupchat, tvDepartGroupTip, tvGroupName);
      AppMethodBeat.o(104730);
      return binding;
    }
    // id is the value set just before the failed lookup, which is how the message points at the
    // exact missing view.
    String missingResourceName = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    AppMethodBeat.o(104730);
    throw exception;
  }
}
