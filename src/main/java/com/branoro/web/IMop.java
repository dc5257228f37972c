/*
 * Defines a Binder interface with two calls that report web actions across processes. On the
 * caller side, asInterface returns either the in-process object or a Proxy. The Proxy writes the
 * arguments into a Parcel and sends them with a transaction code. On the receiving side,
 * Stub.onTransact reads them back in the same order and calls the abstract methods. Both sides
 * must use the same descriptor string and transaction codes. When the remote side does not handle
 * a code, the Proxy hands the call to a process-wide default set once through setDefaultImpl.
 */
package com.branoro.web;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * Binder interface for user-action reports from web modules, implemented by IMopImpl.
 */
public interface IMop extends IInterface {

    /**
     * Sent as four strings followed by an int: 1 for a new user and 0 otherwise.
     */
    void h5Action(String actionType, String identifier, String widget_name, String widget_version, boolean isNewUser) throws RemoteException;

    void h5ExtraAction(String extraJson) throws RemoteException;

    /** Does nothing and answers the type's default value. */
    class Default implements IMop {

        @Override
        public void h5Action(String actionType, String identifier, String widget_name, String widget_version, boolean isNewUser) throws RemoteException {
        }

        @Override
        public void h5ExtraAction(String extraJson) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    /** Local-side IPC implementation stub class. */
    abstract class Stub extends Binder implements IMop {
        /**
         * The Proxy writes it as the interface token and enforceInterface checks it.
         * attachInterface also registers it so queryLocalInterface can find a local Stub.
         */
        private static final String DESCRIPTOR = "com.branoro.web.IMop";

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION; the Proxy and onTransact must use the
         * same number for the same method.
         */
        static final int TRANSACTION_h5Action = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_h5ExtraAction = (IBinder.FIRST_CALL_TRANSACTION + 1);

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /** The local object itself in the same process, else a Proxy that parcels each call. */
        public static IMop asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // In the same process this finds the Stub itself, so calls run directly without
            // parceling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IMop) {
                return (IMop) iin;
            }
            return new IMop.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers the framework's query for the descriptor.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_h5Action: {
                    // Rejects a parcel whose interface token is not this descriptor by throwing a
                    // SecurityException.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    String _arg3 = data.readString();
                    // Any nonzero int becomes true, mirroring the 1 or 0 that the Proxy writes.
                    boolean _arg4 = (0 != data.readInt());
                    this.h5Action(_arg0, _arg1, _arg2, _arg3, _arg4);
                    // Marks success so the Proxy's readException returns normally.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_h5ExtraAction: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.h5ExtraAction(_arg0);
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Unknown codes go to Binder, which answers false; the Proxy treats that as an
                    // unhandled call.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IMop {
            /**
             * Static, so one fallback serves every Proxy of this interface.
             */
            public static IMop sDefaultImpl;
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
            public void h5Action(String actionType, String identifier, String widget_name, String widget_version, boolean isNewUser) throws RemoteException {
                AppMethodBeat.i(260042);
                // Parcels come from a pool and are returned to it in finally on every path.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(actionType);
                    _data.writeString(identifier);
                    _data.writeString(widget_name);
                    _data.writeString(widget_version);
                    _data.writeInt(((isNewUser) ? (1) : (0)));
                    // Flag 0 makes a synchronous call that waits for the reply.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_h5Action, _data, _reply, 0);
                    // false means the remote side did not handle the code; with a default
                    // installed, the call is answered locally instead.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().h5Action(actionType, identifier, widget_name, widget_version, isNewUser);
                        return;
                    }
                    // Rethrows an exception that the remote method reported in the reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    // The AppMethodBeat exit call sits in finally so it stays paired with the
                    // entry call, even when transact throws.
                    AppMethodBeat.o(260042);
                }
            }

            @Override
            public void h5ExtraAction(String extraJson) throws RemoteException {
                AppMethodBeat.i(260043);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(extraJson);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_h5ExtraAction, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().h5ExtraAction(extraJson);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(260043);
                }
            }

        }

        /** Answers calls locally when the remote side does not know the transaction. Set once. */
        public static boolean setDefaultImpl(IMop impl) {
            // A second call throws, even with a null argument. A null first call returns false and
            // leaves the slot empty for a later call.
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IMop getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }
}
