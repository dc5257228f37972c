/*
 * Reports finished module installs and updates from an event bus to the H5 report channel, active
 * only while a lifecycle owner is alive. The observer registers with the default EventBus on
 * create and unregisters on destroy, so refresh events are received only between those two
 * callbacks. A refresh event with state 3 becomes an "install" or "update" action message built
 * from the event's module info and passed to MopSdk.
 */
package com.drarezo.app;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.drarezo.mop.api.MopSdk;
import com.drarezo.mop.api.model.H5ActionMsg;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.map.sdk.event.RefreshModuleProgressEvent;
import com.branoro.map.sdk.model.ModuleInfo;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MamModuleObserver implements LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void register() {
        AppMethodBeat.i(39570);
        EventBus.getDefault().register(this);
        AppMethodBeat.o(39570);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void unregister() {
        AppMethodBeat.i(39571);
        EventBus.getDefault().unregister(this);
        AppMethodBeat.o(39571);
    }

    @Subscribe
    public void onEvent(RefreshModuleProgressEvent event) {
        AppMethodBeat.i(39573);
        // Any other state is ignored, so only events with state 3 produce a report.
        if (event.getState() == 3) {
            ModuleInfo moduleInfo = event.getModuleInfo();
            // TextUtils.equals also treats two nulls as equal. Old version "1.0" and version "1.0"
            // gives "install"; old "1.0" and version "1.2" gives "update".
            H5ActionMsg.Builder builder =
                    TextUtils.equals(moduleInfo.getOldVersion(), moduleInfo.getVersion())
                            ? new H5ActionMsg.Builder("install")
                            : new H5ActionMsg.Builder("update");
            MopSdk.getInstance()
                    .onH5Report(
                            builder.withIdentifier(moduleInfo.getIdentifier())
                                    .withWidgetName(moduleInfo.getName())
                                    .withWidgetVersion(moduleInfo.getVersion()));
        }
        AppMethodBeat.o(39573);
    }
}
