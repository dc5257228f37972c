/*
 * Binds the view_workplace_app_category layout, a LinearLayout root with tips and title TextViews,
 * to a typed holder. Both inflate overloads lead to bind, which finds the two TextViews and builds
 * the instance through the private constructor. If a view is missing, bind throws
 * NullPointerException with that view's resource name.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewWorkplaceAppCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tips;

  @NonNull
  public final TextView title;

  private ViewWorkplaceAppCategoryBinding(@NonNull LinearLayout rootView, @NonNull TextView tips,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.tips = tips;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(116066);
    LinearLayout root = rootView;
    AppMethodBeat.o(116066);
    return root;
  }

  @NonNull
  public static ViewWorkplaceAppCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(116054);
    ViewWorkplaceAppCategoryBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(116054);
    return binding;
  }

  @NonNull
  public static ViewWorkplaceAppCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(116059);
    // The root is always inflated unattached. The addView below attaches it when attachToParent is
    // true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.view_workplace_app_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewWorkplaceAppCategoryBinding binding = bind(root);
    AppMethodBeat.o(116059);
    return binding;
  }

  @NonNull
  public static ViewWorkplaceAppCategoryBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(116064);
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    // tips is looked up before title, so if both are missing the exception names tips.
    missingId: {
      id = R.id.tips;
      TextView tips = rootView.findViewById(id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a layout with another root type throws
      // ClassCastException here, after both lookups.
      ViewWorkplaceAppCategoryBinding binding = new ViewWorkplaceAppCategoryBinding((LinearLayout) rootView, tips, title);
      AppMethodBeat.o(116064);
      return binding;
    }
    // Each exit is preceded by AppMethodBeat.o with the same number as the i call on entry: the
    // return above and this throw both follow that rule. Any new exit path needs the same call.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(116064);
    throw nullPointerException;
  }
}
