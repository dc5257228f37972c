package com.branoro.type;

/**
 * 进入主页的来源（MainActivity 的 extra "from"）：启动页、引导页、登录页或主页自身。
 * 从启动页或引导页进入时，若设置了手势锁需先解锁（LockBean.startInMainPage）。
 */
public enum MainFromType {
    SPLASH,
    GUIDE,
    LOGIN,
    MAIN
}
