/*
 * Binds the p_app_favorite_app_edit layout: a ConstraintLayout root with one RecyclerView, found
 * by the id all_app. The inflate overloads inflate the layout, optionally add it to a parent, and
 * pass it to bind. bind returns the binding when the RecyclerView exists and otherwise throws a
 * NullPointerException naming the id. getRoot returns the ConstraintLayout. Each public method
 * opens with AppMethodBeat.i and closes with AppMethodBeat.o, using the same number, before every
 * return or throw.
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

/**
 * 编辑常用应用
 */
public final class PAppFavoriteAppEditBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView allApp;

  /**
   * The constructor is private, so instances exist only after bind has found all_app; allApp is
   * therefore never null.
   */
  private PAppFavoriteAppEditBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView allApp) {
    this.rootView = rootView;
    this.allApp = allApp;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(35404);
    ConstraintLayout constraintLayout = rootView;
    AppMethodBeat.o(35404);
    return constraintLayout;
  }

  @NonNull
  public static PAppFavoriteAppEditBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(35401);
    PAppFavoriteAppEditBinding pAppFavoriteAppEditBinding = inflate(inflater, null, false);
    AppMethodBeat.o(35401);
    return pAppFavoriteAppEditBinding;
  }

  @NonNull
  public static PAppFavoriteAppEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(35402);
    // Inflated without attaching, so a non-null parent supplies only layout params for the root.
    View root = inflater.inflate(R.layout.p_app_favorite_app_edit, parent, false);
    // The view is added only when attachToParent is true, and then a null parent makes addView
    // throw.
    if (attachToParent) {
      parent.addView(root);
    }
    PAppFavoriteAppEditBinding bind = bind(root);
    AppMethodBeat.o(35402);
    return bind;
  }

  @NonNull
  public static PAppFavoriteAppEditBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(35403);
    // This is the only lookup, so the failure branch can name R.id.all_app directly.
    RecyclerView allApp = rootView.findViewById(R.id.all_app);
    if (allApp == null) {
      StringBuilder sb = new StringBuilder();
      sb.append("Missing required view with ID: ");
      sb.append(rootView.getResources().getResourceName(R.id.all_app));
      // The message is "Missing required view with ID: " followed by the resource name that
      // getResourceName returns for all_app.
      NullPointerException nullPointerException = new NullPointerException(sb.toString());
      AppMethodBeat.o(35403);
      throw nullPointerException;
    }
    // The root must be a ConstraintLayout; any other type makes this cast throw
    // ClassCastException.
    PAppFavoriteAppEditBinding pAppFavoriteAppEditBinding = new PAppFavoriteAppEditBinding((ConstraintLayout) rootView, allApp);
    AppMethodBeat.o(35403);
    return pAppFavoriteAppEditBinding;
  }
}
