package com.branoro.web;

import android.os.IBinder;

/**
 * Implemented by the application: WebService asks it for the binder of an interface name that the
 * pool itself does not serve.
 */
public interface IWrapContext {

    /**
     * @param pkg the interface's class name, as passed to IBinderPool.queryBinder
     * @return the binder serving it, or null
     */
    IBinder matchBinder(String pkg);
}
