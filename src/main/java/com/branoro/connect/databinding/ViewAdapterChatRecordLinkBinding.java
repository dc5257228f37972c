/*
 * Gives typed access to the six child views of the view_adapter_chat_record_link layout under a
 * LinearLayout root. Creation always ends in bind. The one-argument inflate passes a null parent.
 * The three-argument form inflates against the parent and adds the root only when asked. bind
 * checks checkbox, datetime, icon, textView, textView2 and view in that order, stops at the first
 * one missing and reports its resource name in a NullPointerException. AppMethodBeat.i and
 * AppMethodBeat.o bracket each static method with the same number on every exit path.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewAdapterChatRecordLinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView datetime;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView textView;

  @NonNull
  public final TextView textView2;

  /**
   * Typed as plain View, so bind accepts a view of any class under this ID.
   */
  @NonNull
  public final View view;

  private ViewAdapterChatRecordLinkBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox checkbox, @NonNull TextView datetime, @NonNull ImageView icon,
      @NonNull TextView textView, @NonNull TextView textView2, @NonNull View view) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.datetime = datetime;
    this.icon = icon;
    this.textView = textView;
    this.textView2 = textView2;
    this.view = view;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdapterChatRecordLinkBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(38994);
    ViewAdapterChatRecordLinkBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(38994);
    return binding;
  }

  @NonNull
  public static ViewAdapterChatRecordLinkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(38995);
    View root = inflater.inflate(R.layout.view_adapter_chat_record_link, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewAdapterChatRecordLinkBinding binding = bind(root);
    AppMethodBeat.o(38995);
    return binding;
  }

  @NonNull
  public static ViewAdapterChatRecordLinkBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(38996);
    // Declared outside the labeled block so its last value is still visible to the error path
    // after a break.
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.datetime;
      TextView datetime = rootView.findViewById(id);
      if (datetime == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.textView2;
      TextView textView2 = rootView.findViewById(id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.view;
      View view = rootView.findViewById(id);
      if (view == null) {
        break missingId;
      }

      ViewAdapterChatRecordLinkBinding binding = new ViewAdapterChatRecordLinkBinding((LinearLayout) rootView, checkbox,
          datetime, icon, textView, textView2, view);
      AppMethodBeat.o(38996);
      return binding;
    }
    // getResourceName returns the full package:type/entry form. When only textView2 is absent, the
    // message ends in id/textView2. An ID missing from the resources would instead raise
    // Resources.NotFoundException here.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(38996);
    throw exception;

  }
}
