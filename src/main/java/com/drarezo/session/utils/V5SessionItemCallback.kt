/*
 * Applies the same identity, content and payload rules as V5SessionDiffCallback, but in the
 * ItemCallback form that DiffUtil uses per item pair (for example in ListAdapter or
 * AsyncListDiffer), so no list positions are involved.
 */
package com.drarezo.session.utils

import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil
import com.drarezo.im.api.model.IMSession
import com.branoro.agent.trace.core.AppMethodBeat

class V5SessionItemCallback : DiffUtil.ItemCallback<IMSession>() {
    override fun areItemsTheSame(oldItem: IMSession, newItem: IMSession): Boolean {
        AppMethodBeat.i(101024);
        // Two null sids compare equal under TextUtils.equals.
        val isItemsTheSame = TextUtils.equals(oldItem.sid, newItem.sid)
        AppMethodBeat.o(101024);
        return isItemsTheSame
    }

    override fun areContentsTheSame(oldItem: IMSession, newItem: IMSession): Boolean {
        AppMethodBeat.i(101027);
        val isContentsSame = oldItem == newItem
        AppMethodBeat.o(101027);
        return isContentsSame
    }

    /**
     * Never returns null here, because compareItem always returns an object, which is empty when
     * no tracked field differs.
     */
    override fun getChangePayload(oldItem: IMSession, newItem: IMSession): Any {
        AppMethodBeat.i(101031);
        val changes = V5SessionItemChange.compareItem(oldItem, newItem)
        AppMethodBeat.o(101031);
        return changes
    }
}
