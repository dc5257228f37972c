/*
 * Passes one boolean result across a Binder boundary to a callback object. Stub.asInterface gives
 * same-process callers the Stub itself and others a Proxy. The Proxy encodes the boolean as an int
 * in a Parcel and sends it with transact. Stub.onTransact verifies the interface token, turns the
 * int back into a boolean and runs the subclass's onResult. Both ends must share DESCRIPTOR and
 * the transaction code.
 */
package com.branoro.web.cb;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * Answer of IPermissions.request: whether every permission asked for was granted.
 */
public interface IPermissionCallback extends IInterface {

    /**
     * The value crosses the boundary as an int, 1 for true and 0 for false.
     */
    void onResult(boolean granted) throws RemoteException;

    /** Does nothing and answers the type's default value. */
    class Default implements IPermissionCallback {

        @Override
        public void onResult(boolean granted) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    /** Local-side IPC implementation stub class. */
    abstract class Stub extends Binder implements IPermissionCallback {
        /**
         * The Proxy writes it and onTransact enforces it; a mismatch between processes ends the
         * call with a SecurityException.
         */
        private static final String DESCRIPTOR = "com.branoro.web.cb.IPermissionCallback";

        /**
         * Only method code; a receiver with a different value would not recognise the call.
         */
        static final int TRANSACTION_onResult = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            // Makes this object discoverable through queryLocalInterface, so local callers skip
            // parceling.
            this.attachInterface(this, DESCRIPTOR);
        }

        /** The local object itself in the same process, else a Proxy that parcels each call. */
        public static IPermissionCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPermissionCallback) {
                return (IPermissionCallback) iin;
            }
            return new IPermissionCallback.Stub.Proxy(obj);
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
                case TRANSACTION_onResult: {
                    data.enforceInterface(DESCRIPTOR);
                    // Any non-zero int counts as true. The Proxy writes 1 for true, so true
                    // becomes 1 and back to true, and 0 becomes false.
                    boolean _arg0 = (0 != data.readInt());
                    this.onResult(_arg0);
                    // Writes the success marker consumed by the caller's readException.
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Unknown codes fall through to Binder, which answers false; the Proxy treats
                    // that as a false status.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IPermissionCallback {
            /**
             * One static fallback for all proxies of this interface.
             */
            public static IPermissionCallback sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onResult(boolean granted) throws RemoteException {
                AppMethodBeat.i(260045);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Booleans are sent as an int; this encoding must match the non-zero test in
                    // onTransact.
                    _data.writeInt(((granted) ? (1) : (0)));
                    // Flags 0 make this a synchronous call that waits for the receiver.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onResult, _data, _reply, 0);
                    // Uses the fallback only when the remote side did not handle the code and a
                    // default exists.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onResult(granted);
                        return;
                    }
                    // Rethrows an exception raised by the remote onResult.
                    _reply.readException();
                } finally {
                    // Runs on every exit from the try, recycling both parcels and closing the
                    // AppMethodBeat pair; the parcels must not be used afterwards.
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(260045);
                }
            }

        }

        /** Answers calls locally when the remote side does not know the transaction. Set once. */
        public static boolean setDefaultImpl(IPermissionCallback impl) {
            // Once a non-null impl is stored, every further call throws; a null argument returns
            // false and stores nothing.
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IPermissionCallback getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }
}
