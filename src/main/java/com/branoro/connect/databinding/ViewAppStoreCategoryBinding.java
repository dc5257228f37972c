/*
 * Binds a store category layout: a LinearLayout root with a FlowLayout for content and a TextView
 * for the category name. inflate creates the tree and passes it to bind. bind resolves fl_content
 * and then tv_cate_name by id, and either returns a binding of the three views or throws, naming
 * the id it did not find. Each method pairs AppMethodBeat.i with AppMethodBeat.o using the same
 * number before it returns or throws.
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
import com.branoro.widget.FlowLayout;

public final class ViewAppStoreCategoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FlowLayout flContent;

  @NonNull
  public final TextView tvCateName;

  private ViewAppStoreCategoryBinding(@NonNull LinearLayout rootView,
      @NonNull FlowLayout flContent, @NonNull TextView tvCateName) {
    this.rootView = rootView;
    this.flContent = flContent;
    this.tvCateName = tvCateName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAppStoreCategoryBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(110685);
    ViewAppStoreCategoryBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(110685);
    return binding;
  }

  @NonNull
  public static ViewAppStoreCategoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(110686);
    // Attach stays false so inflate returns the category root itself rather than the parent, which
    // is the view bind must receive.
    View root = inflater.inflate(R.layout.view_app_store_category, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewAppStoreCategoryBinding binding = bind(root);
    AppMethodBeat.o(110686);
    return binding;
  }

  @NonNull
  public static ViewAppStoreCategoryBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(110687);
    // Keeps the last id tried; a break leaves it set to the missing view's id.
    int id;
    missingId: {
      id = R.id.fl_content;
      FlowLayout flContent = rootView.findViewById(id);
      if (flContent == null) {
        break missingId;
      }

      id = R.id.tv_cate_name;
      TextView tvCateName = rootView.findViewById(id);
      if (tvCateName == null) {
        break missingId;
      }

      ViewAppStoreCategoryBinding binding =
          new ViewAppStoreCategoryBinding((LinearLayout) rootView, flContent, tvCateName);
      AppMethodBeat.o(110687);
      return binding;
    }
    // Reached only through a break, so id is always the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception =
        new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(110687);
    throw exception;
  }
}
