/*
 * Exposes the native indoor-location engine to Java through static JNI declarations and thin
 * wrappers, some of which log through hglog before the call. The same engine covers configuration
 * options, launch and shutdown, sensor and beacon input, PDR, route matching and a simulator.
 * getLocalizationResultFlatBuffer is the one method with real Java logic. It builds a LocationFix
 * buffer, lets the native side fill it, reads it back into a PositionResult and tracks geofence
 * enter and leave across calls in two static fields.
 */
package com.velsanix.navigation.location.services.main.offline;

import android.content.res.AssetManager;
import android.os.SystemClock;
import android.util.Log;

import com.dradebex.hgutils.hglog;
import com.velsanix.location.api.DXLocationConfig;
import com.velsanix.location.entity.JniWorldPoint;
import com.velsanix.location.model.LocationFix;
import com.velsanix.location.model.TableBuilder;
import com.velsanix.navigation.location.common.PositionResult;
import com.velsanix.navigation.location.services.Config;

import java.nio.ByteBuffer;

public class LocationEvaluator {

    public final static String TAG = "LocationEvaluator";
    static {
        try {
            // Runs once, when the class is first initialized, so the library is in place before
            // any native method below is reached; exceptions are only logged.
            System.loadLibrary(Config.nativeLibraryName);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

    }

    /**
     * FUNCTION: Pass the Java object reference to the native layer.
     */
    public static native void setClsRef(Object mobile);

    /**
     * FUNCTION: Set the Java resource manager reference;
     *
     * @param assetManager
     */
    public static native void setAssetManagerJni(AssetManager assetManager);

    public static native int initializeJni(Object context, String configFilePath);

    /**
     * SUMMARY: setConfigFilePath;
     * <p/>
     * 设置配置文件路径; the config file path;
     */
    public static native int setConfigFilePathJni(String configFilePath);

    public static void setConfigFilePath(String configFilePath) {
        // The native return code is discarded here, so a caller that needs it must call
        // setConfigFilePathJni directly.
        setConfigFilePathJni(configFilePath);

    };

    /**
     * FUNCTION: Initialize.
     *
     * @return
     */
    public static int initialize(Object context, String configFilePath) {
        return initializeJni(context, configFilePath);
    }

    // NIME: PositionRequest;
    public static native void putLocalizationRequestJni(String PostionRequest);

    public static void putLocalizationRequest(String PostionRequest) {
        putLocalizationRequestJni(PostionRequest);
    }

    static public native int putSensorDataJni(int type, int sampleRate, byte[] sensorBytes);

    static public void putSensorData(int type, int sampleRate, byte[] sensorBytes) {
        // As with putBeaconScan, the native status code is dropped by this wrapper.
        putSensorDataJni(type, sampleRate, sensorBytes);
    }

    ;

    /**
     * FUNCTION: Put the Bytes into the native.;
     */
    static public native int putBeaconScanJni(int timeStamp, byte[] beaconBytes, int length);

    static public void putBeaconScan(int timeStamp, byte[] beaconBytes, int length) {
        putBeaconScanJni(timeStamp, beaconBytes, length);
    }

    /**
     * CHECKPOINT
     */
    static public native String getCheckPointResultJni();

    static public native int resetCheckPointJni();

    static public native int jniPDRStart();

    static public native int jniPDRStop();

    static public native JniStepData jniGetStepData();

    static public native int jniUpdateAcceleration(long timeStamp, float ax, float ay, float az, float linearAx, float linearAy, float linearAz);

    public static native int jniUpdateOrientation(long timeStamp, float cogRad);

    /**
     * FUNCTION: For matching the target to the location point;
     *
     * @param x
     * @param y
     * @param z
     * @param speed
     * @param heading
     * @return
     */
    public static native int matchLocationPointJni(double x, double y, double z, double speed, double heading);

    public static native JniWorldPoint matchLocationPointExJni(double x, double y, double z, double speed, double heading, long stepCount);

    public static JniWorldPoint matchLocationPoint(double x, double y, double z, double speed, double heading, long stepCount) {
        return matchLocationPointExJni(x, y, z, speed, heading, stepCount);
    }

    public static int startRouteMatch(String routeJson) {
        // The route JSON is logged in full before it reaches the native matcher.
        hglog.d(routeJson);
        return startRouteMatchJni(routeJson);
    }

    public static native int startRouteMatchJni(String routeJson);

    public static native int stopRouteMatchJni();

    public static int stopRouteMatch() {
        hglog.d();
        return stopRouteMatchJni();
    }

    public static native void putPositionDataJni(double x, double y, double heading, double pressure, int floor, long timestamp);

    public static native void putPedDataJni(double dis, int step, long timestamp);

    public static native int finalizeRouteMatcherJni();

    public static native int startRouteMatchExJni(String routeJson, int mode);

    public static native int stopRouteMatchExJni();

    public static native int initializeRouteMatcherJni();

    public static native int initializeSimulatorJni(Object context);

    public static native int loadSimulateDataJni(String dataPath, int mode);

    public static native int startSimulatorJni(double speed);

    public static native int stopSimulatorJni();

    public static native int finalizeSimulatorJni();

    /**
     * 分配Config Section域；
     */
    public static native int createConfigOptionsJni(String ConfigOptions, String ConfigID);

    public static int createConfigOptions(String ConfigOptions, String ConfigID) {
        return createConfigOptionsJni(ConfigOptions, ConfigID);
    }

    /**
     * 设置ConfigOption Option域; when Literal Option;
     */
    public static native int setConfigOptionsTextJni(String ConfigOptions, String ConfigID, String OptionTextVal);

    public static int setConfigOptionsText(String ConfigOptions, String ConfigID, String OptionTextVal) {
        // Only the text setter among the option setters logs its arguments.
        hglog.d(ConfigOptions, new Object[]{ConfigID, OptionTextVal});
        return setConfigOptionsTextJni(ConfigOptions, ConfigID, OptionTextVal);
    }

    /**
     * 添加ConfigOption Option域; when Integer Option;
     */
    public static native int setConfigOptionsInteger32Jni(String ConfigOptions, String ConfigID, int OptionInteger32Val);

    public static int setConfigOptionsInteger32(String ConfigOptions, String ConfigID, int OptionInteger32Val) {
        return setConfigOptionsInteger32Jni(ConfigOptions, ConfigID, OptionInteger32Val);
    }

    /**
     * 添加ConfigOption Option域; the setConfigOptionsFloat64; Float64 is Double.;
     */
    public native static int setConfigOptionsFloat64Jni(String ConfigOptions, String ConfigID, double OptionFloat64Val);

    public static int setConfigOptionsFloat64(String ConfigOptions, String ConfigID, double OptionFloat64Val) {
        return setConfigOptionsFloat64Jni(ConfigOptions, ConfigID, OptionFloat64Val);
    }

    /**
     * 设置Config Option域; Boolean Option, passed as an integer;
     */
    public static int setConfigOptionsBool(String ConfigOptions, String ConfigID, boolean OptionBoolVal) {
        // Booleans travel through the 32-bit integer setter as 1 for true and 0 for false, so the
        // native side reads them as an integer option.
        return setConfigOptionsInteger32Jni(ConfigOptions, ConfigID, OptionBoolVal ? 1 : 0);
    }

    /**
     * @param key
     * @param value
     * @return
     */
    public static native int setDeviceConfigJni(String key, String value);

    public static int setDeviceConfig(String key, String value) {
        return setDeviceConfigJni(key, value);
    }

    /**
     * 启动定位服务;
     */
    public native static int launchJni(String pszEngineCfg);

    public static int launch(String pszEngineCfg) {
        hglog.d(pszEngineCfg);
        // The engine configuration string is logged before launch.
        return launchJni(pszEngineCfg);
    }

    public native static int shutdownJni();

    public static int shutdown() {
        return shutdownJni();
    }

    public native static int relocationJni();

    public static int relocation() {
        hglog.d();
        return relocationJni();
    }

    public native static int startJni();

    public static int start() {
        hglog.d();
        return startJni();
    }

    public native static int stopJni();

    public static int stop() {
        hglog.d();
        return stopJni();
    }

    public native static int finalizeJni();

    public static int destory() {
        hglog.d();
        // Logs the call, then releases the native engine through finalizeJni.
        return finalizeJni();
    }

    /**
     * update LocalizationResult
     *
     * @return
     */
    public native static int updateLocalizationResultJni();

    public static int updateLocalizationResult() {
        return updateLocalizationResultJni();
    }

    public native static int getLocationStateJni();

    public static int getLocationState() {
        return getLocationStateJni();
    }

    /**
     * 获取LocalizationResult;
     *
     * @param flags
     * @return
     */
    public native static int getLocalizationResultFlatBufferJni(int flags, byte[] resultFlat);

    /**
     * Ignores flags and always calls the native side with 1. The array it passes is the same one
     * it parses afterwards, so the result is whatever the native call leaves in that array on top
     * of the placeholder fields built here.
     */
    public static PositionResult getLocalizationResultFlatBuffer(int flags) {

        PositionResult positionResult = new PositionResult();

        TableBuilder builder = new TableBuilder(0x0001);
        long timestamp = SystemClock.uptimeMillis();
        // Space for 300 readings, which the loop below consumes as triples, so up to 100 triples
        // fit in this Java-built buffer.
        double[] readings = new double[300];
        // 构建传入native层的缓冲区
        builder.setForceDefaults(true);
        // These constants only fill the slots of the outgoing table; the values read back come
        // from the array after the native call.
        LocationFix.finishFixBuffer(builder, LocationFix.createFix(builder,
                timestamp,
                128.0,
                0.0,
                128.0F,
                0,
                128,
                0,
                128.0F,
                0.0F,
                128,
                0,
                128,
                0,
                128.0,
                0.0,
                128.0,
                0.0,
                128,
                0,
                128.0,
                LocationFix.createReadingsVector(builder, readings), 0, builder.createByteVector(ByteBuffer.allocate(256))));
        // Copies builder.size() bytes from the data buffer's current position into a plain array,
        // which both the native call and getRootAsFix then work on.
        ByteBuffer toByteBuffer = builder.dataBuffer();
        byte[] bytes = new byte[builder.size()];
        toByteBuffer.get(bytes, 0, builder.size());

        // transfer data to the upper mobile system;
        int ret = getLocalizationResultFlatBufferJni(1, bytes);

        // print debug information;
        if (0 != ret) {
            // A non-zero return is only logged, and parsing still goes ahead with whatever the
            // array holds.
            hglog.d("获取蓝牙定位结果", new Object[]{ret});
        }

        // parse flat buffer to java variables;
        LocationFix fix = LocationFix.getRootAsFix(ByteBuffer.wrap(bytes));

        // Each result field takes the accessor on its own line even where the names differ, for
        // example x from altitude() and heading from speed(), so any change must match what the
        // native side writes into each slot.
        positionResult.x = fix.altitude();
        positionResult.y = fix.latitude();
        positionResult.z = fix.heading();
        positionResult.heading = fix.speed();
        positionResult.velocity = fix.bearing();
        positionResult.accuracy = fix.rssi();
        positionResult.weight = fix.beaconId();
        positionResult.floorIndex = fix.fixType();
        positionResult.environmentState = fix.floorLevel();
        positionResult.timestamp = fix.timestamp();

        positionResult.realX = fix.eastOffset();
        positionResult.realY = fix.northOffset();
        positionResult.targetX = fix.upOffset();
        positionResult.targetY = fix.variance();

        // POSTION_RESULT
        positionResult.locationState = fix.version();

        // CHECKPOINT_RESULT: 4 enters a geofence, 5 leaves it
        if (fix.status() == 4) {

            // Already inside: an enter is reported only for a non-empty label that differs from
            // the last one. Outside: any non-empty label is reported. Example: status 4 with label
            // A reports 4/A, a repeat of 4/A reports nothing, 4/B reports 4/B, and status 5 then
            // reports 5/B.
            if (true == mIsEnterGeofence) {
                if (!"".equals(fix.label()) && !fix.label().equals(mLastGeofenceName)) {

                    positionResult.triggerState = 4;
                    positionResult.geofenceName = fix.label();

                    mLastGeofenceName = fix.label();
                    mIsEnterGeofence = true;
                }
            } else {
                if (!"".equals(fix.label())) {
                    positionResult.triggerState = 4;
                    positionResult.geofenceName = fix.label();

                    mLastGeofenceName = fix.label();
                    mIsEnterGeofence = true;
                }
            }

        } else if (fix.status() == 5) {
            // A leave is reported only if an enter was recorded, and the stored name is cleared on
            // every status 5 either way.
            if (!"".equals(mLastGeofenceName)) {
                positionResult.triggerState = 5;
                positionResult.geofenceName = mLastGeofenceName;
            }
            mLastGeofenceName = "";
            mIsEnterGeofence = false;
        }

        positionResult.lastBleUpdateTimeStamp = fix.drift();
        positionResult.source = fix.zoneId();

        // The checkpoint string is fetched from the native side on every call, not only when a
        // geofence triggers.
        positionResult.checkPointResult = getCheckPointResultJni();

        // fetch the readings;
        int count = fix.crc();
        // crc() gives the number of triples, so a count of 2 reads indexes 0 to 5 and appends six
        // values in order.
        for (int index = 0; index < count * 3; ++index) {
            double reading = fix.readings(index);
            positionResult.auxPointArray.add(reading);
        }

        // for debugging output;
        positionResult.message = String.format("%d <%f %f %f> <%f %f> ac %d w %d <%f %f> <%f %f> <%d %d>", mCount++, positionResult.x, positionResult.y, positionResult.z, positionResult.heading,
                positionResult.velocity, positionResult.accuracy, positionResult.weight, positionResult.realX, positionResult.realY, positionResult.targetX, positionResult.targetY,
                positionResult.locationState, positionResult.triggerState);
        // The message is built on every call, but it is logged only when mShowLog is set.
        if (DXLocationConfig.getInstance().mShowLog)
            Log.d("onScanResult", positionResult.message);

        return positionResult;
    }

    /**
     * Incremented on each getLocalizationResultFlatBuffer call to number its debug message,
     * separately from the service's parser counter.
     */
    static int mCount = 0;

    public static native String getLocalizationResultStringJni(int flags);

    public static String getLocalizationResultString(int flags) {

        // The service calls this with flags 1 and feeds the result to its JSON parser.
        return getLocalizationResultStringJni(flags);
    }

    /**
     * Read and written only in getLocalizationResultFlatBuffer, without locking, so enter and
     * leave tracking depends on its calls arriving in order.
     */
    static boolean mIsEnterGeofence = false;
    static String mLastGeofenceName = "";

    public native static String getLastGeofenceNameJni();

    public static String getLastGeofenceName() {
        // Returns the native engine's own value, which can differ from the Java-side
        // mLastGeofenceName above.
        return getLastGeofenceNameJni();
    }

}
