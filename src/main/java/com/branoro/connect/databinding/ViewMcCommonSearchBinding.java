/*
 * Binds the common read-only search layout: a FrameLayout root with an icon and a TextView. The
 * inflate overloads funnel into bind, which finds search_iv and then search_tv. It throws a
 * NullPointerException naming the first one that is absent, so a returned binding never holds a
 * null child. The root itself serves as the search container.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.connect.R;

public final class ViewMcCommonSearchBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout search;

  @NonNull
  public final ImageView searchIv;

  @NonNull
  public final TextView searchTv;

  private ViewMcCommonSearchBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout search,
      @NonNull ImageView searchIv, @NonNull TextView searchTv) {
    this.rootView = rootView;
    this.search = search;
    this.searchIv = searchIv;
    this.searchTv = searchTv;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMcCommonSearchBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(106736);
    // The caller must add the returned root to a container, since no parent is given and nothing
    // is attached.
    ViewMcCommonSearchBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(106736);
    return binding;
  }

  @NonNull
  public static ViewMcCommonSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(106737);
    View root = inflater.inflate(R.layout.view_mc_common_search, parent, false);
    // A true flag requires a non-null parent, since the view is added here rather than by the
    // inflater.
    if (attachToParent) {
      parent.addView(root);
    }
    ViewMcCommonSearchBinding binding = ViewMcCommonSearchBinding.bind(root);
    AppMethodBeat.o(106737);
    return binding;
  }

  @NonNull
  public static ViewMcCommonSearchBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(106738);
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      FrameLayout search = (FrameLayout) rootView;

      id = R.id.search_iv;
      // findViewById searches the root and all its descendants, so a view with this id nested at
      // any depth satisfies the lookup.
      ImageView searchIv = rootView.findViewById(id);
      if (searchIv == null) {
        break missingId;
      }

      id = R.id.search_tv;
      TextView searchTv = rootView.findViewById(id);
      if (searchTv == null) {
        break missingId;
      }

      // Casting rootView again yields the same object as search, so both fields and getRoot()
      // refer to one view.
      ViewMcCommonSearchBinding binding = new ViewMcCommonSearchBinding((FrameLayout) rootView, search, searchIv, searchTv);
      AppMethodBeat.o(106738);
      return binding;
    }
    // Only a failed lookup reaches this line, and id then names the missing child. For example, if
    // the icon is absent, search_iv is reported and search_tv is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(106738);
    throw e;
  }
}
