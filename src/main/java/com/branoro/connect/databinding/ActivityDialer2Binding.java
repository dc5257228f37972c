/*
 * Maps the activity_dialer2 layout, rooted in a FrameLayout, to sixteen typed view fields: ten
 * dialNum containers, dialerKeyboard, dialj, dialx, two ImageViews and the phoneNum EditText. The
 * inflate overloads inflate the layout and delegate to bind. bind resolves each ID in a fixed
 * order and calls the private constructor only after every lookup has succeeded. The fields are
 * public and final, so callers read them directly, and nothing here changes them or attaches
 * listeners.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ActivityDialer2Binding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * dialNum0 through dialNum9 each hold the LinearLayout found under the matching R.id.dialNumN. A
   * view of another type under one of those IDs fails the lookup with ClassCastException, not with
   * the missing-view error.
   */
  @NonNull
  public final LinearLayout dialNum0;

  @NonNull
  public final LinearLayout dialNum1;

  @NonNull
  public final LinearLayout dialNum2;

  @NonNull
  public final LinearLayout dialNum3;

  @NonNull
  public final LinearLayout dialNum4;

  @NonNull
  public final LinearLayout dialNum5;

  @NonNull
  public final LinearLayout dialNum6;

  @NonNull
  public final LinearLayout dialNum7;

  @NonNull
  public final LinearLayout dialNum8;

  @NonNull
  public final LinearLayout dialNum9;

  /**
   * Found under R.id.dialer_keyboard; the field name is the camel-case form of the underscore ID,
   * as with iv_call_begin, iv_delete and phone_num below.
   */
  @NonNull
  public final LinearLayout dialerKeyboard;

  @NonNull
  public final LinearLayout dialj;

  @NonNull
  public final LinearLayout dialx;

  @NonNull
  public final ImageView ivCallBegin;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final EditText phoneNum;

  /**
   * Parameters follow the same order in which bind looks the views up. Values are stored
   * unchecked, which works only because bind, the sole caller here, has already ruled out nulls.
   */
  private ActivityDialer2Binding(@NonNull FrameLayout rootView, @NonNull LinearLayout dialNum0,
      @NonNull LinearLayout dialNum1, @NonNull LinearLayout dialNum2,
      @NonNull LinearLayout dialNum3, @NonNull LinearLayout dialNum4,
      @NonNull LinearLayout dialNum5, @NonNull LinearLayout dialNum6,
      @NonNull LinearLayout dialNum7, @NonNull LinearLayout dialNum8,
      @NonNull LinearLayout dialNum9, @NonNull LinearLayout dialerKeyboard,
      @NonNull LinearLayout dialj, @NonNull LinearLayout dialx, @NonNull ImageView ivCallBegin,
      @NonNull ImageView ivDelete, @NonNull EditText phoneNum) {
    this.rootView = rootView;
    this.dialNum0 = dialNum0;
    this.dialNum1 = dialNum1;
    this.dialNum2 = dialNum2;
    this.dialNum3 = dialNum3;
    this.dialNum4 = dialNum4;
    this.dialNum5 = dialNum5;
    this.dialNum6 = dialNum6;
    this.dialNum7 = dialNum7;
    this.dialNum8 = dialNum8;
    this.dialNum9 = dialNum9;
    this.dialerKeyboard = dialerKeyboard;
    this.dialj = dialj;
    this.dialx = dialx;
    this.ivCallBegin = ivCallBegin;
    this.ivDelete = ivDelete;
    this.phoneNum = phoneNum;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    AppMethodBeat.i(50123);
    AppMethodBeat.o(50123);
    return rootView;
  }

  @NonNull
  public static ActivityDialer2Binding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(50120);
    // Same as the three-argument form with a null parent and no attaching.
    ActivityDialer2Binding activityDialer2Binding = inflate(inflater, null, false);
    AppMethodBeat.o(50120);
    return activityDialer2Binding;
  }

  @NonNull
  public static ActivityDialer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(50121);
    // Using parent with attachToRoot false lets the parent shape the root's layout params while
    // inflate still returns the layout root. Attaching is a separate step, and it requires a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_dialer2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityDialer2Binding activityDialer2Binding = bind(root);
    AppMethodBeat.o(50121);
    return activityDialer2Binding;
  }

  @NonNull
  public static ActivityDialer2Binding bind(@NonNull View rootView) {
    AppMethodBeat.i(50122);

    // Declared outside the labeled block so that the error path after it can still read the ID of
    // the failed lookup.
    int id;
    // A break leaves this block and skips construction. The block itself ends in return, so
    // reaching the code after it always means a lookup failed.
    missingId: {
      // Lookups stop at the first miss, so the order below decides what gets reported. For
      // example, if dialNum4 and phone_num were both absent, only dialNum4 would appear in the
      // message.
      id = R.id.dialNum0;
      LinearLayout dialNum0 = rootView.findViewById(id);
      if (dialNum0 == null) {
        break missingId;
      }

      id = R.id.dialNum1;
      LinearLayout dialNum1 = rootView.findViewById(id);
      if (dialNum1 == null) {
        break missingId;
      }

      id = R.id.dialNum2;
      LinearLayout dialNum2 = rootView.findViewById(id);
      if (dialNum2 == null) {
        break missingId;
      }

      id = R.id.dialNum3;
      LinearLayout dialNum3 = rootView.findViewById(id);
      if (dialNum3 == null) {
        break missingId;
      }

      id = R.id.dialNum4;
      LinearLayout dialNum4 = rootView.findViewById(id);
      if (dialNum4 == null) {
        break missingId;
      }

      id = R.id.dialNum5;
      LinearLayout dialNum5 = rootView.findViewById(id);
      if (dialNum5 == null) {
        break missingId;
      }

      id = R.id.dialNum6;
      LinearLayout dialNum6 = rootView.findViewById(id);
      if (dialNum6 == null) {
        break missingId;
      }

      id = R.id.dialNum7;
      LinearLayout dialNum7 = rootView.findViewById(id);
      if (dialNum7 == null) {
        break missingId;
      }

      id = R.id.dialNum8;
      LinearLayout dialNum8 = rootView.findViewById(id);
      if (dialNum8 == null) {
        break missingId;
      }

      id = R.id.dialNum9;
      LinearLayout dialNum9 = rootView.findViewById(id);
      if (dialNum9 == null) {
        break missingId;
      }

      id = R.id.dialer_keyboard;
      LinearLayout dialerKeyboard = rootView.findViewById(id);
      if (dialerKeyboard == null) {
        break missingId;
      }

      id = R.id.dialj;
      LinearLayout dialj = rootView.findViewById(id);
      if (dialj == null) {
        break missingId;
      }

      id = R.id.dialx;
      LinearLayout dialx = rootView.findViewById(id);
      if (dialx == null) {
        break missingId;
      }

      id = R.id.iv_call_begin;
      ImageView ivCallBegin = rootView.findViewById(id);
      if (ivCallBegin == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = rootView.findViewById(id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.phone_num;
      // The assignment to EditText throws ClassCastException if phone_num names a view of another
      // type.
      EditText phoneNum = rootView.findViewById(id);
      if (phoneNum == null) {
        break missingId;
      }

      // Reached only when all sixteen lookups returned non-null views. The FrameLayout cast throws
      // if the layout root is a different type.
      ActivityDialer2Binding activityDialer2Binding = new ActivityDialer2Binding((FrameLayout) rootView, dialNum0,
          dialNum1, dialNum2, dialNum3, dialNum4, dialNum5, dialNum6, dialNum7, dialNum8,
          dialNum9, dialerKeyboard, dialj, dialx, ivCallBegin, ivDelete, phoneNum);
      AppMethodBeat.o(50122);
      return activityDialer2Binding;
    }
    // getResourceName returns the full package:type/entry form of the failed ID. If dialx were the
    // first missing view, for example, the name would end in id/dialx.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is thrown rather than returned as null, so a caller never holds a binding with a
    // null field.
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    AppMethodBeat.o(50122);
    throw e;
  }
}
