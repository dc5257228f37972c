/*
 * Binds the view_adapter_org_depart_search layout, whose root is a RelativeLayout holding two text
 * views. Both inflate overloads create the tree and pass its root to bind. bind finds name and
 * then parent_depart_name by id, and either constructs the binding or throws an exception naming
 * the first id it could not find.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewAdapterOrgDepartSearchBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView parentDepartName;

  /**
   * Private, so instances come only from bind, after both text views have been found.
   */
  private ViewAdapterOrgDepartSearchBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView name, @NonNull TextView parentDepartName) {
    this.rootView = rootView;
    this.name = name;
    this.parentDepartName = parentDepartName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdapterOrgDepartSearchBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(57381);
    // Null parent and false give a detached tree that the caller must add to a container itself.
    ViewAdapterOrgDepartSearchBinding viewAdapterOrgDepartSearchBinding = inflate(inflater, null, false);
    AppMethodBeat.o(57381);
    return viewAdapterOrgDepartSearchBinding;
  }

  @NonNull
  public static ViewAdapterOrgDepartSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(57382);
    // attachToRoot is always false here; when attachToParent is true, parent must be non-null
    // because the root is added with addView.
    View root = inflater.inflate(R.layout.view_adapter_org_depart_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewAdapterOrgDepartSearchBinding viewAdapterOrgDepartSearchBinding = bind(root);
    AppMethodBeat.o(57382);
    return viewAdapterOrgDepartSearchBinding;
  }

  @NonNull
  public static ViewAdapterOrgDepartSearchBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(57385);
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // name is checked before parent_depart_name, so if both are absent, the message reports name.
    missingId: {
      id = R.id.name;
      TextView name = rootView.findViewById(id);
      if (name == null) {
        break missingId;
      }

      id = R.id.parent_depart_name;
      TextView parentDepartName = rootView.findViewById(id);
      if (parentDepartName == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a root that is not a RelativeLayout throws
      // ClassCastException here.
      ViewAdapterOrgDepartSearchBinding viewAdapterOrgDepartSearchBinding = new ViewAdapterOrgDepartSearchBinding((RelativeLayout) rootView, name, parentDepartName);
      AppMethodBeat.o(57385);
      return viewAdapterOrgDepartSearchBinding;
    }
    // Only a break reaches this point, so id still holds the first id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(57385);
    throw nullPointerException;
  }
}
