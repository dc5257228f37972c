/*
 * Binds the chat settings screen layout, rooted in a LinearLayout, to typed fields for its header
 * views, three SettingOptionTextView rows, a create-group container and a Switch. inflate builds
 * the view tree and hands it to bind, which resolves eleven ids one after another. It constructs
 * the binding only when every one was found, and otherwise throws a NullPointerException that
 * names the missing id. All fields are final and set in the private constructor, and each comes
 * from the subtree of the root that bind received.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarezo.session.widget.SettingOptionTextView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PSessionActivityChatSettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final RelativeLayout avatarRl;

  @NonNull
  public final SettingOptionTextView clearLocalTv;

  @NonNull
  public final SettingOptionTextView complaintTv;

  @NonNull
  public final LinearLayout createGroupBtn;

  @NonNull
  public final TextView description;

  @NonNull
  public final SettingOptionTextView historyTv;

  @NonNull
  public final ImageView linkAppImg;

  @NonNull
  public final TextView name;

  @NonNull
  public final Switch stickySwitch;

  /**
   * Arguments follow the lookup order in bind; the constructor relies on bind having rejected
   * nulls and does no checks itself.
   */
  private PSessionActivityChatSettingBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView arrow, @NonNull ImageView avatar, @NonNull RelativeLayout avatarRl,
      @NonNull SettingOptionTextView clearLocalTv, @NonNull SettingOptionTextView complaintTv,
      @NonNull LinearLayout createGroupBtn, @NonNull TextView description,
      @NonNull SettingOptionTextView historyTv, @NonNull ImageView linkAppImg,
      @NonNull TextView name, @NonNull Switch stickySwitch) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.avatar = avatar;
    this.avatarRl = avatarRl;
    this.clearLocalTv = clearLocalTv;
    this.complaintTv = complaintTv;
    this.createGroupBtn = createGroupBtn;
    this.description = description;
    this.historyTv = historyTv;
    this.linkAppImg = linkAppImg;
    this.name = name;
    this.stickySwitch = stickySwitch;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout that bind received, the same object that inflate produced.
    AppMethodBeat.i(128358);
    LinearLayout linearLayout = this.rootView;
    AppMethodBeat.o(128358);
    return linearLayout;
  }

  @NonNull
  public static PSessionActivityChatSettingBinding inflate(
      @NonNull LayoutInflater inflater) {
    AppMethodBeat.i(128349);
    PSessionActivityChatSettingBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(128349);
    return binding;
  }

  @NonNull
  public static PSessionActivityChatSettingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(128352);
    // Inflating with attachToRoot false keeps the add step under this method's control while
    // parent, if non-null, still shapes the root's layout params.
    View root = inflater.inflate(R.layout.p_session_activity_chat_setting, parent, false);
    if (attachToParent) {
      // This dereferences parent, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    PSessionActivityChatSettingBinding binding = bind(root);
    AppMethodBeat.o(128352);
    return binding;
  }

  @NonNull
  public static PSessionActivityChatSettingBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(128356);
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A duplicate id in the layout does not fail here: findViewById returns one matching view, so
    // only absence is detected.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(R.id.arrow);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = rootView.findViewById(R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_rl;
      RelativeLayout avatarRl = rootView.findViewById(R.id.avatar_rl);
      if (avatarRl == null) {
        break missingId;
      }

      id = R.id.clear_local_tv;
      SettingOptionTextView clearLocalTv = rootView.findViewById(R.id.clear_local_tv);
      if (clearLocalTv == null) {
        break missingId;
      }

      id = R.id.complaint_tv;
      SettingOptionTextView complaintTv = rootView.findViewById(R.id.complaint_tv);
      if (complaintTv == null) {
        break missingId;
      }

      id = R.id.create_group_btn;
      // create_group_btn is bound as a LinearLayout, not a button, so the layout must keep a
      // LinearLayout or subclass under that id or the assignment throws ClassCastException.
      LinearLayout createGroupBtn = rootView.findViewById(R.id.create_group_btn);
      if (createGroupBtn == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = rootView.findViewById(R.id.description);
      if (description == null) {
        break missingId;
      }

      id = R.id.history_tv;
      SettingOptionTextView historyTv = rootView.findViewById(R.id.history_tv);
      if (historyTv == null) {
        break missingId;
      }

      id = R.id.link_app_img;
      ImageView linkAppImg = rootView.findViewById(R.id.link_app_img);
      if (linkAppImg == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      id = R.id.sticky_switch;
      // The last lookup; reaching the constructor means all eleven views were found.
      Switch stickySwitch = rootView.findViewById(R.id.sticky_switch);
      if (stickySwitch == null) {
        break missingId;
      }

      // The root cast requires the inflated layout's top view to be a LinearLayout.
      PSessionActivityChatSettingBinding binding = new PSessionActivityChatSettingBinding((LinearLayout) rootView,
          arrow, avatar, avatarRl, clearLocalTv, complaintTv, createGroupBtn, description,
          historyTv, linkAppImg, name, stickySwitch);
      AppMethodBeat.o(128356);
      return binding;
    }
    // getResourceName gives the package:type/entry form, so a missing sticky_switch reads as
    // Missing required view with ID: followed by a name ending in id/sticky_switch.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e=new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(128356);
    throw e;
  }
}
