/*
 * Immutable value. The label and action are final and set once in the constructor, and nothing
 * here runs the Runnable.
 */
package com.branoro.model;

/**
 * 开发者模式中的一个操作：显示的文字和点击后执行的动作
 */
public class DeveloperModeAction {

    private final String text;
    private final Runnable runnable;

    public DeveloperModeAction(String text, Runnable runnable) {
        this.text = text;
        this.runnable = runnable;
    }

    public Runnable getRunnable() {
        return runnable;
    }

    public String getText() {
        return text;
    }
}
