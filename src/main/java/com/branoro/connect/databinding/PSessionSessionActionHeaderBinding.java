package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

/**
 * Holds the views of p_session_session_action_header; sessionActionMoreHeader and the private root
 * are the same RelativeLayout.
 */
public final class PSessionSessionActionHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button actionCancel;

  @NonNull
  public final RelativeLayout sessionActionMoreHeader;

  private PSessionSessionActionHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull Button actionCancel, @NonNull RelativeLayout sessionActionMoreHeader) {
    this.rootView = rootView;
    this.actionCancel = actionCancel;
    this.sessionActionMoreHeader = sessionActionMoreHeader;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(106992);
    RelativeLayout root = rootView;
    AppMethodBeat.o(106992);
    return root;
  }

  /**
   * Inflate a view hierarchy from the specified xml resource without a parent.
   *
   * @param inflater {@link LayoutInflater} used to inflate resource
   * @return root
   */
  @NonNull
  public static PSessionSessionActionHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(106986);
    PSessionSessionActionHeaderBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(106986);
    return binding;
  }

  /**
   * Inflate a view hierarchy from the specified xml resource. Throw
   * {@link NullPointerException} if {@link ViewGroup} is null and attachToParent is true.
   *
   * @param inflater {@link LayoutInflater} used to inflate resource
   * @param parent The optional parent to be used for the inflated views layout params
   * @param attachToParent true to attach the inflated view to the parent
   * @return root
   */
  @NonNull
  public static PSessionSessionActionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(106988);
    // Attaching is left to addView below, so inflate returns the layout root and not parent;
    // parent only supplies layout params.
    View root = inflater.inflate(R.layout.p_session_session_action_header, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this throws
      // NullPointerException.
      parent.addView(root);
    }
    PSessionSessionActionHeaderBinding binding = bind(root);
    AppMethodBeat.o(106988);
    return binding;
  }

  /**
   * Bind view to PSessionSessionActionHeaderBinding
   *
   * @param rootView root view
   * @return PSessionSessionActionHeaderBinding
   */
  @NonNull
  public static PSessionSessionActionHeaderBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(106990);
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.action_cancel;
      Button actionCancel = rootView.findViewById(id);
      if (actionCancel == null) {
        break missingId;
      }

      // Only actionCancel is looked up; the header is the root, cast without a null check, so a
      // root of another class throws ClassCastException.
      RelativeLayout sessionActionMoreHeader = (RelativeLayout) rootView;

      PSessionSessionActionHeaderBinding binding = new PSessionSessionActionHeaderBinding((RelativeLayout) rootView, actionCancel, sessionActionMoreHeader);
      AppMethodBeat.o(106990);
      return binding;
    }
    // This is only reached from the break, so id is R.id.action_cancel here.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // o also runs before the throw, matching the i call on every exit.
    AppMethodBeat.o(106990);
    throw e;
  }
}
