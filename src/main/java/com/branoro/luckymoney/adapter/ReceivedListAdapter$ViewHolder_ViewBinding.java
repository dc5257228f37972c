/*
 * Looks up the five child views of a received-list row by resource id, stores them in that row's
 * ViewHolder, and clears them on unbind. Three text fields take their views from ids whose names
 * differ from the field names, so the ids decide which view each field gets, not the field names.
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

public class ReceivedListAdapter$ViewHolder_ViewBinding implements Unbinder {
    private ReceivedListAdapter.ViewHolder target;

    @UiThread
    public ReceivedListAdapter$ViewHolder_ViewBinding(ReceivedListAdapter.ViewHolder viewHolder, View view) {
        AppMethodBeat.i(71113);
        this.target = viewHolder;
        // Each lookup throws an exception naming the field if the id is absent from the row or the
        // view has another type.
        viewHolder.tv_redpackage_name = Utils.findRequiredViewAsType(view, R.id.lm_listitem_recdir_name, "field 'tv_redpackage_name'", TextView.class);
        viewHolder.tv_redpackage_count = Utils.findRequiredViewAsType(view, R.id.lm_listitem_recdir_money, "field 'tv_redpackage_count'", TextView.class);
        viewHolder.tv_redpackage_time = Utils.findRequiredViewAsType(view, R.id.lm_listitem_recdir_time, "field 'tv_redpackage_time'", TextView.class);
        viewHolder.iv_receive_isping = Utils.findRequiredViewAsType(view, R.id.iv_receive_isping, "field 'iv_receive_isping'", ImageView.class);
        viewHolder.lm_listitem_recdi = Utils.findRequiredViewAsType(view, R.id.lm_listitem_recdi, "field 'lm_listitem_recdi'", ImageView.class);
        AppMethodBeat.o(71113);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppMethodBeat.i(71119);
        ReceivedListAdapter.ViewHolder viewHolder = this.target;
        // After the first unbind the target is null, so calling unbind again throws.
        if (viewHolder != null) {
            this.target = null;
            viewHolder.tv_redpackage_name = null;
            viewHolder.tv_redpackage_count = null;
            viewHolder.tv_redpackage_time = null;
            viewHolder.iv_receive_isping = null;
            viewHolder.lm_listitem_recdi = null;
            AppMethodBeat.o(71119);
            return;
        }
        IllegalStateException illegalStateException = new IllegalStateException("Bindings already cleared.");
        AppMethodBeat.o(71119);
        throw illegalStateException;
    }
}
