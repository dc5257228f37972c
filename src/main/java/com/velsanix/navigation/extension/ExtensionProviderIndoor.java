/*
 * Wraps a LocationManager as a singleton location provider whose results carry source type 108.
 * start configures and initializes the manager with locationHandler. When that handler gets the
 * initialized message (203), it requests location updates. Each later location-result message
 * (210) is converted by dispatchResult and reported to the inherited mOuterHandlers, while error
 * and status messages show two-second dialogs. stop removes updates and drops the manager, so the
 * next start builds it again.
 */
package com.velsanix.navigation.extension;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;

import com.dradebex.hgutils.hgcontext;
import com.dradebex.hgutils.hgfile;
import com.dradebex.hgutils.hglog;
import com.dradebex.hgutils.hgtoast;
import com.dradebex.indoor.constant.Configuration;
import com.dradebex.indoor.entity.LocationResult;
import com.dradebex.indoor.location.CompileFinger;
import com.dradebex.indoor.location.LocationManager;
import com.dradebex.indoor.simulator.SIMProvider;
import com.velsanix.location.provider.LocationProvider2;
import com.velsanix.location.util.ErrorReporter;

/**
 * 室内自有定位提供者
 */
public class ExtensionProviderIndoor extends LocationProvider2 {

    /**
     * Written into the orientation field of every dispatched result, so receivers can tell which
     * provider produced it.
     */
    public final static int sourceType = 108;
    public static String moduleName = "Indoor";


    synchronized public static ExtensionProviderIndoor getInstance() {
        return InstanceHolder.instance;
    }

    /**
     * The instance is created only when InstanceHolder is first touched, which happens on the
     * first getInstance call.
     */
    static final class InstanceHolder {
        static final ExtensionProviderIndoor instance = new ExtensionProviderIndoor();
    }

    /**
     * Null until start assigns it and again after stop or release; start uses null to decide
     * whether setup is needed.
     */
    LocationManager locationManager = null;

    /**
     * This Handler is passed to init, requestLocationUpdates and removeUpdates, so every message
     * from the LocationManager arrives in this callback.
     */
    Handler locationHandler =
        hgcontext.getThreadHandler("IndoorLocation",new Handler.Callback() {
            @Override
            public boolean handleMessage(@NonNull Message msg) {
                hglog.d(msg);
                // Updates are requested only after the manager posts this message, so start itself
                // never calls requestLocationUpdates.
                if (msg.what == 203) { // MSG_INITED
                    hglog.d("Initialize LocationManager with Configuration");
                    LocationManager manager = locationManager;
                    if (manager != null) {
                        manager.requestLocationUpdates(locationHandler);
                    }
                }

                if (msg.what == 501) {
                    hgcontext.showDialog("请先打开wifi",2000);
                } else if (msg.what == 502) {
                    hgcontext.showDialog("wifi没有授权",2000);
                } else if (msg.what == 505) {
                    hgcontext.showDialog("BLE没有授权",2000);
                } else if (msg.what == 504) {
                    hgcontext.showDialog("请先打开BLE",2000);
                } else if (msg.what == 507) {
                    hgcontext.showDialog("手机缺少步导需要的传感器：加速度、磁力计、重力计等",2000);
                } else if (msg.what == 212) {
                    hgcontext.showDialog("网络错误",2000);
                } else if (msg.what == 213) {
                    hgcontext.showDialog("服务器端错误",2000);
                }

                // Each dialog here puts the message constant name before its text; codes matched
                // in both chains (212, 213, 507) show two dialogs.
                switch (msg.what) {
                    case 503:
                        hgcontext.showDialog("MSG_WIFI_NO_SCAN \n 一段时间内没有WIFI扫描",2000);
                        break;
                    case 212:
                        hgcontext.showDialog("MSG_NETWORK_ERROR \n 网络错误",2000);
                        break;
                    case 213:
                        hgcontext.showDialog("MSG_SERVER_ERROR \n 服务器端错误",2000);
                        break;
                    case 510:
                        hgcontext.showDialog("MSG_NETWORK_NOT_SATISFY \n 当前网络和用户设置的不符，不能下载数据",2000);
                        break;
                    case 507:
                        hgcontext.showDialog("MSG_SENSOR_MISSING \n 手机缺少步导需要的传感器：加速度、磁力计、重力计等",2000);
                        break;
                    case 506:
                        hgcontext.showDialog("MSG_BLE_NO_SCAN \n 一段时间内没有蓝牙扫描",2000);
                        break;
                }
                switch (msg.what) {
                    // msg.obj is cast without a check, so a 210 message must carry a
                    // com.dradebex.indoor.entity.LocationResult.
                    case 210: // location result
                        LocationResult lr = (LocationResult) msg.obj;
                        dispatchResult(lr);
                        break;
                }
                // Returning false lets the Handler also run its own handleMessage after this
                // callback.
                return false;
            }
        });

    ExtensionProviderIndoor() {
        hglog.callers();
    }

    /**
     * Stops updates and clears the manager; returns 0 whether or not anything was running.
     */
    public synchronized int release() {
        hglog.callers();
        stop();
        locationManager = null;
        return 0;
    }

    @Override
    public synchronized int init(Context context) {
        hglog.callers();
        mContext = context.getApplicationContext();
        return 0;
    }

    @Override
    public int start() {
        hglog.callers();
        // Repeated start calls do nothing while a manager exists.
        if (locationManager == null) {
            try {
                locationManager = LocationManager.getInstance();
                String applicationid = "DX000119";
                // Offline BLE positioning against the fingerprint.db file resolved through hgfile.
                Configuration.Builder builder =
                    new Configuration.Builder(hgcontext.getContext())
                        .setLocationMode(Configuration.LocationMode.OFFLINE)
                        .setLocationProvider(Configuration.LocationProvider.BLE)
                        .setSqlitePath(hgfile.getFile("fingerprint.db").getAbsolutePath())
                        ;
                SIMProvider.getInstance().setSimulateFile("ble.jrzj.log"); //SIMULATOR
                // The simulate file and the PDR switch are set before init, which starts the
                // manager with locationHandler as its message target.
                locationManager.enablePDR(false);
                locationManager.init(applicationid, builder.build(), locationHandler);
                CompileFinger.readFile(hgfile.getFile("finger.log"));
            } catch (Throwable e) {
                hglog.d(e);
                locationManager = null;
            }
        }
        return 0;
    }

    @Override
    public boolean stop() {
        hglog.callers();
        if (locationManager != null) {
            try {
                locationManager.removeUpdates(locationHandler);
                locationManager = null;
            } catch (Throwable e) {
                hglog.d(e);
            }
        }
        // Always returns false, even after a successful teardown.
        return false;
    }


    /**
     * Converts a LocationManager result into the shared entity. x, y, angle and radius are copied,
     * t becomes both buildTime and timestamp, floor and depth are 0, and the building and floor
     * ids are fixed strings. For example, x=3.5, y=7.2, t=1000 gives xCoordinate 3.5, yCoordinate
     * 7.2, buildTime=timestamp=1000 and orientation 108.
     */
    void dispatchResult(LocationResult result) {
        com.velsanix.location.entity.LocationResult loc = new com.velsanix.location.entity.LocationResult();
        loc.xCoordinate = result.x;
        loc.yCoordinate = result.y;
        loc.floor = 0;
        loc.buildTime = loc.timestamp = result.t;
        loc.angle = result.a;
        loc.radius = result.r;
        loc.depth = 0;
        loc.orientation = sourceType;
        loc.buildingId = "B000A11DD7";
        loc.floorId = "DX0001190110100001";

        hglog.d(loc);
        hgtoast.fix("室内定位(%.6f,%.6f),%s,%s,%3.1f,%2.1f", loc.xCoordinate, loc.yCoordinate, loc.buildingId, loc.floorId, loc.angle, loc.radius);

        // Delivers the result to the handlers held in the inherited mOuterHandlers, with the flag
        // false and an empty message.
        ErrorReporter.report(mOuterHandlers, false, loc, "");

    }
}
