/*
 * Sends one string result across a Binder boundary through the call method. Stub.asInterface
 * returns the local Stub in the same process, or a Proxy otherwise. The Proxy parcels the string
 * behind the interface token and calls transact. Stub.onTransact verifies the token, reads the
 * string and runs the subclass's call. DESCRIPTOR and the transaction code must be identical in
 * both processes.
 */
package com.branoro.web.cb;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * Answer of IIM.createGroup: the new team's data as a string, empty when creation failed.
 */
public interface ITeamCreateCallback extends IInterface {

    /**
     * result crosses unchanged, including null or an empty string; the receiver must interpret its
     * content itself.
     */
    void call(String result) throws RemoteException;

    /** Does nothing and answers the type's default value. */
    class Default implements ITeamCreateCallback {

        @Override
        public void call(String result) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    /** Local-side IPC implementation stub class. */
    abstract class Stub extends Binder implements ITeamCreateCallback {
        /**
         * The Proxy writes this token and onTransact enforces it; a mismatch makes the call fail
         * with a SecurityException.
         */
        private static final String DESCRIPTOR = "com.branoro.web.cb.ITeamCreateCallback";

        /**
         * Single method code that both builds must agree on.
         */
        static final int TRANSACTION_call = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            // Makes the object findable by queryLocalInterface so that local callers use it
            // directly.
            this.attachInterface(this, DESCRIPTOR);
        }

        /** The local object itself in the same process, else a Proxy that parcels each call. */
        public static ITeamCreateCallback asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof ITeamCreateCallback) {
                return (ITeamCreateCallback) iin;
            }
            return new ITeamCreateCallback.Stub.Proxy(obj);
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
                case TRANSACTION_call: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the single string that follows the token; the read order mirrors the
                    // Proxy's writes.
                    String _arg0 = data.readString();
                    this.call(_arg0);
                    // Writes the no-exception marker expected by the caller.
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Binder handles the other codes and returns false for unknown ones, which the
                    // Proxy reports as a false status.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements ITeamCreateCallback {
            /**
             * A static fallback for all proxies of this interface.
             */
            public static ITeamCreateCallback sDefaultImpl;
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
            public void call(String result) throws RemoteException {
                AppMethodBeat.i(260051);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(result);
                    // Flags 0 make this a blocking call until the remote call has returned.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_call, _data, _reply, 0);
                    // When the remote side returns false for the code and a fallback is set, the
                    // same string is handed to the fallback instead.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().call(result);
                        return;
                    }
                    // Rethrows an exception the remote call reported in the reply.
                    _reply.readException();
                } finally {
                    // Runs on every exit from the try, recycling both pooled parcels and closing
                    // the AppMethodBeat pair; the parcels must not be touched after this.
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(260051);
                }
            }

        }

        /** Answers calls locally when the remote side does not know the transaction. Set once. */
        public static boolean setDefaultImpl(ITeamCreateCallback impl) {
            // Refuses a second setting once one is stored; a null impl returns false and leaves
            // the slot empty for a later call.
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static ITeamCreateCallback getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }
}
