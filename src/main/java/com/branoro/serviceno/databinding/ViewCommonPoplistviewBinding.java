/*
 * Wraps an inflated view_common_poplistview layout, keeping its FrameLayout root and the ListView
 * inside it. Both inflate overloads end in bind, the only way to build an instance since the
 * constructor is private. The popLayout field is the root itself, so getRoot() and popLayout
 * return the same FrameLayout.
 */
package com.branoro.serviceno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.serviceno.R;

public final class ViewCommonPoplistviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final FrameLayout popLayout;

  private ViewCommonPoplistviewBinding(@NonNull FrameLayout rootView, @NonNull ListView listView,
      @NonNull FrameLayout popLayout) {
    this.rootView = rootView;
    this.listView = listView;
    this.popLayout = popLayout;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Each return or throw in this class is preceded by an AppMethodBeat.o call with the same
    // number as that method's opening AppMethodBeat.i call.
    AppMethodBeat.i(83270);
    FrameLayout frameLayout = rootView;
    AppMethodBeat.o(83270);
    return frameLayout;
  }

  @NonNull
  public static ViewCommonPoplistviewBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(83256);
    ViewCommonPoplistviewBinding inflate = inflate(inflater, null, false);
    AppMethodBeat.o(83256);
    return inflate;
  }

  @NonNull
  public static ViewCommonPoplistviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(83260);
    // Giving parent but passing false lets the inflater take layout params from the parent without
    // adding the view; attachToParent true thus needs a non-null parent, since addView is called
    // on it.
    View root = inflater.inflate(R.layout.view_common_poplistview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewCommonPoplistviewBinding bind = bind(root);
    AppMethodBeat.o(83260);
    return bind;
  }

  @NonNull
  public static ViewCommonPoplistviewBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(83267);
    // On a missing view, id holds its ID and the block is left early.
    int id;
    missingId: {
      ListView listView = rootView.findViewById(R.id.listView);
      if (listView == null) {
        id = R.id.listView;
        break missingId;
      }

      // The root doubles as popLayout, so a root that is not a FrameLayout fails here with
      // ClassCastException, and listView is the only ID that can be reported missing.
      FrameLayout popLayout = (FrameLayout) rootView;

      ViewCommonPoplistviewBinding viewBinding = new ViewCommonPoplistviewBinding((FrameLayout) rootView, listView, popLayout);
      AppMethodBeat.o(83267);
      return viewBinding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException localNullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(83267);
    throw localNullPointerException;
  }
}
