/*
 * Binds the fragment_found_web layout under a RelativeLayout root: a container, loading and
 * network-error panels, two progress bars, a title bar with text and image buttons, and a refresh
 * text view. inflate builds the view tree and passes its root to bind. bind resolves fourteen
 * children by id in field order, stopping at the first one that is missing. It also reuses the
 * root itself as the dragLayout field, so that field needs no lookup. The resulting binding holds
 * final references. getRoot and dragLayout return the same object.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * A view binding class for the layout 'fragment_found_web.xml'.
 */
public final class FragmentFoundWebBinding implements ViewBinding {
  /**
   * Same object as dragLayout, since bind passes one value for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final RelativeLayout dragLayout;

  @NonNull
  public final LinearLayout layoutNetworkError;

  @NonNull
  public final LinearLayout loadingLayout;

  /**
   * A MaterialProgressBar from the materialprogressbar library, distinct from the platform
   * ProgressBar in progressBar.
   */
  @NonNull
  public final MaterialProgressBar loadingPb;

  @NonNull
  public final TextView loadingTv;

  @NonNull
  public final TextView mcCommonTitle;

  /**
   * Typed as plain View, so any view class under this id is accepted.
   */
  @NonNull
  public final View mcCommonTitleDivider;

  @NonNull
  public final TextView mcCommonTitleLeft;

  @NonNull
  public final TextView mcCommonTitleRight;

  @NonNull
  public final ImageButton mcCommonTitleRightExtIbtn;

  @NonNull
  public final ImageButton mcCommonTitleRightIbtn;

  @NonNull
  public final RelativeLayout mcCommonTitleRl;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvFreshen;

  /**
   * The first two arguments receive the same view from bind. The parameter order must match the
   * call there, because several neighbouring parameters share a type, such as the two
   * RelativeLayouts and the two ImageButtons.
   */
  private FragmentFoundWebBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull RelativeLayout dragLayout,
      @NonNull LinearLayout layoutNetworkError, @NonNull LinearLayout loadingLayout,
      @NonNull MaterialProgressBar loadingPb, @NonNull TextView loadingTv,
      @NonNull TextView mcCommonTitle, @NonNull View mcCommonTitleDivider,
      @NonNull TextView mcCommonTitleLeft, @NonNull TextView mcCommonTitleRight,
      @NonNull ImageButton mcCommonTitleRightExtIbtn, @NonNull ImageButton mcCommonTitleRightIbtn,
      @NonNull RelativeLayout mcCommonTitleRl, @NonNull ProgressBar progressBar,
      @NonNull TextView tvFreshen) {
    this.rootView = rootView;
    this.container = container;
    this.dragLayout = dragLayout;
    this.layoutNetworkError = layoutNetworkError;
    this.loadingLayout = loadingLayout;
    this.loadingPb = loadingPb;
    this.loadingTv = loadingTv;
    this.mcCommonTitle = mcCommonTitle;
    this.mcCommonTitleDivider = mcCommonTitleDivider;
    this.mcCommonTitleLeft = mcCommonTitleLeft;
    this.mcCommonTitleRight = mcCommonTitleRight;
    this.mcCommonTitleRightExtIbtn = mcCommonTitleRightExtIbtn;
    this.mcCommonTitleRightIbtn = mcCommonTitleRightIbtn;
    this.mcCommonTitleRl = mcCommonTitleRl;
    this.progressBar = progressBar;
    this.tvFreshen = tvFreshen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with no parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static FragmentFoundWebBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(107609);
    FragmentFoundWebBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(107609);
    return binding;
  }

  @NonNull
  public static FragmentFoundWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(107611);
    // A non-null parent lets the inflater create layout params for the root. Attaching happens
    // only in the branch below.
    View root = inflater.inflate(R.layout.fragment_found_web, parent, false);
    // attachToParent true with a null parent throws a NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentFoundWebBinding binding = bind(root);
    AppMethodBeat.o(107611);
    return binding;
  }

  @NonNull
  public static FragmentFoundWebBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(107615);
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      // This is the first lookup, so a missing container is reported before any other view.
      id = R.id.container;
      RelativeLayout container = (RelativeLayout) rootView.findViewById(id);
      if (container == null) {
        break missingId;
      }

      // The drag layout is the root view itself.
      RelativeLayout dragLayout = (RelativeLayout) rootView;

      id = R.id.layout_network_error;
      LinearLayout layoutNetworkError = (LinearLayout) rootView.findViewById(id);
      if (layoutNetworkError == null) {
        break missingId;
      }

      id = R.id.loading_layout;
      LinearLayout loadingLayout = (LinearLayout) rootView.findViewById(id);
      if (loadingLayout == null) {
        break missingId;
      }

      id = R.id.loading_pb;
      MaterialProgressBar loadingPb = (MaterialProgressBar) rootView.findViewById(id);
      if (loadingPb == null) {
        break missingId;
      }

      id = R.id.loading_tv;
      TextView loadingTv = (TextView) rootView.findViewById(id);
      if (loadingTv == null) {
        break missingId;
      }

      id = R.id.mc_common_title;
      TextView mcCommonTitle = (TextView) rootView.findViewById(id);
      if (mcCommonTitle == null) {
        break missingId;
      }

      id = R.id.mc_common_title_divider;
      // No cast is needed because the field is a plain View. Only a null result stops the binding.
      View mcCommonTitleDivider = rootView.findViewById(id);
      if (mcCommonTitleDivider == null) {
        break missingId;
      }

      id = R.id.mc_common_title_left;
      TextView mcCommonTitleLeft = (TextView) rootView.findViewById(id);
      if (mcCommonTitleLeft == null) {
        break missingId;
      }

      id = R.id.mc_common_title_right;
      TextView mcCommonTitleRight = (TextView) rootView.findViewById(id);
      if (mcCommonTitleRight == null) {
        break missingId;
      }

      id = R.id.mc_common_title_right_ext_ibtn;
      ImageButton mcCommonTitleRightExtIbtn = (ImageButton) rootView.findViewById(id);
      if (mcCommonTitleRightExtIbtn == null) {
        break missingId;
      }

      id = R.id.mc_common_title_right_ibtn;
      ImageButton mcCommonTitleRightIbtn = (ImageButton) rootView.findViewById(id);
      if (mcCommonTitleRightIbtn == null) {
        break missingId;
      }

      id = R.id.mc_common_title_rl;
      // A RelativeLayout nested inside the title area, looked up separately from the root and
      // container.
      RelativeLayout mcCommonTitleRl = (RelativeLayout) rootView.findViewById(id);
      if (mcCommonTitleRl == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = (ProgressBar) rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvFreshen;
      // Last of the fourteen lookups. Reaching the constructor means every required view was
      // found.
      TextView tvFreshen = (TextView) rootView.findViewById(id);
      if (tvFreshen == null) {
        break missingId;
      }

      // dragLayout is passed twice, as rootView and as the dragLayout field.
      FragmentFoundWebBinding binding = new FragmentFoundWebBinding(dragLayout, container, dragLayout,
          layoutNetworkError, loadingLayout, loadingPb, loadingTv, mcCommonTitle,
          mcCommonTitleDivider, mcCommonTitleLeft, mcCommonTitleRight, mcCommonTitleRightExtIbtn,
          mcCommonTitleRightIbtn, mcCommonTitleRl, progressBar, tvFreshen);
      AppMethodBeat.o(107615);
      return binding;
    }
    // Only reached by a break. id holds the first view not found, and getResourceName expands it
    // to its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(107615);
    throw e;
  }
}
