/*
 * Bridges actions called from a web page through Cordova to native code. The actions cover AES and
 * RSA helpers, a signed key-request URL, string storage in shared preferences, version and update
 * queries, action reporting, and a login-token handoff. Camera-gated actions start native
 * activities, and the plugin answers them later in onActivityResult. execute stores the caller's
 * callback in mCallbackContext, and for live detection the flag in returnType, then launches the
 * activity. onActivityResult reads both fields back, routing by request code. Because these fields
 * are shared, only the most recently launched activity's caller is tracked at a time.
 */
package com.branoro.web.plugin;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.RequiresPermission;

import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.branoro.IApplication;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.common.sdk.util.URL;
import com.branoro.commonui.event.FinanceEvent;
import com.branoro.commonui.event.WTokenEvent;
import com.branoro.commonui.event.WTokenStartEvent;
import com.branoro.commonui.model.H5WalletInfo;
import com.branoro.commonui.type.From;
import com.branoro.map.sdk.MapSDK;
import com.branoro.map.sdk.event.UpdateAppEvent;
import com.branoro.map.sdk.model.VersionInfo;
import com.branoro.map.sdk.rest.result.CheckUpdate;
import com.branoro.map.sdk.rest.result.MapObserver;
import com.branoro.web.WebAidlManger;
import com.branoro.web.cb.IPermissionCallback;
import com.branoro.web.finace.utils.AESCoderUtil;
import com.branoro.web.finace.utils.RSACoderUtil;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.net.URLEncoder;
import java.security.SecureRandom;
import java.util.Iterator;
import java.util.Random;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 中转web调用自研SDK
 */
public class MideaFinancePlugin extends CordovaPlugin {
    /**
     * Request codes passed to startActivityForResult. onActivityResult tells results apart only by
     * these values and by the literals 101 and 102 used for the ID card and bank card screens, so
     * all four must stay distinct.
     */
    private static final  int OPENPAYPAGE = 110;
    private static final int START_LIVEDETECT = 100;

    /**
     * Callback of the latest activity launch, read back in onActivityResult. Each launch
     * overwrites it, so a second launch before the first result arrives sends both results to the
     * second caller.
     */
    private CallbackContext   mCallbackContext;
    /**
     * Set from args[0] by the two bioassay actions and passed to FinanceEvent.handleResult when
     * the live-detect result returns. optInt yields 0 when the argument is missing.
     */
    private int returnType;

    /**
     * Picks one of two embedded Base64 public keys using the same isDebugMode test as the key
     * group and version in getSecurityKeyUrl. The RSA encrypt, decrypt and signature paths all use
     * this key, so the page cannot choose one.
     */
    private String getRSAPublicKey() {
        AppMethodBeat.i(46529);
        String rsaPublicKey;
        if (isDebugMode()) {
            rsaPublicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCc3gv4N+wMpVNZDsFeAsIrFGrPL6p5HVN+8fHiB+Oq6sVT5czvwPLPTgA2VR7dFBg3ngSmlZrfoz5X9jPnblqJ2pDQEkNjqDpXLP6hpBV4zJg7dgBe4LFE92akbeKOvXaEcE2su+1tddDMxSi97oyjJapZB1st8EYorbjjnNhTWwIDAQAB";
        } else {
            rsaPublicKey = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCoQVGC10RGfxeIUiadDzT6+2ueqOGbbSt4pM4VJzfTxuPTFlSI+8EbB5suqIDan73pJ4fDa3gyYCx4VM5VYYKhyGlNbFEeUhPbJVeUHUAN48XF0LaC318GmiEfgIgLeuk/N3fRXCE5o3sxkXEOuhLYH1+ljV/wfvN8JR4rAZHLqwIDAQAB";
        }
        AppMethodBeat.o(46529);
        return rsaPublicKey;
    }

    /**
     * Builds the source string: the current epoch milliseconds followed by three characters drawn
     * from a 36-character alphabet. For a 13-digit millisecond value, the result is 16 characters
     * long, for example thirteen digits then "k3x".
     */
    private static String getRandomSource() {
        AppMethodBeat.i(46532);
        String baseStrRange = "abcdefghijklmnopqrstuvwxyz0123456789";
        int size = 3;
        // 1.创建一个随机数生成器类
        Random random = new SecureRandom();

        StringBuffer sb = new StringBuffer();
        sb.append(System.currentTimeMillis());
        for (int i = 0; i < size; i++) {
            // 0-(len-1)
            int number = random.nextInt(baseStrRange.length());
            // 2.获取char值
            char charAt = baseStrRange.charAt(number);
            // 3.存储
            sb.append(charAt);
        }
        String result = sb.toString();
        AppMethodBeat.o(46532);
        return result;
    }

    /**
     * Debug mode is a substring test on the package name. A package such as "a.b.test" or
     * "a.testing" counts as debug, while "a.b" does not.
     */
    private boolean isDebugMode() {
        AppMethodBeat.i(46524);
        String packageName = cordova.getActivity().getPackageName();
        boolean debugMode = packageName.contains(".test");
        AppMethodBeat.o(46524);
        return debugMode;
    }

    @Override
    public boolean execute(final String action, JSONArray args, final CallbackContext callbackContext) throws JSONException {
        AppMethodBeat.i(46522);
        if (TextUtils.equals(action, "AESEncrypt")) {
            try {
                // optJSONObject returns null when args[0] is absent or not an object. The
                // following optString then throws a NullPointerException, which the catch turns
                // into error("").
                JSONObject data = args.optJSONObject(0);
                String key = data.optString("key");
                String iv = data.optString("iv");
                String sourceString = data.optString("data");

                // Missing key, iv or data fields arrive as empty strings from optString, and
                // AESCoderUtil receives them as they are. Any exception it throws becomes
                // error("").
                callbackContext.success(AESCoderUtil.encrypt(key, iv, sourceString));
            } catch (Exception ex) {
                ex.printStackTrace();
                callbackContext.error("");
            }
            AppMethodBeat.o(46522);
            return true;
        } else if (TextUtils.equals(action, "AESDecrypt")) {
            try {
                JSONObject data = args.optJSONObject(0);
                String key = data.optString("key");
                String iv = data.optString("iv");
                String sourceString = data.optString("data");
                callbackContext.success(AESCoderUtil.decrypt(key, iv, sourceString));
            } catch (Exception ex) {
                ex.printStackTrace();
                callbackContext.error("");
            }
            AppMethodBeat.o(46522);
            return true;
        } else if (TextUtils.equals(action, "RSAEncrypt")) {
            try {
                JSONObject data = args.optJSONObject(0);
                String sourceString = data.optString("data");
                // The page supplies only the plaintext, and the key always comes from
                // getRSAPublicKey.
                String publicKey = getRSAPublicKey();
                callbackContext.success(RSACoderUtil.encryptByPublicKey(publicKey, sourceString));
            } catch (Exception ex) {
                ex.printStackTrace();
                callbackContext.error("");
            }
            AppMethodBeat.o(46522);
            return true;
        } else if (TextUtils.equals(action, "RSADecrypt")) {
            try {
                JSONObject data = args.optJSONObject(0);
                String sourceString = data.optString("data");
                String publicKey = getRSAPublicKey();
                // Uses the same embedded key as RSAEncrypt. Any failure inside RSACoderUtil is
                // reported as error("").
                callbackContext.success(RSACoderUtil.decryptByPublicKey(publicKey, sourceString));
            } catch (Exception ex) {
                ex.printStackTrace();
                callbackContext.error("");
            }
            AppMethodBeat.o(46522);
            return true;
        } else if (TextUtils.equals(action, "getSecurityKeyUrl")) {
            try {
                JSONObject data = args.optJSONObject(0);
                String url = data.optString("baseUrl");
                String keygroup = data.optString("keygroup");
                String keyVersion = data.optString("keyversion");
                // The key group and version pair is chosen by the same isDebugMode test as the
                // key, so a debug build sends the debug pair together with the debug key.
                String asymmkeygroup = isDebugMode()?"10001":"100000";
                String asymmkeyVersion = isDebugMode()?"1467264864886":"1470624475451";
                String publicKey = getRSAPublicKey();
                String source = getRandomSource();

                // The plain source and its RSA-encrypted form are both placed in the URL.
                String signature = RSACoderUtil.encryptByPublicKey(publicKey, source);

                StringBuffer buffer = new StringBuffer();
                // Only the signature is URL-encoded, because Base64 output can contain '+', '/'
                // and '='. The source holds only digits and lowercase letters. baseUrl, keygroup
                // and keyversion are appended unchanged, so a baseUrl that already has a query
                // string gets a second '?'. With baseUrl "base", the result starts
                // "base?asymmkeygroup=...&asymmkeyversion=...&source=...".
                buffer.append(url)
                        .append("?asymmkeygroup="+asymmkeygroup)
                        .append("&asymmkeyversion="+asymmkeyVersion)
                        .append("&source="+source)
                        .append("&signature="+URLEncoder.encode(signature, "UTF-8"))
                        .append("&keygroup="+keygroup)
                        .append("&keyversion="+keyVersion);
                callbackContext.success(buffer.toString());
            } catch (Exception ex) {
                ex.printStackTrace();
                callbackContext.error("");
            }
            AppMethodBeat.o(46522);
            return true;
        } else if (TextUtils.equals(action, "saveJson")) {
            try {
                // args[0] is the key and args[1] the value. optString turns missing entries into
                // empty strings. The preference file is named after the package. apply writes to
                // disk asynchronously, so success is reported before the write completes.
                String key = args.optString(0);
                String data = args.optString(1);
                Context context = cordova.getActivity().getBaseContext();
                context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).edit().putString(key, data).apply();
                callbackContext.success();
            } catch (Exception ex) {
                ex.printStackTrace();
                callbackContext.error("");
            }
            AppMethodBeat.o(46522);
            return true;
        } else if (TextUtils.equals(action, "getJson")) {
            try {
                String key = args.optString(0);
                Context context = cordova.getActivity().getBaseContext();
                // A key that was never saved returns an empty string rather than an error.
                String data = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE).getString(key, "");
                callbackContext.success(data);
            } catch (Exception ex) {
                ex.printStackTrace();
                callbackContext.error("");
            }
        }  else if (TextUtils.equals(action, "getVersionInfo")) {
            try {
                // Reads version data through the AIDL interface. newVersion and newBuild are added
                // only when versionInfo is non-null and reports a newer version, so otherwise the
                // page sees only curBuild and curVersion.
                IApplication iApplication = WebAidlManger.getInterface().getIApplication();
                VersionInfo versionInfo = iApplication.getVersionInfo();
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("curBuild", iApplication.getAppBuild());
                jsonObject.put("curVersion", iApplication.getAppVersion());
                if (versionInfo != null && versionInfo.hasNewVersion()) {
                    jsonObject.put("newVersion", versionInfo.getVersion());
                    jsonObject.put("newBuild", versionInfo.getBuildNo());
                }
                callbackContext.success(jsonObject);
            } catch (Exception ex) {
                ex.printStackTrace();
                callbackContext.error("");
            }
            AppMethodBeat.o(46522);
            return true;
        }  else if (TextUtils.equals(action, "getLatestAppVersion")) {
            // Runs the update check on the io scheduler and delivers results on the main thread.
            // The method returns true before the network call finishes, and the callback is
            // answered from filter, onFailed or onSuccess.
            MapSDK.provideMapRestClient(cordova.getActivity())
                    .checkUpdate()
                    .subscribeOn(Schedulers.io())
                    .filter(new Predicate<Result<CheckUpdate>>() {
                        @Override
                        public boolean test(Result<CheckUpdate> checkUpdateResult) throws Exception {
                            AppMethodBeat.i(49089);
                            // A null result, an unsuccessful result or null data answers error("")
                            // here and drops the item, so onSuccess is not called for it.
                            boolean hasData = checkUpdateResult != null && checkUpdateResult.isSuccess() && checkUpdateResult.getData() != null;
                            if (!hasData) {
                                callbackContext.error("");
                            }
                            AppMethodBeat.o(49089);
                            return hasData;
                        }
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new MapObserver<Result<CheckUpdate>>() {

                        @Override
                        public void onFailed(Throwable e) {
                            AppMethodBeat.i(44312);
                            MLog.e(e);
                            callbackContext.error("");
                            AppMethodBeat.o(44312);
                        }

                        @Override
                        public void onSuccess(Result<CheckUpdate> checkUpdateResult) throws Exception {
                            AppMethodBeat.i(44311);
                            try {
                                IApplication iApplication = WebAidlManger.getInterface().getIApplication();
                                CheckUpdate data = checkUpdateResult.getData();
                                VersionInfo versionInfo = data.getLatestVersion();
                                JSONObject jsonObject = new JSONObject();
                                // Without a newer version, the installed version and build are
                                // reported as the latest. This means the page receives both fields
                                // in either case.
                                if (versionInfo != null && versionInfo.hasNewVersion()) {
                                    jsonObject.put("latestVersion", versionInfo.getVersion());
                                    jsonObject.put("latestBuildNo", versionInfo.getBuildNo());
                                } else {
                                    jsonObject.put("latestVersion", iApplication.getAppVersion());
                                    jsonObject.put("latestBuildNo", iApplication.getAppBuild());
                                }
                                callbackContext.success(jsonObject);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                // Unlike the other branches, this error carries the exception
                                // message, which may be null.
                                callbackContext.error(ex.getMessage());
                            }
                            AppMethodBeat.o(44311);
                        }
                    });
            AppMethodBeat.o(46522);
            return true;
        } else if (TextUtils.equals(action, "getUpdateAppTask") || TextUtils.equals(action, "updateApp")) {
            try {
                // Both action names post the same UpdateAppEvent. Success means only that the
                // event was posted, not that any update ran.
                EventBus.getDefault().post(new UpdateAppEvent());
                callbackContext.success();
            } catch (Exception ex) {
                ex.printStackTrace();
                callbackContext.error("");
            }
            AppMethodBeat.o(46522);
            return true;
        } else if (TextUtils.equals(action, "uploadUserActionData")) {
            try {
                String data = args.optString(0);
                // Forwards the raw args[0] string over AIDL. Only RemoteException is caught here,
                // so other exceptions propagate out of execute.
                WebAidlManger.getInterface().getIMop().h5ExtraAction(data);
                callbackContext.success();
            } catch (RemoteException ex) {
                ex.printStackTrace();
                callbackContext.error("report h5action error");
            }
            AppMethodBeat.o(46522);
            return true;
        } else if (TextUtils.equals(action, "bioassay")) {
            // Stored before the permission prompt because onActivityResult reads it once the
            // detection screen finishes.
            returnType = args.optInt(0);
            // Asks for the camera through RxPermissions. If granted, it launches the
            // live-detection activity with sound off and one action. If denied, it answers with
            // the localized camera-failure string.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, new RequestPermissionsCallback() {
                @Override
                public void onResult(Boolean result) {
                    AppMethodBeat.i(112999);
                    if (result) {
                        Intent intent = new Intent();
                        Bundle params = new Bundle();
                        params.putBoolean("openSound", false);
                        params.putString("selectActionsNum", "1");

                        intent.putExtra("comprehensive_set", params);
                        intent.setComponent(new ComponentName(cordova.getActivity(), "com.livedetect.LiveDetectActivity"));
                        // Assigned just before launching, so the START_LIVEDETECT branch of
                        // onActivityResult answers this call.
                        mCallbackContext = callbackContext;
                        cordova.startActivityForResult(MideaFinancePlugin.this, intent, START_LIVEDETECT);
                    } else {
                        callbackContext.error(cordova.getActivity().getString(com.branoro.wrap.R.string.permission_camera_failed));
                    }
                    AppMethodBeat.o(112999);
                }
            });
            AppMethodBeat.o(46522);
            return true;
        } else if (TextUtils.equals(action, "bioassayLoginPay")) {
            returnType = args.optInt(0);
            final String[] needPermissions = new String[]{Manifest.permission.CAMERA};
            try {
                // Unlike bioassay, this asks for permission through the AIDL IPermissions service
                // with a binder callback, and it configures detection with randomised action "09"
                // and a five-second action time. If the request itself throws RemoteException, the
                // exception is only printed and this callbackContext receives no answer.
                WebAidlManger.getInterface().getIPermissions().request(needPermissions, new IPermissionCallback.Stub() {
                    @Override
                    public void onResult(boolean isAllow) throws RemoteException {
                        AppMethodBeat.i(111619);
                        if (isAllow) {
                            Intent intent = new Intent();
                            Bundle params = new Bundle();
                            params.putBoolean("isRandomable", true);
                            params.putString("actions", "09");
                            params.putString("selectActionsNum", "1");
                            params.putString("singleActionDectTime", "5");
                            params.putBoolean("openSound", false);
                            intent.putExtra("comprehensive_set", params);
                            intent.setComponent(new ComponentName(cordova.getActivity(), "com.livedetect.LiveDetectActivity"));
                            mCallbackContext = callbackContext;
                            cordova.startActivityForResult(MideaFinancePlugin.this, intent, START_LIVEDETECT);
                        } else {
                            callbackContext.error(cordova.getActivity().getString(com.branoro.wrap.R.string.permission_camera_failed));
                        }
                        AppMethodBeat.o(111619);
                    }
                });
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            AppMethodBeat.o(46522);
            return true;
        }
        else if(TextUtils.equals("openPayPage",action)){
            // When args is null or empty, nothing is launched, yet the action still returns true
            // without answering the callback.
            if(args!=null&&args.length()>0){
                JSONObject object=args.optJSONObject(0);
                H5WalletInfo info=new H5WalletInfo();

                info.setUrl(object.optString("url"));
                info.setMethod(object.optString("method"));
                try {
                    String params=object.optString("params");
                    // Parameters are flattened only when params is non-empty. optString yields ""
                    // for a missing method rather than null, so a missing method passes this check
                    // but matches neither post nor get below.
                    if(info.getMethod()!=null&&!TextUtils.isEmpty(params)){
                        StringBuilder builder = new StringBuilder();
                        JSONObject paramsObj=new JSONObject(params);

                        // Joins each pair as key=value& and skips empty keys or values. Values are
                        // not URL-encoded. For {"a":"1","b":"","c":"3"}, the builder holds
                        // "a=1&c=3&" before trimming.
                        Iterator iterator = paramsObj.keys();
                        while (iterator.hasNext()) {
                            String key = (String) iterator.next();
                            if(TextUtils.isEmpty(key))continue;
                            String value = paramsObj.optString(key);
                            if(TextUtils.isEmpty(value))continue;
                            builder.append(key);
                            builder.append("=");
                            builder.append(value);
                            builder.append("&");
                        }
                        // Drops the trailing '&'. If every pair was skipped, the builder is empty,
                        // so substring(0, -1) throws. The catch logs this, and the finally block
                        // still launches with the unmodified URL.
                        String curParams=builder.substring(0,builder.length()-1);
                        // The method is compared case-insensitively. For POST, the joined string
                        // goes into info's params. For GET, it is appended to the URL, so "pay"
                        // becomes "pay?a=1&c=3". Any other method ignores the parameters.
                        if(TextUtils.equals(info.getMethod().toLowerCase(),"post")){
                            info.setParams(curParams);
                        }else if(TextUtils.equals(info.getMethod().toLowerCase(),"get")){
                            info.setUrl(info.getUrl()+"?"+curParams);
                        }
                    }



                }catch (Exception e){
                    MLog.e(e);
                }finally {
                    // Runs in finally, so the wallet page opens even when params is invalid JSON.
                    // The "url" extra carries the URL after any GET query was appended.
                    Intent intent = new Intent();
                    intent.putExtra("from", From.WEB_WALLET);
                    intent.putExtra("h5WalletInfo",info);
                    intent.putExtra("url", info.getUrl());
                    intent.setComponent(new ComponentName(cordova.getActivity(), "com.branoro.activity.ModuleWebActivity"));
                    mCallbackContext = callbackContext;
                    cordova.startActivityForResult(this,intent, OPENPAYPAGE);
                }
            }
            AppMethodBeat.o(46522);
            return true;
        }else if (TextUtils.equals("discernIDcard", action)) {
            // The ID card screen receives args[0] as its returnType extra. Its result is read from
            // a cache file in the request-code 101 branch of onActivityResult.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, new RequestPermissionsCallback() {
                @Override
                public void onResult(Boolean result) {
                    AppMethodBeat.i(114672);
                    if (result) {
                        final Intent intent = new Intent();
                        intent.setComponent(new ComponentName(cordova.getActivity(), "com.branoro.web.finace.identification.IdCardActivity"));
                        intent.putExtra("returnType", args.optInt(0));
                        mCallbackContext = callbackContext;
                        cordova.startActivityForResult(MideaFinancePlugin.this, intent, 101);
                    } else {
                        callbackContext.error(cordova.getActivity().getString(com.branoro.wrap.R.string.permission_camera_failed));
                    }
                    AppMethodBeat.o(114672);
                }
            });
            AppMethodBeat.o(46522);
            return true;
        } else if (TextUtils.equals("discernBank", action)) {
            // Same flow as discernIDcard, but it starts the bank card screen with request code
            // 102, whose result file is EXBankCardInfo.
            requestPermissions(new String[]{Manifest.permission.CAMERA}, new RequestPermissionsCallback() {
                @Override
                public void onResult(Boolean result) {
                    AppMethodBeat.i(53834);
                    if (result) {
                        final Intent intent = new Intent();
                        intent.setComponent(new ComponentName(cordova.getActivity(), "com.branoro.web.finace.identification.BankMainActivity"));
                        intent.putExtra("returnType", args.optInt(0));
                        mCallbackContext = callbackContext;
                        cordova.startActivityForResult(MideaFinancePlugin.this, intent, 102);
                    }else {
                        callbackContext.error(cordova.getActivity().getString(com.branoro.wrap.R.string.permission_camera_failed));
                    }
                    AppMethodBeat.o(53834);
                }
            });
            AppMethodBeat.o(46522);
            return true;
        } else if (TextUtils.equals("userLogin", action)) {
            // The WToken instance registers itself on EventBus and answers callbackContext when a
            // token event arrives. Nothing here keeps a reference to it.
            new WToken(callbackContext);
            AppMethodBeat.o(46522);
            return true;
        }

        // Reached for unknown actions, which Cordova treats as unhandled.
        AppMethodBeat.o(46522);
        return false;
    }

    /**
     * Runs the request on the UI thread with title and message strings from resources. The grant
     * result goes to callback on the main thread. A failure in the permission stream is only
     * logged, so callback is not called and the page gets no answer.
     */
    private void requestPermissions(final String[] permissions, final RequestPermissionsCallback callback) {
        AppMethodBeat.i(46527);
        cordova.getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(48837);
                RxPermissions rxPermissions = new RxPermissions(cordova.getActivity());
                rxPermissions.request2(cordova.getActivity().getString(com.branoro.connect.R.string.camera_permission_title), cordova.getActivity().getString(com.branoro.connect.R.string.camera_permission_for_update_photo), permissions)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Boolean>() {
                            @Override
                            public void accept(Boolean aBoolean) throws Exception {
                                AppMethodBeat.i(68905);
                                if (callback != null) {
                                    callback.onResult(aBoolean);
                                }
                                AppMethodBeat.o(68905);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                AppMethodBeat.i(123691);
                                MLog.e(throwable);
                                AppMethodBeat.o(123691);
                            }
                        });
                AppMethodBeat.o(48837);
            }
        });
        AppMethodBeat.o(46527);
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        AppMethodBeat.i(46535);
        if (requestCode == START_LIVEDETECT && mCallbackContext != null) {
            // Any result other than RESULT_OK, including a cancel, is reported as a JSON string
            // with isSuccess false and errCode 1.
            if (resultCode != Activity.RESULT_OK) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("isSuccess", false);
                    jsonObject.put("message", "检测失败");
                    jsonObject.put("errCode", 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mCallbackContext.error(jsonObject.toString());
            } else {
                // The result is converted by FinanceEvent.handleResult, using the returnType
                // stored when detection was requested.
                mCallbackContext.success(FinanceEvent.handleResult(cordova.getActivity(), intent, returnType));
            }
            // Created only for its side effect: it registers, posts a FinanceEvent and unregisters
            // when it receives that event. This happens after the page has already been answered.
            new LiveDetect();
        } else if (requestCode == OPENPAYPAGE) {
            if (resultCode != Activity.RESULT_OK) {
                mCallbackContext.error("获取失败");
            } else {
                if (intent != null) {
                    // The activity's result extra is read under the key spelled "retrun_url". An
                    // empty or missing value is reported as an error.
                    String return_url = intent.getStringExtra("retrun_url");
                    if (TextUtils.isEmpty(return_url)) {
                        mCallbackContext.error("获取失败");
                    } else {
                        mCallbackContext.success(return_url);
                    }
                } else {
                    mCallbackContext.error("获取失败");
                }
            }
        } else if (requestCode == 101) {
            try {
                // The ID card screen leaves its result in a fixed cache file. The file is read on
                // the io thread, and the callback is answered from that thread because there is no
                // observeOn.
                final File file = new File(URL.CACHE_PATH + File.separator + "EXIDCardResult");
                Observable.just(file)
                        .subscribeOn(Schedulers.io())
                        .map(new Function<File, String>() {
                            @Override
                            public String apply(File file) throws Exception {
                                AppMethodBeat.i(58882);
                                String result = readFile(file);
                                AppMethodBeat.o(58882);
                                return result;
                            }
                        })
                        .doOnError(new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                AppMethodBeat.i(112618);
                                mCallbackContext.error("识别错误");
                                file.delete();
                                AppMethodBeat.o(112618);
                            }
                        })
                        .subscribe(new Consumer<String>() {
                            @Override
                            public void accept(String s) throws Exception {
                                AppMethodBeat.i(114108);
                                // The file is deleted after success as well, so a later request
                                // does not read stale data.
                                mCallbackContext.success(s);
                                file.delete();
                                AppMethodBeat.o(114108);
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                MLog.e(throwable);
                            }
                        });
            } catch (Exception e) {
                MLog.e(e);
                mCallbackContext.error("识别错误");
            }
        } else if (requestCode == 102) {
            try {
                // Unlike the ID card path, this file is read synchronously on the thread
                // delivering the result and deleted only when reading succeeds.
                File file = new File(URL.CACHE_PATH + File.separator + "EXBankCardInfo");
                mCallbackContext.success(readFile(file));
                file.delete();
            } catch (Exception e) {
                MLog.e(e);
                mCallbackContext.error("识别错误");
            }
        }
        AppMethodBeat.o(46535);
    }

    @SuppressLint("MissingPermission")
    @RequiresPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
    public String readFile(File needFile) {
        AppMethodBeat.i(46537);
        BufferedReader breader = null;
        StringBuffer sb = new StringBuffer();
        try {
            breader = new BufferedReader(new FileReader(needFile));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            AppMethodBeat.o(46537);
            throw new IllegalStateException(e);
        }
        String line = null;
        try {
            while ((line = breader.readLine()) != null) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                breader.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        String data = sb.toString();
        AppMethodBeat.o(46537);
        return data;
    }

    /**
     * One-shot bridge that answers a userLogin call with the first WTokenEvent it receives.
     */
    public static class WToken {
        private CallbackContext callbackContext;

        public WToken(CallbackContext callbackContext) {
            AppMethodBeat.i(33248);
            // Registers before posting the start event, so a WTokenEvent posted in response can
            // reach this instance.
            EventBus.getDefault().register(this);
            this.callbackContext = callbackContext;
            EventBus.getDefault().post(new WTokenStartEvent());
            AppMethodBeat.o(33248);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(WTokenEvent event) {
            AppMethodBeat.i(33251);
            // Answers with the token, then unregisters so later token events do not call the same
            // callback again.
            callbackContext.success(event.getToken());
            callbackContext = null;
            EventBus.getDefault().unregister(this);
            AppMethodBeat.o(33251);
        }

        /**
         * Because the instance registers before posting, it also receives its own
         * WTokenStartEvent, and this handler ignores it.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(WTokenStartEvent event) {
        }

    }

    /**
     * Registers, posts a FinanceEvent and unregisters as soon as it receives one. Since it
     * registers before posting, the first event it sees can be its own.
     */
    public static class LiveDetect {

        public LiveDetect() {
            AppMethodBeat.i(72274);
            EventBus.getDefault().register(this);
            EventBus.getDefault().post(new FinanceEvent());
            AppMethodBeat.o(72274);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(FinanceEvent event) {
            AppMethodBeat.i(72275);
            EventBus.getDefault().unregister(this);
            AppMethodBeat.o(72275);
        }

    }

    /**
     * Receives the permission outcome as a boxed Boolean emitted by RxPermissions. The callers
     * unbox it in their if tests.
     */
    interface RequestPermissionsCallback {
        void onResult(Boolean aBoolean);
    }
}
