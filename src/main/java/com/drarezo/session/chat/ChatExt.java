package com.drarezo.session.chat;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

/**
 * One entry of the chat's "more" panel: its label and icon. The panel tells entries apart by
 * their icon.
 */
public class ChatExt {
    @StringRes
    private final int nameRes;
    @DrawableRes
    private final int iconRes;

    public ChatExt(@StringRes int nameRes, @DrawableRes int iconRes) {
        this.nameRes = nameRes;
        this.iconRes = iconRes;
    }

    @StringRes
    public int getNameRes() {
        return nameRes;
    }

    @DrawableRes
    public int getIconRes() {
        return iconRes;
    }
}
