/*
 * Binds the close image and the two text views of the p_session_chat_audio_tips layout, whose root
 * must be a ConstraintLayout. The one-argument inflate delegates to the three-argument one with no
 * parent. That overload inflates detached, adds the view to parent only when asked, and passes the
 * inflated root to bind. bind looks up the three children in order and throws a
 * NullPointerException naming the first missing one. Callers then reach the views through the
 * final fields and the root through getRoot.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PSessionChatAudioTipsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView pSessionAudioTipClose;

  @NonNull
  public final TextView pSessionAudioTipMode;

  @NonNull
  public final TextView pSessionAudioTipSwitch;

  private PSessionChatAudioTipsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView pSessionAudioTipClose, @NonNull TextView pSessionAudioTipMode,
      @NonNull TextView pSessionAudioTipSwitch) {
    this.rootView = rootView;
    this.pSessionAudioTipClose = pSessionAudioTipClose;
    this.pSessionAudioTipMode = pSessionAudioTipMode;
    this.pSessionAudioTipSwitch = pSessionAudioTipSwitch;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PSessionChatAudioTipsBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(39886);
    // With no parent, the root gets no layout params from a container and stays detached until the
    // caller adds it.
    PSessionChatAudioTipsBinding _this = inflate(inflater, null, false);
    AppMethodBeat.o(39886);
    return _this;
  }

  @NonNull
  public static PSessionChatAudioTipsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(39888);
    // Inflated with attach false so that the layout's own root, not parent, is returned and bound.
    // Here parent only supplies layout params. When attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.p_session_chat_audio_tips, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PSessionChatAudioTipsBinding _this = bind(root);
    AppMethodBeat.o(39888);
    return _this;
  }

  @NonNull
  public static PSessionChatAudioTipsBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(39892);
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      id = R.id.p_session_audio_tip_close;
      ImageView pSessionAudioTipClose = rootView.findViewById(id);
      if (pSessionAudioTipClose == null) {
        break missingId;
      }

      id = R.id.p_session_audio_tip_mode;
      TextView pSessionAudioTipMode = rootView.findViewById(id);
      if (pSessionAudioTipMode == null) {
        break missingId;
      }

      id = R.id.p_session_audio_tip_switch;
      TextView pSessionAudioTipSwitch = rootView.findViewById(id);
      if (pSessionAudioTipSwitch == null) {
        break missingId;
      }

      // Throws ClassCastException if bind is given a view that is not a ConstraintLayout.
      PSessionChatAudioTipsBinding _this = new PSessionChatAudioTipsBinding((ConstraintLayout) rootView,
          pSessionAudioTipClose, pSessionAudioTipMode, pSessionAudioTipSwitch);
      AppMethodBeat.o(39892);
      return _this;
    }
    // Example: close and mode found but switch missing leaves id at
    // R.id.p_session_audio_tip_switch, whose resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(39892);
    throw e;
  }
}
