/*
 * Binds the p_contacts_activity_choose layout, a CoordinatorLayout root holding a
 * ConstraintLayout, a content FrameLayout, a shadow view and a toolbar. Callers inflate through
 * either overload or pass an existing tree to bind, which resolves the four children in a fixed
 * order. The binding is built only after all four lookups succeed. The first missing one ends the
 * labeled block and becomes a NullPointerException that names its resource. Each method opens and
 * closes with AppMethodBeat calls that share a number.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PContactsActivityChooseBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final View shadow;

  @NonNull
  public final Toolbar toolbar;

  private PContactsActivityChooseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull FrameLayout contentFrame,
      @NonNull View shadow, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.contentFrame = contentFrame;
    this.shadow = shadow;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    AppMethodBeat.i(113330);
    CoordinatorLayout root = this.rootView;
    AppMethodBeat.o(113330);
    return root;
  }

  @NonNull
  public static PContactsActivityChooseBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(113326);
    PContactsActivityChooseBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(113326);
    return binding;
  }

  @NonNull
  public static PContactsActivityChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(113327);
    // Passing the parent without attaching lets the inflater give the root layout params for that
    // parent. The addView below does the attaching, so a true attachToParent needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.p_contacts_activity_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PContactsActivityChooseBinding binding = bind(root);
    AppMethodBeat.o(113327);
    return binding;
  }

  @NonNull
  public static PContactsActivityChooseBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(113328);

    // missing resource IDs will throw NPE
    int id;
    // The lookups run in the order constraintLayout, content_frame, shadow, toolbar. id holds the
    // one that failed, so with both shadow and toolbar missing, the error reports shadow.
    missingId:  {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = rootView.findViewById(id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.content_frame;
      FrameLayout contentFrame = rootView.findViewById(id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.shadow;
      // shadow is typed as plain View, so any view class at this ID is accepted, while the other
      // three lookups throw ClassCastException on a view of the wrong type.
      View shadow = rootView.findViewById(id);
      if (shadow == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      // The root is cast to CoordinatorLayout here, so this binding can only be built on a tree
      // whose top view is that class.
      PContactsActivityChooseBinding viewBinding = new PContactsActivityChooseBinding((CoordinatorLayout) rootView,
          constraintLayout, contentFrame, shadow, toolbar);
      AppMethodBeat.o(113328);
      return viewBinding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // AppMethodBeat.o runs before the throw so the error path still closes the bracket that
    // AppMethodBeat.i opened at entry.
    AppMethodBeat.o(113328);
    throw exception;
  }
}
