/*
 * Carries the ModuleInfo of a click, fixed at construction and read through getModule.
 */
package com.branoro.events;

import com.branoro.map.sdk.model.ModuleInfo;

/**
 * @Describe 点击了某个应用模块
 */
public class ModuleClickEvent {

    private final ModuleInfo module;

    public ModuleClickEvent(ModuleInfo module) {
        this.module = module;
    }

    public ModuleInfo getModule() {
        return module;
    }
}
