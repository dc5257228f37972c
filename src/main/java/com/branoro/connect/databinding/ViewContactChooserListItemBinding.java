/*
 * Binds one view_contact_chooser_list_item row, a RelativeLayout, to six typed children. They are
 * a CheckBox, two ImageViews (iconIv and noteTv), two TextViews and a nested RelativeLayout
 * (viewIconIv). Passing a parent with attachToParent false gives the row the parent's layout
 * params and leaves attaching it to the caller. bind checks the six IDs in a fixed order and
 * throws a NullPointerException naming the first absent one.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewContactChooserListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView nameTv;

  /**
   * Declared as ImageView. Because findViewById is generic, a different widget under note_tv fails
   * with ClassCastException at the assignment in bind, not with the missing-view error.
   */
  @NonNull
  public final ImageView noteTv;

  @NonNull
  public final TextView subtitleTv;

  /**
   * A nested RelativeLayout found by its own ID. It is distinct from the root, which is reached
   * through getRoot.
   */
  @NonNull
  public final RelativeLayout viewIconIv;

  private ViewContactChooserListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkbox, @NonNull ImageView iconIv, @NonNull TextView nameTv,
      @NonNull ImageView noteTv, @NonNull TextView subtitleTv, @NonNull RelativeLayout viewIconIv) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.iconIv = iconIv;
    this.nameTv = nameTv;
    this.noteTv = noteTv;
    this.subtitleTv = subtitleTv;
    this.viewIconIv = viewIconIv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(113040);
    RelativeLayout root = this.rootView;
    AppMethodBeat.o(113040);
    return root;
  }

  @NonNull
  public static ViewContactChooserListItemBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(113036);
    // Produces an unattached row with no parent layout params.
    ViewContactChooserListItemBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(113036);
    return binding;
  }

  @NonNull
  public static ViewContactChooserListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(113038);
    // The inflater only reads layout params from parent. The view is added below only when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_contact_chooser_list_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    ViewContactChooserListItemBinding binding = bind(root);
    AppMethodBeat.o(113038);
    return binding;
  }

  @NonNull
  public static ViewContactChooserListItemBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(113039);

    // leaves the block with the ID of the first missing view
    int id;
    missingId: {
      // Lookup order fixes which ID is reported. If checkbox and subtitle_tv are both absent, the
      // error names checkbox.
      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView iconIv = rootView.findViewById(id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.note_tv;
      ImageView noteTv = rootView.findViewById(id);
      if (noteTv == null) {
        break missingId;
      }

      id = R.id.subtitle_tv;
      TextView subtitleTv = rootView.findViewById(id);
      if (subtitleTv == null) {
        break missingId;
      }

      id = R.id.view_icon_iv;
      // The nested layout is found by ID and null-checked like the other children, unlike the
      // root, which is only cast.
      RelativeLayout viewIconIv = rootView.findViewById(id);
      if (viewIconIv == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if it is not a RelativeLayout, after all six
      // lookups pass.
      ViewContactChooserListItemBinding binding = new ViewContactChooserListItemBinding((RelativeLayout) rootView, checkbox, iconIv, nameTv, noteTv, subtitleTv, viewIconIv);
      AppMethodBeat.o(113039);
      return binding;
    }

    // For example, a row lacking only view_icon_iv arrives here after five successful lookups, and
    // the message ends in "id/view_icon_iv".
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // Runs before the throw, so the trace pair for bind is closed on the failure path too.
    AppMethodBeat.o(113039);
    throw exception;
  }
}
