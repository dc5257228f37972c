/*
 * Binds the view_group_item_header layout to typed fields; its RelativeLayout root is also exposed
 * as groupItemHeader. inflate builds the tree, and bind finds group_arrow and index inside it,
 * throwing with the missing id's name if either is absent.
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

public final class ViewGroupItemHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView groupArrow;

  /**
   * Same object as rootView; bind assigns it from the root, not from a lookup.
   */
  @NonNull
  public final RelativeLayout groupItemHeader;

  @NonNull
  public final TextView index;

  private ViewGroupItemHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView groupArrow, @NonNull RelativeLayout groupItemHeader,
      @NonNull TextView index) {
    this.rootView = rootView;
    this.groupArrow = groupArrow;
    this.groupItemHeader = groupItemHeader;
    this.index = index;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(68269);
    RelativeLayout root = this.rootView;
    AppMethodBeat.o(68269);
    return root;
  }

  @NonNull
  public static ViewGroupItemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(68264);
    ViewGroupItemHeaderBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(68264);
    return binding;
  }

  @NonNull
  public static ViewGroupItemHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(68265);
    // attachToRoot is false so that bind receives the layout's root rather than the parent;
    // addView handles attaching.
    View root = inflater.inflate(R.layout.view_group_item_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewGroupItemHeaderBinding binding = bind(root);
    AppMethodBeat.o(68265);
    return binding;
  }

  @NonNull
  public static ViewGroupItemHeaderBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(68268);
    // A missing view breaks out with its id, which names it in the error below.
    int id;
    missingId: {
      // group_arrow is checked first, so if both ids are missing the message names group_arrow.
      id = R.id.group_arrow;
      AppCompatImageView groupArrow = rootView.findViewById(id);
      if (groupArrow == null) {
        break missingId;
      }

      // This cast sits between the two lookups. A root of another type passes the group_arrow
      // check and then throws ClassCastException here, before index is looked up.
      RelativeLayout groupItemHeader = (RelativeLayout) rootView;

      id = R.id.index;
      TextView index = rootView.findViewById(id);
      if (index == null) {
        break missingId;
      }

      ViewGroupItemHeaderBinding binding = new ViewGroupItemHeaderBinding((RelativeLayout) rootView, groupArrow, groupItemHeader, index);
      AppMethodBeat.o(68268);
      return binding;
    }

    // Example: with group_arrow present and index absent, id holds R.id.index, and the message
    // ends with package:id/index.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(68268);
    throw exception;
  }
}
