/*
 * Binds the RecyclerView with id content from a CardEditActivity's view tree into the activity's
 * content field, and clears that field again on unbind. The one-argument constructor uses the
 * window's decor view as the source. A binding can be unbound only once; a second unbind call
 * throws IllegalStateException.
 */
package com.drarezo.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.news.R;

public class CardEditActivity_ViewBinding implements Unbinder {
    private CardEditActivity target;

    @UiThread
    public CardEditActivity_ViewBinding(CardEditActivity target) {
        this(target, target.getWindow().getDecorView());
        AppMethodBeat.i(108513);
        AppMethodBeat.o(108513);
    }

    @UiThread
    public CardEditActivity_ViewBinding(CardEditActivity target, View source) {
        AppMethodBeat.i(108517);
        this.target = target;

        target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RecyclerView.class);
        AppMethodBeat.o(108517);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppMethodBeat.i(108520);
        CardEditActivity target = this.target;
        if (target == null) {
            IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
            // The trace call is closed before throwing so that each i call still has its matching
            // o call.
            AppMethodBeat.o(108520);
            throw illegalStateException;
        }
        this.target = null;

        target.content = null;
        AppMethodBeat.o(108520);
    }
}
