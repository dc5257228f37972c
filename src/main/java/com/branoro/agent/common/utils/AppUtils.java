package com.branoro.agent.common.utils;

import android.app.Application;

import java.lang.reflect.Method;

/**
 * 应用相关工具
 */
public class AppUtils {

    /**
     * The current Application, taken from ActivityThread when the agent was not handed one.
     */
    public static Application getApplicationByReflect() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method currentApplication = activityThread.getMethod("currentApplication");
            return (Application) currentApplication.invoke(null);
        } catch (Exception e) {
            throw new IllegalStateException("Apm: cannot find the application", e);
        }
    }
}
