/*
 * Adds a delayed ABSimulateStopRunnable to the route screen. After a route command has been drawn,
 * the task is scheduled on a Handler 10 seconds later, and resuming positioning schedules it 5
 * seconds later. handler2 doubles as a guard, so at most one task is pending at a time. Pausing
 * positioning or finishing navigation cancels it.
 */
package com.evvavio.views.navigation;

import android.os.Handler;

import com.dradebex.hgutils.hglog;
import com.velsanix.map.interfaces.BridgeCommand;
import com.evvavio.api.DXMapApi;
import com.evvavio.navigation.NavigationController;
import com.branoro.agent.trace.core.AppMethodBeat;

public class AMapABSimulateViewController extends AMapABNaviViewController {

    Handler handler2 = null;
    Runnable simulationTask = null;

    /**
     * 延迟启动
     */
    protected void scheduleSimulation(int delay) {
        AppMethodBeat.i(45733);
        // While handler2 is set, further calls do nothing, even after the task has run; only
        // cancelSimulation clears it.
        if (handler2 == null) {
            // A Handler built without arguments uses the calling thread's Looper, so this must run
            // on a thread that has one.
            handler2 = new Handler();
            simulationTask = new ABSimulateStopRunnable(this);
            handler2.postDelayed(simulationTask, delay);
        }
        AppMethodBeat.o(45733);
    }

    @Override
    public void logCommand(BridgeCommand cmd) {
        AppMethodBeat.i(45744);
        super.logCommand(cmd);
        scheduleSimulation(10000);
        AppMethodBeat.o(45744);
    }

    @Override
    protected void flushPendingCommands() {
        AppMethodBeat.i(45737);
        super.flushPendingCommands();
        AppMethodBeat.o(45737);
    }

    @Override
    public void finishNavigation() {
        AppMethodBeat.i(45731);
        hglog.callers("onNavigationFinished");
        // Unlike the parent, no exit dialog is closed here; the pending task is cancelled after
        // the bridge call.
        DXMapApi.getInstance().runCommand(BridgeCommand.ofMethod("onNavigationFinished"));
        cancelSimulation();
        AppMethodBeat.o(45731);
    }

    protected void cancelSimulation() {
        AppMethodBeat.i(45735);
        if (handler2 != null) {
            // Both fields are cleared, so the next scheduleSimulation call creates a fresh Handler
            // and task.
            handler2.removeCallbacks(simulationTask);
            simulationTask = null;
            handler2 = null;
        }
        AppMethodBeat.o(45735);
    }

    @Override
    protected void stopPositioning() {
        AppMethodBeat.i(45739);
        cancelSimulation();
        AppMethodBeat.o(45739);
    }

    @Override
    protected void exitNavigation() {
        AppMethodBeat.i(45740);
        // This only releases the navigation controller; the parent's StopNavigation event and
        // ready-flag reset are not done here.
        NavigationController.getInstance().release();
        AppMethodBeat.o(45740);
    }

    @Override
    protected void startPositioning() {
        AppMethodBeat.i(45742);
        scheduleSimulation(5000);
        AppMethodBeat.o(45742);
    }

}
