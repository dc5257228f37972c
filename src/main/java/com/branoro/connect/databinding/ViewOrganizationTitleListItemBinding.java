/*
 * Gives typed access to the arrow ImageView, the line view and the title TextView of the
 * view_organization_title_list_item layout. Each inflate overload inflates that layout without
 * attaching it, adds it to the parent only when asked, and passes it to bind. bind resolves the
 * three children in a fixed order and either wraps them with the RelativeLayout root or throws a
 * NullPointerException naming the missing id.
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

public final class ViewOrganizationTitleListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView arrow;

  /**
   * Plain View type, so no cast check applies to whatever carries the line id.
   */
  @NonNull
  public final View line;

  @NonNull
  public final TextView titleTv;

  /**
   * Private, so instances come only from bind, after every child has been checked as non-null.
   */
  private ViewOrganizationTitleListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView arrow, @NonNull View line, @NonNull TextView titleTv) {
    this.rootView = rootView;
    this.arrow = arrow;
    this.line = line;
    this.titleTv = titleTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewOrganizationTitleListItemBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(121054);
    ViewOrganizationTitleListItemBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(121054);
    return binding;
  }

  @NonNull
  public static ViewOrganizationTitleListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(121055);
    // Attaching is never left to the inflater, so this returns the layout root that bind expects
    // instead of the parent.
    View root = inflater.inflate(R.layout.view_organization_title_list_item, parent, false);
    // Dereferences parent, so true must come with a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    ViewOrganizationTitleListItemBinding binding = bind(root);
    AppMethodBeat.o(121055);
    return binding;
  }

  @NonNull
  public static ViewOrganizationTitleListItemBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(121056);
    // Breaks out with the id of the first missing view.
    int id;
    // Lookups go arrow, line, title_tv, each setting id first; if line and title_tv are both
    // absent, the exception names line, since that break comes first.
    missingId: {
      id = R.id.arrow;
      ImageView arrow = rootView.findViewById(R.id.arrow);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.line;
      View line = rootView.findViewById(R.id.line);
      if (line == null) {
        break missingId;
      }

      id = R.id.title_tv;
      TextView titleTv = rootView.findViewById(R.id.title_tv);
      if (titleTv == null) {
        break missingId;
      }

      // The cast to RelativeLayout is checked only here, after the three lookups succeed.
      ViewOrganizationTitleListItemBinding binding = new ViewOrganizationTitleListItemBinding((RelativeLayout) rootView, arrow,
          line, titleTv);
      AppMethodBeat.o(121056);
      return binding;
    }
    // Converts the numeric id into its full resource name so the message is readable; the o call
    // is made before throwing, as on the return path.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException exception = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(121056);
    throw exception;
  }
}
