/*
 * Binds the view_common_listview_empty layout: a RelativeLayout root, exposed both privately as
 * rootView and publicly as emptyLayout, plus a TextView found by R.id.empty_tv. inflate forwards
 * to bind, which takes the root as emptyLayout without a lookup and searches only for the
 * TextView. A missing TextView makes bind throw NullPointerException naming the resource, so the
 * fields are never null.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewCommonListviewEmptyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The same object as the root view; it is cast from the root, not found by id.
   */
  @NonNull
  public final RelativeLayout emptyLayout;

  @NonNull
  public final TextView emptyTv;

  private ViewCommonListviewEmptyBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout emptyLayout, @NonNull TextView emptyTv) {
    this.rootView = rootView;
    this.emptyLayout = emptyLayout;
    this.emptyTv = emptyTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(93854);
    RelativeLayout relativeLayout = rootView;
    AppMethodBeat.o(93854);
    return relativeLayout;
  }

  @NonNull
  public static ViewCommonListviewEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(93848);
    ViewCommonListviewEmptyBinding inflate = inflate(inflater, null, false);
    AppMethodBeat.o(93848);
    return inflate;
  }

  @NonNull
  public static ViewCommonListviewEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(93849);
    // Inflated detached; when attachToParent is true the root is added to parent afterwards, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.view_common_listview_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewCommonListviewEmptyBinding bind = bind(root);
    AppMethodBeat.o(93849);
    return bind;
  }

  @NonNull
  public static ViewCommonListviewEmptyBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(93852);
    int id;
    // Any lookup failure stores its id and breaks out of this labeled block, which sends control
    // to the throw that follows it.
    missingId: {
      // Throws ClassCastException before any lookup when the root is not a RelativeLayout.
      RelativeLayout emptyLayout = (RelativeLayout) rootView;

      TextView emptyTv = rootView.findViewById(R.id.empty_tv);
      if (emptyTv == null) {
        id = R.id.empty_tv;
        break missingId;
      }

      // The root is cast a second time for rootView, so rootView and emptyLayout refer to the same
      // RelativeLayout.
      ViewCommonListviewEmptyBinding viewCommonListviewEmptyBinding = new ViewCommonListviewEmptyBinding((RelativeLayout) rootView, emptyLayout, emptyTv);
      AppMethodBeat.o(93852);
      return viewCommonListviewEmptyBinding;
    }
    // Reached only through the break above; the message holds the full resource name, such as
    // package:id/empty_tv.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(93852);
    throw npe;
  }
}
