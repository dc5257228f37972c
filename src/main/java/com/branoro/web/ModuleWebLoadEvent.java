package com.branoro.web;

/**
 * Posted on the RxBus while a module page loads (see ModuleWebLoader.loadObservable).
 */
public class ModuleWebLoadEvent {

    public enum ACTION {
        PAGE_START,
        PAGE_FINISH
    }

    private final ACTION action;

    public ModuleWebLoadEvent(ACTION action) {
        this.action = action;
    }

    public ACTION getAction() {
        return action;
    }
}
