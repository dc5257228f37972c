/*
 * Keeps a Bluetooth LE scan running in an Android service, in the foreground when notifications
 * are enabled, and hands each scan result to the listener held by BleProvider. Each start command
 * calls onOpen, which shows the notification, fetches the adapter, starts the scan with filters
 * and settings from DXLocationConfig and registers receivers for adapter state and screen changes.
 * onClose undoes these steps and clears the adapter. The bluetoothAdapter field is the shared open
 * flag, so onOpen and onClose must alternate, and onScreenChanged restarts the scan by calling
 * both in that order. A failed scan posts a delayed DisableBluetoothTask on the handler built in
 * onCreate.
 */
package com.velsanix.location.provider;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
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
import android.os.Handler;
import android.os.IBinder;

import androidx.core.content.ContextCompat;

import com.dradebex.hgutils.KeepAllPublic;
import com.dradebex.hgutils.hglog;
import com.velsanix.location.api.DXLocationConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@KeepAllPublic
public class DXBLEProviderService extends Service {
    /**
     * Created in onCreate on the main thread, where service callbacks run; it is only used to
     * delay the task posted from onScanFailed.
     */
    Handler handler = null;
    BleScanCallback scanCallback;
    /**
     * Both receivers are registered and unregistered on the application context rather than the
     * service, so both calls must use that same context.
     */
    private BroadcastReceiver screenReceiver = new ScreenStateReceiver(this);
    private BroadcastReceiver bluetoothStateReceiver = new AdapterStateReceiver(this);
    /**
     * Non-null between onOpen and onClose; onOpen uses it to skip a second scan start and a second
     * receiver registration.
     */
    BluetoothAdapter bluetoothAdapter = null;
    /**
     * Time of the previous updateElapsedTime call, zero until the first one.
     */
    long lastTickMillis;

    public DXBLEProviderService() {
    }
    /**
     * Formats the current time with the given SimpleDateFormat pattern in the default locale,
     * building a new formatter on each call; Notification uses it to stamp the start time.
     */
    public static String getStringDate(String theformat) {
        hglog.d();
        Date currentTime = new Date();
        SimpleDateFormat formatter = new SimpleDateFormat(theformat);
        return formatter.format(currentTime);
    }
    /**
     * Posts the service notification and moves the service to the foreground under ID 1003, so
     * each call replaces the same notification instead of adding another.
     */
    public void Notification(String title) {
        hglog.d();
        // With notifications off the method returns before startForeground, so the service never
        // enters the foreground.
        if(DXLocationConfig.getInstance().mShowNotification==false) return;
        // 32x32 PNG used as the small icon
        byte[] b = new byte[]{
                (byte)0x89,0x50,0x4E,0x47,0x0D,0x0A,0x1A,0x0A,0x00,0x00,0x00,0x0D,0x49,0x48,0x44,0x52
                ,0x00,0x00,0x00,0x20,0x00,0x00,0x00,0x20,0x08,0x06,0x00,0x00,0x00,0x73,0x7A,0x7A
                ,(byte)0xF4,0x00,0x00,0x00,0x2D,0x49,0x44,0x41,0x54,0x58,0x47,(byte)0xED,(byte)0xD0,0x41,0x11
                ,0x00,0x00,0x00,0x01,0x41,(byte)0xFA,(byte)0x97,0x16,(byte)0xC3,0x67,0x15,0x38,(byte)0xB3,(byte)0xCD
                ,0x79,0x3D,(byte)0xF7,(byte)0xE3,0x00,0x01,0x02,0x04,0x08,0x10,0x20,0x40,(byte)0x80,0x00
                ,0x01,0x02,0x04,0x08,0x10,0x20,0x30,0x1A,0x3F,0x00,0x21,(byte)0xE8,(byte)0xEE,0x51,(byte)0xFD
                ,0x00,0x00,0x00,0x00,0x49,0x45,0x4E,0x44,(byte)0xAE,0x42,0x60,(byte)0x82
        };
        String msg = "开始时间:"+getStringDate("yyyy-MM-dd HH:mm:ss");
        Notification.Builder builder = null;
        NotificationManager manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from API 26; the channel is created once, and later calls find it by
        // its ID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (manager.getNotificationChannel("IBC_SERVICE_CHANNEL_1")==null) {
                final NotificationChannel channel = new NotificationChannel("IBC_SERVICE_CHANNEL_1", "IBC_SERVICE_CHANNEL", NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription("IBC_SERVICE_CHANNEL_SHOW");
                channel.enableVibration(false);
                channel.enableLights(false);
                manager.createNotificationChannel(channel);
            }
            builder = new Notification.Builder(this)
                    .setContentTitle(title)
                    .setSmallIcon(Icon.createWithData(b, 0, 102))
                    .setContentText(msg)
                    .setDefaults(Notification.DEFAULT_LIGHTS)
                    .setAutoCancel(true)
                    .setChannelId("IBC_SERVICE_CHANNEL_1")
                    .setTicker(title);

        } else {
            // Before API 26 there is no channel, so priority and a vibration pattern holding only
            // 0 are set on the notification itself.
            builder = new Notification.Builder(this)
                    .setContentTitle(title)
                    .setContentText(msg)
                    .setDefaults(Notification.DEFAULT_LIGHTS)
                    .setAutoCancel(true)
                    .setTicker(title)//设置在status bar上显示的提示文字
                    .setPriority(Notification.PRIORITY_HIGH)//设置该通知优先级
                    .setVibrate(new long[]{0})
                    ;
            // Icon.createWithData and setSmallIcon(Icon) need API 23, so on older releases no
            // small icon is set.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                builder.setSmallIcon(Icon.createWithData(b, 0, 102));
            }
        }
        Notification notification = builder.build();
        // Clearing sound and vibrate after build keeps the notification silent whatever the
        // builder defaults added.
        notification.sound = null;
        notification.vibrate = null;
        this.startForeground(1003, notification);
    }
    /**
     * Binding is not offered: returning null means clients can only start the service.
     */
    @Override
    public IBinder onBind(Intent intent) {
        hglog.d();
        return null;
    }
    /**
     * Stops the scan and unregisters both receivers, then clears the adapter so that a later
     * onOpen starts from the beginning.
     */
    public void onClose() {
        hglog.d();
        try {
            if (bluetoothAdapter!=null) {
                // Without BLUETOOTH_SCAN on API 31 and later, stopScan is skipped; onOpen could
                // not have started the scan either.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                        ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) !=  PackageManager.PERMISSION_GRANTED) {
                    hglog.d("BLE","checkSelfPermission failed");
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    BluetoothLeScanner mLEScanner = bluetoothAdapter.getBluetoothLeScanner();
                    if (mLEScanner != null) {
                        mLEScanner.stopScan(scanCallback);
                    }
                }
            }
            if(bluetoothAdapter!=null){
                getApplicationContext().unregisterReceiver(screenReceiver);
                getApplicationContext().unregisterReceiver(bluetoothStateReceiver);
            }
        }catch (Exception e){
            // Any exception, such as unregistering a receiver that is not registered, is logged
            // and swallowed, and the adapter is still cleared below.
            hglog.d(e);
        }
        bluetoothAdapter = null;
    }
    /**
     * Notification is called here so the service enters the foreground as soon as it is created,
     * before any start command arrives. ScanCallback exists only from API 21, so below that
     * scanCallback stays null.
     */
    @Override
    public void onCreate() {
        hglog.d();
        super.onCreate();
        handler = new Handler();
        Notification("定位服务已启动");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            scanCallback = new BleScanCallback();
        }
    }
    /**
     * Releases the scan and both receivers before the service is torn down.
     */
    @Override
    public void onDestroy() {
        hglog.d();
        onClose();
        super.onDestroy();
    }
    /**
     * Runs on every start command. The notification is refreshed each time, but a second call
     * while the adapter is set only logs and returns.
     */
    public void onOpen() {
        hglog.d();
        Notification("定位服务已启动");
        if(bluetoothAdapter!=null) {
            hglog.d("%s",bluetoothAdapter);
            return;
        }
        BluetoothManager bluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
        bluetoothAdapter = bluetoothManager.getAdapter();
        // On API 31 and later the scan needs the BLUETOOTH_SCAN runtime permission. Without it the
        // adapter is still stored and the receivers are still registered, so onClose still has
        // work to do.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                ContextCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_SCAN) !=  PackageManager.PERMISSION_GRANTED) {
            hglog.d("BLE","checkSelfPermission failed");
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            BluetoothLeScanner mLEScanner = bluetoothAdapter.getBluetoothLeScanner();
            // getBluetoothLeScanner returns null when Bluetooth is off; then no scan starts until
            // the next close and open.
            if (mLEScanner != null) {
                hglog.d("BLE startScan");
                mLEScanner.startScan(DXLocationConfig.getInstance().buildScanFilters(), DXLocationConfig.getInstance().buildScanSettings(), scanCallback);
            }
        }
        // register receiver for bluetoothadapter's state changed broadcast
        {
            IntentFilter filter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
            getApplicationContext().registerReceiver(bluetoothStateReceiver, filter);
        }
        // register screen state receiver
        {
            // create the IntentFilter for the screen on/off and user present events
            IntentFilter screenStateFilter = new IntentFilter();
            screenStateFilter.addAction(Intent.ACTION_SCREEN_OFF);
            screenStateFilter.addAction(Intent.ACTION_SCREEN_ON);
            screenStateFilter.addAction(Intent.ACTION_USER_PRESENT);
            getApplicationContext().registerReceiver(screenReceiver , screenStateFilter);
        }
    }
    /**
     * START_STICKY asks the system to recreate the service after it is killed. The intent is not
     * read here, so a null redelivery takes the same path.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        hglog.d();
        onOpen();
        return START_STICKY;
    }
    @Override
    public void onTaskRemoved(Intent rootIntent) {
        hglog.d();
        super.onTaskRemoved(rootIntent);
        // startForegroundService exists only from API 26; the service requests its own restart as
        // a foreground service when the task is removed, if its notification is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && DXLocationConfig.getInstance().mShowNotification) {
            Intent intent = new Intent(this, DXBLEProviderService.class);
            startForegroundService(intent);
        }
    }
    @Override
    public void onTrimMemory(int level) {
        hglog.d();
        super.onTrimMemory(level);
        // Each memory-trim callback also restarts the service when its notification is shown;
        // onOpen's adapter check prevents a duplicate scan.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && DXLocationConfig.getInstance().mShowNotification) {
            Intent intent = new Intent(this, DXBLEProviderService.class);
            startForegroundService(intent);
        }
    }
    /**
     * Closes this service's scan first, then stops the named service through the Context method.
     */
    @Override
    public boolean stopService(Intent name) {
        hglog.d();
        onClose();
        return super.stopService(name);
    }
    /**
     * Logs the current and previous tick and stores the new one. The elapsed seconds use integer
     * division, so a tick at 10000 ms followed by one at 12500 ms gives 2. On the first call the
     * previous tick is 0, so the value is seconds since the epoch.
     */
    final void updateElapsedTime() {
        long now = System.currentTimeMillis();
        hglog.d(now,lastTickMillis);
        long elapsedTime = (now - lastTickMillis) / 1000;
        lastTickMillis = now;
    }
    /**
     * Receives results from the scanner started in onOpen and forwards them; it holds no state
     * beyond the outer service.
     */
    class BleScanCallback extends ScanCallback {
        /** The service this callback scans for; DisableBluetoothTask reaches its context here. */
        final DXBLEProviderService service = DXBLEProviderService.this;

        private BleScanCallback() {
        }
        /**
         * Batched results are only logged, not forwarded.
         */
        @Override
        public void onBatchScanResults(List<ScanResult> results) {
            hglog.d();
        }
        /**
         * A failed scan schedules DisableBluetoothTask 500 ms later on the service handler.
         */
        @Override
        public void onScanFailed(int errorCode) {
            hglog.d("BLE %d",errorCode);
            super.onScanFailed(errorCode);
            DisableBluetoothTask dt = new DisableBluetoothTask(this);
            handler.postDelayed(dt,500);
        }
        /**
         * Each result is passed on in the older onLeScan form of device, RSSI and raw
         * advertisement bytes. This happens only while BleProvider has a listener set; otherwise
         * the result is dropped.
         */
        @Override
        public void onScanResult(int callbackType, final ScanResult result) {
            if (BleProvider.getInstance().leScanCallback != null){
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
                    BleProvider.getInstance().leScanCallback.onLeScan(result.getDevice(),result.getRssi(),result.getScanRecord().getBytes());
                }
            }
            super.onScanResult(callbackType, result);
        }
    }

    /** The screen went on or off: the scan is started anew, as the system may have paused it. */
    static void onScreenChanged(DXBLEProviderService service) {
        // onClose clears the adapter, so the following onOpen takes its full path and registers
        // the receivers again.
        service.onClose();
        service.onOpen();
    }
}
