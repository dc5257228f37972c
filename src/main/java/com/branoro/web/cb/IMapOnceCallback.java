/*
 * Carries the outcome of one location lookup across a Binder boundary as either onResult or
 * onFail. Stub.asInterface turns an IBinder into the local Stub or into a Proxy. The Proxy writes
 * two doubles and seven strings into a Parcel and sends them under a per-method transaction code.
 * Stub.onTransact reads them back in the same order and calls the subclass's method. Sender and
 * receiver must agree on DESCRIPTOR, both codes and the field order.
 */
package com.branoro.web.cb;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * Answer of a single location request: the position and its address, or onFail.
 */
public interface IMapOnceCallback extends IInterface {

    /**
     * On the wire the arguments are plain positional values with no names. Longitude goes before
     * latitude, and the seven strings follow in parameter order. Any string may be null.
     */
    void onResult(double longitude, double latitude, String address, String country, String province, String city, String cityCode, String district, String street) throws RemoteException;

    /**
     * Has no arguments; only the interface token is sent.
     */
    void onFail() throws RemoteException;

    /** Does nothing and answers the type's default value. */
    class Default implements IMapOnceCallback {

        @Override
        public void onResult(double longitude, double latitude, String address, String country, String province, String city, String cityCode, String district, String street) throws RemoteException {
        }

        @Override
        public void onFail() throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    /** Local-side IPC implementation stub class. */
    abstract class Stub extends Binder implements IMapOnceCallback {
        /**
         * Written by the Proxy as the interface token and checked by enforceInterface on the
         * receiver; a different string on either side makes the call fail with a
         * SecurityException.
         */
        private static final String DESCRIPTOR = "com.branoro.web.cb.IMapOnceCallback";

        /**
         * onResult is code FIRST_CALL_TRANSACTION and onFail is the next one; swapping or
         * renumbering them on only one side would run the wrong method.
         */
        static final int TRANSACTION_onResult = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onFail = (IBinder.FIRST_CALL_TRANSACTION + 1);

        public Stub() {
            // Lets queryLocalInterface in asInterface find this object when caller and receiver
            // share a process, so calls then skip the Parcel entirely.
            this.attachInterface(this, DESCRIPTOR);
        }

        /** The local object itself in the same process, else a Proxy that parcels each call. */
        public static IMapOnceCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IMapOnceCallback) {
                return (IMapOnceCallback) iin;
            }
            return new IMapOnceCallback.Stub.Proxy(obj);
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
                    // The reads must mirror the Proxy's writes exactly: the two doubles first,
                    // then the seven strings. Reading one string too early would shift every later
                    // field, for example putting the province into country, and nothing would
                    // detect it.
                    double _arg0 = data.readDouble();
                    double _arg1 = data.readDouble();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    String _arg4 = data.readString();
                    String _arg5 = data.readString();
                    String _arg6 = data.readString();
                    String _arg7 = data.readString();
                    String _arg8 = data.readString();
                    this.onResult(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6, _arg7, _arg8);
                    // Tells the caller's readException that no exception occurred.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onFail: {
                    data.enforceInterface(DESCRIPTOR);
                    // No payload is read beyond the interface token.
                    this.onFail();
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Codes this Stub does not know go to Binder, which answers false for unknown
                    // ones; the Proxy sees that as a false status.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IMapOnceCallback {
            /**
             * A single static fallback shared by all Proxy instances of this interface.
             */
            public static IMapOnceCallback sDefaultImpl;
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
            public void onResult(double longitude, double latitude, String address, String country, String province, String city, String cityCode, String district, String street) throws RemoteException {
                AppMethodBeat.i(260046);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The write order here is the contract with onTransact; adding or moving a
                    // field means changing both places together.
                    _data.writeDouble(longitude);
                    _data.writeDouble(latitude);
                    _data.writeString(address);
                    _data.writeString(country);
                    _data.writeString(province);
                    _data.writeString(city);
                    _data.writeString(cityCode);
                    _data.writeString(district);
                    _data.writeString(street);
                    // Flags 0 make this a blocking call that waits for the remote onResult to
                    // return.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onResult, _data, _reply, 0);
                    // A false status means the receiver did not handle the code. The same
                    // arguments then go to the fallback if one is set.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onResult(longitude, latitude, address, country, province, city, cityCode, district, street);
                        return;
                    }
                    // Rethrows any exception the remote onResult reported.
                    _reply.readException();
                } finally {
                    // Runs on every exit from the try, so both parcels are recycled and the
                    // AppMethodBeat pair is closed even after an exception or the fallback return.
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(260046);
                }
            }

            @Override
            public void onFail() throws RemoteException {
                AppMethodBeat.i(260047);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Uses the second transaction code; the body is otherwise the same round trip
                    // as onResult.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onFail, _data, _reply, 0);
                    // Falls back to the shared default implementation only when the remote side
                    // did not recognise the code.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onFail();
                        return;
                    }
                    _reply.readException();
                } finally {
                    // Returns both parcels to the pool whatever happened in the try; they must not
                    // be read after this.
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(260047);
                }
            }

        }

        /** Answers calls locally when the remote side does not know the transaction. Set once. */
        public static boolean setDefaultImpl(IMapOnceCallback impl) {
            // Only one fallback can ever be stored. Example: after setDefaultImpl(a) returns true,
            // any later call throws, even with null.
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                // A null impl leaves the field empty and returns false, so it does not use up the
                // single allowed setting.
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IMapOnceCallback getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }
}
