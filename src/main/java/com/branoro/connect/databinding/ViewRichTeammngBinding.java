/*
 * Binds the view_rich_teammng layout: a RelativeLayout root, exposed again as teammngLayout, with
 * an icon, a subtitle and a title. Both inflate overloads inflate the layout and pass the root to
 * bind. bind checks the three children by id and keeps them in final fields. A child missing from
 * the layout stops binding with a NullPointerException naming its resource.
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
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewRichTeammngBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final RelativeLayout teammngLayout;

  @NonNull
  public final TextView title;

  private ViewRichTeammngBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull TextView subtitle, @NonNull RelativeLayout teammngLayout, @NonNull TextView title) {
    this.rootView = rootView;
    this.icon = icon;
    this.subtitle = subtitle;
    this.teammngLayout = teammngLayout;
    this.title = title;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(123636);

    RelativeLayout root = this.rootView;
    AppMethodBeat.o(123636);
    return root;
  }

  @NonNull
  public static ViewRichTeammngBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(123633);

    ViewRichTeammngBinding binding = inflate(inflater, (ViewGroup) null, false);
    AppMethodBeat.o(123633);
    return binding;
  }

  @NonNull
  public static ViewRichTeammngBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(123634);
    // Forcing attachToRoot to false makes inflate return the root view, which bind needs. Passing
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.view_rich_teammng, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }

    ViewRichTeammngBinding binding = bind(root);
    AppMethodBeat.o(123634);
    return binding;
  }

  @NonNull
  public static ViewRichTeammngBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(123635);
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      // The checks go icon, subtitle, title, so with both icon and title missing the exception
      // names icon.
      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = rootView.findViewById(id);
      if (subtitle == null) {
        break missingId;
      }

      // The cast sits after the icon and subtitle checks, so it throws ClassCastException only for
      // a non-RelativeLayout root that has both of those views.
      RelativeLayout teammngLayout = (RelativeLayout) rootView;
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title == null) {
        break missingId;
      }

      // The root RelativeLayout fills both the rootView and teammngLayout parameters.
      ViewRichTeammngBinding binding = new ViewRichTeammngBinding(teammngLayout, icon, subtitle, teammngLayout, title);
      AppMethodBeat.o(123635);
      return binding;
    }

    // Only a break reaches here. id then holds the lookup that returned null, and its resource
    // name goes into the message.
    String resourceName = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(resourceName));
    AppMethodBeat.o(123635);
    throw e;
  }
}
