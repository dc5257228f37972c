/*
 * Binds the app_activity_bytes layout: a ConstraintLayout root and one required TextView found by
 * R.id.content. inflate creates the tree from the resource and passes its root to bind. bind can
 * also wrap a tree inflated elsewhere, and it throws a NullPointerException with the view's
 * resource name when content is absent.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class AppActivityBytesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  private AppActivityBytesBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(128262);
    ConstraintLayout root = getRootLayout();
    AppMethodBeat.o(128262);
    return root;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static AppActivityBytesBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(128255);
    // With no parent, the root is neither attached nor given a parent's layout params.
    AppActivityBytesBinding binding = AppActivityBytesBinding.inflate(inflater, null, false);
    AppMethodBeat.o(128255);
    return binding;
  }

  @NonNull
  public static AppActivityBytesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(128258);
    // Attaching is done by hand after inflation. A true attachToParent with a null parent fails in
    // addView.
    View root = inflater.inflate(R.layout.app_activity_bytes, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    AppActivityBytesBinding binding = AppActivityBytesBinding.bind(root);
    AppMethodBeat.o(128258);
    return binding;
  }

  @NonNull
  public static AppActivityBytesBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(128261);
    int id;
    // With a single lookup, id can only be R.id.content when the block is left by break.
    missingId: {
      id = R.id.content;
      TextView content = rootView.findViewById(id);
      if (content == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if the layout root is not a
      // ConstraintLayout.
      AppActivityBytesBinding binding = new AppActivityBytesBinding((ConstraintLayout) rootView,
          content);
      AppMethodBeat.o(128261);
      return binding;
    }
    // Reached only after the break, where the numeric id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: "
        .concat(missingId));
    AppMethodBeat.o(128261);
    throw e;
  }
}
