/*
 * Tells RecyclerView's DiffUtil how two snapshots of IMSession lists differ. Items match by sid
 * and contents match by IMSession.equals. When a matched item's contents differ, the new session
 * itself goes to the adapter as the change payload. Null lists count as empty, and positions
 * outside a list compare as not matching.
 */
package com.branoro.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.drarezo.im.api.model.IMSession;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.List;

public class SessionDiffCallBack extends DiffUtil.Callback {
    //老数据集合
    private List<IMSession> mOldDatas ;
    //新数据集合
    private List<IMSession> mNewDatas ;

    public SessionDiffCallBack(List<IMSession> mOldDatas, List<IMSession> mNewDatas) {
        this.mOldDatas = mOldDatas;
        this.mNewDatas = mNewDatas;
    }

    /**
     * Returns null for a null or empty list or an out-of-range position, which makes both
     * comparisons below answer false.
     */
    private IMSession getSession(List<IMSession> sessions, int pos) {
        AppMethodBeat.i(24852);
        if (sessions == null || sessions.isEmpty() || pos < 0 || pos >= sessions.size()) {
            AppMethodBeat.o(24852);
            return null;
        }
        IMSession session = sessions.get(pos);
        AppMethodBeat.o(24852);
        return session;
    }

    //比较两个数据是否一致
    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        AppMethodBeat.i(24851);
        IMSession oldSession = getSession(mOldDatas, oldItemPosition);
        IMSession newSession = getSession(mNewDatas, newItemPosition);
        // DiffUtil asks this only for pairs already matched by areItemsTheSame; false here
        // produces a change event that carries the payload below.
        boolean equals = (oldSession != null && newSession != null && oldSession.equals(newSession));
        AppMethodBeat.o(24851);
        return equals;
    }

    //用来判断两个对象是否是相同的item
    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        AppMethodBeat.i(24850);
        IMSession oldSession = getSession(mOldDatas, oldItemPosition);
        IMSession newSession = getSession(mNewDatas, newItemPosition);
        boolean same = (oldSession != null && newSession != null && TextUtils.equals(oldSession.getSid(), newSession.getSid()));
        AppMethodBeat.o(24850);
        return same;
    }

    //返回数据集合的大小
    @Override
    public int getNewListSize() {
        AppMethodBeat.i(24848);
        int size = mNewDatas != null ? mNewDatas.size() : 0;
        AppMethodBeat.o(24848);
        return size;
    }

    //返回数据集合的大小
    @Override
    public int getOldListSize() {
        AppMethodBeat.i(24846);
        int size = mOldDatas != null ? mOldDatas.size() : 0;
        AppMethodBeat.o(24846);
        return size;
    }

    /**
     * Reads the new list at newItemPosition; oldItemPosition is not used.
     */
    @Nullable
    public IMSession getNewSession(int oldItemPosition, int newItemPosition) {
        AppMethodBeat.i(24853);
        IMSession newSessions = mNewDatas.get(newItemPosition);
        AppMethodBeat.o(24853);
        return newSessions;
    }
    /**
     * The returned session reaches the adapter in the payloads list of onBindViewHolder, so the
     * row can update from it without a full rebind.
     */
    @Nullable
    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        AppMethodBeat.i(24855);
        IMSession sessions = getNewSession(oldItemPosition,newItemPosition);
        AppMethodBeat.o(24855);
        return sessions;
    }
}
