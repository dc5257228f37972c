/*
 * Binds the layout_main_guide layout: a RelativeLayout root with two children, circle and line,
 * held as plain View. Both inflate overloads end in bind. bind finds the children in order and
 * returns the holder, or throws a NullPointerException naming the first id it could not find.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class LayoutMainGuideBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View circle;

  @NonNull
  public final View line;

  private LayoutMainGuideBinding(@NonNull RelativeLayout rootView, @NonNull View circle,
      @NonNull View line) {
    this.rootView = rootView;
    this.circle = circle;
    this.line = line;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(124870);
    RelativeLayout root = getRootLayout();
    AppMethodBeat.o(124870);
    return root;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static LayoutMainGuideBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(124867);
    // Called without a parent, the root is returned detached and with no parent-built layout
    // params.
    LayoutMainGuideBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(124867);
    return binding;
  }

  @NonNull
  public static LayoutMainGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(124868);
    // Inflating with attach false keeps the inflated root as the return value, and a non-null
    // parent still supplies layout params. attachToParent true then needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.layout_main_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    LayoutMainGuideBinding binding = bind(root);
    AppMethodBeat.o(124868);
    return binding;
  }

  @NonNull
  public static LayoutMainGuideBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(124869);
    // Required children are looked up in turn; id holds the one that was not found.
    int id;
    missingId: {
      id = R.id.circle;
      // The field is typed View, so any widget class in the layout satisfies the lookup; only the
      // id has to match.
      View circle = rootView.findViewById(id);
      if (circle == null) {
        break missingId;
      }

      // Reached only when circle was found. If line is missing, the exception names line. If
      // circle is missing, this lookup is skipped.
      id = R.id.line;
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      // bind must receive this layout's RelativeLayout root; any other view type fails the cast.
      LayoutMainGuideBinding binding = new LayoutMainGuideBinding((RelativeLayout) rootView, circle, line);
      AppMethodBeat.o(124869);
      return binding;
    }
    // id holds the id of the failed lookup, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(124869);
    throw exception;
  }
}
