package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.drarezo.widget.SwipeOptionLayout;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

/**
 * Holds the views of p_session_session_item_bottom_view; the root SwipeOptionLayout is also
 * exposed as bottomLayout.
 */
public final class PSessionSessionItemBottomViewBinding implements ViewBinding {
  @NonNull
  private final SwipeOptionLayout rootView;

  @NonNull
  public final TextView actionDelete;

  @NonNull
  public final TextView actionSelect;

  @NonNull
  public final SwipeOptionLayout bottomLayout;

  @NonNull
  public final TextView remarkTv;

  @NonNull
  public final TextView stickyTop;

  private PSessionSessionItemBottomViewBinding(@NonNull SwipeOptionLayout rootView,
      @NonNull TextView actionDelete, @NonNull TextView actionSelect,
      @NonNull SwipeOptionLayout bottomLayout, @NonNull TextView remarkTv,
      @NonNull TextView stickyTop) {
    this.rootView = rootView;
    this.actionDelete = actionDelete;
    this.actionSelect = actionSelect;
    this.bottomLayout = bottomLayout;
    this.remarkTv = remarkTv;
    this.stickyTop = stickyTop;
  }

  @Override
  @NonNull
  public SwipeOptionLayout getRoot() {
    AppMethodBeat.i(129165);
    SwipeOptionLayout root = rootView;
    AppMethodBeat.o(129165);
    return root;
  }

  /**
   * Inflate a view hierarchy from the specified xml resource without a parent.
   *
   * @param inflater {@link LayoutInflater} used to inflate resource
   * @return root
   */
  @NonNull
  public static PSessionSessionItemBottomViewBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(129157);
    PSessionSessionItemBottomViewBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(129157);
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
  public static PSessionSessionItemBottomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(129160);
    // Inflating without attaching returns the layout root rather than parent; addView below
    // attaches it and throws NullPointerException if parent is null.
    View root = inflater.inflate(R.layout.p_session_session_item_bottom_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PSessionSessionItemBottomViewBinding binding = bind(root);
    AppMethodBeat.o(129160);
    return binding;
  }

  /**
   * Bind view to PSessionSessionItemBottomViewBinding
   *
   * @param rootView root view
   * @return PSessionSessionItemBottomViewBinding
   */
  @NonNull
  public static PSessionSessionItemBottomViewBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(129163);
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.action_delete;
      // This view must be a TextView; a view with the id but another class throws
      // ClassCastException instead of being reported missing.
      TextView actionDelete = rootView.findViewById(id);
      if (actionDelete == null) {
        break missingId;
      }

      id = R.id.action_select;
      TextView actionSelect = rootView.findViewById(id);
      if (actionSelect == null) {
        break missingId;
      }

      // The root is cast here, between lookups, so a root that is not a SwipeOptionLayout throws
      // ClassCastException before remark_tv and sticky_top are checked.
      SwipeOptionLayout bottomLayout = (SwipeOptionLayout) rootView;

      id = R.id.remark_tv;
      TextView remarkTv = rootView.findViewById(id);
      if (remarkTv == null) {
        break missingId;
      }

      id = R.id.sticky_top;
      TextView stickyTop = rootView.findViewById(id);
      if (stickyTop == null) {
        break missingId;
      }

      PSessionSessionItemBottomViewBinding binding = new PSessionSessionItemBottomViewBinding((SwipeOptionLayout) rootView, actionDelete, actionSelect, bottomLayout, remarkTv, stickyTop);
      AppMethodBeat.o(129163);
      return binding;
    }
    // id names the view whose lookup returned null, and getResourceName gives its name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // o runs on the throw path too, so the i call at the top stays matched.
    AppMethodBeat.o(129163);
    throw e;
  }
}
