/*
 * Binds the fragment_chat_record layout, whose root is a RelativeLayout, to eleven children found
 * by id: ImageViews, TextViews, RelativeLayouts and FrameLayouts. Both inflate methods build the
 * tree and pass its root to bind. bind runs the eleven lookups in a fixed order and either stores
 * every child in a new instance or throws on the first one absent. Callers then use the public
 * fields and getRoot.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class FragmentChatRecordBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgLine;

  @NonNull
  public final ImageView recordDelete;

  @NonNull
  public final ImageView recordStart;

  @NonNull
  public final TextView recordTip;

  @NonNull
  public final ImageView recordTrail;

  /**
   * This is looked up by R.id.relativeLayout rather than taken from the root, so it is whatever
   * view carries that id, held apart from rootView.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final TextView tvDragToDelete;

  @NonNull
  public final TextView tvDragToListen;

  @NonNull
  public final RelativeLayout viewPressSpeak;

  @NonNull
  public final FrameLayout viewRecordDelete;

  @NonNull
  public final FrameLayout viewRecordTrial;

  private FragmentChatRecordBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgLine,
      @NonNull ImageView recordDelete, @NonNull ImageView recordStart,
      @NonNull TextView recordTip, @NonNull ImageView recordTrail,
      @NonNull RelativeLayout relativeLayout, @NonNull TextView tvDragToDelete,
      @NonNull TextView tvDragToListen, @NonNull RelativeLayout viewPressSpeak,
      @NonNull FrameLayout viewRecordDelete, @NonNull FrameLayout viewRecordTrial) {
    this.rootView = rootView;
    this.imgLine = imgLine;
    this.recordDelete = recordDelete;
    this.recordStart = recordStart;
    this.recordTip = recordTip;
    this.recordTrail = recordTrail;
    this.relativeLayout = relativeLayout;
    this.tvDragToDelete = tvDragToDelete;
    this.tvDragToListen = tvDragToListen;
    this.viewPressSpeak = viewPressSpeak;
    this.viewRecordDelete = viewRecordDelete;
    this.viewRecordTrial = viewRecordTrial;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the root bind received, typed as RelativeLayout.
    AppMethodBeat.i(93713);
    RelativeLayout root = this.rootView;
    AppMethodBeat.o(93713);
    return root;
  }

  @NonNull
  public static FragmentChatRecordBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(93704);
    // With a null parent and false there are no container layout params, and nothing is attached.
    FragmentChatRecordBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(93704);
    return binding;
  }

  @NonNull
  public static FragmentChatRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(93707);
    // With attachToRoot false the call returns the layout's own root rather than parent, which is
    // what bind must get. addView attaches it afterwards, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.fragment_chat_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentChatRecordBinding binding = bind(root);
    AppMethodBeat.o(93707);
    return binding;
  }

  @NonNull
  public static FragmentChatRecordBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(93710);
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // Each failed lookup exits with id still naming that view. For example, if the first six are
    // found and tv_drag_to_delete is not, the message names tv_drag_to_delete and the last four
    // ids are never looked up.
    missingId: {
      id = R.id.img_line;
      ImageView imgLine = rootView.findViewById(id);
      if (imgLine == null) {
        break missingId;
      }

      id = R.id.record_delete;
      ImageView recordDelete = rootView.findViewById(id);
      if (recordDelete == null) {
        break missingId;
      }

      id = R.id.record_start;
      ImageView recordStart = rootView.findViewById(id);
      if (recordStart == null) {
        break missingId;
      }

      id = R.id.record_tip;
      TextView recordTip = rootView.findViewById(id);
      if (recordTip == null) {
        break missingId;
      }

      id = R.id.record_trail;
      ImageView recordTrail = rootView.findViewById(id);
      if (recordTrail == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.tv_drag_to_delete;
      TextView tvDragToDelete = rootView.findViewById(id);
      if (tvDragToDelete == null) {
        break missingId;
      }

      id = R.id.tv_drag_to_listen;
      TextView tvDragToListen = rootView.findViewById(id);
      if (tvDragToListen == null) {
        break missingId;
      }

      id = R.id.view_press_speak;
      RelativeLayout viewPressSpeak = rootView.findViewById(id);
      if (viewPressSpeak == null) {
        break missingId;
      }

      id = R.id.view_record_delete;
      FrameLayout viewRecordDelete = rootView.findViewById(id);
      if (viewRecordDelete == null) {
        break missingId;
      }

      id = R.id.view_record_trial;
      FrameLayout viewRecordTrial = rootView.findViewById(id);
      if (viewRecordTrial == null) {
        break missingId;
      }

      // Arguments are positional and several share a type, such as the three TextViews or the two
      // FrameLayouts, so reordering them would still compile but put views in the wrong fields.
      // The cast throws ClassCastException unless the root is a RelativeLayout.
      FragmentChatRecordBinding binding = new FragmentChatRecordBinding((RelativeLayout) rootView,
          imgLine, recordDelete, recordStart, recordTip, recordTrail, relativeLayout, tvDragToDelete,
          tvDragToListen, viewPressSpeak, viewRecordDelete, viewRecordTrial);
      AppMethodBeat.o(93710);
      return binding;
    }
    // getResourceName turns the numeric id left by the failed lookup into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(93710);
    throw exception;
  }
}
