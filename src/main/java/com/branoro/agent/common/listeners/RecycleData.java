package com.branoro.agent.common.listeners;

import java.util.ArrayList;
import java.util.List;

/**
 * 可回收的数据对象。
 * <p>
 * An object attached to another one with {@link #attachTo(RecycleData)} is recycled together with
 * it: when the owner's {@link #recycle()} runs, every object attached to it is recycled too, once.
 * Subclasses override recycle to return themselves to their pool and must call super first.
 */
public abstract class RecycleData {

    private final transient List<RecycleData> attached = new ArrayList<>();

    /**
     * 将当前对象挂到 owner 上，owner 回收时一起回收
     */
    public void attachTo(RecycleData owner) {
        if (owner == null || owner == this) {
            return;
        }
        synchronized (owner.attached) {
            owner.attached.add(this);
        }
    }

    /**
     * 回收所有挂在当前对象上的对象
     */
    public void recycle() {
        List<RecycleData> children;
        synchronized (attached) {
            if (attached.isEmpty()) {
                return;
            }
            children = new ArrayList<>(attached);
            attached.clear();
        }
        for (RecycleData child : children) {
            child.recycle();
        }
    }
}
