/*
 * Binds the fragment_bottom_dialog layout, whose root is a LinearLayout, to a cancel Button and a
 * RecyclerView. Both inflate methods build the tree and pass its root to bind, which looks the two
 * children up by id and stores them with the root. bind may also be used on a tree inflated
 * elsewhere.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class FragmentBottomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button cancelBtn;

  @NonNull
  public final RecyclerView recycleView;

  private FragmentBottomDialogBinding(@NonNull LinearLayout rootView, @NonNull Button cancelBtn,
      @NonNull RecyclerView recycleView) {
    this.rootView = rootView;
    this.cancelBtn = cancelBtn;
    this.recycleView = recycleView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    AppMethodBeat.i(46649);
    LinearLayout root = this.rootView;
    AppMethodBeat.o(46649);
    return root;
  }

  @NonNull
  public static FragmentBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(46638);
    // With a null parent and false, the root is neither given container layout params nor
    // attached.
    FragmentBottomDialogBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(46638);
    return binding;
  }

  @NonNull
  public static FragmentBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(46641);
    // attachToRoot is always false, so inflate returns the layout's root rather than parent.
    // addView attaches it separately, so attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentBottomDialogBinding binding = bind(root);
    AppMethodBeat.o(46641);
    return binding;
  }

  @NonNull
  public static FragmentBottomDialogBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(46647);
    // id holds the view being looked up, so a missing one can be named in the exception.
    int id;
    // The first lookup that returns null exits the block. For example, if cancel_btn exists but
    // recycle_view does not, the exception names recycle_view.
    missingId: {
      id = R.id.cancel_btn;
      Button cancelBtn = rootView.findViewById(id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.recycle_view;
      RecyclerView recycleView = rootView.findViewById(id);
      if (recycleView == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      FragmentBottomDialogBinding binding = new FragmentBottomDialogBinding((LinearLayout) rootView,
          cancelBtn, recycleView);
      AppMethodBeat.o(46647);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(46647);
    throw exception;
  }
}
