/*
 * Gathers readings from wifi, BLE, pressure, GPS, magnetic, step, orientation and cell collectors
 * and hands them out through two callbacks. start() switches every collector on; stop() switches
 * them off and unregisters any radio-state receivers. If wifi or bluetooth is off at start, a
 * receiver is registered that starts that scanner once the radio comes on. Wifi, BLE, pressure and
 * GPS callbacks fill one shared SamplesBean only while collecting and their own enabled flag are
 * both true, and dispatchSamples then passes that batch on with a source tag and replaces it. Step
 * events instead build a separate sample from the buffered magnetic and spectrum readings, while a
 * timer posts the heading once a second.
 */
package com.huawei.ics.locsdk;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.SensorManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.huawei.ics.locsdk.beans.BsBean;
import com.huawei.ics.locsdk.beans.MagneticBean;
import com.huawei.ics.locsdk.beans.SamplesBean;
import com.huawei.ics.locsdk.beans.SpectrumBeanWq;
import com.huawei.ics.locsdk.sensor.angle.AccelerometerCollector;
import com.huawei.ics.locsdk.sensor.angle.BleCollectionProvider;
import com.huawei.ics.locsdk.sensor.angle.CellInfoCollector;
import com.huawei.ics.locsdk.sensor.angle.GpsCollector;
import com.huawei.ics.locsdk.sensor.angle.MagneticCompass;
import com.huawei.ics.locsdk.sensor.angle.OrientationProvider;
import com.huawei.ics.locsdk.sensor.angle.PressureProvider;
import com.huawei.ics.locsdk.sensor.angle.StepCounter;
import com.huawei.ics.locsdk.sensor.angle.WifiCollector;
import com.huawei.ics.locsdk.util.WriteLogUtil;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

class LocSensorManager {
    /**
     * Filled by the magnetic callback on every reading, whatever collecting is, and emptied by
     * each step event, which keeps at most the last 100 entries of what it copied.
     */
    private final List<MagneticBean> magneticBeans = new LinkedList<>();
    /**
     * Emptied on each step the same way as the magnetic buffer; being copy-on-write, the copy
     * taken there is a snapshot that later writes do not change.
     */
    private final List<SpectrumBeanWq> spectrumBeans = new CopyOnWriteArrayList<>();
    /**
     * Receives each batch from dispatchSamples together with the tag of the source that triggered
     * it.
     */
    private SamplesCallback dataListener;
    /**
     * Receives the step-built samples; the step callback calls it without a null check whenever a
     * buffer held data, so it has to be set before steps arrive.
     */
    private SamplesCallback stepListener;
    private int flag = -1;
    /**
     * The batch currently being filled; dispatchSamples hands this object out and puts a new one
     * here, so a listener never sees the same object twice.
     */
    private SamplesBean samples;
    private final Context context;
    private WifiCollector wifiScanner;
    /**
     * Makes sure the wifi receiver is registered at most once and tells stop() whether
     * unregisterReceiver is needed.
     */
    private boolean wifiReceiverRegistered;
    // Starts or stops the wifi collection when wifi is switched on or off
    private BroadcastReceiver wifiStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppMethodBeat.i(20064);
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                AppMethodBeat.o(20064);
                return;
            }
            if (action.equals(WifiManager.WIFI_STATE_CHANGED_ACTION)) {
                int wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN);
                if (wifiState == WifiManager.WIFI_STATE_ENABLED) {
                    // The wifiEnabled check means repeated ENABLED broadcasts start the scanner
                    // only once, and DISABLED stops it only if it was started.
                    if (wifiScanner != null && !wifiEnabled) {
                        wifiEnabled = true;
                        wifiScanner.start();
                    }
                } else if (wifiState == WifiManager.WIFI_STATE_DISABLED) {
                    if (wifiScanner != null && wifiEnabled) {
                        wifiEnabled = false;
                        wifiScanner.stop();
                    }
                } else {
                    // Intermediate states such as enabling, disabling or the UNKNOWN default for a
                    // missing extra only log.
                    Log.i("MySensorsManager", "onReceive intExtra = " + wifiState);
                }
            }
            AppMethodBeat.o(20064);
        }
    };
    private BleCollectionProvider bleScanner;
    // Starts or stops the BLE collection when bluetooth is switched on or off
    private BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            AppMethodBeat.i(20174);
            String action = intent.getAction();
            if (TextUtils.isEmpty(action)) {
                AppMethodBeat.o(20174);
                return;
            }
            if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                // A missing extra gives 0, which matches neither ON nor OFF and so only logs.
                int blueState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
                if (blueState == BluetoothAdapter.STATE_ON) {
                    // Same guard as the wifi receiver: bluetoothEnabled keeps repeated ON or OFF
                    // broadcasts from starting or stopping the scanner twice.
                    if (bleScanner != null && !bluetoothEnabled) {
                        bluetoothEnabled = true;
                        bleScanner.start();
                    }
                } else if (blueState == BluetoothAdapter.STATE_OFF) {
                    if (bleScanner != null && bluetoothEnabled) {
                        bluetoothEnabled = false;
                        bleScanner.stop();
                    }
                } else {
                    Log.d("MySensorsManager", "onReceive blueState = " + blueState);
                }
            }
            AppMethodBeat.o(20174);
        }
    };
    private boolean bluetoothReceiverRegistered;
    /**
     * Starts as -999 in each slot; the step callback attaches this same array, not a copy, to
     * every sample it builds.
     */
    private float[] orientationData = new float[]{-999f, -999f, -999f};
    /**
     * Changed only by updateCollecting; gates the wifi, BLE, pressure and GPS callbacks, but not
     * magnetic buffering or step events.
     */
    private boolean collecting = false;
    private boolean wifiEnabled = false;
    private boolean bluetoothEnabled = false;

    private boolean gpsEnabled = false;


    private SensorManager sensorManager;
    private PressureProvider pressureSensor;
    private boolean pressureEnabled = false;

    private MagneticCompass magneticSensor;


    private AccelerometerCollector accelSensor;

    private OrientationProvider orientation;

    private Timer headingTimer;

    private StepCounter stepCounter;


    private GpsCollector gpsLocator;

    private CellInfoCollector baseStationLocator;
    /**
     * Latest cell info from the cell callback; null until the first callback, in which case
     * getCellEci returns an empty string.
     */
    private BsBean baseStation = null;

    private boolean started;
    /**
     * Reused buffer that updateHeading fills on the timer thread.
     */
    private float[] orientationAngles = new float[3];
    private double heading = 0.0;
    /**
     * Angle string of the last magnetic reading; empty until one arrives, and parsed as a number
     * whenever a sample is built.
     */
    private String direction = "";

    /**
     * Builds every collector but starts none, so start() can follow right away. If the service
     * lookup does not return a SensorManager, the field stays null and the sensor-based collectors
     * are built with that null.
     */
    LocSensorManager(Context context) {
        AppMethodBeat.i(23328);
        this.context = context;
        Object object = context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
        if (object instanceof SensorManager) sensorManager = (SensorManager) object;
        samples = new SamplesBean();
        initBleScanner();
        initMagneticSensor();
        initWifiScanner();
        initPressureSensor();
        initStepCounter();
        initAccelSensor();
        initOrientationSensor();
        initBaseStationLocator();
        initGpsLocator();
        AppMethodBeat.o(23328);
    }

    /**
     * The caller sets wifiReceiverRegistered; this method only registers on the stored context.
     */
    private void registerWifiReceiver() {
        AppMethodBeat.i(23363);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        this.context.registerReceiver(wifiStateReceiver, intentFilter);
        AppMethodBeat.o(23363);
    }

    /**
     * Clearing wifiEnabled makes the wifi callback drop any result that arrives after the stop.
     */
    private void stopWifiScan() {
        AppMethodBeat.i(23364);
        if (wifiScanner != null) {
            wifiEnabled = false;
            wifiScanner.stop();
        }
        AppMethodBeat.o(23364);
    }

    private void initBleScanner() {
        AppMethodBeat.i(23365);
        // Every result is logged, but only a non-empty list arriving while collecting and
        // bluetooth are on is stored, replacing any earlier list in the batch, and dispatched with
        // tag 0.
        BleCollectionProvider.MacListCallback bleCallback = (macList)->{
            AppMethodBeat.i(25478);
            WriteLogUtil.saveBleToFile("ccBle time: " + System.currentTimeMillis() + " bleSize: " + macList.size());
            if (collecting && bluetoothEnabled && macList.size() != 0)
            {
                samples.bleData = macList;
                dispatchSamples(0);
            }
            AppMethodBeat.o(25478);
        };
        bleScanner = new BleCollectionProvider(context, bleCallback);
        AppMethodBeat.o(23365);
    }

    /**
     * When bluetooth is off, scanning is left to the state receiver, which starts the scanner on
     * STATE_ON; the flag keeps that receiver from being registered twice across start() calls.
     */
    private void startBleScan() {
        AppMethodBeat.i(23366);
        if (!bleScanner.isBluetoothEnabled()) {
            if (!bluetoothReceiverRegistered) {
                registerBluetoothReceiver();
                bluetoothReceiverRegistered = true;
            }
        } else {
            bluetoothEnabled = true;
            bleScanner.start();
        }
        AppMethodBeat.o(23366);
    }

    private void registerBluetoothReceiver() {
        AppMethodBeat.i(23367);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        context.registerReceiver(bluetoothStateReceiver, intentFilter);
        AppMethodBeat.o(23367);
    }

    /**
     * Unlike stopWifiScan, the scanner is stopped before the flag is cleared.
     */
    private void stopBleScan() {
        AppMethodBeat.i(23368);
        if (bleScanner != null) {
            bleScanner.stop();
            bluetoothEnabled = false;
        }
        AppMethodBeat.o(23368);
    }

    private void initPressureSensor() {
        AppMethodBeat.i(23369);
        // Readings are appended rather than replaced, so pressure values pile up in the batch
        // until the next dispatch. A wifi, BLE or GPS dispatch also takes them, because dispatch
        // hands over the whole batch.
        PressureProvider.PressureCallback pressureCallback = press->
        {
            AppMethodBeat.i(23068);
            if (collecting && pressureEnabled)
            {
                samples.pressureData.add(press);
                dispatchSamples(2);
            }
            AppMethodBeat.o(23068);
        };
        pressureSensor = new PressureProvider(sensorManager, pressureCallback);
        AppMethodBeat.o(23369);
    }
    private void startPressureSensor() {
        AppMethodBeat.i(23370);
        // The flag is set before start() so the very first reading is accepted.
        pressureEnabled = true;
        pressureSensor.start();
        AppMethodBeat.o(23370);
    }

    private void stopPressureSensor() {
        AppMethodBeat.i(23371);
        pressureEnabled = false;
        pressureSensor.stop();
        AppMethodBeat.o(23371);
    }

    //计步
    private void initStepCounter() {
        AppMethodBeat.i(23373);
        // Runs once per step event reported by the step counter.
        StepCounter.StepListener stepListener = ()->{
            AppMethodBeat.i(25722);
            SamplesBean samplesTemp = new SamplesBean();
            List<MagneticBean> magneticBeanList = new ArrayList<>();
            boolean isHaveMag = false;
            boolean isHaveSpecturm = false;
            int start = 0;
            int end = 0;
            // Works on a copy of the magnetic buffer and keeps at most the last 100 entries. end
            // is size and subList excludes it, so with 250 entries this copies indices 150 to
            // 249, which is 100 beans. With a single entry the slice holds that entry.
            List<MagneticBean> mylist = new ArrayList<>(magneticBeans);
            if (!mylist.isEmpty())
            {
                start = 0;
                if(mylist.size() > 100) start = mylist.size() - 100;
                end = 0;
                if(!mylist.isEmpty()) end = mylist.size();
                magneticBeanList.addAll(mylist.subList(start, end));
                // Clears the shared buffer so the next step only sees newer readings.
                magneticBeans.clear();
                samplesTemp.magneticData = magneticBeanList;
                samplesTemp.setFlagValue(4);
                isHaveMag = true;
            }
            List<SpectrumBeanWq> spectrumBeanList = new ArrayList<>(spectrumBeans);
            if (!spectrumBeanList.isEmpty()) {
                isHaveSpecturm = true;
                start = 0;
                // Same window as the magnetic slice. With 40 spectrum entries, start is 0 and end
                // is 40, so 40 entries are copied.
                if(spectrumBeanList.size() > 100) start=spectrumBeanList.size() - 100;
                end = 0;
                if(!spectrumBeanList.isEmpty()) end = spectrumBeanList.size();
                samplesTemp.stepData.addAll(spectrumBeanList.subList(start, end));
                spectrumBeans.clear();
                samplesTemp.setFlagValue(5);
            }
            // Attaches the shared orientation array, so all step samples point to the same three
            // values.
            samplesTemp.orientationData = orientationData;
            if (!TextUtils.isEmpty(direction)) {
                samplesTemp.directionold = Float.parseFloat(direction);
            }
            // The step count is read from the counter at the moment of the event, not tracked
            // here.
            samplesTemp.stepCount = stepCounter.getStepCount();
            Message msg = new Message();
            msg.what = 10003;
            Bundle bundle = new Bundle();
            String stepStr = "";
            // The bundle string is the magnetic list size, with "false" appended when both buffers
            // were empty; with 100 buffered magnetic readings it is "100".
            if(!isHaveMag && !isHaveSpecturm) stepStr= "false";
            bundle.putString("step", samplesTemp.magneticData.size()+stepStr);
            msg.setData(bundle);
            // The 10003 message is posted on every step, whether or not any data was found.
            AppMsgHandlerLoc.sendMsg(msg);
            // The step listener is called with tag 4 only when at least one buffer had data.
            if (isHaveMag || isHaveSpecturm) this.stepListener.onSamples(4, samplesTemp);
            AppMethodBeat.o(25722);
        };
        stepCounter = new StepCounter(sensorManager,stepListener);
        AppMethodBeat.o(23373);
    }
    private void startStepCounter() {
        AppMethodBeat.i(23374);
        stepCounter.start();
        AppMethodBeat.o(23374);
    }
    private void stopStepCounter() {
        AppMethodBeat.i(23375);
        stepCounter.stop();
        AppMethodBeat.o(23375);
    }

    /**
     * Runs on the Timer's own background thread, so updateHeading does not run on the thread that
     * called start().
     */
    private class HeadingTask extends TimerTask {
        @Override
        public void run() {
            AppMethodBeat.i(25529);
            updateHeading();
            AppMethodBeat.o(25529);
        }
    }

    private void startHeadingTimer() {
        AppMethodBeat.i(23346);
        // The null check means a second start() keeps the running timer. The first run comes after
        // 100 ms, then one every 1000 ms, until stopHeadingTimer cancels it.
        if (headingTimer == null) {
            headingTimer = new Timer("loc_Sensor_heading_Timer");
            HeadingTask headingTask = new HeadingTask();
            headingTimer.schedule(headingTask, 100L, 1000L);
        }
        AppMethodBeat.o(23346);
    }

    private void initOrientationSensor() {
        AppMethodBeat.i(23347);
        orientation = new OrientationProvider(sensorManager);
        AppMethodBeat.o(23347);
    }

    private void startOrientationSensor() {
        AppMethodBeat.i(23348);
        orientation.start();
        AppMethodBeat.o(23348);
    }

    private void stopOrientationSensor() {
        AppMethodBeat.i(23350);
        orientation.stop();
        AppMethodBeat.o(23350);
    }

    private void initAccelSensor() {
        AppMethodBeat.i(23352);
        accelSensor = new AccelerometerCollector(sensorManager);
        AppMethodBeat.o(23352);
    }

    private void startAccelSensor() {
        AppMethodBeat.i(23353);
        // The null checks here and in stopAccelSensor make start and stop harmless if the
        // collector is absent.
        if (accelSensor != null) accelSensor.start();
        AppMethodBeat.o(23353);
    }

    private void stopAccelSensor() {
        AppMethodBeat.i(23354);
        if (accelSensor != null) accelSensor.stop();
        AppMethodBeat.o(23354);
    }

    private void initMagneticSensor() {
        AppMethodBeat.i(23358);
        MagneticCompass.MagneticCallback magCallback = magFile ->
        {
            AppMethodBeat.i(20432);
            // Buffers the reading with no collecting check and records its angle string for later
            // parsing.
            magneticBeans.add(magFile);
            direction = magFile.angle;
            AppMethodBeat.o(20432);
        };
        magneticSensor = new MagneticCompass(sensorManager, magCallback);
        AppMethodBeat.o(23358);
    }

    private void startMagneticSensor() {
        AppMethodBeat.i(23359);
        // Builds a new MagneticCompass with a fresh callback before each start, so
        // stopMagneticSensor acts on the instance created by the latest start().
        initMagneticSensor();
        magneticSensor.start();
        AppMethodBeat.o(23359);
    }

    private void stopMagneticSensor() {
        AppMethodBeat.i(23360);
        if (magneticSensor != null) magneticSensor.stop();
        AppMethodBeat.o(23360);
    }

    private void initWifiScanner() {
        AppMethodBeat.i(23361);

        // Results are stored only while collecting and wifiEnabled are both set; a non-empty list
        // replaces any earlier wifi list and is dispatched with tag 1.
        final WifiCollector.ScanCallback2 scanCallback = wifiBeanList ->
        {
            AppMethodBeat.i(24011);
            if (collecting && wifiEnabled && !wifiBeanList.isEmpty()) {
                samples.wifiData = wifiBeanList;
                WriteLogUtil.saveScanToFile("cccc client execResultListener wifiBeanList.size() = " + wifiBeanList.size());
                dispatchSamples(1);
            }
            AppMethodBeat.o(24011);
        };

        wifiScanner = new WifiCollector(context, scanCallback);
        AppMethodBeat.o(23361);
    }

    /**
     * Mirrors startBleScan: with wifi off, the receiver is registered once and the scanner starts
     * later from the ENABLED broadcast.
     */
    private void startWifiScan() {
        AppMethodBeat.i(23362);
        if (wifiScanner == null) {
            WriteLogUtil.saveLogToFile("wifiCollectProvider is null");
            AppMethodBeat.o(23362);
            return;
        }
        boolean isWifiEnabled = wifiScanner.isWifiEnabled();
        if (!isWifiEnabled) {
            WriteLogUtil.saveLogToFile("wifiCollectProvider wifi is closed");
            if (!wifiReceiverRegistered) {
                registerWifiReceiver();
                wifiReceiverRegistered =true;
            }
            AppMethodBeat.o(23362);
            return;
        }
        wifiEnabled = true;
        wifiScanner.start();
        AppMethodBeat.o(23362);
    }

    //gps
    private void initGpsLocator() {
        AppMethodBeat.i(23336);
        // Fixes are stored only while collecting and gpsEnabled are both set, then dispatched with
        // tag 7.
        GpsCollector.GpsInfoListener gpsListener = (gpsLocationBean)->{
            AppMethodBeat.i(23913);
            if (this.collecting && this.gpsEnabled) {
                samples.setGpsloc(gpsLocationBean);
                Log.i("ccgps", "sensor");
                dispatchSamples(7);
            }
            AppMethodBeat.o(23913);
        };

        gpsLocator = new GpsCollector(this.context, gpsListener);
        gpsLocator.initialize(); // 先 initialize
        AppMethodBeat.o(23336);
    }
    private void startGpsLocator() {
        AppMethodBeat.i(23337);
        if (gpsLocator != null) {
            gpsLocator.startGps();
        }
        // Set even when gpsLocator is null, so the flag reflects the request rather than a running
        // collector.
        gpsEnabled = true;
        AppMethodBeat.o(23337);
    }
    private void stopGpsLocator() {
        AppMethodBeat.i(23338);
        if (gpsLocator != null) {
            gpsLocator.stopGps();
        }
        gpsEnabled = false;
        AppMethodBeat.o(23338);
    }
    //tower/cell
    private void initBaseStationLocator() {
        AppMethodBeat.i(23340);
        // Keeps only the latest cell info, with no collecting check; it is not added to samples,
        // only read through the getters.
        CellInfoCollector.BaseStationListener baseStationListener = bsBean -> {
            AppMethodBeat.i(23534);
            baseStation = bsBean;
            AppMethodBeat.o(23534);
        };
        baseStationLocator = new CellInfoCollector(this.context, baseStationListener);
        AppMethodBeat.o(23340);
    }
    private void startBaseStationLocator() {
        AppMethodBeat.i(23341);
        baseStationLocator.start();
        AppMethodBeat.o(23341);
    }
    private void stopBaseStationLocator() {
        AppMethodBeat.i(23342);
        baseStationLocator.stop();
        AppMethodBeat.o(23342);
    }
    /**
     * Cancelling, purging and setting the timer to null lets the next startHeadingTimer create a
     * new timer.
     */
    private void stopHeadingTimer() {
        AppMethodBeat.i(23344);
        if (headingTimer != null) {
            headingTimer.cancel();
            headingTimer.purge();
            headingTimer = null;
        }
        AppMethodBeat.o(23344);
    }

    /**
     * Unregisters the receivers first, so a radio broadcast cannot restart a scanner after it has
     * been stopped.
     */
    void stop() {
        AppMethodBeat.i(23334);
        if (wifiReceiverRegistered) {
            context.unregisterReceiver(wifiStateReceiver);
            wifiReceiverRegistered = false;
        }
        if (bluetoothReceiverRegistered) {
            context.unregisterReceiver(bluetoothStateReceiver);
            bluetoothReceiverRegistered = false;
        }
        stopWifiScan();
        stopPressureSensor();
        stopBleScan();
        stopOrientationSensor();
        stopMagneticSensor();
        stopStepCounter();
        stopAccelSensor();
        stopHeadingTimer();

        stopBaseStationLocator();
        stopGpsLocator();
        started = false;
        AppMethodBeat.o(23334);
    }


    /**
     * Each collector starts in this order and started becomes true only at the end; wifi and BLE
     * may still be waiting for their radios.
     */
    void start() {
        AppMethodBeat.i(23335);
        startStepCounter();
        startBleScan();
        startMagneticSensor();
        startPressureSensor();
        startWifiScan();
        startAccelSensor();

        startHeadingTimer();
        startBaseStationLocator();
        startGpsLocator();
        startOrientationSensor();
        started = true;
        AppMethodBeat.o(23335);
    }
    boolean isStarted() {
        return started;
    }


    /**
     * Converts the first orientation angle from radians to degrees, so 1.5708 becomes about 90.0,
     * and posts it as message 10004.
     */
    public void updateHeading() {
        AppMethodBeat.i(23372);
        orientation.getOrientation(orientationAngles);
        heading = Math.toDegrees(orientationAngles[0]);
        Message msg = new Message();
        msg.what = 10004;
        Bundle bundle = new Bundle();
        bundle.putDouble("heading", heading);
        msg.setData(bundle);
        AppMsgHandlerLoc.sendMsg(msg);
        AppMethodBeat.o(23372);
    }
    public void requestWifiScan() {
        AppMethodBeat.i(23376);
        // Asks for one scan directly, whether or not wifiEnabled is set.
        wifiScanner.startScan();
        AppMethodBeat.o(23376);
    }

    public String getCellEci() {
        return baseStation != null ? baseStation.eci : "";
    }
    void setDataListener(SamplesCallback dataListener) {
        this.dataListener = dataListener;
    }
    public BsBean getBaseStation() {
        return baseStation;
    }
    void updateCollecting(int flageExit) {
        // 0 and 2 turn collecting on, 1 turns it off, and any other value such as 5 leaves it
        // unchanged.
        switch (flageExit) {
            case 0:
            case 2:
                collecting = true;
                break;
            case 1:
                collecting = false;
                break;
            default:
                break;
        }
    }

    public void setFlag(int flag) {
        // Only stored.
        this.flag = flag;
    }

    void setStepListener(SamplesCallback stepListener) {
        this.stepListener = stepListener;
    }



    /**
     * The tag tells the listener which source triggered the dispatch: 0 BLE, 1 wifi, 2 pressure, 7
     * GPS.
     */
    private void dispatchSamples(int whereFrom) {
        AppMethodBeat.i(23357);
        if (dataListener != null) {
            // Swaps in a fresh batch before calling out, so fields from other sources collected so
            // far go out together and later readings start clean.
            SamplesBean samplesCopy = samples;
            samples = new SamplesBean();
            if (!TextUtils.isEmpty(direction)) {
                // Parses the angle string of the last magnetic reading into the outgoing batch
                // when one exists.
                double directionDouble = Double.parseDouble(direction);
                samplesCopy.directionold = directionDouble;
            }
            samplesCopy.stepCount = stepCounter.getStepCount();
            if(whereFrom == 1) WriteLogUtil.saveScanToFile("Wifi ondata" + samplesCopy.wifiData.size());
            dataListener.onSamples(whereFrom, samplesCopy);
        } else {
            // With no listener the batch is not replaced and keeps growing, so the next dispatch
            // that finds a listener carries everything gathered meanwhile.
            WriteLogUtil.saveSesorManagerFlag("===failed_flag:" + whereFrom + "-" + ";wifiSize:" + samples.wifiData.size() + ";ble.size:" + samples.bleData.size());
        }
        AppMethodBeat.o(23357);
    }

    /**
     * Both listeners share this shape; the tag is 4 for step samples and the source tag for
     * dispatched batches.
     */
    interface SamplesCallback {
        void onSamples(int whereFrom, SamplesBean samplesBean);
    }
}
