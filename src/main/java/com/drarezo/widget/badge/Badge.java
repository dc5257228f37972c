package com.drarezo.widget.badge;

import android.view.View;

/**
 * A badge drawn over a target view: a number, or a dot for a negative number, or nothing for
 * zero. Setters return the badge, so they chain.
 */
public interface Badge {

    /**
     * @param badgeNumber above zero shows the number, below zero a dot, zero hides the badge
     */
    Badge setBadgeNumber(int badgeNumber);

    int getBadgeNumber();

    /**
     * Where in the target the badge sits, as {@link android.view.Gravity} flags.
     */
    Badge setBadgeGravity(int gravity);

    /**
     * Moves the badge in from the edges its gravity names.
     *
     * @param isDpValue whether the offsets are in dp (else pixels)
     */
    Badge setGravityOffset(float offsetX, float offsetY, boolean isDpValue);

    /**
     * @param isSpValue whether the size is in sp (else pixels)
     */
    Badge setBadgeTextSize(float size, boolean isSpValue);

    Badge setShowShadow(boolean showShadow);

    /**
     * A draggable badge can be pulled away from its target; let go far enough, it is dismissed.
     */
    Badge setDraggable(boolean draggable);

    Badge setOnDragStateChangedListener(OnDragStateChangedListener listener);

    Badge bindTarget(View view);

    View getTargetView();

    void hide(boolean animate);

    interface OnDragStateChangedListener {
        int STATE_START = 1;
        int STATE_DRAGGING = 2;
        int STATE_DRAGGING_OUT_OF_RANGE = 3;
        int STATE_CANCELED = 4;
        int STATE_SUCCEED = 5;

        void onDragStateChanged(int dragState, Badge badge, View targetView);
    }
}
