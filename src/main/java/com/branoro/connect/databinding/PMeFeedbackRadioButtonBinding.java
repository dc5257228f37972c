/*
 * Binds a layout that is a single RadioButton, so there are no children to look up. The root and
 * the mainRadiobuttonMy field refer to the same RadioButton. Both inflate overloads end in bind,
 * which only null-checks and casts the root.
 */
package com.branoro.connect.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public final class PMeFeedbackRadioButtonBinding implements ViewBinding {
  @NonNull
  private final RadioButton rootView;

  /**
   * This is always the same object as the root, because bind passes the cast root for both
   * constructor parameters.
   */
  @NonNull
  public final RadioButton mainRadiobuttonMy;

  private PMeFeedbackRadioButtonBinding(@NonNull RadioButton rootView,
      @NonNull RadioButton mainRadiobuttonMy) {
    this.rootView = rootView;
    this.mainRadiobuttonMy = mainRadiobuttonMy;
  }

  @Override
  @NonNull
  public View getRoot() {
    AppMethodBeat.i(44769);
    RadioButton radioButton = getTypedRoot();
    AppMethodBeat.o(44769);
    return radioButton;
  }

  @NonNull
  public RadioButton getTypedRoot() {
    return rootView;
  }

  @NonNull
  public static PMeFeedbackRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
    AppMethodBeat.i(44765);
    PMeFeedbackRadioButtonBinding bind = inflate(inflater, null, false);
    AppMethodBeat.o(44765);
    return bind;
  }

  @NonNull
  public static PMeFeedbackRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    AppMethodBeat.i(44767);
    // The root is inflated unattached. The branch below adds it to parent when attachToParent is
    // true, and in that case parent must be non-null.
    View root = inflater.inflate(R.layout.p_me_feedback_radio_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    PMeFeedbackRadioButtonBinding bind = bind(root);
    AppMethodBeat.o(44767);
    return bind;
  }

  @NonNull
  public static PMeFeedbackRadioButtonBinding bind(@NonNull View rootView) {
    AppMethodBeat.i(44768);
    // With no child lookups there is no missing-id path, so a null root is reported directly with
    // the message "rootView".
    if (rootView == null) {
      NullPointerException e = new NullPointerException("rootView");
      AppMethodBeat.o(44768);
      throw e;
    }

    // A root that is not a RadioButton fails this cast with a ClassCastException.
    RadioButton radioButton = (RadioButton) rootView;
    PMeFeedbackRadioButtonBinding binding = new PMeFeedbackRadioButtonBinding((RadioButton) rootView, radioButton);
    AppMethodBeat.o(44768);
    return binding;
  }
}
