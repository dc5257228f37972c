/*
 * Binds the fragment_found layout: an empty-state TextView, a FrameLayout, a title TextView and an
 * androidx Toolbar, all inside a LinearLayout root. Both inflate overloads end in bind. bind finds
 * each view by id in a fixed order, saving the current id so a failure can name it. A missing view
 * produces a NullPointerException instead of a binding. Every entry to a public method is paired
 * with a closing AppMethodBeat.o call that uses the same number.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

/**
 * A view binding class for the layout 'fragment_found.xml'.
 */
public final class FragmentFoundBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView emptyTv;

  @NonNull
  public final FrameLayout flFragment;

  @NonNull
  public final TextView title;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Only bind calls this, after confirming that every view exists.
   */
  private FragmentFoundBinding(@NonNull LinearLayout rootView, @NonNull TextView emptyTv,
      @NonNull FrameLayout flFragment, @NonNull TextView title, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.emptyTv = emptyTv;
    this.flFragment = flFragment;
    this.title = title;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attaching.
   */
  @NonNull
  public static FragmentFoundBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(86705);
    FragmentFoundBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(86705);
    return binding;
  }

  @NonNull
  public static FragmentFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(86706);
    // The parent is used only for layout params. Adding to it happens in the branch below.
    View root = inflater.inflate(R.layout.fragment_found, parent, false);
    // When attachToParent is true, parent must not be null.
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentFoundBinding binding = bind(root);
    AppMethodBeat.o(86706);
    return binding;
  }

  @NonNull
  public static FragmentFoundBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(86707);
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.empty_tv;
      TextView emptyTv = (TextView) rootView.findViewById(id);
      if (emptyTv == null) {
        break missingId;
      }

      id = R.id.fl_fragment;
      FrameLayout flFragment = (FrameLayout) rootView.findViewById(id);
      if (flFragment == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = (TextView) rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      id = R.id.toolbar;
      // The cast requires the androidx Toolbar class in the layout. A platform Toolbar under this
      // id would throw ClassCastException.
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      FragmentFoundBinding binding =
          new FragmentFoundBinding((LinearLayout) rootView, emptyTv, flFragment, title, toolbar);
      AppMethodBeat.o(86707);
      return binding;
    }
    // Builds the error message from the resource name of the last id tried.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(86707);
    throw e;
  }
}
