package com.branoro.events;

/**
 * @Describe 主题变化，重新打开主界面
 */
public class RefreshThemeEventMc {
}
