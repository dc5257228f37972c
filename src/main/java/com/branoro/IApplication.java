/*
 * Declares cross-process calls that read the application's user, token, language and version data
 * or trigger a few actions, and carries three implementations of them. A caller turns an IBinder
 * into an IApplication with Stub.asInterface, getting either the serving object itself or a Proxy.
 * The Proxy writes the interface token and arguments into a Parcel, sends it under a transaction
 * code, and reads the reply. Stub.onTransact checks the token, reads the arguments in the same
 * order, calls the abstract method, then writes an exception header and the result. When the
 * remote side rejects a code, a Proxy can fall back to the one implementation installed with
 * setDefaultImpl.
 */
package com.branoro;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.drarezo.muc.api.model.LoginInfo;
import com.branoro.map.sdk.model.VersionInfo;
import java.util.Map;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * Binder interface of the main process's application state (user, tokens, language, app version,
 * organisation lookups), served by WebService and implemented by IApplicationImpl.
 */
public interface IApplication extends IInterface {

    /**
     * Each method here pairs with one TRANSACTION_ constant in Stub, numbered in this declaration
     * order from FIRST_CALL_TRANSACTION. So logout travels as FIRST_CALL_TRANSACTION + 0 and
     * getCookies as FIRST_CALL_TRANSACTION + 23. A void method still waits for a reply, because
     * the proxy sends every call synchronously and checks the reply for an exception.
     */
    void logout() throws RemoteException;

    /**
     * Travels as an int, 1 for true and 0 for false. The proxy treats any non-zero value as true.
     */
    boolean isMapLogin() throws RemoteException;

    /**
     * Crosses the boundary as a Parcelable behind a presence flag. A null answer therefore arrives
     * as null, not as an empty object.
     */
    VersionInfo getVersionInfo() throws RemoteException;

    /**
     * Strings cross as Parcel strings, so a null answer from the serving side reaches the caller
     * as null.
     */
    String getMapUid() throws RemoteException;

    /**
     * Uses the same presence-flag encoding as getVersionInfo. The caller's copy is rebuilt through
     * LoginInfo.CREATOR from the reply.
     */
    LoginInfo getCurrentUser5() throws RemoteException;

    /**
     * empId is the only argument. It is written right after the interface token.
     */
    String getOrgUserExtras5(String empId) throws RemoteException;

    String getUserPassword() throws RemoteException;

    /**
     * On the wire the order is departId, then showChildren, then showUser, each flag as an int 1
     * or 0. Stub reads them back in the same order, so reordering these parameters means changing
     * both the proxy and the stub.
     */
    String getFetchDepart(String departId, boolean showChildren, boolean showUser) throws RemoteException;

    /**
     * Same wire layout as getFetchDepart, with json in the first slot.
     */
    String fillDepart(String json, boolean showChildren, boolean showUser) throws RemoteException;

    /**
     * Blocks the caller until the serving side has run it and sent back the exception header.
     */
    void exitToLoginPage() throws RemoteException;

    void doWebFinish() throws RemoteException;

    String getLastUid() throws RemoteException;

    String getAccessToken() throws RemoteException;

    String getAppkey() throws RemoteException;

    /**
     * Two strings, uid before appkey. Swapping the order at only one end would silently pass each
     * value as the other.
     */
    String getAvatar(String uid, String appkey) throws RemoteException;

    String getLanguage() throws RemoteException;

    String getAppVersion() throws RemoteException;

    /**
     * Sent as a plain int with no presence flag. The Default implementation answers 0.
     */
    int getAppBuild() throws RemoteException;

    String getAppName() throws RemoteException;

    /**
     * fileName is passed as is, and the answer may be null.
     */
    String getDownloadUrl(String fileName) throws RemoteException;

    void postUpdateAppEvent() throws RemoteException;

    void restartMainProgressWebService() throws RemoteException;

    String getExtraToken() throws RemoteException;

    /**
     * A raw Map. The serving side writes it with writeMap and the proxy reads it back with
     * readHashMap, so the caller gets a HashMap. Every key and value must be a type Parcel can
     * write.
     */
    Map getCookies() throws RemoteException;

    /** Does nothing and answers the type's default value. */
    class Default implements IApplication {

        @Override
        public void logout() throws RemoteException {
        }

        @Override
        public boolean isMapLogin() throws RemoteException {
            // false here matches the null and zero answers of the other Default methods; nothing
            // is computed.
            return false;
        }

        @Override
        public VersionInfo getVersionInfo() throws RemoteException {
            // Null rather than an empty VersionInfo, so callers using Default must handle null.
            return null;
        }

        @Override
        public String getMapUid() throws RemoteException {
            return null;
        }

        @Override
        public LoginInfo getCurrentUser5() throws RemoteException {
            return null;
        }

        @Override
        public String getOrgUserExtras5(String empId) throws RemoteException {
            return null;
        }

        @Override
        public String getUserPassword() throws RemoteException {
            return null;
        }

        @Override
        public String getFetchDepart(String departId, boolean showChildren, boolean showUser) throws RemoteException {
            return null;
        }

        @Override
        public String fillDepart(String json, boolean showChildren, boolean showUser) throws RemoteException {
            return null;
        }

        @Override
        public void exitToLoginPage() throws RemoteException {
        }

        @Override
        public void doWebFinish() throws RemoteException {
        }

        @Override
        public String getLastUid() throws RemoteException {
            return null;
        }

        @Override
        public String getAccessToken() throws RemoteException {
            return null;
        }

        @Override
        public String getAppkey() throws RemoteException {
            return null;
        }

        @Override
        public String getAvatar(String uid, String appkey) throws RemoteException {
            return null;
        }

        @Override
        public String getLanguage() throws RemoteException {
            return null;
        }

        @Override
        public String getAppVersion() throws RemoteException {
            return null;
        }

        @Override
        public int getAppBuild() throws RemoteException {
            // Zero, the int default, because an int cannot be null.
            return 0;
        }

        @Override
        public String getAppName() throws RemoteException {
            return null;
        }

        @Override
        public String getDownloadUrl(String fileName) throws RemoteException {
            return null;
        }

        @Override
        public void postUpdateAppEvent() throws RemoteException {
        }

        @Override
        public void restartMainProgressWebService() throws RemoteException {
        }

        @Override
        public String getExtraToken() throws RemoteException {
            return null;
        }

        @Override
        public Map getCookies() throws RemoteException {
            return null;
        }

        @Override
        public IBinder asBinder() {
            // Null, because this object has no binder behind it, unlike Stub (which is its own
            // binder) or Proxy (which wraps the remote one).
            return null;
        }
    }

    /** Local-side IPC implementation stub class. */
    abstract class Stub extends Binder implements IApplication {
        /**
         * The interface token written first into every request and checked by enforceInterface on
         * arrival. It also keys the local lookup in asInterface and the answer to
         * INTERFACE_TRANSACTION, so it must be identical in both processes.
         */
        private static final String DESCRIPTOR = "com.branoro.IApplication";

        /**
         * Codes start at FIRST_CALL_TRANSACTION, the lowest code for user calls, leaving the
         * framework's own codes to Binder. Inserting a method in the middle shifts every later
         * code, so a peer built from an older declaration would run the wrong method.
         */
        static final int TRANSACTION_logout = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_isMapLogin = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_getVersionInfo = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_getMapUid = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_getCurrentUser5 = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_getOrgUserExtras5 = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_getUserPassword = (IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_getFetchDepart = (IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_fillDepart = (IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_exitToLoginPage = (IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_doWebFinish = (IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_getLastUid = (IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_getAccessToken = (IBinder.FIRST_CALL_TRANSACTION + 12);
        static final int TRANSACTION_getAppkey = (IBinder.FIRST_CALL_TRANSACTION + 13);
        static final int TRANSACTION_getAvatar = (IBinder.FIRST_CALL_TRANSACTION + 14);
        static final int TRANSACTION_getLanguage = (IBinder.FIRST_CALL_TRANSACTION + 15);
        static final int TRANSACTION_getAppVersion = (IBinder.FIRST_CALL_TRANSACTION + 16);
        static final int TRANSACTION_getAppBuild = (IBinder.FIRST_CALL_TRANSACTION + 17);
        static final int TRANSACTION_getAppName = (IBinder.FIRST_CALL_TRANSACTION + 18);
        static final int TRANSACTION_getDownloadUrl = (IBinder.FIRST_CALL_TRANSACTION + 19);
        static final int TRANSACTION_postUpdateAppEvent = (IBinder.FIRST_CALL_TRANSACTION + 20);
        static final int TRANSACTION_restartMainProgressWebService = (IBinder.FIRST_CALL_TRANSACTION + 21);
        static final int TRANSACTION_getExtraToken = (IBinder.FIRST_CALL_TRANSACTION + 22);
        /**
         * Last code, FIRST_CALL_TRANSACTION + 23. A new method taking + 24 leaves every existing
         * code's meaning unchanged.
         */
        static final int TRANSACTION_getCookies = (IBinder.FIRST_CALL_TRANSACTION + 23);

        public Stub() {
            // Registering this object under DESCRIPTOR is what lets queryLocalInterface in
            // asInterface find it when the binder is used in its own process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /** The local object itself in the same process, else a Proxy that parcels each call. */
        public static IApplication asInterface(IBinder obj) {
            // A null binder yields null, not a proxy, so callers must check the result.
            if (obj == null) {
                return null;
            }
            // Non-null only when the binder object lives in this process and was attached with
            // this same descriptor.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof check turns away a local interface of another type that happens to be
            // registered under the same string.
            if (iin instanceof IApplication) {
                return (IApplication) iin;
            }
            // Any other binder is wrapped so each call is parcelled. A new Proxy is made on every
            // asInterface call, so keeping the returned object avoids repeated allocation.
            return new IApplication.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            // Stub is its own binder, so the object handed to a client is the implementation
            // itself.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Dispatches on the code the proxy used. Each case reads arguments in the proxy's
            // write order, calls the abstract method, writes the no-exception header and then the
            // result, and returns true to mark the code as handled.
            switch (code) {
                // Answers the framework's descriptor query, so getInterfaceDescriptor on a remote
                // binder returns DESCRIPTOR.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_logout: {
                    // enforceInterface throws for a request whose token is not DESCRIPTOR, before
                    // any method runs.
                    data.enforceInterface(DESCRIPTOR);
                    this.logout();
                    // The proxy calls readException before reading anything else, so this header
                    // must be written even when there is no result.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_isMapLogin: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isMapLogin();
                    reply.writeNoException();
                    // true is sent as 1 and false as 0.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_getVersionInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    VersionInfo _result = this.getVersionInfo();
                    reply.writeNoException();
                    // Presence flag: 1 followed by the parcelled VersionInfo, or 0 alone for null.
                    // The proxy reads this int before deciding whether to call CREATOR.
                    if (_result != null) {
                        reply.writeInt(1);
                        // PARCELABLE_WRITE_RETURN_VALUE tells writeToParcel that the object is
                        // being written as a return value.
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getMapUid: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getMapUid();
                    reply.writeNoException();
                    // writeString handles null, which the proxy reads back as null.
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getCurrentUser5: {
                    data.enforceInterface(DESCRIPTOR);
                    LoginInfo _result = this.getCurrentUser5();
                    reply.writeNoException();
                    // Same presence flag as getVersionInfo; the proxy rebuilds the user through
                    // LoginInfo.CREATOR.
                    if (_result != null) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getOrgUserExtras5: {
                    data.enforceInterface(DESCRIPTOR);
                    // The single argument is read right after the token, matching the proxy's
                    // write order.
                    String _arg0 = data.readString();
                    String _result = this.getOrgUserExtras5(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getUserPassword: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getUserPassword();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getFetchDepart: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    // Each flag arrives as an int and any non-zero value counts as true, so the
                    // proxy's 1 becomes true and 0 becomes false.
                    boolean _arg1 = (0 != data.readInt());
                    boolean _arg2 = (0 != data.readInt());
                    String _result = this.getFetchDepart(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_fillDepart: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads json, then showChildren, then showUser, the same layout as
                    // getFetchDepart.
                    String _arg0 = data.readString();
                    boolean _arg1 = (0 != data.readInt());
                    boolean _arg2 = (0 != data.readInt());
                    String _result = this.fillDepart(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_exitToLoginPage: {
                    data.enforceInterface(DESCRIPTOR);
                    // For a remote call this runs on the thread that received the transaction, and
                    // the caller stays blocked until it returns and the reply is sent.
                    this.exitToLoginPage();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_doWebFinish: {
                    data.enforceInterface(DESCRIPTOR);
                    this.doWebFinish();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getLastUid: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getLastUid();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getAccessToken: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getAccessToken();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getAppkey: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getAppkey();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getAvatar: {
                    data.enforceInterface(DESCRIPTOR);
                    // uid is read before appkey, the order in which the proxy writes them.
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _result = this.getAvatar(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getLanguage: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getLanguage();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getAppVersion: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getAppVersion();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getAppBuild: {
                    data.enforceInterface(DESCRIPTOR);
                    int _result = this.getAppBuild();
                    reply.writeNoException();
                    // A raw int with no flag, so 0 is a real value here and does not mean absence.
                    reply.writeInt(_result);
                    return true;
                }
                case TRANSACTION_getAppName: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getAppName();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getDownloadUrl: {
                    data.enforceInterface(DESCRIPTOR);
                    // fileName is the only argument; a null sent by the proxy arrives as null.
                    String _arg0 = data.readString();
                    String _result = this.getDownloadUrl(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_postUpdateAppEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    // Only the no-exception header goes back, and the caller's proxy unblocks once
                    // it arrives.
                    this.postUpdateAppEvent();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_restartMainProgressWebService: {
                    data.enforceInterface(DESCRIPTOR);
                    this.restartMainProgressWebService();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getExtraToken: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getExtraToken();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getCookies: {
                    data.enforceInterface(DESCRIPTOR);
                    Map _result = this.getCookies();
                    reply.writeNoException();
                    // Keys and values must be types writeMap supports. A null map is allowed and
                    // readHashMap on the proxy side returns it as null.
                    reply.writeMap(_result);
                    return true;
                }
                default:
                    // Unknown codes go to Binder.onTransact, which handles the framework's own
                    // codes and returns false for the rest. That false makes the proxy's transact
                    // report failure and try the default implementation.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IApplication {
            /**
             * Shared by every proxy of this interface in the process; set through setDefaultImpl
             * and read through getDefaultImpl.
             */
            public static IApplication sDefaultImpl;
            /**
             * Every call is sent through this binder. asBinder returns it, so two proxies over the
             * same remote object compare equal by binder.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * The same string the stub returns for INTERFACE_TRANSACTION.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void logout() throws RemoteException {
                // Paired with AppMethodBeat.o in the finally block under the same tag. The o call
                // therefore runs on every exit, including the early return to the default
                // implementation and a thrown RemoteException.
                AppMethodBeat.i(260001);
                // Both parcels come from Parcel's pool and are recycled in finally, so neither may
                // be kept or used after the method returns.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make the call synchronous, so transact blocks until the serving side
                    // writes its reply. It returns false when the serving stub does not handle the
                    // code.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_logout, _data, _reply, 0);
                    // Falls back only when the remote side rejected the code and a default
                    // implementation is installed. Without one, the method goes on to read the
                    // reply.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().logout();
                        return;
                    }
                    // Rethrows an exception the serving side recorded in the reply header. For a
                    // void method, this check is the entire reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(260001);
                }
            }

            @Override
            public boolean isMapLogin() throws RemoteException {
                AppMethodBeat.i(260002);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                // Declared before try so it can be returned after finally has recycled the reply.
                // The value is copied out before recycling.
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_isMapLogin, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        // A return inside try still runs finally, so the parcels are recycled and
                        // the o call happens before the default's answer reaches the caller.
                        return getDefaultImpl().isMapLogin();
                    }
                    _reply.readException();
                    // Any non-zero int counts as true.
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(260002);
                }
                return _result;
            }

            @Override
            public VersionInfo getVersionInfo() throws RemoteException {
                AppMethodBeat.i(260003);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                VersionInfo _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getVersionInfo, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getVersionInfo();
                    }
                    _reply.readException();
                    // Reads the presence flag first. Only 1 means a VersionInfo follows, which its
                    // CREATOR builds from the same reply.
                    _result = ((0 != _reply.readInt()) ? VersionInfo.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(260003);
                }
                return _result;
            }

            @Override
            public String getMapUid() throws RemoteException {
                AppMethodBeat.i(260004);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getMapUid, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getMapUid();
                    }
                    _reply.readException();
                    // A single string is read from the reply, and a null written by the stub comes
                    // back as null.
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(260004);
                }
                return _result;
            }

            @Override
            public LoginInfo getCurrentUser5() throws RemoteException {
                AppMethodBeat.i(260005);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                LoginInfo _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getCurrentUser5, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getCurrentUser5();
                    }
                    _reply.readException();
                    // Same flag-then-object decoding as getVersionInfo, through LoginInfo.CREATOR.
                    _result = ((0 != _reply.readInt()) ? LoginInfo.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(260005);
                }
                return _result;
            }

            @Override
            public String getOrgUserExtras5(String empId) throws RemoteException {
                AppMethodBeat.i(260006);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Arguments go after the token in declaration order, matching the stub's
                    // reads.
                    _data.writeString(empId);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getOrgUserExtras5, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        // The fallback receives the original arguments, not anything read back
                        // from the parcels.
                        return getDefaultImpl().getOrgUserExtras5(empId);
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(260006);
                }
                return _result;
            }

            @Override
            public String getUserPassword() throws RemoteException {
                AppMethodBeat.i(260007);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getUserPassword, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getUserPassword();
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(260007);
                }
                return _result;
            }

            @Override
            public String getFetchDepart(String departId, boolean showChildren, boolean showUser) throws RemoteException {
                AppMethodBeat.i(260008);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(departId);
                    // Flags go as 1 or 0, and the stub turns any non-zero int back into true.
                    _data.writeInt(((showChildren) ? (1) : (0)));
                    _data.writeInt(((showUser) ? (1) : (0)));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getFetchDepart, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getFetchDepart(departId, showChildren, showUser);
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(260008);
                }
                return _result;
            }

            @Override
            public String fillDepart(String json, boolean showChildren, boolean showUser) throws RemoteException {
                AppMethodBeat.i(260009);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(json);
                    // Same order as getFetchDepart: json, showChildren, showUser.
                    _data.writeInt(((showChildren) ? (1) : (0)));
                    _data.writeInt(((showUser) ? (1) : (0)));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_fillDepart, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().fillDepart(json, showChildren, showUser);
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(260009);
                }
                return _result;
            }

            @Override
            public void exitToLoginPage() throws RemoteException {
                AppMethodBeat.i(260010);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // No arguments follow the token; success is signalled only by the reply's
                    // exception header.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_exitToLoginPage, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().exitToLoginPage();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(260010);
                }
            }

            @Override
            public void doWebFinish() throws RemoteException {
                AppMethodBeat.i(260011);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_doWebFinish, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().doWebFinish();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(260011);
                }
            }

            @Override
            public String getLastUid() throws RemoteException {
                AppMethodBeat.i(260012);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getLastUid, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getLastUid();
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(260012);
                }
                return _result;
            }

            @Override
            public String getAccessToken() throws RemoteException {
                AppMethodBeat.i(260013);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getAccessToken, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getAccessToken();
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(260013);
                }
                return _result;
            }

            @Override
            public String getAppkey() throws RemoteException {
                AppMethodBeat.i(260014);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getAppkey, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getAppkey();
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(260014);
                }
                return _result;
            }

            @Override
            public String getAvatar(String uid, String appkey) throws RemoteException {
                AppMethodBeat.i(260015);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // uid then appkey, the order the stub reads them in.
                    _data.writeString(uid);
                    _data.writeString(appkey);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getAvatar, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getAvatar(uid, appkey);
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(260015);
                }
                return _result;
            }

            @Override
            public String getLanguage() throws RemoteException {
                AppMethodBeat.i(260016);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getLanguage, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getLanguage();
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(260016);
                }
                return _result;
            }

            @Override
            public String getAppVersion() throws RemoteException {
                AppMethodBeat.i(260017);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getAppVersion, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getAppVersion();
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(260017);
                }
                return _result;
            }

            @Override
            public int getAppBuild() throws RemoteException {
                AppMethodBeat.i(260018);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                int _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getAppBuild, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getAppBuild();
                    }
                    _reply.readException();
                    // A plain int. 0 read here is the serving side's answer and is not
                    // distinguished from a missing build number.
                    _result = _reply.readInt();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(260018);
                }
                return _result;
            }

            @Override
            public String getAppName() throws RemoteException {
                AppMethodBeat.i(260019);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getAppName, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getAppName();
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(260019);
                }
                return _result;
            }

            @Override
            public String getDownloadUrl(String fileName) throws RemoteException {
                AppMethodBeat.i(260020);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // fileName is written as is, and null is carried through to the serving side.
                    _data.writeString(fileName);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getDownloadUrl, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getDownloadUrl(fileName);
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(260020);
                }
                return _result;
            }

            @Override
            public void postUpdateAppEvent() throws RemoteException {
                AppMethodBeat.i(260021);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_postUpdateAppEvent, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().postUpdateAppEvent();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(260021);
                }
            }

            @Override
            public void restartMainProgressWebService() throws RemoteException {
                AppMethodBeat.i(260022);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Like the other void methods, this blocks until the serving side has finished
                    // the call.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_restartMainProgressWebService, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().restartMainProgressWebService();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(260022);
                }
            }

            @Override
            public String getExtraToken() throws RemoteException {
                AppMethodBeat.i(260023);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getExtraToken, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getExtraToken();
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(260023);
                }
                return _result;
            }

            @Override
            public Map getCookies() throws RemoteException {
                AppMethodBeat.i(260024);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                Map _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getCookies, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getCookies();
                    }
                    _reply.readException();
                    // readHashMap uses this class's loader to rebuild any Parcelable or
                    // Serializable values in the map. The result is a HashMap, or null when the
                    // serving side sent a null map.
                    _result = _reply.readHashMap(getClass().getClassLoader());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(260024);
                }
                return _result;
            }

        }

        /** Answers calls locally when the remote side does not know the transaction. Set once. */
        public static boolean setDefaultImpl(IApplication impl) {
            // A second call throws even when it passes the same object, so installation belongs in
            // one place that runs only once.
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            // A null argument changes nothing and returns false. A true result means this call
            // installed impl.
            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static IApplication getDefaultImpl() {
            // Null until setDefaultImpl has installed an implementation. Each Proxy reads this
            // only after a transact has returned false.
            return Stub.Proxy.sDefaultImpl;
        }
    }
}
