/*
 * Binds GroupFragment's recyclerView to the view with R.id.recyclerView in the given root, and
 * clears it on unbind. Through findRequiredViewAsType, the constructor fails when that view is
 * missing or of another type. unbind can succeed once; a second call finds target null and throws
 * IllegalStateException.
 */
package com.drarezo.session.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class GroupFragment_ViewBinding implements Unbinder {
    private GroupFragment target;

    @UiThread
    public GroupFragment_ViewBinding(GroupFragment target, View source) {
        AppMethodBeat.i(100750);
        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        AppMethodBeat.o(100750);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppMethodBeat.i(100754);
        GroupFragment target = this.target;
        if (target == null) {
            IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
            AppMethodBeat.o(100754);
            throw exception;
        } else {
            this.target = null;
            target.recyclerView = null;
            AppMethodBeat.o(100754);
        }
    }
}
