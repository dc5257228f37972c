/*
 * Binds the p_search_fragment_result layout and exposes its FrameLayout root twice, as rootView
 * and as refreshLayout, along with the RecyclerView result_list. Inflation always ends in bind,
 * which only needs result_list to be found; if it is absent, bind raises a NullPointerException
 * carrying that ID's resource name. getRoot, the inflate overloads and bind are each bracketed by
 * AppMethodBeat calls sharing one number, with the closing call made before returning or throwing.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PSearchFragmentResultBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Same object as rootView; bind takes it from the root cast rather than from an ID lookup.
   */
  @NonNull
  public final FrameLayout refreshLayout;

  @NonNull
  public final RecyclerView resultList;

  private PSearchFragmentResultBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout refreshLayout, @NonNull RecyclerView resultList) {
    this.rootView = rootView;
    this.refreshLayout = refreshLayout;
    this.resultList = resultList;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(119388);
    FrameLayout root = getRootView();
    AppMethodBeat.o(119388);
    return root;
  }

  @NonNull
  public FrameLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static PSearchFragmentResultBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(119385);
    PSearchFragmentResultBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(119385);
    return binding;
  }

  @NonNull
  public static PSearchFragmentResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(119386);
    View root = inflater.inflate(R.layout.p_search_fragment_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PSearchFragmentResultBinding binding = PSearchFragmentResultBinding.bind(root);
    AppMethodBeat.o(119386);
    return binding;
  }

  @NonNull
  public static PSearchFragmentResultBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(119387);
    // id holds the last looked-up view, reported when that view is missing.
    int id;
    missingId: {
      // No lookup and no null check: refreshLayout is the root itself, so a root that is not a
      // FrameLayout throws ClassCastException before result_list is searched.
      FrameLayout refreshLayout = (FrameLayout) rootView;

      id = R.id.result_list;
      RecyclerView resultList = rootView.findViewById(R.id.result_list);
      if (resultList == null) {
        break missingId;
      }

      PSearchFragmentResultBinding obj = new PSearchFragmentResultBinding((FrameLayout) rootView, refreshLayout, resultList);
      AppMethodBeat.o(119387);
      return obj;
    }
    // Only a missing result_list can bring control here, so id always names that view.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException t = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(119387);
    throw t;
  }
}
