/*
 * Bridges a JavaScript plugin layer to the indoor location and beacon services, pushing position
 * and beacon updates back as JSON. execute dispatches action strings and stores the callback
 * contexts that later events are sent through. Position results arrive through onPositionChanged,
 * while beacon lists travel from BeaconManager to BeaconUpdatedEventsMonitor, then through
 * mHandler into sendBLEScanCallbackJSON. Watch results are sent with keepCallback true so one
 * callback can receive many results. initialize must run before execute, because the route actions
 * use _locationManager, which initialize assigns.
 */
package com.velsanix.navigation.plugins.location;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.dradebex.hgutils.hgconfig;
import com.velsanix.location.api.DXIntegratedLocationManager;
import com.velsanix.navigation.location.common.PositionResult;
import com.velsanix.navigation.location.services.sensors.beacon.BeaconMacRssRecord;
import com.velsanix.navigation.location.services.sensors.beacon.BeaconManager;
import com.velsanix.navigation.location.services.sensors.beacon.IBeaconUpdateListener;
import com.velsanix.wktinterface.CallbackContext;
import com.velsanix.wktinterface.CordovaFragment;
import com.velsanix.wktinterface.CordovaInterface;
import com.velsanix.wktinterface.CordovaPlugin;
import com.velsanix.wktinterface.CordovaWebView;
import com.velsanix.wktinterface.PluginResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IndoorLocation extends CordovaPlugin {
    public static final String TAG = "IndoorLocation";
    private DXIntegratedLocationManager _locationManager = null;
    private CallbackContext watchLocationCallback;
    private CallbackContext watchBLEScanCallback;
    /**
     * Only the values 0 and 3 change behaviour here: 0 lets onDestroy call stop, and 3 lets
     * isLocating reply.
     */
    private int location_type=0;

    private BeaconManager mBeaconManager=null;
    private String mBDID="";

    public CordovaFragment mFragment = null;

    /**
     * Static, so the last watchMsg callback is shared by every instance of this plugin.
     */
    public static CallbackContext watchMsgCallback = null;

    BeaconUpdatedEventsMonitor mMonitor = null;

    /**
     * The no-argument Handler binds to the looper of the thread that creates this plugin, so
     * handleMessage and the JSON sending it starts run on that thread.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what)
            {
                case 0:
                    // beacons updated
                    Bundle bundle = msg.getData();
                    // Reads the list under the key "List", which is the key
                    // BeaconUpdatedEventsMonitor writes.
                    ArrayList<BeaconMacRssRecord> list = bundle.getParcelableArrayList("List");
                    sendBLEScanCallbackJSON(list,"Beacons update successed","");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * SneakyThrows lets the JSONException from args.getString escape without a throws clause;
     * unknown actions return false and all handled actions return true.
     */
    @SneakyThrows
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        if(action.equals("watchBLEScan")){
            // No reply is sent yet; the stored callback receives later sendBLEScanCallbackJSON
            // results.
            this.watchBLEScanCallback = callbackContext;
        }
        else if(action.equals("watchLocation")){
            this.watchLocationCallback = callbackContext;
            // keep is true so the same callback stays open for the results onPositionChanged sends
            // later.
            sendCallbackOK(callbackContext,"Location Start",true);
        }
        else if(action.equals("watchMsg")){
            watchMsgCallback = callbackContext;
        }
        else if (action.equals("clearWatch")) {
            // Clearing watchLocationCallback makes onPositionChanged send nothing until
            // watchLocation is called again.
            this.stop();
            sendCallbackOK(callbackContext,"location end sendOk");
        }
        else if (action.equals("getBdid")){
            sendCallbackOK(callbackContext,mBDID);
        }
        else if (action.equals("setBdid")){
            sendCallbackOK(callbackContext,mBDID);
        }
        else if (action.equals("setLocationType")){
            // The first argument is read as a string and parsed, so "3" gives 3; a non-numeric
            // string throws NumberFormatException.
            int locationType = Integer.valueOf(args.getString(0));
            this.setLocationType(locationType);
            sendCallbackOK(callbackContext,"setLocationType sendOk");
        }
        else if(action.equals("setLocationConfig")){
            // accepted, nothing to configure
        }
        else if (action.equals("isLocating")){
            // A result of 1 is sent only when location_type is 3; for other types this callback
            // receives no result.
            if (3 == this.location_type) callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, (int) 1));
        }
        else if (action.equals("startMatchRoute")){
            // The route string is kept in the default config under "IndoorNavigationRoute" and
            // also passed to the location manager with 0 as its second argument.
            hgconfig.getDefaultConfig().setConfig("IndoorNavigationRoute",args.getString(0));
            _locationManager.startRouteMatch(args.getString(0),0);
            sendCallbackOK(callbackContext,"");
        }
        else if (action.equals("stopMatchRoute")){
            // Resets the stored route to an empty string before stopping the match.
            hgconfig.getDefaultConfig().setConfig("IndoorNavigationRoute","");
            _locationManager.stopRouteMatch();
            sendCallbackOK(callbackContext,"");
        }
        else {
            return false;
        }
        return true;
    }

    public int getLocationType(){
        return  location_type;
    }

    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        Log.d(TAG, "LocatingManage initialize");
        super.initialize(cordova, webView);

        this._locationManager = DXIntegratedLocationManager.getInstance();

        this.mFragment = (CordovaFragment)cordova.getFragment();
        // Registers this plugin on the fragment so the fragment can reach it.
        this.mFragment.mIndoorLocation = this;

        // The monitor holds the activity only weakly and is then assigned to the beacon manager's
        // listener.
        mMonitor = new BeaconUpdatedEventsMonitor(cordova.getActivity());
        mBeaconManager = BeaconManager.getInstance();
        mBeaconManager.listener = mMonitor;
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // The watch callback is cleared only when location_type is 0.
        if (0==location_type) this.stop();

        if (mBeaconManager != null && mBeaconManager.listener == mMonitor) mBeaconManager.listener = null;
        mHandler.removeMessages(0);

        try {
            // Blocks the calling thread for one second; an interrupt is printed and otherwise
            // ignored.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }


    /**
     * A null callback is ignored; the result status is OK and the failure is carried only in the
     * code field, with ERROR used only when building the JSON fails.
     */
    public void sendCallbackFail(CallbackContext callback,String msg){
        if (callback != null){
            JSONObject json = new JSONObject();
            try {
                json.put("msg",msg);
                json.put("code", Code.sendFail);
                callback.sendPluginResult(new PluginResult(PluginResult.Status.OK, json));
            } catch (JSONException e) {
                e.printStackTrace();
                callback.sendPluginResult(new PluginResult(PluginResult.Status.ERROR, e.toString()));
            }
        }
    }
    /**
     * Sends {msg, code: Code.sendOk} with the default keep-callback setting.
     */
    public void sendCallbackOK(CallbackContext callback,String msg){
        if (callback != null){
            JSONObject json = new JSONObject();
            try {
                json.put("msg",msg);
                json.put("code", Code.sendOk);
                callback.sendPluginResult(new PluginResult(PluginResult.Status.OK, json));
            } catch (JSONException e) {
                e.printStackTrace();
                callback.sendPluginResult(new PluginResult(PluginResult.Status.ERROR, e.toString()));
            }
        }
    }
    /**
     * Same reply as the two-argument form, but keep decides whether the callback stays open for
     * more results.
     */
    public void sendCallbackOK(CallbackContext callback,String msg,boolean keep){
        if (callback != null){
            JSONObject json = new JSONObject();
            try {
                json.put("msg",msg);
                json.put("code", Code.sendOk);
                PluginResult pLocation = new PluginResult(PluginResult.Status.OK, json);
                pLocation.setKeepCallback(keep);
                callback.sendPluginResult(pLocation);
            } catch (JSONException e) {
                e.printStackTrace();
                callback.sendPluginResult(new PluginResult(PluginResult.Status.ERROR, e.toString()));
            }
        }
    }

    /**
     * Sends nothing unless a watchLocation callback is stored; both success and error results keep
     * the callback open.
     */
    public void onPositionChanged(PositionResult r) {

        if (null != watchLocationCallback) {
            JSONObject json = new JSONObject();
            JSONObject location = new JSONObject();

            try {
                // r.isIndoor selects the code: true gives Code.SUCCESS, false gives Code.OUTDOOR_SUCCESS.
                if (r.isIndoor) json.put("code", Code.SUCCESS);
                else json.put("code", Code.OUTDOOR_SUCCESS);

                location.put("x", r.x);
                location.put("y", r.y);
                // Exactly one of "z" and "f" is written: with r.floorIndex = 2 the location gets z = 2,
                // and with r.floorIndex = -1 it gets f = r.floorId instead.
                if (r.floorIndex>=0) location.put("z", r.floorIndex);
                else location.put("f", r.floorId);
                location.put("r", r.heading);
                location.put("a", r.accuracy);

                json.put("location", location);

                // real_pos and target_pos are separate objects filled from r.realX/realY and r.targetX/targetY.
                JSONObject real_pos = new JSONObject();
                real_pos.put("x",r.realX);
                real_pos.put("y",r.realY);
                json.put("real_pos",real_pos);

                JSONObject target_pos = new JSONObject();
                target_pos.put("x",r.targetX);
                target_pos.put("y",r.targetY);
                json.put("target_pos",target_pos);

                json.put("msg", "Location Successed");

                PluginResult pLocation = new PluginResult(PluginResult.Status.OK, json);
                pLocation.setKeepCallback(true);
                watchLocationCallback.sendPluginResult(pLocation);
            } catch (JSONException e) {
                e.printStackTrace();

                PluginResult pLocation = new PluginResult(PluginResult.Status.ERROR, e.toString());
                pLocation.setKeepCallback(true);
                watchLocationCallback.sendPluginResult(pLocation);
            }
        }
    }

    public void setLocationType(int type){
        this.location_type = type;
    }
    public void stop() {
        watchLocationCallback = null;
    }

    public enum ReturnCode {
        NOLOCATION,
        NETLOCATION,
        MULTYLOCATION
    }


    /**
     * Delegates with no beacon list.
     */
    public void sendBLEScanCallback(String info,String msg){
        this.sendBLEScanCallbackJSON(null,info,msg);
    }

    /**
     * Sends nothing without a stored watchBLEScan callback, and returns early when the list is
     * null or empty.
     */
    public void sendBLEScanCallbackJSON(ArrayList<BeaconMacRssRecord> list,String info,String msg) {
        if (null != this.watchBLEScanCallback) {
            JSONObject json = new JSONObject();
            JSONArray beacons = new JSONArray();

            try {
                if (list == null || list.size()==0) return;
                for (int i=0;i<list.size();i++) {
                    BeaconMacRssRecord record = list.get(i);
                    JSONObject position = new JSONObject();
                    // Records whose lowercased record.mac characters 18 to 57 do not start with
                    // "fda5" are skipped. record.mac needs at least 58 characters, or substring
                    // throws StringIndexOutOfBoundsException, which the JSONException handler does
                    // not catch.
                    if (record.mac.substring(18,57).toLowerCase().startsWith("fda5")) {
                        // The same fixed uuid is written, lowercased, for every matching record.
                        String uuid = "FDA50693-A4E2-4FB1-AFCF-C6EB07647825".toLowerCase();
                        // major and minor are four hex characters each: "0001" gives 1 and "00ff"
                        // gives 255.
                        int major = Integer.parseInt(record.mac.substring(50,54),16);
                        int minor = Integer.parseInt(record.mac.substring(54,58),16);
                        int accuracy = 0;
                        int rssi = record.rssi;
                        int count = record.count;
                        long time = record.timestamp;
                        position.put("uuid", uuid);
                        position.put("major", major);
                        position.put("minor", minor);
                        position.put("accuracy", accuracy);
                        position.put("rssi", rssi);
                        position.put("count", count);
                        position.put("time", time);
                        beacons.put(position);
                    }
                }
                // The beacons array may be empty when no record matched, and the reply is still
                // sent.
                json.put("beacons",beacons);
                json.put("msg", info);

                PluginResult pealLocation = new PluginResult(PluginResult.Status.OK, json);
                pealLocation.setKeepCallback(true);
                watchBLEScanCallback.sendPluginResult(pealLocation);
            } catch (JSONException e) {
                e.printStackTrace();
                PluginResult pLocation = new PluginResult(PluginResult.Status.ERROR, e.toString());
                pLocation.setKeepCallback(true);
                watchBLEScanCallback.sendPluginResult(pLocation);
            }
        }
    }

    /**
     * Receives beacon lists from BeaconManager and hands them to mHandler, so that sending happens
     * on the handler's thread and not on the caller's.
     */
    class BeaconUpdatedEventsMonitor implements IBeaconUpdateListener {

        WeakReference<Activity> mActivity = null;
        public BeaconUpdatedEventsMonitor(Activity activity) {
            mActivity = new WeakReference<Activity>(activity);
        }

        @Override
        public void onBeaconUpdated(ArrayList<BeaconMacRssRecord> list) {
            Activity activity = mActivity.get();
            // Updates are dropped once the activity has been garbage collected.
            if (null != activity) {
                Message msg = new Message();
                msg.what = 0;
                new Bundle();
                // Message.getData creates the message's bundle when it has none, so the list is
                // stored under "List" for handleMessage to read.
                msg.getData().putParcelableArrayList("List",list);
                mHandler.sendMessage(msg);
            }
        }

    }


}
