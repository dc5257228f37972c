/*
 * Wraps the views of the activity_camera layout so callers reach the camera container and toolbar
 * through fields. Both inflate overloads end in bind, which looks up each required view by ID and
 * builds the instance, or throws if one is absent. Each AppMethodBeat.i call is paired with an o
 * call of the same number before every return or throw.
 */
package com.branoro.camerax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.camerax.R;

/**
 * @Description 生成绑定类，优化替换最初findViewById
 */
public final class ActivityCameraBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout cameraLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so bind is the only way to create an instance and every field has passed its null
   * check.
   */
  private ActivityCameraBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout cameraLayout, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.cameraLayout = cameraLayout;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(24341);
        RelativeLayout root = getRootLayout();
        AppMethodBeat.o(24341);
        return root;
    }
    @NonNull
    public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(24336);
        ActivityCameraBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(24336);
        return binding;
    }

    @NonNull
  public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
      AppMethodBeat.i(24337);
    // The parent only supplies layout params here; the view is attached below, so attachToParent
    // true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_camera, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
      ActivityCameraBinding bind = bind(root);
      AppMethodBeat.o(24337);
      return bind;
  }

  @NonNull
  public static ActivityCameraBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(24339);
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that was
    // missing.
    missingId: {
      id = R.id.camera_layout;
      FrameLayout cameraLayout = rootView.findViewById(id);
      if (cameraLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }
        // The cast throws ClassCastException unless the root is a RelativeLayout.
        ActivityCameraBinding bind = new ActivityCameraBinding((RelativeLayout) rootView, cameraLayout, toolbar);
        AppMethodBeat.o(24339);
        return bind;
    }
    // For example, a layout without the toolbar produces a message ending in that view's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
      NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
      AppMethodBeat.o(24339);
      throw nullPointerException;
  }
}
