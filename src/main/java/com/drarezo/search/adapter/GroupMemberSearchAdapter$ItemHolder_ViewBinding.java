/*
 * Looks up the six row views of a GroupMemberSearchAdapter.ItemHolder inside an inflated member
 * row and stores them in the holder's fields, then clears those fields again on unbind. The
 * constructor does all lookups once, before the adapter binds any data. Each binding may be
 * unbound only once.
 */
package com.drarezo.search.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarezo.widget.McButton;
import com.drarezo.widget.McCheckBox;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.wrap.R;

public class GroupMemberSearchAdapter$ItemHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields get filled. unbind sets it to null, which is how a second unbind is
     * detected.
     */
    private GroupMemberSearchAdapter.ItemHolder target;

    @UiThread
    public GroupMemberSearchAdapter$ItemHolder_ViewBinding(GroupMemberSearchAdapter.ItemHolder target, View source) {
        AppMethodBeat.i(49326);
        this.target = target;

        // Each lookup uses ButterKnife's required-view helper, which throws if the id is absent
        // from source or the view is not of the given class. The quoted field name goes into that
        // error. The ids come from several R classes, so the row layout must contain every one of
        // them.
        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
        target.contactLinkAppImg = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.contact_link_app_img, "field 'contactLinkAppImg'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, com.branoro.connect.R.id.name, "field 'name'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
        target.label = Utils.findRequiredViewAsType(source, R.id.label, "field 'label'", McButton.class);
        target.checkbox = Utils.findRequiredViewAsType(source, com.daasuu.bl.R.id.checkbox, "field 'checkbox'", McCheckBox.class);
        AppMethodBeat.o(49326);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppMethodBeat.i(49328);
        GroupMemberSearchAdapter.ItemHolder target = this.target;
        // A null target means unbind already ran for this binding, so a repeated call fails loudly
        // instead of clearing twice.
        if (target == null) { IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared."); AppMethodBeat.o(49328); throw illegalStateException;  }
        this.target = null;

        target.avatar = null;
        target.contactLinkAppImg = null;
        target.name = null;
        target.description = null;
        target.label = null;
        target.checkbox = null;
        AppMethodBeat.o(49328);
    }
}
