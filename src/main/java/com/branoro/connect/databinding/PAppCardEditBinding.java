/*
 * Binds the p_app_card_edit layout: a ConstraintLayout root with one RecyclerView, found by the id
 * content. The inflate overloads end in bind, which returns the binding when that view exists and
 * otherwise throws a NullPointerException naming the id. getRoot returns the ConstraintLayout.
 * Every public method opens with AppMethodBeat.i and closes with AppMethodBeat.o, using the same
 * number, on each exit path.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PAppCardEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView content;

  /**
   * The constructor is private, so only bind creates instances, and content is never null in one.
   */
  private PAppCardEditBinding(@NonNull ConstraintLayout rootView, @NonNull RecyclerView content) {
    this.rootView = rootView;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(119672);
    ConstraintLayout constraintLayout = rootView;
    AppMethodBeat.o(119672);
    return constraintLayout;
  }

  @NonNull
  public static PAppCardEditBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(119668);
    PAppCardEditBinding pAppCardEditBinding = inflate(inflater, null, false);
    AppMethodBeat.o(119668);
    return pAppCardEditBinding;
  }

  @NonNull
  public static PAppCardEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(119669);
    // Inflated without attaching, so a non-null parent supplies only layout params; when
    // attachToParent is true, the view is added, and parent must then be non-null.
    View root = inflater.inflate(R.layout.p_app_card_edit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PAppCardEditBinding bind = bind(root);
    AppMethodBeat.o(119669);
    return bind;
  }

  @NonNull
  public static PAppCardEditBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(119671);
    // There is just one lookup, so the error path uses R.id.content directly, with no running id
    // variable.
    RecyclerView content = rootView.findViewById(R.id.content);
    if (content == null) {
      StringBuilder sb = new StringBuilder();
      sb.append("Missing required view with ID: ");
      sb.append(rootView.getResources().getResourceName(R.id.content));
      // The message ends in the full resource name for R.id.content, as returned by
      // getResourceName.
      NullPointerException nullPointerException = new NullPointerException(sb.toString());
      AppMethodBeat.o(119671);
      throw nullPointerException;
    }
    // The root must be a ConstraintLayout; any other type throws ClassCastException here.
    PAppCardEditBinding pAppCardEditBinding = new PAppCardEditBinding((ConstraintLayout) rootView, content);
    AppMethodBeat.o(119671);
    return pAppCardEditBinding;
  }
}
