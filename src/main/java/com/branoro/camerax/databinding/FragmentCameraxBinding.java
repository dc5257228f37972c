/*
 * Binds the fragment_camerax layout: a camera preview, a picture view and three image buttons,
 * exposed as final fields. inflate creates the view tree and passes it to bind, which checks the
 * five views in a fixed order and stops at the first one missing. getRoot returns the
 * ConstraintLayout given to bind. Trace calls AppMethodBeat.i and o share a number and enclose
 * every method body, including the throw path.
 */
package com.branoro.camerax.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.camerax.R;

/**
 * @Description 生成绑定类，优化替换最初findViewById
 */
public final class FragmentCameraxBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton cancelCamera;

  @NonNull
  public final ImageButton confirmImg;

  @NonNull
  public final ImageView confirmPic;

  @NonNull
  public final ImageButton fabTakePicture;

  @NonNull
  public final PreviewView viewFinder;

  /**
   * Only bind calls this, after all five lookups succeeded.
   */
  private FragmentCameraxBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton cancelCamera, @NonNull ImageButton confirmImg,
      @NonNull ImageView confirmPic, @NonNull ImageButton fabTakePicture,
      @NonNull PreviewView viewFinder) {
    this.rootView = rootView;
    this.cancelCamera = cancelCamera;
    this.confirmImg = confirmImg;
    this.confirmPic = confirmPic;
    this.fabTakePicture = fabTakePicture;
    this.viewFinder = viewFinder;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

    @Override
    @NonNull
    public View getRoot() {
        AppMethodBeat.i(24776);
        ConstraintLayout root = getRootLayout();
        AppMethodBeat.o(24776);
        return root;
    }
    @NonNull
    public static FragmentCameraxBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(24768);
        // With a null parent and false, the returned root is detached and has no parent layout
        // params.
        FragmentCameraxBinding binding = inflate(inflater, null, false);
        AppMethodBeat.o(24768);
        return binding;
    }

  @NonNull
  public static FragmentCameraxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
      AppMethodBeat.i(24771);
    // False is passed so attachment happens only through the explicit addView below, which
    // requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_camerax, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
      FragmentCameraxBinding bind = bind(root);
      AppMethodBeat.o(24771);
      return bind;
  }

  @NonNull
  public static FragmentCameraxBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(24774);
    int id;
    // The labeled block lets one throw path below serve all five lookups; id records the ID being
    // checked.
    missingId: {
      id = R.id.cancelCamera;
      ImageButton cancelCamera = rootView.findViewById(id);
      if (cancelCamera == null) {
        break missingId;
      }

      id = R.id.confirmImg;
      ImageButton confirmImg = rootView.findViewById(id);
      if (confirmImg == null) {
        break missingId;
      }

      // confirmPic is looked up as an ImageView, unlike the three ImageButton fields.
      id = R.id.confirmPic;
      ImageView confirmPic = rootView.findViewById(id);
      if (confirmPic == null) {
        break missingId;
      }

      id = R.id.fabTakePicture;
      ImageButton fabTakePicture = rootView.findViewById(id);
      if (fabTakePicture == null) {
        break missingId;
      }

      id = R.id.viewFinder;
      PreviewView viewFinder = rootView.findViewById(id);
      if (viewFinder == null) {
        break missingId;
      }
        // The root must be a ConstraintLayout or this cast fails.
        FragmentCameraxBinding bind = new FragmentCameraxBinding((ConstraintLayout) rootView, cancelCamera, confirmImg, confirmPic, fabTakePicture, viewFinder);
        AppMethodBeat.o(24774);
        return bind;
    }
    // If cancelCamera and viewFinder are both absent, only cancelCamera is reported, since it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
      NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
      AppMethodBeat.o(24774);
      throw nullPointerException;
  }
}
