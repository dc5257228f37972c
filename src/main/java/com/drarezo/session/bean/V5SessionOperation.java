package com.drarezo.session.bean;

import android.view.View;

import com.daimajia.swipe.SwipeLayout;
import com.drarezo.im.api.model.IMSession;

import java.util.Collection;
import java.util.HashSet;

/**
 * What a row of the session list can do, and the multi-select state: the session list registers
 * its listeners here, the adapter calls them from the rows.
 */
public class V5SessionOperation {

    public interface OnItemClickListener {
        void onItemClick(IMSession session, int position);
    }

    /** The row's "mark read" option. */
    public interface ClearUnReadListener {
        void onClearUnRead(IMSession session);
    }

    /** The row's "multi-select" option: enters the multi-select mode. */
    public interface OnOptionClickListener {
        void onOptionClick(SwipeLayout swipeLayout, View optionItem, IMSession item, int position);
    }

    /** The checked rows changed; unread is the sum of their unread counts. */
    public interface MultiCheckListener {
        void onChange(HashSet<IMSession> set, int unread);
    }

    private OnItemClickListener onItemClickListener;
    private ClearUnReadListener clearUnReadListener;
    private OnOptionClickListener onOptionClickListener;
    private MultiCheckListener multiCheckListener;
    private final HashSet<IMSession> checkList = new HashSet<>();
    /** Rows show their check boxes (multi-select mode). */
    private boolean checkMode;
    /** Rows may be swiped open to their options. */
    private boolean swipeEnabled = true;
    private Collection<IMSession> sessions = new HashSet<>();
    private Runnable onStateChanged;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setClearUnReadListener(ClearUnReadListener listener) {
        this.clearUnReadListener = listener;
    }

    public void setOnOptionClickListener(OnOptionClickListener listener) {
        this.onOptionClickListener = listener;
    }

    public void setMultiCheckListener(MultiCheckListener listener) {
        this.multiCheckListener = listener;
    }

    /**
     * Whether the rows may be swiped open (off while in multi-select mode).
     */
    public void setEnableCheck(boolean enable) {
        this.swipeEnabled = enable;
    }

    public boolean isSwipeEnabled() {
        return swipeEnabled;
    }

    /**
     * Shows or hides the check boxes; leaving the mode unchecks every row and allows swiping again.
     */
    public void enableCheck(boolean enable) {
        this.checkMode = enable;
        if (!enable) {
            checkList.clear();
            swipeEnabled = true;
        }
        stateChanged();
    }

    public boolean isCheckMode() {
        return checkMode;
    }

    public HashSet<IMSession> getCheckList() {
        return checkList;
    }

    public boolean isChecked(IMSession session) {
        return checkList.contains(session);
    }

    /**
     * Checks or unchecks every session of the list.
     */
    public void selectAll(boolean select) {
        checkList.clear();
        if (select) {
            checkList.addAll(sessions);
        }
        notifyCheckChanged();
        stateChanged();
    }

    public void toggleCheck(IMSession session) {
        if (!checkList.remove(session)) {
            checkList.add(session);
        }
        notifyCheckChanged();
    }

    public void setSessions(Collection<IMSession> sessions) {
        this.sessions = sessions;
        // Rows that left the list are no longer checked.
        if (checkList.retainAll(sessions)) {
            notifyCheckChanged();
        }
    }

    public void setOnStateChanged(Runnable onStateChanged) {
        this.onStateChanged = onStateChanged;
    }

    private void stateChanged() {
        if (onStateChanged != null) {
            onStateChanged.run();
        }
    }

    private void notifyCheckChanged() {
        if (multiCheckListener == null) {
            return;
        }
        int unread = 0;
        for (IMSession session : checkList) {
            unread += session.getUnread();
        }
        multiCheckListener.onChange(checkList, unread);
    }

    public void itemClick(IMSession session, int position) {
        if (checkMode) {
            toggleCheck(session);
            stateChanged();
        } else if (onItemClickListener != null) {
            onItemClickListener.onItemClick(session, position);
        }
    }

    public void clearUnread(IMSession session) {
        if (clearUnReadListener != null) {
            clearUnReadListener.onClearUnRead(session);
        }
    }

    public void optionClick(SwipeLayout swipeLayout, View optionItem, IMSession session, int position) {
        if (onOptionClickListener != null) {
            onOptionClickListener.onOptionClick(swipeLayout, optionItem, session, position);
        }
    }
}
