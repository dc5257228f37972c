/*
 * Binds the p_card_edit_empty layout, a ConstraintLayout root with an icon and a text view, to
 * typed fields. Both inflate overloads end in bind, and callers that already hold the view tree
 * can call bind directly. bind looks each child up once, so later access needs no searching, and
 * it fails at once if a child is absent. Every method wraps its work in AppMethodBeat.i and
 * AppMethodBeat.o calls with the same number, and the throwing path in bind does too.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PCardEditEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView emptyIcon;

  @NonNull
  public final TextView emptyTv;

  private PCardEditEmptyBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView emptyIcon,
      @NonNull TextView emptyTv) {
    this.rootView = rootView;
    this.emptyIcon = emptyIcon;
    this.emptyTv = emptyTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(46629);
    ConstraintLayout root = this.rootView;
    AppMethodBeat.o(46629);
    return root;
  }

  @NonNull
  public static PCardEditEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(46622);
    // With a null parent the inflater has nothing to build layout params from, so the root's
    // layout_ attributes are not applied until a caller adds the root to a container.
    PCardEditEmptyBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(46622);
    return binding;
  }

  @NonNull
  public static PCardEditEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(46623);
    // The parent is passed only so the root gets layout params that suit it, and attaching is done
    // by hand below. When attachToParent is true the parent must not be null.
    View root = inflater.inflate(R.layout.p_card_edit_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PCardEditEmptyBinding binding = bind(root);
    AppMethodBeat.o(46623);
    return binding;
  }

  @NonNull
  public static PCardEditEmptyBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(46627);

    // missing resource IDs will throw NPE
    int id;
    // id keeps the last ID tried, so leaving this block reports the first view in lookup order
    // that is absent. If both children are missing, the message names empty_icon.
    missingId:  {
      id = R.id.empty_icon;
      ImageView emptyIcon = rootView.findViewById(id);
      if (emptyIcon == null) {
        break missingId;
      }

      id = R.id.empty_tv;
      TextView emptyTv = rootView.findViewById(id);
      if (emptyTv == null) {
        break missingId;
      }

      PCardEditEmptyBinding viewBinding = new PCardEditEmptyBinding((ConstraintLayout) rootView,
          emptyIcon, emptyTv);
      AppMethodBeat.o(46627);
      return viewBinding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(46627);
    throw exception;
  }
}
