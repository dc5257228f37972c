/*
 * Bridges web-page navigation actions to a navigation service reached as an IDaXiNavigation
 * binder, and answers some of them later from EventBus events. execute stores callback contexts
 * and makes the remote call. For navToWarehouse and bookParking, success is never sent from
 * execute: the result arrives as a NavigationEvent whose type picks OK or ERROR. initNavigationSDK
 * is answered by a NavigationInitEvent. When the host activity is a ModuleWebActivity, every
 * NavigationEvent is also pushed into its web view. The plugin is subscribed to EventBus from
 * initialize until onDestroy, so events outside that span reach no callback.
 */
package com.drarezo.plugin;

import android.content.Intent;
import android.os.RemoteException;
import android.text.TextUtils;

import com.drarezo.log.MLog;
import com.drarezo.navigation.IDaXiNavigation;
import com.branoro.activity.DaXiNavigationMapActivity;
import com.branoro.activity.ModuleWebActivity;
import com.branoro.events.NavigationEvent;
import com.branoro.events.NavigationInitEvent;
import com.branoro.web.WebAidlManger;
import com.branoro.wrap.R;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DaXiNavigationMapPlugin extends CordovaPlugin {

    /**
     * Replaced by each navToWarehouse or bookParking call, so a later NavigationEvent answers
     * whichever of those calls came last.
     */
    private CallbackContext mCallbackContext;
    /**
     * Holds the pending initNavigationSDK call. It is cleared after the first NavigationInitEvent
     * or after a failed remote call, so an init call gets at most one answer through this field.
     */
    private CallbackContext mInitCallbackContext;

    /**
     * These keys are read from the first argument object and reused unchanged as intent extra
     * names for DaXiNavigationMapActivity.
     */
    public static final String BUILDING_ID = "buildingID";
    public static final String PACK_ID = "parkID";
    public static final String DISTANCE = "distance";
    public static final String AOA_DEVICE_MAC = "aoaDeviceMac";

    /**
     * Looks up the binder registered under this interface's class name and wraps it as a proxy.
     * Each action fetches it anew rather than caching it.
     */
    private IDaXiNavigation getIDaXiNavigation() {
        return IDaXiNavigation.Stub.asInterface(WebAidlManger.getInterface().getCustom(IDaXiNavigation.class.getName()));
    }

    @Override
    public boolean execute(final String action, final JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Stored before dispatch because both the immediate error paths below and the later
        // onEvent(NavigationEvent) report through this field.
        if(action.equals("navToWarehouse") || action.equals("bookParking")) {
            mCallbackContext = callbackContext;
        }

        //引导到停车场（参数：buildingID，distance）
        if(action.equals("navToWarehouse")) {
            MLog.i("navToWarehouse");
            JSONObject jsonObject = args.getJSONObject(0);
            if(jsonObject!=null) {
                MLog.i("navToWarehouse"+jsonObject.toString());
                // isResult stays false when the remote call throws, so a RemoteException is
                // reported like a refused request. On true nothing is sent here, and the answer
                // waits for a NavigationEvent.
                boolean isResult = false;
                IDaXiNavigation iDaXiNavigation = getIDaXiNavigation();
                try {
                    // For missing keys optString yields an empty string and optLong yields 0, and
                    // the service receives those defaults.
                    isResult = iDaXiNavigation.bookNearParking(jsonObject.optString(BUILDING_ID),jsonObject.optLong(DISTANCE));
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

                if(!isResult){
                    MLog.i("navToWarehouse fail");
                    mCallbackContext.error(cordova.getActivity().getResources().getString(R.string.incomplete_params));
                }
            }else{
                MLog.i("navToWarehouse jsonObject=null");
                mCallbackContext.error(cordova.getActivity().getResources().getString(R.string.incomplete_params));
            }
            return true;
        //引导到停车位（参数：buildingID，parkID，distance）
        } else if(action.equals("bookParking")) {
            MLog.i("bookParking");
            JSONObject jsonObject = args.getJSONObject(0);
            if(jsonObject!=null) {
                MLog.i("bookParking"+jsonObject.toString());

                boolean isResult = false;
                IDaXiNavigation iDaXiNavigation = getIDaXiNavigation();
                try {
                    // Same contract as navToWarehouse, with parkID added. A true return leaves the
                    // callback pending for the type 5 or 6 event.
                    isResult = iDaXiNavigation.bookArriveParking(jsonObject.optString(BUILDING_ID),jsonObject.optString(PACK_ID),jsonObject.optLong(DISTANCE));
                } catch (RemoteException e) {
                    e.printStackTrace();
                }

                if(!isResult){
                    MLog.i("bookParking fail");
                    mCallbackContext.error(cordova.getActivity().getResources().getString(R.string.incomplete_params));
                }
            }else{
                MLog.i("bookParking jsonObject=null");
                mCallbackContext.error(cordova.getActivity().getResources().getString(R.string.incomplete_params));
            }
            return true;
        } else if(action.equals("openMapNavication")) {
            Intent intent = new Intent(cordova.getActivity(), DaXiNavigationMapActivity.class);
            JSONObject params = args.getJSONObject(0);
            MLog.i("openMapNavication params: "+params.toString());
            // Both IDs are added only when both are non-empty. For example, buildingID "B1" with
            // no parkID adds neither extra.
            if(!TextUtils.isEmpty(params.optString(BUILDING_ID)) && !TextUtils.isEmpty(params.optString(PACK_ID))) {
                intent.putExtra(BUILDING_ID,params.optString(BUILDING_ID));
                intent.putExtra(PACK_ID,params.optString(PACK_ID));
            }
            String aoaDeviceMac = params.optString(AOA_DEVICE_MAC);
            MLog.i("openMapNavication params: aoaDeviceMac="+aoaDeviceMac);
            // The MAC is sent to the service before the activity starts and is also passed as an
            // extra. A RemoteException is only logged, and the map still opens.
            if(!TextUtils.isEmpty(aoaDeviceMac)){
                IDaXiNavigation iDaXiNavigation = getIDaXiNavigation();
                try {
                    iDaXiNavigation.setAoaDeviceMac(aoaDeviceMac);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                intent.putExtra(AOA_DEVICE_MAC,aoaDeviceMac);
            }
            cordova.getActivity().startActivity(intent);
            // Success is reported as soon as the activity is started, not when navigation ends.
            callbackContext.success();
            return true;
        }else if(action.equals("initNavigationSDK")){
            IDaXiNavigation iDaXiNavigation = getIDaXiNavigation();
            try {
                // Stored before the remote call so that an init event posted during the call still
                // finds it. A RemoteException is logged and reported as an init failure.
                mInitCallbackContext = callbackContext;
                iDaXiNavigation.initNavigationSDK();
            } catch (RemoteException e) {
                MLog.e(e.getMessage());
                mInitCallbackContext = null;
                callbackContext.error("初始化失败");
            }
            return true;
        }else if(action.equals("alert")){
            IDaXiNavigation iDaXiNavigation = getIDaXiNavigation();
            try {
                // getString throws JSONException when fewer than three arguments are given.
                // Success(1) is sent only when alert returns true; otherwise error(0).
                if(iDaXiNavigation.alert(args.getString(0),args.getString(1),args.getString(2))){
                    callbackContext.success(1);
                } else {
                    callbackContext.error(0);
                }
            } catch (RemoteException e) {
               MLog.e(e.getMessage());
               callbackContext.error(0);
            }
            return true;
        }
        return false;
    }


    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
        // The guard avoids EventBus rejecting a second registration of the same subscriber.
        if(!EventBus.getDefault().isRegistered(this))
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        if(EventBus.getDefault().isRegistered(this))
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * MAIN delivery keeps sendPluginResult on the UI thread. An event that arrives when no init
     * call is pending is logged and dropped.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NavigationInitEvent event) {
        MLog.i("onEvent NavigationInitEvent:"+event.isSuccess());
        if(mInitCallbackContext != null) {
            MLog.i("onEvent NavigationInitEvent:"+event.isSuccess());
            PluginResult pluginResult;
            if(event.isSuccess()){
                pluginResult = new PluginResult(PluginResult.Status.OK, "初始化成功");
            }else{
                pluginResult = new PluginResult(PluginResult.Status.ERROR, "初始化失败");
            }
            // keepCallback leaves the page-side callback registered. Clearing the field afterwards
            // means a later init event without a new call is ignored.
            pluginResult.setKeepCallback(true);
            mInitCallbackContext.sendPluginResult(pluginResult);
            mInitCallbackContext = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NavigationEvent event) {
        if(mCallbackContext != null) {
            JSONObject jsonObject = event.getJsonObject();
            // Type 5 answers OK with 0 and type 6 answers ERROR with -1. Any other type leaves the
            // context pending for a later event.
            if (jsonObject.optInt("type") == 5) {  //成功
                MLog.i("navToWarehouse/bookParking success"+jsonObject.toString());
                PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, 0);
                pluginResult.setKeepCallback(true);
                mCallbackContext.sendPluginResult(pluginResult);
                mCallbackContext = null;
            } else if (jsonObject.optInt("type") == 6) {// 失败
                MLog.i("navToWarehouse/bookParking fail"+jsonObject.toString());
                PluginResult pluginResult = new PluginResult(PluginResult.Status.ERROR, -1);
                pluginResult.setKeepCallback(true);
                mCallbackContext.sendPluginResult(pluginResult);
                mCallbackContext = null;
            }
        }

        //将事件转发到webView中
        if(cordova.getActivity() instanceof ModuleWebActivity){
            // Every NavigationEvent is forwarded to the page's onDriverStateChanged function as a
            // JSON literal, whatever its type and whether or not a callback was pending.
            if(event!=null) {
                ((ModuleWebActivity) cordova.getActivity()).getWebView().loadUrl("javascript:onDriverStateChanged(" + event.getJsonObject() + ")");
            }
        }

    }
}
