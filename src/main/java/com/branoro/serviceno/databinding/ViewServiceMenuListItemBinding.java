/*
 * Gives typed access to the view_service_menu_list_item layout, a RelativeLayout root with a
 * single name_tv TextView. Both inflate overloads reach bind, which looks up name_tv and builds
 * the binding around the cast root. If name_tv is absent, bind throws a NullPointerException
 * naming that ID instead of returning a partial binding.
 */
package com.branoro.serviceno.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.serviceno.R;

public final class ViewServiceMenuListItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView nameTv;

  private ViewServiceMenuListItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView nameTv) {
    this.rootView = rootView;
    this.nameTv = nameTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    AppMethodBeat.i(79743);
    RelativeLayout root = rootView;
    AppMethodBeat.o(79743);
    return root;
  }

  @NonNull
  public static ViewServiceMenuListItemBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(79740);
    ViewServiceMenuListItemBinding result = inflate(inflater, null, false);
    AppMethodBeat.o(79740);
    return result;
  }

  @NonNull
  public static ViewServiceMenuListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(79741);
    // The inflater never attaches; addView below does so only on request, so a non-null parent is
    // needed whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_service_menu_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewServiceMenuListItemBinding result = bind(root);
    AppMethodBeat.o(79741);
    return result;
  }

  @NonNull
  public static ViewServiceMenuListItemBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(79742);
    // Each lookup keeps its ID so the error can name the first missing view.
    int id;
    missingId: {
      id = R.id.name_tv;
      TextView nameTv = rootView.findViewById(id);
      if (nameTv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is anything other than a
      // RelativeLayout, and it runs only after name_tv has been found.
      ViewServiceMenuListItemBinding result = new ViewServiceMenuListItemBinding((RelativeLayout) rootView,
          nameTv);
      AppMethodBeat.o(79742);
      return result;
    }
    // getResourceName turns the int ID into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(79742);
    throw e;
  }
}
