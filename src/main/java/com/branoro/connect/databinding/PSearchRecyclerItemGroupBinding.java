/*
 * Maps a group row in search results onto typed fields: avatar, checkbox, description, star image
 * and name. Inflating the p_search_recycler_item_group layout goes through the same bind step used
 * for an existing view, so a row made either way is checked the same way. All five children must
 * be found by id, or bind throws before any binding exists.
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

import com.drarezo.widget.McCheckBox;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

/**
 * 搜索群组
 */
public final class PSearchRecyclerItemGroupBinding implements ViewBinding {
  /**
   * Kept private and exposed twice: by getRootView as a ConstraintLayout and by getRoot as a plain
   * View.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final McCheckBox checkbox;

  @NonNull
  public final TextView description;

  @NonNull
  public final ImageView imgStar;

  @NonNull
  public final TextView name;

  private PSearchRecyclerItemGroupBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView avatar, @NonNull McCheckBox checkbox, @NonNull TextView description,
      @NonNull ImageView imgStar, @NonNull TextView name) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.checkbox = checkbox;
    this.description = description;
    this.imgStar = imgStar;
    this.name = name;
  }

  @Override
  @NonNull
  public View getRoot() {
    // In this class, every return and throw is preceded by AppMethodBeat.o with the same number
    // passed to AppMethodBeat.i on entry. Keep those numbers paired when editing a method.
    AppMethodBeat.i(111345);
    ConstraintLayout root = getRootView();
    AppMethodBeat.o(111345);
    return root;
  }

  @NonNull
  public ConstraintLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static PSearchRecyclerItemGroupBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(111339);
    PSearchRecyclerItemGroupBinding _object = inflate(inflater, null, false);
    AppMethodBeat.o(111339);
    return _object;
  }

  @NonNull
  public static PSearchRecyclerItemGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(111342);
    // With attachToRoot false, the inflater returns the inflated row rather than the parent, which
    // is the view bind needs.
    View root = inflater.inflate(R.layout.p_search_recycler_item_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PSearchRecyclerItemGroupBinding _object = bind(root);
    AppMethodBeat.o(111342);
    return _object;
  }

  @NonNull
  public static PSearchRecyclerItemGroupBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(111344);
    int id;
    // Lookups run in field order and only the first missing id is reported. A layout lacking both
    // description and name fails on description.
    missingId: {
      id = R.id.avatar;
      ImageView avatar = (ImageView)rootView.findViewById(id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.checkbox;
      McCheckBox checkbox = (McCheckBox)rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.description;
      TextView description = (TextView)rootView.findViewById(id);
      if (description == null) {
        break missingId;
      }

      id = R.id.img_star;
      ImageView imgStar = (ImageView)rootView.findViewById(id);
      if (imgStar == null) {
        break missingId;
      }

      id = R.id.name;
      TextView name = (TextView)rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      PSearchRecyclerItemGroupBinding _object = new PSearchRecyclerItemGroupBinding((ConstraintLayout) rootView, avatar, checkbox, description, imgStar, name);
      AppMethodBeat.o(111344);
      return _object;
    }
    // getResourceName turns the int id into a readable name such as package:id/description. If the
    // id matches no resource, it throws Resources.NotFoundException instead.
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    AppMethodBeat.o(111344);
    throw nullPointerException;
  }
}
