/*
 * Binds the common title bar layout, whose root is a RelativeLayout holding a title, a divider,
 * left and right labels and two image buttons. Inflation always ends in bind, which looks up the
 * six children in a fixed order. It stops at the first absent one and throws a
 * NullPointerException with that id's resource name. Only when all six are found is the root cast
 * and the binding built, with the root stored twice, as rootView and as mcCommonTitleRl.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.connect.R;

public final class ViewMcCommonTitileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView mcCommonTitle;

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

  /**
   * Holds the root itself, not a separate child, so changes made through this field and through
   * getRoot() affect the same layout.
   */
  @NonNull
  public final RelativeLayout mcCommonTitleRl;

  private ViewMcCommonTitileBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView mcCommonTitle, @NonNull View mcCommonTitleDivider,
      @NonNull TextView mcCommonTitleLeft, @NonNull TextView mcCommonTitleRight,
      @NonNull ImageButton mcCommonTitleRightExtIbtn, @NonNull ImageButton mcCommonTitleRightIbtn,
      @NonNull RelativeLayout mcCommonTitleRl) {
    this.rootView = rootView;
    this.mcCommonTitle = mcCommonTitle;
    this.mcCommonTitleDivider = mcCommonTitleDivider;
    this.mcCommonTitleLeft = mcCommonTitleLeft;
    this.mcCommonTitleRight = mcCommonTitleRight;
    this.mcCommonTitleRightExtIbtn = mcCommonTitleRightExtIbtn;
    this.mcCommonTitleRightIbtn = mcCommonTitleRightIbtn;
    this.mcCommonTitleRl = mcCommonTitleRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMcCommonTitileBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(55835);
    // With no parent and no attaching, the root comes back detached, and the caller must add it to
    // a hierarchy.
    ViewMcCommonTitileBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(55835);
    return binding;
  }

  @NonNull
  public static ViewMcCommonTitileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(55836);
    View root = inflater.inflate(R.layout.view_mc_common_titile, parent, false);
    // Passing true with a null parent throws at addView. The inflater never attaches, so the view
    // is added exactly once.
    if (attachToParent) {
      parent.addView(root);
    }
    ViewMcCommonTitileBinding binding = ViewMcCommonTitileBinding.bind(root);
    AppMethodBeat.o(55836);
    return binding;
  }

  @NonNull
  public static ViewMcCommonTitileBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(55837);
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.mc_common_title;
      TextView mcCommonTitle = rootView.findViewById(id);
      if (mcCommonTitle == null) {
        break missingId;
      }

      id = R.id.mc_common_title_divider;
      // The divider is typed as a plain View, so any view class in the layout passes this lookup
      // without a cast failure.
      View mcCommonTitleDivider = rootView.findViewById(id);
      if (mcCommonTitleDivider == null) {
        break missingId;
      }

      id = R.id.mc_common_title_left;
      TextView mcCommonTitleLeft = rootView.findViewById(id);
      if (mcCommonTitleLeft == null) {
        break missingId;
      }

      id = R.id.mc_common_title_right;
      TextView mcCommonTitleRight = rootView.findViewById(id);
      if (mcCommonTitleRight == null) {
        break missingId;
      }

      id = R.id.mc_common_title_right_ext_ibtn;
      ImageButton mcCommonTitleRightExtIbtn = rootView.findViewById(id);
      if (mcCommonTitleRightExtIbtn == null) {
        break missingId;
      }

      id = R.id.mc_common_title_right_ibtn;
      ImageButton mcCommonTitleRightIbtn = rootView.findViewById(id);
      if (mcCommonTitleRightIbtn == null) {
        break missingId;
      }

      // This cast runs after all six lookups, so a root of the wrong type raises
      // ClassCastException only when every child has been found.
      RelativeLayout mcCommonTitleRl = (RelativeLayout) rootView;

      ViewMcCommonTitileBinding binding = new ViewMcCommonTitileBinding((RelativeLayout) rootView,
          mcCommonTitle, mcCommonTitleDivider, mcCommonTitleLeft, mcCommonTitleRight,
          mcCommonTitleRightExtIbtn, mcCommonTitleRightIbtn, mcCommonTitleRl);
      AppMethodBeat.o(55837);
      return binding;
    }
    // id holds the last lookup assigned. For example, if mc_common_title_right is missing, the
    // three checks before it passed and neither image button is looked up.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(55837);
    throw e;
  }
}
