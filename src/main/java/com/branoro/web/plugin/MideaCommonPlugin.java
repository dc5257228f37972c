/*
 * Bridges page JavaScript to native Android features through Cordova, choosing a handler by the
 * action name of each call. The raw-string execute first offers every call to a WiFi helper plugin
 * and then a Bluetooth helper plugin, both built in initialize. Only when neither takes the call
 * does it go to the superclass, which in Cordova's base plugin parses the arguments and reaches
 * the JSONArray overload. That overload runs init on its first call, then answers through the
 * CallbackContext in one of four ways: at once, from an Rx subscription, from onActivityResult
 * keyed by request code, or from EventBus events for getPackageRoot. onDestroy ends bound streams,
 * unregisters from EventBus and tears down both helper plugins.
 */
package com.branoro.web.plugin;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.location.LocationManager;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.bumptech.glide.Glide;
import com.drarezo.base.BaseActivity;
import com.drarezo.base.ITipsDialog;
import com.drarezo.base.StatusBarUtil;
import com.drarezo.http.rx.McObserver;
import com.drarezo.log.MLog;
import com.drarezo.matisse.internal.utils.PathUtils;
import com.drarezo.util.AlgorithmUtils;
import com.drarezo.util.DeviceUtils;
import com.drarezo.util.FileProvider7;
import com.drarezo.util.FileUtil;
import com.drarezo.util.KeyboardUtils;
import com.drarezo.util.ToastUtils;
import com.branoro.ConnectApplication;
import com.branoro.IApplication;
import com.branoro.activity.ModuleWebActivity;
import com.branoro.bean.ModuleUIHelper;
import com.branoro.common.sdk.util.DeviceInfoUtil;
import com.branoro.common.sdk.util.URL;
import com.branoro.commonui.type.From;
import com.branoro.commonui.util.WebHelper;
import com.branoro.commonui.widget.WaterMarkDrawable;
import com.branoro.connect.R;
import com.branoro.events.TitleBarEvent;
import com.branoro.fragment.McDialogFragment;
import com.branoro.glide.GlideApp;
import com.branoro.map.sdk.event.RefreshModuleFailEvent;
import com.branoro.map.sdk.event.RefreshModuleProgressEvent;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.map.sdk.plugin.MideaCommonListener;
import com.branoro.map.sdk.util.PreferencesUtil;
import com.branoro.map.sdk.util.SystemUtil;
import com.branoro.serviceno.ServiceChatActivity;
import com.branoro.utils.GalleryUtil;
import com.branoro.web.IModule;
import com.branoro.web.IPlugin;
import com.branoro.web.ISetting;
import com.branoro.web.WebAidlManger;
import com.branoro.web.bean.MideaCommonPluginImpl;
import com.branoro.web.cb.IAfterGetWidgets;
import com.branoro.web.cb.IOpenFileCallBack;
import com.branoro.web.cb.IShakeCallBack;
import com.branoro.web.events.OpenWebviewEvent;
import com.branoro.web.inter.ICommon;
import com.branoro.videorecord.record.CameraActivity;

import com.trello.rxlifecycle3.LifecycleTransformer;
import com.trello.rxlifecycle3.RxLifecycle;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.BehaviorSubject;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.net.FileNameMap;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.IOUtils;
import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaInterface;
import org.apache.cordova.CordovaWebView;
import org.apache.cordova.PluginResult;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import top.zibin.luban.Luban;

/**
 * @Description : cordova插件
 */

public class MideaCommonPlugin extends PermissionPlugin{
    /**
     * Request code matched in onActivityResult for a result whose intent carries a serialized
     * widgetInfo, answered as {cname, wid, wname}.
     */
    private static final int FLAG_WIDGET = 1;
    /**
     * Request code of the lock screen that authPassword starts; onActivityResult reads the unlock
     * extra from its result and answers "1" or "0".
     */
    private static final int FLAG_PATTERN = 101;
    /**
     * False until init runs; while false, the JSONArray execute runs init with the current call's
     * callback and action, so the fields below describe the first call that got through.
     */
    protected boolean isInit = false;
    /**
     * Base context of the Cordova activity, set by init; used for system services, toasts, strings
     * and preferences.
     */
    protected Context context;
    /**
     * Set only when the activity implements the listener interface; the branches for title bar,
     * menu, float and exit skip it when null.
     */
    protected MideaCommonListener listener;
    protected Activity activity;
    /**
     * Callback of the call that ran init; call, sendSms and onActivityResult report through it
     * rather than through the callback of their own call.
     */
    protected CallbackContext mCallbackContext;
    /**
     * Action of the first initialised call; onDestroy stops shake detection only when this equals
     * "shake".
     */
    protected String action;
    private BluetoothPlugin bluetoothPlugin;
    /**
     * Module found by the latest getPackageRoot or AfterGetWidget lookup; both EventBus handlers
     * ignore events for any other identifier.
     */
    private ModuleInfo mModuleInfo;
    /**
     * Kept open with keepCallback so the download and install progress of getPackageRoot can be
     * streamed to the page many times.
     */
    private CallbackContext getPackageRootCallbackContext;
    /**
     * Stored by openUrl and answered once by openUrlResult, which then clears it.
     */
    private CallbackContext openUrlCallbackContext;
    /**
     * Request code for the video recorder; its picture or video result is reported on
     * mCallbackContext.
     */
    private static final int REQUEST_RECORD = 18232;
    /**
     * Request code for the service chat screen; only a returned "msg" extra is reported, as an
     * error.
     */
    private static final int REQUEST_SERVICE_NO = 18233;

    /**
     * Log prefix for the getPackageRoot flow, including the AfterGetWidget callback and the
     * progress events.
     */
    private String TAG = "getPackageRoot";

    /**
     * Created in initialize; execute relies on it being non-null, so initialize must run before
     * any call.
     */
    private WifiPlugin wifiPlugin;

    /** Emits once when the plugin is destroyed; ends the streams bound to the plugin. */
    private final BehaviorSubject<Boolean> destroyed = BehaviorSubject.create();

    // unlock
    public static final String EXTRA_UNLOCK = "unlock";

    /**
     * Entry point for calls that arrive with raw arguments. The order is fixed: the WiFi helper is
     * offered the call first, then the Bluetooth one, and each returns true when it handled the
     * action. An action both helpers know would never reach the Bluetooth helper or this class.
     */
    @Override
    public boolean execute(String action, String rawArgs, CallbackContext callbackContext) throws JSONException {
        if (wifiPlugin.execute(action, rawArgs, callbackContext)) {
            return true;
        }
        if (bluetoothPlugin.execute(action, rawArgs, callbackContext)) {
            return  true;
        }
        // Falls back to the superclass, which leads to the JSONArray overload below.
        return super.execute(action, rawArgs, callbackContext);
    }

    /**
     * Captures the Cordova activity and its base context for all later calls and marks the plugin
     * initialised. When the activity does not implement the listener interface, listener stays
     * null.
     */
    protected void init(CallbackContext callbackContext, String action) {
        mCallbackContext = callbackContext;
        context = cordova.getActivity().getBaseContext();
        this.action = action;
        activity = cordova.getActivity();
        if (activity instanceof MideaCommonListener) {
            listener = (MideaCommonListener) activity;
        }
        isInit = true;
    }

    /**
     * Gives both helper plugins the same service name, Cordova interface, web view and preferences
     * as this plugin, so they can answer the same JavaScript service.
     */
    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        super.initialize(cordova, webView);
        wifiPlugin = new WifiPlugin();
        wifiPlugin.privateInitialize(getServiceName(), cordova, webView, preferences);
        bluetoothPlugin = new BluetoothPlugin();
        bluetoothPlugin.privateInitialize(getServiceName(), cordova, webView, preferences);
    }
    /**
     * Long if/else chain on the action name. Most branches return true after answering the page.
     * Some reach the final return false even though their work is done, which Cordova treats as an
     * unknown action: remoteTestToast, closeWaitView, getCacheSize, cleanCache, appWifiSettings,
     * and gotoSystemSetting with an empty name.
     */
    @Override
    public boolean execute(final String action, final JSONArray args, final CallbackContext callbackContext) throws JSONException {

        // On the very first call a null callback or empty action returns false without init. If
        // init ran but left the activity or listener null, this call returns false, yet isInit
        // stays true, so later calls go on with a null listener.
        if (!isInit) {
            if (callbackContext != null && !TextUtils.isEmpty(action)) {
                init(callbackContext, action);
            } else {
                return false;
            }
            if (activity == null || listener == null) {
                return false;
            }
        }
        if (action.equals("remoteTestToast")) {
            // getString throws JSONException when no first argument exists, and that exception
            // leaves execute.
            String msg = args.getString(0);
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
            callbackContext.success("接收成功!");
        } else if (action.equals("copy")) {
            // The text is written as plain clipboard text through the older setText API.
            if (args != null) {
                String text = args.getString(0);
                ClipboardManager cm = (ClipboardManager) (context.getSystemService(Context.CLIPBOARD_SERVICE));
                cm.setText(text);
                callbackContext.success();
            }
            return true;
        } else if (action.equals("paste")) {
            ClipboardManager cm = (ClipboardManager) (context.getSystemService(Context.CLIPBOARD_SERVICE));
            // An empty clipboard gives the page "" rather than null.
            callbackContext.success(cm.getText() == null ? "" : cm.getText().toString());
            return true;
        } else if (action.equals("showWidget")) {
            if (args != null) {
                try {
                    // optString gives "" for a missing argument, so a missing id and an empty id
                    // both get the same error as an unknown module.
                    String moduleId = args.optString(0);
                    if (TextUtils.isEmpty(moduleId)) {
                        callbackContext.error(context.getString(com.branoro.wrap.R.string.tips_module_id_null));
                        return true;
                    } else {
                        // Looks the module up through the remote module interface; RemoteException
                        // or any other failure in this block is returned to the page as the
                        // exception message.
                        IModule iModule = WebAidlManger.getInterface().getIModule();
                        ModuleInfo info = iModule.queryForIdentifier(moduleId);
                        if (info != null) {
                            // With exactly two arguments, for example ["m1","spu9"], the second is
                            // stored as the plugin extra {"showWidgetKey":"spu9"}. The opened page
                            // can then read it once through getExtra.
                            if (args.length() == 2) {
                                //解析数据spu
                                String value = args.getString(1);
                                JSONObject jsonObject = new JSONObject();
                                jsonObject.put("showWidgetKey", value);
                                IPlugin iPlugin = WebAidlManger.getInterface().getIPlugin();
                                iPlugin.setExtra(jsonObject.toString());
                            }
                            // Opens the module page with an update check from the main entry;
                            // success is sent once the start has been requested, not when the page
                            // has loaded.
                            WebHelper.intent(context).identifier(moduleId).updateCheck(true).from(From.MAIN).start();
                            callbackContext.success();
                        } else {
                            callbackContext.error(context.getString(com.branoro.wrap.R.string.tips_module_id_null));
                            return true;
                        }
                    }
                } catch (Exception e) {
                    callbackContext.error(e.getMessage());
                }
            }
            return true;
        } else if (action.equals("sendSms")) {
            if (args != null) {
                //发送短信
                String phoneNumber = args.optString(0);
                String content = args.optString(1);
                sendSms(phoneNumber, content);
                callbackContext.success();
            } else
                callbackContext.error(context.getString(com.branoro.wrap.R.string.tips_plugin_send_sms_fail));
            return true;
        } else if (action.equals("callPhone")) {
            // No success is sent here; call reports on mCallbackContext once the permission
            // request has finished.
            if (args != null && args.length() > 0) {
                //拨打电话
                String phoneNumber = args.optString(0);
                call(phoneNumber);
            } else
                callbackContext.error(context.getString(com.branoro.wrap.R.string.tips_plugin_call_phone_fail));
            return true;
        } else if (action.equals("language")) {
            // Maps the app language string to a short code, and the first matching test wins. The
            // endsWith tests come before the startsWith ones: "es_MX" gives "es", "pt_BR" gives
            // "pt", and anything unmatched gives "en". A RemoteException is only logged, so the
            // page gets no answer.
            try {
                IApplication iApplication = WebAidlManger.getInterface().getIApplication();
                String language = iApplication.getLanguage();
                JSONObject jsonObject = new JSONObject();

                if (language.endsWith("zh")) {
                    jsonObject.put("language", "cn");
                } else if (language.endsWith("ja")) {
                    jsonObject.put("language", "ja");
                } else if (language.endsWith("VN")) {
                    jsonObject.put("language", "vi");
                } else if (language.endsWith("ID")) {
                    jsonObject.put("language", "id");
                } else if (language.endsWith("TH")) {
                    jsonObject.put("language", "th");
                } else if (language.startsWith("es")) {
                    jsonObject.put("language", "es");
                } else if (language.equals("zh_HK")) {
                    jsonObject.put("language", "hk");
                } else if (language.startsWith("pt")) {
                    jsonObject.put("language", "pt");
                } else if (language.startsWith("ru")) {
                    jsonObject.put("language", "ru");
                } else if (language.startsWith("fr")) {
                    jsonObject.put("language", "fr");
                } else if (language.startsWith("de")) {
                    jsonObject.put("language", "de");
                } else if (language.startsWith("it")) {
                    jsonObject.put("language", "it");
                }else if (language.startsWith("ms")) {
                    jsonObject.put("language", "ms");
                }else if (language.startsWith("tl")) {
                    jsonObject.put("language", "fil");
                }else if(language.startsWith("my"))
                    jsonObject.put("language", "my");
                else if(language.startsWith("ar"))
                    jsonObject.put("language","ar");
                else {
                    jsonObject.put("language", "en");
                }
                callbackContext.success(jsonObject);

            } catch (RemoteException e) {
                MLog.e(e);
            }
            return true;
        } else if (action.equals("showMenu")) {
            // Sends success even when no listener exists to show the menu.
            if (listener != null) {
                listener.showMenu();
            }
            callbackContext.success();
            return true;
        } else if (action.equals("showNav")) {
            // With a listener the title is shown directly; without one a sticky TitleBarEvent is
            // posted, so a subscriber that registers later still receives it.
            if (listener != null) {
                listener.showTitle();
                listener.setFrom(false);
            } else {
                EventBus.getDefault().postSticky(new TitleBarEvent(true, null));
            }
            callbackContext.success();
            return true;
        } else if (action.equals("hideNav")) {
            // Mirror of showNav: hides the title, or posts a sticky event carrying false.
            if (listener != null) {
                listener.hideTitle();
                listener.setFrom(true);
            } else {
                EventBus.getDefault().postSticky(new TitleBarEvent(false, null));
            }
            callbackContext.success();
            return true;
        } else if (TextUtils.equals(action, "exit") || TextUtils.equals(action, "exitPreWidgetWeb")) {
            if (listener != null)
                listener.exit();
            callbackContext.success();
            return true;
        } else if (action.equals("goBack")) {
            if (listener != null)
                listener.goBack();
            callbackContext.success();
            return true;
        } else if (action.equals("logout") || action.equals("h5logOutSucceed")) {
            // Success is sent before listener.logout runs, so the page hears back before the
            // logout work starts.
            callbackContext.success();
            if (listener != null)
                listener.logout();
            return true;
        } else if (action.equals("webview")) {
            // Reports the pixel size of the default display, the same numbers as "screen" but
            // under the keys webviewWidth and webviewHeigh.
            DisplayMetrics displayMetrics = new DisplayMetrics();
            cordova.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("webviewWidth", displayMetrics.widthPixels);
            jsonObject.put("webviewHeigh", displayMetrics.heightPixels);
            callbackContext.success(jsonObject);
            return true;
        } else if (action.equals("screen")) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            cordova.getActivity().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("width", displayMetrics.widthPixels);
            jsonObject.put("height", displayMetrics.heightPixels);
            callbackContext.success(jsonObject);
            return true;
        } else if (action.equals("getExtra")) {
            try {
                // The whole argument array goes to the remote interface as a string, and the
                // returned extra must be a JSON object string. The extra is cleared only after
                // success, so when parsing fails it is kept for a later call.
                IPlugin iPlugin = WebAidlManger.getInterface().getIPlugin();
                String extra = iPlugin.getExtra2(args.toString());
                JSONObject jsonObject = new JSONObject(extra);
                callbackContext.success(jsonObject);
                iPlugin.setExtraNull();
            } catch (Exception e) {
                callbackContext.error(e.getMessage());
            }
            return true;
        } else if (action.equals("authPassword")) {
            // When the lock pattern is on and the remote check isVerifyPwdPattern5Times is false,
            // the lock activity opens in mode 6 and the answer comes later from onActivityResult.
            // Otherwise a password dialog opens.
            ISetting iSetting = WebAidlManger.getInterface().getISetting();
            try {
                if (iSetting.isLockPatternEnable()) {
                    if (!iSetting.isVerifyPwdPattern5Times()) {
                        Intent intent;
                        intent = new Intent(context.getPackageName() + ".LockActivity");
                        // password check mode
                        intent.putExtra("mode", 6);
                        cordova.startActivityForResult(this, intent, FLAG_PATTERN);
                        return true;
                    }
                }
                // The dialog cannot be cancelled outside its buttons. Cancel answers "-1"; OK
                // compares the typed text, trimmed, with the user's stored password.
                View v = LayoutInflater.from(activity).inflate(com.branoro.wrap.R.layout.view_plugin_dialog, null);
                AlertDialog.Builder builder = new AlertDialog.Builder(cordova.getActivity());
                builder.setTitle(com.branoro.wrap.R.string.midea_plugin_auth_password);
                builder.setView(v);
                builder.setCancelable(false);
                final EditText etPassword = v.findViewById(com.branoro.wrap.R.id.input_password);
                builder.setNegativeButton(android.R.string.cancel, (dialog, which) -> callbackContext.error("-1"));
                builder.setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    try {
                        IApplication iApplication = WebAidlManger.getInterface().getIApplication();
                        String mapUid = iApplication.getMapUid();
                        // Without a user id the dialog closes and the page gets no answer.
                        if (TextUtils.isEmpty(mapUid)) {
                            return;
                        }
                        String inputPassword = etPassword.getEditableText().toString().trim();
                        String password = iApplication.getUserPassword();
                        // Both the typed and the stored password must be non-empty and equal for
                        // "1", which also clears the verify flag through
                        // setVerifyPwdPattern(false). Every other outcome answers "0".
                        if (!TextUtils.isEmpty(inputPassword) && !TextUtils.isEmpty(password)) {
                            if (inputPassword.equals(password)) {
                                iSetting.setVerifyPwdPattern(false);
                                callbackContext.success("1");
                                return;
                            } else {
                                callbackContext.error("0");
                                return;
                            }
                        } else {
                            callbackContext.error("0");
                        }
                    } catch (RemoteException e) {
                        MLog.e(e);
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            } catch (Exception e) {
                e.printStackTrace();
                callbackContext.error("0");
            }
            return true;
        } else if (action.equals("shake")) {
            try {
                IPlugin iPlugin = WebAidlManger.getInterface().getIPlugin();
                // The remote side calls OnFinish when shaking is detected, and that one call
                // answers the page; shakeStop below ends detection.
                iPlugin.shakeStart(new IShakeCallBack.Stub() {
                    @Override
                    public void OnFinish() throws RemoteException {
                        callbackContext.success();
                    }
                });
            } catch (Exception e) {
                callbackContext.error(e.getMessage());
            }
            return true;
        } else if (action.equals("shakeStop")) {
            try {
                IPlugin iPlugin = WebAidlManger.getInterface().getIPlugin();
                iPlugin.shakeStop();
                callbackContext.success();
            } catch (Exception e) {
                MLog.e(e);
                callbackContext.error(e.getMessage());
            }
            return true;
        } else if (action.equals("getDeviceInfo")) {

            // getDeviceInfoAndLocation emits a boolean: true leads to the full device JSON, false
            // to permission checks. subscribeOn asks for the main thread for the subscription.
            MideaCommonPluginImpl.getDeviceInfoAndLocation(context).subscribeOn(AndroidSchedulers.mainThread()).subscribe(b -> {
                if (b) {
                    IApplication iApplication = WebAidlManger.getInterface().getIApplication();

                    JSONObject jsonObject = new JSONObject();

                    jsonObject.put("appKey", iApplication.getAppkey());
                    jsonObject.put("appVersion", iApplication.getAppVersion());
                    jsonObject.put("appName", iApplication.getAppName());
                    jsonObject.put("deviceName", Build.MANUFACTURER);
                    // The Android id is joined with the decimal hash of the model, for example
                    // "abc" and 12345 give "abc12345". The same value is reported as both deviceId
                    // and imei.
                    String id = DeviceUtils.getAndroidID(context) + Build.MODEL.hashCode();
                    jsonObject.put("deviceId", id);
                    jsonObject.put("imei", id);
                    jsonObject.put("deviceIp", DeviceInfoUtil.getLocalIpAddress(context));
                    // A null put removes the key in org.json, so sessionKey does not appear in the
                    // result.
                    jsonObject.put("sessionKey", null);
                    jsonObject.put("platform", "android");

                    // wifi
                    WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                    if (wifiManager != null) {
                        int wifiState = wifiManager.getWifiState();
                        // WiFi counts as open while it is enabling as well as when it is enabled.
                        boolean wifiIsOpen = (wifiState == WifiManager.WIFI_STATE_ENABLING) || (wifiState == WifiManager.WIFI_STATE_ENABLED);
                        jsonObject.put("WifiState", wifiIsOpen);
                        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                        if (wifiInfo != null) {
                            jsonObject.put("mac", wifiInfo.getMacAddress());
                            int ipAddress = wifiInfo.getIpAddress();
                            String ipString = (ipAddress & 0xff) + "." + (ipAddress >> 8 & 0xff) + "." + (ipAddress >> 16 & 0xff)
                                    + "." + (ipAddress >> 24 & 0xff);
                            jsonObject.put("ip" ,ipString);
                        }
                    }
                    jsonObject.put("mobileType", Build.MODEL);

                    // cpu
                    jsonObject.put("cpuName", getCpuName());
                    //获取android id
                    jsonObject.put("androidId", DeviceUtils.getAndroidID(cordova.getActivity()));

                    LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
                    boolean gpsManger = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
                    boolean networkManger = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
                    // GpsState is true when either the GPS or the network location provider is
                    // enabled.
                    boolean isOpen = (gpsManger || networkManger);
                    jsonObject.put("GpsState", isOpen);

                    boolean isMock;
                    // The mock location setting is read only below API 18; from API 18 on,
                    // mockLocation is always reported as false.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        isMock = Settings.Secure.getInt(context.getContentResolver(), Settings.Secure.ALLOW_MOCK_LOCATION, 0) != 0;
                    } else {
                        isMock = false;
                    }
                    jsonObject.put("mockLocation", isMock);
                    callbackContext.success(jsonObject);
                } else {
                    // Sends an error for each missing permission, checked in the order phone
                    // state, then WiFi state.
                    boolean readDeviceId = ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
                    boolean readWifiState = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED;
                    if (!readDeviceId) {
                        callbackContext.error("can not read device info");
                    }
                    if (!readWifiState) {
                        callbackContext.error("can not read wifi info");
                    }
                }
            }, throwable -> {
                MLog.e(throwable);
                callbackContext.error(throwable.getMessage());
            });

            return true;
        } else if (action.equals("orientation")) {
            if (args != null) {
                // optInt gives 0 when the argument is missing, which means portrait. 1 means
                // landscape. 2 and 3 also write the system auto-rotate setting, on for 2 with
                // sensor orientation and off for 3 with no sensor. Other values change nothing,
                // and no answer is sent for any value.
                int value = args.optInt(0);
                if (value == 0) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else if (value == 1) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                } else if (value == 2) {
                    Settings.System.putInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 1);
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
                } else if (value == 3) {
                    Settings.System.putInt(activity.getContentResolver(), Settings.System.ACCELEROMETER_ROTATION, 0);
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
                }
            }
            return true;
        } else if (action.equals("openSysBrowser")) {
            if (args != null) {
                // When the host package name contains a particular id, the argument is a file
                // path. It is opened through the remote openFile after storage permissions are
                // granted, with a loading dialog shown until onFinish. For other hosts the
                // argument is a URL opened with a VIEW intent.
                if (cordova.getActivity().getPackageName().contains("com.mideadc.dc")) {
                    if (cordova.getActivity() instanceof ITipsDialog) {
                        ((ITipsDialog) cordova.getActivity()).showLoading(false);
                    }
                    String filePath = args.optString(0);
                    requestPermissions(new Pair<>(cordova.getActivity().getResources().getString(R.string.write_permission_title)
                            , cordova.getActivity().getResources().getString(R.string.write_permission_for_save_photo)),
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(aBoolean -> {
                                // On a grant the page gets no success; only a denial is reported,
                                // as "permission denied".
                                if (aBoolean) {
                                    try {
                                        WebAidlManger.getInterface().getIPlugin().openFile(filePath, new IOpenFileCallBack.Stub() {
                                            @Override
                                            public void onFinish() {
                                                if (cordova.getActivity() instanceof ITipsDialog) {
                                                    ((ITipsDialog) cordova.getActivity()).hideTipsDialog();
                                                }
                                            }
                                        });
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    callbackContext.error("permission denied");
                                }
                            });
                } else {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.VIEW");
                    Uri content_url = Uri.parse(args.optString(0));
                    intent.setData(content_url);
                    activity.startActivity(intent);
                    callbackContext.success();
                }
            }
            return true;
        } else if (action.equals("showFloat")) {
            if (listener != null)
                listener.showFloat();
            callbackContext.success();
            return true;
        } else if (action.equals("hideFloat")) {
            if (listener != null)
                listener.hideFloat();
            callbackContext.success();
            return true;
        } else if (action.equals("apk")) {
            if (args != null) {
                String pkgName = args.optString(0);
                // Answers the string "true" or "false" for whether the package is installed.
                boolean installed = SystemUtil.isPkgInstalled(context, pkgName);
                callbackContext.success(String.valueOf(installed));
            }
            return true;
        } else if (action.equals("startApp")) {
            if (args != null) {
                String package_name = args.optString(0);
                String key = args.optString(1);
                try {
                    // Package names containing the app's own prefix go to newVersion, which runs
                    // the app when installed or otherwise opens a download URL. That URL is built
                    // from the package name and the key, with a different host part when the name
                    // contains "test".
                    if (package_name.indexOf("com.branoro.") != -1) {
                        newVersion(package_name, String.format("http://%1$s.vendor.example/map/mam/apps/download/%2$s/android?appKey=%3$s", package_name.contains("test") ? "appstest" : "map", package_name, key));
                    } else {
                        IApplication iApplication = WebAidlManger.getInterface().getIApplication();
                        // The stored password is decrypted here and, for allowed packages,
                        // encrypted again with DES using the key argument before it is placed in
                        // the bundle.
                        String tmp = AlgorithmUtils.MdCipher.decryptString(iApplication.getUserPassword());
                        Bundle bundle_data = new Bundle();
                        bundle_data.putString("uid", iApplication.getLastUid());
                        // The password goes only to the apps trusted with it; any other app
                        // opens without it.
                        if (ModuleUIHelper.isWhiteList(package_name)) {
                            bundle_data.putString("password", AlgorithmUtils.DES.encryptString(key, tmp));
                        }
                        Intent intent = new Intent();
                        // Starts the target's SsoActivity in a new task with the uid; no answer is
                        // sent to the page on this path.
                        intent.setClassName(package_name, "com.branoro.api.SsoActivity");
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtras(bundle_data);
                        activity.startActivity(intent);
                    }
                } catch (RemoteException e) {
                    MLog.e(e);
                }
            }
            return true;
        } else if (action.equals("showSetView")) {
            Intent intent;
            intent = new Intent();
            // Opens the settings screen by an implicit action built from the host package name.
            intent.setAction(cordova.getActivity().getPackageName() + ".SettingActivity");
            cordova.getActivity().startActivity(intent);
            callbackContext.success();
            return true;
        } else if (action.equals("exitToLoginPage")) {
            FragmentActivity fragmentActivity = cordova.getActivity();
            IApplication iApplication = WebAidlManger.getInterface().getIApplication();
            // The dialog is built on the application's current activity but shown through a dialog
            // fragment on the Cordova activity. Success is sent at once, before the user confirms;
            // a failed exitToLoginPage only shows a toast.
            AlertDialog dialog = new AlertDialog.Builder(ConnectApplication.getInstance().getCurrentActivity())
                    .setTitle(com.branoro.wrap.R.string.sn_dialog_title)
                    .setMessage(com.branoro.wrap.R.string.logout_tips)
                    .setNegativeButton(com.branoro.wrap.R.string.cancel, null)
                    .setPositiveButton(com.branoro.wrap.R.string.ok, (dialog1, which) -> {
                        try {
                            iApplication.exitToLoginPage();
                        } catch (Exception e) {
                            MLog.e(e);
                            ToastUtils.showShort(fragmentActivity, "退出登录失败");
                        }
                    }).create();
            McDialogFragment.newInstance(dialog)
                    .show(fragmentActivity.getSupportFragmentManager());
            callbackContext.success();
            return true;
        } else if (action.equals("saveH5Info")) {
            try {
                if (args != null) {
                    // Stores argument 0 as key and argument 1 as value in the app preferences;
                    // getH5Info reads the key back and cleanH5Info removes it.
                    PreferencesUtil.setValue(context, args.optString(0), args.optString(1));
                    callbackContext.success();
                } else {
                    callbackContext.error("args can not be null");
                }
            } catch (Exception e) {
                MLog.e(e);
                callbackContext.error(e.getMessage());
            }
            return true;
        } else if (action.equals("cleanH5Info")) {
            try {
                if (args != null) {
                    PreferencesUtil.removeValue(context, args.optString(0));
                    callbackContext.success();
                } else {
                    callbackContext.error("args can not be null");
                }
            } catch (Exception e) {
                MLog.e(e);
                callbackContext.error(e.getMessage());
            }
            return true;
        } else if (action.equals("getH5Info")) {
            try {
                if (args != null) {
                    callbackContext.success(PreferencesUtil.getValue(context, args.optString(0)));
                } else {
                    callbackContext.error("args can not be null");
                }
            } catch (Exception e) {
                MLog.e(e);
                callbackContext.error(e.getMessage());
            }
            return true;
        } else if (action.equals("showAppView")) {
            try {
                if (args != null) {
                    String name = args.optString(0);
                    // Unknown names, and messageView, still answer success without doing anything.
                    if (TextUtils.equals(name, "aboutView")) {
                        Intent intent = new Intent();
                        intent.setAction(context.getPackageName() + ".AboutActivity");
                        cordova.getActivity().startActivity(intent);
                    } else if (TextUtils.equals(name, "messageView")) {
                        // nothing to open for the message view
                    } else if (TextUtils.equals(name, "messageListView")) {
                        // The module is looked up but the result is not used.
                        String wid = args.optString(1);
                        IModule iModule = WebAidlManger.getInterface().getIModule();
                        iModule.queryForIdentifier(wid);
                    } else if (TextUtils.equals(name, "main")) {
                        IApplication iApplication = WebAidlManger.getInterface().getIApplication();
                        boolean isLogin = iApplication.isMapLogin();
                        // When not logged in, the thrown exception is caught below and its message
                        // goes to the page as the error.
                        if (isLogin) {
                            Intent intent = new Intent();
                            intent.setAction(context.getPackageName() + "MainActivity");
                            cordova.getActivity().startActivity(intent);
                        } else {

                            throw new Exception("尚未登录");
                        }
                    }
                    callbackContext.success();
                } else {
                    callbackContext.error("args can not be null");
                }
            } catch (Exception e) {
                MLog.e(e);
                callbackContext.error(e.getMessage());
            }
            return true;
        } else if (action.equals("statusBarColor4Android") || action.equals("statusBarColor")) {
            // Needs exactly four arguments: red, green, blue and alpha. Alpha is clamped to 0..1
            // and scaled with truncation, so 0.5 becomes 127. With any other count nothing happens
            // and no answer is sent.
            if (args != null && args.length() == 4) {
                double alpha = args.optDouble(3);
                if(alpha > 1)alpha = 1;
                else if(alpha < 0) alpha = 0;
                int color = Color.argb((int)(alpha*255),args.optInt(0),args.optInt(1),args.optInt(2));
                if(cordova.getActivity() != null)
                    cordova.getActivity().runOnUiThread(()-> {
                        StatusBarUtil.setColorForSwipeBack(cordova.getActivity(),color);
                        int light = 230;
                    // Light status bar mode is chosen only when all three channels exceed 230, for
                    // example (240,240,240); a colour such as (240,240,200) gets dark mode.
                    if (args.optInt(0) > light && args.optInt(1) > light && args.optInt(2) > light) {
                        StatusBarUtil.setStatusBarLightMode(cordova.getActivity());
                    } else {
                        StatusBarUtil.setStatusBarDarkMode(cordova.getActivity());
                    }
                   });
            }
            return true;
        } else if (action.equals("toggleInput")) {
            // Posted 200 ms later on the decor view, both here and for showInput, while hideInput
            // acts at once; none of the three answers the page.
            cordova.getActivity().getWindow().getDecorView().postDelayed(() -> {
                KeyboardUtils.toggleSoftInput(cordova.getActivity());
            }, 200);
            return true;
        } else if (action.equals("showInput")) {
            cordova.getActivity().getWindow().getDecorView().postDelayed(() -> {
                KeyboardUtils.showSoftInput(cordova.getActivity());
            }, 200);
            return true;
        } else if (action.equals("hideInput")) {
            KeyboardUtils.hideSoftInput(cordova.getActivity());
            return true;
        } else if (action.equals("getBase64s")){
            // Every path must be readable or the whole call fails with the first error; the answer
            // is {"base64":[...]} with the strings in argument order.
            if (args != null) {
                JSONObject returnJson = new JSONObject();
                try {
                    returnJson.put("base64", getBase64s(args));
                    MLog.i("getBase64s result="+returnJson.toString());
                    callbackContext.success(returnJson);
                } catch (Exception e){
                    callbackContext.error(e.getMessage());
                    MLog.e(e.getMessage());
                }
            }
            return true;
        } else if (action.equals("openMimeType")){
            try {
                if (args != null) {
                    if(args.length() > 0){
                        // The first argument must be an object; its "url" goes to openMimeType.
                        JSONObject jsonObject = args.getJSONObject(0);
                        String url = jsonObject.optString("url");
                        openMimeType(url);
                        callbackContext.success();
                    }
                } else {
                    callbackContext.error("args can not be null");
                }
            } catch (Exception e) {
                MLog.e(e);
                // Failures answer an object with result false and the exception in msg.
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("result",false);
                jsonObject.put("msg", e);
                callbackContext.error(jsonObject);
            }
            return true;
        } else if(action.equals("gotoSystemSetting")){
            // Names are compared without case: "wifi", "cellularnetwork", "gps" and "development"
            // each open their system settings page. Any other non-empty name opens nothing but
            // still returns true.
            String name = args.optString(0);
            if(!TextUtils.isEmpty(name)){
                String nameUpper = name.toUpperCase();
                Intent intent = null;
                if(nameUpper.equals("WIFI".toUpperCase())){
                    intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                }else if(nameUpper.equals("CellularNetWork".toUpperCase())){
                    intent = new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS);
                } else if(nameUpper.equals("GPS")){
                    intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                } else if (nameUpper.equals("Development".toUpperCase())){
                    intent = new Intent(Settings.ACTION_APPLICATION_DEVELOPMENT_SETTINGS);
                }

                if (intent != null) {
                    activity.startActivity(intent);
                }
                return true;
            }
        } else if ("openServiceNo".equals(action)){
            // The service id comes from the first argument and is 0 when missing; the only
            // possible answer is an error carrying the chat screen's msg extra.
            int sid = args.optInt(0);
            Intent intent = new Intent(context, ServiceChatActivity.class);
            intent.putExtra("sid", sid);
            cordova.startActivityForResult(this, intent, REQUEST_SERVICE_NO);
            return true;
        } else if(action.equals("openUrl")){
            // The callback stays stored until openUrlResult answers it. Options: "title" 0 opens
            // without a title bar and anything else, default 1, with one; "shareRange" defaults to
            // 2; "mtitle" defaults to a placeholder that counts as not set.
            openUrlCallbackContext = callbackContext;
            String url = args.optString(0);
            JSONObject jsObject = args.optJSONObject(1);
            if(jsObject == null){
                jsObject = new JSONObject();
            }
            int titleMode = jsObject.optInt("title",1);
            int shareMode = jsObject.optInt("shareRange",2);
            String sharePageTitle = jsObject.optString("mtitle","这里是标题");

            Activity activity = cordova.getActivity();
            // The page's callback function name is passed on only when the host is a
            // ModuleWebActivity and the name is non-empty.
            if (activity instanceof ModuleWebActivity)
            {
                // H5页面回调
                String callback = jsObject.optString("H5CallBackFunction");
                if (!TextUtils.isEmpty(callback))
                    ((ModuleWebActivity)activity).setH5CallbackFunction(callback);
            }

            WebHelper.Builder builder = WebHelper.intent(cordova.getActivity()).url(url);

            if (titleMode == 0) {
                builder.from(From.WEB_NO_TITLE);
            } else {
                builder.from(From.WEB);
            }

            if (!"这里是标题".equals(sharePageTitle))
            {
                builder.sharePageTitle(sharePageTitle);
            }

            builder.shareRange(shareMode);
            // Starts the page from the activity with request code 1001.
            builder.startDirectlyForResult(cordova.getActivity(), 1001);
            return true;
        }else if(action.equals("openUrlResult")){

            try {
                // With an argument, the stored openUrl callback gets the first object, and the
                // activity result is set to OK with the whole array as the "data" extra. Without
                // one, the stored callback gets an empty error.
                if (args != null && args.length() > 0) {
                    if(openUrlCallbackContext != null){
                        JSONObject jsonObject = args.optJSONObject(0);
                        openUrlCallbackContext.success(jsonObject);
                        Intent data = new Intent();
                        data.putExtra("data", args.toString());
                        cordova.getActivity().setResult(FragmentActivity.RESULT_OK,data);
                    }
                } else {
                    if(openUrlCallbackContext != null){
                        openUrlCallbackContext.error("");
                    }
                }

                callbackContext.success();
                openUrlCallbackContext = null;
            } catch (Exception e) {
                MLog.e(e);
                callbackContext.error(e.getMessage());
            } finally {
                // Runs whatever happened above: the activity is cast to the listener interface and
                // exited.
                MideaCommonListener activity = ((MideaCommonListener)cordova.getActivity());
                if(activity != null){
                    activity.exit();
                }
            }
            return true;
        } else if(action.equals("showShare")){
            try {
                showShare(args, callbackContext);
            }catch (Exception e){
                callbackContext.error("分享出错");
                ToastUtils.showShort(cordova.getActivity(),"分享出错:"+e.getMessage());
                MLog.e(e);
            }
            return true;
        } else if(action.equals("setBounces")){
            // Accepts the call and answers success without doing anything.
            callbackContext.success();
            return true;
        } else if(action.equals("saveToGallery")){

            // Needs write permission; a denial ends the stream with error "-1". The image URL is
            // then downloaded by Glide with a blocking get on an IO thread, and the file is saved
            // to the gallery on the main thread before success.
            requestPermissions(new Pair<>(cordova.getActivity().getResources().getString(R.string.write_permission_title)
                    , cordova.getActivity().getResources().getString(R.string.write_permission_for_save_photo)),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .concatMap(aBoolean -> {
                        if (aBoolean) {
                            return Observable.just(args.getString(0));
                        } else {
                            return Observable.error(new Exception("-1"));
                        }
                    }).observeOn(Schedulers.io())
                    .map(s -> {
                        return Glide.with(cordova.getActivity().getApplicationContext()).download(Uri.parse(s)).submit().get();
                    }).observeOn(AndroidSchedulers.mainThread())
                    .map(file -> {
                        return GalleryUtil.saveImageToGallery(cordova.getActivity(), file.getAbsolutePath());
                    }).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        callbackContext.success();
                    }, throwable -> {
                        callbackContext.error(throwable.getMessage());
                    });
            return true;
        } else if(action.equals("videoRecord")){
            // optInt gives 0 when the argument is missing, and any non-negative value, 0 included,
            // is passed as the record time limit. The answer arrives in onActivityResult under
            // REQUEST_RECORD.
            final int time = args.optInt(0);
            requestPermissions(new Pair<>(cordova.getActivity().getResources().getString(R.string.camera_permission_title)
                            , cordova.getActivity().getResources().getString(R.string.camera_permission_for_record_video)),
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(b -> {
                        // A denial answers "permission denied"; the recorder is only started when
                        // all three permissions are granted.
                        if (!b) {
                            callbackContext.error("permission denied");
                            return;
                        }
                        Intent intent = new Intent();
                        intent.setAction(cordova.getActivity().getPackageName()+".VideoRecordActivity");
                        if(time >= 0) {
                            intent.putExtra("record_time_limit", time);
                        }
                        cordova.startActivityForResult(this, intent, REQUEST_RECORD);
                    });
            return true;
        } else if (TextUtils.equals(action, "uploadUserActionData")) {
            try {
                String json = args.optString(0);
                // Passes the JSON string unchanged to the remote h5ExtraAction; any failure gives
                // a fixed error text.
                WebAidlManger.getInterface().getIMop().h5ExtraAction(json);
                callbackContext.success();
            } catch (Exception e) {
                e.printStackTrace();
                callbackContext.error("report h5action error");
            }
            return true;
        } else if(action.equals("launchExternalAPP")){
            String packageName = args.optString(0);
            if(TextUtils.isEmpty(packageName)) {
                callbackContext.error("请传递包名");
            } else {
                doStartApplicationWithPackageName(callbackContext, packageName);
            }
            return true;
        } else if(action.equals("photoBrowser")){
            // Fewer than one photo answers an error and returns false. A position greater than the
            // count is reset to 0. The URLs are copied into a string array for the viewer.
            JSONArray photos = args.optJSONArray(0);
            int position = args.optInt(1);
            if (photos.length() <= 0) {
                callbackContext.error("请传入图片");
                return false;
            }
            if (position > photos.length())
                position = 0;
            String[] urls = new String[photos.length()];
            for (int i = 0; i < photos.length();i++) {
                urls[i] = photos.optString(i);
            }
            Intent intent = new Intent();
            intent.setComponent(new ComponentName(cordova.getActivity(), "com.branoro.activity.PicViewerActivity"));
            intent.putExtra("urls", urls);
            intent.putExtra("url_pos", position);
            cordova.getActivity().startActivity(intent);
            return true;
        } else if ("closeWaitView".equals(action)) {
            // Only posts the event; no answer is sent and the branch reaches the final return
            // false.
            EventBus.getDefault().post(new OpenWebviewEvent());

        } else if ("getCacheSize".equals(action)) {
           try {
               // Reports the total size under the cache path as a decimal string.
               String size = Long.valueOf(FileUtil.getAllSize(URL.CACHE_PATH)).toString();
               callbackContext.success(size);
           } catch (Exception e) {
               MLog.e(e.getMessage());
               callbackContext.error(e.getMessage());
           }

        } else if ("cleanCache".equals(action)) {
            try {
                // Deletes the files under the cache path and clears Glide's disk cache, then
                // reports the size that remains before clearing Glide's memory cache.
                FileUtil.deleteFile(URL.CACHE_PATH, false);
                GlideApp.get(cordova.getActivity()).clearDiskCache();
                Long tempSize = FileUtil.getAllSize(URL.CACHE_PATH);
                GlideApp.get(cordova.getActivity()).clearMemory();
                callbackContext.success(tempSize.toString());
            } catch (Exception e) {
                MLog.e(e.getMessage());
                callbackContext.error(e.getMessage());
            }

        } else if ("addWaterMark".equals(action)) {
            JSONObject jsonObject = args.getJSONObject(0);
            String waterMark, textColor;
            float textSize;
            // waterMark is required; textColor defaults to "#1E010101" and textSize to 14. No
            // success is sent after the watermark is added.
            if (!jsonObject.has("waterMark")) {
               callbackContext.error("no necessary parma: waterMark");
               return false;
            }
            textColor = jsonObject.has("textColor") ? jsonObject.getString("textColor") : "#1E010101";
            // textSize is read with getInt, so a value such as 14.5 becomes 14.
            textSize = jsonObject.has("textSize") ? jsonObject.getInt("textSize") : 14f;
            waterMark = jsonObject.getString("waterMark");
            addWaterMark(waterMark, textColor, textSize);
            return true;
        } else if ("getPackageRoot".equals(action)) {
            // Registers once for the progress events handled by onEvent; the check stops a second
            // registration on repeated calls.
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
            String identifier = args.optString(0);
            // Local packages live under the external files directory at www/<identifier>/, and
            // this path is the success value.
            String path = cordova.getActivity().getExternalFilesDir("").getAbsolutePath() + "/www/" + identifier + "/";
            getPackageRootCallbackContext = callbackContext;

            IModule iModule = WebAidlManger.getInterface().getIModule();
            try {
                mModuleInfo = iModule.queryForIdentifier(identifier);
                // Unknown module: the whole widget list is fetched and AfterGetWidget continues
                // once it arrives.
                if (mModuleInfo == null) {
                    MLog.i(TAG + ":不存在，就全部下载");
                    iModule.getWidgets(new AfterGetWidget(this, identifier, iModule, callbackContext),true);
                    return true;
                }
                int type = mModuleInfo.getWidgetType();
                // 0: local package
                if (type == 0) {
                    // A local package that can be updated, or whose files are gone, is updated;
                    // the page then hears about it only through the progress events. An up-to-date
                    // package answers the path at once.
                    if (mModuleInfo.isUpdatable() || !iModule.isExits(mModuleInfo)) {
                        MLog.i(TAG + ":有更新或本地H5包被删除时" );
                        iModule.update(mModuleInfo);
                    } else {
                        MLog.i(TAG + ":已是最新，返回地址");
                        callbackContext.success(path);
                    }
                } else {
                    MLog.i(TAG + ":非本地包");
                    callbackContext.error("不支持");
                }
            } catch (RemoteException e) {
                MLog.e(TAG + ":抛出异常：" + e.getMessage());
                e.printStackTrace();
            }
            return true;
        } else if (action.equals("onBackPressed")) {
            // Sends the app to the background by starting the home screen; no answer is sent.
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_HOME);
            cordova.getActivity().startActivity(intent);
            return true;
        } else if (action.equals("compress")) {
            // On an IO thread each argument URI is turned into a file path, then compressed by
            // Luban into the external cache directory. ignoreBy(200) is Luban's size threshold
            // below which files stay as they are.
            Observable.just(args).subscribeOn(Schedulers.io()).map(array -> {
                List<String> imagesPath = new ArrayList<>();
                for (int i = 0;i < array.length(); i ++) {
                    String path = array.optString(i);
                    MLog.e("compress uriPath=" + path);
                    path = PathUtils.getPath(cordova.getActivity(), Uri.parse(path));
                    imagesPath.add(path);
                }
                return  imagesPath;
            }).map(list -> {
                String cachePath = cordova.getActivity().getExternalCacheDir().getPath();
                return Luban.with(cordova.getActivity())
                        .load(list).setTargetDir(cachePath).ignoreBy(200).get();
            }).compose(this.<List<File>>bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new McObserver<List<File>>(cordova.getActivity()) {
                @Override
                public void onSuccess(List<File> files) throws Exception {
                    // Each compressed file is returned as a file URI in a JSON array, in input
                    // order.
                    JSONArray uris = new JSONArray();
                    for (File file: files) {
                        uris.put(Uri.fromFile(file));
                    }
                    MLog.e("compress result="+uris.toString());

                    callbackContext.success(uris);
                }

                @Override
                public void report(Context context, Throwable e) {
                    MLog.e(e.getMessage());
                }

                @Override
                public void onFailed(Throwable e) {
                    MLog.e(e.getMessage());
                    callbackContext.error(e.getMessage());
                }
            });
            return true;
        } else if ("appWifiSettings".equals(action)) {
            // Opens WiFi settings but sends no answer and reaches the final return false.
            Intent intent = new Intent("android.settings.WIFI_SETTINGS");
            cordova.getActivity().startActivity(intent);
        }
        return false;
    }
    /**
     * Opens a URL with an app that handles its MIME type. A null URL returns silently; the string
     * is trimmed, and only the type lookup uses the percent-decoded form, so names like
     * "a%20b.pdf" are matched by their real extension.
     */
    private void openMimeType(String pdfurl) {
        if(pdfurl == null){
            return;
        }
        pdfurl = pdfurl.trim();
        String mimetype = "";
        try {
            // getMimeType can give null, and a null type is then passed with the data.
            mimetype = getMimeType(URLDecoder.decode(pdfurl,"utf-8"));
            Intent aintent = new Intent(Intent.ACTION_VIEW);
            aintent.addCategory(Intent.CATEGORY_DEFAULT);
            aintent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri url = Uri.parse(pdfurl);
            aintent.setDataAndType(url, mimetype);
            cordova.getActivity().startActivity(aintent);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }
    /**
     * Looks the content type up from the name's extension in the platform file name map; an
     * unknown extension gives null.
     */
    public static String getMimeType(String url) {
        String type = null;
        FileNameMap fileNameMap = URLConnection  .getFileNameMap();
        type = fileNameMap.getContentTypeFor(url);
        return type;
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleProgressEvent moduleProgressEvent) {
        if (mModuleInfo != null && mModuleInfo.getIdentifier().equals(moduleProgressEvent.getModuleId())) {
            // 3: installed
            if (moduleProgressEvent.getState() == 3  && getPackageRootCallbackContext != null) {
                String path = context.getExternalFilesDir("").getAbsolutePath() + "/www/" + mModuleInfo.getIdentifier() + "/";
                MLog.i(TAG + ":安装成功，返回路径-->" + path);
                PluginResult result = new PluginResult(PluginResult.Status.OK, path);
                result.setKeepCallback(true);
                getPackageRootCallbackContext.sendPluginResult(result);
            } else if (moduleProgressEvent.getState() == 2) {
                // 2: installing
                MLog.i(TAG + ":安装中-->" + System.currentTimeMillis());
                PluginResult result = new PluginResult(PluginResult.Status.OK, "安装中");
                result.setKeepCallback(true);
                getPackageRootCallbackContext.sendPluginResult(result);
            } else if (moduleProgressEvent.getState() == 6) {
                // 6: waiting to download
                MLog.i(TAG + ":等待下载中-->" + System.currentTimeMillis());
            } else if (moduleProgressEvent.getState() == 0) {
                // 0: not downloaded
                MLog.i(TAG + ":未下载-->" + System.currentTimeMillis());
            } else if (moduleProgressEvent.getState() == 7) {
                // 7: download finished
                MLog.i(TAG + ":下载成功-->100");
                PluginResult result = new PluginResult(PluginResult.Status.OK, 100);
                result.setKeepCallback(true);
                getPackageRootCallbackContext.sendPluginResult(result);
            } else {
                MLog.i(TAG + ":下载进度-->" + moduleProgressEvent.getProgress());
                PluginResult result = new PluginResult(PluginResult.Status.OK, moduleProgressEvent.getProgress());
                result.setKeepCallback(true);
                getPackageRootCallbackContext.sendPluginResult(result);
            }
        } else {
            try {
                MLog.i(TAG + ":下载失败，" + moduleProgressEvent.getModuleId() + "不存在-->" + moduleProgressEvent.getProgress());
            }catch (Exception e) {}
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleFailEvent moduleFailEvent) {
        MLog.i(TAG + ":RefreshModuleFailEvent下载失败，" + moduleFailEvent.getThrowable());
        if (mModuleInfo == null || !mModuleInfo.getIdentifier().equals(moduleFailEvent.getModule().getIdentifier())) {
            return;
        }
        PluginResult result = new PluginResult(PluginResult.Status.ERROR, "下载失败");
        result.setKeepCallback(true);
        getPackageRootCallbackContext.sendPluginResult(result);
    }
    /**
     * Remote callback that runs after the widget list has been fetched for an unknown identifier.
     * The plugin is held in obj as a weak reference, checked before each use. The module path is
     * computed up front from the identifier.
     */
    private class AfterGetWidget extends IAfterGetWidgets.Stub{
        private WeakReference<MideaCommonPlugin> obj;
        private String identifier;
        private IModule iModule;
        CallbackContext callback;
        private String modulePath;

        public AfterGetWidget(MideaCommonPlugin obj, String identifier, IModule iModule, CallbackContext callback){
            this.obj = new WeakReference<>(obj);
            this.identifier = identifier;
            this.iModule = iModule;
            this.callback = callback;
            this.modulePath = cordova.getActivity().getExternalFilesDir("").getAbsolutePath() + "/www/" + this.identifier + "/";
        }

        @Override
        public void doAfter() {
            try {
                if (obj != null && obj.get() != null) {
                    ModuleInfo moduleInfo = iModule.queryForIdentifier(identifier);
                    if (obj != null && obj.get() != null) {
                        obj.get().mModuleInfo = moduleInfo;
                        if(moduleInfo == null){
                            if(iModule != null){
                                iModule.refreshModule(moduleInfo);
                            }
                            MLog.e(TAG + ":没权限");
                            callback.error("没权限");
                            return;
                        }
                        int type = moduleInfo.getWidgetType();
                        if (type == 0) {
                            if (moduleInfo.isUpdatable() || !iModule.isExits(moduleInfo)) {
                                iModule.update(moduleInfo);
                                MLog.e(TAG + mModuleInfo.getIdentifier() + ":开始update");
                            } else {
                                callback.success(modulePath);
                            }
                        } else {
                            MLog.e(TAG + mModuleInfo.getIdentifier() + ":非本地包");
                            callback.error("不支持");
                        }
                    }
                }
            } catch (Exception e){
                MLog.e(TAG + ":抛出异常：" + e.getMessage());
            }

        }
    }
    /**
     * Launches an installed app by package name. getPackageInfo proves it is installed, and the
     * package's launcher activities are queried. The first one returned is started in a new task,
     * after which success is sent; each failure step has its own error text.
     */
    private void doStartApplicationWithPackageName(CallbackContext callbackContext, String packageName) {
        if (TextUtils.isEmpty(packageName)) {
            return;
        }

        // 通过包名获取此APP详细信息，包括Activities、services、versioncode、name等等
        PackageInfo packageinfo = null;
        try {
            packageinfo = cordova.getActivity().getPackageManager().getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        if(packageinfo == null) {
            callbackContext.error("找不到程序，请确认是否已安装");
            return;
        }

        // 创建一个类别为CATEGORY_LAUNCHER的该包名的Intent
        Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
        resolveIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        resolveIntent.setPackage(packageinfo.packageName);

        // 通过getPackageManager()的queryIntentActivities方法遍历
        List<ResolveInfo> resolveinfoList = cordova.getActivity().getPackageManager()
                .queryIntentActivities(resolveIntent, 0);

        if (resolveinfoList == null || resolveinfoList.isEmpty()) {
            callbackContext.error("找不到启动页面");
            return;
        }
        ResolveInfo resolveinfo = resolveinfoList.iterator().next();
        if (resolveinfo != null) {
            // packagename = 参数packname
            String packageName2 = resolveinfo.activityInfo.packageName;
            // 这个就是我们要找的该APP的LAUNCHER的Activity[组织形式：packagename.mainActivityname]
            String className = resolveinfo.activityInfo.name;
            // LAUNCHER Intent
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);

            // 设置ComponentName参数1:packagename参数2:MainActivity路径
            ComponentName cn = new ComponentName(packageName2, className);
            intent.setComponent(cn);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            cordova.getActivity().startActivity(intent);
            callbackContext.success();
        }
    }

    /**
     * Runs the package when checkPackage finds it; otherwise shows a toast and opens the given URL
     * with a VIEW intent.
     */
    private void newVersion(String new_version_pack, String new_version_url){
        if(TextUtils.isEmpty(new_version_pack))
            return;
        if (checkPackage(new_version_pack)) {
            runApp(new_version_pack);
        } else {
            Toast.makeText(cordova.getActivity(), "正在准备下载..", Toast.LENGTH_SHORT).show();
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(new_version_url);
            intent.setData(content_url);
            cordova.getActivity().startActivity(intent);
        }
    }
    /**
     * GET_UNINSTALLED_PACKAGES also matches packages that were uninstalled but kept their data, so
     * true does not always mean the app can be launched.
     */
    public boolean checkPackage(String packageName) {
        if (packageName == null || "".equals(packageName))
            return false;
        try {
            cordova.getActivity().getPackageManager().getApplicationInfo(packageName,
                    PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
    /**
     * Starts the first activity that answers ACTION_MAIN for the package. Unlike
     * doStartApplicationWithPackageName, it does not require the launcher category, and it uses
     * FLAG_ACTIVITY_SINGLE_TOP.
     */
    private void runApp(String package_name){
        try {
            PackageInfo pi=cordova.getActivity().getPackageManager().getPackageInfo(package_name, 0);
            Intent resolveIntent = new Intent(Intent.ACTION_MAIN, null);
            resolveIntent.setPackage(pi.packageName);
            List<ResolveInfo> apps = cordova.getActivity().getPackageManager().queryIntentActivities(resolveIntent, 0);

            ResolveInfo ri = apps.iterator().next();
            if (ri != null ) {
                String packageName = ri.activityInfo.packageName;
                String className = ri.activityInfo.name;

                Intent intent = new Intent(Intent.ACTION_MAIN);
                intent.setComponent(new ComponentName(packageName, className));
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);

                cordova.getActivity().startActivity(intent);
            }
        }catch(PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }
    /**
     * Reads each argument as a path or URI through readFile and keeps the input order; the first
     * failure stops the loop and goes to the caller.
     */
    private JSONArray getBase64s(JSONArray args) throws IOException {
        int length = args.length();
        JSONArray returnJsonArray = new JSONArray();
        for(int i = 0; i < length; i++){
            String path = args.optString(i);
            String base64 = readFile(cordova.getActivity(), path);
            returnJsonArray.put(base64);
        }
        return returnJsonArray;
    }
    /**
     * Private app files are refused before anything is opened. An existing file is read directly
     * into a buffer of its length; any other string is treated as a URI and read through the
     * content resolver. NO_WRAP keeps the Base64 on one line.
     */
    private static String readFile(Context context, String path) throws IOException {
        InputStream in = null;
        byte[] gpsByte = null;

        if (isPrivateFile(context, path)) {
            throw new FileNotFoundException(path);
        }
        File f = new File(path);
        if(!f.exists()){
            Uri uri = Uri.parse(path);
            in = context.getContentResolver().openInputStream(uri);
            gpsByte = IOUtils.toByteArray(in);
            in.close();

        }else {
            in = new FileInputStream(f);
            gpsByte = new byte[(int) f.length()];
            in.read(gpsByte);
            in.close();

        }
        return Base64.encodeToString(gpsByte, Base64.NO_WRAP);
    }

    /**
     * True for a path, file uri or file-provider uri that names one of the app's own files, which
     * pages may not read: its data folder but for the cache, where the pictures handed to pages are
     * kept. Shared storage and other apps' uris stay readable.
     */
    static boolean isPrivateFile(Context context, String path) throws IOException {
        Uri uri = Uri.parse(path);
        // A URI from the app's own file provider is private when its first path segment is
        // "files"; for example /files/a.txt is refused and /cache/b.jpg is allowed.
        if ((context.getPackageName() + ".fileProvider").equals(uri.getAuthority())) {
            return !uri.getPathSegments().isEmpty() && "files".equals(uri.getPathSegments().get(0));
        }
        String file = new File(ContentResolver.SCHEME_FILE.equals(uri.getScheme()) && uri.getPath() != null
                ? uri.getPath() : path).getCanonicalPath() + File.separator;
        // The trailing separator keeps a sibling folder such as /data/data/pkg2 from matching
        // /data/data/pkg; the cache folder is then carved out of the data folder.
        return file.startsWith(new File(context.getApplicationInfo().dataDir).getCanonicalPath() + File.separator)
                && !file.startsWith(context.getCacheDir().getCanonicalPath() + File.separator);
    }
    /**
     * Takes the first line of /proc/cpuinfo and returns the text after the first colon and its
     * whitespace. For example "Processor\t: AArch64 Processor" gives "AArch64 Processor"; an I/O
     * error gives null.
     */
    private static String getCpuName() {
        String cpuInfoPath = "/proc/cpuinfo",cpuName="";
        try {
            FileReader fr = new FileReader(cpuInfoPath);
            BufferedReader reader = new BufferedReader(fr);
            cpuName = reader.readLine();
            String[] fields = cpuName.split(":\\s+", 2);
            for (int i = 0; i < fields.length; i++) {
            }
            fr.close();
            cpuName = fields[1];
        }catch(FileNotFoundException e){
            e.printStackTrace();
            return null;
        }catch(IOException e){
            e.printStackTrace();
            return null;
        }
        return cpuName;
    }

    /**
     * Copies the share fields of the first argument object into a bundle and shows the share
     * fragment. Action type 5 needs an imageUrl. When that URL does not contain "http", it is
     * treated as Base64 image data and limited to 1024*300 = 307200 bytes.
     */
    private void showShare(JSONArray args, CallbackContext callbackContext){
        try{
            Bundle bundle = new Bundle();
            JSONObject jsonObject = args.getJSONObject(0);
            bundle.putString("title", jsonObject.optString("title"));
            bundle.putString("content", jsonObject.optString("subTitle"));
            bundle.putString("action", jsonObject.optString("action"));
            bundle.putString("widgetId", jsonObject.optString("widgetId"));
            bundle.putString("widgetExtra",  jsonObject.optString("widgetExtra"));
            bundle.putString("url", jsonObject.optString("url"));
            String imageUrl = jsonObject.optString("imageUrl");
            bundle.putString("imageUrl", imageUrl);
            bundle.putInt("actionType",  jsonObject.optInt("actionType"));
            bundle.putInt("shareRange",  jsonObject.optInt("shareRange"));
            bundle.putString("sharePageTitle",  jsonObject.optString("sharePageTitle"));
            bundle.putString("sid",  jsonObject.optString("sid"));
            if(jsonObject.optInt("actionType") == 5){
                if(!TextUtils.isEmpty(imageUrl)){
                    if(!imageUrl.contains("http")){
                        Integer size = base64ImageSize(imageUrl);
                        if(size > 1024*300){
                            callbackContext.error("图片大小不能超过300KB");
                            return;
                        }
                    }
                }else {
                    callbackContext.error("图片地址不对");
                    return;
                }
            }

            // The fragment class is loaded by name; it must have a public no-argument constructor
            // and a public show(FragmentManager) method, or the generic catch reports the
            // exception message.
            Class fmc = Class.forName("com.branoro.fragment.MCShareFragment");
            Constructor cont = fmc.getConstructor();
            Fragment mcShareFragment = (Fragment) cont.newInstance();
            mcShareFragment.setArguments(bundle);
            Method show = fmc.getMethod("show", FragmentManager.class);
            show.invoke(mcShareFragment,cordova.getActivity().getSupportFragmentManager());
            callbackContext.success();
        } catch (JSONException e){
            //分享内容参数有错
            ToastUtils.showShort(cordova.getActivity(),"参数格式有误");
            callbackContext.error("参数格式有误");
            e.printStackTrace();
        } catch (Exception e){
            callbackContext.error(e.getMessage());
            e.printStackTrace();
        }
    }

    /**
     * Estimates the decoded byte count of a Base64 data URI. The first 22 characters are dropped
     * and any padding from the first '=' is cut. size - (size/8)*2 then keeps three quarters: 400
     * characters give 400 - 50*2 = 300 bytes.
     */
    public static Integer base64ImageSize(String base64Image) {
        // skips the data URI prefix
        final String data = base64Image.substring(22);
        Integer equalIndex= data.indexOf("=");
        Integer size = data.length();
        if(data.indexOf("=")>0) {
            size = data.substring(0, equalIndex).length();
        }
        return (size - (size / 8) * 2);
    }

    /**
     * Asks for the call permission and then dials directly with ACTION_CALL in a new task, sending
     * success on mCallbackContext. A denial sends nothing; an error in the permission stream sends
     * its message.
     */
    @SuppressLint("MissingPermission")
    private void call(final String phone){
        requestPermissions(new Pair<>(cordova.getActivity().getResources().getString(R.string.call_phone_permission_title)
                , cordova.getActivity().getResources().getString(R.string.call_phone_permission_for_customer)),
                Manifest.permission.CALL_PHONE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> {
                    if (b) {
                        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        cordova.getActivity().startActivity(intent);
                        mCallbackContext.success();
                    }
                }, throwable -> {
                    mCallbackContext.error(throwable.getMessage());
                });
    }

    /**
     * Opens the SMS app addressed to the number with the text as sms_body; the user still sends
     * it. A failure to start the app answers "no support sms" on mCallbackContext.
     */
    private void sendSms(String phoneNumber,String content){
        try {
            Uri uri = Uri.parse("smsto:" + phoneNumber);
            Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
            intent.putExtra("sms_body", content);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            cordova.getActivity().startActivity(intent);
        } catch (Exception e){
            mCallbackContext.error("no support sms");
        }
    }
    /**
     * Sends an empty error on the stored callback when one exists.
     */
    private void chooseError(){
        if(mCallbackContext != null)
            mCallbackContext.error("");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if(requestCode == REQUEST_RECORD){
            // A photo answers {picture, type:"photo"}; a video adds the video URI and its
            // duration. Paths are turned into content URIs through FileProvider7. Other result
            // codes, such as cancel, send nothing.
            if(resultCode == CameraActivity.RESULT_PICTURE){
                if(intent != null){
                    String coverPath = intent.getStringExtra("data_picture");
                    JSONObject jsonObject = new JSONObject();
                    try {
                        File cover = new File(coverPath);
                        Uri coverUri = FileProvider7.getUriForFile(cordova.getActivity(),cover);
                        jsonObject.put("picture",coverUri.toString());
                        jsonObject.put("type","photo");
                        mCallbackContext.success(jsonObject);
                    } catch (JSONException e) {
                            e.printStackTrace();
                    }

                }
            } else if(resultCode == CameraActivity.RESULT_VIDEO){
                if(intent != null){
                    String coverPath = intent.getStringExtra("data_picture");
                    String videoPath = intent.getStringExtra("data_video");
                    int duration = intent.getIntExtra("data_duration", 0);
                    JSONObject jsonObject = new JSONObject();
                    try {
                        File cover = new File(coverPath);
                        File video = new File(videoPath);
                        Uri coverUri = FileProvider7.getUriForFile(cordova.getActivity(),cover);
                        Uri videoUri = FileProvider7.getUriForFile(cordova.getActivity(),video);
                        jsonObject.put("picture",coverUri.toString());
                        jsonObject.put("video",videoUri.toString());
                        jsonObject.put("duration", duration);
                        jsonObject.put("type","video");
                        mCallbackContext.success(jsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
            return;
        } else if(requestCode == REQUEST_SERVICE_NO){
            // Only a returned msg is reported, as an error; a plain return from the chat sends
            // nothing.
            if(intent != null && intent.hasExtra("msg")) {
                mCallbackContext.error(intent.getStringExtra("msg"));
            }
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                //选择组件
                case FLAG_WIDGET:
                    try {
                        // The serialized module in widgetInfo is answered as category name,
                        // identifier and name; a missing extra sends nothing, and failures become
                        // an empty error.
                        if (intent.hasExtra("widgetInfo")) {
                            ModuleInfo info = (ModuleInfo) intent.getSerializableExtra("widgetInfo");
                            JSONObject jsonObject = new JSONObject();
                            jsonObject.put("cname", info.getCategoryName());
                            jsonObject.put("wid", info.getIdentifier());
                            jsonObject.put("wname", info.getName());
                            if(mCallbackContext != null){
                                mCallbackContext.success(jsonObject);
                            }
                        }
                    } catch (Exception e) {
                        MLog.e(e);
                        chooseError();
                    }

                    break;
                case FLAG_PATTERN:
                    if (mCallbackContext != null) {
                        if (intent != null) {
                            // The lock screen reports success through the unlock extra: true
                            // answers "1", and false or a missing intent answers "0".
                            if (intent.getBooleanExtra(EXTRA_UNLOCK, false)) {
                                mCallbackContext.success("1");
                            } else {
                                mCallbackContext.error("0");
                            }
                        } else {
                            mCallbackContext.error("0");
                        }
                    }
                    break;
            }
        } else {
            chooseError();
        }
    }
    /**
     * Runs on the UI thread; a BaseActivity sets the colour itself, and other activities go
     * through StatusBarUtil.
     */
    private void setStatusBarBackgroundColor(final int color) {
        cordova.getActivity().runOnUiThread(() -> {
            if (cordova.getActivity() instanceof BaseActivity) {
                ((BaseActivity) cordova.getActivity()).setStatusBarColor(color);
            } else {
                StatusBarUtil.setColorForSwipeBack(cordova.getActivity(), color);
            }
        });
    }

    /** Ends the stream when the plugin (its page) is destroyed. */
    protected <T> LifecycleTransformer<T> bindToLifecycle() {
        // Any value sent on destroyed ends the bound stream, and onDestroy sends one. Because a
        // BehaviorSubject replays its latest value, a stream bound after destruction ends straight
        // away.
        return RxLifecycle.bind(destroyed);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        destroyed.onNext(true);
        if (EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().unregister(this);

        if (wifiPlugin != null) {
            wifiPlugin.onDestroy();
        }
        if (bluetoothPlugin != null)
            bluetoothPlugin.onDestroy();
        // Shake detection is stopped only when the first initialised action was "shake"; shake
        // calls made later are not checked here.
        if (!TextUtils.isEmpty(action) && action.equals("shake")){
            try {
                WebAidlManger.getInterface().getIPlugin().shakeStop();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The Cordova activity must implement ICommon for this cast. An empty watermark text shows
     * nothing.
     */
    private void addWaterMark(String waterMark, String textColor, float textSize) {
        ICommon commonInterface = (ICommon) cordova.getActivity();
        if (!TextUtils.isEmpty(waterMark)) {
            WaterMarkDrawable waterDrawable =new WaterMarkDrawable(waterMark,textColor,
                    textSize,cordova.getActivity());
            commonInterface.showWaterMark(waterDrawable);
        }
    }
}
