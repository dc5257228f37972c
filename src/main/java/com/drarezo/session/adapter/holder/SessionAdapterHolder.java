/*
 * Holds references to a session row's views and its unread badge, outside the RecyclerView holder
 * type. The constructor assigns nothing, so every field starts null until code outside this class
 * sets it. clear() checks each view for null before blanking it, while the badge methods call
 * badge directly.
 */
package com.drarezo.session.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.daimajia.swipe.SwipeLayout;
import com.drarezo.widget.McCheckBox;
import com.drarezo.widget.SwipeOptionLayout;
import com.drarezo.widget.badge.Badge;
import com.branoro.agent.trace.core.AppMethodBeat;

public class SessionAdapterHolder {

    public String sid;
    public ImageView icon_iv;
    public TextView date_tv;
    public TextView title_tv;
    public TextView sticky_tv;
    public TextView subtitle_tv;
    public AppCompatImageView mute_tv;
    private Badge badge;

    public View checkboxLayout;
    public McCheckBox checkbox;
    public SwipeOptionLayout bottomLayout;
    public View surfaceLayout;
    public View actionSelect;
    public TextView actionDelete;
    public SwipeLayout swipeLayout;
    public View itemLayout;
    public View convertView;

    public SessionAdapterHolder(View convertView) {
    }

    /**
     * Blanks the text and image of the four main views so a reused row shows no stale content;
     * other views are left as they are.
     */
    public void clear() {
        AppMethodBeat.i(119776);
        if (subtitle_tv != null) subtitle_tv.setText(null);
        if (icon_iv != null) icon_iv.setImageDrawable(null);
        if (title_tv != null) title_tv.setText(null);
        if (date_tv != null) date_tv.setText(null);
        AppMethodBeat.o(119776);
    }


    public void hideBadge() {
        AppMethodBeat.i(119778);
        badge.hide(false);
        AppMethodBeat.o(119778);
    }

    public void setBadgeDragListener(Badge.OnDragStateChangedListener listener) {

        AppMethodBeat.i(119779);
        badge.setOnDragStateChangedListener(listener);
        AppMethodBeat.o(119779);
    }

    /**
     * Negative counts get a gravity offset of 4 on both axes, and only positive counts make the
     * badge draggable. Examples: 3 gives offset 0 and draggable; -1 gives offset 4 and not
     * draggable; 0 gives offset 0 and not draggable.
     */
    public void setUnread(int unread) {
        AppMethodBeat.i(119777);
        badge.setBadgeNumber(unread);
        int offset = 0;
        if (unread < 0) {
            offset = 4;
        }
        badge.setDraggable(unread > 0);
        badge.setGravityOffset(offset, offset, true);
        AppMethodBeat.o(119777);
    }
}
