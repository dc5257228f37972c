/*
 * Binds the subscription row layout of a search list to typed fields: a ConstraintLayout root, an
 * avatar image, an add button and a name label. Both inflate overloads end in bind, which looks
 * each child up by id and either builds the binding or throws an exception naming the first child
 * that was absent. The private constructor leaves bind as the only way to get an instance, so the
 * fields are assigned once and stay fixed.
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

import com.drarezo.widget.McButton;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PSearchRecyclerItemSubscriptionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final McButton btnAdd;

  @NonNull
  public final TextView name;

  private PSearchRecyclerItemSubscriptionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull McButton btnAdd, @NonNull TextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.btnAdd = btnAdd;
    this.name = name;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    AppMethodBeat.i(131233);
    ConstraintLayout constraintLayout = this.rootView;
    AppMethodBeat.o(131233);
    return constraintLayout;
  }

  @NonNull
  public static PSearchRecyclerItemSubscriptionBinding inflate(
      @NonNull LayoutInflater inflater) {
    AppMethodBeat.i(131226);
    PSearchRecyclerItemSubscriptionBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(131226);
    return binding;
  }

  @NonNull
  public static PSearchRecyclerItemSubscriptionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(131228);
    // Inflating against parent with attachToRoot false still lets the inflater build layout params
    // from parent, while adding the view is left to the check below; passing true for
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.p_search_recycler_item_subscription, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PSearchRecyclerItemSubscriptionBinding binding = bind(root);
    AppMethodBeat.o(131228);
    return binding;
  }

  @NonNull
  public static PSearchRecyclerItemSubscriptionBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(131232);
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Lookups run avatar, btn_add, name; the first null breaks out past the constructor, so with
    // avatar and name both absent the message names avatar.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = rootView.findViewById(R.id.avatar);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.btn_add;
      McButton btnAdd = rootView.findViewById(R.id.btn_add);
      if (btnAdd == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = rootView.findViewById(R.id.name);
      if (name == null) {
        break missingId;
      }

      // The cast expects the layout's top view to be a ConstraintLayout and throws
      // ClassCastException otherwise.
      PSearchRecyclerItemSubscriptionBinding binding = new PSearchRecyclerItemSubscriptionBinding((ConstraintLayout) rootView,
          avatar, btnAdd, name);
      AppMethodBeat.o(131232);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e=new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(131232);
    throw e;
  }
}
