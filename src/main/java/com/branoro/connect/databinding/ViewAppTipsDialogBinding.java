/*
 * Binds the tips dialog layout: a RelativeLayout root with a background ImageView and an ok
 * Button. inflate builds the tree and calls bind. bind finds bg and then ok_btn by id, and returns
 * a binding only when both exist; otherwise it throws a NullPointerException that names the
 * missing id. Every exit of each method calls AppMethodBeat.o with the number its AppMethodBeat.i
 * used.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewAppTipsDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final Button okBtn;

  private ViewAppTipsDialogBinding(@NonNull RelativeLayout rootView, @NonNull ImageView bg,
      @NonNull Button okBtn) {
    this.rootView = rootView;
    this.bg = bg;
    this.okBtn = okBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppTipsDialogBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(48281);
    ViewAppTipsDialogBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(48281);
    return binding;
  }

  @NonNull
  public static ViewAppTipsDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(48282);
    // With attach false, the returned view is the layout root, which bind casts. attachToParent
    // true then adds it to parent, which must be non-null.
    View root = inflater.inflate(R.layout.view_app_tips_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewAppTipsDialogBinding binding = bind(root);
    AppMethodBeat.o(48282);
    return binding;
  }

  @NonNull
  public static ViewAppTipsDialogBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(48285);
    int id;
    missingId: {
      id = R.id.bg;
      ImageView bg = rootView.findViewById(id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = rootView.findViewById(id);
      if (okBtn == null) {
        break missingId;
      }

      // Built only after both lookups succeed; a root that is not a RelativeLayout throws
      // ClassCastException here.
      ViewAppTipsDialogBinding binding =
          new ViewAppTipsDialogBinding((RelativeLayout) rootView, bg, okBtn);
      AppMethodBeat.o(48285);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception =
        new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(48285);
    throw exception;
  }
}
