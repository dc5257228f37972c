/*
 * Passes one string result across a Binder boundary to a callback object. Stub.asInterface returns
 * the local Stub for same-process callers, otherwise a Proxy. The Proxy writes the string into a
 * Parcel after the interface token and calls transact. Stub.onTransact checks the token, reads the
 * string and calls the subclass's onResult. Sender and receiver must use the same DESCRIPTOR and
 * transaction code.
 */
package com.branoro.web.cb;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * Answer of a POI search, as a JSON string.
 */
public interface IPoiCallback extends IInterface {

    /**
     * result is passed through unchanged and may be null; the Parcel string encoding carries null
     * as null.
     */
    void onResult(String result) throws RemoteException;

    /** Does nothing and answers the type's default value. */
    class Default implements IPoiCallback {

        @Override
        public void onResult(String result) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    /** Local-side IPC implementation stub class. */
    abstract class Stub extends Binder implements IPoiCallback {
        /**
         * Interface token written by the Proxy and enforced by onTransact; it must match exactly
         * in both processes.
         */
        private static final String DESCRIPTOR = "com.branoro.web.cb.IPoiCallback";

        /**
         * The single method code, which both builds must share.
         */
        static final int TRANSACTION_onResult = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            // Registers this object under DESCRIPTOR so that asInterface returns it directly for
            // local callers.
            this.attachInterface(this, DESCRIPTOR);
        }

        /** The local object itself in the same process, else a Proxy that parcels each call. */
        public static IPoiCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPoiCallback) {
                return (IPoiCallback) iin;
            }
            return new IPoiCallback.Stub.Proxy(obj);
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
                    // Reads the one string the Proxy wrote after the token; no validation is done
                    // here.
                    String _arg0 = data.readString();
                    this.onResult(_arg0);
                    // Success marker for the caller's readException.
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Binder deals with the remaining codes and returns false for ones it does not
                    // know.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IPoiCallback {
            /**
             * Static fallback shared by all Proxy instances of this interface.
             */
            public static IPoiCallback sDefaultImpl;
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
            public void onResult(String result) throws RemoteException {
                AppMethodBeat.i(260048);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(result);
                    // Flags 0 make this a blocking two-way call that waits for the receiver's
                    // onResult.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onResult, _data, _reply, 0);
                    // A false status means the remote side did not recognise the code; the same
                    // string then goes to the fallback if one is set.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onResult(result);
                        return;
                    }
                    // Rethrows an exception the remote onResult wrote into the reply.
                    _reply.readException();
                } finally {
                    // Reached on every exit from the try, so the parcels are recycled and the
                    // AppMethodBeat o call pairs with i even after the early return.
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(260048);
                }
            }

        }

        /** Answers calls locally when the remote side does not know the transaction. Set once. */
        public static boolean setDefaultImpl(IPoiCallback impl) {
            // Example: setDefaultImpl(x) returns true, and a second setDefaultImpl(y) throws;
            // setDefaultImpl(null) beforehand would have returned false and left the slot open.
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IPoiCallback getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }
}
