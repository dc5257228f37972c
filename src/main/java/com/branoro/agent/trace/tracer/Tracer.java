package com.branoro.agent.trace.tracer;

import androidx.annotation.CallSuper;

import com.branoro.agent.common.listeners.IAppForeground;

/**
 * 一个追踪器。TracePlugin starts it with {@link #onStartTrace()} and stops it with
 * {@link #onCloseTrace()}; subclasses do their work in {@link #onAlive()} and
 * {@link #onDead()}, each called once per start or stop.
 */
public abstract class Tracer implements IAppForeground {
    private volatile boolean isAlive = false;
    private boolean isForeground;

    @CallSuper
    protected void onAlive() {
    }

    @CallSuper
    protected void onDead() {
    }

    public final synchronized void onStartTrace() {
        if (!isAlive) {
            isAlive = true;
            onAlive();
        }
    }

    public final synchronized void onCloseTrace() {
        if (isAlive) {
            isAlive = false;
            onDead();
        }
    }

    public boolean isAlive() {
        return isAlive;
    }

    @CallSuper
    @Override
    public void onForeground(boolean isForeground) {
        this.isForeground = isForeground;
    }

    public boolean isForeground() {
        return isForeground;
    }
}
