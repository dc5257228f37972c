/*
 * Binds the p_search_recycler_item_category_footer layout, a ConstraintLayout holding a
 * description TextView and an icon image, and exposes both as fields. The inflate overloads create
 * the root and pass it to bind. bind looks up description, then icon, and throws a
 * NullPointerException naming the first ID it cannot find. getRoot, the two inflate overloads and
 * bind each pair an opening and a closing AppMethodBeat call with the same number.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PSearchRecyclerItemCategoryFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final AppCompatImageView icon;

  /**
   * Only bind builds instances, and only after both lookups succeed, so every field is non-null.
   */
  private PSearchRecyclerItemCategoryFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView description, @NonNull AppCompatImageView icon) {
    this.rootView = rootView;
    this.description = description;
    this.icon = icon;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(27938);
    ConstraintLayout root = getRootView();
    AppMethodBeat.o(27938);
    return root;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static PSearchRecyclerItemCategoryFooterBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(27931);
    // Without a parent, the root is neither attached nor given layout params derived from a
    // parent.
    PSearchRecyclerItemCategoryFooterBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(27931);
    return binding;
  }

  @NonNull
  public static PSearchRecyclerItemCategoryFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(27933);
    // attachToRoot stays false here; when attachToParent is true, addView attaches the root before
    // bind, so the binding's views are already in parent.
    View root = inflater.inflate(R.layout.p_search_recycler_item_category_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PSearchRecyclerItemCategoryFooterBinding binding = PSearchRecyclerItemCategoryFooterBinding.bind(root);
    AppMethodBeat.o(27933);
    return binding;
  }

  @NonNull
  public static PSearchRecyclerItemCategoryFooterBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(27936);
    // id holds the last looked-up view, reported when that view is missing.
    int id;
    // If description is missing, icon is never looked up, so the message names description even
    // when both views are absent.
    missingId: {
      id = R.id.description;
      TextView description = rootView.findViewById(R.id.description);
      if (description == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = rootView.findViewById(R.id.icon);
      if (icon == null) {
        break missingId;
      }

      // The root is cast only once both children are found; a root of another type then throws
      // ClassCastException.
      PSearchRecyclerItemCategoryFooterBinding obj = new PSearchRecyclerItemCategoryFooterBinding((ConstraintLayout) rootView,
          description, icon);
      AppMethodBeat.o(27936);
      return obj;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException t = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(27936);
    throw t;
  }
}
