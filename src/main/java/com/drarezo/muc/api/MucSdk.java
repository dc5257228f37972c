/*
 * MucSdk is a process-wide singleton facade over a MucCoreImpl. init builds it once with
 * double-checked locking, migrates stored data, then runs and clears any init listeners queued
 * before that point. The static helpers read login state through getLoginInfo and treat a thrown
 * exception as "not logged in" or "no token". The instance methods pass each call straight to the
 * core. getInstance throws until init has run, so every helper that reaches it needs init first,
 * unless it catches the exception.
 */
package com.drarezo.muc.api;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Lifecycle;

import com.drarezo.http.error.McHttpException;
import com.drarezo.http.result.Result;
import com.drarezo.muc.api.callback.MucAuthListener;
import com.drarezo.muc.api.callback.MucAuthListenerLifecycle;
import com.drarezo.muc.api.callback.MucLoginCallback;
import com.drarezo.muc.api.callback.MucPwdInvalidListener;
import com.drarezo.muc.api.callback.MucUserInfoCallback;
import com.drarezo.muc.api.callback.SdkInitListener;
import com.drarezo.muc.api.model.LoginInfo;
import com.drarezo.muc.api.model.UploadPhotoInfo;
import com.drarezo.muc.api.model.UserDetail;
import com.drarezo.muc.api.model.UserInfo;
import com.drarezo.muc.core.MucCoreImpl;
import com.drarezo.muc.core.MucRepository;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.util.LinkedList;

import javax.net.ssl.HostnameVerifier;

import okhttp3.CertificatePinner;

public class MucSdk implements MucCore {
    /**
     * volatile makes the double-checked read in init and getInstance see a fully constructed
     * instance from any thread.
     */
    private static volatile MucSdk INSTANCE;
    /**
     * Holds listeners registered before init. It is read and changed only while holding the
     * MucSdk.class lock, and it is emptied once init has notified them.
     */
    private static final LinkedList<SdkInitListener> mInitListeners = new LinkedList<>();

    public static void init(@NonNull Context context, @NonNull MucOption option) {
        if (INSTANCE == null) {
            synchronized (MucSdk.class) {
                if (INSTANCE == null) {
                    // The queued listeners run while init still holds the class lock. A concurrent
                    // regSdkInitListener therefore waits, then sees the SDK as initialized and
                    // calls its own listener, so no listener is queued after the loop and missed.
                    INSTANCE = new MucSdk(context, option);
                    // Migrate previously stored data to the key-value store
                    MucRepository.migrateToKvStore(context);
                    for (SdkInitListener listener : mInitListeners) {
                        listener.onInitialized();
                    }
                    mInitListeners.clear();
                }
            }
        }
    }

    /**
     * 注册MUC 初始化回调
     */
    public static void regSdkInitListener(SdkInitListener listener) {
        // The state is checked and the listener queued under one lock, which closes the window
        // with init. When the SDK is already initialized, the callback runs outside the lock on
        // the caller's thread.
        boolean initialized;
        synchronized (MucSdk.class) {
            initialized = isSdkInitialized();
            if (!initialized) {
                mInitListeners.add(listener);
            }
        }
        if (initialized) {
            listener.onInitialized();
        }
    }

    /**
     * 注册MUC 登录状态变化回调，若重复注册需要自行取消并管理,非 Lifecycle 管理者需注意内存泄漏
     */
    public static void regAuthCallback(@NonNull MucAuthListener listener, @Nullable Lifecycle lifecycle) {
        // Adding the listener as an observer lets a Lifecycle drive its cleanup. getInstance below
        // throws IllegalStateException if init has not run.
        if (lifecycle != null) {
            lifecycle.addObserver(listener);
        }
        MucSdk.getInstance().addAuthListener(listener);
    }

    /**
     * 注册MUC 密码失效回调，若重复注册需要自行取消并管理,非 Lifecycle 管理者需注意内存泄漏
     */
    public static void regPwdInvalid(final MucPwdInvalidListener listener, Lifecycle lifecycle) {
        // This adapter reports only failed logins. The failure must be an McHttpException whose
        // error code equals 61018; the listener then gets the code as a string plus the localized
        // message. It ignores success and logout.
        MucAuthListener authListener = new MucAuthListener() {
            @Override
            public void onStartLogin(boolean isAutoLogin) {
                // Hands this adapter and the auto-login flag to MucAuthListenerLifecycle, so that
                // class handles binding for the adapter as well.
                MucAuthListenerLifecycle.bindAuthListener(this, isAutoLogin);
            }

            @Override
            public void onLoginFail(Throwable throwable) {
                if (listener != null && throwable instanceof McHttpException) {
                    McHttpException httpException = ((McHttpException) throwable);
                    if (httpException.getErrorCode() == 61018) {
                        listener.onResult(String.valueOf(httpException.getErrorCode()), httpException.getLocalizedMessage());
                    }
                }
            }

            @Override
            public void onLoginSuccess(LoginInfo loginInfo) {

            }

            @Override
            public void onLogout() {

            }

            @Override
            public void remove() {
                // Unregistration goes through MucAuthListenerLifecycle, the same as for directly
                // registered listeners.
                MucAuthListenerLifecycle.removeAuthListenerOnDestroy(this);
            }
        };

        if (lifecycle != null) {
            lifecycle.addObserver(authListener);
        }
        MucSdk.getInstance().addAuthListener(authListener);
    }

    /**
     * sdk是否已初始化
     */
    public static boolean isSdkInitialized() {
        return INSTANCE != null;
    }

    /**
     * Any static helper that does not catch exceptions fails here with IllegalStateException
     * before init.
     */
    public static MucSdk getInstance() {
        if (INSTANCE == null) {
            throw new IllegalStateException("must invoke init first");
        }
        return INSTANCE;
    }

    private MucSdk(Context context, MucOption option) {
        // Keeping only the application context stops the singleton from holding on to a
        // short-lived Activity passed to init.
        mMucCoreImpl = new MucCoreImpl(context.getApplicationContext(), option);
    }

    /**
     * 是否登陆了
     */
    public static boolean isLogin() {
        // getLoginInfo is @NonNull, so a missing login shows up as an exception. Any exception,
        // including the one getInstance throws before init, makes this return false.
        try {
            getInstance().mMucCoreImpl.getLoginInfo();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 是否上次的登录token还在,满足自动登录的条件
     */
    public static boolean canLogin() {
        try {
            // Both parts must succeed: a null or empty stored password returns false before login
            // info is even checked.
            if (TextUtils.isEmpty(MucSdk.getInstance().mMucCoreImpl.lastPassword())) {
                return false;
            }
            MucSdk.getInstance().mMucCoreImpl.getLoginInfo();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static String empId() {
        // The value stored by MucRepository wins. If it is null or empty, the current login info
        // is used instead, and that path can throw when the user is not logged in or init has not
        // run.
        String empId = MucRepository.lastEmpId();
        if (!TextUtils.isEmpty(empId)) {
            return empId;
        }
        return MucSdk.getInstance().getLoginInfo().getUserInfo().getEmpId();
    }

    public static String uid() {
        String uid = MucRepository.lastUid();
        if (!TextUtils.isEmpty(uid)) {
            return uid;
        }
        return MucSdk.getInstance().getLoginInfo().getUserInfo().getUid();
    }

    public static String appKey() {
        // This throws before init, because getInstance is not guarded here.
        return MucSdk.getInstance().getOption().appKey;
    }

    public static UserInfo curUserInfo() {
        return MucSdk.getInstance().getLoginInfo().getUserInfo();
    }

    @NonNull
    public static String accessToken() {
        // Never returns null: a null or empty token, or any exception from getInstance or
        // getLoginInfo, gives "".
        try {
            String accessToken = MucSdk.getInstance().getLoginInfo().getAccessToken();
            return TextUtils.isEmpty(accessToken) ? "" : accessToken;
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 清除登录信息
     */
    public static void clearLoginInfo() {
        // This goes straight to MucRepository without using the instance, so it works even before
        // init.
        MucRepository.clearLoginInfo();
    }


    /**
     * It is typed as the MucCore interface, and the instance methods below forward to it
     * unchanged.
     */
    final private MucCore mMucCoreImpl;

    @NonNull
    @Override
    public Context getContext() {
        // Like every override below, this adds no checks of its own; argument handling and errors
        // come from MucCoreImpl.
        return mMucCoreImpl.getContext();
    }

    @NonNull
    @Override
    public LoginInfo getLoginInfo() {
        return mMucCoreImpl.getLoginInfo();
    }

    @Override
    public Observable<Result<LoginInfo>> pwdLogin(String account, String password) {
        return mMucCoreImpl.pwdLogin(account, password);
    }

    @Override
    public void pwdLogin(String account, String password, MucLoginCallback callback) {
        mMucCoreImpl.pwdLogin(account, password, callback);
    }

    @Override
    public void addAuthListener(@NonNull MucAuthListener listener) {
        mMucCoreImpl.addAuthListener(listener);
    }

    @Override
    public void removeAuthListener(@NonNull MucAuthListener listener) {
        mMucCoreImpl.removeAuthListener(listener);
    }

    @Override
    public void setCertificatePinner(@NonNull CertificatePinner pinner) {
        mMucCoreImpl.setCertificatePinner(pinner);
    }

    @Override
    public void setHostnameVerifier(@NonNull HostnameVerifier verifier) {
        mMucCoreImpl.setHostnameVerifier(verifier);
    }

    @Override
    public String lastAccount() {
        return mMucCoreImpl.lastAccount();
    }

    @Override
    public Observable<Result<LoginInfo>> autoLogin() {
        return mMucCoreImpl.autoLogin();
    }

    @Override
    public void autoLogin(MucLoginCallback callback) {
        mMucCoreImpl.autoLogin(callback);
    }

    @Override
    public Observable<Result<LoginInfo>> renewAccessToken() {
        return mMucCoreImpl.renewAccessToken();
    }

    @Override
    public Observable<Result<UploadPhotoInfo>> uploadPhoto(String imgPath, String imgName) {
        return mMucCoreImpl.uploadPhoto(imgPath, imgName);
    }

    @Override
    public Observable<Result<String>> resetDefaultPhoto() {
        return mMucCoreImpl.resetDefaultPhoto();
    }

    @Override
    public void logout() {
        mMucCoreImpl.logout();
    }

    @Override
    public UserDetail getUserInfo() {
        return mMucCoreImpl.getUserInfo();
    }

    @Override
    public Disposable getUserInfo(MucUserInfoCallback callback) {
        return mMucCoreImpl.getUserInfo(callback);
    }

    @Override
    public MucOption getOption() {
        return mMucCoreImpl.getOption();
    }

    @Override
    public String lastPassword() {
        return mMucCoreImpl.lastPassword();
    }

    @Override
    public Observable<Boolean> updateSignature(String signature) {
        return mMucCoreImpl.updateSignature(signature);
    }

    @Override
    public String idmToken() {
        return mMucCoreImpl.idmToken();
    }

    @Override
    public void updateIdmToken() {
        mMucCoreImpl.updateIdmToken();
    }
}
