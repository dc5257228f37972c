/*
 * Defines a Binder IPC interface with one call, invokeTemplate, that carries a single string.
 * asInterface hands callers the local object when the service is in the same process, and
 * otherwise a Proxy. The Proxy writes the interface token and the string into a parcel and makes a
 * blocking transact call. On the service side, Stub.onTransact checks the token, reads the string
 * and calls the implementation. A default implementation, registered once, takes the call when the
 * remote side reports the transaction as unhandled.
 */
package com.drarezo.mika;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.branoro.agent.trace.core.AppMethodBeat;

public interface IMikaBiz extends IInterface {
    /**
     * Invoke Template
     *
     * @param params Parameters
     */
    void invokeTemplate(String params) throws RemoteException;

    public static abstract class Stub extends Binder implements IMikaBiz {
        private static final String DESCRIPTOR = "com.drarezo.mika.IMikaBiz";
        /**
         * Both the Proxy and onTransact use this code, so it must stay the same on both sides.
         */
        static final int TRANSACTION_invokeTemplate = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            // Registering this object lets queryLocalInterface return it to callers in the same
            // process.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IMikaBiz asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A local object is called directly, so no parcel is built.
            if (((iin != null) && (iin instanceof IMikaBiz))) {
                return ((IMikaBiz) iin);
            }
            return new IMikaBiz.Stub.Proxy(obj);
        }

        public static IMikaBiz getDefaultImpl() {
            return IMikaBiz.Stub.Proxy.sDefaultImpl;
        }

        /**
         * It can be set only once: a later call throws IllegalStateException, and a null argument
         * returns false and leaves it unset.
         */
        public static boolean setDefaultImpl(IMikaBiz impl) {
            if (IMikaBiz.Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                IMikaBiz.Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers descriptor queries with this interface's name.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_invokeTemplate: {
                    // A parcel whose interface token is not DESCRIPTOR is rejected with
                    // SecurityException before any data is read.
                    data.enforceInterface(DESCRIPTOR);
                    String params;
                    params = data.readString();
                    this.invokeTemplate(params);
                    // Writes the no-exception header that the Proxy's readException consumes.
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static class Proxy implements IMikaBiz {
            public static IMikaBiz sDefaultImpl;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            private IBinder mRemote;

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void invokeTemplate(String params) throws RemoteException {
                AppMethodBeat.i(47159);
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(params);
                    // Flags 0 make the call blocking until the reply parcel is filled.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_invokeTemplate, _data, _reply, 0);
                    // A false status means the remote side did not handle the code; the default
                    // implementation then runs, and the finally block still recycles both parcels.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().invokeTemplate(params);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(47159);
                }
            }
        }
    }


    /**
     * A no-op implementation whose asBinder returns null.
     */
    class Default implements IMikaBiz {
        @Override
        public IBinder asBinder() {
            return null;
        }

        @Override
        public void invokeTemplate(String params) throws RemoteException {

        }
    }
}
