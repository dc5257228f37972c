/*
 * Acts as a static facade that holds the app's SDK state (context, keys, tokens, current user,
 * roles) in static fields, backed by a private SharedPreferences file so values survive restarts.
 * Getters read the field first and fall back to the stored value, while setters write both, mostly
 * skipping persistence for empty input. attach must run before anything else, because every
 * preference access goes through the stored context; init then fixes the server URL. REST clients
 * are built lazily from that URL and shared. Login, feedback upload, request signing and
 * app-update downloads are thin wrappers that route through ModuleBean, the REST clients or the
 * file downloader.
 */
package com.branoro.map.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.WorkerThread;

import com.google.gson.Gson;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.drarezo.filedownloader.MideaFileDownloadListener;
import com.drarezo.filedownloader.MideaFileDownloader;
import com.drarezo.filedownloader.http.Md5Interceptor;
import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.http.core.OkHttpClientFactory;
import com.drarezo.http.error.AccessTokenExpiredException;
import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.drarezo.mam.MamSdk;
import com.drarezo.mam.interceptor.MamLanguageInterceptor;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.util.AlgorithmUtils;
import com.drarezo.util.LocaleHelper;
import com.branoro.common.sdk.util.URL;
import com.branoro.map.sdk.bean.ModuleBean;
import com.branoro.map.sdk.database.MamOpenHelper;
import com.branoro.map.sdk.event.MdEvent;
import com.branoro.map.sdk.model.MapUserInfo;
import com.branoro.map.sdk.rest.ExecuteCallBack;
import com.branoro.map.sdk.rest.MapRestClient;
import com.branoro.map.sdk.rest.SysRestClient;
import com.branoro.map.sdk.rest.interceptor.MapRestInterceptor;
import com.branoro.map.sdk.rest.result.PwdLogin;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

public class MapSDK {
    private static Context context;
    private static boolean isDebug;
    private static String baseAppKey;
    private static String secretKey;
    private static String appAccess;
    private static String uid;
    private static MapUserInfo currentUser;
    private static String accessToken;
    private static String password;
    private static String default_mam_url;
    private static boolean auto_update_all = false;
    private static MapRestClient mapRestClient;
    private static SysRestClient sysRestClient;
    private static String ssoToken;
    private static String rolesTag;
    private static long lastUpdateTime;
    public static boolean withCardInfo = false;

    private static final String PREF_NAME = "map_pref";
    private static final String PREF_BASE_URL = "pref_base_url";
    private static final String PREF_USER_INFO = "pref_user_info";
    private static final String PREF_SECRET_KEY = "pref_secret_key";
    private static final String PREF_APP_ACCESS = "pref_app_access";
    private static final String PREF_UID = "pref_uid";
    private static final String PREF_ACCESS_TOKEN = "pref_access_token";
    private static final String PREF_ACCESS_TOKEN_TIME = "pref_access_token_update_time";


    /**
     * Lazily loads the key from preferences on first use and caches it, so after a restart the
     * stored value is returned without a fresh set call.
     */
    public static String getSecretKey() {
        if (TextUtils.isEmpty(secretKey)) {
            secretKey = getConfig(context).getString(PREF_SECRET_KEY, "");
        }
        return secretKey;
    }

    /**
     * Unlike getSecretKey, the stored fallback is not written back into the field, so preferences
     * are read on every call while the field is empty.
     */
    public static String getAppAccess() {
        if (TextUtils.isEmpty(appAccess)) {
            return getConfig(context).getString(PREF_APP_ACCESS, "");
        }
        return appAccess;
    }


    /**
     * 当前登录用户ID
     */
    @Deprecated
    public static String getUid() {
        // Delegates to MucSdk and ignores the uid field written by setUid.
        return MucSdk.uid();
    }

    public static String getBaseUrl() {
        return getConfig(context).getString(PREF_BASE_URL, "");
    }

    /**
     * Empty or null URLs are ignored, so a previously stored base URL stays in place.
     */
    public static void setBaseUrl(String baseUrl) {
        if (!TextUtils.isEmpty(baseUrl)) {
            SharedPreferences sp = getConfig(context);
            sp.edit().putString(PREF_BASE_URL, baseUrl).apply();
        }
    }

    /**
     * All persisted SDK values share this one private file; a null context (attach not yet called)
     * makes this throw.
     */
    private static SharedPreferences getConfig(Context context) {
        return context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Parses the stored JSON once and caches the result; returns null when nothing is stored,
     * which isLogin treats as logged out.
     */
    public static MapUserInfo getCurrentUser() {
        if (currentUser == null) {
            String userInfo = getConfig(context).getString(PREF_USER_INFO, null);
            if (!TextUtils.isEmpty(userInfo)) {
                Gson gson = new Gson();
                currentUser = gson.fromJson(userInfo, MapUserInfo.class);
            }
        }
        return currentUser;
    }

    public static void setCurrentUser(MapUserInfo user) {
        SharedPreferences sp = getConfig(context);
        // Writing null through putString removes the key, so clearing the user also clears its
        // persisted copy.
        sp.edit().putString(PREF_USER_INFO, user != null ? new Gson().toJson(user) : null).apply();
        currentUser = user;
    }

    @Deprecated
    public static String getSsoToken() {
        return ssoToken;
    }

    public static void setSsoToken(String ssoToken) {
        MapSDK.ssoToken = ssoToken;
    }

    /**
     * The field is always updated, but an empty value is not persisted, so a later getSecretKey
     * reloads the old stored key.
     */
    public static void setSecretKey(String secret) {
        MapSDK.secretKey = secret;
        if (!TextUtils.isEmpty(secret)) {
            SharedPreferences sp = getConfig(context);
            sp.edit().putString(PREF_SECRET_KEY, secret).apply();
        }
    }

    public static void setAppAccess(String appAccess) {
        MapSDK.appAccess = appAccess;
        if (!TextUtils.isEmpty(appAccess)) {
            SharedPreferences sp = getConfig(context);
            sp.edit().putString(PREF_APP_ACCESS, appAccess).apply();
        }
    }

    public static void setRolesTag(String rolesTag) {
        MapSDK.rolesTag = rolesTag;
    }


    /**
     * 设置mam服务地址
     */
    public static void setDefault_mam_url(String default_mam_url) {
        MapSDK.default_mam_url = default_mam_url;
    }

    public static boolean isAuto_update_all() {
        return auto_update_all;
    }

    public static void setAuto_update_all(boolean auto_update_all) {
        MapSDK.auto_update_all = auto_update_all;
    }

    public static boolean isDebug() {
        return isDebug;
    }

    public static Context getContext() {
        return context;
    }

    public static String getBaseAppKey() {
        return baseAppKey;
    }

    public static void setBaseAppKey(String appKey) {
        baseAppKey = appKey;
    }

    public static void attach(Context context, String baseAppKey) {
        attach(context, baseAppKey, false);
    }

    public static void attach(Context context, String baseAppKey, boolean debug) {
        attach(context, baseAppKey, true, debug);
    }

    public static void attach(Context context, String baseAppKey, boolean usePublicDir, boolean debug) {
        // Keeps only the application context so a passed-in Activity is not retained by these
        // static fields.
        MapSDK.context = context.getApplicationContext();
        MapSDK.baseAppKey = baseAppKey;
        MapSDK.isDebug = debug;
        URL.init(context, usePublicDir);
    }

    /**
     * 初始化指定url地址
     * */
    public static void init(String url){
        // Tries the given URL; if handling it throws, the stored base URL is used instead, so an
        // earlier valid URL survives a bad one.
        try {
            HttpUrl.parse(url);
            setBaseUrl(url);
            // An empty argument leaves the preference untouched (setBaseUrl skips it) and
            // initialises from the stored URL.
            URL.initUrl(TextUtils.isEmpty(url) ? getBaseUrl() : url);

        } catch (Exception e) {
            URL.initUrl(getBaseUrl());
        }

        // Runs after the URL is set up, whichever branch was taken.
        ModuleBean.getInstance(context).unzipApp();
    }

    /**
     * 判断是否有角色
     * */
    public static boolean hasRole(@NonNull String role) {
        // First attempt treats the roles tag as a JSON array, e.g. ["admin","user"] matches
        // "admin"; any parse failure falls through to the plain format below.
        try {
            if (getRolesTag() != null) {
                JSONArray jsonArray = new JSONArray(getRolesTag());
                for (int position = 0; position < jsonArray.length(); position++) {
                    if (TextUtils.equals(jsonArray.optString(position), role)) {
                        return true;  //有此角色则返回true
                    }
                }
            }
        } catch (Exception unused) {
            // 不是JSON数组格式时，按"[a,b]"格式继续匹配
        }
        try {
            if (getRolesTag() != null) {
                // Fallback strips the first and last character and splits on commas, so
                // "[admin,user]" yields "admin" and "user"; pieces are compared as they are,
                // without trimming.
                String roles = getRolesTag().substring(1, getRolesTag().length() -1);
                String[] split = roles.split(",");
                for (int position = 0; position < split.length; position++) {
                    if (TextUtils.equals(split[position], role)) {
                        return true;  //有此角色则返回true
                    }
                }
            }
        } catch (Exception unused) {
            // 格式无法解析时视为没有该角色
        }
        return false;
    }

    /**
     * 账号密码登录
     * */
    public static void login (Context context, String account, String pwd) {
        ModuleBean.getInstance(context).pwdLogin(account, pwd);
    }

    /**
     * 清除登录缓存
     * */
    public static void clearAuth () {
        // Clears the in-memory and persisted user first, so isLogin reports false from here on.
        setCurrentUser(null);
        if (!TextUtils.isEmpty(MamSdk.empId())) {
            // Closes the database for the current employee only when an employee id is present.
            MamOpenHelper.getByEmpId(context, MamSdk.empId()).close();
        }
        ModuleBean.getInstance(getContext()).release();
        password = null;
        uid = null;
        accessToken = null;
        ssoToken = null;
        // Removes the persisted token, keys, uid and user in a single apply.
        getConfig(context).edit().putString(PREF_ACCESS_TOKEN, null)
                .putString(PREF_SECRET_KEY,null)
                .putString(PREF_APP_ACCESS,null)
                .putString(PREF_UID,null)
                .putString(PREF_USER_INFO,null)
                .apply();
    }

    public static void setUid(String uid) {
        // Empty ids are ignored entirely, leaving both the field and the stored uid unchanged.
        if (!TextUtils.isEmpty(uid)) {
            MapSDK.uid = uid;
            getConfig(context).edit().putString(PREF_UID, MapSDK.uid).apply();
        }
    }

    public static String getAccessToken() {
        if (TextUtils.isEmpty(accessToken)) {
            accessToken = getConfig(context).getString(PREF_ACCESS_TOKEN, "");
        }
        return accessToken;
    }

    /**
     * The field always takes the new value; only a non-empty token is persisted, together with the
     * current time as its update stamp.
     */
    public static void setAccessToken(String token) {
        accessToken = token;
        if (!TextUtils.isEmpty(token)) {
            getConfig(context).edit().putString(PREF_ACCESS_TOKEN, token).apply();
            getConfig(context).edit().putLong(PREF_ACCESS_TOKEN_TIME, System.currentTimeMillis()).apply();
        }

    }

    /**
     * Returns 0 unless a token is held in memory, even if a stamp is stored.
     */
    public static long getAccessTokenUpdateTime() {
        long accessTokenTime = 0;
        if (!TextUtils.isEmpty(accessToken)) {
            accessTokenTime = getConfig(context).getLong(PREF_ACCESS_TOKEN_TIME, 0);
        }
        return accessTokenTime;
    }



    public static OkHttpClient.Builder getMamHttpBuilder(Context context) {
        OkHttpClient.Builder builder = OkHttpClientFactory.getBuilder();
        // Interceptors are added in this order, so MapRestInterceptor sees each request before
        // MamLanguageInterceptor.
        builder.addInterceptor(new MapRestInterceptor());
        builder.addInterceptor(new MamLanguageInterceptor());
        return builder;
    }

    public static String getPassword() {
        return password;
    }

    public static void setPassword(String password) {
        MapSDK.password = password;
    }

    public static MapRestClient provideMapRestClient(Context context) {
        // Built once and cached; later changes to URL.ROOT_URL or the base URL do not affect an
        // existing client. Response caching is turned off for this client.
        if (mapRestClient == null) {
            String rootUrl = TextUtils.isEmpty(URL.ROOT_URL) ? getBaseUrl() : URL.ROOT_URL;
            mapRestClient = new HttpClientFactory.Builder()
                    .okHttpClientBuilder(getMamHttpBuilder(context))
                    .useCache(false)
                    .url(rootUrl)
                    .build(MapRestClient.class);
        }
        return mapRestClient;
    }

    public static SysRestClient provideSysRestClient(Context context) {
        // Same lazy single instance as the map client, but the cache setting is left at the
        // factory default.
        if (sysRestClient == null) {
            String rootUrl = TextUtils.isEmpty(URL.ROOT_URL) ? getBaseUrl() : URL.ROOT_URL;
            sysRestClient = new HttpClientFactory.Builder()
                    .okHttpClientBuilder(getMamHttpBuilder(context))
                    .url(rootUrl)
                    .build(SysRestClient.class);
        }
        return sysRestClient;
    }


    /**
     * 提交反馈内容及附件
     */
    public static Observable<Result> addFeedback(String info, List<String> filePathList) {
        // The text content is sent as its own multipart body; with no files the overload without
        // attachments is used.
        RequestBody phoneBody = RequestBody.create(MediaType.parse("multipart/form-data"), info);
        if (filePathList!=null&&!filePathList.isEmpty()) {
            MultipartBody.Part[] fileBodies = new MultipartBody.Part[filePathList.size()];
            for (int i = 0; i < filePathList.size(); i++) {
                File file = new File(filePathList.get(i));
                RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                // Parts are named by index, so two paths produce fields "file0" and "file1", each
                // carrying its file's own name.
                fileBodies[i] = MultipartBody.Part.createFormData("file" + i, file.getName(), fileBody);
            }
            return provideMapRestClient(getContext())
                    .addFeedback(phoneBody, fileBodies);
        } else {
            return provideMapRestClient(getContext())
                    .addFeedback(phoneBody);
        }
    }

    /**
     * 生成请求参数签名
     */
    public static String sign(Map<String, String> parmatar) {
        StringBuilder signString = new StringBuilder();

        // Pairs are joined in the map's iteration order, so the same pairs in a different order
        // give a different digest. Null or empty values are skipped: {a=1, b=, c=3} builds
        // "a=1&c=3&key=..." before hashing.
        for (Map.Entry<String, String> params : parmatar.entrySet()) {
            //判断value为空的不参与签名
            if (params.getValue() != null && !TextUtils.isEmpty(params.getValue())) {
                signString.append(params.getKey()).append("=").append(params.getValue()).append("&");
            }
        }
        signString.append("key=").append("SIGN_KEY_PLACEHOLDER");

        return AlgorithmUtils.MD5.toMD5(signString.toString());
    }


    @Deprecated
    @WorkerThread
    public static void compact(final ExecuteCallBack callBack) {
        // Runs the callback on the caller's thread; if the token has expired, an auto-login runs
        // on the io scheduler and the callback runs once more after it succeeds. Failures of the
        // login, or an exception thrown by the retry, reach the error consumer and are only
        // logged.
        try {
            callBack.doExecute();
        } catch (AccessTokenExpiredException ex) {
            ModuleBean.getInstance(context).getAutoLoginObservable().subscribeOn(Schedulers.io()).subscribe(new Consumer<Result<PwdLogin>>() {
                @Override
                public void accept(Result<PwdLogin> o) throws Exception {
                    callBack.doExecute();
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MLog.e(throwable);
                }
            });
        }
    }


    @Deprecated
    public static void getUserInfo(String pin, List<String> contacts) {
        ModuleBean.getInstance(context).getUserInfo(pin, contacts);
    }


    public static long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public static void setLastUpdateTime(long lastUpdateTime) {
        MapSDK.lastUpdateTime = lastUpdateTime;
    }

    public static String getRolesTag() {
        return rolesTag;
    }


    /**
     * 创建app更新下载任务，通过EventBus发送下载进度
     */
    public static BaseDownloadTask getUpdateAppTask(String url, String path, String filename) {
        // The target path is path, separator and filename joined, e.g. "/sdcard/dl" and "app.apk"
        // give "/sdcard/dl/app.apk".
        BaseDownloadTask baseDownloadTask = MideaFileDownloader.getInstance().newTask(url, TextUtils.concat(path, File.separator, filename).toString(), new MideaFileDownloadListener() {
            @Override
            protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
                super.progress(task, soFarBytes, totalBytes);

                try {
                    // When the reported byte counts are judged invalid, the real total is taken
                    // once from the downloader; -1 marks it as not yet known.
                    if (isInvalidBytes(soFarBytes, totalBytes)) {
                        if (realTotalBytes == -1) {
                            long contentLengthFromNetwork = MideaFileDownloader.getInstance().getLength();
                            // A network length of zero, or one smaller than the bytes already
                            // received, is rejected, and the total stays unknown.
                            if (contentLengthFromNetwork != 0 && contentLengthFromNetwork >= soFarBytes) {//可能拿到的大小不对
                                realTotalBytes = contentLengthFromNetwork;
                            }
                        }

                        if (realTotalBytes >= soFarBytes) {
                            // Percentage is computed in long arithmetic so soFarBytes * 100 cannot
                            // overflow int; for example 512 of 2048 bytes gives 25. An unknown or
                            // too-small total posts -1 instead.
                            EventBus.getDefault().post(new MdEvent.RefreshAppUpdateProgressEvent((int) (soFarBytes * 100L / realTotalBytes), task.getTargetFilePath(), getXMd5()));//需要用这两值重新计算
                        } else {
                            EventBus.getDefault().post(new MdEvent.RefreshAppUpdateProgressEvent(-1, task.getTargetFilePath(), getXMd5()));//需要用这两值重新计算
                        }
                    } else {
                        EventBus.getDefault().post(new MdEvent.RefreshAppUpdateProgressEvent((int) (soFarBytes * 100L / totalBytes), task.getTargetFilePath(), getXMd5()));
                    }
                } catch (Exception ex) {
                    MLog.e(ex);
                    EventBus.getDefault().post(new MdEvent.RefreshAppUpdateProgressEvent(-1, task.getTargetFilePath(), getXMd5()));
                }
            }

            @Override
            protected void completed(BaseDownloadTask task) {
                super.completed(task);
                // Integer.MAX_VALUE is posted as the progress value on completion, distinct from
                // the 0–100 and -1 values sent during download.
                EventBus.getDefault().post(new MdEvent.RefreshAppUpdateProgressEvent(Integer.MAX_VALUE, task.getTargetFilePath(), getXMd5()));

            }

            @Override
            public void error(BaseDownloadTask task, Throwable ex) {
                EventBus.getDefault().post(new MdEvent.RefreshAppUpdateProgressEvent(ex));
            }


            // Returns the X-Md5 header seen by the downloader's interceptor, or an empty string
            // when no interceptor exists.
            private String getXMd5() {
                String md5 = "";
                Md5Interceptor md5Interceptor = MideaFileDownloader.getMd5Interceptor();
                if (md5Interceptor != null) {
                    return md5Interceptor.getHeader("X-Md5");

                }
                return md5;
            }
        }).setSyncCallback(true);

        return baseDownloadTask;
    }

    public static boolean isLogin() {
        return getCurrentUser() != null;
    }

    public static Locale getLocale() {
       return LocaleHelper.getLocale(context);
    }

    public static void clearDownloadTask() {
        // Shuts down the whole download queue, not just the update task.
        MideaFileDownloader.getInstance().shutdownQueue();
    }

    public static void pauseDownloadTask() {
        MideaFileDownloader.getInstance().pauseQueue();
    }

    public static void resumeDownloadTask() {
        MideaFileDownloader.getInstance().resumePauseTasks();
    }

    public static boolean hasDownloadTask() {
        // Counts paused tasks too, so a queue paused by pauseDownloadTask still reports true.
        return MideaFileDownloader.getInstance().hasRunningQueueTask() || MideaFileDownloader.getInstance().hasPauseTask();
    }
}
