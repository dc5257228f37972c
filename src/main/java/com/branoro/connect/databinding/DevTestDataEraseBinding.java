/*
 * Binds a LinearLayout root to its four required children: three buttons and a text view. Both
 * inflate methods end in bind, and bind is also the entry point for a view that already exists. A
 * child that cannot be found makes bind throw, so a returned instance never holds a null field.
 * Each public method here except getRootLayout brackets its work with matching AppMethodBeat.i and
 * AppMethodBeat.o calls, and the o call runs before every return and before the throw.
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
 * A view binding representing the layout <code>dev_test_data_erase</code>.
 */
public final class DevTestDataEraseBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button failBtn;

  @NonNull
  public final Button okBtn;

  @NonNull
  public final Button queryBtn;

  @NonNull
  public final TextView resultTv;

  private DevTestDataEraseBinding(@NonNull LinearLayout rootView, @NonNull Button failBtn,
      @NonNull Button okBtn, @NonNull Button queryBtn, @NonNull TextView resultTv) {
    this.rootView = rootView;
    this.failBtn = failBtn;
    this.okBtn = okBtn;
    this.queryBtn = queryBtn;
    this.resultTv = resultTv;
  }

  @Override
  @NonNull
  public View getRoot() {
      // Delegates to getRootLayout, so both accessors return one object.
      AppMethodBeat.i(125268);
      LinearLayout root = getRootLayout();
      AppMethodBeat.o(125268);
      return root;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static DevTestDataEraseBinding inflate(@NonNull LayoutInflater inflater) {
      AppMethodBeat.i(125264);
      // Convenience form with no parent: the root gets no layout params from a parent and stays
      // detached.
      DevTestDataEraseBinding devTestDataEraseBinding = inflate(inflater, null, false);
      AppMethodBeat.o(125264);
      return devTestDataEraseBinding;
  }

  @NonNull
  public static DevTestDataEraseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
      AppMethodBeat.i(125266);
      // false is always passed here so that the inflater only borrows the parent's layout params.
      // Attaching happens only in the addView call, which throws on a null parent when
      // attachToParent is true.
      View root = inflater.inflate(R.layout.dev_test_data_erase, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
      DevTestDataEraseBinding bind = bind(root);
      AppMethodBeat.o(125266);
      return bind;
  }

  @NonNull
  public static DevTestDataEraseBinding bind(@NonNull View rootView) {
      AppMethodBeat.i(125267);
    int id;
    // Lookups run in the order failBtn, okBtn, queryBtn, resultTv, and each one records its ID
    // first. If both okBtn and resultTv are absent, the break at okBtn leaves id equal to
    // R.id.okBtn, so the message names only that first gap.
    missingId: {
      id = R.id.failBtn;
      Button failBtn = rootView.findViewById(R.id.failBtn);
      if (failBtn == null) {
        break missingId;
      }

      id = R.id.okBtn;
      Button okBtn = rootView.findViewById(R.id.okBtn);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.queryBtn;
      Button queryBtn = rootView.findViewById(R.id.queryBtn);
      if (queryBtn == null) {
        break missingId;
      }

      id = R.id.resultTv;
      TextView resultTv = rootView.findViewById(R.id.resultTv);
      if (resultTv == null) {
        break missingId;
      }

        // All four lookups succeeded. The root itself must be a LinearLayout or this cast fails.
        DevTestDataEraseBinding devTestDataEraseBinding = new DevTestDataEraseBinding((LinearLayout) rootView, failBtn, okBtn,
            queryBtn, resultTv);
        AppMethodBeat.o(125267);
        return devTestDataEraseBinding;
    }
    // getResourceName turns the recorded numeric ID into its full package:type/entry name so that
    // the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
      NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
      AppMethodBeat.o(125267);
      throw nullPointerException;
  }
}
