/*
 * Forwards speech start, stop and cancel requests from the web page to the host process through
 * the WebAidlManger plugin interface. A Binder callback stub sends results back to the page. Start
 * first asks for RECORD_AUDIO on the UI thread and calls speakAction only after the permission is
 * granted. Stop and cancel send their command and answer success at once. The three callback
 * contexts are static, so they are shared by all instances, and only startContext receives
 * recognition output.
 */
package com.branoro.web.plugin;

import android.Manifest;
import android.os.RemoteException;

import com.drarezo.log.MLog;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.web.WebAidlManger;
import com.branoro.web.cb.IFlyTekCallBack;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.apache.cordova.PluginResult;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IFlyTekPlugin extends CordovaPlugin {

    public static final String ACTION_START = "speakStart";
    public static final String ACTION_STOP = "speakStop";
    public static final String ACTION_CANCEL = "speakCancel";
    /**
     * Static callbacks: a later start replaces startContext for all instances, and the stub below
     * always writes to the latest one.
     */
    private static CallbackContext cancelContext;
    private static CallbackContext stopContext;
    private static CallbackContext startContext;

    private IFlyTekCallBack.Stub iFlyTekCallBack = new IFlyTekCallBack.Stub() {
        @Override
        public void getResult(String content) throws RemoteException {
            AppMethodBeat.i(49143);
            // keepCallback leaves the start callback open, so each partial recognition text
            // reaches the page as a separate success.
            PluginResult pluginResult = new PluginResult(PluginResult.Status.OK, content);
            pluginResult.setKeepCallback(true);
            if (startContext != null) {
                startContext.sendPluginResult(pluginResult);
            }
            AppMethodBeat.o(49143);
        }

        @Override
        public void onError(String msg) throws RemoteException {
            AppMethodBeat.i(49144);
            if (startContext != null) {
                // error and success here close the start callback; completion is reported as the
                // string "speakStop". Before any start, startContext is null and these events are
                // dropped.
                startContext.error(msg);
            }
            AppMethodBeat.o(49144);
        }

        @Override
        public void onComplete() throws RemoteException {
            AppMethodBeat.i(49145);
            if (startContext != null) {
                startContext.success(ACTION_STOP);
            }
            AppMethodBeat.o(49145);
        }
    };

    interface RequestPermissionsCallback {
        void onResult(Boolean result);
    }

    private void requestPermissions(final String[] permissions, final RequestPermissionsCallback callback) {
        AppMethodBeat.i(67215);
        // The request runs on the UI thread and reports on the main thread. The title and message
        // strings come from resources. A failed request is only logged, so the callback is never
        // called in that case.
        cordova.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(105102);
                new RxPermissions(cordova.getActivity()).request2(
                        cordova.getActivity().getString(R.string.record_permission_title),
                        cordova.getActivity().getString(R.string.record_permission_for_send_im), permissions)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean isGrant) throws Exception {
                                AppMethodBeat.i(47183);
                                if (callback != null) {
                                    callback.onResult(isGrant);
                                }
                                AppMethodBeat.o(47183);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                AppMethodBeat.i(49307);
                                MLog.e(throwable);
                                AppMethodBeat.o(49307);
                            }
                        });
                AppMethodBeat.o(105102);
            }
        });
        AppMethodBeat.o(67215);
    }

    @Override
    public boolean execute(String action, final JSONArray data, final CallbackContext callbackContext) throws JSONException {
        AppMethodBeat.i(67212);
        switch (action) {
            case ACTION_START:
                // Stored before the permission prompt. If permission is denied, the start callback
                // receives nothing.
                startContext = callbackContext;
                requestPermissions(new String[]{
                        Manifest.permission.RECORD_AUDIO
                }, new RequestPermissionsCallback() {
                    @Override
                    public void onResult(Boolean result) {
                        AppMethodBeat.i(28767);
                        if (result) {
                            try {
                                // Both timeouts stay 0 when the first argument or its keys are
                                // missing. The exception is only printed, and a value read before
                                // the failure is kept.
                                int vadBos = 0;
                                int vadEos = 0;
                                try {
                                    JSONObject jsonObject = data.getJSONObject(0);
                                    vadBos = jsonObject.getInt("vadBos");
                                    vadEos = jsonObject.getInt("radEos");
                                    WebAidlManger.getInterface().getIPlugin().speakAction(ACTION_START, vadBos + "", vadEos + "", iFlyTekCallBack);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Values of zero or below become empty strings. For example,
                                // vadBos 3000 gives "3000", and the default 0 gives "".
                                String key1 = vadBos <= 0 ? "" : vadBos + "";
                                String key2 = vadEos <= 0 ? "" : vadEos + "";
                                WebAidlManger.getInterface().getIPlugin().speakAction(ACTION_START, key1, key2, iFlyTekCallBack);
                            } catch (RemoteException e) {
                                e.printStackTrace();
                            }
                        }
                        AppMethodBeat.o(28767);
                    }
                });
                break;
            case ACTION_STOP:
                stopContext = callbackContext;
                try {
                    WebAidlManger.getInterface().getIPlugin().speakAction(ACTION_STOP, "", "", iFlyTekCallBack);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                // Success is sent even if the remote call threw, so it only confirms that the
                // command was attempted.
                stopContext.success();
                break;
            case ACTION_CANCEL:
                cancelContext = callbackContext;
                try {
                    WebAidlManger.getInterface().getIPlugin().speakAction(ACTION_CANCEL, "", "", iFlyTekCallBack);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                cancelContext.success();
                break;
            default:
                // Unknown actions go to CordovaPlugin's base execute, which returns false, so
                // Cordova reports the action as not found.
                boolean execute = super.execute(action, data, callbackContext);
                AppMethodBeat.o(67212);
                return execute;
        }
        AppMethodBeat.o(67212);
        return true;
    }
}
