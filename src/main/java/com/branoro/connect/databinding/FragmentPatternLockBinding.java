/*
 * Binds the fragment_pattern_lock layout and exposes a cancel TextView, a message TextView and two
 * PatternLockView widgets, patterLockView and patternPre, under a RelativeLayout root. Inflation
 * always goes through bind, which looks up the four children in a fixed order. bind either builds
 * an instance holding all four or throws a NullPointerException naming the first ID it did not
 * find. Because the constructor is private and bind checks each lookup, a created instance never
 * holds a null field.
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

import com.andrognito.patternlockview.PatternLockView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class FragmentPatternLockBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final PatternLockView patterLockView;

  @NonNull
  public final TextView patterLockViewMsg;

  /**
   * Declared with the same type as patterLockView but bound to the separate ID pattern_pre, so the
   * two fields refer to different widgets.
   */
  @NonNull
  public final PatternLockView patternPre;

  private FragmentPatternLockBinding(@NonNull RelativeLayout rootView, @NonNull TextView cancel,
      @NonNull PatternLockView patterLockView, @NonNull TextView patterLockViewMsg,
      @NonNull PatternLockView patternPre) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.patterLockView = patterLockView;
    this.patterLockViewMsg = patterLockViewMsg;
    this.patternPre = patternPre;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(93207);
    RelativeLayout rootLayout = getRootLayout();
    AppMethodBeat.o(93207);
    return rootLayout;
  }

  @NonNull
  public RelativeLayout getRootLayout() {
    return rootView;
  }

  @NonNull
  public static FragmentPatternLockBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(93200);
    FragmentPatternLockBinding fragmentPatternLockBinding = inflate(inflater, null, false);
    AppMethodBeat.o(93200);
    return fragmentPatternLockBinding;
  }

  /**
   * The parent is handed to the inflater only to build layout params, and attaching happens in the
   * following step. attachToParent set to true needs a non-null parent, or addView throws.
   */
  @NonNull
  public static FragmentPatternLockBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(93202);
    View root = inflater.inflate(R.layout.fragment_pattern_lock, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentPatternLockBinding fragmentPatternLockBinding = bind(root);
    AppMethodBeat.o(93202);
    return fragmentPatternLockBinding;
  }

  @NonNull
  public static FragmentPatternLockBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(93204);
    int id;
    // id tracks the lookup in progress, so a break carries the first missing ID to the throw. For
    // example, if cancel and patter_lock_view are found but patter_lock_view_msg is not, the
    // message names patter_lock_view_msg and pattern_pre is never looked up.
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(R.id.cancel);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.patter_lock_view;
      PatternLockView patterLockView = rootView.findViewById(R.id.patter_lock_view);
      if (patterLockView == null) {
        break missingId;
      }

      id = R.id.patter_lock_view_msg;
      TextView patterLockViewMsg = rootView.findViewById(R.id.patter_lock_view_msg);
      if (patterLockViewMsg == null) {
        break missingId;
      }

      id = R.id.pattern_pre;
      PatternLockView patternPre = rootView.findViewById(R.id.pattern_pre);
      if (patternPre == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root must be a RelativeLayout, or the
      // cast throws a ClassCastException.
      FragmentPatternLockBinding fragmentPatternLockBinding = new FragmentPatternLockBinding((RelativeLayout) rootView, cancel, patterLockView, patterLockViewMsg, patternPre);
      AppMethodBeat.o(93204);
      return fragmentPatternLockBinding;
    }
    // Converts the recorded integer ID into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(93204);
    throw nullPointerException;
  }
}
