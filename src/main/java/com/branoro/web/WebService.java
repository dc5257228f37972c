/*
 * Bound service that lets other processes fetch feature binders by interface name and register
 * ICallback listeners. Each bind returns a new IBinderPool stub. queryBinder builds a new
 * implementation object per request, and the register calls feed the shared RemoteCallbackList.
 * While the service lives, it subscribes to EventBus, and every subscribed event is relayed by
 * handleCallback to each registered callback whose process differs from the one that posted the
 * event. onCreate subscribes and onDestroy unsubscribes before killing the callback list.
 */
package com.branoro.web;

import android.app.Service;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;
import android.text.TextUtils;

import com.drarezo.log.MLog;
import com.drarezo.mika.IMikaBiz;
import com.drarezo.navigation.IDaXiNavigation;
import com.drarezo.navigation.impl.IDaXiNavigationImpl;
import com.branoro.IApplication;
import com.branoro.events.AidlAppBackGroundEvent;
import com.branoro.events.AidlKickedEvent;
import com.branoro.events.AidlLoginFailedEvent;
import com.branoro.events.FaceIdResultEvent;
import com.branoro.events.NavigationEvent;
import com.branoro.events.NavigationInitEvent;
import com.branoro.events.RefreshWebEvent;
import com.branoro.map.sdk.event.AidlBroadcastEvent;
import com.branoro.map.sdk.event.LoginEvent;
import com.branoro.map.sdk.event.RefreshModuleChangeEvent;
import com.branoro.map.sdk.event.RefreshModuleFailEvent;
import com.branoro.map.sdk.event.RefreshModuleProgressEvent;
import com.branoro.map.sdk.event.UpdatingMapLocationEvent;
import com.branoro.web.cb.ICallback;
import com.branoro.web.events.ActionEvent;
import com.branoro.web.events.WXPayEvent;
import com.branoro.web.impl.IApmImpl;
import com.branoro.web.impl.IApplicationImpl;
import com.branoro.web.impl.IAttachmentImpl;
import com.branoro.web.impl.IGoogleMapImpl;
import com.branoro.web.impl.IIMImpl;
import com.branoro.web.impl.IMapImpl;
import com.branoro.web.impl.IMikaBizImpl;
import com.branoro.web.impl.IModuleImpl;
import com.branoro.web.impl.IMopImpl;
import com.branoro.web.impl.IPermissionsImpl;
import com.branoro.web.impl.IPluginImpl;
import com.branoro.web.impl.IServiceNoImpl;
import com.branoro.web.impl.ISettingImpl;
import com.branoro.web.impl.IWalletImpl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 提供本地Service实现进程间通信
 */

public class WebService extends Service {
    /**
     * Shared by all stubs from onBind and by handleCallback. The list also drops callbacks whose
     * process dies.
     */
    private RemoteCallbackList<ICallback> mCallbacks = new RemoteCallbackList<>();//回调对象是线程安全的

    @Override
    public IBinder onBind(Intent intent) {
        // A new stub per bind. All stubs share mCallbacks, so a callback registered through one
        // stub receives events along with callbacks from every other client.
        IBinderPool.Stub binderPool = new IBinderPool.Stub() {

            @Override
            public IBinder queryBinder(String moduleName) {
                // Each query builds a new implementation instance. Names not listed fall back to
                // the application's IWrapContext.matchBinder, or to null when the application
                // context does not implement it.
                IBinder binder = TextUtils.equals(moduleName, IModule.class.getName()) ? new IModuleImpl(WebService.this) :
                        TextUtils.equals(moduleName, IApplication.class.getName()) ? new IApplicationImpl() :
                                TextUtils.equals(moduleName, IAttachment.class.getName()) ? new IAttachmentImpl() :
                                        TextUtils.equals(moduleName, IGoogleMap.class.getName()) ? new IGoogleMapImpl() :
                                                TextUtils.equals(moduleName, IMap.class.getName()) ? new IMapImpl() :
                                                        TextUtils.equals(moduleName, IServiceNo.class.getName()) ? new IServiceNoImpl() :
                                                                TextUtils.equals(moduleName, IMop.class.getName()) ? new IMopImpl() :
                                                                        TextUtils.equals(moduleName, IApm.class.getName()) ? new IApmImpl() :
                                                                                TextUtils.equals(moduleName, IPlugin.class.getName()) ? new IPluginImpl(WebService.this) :
                                                                                        TextUtils.equals(moduleName, IIM.class.getName()) ? new IIMImpl() :
                                                                                                TextUtils.equals(moduleName, ISetting.class.getName()) ? new ISettingImpl() :
                                                                                                        TextUtils.equals(moduleName, IWallet.class.getName()) ? new IWalletImpl() :
                                                                                                                TextUtils.equals(moduleName, IPermissions.class.getName()) ? new IPermissionsImpl() :
                                                                                                                        TextUtils.equals(moduleName, IMikaBiz.class.getName()) ? new IMikaBizImpl() :
                                                                                                                                TextUtils.equals(moduleName, IDaXiNavigation.class.getName()) ? new IDaXiNavigationImpl() :
                                                                                                                                        getApplicationContext() instanceof IWrapContext ? ((IWrapContext) getApplicationContext()).matchBinder(moduleName) : null;
                return binder;
            }

            // A null callback is ignored rather than added.
            @Override
            public void registerCallback(ICallback cb) throws RemoteException {
                if (cb != null)
                    mCallbacks.register(cb);
            }

            @Override
            public void unregisterCallback(ICallback cb) throws RemoteException {
                if (cb != null)
                    mCallbacks.unregister(cb);
            }
        };
        return binderPool;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Registering here and unregistering in onDestroy limits event relaying to the service's
        // lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Unsubscribing before kill() keeps events from being dispatched into a list that is being
        // torn down.
        EventBus.getDefault().unregister(this);
        mCallbacks.kill();//移除IPC链表所有数据
        super.onDestroy();
    }

    /**
     * All handlers use MAIN thread mode, so broadcasts run one after another. RemoteCallbackList
     * allows only one beginBroadcast at a time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleChangeEvent event) {
        handleCallback(event);
    }

    /**
     * These lifecycle overrides only delegate to Service and change no behaviour.
     */
    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onUnbind(Intent intent) {
        return super.onUnbind(intent);
    }

    @Override
    public void unbindService(ServiceConnection conn) {
        super.unbindService(conn);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleProgressEvent event) {
        handleCallback(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleFailEvent event) {
        handleCallback(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UpdatingMapLocationEvent event) {
        handleCallback(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LoginEvent event) {
        handleCallback(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AidlKickedEvent event) {
        handleCallback(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshWebEvent event) {
        handleCallback(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AidlLoginFailedEvent event) {
        handleCallback(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(WXPayEvent event) {
        handleCallback(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FaceIdResultEvent event) {
        handleCallback(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ActionEvent event) {
        handleCallback(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AidlAppBackGroundEvent event) {
        handleCallback(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NavigationEvent event) {
        handleCallback(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NavigationInitEvent event) {
        handleCallback(event);
    }

    /**
     * Works on the event's base type, then picks the matching ICallback method per listener.
     */
    @SuppressWarnings("unchecked")
    private void handleCallback(AidlBroadcastEvent event) {
        if (event != null) {
            // beginBroadcast snapshots the registered callbacks and returns their count. The loop
            // reads from that snapshot, so registrations during the broadcast do not affect it.
            int i = mCallbacks.beginBroadcast();
            try {
                Class taget = event.getClass();
                for (int j = 0; j < i; j++) {
                    ICallback callback = mCallbacks.getBroadcastItem(j);
                    String processName;
                    try {
                        // A callback whose process cannot be reached is logged and skipped, and
                        // the rest still receive the event.
                        processName = callback.getProcessName();
                    } catch (RemoteException e) {
                        MLog.e(e);
                        continue;
                    }
                    // Listeners in the process that posted the event are skipped so it is not
                    // echoed back. TextUtils.equals treats two nulls as equal, so a null origin
                    // skips listeners with a null process name.
                    if (!TextUtils.equals(event.getEventProcess(), processName)) {
                        try {
                            // The first test that matches the event's runtime class wins. Later
                            // branches are not checked, and an event matching none of them is
                            // delivered to no one.
                            if (taget.isAssignableFrom(RefreshModuleChangeEvent.class)) {
                                callback.moduleChangeEvent((RefreshModuleChangeEvent) event);
                            } else if (taget.isAssignableFrom(RefreshModuleProgressEvent.class)) {
                                callback.moduleProgressEvent((RefreshModuleProgressEvent) event);
                            } else if (taget.isAssignableFrom(RefreshModuleFailEvent.class)) {
                                callback.moduleFailEvent((RefreshModuleFailEvent) event);
                            } else if (taget.isAssignableFrom(UpdatingMapLocationEvent.class)) {
                                callback.mapLocationEvent((UpdatingMapLocationEvent) event);
                            } else if (taget.isAssignableFrom(LoginEvent.class)) {
                                callback.loginEvent((LoginEvent) event);
                            } else if (taget.isAssignableFrom(AidlLoginFailedEvent.class)) {
                                callback.loginFailedEvent((AidlLoginFailedEvent) event);
                            } else if (taget.isAssignableFrom(RefreshWebEvent.class)) {
                                callback.refreshWebEvent((RefreshWebEvent) event);
                            } else if (event instanceof AidlKickedEvent) {
                                callback.kickedEvent((AidlKickedEvent) event);
                            } else if (event instanceof WXPayEvent) {
                                callback.wxpayEvent((WXPayEvent) event);
                            } else if (event instanceof NavigationEvent) {
                                callback.navigationEvent((NavigationEvent) event);
                            } else if (event instanceof NavigationInitEvent) {
                                callback.navigationInitEvent((NavigationInitEvent) event);
                            } else if (taget.isAssignableFrom(FaceIdResultEvent.class)) {
                                callback.faceIdResultEvent((FaceIdResultEvent) event);
                            } else if (taget.isAssignableFrom(ActionEvent.class)) {
                                callback.actionEvent((ActionEvent) event);
                            } else if (taget.isAssignableFrom(AidlAppBackGroundEvent.class)) {
                                callback.appBackGroundEvent((AidlAppBackGroundEvent) event);
                            }

                        } catch (RemoteException e) {
                            MLog.e(e);
                        }
                    }
                }
            } catch (Exception e) {
                MLog.e(e);
            }
            // Kept outside the try so the broadcast is always closed. Otherwise the next
            // beginBroadcast would fail.
            mCallbacks.finishBroadcast();
        }
    }

}
