/*
 * Gives typed access to the views of the mc_activity_web layout: a RelativeLayout root holding a
 * WebView, a LinearLayout and two TextViews. Both inflate overloads lead into bind. bind looks up
 * each child by id and builds the binding only when all four exist; otherwise it throws a
 * NullPointerException naming the first missing id. Each public method calls AppMethodBeat.i on
 * entry and calls AppMethodBeat.o with the same number before every return or throw.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class McActivityWebBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llBtn;

  @NonNull
  public final TextView tvAgree;

  @NonNull
  public final TextView tvDisagree;

  @NonNull
  public final WebView webView;

  /**
   * The constructor is private, so instances come only from bind, which null-checks every child
   * first; as a result, every field of a built binding is non-null.
   */
  private McActivityWebBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llBtn,
      @NonNull TextView tvAgree, @NonNull TextView tvDisagree, @NonNull WebView webView) {
    this.rootView = rootView;
    this.llBtn = llBtn;
    this.tvAgree = tvAgree;
    this.tvDisagree = tvDisagree;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(51658);
    RelativeLayout root = rootView;
    AppMethodBeat.o(51658);
    return root;
  }

  @NonNull
  public static McActivityWebBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(51654);
    McActivityWebBinding mcActivityWebBinding = inflate(inflater, null, false);
    AppMethodBeat.o(51654);
    return mcActivityWebBinding;
  }

  @NonNull
  public static McActivityWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(51655);
    // Passing false here still lets a non-null parent supply layout params, while the view is
    // added only when attachToParent asks for it; in that case parent must be non-null, or addView
    // throws.
    View root = inflater.inflate(R.layout.mc_activity_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    McActivityWebBinding bind = bind(root);
    AppMethodBeat.o(51655);
    return bind;
  }

  @NonNull
  public static McActivityWebBinding bind(@NonNull View rootViewArg) {
    AppMethodBeat.i(51657);
    // id is reassigned before each lookup, so it still holds the failing id when the checks fall
    // through; for example, if ll_btn is found but tvAgree is not, the message names tvAgree.
    int id = R.id.ll_btn;
    LinearLayout llBtn = rootViewArg.findViewById(id);
    if (llBtn != null) {
      id = R.id.tvAgree;
      TextView tvAgree = rootViewArg.findViewById(id);
      if (tvAgree != null) {
        id = R.id.tvDisagree;
        TextView tvDisagree = rootViewArg.findViewById(id);
        if (tvDisagree != null) {
          id = R.id.web_view;
          WebView webView = rootViewArg.findViewById(id);
          if (webView != null) {
            // The root must really be a RelativeLayout; any other type makes this cast throw
            // ClassCastException.
            McActivityWebBinding mcActivityWebBinding = new McActivityWebBinding((RelativeLayout) rootViewArg, llBtn, tvAgree, tvDisagree, webView);
            AppMethodBeat.o(51657);
            return mcActivityWebBinding;
          }
        }
      }
    }
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootViewArg.getResources().getResourceName(id)));
    AppMethodBeat.o(51657);
    throw nullPointerException;
  }
}
