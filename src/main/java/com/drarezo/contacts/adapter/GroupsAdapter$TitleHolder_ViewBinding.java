/*
 * Binds a GroupsAdapter.TitleHolder's title text and arrow view from its row layout, and clears
 * them on unbind. A second unbind on the same binding throws IllegalStateException.
 */
package com.drarezo.contacts.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.contacts.R;
import com.branoro.agent.trace.core.AppMethodBeat;

public class GroupsAdapter$TitleHolder_ViewBinding implements Unbinder {
    private GroupsAdapter.TitleHolder target;

    @UiThread
    public GroupsAdapter$TitleHolder_ViewBinding(GroupsAdapter.TitleHolder target, View source) {
        // The i and o calls carry the same number and bracket every exit, including the throw.
        AppMethodBeat.i(122652);
        this.target = target;

        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        // arrow needs no type check because the holder keeps it as a plain View.
        target.arrow = Utils.findRequiredView(source, com.branoro.wrap.R.id.arrow, "field 'arrow'");
        AppMethodBeat.o(122652);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppMethodBeat.i(122653);
        GroupsAdapter.TitleHolder target = this.target;
        if (target == null) {
            IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
            AppMethodBeat.o(122653);
            throw exception;
        } else {
            // Nulling target first is what makes a repeated unbind throw.
            this.target = null;
            target.title = null;
            target.arrow = null;
            AppMethodBeat.o(122653);
        }
    }
}
