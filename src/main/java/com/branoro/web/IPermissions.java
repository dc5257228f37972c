/*
 * Defines a Binder interface with one call, request, which passes permission names and a callback
 * object to another process. asInterface picks either the local object or a Proxy. The Proxy
 * writes a string array and the callback's binder. Stub.onTransact reads them back in that order
 * and turns the binder into an IPermissionCallback before calling request. A default
 * implementation, set once, answers calls that the remote side does not handle.
 */
package com.branoro.web;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.branoro.web.cb.IPermissionCallback;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * Binder interface for runtime permission requests made in the main process, implemented by
 * IPermissionsImpl.
 */
public interface IPermissions extends IInterface {

    /**
     * permissions travels as a string array, and a null array arrives as null.
     */
    void request(String[] permissions, IPermissionCallback callback) throws RemoteException;

    /** Does nothing and answers the type's default value. */
    class Default implements IPermissions {

        @Override
        public void request(String[] permissions, IPermissionCallback callback) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    /** Local-side IPC implementation stub class. */
    abstract class Stub extends Binder implements IPermissions {
        /**
         * The Proxy writes this token and enforceInterface checks it; it is also registered so
         * queryLocalInterface can find a local Stub.
         */
        private static final String DESCRIPTOR = "com.branoro.web.IPermissions";

        /**
         * The Proxy and onTransact must use the same number.
         */
        static final int TRANSACTION_request = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /** The local object itself in the same process, else a Proxy that parcels each call. */
        public static IPermissions asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // In the same process the Stub itself is returned, so calls skip parceling.
            if (iin instanceof IPermissions) {
                return (IPermissions) iin;
            }
            return new IPermissions.Stub.Proxy(obj);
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
                case TRANSACTION_request: {
                    // Throws SecurityException when the token is not this descriptor.
                    data.enforceInterface(DESCRIPTOR);
                    String[] _arg0 = data.createStringArray();
                    // A null binder gives a null callback, because asInterface returns null for
                    // null.
                    IPermissionCallback _arg1 = IPermissionCallback.Stub.asInterface(data.readStrongBinder());
                    this.request(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IPermissions {
            /**
             * One fallback shared by every Proxy of this interface.
             */
            public static IPermissions sDefaultImpl;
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
            public void request(String[] permissions, IPermissionCallback callback) throws RemoteException {
                AppMethodBeat.i(260044);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStringArray(permissions);
                    // The callback is sent as its binder so the other process can call back into
                    // it; a null callback stays null.
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_request, _data, _reply, 0);
                    // When the transaction is unhandled and a default is installed, the call is
                    // served locally with the original arguments.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().request(permissions, callback);
                        return;
                    }
                    _reply.readException();
                } finally {
                    // Parcels are recycled and the AppMethodBeat exit call is made in finally on
                    // every path.
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(260044);
                }
            }

        }

        /** Answers calls locally when the remote side does not know the transaction. Set once. */
        public static boolean setDefaultImpl(IPermissions impl) {
            // Throws on a second call; a null argument returns false and installs no default.
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IPermissions getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }
}
