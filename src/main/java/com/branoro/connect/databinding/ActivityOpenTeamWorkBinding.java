/*
 * Binds the activity_open_team_work layout, a LinearLayout root with a single Button whose id is
 * ok_btn, to typed fields. Both inflate methods end in bind. Because there is only one lookup,
 * bind checks it directly, without the labelled-block pattern used for several views, and throws a
 * NullPointerException naming ok_btn if it is missing.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ActivityOpenTeamWorkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button okBtn;

  /**
   * The constructor is private, so a binding comes only from bind after okBtn has been found.
   */
  private ActivityOpenTeamWorkBinding(@NonNull LinearLayout rootView, @NonNull Button okBtn) {
    this.rootView = rootView;
    this.okBtn = okBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(52826);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(52826);
    return root;
  }

  @NonNull
  public static ActivityOpenTeamWorkBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(52823);
    ActivityOpenTeamWorkBinding binding = inflate(inflater, (ViewGroup) null, false);
    AppMethodBeat.o(52823);
    return binding;
  }

  @NonNull
  public static ActivityOpenTeamWorkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(52824);
    // The layout is inflated without attaching it, and parent only supplies layout params. The
    // addView below is the single place where attaching happens, and it needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_open_team_work, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityOpenTeamWorkBinding binding = bind(root);
    AppMethodBeat.o(52824);
    return binding;
  }

  @NonNull
  public static ActivityOpenTeamWorkBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(52825);
    // findViewById searches the whole tree under rootView, so ok_btn can be nested at any depth.
    Button okBtn = rootView.findViewById(R.id.ok_btn);
    if (okBtn == null) {
      String resourceName = rootView.getResources().getResourceName(R.id.ok_btn);
      NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(resourceName));
      // AppMethodBeat.o runs before the throw to match the AppMethodBeat.i at the start of bind.
      AppMethodBeat.o(52825);
      throw exception;
    }
    // The root is cast to LinearLayout without a check, so any other root type throws
    // ClassCastException.
    ActivityOpenTeamWorkBinding binding = new ActivityOpenTeamWorkBinding((LinearLayout) rootView, okBtn);
    AppMethodBeat.o(52825);
    return binding;
  }
}
