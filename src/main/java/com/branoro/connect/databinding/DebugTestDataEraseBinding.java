/*
 * Holds direct references to a LinearLayout root and the two child views it must contain, a button
 * and a text view. Both inflate methods end in bind, which is also the entry point for a view that
 * already exists. bind looks up each child by ID and throws if any is absent, so a constructed
 * instance always has every field set. Each public method here except getRootLayout brackets its
 * work with AppMethodBeat.i and AppMethodBeat.o calls that share one number, and every return or
 * throw path makes the o call first.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

/**
 * A view binding representing the layout <code>debug_test_data_erase</code>.
 */
public final class DebugTestDataEraseBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button queryBtn;

  @NonNull
  public final TextView resultTv;

  private DebugTestDataEraseBinding(@NonNull LinearLayout rootView, @NonNull Button queryBtn,
      @NonNull TextView resultTv) {
    this.rootView = rootView;
    this.queryBtn = queryBtn;
    this.resultTv = resultTv;
  }

  @Override
  @NonNull
  public View getRoot() {
      // Returns the same object as getRootLayout, widened to View as the ViewBinding interface
      // requires.
      AppMethodBeat.i(70221);
      LinearLayout root = getRootLayout();
      AppMethodBeat.o(70221);
      return root;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static DebugTestDataEraseBinding inflate(@NonNull LayoutInflater inflater) {
      AppMethodBeat.i(70218);
      // With a null parent and attachToParent false, the result is a detached root that no parent
      // has given layout params.
      DebugTestDataEraseBinding debugTestDataEraseBinding = inflate(inflater, null, false);
      AppMethodBeat.o(70218);
      return debugTestDataEraseBinding;
  }

  @NonNull
  public static DebugTestDataEraseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
      AppMethodBeat.i(70219);
      // The inflater is always told not to attach, so the parent only supplies layout params;
      // attaching is left to the explicit addView below, which needs a non-null parent whenever
      // attachToParent is true.
      View root = inflater.inflate(R.layout.debug_test_data_erase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
      DebugTestDataEraseBinding bind = bind(root);
      AppMethodBeat.o(70219);
      return bind;
  }

  @NonNull
  public static DebugTestDataEraseBinding bind(@NonNull View rootView) {
      AppMethodBeat.i(70220);
    int id;
    // Each step stores its ID in id before searching, so breaking out of this labeled block leaves
    // id naming the first missing view, and the code after the block builds the exception message
    // from it.
    missingId: {
      id = R.id.query_btn;
      Button queryBtn = rootView.findViewById(R.id.query_btn);
      if (queryBtn == null) {
        break missingId;
      }

      id = R.id.result_tv;
      TextView resultTv = rootView.findViewById(R.id.result_tv);
      if (resultTv == null) {
        break missingId;
      }

        // The cast throws ClassCastException when the given root is not a LinearLayout.
        DebugTestDataEraseBinding debugTestDataEraseBinding = new DebugTestDataEraseBinding((LinearLayout) rootView, queryBtn,
            resultTv);
        AppMethodBeat.o(70220);
        return debugTestDataEraseBinding;
    }
    String missingId = rootView.getResources().getResourceName(id);
      NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
      AppMethodBeat.o(70220);
      throw nullPointerException;
  }
}
