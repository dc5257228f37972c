/*
 * Replays a recorded text log, or a JSON route, as a stream of simulated location and sensor
 * messages sent to the registered outer handlers. init creates a worker HandlerThread and a
 * handler, and registers the orientation sensor; start posts playTask on that handler, and
 * playTask then reposts itself every delayInterval milliseconds. Each run reloads the file when
 * simulateFile was replaced, then calls playNextLine, which consumes log lines until it plays one
 * line, or hands off to playRouteJson for JSON routes. Directive lines in the log change pacing,
 * looping and skipping as playback goes, and several kinds of sensor lines are sent out as their
 * own messages.
 */
package com.velsanix.location;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.dradebex.hgutils.hgconfig;
import com.dradebex.hgutils.hglog;
import com.dradebex.hgutils.hgmath;
import com.dradebex.hgutils.hgtype;
import com.dradebex.hgutils.hgutils;
import com.velsanix.foundation.utils.IndoorMapConfig;
import com.velsanix.location.api.DXLocationConfig;
import com.velsanix.location.entity.WifiAp;
import com.velsanix.location.entity.BleScanRecord;
import com.velsanix.location.entity.GpsFix;
import com.velsanix.location.entity.LocationResult;
import com.velsanix.location.entity.StepInfo;
import com.velsanix.location.util.ErrorReporter;
import com.velsanix.location.provider.LocationProvider2;
import com.velsanix.navigation.location.services.Config;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Replays recorded location logs as simulated locations.
 */
public class SIMProvider extends LocationProvider2 {
    /**
     * Lazily created singleton returned by getInstance; playback results also read orientation
     * through it.
     */
    static volatile SIMProvider instance = null;

    /**
     * Location type codes; SIM_LOCATION is the type stamped on every result produced in this
     * class.
     */
    public static final int GPS_LOCATION = 5;
    public static final int BLE_LOCATION = 6;
    public static final int SIM_LOCATION = 7;
    public static final int SMO_LOCATION = 8;

    public float mPitch = 0;

    /** Set once PDR samples are replayed from the log */
    public boolean mSimulatePDR = false;

    /**
     * The worker thread's looper runs playTask, so loading files and parsing lines happen off the
     * caller's thread; handler stays null until init runs.
     */
    HandlerThread workerThread = null;
    Handler      handler    = null;

    LocationResult  locationResult = null;

    /** The file to load for simulation*/
    File simulateFile = null;
    /**
     * The file that was last handed to loadFile. playTask compares it with simulateFile by
     * reference, so any new File object, or a null here, forces a reload.
     */
    File logFile = null;

    /**
     * Remaining replays of the log after it ends, set by a "loop:" directive; each wrap decrements
     * it.
     */
    int  loopCount = 0;
    /**
     * Matching lines passed over before one is played, counted afresh in each playNextLine call.
     */
    int  skipCount = 0;
    /**
     * Milliseconds until playTask runs again; recomputed from log timestamps when logTimeEnabled
     * is set.
     */
    int  delayInterval = 1000;
    /**
     * Divisor applied to timestamp gaps, so 2.0 plays the log twice as fast.
     */
    float speedFactor = 1.0f;
    boolean useWgs = false;
    boolean logTimeEnabled = true;  // Cleared once the log is exhausted
    /**
     * Once any sensor-feed line (BLE scan, GPS fix, init position, image, visual and similar) is
     * seen, this is cleared and parsed location lines stop being sent; nothing in this class sets
     * it back to true.
     */
    boolean reportEnabled = true;

    /**
     * Position of the next line to read in logLines; it keeps growing past size until the
     * end-of-log check resets or pins it.
     */
    int lineIndex = 0;
    /**
     * Timestamp of the previously played line, used to derive the next delay; null means no gap
     * can be computed yet.
     */
    Date lastTime = null;
    JSONObject routeJson = null;

    ArrayList<String> logLines = new ArrayList<>();
    /**
     * Kind of the line that was matched last; it selects how playNextLine pulls coordinates out of
     * that line, and RouteJson sends playback to playRouteJson.
     */
    enum LogType {
        Default,
        GPSLog,
        LocLog,
        DAXILog,
        POILog,
        POIDetail,
        RouteLog,
        RouteJson,
        AudioLog,
    }
    LogType logType = LogType.Default;

    SensorManager sensorManager = null;
    Sensor sensor = null;

    /**
     * Heading in degrees, written both by the sensor callback and by replayed PDR lines, and used
     * when a result has no direction of its own.
     */
    float orientation = 0;
    SensorEventListener sensorListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // For the orientation sensor, values[0] is the azimuth.
            orientation = event.values[0];
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    SIMProvider() {
        hglog.callers();
    }

    /**
     * Double-checked locking, so only one thread creates the instance even when several call this
     * at the same time.
     */
    public static SIMProvider getInstance() {
        if (instance == null) {
            synchronized (SIMProvider.class) {
                if (instance == null) {
                    instance = new SIMProvider();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the file into logLines and keeps only lines that are not blank and do not start with
     * "#", "//", a space or a tab, each trimmed. Every raw line is also appended to sb without
     * separators, and the whole text is then tried as one JSON object. When that parse succeeds,
     * the mode switches to RouteJson and the four route cursors are reset; when it fails, the
     * exception is swallowed and the mode stays Default.
     */
    void loadFile(File fl) {
        if (fl == null) { return; }   // Must check arguments
        hglog.d("%s", fl.getAbsolutePath());
        StringBuffer sb;
        try {
            // Lines are cleared before the existence check, so a missing file leaves nothing to
            // play.
            logLines.clear();
            if (!fl.exists()) {
                // With no file, polling slows to once an hour (3600000 ms), and playNextLine
                // returns at once because the list is empty.
                delayInterval = 3600000;
                hglog.d("%s not exists", fl.getAbsolutePath());
                return;
            }
            sb = new StringBuffer();
            try (BufferedReader reader = new BufferedReader(new FileReader(fl))) {
                String line = null;
                while ((line = reader.readLine()) != null) {
                    sb.append(line);
                    if (TextUtils.isEmpty(line)) continue;
                    if (line.startsWith("#")) continue;
                    if (line.startsWith("//")) continue;
                    if (line.startsWith(" ")) continue;    // Not start with space " "
                    if (line.startsWith("\t")) continue;    // Not start with tab stop
                    logLines.add(line.trim());   // First trimmed
                }
            }
            hglog.d("read %d lines", logLines.size());
        } catch (Throwable e) {
            hglog.d(e);
            return;
        }

        try {
            // Reset first so that text which is not JSON leaves the mode at Default; the
            // assignment after the parse runs only when the parse succeeds.
            logType = LogType.Default;
            routeJson = new JSONObject(sb.toString());
            logType = LogType.RouteJson;
            transitIndex = 0;
            segmentIndex = 0;
            stepIndex = 0;
            pointIndex = 0;
        } catch (Throwable e) {
        }
    }

    /**
     * Consumes lines from lineIndex until one counts as a match beyond skipCount, scanning at most
     * size lines per call so a log without playable lines cannot loop forever. Directive lines
     * only change settings. Sensor lines are sent as their own messages and end the call. Location
     * lines are then parsed into a LocationResult and sent. Example: with skipCount 2, the third
     * matching line reached in this call is the one played.
     */
    void playNextLine() {
        if (logType == LogType.RouteJson) {
            playRouteJson();
            return;
        }
        int size = logLines.size();
        if (size < 1) return;
        if (lineIndex == 0) {
            // Runs only when playback starts from the first line, which includes each loop wrap.
            hgconfig.getDefaultConfig().setConfig("EnableAmapUsingExtraLocation", true);
        }
        int index = 0;
        int matchCount = 0;
        String line = "";
        for (int i = 0; i < size; i += 1) {
            if (lineIndex >= size) {
                if (loopCount > 0) {
                    hglog.d("循环次数", loopCount);
                    lineIndex = 0;
                    lastTime = null;
                    loopCount -= 1;
                } else {
                    lineIndex = size - 1;
                    delayInterval = 2000;
                    logTimeEnabled = false;
                }
            }
            line = logLines.get(lineIndex % size);
            lineIndex += 1;
            // Directive lines fall through into the parse block, do not match any marker there,
            // and leave index negative, so they never count as a played line.
            if ("wgs".equals(line)) {
                useWgs = true;
            } else if ("gcj".equals(line)) {
                useWgs = false;
            } else if (line.startsWith("interval:")) {
                // "interval:500" sets a 500 ms delay; a value that does not parse keeps the
                // current one.
                delayInterval = hgutils.parseInt(line.split(":")[1].trim(), delayInterval);
            } else if (line.startsWith("loop:")) {
                loopCount = hgutils.parseInt(line.split(":")[1].trim(), loopCount);
            } else if (line.startsWith("speed:")) {
                speedFactor = hgutils.parseFloat(line.split(":")[1].trim(), speedFactor);
            } else if (line.startsWith("logtime:")) {
                logTimeEnabled = hgutils.parseBoolean(line.split(":")[1].trim(), logTimeEnabled);
            }
            // index ends positive for location lines, 0 for lines handled here, negative for others
            parse:
            {
                index = line.indexOf("gps(");
                // Markers are accepted only at a position greater than 0, so each one must follow
                // some prefix in the line, such as a timestamp.
                if (index > 0) {
                    logType = LogType.GPSLog;
                    break parse;
                }
                index = line.indexOf("loc(");
                if (index > 0) {
                    logType = LogType.LocLog;
                    break parse;
                }
                index = line.indexOf("大希定位(");
                if (index > 0) {
                    logType = LogType.DAXILog;
                    break parse;
                }
                index = line.indexOf("showPoiDetail, poiInfo,");
                if (index > 0) {
                    logType = LogType.POILog;
                    break parse;
                }
                index = line.indexOf("showPoiDetail,,");
                // When ", poiInfo=" is absent, index becomes -1 and checking goes on with the
                // route marker.
                if (index > 0) {
                    index = line.indexOf(", poiInfo=");
                    if (index > 0) {
                        logType = LogType.POIDetail;
                        break parse;
                    }
                }
                index = line.indexOf("route(");
                if (index > 0) {
                    logType = LogType.RouteLog;
                    break parse;
                }
                index = line.indexOf("ExtensionProviderAudio$2.onLocationChanged");
                if (index > 0) {
                    logType = LogType.AudioLog;
                    break parse;
                }
                // BLE beacon lines are buffered until a scan line arrives; index is set to 0 so
                // the line counts as a match but produces no location.
                index = line.indexOf("\t[BLE, ");
                if (index > 0) {
                    int idx = line.indexOf("]", index);
                    // Skips the 7 characters of the marker; the text up to "]" holds comma fields,
                    // and fields 1 and 2 become the beacon's id and its integer value.
                    String val = line.substring(index + 7, idx);
                    String[] vals = val.split(",");
                    WifiAp beacon = new WifiAp(vals[1], hgutils.parseInt(vals[2], 0));
                    // The buffer holds at most 256 beacons; at that size it is emptied and the
                    // current beacon is dropped.
                    if (bleBeacons.size() < 256) {
                        bleBeacons.add(beacon);
                    } else {
                        hglog.d("蓝牙太多", lineIndex, size);
                        bleBeacons.clear();
                    }
                    index = 0;
                    break parse;
                }
                index = line.indexOf("蓝牙扫描");
                if (index > 0) {
                    hglog.d("蓝牙扫描：扫描到%d个", bleBeacons.size());
                    // Sends every buffered beacon as one scan result with code 1202, then starts a
                    // new list rather than clearing the one that was sent.
                    BleScanRecord result = new BleScanRecord(System.currentTimeMillis(), 1, bleBeacons);
                    ErrorReporter.sendMessage(
                            getInstance().mOuterHandlers,
                            1202,
                            result);
                    reportEnabled = false;
                    bleBeacons = new ArrayList<>();
                    index = 0;
                    break parse;
                }
                // PDR lines: field 2 holds a step count after "=", and the optional field 3
                // replaces the shared orientation, which then fills every heading slot of the
                // sample.
                index = line.indexOf("PDR:时间=");
                if (index > 0) {
                    int idx = line.indexOf("[", index);
                    String val = line.substring(index, idx);
                    String[] vals = val.split(",");
                    int sppedCount = hgutils.parseInt(vals[2].split("=")[1].trim(), 0);
                    if (vals.length > 3) {
                        orientation = hgutils.parseFloat(vals[3].split("=")[1].trim(), 0);
                    }
                    mSimulatePDR = true;
                    StepInfo sample = new StepInfo(System.currentTimeMillis(),
                            sppedCount, orientation,
                            1.0, 1.0, 0.0, orientation, 0.0, orientation);
                    ErrorReporter.sendMessage(
                            mOuterHandlers,
                            101,
                            sample);
                    index = 0;
                    break parse;
                }
                index = line.indexOf("GPS定位(");
                if (index > 0) {
                    // The marker is 6 characters long, so the values start right after "(".
                    // Replacing ")" with "," lets the fields be longitude, latitude, quality, then
                    // an accuracy taken from after "=" and before a tab.
                    int idx0 = index + 6;
                    String val = line.substring(idx0).replace(")", ",");
                    String[] vals = val.split(",");
                    hglog.d(val);
                    GpsFix fix = new GpsFix();
                    try {
                        fix.longitude = Double.parseDouble(vals[0]);
                        fix.latitude = Double.parseDouble(vals[1]);
                        fix.quality = hgutils.parseInt(vals[2], 0);
                        fix.accuracy = hgutils.parseDouble(vals[3].split("\t")[0].split("=")[1], 0);
                    } catch (Throwable e) {
                        hglog.d(e);
                        index = -1;
                        break parse;
                    }
                    fix.time = System.currentTimeMillis();
                    ErrorReporter.sendMessage(
                            mOuterHandlers,
                            1150,
                            fix);
                    reportEnabled = false;
                    index = 0;
                    break parse;
                }
                index = line.indexOf("[ExtensionProviderHw$1.onSuccess](ExtensionProviderHw.java:4)");
                if (index > 0) {
                    // Takes the text from column 24 up to the last tab as a key=value pair. Pairs
                    // gather in huaweiData until the key "timestamp" arrives, and then the whole
                    // map is sent with code 1155 and a new map is started.
                    String val = line.substring(24, line.lastIndexOf("\t")).trim();
                    String[] vals = val.split("=");
                    if (vals.length == 2) huaweiData.put(vals[0], vals[1]);
                    if (hgutils.isEqual(vals[0], "timestamp")) {
                        Bundle bundle = new Bundle();
                        bundle.putString("type", "location_huawei");
                        bundle.putSerializable("data", new hgtype.HashMapSS(huaweiData));
                        ErrorReporter.sendMessage(
                                mOuterHandlers,
                                1155,
                                bundle);
                        huaweiData = new HashMap<>();
                    }
                    reportEnabled = false;
                    index = 0;
                    break parse;
                }
                index = line.indexOf("LocationData(latitude");
                if (index > 0) {
                    // The substring keeps the opening "(", which does no harm because each field's
                    // value is read from after its "=".
                    int idx = line.indexOf("(");
                    int idx1 = line.indexOf(")");
                    String val = line.substring(idx, idx1).trim();
                    hglog.d(val);
                    String[] vals = val.split(",");
                    double[] values = new double[vals.length];
                    for (int ii = 0; ii < vals.length; ii += 1) {
                        val = vals[ii].split("=")[1].trim();
                        values[ii] = hgutils.parseDouble(val, 0);
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "location_beiyou");
                    bundle.putDoubleArray("data", values);
                    ErrorReporter.sendMessage(
                            mOuterHandlers,
                            1155,
                            bundle);
                    reportEnabled = false;
                    index = 0;
                    break parse;
                }
                index = line.indexOf("[setInitPosition ,");
                if (index > 0) {
                    // Fields 1, 2 and 4 become values 0, 1 and 3. The status name in field 3 maps
                    // to value 2: DEFAULT_TO_UNDERGROUND gives 1, DETECT_ENTRANCE gives 2,
                    // UNDERGROUND_TO_GROUND gives 3, and anything else gives 0.
                    int idx = line.indexOf("[");
                    int idx1 = line.indexOf("]");
                    String val = line.substring(idx, idx1).trim();
                    hglog.d(val);
                    String[] vals = val.split(",");
                    double[] values = new double[4];
                    values[0] = hgutils.parseDouble(vals[1], 0);
                    values[1] = hgutils.parseDouble(vals[2], 0);
                    values[3] = hgutils.parseDouble(vals[4], 0);
                    if (hgutils.isEqual(vals[3], "XDSTATUS_DEFAULT_TO_UNDERGROUND")) {
                        values[2] = 1;
                    } else if (hgutils.isEqual(vals[3], "XDSTATUS_UNDERGROUND_TO_GROUND")) {
                        values[2] = 3;
                    } else if (hgutils.isEqual(vals[3], "XDSTATUS_DETECT_ENTRANCE")) {
                        values[2] = 2;
                    } else {
                        values[2] = 0;
                    }
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "location_beiyou");
                    bundle.putDoubleArray("data", values);
                    ErrorReporter.sendMessage(
                            mOuterHandlers,
                            1155,
                            bundle);
                    reportEnabled = false;
                    index = 0;
                    break parse;
                }
                // Image lines are recognised by suffix alone; the file name is whatever follows
                // the last space (character code 32).
                if (line.endsWith(".ar.jpg") || line.endsWith("_arimage.jpg")) {
                    String val = line.substring(line.lastIndexOf(32) + 1);
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "location_image");
                    bundle.putSerializable("data", val);
                    hglog.d(lineIndex, val, line);
                    ErrorReporter.sendMessage(
                            mOuterHandlers,
                            1155,
                            bundle);
                    reportEnabled = false;
                    index = 0;
                    break parse;
                }
                index = line.indexOf("{\"query_id\":");
                if (index > 0) {
                    // Sends the JSON text from "{\"query_id\":" through the last "]}}", where the
                    // +3 keeps those closing characters.
                    String val = line.substring(index, line.lastIndexOf("]}}") + 3).trim();
                    Bundle bundle = new Bundle();
                    bundle.putString("type", "location_visual");
                    bundle.putSerializable("data", val);
                    hglog.d(lineIndex, val);
                    ErrorReporter.sendMessage(
                            mOuterHandlers,
                            1155,
                            bundle);
                    reportEnabled = false;
                    index = 0;
                }
            }
            // Handled sensor lines (index 0) and location lines (index above 0) both count toward
            // skipCount; only after the skip does the delay get recomputed and the scan stop.
            if (index >= 0) {
                matchCount += 1;
                if (matchCount > skipCount) {
                    if (logTimeEnabled) {
                        try {
                            Date dt1 = hgutils.parseDate(logLines.get(lineIndex % size));
                            if (lastTime != null) {
                                // The gap is clamped to 0..10000 ms and then divided by
                                // speedFactor, so a 1500 ms gap at speed 2 gives 750, and a 12000
                                // ms gap at speed 2 gives 5000. The date is parsed from logLines
                                // at the already advanced lineIndex.
                                delayInterval = (int) (Math.min(Math.max(dt1.getTime() - lastTime.getTime(), 0), 10000) / speedFactor);
                            }
                            lastTime = dt1;
                        } catch (Throwable e) {
                        }
                    }
                    break;
                }
            }
        }
        // Sensor lines (0) and a scan that found no match (negative) end here without a location
        // result.
        if (index <= 0) return;

        LocationResult result = new LocationResult();
        try {
            if (logType == LogType.GPSLog) {
                int idx = line.indexOf(")", index);
                // Skips "gps(" (4 characters). Fields 0 and 1 are longitude and latitude, 4 is
                // speed and 5 is direction.
                String val = line.substring(index + 4, idx);
                String[] vals = val.split(",");
                hglog.d(val);
                result.xCoordinate = Double.parseDouble(vals[0]);
                result.yCoordinate = Double.parseDouble(vals[1]);
                result.floor = 0;
                result.angle = Float.parseFloat(vals[5]);
                result.speed = Float.parseFloat(vals[4]);
            } else if (logType == LogType.LocLog) {
                // Takes everything after "loc(". Fields 3 and 4 are building and floor, and field
                // 5 carries the direction after "=".
                String val = line.substring(index + 4);
                String[] vals = val.split(",");
                hglog.d(val);
                result.xCoordinate = Double.parseDouble(vals[0]);
                result.yCoordinate = Double.parseDouble(vals[1]);
                result.floor = 0;
                result.buildingId = vals[3].trim();
                result.floorId = vals[4].trim();
                String valval = vals[5].split("=")[1];
                result.angle = Float.parseFloat(valval);
            } else if (logType == LogType.DAXILog) {
                // Skips the 5-character marker and turns ")" into "," so the last field ends like
                // the others; fields 2 to 4 are building, floor and direction.
                String val = line.substring(index + 5).replace(")", ",");
                String[] vals = val.split(",");
                hglog.d(val);
                result.xCoordinate = Double.parseDouble(vals[0]);
                result.yCoordinate = Double.parseDouble(vals[1]);
                result.floor = 0;
                result.buildingId = vals[2].trim();
                result.floorId = vals[3].trim();
                result.angle = Float.parseFloat(vals[4]);
            } else if (logType == LogType.RouteLog) {
                int idx = line.indexOf(")", index);
                // Skips "route(" (6 characters); building and floor are read only when at least
                // four fields are present.
                String val = line.substring(index + 6, idx);
                String[] vals = val.split(",");
                hglog.d(val);
                result.xCoordinate = Double.parseDouble(vals[0]);
                result.yCoordinate = Double.parseDouble(vals[1]);
                result.floor = 0;
                if (vals.length > 3) {
                    result.buildingId = vals[2].trim();
                    result.floorId = vals[3].trim();
                }
            } else if (logType == LogType.POILog) {
                int idx = line.indexOf("}");
                // The JSON object runs from the first "{" after the marker to the first "}" in the
                // line, so it must be flat. The building id is then taken from the text between
                // spaces after the last "}".
                String val = line.substring(line.indexOf("{", index), idx + 1);
                JSONObject obj = new JSONObject(val);
                result.xCoordinate = obj.getDouble("lon");
                result.yCoordinate = obj.getDouble("lat");
                idx = line.lastIndexOf("}");
                result.buildingId = line.substring(idx + 3, idx + 13);
                result.buildingId = line.substring(line.indexOf(" ", idx) + 1, line.indexOf(" ", idx + 1));
                result.floorId = obj.getString("floorId");
                result.floor = DXLocationConfig.getInstance().getFloorIndexByFloorId(result.floorId);
            } else if (logType == LogType.POIDetail) {
                int idx = line.indexOf("}");
                String val = line.substring(line.indexOf("{", index), idx + 1);
                JSONObject obj = new JSONObject(val);
                result.xCoordinate = obj.getDouble("lon");
                result.yCoordinate = obj.getDouble("lat");
                idx = line.lastIndexOf("}");
                result.buildingId = line.substring(idx + 2, idx + 12);
                // Like the POI log case, except that the building id sits between a comma and a
                // tab after the last "}".
                result.buildingId = line.substring(line.indexOf(",", idx) + 1, line.indexOf("\t", idx + 1));
                result.floorId = obj.getString("floorId");
                result.floor = DXLocationConfig.getInstance().getFloorIndexByFloorId(result.floorId);
            } else if (logType == LogType.AudioLog) {
                String[] vals = line.substring(0, line.indexOf("[")).split(",");
                // Ignore audio log
                return;
            }
        } catch (Throwable e) {
            // On a parse failure, the line and the error are logged, and nothing is sent.
            hglog.d(line);
            hglog.d(e);
            return;
        }
        result.timestamp = result.buildTime = System.currentTimeMillis();
        result.orientation = SIM_LOCATION;
        // A zero direction is replaced with the current orientation, from the sensor or from the
        // last replayed PDR line.
        if (hgmath.isZero(result.angle))
            result.angle = getInstance().getOrientation();
        if (reportEnabled)
            ErrorReporter.sendLocation(
                    mOuterHandlers,
                    false,
                    result,
                    "");
    }

    /**
     * Unregisters the orientation listener and clears the sensor fields, so a later init registers
     * it again.
     */
    public synchronized int destroy() {
        hglog.callers();
        stop();
        if (sensor != null) {
            sensorManager.unregisterListener(sensorListener, sensor);
            sensorManager = null;
            sensor = null;
        }
        if (workerThread != null) {
            workerThread.quit();
            workerThread = null;
        }
        return 0;
    }

    /**
     * Get The Phone's orientation
     */
    public float getOrientation() {
        return orientation;
    }

    @Override
    public synchronized int init(Context context) {
        hglog.callers();
        mContext = context.getApplicationContext();
        if (workerThread == null) {
            workerThread = new HandlerThread(this.getClass().getName());
            workerThread.start();
            handler = new Handler(workerThread.getLooper());
        }

        if (simulateFile == null) {
            setSimulateFile("gps.log");
        }

        try {
            // The guard keeps repeated init calls from registering the listener twice; any failure
            // is only logged and playback still runs, using orientation 0.
            if (sensor == null) {
                sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
                sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
                sensorManager.registerListener(sensorListener, sensor, Config.SENSOR_DELAY);
                hglog.d("Sensor.TYPE_ORIENTATION");
            }
        } catch (Throwable e) {
            hglog.d(e);
        }
        return 0;
    }

    @Override
    public void registerListener(Handler handler) {
        hglog.d(handler);
        hglog.callers();
        super.registerListener(handler);
    }

    /**
     * Setting logFile to null makes the next run reload the current file. The pending run is
     * replaced by one posted after the new interval. Before init, only the value is stored.
     */
    public void setDelayInterval(int interval) {
        hglog.d("interval=%d", interval);
        hglog.callers();
        delayInterval = interval;
        if (handler != null) {
            handler.removeCallbacks(playTask);
            logFile = null;
            handler.postDelayed(playTask, delayInterval);
        }
    }

    public int setSimulateFile(String filename) {
        hglog.d("file=%s", filename);
        hglog.callers();
        // The name is resolved against the storage data directory. The new File object differs
        // from logFile, so the next playTask run reloads it; lineIndex restarts at 0.
        simulateFile = new File(IndoorMapConfig.getInstance().dataDir, filename);
        lineIndex = 0;
        return 0;
    }

    public void setSkipCount(int count) {
        hglog.d("skipCount=%d", count);
        hglog.callers();
        skipCount = count;
    }

    /**
     * Sends a single location right away, outside the replay loop, and ignores reportEnabled.
     */
    public void simulatePosition(double lon, double lat, double accu, String bdid, String floorId) {
        LocationResult result = new LocationResult();
        result.xCoordinate = lon;
        result.yCoordinate = lat;
        result.radius = (float)accu;
        result.buildingId = bdid;
        result.floorId = floorId;
        result.floor = DXLocationConfig.getInstance().getFloorIndexByFloorId(result.floorId);
        result.timestamp = result.buildTime = System.currentTimeMillis();
        result.orientation = SIM_LOCATION;
        result.angle = getInstance().getOrientation();
        ErrorReporter.sendLocation(
                mOuterHandlers,
                false,
                result,
                "");
    }

    @Override
    public int start() {
        hglog.callers();
        // The first line plays 2000 ms after start; playTask keeps rescheduling itself from then
        // on.
        handler.postDelayed(playTask, 2000);
        return 0;
    }

    @Override
    public boolean stop() {
        hglog.callers();
        return false;
    }

    /**
     * Runs on the worker thread: it reloads when the file changed, plays one step, and reschedules
     * with delayInterval, which the step it just played may have changed.
     */
    Runnable playTask = new Runnable() {
        @Override
        public void run() {
            // Reload the simulation file when it changed or was reset
            if (logFile != simulateFile) {
                logFile = simulateFile;
                loadFile(simulateFile);
            }
            try {
                playNextLine();
            } catch (Throwable e) {
                hglog.d(e);
            }
            if (handler != null) handler.postDelayed(playTask, delayInterval);
        }
    };

    // For playRouteJson
    int transitIndex = 0;
    int segmentIndex = 0;
    int stepIndex = 0;
    int pointIndex = 0;
    // For playing BLE
    ArrayList<WifiAp> bleBeacons = new ArrayList<>();
    // Huawei location fields collected until a timestamp line
    HashMap<String, String> huaweiData = new HashMap<>();

    /**
     * Walks transits, then segments, then steps, then "lon,lat;lon,lat" polyline points, starting
     * from the saved cursors, and sends one point per call. val acts as a sent flag: when the next
     * valid point comes up after a send, the four cursors are saved and the method returns.
     * Example: for polyline "1,2;3,4", call 1 sends (1,2) and saves pointIndex 1; call 2 sends
     * (3,4) and finishes, resetting all cursors; call 3 sends (1,2) again.
     */
    void playRouteJson() {
        String val = null;
        try {
            JSONArray transits = routeJson.getJSONArray("transits");
            for (int x = transitIndex; x < transits.length(); x += 1) {
                JSONObject transit = transits.getJSONObject(x);
                JSONArray segments = transit.getJSONArray("segments");
                for (int y = segmentIndex; y < segments.length(); y += 1) {
                    JSONObject segment = segments.getJSONObject(y);
                    JSONObject detail = segment.getJSONObject("detail");
                    String bdid = detail.optString("bdid", "");
                    JSONArray steps = detail.optJSONArray("steps");
                    // Where a detail has no steps of its own, the first path of its route is used,
                    // or otherwise the detail itself is treated as a single step.
                    if (steps == null) {
                        JSONObject route = detail.optJSONObject("route");
                        if (route != null) {
                            JSONArray paths = route.optJSONArray("paths");
                            JSONObject path = paths.optJSONObject(0);
                            steps = path.optJSONArray("steps");
                        } else {
                            steps = new JSONArray();
                            steps.put(detail);
                        }
                    }
                    for (int z = stepIndex; z < steps.length(); z += 1) {
                        JSONObject step = steps.getJSONObject(z);
                        String floorId = step.optString("floorId", "");
                        String polyline = step.getString("polyline");
                        String[] points = polyline.split(";");
                        for (int k = pointIndex; k < points.length; k += 1) {
                            String[] vals = points[k].split(",");
                            // Points without exactly two fields are skipped, and they do not use
                            // up the call.
                            if (vals.length != 2) continue;
                            if (val != null) {
                                transitIndex = x;
                                segmentIndex = y;
                                stepIndex = z;
                                pointIndex = k;
                                return;
                            }
                            try {
                                LocationResult res = new LocationResult();
                                res.xCoordinate = hgutils.parseDouble(vals[0], 0);
                                res.yCoordinate = hgutils.parseDouble(vals[1], 0);
                                res.floor = 0;
                                res.buildingId = bdid;
                                res.floorId = floorId;
                                res.timestamp = res.buildTime = System.currentTimeMillis();
                                res.orientation = SIM_LOCATION;
                                res.angle = getInstance().getOrientation();
                                ErrorReporter.sendLocation(
                                        mOuterHandlers,
                                        false,
                                        res,
                                        "");
                                val = "1";
                            } catch (Throwable e) {
                                hglog.d(e);
                                // A point that fails to send still counts as this call's point, so
                                // playback moves past it.
                                val = "1";
                            }
                        }
                        // next step, clear point index
                        pointIndex = 0;
                    }
                    // next segment, clear step index
                    stepIndex = 0;
                }
                // next transit, clear segment index
                segmentIndex = 0;
            }
            // clear
            transitIndex = 0;
        } catch (Throwable e) {
            hglog.d(e);
        }
    }
}
