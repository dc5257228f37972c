/*
 * Binds the four views of a department row in search results (arrow, avatar, checkbox and name) to
 * final fields. The inflate overloads build the p_search_recycler_item_dept layout and pass its
 * root to bind. bind checks each id in turn and either returns the binding or throws, naming the
 * first missing view.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.drarezo.widget.McCheckBox;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

/**
 * 搜索 部门item
 */
public final class PSearchRecyclerItemDeptBinding implements ViewBinding {
  /**
   * The layout's top element must be a ConstraintLayout, because bind casts the root to that type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView arrow;

  @NonNull
  public final AppCompatImageView avatar;

  @NonNull
  public final McCheckBox checkbox;

  @NonNull
  public final TextView name;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private PSearchRecyclerItemDeptBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView arrow, @NonNull AppCompatImageView avatar,
      @NonNull McCheckBox checkbox, @NonNull TextView name) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.avatar = avatar;
    this.checkbox = checkbox;
    this.name = name;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(131218);
    ConstraintLayout root = getRootView();
    AppMethodBeat.o(131218);
    return root;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * Passes a null parent, so the size attributes declared on the layout's root are not applied.
   */
  @NonNull
  public static PSearchRecyclerItemDeptBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(131215);
    PSearchRecyclerItemDeptBinding _object = inflate(inflater, null, false);
    AppMethodBeat.o(131215);
    return _object;
  }

  @NonNull
  public static PSearchRecyclerItemDeptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(131216);
    // Inflating with attachToRoot false lets parent supply layout params without adding the view.
    // addView then attaches it only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.p_search_recycler_item_dept, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PSearchRecyclerItemDeptBinding _object = bind(root);
    AppMethodBeat.o(131216);
    return _object;
  }

  @NonNull
  public static PSearchRecyclerItemDeptBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(131217);
    int id;
    // A break leaves id at the value of the failed lookup. With arrow and avatar present but no
    // checkbox, the message names R.id.checkbox.
    missingId: {
      id = R.id.arrow;
      // The cast throws if a view with this id exists but is not an AppCompatImageView.
      AppCompatImageView arrow = (AppCompatImageView)rootView.findViewById(id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.avatar;
      AppCompatImageView avatar = (AppCompatImageView)rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.checkbox;
      McCheckBox checkbox = (McCheckBox)rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView)rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      PSearchRecyclerItemDeptBinding _object = new PSearchRecyclerItemDeptBinding((ConstraintLayout) rootView, arrow, avatar, checkbox, name);
      AppMethodBeat.o(131217);
      return _object;
    }
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    AppMethodBeat.o(131217);
    throw nullPointerException;
  }
}
