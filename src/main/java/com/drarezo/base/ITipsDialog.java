package com.drarezo.base;

import androidx.lifecycle.LifecycleObserver;

/**
 * Tips and loading dialog of a screen. Activities and fragments hand these calls on to their
 * {@link TipsDialogDelegate}, which observes the host's lifecycle.
 */
public interface ITipsDialog extends LifecycleObserver {

    TipsDialogDelegate getTipsDialogDelegate();

    void showTips(int type, String msg);

    void showTips(int type, String msg, boolean cancelable);

    void showTips(int type, String msg, long duration);

    boolean isShowing();

    void hideTipsDialog();

    void showLoading();

    void showLoading(boolean cancelable);

    void showLoading(String msg, boolean cancelable);
}
