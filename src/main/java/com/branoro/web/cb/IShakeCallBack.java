/*
 * Delivers one argument-free OnFinish notification across a Binder boundary. Stub.asInterface
 * gives the Stub itself to same-process callers and a Proxy to others. The Proxy sends only the
 * interface token under one transaction code. Stub.onTransact checks the token and calls the
 * subclass's OnFinish. A static fallback can take over when the remote side does not know the
 * code.
 */
package com.branoro.web.cb;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * Called when the shake detector started by IPlugin.shakeStart sees a shake.
 */
public interface IShakeCallBack extends IInterface {

    /**
     * Nothing but the call itself is delivered.
     */
    void OnFinish() throws RemoteException;

    /** Does nothing and answers the type's default value. */
    class Default implements IShakeCallBack {

        @Override
        public void OnFinish() throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    /** Local-side IPC implementation stub class. */
    abstract class Stub extends Binder implements IShakeCallBack {
        /**
         * Written by the Proxy and enforced by onTransact; both sides need the identical string.
         */
        private static final String DESCRIPTOR = "com.branoro.web.cb.IShakeCallBack";

        /**
         * Only transaction code; it must match in the calling and receiving builds.
         */
        static final int TRANSACTION_OnFinish = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            // Attaching this object under DESCRIPTOR lets queryLocalInterface return it directly
            // for same-process callers.
            this.attachInterface(this, DESCRIPTOR);
        }

        /** The local object itself in the same process, else a Proxy that parcels each call. */
        public static IShakeCallBack asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IShakeCallBack) {
                return (IShakeCallBack) iin;
            }
            return new IShakeCallBack.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_OnFinish: {
                    // Throws a SecurityException when the incoming token differs from DESCRIPTOR,
                    // before OnFinish runs.
                    data.enforceInterface(DESCRIPTOR);
                    this.OnFinish();
                    // Success marker read by the Proxy's readException.
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Binder answers the remaining codes and returns false for unknown ones.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IShakeCallBack {
            /**
             * Shared by every Proxy of this interface; set once through Stub.setDefaultImpl.
             */
            public static IShakeCallBack sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Passing this binder on lets another process reach the same receiver.
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void OnFinish() throws RemoteException {
                AppMethodBeat.i(260050);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Synchronous (flags 0): the caller waits until the receiver's OnFinish has
                    // returned.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_OnFinish, _data, _reply, 0);
                    // The fallback is used only when the remote side returned false for this code.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().OnFinish();
                        return;
                    }
                    // Rethrows an exception reported by the remote OnFinish.
                    _reply.readException();
                } finally {
                    // Executes on every exit from the try, so both parcels are recycled and the
                    // AppMethodBeat pair is closed on the early return and on exceptions alike.
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(260050);
                }
            }

        }

        /** Answers calls locally when the remote side does not know the transaction. Set once. */
        public static boolean setDefaultImpl(IShakeCallBack impl) {
            // A non-null impl can be stored only once; later calls throw, while a null argument
            // returns false without storing.
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IShakeCallBack getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }
}
