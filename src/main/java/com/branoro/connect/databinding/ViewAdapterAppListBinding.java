/*
 * Binds the list row layout view_adapter_app_list to seven typed child views under a
 * ConstraintLayout root: four TextViews, a ProgressButton2, an ImageView and a LinearLayout.
 * inflate builds the view tree from the layout, may add it to a parent, and then hands it to bind.
 * bind finds every child by id in a fixed order. The first lookup that returns null stops the
 * chain and becomes a NullPointerException carrying that view's resource name, so a binding is
 * returned only when all seven views exist.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.widget.ProgressButton2;
import com.branoro.connect.R;

public final class ViewAdapterAppListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView appDesc;

  @NonNull
  public final TextView appName;

  @NonNull
  public final TextView appSize;

  @NonNull
  public final ProgressButton2 button;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final TextView newVersion;

  /**
   * Called only from bind, after every lookup has succeeded, so none of the fields is null.
   */
  private ViewAdapterAppListBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView appDesc, @NonNull TextView appName, @NonNull TextView appSize,
      @NonNull ProgressButton2 button, @NonNull ImageView icon,
      @NonNull LinearLayout linearLayout3, @NonNull TextView newVersion) {
    this.rootView = rootView;
    this.appDesc = appDesc;
    this.appName = appName;
    this.appSize = appSize;
    this.button = button;
    this.icon = icon;
    this.linearLayout3 = linearLayout3;
    this.newVersion = newVersion;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAdapterAppListBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(109548);
    ViewAdapterAppListBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(109548);
    return binding;
  }

  @NonNull
  public static ViewAdapterAppListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(109549);
    // The root is inflated with attach set to false and added afterwards, so the returned View is
    // the row root itself. Passing true to the inflater would make it return the parent instead.
    View root = inflater.inflate(R.layout.view_adapter_app_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ViewAdapterAppListBinding binding = bind(root);
    AppMethodBeat.o(109549);
    return binding;
  }

  @NonNull
  public static ViewAdapterAppListBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(109551);
    // Each lookup records its id so that a missing view can be named in the error.
    int id;
    // Breaking out of this labeled block skips the constructor and jumps to the error path, with
    // id still holding the id of the lookup that failed. For example, if app_size is absent,
    // app_desc and app_name pass and the message names app_size.
    missingId: {
      id = R.id.app_desc;
      TextView appDesc = rootView.findViewById(id);
      if (appDesc == null) {
        break missingId;
      }

      id = R.id.app_name;
      TextView appName = rootView.findViewById(id);
      if (appName == null) {
        break missingId;
      }

      id = R.id.app_size;
      TextView appSize = rootView.findViewById(id);
      if (appSize == null) {
        break missingId;
      }

      id = R.id.button;
      ProgressButton2 button = rootView.findViewById(id);
      if (button == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = rootView.findViewById(id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = rootView.findViewById(id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.new_version;
      TextView newVersion = rootView.findViewById(id);
      if (newVersion == null) {
        break missingId;
      }

      // The layout's root must be a ConstraintLayout. Any other root type throws
      // ClassCastException here, only after all seven lookups have passed.
      ViewAdapterAppListBinding binding = new ViewAdapterAppListBinding((ConstraintLayout) rootView,
          appDesc, appName, appSize, button, icon, linearLayout3, newVersion);
      AppMethodBeat.o(109551);
      return binding;
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException npe = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(109551);
    throw npe;
  }
}
