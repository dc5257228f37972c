/*
 * Binds a LinearLayout root to eight required views, including an AppBarLayout, a banner, two text
 * buttons, an indicator, a SmartRefreshLayout and a RecyclerView. Both inflate methods hand the
 * new root to bind, which can also wrap an already inflated view. bind looks up each child in a
 * fixed order and throws on the first one absent, so a returned instance has every field non-null.
 * fragmentApp is the root itself, not a separate child. Each public method here except
 * getRootLayout is bracketed by matching AppMethodBeat.i and AppMethodBeat.o calls, and o precedes
 * every return and throw.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

/**
 * A view binding representing the layout <code>fragment_app</code>.
 */
public final class FragmentAppBinding implements ViewBinding {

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
  public final LinearLayout fragmentApp;

  @NonNull
  public final LinearLayout indicator;

  @NonNull
  public final SmartRefreshLayout pullRefreshLayout;

  @NonNull
  public final RecyclerView recycleView;

  private FragmentAppBinding(@NonNull LinearLayout rootView, @NonNull AppBarLayout appbarLayout,
      @NonNull BannerViewOne banner, @NonNull TextView btnAdd, @NonNull TextView btnCancel,
      @NonNull LinearLayout fragmentApp, @NonNull LinearLayout indicator,
      @NonNull SmartRefreshLayout pullRefreshLayout, @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.appbarLayout = appbarLayout;
    this.banner = banner;
    this.btnAdd = btnAdd;
    this.btnCancel = btnCancel;
    this.fragmentApp = fragmentApp;
    this.indicator = indicator;
    this.pullRefreshLayout = pullRefreshLayout;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public View getRoot() {
      // Returns the root from getRootLayout, typed as View for the ViewBinding contract.
      AppMethodBeat.i(48091);
      LinearLayout root = getRootLayout();
      AppMethodBeat.o(48091);
      return root;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentAppBinding inflate(@NonNull LayoutInflater inflater) {
      AppMethodBeat.i(48081);
      // This overload passes a null parent and does not attach, so the caller places the returned
      // root itself.
      FragmentAppBinding fragmentAppBinding = inflate(inflater, null, false);
      AppMethodBeat.o(48081);
      return fragmentAppBinding;
  }

  @NonNull
  public static FragmentAppBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
      AppMethodBeat.i(48084);
      // The inflater is always given false, so the parent only supplies layout params, and
      // attaching is done by the addView below. A true attachToParent with a null parent fails at
      // addView.
      View root = inflater.inflate(R.layout.fragment_app, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
      FragmentAppBinding bind = bind(root);
      AppMethodBeat.o(48084);
      return bind;
  }

  @NonNull
  public static FragmentAppBinding bind(@NonNull View rootView) {
      AppMethodBeat.i(48088);
    int id;
    // id is assigned before each of the lookups, and any failure breaks straight to the code after
    // the block. For example, if appbar_layout and banner are found but btn_add is not, the break
    // leaves id equal to R.id.btn_add and the message names that view.
    missingId: {
      id = R.id.appbar_layout;
      AppBarLayout appbarLayout = rootView.findViewById(R.id.appbar_layout);
      if (appbarLayout == null) {
        break missingId;
      }

      id = R.id.banner;
      BannerViewOne banner = rootView.findViewById(R.id.banner);
      if (banner == null) {
        break missingId;
      }

      id = R.id.btn_add;
      TextView btnAdd = rootView.findViewById(R.id.btn_add);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(R.id.btn_cancel);
      if (btnCancel == null) {
        break missingId;
      }

      // fragmentApp has no ID check because it is the root view. The cast throws if the layout's
      // top element is not a LinearLayout, and this happens before indicator is looked up.
      LinearLayout fragmentApp = (LinearLayout) rootView;

      // The indicator lookup is typed as LinearLayout, so a view with this ID but another class
      // throws ClassCastException instead of being reported as missing.
      id = R.id.indicator;
      LinearLayout indicator = rootView.findViewById(R.id.indicator);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pull_refresh_layout;
      SmartRefreshLayout pullRefreshLayout = rootView.findViewById(R.id.pull_refresh_layout);
      if (pullRefreshLayout == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(R.id.recycle_view);
      if (recycleView == null) {
        break missingId;
      }

        // Every lookup succeeded. The root is passed as both rootView and fragmentApp, so those
        // two fields share one object.
        FragmentAppBinding fragmentAppBinding = new FragmentAppBinding((LinearLayout) rootView, appbarLayout, banner, btnAdd,
            btnCancel, fragmentApp, indicator, pullRefreshLayout, recycleView);
        AppMethodBeat.o(48088);
        return fragmentAppBinding;
    }
    // Converts the ID of the first missing view into its full package:type/entry name for the
    // error text.
    String missingId = rootView.getResources().getResourceName(id);
      NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
      // The o call runs before the throw so that the exit call for this number is still made on
      // the failure path.
      AppMethodBeat.o(48088);
      throw nullPointerException;
  }
}
