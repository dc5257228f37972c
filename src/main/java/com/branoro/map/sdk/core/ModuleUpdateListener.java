/*
 * Relays update events for one module from the default EventBus to five abstract callbacks that
 * subclasses implement. Constructing an instance registers it with EventBus and, when a Lifecycle
 * is given, with that lifecycle so unregister runs on ON_DESTROY. Progress events are filtered by
 * module identifier and dispatched by state code, while completion and failure unregister the
 * listener before the subclass is called.
 */
package com.branoro.map.sdk.core;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.branoro.map.sdk.event.RefreshModuleFailEvent;
import com.branoro.map.sdk.event.RefreshModuleProgressEvent;
import com.branoro.map.sdk.model.ModuleInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class ModuleUpdateListener implements LifecycleObserver {

    /**
     * Its identifier filters progress events, and it is the module passed to onFailed.
     */
    private final ModuleInfo module;

    public ModuleUpdateListener(@NonNull ModuleInfo module) {
        this(null, module);
    }

    public ModuleUpdateListener(@Nullable Lifecycle lifecycle, @NonNull ModuleInfo module) {
        this.module = module;
        // Registration happens in the constructor, so the instance receives events until
        // unregister runs through completion, failure, ON_DESTROY or a direct call.
        EventBus.getDefault().register(this);
        if (lifecycle != null) {
            lifecycle.addObserver(this);
        }
    }

    @Subscribe
    public final void onEvent(RefreshModuleProgressEvent event) {
        // TextUtils.equals treats two nulls as equal, so a null identifier matches events whose
        // module id is null.
        if (TextUtils.equals(module.getIdentifier(), event.getModuleId())) {
            // state codes: 2 install, 3 finished, 5 progress, 6 waiting
            switch (event.getState()) {
                // State codes not listed in the cases are ignored.
                case 6:
                    onWaiting(event.getModuleInfo());
                    break;
                case 3:
                    // Unregistering before onComplete stops further events from reaching this
                    // listener even if onComplete throws.
                    unregister();
                    onComplete(event.getModuleInfo());
                    break;
                case 2:
                    onInstall(event.getModuleInfo());
                    break;
                case 5:
                    onProcess(event.getModuleInfo(), event.getProgress());
                    break;
            }
        }
    }

    @Subscribe
    public final void onEvent(RefreshModuleFailEvent event) {
        // No identifier check is made, so every RefreshModuleFailEvent unregisters this listener
        // and reports this listener's own module.
        unregister();
        onFailed(module, event.getThrowable());
    }

    public abstract void onComplete(@NonNull ModuleInfo moduleInfo);

    public abstract void onFailed(@NonNull ModuleInfo moduleInfo, Throwable throwable);

    public abstract void onProcess(@NonNull ModuleInfo moduleInfo, int progress);

    public abstract void onWaiting(@NonNull ModuleInfo moduleInfo);

    public abstract void onInstall(@NonNull ModuleInfo moduleInfo);

    /**
     * Also callable directly; the annotation makes an attached lifecycle call it on ON_DESTROY.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }
}
