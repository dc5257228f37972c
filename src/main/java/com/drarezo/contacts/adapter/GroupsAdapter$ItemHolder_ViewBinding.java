/*
 * Binds the view fields of a GroupsAdapter.ItemHolder to the child views of its row, and later
 * clears them. The constructor looks up each view by id in the source view and assigns it to the
 * holder. unbind nulls the same fields and may run only once per binding.
 */
package com.drarezo.contacts.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.widget.McCheckBox;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.wrap.R;

public class GroupsAdapter$ItemHolder_ViewBinding implements Unbinder {
    private GroupsAdapter.ItemHolder target;

    @UiThread
    public GroupsAdapter$ItemHolder_ViewBinding(GroupsAdapter.ItemHolder target, View source) {
        // Each AppMethodBeat.i call is paired with an o call of the same number on every exit
        // path, including just before the throw in unbind.
        AppMethodBeat.i(103507);
        this.target = target;

        // Each lookup is required, and the quoted field name labels the lookup in its failure
        // message.
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.name, "field 'name'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
        target.checkbox = Utils.findRequiredViewAsType(source, com.drarezo.contacts.R.id.checkbox, "field 'checkbox'", McCheckBox.class);
        // star is looked up without a type check, so any View fits.
        target.star = Utils.findRequiredView(source, com.branoro.connect.R.id.img_star, "field 'star'");
        AppMethodBeat.o(103507);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppMethodBeat.i(103510);
        GroupsAdapter.ItemHolder target = this.target;
        if (target == null) {
            IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
            AppMethodBeat.o(103510);
            throw exception;
        } else {
            // Clearing target first makes a second unbind take the throwing branch above.
            this.target = null;
            target.avatar = null;
            target.name = null;
            target.description = null;
            target.checkbox = null;
            target.star = null;
            AppMethodBeat.o(103510);
        }
    }
}
