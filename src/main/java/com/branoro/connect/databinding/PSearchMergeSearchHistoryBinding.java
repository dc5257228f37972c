/*
 * Binds the p_search_merge_search_history layout, whose contents are inflated straight into a
 * parent the caller supplies. It exposes the history group, history layout, flexbox list, icon,
 * icon description and label. Unlike the other bindings, inflate requires a parent, attaches the
 * inflated views to it, and then binds the parent itself, so getRoot returns that parent. bind
 * checks six IDs in a fixed order and throws a NullPointerException naming the first one not
 * found. Only inflate and bind carry the paired AppMethodBeat calls; getRoot returns the field
 * directly.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PSearchMergeSearchHistoryBinding implements ViewBinding {
  /**
   * Typed only as View because it is whatever parent the layout was inflated into; bind never
   * casts it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Group historyGroup;

  @NonNull
  public final ConstraintLayout historyLayout;

  @NonNull
  public final FlexboxLayout historyList;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final TextView iconDescription;

  @NonNull
  public final TextView label;

  private PSearchMergeSearchHistoryBinding(@NonNull View rootView, @NonNull Group historyGroup,
      @NonNull ConstraintLayout historyLayout, @NonNull FlexboxLayout historyList,
      @NonNull AppCompatImageView icon, @NonNull TextView iconDescription, @NonNull TextView label) {
    this.rootView = rootView;
    this.historyGroup = historyGroup;
    this.historyLayout = historyLayout;
    this.historyList = historyList;
    this.icon = icon;
    this.iconDescription = iconDescription;
    this.label = label;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * There is no parentless overload, because the layout's views have to land in an existing
   * container.
   */
  @NonNull
  public static PSearchMergeSearchHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    AppMethodBeat.i(37412);
    // Checked explicitly despite the annotation, so a null parent fails with the message parent
    // before any inflation takes place.
    if (parent == null) {
      NullPointerException t = new NullPointerException("parent");
      AppMethodBeat.o(37412);
      throw t;
    }
    // The two-argument inflate attaches the inflated views to parent, and its return value is not
    // kept; the next line binds parent, where the new views now live.
    inflater.inflate(R.layout.p_search_merge_search_history, parent);
    PSearchMergeSearchHistoryBinding binding = PSearchMergeSearchHistoryBinding.bind(parent);
    AppMethodBeat.o(37412);
    return binding;
  }

  @NonNull
  public static PSearchMergeSearchHistoryBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(37414);
    // id holds the last looked-up view, reported when that view is missing.
    int id;
    // Lookups run from history_group to label; a failure at any step skips the rest and jumps to
    // the throw below, with id set to that step's ID.
    missingId: {
      id = R.id.history_group;
      Group historyGroup = rootView.findViewById(R.id.history_group);
      if (historyGroup == null) {
        break missingId;
      }

      id = R.id.history_layout;
      ConstraintLayout historyLayout = rootView.findViewById(R.id.history_layout);
      if (historyLayout == null) {
        break missingId;
      }

      id = R.id.history_list;
      FlexboxLayout historyList = rootView.findViewById(R.id.history_list);
      if (historyList == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        break missingId;
      }

      id = R.id.icon_description;
      TextView iconDescription = rootView.findViewById(R.id.icon_description);
      if (iconDescription == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = rootView.findViewById(R.id.label);
      if (label == null) {
        break missingId;
      }

      // rootView is passed through uncast, so any View that has these six descendants can be
      // bound.
      PSearchMergeSearchHistoryBinding obj = new PSearchMergeSearchHistoryBinding(rootView, historyGroup,
          historyLayout, historyList, icon, iconDescription, label);
      AppMethodBeat.o(37414);
      return obj;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException t = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(37414);
    throw t;
  }
}
