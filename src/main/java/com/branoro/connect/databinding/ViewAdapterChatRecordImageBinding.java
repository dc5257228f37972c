/*
 * Wraps the view_adapter_chat_record_image layout, whose root is a SquareLayout, exposing its
 * checkbox and image views. inflate(inflater) delegates to the three-argument inflate, which
 * inflates the layout, optionally adds it to the parent and hands the root to bind. bind looks up
 * both child views and throws a NullPointerException naming the first ID it cannot find.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.widget.SquareLayout;

public final class ViewAdapterChatRecordImageBinding implements ViewBinding {
  @NonNull
  private final SquareLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView image;

  private ViewAdapterChatRecordImageBinding(@NonNull SquareLayout rootView,
      @NonNull CheckBox checkbox, @NonNull ImageView image) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.image = image;
  }

  @Override
  @NonNull
  public SquareLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdapterChatRecordImageBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(122134);
    ViewAdapterChatRecordImageBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(122134);
    return binding;
  }

  @NonNull
  public static ViewAdapterChatRecordImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(122135);
    View root = inflater.inflate(R.layout.view_adapter_chat_record_image, parent, false);
    // The parent was used only for layout params during inflation; the root is added here only on
    // request, and a null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    ViewAdapterChatRecordImageBinding binding = bind(root);
    AppMethodBeat.o(122135);
    return binding;
  }

  @NonNull
  public static ViewAdapterChatRecordImageBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(122136);
    int id;
    // A break out of this labeled block skips the constructor and falls through to the throw
    // below; reaching its end means both lookups returned non-null.
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = rootView.findViewById(id);
      if (image == null) {
        break missingId;
      }

      // rootView is cast to SquareLayout, so binding a view with any other root type throws
      // ClassCastException.
      ViewAdapterChatRecordImageBinding binding = new ViewAdapterChatRecordImageBinding((SquareLayout) rootView, checkbox,
          image);
      AppMethodBeat.o(122136);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(122136);
    throw exception;

  }
}
