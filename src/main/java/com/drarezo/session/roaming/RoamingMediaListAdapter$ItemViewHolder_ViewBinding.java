/*
 * Looks up the row's image and checkbox views in the inflated item view and stores them on the
 * holder, then clears them again on unbind. The constructor must run before unbind, and unbind
 * works only once: a second call finds the target already nulled and throws.
 */
package com.drarezo.session.roaming;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daasuu.bl.R;
import com.drarezo.widget.McCheckBox;
import com.branoro.agent.trace.core.AppMethodBeat;

public class RoamingMediaListAdapter$ItemViewHolder_ViewBinding implements Unbinder {
    private RoamingMediaListAdapter.ItemViewHolder target;

    @UiThread
    public RoamingMediaListAdapter$ItemViewHolder_ViewBinding(RoamingMediaListAdapter.ItemViewHolder target, View source) {
        AppMethodBeat.i(125298);
        this.target = target;

        // findRequiredViewAsType throws if the layout has no view with this id or the view is of
        // another type, so a layout change breaks row creation at once.
        target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
        target.checkbox = Utils.findRequiredViewAsType(source, R.id.checkbox, "field 'checkbox'", McCheckBox.class);
        AppMethodBeat.o(125298);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppMethodBeat.i(125299);
        RoamingMediaListAdapter.ItemViewHolder target = this.target;
        if (target == null) {
            IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
            // The exit marker is recorded before throwing so that this method's enter and exit
            // calls still pair up on the error path.
            AppMethodBeat.o(125299);
            throw illegalStateException;
        } else {
            this.target = null;

            target.image = null;
            target.checkbox = null;
            AppMethodBeat.o(125299);
        }
    }
}
