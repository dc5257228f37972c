/*
 * Replays a recorded sensor log in place of live sensors. start acts only when replaySensorLog is
 * set: it configures the native evaluator with the map resource directory, OS and device name,
 * loads the log file and starts the simulator. Replayed records arrive as JSON strings in the
 * static handleSensorData, which works through the shared singleton and dispatches by type. Wifi
 * scans go to the wifi data handler, BLE readings go to the BLE provider, types 3 and 4 go to the
 * error monitor as sensor data, and type 7 goes to the GPS provider as a fix. init must run first,
 * since configureSimulator reads the stored context and handleSensorData reads the stored manager.
 */
package com.velsanix.location.provider;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.os.Build;

import com.velsanix.foundation.utils.IndoorMapConfig;
import com.velsanix.navigation.location.services.main.offline.LocationEvaluator;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SimulatorProvider extends LocationProvider2{


    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile SimulatorProvider sInstance;

    /**
     * Shared by every static handleSensorData call, so all replayed wifi records pass through this
     * one handler.
     */
    static WifiDataHandler wifiHandler = new WifiDataHandler();




    protected SimulatorProvider() {}


    public static SimulatorProvider getInstance() {
        if (sInstance == null) {
            synchronized (SimulatorProvider.class) {
                if (sInstance == null)
                    sInstance = new SimulatorProvider();
            }
        }
        return sInstance;
    }

    /**
     * Stores the manager and context that start, configureSimulator and handleSensorData read
     * later; it always returns 0.
     */
    public synchronized int init(SensorCheckManager providerManager, Context context) {
        mProviderManager = providerManager;
        mContext = context;
        return 0;
    }

    @Override
    public int start() {
        // With log replay off, start does nothing and still reports 0.
        if (!IndoorMapConfig.getInstance().replaySensorLog)
            return 0;
        // The running flag keeps a second start call from repeating the native setup and the log
        // load.
        if (!running) {
            configureSimulator();
            // Options are configured before the simulator is initialized and the log is loaded.
            // The log path is dataDir concatenated directly with sensorLogFile, with no separator
            // inserted between them.
            LocationEvaluator.initializeSimulatorJni(this);

            LocationEvaluator.loadSimulateDataJni(
                    IndoorMapConfig.getInstance().dataDir + IndoorMapConfig.getInstance().sensorLogFile, 1);
            LocationEvaluator.startSimulatorJni(1);
            running = true;
        }
        return 0;
    }


    public void configureSimulator() {

        // Spaces become underscores, e.g. a model "A B" is sent as "A_B".
        String deviceName = Build.MODEL.replace(" ", "_");
        // Map resources are read from <cacheDir>/indoor_navi/map_data/<mapId>.
        String mapDir = IndoorMapConfig.getInstance().getCacheDir() + "/indoor_navi/map_data/" + IndoorMapConfig.getInstance().getMapId();

        LocationEvaluator.setAssetManagerJni(mContext.getAssets());

        // The "main" option set is created before the three text options are written into it.
        LocationEvaluator.createConfigOptions("main", null);
        LocationEvaluator.setConfigOptionsText("main", "resDir", mapDir);
        LocationEvaluator.setConfigOptionsText("main", "osName", "android");
        LocationEvaluator.setConfigOptionsText("main", "deviceName", deviceName);
    }

    public static ScanResult newEmptyScanResult() {
        // Builds an empty ScanResult through its copy constructor via reflection.
        Constructor<ScanResult> constructor = null;
        try {
            constructor =
                    ScanResult.class.getDeclaredConstructor(ScanResult.class);
        } catch (NoSuchMethodException e) {
            // Lookup and construction failures are only printed; if newInstance fails, the method
            // returns null.
            e.printStackTrace();
        }
        // Makes the constructor callable even if it is not public.
        constructor.setAccessible(true);

        ScanResult result = null;
        try {
            result = constructor.newInstance((ScanResult) null);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Splits records on ";;" and fields on "><". Each record needs at least five fields, in the
     * order BSSID, SSID, level, frequency, capabilities, and any extra fields are ignored. For
     * example, "aa:bb><Net><-60><2412><[WPA2];;" appends one result with level -60 and frequency
     * 2412. The results are appended to the caller's list.
     */
    public static void parseWifiScanResults(String wifiInfo, ArrayList<ScanResult> scanResults) {
        String[] wifiArray = wifiInfo.split(";;");
        if (wifiArray.length == 0)
            return;
        for (int i = 0; i < wifiArray.length; ++i) {
            String item = wifiArray[i];
            // Skips the empty pieces that consecutive separators produce, e.g. the middle piece of
            // "a;;;;b".
            if (item.length() == 0)
                continue;
            String[] wifiItems = item.split("><");
            if (wifiItems.length < 5)
                continue;

            ScanResult result = newEmptyScanResult();
            result.BSSID = wifiItems[0];
            result.SSID = wifiItems[1];
            // A non-numeric level or frequency throws NumberFormatException. That aborts the whole
            // parse, and it is not caught by handleSensorData, which catches only JSONException.
            result.level = Integer.valueOf(wifiItems[2]);
            result.frequency = Integer.valueOf(wifiItems[3]);
            result.capabilities = wifiItems[4];

            scanResults.add(result);
        }
    }



    /**
     * Parses one record of the form {type, data:[...]} and dispatches on type, with type
     * defaulting to 0 (wifi) when absent. Unlisted types are ignored, and JSON errors are printed
     * before the record is dropped.
     */
    public static void handleSensorData(String msg) {
        try {
            ArrayList<ScanResult> scanResults = new ArrayList<>();
            SimulatorProvider provider = SimulatorProvider.getInstance();
            JSONObject sensorRawData = new JSONObject(msg);
            int typeId = sensorRawData.optInt("type", 0);
            JSONArray sensorRawDataItemArray = sensorRawData.optJSONArray("data");
            // An empty data array means there is nothing to dispatch.
            if (sensorRawDataItemArray.length() == 0)
                return;

            switch (typeId) {
                case 0:         // wifi data
                    {
                        // Only the first item is used; its rawData string holds every access point
                        // in the format parseWifiScanResults expects.
                        JSONObject sensorRawDataItem= sensorRawDataItemArray.optJSONObject(0);
                        String rawData = sensorRawDataItem.optString("rawData", "");
                        long datatime = sensorRawDataItem.optLong("datetime", 0);
                        parseWifiScanResults(rawData, scanResults);
                        // Passes the scan and its timestamp to the shared handler, along with the
                        // provider's outer handlers.
                        wifiHandler.handleWifiData(datatime, scanResults, provider.mOuterHandlers);
                    }
                    break;
                case 1:         // ble data
                    if (provider != null) {
                        // Each array item is one BLE reading. A missing mac becomes "", a missing
                        // rssi becomes -127, and a missing datetime becomes 0.
                        BleProvider bleProvider = (BleProvider)(SimulatorProvider.getInstance().mProviderManager.getSensor("provider_ble"));

                        for (int i = 0; i < sensorRawDataItemArray.length(); i ++) {
                            JSONObject sensorRawDataItem1= sensorRawDataItemArray.optJSONObject(i);
                            String bleMac = sensorRawDataItem1.optString("mac", "");
                            int bleRssi = sensorRawDataItem1.optInt("rssi", -127);

                            long bleDatatime = sensorRawDataItem1.optLong("datetime", 0);
                            bleProvider.onBleScan(bleDatatime, bleRssi, bleMac);
                        }
                    }
                    break;
                case 3:
                    {
                        ArrayList<com.velsanix.location.sensor.SensorData> sensorDataArrayList = new ArrayList<>();
                        JSONObject sensorRawDataItem= sensorRawDataItemArray.optJSONObject(0);
                        String accelData = sensorRawDataItem.optString("values", "");
                        // The values string is a comma-separated float list, e.g. "0.1,9.8,0.2"
                        // gives {0.1f, 9.8f, 0.2f}. An empty string or a bad number throws
                        // NumberFormatException.
                        String[] accelArray = accelData.split(",");
                        float[] val = new float[accelArray.length];
                        for (int i = 0; i < accelArray.length; ++i) {
                            val[i] = Float.parseFloat(accelArray[i]);
                        }
                        com.velsanix.location.sensor.SensorData accelData2 = new com.velsanix.location.sensor.SensorData();
                        accelData2.values = val;
                        // Type 3 records are forwarded with sensorType 1, and type 4 records below
                        // with sensorType 3.
                        accelData2.sensorType = 1;
                        accelData2.timestamp = sensorRawDataItem.optLong("datetime", 0);
                        ErrorMonitor.getInstance().onSensorData(accelData2);
                    }
                    break;
                case 4:
                    {
                        ArrayList<com.velsanix.location.sensor.SensorData> sensorDataArrayList = new ArrayList<>();
                        JSONObject sensorRawDataItem= sensorRawDataItemArray.optJSONObject(0);
                        String accelData = sensorRawDataItem.optString("values", "");
                        String[] accelArray = accelData.split(",");
                        float[] val = new float[accelArray.length];
                        for (int i = 0; i < accelArray.length; ++i) {
                            val[i] = Float.parseFloat(accelArray[i]);
                        }
                        com.velsanix.location.sensor.SensorData accelData2 = new com.velsanix.location.sensor.SensorData();
                        accelData2.values = val;
                        accelData2.sensorType = 3;
                        accelData2.timestamp = sensorRawDataItem.optLong("datetime", 0);
                        ErrorMonitor.getInstance().onSensorData(accelData2);
                    }
                    break;
                case 7:
                    {
                        ArrayList<com.velsanix.location.sensor.SensorData> sensorDataArrayList = new ArrayList<>();
                        JSONObject sensorRawDataItem= sensorRawDataItemArray.optJSONObject(0);
                        // Type 7 values are ordered longitude, latitude, accuracy, so at least
                        // three are needed; "116.3,39.9,5" gives longitude 116.3, latitude 39.9
                        // and accuracy 5.
                        String accelData = sensorRawDataItem.optString("values", "");
                        String[] accelArray = accelData.split(",");
                        float[] val = new float[accelArray.length];
                        for (int i = 0; i < accelArray.length; ++i) {
                            val[i] = Float.parseFloat(accelArray[i]);
                        }

                        com.velsanix.location.entity.GpsFix newPositionGps = new com.velsanix.location.entity.GpsFix();
                        newPositionGps.latitude = val[1];
                        newPositionGps.longitude = val[0];
                        // Replayed fixes carry no altitude.
                        newPositionGps.altitude = 0;
                        newPositionGps.accuracy = val[2];
                        newPositionGps.time = sensorRawDataItem.optLong("datetime", 0);
                        // locationType becomes the fix quality, or 0 when it is absent.
                        newPositionGps.quality = sensorRawDataItem.optInt("locationType", 0);

                        GpsProvider2 gpsProvider = (GpsProvider2) (SimulatorProvider.getInstance().mProviderManager.getSensor("provider_gps"));
                        // The fix is dropped when getSensor returns null for "provider_gps".
                        if (gpsProvider != null) {
                            gpsProvider.updateLocation(newPositionGps);
                        }
                        break;
                    }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
