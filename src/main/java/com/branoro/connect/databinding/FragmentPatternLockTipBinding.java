/*
 * Binds the fragment_pattern_lock_tip layout and holds typed references to a cancel TextView, a
 * lockTipCreate Button, an image view and two text views for a message and a title, all under a
 * ConstraintLayout root. Either inflate overload produces the root view and hands it to bind. bind
 * looks up the five children in a set order and constructs the binding only when all of them
 * exist. A missing child stops bind at once with a NullPointerException naming that child's ID.
 * getRoot and getRootLayout return the same object.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class FragmentPatternLockTipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final Button lockTipCreate;

  @NonNull
  public final AppCompatImageView lockTipImage;

  @NonNull
  public final TextView lockTipMsg;

  @NonNull
  public final TextView lockTipTitle;

  private FragmentPatternLockTipBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView cancel, @NonNull Button lockTipCreate,
      @NonNull AppCompatImageView lockTipImage, @NonNull TextView lockTipMsg,
      @NonNull TextView lockTipTitle) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.lockTipCreate = lockTipCreate;
    this.lockTipImage = lockTipImage;
    this.lockTipMsg = lockTipMsg;
    this.lockTipTitle = lockTipTitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(32702);
    ConstraintLayout rootLayout = getRootLayout();
    AppMethodBeat.o(32702);
    return rootLayout;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  /**
   * Convenience form that inflates with no parent and no attachment; the caller decides where the
   * returned root goes.
   */
  @NonNull
  public static FragmentPatternLockTipBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(32699);
    FragmentPatternLockTipBinding fragmentPatternLockTipBinding = inflate(inflater, null, false);
    AppMethodBeat.o(32699);
    return fragmentPatternLockTipBinding;
  }

  /**
   * The parent is passed to the inflater only so the root can get layout params from that
   * container, while addView does the attaching. Calling with attachToParent true and a null
   * parent throws a NullPointerException.
   */
  @NonNull
  public static FragmentPatternLockTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(32700);
    View root = inflater.inflate(R.layout.fragment_pattern_lock_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    FragmentPatternLockTipBinding fragmentPatternLockTipBinding = bind(root);
    AppMethodBeat.o(32700);
    return fragmentPatternLockTipBinding;
  }

  @NonNull
  public static FragmentPatternLockTipBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(32701);
    int id;
    // Lookups run in the order cancel, lock_tip_create, lock_tip_image, lock_tip_msg,
    // lock_tip_title, and id is updated before each one. If lock_tip_image is absent, for example,
    // id holds R.id.lock_tip_image when the block is left, and the last two IDs are never checked.
    missingId: {
      id = R.id.cancel;
      TextView cancel = rootView.findViewById(R.id.cancel);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.lock_tip_create;
      Button lockTipCreate = rootView.findViewById(R.id.lock_tip_create);
      if (lockTipCreate == null) {
        break missingId;
      }

      id = R.id.lock_tip_image;
      AppCompatImageView lockTipImage = rootView.findViewById(R.id.lock_tip_image);
      if (lockTipImage == null) {
        break missingId;
      }

      id = R.id.lock_tip_msg;
      TextView lockTipMsg = rootView.findViewById(R.id.lock_tip_msg);
      if (lockTipMsg == null) {
        break missingId;
      }

      id = R.id.lock_tip_title;
      TextView lockTipTitle = rootView.findViewById(R.id.lock_tip_title);
      if (lockTipTitle == null) {
        break missingId;
      }

      // The root layout must be a ConstraintLayout, or this cast throws a ClassCastException.
      FragmentPatternLockTipBinding fragmentPatternLockTipBinding = new FragmentPatternLockTipBinding((ConstraintLayout) rootView, cancel, lockTipCreate, lockTipImage, lockTipMsg, lockTipTitle);
      AppMethodBeat.o(32701);
      return fragmentPatternLockTipBinding;
    }
    // Only a break from the block above reaches here. The resource name of the stored id makes the
    // failure readable.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException nullPointerException = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(32701);
    throw nullPointerException;
  }
}
