/*
 * Connects the page in a Cordova web view to native code. execute dispatches on the action name.
 * Page commands are URL-decoded, parsed into BridgeCommand objects and handed to the
 * CommandReceiver taken in initialize. Other actions answer at once through the callback with the
 * queued native commands, charset encoding, a request signature or the building list. Traffic
 * toward the page runs the other way: addMessageListener stores the page's callback, and
 * onMessageTransmitted pushes each message through it while keeping it open. initialize must run
 * first, because it sets the context, the delegate and the fragment that points back at this
 * bridge.
 */
package com.velsanix.navigation.plugins.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.dradebex.hgutils.hglog;
import com.velsanix.foundation.utils.HashUtils;
import com.velsanix.foundation.utils.HttpUtils;
import com.velsanix.foundation.utils.IndoorMapConfig;
import com.velsanix.foundation.utils.RequestSigner;
import com.velsanix.map.interfaces.BridgeCommand;
import com.velsanix.map.interfaces.CommandReceiver;
import com.velsanix.wktinterface.CallbackContext;
import com.velsanix.wktinterface.CordovaFragment;
import com.velsanix.wktinterface.CordovaInterface;
import com.velsanix.wktinterface.CordovaPlugin;
import com.velsanix.wktinterface.CordovaWebView;
import com.velsanix.wktinterface.PluginResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("NewApi")
public class JSBridge extends CordovaPlugin {
    public static final String TAG = "BuildingList";
    /**
     * Set from the activity in initialize and used to look up the input method service.
     */
    Context mContext;

    /*
     * Callback message channel
     * 
     */
    private CallbackContext watchMessageCallback = null;
    private final Object watchMessageCallbackLock = new Object();
    /**
     * Receives every command parsed from the page; when null, those commands are silently dropped.
     */
    public CommandReceiver mRecieveCommandDelegate;
    public CordovaFragment mFragment = null;

    /**
     * Constructor.
     */
    public JSBridge() {

    }

    /**
     * Sets the context of the Command. This can then be used to do things like
     * get file paths associated with the Activity.
     */
    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        Log.d(TAG, "JSBridge initialize");
        super.initialize(cordova, webView);
        mContext = cordova.getActivity();

        mRecieveCommandDelegate = cordova.getCommonInvokeInterface();

        this.mFragment = (CordovaFragment) cordova.getFragment();
        // Gives the fragment a reference back to this bridge; the cast throws if the fragment is
        // not a CordovaFragment.
        this.mFragment.mJSBridge = this;
    }

    /**
     * Executes the request and returns PluginResult.
     * 
     * @param action
     *            The action to execute.
     * @param args
     *            JSONArry of arguments for the plugin.
     * @param callbackContext
     *            The callback id used when calling back into JavaScript.
     * @return True if the action was valid, or false if not.
     * @throws JSONException
     */
    @Override
    @SneakyThrows
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) {
        hglog.d(action, args);

        // Logs the second argument URL-decoded, or an empty string when it is missing.
        hglog.d(HttpUtils.urlDecode(args.optString(1, "")));

        if (action.equals("addMessageListener")) {
            // No result is sent here; the callback stays stored until onMessageTransmitted uses
            // it, and a later call replaces it.
            this.watchMessageCallback = callbackContext;
        } else if (action.equals("getCommandQueue")) {
            getCommandQueue(args, callbackContext);
        } else if (action.equals("getEnvironmentParam")) {

        } else if (action.equals("isChangingBuilding")) {

        } else if (action.equals("encode")) {
            // Charset stays empty unless a second argument is given.
            String charset = "";
            if (args.length() > 1) {
                charset = args.getString(1);
            }
            // getString throws JSONException when the first argument is missing, and SneakyThrows
            // lets it leave execute undeclared.
            String result = HashUtils.encodeWithCharset(args.getString(0), charset);
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, result));
        } else if (action.equals("decode")) {
            String charset = "";
            if (args.length() > 1) {
                charset = args.getString(1);
            }
            String result = HashUtils.decodeWithCharset(args.getString(0), charset);
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.OK, result));
        } else if (action.equals("postMessage")) {
            postMessage(args, callbackContext);
        } else if (action.equals("invokeCallback")) {
            invokeCallback(args, callbackContext);
            // The keyboard is hidden only after the command has been forwarded, with the first
            // argument matched case-insensitively.
            if (("searchPageCallback").equalsIgnoreCase(args.get(0).toString())) {
                hiddenSoftKeyboard();
            }
        } else if (action.equals("signatureRequest")) {
            signatureRequest(args, callbackContext);
        } else if (action.equals("getBuildingListDataByNative")) {
            getBuildingListDataByNative(args, callbackContext);
        } else {
            // Unknown actions report false.
            return false;
        }

        // Reached for every handled action, including getEnvironmentParam and isChangingBuilding,
        // which send no result at all.
        return true;
    }

    /**
     * 获取建筑列表
     * 
     */
    public void getBuildingListDataByNative(JSONArray args, CallbackContext callbackContext) {
        JSONObject json = new JSONObject();
        try {
            // Sends the building list held by IndoorMapConfig under the key result; on
            // JSONException the object stays empty and OK is still sent.
            json.put("result", IndoorMapConfig.getInstance().buildingListJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PluginResult result = new PluginResult(PluginResult.Status.OK, json);
        callbackContext.sendPluginResult(result);
    }

    /**
     * Get the command list.
     * 
     */
    public void getCommandQueue(JSONArray args, CallbackContext callbackContext) {
        hglog.d();
        JSONObject json = new JSONObject();
        try {
            // Default payload when no fragment is attached.
            String jsonString = "[]";
            if (mFragment != null) {
                List<BridgeCommand> queue = mFragment.commandInvokeDelegate.getCommandQueue();
                if (queue == null) {
                    // A null queue is sent as "[]", the same as a null fragment.
                    queue = new ArrayList<>();
                }
                JSONArray arr = new JSONArray();
                for (BridgeCommand command : queue) {
                    hglog.d(command);
                    JSONObject params = new JSONObject();

                    for (String paramsKey : command.params.keySet()) {
                        // Each parameter value is sent as a string via toString.
                        params.put(paramsKey, command.params.get(paramsKey).toString());
                    }
                    // Put after the parameters, so it replaces any parameter with the same name;
                    // for example, method show with params {id: 3} yields
                    // {"id":"3","method":"show"}.
                    params.put("method", command.method);
                    arr.put(params);
                }
                hglog.d(arr);
                jsonString = arr.toString();
                hglog.d(jsonString);
            }
            // The whole array is URL-encoded, so with no fragment the page receives the encoded
            // form of [].
            json.put("commandList", HttpUtils.urlEncode(jsonString));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        hglog.d(json);
        PluginResult result = new PluginResult(PluginResult.Status.OK, json);
        callbackContext.sendPluginResult(result);
    }

    /**
     * Invoke callback.
     * 
     */
    public void invokeCallback(JSONArray args, CallbackContext callbackContext) {
        hglog.d(args);
        String callbackParams = HttpUtils.urlDecode(args.optString(1, ""));
        hglog.d(callbackParams);
        // The second argument is URL-decoded JSON for the command body, and the first becomes
        // callbackName.
        BridgeCommand command = BridgeCommand.fromJson(callbackParams);
        // Replaces whatever method the parsed JSON carried.
        command.method = "invokeCallback";
        command.putParam("callbackName", args.optString(0));

        if (mRecieveCommandDelegate != null) {
            mRecieveCommandDelegate.onReceiveCommand(command);
        }
    }

    public void hiddenSoftKeyboard(InputMethodManager imm) {
        if (imm != null) {
            // No focused view means there is no keyboard to hide
            View focus = cordova.getActivity().getCurrentFocus();
            if (focus != null) {
                // Uses the focused view's window token and passes no flags.
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
        }
    }

    /**
     * Hidden Keyboard.
     * 
     */
    public void hiddenSoftKeyboard() {
        // Looks up the service from the activity context on every call.
        InputMethodManager imm = (InputMethodManager) mContext
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        hiddenSoftKeyboard(imm);
    }

    /**
     * Handle Message.
     * 
     */
    @Override
    public Object onMessage(String id, Object data) {
        hglog.d("%s, %s", id, data);
        // Only this id is acted on, and null is returned for every id.
        if (id.equals("onWebviewTimeOut")) {
            BridgeCommand command = BridgeCommand.ofMethod("onWebviewTimeOut");
            if (mRecieveCommandDelegate != null) {
                mRecieveCommandDelegate.onReceiveCommand(command);
            }
        }
        return null;
    }

    /**
     * Forwards a command posted by the page to the native delegate.
     * 
     */
    public void postMessage(JSONArray args, CallbackContext callbackContext) {
        hglog.d(args);
        String postParams = HttpUtils.urlDecode(args.optString(1, ""));
        hglog.d(postParams);
        BridgeCommand command = BridgeCommand.fromJson(postParams);
        // The first argument names the command, and its JSON body comes from the second.
        command.method = args.optString(0);

        if (mRecieveCommandDelegate != null) {
            mRecieveCommandDelegate.onReceiveCommand(command);
        }

        // The delegate sees the command first, and the fragment is told only afterwards.
        if (command.method.equals("pageInitFinished")) {
            final CordovaFragment tempFragment = mFragment;
            // Handler() binds to the looper of the calling thread, so onPageInitFinished runs
            // later as a queued message, not inside postMessage; it uses the fragment current at
            // posting time.
            Handler myHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    tempFragment.onPageInitFinished();
                }
            };
            myHandler.obtainMessage(0, command).sendToTarget();
        }
    }

    public boolean onMessageTransmitted(Map<String, Object> message) {
        if (watchMessageCallback != null) {
            try {
                JSONObject params = new JSONObject();

                for (String paramsKey : message.keySet()) {
                    // Values are sent as strings via toString.
                    params.put(paramsKey, message.get(paramsKey).toString());
                }

                PluginResult result = new PluginResult(PluginResult.Status.OK, params);
                // Keeping the callback open lets the same page listener receive every later
                // message.
                result.setKeepCallback(true);
                watchMessageCallback.sendPluginResult(result);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returns true even when no listener is registered or the send failed.
        return true;
    }

    /**
     * Get signs.
     * 
     */
    public void signatureRequest(JSONArray args, CallbackContext callbackContext) {

        // Defaults are post for the first argument, an empty decoded body for the second and 0 for
        // the third when they are missing.
        String signature = RequestSigner.computeSignature(args.optString(0, "post"),
                HttpUtils.urlDecode(args.optString(1, "")), args.optString(2, "0"));
        JSONObject json = new JSONObject();
        try {
            json.put("signature", signature);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        PluginResult result = new PluginResult(PluginResult.Status.OK, json);
        callbackContext.sendPluginResult(result);
    }
}
