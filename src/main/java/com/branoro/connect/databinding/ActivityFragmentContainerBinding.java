/*
 * Wraps the fragment-container layout, whose root LinearLayout is also its only exposed view, so
 * container and getRootView return the same object. The inflate overloads build the tree from
 * R.layout.activity_fragment_container and hand the root to bind. bind does no id lookups and so
 * never reports a missing view; it fails only on a null or wrongly typed root.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ActivityFragmentContainerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout container;

  private ActivityFragmentContainerBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @NonNull
  public LinearLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static ActivityFragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(129413);
    // With a null parent and no attach, the returned root is detached and has no layout params
    // from a parent.
    ActivityFragmentContainerBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(129413);
    return binding;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(129416);
    LinearLayout root = getRootView();
    AppMethodBeat.o(129416);
    return root;
  }

  @NonNull
  public static ActivityFragmentContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(129414);
    // The inflater sees the parent only to create layout params; addView below does the attaching,
    // so it happens exactly once.
    View root = inflater.inflate(R.layout.activity_fragment_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityFragmentContainerBinding binding = bind(root);
    AppMethodBeat.o(129414);
    return binding;
  }

  @NonNull
  public static ActivityFragmentContainerBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(129415);
    // Throws a NullPointerException whose message is just "rootView", before any cast runs. o is
    // called first so it pairs with the i at entry.
    if (rootView == null) {
      AppMethodBeat.o(129415);
          throw new NullPointerException("rootView");
    }

    // The container is the root cast to LinearLayout; a root of any other type throws
    // ClassCastException.
    LinearLayout container = (LinearLayout) rootView;

    ActivityFragmentContainerBinding binding = new ActivityFragmentContainerBinding((LinearLayout) rootView, container);
    AppMethodBeat.o(129415);
    return binding;
  }
}
