/*
 * Switches an Activity between translucent and opaque window modes by reflectively calling hidden
 * Activity methods, and reports the translucent conversion to a PageTranslucentListener.
 * convertActivityToTranslucent picks a variant by API level. Each variant finds Activity's nested
 * TranslucentConversionListener interface, wraps the caller's listener in a dynamic proxy backed
 * by MyInvocationHandler, and passes that proxy to convertToTranslucent. The class holds no state
 * and cannot be instantiated.
 */
package com.drarezo.base.swipebackhelper;

import android.app.Activity;
import android.app.ActivityOptions;
import android.os.Build;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

class Utils {
    private Utils() {
    }

    /**
     * Returns true only when the hidden convertFromTranslucent method was found and invoked
     * without throwing; any failure, including that method being absent on the running platform,
     * yields false instead of propagating.
     */
    public static boolean convertActivityFromTranslucent(Activity activity) {
        AppMethodBeat.i(63191);
        try {
            Method method = Activity.class.getDeclaredMethod("convertFromTranslucent");
            method.setAccessible(true);
            method.invoke(activity);
        } catch (Throwable t) {
            // The early return repeats the closing AppMethodBeat call, so the failure path is
            // paired the same way as the success path.
            AppMethodBeat.o(63191);
            return false;
        }
        AppMethodBeat.o(63191);
        return true;
    }

    public static void convertActivityToTranslucent(Activity activity, PageTranslucentListener listener) {
        AppMethodBeat.i(63192);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            convertActivityToTranslucentAfterL(activity, listener);
        } else {
            convertActivityToTranslucentBeforeL(activity, listener);
        }
        AppMethodBeat.o(63192);
    }

    private static void convertActivityToTranslucentAfterL(Activity activity, PageTranslucentListener listener) {
        AppMethodBeat.i(63194);
        // Calls the hidden Activity#convertToTranslucent(TranslucentConversionListener, ActivityOptions) via reflection
        try {
            // The activity's current options are fetched first because the two-argument
            // convertToTranslucent takes them as its second argument.
            Method getActivityOptions = Activity.class.getDeclaredMethod("getActivityOptions");
            getActivityOptions.setAccessible(true);
            Object options = getActivityOptions.invoke(activity);

            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            // Scans the nested classes for a simple name containing TranslucentConversionListener;
            // if several match, the last one wins, and if none match the null class makes the
            // steps below fail, ending in the empty catch without notifying the listener.
            for (Class clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            // The listener is held weakly, so the proxy handed to the framework does not keep it
            // reachable; if it is collected before the callback arrives, the notification is
            // dropped.
            MyInvocationHandler handler = new MyInvocationHandler(new WeakReference<>(listener));
            Object newProxyInstance = Proxy.newProxyInstance(Activity.class.getClassLoader(),
                    new Class[]{translucentConversionListenerClazz}, handler);

            Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent", translucentConversionListenerClazz,
                    ActivityOptions.class);
            convertToTranslucent.setAccessible(true);
            convertToTranslucent.invoke(activity, newProxyInstance, options);
        } catch (Throwable t) {
        }
        AppMethodBeat.o(63194);
    }

    public static void convertActivityToTranslucentBeforeL(Activity activity, PageTranslucentListener listener) {
        AppMethodBeat.i(63193);
        try {
            Class<?>[] classes = Activity.class.getDeclaredClasses();
            Class<?> translucentConversionListenerClazz = null;
            for (Class clazz : classes) {
                if (clazz.getSimpleName().contains("TranslucentConversionListener")) {
                    translucentConversionListenerClazz = clazz;
                }
            }
            MyInvocationHandler handler = new MyInvocationHandler(new WeakReference<>(listener));
            Object newProxyInstance = Proxy.newProxyInstance(Activity.class.getClassLoader(),
                    new Class[]{translucentConversionListenerClazz}, handler);
            Method convertToTranslucent = Activity.class.getDeclaredMethod("convertToTranslucent",
                    translucentConversionListenerClazz);
            convertToTranslucent.setAccessible(true);
            convertToTranslucent.invoke(activity, newProxyInstance);
        } catch (Throwable t) {
        }
        AppMethodBeat.o(63193);
    }

    static class MyInvocationHandler implements InvocationHandler {
        private static final String TAG = "MyInvocationHandler";
        private WeakReference<PageTranslucentListener> listener;

        public MyInvocationHandler(WeakReference<PageTranslucentListener> listener) {
            this.listener = listener;
        }

        @Override
        public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
            AppMethodBeat.i(61660);
            try {
                // Every call on the proxy lands here whatever the method. Only the first argument
                // is read: Boolean true notifies the listener and false does nothing; no arguments
                // or a non-Boolean first argument throws inside the try, is printed, and null is
                // returned as for every call.
                if ((Boolean) args[0]) {
                    if (this.listener.get() != null) {
                        this.listener.get().onPageTranslucent();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            AppMethodBeat.o(61660);
            return null;
        }
    }


    public interface PageTranslucentListener {
        void onPageTranslucent();
    }
}
