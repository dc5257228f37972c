/*
 * Fills and later clears the four view fields of a RecommendAdapter list-row holder. The
 * constructor looks up each id in the inflated row, casts it to the field's type, and keeps the
 * holder so that unbind can null the same four fields. unbind may run only once: a second call
 * finds the stored holder already null and throws IllegalStateException.
 */
package com.branoro.news.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.news.R;

public class RecommendAdapter$ViewHolder_ViewBinding implements Unbinder {
    private RecommendAdapter.ViewHolder target;

    @UiThread
    public RecommendAdapter$ViewHolder_ViewBinding(RecommendAdapter.ViewHolder target, View source) {
        AppMethodBeat.i(4079);
        this.target = target;
        // The quoted text names the field in the error ButterKnife raises when the row layout
        // lacks this id or holds a view of another type.
        target.item_icon = Utils.findRequiredViewAsType(source, R.id.item_icon, "field 'item_icon'", ImageView.class);
        target.item_tag = Utils.findRequiredViewAsType(source, R.id.item_tag, "field 'item_tag'", TextView.class);
        target.item_title = Utils.findRequiredViewAsType(source, R.id.item_title, "field 'item_title'", TextView.class);
        target.item_time = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'item_time'", TextView.class);
        AppMethodBeat.o(4079);
    }

    @Override
    @CallSuper
    public void unbind() {
        AppMethodBeat.i(4082);
        RecommendAdapter.ViewHolder target = this.target;
        if (target == null) {
            IllegalStateException e1 = new IllegalStateException("Bindings already cleared.");
            // The matching o call comes before the throw, so this exit also closes the bracket
            // opened at the start of the method.
            AppMethodBeat.o(4082);
            throw e1;
        } else {
            // The holder is dropped before its fields, so any later unbind takes the throwing
            // branch above.
            this.target = null;
            target.item_icon = null;
            target.item_tag = null;
            target.item_title = null;
            target.item_time = null;
            AppMethodBeat.o(4082);
        }
    }
}
