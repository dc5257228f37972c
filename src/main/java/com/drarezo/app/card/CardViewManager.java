/*
 * Gives an old-style workbench card the activity and fragment that host it.
 */
package com.drarezo.app.card;

import androidx.fragment.app.Fragment;

import com.branoro.activity.McBaseActivity;

/**
 * 旧版工作台卡片（WPlaceCardView）的宿主，提供页面与所在 Fragment
 */
public interface CardViewManager {
    McBaseActivity getContext();

    Fragment getFragment();
}
