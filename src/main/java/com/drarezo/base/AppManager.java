/*
 * Keeps two process-wide stacks of activities, filled by an Application lifecycle callback that
 * attach must register. One stack holds every created, not yet destroyed activity in creation
 * order; the other holds those currently resumed. The static helpers read the first stack to find,
 * walk back from or finish activities, and read the second to tell which activity is in the
 * foreground. Most methods wrap their body in matching AppMethodBeat.i and .o calls with one
 * number, and each early return issues the .o call before leaving.
 */
package com.drarezo.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Process;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.Stack;

/**
 * 用于自动追踪所有Activity生命周期
 */
@SuppressWarnings({"ForLoopReplaceableByForEach"})
public class AppManager {

    // Live activities in creation order: onActivityCreated appends and onActivityDestroyed
    // removes, so the last element is the newest live activity.
    private static Stack<Activity> activityStack;
    // Holds activities between onResume and onPause; a paused activity leaves it even while it is
    // still visible.
    private static Stack<Activity> activityActiveStack;

    static {
        AppMethodBeat.i(60897);
        activityStack = new Stack<>();
        activityActiveStack = new Stack<>();
        AppMethodBeat.o(60897);
    }

    /**
     * 私有构造函数
     */
    private AppManager() {
    }

    /**
     * 判断Activity是否存活
     */
    public static boolean activityIsAlive(Activity activity) {
        AppMethodBeat.i(60882);
        // Counts an activity as alive from its create callback until it is destroyed, or until
        // finishActivity or goBackToActivity removes it, even if finish() was already called.
        boolean isAlive = activityStack.contains(activity);
        AppMethodBeat.o(60882);
        return isAlive;
    }

    /**
     * 注册Application,将自定义监听器对象添加到监听器队列,用于监听Activity生命周期
     */
    public static void attach(@NonNull Application application) {
        AppMethodBeat.i(60868);
        // Activities created before this registration are never recorded in either stack.
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks());
        AppMethodBeat.o(60868);
    }

    /**
     * 退出栈中所有Activity（终止整个App进程）
     */
    public static void exit() {
        AppMethodBeat.i(60888);
        try {
            // finish() only schedules destruction, so the destroy callbacks do not change the
            // stack during this loop.
            for (Activity activity : activityStack) {
                activity.finish();
            }
            activityStack.clear();
            activityStack = null;

            Process.killProcess(Process.myPid());
            System.exit(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(60888);
    }

    /**
     * 根据class查找栈中的Activity
     */
    @Nullable
    public static Activity findActivityByClass(Class clazz) {
        AppMethodBeat.i(60892);
        // Compares exact runtime classes, so a subclass of clazz does not match; the oldest match,
        // nearest the bottom, is returned.
        for (int i = 0, size = activityStack.size(); i < size; i++) {
            Activity activity = activityStack.get(i);
            if (activity.getClass().equals(clazz)) {
                AppMethodBeat.o(60892);
                return activity;
            }
        }
        AppMethodBeat.o(60892);
        return null;
    }

    /**
     * 结束指定Activity
     */
    public static void finishActivity(Activity activity) {
        AppMethodBeat.i(60880);
        // Null or already finishing activities are ignored; otherwise the entry is removed at
        // once, before its destroy callback, so lookups stop seeing it immediately.
        if (activity != null && !activity.isFinishing()) {
            activityStack.remove(activity);
            activity.finish();
        }
        AppMethodBeat.o(60880);
    }

    /**
     * 通过taskId删除所有的activity
     */
    public static void finishActivityByTaskId(int taskId) {
        AppMethodBeat.i(60890);
        // Removal from the stack is left to onActivityDestroyed.
        for (Activity activity : activityStack) {
            if (activity.getTaskId() == taskId) {
                activity.finish();
            }
        }
        AppMethodBeat.o(60890);
    }

    @NonNull
    public static Stack<Activity> getActivityStack() {
        // Returns the live stack itself, so callers see later lifecycle updates and any change
        // they make affects every lookup here.
        return activityStack;
    }

    /**
     * 获取当前活动状态的Activity，注意pause的状态的Activity不是活动状态
     */
    @Nullable
    public static Activity getCurrentActiveActivity() {
        AppMethodBeat.i(60895);
        if (activityActiveStack.isEmpty()) {
            AppMethodBeat.o(60895);
            return null;
        }
        Activity activity = activityActiveStack.lastElement();
        AppMethodBeat.o(60895);
        return activity;
    }

    /**
     * 获取当前显示的Activity，注意pause的状态的Activity也是显示状态
     */
    @Nullable
    public static Activity getCurrentActivity() {
        AppMethodBeat.i(60872);
        if (activityStack.isEmpty()) {
            AppMethodBeat.o(60872);
            return null;
        }
        Activity activity = activityStack.lastElement();
        AppMethodBeat.o(60872);
        return activity;
    }

    /**
     * 获得指定Activity的上一个
     */
    @Nullable
    public static Activity getPreviousActivity(Activity activity) {
        AppMethodBeat.i(60876);
        Activity oldActivity = null;
        try {
            // Normally answers the second-to-last entry; when that entry is the given activity, it
            // answers the one below it. Example: stack [A, B, C] with C gives B, and with B gives
            // A; stack [A, B] with A finds index 0 and, because the size is 2, gives B. Any
            // exception, such as a null argument reaching equals, is swallowed and the value found
            // so far is returned.
            if (activityStack.size() > 1) {
                oldActivity = activityStack.get(activityStack.size() - 2);

                if (activity.equals(oldActivity)) {
                    int index = activityStack.indexOf(activity);
                    if (index > 0) {
                        oldActivity = activityStack.get(index - 1);
                    } else if (activityStack.size() == 2) {
                        oldActivity = activityStack.lastElement();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        AppMethodBeat.o(60876);
        return oldActivity;
    }

    /**
     * 退回到某个Activity
     */
    public static void goBackToActivity(@NonNull Class<?> clazz) {
        AppMethodBeat.i(60878);
        // Pops and finishes from the top until an activity of exactly clazz is on top, and that
        // one stays. If none exists, the stack is emptied and every recorded activity is finished.
        while (!activityStack.isEmpty()) {
            if (!activityStack.peek().getClass().equals(clazz)) {
                Activity activity = activityStack.pop();
                if (activity != null) {
                    activity.finish();
                }
            } else {
                break;
            }
        }
        AppMethodBeat.o(60878);
    }

    /**
     * 结束指定类名的Activity
     */
    public static void finishActivity(Class<?> cls) {
        AppMethodBeat.i(60884);
        // Only the first match from the bottom is finished; the break also stops iterating right
        // after finishActivity removed an element.
        for (Activity activity : activityStack) {
            if (activity.getClass().equals(cls)) {
                finishActivity(activity);
                break;
            }
        }

        AppMethodBeat.o(60884);
    }

    private static class ActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
        @CallSuper
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            AppMethodBeat.i(61489);
            activityStack.add(activity);
            AppMethodBeat.o(61489);
        }

        @CallSuper
        @Override
        public void onActivityStarted(Activity activity) {
        }

        @CallSuper
        @Override
        public void onActivityResumed(Activity activity) {
            AppMethodBeat.i(61492);
            activityActiveStack.add(activity);
            AppMethodBeat.o(61492);
        }

        @CallSuper
        @Override
        public void onActivityPaused(Activity activity) {
            AppMethodBeat.i(61494);
            activityActiveStack.remove(activity);
            AppMethodBeat.o(61494);
        }

        @CallSuper
        @Override
        public void onActivityStopped(Activity activity) {
        }

        @CallSuper
        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @CallSuper
        @Override
        public void onActivityDestroyed(Activity activity) {
            AppMethodBeat.i(61497);
            // Also runs for activities already removed by finishActivity or goBackToActivity,
            // where remove finds nothing.
            activityStack.remove(activity);
            AppMethodBeat.o(61497);
        }
    }
}
