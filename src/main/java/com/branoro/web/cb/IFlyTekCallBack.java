/*
 * A Binder interface that carries a speech action's recognised text, errors and completion to the
 * caller, possibly across processes. The receiving side subclasses Stub. Its onTransact checks the
 * interface token, reads each call's string argument and invokes the matching method. The sending
 * side gets a Proxy from asInterface, which writes the token and the argument, calls transact, and
 * rethrows any exception the reply carries. Both sides must agree on the descriptor and the
 * transaction codes. A process-wide default implementation answers when the remote side doesn't
 * handle a code.
 */
package com.branoro.web.cb;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * Results of a speech action started by IPlugin.speakAction: recognised text, an error, the end.
 */
public interface IFlyTekCallBack extends IInterface {

    void getResult(String content) throws RemoteException;

    void onError(String msg) throws RemoteException;

    void onComplete() throws RemoteException;

    /** Does nothing and answers the type's default value. */
    class Default implements IFlyTekCallBack {

        @Override
        public void getResult(String content) throws RemoteException {
        }

        @Override
        public void onError(String msg) throws RemoteException {
        }

        @Override
        public void onComplete() throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    /** Local-side IPC implementation stub class. */
    abstract class Stub extends Binder implements IFlyTekCallBack {
        /**
         * The proxy writes this as the interface token, and enforceInterface checks it in
         * onTransact, so both processes must use the same string.
         */
        private static final String DESCRIPTOR = "com.branoro.web.cb.IFlyTekCallBack";

        /**
         * Codes follow method order from FIRST_CALL_TRANSACTION, so reordering the methods on only
         * one side would route calls to the wrong method.
         */
        static final int TRANSACTION_getResult = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_onError = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_onComplete = (IBinder.FIRST_CALL_TRANSACTION + 2);

        public Stub() {
            // Registers this object under the descriptor, so that in the same process
            // queryLocalInterface finds it and asInterface skips the proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /** The local object itself in the same process, else a Proxy that parcels each call. */
        public static IFlyTekCallBack asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IFlyTekCallBack) {
                return (IFlyTekCallBack) iin;
            }
            return new IFlyTekCallBack.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the platform's request for the interface descriptor without checking a
                // token.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getResult: {
                    // enforceInterface throws SecurityException when the parcel's token isn't this
                    // descriptor, so the method isn't called.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.getResult(_arg0);
                    // Marks the reply as having no exception, so the proxy's readException returns
                    // normally.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onError: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.onError(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onComplete: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onComplete();
                    reply.writeNoException();
                    return true;
                }
                default:
                    // Unknown codes go to Binder's own handling, which returns false for them; a
                    // proxy that gets false then turns to the default implementation.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IFlyTekCallBack {
            /**
             * Shared by every proxy in the process, and set only through Stub.setDefaultImpl.
             */
            public static IFlyTekCallBack sDefaultImpl;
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
            public void getResult(String content) throws RemoteException {
                AppMethodBeat.i(260053);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(content);
                    // Flags 0 makes the call synchronous: it returns only after the other side's
                    // getResult has run and its reply has been written.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getResult, _data, _reply, 0);
                    // False means the other side didn't handle this code; if a default
                    // implementation is set, it gets the call instead and the reply is not read.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().getResult(content);
                        return;
                    }
                    // Rethrows an exception that the other side wrote into the reply.
                    _reply.readException();
                } finally {
                    // Both parcels go back to the pool on every path, including the early return
                    // to the default implementation.
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(260053);
                }
            }

            @Override
            public void onError(String msg) throws RemoteException {
                AppMethodBeat.i(260054);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(msg);
                    // Same flow as getResult, with the error text as the only argument.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onError, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onError(msg);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(260054);
                }
            }

            @Override
            public void onComplete() throws RemoteException {
                AppMethodBeat.i(260055);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // No argument here: only the token is written before the transaction.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onComplete, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onComplete();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(260055);
                }
            }

        }

        /** Answers calls locally when the remote side does not know the transaction. Set once. */
        public static boolean setDefaultImpl(IFlyTekCallBack impl) {
            // A second call throws even when impl is null, while a null first call returns false
            // and leaves the default unset.
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Null until setDefaultImpl has succeeded once.
         */
        public static IFlyTekCallBack getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }
}
