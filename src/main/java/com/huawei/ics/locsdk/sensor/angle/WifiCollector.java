/*
 * Collects Wi-Fi scan results and turns each new set into averaged signal levels per BSSID,
 * delivered as MacBean lists to a ScanCallback2. start() picks one of two paths by platform level:
 * from Android P on, a broadcast receiver handles new results while PieScanTask asks for a scan
 * only after 25 s without one; below P, OtoScanTask polls getScanResults every second. Both paths
 * drop the first read and skip a set that WifiScanComparer reports as equal to the last stored
 * set. StationaryDetector.isStationary() then picks the dynamic or static averaging, and both
 * share resultQueue, which is reset whenever the choice changes.
 */
package com.huawei.ics.locsdk.sensor.angle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import com.huawei.ics.locsdk.AppMsgHandlerLoc;
import com.huawei.ics.locsdk.beans.MacBean;
import com.huawei.ics.locsdk.sensor.util.WifiScanComparer;
import com.huawei.ics.locsdk.util.WriteLogUtil;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 获取wifi相关的设置和控制wifi的开关，包换wifi的采集停止和开始
 */
public class WifiCollector {
    private static final String TAG = WifiCollector.class.getSimpleName();

    private WifiManager wifiManager;
    private Context context;
    private Timer scanTimer;
    /**
     * Set on the polling path after more than three repeated sets in a row; while true,
     * OtoScanTask skips its ticks until stopTicks lets polling resume.
     */
    private boolean scanStopped;
    private long lastPieScanTime = 0;
    private boolean receiverRegistered;
    /**
     * Holds recent scan sets for averaging; start() and each strategy switch replace it with an
     * empty LinkedList, so history never mixes the two strategies.
     */
    private Queue<List<ScanResult>> resultQueue = new ConcurrentLinkedQueue<>();

    private final ScanCallback2 callback;
    private boolean running = false;
    /**
     * True after a dynamic dispatch and at first, false after a static one, so a mismatch with the
     * current choice shows that the strategy just changed.
     */
    private boolean strategyReset = true; // 策略切换标志
    private int stopTicks;
    /**
     * Summed level per BSSID of the last set that differed, used only by the polling path as the
     * reference for the next repeat check.
     */
    private HashMap<String, Integer> dynamicBssidLevels = new HashMap<>();
    private int sameScanCount = 0;
    private int falseScanCount = 0;
    private boolean firstScan;
    private boolean fresh = true;
    private boolean resultsUpdated = false;
    private long lastWifiTime = 0;
    /**
     * Same role as dynamicBssidLevels, but for the receiver path, so each path keeps its own
     * reference set.
     */
    private HashMap<String, Integer> staticBssidLevels = new HashMap<>();

    /**
     * wifi 动态静态策略采集回调方法，
     */
    public interface ScanCallback2 {

        /**
         * Receives one list per processed scan set, called on the thread that processed it (the
         * timer thread or the receiver's thread).
         */
        void onResult(List<MacBean> macBeans);
    }

    /**
     * wifiManager stays null when the system service is not a WifiManager; isWifiEnabled,
     * enableWifi and startScan check for this, while start() and the scan tasks do not.
     */
    public WifiCollector(Context context, ScanCallback2 callback) {
        AppMethodBeat.i(21266);
        Object s = context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (s instanceof WifiManager) {
            wifiManager = (WifiManager) s;
        }
        this.context = context;
        this.callback = callback;
        AppMethodBeat.o(21266);
    }

    /**
     * Polling task used below Android P, run every second by schedule().
     */
    private class OtoScanTask extends TimerTask {

        @Override
        public void run() {
            AppMethodBeat.i(22174);
            // stop() clears running, so the task cancels itself on its next tick as well as
            // through the timer.
            if (!running) {
                cancel();
                AppMethodBeat.o(22174);
                return;
            }
            if (scanStopped) {
                stopTicks++;
                // The expression equals stopTicks, so polling resumes on the second skipped tick:
                // tick one gives 1, not above 1; tick two gives 2, which resets the counters and
                // clears scanStopped.
                if ((stopTicks * 1000) / 1000 > 1) {
                    stopTicks = 0;
                    scanStopped = false;
                    sameScanCount = 0;
                }
                AppMethodBeat.o(22174);
                return;
            }
            processScanResults();

            AppMethodBeat.o(22174);
        }
    }

    /**
     * Android P and later: runs every second but only starts a scan when neither results nor an
     * active scan have happened in the last 25 s.
     */
    private class PieScanTask extends TimerTask {

        @Override
        public void run() {
            AppMethodBeat.i(22547);
            WriteLogUtil.saveScanToFile("startTime=  " + lastPieScanTime + "  timeWifi = " + lastWifiTime + " ; " + (
                    System.currentTimeMillis() - lastPieScanTime) + " , " + (System.currentTimeMillis() - lastWifiTime));
            // Both timestamps must be older than 25000 ms; a result broadcast updates
            // lastWifiTime, so normal traffic from the system delays the next active scan.
            if (System.currentTimeMillis() - lastWifiTime > 25000 && System.currentTimeMillis() - lastPieScanTime > 25000) {
                lastPieScanTime = System.currentTimeMillis();
                wifiManager.startScan();
                WriteLogUtil.saveScanToFile("LocWifiScan||startPie " + System.currentTimeMillis());
            }
            AppMethodBeat.o(22547);
        }
    }

    /**
     * Polling path: reads the current results, skips the first read and repeated sets, rebuilds
     * the reference map, then dispatches a copy of the list.
     */
    private void processScanResults() {
        AppMethodBeat.i(21312);
        List<ScanResult> rst = wifiManager.getScanResults();
        WriteLogUtil.saveScanToFile("LocWifiScan||getResult:  rstSize: " + rst.size() + "");
        /*
         * 第一次扫描不采集
         */
        if (firstScan) {
            WriteLogUtil.saveScanToFile("getWIFIScan rstSize " + rst.size());
            firstScan = false;
            AppMethodBeat.o(21312);
            return;
        }
        // A repeated set is not dispatched; it only counts toward pausing and triggers a new scan
        // request.
        if (WifiScanComparer.isSameScanSet(dynamicBssidLevels, rst)) {
            sameScanCount++;
            WriteLogUtil.saveScanToFile("LocWifiScan||sameScanResult: " + sameScanCount + " timpSize" + dynamicBssidLevels.size() + " rstSize: " + rst.size() + "");
            // The value equals sameScanCount, so polling pauses on the fourth repeated set in a
            // row.
            double stopScanTime = Double.valueOf(sameScanCount * 1000) / 1000;
            if (stopScanTime > 3) {
                scanStopped = true;
                WriteLogUtil.saveScanToFile("LocWifiScan||stopscan: " + sameScanCount + "");
            }
            // falseScanCount++ logs the count before it is incremented, so the first failed
            // request logs 0.
            if (!wifiManager.startScan()) {
                WriteLogUtil.saveScanToFile("LocWifiScan||falseSacn: " + falseScanCount++ + "");
            }
            AppMethodBeat.o(21312);
            return;
        }
        // A new set ends the repeat run; the map then holds each BSSID's summed level, so a BSSID
        // seen twice at -60 and -70 stores -130.
        sameScanCount = 0;
        dynamicBssidLevels.clear();
        if (rst.size() > 0) {
            for (ScanResult s : rst) {
                if (dynamicBssidLevels.containsKey(s.BSSID)) {
                    Integer intnum = dynamicBssidLevels.get(s.BSSID);
                    intnum = intnum + s.level;
                    dynamicBssidLevels.put(s.BSSID, intnum);
                } else {
                    dynamicBssidLevels.put(s.BSSID, s.level);
                }
            }
        }

        WriteLogUtil.saveScanToFile("LocWifiScan||getScanResultNORepeat: " + rst.size() + "   " + context.getPackageName());
        List<ScanResult> results = new ArrayList<>();
        results.addAll(rst);
        // The stationary result picks the dynamic strategy; the queue is replaced only when the
        // previous dispatch used the other strategy.
        if (StationaryDetector.isStationary()) {
            if (!strategyReset) {
                // 策略切换
                resultQueue = new LinkedList<List<ScanResult>>();
            }
            dispatchDynamicStrategy(results);
            strategyReset = true;
        } else {
            if (strategyReset) {
                // 策略切换
                resultQueue = new LinkedList<List<ScanResult>>();
            }
            dispatchStaticStrategy(results);
            strategyReset = false;
        }
        AppMethodBeat.o(21312);
    }

    /**
     * Receiver path: unlike processScanResults it checks for null, and it stops before dispatch
     * when the new set is empty, though the empty set still becomes the reference.
     */
    private void processReceiverResults() {
        AppMethodBeat.i(21317);
        List<ScanResult> results = new ArrayList<>();
        List<ScanResult> rst = wifiManager.getScanResults();
        if (rst == null) {
            WriteLogUtil.saveScanToFile("xxxx rst is null ");
            AppMethodBeat.o(21317);
            return;
        }
        /*
         * 第一次扫描不采集
         */
        if (firstScan) {
            WriteLogUtil.saveScanToFile("isFirst rstSize " + rst.size());
            firstScan = false;
            AppMethodBeat.o(21317);
            return;
        }
        if (WifiScanComparer.isSameScanSet(staticBssidLevels, rst)) {
            WriteLogUtil.saveScanToFile("LocWifiScanPIe||SAMEwIFIrESULT: " + System.currentTimeMillis() + "   " + rst.size());
            AppMethodBeat.o(21317);
            return;
        }
        // staticBssidLevels is rebuilt from this set, so the next comparison uses the last set
        // that differed.
        staticBssidLevels.clear();
        for (ScanResult s : rst) {
            if (staticBssidLevels.containsKey(s.BSSID)) {
                Integer intnum = staticBssidLevels.get(s.BSSID);
                intnum = intnum + s.level;
                staticBssidLevels.put(s.BSSID, intnum);
            } else {
                staticBssidLevels.put(s.BSSID, s.level);
            }
        }
        WriteLogUtil.saveScanToFile("LocWifiScanPIe||getScanResultNORepeat: " + System.currentTimeMillis() + "   " + rst.size() + context.getPackageName());
        // Emptiness is checked only after staticBssidLevels is rebuilt, so a later empty set
        // counts as a repeat of this one.
        if (rst.size() == 0) {
            AppMethodBeat.o(21317);
            return;
        }
        results.addAll(rst);
        if (StationaryDetector.isStationary()) {
            if (!strategyReset) {
                // 策略切换
                resultQueue = new LinkedList<List<ScanResult>>();
            }
            dispatchDynamicStrategy(results);
            strategyReset = true;
        } else {
            if (strategyReset) {
                // 策略切换
                resultQueue = new LinkedList<List<ScanResult>>();
            }
            dispatchStaticStrategy(results);
            strategyReset = false;
        }
        AppMethodBeat.o(21317);
    }

    /**
     * Tries to turn Wi-Fi on first; when that fails the scan is not requested and only a log line
     * is written.
     */
    public void startScan() {
        AppMethodBeat.i(21283);
        if (!isWifiEnabled()) {
            if (!enableWifi()) {
                WriteLogUtil.saveLogToFile("wifiCollectProvider wifi is closede");
                AppMethodBeat.o(21283);
                return;
            }
        }
        if (wifiManager != null) {
            wifiManager.startScan();
        }
        AppMethodBeat.o(21283);
    }

    public boolean isWifiEnabled() {
        AppMethodBeat.i(21303);
        boolean enabled = wifiManager != null && wifiManager.isWifiEnabled();
        AppMethodBeat.o(21303);
        return enabled;
    }

    /**
     * Order matters little here except that running is cleared first, so a tick or broadcast
     * arriving mid-stop returns early; the receiver is unregistered only if start() registered it.
     */
    public void stop() {
        AppMethodBeat.i(21305);
        running = false;
        StationaryDetector.stop();
        if (scanTimer != null) {
            scanTimer.cancel();
            scanTimer.purge();
            scanTimer = null;
        }
        // receiverRegistered is cleared before unregistering, so a second stop() call does not
        // unregister again.
        if (scanReceiver != null && receiverRegistered) {
            receiverRegistered = false;
            context.unregisterReceiver(scanReceiver);
        }
        AppMethodBeat.o(21305);
    }

    public boolean enableWifi() {
        AppMethodBeat.i(21320);
        boolean enabled = wifiManager != null && wifiManager.setWifiEnabled(true);
        AppMethodBeat.o(21320);
        return enabled;
    }

    /**
     * The flag is set only from a Boolean EXTRA_RESULTS_UPDATED; when the extra is absent it keeps
     * its last value, which sendScanMessage clears after each processed set.
     */
    private final BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context c, Intent intent) {
            AppMethodBeat.i(20863);
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                AppMethodBeat.o(20863);
                return;
            }
            if (WifiManager.SCAN_RESULTS_AVAILABLE_ACTION.equals(action)) {
                Bundle b = intent.getExtras();
                if (b != null && intent.hasExtra(WifiManager.EXTRA_RESULTS_UPDATED)) {
                    Object o = b.get(WifiManager.EXTRA_RESULTS_UPDATED);
                    if (o instanceof Boolean) {
                        resultsUpdated = (boolean) o;
                    }
                }
                WriteLogUtil.saveScanToFile("LocWifiScanPIe||EXTRA_RESULTS_UPDATED: " + resultsUpdated);
                sendScanMessage();
            }
            AppMethodBeat.o(20863);
        }
    };

    /**
     * 发送wifi扫描事件消息并处理扫描结果
     */
    public void sendScanMessage() {
        // Does nothing when not running or when the last broadcast did not report updated results,
        // so stale broadcasts are not processed.
        AppMethodBeat.i(21280);
        if (!running) {
            AppMethodBeat.o(21280);
            return;
        }
        // Message 10009 carries the milliseconds since the previous results and a label telling
        // whether they arrived within 2 s of an active scan from PieScanTask.
        if (resultsUpdated) {
            resultsUpdated = false;
            Message m = new Message();
            m.what = 10009;
            Bundle b = new Bundle();
            b.putLong("startWifi", System.currentTimeMillis() - lastWifiTime);
            if ((System.currentTimeMillis() - lastPieScanTime) < 2 * 1000) {
                b.putString("result", "来自主动扫描");
            } else {
                b.putString("result", "来自系统消息");
            }
            m.setData(b);
            AppMsgHandlerLoc.sendMsg(m);

            // lastWifiTime is updated before processing, so PieScanTask counts its 25 s gap from
            // this moment.
            lastWifiTime = System.currentTimeMillis();
            processReceiverResults();
        }
        AppMethodBeat.o(21280);
    }

    /**
     * 开始wifi 采集
     */
    public void start() {
        // Resets both reference maps and the queue, and sets firstScan so the first read after
        // starting is ignored.
        AppMethodBeat.i(21272);
        fresh = true;
        firstScan = true;
        this.running = true;
        dynamicBssidLevels = new HashMap<>(10);
        staticBssidLevels = new HashMap<>(10);
        resultQueue = new LinkedList<>();
        // From Android P the receiver is registered before the first scan request, so that scan's
        // broadcast is not missed; lastPieScanTime is set so PieScanTask waits 25 s before its own
        // request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {

            IntentFilter filter = new IntentFilter();
            filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
            context.registerReceiver(scanReceiver, filter);
            receiverRegistered = true;
            lastPieScanTime = System.currentTimeMillis();
            wifiManager.startScan();
            schedule(new PieScanTask(), 1000L, "[WIFI-COLLECTOR-PIE]");
            // This immediate read hits the firstScan check and is dropped unless the results are
            // null.
            processReceiverResults();
        } else {
            schedule(new OtoScanTask(), 1000L, "[WIFI-COLLECTOR-OTO]");

        }

        AppMethodBeat.o(21272);
    }

    /**
     * The timer is created once and reused; tasks run from time 0 and then every intervalMs, and
     * stop() discards the timer.
     */
    private void schedule(TimerTask task, long intervalMs, String name) {
        AppMethodBeat.i(21276);
        if (scanTimer == null) {
            scanTimer = new Timer(name);
        }
        scanTimer.schedule(task, 0, intervalMs);
        AppMethodBeat.o(21276);
    }

    /**
     * 派发动态策略采集的wifi信息
     */

    private void dispatchDynamicStrategy(List<ScanResult> rst) {
        // Averages each BSSID's level over the queued sets and always sends the whole list, with
        // no level range filter.
        AppMethodBeat.i(21300);
        fresh = false;
        resultQueue.add(rst);
        // Removing when the size reaches 2 leaves only the newest set, so the average is over
        // duplicates within one scan: -60 and -71 give -131/2 = -65 by integer truncation.
        int queueSize = 2;
        if (resultQueue.size() == queueSize) {
            resultQueue.remove();
        }
        HashMap<String, Integer> map = new HashMap<String, Integer>(10);
        HashMap<String, Integer> cmap = new HashMap<String, Integer>(10);

        for (List<ScanResult> set : resultQueue) {
            for (ScanResult s : set) {
                String m = s.BSSID.replaceAll(":", "");
                int i = s.level;

                if (map.containsKey(m)) {
                    i = map.get(m) + i;
                    map.put(m, i);
                    int j = cmap.get(m) + 1;
                    cmap.put(m, j);
                } else {
                    map.put(m, i);
                    cmap.put(m, 1);
                }
            }
        }

        // Keys are BSSIDs with the colons removed; each MacBean gets that key and the average
        // level as a string.
        List<MacBean> list = new ArrayList<>();
        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            String k = entry.getKey();
            int i = entry.getValue();
            int j = cmap.get(k);

            list.add(new MacBean(k, i / j + ""));
        }
        WriteLogUtil.saveLogToFile("SEND WIFI LIST: dynamicStrategy size: " + list.size());
        callback.onResult(list);

        AppMethodBeat.o(21300);
    }

    /**
     * 派发静态策略采集的wifi信息，并且使用计算权重方法
     */

    private void dispatchStaticStrategy(List<ScanResult> rst) {
        // Weighted average over up to 199 queued sets, oldest first, with later sightings of a
        // BSSID weighted more, then filtered by level.
        AppMethodBeat.i(21294);
        resultQueue.add(rst);
        // The head is removed when the size reaches 200, so at most 199 sets stay in the queue.
        int queueSize = 200;
        if (resultQueue.size() == queueSize) {
            resultQueue.remove();
        }
        List<MacBean> list = new ArrayList<>();
        HashMap<String, Integer> map = new HashMap<String, Integer>(10);
        HashMap<String, Integer> cmap = new HashMap<String, Integer>(10);

        for (List<ScanResult> set : resultQueue) {
            for (ScanResult s : set) {
                String m = s.BSSID.replaceAll(":", "");
                int i = s.level;
                // The n-th sighting of a BSSID is multiplied by n: levels -50, -60, -70 in three
                // sets give -50 + 2*(-60) + 3*(-70) = -380.
                if (map.containsKey(m)) {
                    int j = cmap.get(m) + 1;
                    cmap.put(m, j);
                    i = cmap.get(m) * i;
                    i = map.get(m) + i;
                    map.put(m, i);

                } else {
                    map.put(m, i);
                    cmap.put(m, 1);

                }
            }
        }

        for (Map.Entry<String, Integer> entry : map.entrySet()) {
            String k = entry.getKey();
            int i = entry.getValue();
            int j = cmap.get(k);
            int sum = 0;
            // The divisor is 1 + 2 + … + j, the total weight; for the example above it is 6, and
            // -380/6 truncates to -63.
            for (int c = 1; c <= j; c++) {
                sum = sum + c;
            }
            if (sum == 0){
                sum = 1;
            }
            i = i / sum;
            // Only averages strictly between -90 and -20 are sent, so -90 and -20 themselves are
            // dropped.
            if (i > -90 && i < -20) {
                list.add(new MacBean(k, String.valueOf(i)));
            }

        }
        WriteLogUtil.saveLogToFile("SEND WIFI LIST: staticStrategy size: " + list.size());
        callback.onResult(list);

        AppMethodBeat.o(21294);

    }
}
