/*
 * Binds the six views of a search record row to final fields: avatar, its enclosing
 * RelativeLayout, contactLinkAppImg, date, description and name. The inflate overloads create the
 * p_search_recycler_item_record layout and pass its root to bind, and bind also works on a root
 * inflated elsewhere. In both cases the binding exists only if every child id resolves and the
 * root is a ConstraintLayout.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

/**
 * 搜索记录item
 */
public final class PSearchRecyclerItemRecordBinding implements ViewBinding {
  /**
   * Returned by both getRootView and getRoot, which differ only in declared type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final RelativeLayout avatarRl;

  @NonNull
  public final ImageView contactLinkAppImg;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView name;

  /**
   * bind has already checked every argument, so no field is ever null.
   */
  private PSearchRecyclerItemRecordBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull RelativeLayout avatarRl,
      @NonNull ImageView contactLinkAppImg, @NonNull TextView date, @NonNull TextView description,
      @NonNull TextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.avatarRl = avatarRl;
    this.contactLinkAppImg = contactLinkAppImg;
    this.date = date;
    this.description = description;
    this.name = name;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(45119);
    ConstraintLayout root = getRootView();
    AppMethodBeat.o(45119);
    return root;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with a null parent and false.
   */
  @NonNull
  public static PSearchRecyclerItemRecordBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(45110);
    PSearchRecyclerItemRecordBinding _object = inflate(inflater, null, false);
    AppMethodBeat.o(45110);
    return _object;
  }

  @NonNull
  public static PSearchRecyclerItemRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(45113);
    // attachToRoot is fixed at false, so the call returns the row rather than parent. addView
    // attaches the row afterwards when requested, and fails on a null parent.
    View root = inflater.inflate(R.layout.p_search_recycler_item_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PSearchRecyclerItemRecordBinding _object = bind(root);
    AppMethodBeat.o(45113);
    return _object;
  }

  @NonNull
  public static PSearchRecyclerItemRecordBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(45117);
    // Declared outside the block so the code after it can still read which lookup failed.
    int id;
    missingId: {
      id = R.id.avatar;
      ImageView avatar = (ImageView)rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.avatar_rl;
      RelativeLayout avatarRl = (RelativeLayout)rootView.findViewById(id);
      if (avatarRl == null) {
        break missingId;
      }

      id = R.id.contact_link_app_img;
      ImageView contactLinkAppImg = (ImageView)rootView.findViewById(id);
      if (contactLinkAppImg == null) {
        break missingId;
      }

      id = R.id.date;
      // Throws ClassCastException if the view with id date is not a TextView.
      TextView date = (TextView)rootView.findViewById(id);
      if (date == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView)rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView)rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      PSearchRecyclerItemRecordBinding _object = new PSearchRecyclerItemRecordBinding((ConstraintLayout) rootView, avatar, avatarRl, contactLinkAppImg, date, description, name);
      AppMethodBeat.o(45117);
      return _object;
    }
    // For a layout that lacks date but holds the three views looked up before it, the message is
    // "Missing required view with ID: " followed by the resource name of R.id.date.
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    AppMethodBeat.o(45117);
    throw nullPointerException;
  }
}
