/*
 * Looks up the five views of a GroupSearchAdapter.ItemHolder row and stores them in the holder's
 * fields, then clears them on unbind. The star is fetched as a plain View, so no class check
 * applies to it.
 */
package com.drarezo.search.adapter;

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

public class GroupSearchAdapter$ItemHolder_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until the first unbind.
     */
    private GroupSearchAdapter.ItemHolder target;

    @UiThread
    public GroupSearchAdapter$ItemHolder_ViewBinding(GroupSearchAdapter.ItemHolder target, View source) {
        AppMethodBeat.i(68319);
        this.target = target;

        // Each id must exist in the row layout and match the given class, or the lookup throws
        // with the quoted field name.
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.name, "field 'name'", TextView.class);
        target.checkbox = Utils.findRequiredViewAsType(source, com.daasuu.bl.R.id.checkbox, "field 'checkbox'", McCheckBox.class);
        // Without a class argument, a missing id still throws but any view type is accepted.
        target.star = Utils.findRequiredView(source, com.branoro.connect.R.id.img_star, "field 'star'");
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
        AppMethodBeat.o(68319);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppMethodBeat.i(68321);
        GroupSearchAdapter.ItemHolder target = this.target;
        // A second unbind on the same binding throws instead of clearing again.
        if (target == null) { IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared."); AppMethodBeat.o(68321); throw illegalStateException;  }
        this.target = null;

        target.avatar = null;
        target.name = null;
        target.checkbox = null;
        target.star = null;
        target.description = null;
        AppMethodBeat.o(68321);
    }
}
