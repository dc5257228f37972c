/*
 * Static helpers called through a JSCallback bridge. getUserInfo and getUserInfo1 each build a
 * user-info JSON object and report it back. getUserInfo reads the user from IApplication via
 * WebAidlManger, builds the JSON on AppUtil.appPool(), and answers on the main thread with
 * WXSuccessResult or WXErrorResult. getUserInfo1 reads from MapSDK synchronously on the calling
 * thread, may block on a network call for the avatar, and answers with plain strings.
 * openWeexPage, showPDF and showWidget start screens by validating their arguments and packing
 * them into intents or WebHelper extras.
 */
package com.drarezo.weex.impl;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSONArray;
import com.drarezo.http.result.Result;
import com.drarezo.im.api.MIMClient;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.api.model.LoginInfo;
import com.drarezo.weex.WXErrorResult;
import com.drarezo.weex.WXSuccessResult;
import com.branoro.IApplication;
import com.branoro.bean.ConfigBean;
import com.branoro.commonui.type.From;
import com.branoro.commonui.util.WebHelper;
import com.branoro.database.dao.OrganizationUserDao;
import com.branoro.map.sdk.MapSDK;
import com.branoro.map.sdk.model.MapUserInfo;
import com.branoro.map.sdk.rest.result.AvatarInfo;
import com.branoro.model.BaseOrganizationUser;
import com.branoro.model.OrganizationUser;
import com.branoro.utils.AppUtil;
import com.branoro.web.WebAidlManger;
import com.branoro.web.impl.IModuleImpl;
import com.branoro.wrap.R;
import com.taobao.weex.bridge.JSCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONObject;

public class MideaCommon {

    private static final int MAX_PAGE_SIZE = 500;

    public static void getUserInfo(Context context, @Nullable JSCallback callback) {
        try {
            // These lookups run on the calling thread, so a failure here reaches the outer catch,
            // not the Rx error handler.
            IApplication iApplication = WebAidlManger.getInterface().getIApplication();
            LoginInfo loginInfo = iApplication.getCurrentUser5();
            // Observable.just evaluates isMapLogin() immediately on the calling thread. The filter
            // drops the value when the user is not logged in or has no user info. switchIfEmpty
            // then turns that empty stream into an error, which triggers the failure callback.
            Observable.just(iApplication.isMapLogin())
                    .filter(isLogin -> loginInfo != null && loginInfo.getUserInfo() != null && isLogin)
                    .map(isMapLogin -> {
                        JSONObject data = new JSONObject();
                        data.put("uid", loginInfo.getUserInfo().getUid());
                        // Extras are looked up by employee id. If they are not valid JSON,
                        // vendorId is left out but the raw string is still sent as "extra".
                        String extras = iApplication.getOrgUserExtras5(loginInfo.getUserInfo().getEmpId());
                        if(!TextUtils.isEmpty(extras)) {
                            MLog.d("extra " + extras);
                            try {
                                // optString yields an empty string when the key is absent, so
                                // vendorId is then "".
                                data.put("vendorId", new JSONObject(extras).optString("vendorId"));
                            } catch (Exception e) {
                                MLog.e(e);
                            }
                            data.put("extra", extras);
                        }
                        data.put("mail", loginInfo.getUserInfo().getEmail());
                        data.put("avatar", iApplication.getAvatar(loginInfo.getUserInfo().getUid(), iApplication.getAppkey()));
                        data.put("cn", loginInfo.getUserInfo().getName());
                        data.put("gender", loginInfo.getUserInfo().getGender());
                        data.put("mobile", loginInfo.getUserInfo().getMobile());
                        data.put("empId", loginInfo.getUserInfo().getEmpId());
                        // Only the first department entry is used. With two departments, all five
                        // dept fields come from index 0, and none are set for an empty list.
                        if (loginInfo.getUserInfo().getUserDeptInfoList() != null
                                && loginInfo.getUserInfo().getUserDeptInfoList().size() > 0) {
                            data.put("fullDeptName", loginInfo.getUserInfo().getUserDeptInfoList().get(0).getDeptNamePath());
                            data.put("departmentName", loginInfo.getUserInfo().getUserDeptInfoList().get(0).getDeptName());
                            data.put("dept", loginInfo.getUserInfo().getUserDeptInfoList().get(0).getDeptName());
                            data.put("deptId", loginInfo.getUserInfo().getUserDeptInfoList().get(0).getDeptId());
                            data.put("positionName", loginInfo.getUserInfo().getUserDeptInfoList().get(0).getPositionName());
                        }
                        data.put("address",loginInfo.getUserInfo().getAddress());
                        data.put("employeenumber", loginInfo.getUserInfo().getEmployeeNumber());

                        // The SSO token is included only when a last uid is recorded.
                        if (!TextUtils.isEmpty(iApplication.getLastUid())) {
                            data.put("ssoToken", iApplication.getAccessToken());
                        }
                        String token = iApplication.getExtraToken();
                        if (!TextUtils.isEmpty(token)) {
                            data.put("extraToken", token);
                        }
                        return data;
                    })
                    .switchIfEmpty(Observable.error(new IllegalStateException("user not logged in")))
                    .subscribeOn(AppUtil.appPool())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                        if (callback != null) {
                            callback.invoke(new WXSuccessResult(data.toString()));
                        }
                    }, e -> {
                        MLog.e(e);
                        if (callback != null) {
                            callback.invoke(new WXErrorResult(context.getString(R.string.tips_plugin_userinfo_fail)));
                        }
                    });
        } catch (Exception e) {
            // Synchronous failures before subscription, such as the interface lookup throwing, get
            // the same failure message.
            if (callback != null) {
                callback.invoke(new WXErrorResult(context.getString(R.string.tips_plugin_userinfo_fail)));
            }
        }
    }

    /**
     * Unlike getUserInfo, this runs entirely on the calling thread and may block on a network
     * request. It also invokes the callback with raw strings, so success and failure differ only
     * by content.
     */
    public static void getUserInfo1(Context context, @Nullable JSCallback callback) {
        try {
            if (MapSDK.isLogin()) {
                MapUserInfo userInfo = MapSDK.getCurrentUser();
                JSONObject data = new JSONObject();
                data.put("uid", userInfo.getUid());
                try {
                    // idm_token and Cookie both carry the same MucSdk access token.
                    data.put("idm_token", MucSdk.accessToken());
                } catch (Exception e) {
                    // Putting null into org.json's JSONObject removes the key, so on failure the
                    // field is simply absent.
                    data.put("idm_token", null);
                    e.printStackTrace();
                }
                try {
                    data.put("Cookie", MucSdk.accessToken());
                } catch (Exception e) {
                    data.put("Cookie", null);
                    e.printStackTrace();
                }
                // userInfo.arg caches the organization user. An arg of any other type fails the
                // cast and ends in the outer catch.
                BaseOrganizationUser u = (OrganizationUser) userInfo.arg;
                if(u == null) {
                    // The queried user is stored back on userInfo.arg, so later calls skip the
                    // database lookup.
                    u = OrganizationUserDao.getInstance().queryForId(userInfo.getUid(), MIMClient.getAppKey());
                    userInfo.arg = u;
                }
                // With no organization user, extra is "", and the vendorId and "extra" fields are
                // skipped.
                String extra = u != null ? u.getExtras() : "";
                if(!TextUtils.isEmpty(extra)) {
                    MLog.d("extra " + extra);
                    try {
                        data.put("vendorId", new JSONObject(extra).optString("vendorId"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    data.put("extra", extra);
                }
                data.put("mail", userInfo.getEmail());
                String avatar;
                // The avatar URL is cached in ConfigBean under "sys_avatar" plus the uid, with ""
                // when nothing is cached.
                avatar = ConfigBean.getInstance().get("sys_avatar" + MapSDK.getCurrentUser().getUid(), "");
                if (TextUtils.isEmpty(avatar)) {
                    try {
                        // blockingFirst waits on the request in the calling thread. Any Throwable,
                        // including a null data object, is swallowed and the avatar stays as read
                        // from the cache.
                        Result<AvatarInfo> info = MapSDK.provideMapRestClient(context)
                                .getUserAvatar()
                                .blockingFirst()
                                ;
                        avatar = info.getData().getUrl();

                        // Only a non-empty URL is cached, so a failed fetch is tried again on the
                        // next call.
                        if (!TextUtils.isEmpty(avatar)) {
                            ConfigBean.getInstance().config("sys_avatar" + MapSDK.getCurrentUser().getUid(), avatar);
                        }
                    } catch (Throwable hx) {
                    }
                }
                data.put("avatar", avatar);
                data.put("cn", userInfo.getName());
                data.put("gender", userInfo.getSex());
                data.put("mobile", userInfo.getMobile());
                data.put("fullDeptName", userInfo.getFullDeptName());
                data.put("departmentName", userInfo.getDeptName());
                data.put("dept", userInfo.getDeptName());
                data.put("address",userInfo.getAddress());
                // Employee number and position name are added only when the typed extras are
                // available.
                MapUserInfo.UserExtras extras = userInfo.getExtras(MapUserInfo.UserExtras.class);
                if(extras != null) {
                    data.put("employeenumber",extras.getEmployeeNumber());
                    data.put("positionName", extras.getPositionName());
                }

                if (!TextUtils.isEmpty(MapSDK.getUid())) {
                    data.put("ssoToken", MapSDK.getAccessToken());
                }

                try {
                    // idCard is always sent as an empty string.
                    data.put("idCard", "");
                } catch (Exception e) {
                    data.put("idCard", null);
                }
                if (callback != null) {
                    // The success payload is the bare JSON text, not wrapped in WXSuccessResult.
                    callback.invoke(data.toString());
                }

            } else if (callback != null) {
                // When not logged in, the caller gets the localized failure message as a plain
                // string.
                callback.invoke(context.getString(R.string.tips_plugin_userinfo_fail));
            }
        } catch (Exception e) {
            MLog.e(e);
            if (callback != null) {
                callback.invoke(context.getString(R.string.tips_plugin_userinfo_fail));
            }
        }
    }

    /**
     * 打开 weex 页面
     */
    public static void openWeexPage(com.alibaba.fastjson.JSONObject args, @NonNull Context context, @NonNull JSCallback callback) {
        // args must be non-null. weexUrl is required, and title is optional.
        String link = args.getString("weexUrl");
        String title = args.getString("title");
        HashMap<String, Object> extras = new HashMap<>();
        // The param entries are copied key by key into a HashMap so they can travel as one
        // Serializable intent extra.
        if(args.containsKey("param")) {
            com.alibaba.fastjson.JSONObject object = args.getJSONObject("param");
            Iterator<String> it = object.keySet().iterator();
            while(it.hasNext()) {
                String k = it.next();
                extras.put(k, object.get(k));
            }
        }

        // An empty link reports an error through the callback and starts nothing. The param map
        // has already been built by then.
        if(TextUtils.isEmpty(link)) {
            callback.invoke("目标weex页面不能为空");
            return;
        }

        Uri uri;

        String scheme = Uri.parse(link).getScheme();
        StringBuilder url = new StringBuilder();
        if(TextUtils.equals("http", scheme) || TextUtils.equals("https", scheme) || TextUtils.equals("file", scheme)) {
            url.append(link);
        } else {
            url.append("http:").append(link);
        }
        uri = Uri.parse(url.toString());
        // The activity is addressed by a class-name string, so renaming that class breaks this
        // only at runtime.
        ComponentName componentName = new ComponentName(context, "com.drarezo.weex.WXPageActivity");
        Intent intent = new Intent();
        intent.setComponent(componentName);
        intent.setData(uri);
        intent.putExtra("param", extras);
        intent.putExtra("title", TextUtils.isEmpty(title) ? "weex page" : title);
        // On success the callback is never invoked. The caller only learns of failures.
        context.startActivity(intent);
        MLog.d("targetClz: " + link);
    }

    /**
     * show pdf
     */
    public static void showPDF(Context context, @Nullable com.alibaba.fastjson.JSONObject args, @Nullable JSCallback callback) {
        // With null args nothing happens and the callback is not called.
        if(args != null){
            // The whole argument object is forwarded as pdfs_json. Title and url are only checked
            // here for presence.
            String json = args.toString();
            String title = args.getString("title");
            String url = args.getString("url");
            // A missing title or url yields an error message and no activity start.
            if (TextUtils.isEmpty(title) || TextUtils.isEmpty(url)){
                if (callback != null) {
                    callback.invoke("参数不正确");
                }
            }else {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(context, "com.branoro.activity.PdfDisplayActivity"));
                intent.putExtra("pdfs_json",json);
                context.startActivity(intent);
            }
        }

    }

    /**
     * 展示widget
     */
    public static void showWidget(Context context, @Nullable JSONArray args, @Nullable JSCallback callback) {
        if(args != null){
            try {
                // The widget id is the first array element. An empty array throws here and is
                // reported as a failure by the catch below.
                String widgetId = args.getString(0);
                if (TextUtils.isEmpty(widgetId)){
                    if (callback != null) {
                        callback.invoke("widgetId参数不能为空");
                    }
                }else {
                    IModuleImpl iModule = new IModuleImpl(context);
                    // An unknown widget id gets the same message as an empty one.
                    if(iModule.queryForIdentifier(widgetId)!=null){
                        JSONObject extra = null;
                        // A second element is read only when the array has exactly two entries.
                        // Further entries are ignored, and with one entry the extra stays null.
                        if(args.size()==2){
                            String showWidgetKey = args.getString(1);
                            extra = new JSONObject();
                            extra.put("showWidgetKey",showWidgetKey);
                        }
                        WebHelper.intent(context).identifier(widgetId).from(From.MAIN).extra(extra).start();
                        if (callback != null) {
                            callback.invoke("成功");
                        }
                    }else if (callback != null) {
                        callback.invoke("widgetId参数不能为空");
                    }
                }
            } catch (Exception e) {
                if (callback != null) {
                    callback.invoke("失败");
                }
            }
        }
    }
}
