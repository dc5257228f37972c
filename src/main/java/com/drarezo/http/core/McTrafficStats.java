/*
 * Keeps running totals of this app's mobile and Wi-Fi bytes in a private SharedPreferences file.
 * register attaches an instance to the Application. Each activity stop, except the first one after
 * an activity is created, triggers save. On an RxJava io thread, save reads this uid's counters
 * per interface from /proc/net/xt_qtaguid/stats and stores them as the latest readings. When a
 * stored reading is larger than the new one, the stored value is added into an offset. getAppBytes
 * returns reading plus offset for each kind, so the reported total does not fall when the counters
 * drop.
 */
package com.drarezo.http.core;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.TrafficStats;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.branoro.agent.trace.core.AppMethodBeat;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 统计本应用的移动网络与 wifi 流量
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public final class McTrafficStats implements Application.ActivityLifecycleCallbacks {

    private static final String PREF_NAME = "mc_traffic";
    private static final String PREF_KEY_MOBILE_BYTES = "mobile";
    private static final String PREF_KEY_WIFI_BYTES = "wifi";
    private static final String PREF_KEY_MOBILE_BYTES_OFFSET = "mobileOffset";
    private static final String PREF_KEY_WIFI_BYTES_OFFSET = "wifiOffset";
    // Set to true by onActivityCreated and cleared by the next onActivityStopped. It is one flag
    // for all activities, not one per activity.
    private AtomicBoolean flag = new AtomicBoolean();

    // Returns {mobile, wifi}. For example, mobile 500 with mobileOffset 2000 gives 2500, and keys
    // that were never saved count as 0.
    public static long[] getAppBytes(@NonNull Context context) {
        AppMethodBeat.i(19959);
        long[] appBytes = new long[2];
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        appBytes[0] = sp.getLong(PREF_KEY_MOBILE_BYTES, 0) + sp.getLong(PREF_KEY_MOBILE_BYTES_OFFSET, 0);
        appBytes[1] = sp.getLong(PREF_KEY_WIFI_BYTES, 0) + sp.getLong(PREF_KEY_WIFI_BYTES_OFFSET, 0);
        AppMethodBeat.o(19959);
        return appBytes;
    }

    private long getBytesWithUid(int uid) {
        AppMethodBeat.i(19960);
        // TrafficStats returns UNSUPPORTED (-1) when it has no data, so the sum can be -2. It is
        // clamped to 0.
        long bytes = TrafficStats.getUidRxBytes(uid) + TrafficStats.getUidTxBytes(uid);
        if (bytes <= 0) {
            bytes = 0;
        }
        AppMethodBeat.o(19960);
        return bytes;
    }

    //TrafficStats 按 uid 的流量统计方式
    private long getLocalBytes(Context context) {
        AppMethodBeat.i(19962);
        // The app's uid is the key that the per-uid counters are recorded under.
        int uid = context.getApplicationInfo().uid;
        long bytes = getBytesWithUid(uid);
        AppMethodBeat.o(19962);
        return bytes;
    }

    //从 /proc/net/xt_qtaguid/stats 统计本应用移动网络流量
    private long getLocalBytesWithNet(Context context) {
        AppMethodBeat.i(19963);
        int uid = context.getApplicationInfo().uid;
        long rx = 0;
        long tx = 0;
        // A missing file gives 0 but a failed read gives -1, which lets save tell "no counters"
        // apart from "could not read".
        File qtaguid = new File("/proc/net/xt_qtaguid/stats");
        if (!qtaguid.exists()) {
            AppMethodBeat.o(19963);
            return 0L;
        }
        List<String> list = readFile2List(qtaguid, "utf-8");
        if (list == null) {
            AppMethodBeat.o(19963);
            return -1L;
        }
        if (list != null) {
            for (String str : list) {
                // Fields are split on single spaces. The code uses index 1 as the interface, 3 as
                // the uid, 5 as received bytes and 7 as sent bytes. A line whose numeric fields
                // don't parse, such as a heading, throws NumberFormatException and is skipped.
                String[] words = str.split(" ");
                try {
                    if (uid == Integer.parseInt(words[3])) {
                        long r = Long.parseLong(words[5]);
                        long s = Long.parseLong(words[7]);
                        // Only interfaces whose names start with rmnet or ccmni count as mobile.
                        // Each matching row for this uid is added up.
                        if (words[1].startsWith("rmnet") || words[1].startsWith("ccmni")) {
                            rx += r;
                            tx += s;
                        }
                    }
                } catch (NumberFormatException ignore) {

                }
            }
        }
        long bytes = rx + tx;
        if (bytes <= 0) {
            bytes = 0;
        }
        AppMethodBeat.o(19963);
        return bytes;
    }

    //从 /proc/net/xt_qtaguid/stats 统计本应用 wifi 流量
    private long getLocalBytesWithWlan(Context context) {
        AppMethodBeat.i(19964);
        int uid = context.getApplicationInfo().uid;
        long rx = 0;
        long tx = 0;
        File qtaguid = new File("/proc/net/xt_qtaguid/stats");
        if (!qtaguid.exists()) {
            AppMethodBeat.o(19964);
            return 0L;
        }
        List<String> list = readFile2List(qtaguid, "utf-8");
        if (list == null) {
            AppMethodBeat.o(19964);
            return -1L;
        }
        if (list != null) {
            for (String str : list) {
                String[] words = str.split(" ");
                try {
                    if (uid == Integer.parseInt(words[3])) {
                        long r = Long.parseLong(words[5]);
                        long s = Long.parseLong(words[7]);
                        // Only interfaces whose names start with wlan count as Wi-Fi, so other
                        // interfaces are left out of both totals.
                        if (words[1].startsWith("wlan")) {
                            rx += r;
                            tx += s;
                        }
                    }
                } catch (NumberFormatException ignore) {

                }
            }
        }
        long bytes = rx + tx;
        if (bytes <= 0) {
            bytes = 0;
        }
        AppMethodBeat.o(19964);
        return bytes;
    }

    @SuppressWarnings("unused")
    private long getTotalBytes() {
        AppMethodBeat.i(19965);
        // Device-wide counters for all apps, clamped to 0 in the same way as the per-uid sum.
        long total = TrafficStats.getTotalRxBytes() + TrafficStats.getTotalTxBytes();
        if (total <= 0) {
            total = 0;
        }
        AppMethodBeat.o(19965);
        return total;
    }

    @SuppressWarnings("unused")
    private long getMobileBytes() {
        AppMethodBeat.i(19966);
        long bytes = TrafficStats.getMobileRxBytes() + TrafficStats.getMobileTxBytes();
        if (bytes <= 0) {
            bytes = 0;
        }
        AppMethodBeat.o(19966);
        return bytes;
    }

    // Returns every line of the file, or null when the file is null or an IOException occurs. A
    // blank or null encoding falls back to FileReader's platform default charset.
    private List<String> readFile2List(final File file, final String encoding) {
        AppMethodBeat.i(19967);
        if (file == null) {
            AppMethodBeat.o(19967);
            return null;
        }
        BufferedReader br = null;
        try {
            List<String> list = new ArrayList<>();
            if (encoding == null || encoding.trim().length() == 0) {
                br = new BufferedReader(new FileReader(file));
            } else {
                br = new BufferedReader(
                        new InputStreamReader(new FileInputStream(file), encoding)
                );
            }
            String line;
            int i = 1;
            while ((line = br.readLine()) != null) {
                // i starts at 1 and only grows, so every line is added.
                if (i >= 0) {
                    list.add(line);
                }
                ++i;
            }
            return list;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Runs in finally so the exit trace is recorded on both the success and the failure
            // path.
            AppMethodBeat.o(19967);
        }
        return null;
    }

    /**
     * 注册 Activity 生命周期回调以记录流量
     */
    public static void register(Application application) {
        AppMethodBeat.i(19958);
        // Each call registers a separate instance with its own flag, so registering twice saves
        // twice per stop.
        application.registerActivityLifecycleCallbacks(new McTrafficStats());
        AppMethodBeat.o(19958);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        AppMethodBeat.i(19970);
        flag.set(true);
        AppMethodBeat.o(19970);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        AppMethodBeat.i(19971);
        //onActivityCreated 之后的首次 onStop 不存储，之后的 onStop 才调用存储
        if (!flag.getAndSet(false)) {
            // The application context is passed so that the background task does not keep a
            // reference to the activity.
            save(activity.getApplicationContext());
        }
        AppMethodBeat.o(19971);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }

    void save(@NonNull final Context context) {
        AppMethodBeat.i(19969);
        // All reading and writing happens in the callable on the io scheduler. The empty error
        // consumer in subscribe keeps a failure from reaching RxJava's global error handler.
        Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                AppMethodBeat.i(19829);
                SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
                long localMobileBytes = sp.getLong(PREF_KEY_MOBILE_BYTES, 0);
                long localWifiByte = sp.getLong(PREF_KEY_WIFI_BYTES, 0);
                long mob = getLocalBytesWithNet(context);
                long ws = getLocalBytesWithWlan(context);
                // If either file read fails, the task returns false without writing, so the stored
                // readings and offsets stay as they were.
                if (mob < 0 || ws < 0) {
                    AppMethodBeat.o(19829);
                    return Boolean.FALSE;
                }
                long mos = sp.getLong(PREF_KEY_MOBILE_BYTES_OFFSET, 0);
                long wos = sp.getLong(PREF_KEY_WIFI_BYTES_OFFSET, 0);
                //如果本地存储的mob值大于当前已使用的mob值，则当前已使用的mob值存在为0的数据
                if (localMobileBytes > mob) {
                    // For example, stored mobile 800, offset 0 and a new reading of 100 store 100
                    // with offset 800, so getAppBytes reports 900.
                    mos = mos + localMobileBytes;
                }

                //如果本地存储的ws值大于当前已使用的ws（wifi）值，则当前已使用的ws（wifi）值存在为0的数据
                if (localWifiByte > ws) {
                    wos = wos + localWifiByte;
                }

                // All four keys go into one edit. apply writes them to disk asynchronously.
                sp.edit().putLong(PREF_KEY_MOBILE_BYTES, mob)
                        .putLong(PREF_KEY_WIFI_BYTES, ws)
                        .putLong(PREF_KEY_MOBILE_BYTES_OFFSET, mos)
                        .putLong(PREF_KEY_WIFI_BYTES_OFFSET, wos)
                        .apply();
                Boolean aBoolean = Boolean.TRUE;
                AppMethodBeat.o(19829);
                return aBoolean;
            }
        }).subscribeOn(Schedulers.io())
                .doOnError(new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Observes the error only for the trace, and the stream still ends with
                        // the error.
                        AppMethodBeat.i(19694);
                        AppMethodBeat.o(19694);
                    }
                }).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });
        AppMethodBeat.o(19969);
    }

    /**
     * test
     */
    void saveForTest(@NonNull Context context) {
        AppMethodBeat.i(19968);
        SharedPreferences sp = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        long localMobileBytes = sp.getLong(PREF_KEY_MOBILE_BYTES, 0);
        long localWifiByte = sp.getLong(PREF_KEY_WIFI_BYTES, 0);
        long mob = getLocalBytesWithNet(context);
        long ws = getLocalBytesWithWlan(context);
        if (mob < 0 || ws < 0) {
            AppMethodBeat.o(19968);
            return;
        }
        // Unlike save, the offsets start at 0 instead of the stored ones, so earlier offsets are
        // replaced rather than added to. With stored offset 500, stored mobile 800 and a reading
        // of 100, the offset becomes 800, not 1300. It also runs on the caller's thread.
        long mos = 0;
        long wos = 0;
        //如果本地存储的mob值大于当前已使用的mob值，则当前已使用的mob值存在为0的数据
        if (localMobileBytes > mob) {
            mos = localMobileBytes;
        }

        //如果本地存储的ws值大于当前已使用的ws（wifi）值，则当前已使用的ws（wifi）值存在为0的数据
        if (localWifiByte > ws) {
            wos = localWifiByte;
        }

        sp.edit().putLong(PREF_KEY_MOBILE_BYTES, mob)
                .putLong(PREF_KEY_WIFI_BYTES, ws)
                .putLong(PREF_KEY_MOBILE_BYTES_OFFSET, mos)
                .putLong(PREF_KEY_WIFI_BYTES_OFFSET, wos)
                .apply();
        AppMethodBeat.o(19968);
    }
}
