/*
 * Binds the progress bar and text view of a loading row in the search list. inflate builds the
 * p_search_recycler_item_loading layout and hands its root to bind. bind finds both children by id
 * and returns the binding, or throws a NullPointerException naming the one that is absent.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

/**
 * 正在搜索item
 */
public final class PSearchRecyclerItemLoadingBinding implements ViewBinding {
  /**
   * Must be a ConstraintLayout, since bind casts the given view to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progress;

  @NonNull
  public final TextView text;

  private PSearchRecyclerItemLoadingBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progress, @NonNull TextView text) {
    this.rootView = rootView;
    this.progress = progress;
    this.text = text;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(99279);
    ConstraintLayout root = getRootView();
    AppMethodBeat.o(99279);
    return root;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static PSearchRecyclerItemLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(99269);
    PSearchRecyclerItemLoadingBinding _object = inflate(inflater, null, false);
    AppMethodBeat.o(99269);
    return _object;
  }

  @NonNull
  public static PSearchRecyclerItemLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(99273);
    // With attachToRoot false, the inflater returns the row itself rather than the parent. parent
    // still supplies layout params, and the row is added to it only when attachToParent is true.
    View root = inflater.inflate(R.layout.p_search_recycler_item_loading, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true makes this call throw.
      parent.addView(root);
    }
    PSearchRecyclerItemLoadingBinding _object = bind(root);
    AppMethodBeat.o(99273);
    return _object;
  }

  @NonNull
  public static PSearchRecyclerItemLoadingBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(99276);
    int id;
    // If progress is found but text is not, id is R.id.text at the break and the exception names
    // it.
    missingId: {
      id = R.id.progress;
      ProgressBar progress = (ProgressBar)rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = (TextView)rootView.findViewById(id);
      if (text == null) {
        break missingId;
      }

      PSearchRecyclerItemLoadingBinding _object = new PSearchRecyclerItemLoadingBinding((ConstraintLayout) rootView, progress, text);
      AppMethodBeat.o(99276);
      return _object;
    }
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    AppMethodBeat.o(99276);
    throw nullPointerException;
  }
}
