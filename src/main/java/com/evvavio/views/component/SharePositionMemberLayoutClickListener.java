/*
 * On click, parses an index from the clicked LinearLayout's tag and sends it to onPointSelected on
 * the listener of the member holder's adapter.
 */
package com.evvavio.views.component;

import android.view.View;
import android.widget.LinearLayout;

import com.branoro.agent.trace.core.AppMethodBeat;

class SharePositionMemberLayoutClickListener implements View.OnClickListener {

    SharePositionMemberLayoutClickListener(final DXSharePositionMemberAdapter.MemberViewHolder holder){
        this.holder = holder;
    }

    final DXSharePositionMemberAdapter.MemberViewHolder holder;

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(44688);
        // The listener is reached through holder.adapter at click time. A tag that is not numeric
        // throws NumberFormatException even when that listener is null.
        final int index = Integer.parseInt(String.valueOf(((LinearLayout) v).getTag()));
        if(null != this.holder.adapter.listener){
            this.holder.adapter.listener.onPointSelected(index);
        }
        AppMethodBeat.o(44688);
    }

}
