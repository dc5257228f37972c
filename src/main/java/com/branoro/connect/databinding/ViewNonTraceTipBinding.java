/*
 * Binds the non-trace tip layout: a LinearLayout root holding a close icon, an icon and a text
 * view. Inflation always passes through bind, which looks up the three children in order and
 * throws a NullPointerException naming the first missing id. Once all are found, the root is cast
 * and stored both as rootView and as nonTraceTipsLayout.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.connect.R;

public final class ViewNonTraceTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView nonTraceClose;

  @NonNull
  public final AppCompatImageView nonTraceIcon;

  @NonNull
  public final AppCompatTextView nonTraceText;

  /**
   * Same object as the root, so hiding or showing this layout affects the whole tip view returned
   * by getRoot().
   */
  @NonNull
  public final LinearLayout nonTraceTipsLayout;

  private ViewNonTraceTipBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView nonTraceClose, @NonNull AppCompatImageView nonTraceIcon,
      @NonNull AppCompatTextView nonTraceText, @NonNull LinearLayout nonTraceTipsLayout) {
    this.rootView = rootView;
    this.nonTraceClose = nonTraceClose;
    this.nonTraceIcon = nonTraceIcon;
    this.nonTraceText = nonTraceText;
    this.nonTraceTipsLayout = nonTraceTipsLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewNonTraceTipBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(60617);
    // Delegates with no parent, so the returned view is detached and carries no parent-derived
    // layout params.
    ViewNonTraceTipBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(60617);
    return binding;
  }

  @NonNull
  public static ViewNonTraceTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(60618);
    View root = inflater.inflate(R.layout.view_non_trace_tip, parent, false);
    // Needs a non-null parent when true. Inflation above never attaches, so this addView is the
    // only attach step.
    if (attachToParent) {
      parent.addView(root);
    }
    ViewNonTraceTipBinding binding = ViewNonTraceTipBinding.bind(root);
    AppMethodBeat.o(60618);
    return binding;
  }

  @NonNull
  public static ViewNonTraceTipBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(60619);
    // Each lookup sets id first so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.non_trace_close;
      AppCompatImageView nonTraceClose = rootView.findViewById(id);
      if (nonTraceClose == null) {
        break missingId;
      }

      id = R.id.non_trace_icon;
      AppCompatImageView nonTraceIcon = rootView.findViewById(id);
      if (nonTraceIcon == null) {
        break missingId;
      }

      id = R.id.non_trace_text;
      // AppCompatTextView is the required type, so a plain TextView under this id fails the cast
      // on assignment.
      AppCompatTextView nonTraceText = rootView.findViewById(id);
      if (nonTraceText == null) {
        break missingId;
      }

      // The cast comes after the three lookups, so a root that is not a LinearLayout fails with
      // ClassCastException only when every child exists.
      LinearLayout nonTraceTipsLayout = (LinearLayout) rootView;

      ViewNonTraceTipBinding binding = new ViewNonTraceTipBinding((LinearLayout) rootView,
          nonTraceClose, nonTraceIcon, nonTraceText, nonTraceTipsLayout);
      AppMethodBeat.o(60619);
      return binding;
    }
    // id holds the failed lookup. For example, if non_trace_icon is absent, non_trace_close was
    // found and non_trace_text is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(60619);
    throw e;
  }
}
