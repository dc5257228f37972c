/*
 * Binds the activity_group_manager layout, whose root is itself a RecyclerView, so there are no
 * child lookups. inflate inflates the layout, may attach it, and passes it to bind. bind rejects a
 * null root and casts the view. Both fields end up pointing at that same root.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ActivityGroupManagerBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  /**
   * The same object as rootView. bind assigns both from the single argument, so changes through
   * either reference act on one view.
   */
  @NonNull
  public final RecyclerView recycleView;

  private ActivityGroupManagerBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    AppMethodBeat.i(38946);
    RecyclerView root = this.rootView;
    AppMethodBeat.o(38946);
    return root;
  }

  @NonNull
  public static ActivityGroupManagerBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(38943);
    ActivityGroupManagerBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(38943);
    return binding;
  }

  @NonNull
  public static ActivityGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(38944);
    View root = inflater.inflate(R.layout.activity_group_manager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityGroupManagerBinding binding = bind(root);
    AppMethodBeat.o(38944);
    return binding;
  }

  @NonNull
  public static ActivityGroupManagerBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(38945);
    // With no child lookups there is no id to report, so a null root is reported by the parameter
    // name instead.
    if (rootView == null) {
      NullPointerException exception = new NullPointerException("rootView");
      AppMethodBeat.o(38945);
      throw exception;
    }

    // A root that is not a RecyclerView throws ClassCastException here, before any binding exists.
    RecyclerView recycleView = (RecyclerView) rootView;
    ActivityGroupManagerBinding binding = new ActivityGroupManagerBinding((RecyclerView) rootView, recycleView);
    AppMethodBeat.o(38945);
    return binding;
  }
}
