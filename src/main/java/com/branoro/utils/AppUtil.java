/*
 * Groups Android helpers that open system screens, check runtime permissions, classify the current
 * process and hand out shared background thread pools. The session, chat and app pools are created
 * lazily in synchronized getters and cached in static fields. The Scheduler methods wrap those
 * same executors for RxJava, so every Scheduler from one method runs on one pool. Only the chat
 * pool can be shut down and cleared, after which its getter builds a new one.
 */
package com.branoro.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;

import androidx.core.content.PermissionChecker;

import com.drarezo.im.api.utils.BasicThreadFactory;
import com.branoro.common.sdk.util.DeviceInfoUtil;
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.type.ProcessType;
import com.branoro.wrap.R;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class AppUtil {
    /**
     * Each field starts null and is set once by its synchronized getter; only chatThreadPool is
     * ever reset to null.
     */
    private static ExecutorService sessionThreadPool;
    private static ExecutorService chatThreadPool;
    private static ExecutorService cachedThreadPool;

    public static void startInstalledAppDetailsActivity(final Activity context) {
        Intent intent = new Intent();
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        // These flags keep the settings screen out of the back stack and the recents list, so it
        // does not linger once the user leaves it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        context.startActivity(intent);
    }

    /**
     * 打开拨号界面
     */
    public static void doCallAction(String phoneNumbers, Context context) {
        if (TextUtils.isEmpty(phoneNumbers)) {
            return;
        }
        Uri telUri = Uri.parse("tel:" + phoneNumbers);
        // ACTION_DIAL only opens the dialer with the number filled in, and the user still places
        // the call; null or empty numbers are ignored above.
        Intent intent = new Intent(Intent.ACTION_DIAL, telUri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static Scheduler sessionPool() {
        // Each call makes a new Scheduler, but all of them share the single session executor.
        return Schedulers.from(getSessionThreadPool());
    }

    public static Scheduler chatPool() {
        return Schedulers.from(getChatThreadPool());
    }

    public static Scheduler appPool() {
        return Schedulers.from(getAppThreadPool());
    }

    public static ScheduledExecutorService createScheduledThreadPoolExecutor(String namingPattern) {
        // Each call returns a new single-thread executor with daemon threads, which the caller
        // owns and must shut down.
        ThreadFactory factory = new BasicThreadFactory.Builder().namingPattern(namingPattern).daemon(true).build();

        return new ScheduledThreadPoolExecutor(1, factory);
    }

    public static synchronized ExecutorService getAppThreadPool() {
        if (cachedThreadPool == null) {
            // Three core threads stay alive. A SynchronousQueue holds no tasks, so each submit
            // either hands off to an idle thread or starts a new one with no upper bound, and
            // extra threads exit after 60 idle seconds.
            cachedThreadPool = new ThreadPoolExecutor(
                    3,
                    Integer.MAX_VALUE,
                    60L,
                    TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(),
                    new BasicThreadFactory.Builder().namingPattern("App-Thread-pool-%d").daemon(true).build());
        }
        return cachedThreadPool;
    }

    private static synchronized ExecutorService getSessionThreadPool() {
        if (sessionThreadPool == null) {
            sessionThreadPool = new ThreadPoolExecutor(
                    3,
                    Integer.MAX_VALUE,
                    60L,
                    TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(),
                    new BasicThreadFactory.Builder().namingPattern("Session-Thread-pool-%d").daemon(true).build());
        }
        return sessionThreadPool;
    }

    private static synchronized ExecutorService getChatThreadPool() {
        if (chatThreadPool == null) {
            chatThreadPool = new ThreadPoolExecutor(
                    3,
                    Integer.MAX_VALUE,
                    60L,
                    TimeUnit.SECONDS,
                    new SynchronousQueue<Runnable>(),
                    new BasicThreadFactory.Builder().namingPattern("Chat-Thread-pool-%d").daemon(true).build());
        }
        return chatThreadPool;
    }

    public static void closeChatThreadPool() {
        if (chatThreadPool != null) {
            // shutdown lets running tasks finish but rejects new ones; Schedulers already taken
            // from chatPool keep this old executor, so take a fresh one after closing.
            chatThreadPool.shutdown();
            chatThreadPool = null;
        }
    }

    public static boolean hasPermission(Context context) {
        return hasStoragePermission(context) && hasReadPhonePermission(context) && hasLocationPermission(context);
    }

    /**
     * 是否拥有外部存储权限
     */
    public static boolean hasStoragePermission(Context context) {
        return PermissionChecker.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 是否拥有读取电话状态权限
     */
    public static boolean hasReadPhonePermission(Context context) {
        // The device ID must be non-empty, so this returns false without one even when
        // READ_PHONE_STATE is granted.
        String deviceId = DeviceInfoUtil.getDeviceId(context);
        return !TextUtils.isEmpty(deviceId) && PermissionChecker.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) ==
                PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 是否拥有定位权限
     */
    public static boolean hasLocationPermission(Context context) {
        // Both coarse and fine location must be granted.
        return PermissionChecker.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED
                && PermissionChecker.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) ==
                PackageManager.PERMISSION_GRANTED;
    }

    public static boolean hasCameraPermission(Context context) {
        return PermissionChecker.checkSelfPermission(context, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED;
    }

    public static String getPermissionsAskMsg() {
        Context context = CommonApplication.getAppContext();
        String hasString = context.getString(R.string.mc_permissions_success);
        String notHasString = context.getString(R.string.mc_permissions_failed);
        String externalStoragePermission = hasStoragePermission(context) ? hasString : notHasString;
        String readPhonePermission = (hasReadPhonePermission(context) ? hasString : notHasString);
        String locationPermission = hasLocationPermission(context) ? hasString : notHasString;
        // The app name is looked up by the resource name "connect" at runtime; if no such string
        // exists, the identifier is 0 and getString throws.
        String appName = context.getString(CommonApplication.getAppContext().getResources().getIdentifier("connect", "string", context.getPackageName()));

        // The format string receives the app name, then storage, phone and location status, in
        // that order; camera is not reported.
        return context.getString(R.string.mc_permissions_ask, appName,externalStoragePermission, readPhonePermission, locationPermission);
    }

    public static ProcessType getProcess(Context context) {
        String processName = com.drarezo.util.ProcessUtils.getProcessName(context);
        return getProcess(processName, context.getPackageName());
    }

    public static String getProcessName() {
        try {
            // cmdline holds the NUL-terminated process name, and trim removes the trailing NULs
            // because it drops characters up to U+0020.
            BufferedReader cmdlineReader = new BufferedReader(new FileReader(new File("/proc/" + android.os.Process.myPid() + "/cmdline")));
            String processName = cmdlineReader.readLine().trim();
            cmdlineReader.close();
            return processName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached on any failure, such as a missing file or an empty read, so callers must handle
        // null.
        return null;
    }

    public static ProcessType getProcess(String processName, String packageName) {
        // Example with package "a.b": "a.b" gives MAIN, "a.b:tools" gives TOOLS, and null, empty
        // or any other name gives OTHER.
        ProcessType mProcessType = ProcessType.OTHER;
        if (!TextUtils.isEmpty(processName)) {
            if (TextUtils.equals(processName, packageName)) {
                mProcessType = ProcessType.MAIN;
            } else if (TextUtils.equals(processName, packageName + ":tools")) {
                mProcessType = ProcessType.TOOLS;
            }
        }
        mProcessType.setProcessName(processName);
        return mProcessType;
    }
}
