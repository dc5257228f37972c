package com.drarezo.main.event;

import androidx.annotation.IdRes;

/**
 * 切换首页底部 Tab，menuId 为 p_main_home_tabs 中菜单项的 id。
 */
public class HomeChangeTabEvent {
    @IdRes
    public final int menuId;

    public HomeChangeTabEvent(@IdRes int menuId) {
        this.menuId = menuId;
    }
}
