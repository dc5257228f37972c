/*
 * Carries a show flag and a title as two public final fields.
 */
package com.branoro.events;

/**
 * @Describe H5 页面要求显示或隐藏标题栏
 */
public class TitleBarEvent {

    public final boolean show;
    public final String title;

    public TitleBarEvent(boolean show, String title) {
        this.show = show;
        this.title = title;
    }
}
