/*
 * Manages the client side of a bound connection to WebService and hands out typed interfaces to
 * the modules it serves. bindService starts the binding; when the connection arrives, the binder
 * is kept in the static mPool, a callback is registered with it, a death recipient is linked and a
 * sticky Connected event is posted. AidlFactory, obtained from getInterface, asks mPool for a
 * binder by interface class name and wraps it with that interface's asInterface. The static fields
 * are shared by every caller, so queryBinder yields null until a connection exists and again after
 * the remote binder dies.
 */
package com.branoro.web;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import com.drarezo.mika.IMikaBiz;
import com.branoro.IApplication;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.web.cb.ICallback;
import com.branoro.web.impl.ICallbackImpl;

import org.greenrobot.eventbus.EventBus;

/**
 * 在Activity/Service/Application中获取到上下文对象，调用该类中相应方法来启动/绑定/注销Service
 */
public class WebAidlManger {
    /**
     * Registered with the pool on each connection and unregistered when the connection is lost.
     */
    private static ICallback callback = new ICallbackImpl();
    /**
     * Set true when onServiceConnected finishes, even if registration threw, and false on
     * disconnect; binderDied and unbindService leave it unchanged.
     */
    private static boolean isConnected = false;
    /**
     * Null until the service connects and again after binderDied clears it; each AidlFactory
     * lookup checks it first.
     */
    private static IBinderPool mPool;
    /**
     * Assigned in the static block, which runs after the connection field initializer but before
     * any method of this class can run, so linkToDeath always receives a non-null recipient.
     */
    private static IBinder.DeathRecipient mDeathRecipient;

    /**
     * 绑定WebService
     * @param context
     */
    public static void bindService(Context context) {
        AppMethodBeat.i(73329);
        Intent intent = new Intent(context, WebService.class);
        // BIND_AUTO_CREATE starts WebService if it is not running. The binder arrives later
        // through connection, so mPool is still null when this returns.
        context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        AppMethodBeat.o(73329);
    }

    /**
     * 获取服务接口
     * @return
     */
    public static AidlFactory getInterface(){
        AppMethodBeat.i(73331);
        // A new factory on each call. It keeps no state of its own and reads mPool at every
        // lookup, so one instance keeps working across reconnects.
        AidlFactory aidlFactory = new AidlFactory();
        AppMethodBeat.o(73331);
        return aidlFactory;
    }

    /**
     * 是否已连接
     * @return
     */
    public static boolean isConnected() {
        return isConnected;
    }

    /**
     * 解绑WebService
     * @param context
     */
    public static void unbindService(Context context) {
        AppMethodBeat.i(73330);
        // A null context is ignored. Only the binding is released; isConnected and mPool keep
        // their current values.
        if (context != null) {
            if (connection != null) {
                context.unbindService(connection);
            }
        }
        AppMethodBeat.o(73330);
    }

    private static ServiceConnection connection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            AppMethodBeat.i(74975);
            // Wraps the service binder as the pool interface before the callback is registered on
            // it.
            mPool = IBinderPool.Stub.asInterface(service);
            try {
                mPool.registerCallback(callback);
                // Links the death recipient so that a dying service process clears mPool.
                mPool.asBinder().linkToDeath(mDeathRecipient, 0);
            } catch (RemoteException e) {
                e.printStackTrace();
            }finally {
                // Runs in finally, so the flag and the event are set even when registration throws
                // RemoteException. postSticky keeps the Connected event, so subscribers that
                // register later still receive it.
                isConnected = true;
                EventBus.getDefault().postSticky(new WebServiceConnectEvent(WebServiceConnectEvent.Status.Connected));
                AppMethodBeat.o(74975);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            AppMethodBeat.i(74978);
            try {
                mPool.unregisterCallback(callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }finally {
                isConnected = false;
                EventBus.getDefault().post(new WebServiceConnectEvent(WebServiceConnectEvent.Status.Disconnected));
                // Clears the sticky Connected event so later subscribers do not see a stale
                // connection; System.exit(0) then ends the process.
                EventBus.getDefault().removeAllStickyEvents();
                System.exit(0);
                AppMethodBeat.o(74978);
            }
        }
    };

    static {
        AppMethodBeat.i(73333);
        mDeathRecipient = new IBinder.DeathRecipient() {
            @Override
            public void binderDied() {
                AppMethodBeat.i(125871);
                // Runs on a binder thread when the remote process dies. Unlinking and then
                // clearing mPool makes later AidlFactory lookups return null instead of calling a
                // dead binder.
                mPool.asBinder().unlinkToDeath(mDeathRecipient, 0);
                mPool = null;
                AppMethodBeat.o(125871);
            }
        };
        AppMethodBeat.o(73333);
    }

    /**
     * One typed getter per service module the pool can serve, plus getCustom for binders looked up
     * by a name string.
     */
    private static interface WebAidl {
        IModule getIModule();

        IApplication getIApplication();

        IServiceNo getIServiceNo();

        IAttachment getIAttachment();

        IMap getIMap();

        IMop getIMop();

        IApm getIApm();

        IIM getIIM();

        ISetting getISetting();

        IWallet getIWallet();

        IMikaBiz getIMikaBiz();

        IPermissions getIPermissions();

        IGoogleMap getIGoogleMap();

        IBinder getCustom(String clsName);

        IPlugin getIPlugin();
    }

    /**
     * 获取所有接口的工厂
     */
    public static class AidlFactory implements WebAidl {

        /**
         * Private, so getInterface is the only way to obtain a factory.
         */
        private AidlFactory() {
        }

        @Override
        public IModule getIModule() {
            AppMethodBeat.i(102484);
            // Every typed getter follows this pattern: look up the binder by the interface's class
            // name, then convert it with that interface's Stub.asInterface.
            IModule iModule = IModule.Stub.asInterface(queryBinder(IModule.class));
            AppMethodBeat.o(102484);
            return iModule;
        }

        @Override
        public IApplication getIApplication() {
            AppMethodBeat.i(102487);
            IApplication iApplication = IApplication.Stub.asInterface(queryBinder(IApplication.class));
            AppMethodBeat.o(102487);
            return iApplication;
        }

        @Override
        public IServiceNo getIServiceNo() {
            AppMethodBeat.i(102488);
            IServiceNo iServiceNo = IServiceNo.Stub.asInterface(queryBinder(IServiceNo.class));
            AppMethodBeat.o(102488);
            return iServiceNo;
        }

        @Override
        public IAttachment getIAttachment() {
            AppMethodBeat.i(102490);
            IAttachment iAttachment = IAttachment.Stub.asInterface(queryBinder(IAttachment.class));
            AppMethodBeat.o(102490);
            return iAttachment;
        }

        @Override
        public IMap getIMap() {
            AppMethodBeat.i(102492);
            IMap iMap = IMap.Stub.asInterface(queryBinder(IMap.class));
            AppMethodBeat.o(102492);
            return iMap;
        }

        @Override
        public IMop getIMop() {
            AppMethodBeat.i(102493);
            IMop iMop = IMop.Stub.asInterface(queryBinder(IMop.class));
            AppMethodBeat.o(102493);
            return iMop;
        }

        @Override
        public IApm getIApm() {
            AppMethodBeat.i(102496);
            IApm iApm = IApm.Stub.asInterface(queryBinder(IApm.class));
            AppMethodBeat.o(102496);
            return iApm;
        }

        @Override
        public IIM getIIM() {
            AppMethodBeat.i(102497);
            IIM iIM = IIM.Stub.asInterface(queryBinder(IIM.class));
            AppMethodBeat.o(102497);
            return iIM;
        }

        @Override
        public ISetting getISetting() {
            AppMethodBeat.i(102498);
            ISetting iSetting = ISetting.Stub.asInterface(queryBinder(ISetting.class));
            AppMethodBeat.o(102498);
            return iSetting;
        }

        @Override
        public IWallet getIWallet() {
            AppMethodBeat.i(102500);
            // IWallet.Stub.asInterface turns a null binder into null, so this returns null while
            // disconnected or after the service died.
            IWallet iWallet = IWallet.Stub.asInterface(queryBinder(IWallet.class));
            AppMethodBeat.o(102500);
            return iWallet;
        }

        @Override
        public IPermissions getIPermissions() {
            AppMethodBeat.i(102501);
            IPermissions iPermissions = IPermissions.Stub.asInterface(queryBinder(IPermissions.class));
            AppMethodBeat.o(102501);
            return iPermissions;
        }


        @Override
        public IMikaBiz getIMikaBiz() {
            AppMethodBeat.i(102503);
            IMikaBiz iMikaBiz = IMikaBiz.Stub.asInterface(queryBinder(IMikaBiz.class));
            AppMethodBeat.o(102503);
            return iMikaBiz;
        }


        @Override
        public IGoogleMap getIGoogleMap() {
            AppMethodBeat.i(102507);
            IGoogleMap iGoogleMap = IGoogleMap.Stub.asInterface(queryBinder(IGoogleMap.class));
            AppMethodBeat.o(102507);
            return iGoogleMap;
        }

        @Override
        public IBinder getCustom(String clsName) {
            AppMethodBeat.i(102505);
            // Returns the raw binder without wrapping; the caller converts it with the matching
            // asInterface.
            IBinder iCustom = queryBinder(clsName);
            AppMethodBeat.o(102505);
            return iCustom;
        }

        @Override
        public IPlugin getIPlugin() {
            AppMethodBeat.i(102495);
            IPlugin iPlugin = IPlugin.Stub.asInterface(queryBinder(IPlugin.class));
            AppMethodBeat.o(102495);
            return iPlugin;
        }

        /**
         * The key is the fully qualified class name; for example, IWallet.class gives
         * "com.branoro.web.IWallet". Returns null when not connected, after the service died, or
         * when the call throws.
         */
        private IBinder queryBinder(Class cls) {
            AppMethodBeat.i(102509);
            IBinder iBinder = null;
            try {
                if (mPool != null) {
                    iBinder = mPool.queryBinder(cls.getName());
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            AppMethodBeat.o(102509);
            return iBinder;
        }

        /**
         * Used by getCustom. It does the same lookup as the Class overload with the name supplied
         * directly, and yields null when disconnected or when the call throws.
         */
        private IBinder queryBinder(String clsName) {
            AppMethodBeat.i(102510);
            IBinder iBinder = null;
            try {
                if (mPool != null) {
                    iBinder = mPool.queryBinder(clsName);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            AppMethodBeat.o(102510);
            return iBinder;
        }
    }
}
