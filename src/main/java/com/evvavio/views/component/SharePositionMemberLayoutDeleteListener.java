/*
 * On click, parses an index from the clicked LinearLayout's tag and sends it to onPointDetail on
 * the listener of the member holder's adapter.
 */
package com.evvavio.views.component;

import android.view.View;
import android.widget.LinearLayout;

import com.branoro.agent.trace.core.AppMethodBeat;

class SharePositionMemberLayoutDeleteListener implements View.OnClickListener {

    SharePositionMemberLayoutDeleteListener(final DXSharePositionMemberAdapter.MemberViewHolder holder){
        this.holder = holder;
    }

    final DXSharePositionMemberAdapter.MemberViewHolder holder;

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(44697);
        // The tag can be an Integer or a numeric String. A null tag is turned into "null" and
        // throws NumberFormatException before the listener is checked.
        final int index = Integer.parseInt(String.valueOf(((LinearLayout) v).getTag()));
        if(null != this.holder.adapter.listener){
            this.holder.adapter.listener.onPointDetail(index);
        }
        AppMethodBeat.o(44697);
    }

}
