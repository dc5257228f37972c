/*
 * Runs Bluetooth LE scanning as a started service and hands each scan result to BeaconScanner.
 * onStartCommand calls onOpen, which starts the scan with the filters and settings from
 * DXLocationConfig and registers two receivers on the application context. onClose stops the scan
 * with the same callback and unregisters both receivers; it runs from stopService and onDestroy.
 * The Bluetooth-state receiver reopens scanning when the adapter turns on, and the screen receiver
 * restarts it after long gaps between screen events. When the config asks for a notification,
 * onCreate puts the service in the foreground, and task removal or memory trimming start the
 * service again.
 */
package com.velsanix.navigation.location.services.sensors.beacon;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import com.velsanix.location.api.DXLocationConfig;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Objects;

public class BeaconScanService extends Service {

    /**
     * The one callback passed to both startScan and stopScan; stopScan only stops a scan started
     * with this same object, so it must not be replaced while a scan runs. It is created in
     * onCreate.
     */
    SampleScanCallback mScanCallback;
    /**
     * Wall-clock time in milliseconds of the last screen on/off event; it starts at 0, so the
     * first event always counts as a long gap.
     */
    long lastScreentActionTime;
    /**
     * Screen on and screen off both go through awakeSysyem; user-present is received but does
     * nothing.
     */
    private BroadcastReceiver mScreenReceive = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppMethodBeat.i(27766);
            String action = intent.getAction();
            if (action.equals(Intent.ACTION_SCREEN_ON)) {
                awakeSysyem();
            } else if (action.equals(Intent.ACTION_SCREEN_OFF)) {
                awakeSysyem();
            } else if (action.equals(Intent.ACTION_USER_PRESENT)) {
            }
            AppMethodBeat.o(27766);
        }
    };

    /**
     * 蓝牙状态广播，蓝牙开启时自动重新启动蓝牙扫描
     */
    private BroadcastReceiver mStatusReceive = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppMethodBeat.i(27820);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                // requireNonNull throws if the broadcast carries no action.
                switch (Objects.requireNonNull(intent.getAction())) {
                    case BluetoothAdapter.ACTION_STATE_CHANGED:
                        // A missing EXTRA_STATE falls back to 0, which is not STATE_ON, so such a
                        // broadcast does nothing.
                        int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                        if (state == BluetoothAdapter.STATE_ON) {
                            onOpen();
                        }
                        break;
                }
            }
            AppMethodBeat.o(27820);
        }
    };

    public BeaconScanService() {
        AppMethodBeat.i(27907);
        AppMethodBeat.o(27907);
    }

    /**
     * Closes and reopens scanning when at least 900 seconds (15 minutes) have passed since the
     * previous screen event. Example: events 20 minutes apart give diff 1200, so the scan
     * restarts; events 5 minutes apart give 300, and only the timestamp moves. Integer division
     * drops the milliseconds, so a gap of 899.9 seconds counts as 899.
     */
    final void awakeSysyem() {
        AppMethodBeat.i(27916);
        long current = System.currentTimeMillis();
        long diff = (current - lastScreentActionTime) / 1000;
        if (diff >= 15 * 60) {
            onClose();
            onOpen();
        }
        // The timestamp moves on every event, so screen events that keep arriving less than 15
        // minutes apart never trigger a restart.
        lastScreentActionTime = current;
        AppMethodBeat.o(27916);
    }

    @Override
    public void onCreate() {
        AppMethodBeat.i(27908);
        super.onCreate();
        // When notifications are off this returns without calling startForeground.
        Notification("定位服务已启动");
        // The system runs onCreate before onStartCommand, so onOpen and onClose find this callback
        // already set.
        mScanCallback = new SampleScanCallback();
        AppMethodBeat.o(27908);
    }

    /**
     * 当app杀死时，调度为重启任务
     */
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        AppMethodBeat.i(27910);
        super.onTaskRemoved(rootIntent);
        Intent intent = new Intent(this, BeaconScanService.class);
        // Restarts the service after the task is swiped away, and onStartCommand then runs onOpen
        // again, if its notification is shown. startForegroundService exists from API 26 only.
        if (DXLocationConfig.getInstance().mShowNotification) {
            startForegroundService(intent);
        }
        AppMethodBeat.o(27910);
    }

    /**
     * 当内存不足时调度为重启任务
     */
    @Override
    public void onTrimMemory(int level) {
        AppMethodBeat.i(27911);
        super.onTrimMemory(level);
        Intent intent = new Intent(this, BeaconScanService.class);
        // This runs for every trim level while the notification is shown, and each call goes
        // through onStartCommand to onOpen.
        if (DXLocationConfig.getInstance().mShowNotification) {
            startForegroundService(intent);
        }
        AppMethodBeat.o(27911);
    }

    @Override
    public boolean stopService(Intent name) {
        AppMethodBeat.i(27912);
        // Scanning and receivers are released before the stop request goes to the framework.
        onClose();
        boolean stopService = super.stopService(name);
        AppMethodBeat.o(27912);
        return stopService;
    }

    public void onClose() {
        AppMethodBeat.i(27919);
        // Any exception is printed and skips the rest of this block; for example, if
        // mScreenReceive is not registered its unregister call throws and mStatusReceive stays
        // registered.
        try {
            BluetoothManager bluetoothManager = (BluetoothManager) this.getSystemService(Context.BLUETOOTH_SERVICE);
            BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
            BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
            // From Android 12 (API S) stopping needs BLUETOOTH_SCAN; without it the scan is left
            // running and only the receivers are released.
            if (scanner != null && (Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED)) {
                scanner.stopScan(mScanCallback);
            }
            // 释放Receiver
            getApplicationContext().unregisterReceiver(mScreenReceive);
            getApplicationContext().unregisterReceiver(mStatusReceive);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(27919);
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(27920);
        // When stopService already ran onClose, this second call meets receivers that are no
        // longer registered; the exception is caught inside onClose.
        onClose();
        super.onDestroy();
        AppMethodBeat.o(27920);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service can only be started.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        AppMethodBeat.i(27913);
        // Every start request reaches onOpen, including the restarts from onTaskRemoved and
        // onTrimMemory.
        onOpen();
        AppMethodBeat.o(27913);
        // START_STICKY asks the system to recreate the service after killing it and call
        // onStartCommand again, possibly with a null intent, which is not read here.
        return START_STICKY;
    }

    /**
     * getBluetoothLeScanner returns null while Bluetooth is off, and from API S the scan also
     * needs BLUETOOTH_SCAN; without either, only the receivers are registered, and mStatusReceive
     * calls onOpen again once the adapter reports STATE_ON.
     */
    public void onOpen() {
        AppMethodBeat.i(27922);
        //如果某个设备没有或者蓝牙未打开该功能是不可使用的
        BluetoothManager bluetoothManager = (BluetoothManager) this.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter bluetoothAdapter = bluetoothManager.getAdapter();
        BluetoothLeScanner scanner = bluetoothAdapter.getBluetoothLeScanner();
        if (scanner != null && (Build.VERSION.SDK_INT < Build.VERSION_CODES.S
                || ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED)) {
            // Filters and settings are rebuilt from DXLocationConfig on each call, so config
            // changes take effect at the next open.
            scanner.startScan(DXLocationConfig.getInstance().buildScanFilters(), DXLocationConfig.getInstance().buildScanSettings(), mScanCallback);
        }
        //蓝牙打开广播
        IntentFilter mStatusFilter = new IntentFilter("android.bluetooth.adapter.action.STATE_CHANGED");
        // Receivers are registered on the application context, which is the same context the
        // unregister calls in onClose use.
        getApplicationContext().registerReceiver(mStatusReceive, mStatusFilter);
        //锁屏广播
        IntentFilter mScreenFilter = new IntentFilter();
        mScreenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        mScreenFilter.addAction(Intent.ACTION_SCREEN_ON);
        mScreenFilter.addAction(Intent.ACTION_USER_PRESENT);
        getApplicationContext().registerReceiver(mScreenReceive, mScreenFilter);
        AppMethodBeat.o(27922);
    }

    /**
     * 构建通知，
     * android8开始需要新建NotificationChannel
     */
    public void Notification(String title) {
        // Only when mShowNotification is set does this call startForeground; the text shows the
        // start time in yyyy-MM-dd HH:mm:ss form.
        AppMethodBeat.i(27925);
        if (!DXLocationConfig.getInstance().mShowNotification) {
            AppMethodBeat.o(27925);
            return;
        }

        // Image data for the small icon; createWithData reads indexes 0 through 101 of this array.
        byte[] bytes = new byte[]{
                -119, 80, 78, 71, 13, 10, 26, 10, 0, 0, 0, 13, 73, 72, 68, 82, 0, 0, 0, 32, 0, 0, 0, 32, 8, 6, 0, 0, 0, 115,
                122, 122, -12, 0, 0, 0, 45, 73, 68, 65, 84, 88, 71, -19, -48, 65, 17, 0, 0, 0, 1, 65, -6, -105, 22, -61, 103,
                21, 56, -77, -51, 121, 61, -9, -29, 0, 1, 2, 4, 8, 16, 32, 64, -128, 0, 1, 2, 4, 8, 16, 32, 48, 26, 63, 0,
                33, -24, -18, 81, -3, 0, 0, 0, 0, 73, 69, 78, 68, -82, 66, 96, -126};

        String message = "开始时间:" + getStringDate("yyyy-MM-dd HH:mm:ss");
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String id = "IBC_SERVICE_CHANNEL_1";
            String name = "IBC_SERVICE_CHANNEL";
            String description = "IBC_SERVICE_CHANNEL_SHOW";
            // The channel is created only when this id is not registered yet, so the importance,
            // vibration and light settings below take effect only that first time.
            NotificationChannel mChannel = notificationManager.getNotificationChannel(id);
            if (mChannel == null) {
                mChannel = new NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH);
                mChannel.setDescription(description);
                mChannel.enableVibration(false);
                mChannel.enableLights(false);
                notificationManager.createNotificationChannel(mChannel);
            }
            builder = new Notification.Builder(this);
            builder.setContentTitle(title)
                    .setSmallIcon(Icon.createWithData(bytes, 0, 102))
                    .setContentText(message)
                    .setDefaults(Notification.DEFAULT_LIGHTS)
                    .setAutoCancel(true)
                    .setChannelId(id)
                    .setTicker(title);
            builder.build().sound = null;
            builder.build().vibrate = null;
        } else {
            // Before API 26 there are no channels, so priority and a one-entry vibration pattern
            // of 0 are set on the builder instead.
            builder = new Notification.Builder(this);
            builder.setContentTitle(title)
                    .setSmallIcon(Icon.createWithData(bytes, 0, 102))
                    .setContentText(message)
                    .setDefaults(Notification.DEFAULT_LIGHTS)
                    .setAutoCancel(true)
                    .setTicker(title)
                    .setPriority(Notification.PRIORITY_HIGH)
                    .setVibrate(new long[]{0});
        }
        Notification notification;
        notification = builder.build();
        // Sound and vibration are cleared on the notification that is actually posted.
        notification.sound = null;
        notification.vibrate = null;
        // Posts the notification and moves the service to the foreground under id 1003; a later
        // call with the same id replaces the notification shown.
        startForeground(1003, notification);
        AppMethodBeat.o(27925);
    }

    /**
     * Formats the current time with the given SimpleDateFormat pattern in the default locale and
     * time zone; a new formatter is made per call, so no formatter is shared between threads.
     */
    public static String getStringDate(String formatter) {
        AppMethodBeat.i(27927);
        Date currentTime = new Date();
        SimpleDateFormat formatter1 = new SimpleDateFormat(formatter);
        String dateString = formatter1.format(currentTime);
        AppMethodBeat.o(27927);
        return dateString;
    }

    /**
     * Forwards each LE scan result to BeaconScanner as device, RSSI and the raw scan record bytes;
     * the hand-off only posts a message to BeaconScanner's own thread, so the work done on the
     * scan callback thread stays short.
     */
    private class SampleScanCallback extends ScanCallback {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            AppMethodBeat.i(27861);
            //回调蓝牙数据
            BeaconScanner.getInstance();
            BluetoothDevice device = result.getDevice();
            BeaconScanner.dispatchScanResult(device, result.getRssi(), result.getScanRecord().getBytes());
            AppMethodBeat.o(27861);
        }

        @Override
        public void onBatchScanResults(List<ScanResult> results) {
        }

        @Override
        public void onScanFailed(int errorCode) {
        }
    }
}
