/*
 * Binds the view_adapter_chat_record_sticky_header layout, a RelativeLayout root holding one title
 * TextView. Every creation path is inflate then bind. bind throws a NullPointerException with the
 * resource name if the title view is absent.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewAdapterChatRecordStickyHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The only child reference this binding keeps; bind guarantees it is non-null.
   */
  @NonNull
  public final TextView title;

  private ViewAdapterChatRecordStickyHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdapterChatRecordStickyHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(94947);
    // Inflates with no parent and no attach, so the root's layout_ attributes are dropped and the
    // caller must add the view itself.
    ViewAdapterChatRecordStickyHeaderBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(94947);
    return binding;
  }

  @NonNull
  public static ViewAdapterChatRecordStickyHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(94951);
    View root = inflater.inflate(R.layout.view_adapter_chat_record_sticky_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewAdapterChatRecordStickyHeaderBinding binding = bind(root);
    AppMethodBeat.o(94951);
    return binding;
  }

  @NonNull
  public static ViewAdapterChatRecordStickyHeaderBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(94953);
    int id;
    // There is only one lookup, so on a break id is always R.id.title.
    missingId: {
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      ViewAdapterChatRecordStickyHeaderBinding binding = new ViewAdapterChatRecordStickyHeaderBinding((RelativeLayout) rootView,
          title);
      AppMethodBeat.o(94953);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(94953);
    throw exception;

  }
}
