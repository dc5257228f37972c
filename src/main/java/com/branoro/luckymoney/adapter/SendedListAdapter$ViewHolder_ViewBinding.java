/*
 * Finds the four text views of a sent-list row by resource id, stores them in that row's
 * ViewHolder, and sets them back to null on unbind. The ids match the field names one to one. The
 * constructor must run before the single unbind call that is allowed.
 */
package com.branoro.luckymoney.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.luckymoney.R;

public class SendedListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private SendedListAdapter.ViewHolder target;

    @UiThread
    public SendedListAdapter$ViewHolder_ViewBinding(SendedListAdapter.ViewHolder viewHolder, View view) {
        AppMethodBeat.i(72171);
        this.target = viewHolder;
        // A missing id, or a view of another type, makes the lookup throw, with the quoted field
        // name in the message.
        viewHolder.tv_send_redpackage_type = Utils.findRequiredViewAsType(view, R.id.tv_send_redpackage_type, "field 'tv_send_redpackage_type'", TextView.class);
        viewHolder.tv_sendredpackage_count = Utils.findRequiredViewAsType(view, R.id.tv_sendredpackage_count, "field 'tv_sendredpackage_count'", TextView.class);
        viewHolder.tv_sendredpackage_time = Utils.findRequiredViewAsType(view, R.id.tv_sendredpackage_time, "field 'tv_sendredpackage_time'", TextView.class);
        viewHolder.tv_sendredpackage_result = Utils.findRequiredViewAsType(view, R.id.tv_sendredpackage_result, "field 'tv_sendredpackage_result'", TextView.class);
        AppMethodBeat.o(72171);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppMethodBeat.i(72172);
        SendedListAdapter.ViewHolder viewHolder = this.target;
        // The target is nulled first, so a repeated unbind finds null and throws
        // IllegalStateException.
        if (viewHolder != null) {
            this.target = null;
            viewHolder.tv_send_redpackage_type = null;
            viewHolder.tv_sendredpackage_count = null;
            viewHolder.tv_sendredpackage_time = null;
            viewHolder.tv_sendredpackage_result = null;
            AppMethodBeat.o(72172);
            return;
        }
        IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
        AppMethodBeat.o(72172);
        throw illegalStateException;
    }
}
