/*
 * Binds the views of the fragment_fingerprint layout: two image views and two text views under a
 * RelativeLayout root. The inflate overloads create the view tree from the layout resource and
 * hand its root to bind. bind resolves each child by id in field order and builds the binding only
 * once all four are found. If a view is missing, bind throws a NullPointerException that names the
 * resource.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

/**
 * A view binding class for the layout 'fragment_fingerprint.xml'.
 */
public final class FragmentFingerprintBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as AppCompatImageView rather than plain ImageView, so the layout must declare that class
   * (or a subclass) under this id.
   */
  @NonNull
  public final AppCompatImageView ivFingerLogo;

  @NonNull
  public final ImageView ivUnlockHead;

  @NonNull
  public final TextView tvFingerUnlockTips;

  @NonNull
  public final TextView tvOtherLogin;

  /**
   * Takes views already checked for null; called only from bind.
   */
  private FragmentFingerprintBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView ivFingerLogo, @NonNull ImageView ivUnlockHead,
      @NonNull TextView tvFingerUnlockTips, @NonNull TextView tvOtherLogin) {
    this.rootView = rootView;
    this.ivFingerLogo = ivFingerLogo;
    this.ivUnlockHead = ivUnlockHead;
    this.tvFingerUnlockTips = tvFingerUnlockTips;
    this.tvOtherLogin = tvOtherLogin;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the root gets no layout params from a container.
   */
  @NonNull
  public static FragmentFingerprintBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(77077);
    FragmentFingerprintBinding binding = inflate(inflater, null, false);
    AppMethodBeat.o(77077);
    return binding;
  }

  @NonNull
  public static FragmentFingerprintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(77078);
    // Passing parent with attachToRoot false lets the inflater build layout params for the root
    // without adding it. The branch below adds it when asked.
    View root = inflater.inflate(R.layout.fragment_fingerprint, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentFingerprintBinding binding = bind(root);
    AppMethodBeat.o(77078);
    return binding;
  }

  @NonNull
  public static FragmentFingerprintBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(77086);
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.iv_finger_logo;
      AppCompatImageView ivFingerLogo = (AppCompatImageView) rootView.findViewById(id);
      // The first missing view stops the search. Example: if iv_finger_logo is present but
      // iv_unlock_head is absent, the error names iv_unlock_head and the later two are never
      // looked up.
      if (ivFingerLogo == null) {
        break missingId;
      }

      id = R.id.iv_unlock_head;
      ImageView ivUnlockHead = (ImageView) rootView.findViewById(id);
      if (ivUnlockHead == null) {
        break missingId;
      }

      id = R.id.tv_finger_unlock_tips;
      TextView tvFingerUnlockTips = (TextView) rootView.findViewById(id);
      if (tvFingerUnlockTips == null) {
        break missingId;
      }

      id = R.id.tv_other_login;
      TextView tvOtherLogin = (TextView) rootView.findViewById(id);
      if (tvOtherLogin == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout here. Any other root type throws ClassCastException
      // after all four lookups succeed.
      FragmentFingerprintBinding binding = new FragmentFingerprintBinding((RelativeLayout) rootView,
          ivFingerLogo, ivUnlockHead, tvFingerUnlockTips, tvOtherLogin);
      AppMethodBeat.o(77086);
      return binding;
    }
    // Only reached by a break, with id still holding the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(77086);
    throw e;
  }
}
