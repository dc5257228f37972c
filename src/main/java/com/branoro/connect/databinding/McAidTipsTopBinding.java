/*
 * Wraps the mc_aid_tips_top layout, whose root is itself a TextView. bind therefore looks up no
 * children and stores that one view as both the root and tvAidTips. The inflate overloads inflate
 * the layout and hand the result to bind, and getRoot returns the stored view. Each public method
 * is bracketed by AppMethodBeat.i and AppMethodBeat.o calls that use the same number.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class McAidTipsTopBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  /**
   * This is the same object as rootView, so changes made through either reference affect one view.
   */
  @NonNull
  public final TextView tvAidTips;

  private McAidTipsTopBinding(@NonNull TextView rootView, @NonNull TextView tvAidTips) {
    this.rootView = rootView;
    this.tvAidTips = tvAidTips;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    AppMethodBeat.i(48373);
    TextView textView = rootView;
    AppMethodBeat.o(48373);
    return textView;
  }

  @NonNull
  public static McAidTipsTopBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(48370);
    McAidTipsTopBinding mcAidTipsTopBinding = inflate(inflater, null, false);
    AppMethodBeat.o(48370);
    return mcAidTipsTopBinding;
  }

  @NonNull
  public static McAidTipsTopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(48371);
    View root = inflater.inflate(R.layout.mc_aid_tips_top, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    McAidTipsTopBinding bind = bind(root);
    AppMethodBeat.o(48371);
    return bind;
  }

  @NonNull
  public static McAidTipsTopBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(48372);
    // Despite the annotation, a null root is checked explicitly: it throws a NullPointerException
    // with the message "rootView", after the exit call is made.
    if (rootView == null) {
      NullPointerException nullPointerException = new NullPointerException("rootView");
      AppMethodBeat.o(48372);
      throw nullPointerException;
    }
    // A root that is not a TextView makes this cast throw ClassCastException.
    TextView textView = (TextView) rootView;
    McAidTipsTopBinding mcAidTipsTopBinding = new McAidTipsTopBinding(textView, textView);
    AppMethodBeat.o(48372);
    return mcAidTipsTopBinding;
  }
}
