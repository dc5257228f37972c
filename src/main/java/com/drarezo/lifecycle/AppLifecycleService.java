/*
 * Binder plumbing for a one-method interface: Stub receives, Proxy sends, and asInterface picks
 * between them. Proxy.call writes the token, two strings and an optional Bundle into a Parcel, and
 * onTransact reads them back in the same order before invoking call, so the two orders must stay
 * in step.
 */
package com.drarezo.lifecycle;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 跨进程转发 Activity 生命周期的接口（AIDL 形式）：非主进程通过 AppLifecycleServiceProxy 调用
 * 主进程中 AppLifecycleServiceNative 的 call，由 McLifecycleDispatcher 统一计数。
 */
public interface AppLifecycleService extends IInterface {

    /**
     * @param method McLifecycleDispatcher.METHOD_ACTIVITY_*
     * @param arg    Activity 类名
     */
    void call(String method, String arg, Bundle bundle) throws RemoteException;

    abstract class Stub extends Binder implements AppLifecycleService {
        /**
         * The proxy writes this token and enforceInterface checks it; queryLocalInterface matches
         * the same string.
         */
        private static final String DESCRIPTOR = "com.drarezo.lifecycle.AppLifecycleService";
        static final int TRANSACTION_call = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // Registers this object under the descriptor, so a same-process asInterface returns it
            // directly and no Parcel is built.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * 同进程时直接返回本地对象，跨进程时返回代理
         */
        public static AppLifecycleService asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface local = obj.queryLocalInterface(DESCRIPTOR);
            if (local instanceof AppLifecycleService) {
                return (AppLifecycleService) local;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_call: {
                    data.enforceInterface(DESCRIPTOR);
                    String method = data.readString();
                    String arg = data.readString();
                    // The int flag mirrors Proxy.call: 0 means null, any other value means a
                    // Bundle follows.
                    Bundle bundle = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                    call(method, arg, bundle);
                    // Lets the proxy's readException see that the call finished normally.
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements AppLifecycleService {
            private final IBinder remote;

            Proxy(IBinder remote) {
                this.remote = remote;
            }

            @Override
            public IBinder asBinder() {
                return remote;
            }

            @Override
            public void call(String method, String arg, Bundle bundle) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(method);
                    data.writeString(arg);
                    if (bundle != null) {
                        data.writeInt(1);
                        bundle.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags 0 make this a blocking two-way call; readException then rethrows any
                    // exception the receiving side wrote.
                    remote.transact(TRANSACTION_call, data, reply, 0);
                    reply.readException();
                } finally {
                    // Both Parcels came from the pool, so they are recycled even when transact or
                    // readException throws.
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
