/*
 * Sends one ServiceInfo, or null, across a Binder boundary to a callback object. A caller holding
 * an IBinder gets an implementation from Stub.asInterface. In the same process that is the Stub
 * itself. Otherwise it is a Proxy that writes the argument into a Parcel and calls transact. The
 * receiving Stub.onTransact checks the interface token, rebuilds the ServiceInfo and runs the
 * subclass's callBack. Both processes must agree on DESCRIPTOR and the transaction code.
 */
package com.branoro.web.cb;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.branoro.serviceno.info.ServiceInfo;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * Answer of IServiceNo.fetchSubscribe: the service account, or null.
 */
public interface IGetServiceInfoCallBack extends IInterface {

    /**
     * info may be null; the Proxy sends a presence flag before the object so that null reaches the
     * receiver as null.
     */
    void callBack(ServiceInfo info) throws RemoteException;

    /** Does nothing and answers the type's default value. */
    class Default implements IGetServiceInfoCallBack {

        @Override
        public void callBack(ServiceInfo info) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    /** Local-side IPC implementation stub class. */
    abstract class Stub extends Binder implements IGetServiceInfoCallBack {
        /**
         * The Proxy writes this as the interface token and onTransact checks it with
         * enforceInterface, so both sides need the identical string or the call is rejected with a
         * SecurityException.
         */
        private static final String DESCRIPTOR = "com.branoro.web.cb.IGetServiceInfoCallBack";

        /**
         * The code alone tells onTransact which method to run, so sender and receiver must be
         * built with the same value.
         */
        static final int TRANSACTION_callBack = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            // Registering this object under DESCRIPTOR is what lets queryLocalInterface in
            // asInterface return it directly for same-process callers, skipping parceling.
            this.attachInterface(this, DESCRIPTOR);
        }

        /** The local object itself in the same process, else a Proxy that parcels each call. */
        public static IGetServiceInfoCallBack asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IGetServiceInfoCallBack) {
                return (IGetServiceInfoCallBack) iin;
            }
            return new IGetServiceInfoCallBack.Stub.Proxy(obj);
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
                case TRANSACTION_callBack: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the flag the Proxy wrote. Non-zero means a ServiceInfo follows and is
                    // rebuilt through its CREATOR. Zero means null was sent and nothing more is
                    // read.
                    ServiceInfo _arg0 = ((0 != data.readInt()) ? ServiceInfo.CREATOR.createFromParcel(data) : null);
                    this.callBack(_arg0);
                    // Marks the reply as successful so the caller's readException returns without
                    // throwing.
                    reply.writeNoException();
                    return true;
                }
                default:
                    // System codes and unknown codes go to Binder; an unknown code answers false,
                    // which the Proxy sees as a false status.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IGetServiceInfoCallBack {
            /**
             * Static, so one fallback serves every Proxy of this interface; it is set only through
             * Stub.setDefaultImpl.
             */
            public static IGetServiceInfoCallBack sDefaultImpl;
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
            public void callBack(ServiceInfo info) throws RemoteException {
                AppMethodBeat.i(260052);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((info != null)) {
                        _data.writeInt(1);
                        info.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // Flags 0 make this a blocking two-way call that waits until the remote
                    // onTransact has returned.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_callBack, _data, _reply, 0);
                    // A false status means the remote side did not handle this code. The call then
                    // goes to the fallback if one is set; otherwise it continues to readException.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().callBack(info);
                        return;
                    }
                    // Rethrows an exception that the remote callBack reported in the reply.
                    _reply.readException();
                } finally {
                    // Runs on every exit from the try, including the fallback's early return, so
                    // both pooled parcels go back and must not be used afterwards; AppMethodBeat.o
                    // is here for the same reason, to pair with the i call.
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(260052);
                }
            }

        }

        /** Answers calls locally when the remote side does not know the transaction. Set once. */
        public static boolean setDefaultImpl(IGetServiceInfoCallBack impl) {
            // Example: setDefaultImpl(null) returns false and stores nothing, so a later
            // setDefaultImpl(a) still returns true; a following setDefaultImpl(b) then throws
            // here.
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IGetServiceInfoCallBack getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }
}
