/*
 * Binds the fragment_pattern_login layout and exposes its pattern lock widget, a fingerprint group
 * (a text view, its RelativeLayout container and a logo), and change, forget, image and tip views,
 * all under a ConstraintLayout root. Both inflate overloads end in bind. bind looks up all eight
 * children in the order the fields are declared and builds the binding only when every one is
 * present. A single missing ID ends binding with a NullPointerException that names it, so a layout
 * variant without the fingerprint views cannot be bound by this class. The constructor is private,
 * which keeps bind as the only factory.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.andrognito.patternlockview.PatternLockView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class FragmentPatternLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView fingerprint;

  @NonNull
  public final RelativeLayout fingerprintLayout;

  @NonNull
  public final AppCompatImageView fingerprintLogo;

  @NonNull
  public final PatternLockView patterLockView;

  @NonNull
  public final AppCompatTextView patternLoginChange;

  @NonNull
  public final AppCompatTextView patternLoginForget;

  @NonNull
  public final AppCompatImageView patternLoginImage;

  @NonNull
  public final AppCompatTextView patternLoginTip;

  /**
   * Each parameter is stored unchanged in its final field; bind is the only caller, and it has
   * already checked every argument for null.
   */
  private FragmentPatternLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView fingerprint, @NonNull RelativeLayout fingerprintLayout,
      @NonNull AppCompatImageView fingerprintLogo, @NonNull PatternLockView patterLockView,
      @NonNull AppCompatTextView patternLoginChange,
      @NonNull AppCompatTextView patternLoginForget, @NonNull AppCompatImageView patternLoginImage,
      @NonNull AppCompatTextView patternLoginTip) {
    this.rootView = rootView;
    this.fingerprint = fingerprint;
    this.fingerprintLayout = fingerprintLayout;
    this.fingerprintLogo = fingerprintLogo;
    this.patterLockView = patterLockView;
    this.patternLoginChange = patternLoginChange;
    this.patternLoginForget = patternLoginForget;
    this.patternLoginImage = patternLoginImage;
    this.patternLoginTip = patternLoginTip;
  }

  /**
   * Gives the ViewBinding interface the same ConstraintLayout that getRootLayout returns, typed as
   * View.
   */
  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(126063);
    ConstraintLayout rootLayout = getRootLayout();
    AppMethodBeat.o(126063);
    return rootLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root has no container layout params and is not attached to
   * anything.
   */
  @NonNull
  public static FragmentPatternLoginBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(126057);
    FragmentPatternLoginBinding fragmentPatternLoginBinding = inflate(inflater, null, false);
    AppMethodBeat.o(126057);
    return fragmentPatternLoginBinding;
  }

  /**
   * parent is passed to the inflater to build layout params but not to attach, and the flag
   * decides separately whether to call addView. A true flag needs a non-null parent, or addView
   * throws a NullPointerException.
   */
  @NonNull
  public static FragmentPatternLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(126060);
    View root = inflater.inflate(R.layout.fragment_pattern_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentPatternLoginBinding fragmentPatternLoginBinding = bind(root);
    AppMethodBeat.o(126060);
    return fragmentPatternLoginBinding;
  }

  @NonNull
  public static FragmentPatternLoginBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(126062);
    int id;
    // id always names the lookup under way, so breaking out leaves the first missing ID behind.
    // For example, if fingerprint is found but fingerprint_layout is not, id becomes
    // R.id.fingerprint_layout, the remaining six lookups are skipped, and the message names
    // fingerprint_layout.
    missingId: {
      id = R.id.fingerprint;
      AppCompatTextView fingerprint = rootView.findViewById(R.id.fingerprint);
      if (fingerprint == null) {
        break missingId;
      }

      id = R.id.fingerprint_layout;
      RelativeLayout fingerprintLayout = rootView.findViewById(R.id.fingerprint_layout);
      if (fingerprintLayout == null) {
        break missingId;
      }

      id = R.id.fingerprint_logo;
      AppCompatImageView fingerprintLogo = rootView.findViewById(R.id.fingerprint_logo);
      if (fingerprintLogo == null) {
        break missingId;
      }

      // Uses the same patter_lock_view ID spelling as the pattern lock layout, so the layout XML
      // must define that exact ID for the lookup to succeed.
      id = R.id.patter_lock_view;
      PatternLockView patterLockView = rootView.findViewById(R.id.patter_lock_view);
      if (patterLockView == null) {
        break missingId;
      }

      id = R.id.pattern_login_change;
      AppCompatTextView patternLoginChange = rootView.findViewById(R.id.pattern_login_change);
      if (patternLoginChange == null) {
        break missingId;
      }

      id = R.id.pattern_login_forget;
      AppCompatTextView patternLoginForget = rootView.findViewById(R.id.pattern_login_forget);
      if (patternLoginForget == null) {
        break missingId;
      }

      id = R.id.pattern_login_image;
      AppCompatImageView patternLoginImage = rootView.findViewById(R.id.pattern_login_image);
      if (patternLoginImage == null) {
        break missingId;
      }

      id = R.id.pattern_login_tip;
      AppCompatTextView patternLoginTip = rootView.findViewById(R.id.pattern_login_tip);
      if (patternLoginTip == null) {
        break missingId;
      }

      // Reached only when all eight lookups succeed. The cast requires the layout's root to be a
      // ConstraintLayout, or it throws a ClassCastException.
      FragmentPatternLoginBinding fragmentPatternLoginBinding = new FragmentPatternLoginBinding((ConstraintLayout) rootView, fingerprint, fingerprintLayout, fingerprintLogo, patterLockView, patternLoginChange, patternLoginForget, patternLoginImage, patternLoginTip);
      AppMethodBeat.o(126062);
      return fragmentPatternLoginBinding;
    }
    // Converts the recorded integer ID to its package:type/entry name so the exception message
    // identifies the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(126062);
    throw nullPointerException;
  }
}
