/*
 * Declares a binder interface for five cross-process calls: creating a group, two team-info
 * lookups by id, sending a message string and fetching a sid for a token and package name. A
 * service subclasses Stub, whose onTransact reads each numbered call from the incoming Parcel,
 * runs the subclass method and writes the status and result into the reply. Callers get an IIM
 * from asInterface: either the local object or a Proxy that writes arguments in the order the Stub
 * reads them. A static fallback, settable once, takes over a Proxy call when transact returns
 * false. Default is an implementation that does nothing and returns null.
 */
package com.branoro.web;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.web.cb.ITeamCreateCallback;

/**
 * 和im通信的binder对象
 */
public interface IIM extends IInterface {
    /**
     * Service-side base class, and the receiving end of every Proxy call.
     */
    abstract class Stub extends Binder implements IIM {
        /**
         * Every Proxy call writes this token first, and enforceInterface on the receiving side
         * checks it, so both ends must use this exact string.
         */
        private static final String DESCRIPTOR = "com.branoro.web.IIM";
        /**
         * Proxy sends these codes and onTransact switches on them, so changing a code on one side
         * only would send calls to the wrong method.
         */
        static final int TRANSACTION_createGroup = 1;
        static final int TRANSACTION_getTeamInfoStr = 2;
        static final int TRANSACTION_sendMessage = 3;
        static final int TRANSACTION_getTeamInfoRemote = 4;
        static final int TRANSACTION_getSid = 5;

        public Stub() {
            // Linking the descriptor to this object lets queryLocalInterface in asInterface find
            // it when the caller is in the same process.
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder and the object itself when the binder is local, so no
         * marshalling happens. Otherwise it wraps the binder in a new Proxy on every call.
         */
        public static IIM asInterface(IBinder obj) {
            if (obj == null)
                return null;
            IInterface iIn = obj.queryLocalInterface(DESCRIPTOR);
            if (iIn != null && iIn instanceof IIM)
                return (IIM) iIn;
            return new IIM.Stub.Proxy(obj);
        }

        public static IIM getDefaultImpl() {
            return IIM.Stub.Proxy.sDefaultImpl;
        }

        /**
         * The fallback can be set only once. The first non-null value returns true, null returns
         * false and leaves it unset, and any call after it is set throws, even with the same
         * object.
         */
        public static boolean setDefaultImpl(IIM impl) {
            if (IIM.Stub.Proxy.sDefaultImpl == null) {
                if (impl == null)
                    return false;
                IIM.Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            throw new IllegalStateException("setDefaultImpl() called twice");
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel in, Parcel out, int flag) throws RemoteException {
            String iIn;
            switch (code) {
                // Descriptor queries are answered without a token check.
                case INTERFACE_TRANSACTION:
                    out.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_createGroup:
                    in.enforceInterface(DESCRIPTOR);
                    String[] _arg0 = in.createStringArray();
                    String _arg1 = in.readString();
                    String _arg2 = in.readString();
                    // A null binder in the Parcel becomes a null callback passed to createGroup.
                    ITeamCreateCallback _arg3 = ITeamCreateCallback.Stub.asInterface(in.readStrongBinder());
                    createGroup(_arg0, _arg1, _arg2, _arg3);
                    out.writeNoException();
                    // The array is written back after the call, so any elements the service
                    // changed reach the caller, whose Proxy copies them into its own array.
                    out.writeStringArray(_arg0);
                    return true;
                case TRANSACTION_getTeamInfoStr:
                    in.enforceInterface(DESCRIPTOR);
                    String _arg00 = in.readString();
                    iIn = getTeamInfoStr(_arg00);
                    out.writeNoException();
                    out.writeString(iIn);
                    return true;
                case TRANSACTION_sendMessage:
                    in.enforceInterface(DESCRIPTOR);
                    String _arg001 = in.readString();
                    iIn = sendMessage(_arg001);
                    out.writeNoException();
                    out.writeString(iIn);
                    return true;
                case TRANSACTION_getTeamInfoRemote:
                    in.enforceInterface(DESCRIPTOR);
                    String tid = in.readString();
                    iIn = getTeamInfoRemote(tid);
                    out.writeNoException();
                    out.writeString(iIn);
                    return true;
                case TRANSACTION_getSid:
                    in.enforceInterface(DESCRIPTOR);
                    String token = in.readString();
                    String packageName = in.readString();
                    // token comes before packageName here because Proxy.getSid writes them in that
                    // order.
                    iIn = getSid(token, packageName);
                    out.writeNoException();
                    out.writeString(iIn);
                    return true;
                default:
                    return super.onTransact(code, in, out, flag);
            }

        }

        private static class Proxy implements IIM {
            private IBinder mRemote;
            /**
             * Shared by all Proxy instances and read only when transact returns false.
             */
            public static IIM sDefaultImpl;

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
            public void createGroup(String[] uidList, String teamType, String teamAuth, ITeamCreateCallback callback) throws RemoteException {
                // Matches the AppMethodBeat call in finally, which uses the same number and so
                // runs on every exit path, including exceptions.
                AppMethodBeat.i(121542);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStringArray(uidList);
                    _data.writeString(teamType);
                    _data.writeString(teamAuth);
                    // A null callback is sent as a null binder, and the Stub turns it back into
                    // null.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // data is false only when transact returns false and a fallback is set, so
                    // only that case delegates. For example, if transact returns false and there
                    // is no fallback, data is true and the empty reply is read as normal.
                    boolean data = mRemote.transact(Stub.TRANSACTION_createGroup, _data, _reply, 0) || IIM.Stub.getDefaultImpl() == null;
                    if (!data) {
                        IIM.Stub.getDefaultImpl().createGroup(uidList, teamType, teamAuth, callback);
                    } else {
                        // Rethrows any exception the service wrote into the reply in place of the
                        // no-exception marker.
                        _reply.readException();
                        // Fills uidList in place from the reply. If the returned array's length
                        // differs from uidList's, Parcel throws.
                        _reply.readStringArray(uidList);
                    }
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(121542);
                }
            }

            @Override
            public String getTeamInfoStr(String tid) throws RemoteException {
                AppMethodBeat.i(121543);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(tid);
                    boolean data = mRemote.transact(Stub.TRANSACTION_getTeamInfoStr, _data, _reply, 0) || IIM.Stub.getDefaultImpl() == null;
                    if (!data) {
                        // Returns the fallback's result directly; finally still recycles both
                        // Parcels.
                        return IIM.Stub.getDefaultImpl().getTeamInfoStr(tid);
                    }
                    _reply.readException();
                    // A null string written by the service comes back as null.
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(121543);
                }
            }

            public String sendMessage(String msg) throws RemoteException {
                AppMethodBeat.i(121544);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(msg);
                    boolean data = mRemote.transact(Stub.TRANSACTION_sendMessage, _data, _reply, 0) || IIM.Stub.getDefaultImpl() == null;
                    if (!data) {
                        return IIM.Stub.getDefaultImpl().sendMessage(msg);
                    }
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(121544);
                }
            }

            public String getTeamInfoRemote(String tid) throws RemoteException {
                AppMethodBeat.i(121546);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(tid);
                    boolean data = mRemote.transact(Stub.TRANSACTION_getTeamInfoRemote, _data, _reply, 0) || IIM.Stub.getDefaultImpl() == null;
                    if (!data) {
                        // As in getTeamInfoStr, delegation happens only when transact failed and a
                        // fallback exists.
                        return IIM.Stub.getDefaultImpl().getTeamInfoRemote(tid);
                    }
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(121546);
                }
            }

            @Override
            public String getSid(String token, String packageName) throws RemoteException {
                AppMethodBeat.i(121548);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(token);
                    _data.writeString(packageName);
                    boolean data = mRemote.transact(Stub.TRANSACTION_getSid, _data, _reply, 0) || IIM.Stub.getDefaultImpl() == null;
                    if (!data) {
                        // The fallback gets the same token and packageName the caller passed, not
                        // values read from a reply.
                        return IIM.Stub.getDefaultImpl().getSid(token, packageName);
                    }
                    _reply.readException();
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(121548);
                }
            }
        }
    }

    public void createGroup(String[] uidList, String teamType, String teamAuth, ITeamCreateCallback callback) throws RemoteException;

    public String getTeamInfoStr(String teamId) throws RemoteException;

    public String sendMessage(String busRequestData) throws RemoteException;

    public String getTeamInfoRemote(String teamId) throws RemoteException;

    public String getSid(String token, String packagename) throws RemoteException;

    /**
     * Empty implementation: void methods return at once, and the string methods and asBinder
     * return null.
     */
    class Default implements IIM {
        @Override
        public void createGroup(String[] uidList, String teamType, String teamAuth, ITeamCreateCallback callback) throws RemoteException {

        }

        @Override
        public String getTeamInfoStr(String teamId) throws RemoteException {
            return null;
        }

        @Override
        public String sendMessage(String busRequestData) throws RemoteException {
            return null;
        }

        @Override
        public String getTeamInfoRemote(String teamId) throws RemoteException {
            return null;
        }

        @Override
        public String getSid(String token, String packagename) throws RemoteException {
            return null;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
