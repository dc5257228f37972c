/*
 * Binds fragment_message: a LinearLayout root holding a FrameLayout session container and an
 * included title view. bind looks up the container first and the include second. It wraps the
 * include in a ViewSessionTitleBinding, so the title's views are reached through titleLayout. A
 * missing id at either step ends in a NullPointerException that names it.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class FragmentMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout containerSession;

  @NonNull
  public final ViewSessionTitleBinding titleLayout;

  private FragmentMessageBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout containerSession, @NonNull ViewSessionTitleBinding titleLayout) {
    this.rootView = rootView;
    this.containerSession = containerSession;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(42069);FragmentMessageBinding binding = inflate(inflater, null, false);AppMethodBeat.o(42069);return binding;
  }

  /**
   * With attachToParent true, parent must be non-null or addView throws; with false, parent is
   * used only for layout params.
   */
  @NonNull
  public static FragmentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(42070);
    View root = inflater.inflate(R.layout.fragment_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentMessageBinding binding = bind(root);AppMethodBeat.o(42070);return binding;
  }

  @NonNull
  public static FragmentMessageBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(42071);
    // Tracks the id being looked up so a missing view can be named in the exception.
    int id;
    // The order matters: containerSession is checked before title_layout, so if both are absent
    // only container_session is reported.
    missingId: {
      id = R.id.container_session;
      FrameLayout containerSession = rootView.findViewById(R.id.container_session);
      if (containerSession == null) {
        break missingId;
      }

      id = R.id.title_layout;
      View titleLayout = rootView.findViewById(R.id.title_layout);
      if (titleLayout == null) {
        break missingId;
      }
      // Called only with a non-null view. The binding it returns is stored as titleLayout.
      ViewSessionTitleBinding binding_titleLayout = ViewSessionTitleBinding.bind(titleLayout);

      FragmentMessageBinding binding = new FragmentMessageBinding((LinearLayout) rootView, containerSession,
          binding_titleLayout);AppMethodBeat.o(42071);return binding;
    }
    // id holds whichever of the two ids failed, so the message points at that one.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(42071);
    throw exception;
  }
}
