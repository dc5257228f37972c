/*
 * Maps the activity_dialer layout, a FrameLayout root, to seventeen view fields: the same dialNum,
 * keyboard, dialj, dialx, image and phoneNum views as the second dialer layout, plus textView8.
 * inflate delegates to bind, which finds each view by ID and builds the binding only when all of
 * them are present. Any missing view makes bind throw with that view's resource name, so every
 * field of a returned instance refers to a view in the inflated tree.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class ActivityDialerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Each dialNum field is the LinearLayout found under the ID of the same name. A view of a
   * different class under that ID makes bind throw ClassCastException.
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
   * Taken from R.id.dialer_keyboard. Because findViewById searches the whole subtree, the dialNum
   * views may be nested inside this container or placed elsewhere under the root.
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
   * The only field not shared with the second dialer layout. It is looked up last, so it is
   * reported only when every earlier view is present.
   */
  @NonNull
  public final TextView textView8;

  /**
   * Arguments are in the same order as the lookups in bind, and no null check is done here. Adding
   * a view means extending the fields, this signature, the lookups and the constructor call
   * together.
   */
  private ActivityDialerBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout dialNum0,
      @NonNull LinearLayout dialNum1, @NonNull LinearLayout dialNum2,
      @NonNull LinearLayout dialNum3, @NonNull LinearLayout dialNum4,
      @NonNull LinearLayout dialNum5, @NonNull LinearLayout dialNum6,
      @NonNull LinearLayout dialNum7, @NonNull LinearLayout dialNum8,
      @NonNull LinearLayout dialNum9, @NonNull LinearLayout dialerKeyboard,
      @NonNull LinearLayout dialj, @NonNull LinearLayout dialx, @NonNull ImageView ivCallBegin,
      @NonNull ImageView ivDelete, @NonNull EditText phoneNum, @NonNull TextView textView8) {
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
    this.textView8 = textView8;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    AppMethodBeat.i(103473);
    AppMethodBeat.o(103473);
    return rootView;
  }

  @NonNull
  public static ActivityDialerBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(103467);
    // Delegates with a null parent and attachToParent false, so the root is not added to any
    // parent.
    ActivityDialerBinding activityDialerBinding = inflate(inflater, null, false);
    AppMethodBeat.o(103467);
    return activityDialerBinding;
  }

  @NonNull
  public static ActivityDialerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(103470);
    // attachToRoot is false so that inflate returns the layout root itself; the separate addView
    // then attaches it only on request. With attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_dialer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    ActivityDialerBinding activityDialerBinding = bind(root);
    AppMethodBeat.o(103470);
    return activityDialerBinding;
  }

  @NonNull
  public static ActivityDialerBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(103472);

    // Declared before the label because the code after the block reads it to name the view that
    // failed.
    int id;
    // Every successful path leaves the block through the return at its end. A break therefore
    // jumps straight to the error path.
    missingId: {
      // The IDs are checked in declaration order and the first null stops the search. If dialNum0
      // is missing, for example, no later lookup is attempted.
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
      // Typed as EditText, so a plain TextView under phone_num would fail here with
      // ClassCastException.
      EditText phoneNum = rootView.findViewById(id);
      if (phoneNum == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = rootView.findViewById(id);
      if (textView8 == null) {
        break missingId;
      }

      // Runs only after all seventeen lookups succeed. A root that is not a FrameLayout makes this
      // cast throw ClassCastException.
      ActivityDialerBinding activityDialerBinding = new ActivityDialerBinding((FrameLayout) rootView, dialNum0,
          dialNum1, dialNum2, dialNum3, dialNum4, dialNum5, dialNum6, dialNum7, dialNum8,
          dialNum9, dialerKeyboard, dialj, dialx, ivCallBegin, ivDelete, phoneNum, textView8);
      AppMethodBeat.o(103472);
      return activityDialerBinding;
    }
    // Builds the message from the ID of the failing lookup. If textView8 were the only view
    // absent, for example, the name ends in id/textView8.
    String missingId = rootView.getResources().getResourceName(id);
    NullPointerException e = new NullPointerException("Missing required view with ID: ".concat(missingId));
    // The exception is created first and thrown only after this call, so this call also runs on
    // the failure path.
    AppMethodBeat.o(103472);
    throw e;
  }
}
