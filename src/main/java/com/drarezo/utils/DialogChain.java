/*
 * Queues dialog-showing steps for each activity so that the dialogs appear one after another. get
 * returns the same chain for an activity, held in a weak map so the entry of a discarded activity
 * can be dropped. add appends a step, and next removes and runs the head; a dialog calls next when
 * it closes to show the following one.
 */
package com.drarezo.utils;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import java.util.ArrayDeque;
import java.util.Map;
import java.util.Queue;
import java.util.WeakHashMap;

/**
 * 同一个页面上依次弹出的对话框: 每个对话框结束时调用 next(), 再弹出排在后面的一个
 */
public final class DialogChain {
    /**
     * Weak keys mean this map alone does not keep an activity alive; the class-level lock in get
     * guards it.
     */
    private static final Map<Activity, DialogChain> CHAINS = new WeakHashMap<>();

    private final Queue<Runnable> steps = new ArrayDeque<>();

    private DialogChain() {
    }

    public static synchronized DialogChain get(Activity activity) {
        DialogChain chain = CHAINS.get(activity);
        if (chain == null) {
            chain = new DialogChain();
            CHAINS.put(activity, chain);
        }
        return chain;
    }

    public static DialogChain get(Fragment fragment) {
        return get(fragment.requireActivity());
    }

    /**
     * 排入一个弹框步骤
     */
    public synchronized DialogChain add(Runnable step) {
        steps.add(step);
        return this;
    }

    /**
     * 执行下一个步骤, 没有时什么也不做
     */
    public void next() {
        Runnable step;
        synchronized (this) {
            // The step is taken under the lock but run outside it, so other threads can still add
            // steps while a long step runs.
            step = steps.poll();
        }
        if (step != null) {
            step.run();
        }
    }
}
