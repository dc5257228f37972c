/*
 * Holds typed references to the views of the view_adapter_chat_record_file layout, under a
 * LinearLayout root. All three creation paths end in bind. The one-argument inflate passes no
 * parent. The three-argument inflate adds the root to the parent only when asked. bind looks up
 * eight child views in a fixed order and hands them, with the cast root, to the private
 * constructor, so a returned binding never holds a null view. Each static method calls
 * AppMethodBeat.i on entry and AppMethodBeat.o with the same number before every return or throw.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.widget.ProgressButton;
import com.branoro.connect.R;

public final class ViewAdapterChatRecordFileBinding implements ViewBinding {
  /**
   * Private, so callers reach the root only through getRoot; it is the same view passed to bind,
   * cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public view field is set once in the constructor and cannot be null, because bind throws
   * on any null lookup before construction.
   */
  @NonNull
  public final LinearLayout bottomWrapper;

  @NonNull
  public final ProgressButton button;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView fileDescription;

  @NonNull
  public final TextView fileName;

  @NonNull
  public final TextView fileSize;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final RelativeLayout itemLayout;

  private ViewAdapterChatRecordFileBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bottomWrapper, @NonNull ProgressButton button,
      @NonNull CheckBox checkbox, @NonNull TextView fileDescription, @NonNull TextView fileName,
      @NonNull TextView fileSize, @NonNull ImageView icon, @NonNull RelativeLayout itemLayout) {
    this.rootView = rootView;
    this.bottomWrapper = bottomWrapper;
    this.button = button;
    this.checkbox = checkbox;
    this.fileDescription = fileDescription;
    this.fileName = fileName;
    this.fileSize = fileSize;
    this.icon = icon;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdapterChatRecordFileBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(53945);
    // With a null parent the inflater has no parent to build layout params from, so the root's
    // layout_ attributes are not applied.
    ViewAdapterChatRecordFileBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(53945);
    return binding;
  }

  @NonNull
  public static ViewAdapterChatRecordFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(53946);
    // The parent shapes the root's layout params, but attachToRoot stays false so inflate returns
    // the item root rather than the parent, which is what bind must search and cast. A null parent
    // with attachToParent true makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.view_adapter_chat_record_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewAdapterChatRecordFileBinding binding = bind(root);
    AppMethodBeat.o(53946);
    return binding;
  }

  @NonNull
  public static ViewAdapterChatRecordFileBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(53947);
    // Holds the ID of the lookup in progress, so after a break it names exactly the missing view;
    // the first miss wins, e.g. with bottom_wrapper found but button absent the message names the
    // button ID.
    int id;
    missingId: {
      id = R.id.bottom_wrapper;
      LinearLayout bottomWrapper = rootView.findViewById(id);
      if (bottomWrapper == null) {
        break missingId;
      }

      id = R.id.button;
      ProgressButton button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.file_description;
      TextView fileDescription = rootView.findViewById(id);
      if (fileDescription == null) {
        break missingId;
      }

      id = R.id.file_name;
      TextView fileName = rootView.findViewById(id);
      if (fileName == null) {
        break missingId;
      }

      id = R.id.file_size;
      TextView fileSize = rootView.findViewById(id);
      if (fileSize == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.item_layout;
      RelativeLayout itemLayout = rootView.findViewById(id);
      if (itemLayout == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeeded; the cast throws ClassCastException if the
      // root is not a LinearLayout.
      ViewAdapterChatRecordFileBinding binding = new ViewAdapterChatRecordFileBinding((LinearLayout) rootView, bottomWrapper,
          button, checkbox, fileDescription, fileName, fileSize, icon, itemLayout);
      AppMethodBeat.o(53947);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(53947);
    throw exception;

  }
}
