/*
 * Attaches the title text and checkbox of the select-all row to a SelectAllHolder and detaches
 * them again. Views are looked up in the constructor and nulled in unbind, and a second unbind
 * throws IllegalStateException.
 */
package com.drarezo.contacts.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.contacts.R;
import com.drarezo.widget.McCheckBox;
import com.branoro.agent.trace.core.AppMethodBeat;

public class GroupMemberAdapter$SelectAllHolder_ViewBinding implements Unbinder {
    /**
     * Null once unbind has run, which marks the bindings as gone.
     */
    private GroupMemberAdapter.SelectAllHolder target;

    @UiThread
    public GroupMemberAdapter$SelectAllHolder_ViewBinding(GroupMemberAdapter.SelectAllHolder target, View source) {
        AppMethodBeat.i(122496);
        this.target = target;
        target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", McCheckBox.class);
        AppMethodBeat.o(122496);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppMethodBeat.i(122497);
        GroupMemberAdapter.SelectAllHolder target = this.target;
        if (target == null) {
            // The exit trace runs before the throw so the entry call at the top stays matched.
            IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
            AppMethodBeat.o(122497);
            throw exception;
        }
        this.target = null;
        target.title = null;
        target.checkbox = null;
        AppMethodBeat.o(122497);
    }
}
