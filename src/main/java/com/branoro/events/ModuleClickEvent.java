package com.branoro.events;

import com.branoro.map.sdk.model.ModuleInfo;

/**
 * @Describe 某个应用模块被打开（点击次数已记入历史），刷新最近使用
 */
public class ModuleClickEvent {

    public final ModuleInfo module;

    public ModuleClickEvent(ModuleInfo module) {
        this.module = module;
    }
}
