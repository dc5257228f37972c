/*
 * Binds the p_app_home layout, whose root is a LinearLayout, to typed fields for its app bar,
 * banner, two text buttons, title areas, indicator, refresh container and list. inflate produces
 * the tree, and bind resolves the children in a fixed order. bind stops at the first missing ID
 * and throws a NullPointerException that names it. The cate_title child is bound through its own
 * PAppTitleBinding, which checks that view's btn_more and title in turn. fragmentApp is never
 * looked up: it is the root view itself.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.widget.banner.BannerViewOne;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class PAppHomeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppBarLayout appbarLayout;

  @NonNull
  public final BannerViewOne banner;

  @NonNull
  public final TextView btnAdd;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final PAppTitleBinding cateTitle;

  @NonNull
  public final LinearLayout fragmentApp;

  @NonNull
  public final LinearLayout indicator;

  @NonNull
  public final FrameLayout normalTitle;

  @NonNull
  public final SmartRefreshLayout pullRefreshLayout;

  @NonNull
  public final RecyclerView recycleView;

  private PAppHomeBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbarLayout,
      @NonNull BannerViewOne banner, @NonNull TextView btnAdd, @NonNull TextView btnCancel,
      @NonNull PAppTitleBinding cateTitle, @NonNull LinearLayout fragmentApp,
      @NonNull LinearLayout indicator,
      @NonNull FrameLayout normalTitle, @NonNull SmartRefreshLayout pullRefreshLayout,
      @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.banner = banner;
    this.btnAdd = btnAdd;
    this.btnCancel = btnCancel;
    this.cateTitle = cateTitle;
    this.fragmentApp = fragmentApp;
    this.indicator = indicator;
    this.normalTitle = normalTitle;
    this.pullRefreshLayout = pullRefreshLayout;
    this.recycleView = recycleView;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(112608);
    LinearLayout root = getRootLayout();
    AppMethodBeat.o(112608);

    return root;
  }

  @NonNull
  public static PAppHomeBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(112605);
    // Shorthand for a root that a caller adds to a parent later. It is the same as passing null
    // and false.
    PAppHomeBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(112605);

    return binding;

  }

  @NonNull
  public static PAppHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(112606);
    // attachToParent is always given to the inflater as false. The parent only supplies layout
    // params, and addView below attaches the root, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.p_app_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PAppHomeBinding binding = bind(root);
    AppMethodBeat.o(112606);

    return binding;
  }

  @NonNull
  public static PAppHomeBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(112607);
    // Holds the ID of the current step, so after a break it names the view that was not found.
    int id;
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = ((AppBarLayout) rootView.findViewById(id));
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.banner;
      BannerViewOne banner = ((BannerViewOne) rootView.findViewById(id));
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_add;
      TextView btnAdd = ((TextView) rootView.findViewById(id));
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = ((TextView) rootView.findViewById(id));
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.cate_title;
      // Kept as a plain View and handed to PAppTitleBinding.bind, which casts it to
      // RelativeLayout. If btn_more or title is missing inside it, that class throws its own
      // NullPointerException, before any view below here is checked.
      View cateTitle = rootView.findViewById(id);
      if (cateTitle == null) {
        break missingId;
      }
      PAppTitleBinding binding_cateTitle = PAppTitleBinding.bind(cateTitle);

      // fragmentApp and rootView are the same LinearLayout object, so two fields of the binding
      // point at it. The cast throws ClassCastException for any other root type.
      LinearLayout fragmentApp = (LinearLayout) rootView;

      id = R.id.indicator;
      LinearLayout indicator = ((LinearLayout) rootView.findViewById(id));
      if (indicator == null) {
        break missingId;
      }

      id = R.id.normal_title;
      FrameLayout normalTitle = ((FrameLayout) rootView.findViewById(id));
      if (normalTitle == null) {
        break missingId;
      }

      id = R.id.pull_refresh_layout;
      SmartRefreshLayout pullRefreshLayout = ((SmartRefreshLayout) rootView.findViewById(id));
      if (pullRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = ((RecyclerView) rootView.findViewById(id));
      if (recycleView == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null, so no field of the new binding is
      // null.
      PAppHomeBinding binding = new PAppHomeBinding(((LinearLayout) rootView), appbarLayout, banner,
              btnAdd, btnCancel, binding_cateTitle, fragmentApp, indicator, normalTitle,
              pullRefreshLayout, recycleView);
      AppMethodBeat.o(112607);
      return binding;
    }
    // getResourceName turns the integer ID kept from the failed step into a readable name. For
    // example, a missing recycle_view gives a message ending in id/recycle_view.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(112607);
    throw nullPointerException;
  }
}
