/*
 * Pairs each shortcut menu entry with its label string resource and its icon drawable resource.
 * Menu code resolves them against a Context through getText and getIcon. Both ids are fixed when
 * the constant is created and never change.
 */
package com.drarezo.session.widget.sessionshortcut;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.branoro.connect.R;

/**
 * An entry of the "+" shortcut menu of the session and contacts tabs, and of an app's
 * long-press menu: its label and icon.
 */
public enum SessionShortcutType {
    /**
     * Declaration order sets ordinal() and the order of values(); moving a constant changes both.
     */
    GROUP_CHAT(R.string.session_shortcut_new_group_chat, R.drawable.p_session_shortcut_new_group_chat),
    DEPARTMENT_GROUP(R.string.session_shortcut_new_department_group, R.drawable.p_session_shortcut_new_department_group),
    PRIVATE_GROUP(R.string.session_shortcut_new_private_group, R.drawable.p_session_shortcut_new_private_group),
    SEARCH_GROUP(R.string.session_shortcut_search_group, R.drawable.p_session_shortcut_search_group),
    SCAN(R.string.session_shortcut_new_scan, R.drawable.p_start_shortcut_scan),
    FILE_TRAN(R.string.session_shortcut_file_transfer, R.drawable.p_session_shortcut_file_transfer),
    ZOOM_VIDEO(R.string.session_shortcut_new_create_zoom, R.drawable.p_session_shortcut_new_create_zoom),
    VIDEO_AUDIO(R.string.session_shortcut_new_video_audio, R.drawable.p_session_shortcut_new_video_audio),
    SHORTCUT_ADD_TO_DESKTOP(R.string.session_shortcut_add_to_desktop, R.drawable.p_start_shortcut_default),
    SHORTCUT_MODULE_DETAIL(R.string.session_shortcut_module_detail, R.drawable.p_session_shortcut_module_detail),
    SHORTCUT_REMOVE_SORT(R.string.session_shortcut_remove_sort, R.drawable.p_session_shortcut_remove_sort);

    /**
     * This is a string resource id, not text; resolve it with Context.getString or pass it to
     * TextView.setText(int).
     */
    @StringRes
    private final int text;
    /**
     * SCAN and SHORTCUT_ADD_TO_DESKTOP take their icons from the p_start_ drawables rather than
     * the p_session_ ones.
     */
    @DrawableRes
    private final int icon;

    SessionShortcutType(@StringRes int text, @DrawableRes int icon) {
        this.text = text;
        this.icon = icon;
    }

    @StringRes
    public int getText() {
        return text;
    }

    @DrawableRes
    public int getIcon() {
        return icon;
    }
}
