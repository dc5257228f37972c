/*
 * Looks up the three SelectedAdapter.ViewHolder views by id and assigns them to the holder's
 * fields. Utils.findRequiredViewAsType fails when a view is missing or has the wrong type. The
 * holder is kept in target so unbind can null those fields. unbind may run only once, and a second
 * call throws IllegalStateException.
 */
package com.drarezo.contacts.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.wrap.R;

public class SelectedAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SelectedAdapter.ViewHolder target;

    @UiThread
    public SelectedAdapter$ViewHolder_ViewBinding(SelectedAdapter.ViewHolder viewHolder, View view) {
        AppMethodBeat.i(108184);
        this.target = viewHolder;
        // The avatar id comes from com.branoro.wrap.R; the other two come from com.branoro.connect.R,
        // matching the @BindView annotations.
        viewHolder.avatar = Utils.findRequiredViewAsType(view, R.id.avatar, "field 'avatar'", ImageView.class);
        viewHolder.name = Utils.findRequiredViewAsType(view, com.branoro.connect.R.id.name, "field 'name'", TextView.class);
        viewHolder.contactLinkAppImg = Utils.findRequiredViewAsType(view, com.branoro.connect.R.id.contact_link_app_img, "field 'contactLinkAppImg'", ImageView.class);
        AppMethodBeat.o(108184);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppMethodBeat.i(108188);
        SelectedAdapter.ViewHolder viewHolder = this.target;
        if (viewHolder != null) {
            // target is cleared first, so this branch runs once and any later call reaches the
            // throw below.
            this.target = null;
            viewHolder.avatar = null;
            viewHolder.name = null;
            viewHolder.contactLinkAppImg = null;
            AppMethodBeat.o(108188);
            return;
        }
        IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
        AppMethodBeat.o(108188);
        throw illegalStateException;
    }
}
