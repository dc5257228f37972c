/*
 * Defines the application-level contract that the common UI calls into for account, user, locale,
 * image loading, link handlers and logout, leaving most members abstract. getAppContext and the
 * deprecated getApp reach the singleton by casting getInstance(), so the running application must
 * subclass CommonApplication. Some members have defaults. getAccessTokenUpdateTime returns 0,
 * hasVideoConferenceDdnAccess returns false and preLoadUsers returns null. loadProfile and the
 * cropCircle overload of loadProfilePicture do nothing.
 */
package com.branoro.commonui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.request.RequestListener;
import com.drarezo.base.BaseApplication;
import com.branoro.commonui.model.UserInfo;

import io.reactivex.Observable;

import java.util.List;

public abstract class CommonApplication extends BaseApplication {

    @NonNull
    public abstract String getBaseAppKey() ;

    /**
     * 获取当前用户的access_token
     */
    @Deprecated
    @NonNull
    public abstract String getAccessToken();
    /**
     * 获取当前access_token的更新时间
     */
    public long getAccessTokenUpdateTime(){
        return 0;
    }

    @Deprecated
    public static CommonApplication getApp(){
        return getAppContext();
    }

    public static CommonApplication getAppContext(){
        // A ClassCastException results if the registered application is not a CommonApplication
        // subclass.
        return (CommonApplication)getInstance();
    }

    /**
     * 获取当前登录用户uid
     */
    public abstract String getLastUid();

    /**
     * 获取当前登录用户名
     */
    public abstract String getLastName();
    public abstract String getLanguage();

    /**
     * 根据uid获取 nick_name,用于UI显示。
     */
    abstract public String getNickName(String uid);
    /**
     * 根据uid和用户编码获取NickName,用于UI显示
     */
    abstract public String getNickName(String uid, String userId);

    /**
     * 获取该账号下所有用户信息
     */
    public abstract List<UserInfo> getMembersById(String accountId);
    /**server包名*/
    public abstract String getServerPackageName();
    /**reportError*/
    public abstract void reportError(Exception e);
    /**glideResume*/
    public abstract void glideResume(Context context);
    /**glidePause*/
    public abstract void glidePause(Context context);
    /**getHost*/
    public abstract String getHost();

    /**
     * 注册内部协议处理者
     */
    public abstract Object regLinkBean(FragmentActivity activity);

    /**
     * 反注册内部协议处理者
     */
    public abstract void unRegLinkBean(Object object);

    /**
     * 根据 UID 获取用户信息
     */
    public abstract UserInfo getUserByUid(String uid);

    public abstract int getServiceRecMode(int recMode);

    @Deprecated
    public void loadHeadImage(ImageView imageView, String uid, String nickName){
        // nickName is dropped and no listener is passed, so this behaves exactly like
        // loadProfilePicture with a null listener.
        loadProfilePicture(imageView,uid,null);
    }
    /**
     * Empty by default, so text views passed here stay unchanged unless a subclass overrides it.
     */
    public void loadProfile(TextView textView, String format, String uid,String appkey){

    };
    /**加载用户头像*/
    public abstract void loadProfilePicture(ImageView imageView, String uid, @Nullable RequestListener<Drawable> listener);
    /**
     * Empty by default; unlike the abstract three-argument overload, a subclass that does not
     * override this makes cropped loads silently do nothing.
     */
    public void loadProfilePicture(ImageView imageView, String uid,boolean cropCircle, @Nullable RequestListener<Drawable> listener){

    }
    public abstract void createH5Extra(Object object);
    public abstract void loadUrlImage(ImageView imageView, String url, int errorImage);
    /**退出登录*/
    public abstract Observable<String> logout();
    public abstract boolean isLogin();
    /**预加载用户*/
    @Nullable
    @WorkerThread
    public Observable preLoadUsers(String... uid){return null;};
    @Override
    public void onCreate() {
        super.onCreate();
    }

    /**
     * Defaults to no access; only subclasses that override it grant the feature.
     */
    public boolean hasVideoConferenceDdnAccess(){
        return false;
    }

}
