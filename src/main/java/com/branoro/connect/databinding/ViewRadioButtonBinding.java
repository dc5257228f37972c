/*
 * Binds view_radio_button, a layout whose root is itself a RadioButton with no child references,
 * so binding comes down to a null check and a cast. inflate builds the tree and hands it to bind,
 * and getRoot returns that same RadioButton.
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

public final class ViewRadioButtonBinding implements ViewBinding {
    @NonNull
    private final RadioButton rootView;

    private ViewRadioButtonBinding(@NonNull RadioButton rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RadioButton getRoot() {
        AppMethodBeat.i(49615);
        RadioButton radioButton = rootView;
        AppMethodBeat.o(49615);
        return radioButton;
    }

    @NonNull
    public static ViewRadioButtonBinding inflate(@NonNull LayoutInflater inflater) {
        AppMethodBeat.i(49610);
        // A null parent and false leave the RadioButton detached for the caller to place.
        ViewRadioButtonBinding inflate = inflate(inflater, null, false);
        AppMethodBeat.o(49610);
        return inflate;
    }

    @NonNull
    public static ViewRadioButtonBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        AppMethodBeat.i(49611);
        // parent supplies layout params only; with attachToParent true a null parent throws
        // NullPointerException at addView.
        View root = inflater.inflate(R.layout.view_radio_button, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        ViewRadioButtonBinding bind = bind(root);
        AppMethodBeat.o(49611);
        return bind;
    }

    @NonNull
    public static ViewRadioButtonBinding bind(@NonNull View rootView) {
        AppMethodBeat.i(49613);
        // There are no children to look up, so a null rootView is the only case reported with a
        // message, and that message is just "rootView".
        if (rootView == null) {
            NullPointerException nullPointerException = new NullPointerException("rootView");
            AppMethodBeat.o(49613);
            throw nullPointerException;
        }
        // A root that is not a RadioButton throws ClassCastException here.
        ViewRadioButtonBinding viewRadioButtonBinding = new ViewRadioButtonBinding((RadioButton) rootView);
        AppMethodBeat.o(49613);
        return viewRadioButtonBinding;
    }
}
