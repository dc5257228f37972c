/*
 * Exposes a stream of ModuleWebLoadEvent values taken from the default RxBus, so subscribers
 * receive those events as they are posted.
 */
package com.branoro.web;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.utils.RxBus;

import io.reactivex.Observable;

public class ModuleWebLoader {

    public static final Observable<ModuleWebLoadEvent> loadObservable() {
        AppMethodBeat.i(105533);
        Observable<ModuleWebLoadEvent> observable = RxBus.Companion.getDefault().toObservable(ModuleWebLoadEvent.class);
        AppMethodBeat.o(105533);
        return observable;
    }
}
