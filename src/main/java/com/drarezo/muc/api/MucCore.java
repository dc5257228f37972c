/*
 * Declares the account SDK's public contract: login by password or automatically, the stored login
 * and user details, photo and signature changes, and logout. Login calls come in two forms, an
 * RxJava Observable of a Result envelope and a callback overload. Auth listeners, a certificate
 * pinner and a hostname verifier are registered through it as well.
 */
package com.drarezo.muc.api;

import android.content.Context;
import androidx.annotation.NonNull;
import com.drarezo.http.result.Result;
import com.drarezo.muc.api.callback.MucAuthListener;
import com.drarezo.muc.api.callback.MucLoginCallback;
import com.drarezo.muc.api.callback.MucUserInfoCallback;
import com.drarezo.muc.api.model.LoginInfo;
import com.drarezo.muc.api.model.UploadPhotoInfo;
import com.drarezo.muc.api.model.UserDetail;
import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import javax.net.ssl.HostnameVerifier;
import okhttp3.CertificatePinner;

/**
 * The account SDK (login server MUC): password and automatic login, the login info and the user's profile calls.
 */
public interface MucCore {

    Context getContext();

    LoginInfo getLoginInfo();

    /**
     * The Observable form; the overload that follows takes a MucLoginCallback instead of returning
     * a stream.
     */
    Observable<Result<LoginInfo>> pwdLogin(String account, String password);

    void pwdLogin(String account, String password, MucLoginCallback callback);

    void addAuthListener(@NonNull MucAuthListener listener);

    void removeAuthListener(@NonNull MucAuthListener listener);

    void setCertificatePinner(@NonNull CertificatePinner pinner);

    void setHostnameVerifier(@NonNull HostnameVerifier verifier);

    String lastAccount();

    Observable<Result<LoginInfo>> autoLogin();

    void autoLogin(MucLoginCallback callback);

    Observable<Result<LoginInfo>> renewAccessToken();

    Observable<Result<UploadPhotoInfo>> uploadPhoto(String imgPath, String imgName);

    Observable<Result<String>> resetDefaultPhoto();

    void logout();

    /**
     * Returns the user's details directly; the overload that follows hands them to a callback and
     * returns a Disposable that can cancel that work.
     */
    UserDetail getUserInfo();

    Disposable getUserInfo(MucUserInfoCallback callback);

    MucOption getOption();

    String lastPassword();

    Observable<Boolean> updateSignature(String signature);

    String idmToken();

    void updateIdmToken();
}
