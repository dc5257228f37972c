/*
 * On click, parses an index from the clicked ImageView's tag and sends it to onPointSelected on
 * the listener of the member holder's adapter.
 */
package com.evvavio.views.component;

import android.view.View;
import android.widget.ImageView;

import com.branoro.agent.trace.core.AppMethodBeat;

class SharePositionMemberImageClickListener implements View.OnClickListener {

    SharePositionMemberImageClickListener(final DXSharePositionMemberAdapter.MemberViewHolder holder){
        this.holder = holder;
    }

    final DXSharePositionMemberAdapter.MemberViewHolder holder;

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(44682);
        // The tag can be an Integer or a numeric String, since it is parsed from String.valueOf. A
        // null tag becomes "null" and throws NumberFormatException before the listener check.
        final int index = Integer.parseInt(String.valueOf(((ImageView) v).getTag()));
        if(null != this.holder.adapter.listener){
            this.holder.adapter.listener.onPointSelected(index);
        }
        AppMethodBeat.o(44682);
    }

}
