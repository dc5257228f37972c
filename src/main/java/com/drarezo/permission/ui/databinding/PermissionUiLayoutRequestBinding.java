/*
 * View binding for the permission request layout. inflate loads the layout and hands the root to
 * bind, which finds the description and title views and wraps them with the root. bind throws if
 * either view is missing, naming the missing ID.
 */
package com.drarezo.permission.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.connect.R;
import com.drarezo.permission.ui.FullscreenRelativeLayout;

/**
 * Binding for permission_ui_layout_request: the permission screen's title and description.
 */
public final class PermissionUiLayoutRequestBinding implements ViewBinding {
  @NonNull
  private final FullscreenRelativeLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  private PermissionUiLayoutRequestBinding(@NonNull FullscreenRelativeLayout rootView,
      @NonNull TextView description, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public FullscreenRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PermissionUiLayoutRequestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PermissionUiLayoutRequestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but without attaching lets the parent supply layout parameters;
    // attaching is done separately, so parent must not be null when attachToParent is true.
    View root = inflater.inflate(R.layout.permission_ui_layout_request, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PermissionUiLayoutRequestBinding bind(@NonNull View rootView) {
    // id always holds the ID being looked up, so when a lookup fails the error names that view.
    int id = R.id.description;
    TextView description = rootView.findViewById(id);
    if (description != null) {
      id = R.id.title;
      TextView title = rootView.findViewById(id);
      if (title != null) {
        // The root must be a FullscreenRelativeLayout, or this cast throws.
        return new PermissionUiLayoutRequestBinding((FullscreenRelativeLayout) rootView, description, title);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
