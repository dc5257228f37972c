/*
 * Connects Cordova web-page actions to the host app's login and user services, reached through
 * WebAidlManger, and to the device contact picker. execute dispatches on the action name and
 * stores the callback in mCallbackContext. Some actions answer at once, others are answered later:
 * a contact pick arrives in onActivityResult, and login outcomes arrive as EventBus events handled
 * by the onEvent methods. getUserInfo builds a JSON profile on an io thread through
 * runOnBackground. initialize registers with EventBus, so events reach the plugin only between it
 * and onDestroy.
 */
package com.branoro.web.plugin;

import android.app.Activity;
import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.widget.Toast;

import com.drarezo.log.MLog;
import com.drarezo.muc.api.model.LoginInfo;
import com.drarezo.muc.api.model.UserDeptInfo;
import com.drarezo.util.AlgorithmUtils;
import com.drarezo.util.ToastUtils;
import com.branoro.IApplication;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.events.AidlLoginFailedEvent;
import com.branoro.map.sdk.event.LoginEvent;
import com.branoro.map.sdk.plugin.MideaCommonListener;
import com.branoro.web.WebAidlManger;
import com.branoro.web.cb.IPermissionCallback;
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

import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class MideaUserPlugin extends CordovaPlugin {

    /**
     * Request code passed to startActivityForResult when the contact picker opens, and checked
     * again in onActivityResult to recognise that result.
     */
    private static final int FLAG_CONTACT = 1;
    private static final int FLAG_DEPART = 2;

    /**
     * Callback of the most recent execute call. Each call overwrites it, so a later pick result or
     * login event answers whichever action ran last.
     */
    private CallbackContext mCallbackContext;

    /**
     * Set only when the host activity implements MideaCommonListener. Otherwise it stays null,
     * which is why logout checks it.
     */
    protected MideaCommonListener listener;

    /**
     * Registering with the default EventBus here is what lets both onEvent methods receive login
     * events. The activity is kept as listener only when it implements the interface.
     */
    @Override
    public void initialize(CordovaInterface cordova, CordovaWebView webView) {
        AppMethodBeat.i(83078);
        super.initialize(cordova, webView);
        EventBus.getDefault().register(this);
        if (cordova.getActivity() instanceof MideaCommonListener) {
            listener = (MideaCommonListener) cordova.getActivity();
        }
        AppMethodBeat.o(83078);
    }

    /**
     * Unregistering ensures the bus no longer holds or calls this plugin once it is destroyed.
     */
    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Returns true for each recognised action and false for any other, which Cordova reports to
     * the page as an unknown action. A JSONException from reading args escapes the actions that
     * catch only RemoteException.
     */
    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        AppMethodBeat.i(83079);
        MLog.i("CordovaPlugin exec action:" + action);
        this.mCallbackContext = callbackContext;
        if (action.equals("getUser")) {
            getUserInfo();
            AppMethodBeat.o(83079);
            return true;
        } else if (action.equals("getContact")) {
            String[] permissions = new String[]{Manifest.permission.READ_CONTACTS};
            try {
                // The permission request crosses the remote interface, and its answer comes back
                // through this stub. setActivityResultCallback makes Cordova route the picker's
                // result to this plugin's onActivityResult.
                WebAidlManger.getInterface().getIPermissions().request(permissions, new IPermissionCallback.Stub() {
                    @Override
                    public void onResult(boolean allGranted) throws RemoteException {
                        AppMethodBeat.i(95550);
                        if (allGranted) {
                            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                            cordova.setActivityResultCallback(MideaUserPlugin.this);
                            cordova.startActivityForResult(MideaUserPlugin.this, intent, FLAG_CONTACT);
                        } else {
                            ToastUtils.showShort(cordova.getActivity(), "请开启通讯录权限");
                        }
                        AppMethodBeat.o(95550);
                    }
                });
            } catch (RemoteException e) {
                e.printStackTrace();
                // A failed remote call shows the same toast as a refused permission and leaves the
                // callback unanswered.
                ToastUtils.showShort(cordova.getActivity(), "请开启通讯录权限");
            }
            AppMethodBeat.o(83079);
            return true;
        } else if (action.equals("mideaFinanceLogin")) {
            try {
                JSONObject dataJson = args.getJSONObject(0);
                String username = dataJson.getString("userName");
                String password = dataJson.getString("password");
                // No result is sent here. The callback is answered later only if onEvent receives
                // a login event, or here with error when the remote call fails.
                WebAidlManger.getInterface().getIModule().pwdLogin(username, password);
            } catch (RemoteException e) {
                e.printStackTrace();
                callbackContext.error(e.getMessage());
            }
            AppMethodBeat.o(83079);
            return true;
        } else if (action.equals("isLogin")) {
            try {
                JSONObject userJson = new JSONObject();
                // Example reply: {"isLogin":true}.
                boolean isLogin = WebAidlManger.getInterface().getIApplication().isMapLogin();
                userJson.put("isLogin", isLogin);
                callbackContext.success(userJson);
            } catch (RemoteException e) {
                e.printStackTrace();
                callbackContext.error(e.getMessage());
            }
            AppMethodBeat.o(83079);
            return true;
        } else if (action.equals("savePw")) {
            // Any exception, including a missing username or password key, is reported to the page
            // through error.
            try {
                JSONObject dataJson = args.getJSONObject(0);
                String username = dataJson.getString("username");
                String password = dataJson.getString("password");
                String encodePassword = AlgorithmUtils.MdCipher.encryptString(password);
                callbackContext.success();
            } catch (Exception e) {
                e.printStackTrace();
                callbackContext.error(e.getMessage());
            }
            AppMethodBeat.o(83079);
            return true;
        } else if ("login".equals(action)) {
            try {

                // When already logged in, the page gets a success string at once. Otherwise login
                // is started and any reply comes later through onEvent.
                boolean isLogin = WebAidlManger.getInterface().getIApplication().isMapLogin();
                if (isLogin) {
                    callbackContext.success("用户已登录!");
                } else {
                    JSONObject dataJson = args.getJSONObject(0);
                    String username = dataJson.getString("username");
                    String password = dataJson.getString("password");
                    WebAidlManger.getInterface().getIModule().login(username, password);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
                callbackContext.error(e.getMessage());
            }
            AppMethodBeat.o(83079);
            return true;
        } else if (action.equals("logout")) {
            // Success is sent even when no listener exists and nothing is logged out.
            if (listener != null) {
                listener.logout();
            }
            callbackContext.success("");
            AppMethodBeat.o(83079);
            return true;
        } else if (TextUtils.equals(action, "verifyPassword")) {
            // optString gives "" for a missing argument, so an absent or empty password answers
            // "0" without any remote call.
            String password = args.optString(0, "");
            boolean isMatch = false;
            if (!TextUtils.isEmpty(password)) {
                // The MdCipher output is compared with the stored user password. A RemoteException
                // leaves isMatch false, so the page gets "0".
                String encodePassword = AlgorithmUtils.MdCipher.encryptString(password);
                IApplication iApplication = WebAidlManger.getInterface().getIApplication();
                try {
                    isMatch = TextUtils.equals(encodePassword, iApplication.getUserPassword());
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            callbackContext.success(isMatch ? "1" : "0");
            AppMethodBeat.o(83079);
            return true;
        }
        AppMethodBeat.o(83079);
        return false;
    }

    /**
     * Reads has_phone_number from the picked contact row. When it is positive, queries the phone
     * data table by that contact's _id and takes only the first row's data1. Returns "" when there
     * is no number or on any exception, which is only logged.
     */
    private String getContactPhone(Context context, Cursor cursor) {
        AppMethodBeat.i(83083);
        int phoneCount = 0;
        String num = "";
        Cursor phone = null;
        try {
            phoneCount = cursor.getInt(cursor.getColumnIndex("has_phone_number"));
            if (phoneCount > 0) {
                String contactID = cursor.getString(cursor.getColumnIndex("_id"));
                // 获得联系人的电话号码的cursor;
                phone = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        "contact_id = ?",
                        new String[]{contactID},
                        null);
                if (phone.moveToFirst() && !phone.isAfterLast())
                {
                    // 取出第一个电话号码
                    String strPhoneNumber = phone.getString(phone.getColumnIndex("data1"));
                    if (!TextUtils.isEmpty(strPhoneNumber))
                        num += "|" + strPhoneNumber;
                }
            }
        } catch (Exception e) {
            MLog.e(e);
        } finally {
            // Closes only the phone cursor this method opened. The caller's contact cursor is left
            // to the caller.
            if (phone != null && !phone.isClosed()) {
                phone.close();
            }
        }
        // Each number is stored with a leading "|", so with one number "|N" becomes "N" here.
        if (!TextUtils.isEmpty(num))
            num = num.substring(1);
        AppMethodBeat.o(83083);
        return num;
    }

    /**
     * Acts only on an OK result for FLAG_CONTACT, so a cancelled pick sends the page nothing. It
     * sends {"name","phone"} through mCallbackContext. Exceptions are logged and the callback is
     * not answered.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        AppMethodBeat.i(83080);
        if (resultCode == Activity.RESULT_OK && requestCode == FLAG_CONTACT) {
            try {
                Uri uri = intent.getData();
                String name = "";
                // managedQuery leaves the cursor's lifetime to the activity, which is why it is
                // not closed here.
                Cursor cursor = this.cordova.getActivity().managedQuery(uri, null, null, null, null);
                if (cursor.moveToFirst()) {
                    name = cursor.getString(cursor.getColumnIndex("display_name"));
                    String num = getContactPhone(this.cordova.getActivity(), cursor);
                    if (mCallbackContext != null) {
                        JSONObject user = new JSONObject();
                        user.put("name", name);
                        user.put("phone", num);
                        mCallbackContext.success(user);
                    }
                }
            } catch (Exception e) {
                MLog.e(e);
            }
        }
        AppMethodBeat.o(83080);
    }


    /**
     * mCallbackContext is copied into a final local before going off-thread, so a later execute
     * cannot change which callback gets this result. Remote-call failures inside the task go to
     * the error consumer as callback.error.
     */
    private void getUserInfo() {
        AppMethodBeat.i(83081);
        final CallbackContext callback = mCallbackContext;
        runOnBackground(() -> {
            AppMethodBeat.i(83087);
            IApplication iApplication = WebAidlManger.getInterface().getIApplication();
            LoginInfo loginInfo = iApplication.getCurrentUser5();
            // The profile is sent only when the user is logged in and loginInfo carries user info.
            // Otherwise the task returns without answering the page.
            boolean compete = loginInfo != null && loginInfo.getUserInfo() != null;
            if (iApplication.isMapLogin() && compete) {
                JSONObject user = new JSONObject();
                user.put("uid", loginInfo.getUserInfo().getUid());
                // customUser runs after uid is set, and the puts that follow replace any subclass
                // value stored under the same key.
                customUser(user);
                String extra = iApplication.getOrgUserExtras5(loginInfo.getUserInfo().getEmpId());
                // extra is parsed only to lift vendorId, which becomes "" when absent. If parsing
                // fails, vendorId is skipped but the raw extra string is still stored.
                if (!TextUtils.isEmpty(extra)) {
                    MLog.d("extra " + extra);
                    try {
                        JSONObject object = new JSONObject(extra);
                        String vendorId = object.optString("vendorId");
                        user.put("vendorId", vendorId);
                    } catch (Exception e) {
                        MLog.e(e);
                    }
                    user.put("extra", extra);
                }
                user.put("mail", loginInfo.getUserInfo().getEmail());
                user.put("avatar", iApplication.getAvatar(loginInfo.getUserInfo().getUid(), iApplication.getAppkey()));
                user.put("cn", loginInfo.getUserInfo().getName());
                user.put("gender", loginInfo.getUserInfo().getGender());
                user.put("mobile", loginInfo.getUserInfo().getMobile());
                user.put("empId", loginInfo.getUserInfo().getEmpId());
                // Only the first department entry is used. dept and departmentName carry the same
                // name.
                if (loginInfo.getUserInfo().getUserDeptInfoList() != null && loginInfo.getUserInfo().getUserDeptInfoList().size() > 0) {
                    user.put("fullDeptName", loginInfo.getUserInfo().getUserDeptInfoList().get(0).getDeptNamePath());
                    user.put("departmentName", loginInfo.getUserInfo().getUserDeptInfoList().get(0).getDeptName());
                    user.put("dept", loginInfo.getUserInfo().getUserDeptInfoList().get(0).getDeptName());
                    user.put("deptId", loginInfo.getUserInfo().getUserDeptInfoList().get(0).getDeptId());
                    user.put("positionName", loginInfo.getUserInfo().getUserDeptInfoList().get(0).getPositionName());
                }
                user.put("address", loginInfo.getUserInfo().getAddress());
                user.put("employeenumber", loginInfo.getUserInfo().getEmployeeNumber());
                // ssoToken is added only when the uid is non-empty, and extraToken only when it is
                // non-empty.
                if (!TextUtils.isEmpty(loginInfo.getUserInfo().getUid())) {
                    user.put("ssoToken", iApplication.getAccessToken());
                }
                String extraToken = iApplication.getExtraToken();
                if (!TextUtils.isEmpty(extraToken)) {
                    user.put("extraToken", extraToken);
                }

                if (callback != null) {
                    callback.success(user);
                }
            }
            AppMethodBeat.o(83087);
            return true;
        }, e -> {
            AppMethodBeat.i(83086);
            callback.error(e.getMessage());
            MLog.e(e);
            AppMethodBeat.o(83086);
        });

        AppMethodBeat.o(83081);
    }

    /** Runs the task off the web thread; an error it throws goes to onError. */
    private void runOnBackground(Callable<Boolean> task, Consumer<Throwable> onError) {
        // Subscribing starts the task at once on an io thread. The Boolean result is ignored and
        // the subscription is not kept, so the task cannot be cancelled from here.
        Observable.fromCallable(task)
                .subscribeOn(Schedulers.io())
                .subscribe(done -> {
                }, onError);
    }

    /**
     * Empty hook that subclasses can override to add fields to the profile. It runs on the io
     * thread inside getUserInfo.
     */
    protected void customUser(JSONObject user) {

    }

    /**
     * On Success, sends "true" with keepCallback set so the same callback stays open. getUserInfo
     * can then send the profile through it. Other statuses are ignored. Handlers run on the main
     * thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent loginEvent) {
        AppMethodBeat.i(83084);
        switch (loginEvent.getStatus()) {
            case Success:
                if (mCallbackContext != null) {
                    PluginResult result = new PluginResult(PluginResult.Status.OK, "true");
                    result.setKeepCallback(true);
                    mCallbackContext.sendPluginResult(result);
                }
                getUserInfo();
                break;
        }
        AppMethodBeat.o(83084);
    }

    /**
     * Shows a toast and answers "false" without keepCallback, so this reply ends the pending
     * callback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AidlLoginFailedEvent event) {
        AppMethodBeat.i(83085);
        MLog.i("authEvent: AidlLoginFailedEvent");
        Toast.makeText(cordova.getActivity(), R.string.tips_login_fail, Toast.LENGTH_SHORT).show();
        if (mCallbackContext != null)
            mCallbackContext.success("false");
        AppMethodBeat.o(83085);
    }

}
