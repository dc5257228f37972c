/*
 * Binds a share dialog fragment to its layout. The constructor resolves the required RecyclerView
 * and cancel Button under the source view and assigns them to the fragment. unbind reverses this
 * by nulling both fields and the stored target.
 */
package com.branoro.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.wrap.R;

public class McShareDialogFragment_ViewBinding implements Unbinder {
    private McShareDialogFragment target;

    @UiThread
    public McShareDialogFragment_ViewBinding(McShareDialogFragment target, View source) {
        AppMethodBeat.i(59550);
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'mRecyclerView'", RecyclerView.class);
        target.cancelBtn = Utils.findRequiredViewAsType(source, com.branoro.news.R.id.cancel_btn, "field 'cancelBtn'", Button.class);
        AppMethodBeat.o(59550);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppMethodBeat.i(59551);
        McShareDialogFragment target = this.target;
        // Calling unbind a second time throws IllegalStateException, since the first call already
        // set target to null.
        if (target == null) {
            AppMethodBeat.o(59551);
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
        target.cancelBtn = null;
        AppMethodBeat.o(59551);
    }
}
