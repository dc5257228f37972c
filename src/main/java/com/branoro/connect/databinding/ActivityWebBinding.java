/*
 * Wraps the activity_web layout, whose root must be a LinearLayout holding a WebView under
 * R.id.web_view. inflate builds the layout and optionally attaches it, then bind looks up the
 * WebView and returns the binding or throws naming the missing id.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ActivityWebBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView webView;

  private ActivityWebBinding(@NonNull LinearLayout rootView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(49261);
    LinearLayout root = rootView;
    AppMethodBeat.o(49261);
    return root;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(49256);
    ActivityWebBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(49256);
    return binding;
  }

  @NonNull
  public static ActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(49257);
    // false keeps the returned View as the layout root; the parent only supplies layout params,
    // and addView below attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityWebBinding binding = bind(root);
    AppMethodBeat.o(49257);
    return binding;
  }

  @NonNull
  public static ActivityWebBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(49259);
    int id = R.id.web_view;

    // With a single required view a plain null check does the work; id was set first so the
    // message can name the view.
    WebView webView = rootView.findViewById(R.id.web_view);
    if (webView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
      AppMethodBeat.o(49259);
      throw e;
    }
    // Throws ClassCastException if the root is not a LinearLayout, checked only after the WebView
    // has been found.
    ActivityWebBinding binding = new ActivityWebBinding((LinearLayout) rootView, webView);
    AppMethodBeat.o(49259);
    return binding;
  }
}
