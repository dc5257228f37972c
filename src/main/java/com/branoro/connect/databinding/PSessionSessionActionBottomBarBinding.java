package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

/**
 * Holds the views of p_session_session_action_bottom_bar; the root LinearLayout is also exposed as
 * sessionActionModeBottom.
 */
public final class PSessionSessionActionBottomBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button actionDelete;

  @NonNull
  public final Button actionRemark;

  @NonNull
  public final CheckBox actionSelect;

  @NonNull
  public final LinearLayout sessionActionModeBottom;

  private PSessionSessionActionBottomBarBinding(@NonNull LinearLayout rootView,
      @NonNull Button actionDelete, @NonNull Button actionRemark, @NonNull CheckBox actionSelect,
      @NonNull LinearLayout sessionActionModeBottom) {
    this.rootView = rootView;
    this.actionDelete = actionDelete;
    this.actionRemark = actionRemark;
    this.actionSelect = actionSelect;
    this.sessionActionModeBottom = sessionActionModeBottom;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(29489);
    LinearLayout root = rootView;
    AppMethodBeat.o(29489);
    return root;
  }

  /**
   * Inflate a view hierarchy from the specified xml resource without a parent.
   *
   * @param inflater {@link LayoutInflater} used to inflate resource
   * @return root
   */
  @NonNull
  public static PSessionSessionActionBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(29480);
    PSessionSessionActionBottomBarBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(29480);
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
  public static PSessionSessionActionBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(29483);
    // Inflating without attaching returns the layout root rather than parent; the addView below
    // attaches it, and a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.p_session_session_action_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PSessionSessionActionBottomBarBinding binding = bind(root);
    AppMethodBeat.o(29483);
    return binding;
  }

  /**
   * Bind view to PSessionSessionActionBottomBarBinding
   *
   * @param rootView root view
   * @return PSessionSessionActionBottomBarBinding
   */
  @NonNull
  public static PSessionSessionActionBottomBarBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(29487);
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.action_delete;
      Button actionDelete = rootView.findViewById(id);
      if (actionDelete == null) {
        break missingId;
      }

      id = R.id.action_remark;
      Button actionRemark = rootView.findViewById(id);
      if (actionRemark == null) {
        break missingId;
      }

      id = R.id.action_select;
      // A view with this id that is not a CheckBox throws ClassCastException rather than being
      // reported missing.
      CheckBox actionSelect = rootView.findViewById(id);
      if (actionSelect == null) {
        break missingId;
      }

      // The root is this view, so no lookup is needed; a root of another class throws
      // ClassCastException here.
      LinearLayout sessionActionModeBottom = (LinearLayout) rootView;

      PSessionSessionActionBottomBarBinding binding = new PSessionSessionActionBottomBarBinding((LinearLayout) rootView, actionDelete, actionRemark, actionSelect, sessionActionModeBottom);
      AppMethodBeat.o(29487);
      return binding;
    }
    // id is the one whose lookup just returned null, and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // o is called on the throw path as well, so the i call above stays matched.
    AppMethodBeat.o(29487);
    throw e;
  }
}
