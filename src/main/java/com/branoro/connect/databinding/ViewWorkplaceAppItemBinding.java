/*
 * Binds the view_workplace_app_item layout, whose root is a SquareConstraintLayout, to typed
 * fields for three ImageViews and two TextViews, plus the root itself exposed again as appLayout.
 * Both inflate overloads end in bind, which finds the child views by ID and builds the instance
 * through the private constructor. appLayout and getRoot() return the same object, so changes made
 * through either affect that one view.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.widget.SquareConstraintLayout;

public final class ViewWorkplaceAppItemBinding implements ViewBinding {
  @NonNull
  private final SquareConstraintLayout rootView;

  @NonNull
  public final ImageView addIv;

  /**
   * Holds the same object as rootView, since bind takes it from the root instead of looking up a
   * child.
   */
  @NonNull
  public final SquareConstraintLayout appLayout;

  @NonNull
  public final ImageView delIv;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView nameTv;

  @NonNull
  public final TextView numTv;

  private ViewWorkplaceAppItemBinding(@NonNull SquareConstraintLayout rootView,
      @NonNull ImageView addIv, @NonNull SquareConstraintLayout appLayout,
      @NonNull ImageView delIv, @NonNull ImageView iconIv, @NonNull TextView nameTv,
      @NonNull TextView numTv) {
    this.rootView = rootView;
    this.addIv = addIv;
    this.appLayout = appLayout;
    this.delIv = delIv;
    this.iconIv = iconIv;
    this.nameTv = nameTv;
    this.numTv = numTv;
  }

  @Override
  @NonNull
  public SquareConstraintLayout getRoot() {
    AppMethodBeat.i(100973);
    SquareConstraintLayout root = rootView;
    AppMethodBeat.o(100973);
    return root;
  }

  @NonNull
  public static ViewWorkplaceAppItemBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(100963);
    ViewWorkplaceAppItemBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(100963);
    return binding;
  }

  @NonNull
  public static ViewWorkplaceAppItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(100966);
    // Inflating unattached and calling addView only when asked keeps parent's layout params on the
    // root. attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_workplace_app_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewWorkplaceAppItemBinding binding = bind(root);
    AppMethodBeat.o(100966);
    return binding;
  }

  @NonNull
  public static ViewWorkplaceAppItemBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(100970);
    // id holds the last looked-up view ID so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.add_iv;
      ImageView addIv = rootView.findViewById(id);
      if (addIv == null) {
        break missingId;
      }

      // appLayout is the root itself, cast rather than found with findViewById, so it needs no
      // null check and does not change id. A root that is not a SquareConstraintLayout throws
      // ClassCastException here, after add_iv was found.
      SquareConstraintLayout appLayout = (SquareConstraintLayout) rootView;

      // Lookups resume with del_iv. The order add_iv, del_iv, icon_iv, name_tv, num_tv decides
      // which missing ID the exception reports when several are absent.
      id = R.id.del_iv;
      ImageView delIv = rootView.findViewById(id);
      if (delIv == null) {
        break missingId;
      }

      id = R.id.icon_iv;
      ImageView iconIv = rootView.findViewById(id);
      if (iconIv == null) {
        break missingId;
      }

      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      id = R.id.num_tv;
      TextView numTv = rootView.findViewById(id);
      if (numTv == null) {
        break missingId;
      }

      ViewWorkplaceAppItemBinding binding = new ViewWorkplaceAppItemBinding((SquareConstraintLayout) rootView, addIv, appLayout, delIv, iconIv, nameTv, numTv);
      AppMethodBeat.o(100970);
      return binding;
    }
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(100970);
    throw nullPointerException;
  }
}
