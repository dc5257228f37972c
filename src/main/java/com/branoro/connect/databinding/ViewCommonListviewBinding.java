/*
 * Wraps the view_common_listview layout: a FrameLayout root with a single ListView resolved
 * through R.id.listView. The one-argument inflate forwards a null parent and false to the
 * three-argument inflate, which inflates the layout and passes the root to bind. bind either
 * builds the instance through the private constructor or throws, so the listView field is never
 * null.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewCommonListviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView listView;

  private ViewCommonListviewBinding(@NonNull FrameLayout rootView, @NonNull ListView listView) {
    this.rootView = rootView;
    this.listView = listView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    AppMethodBeat.i(36991);
    FrameLayout frameLayout = rootView;
    AppMethodBeat.o(36991);
    return frameLayout;
  }

  @NonNull
  public static ViewCommonListviewBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(36984);
    ViewCommonListviewBinding inflate = inflate(inflater, null, false);
    AppMethodBeat.o(36984);
    return inflate;
  }

  @NonNull
  public static ViewCommonListviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(36987);
    // Inflated with attach false even when attachToParent is true, because attaching is done by
    // hand below; parent must be non-null in that case or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_common_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewCommonListviewBinding bind = bind(root);
    AppMethodBeat.o(36987);
    return bind;
  }

  @NonNull
  public static ViewCommonListviewBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(36990);
    int id;
    // A null lookup stores the id and leaves this block via break, so only the failure path
    // reaches the throw after it, with a message naming the resource, for example one ending in
    // id/listView.
    missingId: {
      ListView listView = rootView.findViewById(R.id.listView);
      if (listView == null) {
        id = R.id.listView;
        break missingId;
      }

      // Throws ClassCastException when the root is not a FrameLayout.
      ViewCommonListviewBinding viewCommonListviewBinding = new ViewCommonListviewBinding((FrameLayout) rootView, listView);
      AppMethodBeat.o(36990);
      return viewCommonListviewBinding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(36990);
    throw npe;
  }
}
