package com.drarezo.aop.checker;

import androidx.annotation.NonNull;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.event.MucServerListOkEvent;
import com.drarezo.log.MLog;

import java.util.concurrent.atomic.AtomicBoolean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Holds back work that needs the MUC server list (the sysconfig hosts MucServerListBean loads)
 * until the list is known. MucServerListBean posts MucServerListOkEvent sticky, so a check made
 * after the list came runs at once, on the caller's thread; otherwise it runs on the thread that
 * posts the event. Each check runs once.
 */
public class MucChecker {

    private final Runnable onServerListOk;
    private final AtomicBoolean done = new AtomicBoolean();

    private MucChecker(Runnable onServerListOk) {
        this.onServerListOk = onServerListOk;
    }

    public static MucChecker check(@NonNull Runnable onServerListOk) {
        AppMethodBeat.i(290040);
        MucChecker checker = new MucChecker(onServerListOk);
        EventBus.getDefault().register(checker);
        AppMethodBeat.o(290040);
        return checker;
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.POSTING)
    public void onEvent(MucServerListOkEvent mucServerListOkEvent) {
        AppMethodBeat.i(290041);
        // The list may come twice (the stored copy, then the server's): only the first counts.
        if (!done.compareAndSet(false, true)) {
            AppMethodBeat.o(290041);
            return;
        }
        EventBus.getDefault().unregister(this);
        MLog.i("muc server list ok, run the waiting check");
        onServerListOk.run();
        AppMethodBeat.o(290041);
    }
}
