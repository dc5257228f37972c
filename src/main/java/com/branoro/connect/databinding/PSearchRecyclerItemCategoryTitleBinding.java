/*
 * Binds the p_search_recycler_item_category_title layout, whose root is itself the title TextView,
 * so rootView and title hold the same object. bind does no ID lookup: it only rejects a null root
 * and then casts it, so any TextView can be bound. The inflate overloads create the root and pass
 * it to bind. getRoot and the public factory methods carry paired AppMethodBeat calls that share
 * one number.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PSearchRecyclerItemCategoryTitleBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * Same object as rootView; bind sets both from a single cast.
   */
  @NonNull
  public final TextView title;

  private PSearchRecyclerItemCategoryTitleBinding(@NonNull TextView rootView,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.title = title;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(126852);
    TextView root = getRootView();
    AppMethodBeat.o(126852);
    return root;
  }

  @NonNull
  public TextView getRootView() {
    return rootView;
  }

  @NonNull
  public static PSearchRecyclerItemCategoryTitleBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(126849);
    PSearchRecyclerItemCategoryTitleBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(126849);
    return binding;
  }

  @NonNull
  public static PSearchRecyclerItemCategoryTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(126850);
    View root = inflater.inflate(R.layout.p_search_recycler_item_category_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PSearchRecyclerItemCategoryTitleBinding binding = PSearchRecyclerItemCategoryTitleBinding.bind(root);
    AppMethodBeat.o(126850);
    return binding;
  }

  @NonNull
  public static PSearchRecyclerItemCategoryTitleBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(126851);
    // The only failure bind reports itself: a null root throws with the message rootView, and the
    // closing AppMethodBeat call is made before the throw.
    if (rootView == null) {
      NullPointerException t = new NullPointerException("rootView");
      AppMethodBeat.o(126851);
      throw t;
    }

    // A root that is not a TextView throws ClassCastException here, unlike the
    // NullPointerException the other bindings raise for missing views.
    TextView title = (TextView) rootView;
    PSearchRecyclerItemCategoryTitleBinding obj = new PSearchRecyclerItemCategoryTitleBinding((TextView) rootView, title);
    AppMethodBeat.o(126851);
    return obj;
  }
}
