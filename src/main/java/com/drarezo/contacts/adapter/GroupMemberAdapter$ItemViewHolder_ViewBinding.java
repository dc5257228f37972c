/*
 * Attaches the child views of one group-member row to an ItemViewHolder and later detaches them.
 * The constructor looks up each required view by id in the row, casts it to the field's type and
 * stores it on the holder. unbind then nulls the same fields and the stored target. Calls must run
 * constructor first and then unbind once; a second unbind throws IllegalStateException.
 */
package com.drarezo.contacts.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daimajia.swipe.SwipeLayout;
import com.drarezo.widget.McButton;
import com.drarezo.widget.McCheckBox;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

public class GroupMemberAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder whose fields get filled; it is set to null by unbind, which is how a repeated unbind
     * is detected.
     */
    private GroupMemberAdapter.ItemViewHolder target;

    @UiThread
    public GroupMemberAdapter$ItemViewHolder_ViewBinding(GroupMemberAdapter.ItemViewHolder target, View source) {
        AppMethodBeat.i(30907);
        this.target = target;
        // findRequiredViewAsType fails if the id is absent from source or the view is not of the
        // given class; the quoted field text names the field in that failure message.
        target.setAdminBtn = Utils.findRequiredViewAsType(source, R.id.set_admin_btn, "field 'setAdminBtn'", TextView.class);
        target.deleteMemberBtn = Utils.findRequiredViewAsType(source, R.id.delete_member_btn, "field 'deleteMemberBtn'", TextView.class);
        target.bottomView = Utils.findRequiredViewAsType(source, R.id.bottom_view, "field 'bottomView'", LinearLayout.class);
        target.avatar = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.avatar, "field 'avatar'", ImageView.class);
        target.contactLinkAppImg = Utils.findRequiredViewAsType(source, R.id.contact_link_app_img, "field 'contactLinkAppImg'", ImageView.class);
        target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
        target.description = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.description, "field 'description'", TextView.class);
        target.label = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.label, "field 'label'", McButton.class);
        target.checkbox = Utils.findRequiredViewAsType(source, com.drarezo.contacts.R.id.checkbox, "field 'checkbox'", McCheckBox.class);
        target.surfaceView = Utils.findRequiredViewAsType(source, R.id.surface_view, "field 'surfaceView'", ConstraintLayout.class);
        target.swipe = Utils.findRequiredViewAsType(source, com.branoro.wrap.R.id.swipe, "field 'swipe'", SwipeLayout.class);
        AppMethodBeat.o(30907);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppMethodBeat.i(30908);
        GroupMemberAdapter.ItemViewHolder target = this.target;
        if (target == null) {
            // The exit trace call with the same id runs before the throw, so the entry call at the
            // top is still paired.
            IllegalStateException exception = new IllegalStateException("Bindings already cleared.");
            AppMethodBeat.o(30908);
            throw exception;
        }
        // Clearing target first makes any later unbind hit the null check above.
        this.target = null;
        target.setAdminBtn = null;
        target.deleteMemberBtn = null;
        target.bottomView = null;
        target.avatar = null;
        target.contactLinkAppImg = null;
        target.name = null;
        target.description = null;
        target.label = null;
        target.checkbox = null;
        target.surfaceView = null;
        target.swipe = null;
        AppMethodBeat.o(30908);
    }
}
