/*
 * Binds a layout whose root is itself a RecyclerView. bind does no child lookup and casts the
 * given view, so list and getRoot refer to the same object. inflate builds the layout resource,
 * attaches it to the parent only on request and passes the root to bind. Every public static
 * method is wrapped in AppMethodBeat.i and AppMethodBeat.o calls with a shared number, including
 * the path that throws.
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

public final class PSessionActivityRoamingFileBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView list;

  private PSessionActivityRoamingFileBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static PSessionActivityRoamingFileBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(61813);
    // Detached form, equivalent to passing a null parent and false.
    PSessionActivityRoamingFileBinding sessionActivityRoamingFileBinding = inflate(inflater, null, false);
    AppMethodBeat.o(61813);
    return sessionActivityRoamingFileBinding;
  }

  @NonNull
  public static PSessionActivityRoamingFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(61814);
    // attachToRoot is false so the RecyclerView root is returned for bind. A true attachToParent
    // needs a non-null parent for the addView below.
    View root = inflater.inflate(R.layout.p_session_activity_roaming_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PSessionActivityRoamingFileBinding sessionActivityRoamingFileBinding = bind(root);
    AppMethodBeat.o(61814);
    return sessionActivityRoamingFileBinding;
  }

  @NonNull
  public static PSessionActivityRoamingFileBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(61815);
    // A null root throws a NullPointerException with message rootView, after making the closing
    // AppMethodBeat.o call.
    if (rootView == null) {
      NullPointerException e = new NullPointerException("rootView");
      AppMethodBeat.o(61815);
      throw e;
    }

    // A root that is not a RecyclerView throws ClassCastException here, since there is no child to
    // search for.
    RecyclerView list = (RecyclerView) rootView;

    PSessionActivityRoamingFileBinding sessionActivityRoamingFileBinding = new PSessionActivityRoamingFileBinding((RecyclerView) rootView, list);
    AppMethodBeat.o(61815);
    return sessionActivityRoamingFileBinding;
  }
}
