/*
 * Wraps an inflated view_session_app_item layout in a binding whose root is a RelativeLayout and
 * which exposes an image view and a text view found inside it. Both inflate overloads end in bind,
 * which looks up each child by id in a fixed order and throws a NullPointerException naming the
 * first id it cannot find. Each method opens with AppMethodBeat.i and reaches AppMethodBeat.o with
 * the same number before every return or throw.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewSessionAppItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView iconIv;

  @NonNull
  public final TextView nameTv;

  private ViewSessionAppItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView iconIv, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.iconIv = iconIv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSessionAppItemBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(103629);
    // With no parent, the root gets no layout params from a container and is attached nowhere, so
    // the caller must add getRoot() to a view tree itself.
    ViewSessionAppItemBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(103629);
    return binding;
  }

  @NonNull
  public static ViewSessionAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(103631);
    // The inflater is handed parent but told not to attach, so the root takes layout params from
    // parent while attaching is done by the explicit addView below. Passing attachToParent true
    // with a null parent therefore fails at addView with a NullPointerException.
    View root = inflater.inflate(R.layout.view_session_app_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewSessionAppItemBinding binding = bind(root);
    AppMethodBeat.o(103631);
    return binding;
  }

  @NonNull
  public static ViewSessionAppItemBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(103633);
    // Holds the id of the view being looked up, reported if it is missing
    int id;
    // A break out of this labeled block skips construction and falls to the error path with id
    // still holding the id that failed. For example, a missing name_tv leaves id equal to
    // R.id.name_tv.
    missingId: {
      id = R.id.icon_iv;
      AppCompatImageView iconIv = (AppCompatImageView) rootView.findViewById(id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = (TextView) rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the given root is not a RelativeLayout.
      ViewSessionAppItemBinding viewSessionAppItemBinding =
          new ViewSessionAppItemBinding((RelativeLayout) rootView, iconIv, nameTv);
      AppMethodBeat.o(103633);
      return viewSessionAppItemBinding;
    }
    // getResourceName turns the numeric id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(103633);
    throw exception;
  }
}
