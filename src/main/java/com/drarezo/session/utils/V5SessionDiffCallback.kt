/*
 * Compares two session snapshots for DiffUtil, position by position. Identity is the session sid,
 * and content is compared with IMSession equality. For pairs with the same identity but different
 * content, the payload is the V5SessionItemChange built by compareItem, which lists the row parts
 * that differ. Both lists can be replaced through their setters between diff runs.
 */
package com.drarezo.session.utils

import android.text.TextUtils
import androidx.recyclerview.widget.DiffUtil
import com.drarezo.im.api.model.IMSession
import com.branoro.agent.trace.core.AppMethodBeat

class V5SessionDiffCallback(mOldDatas: List<IMSession>, mNewDatas: List<IMSession>) : DiffUtil.Callback() {
    /**
     * Reassignable, so one callback can be reused, and the setter only stores the value.
     */
    var mOldDatas: List<IMSession> = mOldDatas
        set(value) {
            AppMethodBeat.i(101129);
            field = value
            AppMethodBeat.o(101129);
        }
    var mNewDatas: List<IMSession> = mNewDatas
        set(value) {
            AppMethodBeat.i(101130);
            field = value
            AppMethodBeat.o(101130);
        }

    init {
        AppMethodBeat.i(101132);
        AppMethodBeat.o(101132);
    }

    /**
     * Positions come from DiffUtil within the bounds given by the two size methods.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        AppMethodBeat.i(101114);
        // TextUtils.equals treats two null sids as equal, so sessions without an sid match one
        // another.
        val isItemsTheSame = TextUtils.equals(mOldDatas[oldItemPosition].sid, mNewDatas[newItemPosition].sid)
        AppMethodBeat.o(101114);
        return isItemsTheSame
    }

    override fun getOldListSize(): Int {
        AppMethodBeat.i(101116);
        val oldSize = mOldDatas.size
        AppMethodBeat.o(101116);
        return oldSize
    }

    override fun getNewListSize(): Int {
        AppMethodBeat.i(101119);
        val newSize = mNewDatas.size
        AppMethodBeat.o(101119);
        return newSize
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        AppMethodBeat.i(101121);
        // Uses IMSession's equals, so the fields that count as content are decided there, not
        // here.
        var isSame = mOldDatas[oldItemPosition] == mNewDatas[newItemPosition]
        AppMethodBeat.o(101121);
        return isSame
    }

    /**
     * DiffUtil calls this only for pairs where areItemsTheSame is true and areContentsTheSame is
     * false.
     */
    override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
        AppMethodBeat.i(101123);
        val changes = V5SessionItemChange.compareItem(mOldDatas[oldItemPosition], mNewDatas[newItemPosition])
        AppMethodBeat.o(101123);
        return changes
    }

}
