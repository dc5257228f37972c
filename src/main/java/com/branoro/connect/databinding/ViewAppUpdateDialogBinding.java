/*
 * Gives callers typed references to the views of the update-dialog layout, so each view is found
 * once and not on every use. A caller either inflates the layout through one of the two inflate
 * methods, which both finish in bind, or hands an already inflated tree straight to bind. bind
 * looks up all thirteen child views by id in a fixed order and builds the binding only when every
 * one is found. Otherwise it throws a NullPointerException that names the first missing id. Each
 * static method wraps its work in a pair of AppMethodBeat calls that share one number.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewAppUpdateDialogBinding implements ViewBinding {
  /**
   * Returned by getRoot. bind casts whatever view it receives to this type, so a tree whose top
   * view is not a RelativeLayout fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView appSize;

  @NonNull
  public final ImageView bg;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final ImageButton closeBtn;

  @NonNull
  public final TextView content;

  @NonNull
  public final View include;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView version;

  @NonNull
  public final View view2;

  private ViewAppUpdateDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView appSize, @NonNull ImageView bg, @NonNull Button cancelBtn,
      @NonNull ImageButton closeBtn, @NonNull TextView content, @NonNull View include,
      @NonNull LinearLayout linearLayout2, @NonNull Button okBtn, @NonNull TextView textView4,
      @NonNull TextView tips, @NonNull TextView title, @NonNull TextView version,
      @NonNull View view2) {
    this.rootView = rootView;
    this.appSize = appSize;
    this.bg = bg;
    this.cancelBtn = cancelBtn;
    this.closeBtn = closeBtn;
    this.content = content;
    this.include = include;
    this.linearLayout2 = linearLayout2;
    this.okBtn = okBtn;
    this.textView4 = textView4;
    this.tips = tips;
    this.title = title;
    this.version = version;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppUpdateDialogBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(49520);
    // No parent is passed, so the root's own layout_ attributes get no params from a container and
    // the view is not attached anywhere.
    ViewAppUpdateDialogBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(49520);
    return binding;
  }

  @NonNull
  public static ViewAppUpdateDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(49522);
    // The parent is passed only so the inflater can build layout params that fit it. Attaching is
    // left to the addView below, so the root is added at most once.
    View root = inflater.inflate(R.layout.view_app_update_dialog, parent, false);
    // A true flag needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing, the exception is thrown with the root
    // already added to the parent.
    ViewAppUpdateDialogBinding binding = bind(root);
    AppMethodBeat.o(49522);
    return binding;
  }

  @NonNull
  public static ViewAppUpdateDialogBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(49528);

    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.app_size;
      // The checks stop at the first null. For example, if both cancel_btn and ok_btn are absent,
      // id still holds R.id.cancel_btn at the break, so that name is reported.
      TextView appSize = rootView.findViewById(R.id.app_size);
      if (appSize == null) {
        break missingId;
      }

      id = R.id.bg;
      ImageView bg = rootView.findViewById(R.id.bg);
      if (bg == null) {
        break missingId;
      }

      id = R.id.cancel_btn;
      Button cancelBtn = rootView.findViewById(R.id.cancel_btn);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.close_btn;
      ImageButton closeBtn = rootView.findViewById(R.id.close_btn);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = rootView.findViewById(R.id.content);
      if (content == null) {
        break missingId;
      }

      id = R.id.include;
      View include = rootView.findViewById(R.id.include);
      if (include == null) {
        break missingId;
      }

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = rootView.findViewById(R.id.linearLayout2);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.ok_btn;
      Button okBtn = rootView.findViewById(R.id.ok_btn);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.textView4;
      TextView textView4 = rootView.findViewById(R.id.textView4);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = rootView.findViewById(R.id.tips);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(R.id.title);
      if (title == null) {
        break missingId;
      }

      id = R.id.version;
      TextView version = rootView.findViewById(R.id.version);
      if (version == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = rootView.findViewById(R.id.view2);
      if (view2 == null) {
        break missingId;
      }

      // This line is reached only when all thirteen lookups succeed, so every public field is
      // non-null as annotated.
      ViewAppUpdateDialogBinding binding = new ViewAppUpdateDialogBinding((RelativeLayout) rootView, appSize, bg, cancelBtn, closeBtn, content, include, linearLayout2, okBtn, textView4, tips, title, version, view2);
      AppMethodBeat.o(49528);
      return binding;
    }

    // getResourceName turns the saved number into the full resource name, so in the example above
    // the message ends in id/cancel_btn instead of a raw integer.
    String msg = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException(
        "Missing required view with ID: ".concat(msg));
    // The closing call is made before throwing, so the pair is matched on the failure path too.
    AppMethodBeat.o(49528);
    throw exception;
  }
}
