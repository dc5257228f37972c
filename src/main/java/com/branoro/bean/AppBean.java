/*
 * Keeps the app list sort mode in one process-wide instance that a static block creates eagerly.
 * The mode starts as AppSortMode.CATEGORY_YES and changes only through setMode. It is kept in
 * memory only, so it goes back to the default when the process restarts.
 */
package com.branoro.bean;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.type.AppSortMode;

/**
 * 应用模块缓存数据
 */
public class AppBean {

    private static AppBean appBean;
    static {
        AppMethodBeat.i(45505);
        // Because the instance is created when the class loads, getInstance never returns null and
        // needs no locking.
        appBean = new AppBean();
        AppMethodBeat.o(45505);
    }

    private AppSortMode mode;

    private AppBean() {
        AppMethodBeat.i(45504);
        mode = getDefaultMode();
        AppMethodBeat.o(45504);
    }

    private AppSortMode getDefaultMode(){
        return AppSortMode.CATEGORY_YES;
    }

    public static AppBean getInstance(){
        return appBean;
    }

    /**
     * 获取app排序模式
     */
    public AppSortMode getMode() {
        return mode;
    }

    /**
     * 设置app排序模式
     */
    public void setMode(AppSortMode mode) {
        this.mode = mode;
    }
}
