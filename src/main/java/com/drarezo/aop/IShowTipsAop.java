package com.drarezo.aop;

/**
 * A page that can show its guide tips when an aspect asks it to.
 */
public interface IShowTipsAop {
    /**
     * @param rightNow show at once instead of after the page has loaded
     */
    void showTips(boolean rightNow);
}
