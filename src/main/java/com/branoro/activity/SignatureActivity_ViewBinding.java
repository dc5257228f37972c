/*
 * Connects SignatureActivity's two view fields to views found under a root view, and clears them
 * again on unbind. Utils.findRequiredViewAsType throws if a view is missing or has the wrong type,
 * so a layout without either id fails at bind time.
 */
package com.branoro.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.wrap.R;

/**
 * Provides direct field/method binding to {@link SignatureActivity}
 */
public class SignatureActivity_ViewBinding implements Unbinder {

    /**
     * Held until unbind; null marks the bindings as already cleared.
     */
    private SignatureActivity target;

    @UiThread
    public SignatureActivity_ViewBinding(SignatureActivity target) {
        // The one-argument form searches the whole window decor view, so setContentView must
        // already have run.
        this(target, target.getWindow().getDecorView());
        AppMethodBeat.i(98966);
        AppMethodBeat.o(98966);
    }

    @UiThread
    public SignatureActivity_ViewBinding(SignatureActivity target, View source) {
        AppMethodBeat.i(98968);
        this.target = target;

        // The input id comes from com.branoro.wrap.R and word_number from com.branoro.connect.R. Each
        // must match the resource used in the activity's @BindView.
        target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
        target.word_number = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.word_number, "field 'word_number'", TextView.class);
        AppMethodBeat.o(98968);
    }

    @CallSuper
    @Override
    public void unbind() {
        AppMethodBeat.i(98970);
        // A second unbind finds null here and throws instead of clearing twice.
        SignatureActivity target = this.target;
        if (target == null) {
            IllegalStateException illegalStateException = new IllegalStateException(
                    "Bindings already cleared.");
            AppMethodBeat.o(98970);
            throw illegalStateException;
        }
        // The target reference is dropped before the view fields, so a failure below still leaves
        // this binder marked cleared.
        this.target = null;

        target.input = null;
        target.word_number = null;
        AppMethodBeat.o(98970);
    }
}
