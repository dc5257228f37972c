/*
 * ButterKnife binder for AccountAndSafeActivity. It finds the required container view in a source
 * tree, assigns it to the activity field, and clears that field again in unbind. The binder holds
 * the target until unbind, and unbind may run only once.
 */
package com.branoro.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.news.R;

public class AccountAndSafeActivity_ViewBinding implements Unbinder {
    private AccountAndSafeActivity target;

    @UiThread
    public AccountAndSafeActivity_ViewBinding(AccountAndSafeActivity target) {
        // The one-argument form searches the whole window decor view. The this call must come
        // first, so the trace entry and exit both record after binding is done.
        this(target, target.getWindow().getDecorView());
        AppMethodBeat.i(98652);
        AppMethodBeat.o(98652);
    }

    @UiThread
    public AccountAndSafeActivity_ViewBinding(AccountAndSafeActivity target, View source) {
        AppMethodBeat.i(98653);
        this.target = target;

        // Utils.findRequiredViewAsType throws if the ID is missing or the view is not a
        // LinearLayout; the quoted field name appears in that message.
        target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", LinearLayout.class);
        AppMethodBeat.o(98653);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppMethodBeat.i(98654);
        AccountAndSafeActivity target = this.target;
        // A second unbind finds target already null and throws. The exit trace is closed before
        // the throw.
        if (target == null) {
            IllegalStateException ise = new IllegalStateException("Bindings already cleared.");
            AppMethodBeat.o(98654);
            throw ise;
        }
        // The target reference is dropped before clearing the field, so the binder no longer keeps
        // the activity reachable.
        this.target = null;

        target.container = null;
        AppMethodBeat.o(98654);
    }
}
