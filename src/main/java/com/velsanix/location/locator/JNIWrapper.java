/*
 * Bridges Java to the native indoor-location library: a static initializer loads the native
 * libraries, and the native methods take sensor readings, scans and fingerprint data and return
 * locations and collected points. startJni and stopJni share two static flags, so an engine
 * started by either a location or a download caller is stopped only after both have released it.
 * getCollectPoints decodes the packed byte array from jniCollectPoints into CollectPoint objects.
 */
package com.velsanix.location.locator;

import com.autonavi.indoor.entity.WorldPoint;
import com.velsanix.location.util.Logger;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public class JNIWrapper {

    static {
        // Each load sits in its own try, so a failure is logged and swallowed and the class still
        // initializes; a native method whose library did not load fails only when it is invoked.
        AppMethodBeat.i(22351);
        try {
            System.loadLibrary("gnustl_shared");
            Logger.log("System.loadLibrary: gnustl_shared");
        } catch (Throwable t) {
            Logger.log(t);
        }
        try {
            // jniSetDebug shares this try, so the debug flag reaches native code only after
            // indoorlocation_wifi has loaded; gnustl_shared is loaded first, in a separate try.
            System.loadLibrary("indoorlocation_wifi");
            Logger.log("System.loadLibrary:indoorlocation_wifi");
            jniSetDebug(Logger.isDebug());
        } catch (Throwable t) {
            Logger.log(t);
        }
        AppMethodBeat.o(22351);
    }

    static native int jniStart(String model_path);
    static native int jniStop();
    public static native int jniStartPDR();
    public static native int jniStopPDR();
    public static native int jniDestroy();
    public static native int jniGetStepNum();

    /**
     * One decoded collection point: x, y, z and accuracy hold values read as floats, and label
     * holds the string taken from the length-prefixed bytes.
     */
    public static class CollectPoint{
        public double x,y,z,accuracy;
        public int type;
        public String label;
    }
    public static native int jniCollectStart(String iconPath);
    public static native int jniCollectStop();
    public static native int jniCollectScanInfo(int returnDataType,byte[] buffer);
    public static native int jniCollectPoint(float x, float y,int type);
    public static native int jniCollectRemoveLastPoint();
    public static native int jniSaveFinger(int floor, String buildId, String label, byte[] filepath);
    public static native int jniSaveFingerVersion(int floor, String buildId, byte[] version);
    public static native byte[] jniLoadFingerVersion(int floor, String buildId);
    public static native byte[] jniCollectPoints(int returnDataType, String buildId);


    public static native int jniUpdateGyro(long timestamp, float valX, float valY, float valZ);
    public static native int jniUpdateMagnetic(long timestamp, float valX, float valY, float valZ);
    public static native int jniUpdateAcceleration(long timestamp, float valX, float valY, float valZ, float ax, float ay, float az);
    public static native int jniUpdateGravity(long timestamp, float valX, float valY, float valZ);
    public static native int jniLocUpdateStep(int time, double stepLen);
    public static native int jniLocStart(String model_path, int max_floor, boolean fullFunc);
    public static native int jniLocStop();
    public static native int jniLocReback(String reserve);
    public static native int jniLocReinit();
    public static native WorldPoint jniLocGetLocationResult();
    public static native float jniLocGetFilterSquareAngle();
    public static native int jniLocSetScene(int scene);
    public static native int jniLocUpdateScan(String data);
    public static native String jniLocGetDebugString();
    public static native int jniLocUpdatePress(double valuePress);

    public static native int jniRecordLocationData(double x, double y, int floor);
    public static native boolean jnideleteRecordResult(int location_id);
    public static native boolean jniSetDebug(boolean bIsDebug);

    static native boolean jniIsDebug();

    static native byte[] jniLocatingHistory(byte[] local_buffer);

    // jniStop only runs once both the download and the location side have stopped
    static boolean mStoppedByDownload = true, mStoppedByLocation = true;
    /**
     * Marks the caller's side as stopped and calls jniStop only once both flags are set. For
     * example, location starts, download starts, then location stops: no jniStop; when download
     * then stops, jniStop runs. Always returns 0.
     */
    public static int stopJni(boolean isStoppedByLocation){
        AppMethodBeat.i(22350);
        if(isStoppedByLocation) mStoppedByLocation = true;
        else mStoppedByDownload = true;
        if (mStoppedByDownload && mStoppedByLocation) {

            jniStop();
        }
        AppMethodBeat.o(22350);
        return 0;
    }
    /**
     * Clears the caller's flag and calls jniStart every time, even if the other side already
     * started it; the native return value is dropped and 0 is returned.
     */
    public static int startJni(String model_path, boolean isStartedByLocation){
        AppMethodBeat.i(22349);
        if(isStartedByLocation) mStoppedByLocation = false;
        else mStoppedByDownload = false;

        jniStart(model_path);

        Logger.log("jniStart:"+model_path);
        AppMethodBeat.o(22349);
        return 0;
    }

    /**
     * Returns the native result unchanged; any non-zero value is also logged as a failure to save
     * fingerprint data to SQLite.
     */
    public static int saveFinger(int floor,String buildId,String data, byte[] filepath){
        AppMethodBeat.i(22348);
        int ret = jniSaveFinger(floor,buildId,data,filepath);
        if(ret != 0) Logger.log("保存指纹数据到Sqlite失败");
        AppMethodBeat.o(22348);
        return ret;
    }

    /**
     * Decodes a big-endian buffer: an int count, then for each point four floats (x, y, z,
     * accuracy), an int type, one unsigned length byte and that many label bytes, so each point
     * takes 21 + length bytes. One point labelled "A" takes 4 + 22 = 26 bytes. Null or empty data
     * yields an empty list, and a short buffer throws BufferUnderflowException.
     */
    public static ArrayList getCollectPoints(int returnDataType, String optimizeApHashCode){
        AppMethodBeat.i(22322);
        byte[] data = JNIWrapper.jniCollectPoints(returnDataType,optimizeApHashCode);
        ArrayList<CollectPoint> list = new ArrayList<CollectPoint>();
        if(data != null && data.length != 0){
            ByteBuffer buffer = ByteBuffer.wrap(data);

            // Buffer for each label; its length is stored in one byte
            final int LABEL_MAXLEN = 0xFF;
            byte[] bufferChar = new byte[LABEL_MAXLEN];

            int size = buffer.getInt();
            for(int i = 0; i < size; ++i){
                CollectPoint point = new CollectPoint();
                point.x = buffer.getFloat();
                point.y = buffer.getFloat();
                point.z = buffer.getFloat();
                point.accuracy = buffer.getFloat();
                point.type = buffer.getInt();
                // Masking with 0xFF turns the signed byte into 0..255, which always fits
                // bufferChar; the label is decoded with the platform default charset.
                int ssid_len = buffer.get() & 0xFF;
                buffer.get(bufferChar, 0, ssid_len);
                point.label = new String(bufferChar, 0, ssid_len);
                list.add(point);
            }
        }

        AppMethodBeat.o(22322);

        return list;
    }
}
