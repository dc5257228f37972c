/*
 * Lets web-page clients manage modules through the IModule binder stub: favorites, usage counts,
 * local lookups, file paths, widget lists and login. Most calls go to the ModuleBean, ModuleDao
 * and ModuleHistoryDao singletons, using the application context saved in the constructor. Clicks
 * and task-count refreshes are also posted on the default EventBus. login asks for runtime
 * permissions before connecting the IM client on the app pool. getWidget waits up to three seconds
 * for a remote result before falling back to the local database.
 */
package com.branoro.web.impl;

import android.Manifest;
import android.content.Context;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.drarezo.http.error.AccessTokenExpiredException;
import com.drarezo.http.error.ErrorHandler;
import com.drarezo.http.result.Result;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.MIMSdkOption;
import com.drarezo.log.MLog;
import com.drarezo.mam.MamSdk;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.util.ToastUtils;
import com.branoro.bean.ConfigBean;
import com.branoro.common.sdk.util.URL;
import com.branoro.common.sdk.util.rxpermissions.RxPermissionsUtils;
import com.branoro.commonui.CommonApplication;
import com.branoro.events.ModuleClickEvent;
import com.branoro.events.RefreshModuleTaskCountEvent;
import com.branoro.map.sdk.bean.ModuleBean;
import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.map.sdk.database.dao.ModuleHistoryDao;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.utils.AppUtil;
import com.branoro.web.IModule;
import com.branoro.web.cb.IAfterGetWidgets;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

import java.sql.SQLException;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class IModuleImpl extends IModule.Stub {

    private Context mContext;

    public IModuleImpl(Context context) {
        // The application context is kept so the stub does not hold on to whatever component
        // created it.
        mContext = context.getApplicationContext();
    }

    @Override
    public void add(ModuleInfo module) throws RemoteException {
        ModuleBean.getInstance(mContext).addFavorite(module);
    }

    @Override
    public int increaseCount(ModuleInfo module) throws RemoteException {
        try {
            // The finally block posts ModuleClickEvent even when the database update fails. An
            // SQLException is rethrown as a RemoteException carrying its message.
            return ModuleHistoryDao.getInstance(mContext).increaseCount(module);
        } catch (SQLException e) {
            throw new RemoteException(e.getMessage());
        }finally {
            EventBus.getDefault().post(new ModuleClickEvent(module));
        }
    }

    @Override
    public ModuleInfo queryForIdentifier(String identifier) throws RemoteException {
        try {
            // A logged SQLException returns null, the same value as a missing module.
            return ModuleDao.getInstance(mContext).queryForIdentifier(identifier);
        } catch (SQLException e) {
            MLog.e(e);
        }
        return null;
    }

    @Override
    public String getSDFile(String identifier) throws RemoteException {
        return URL.getSDFile(identifier);
    }

    @Override
    public String getSDFile2(String identifier, String h5File) throws RemoteException {
        if (TextUtils.isEmpty(h5File)) {
            return getSDFile(identifier);
        }
        return "file://" + URL.getModulePath(identifier) + h5File;
    }

    @Override
    public String getModulePath(String identifier) throws RemoteException {
        return URL.getModulePath(identifier);
    }

    @Override
    public void login(final String username, final String password) throws RemoteException {
        if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
            // The username is stored before permissions are requested, so it is kept even if they
            // are refused.
            ConfigBean.getInstance().config("sys_last_login_page_username", username);
            RxPermissionsUtils.request(CommonApplication.getAppContext(),
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_PHONE_STATE,
                    Manifest.permission.ACCESS_COARSE_LOCATION,
                    Manifest.permission.ACCESS_FINE_LOCATION).subscribe(new Consumer<Boolean>() {
                @Override
                public void accept(Boolean b) throws Exception {
                    // The login flag, MamSdk uid refresh and IM connection happen only when the
                    // permission request reports true.
                    if (b) {
                        ConfigBean.getInstance().config("sys_login_from_h5", true);
                        MamSdk.refreshUid(username);
                        // Observable.empty() completes at once on the app pool, so doOnTerminate
                        // runs the blocking MIMClient.connect on that pool rather than the
                        // caller's thread. Connect failures are only logged.
                        Observable.empty().subscribeOn(AppUtil.appPool()).doOnTerminate(new Action() {
                            @Override
                            public void run() throws Exception {
                                try {
                                    MIMClient.connect(MIMSdkOption.builder().username(username).empId(MucSdk.empId()).accessToken(MucSdk.accessToken()).build());
                                } catch (Exception e) {
                                    MLog.e(e.getMessage());
                                }

                            }
                        }).subscribe();
                    } else {
                        ToastUtils.showShort(mContext, "Permissions grant failed , please go to setting");
                    }
                }

            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MLog.e(throwable);
                }
            });
        } else {
            ToastUtils.showShort(mContext, "username password can't be null");
        }
    }

    @Override
    public boolean isExits(ModuleInfo module) throws RemoteException {
        return ModuleBean.getInstance(mContext).isExits(module);
    }

    @Override
    public void getWidgets(final IAfterGetWidgets cb, final boolean autoUpdate) throws RemoteException {
        // Completion is signalled through cb.doAfter with no data; the widgets themselves are
        // handled inside ModuleBean.
        ModuleBean.getInstance(mContext).getWidgets(() -> {
            if (cb != null) {
                try {
                    cb.doAfter();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }, autoUpdate);
    }

    @Override
    public void getWidgetsWithoutToken(final IAfterGetWidgets cb, boolean autoUpdate) throws RemoteException {
        // Same as getWidgets but goes to ModuleBean's token-free request; a RemoteException from
        // cb is printed and swallowed.
        ModuleBean.getInstance(mContext).getWidgetsWithoutToken(() -> {
            if (cb != null) {
                try {
                    cb.doAfter();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }, autoUpdate);
    }

    @Override
    @Nullable
    public ModuleInfo getWidget(String identifier) throws RemoteException {
        try {
            // toFuture().get blocks the binder thread for at most 3000 ms. A timeout, an expired
            // token found by ErrorHandler, or any other exception falls back to
            // queryForIdentifier, which may itself return null.
            Result<ModuleInfo> result = ModuleBean.getInstance(mContext).getWidget(identifier).toFuture().get(3000, TimeUnit.MILLISECONDS);
            AccessTokenExpiredException expired = ErrorHandler.parseResult(result);
            if (expired != null) {
                throw expired;
            }
            return result.getData();
        } catch (Exception e) {
            MLog.e(e);
            // Fall back to the locally stored module
            return queryForIdentifier(identifier);
        }
    }

    @Override
    public void update(ModuleInfo module) throws RemoteException {
        ModuleBean.getInstance(mContext).update(module);
    }

    @Override
    public void refreshModule(ModuleInfo module) throws RemoteException {
        // Modules without a task-count URL are ignored, so only modules that show a count post
        // RefreshModuleTaskCountEvent, keyed by identifier.
        if (module == null || TextUtils.isEmpty(module.getTaskCountUrl())) {
            return;
        }
        EventBus.getDefault().post(new RefreshModuleTaskCountEvent(module.getIdentifier()));
    }

    @Override
    public void pwdLogin(String username, String originalPwd) throws RemoteException {
        ModuleBean.getInstance(mContext).pwdLogin(username, originalPwd);
    }

}
