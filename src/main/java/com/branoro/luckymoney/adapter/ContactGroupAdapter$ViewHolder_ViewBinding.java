/*
 * Looks up the three child views of a contact grid row by resource id and stores them in that
 * row's ViewHolder fields, then clears them again on unbind. The constructor must run before
 * unbind, and unbind may run only once for each binding.
 */
package com.branoro.luckymoney.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.luckymoney.R;

public class ContactGroupAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ContactGroupAdapter.ViewHolder target;

    @UiThread
    public ContactGroupAdapter$ViewHolder_ViewBinding(ContactGroupAdapter.ViewHolder viewHolder, View view) {
        AppMethodBeat.i(72874);
        this.target = viewHolder;
        // Each lookup throws an exception if the id is missing from the row or the view has
        // another type, and the quoted field name appears in that message.
        viewHolder.lm_contacts_griditem_img = Utils.findRequiredViewAsType(view, R.id.lm_contacts_griditem_img, "field 'lm_contacts_griditem_img'", ImageView.class);
        viewHolder.lm_contacts_griditem_select = Utils.findRequiredViewAsType(view, R.id.lm_contacts_griditem_select, "field 'lm_contacts_griditem_select'", ImageView.class);
        viewHolder.lm_contacts_griditem_name = Utils.findRequiredViewAsType(view, R.id.lm_contacts_griditem_name, "field 'lm_contacts_griditem_name'", TextView.class);
        AppMethodBeat.o(72874);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppMethodBeat.i(72875);
        ContactGroupAdapter.ViewHolder viewHolder = this.target;
        // A null target means unbind already ran, so a second call throws instead of clearing
        // again.
        if (viewHolder != null) {
            this.target = null;
            viewHolder.lm_contacts_griditem_img = null;
            viewHolder.lm_contacts_griditem_select = null;
            viewHolder.lm_contacts_griditem_name = null;
            AppMethodBeat.o(72875);
            return;
        }
        IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
        AppMethodBeat.o(72875);
        throw illegalStateException;
    }
}
