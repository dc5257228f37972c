/*
 * Serves the IApplication binder interface by reading state from MucSdk, the app singletons and
 * the local organization database, and handing it to callers in another process. Most methods are
 * one-line lookups. The department methods instead build maps keyed "chooseDepart", "children" and
 * "users" and turn them into JSON strings with Gson. Both logout paths post a LogoutEvent on the
 * default EventBus only once CommonApplication's logout stream ends. Most methods bracket their
 * body with AppMethodBeat i and o calls sharing one number, and each early return or throw in them
 * calls o first.
 */
package com.branoro.web.impl;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.drarezo.hybird.CookieExtBean;
import com.drarezo.im.api.MIMClient;
import com.drarezo.log.MLog;
import com.drarezo.mam.MamSdk;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.api.model.LoginInfo;
import com.drarezo.util.LocaleHelper;
import com.branoro.ConnectApplication;
import com.branoro.IApplication;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.common.sdk.util.URL;
import com.branoro.commonui.CommonApplication;
import com.branoro.core.impl.Organization;
import com.branoro.database.dao.OrganizationDepartDao;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.map.sdk.event.LogoutEvent;
import com.branoro.map.sdk.event.UpdateAppEvent;
import com.branoro.map.sdk.model.VersionInfo;
import com.branoro.model.BaseOrganizationUser;
import com.branoro.model.OrganizationDepart;
import com.branoro.rest.OrgRequestHeaderBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * AIDL实现类
 */
public class IApplicationImpl extends IApplication.Stub {

    @Override
    public void logout() {
        AppMethodBeat.i(122909);
        // doFinally runs the post once the logout stream completes, fails or is disposed, so
        // listeners hear of it even when logout fails. subscribe() only starts the stream, so this
        // method returns before logout is done.
        CommonApplication.getApp().logout().doFinally(() -> {
            AppMethodBeat.i(122928);
            EventBus.getDefault().post(new LogoutEvent());
            AppMethodBeat.o(122928);
        }).subscribe();
        AppMethodBeat.o(122909);
    }

    @Override
    public boolean isMapLogin() {
        AppMethodBeat.i(122913);
        // Login state is judged only by whether MucSdk holds current user info.
        boolean login = null != MucSdk.curUserInfo();
        AppMethodBeat.o(122913);
        return login;
    }

    @Override
    public VersionInfo getVersionInfo() {
        AppMethodBeat.i(122915);
        VersionInfo info = MamSdk.appVersion();
        AppMethodBeat.o(122915);
        return info;
    }

    @Override
    public String getMapUid() throws RemoteException {
        AppMethodBeat.i(122916);
        String uid = MucSdk.uid();
        AppMethodBeat.o(122916);
        return uid;
    }

    @Override
    public LoginInfo getCurrentUser5() {
        AppMethodBeat.i(122914);
        LoginInfo loginInfo = MucSdk.getInstance().getLoginInfo();
        AppMethodBeat.o(122914);
        return loginInfo;
    }

    /**
     * Looks the user up locally by employee id and, only if absent, fetches it through
     * Organization, blocking this binder thread until the first item arrives. Returns the user's
     * extras, or "" when any step throws.
     */
    @Override
    public String getOrgUserExtras5(String empId) {
        AppMethodBeat.i(122912);
        String empCode = "";
        try {
            BaseOrganizationUser user = OrgDaoFactory.getUserDao(CommonApplication.getApp()).searchUserByEmpId(empId, MIMClient.getAppKey(), null, OrgRequestHeaderBuilder.max());
            // 如果本地没有，就去调接口获取
            if (user == null) {
                // blockingFirst throws if the stream fails or ends empty; the outer catch turns
                // that into the "" result.
                user = Organization.getInstance(CommonApplication.getApp()).getUser5(OrgRequestHeaderBuilder.max().setExpireTime(21600000), empId, MIMClient.getAppKey(), null)
                        .blockingFirst();
            }

            empCode = user != null ? user.getExtras() : "";
        } catch (Exception ignored) {

        }
        AppMethodBeat.o(122912);
        return empCode;
    }

    @Override
    public String getUserPassword() {
        AppMethodBeat.i(122917);
        String password = MucSdk.getInstance().lastPassword();
        AppMethodBeat.o(122917);
        return password;
    }

    /**
     * Returns one department as JSON, optionally with its child departments and users. For
     * example, showChildren true and showUser false puts only "chooseDepart" and "children" in the
     * map. A blank id or an unknown department is thrown as RuntimeException rather than returned
     * as empty JSON.
     */
    @Override
    public String getFetchDepart(String departId, boolean showChildren, boolean showUser) throws RemoteException {
        AppMethodBeat.i(122924);
        if(TextUtils.isEmpty(departId)) {
            RuntimeException exception = new RuntimeException("departId is null");
            AppMethodBeat.o(122924);
            throw exception;
        }
        OrganizationDepart departId1;

        Map map = new HashMap();
        try {
            // An SQLException is turned into null so it takes the same "depart not exist" throw as
            // a missing row.
            departId1 = (OrganizationDepart)OrgDaoFactory.getDepartmentDao(CommonApplication.getApp()).queryForId(departId);
        } catch (SQLException e) {
            e.printStackTrace();
            departId1 = null;
        }
        if(departId1 == null) {
            RuntimeException exception = new RuntimeException("depart not exist");
            AppMethodBeat.o(122924);
            throw exception;
        }
        map.put("chooseDepart", departId1);
        if(showChildren) {
            List departs;
            try {
                departs = com.branoro.database.dao.OrganizationDepartDao.getInstance().queryChildrenDepart2(departId1);
            } catch (SQLException e) {
                e.printStackTrace();
                // A failed child query still puts the "children" key, holding null.
                departs = null;
            }
            map.put("children", departs);
        }

        if(showUser) {
            List users = null;
            try {
                users = com.branoro.database.dao.OrganizationDepartDao.getInstance().queryDepartmentUsers(departId1);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            map.put("users", users);
        }
        // The map keys become the JSON field names that callers read.
        String result = (new Gson()).toJson(map);
        MLog.i("chooseDepart : " + result);
        AppMethodBeat.o(122924);
        return result;
    }

    /**
     * Parses a JSON array of departments and returns a JSON array holding one map per department,
     * in input order, each shaped like getFetchDepart's map. A null or empty array gives "no
     * choose", and so does any failed query.
     */
    @Override
    public String fillDepart(String json, boolean showChildren, boolean showUser) throws RemoteException {
        AppMethodBeat.i(122925);
        Gson gson = new Gson();
        OrganizationDepart[] departs = gson.fromJson(json, OrganizationDepart[].class);
        if(departs != null && departs.length > 0) {
            String result;
            try {
                List datas = new ArrayList();
                // Departments are used exactly as parsed from the caller's JSON, not re-read from
                // the database as getFetchDepart does.
                OrganizationDepart[] departArray = departs;
                int count = departs.length;

                for(int i = 0; i < count; ++i) {
                    OrganizationDepart departId = departArray[i];
                    Map map = new HashMap();
                    map.put("chooseDepart", departId);
                    if(showChildren) {
                        map.put("children", OrganizationDepartDao.getInstance().queryChildrenDepart2(departId));
                    }

                    if(showUser) {
                        map.put("users", OrganizationDepartDao.getInstance().queryDepartmentUsers(departId));
                    }

                    datas.add(map);
                }

                result = gson.toJson(datas);
            } catch (Exception e) {
                e.printStackTrace();
                AppMethodBeat.o(122925);
                // One failing department discards every map built so far, so there are no partial
                // results.
                return "no choose";
            }
            AppMethodBeat.o(122925);
            return result;
        } else {
            AppMethodBeat.o(122925);
            return "no choose";
        }
    }

    @Override
    public void exitToLoginPage() throws RemoteException {
        AppMethodBeat.i(122926);
        // The activity is captured before logout starts, so the callback finishes the activity
        // that was current at call time, after posting the LogoutEvent.
        final AppCompatActivity activity = (AppCompatActivity)ConnectApplication.getInstance().getCurrentActivity();
        CommonApplication.getApp().logout().doFinally(() -> {
            AppMethodBeat.i(122927);
            EventBus.getDefault().post(new LogoutEvent());
            activity.finish();
            AppMethodBeat.o(122927);
        }).subscribe();
        AppMethodBeat.o(122926);
    }

    /**
     * Left empty; calls are accepted and do nothing.
     */
    @Override
    public void doWebFinish() {
    }

    @Override
    public String getLastUid() {
        AppMethodBeat.i(122906);
        String lastUid = CommonApplication.getApp().getLastUid();
        AppMethodBeat.o(122906);
        return lastUid;
    }

    @Override
    public String getAccessToken() {
        AppMethodBeat.i(122907);
        String accessToken = MucSdk.accessToken();
        AppMethodBeat.o(122907);
        return accessToken;
    }

    @Override
    public String getAppkey() {
        AppMethodBeat.i(122910);
        String appKey = CommonApplication.getApp().getBaseAppKey();
        AppMethodBeat.o(122910);
        return appKey;
    }

    /**
     * Reads only the local user table; an unknown uid gives "" rather than null.
     */
    @Override
    public String getAvatar(String uid, String appkey) {
        AppMethodBeat.i(122911);
        BaseOrganizationUser user = OrgDaoFactory.getUserDao(CommonApplication.getApp()).searchUserByUid(uid, appkey);
        String photo = "";
        if (user != null) {
            photo = user.getPhoto();
        }
        AppMethodBeat.o(122911);
        return photo;
    }

    @Override
    public String getLanguage() {
        AppMethodBeat.i(122908);
        String language = LocaleHelper.getLanguage(CommonApplication.getAppContext());
        AppMethodBeat.o(122908);
        return language;
    }

    @Override
    public String getAppVersion() {
        return URL.APP_VERSION;
    }

    @Override
    public int getAppBuild() {
        return URL.APP_BUILD;
    }

    /**
     * The label comes from this app's own package info; on NameNotFoundException the result stays
     * "".
     */
    @Override
    public String getAppName() {
        AppMethodBeat.i(122918);
        String appName = "";
        try {
            Context context = CommonApplication.getApp();
            PackageManager packageManager = context.getPackageManager();
            appName = packageManager.getPackageInfo(context.getPackageName(), 0).applicationInfo.loadLabel(packageManager).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(122918);
        return appName;
    }

    @Override
    public String getDownloadUrl(String fileName) {
        AppMethodBeat.i(122919);
        String downloadUrl = URL.getDownloadUrl(fileName);
        AppMethodBeat.o(122919);
        return downloadUrl;
    }

    @Override
    public void postUpdateAppEvent() {
        AppMethodBeat.i(122920);
        EventBus.getDefault().post(new UpdateAppEvent());
        AppMethodBeat.o(122920);
    }

    /**
     * Only logs; nothing is restarted here.
     */
    @Override
    public void restartMainProgressWebService() {
        AppMethodBeat.i(122921);
        MLog.d("IApplicationImpl restartMainProgressWebService");
        AppMethodBeat.o(122921);
    }

    @Override
    public String getExtraToken() {
        AppMethodBeat.i(122922);
        String extraToken = MucSdk.getInstance().idmToken();
        AppMethodBeat.o(122922);
        return extraToken;
    }

    /**
     * The interface returns a raw Map; the entries are the String pairs that CookieExtBean
     * returns.
     */
    @Override
    public Map getCookies() throws RemoteException {
        AppMethodBeat.i(122923);
        Map<String, String> cookies = CookieExtBean.getCookies();
        AppMethodBeat.o(122923);
        return cookies;
    }
}
