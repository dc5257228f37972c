/*
 * Abstract base for observers of message-loop dispatch: dispatchBegin and dispatchEnd flip one
 * flag that isDispatchBegin reports, and doFrame is an empty hook for subclasses.
 */
package com.branoro.agent.trace.listeners;

import androidx.annotation.CallSuper;

@Deprecated
public abstract class LooperObserver {
    /** 是否是分发开始*/
    private boolean isDispatchBegin = false;

    /**
     * Subclasses overriding either dispatch method must call super, otherwise the flag stops
     * tracking begin and end.
     */
    @CallSuper
    public void dispatchBegin(long beginNs, long cpuBeginNs, long token) {
        isDispatchBegin = true;
    }

    @CallSuper
    public void dispatchEnd(long beginNs, long cpuBeginNs, long token, long endNs, long cpuEndNs, boolean isVsyncFrame) {
        isDispatchBegin = false;
    }

    public boolean isDispatchBegin() {
        return isDispatchBegin;
    }

    public void doFrame(String focuseActivity, long startNs, long endNs, boolean isVsyncFrame, long intendeMissFrame, long TotalMissFrameNs, long cpuDurationsNs, long UIThreadCost) {
    }
}
