/*
 * Binds a chooser list item rooted at a FrameLayout, with a delete icon, an icon image and a name
 * text. inflate loads the layout and passes its root to bind, and bind also accepts a root
 * inflated elsewhere. Lookup stops at the first absent id and throws, so callers never receive a
 * partly filled binding.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

/**
 * 选择列表项View
 */
public final class ViewChooserItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView del;

  @NonNull
  public final ImageView iconIv;

  @NonNull
  public final TextView nameTv;

  /**
   * del and iconIv are both ImageViews, so swapping their order here or in bind's call would
   * compile yet bind the wrong views.
   */
  private ViewChooserItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView del,
      @NonNull ImageView iconIv, @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.del = del;
    this.iconIv = iconIv;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The same number is used on entry and exit, bracketing the delegation to getRootLayout.
    AppMethodBeat.i(49137);
    FrameLayout root = getRootLayout();
    AppMethodBeat.o(49137);
    return root;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  /**
   * Same as the three-argument overload with a null parent and no attachment.
   */
  @NonNull
  public static ViewChooserItemBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(49134);
    ViewChooserItemBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(49134);
    return binding;
  }

  @NonNull
  public static ViewChooserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(49135);
    View root = inflater.inflate(R.layout.view_chooser_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewChooserItemBinding binding = bind(root);
    AppMethodBeat.o(49135);
    return binding;
  }

  @NonNull
  public static ViewChooserItemBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(49136);
    int id;
    // Any failed lookup breaks out with id left at that lookup's id. For example, with icon_iv
    // absent, the message names icon_iv even if name_tv is also absent.
    missingId: {
      id = R.id.del;
      ImageView del = rootView.findViewById(id);
      if (del == null) {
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

      // The root is cast last, so a root that is not a FrameLayout throws ClassCastException only
      // after the three lookups succeed.
      ViewChooserItemBinding binding = new ViewChooserItemBinding((FrameLayout) rootView, del, iconIv,
          nameTv);
          AppMethodBeat.o(49136);
      return binding;
    }
    // Maps the failing id to its resource name for the NullPointerException message.
    String missingId = rootView.getResources().getResourceName(id);
        NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
        AppMethodBeat.o(49136);
        throw e;
  }
}
