/*
 * Handles account login and the user profile. Password login, auto-login and token renewal each
 * build a key-sorted, signed parameter map and run a blocking Retrofit login call on one dedicated
 * thread. Results are shared through the volatile loginInfo field and MucRepository storage.
 * Registered MucAuthListener objects are told on the UI thread when a login starts, when it
 * succeeds or fails, and on logout; the listener list is guarded by a lock on the class object.
 * The REST client is built lazily from MucOption and discarded when the hostname verifier or
 * certificate pinner changes, so the next call rebuilds it. A separate IDM sign-on token is
 * refreshed at most once per IDM_TOKEN_TIMEOUT window and stored as JSON and as a cookie.
 */
package com.drarezo.muc.core;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.drarezo.datatrace.TraceReport;
import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.http.core.McSign;
import com.drarezo.http.core.OkHttpClientFactory;
import com.drarezo.http.error.McHttpException;
import com.drarezo.http.interceptor.McLanguageInterceptor;
import com.drarezo.http.result.Result;
import com.drarezo.http.rx.McFunction;
import com.drarezo.http.rx.McObserver;
import com.drarezo.log.MLog;
import com.drarezo.muc.R;
import com.drarezo.muc.api.MucCore;
import com.drarezo.muc.api.MucOption;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.api.callback.MucAuthListener;
import com.drarezo.muc.api.callback.MucLoginCallback;
import com.drarezo.muc.api.callback.MucUserInfoCallback;
import com.drarezo.muc.api.error.MucAuthException;
import com.drarezo.muc.api.interceptor.MucRestInterceptor;
import com.drarezo.muc.api.model.IdmInfo;
import com.drarezo.muc.api.model.LoginInfo;
import com.drarezo.muc.api.model.UploadPhotoInfo;
import com.drarezo.muc.api.model.UserDetail;
import com.drarezo.muc.api.rest.MucRestClient;
import com.drarezo.util.AlgorithmUtils;
import com.drarezo.util.AppUtils;
import com.drarezo.util.DeviceUtils;
import com.drarezo.util.MainThreadUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;

import okhttp3.CertificatePinner;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

public class MucCoreImpl implements MucCore {

    /**
     * Minimum age of the current LoginInfo, counted from its local creation date, before a renewal
     * goes to the server again; a renewal 10 000 ms or less after login re-emits the cached info
     * instead.
     */
    private static final long RENEW_TOKEN_THRESHOLD = 10 * 1000L;

    /** 25200000    420分钟  */
    private static final long IDM_TOKEN_TIMEOUT = 7*60*60*1000L;
    /**
     * Wall-clock time of the last IDM refresh attempt; 0 makes the next updateIdmToken call send a
     * request. It is set before the request is sent, and logout and a failed request reset it to
     * 0, so a failure does not block retries for the whole window.
     */
    private long idmUpdateTime = 0;
    private final Context                         mContext;
    /**
     * Server error codes, read from a resource array, that setHandlerListener treats as a dead
     * session: it passes them on as MucAuthException and then calls logout.
     */
    private final int[]                           mLogoutErrCode;
    private final MucOption                       mOption;
    /**
     * Built by provideMucRestClient on first use; the hostname-verifier and certificate-pinner
     * setters set it back to null to force a rebuild.
     */
    private       MucRestClient                   mucRestClient;
    /**
     * Every method that reads or changes this list synchronizes on MucCoreImpl.class, so the lock
     * is shared by all instances.
     */
    private final List<MucAuthListener>           mListeners  = new ArrayList<>();
    /**
     * Volatile because the login thread writes it while callers read it on other threads. It
     * starts from the stored login info, so a new process begins logged in if an earlier login was
     * saved.
     */
    private       volatile LoginInfo                      loginInfo   = MucRepository.lastLoginInfo();
    /**
     * One thread and an unbounded queue, so login requests run strictly one at a time in
     * submission order. A renewal therefore cannot overlap a password login that also writes
     * loginInfo.
     */
    private final ThreadPoolExecutor              mLoginExecutor     = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), new ThreadFactory() {
        @Override
        public Thread newThread(@NonNull Runnable r) {
            return new Thread(r, "muc-login-thread");
        }
    });

    /**
     * The logout error codes are read once here, so the context's resources must be available when
     * the object is built.
     */
    public MucCoreImpl(Context context, MucOption option) {
        this.mContext = context;
        this.mOption = option;
        this.mLogoutErrCode = context.getResources().getIntArray(R.array.muc_logout_err_code);
    }

    /**
     * Each on* helper has the BiFunction shape that handlerListener expects and returns the
     * listener unchanged. The callback is posted to the UI thread and any exception it throws is
     * only logged, so one faulty listener neither skips the others nor breaks the stream.
     */
    private MucAuthListener onLoginError(Throwable error, MucAuthListener mucAuthListener) {
        MainThreadUtils.runOnUiThread(() -> {
            try {
                mucAuthListener.onLoginFail(error);
            } catch (Exception e) {
                MLog.e("onLoginError:" + e.getMessage());
            }
        });
        return mucAuthListener;
    }

    /**
     * A result that is not a success is turned into an McHttpException carrying the server code
     * and message before it reaches onLoginFail.
     */
    private MucAuthListener onLoginResult(Result<LoginInfo> result, MucAuthListener mucAuthListener) {
        MainThreadUtils.runOnUiThread(() -> {
            try {
                if (result.isSuccess()) {
                    mucAuthListener.onLoginSuccess(result.getData());
                } else {
                    mucAuthListener.onLoginFail(new McHttpException(result.getCode(), result.getMsg()));
                }
            } catch (Throwable throwable) {
                MLog.e(throwable);
            }
        });
        return mucAuthListener;
    }

    private MucAuthListener onLoginStart(Map<String, String> map, MucAuthListener mucAuthListener) {
        MainThreadUtils.runOnUiThread(() -> {
            try {
                // Only passwordType "0", set by packLoginParams, counts as a manual login. Auto
                // and renewal params carry "1", so for them fromAutoLogin is true; a map without
                // the key also counts as automatic.
                boolean fromAutoLogin = !TextUtils.equals(map.get("passwordType"), "0");
                mucAuthListener.onStartLogin(fromAutoLogin);
            } catch (Exception e) {
                MLog.e("onLoginStart:" + e.getMessage());
                e.printStackTrace();
            }
        });
        return mucAuthListener;
    }

    /**
     * Runs the Retrofit call synchronously. It is called only from the Observable built in login,
     * which runs on the login executor rather than the main thread.
     */
    private Response<Result<JsonObject>> getLoginResponse(Map<String, String> params) throws IOException {
        Call<Result<JsonObject>> call = provideMucRestClient(mContext).loginCall(params);
        return call.execute();
    }

    /**
     * Applies the callback to each registered listener while holding the class lock, then returns
     * the input unchanged so it can sit inside map or doOnSubscribe without changing the value. An
     * exception thrown by a callback ends the loop and goes into the stream.
     */
    private <T> T handlerListener(T t, BiFunction<T, MucAuthListener, MucAuthListener> mucAuthListenerConsumer) throws Exception {
        synchronized (MucCoreImpl.class) {
            for (MucAuthListener mucAuthListener : mListeners) {
                mucAuthListenerConsumer.apply(t, mucAuthListener);
            }
        }
        return t;
    }

    /**
     * The cast is valid because isLogoutError returns true only for McHttpException. Wrapping lets
     * listeners tell an ended session apart from other failures.
     */
    private MucAuthListener resolveLoginError(Throwable error, MucAuthListener mucAuthListener) throws Exception {
        if (isLogoutError(error)) {
            onLoginError(new MucAuthException((McHttpException) error), mucAuthListener);
        } else {
            onLoginError(error, mucAuthListener);
        }
        return mucAuthListener;
    }

    /**
     * Returns true only for an McHttpException whose error code is in mLogoutErrCode; any other
     * throwable, including an HttpException from a non-2xx response, gives false.
     */
    private boolean isLogoutError(Throwable error) {
        if (error instanceof McHttpException) {
            int msgCode = ((McHttpException) error).getErrorCode();
            for (int logoutErrCode : mLogoutErrCode) {
                if (logoutErrCode == msgCode) {
                    return true;
                }
            }
        }
        return false;
    }

    private Map<String, String> packAutoParams() {
        TraceReport.report("log_automatic",null);
        // The TreeMap orders keys, so the map is handed to McSign in key order. sign is put last,
        // so it is not part of its own input. Auto-login sends the stored value as password with
        // encrypt false and passwordType 1.
        Map<String, String> params = new TreeMap<>(String::compareTo);
        params.put("account", MucRepository.lastAccount());
        params.put("password", MucRepository.lastW());
        params.put("appName", DeviceUtils.getApplicationName(mContext));
        params.put("appKey", mOption.appKey);
        params.put("appVersion", AppUtils.getVersionName(mContext));
        params.put("platform", String.valueOf(2));
        params.put("osVersion", android.os.Build.VERSION.RELEASE);
        params.put("deviceId", DeviceUtils.getAndroidID(mContext));
        params.put("deviceName", android.os.Build.MODEL);
        params.put("passwordType", String.valueOf(1));
        params.put("encrypt", String.valueOf(false));
        params.put("createTokenPwd", String.valueOf(true));
        String sign = McSign.sign(params);
        params.put("sign", sign);
        return params;
    }

    /**
     * IDM sign-on params carry only the account, the stored password and appKey, signed the same
     * way as the login params.
     */
    private Map<String, String> packIdmParams() {
        Map<String, String> params = new TreeMap<>(String::compareTo);
        params.put("account", MucRepository.lastAccount());
        params.put("password", MucRepository.lastPassword());
        params.put("appKey", mOption.appKey);
        String sign = McSign.sign(params);
        params.put("sign", sign);
        return params;
    }

    private Map<String, String> packLoginParams(String account, String password) {
        Map<String, String> params = new TreeMap<>(String::compareTo);
        params.put("account", account);
        // The password is DES-encrypted with appKey as the key; encrypt true and passwordType 0
        // mark a manual login, which onLoginStart reports as not automatic.
        password = AlgorithmUtils.DES.encryptString(mOption.appKey, password);
        params.put("password", password);
        params.put("appName", DeviceUtils.getApplicationName(mContext));
        params.put("appKey", mOption.appKey);
        params.put("appVersion", AppUtils.getVersionName(mContext));
        params.put("platform", String.valueOf(2));
        params.put("osVersion", android.os.Build.VERSION.RELEASE);
        params.put("deviceId", DeviceUtils.getAndroidID(mContext));
        params.put("deviceName", android.os.Build.MODEL);
        params.put("passwordType", String.valueOf(0));
        params.put("encrypt", String.valueOf(true));
        params.put("createTokenPwd", String.valueOf(true));
        String sign = McSign.sign(params);
        params.put("sign", sign);
        return params;
    }

    private MucRestClient provideMucRestClient(Context context) {
        // Applies settings in order: the optional certificate pinner, the application interceptors
        // in list order, the optional hostname verifier, and then the MUC and language network
        // interceptors. The client is reused until a setter clears the field.
        if (mucRestClient == null) {
            String appHost = mOption.host;
            OkHttpClient.Builder mOkBuilder = OkHttpClientFactory.getBuilder();
            CertificatePinner certificatePinner = mOption.certificatePinner;
            if (certificatePinner != null) {
                mOkBuilder.certificatePinner(certificatePinner);
            }

            List<Interceptor> interceptors = mOption.interceptors;
            if (interceptors != null) {
                for (Interceptor interceptor : interceptors) {
                    mOkBuilder.addInterceptor(interceptor);
                }
            }

            HostnameVerifier hostnameVerifier = mOption.hostnameVerifier;
            if (hostnameVerifier != null) {
                mOkBuilder.hostnameVerifier(hostnameVerifier);
            }

            mOkBuilder.addNetworkInterceptor(new MucRestInterceptor())
                    .addNetworkInterceptor(new McLanguageInterceptor(context));
            mucRestClient = new HttpClientFactory.Builder()
                    .okHttpClientBuilder(mOkBuilder)
                    .url(appHost)
                    .build(MucRestClient.class);
        }
        return mucRestClient;
    }

    private void update4AToken() {
    }

    /**
     * Wraps the raw login stream for auto-login and renewal. Listeners are told on subscribe, on
     * error and on each result. After an error whose code is a logout code, logout is called once
     * the listeners have been told.
     */
    private Observable<Result<LoginInfo>> setHandlerListener(Map<String, String> params, Observable<Pair<Result<LoginInfo>, Boolean>> observable) {
        return observable.doOnError(throwable -> {
                    handlerListener(throwable, (error, mucAuthListener) -> resolveLoginError(error, mucAuthListener));
                    if (isLogoutError(throwable)) {
                        logout();
                    }
                })
                .doOnSubscribe(disposable -> handlerListener(params, (map, mucAuthListener) -> onLoginStart(map, mucAuthListener)))
                .map(new Function<Pair<Result<LoginInfo>, Boolean>, Result<LoginInfo>>() {

                    @Override
                    public Result<LoginInfo> apply(Pair<Result<LoginInfo>, Boolean> resultBooleanPair) throws Exception {
                        return handlerListener(resultBooleanPair.first, new BiFunction<Result<LoginInfo>, MucAuthListener, MucAuthListener>() {
                            @Override
                            public MucAuthListener apply(Result<LoginInfo> loginInfoResult, MucAuthListener mucAuthListener) throws Exception {
                                // TRUE marks a cached result re-emitted within the renewal
                                // threshold. Listeners are not told of a new login for it, but the
                                // result still flows downstream.
                                if (resultBooleanPair.second == Boolean.TRUE) {
                                    return mucAuthListener;
                                }
                                return onLoginResult(loginInfoResult, mucAuthListener);
                            }
                        });
                    }
                });
    }

    /**
     * Password-login variant with no doOnError hook: errors reach only the subscriber, listeners
     * hear nothing of them and no logout follows. Every emitted result, cached or not, goes to
     * onLoginResult.
     */
    private Observable<Result<LoginInfo>> setPwdLoginHandlerListener(Map<String, String> params, Observable<Pair<Result<LoginInfo>, Boolean>> observable) {
        return observable.doOnSubscribe(disposable -> handlerListener(params, (map, mucAuthListener) -> onLoginStart(map, mucAuthListener)))
                .map(resultBooleanPair -> handlerListener(resultBooleanPair.first, new BiFunction<Result<LoginInfo>, MucAuthListener, MucAuthListener>() {
                    @Override
                    public MucAuthListener apply(Result<LoginInfo> loginInfoResult, MucAuthListener mucAuthListener) throws Exception {
                        return onLoginResult(loginInfoResult, mucAuthListener);
                    }
                }));
    }

    @Override
    @NonNull
    public Context getContext() {
        return mContext;
    }

    @Override
    public MucOption getOption() {
        return mOption;
    }

    @Override
    public void addAuthListener(@NonNull MucAuthListener mucAuthListener) {
        synchronized (MucCoreImpl.class) {
            // Duplicates are allowed: a listener added twice is notified twice, and remove takes
            // out only one copy.
            mListeners.add(mucAuthListener);
        }
    }

    @Override
    public void removeAuthListener(@NonNull MucAuthListener mucAuthListener) {
        synchronized (MucCoreImpl.class) {
            mListeners.remove(mucAuthListener);
        }
    }

    @Override
    public void logout() {
        // Clears the in-memory state first, then the stored IDM info, password and login info.
        loginInfo = null;
        //退出登录时清空idm有效期
        idmUpdateTime = 0;
        MLog.i("onLogout");
        MucRepository.storeIdmInfo("");
        MucRepository.clearPW();
        MucRepository.clearLoginInfo();
        synchronized (MucCoreImpl.class) {
            // Listeners are copied under the lock and called later on the UI thread, so a listener
            // that adds or removes listeners in onLogout does not disturb the loop.
            final List<MucAuthListener> listeners = new ArrayList<>(mListeners);
            MainThreadUtils.runOnUiThread(() -> {
                for (MucAuthListener mucAuthListener : listeners) {
                    mucAuthListener.onLogout();
                }
            });
        }
    }

    @Override
    public String lastAccount() {
        return MucRepository.lastAccount();
    }

    @Override
    public String lastPassword() {
        return MucRepository.lastPassword();
    }

    @Override
    public String idmToken() {
        IdmInfo idmInfo = MucRepository.lastIdmInfo();
        // Returns an empty string when no IDM info is stored.
        return idmInfo != null ? idmInfo.getSiamtgt() : "";
    }

    @Override
    public void updateIdmToken() {
        if (MucSdk.canLogin()) {
            //判断当前时间戳减去上次更新时间戳是否超过有效期
            long nowTime = System.currentTimeMillis();
            // Example: after an attempt at t=0, a call 3 hours later returns here, and a call 7
            // hours or more later sends a new request.
            if (nowTime - idmUpdateTime < IDM_TOKEN_TIMEOUT) {
                //未到有效期，不需要更新
                return;
            }
            // Recorded before the request, so calls made while it is in flight also return early;
            // onFailed clears it again.
            idmUpdateTime = nowTime;

            update4AToken();

            provideMucRestClient(mContext)
                    .getIDMSingleSignOnInfo(packIdmParams())
                    .doOnNext(result -> {
                        //单点登录失败
                        if (!result.isSuccess()) {
                            // Throwing inside doOnNext turns a failed sign-on result into an error
                            // signal for the subscriber.
                            throw new McHttpException(result.getCode(), result.getMsg());
                        }
                        IdmInfo idmInfo = result.getData();
                        // Only a non-empty token is stored and set as the SIAMTGT cookie;
                        // otherwise the earlier stored info stays.
                        if (!TextUtils.isEmpty(idmInfo.getSiamtgt())) {
                            MucRepository.storeIdmInfo(new Gson().toJson(idmInfo));
                            // The cookie class is found by name through reflection and its static
                            // setCookie is called. If it cannot be found, the error reaches the
                            // subscriber after the IDM info has already been stored.
                            Class<?> clazz = Class.forName("com.drarezo.hybird.CookieExtBean");
                            Method m = clazz.getMethod("setCookie", String.class, String.class);
                            m.invoke(null, "SIAMTGT", idmInfo.getSiamtgt());
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .subscribe(new McObserver<Result<IdmInfo>>(mContext) {
                        @Override
                        public void onSuccess(@NonNull Result<IdmInfo> result) throws Exception {
                            //默认不对外暴露任何接口，这里有任何需求再说
                        }

                        @Override
                        public void onFailed(@NonNull Throwable e) {
                            // Clearing the timestamp lets the next updateIdmToken call retry at
                            // once rather than wait out the timeout.
                            idmUpdateTime = 0;
                        }
                    });
        }
    }

    @Override
    public Observable<Result<LoginInfo>> renewAccessToken() {
        MLog.i("invoke renewAccessToken");
        // Fails at once without network use when logged out. login checks again on the login
        // thread, because a logout may come before the queued task runs.
        if (loginInfo == null) {
            return Observable.error(new IllegalStateException("current state is logout"));
        }
        Map<String, String> params = packAutoParams();
        // Passing true lets login return the cached info when it is 10 seconds old or less.
        return setHandlerListener(params, login(params, true));
    }

    @Override
    public Observable<Result<LoginInfo>> autoLogin() {
        Map<String, String> params = packAutoParams();
        // Unlike renewal, this needs no current loginInfo; it relies on the stored account and
        // credential.
        return setHandlerListener(params, login(params, false));
    }

    @Override
    public Observable<Result<LoginInfo>> pwdLogin(String account, String password) {
        return Observable.just(account)
                .map(s -> {
                    MucRepository.storeLastAccount(account);
                    MucRepository.storePassword(password);
                    return packLoginParams(account.toLowerCase(), password);
                })
                .concatMap(params -> setPwdLoginHandlerListener(params, login(params, false)));
    }

    @Override
    public void pwdLogin(String account, String password, MucLoginCallback mucLoginCallback) {
        // Credentials are stored before the request, so they stay stored even if this login fails.
        MucRepository.storeLastAccount(account);
        MucRepository.storePassword(password);
        Map<String, String> params = packLoginParams(account.toLowerCase(), password);
        login(params, mucLoginCallback);
    }

    @Override
    public Observable<Result<String>> resetDefaultPhoto() {
        return provideMucRestClient(mContext).resetUserPhoto();
    }

    @Override
    public Observable<Result<UploadPhotoInfo>> uploadPhoto(String imageId, String imagePath) {
        File file = new File(imagePath);
        // The whole file is sent as the multipart part named "file", using the file's own name.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        return provideMucRestClient(mContext).uploadPhoto(body);
    }

    @Override
    public Observable<Boolean> updateSignature(String signature) {
        Map<String, String> params = new HashMap<>(1);
        params.put("signature", signature);
        // Maps to the success flag, so a server-side failure arrives as false rather than as an
        // error.
        return provideMucRestClient(mContext).updateSignature(params)
                .map(Result::isSuccess);
    }

    @Override
    public Disposable getUserInfo(MucUserInfoCallback mucUserInfoCallback) {
        // The observer is also the returned Disposable, so the caller can cancel the request. User
        // info is stored only when a callback is given, and a success with null data calls neither
        // callback.
        McObserver<Result<UserDetail>> observer = new McObserver<Result<UserDetail>>(mContext) {
            @Override
            public void onSuccess(@NonNull Result<UserDetail> result) {
                if (mucUserInfoCallback != null && result.getData() != null) {
                    MucRepository.storeUserInfo(result.getData());
                    mucUserInfoCallback.success(result.getData());
                }
            }

            @Override
            public void onFailed(@NonNull Throwable e) {
                if (mucUserInfoCallback != null) {
                    mucUserInfoCallback.error(e);
                }
            }
        };
        provideMucRestClient(mContext)
                .userInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
        return observer;
    }

    @Override
    @NonNull
    public LoginInfo getLoginInfo() {
        // Reloads from storage when the field is null. If neither is present, it throws
        // IllegalStateException rather than returning null.
        if (loginInfo == null) {
            loginInfo = MucRepository.lastLoginInfo();
        }
        if (loginInfo == null) {
            throw new IllegalStateException("loginInfo == null");
        }
        return loginInfo;
    }

    @Nullable
    @Override
    public UserDetail getUserInfo() {
        return MucRepository.userInfo();
    }

    @Override
    public void autoLogin(MucLoginCallback mucLoginCallback) {
        // Uses the password-login wrapper, so a failure goes only to the callback: listeners are
        // not told and no automatic logout follows.
        login(packAutoParams(), mucLoginCallback);
    }

    @Override
    public void setHostnameVerifier(@NonNull HostnameVerifier hostnameVerifier) {
        if (mOption != null) {
            // Clearing the cached client makes the next request rebuild it with this verifier;
            // requests already sent keep the old client.
            mOption.hostnameVerifier = hostnameVerifier;
            mucRestClient = null;
        }
    }

    @Override
    public void setCertificatePinner(@NonNull CertificatePinner certificatePinner) {
        if (mOption != null) {
            // Same rebuild rule as the hostname verifier: the next request builds a client with
            // the new pinner.
            mOption.certificatePinner = certificatePinner;
            mucRestClient = null;
        }
    }

    private void login(Map<String, String> params,MucLoginCallback mucLoginCallback) {
        // Shared by both callback-style login methods; report is overridden so that errors are
        // only logged through MLog.
        setPwdLoginHandlerListener(params, login(params, false)).subscribe(new McObserver<Result<LoginInfo>>(mContext) {
            @Override
            public void onSuccess(@NonNull Result<LoginInfo> result) {
                if (mucLoginCallback != null) {
                    mucLoginCallback.success(result.getData());
                }
            }

            @Override
            public void onFailed(@NonNull Throwable e) {
                        if (mucLoginCallback != null) {
                            mucLoginCallback.error(e);
                        }
            }

            @Override
            public void report(@NonNull Context context, @NonNull Throwable e) {
                MLog.e(e);
            }
        });
    }

    //请求后台接口
    private Observable<Pair<Result<LoginInfo>, Boolean>> login(Map<String, String> params, boolean applyNewToken) {
        // DataRangersAspect's @Before advice (sets the analytics user), woven by hand; it reads only the args
        com.drarezo.aop.DataRangersAspect.aspectOf().onLogin(org.aspectj.runtime.reflect.Factory.makeJP(null, this, this, params, applyNewToken));
        // Deferred: the body runs only on subscription, on the single login thread, and each
        // emitted pair then passes through McFunction before reaching the listener wrappers.
        return Observable.<Pair<Result<LoginInfo>, Boolean>>create(emitter -> {
            // A snapshot of the field, so the checks below all see one value even if another
            // thread replaces the field meanwhile.
            LoginInfo currentInfo = loginInfo;
            long sinceLastLogin = 0;
            if (applyNewToken) {
                if (currentInfo == null) {
                    emitter.onError(new IllegalStateException("current state is logout"));
                    return;
                }
                //避免刷新太快，10秒内不允许重复刷新
                sinceLastLogin = System.currentTimeMillis() - currentInfo.getLocalCreateDate();
                if (sinceLastLogin <= RENEW_TOKEN_THRESHOLD) {
                    if (currentInfo != null) {
                        MLog.i("muc has already login");
                        Result<LoginInfo> result = new Result<>();
                        // A token already flagged invalid is re-emitted with code 60004 rather
                        // than 0.
                        if (currentInfo.isInvalidToken()) {
                            result.setCode(60004);
                        } else {
                            result.setCode(0);
                        }
                        result.setData(currentInfo);
                        emitter.onNext(new Pair<>(result, Boolean.TRUE));
                        return;
                    }
                }
            }
            MLog.i("muc request login: " + !applyNewToken + " duration: " + sinceLastLogin);
            if (applyNewToken && currentInfo != null) {
                // Flags the current token invalid before the request. A renewal inside the
                // threshold that reads this same object therefore reports code 60004 instead of 0.
                currentInfo.setInvalidToken(true);
            }

            // A blocking call, which is fine here because this body runs on the login executor.
            Response<Result<JsonObject>> response = getLoginResponse(params);
            if (response.isSuccessful()) {
                Result<JsonObject> result = response.body();
                if (result != null) {
                    MLog.i("muc result.isSuccess():" + result.isSuccess());
                    if(result.isSuccess()){
                        JsonObject jsonObject = result.getData();
                        // The raw JsonObject is kept and attached below through setSrcLoginInfo,
                        // so the full server payload stays available next to the parsed fields.
                        LoginInfo loginInfo = new Gson().fromJson(jsonObject, LoginInfo.class);
                        RuntimeException runtimeEx = null;
                        // Required fields are checked in order. The first missing one ends the
                        // stream with an IllegalStateException, and the shared loginInfo is not
                        // replaced.
                        if(loginInfo == null){
                            runtimeEx = new IllegalStateException("loginInfo is null");
                        }else if(loginInfo.getUserInfo() == null){
                            runtimeEx = new IllegalStateException("getUserInfo is null");
                        }else if(loginInfo.getUserInfo().getEmpId() == null){
                            runtimeEx = new IllegalStateException("empId is null");
                        }else if(loginInfo.getAccessToken() == null){
                            runtimeEx = new IllegalStateException("accessToken is null");
                        }

                        if(runtimeEx != null){
                            emitter.onError(runtimeEx);
                            return;
                        }

                        loginInfo.setSrcLoginInfo(jsonObject);
                        // The local variable shadows the field, so the qualified name is needed to
                        // replace the shared value, and only after validation.
                        MucCoreImpl.this.loginInfo = loginInfo;
                    }

                    if(result.check(true)) {
                        // Outside the success block the name refers to the field again. For a
                        // response that is not a success, both the stored info and nResult carry
                        // the previous shared loginInfo, next to the new server code.
                        MucRepository.storeLoginInfo(loginInfo);
                        Result<LoginInfo> nResult = new Result<>();
                        nResult.setCode(result.getCode());
                        nResult.setData(MucCoreImpl.this.loginInfo);
                        // FALSE marks a fresh server result, which setHandlerListener passes on to
                        // listeners through onLoginResult.
                        emitter.onNext(new Pair<>(nResult, Boolean.FALSE));
                    }
                } else {
                    emitter.onError(new IllegalStateException("login response is null"));
                }
            } else {
                // A non-2xx status becomes HttpException. isLogoutError returns false for it, so
                // it never leads to an automatic logout.
                emitter.onError(new HttpException(response));
            }

        }).subscribeOn(Schedulers.from(MucCoreImpl.this.mLoginExecutor)).concatMap(new McFunction(mContext));
    }

}
