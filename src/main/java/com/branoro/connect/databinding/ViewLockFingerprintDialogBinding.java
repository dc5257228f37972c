/*
 * Wraps the inflated fingerprint lock dialog layout, whose root must be a LinearLayout, and
 * exposes only that root with no child views. Both inflate overloads end in bind, which does the
 * cast, so every binding holds the layout's own root.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ViewLockFingerprintDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ViewLockFingerprintDialogBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewLockFingerprintDialogBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(88184);
    // A null parent means the root gets no parent-derived layout params and is returned detached,
    // so the caller must add it to a container.
    ViewLockFingerprintDialogBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(88184);
    return binding;
  }

  @NonNull
  public static ViewLockFingerprintDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(88186);
    View root = inflater.inflate(R.layout.view_lock_fingerprint_dialog, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it. The
    // inflater is always told not to attach, so the view is added only once, here.
    if (attachToParent) {
      parent.addView(root);
    }
    ViewLockFingerprintDialogBinding binding = ViewLockFingerprintDialogBinding.bind(root);
    AppMethodBeat.o(88186);
    return binding;
  }

  @NonNull
  public static ViewLockFingerprintDialogBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(88187);
    if (rootView == null) {
      NullPointerException e = new NullPointerException("rootView");
      AppMethodBeat.o(88187);
      throw e;
    }

    ViewLockFingerprintDialogBinding binding = new ViewLockFingerprintDialogBinding((LinearLayout) rootView);
    AppMethodBeat.o(88187);
    return binding;
  }
}
