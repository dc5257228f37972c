/*
 * Keeps a typed reference to the single TextView in the activity_muc_demo layout. The inflate
 * overloads inflate that layout and pass its root to bind. bind requires a LinearLayout root
 * containing a view with ID text, and throws a NullPointerException naming that ID when it is
 * absent.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ActivityMucDemoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView text;

  private ActivityMucDemoBinding(@NonNull LinearLayout rootView, @NonNull TextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(54694);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(54694);
    return root;
  }

  @NonNull
  public static ActivityMucDemoBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(54690);
    ActivityMucDemoBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(54690);
    return binding;
  }

  @NonNull
  public static ActivityMucDemoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(54691);
    // The inflater never attaches. A non-null parent only supplies layout params, and the manual
    // addView keeps the layout root as bind's argument. A true attachToParent with a null parent
    // throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_muc_demo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityMucDemoBinding binding = bind(root);
    AppMethodBeat.o(54691);
    return binding;
  }

  @NonNull
  public static ActivityMucDemoBinding bind(@NonNull View rootView) {
    // The lookup covers the root and its descendants. The root is cast to LinearLayout only after
    // text is found, so any other root type then throws a ClassCastException.
    AppMethodBeat.i(54692);
    // A missing view breaks out with its ID kept for the error message.
    int id;
    missingId: {
      id = R.id.text;
      TextView text = rootView.findViewById(R.id.text);
      if (text == null) {
        break missingId;
      }

      ActivityMucDemoBinding binding = new ActivityMucDemoBinding((LinearLayout) rootView, text);
      AppMethodBeat.o(54692);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(54692);
    throw exception;
  }
}
