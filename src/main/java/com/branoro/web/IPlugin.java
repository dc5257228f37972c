/*
 * Carries seventeen plug-in calls across a process boundary over Android Binder. A caller turns an
 * IBinder into an IPlugin with Stub.asInterface; outside the serving process it gets a Proxy that
 * writes the interface token and the arguments into a Parcel, sends them under a fixed transaction
 * code and reads back an exception header and the result. On the serving side Stub.onTransact
 * checks the token, reads the arguments in the same order, calls the concrete method and writes
 * the reply. A process-wide fallback implementation, set at most once, answers a call when
 * transact returns false.
 */
package com.branoro.web;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.content.Intent;
import com.branoro.web.cb.IFlyTekCallBack;
import com.branoro.web.cb.IOpenFileCallBack;
import com.branoro.web.cb.IShakeCallBack;
import java.util.Map;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * Binder interface that the web plug-ins use for work done in the main process (extras, scan,
 * shake, files, tab badges), implemented by IPluginImpl.
 */
public interface IPlugin extends IInterface {

    /**
     * The map crosses via Parcel.writeMap and arrives on the serving side as a HashMap, so its
     * keys and values must be types a Parcel can write; a map holding anything else fails while
     * the request is being built.
     */
    String getExtra1(String pluginId, Map params) throws RemoteException;

    String getExtra2(String pluginId) throws RemoteException;

    /**
     * May return null; the reply carries a 1 or 0 presence flag ahead of the Intent, so a null
     * crosses as the single int 0.
     */
    Intent getMatisseIntent(String pluginId) throws RemoteException;

    /**
     * Takes no argument, so the request holds only the interface token.
     */
    String getOpenIdentifier() throws RemoteException;

    String getScanExtras() throws RemoteException;

    String getUrlExtras(String sourceUrl) throws RemoteException;

    /**
     * One-way in effect, with no result: the caller waits only for the reply header, which tells
     * it whether the serving side threw.
     */
    void initScan(String identifier) throws RemoteException;

    void joinMeeting(String conferPwd, String callNumber) throws RemoteException;

    /**
     * The callback crosses as a binder object rather than as data, so the serving process can
     * later call back into the caller's process through it.
     */
    void openFile(String url, IOpenFileCallBack callBack) throws RemoteException;

    void setExtra(String message) throws RemoteException;

    void setExtraNull() throws RemoteException;

    void setScanExtras(String extras) throws RemoteException;

    /**
     * Like openFile, the callback travels as a strong binder; shakeStop takes no argument, so
     * nothing in it ties the stop to the callback given here.
     */
    void shakeStart(IShakeCallBack cb) throws RemoteException;

    void shakeStop() throws RemoteException;

    /**
     * Three strings are written in the order actionType, vadBos, vadEos and then the callback's
     * binder; the serving side must read them back in exactly that order.
     */
    void speakAction(String actionType, String vadBos, String vadEos, IFlyTekCallBack icf) throws RemoteException;

    /**
     * The int goes into the request before the string, which is the order onTransact reads them
     * back.
     */
    void updateTabUnread(int tabType, String params) throws RemoteException;

    /**
     * Declared last and given the highest transaction code; the code is tied to the position of
     * the matching constant in Stub, not to where the method is declared here.
     */
    String getExtra() throws RemoteException;

    /** Does nothing and answers the type's default value. */
    class Default implements IPlugin {

        /**
         * Every String-returning method here answers null, so a caller that falls back to this
         * class must tolerate null results.
         */
        @Override
        public String getExtra1(String pluginId, Map params) throws RemoteException {
            return null;
        }

        @Override
        public String getExtra2(String pluginId) throws RemoteException {
            return null;
        }

        @Override
        public Intent getMatisseIntent(String pluginId) throws RemoteException {
            return null;
        }

        @Override
        public String getOpenIdentifier() throws RemoteException {
            return null;
        }

        @Override
        public String getScanExtras() throws RemoteException {
            return null;
        }

        @Override
        public String getUrlExtras(String sourceUrl) throws RemoteException {
            return null;
        }

        /**
         * The void methods do nothing, so a call routed here is silently dropped.
         */
        @Override
        public void initScan(String identifier) throws RemoteException {
        }

        @Override
        public void joinMeeting(String conferPwd, String callNumber) throws RemoteException {
        }

        @Override
        public void openFile(String url, IOpenFileCallBack callBack) throws RemoteException {
        }

        @Override
        public void setExtra(String message) throws RemoteException {
        }

        @Override
        public void setExtraNull() throws RemoteException {
        }

        @Override
        public void setScanExtras(String extras) throws RemoteException {
        }

        @Override
        public void shakeStart(IShakeCallBack cb) throws RemoteException {
        }

        @Override
        public void shakeStop() throws RemoteException {
        }

        @Override
        public void speakAction(String actionType, String vadBos, String vadEos, IFlyTekCallBack icf) throws RemoteException {
        }

        @Override
        public void updateTabUnread(int tabType, String params) throws RemoteException {
        }

        @Override
        public String getExtra() throws RemoteException {
            return null;
        }

        /**
         * Returns null, so a Default has no binder to hand to another process; it only works as an
         * in-process fallback.
         */
        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    /** Local-side IPC implementation stub class. */
    abstract class Stub extends Binder implements IPlugin {
        /**
         * Written first into every request and checked by enforceInterface on receipt; it is also
         * the key under which attachInterface registers the local object, so both sides must use
         * the same string.
         */
        private static final String DESCRIPTOR = "com.branoro.web.IPlugin";

        /**
         * Codes are FIRST_CALL_TRANSACTION plus an offset; with FIRST_CALL_TRANSACTION equal to 1,
         * getExtra1 is 1 and getExtra is 17. Both processes must share this numbering, because a
         * shifted offset makes onTransact run a different method on the arguments.
         */
        static final int TRANSACTION_getExtra1 = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_getExtra2 = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_getMatisseIntent = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_getOpenIdentifier = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_getScanExtras = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_getUrlExtras = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_initScan = (IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_joinMeeting = (IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_openFile = (IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_setExtra = (IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_setExtraNull = (IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_setScanExtras = (IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_shakeStart = (IBinder.FIRST_CALL_TRANSACTION + 12);
        static final int TRANSACTION_shakeStop = (IBinder.FIRST_CALL_TRANSACTION + 13);
        static final int TRANSACTION_speakAction = (IBinder.FIRST_CALL_TRANSACTION + 14);
        static final int TRANSACTION_updateTabUnread = (IBinder.FIRST_CALL_TRANSACTION + 15);
        static final int TRANSACTION_getExtra = (IBinder.FIRST_CALL_TRANSACTION + 16);

        /**
         * Registering this object under DESCRIPTOR lets queryLocalInterface find it, which is what
         * makes asInterface skip the Proxy within the same process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /** The local object itself in the same process, else a Proxy that parcels each call. */
        public static IPlugin asInterface(IBinder obj) {
            // A null binder, such as one from a service that is not connected, yields null rather
            // than a Proxy.
            if (obj == null) {
                return null;
            }
            // Gives a non-null result only when the binder lives in this process and was attached
            // under the same descriptor.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPlugin) {
                return (IPlugin) iin;
            }
            // A new Proxy is created on each call; proxies share nothing but the static fallback.
            return new IPlugin.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Each case follows the same order: enforce the token, read the arguments in the order the
         * Proxy wrote them, call the method, write the no-exception header, then write any result.
         * The header must come before the result, because the Proxy reads it first with
         * readException.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers the descriptor query with no token check, since such a request carries
                // no token.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_getExtra1: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    // Reads the map with this class's loader, so any Parcelable values inside must
                    // be loadable by it.
                    Map _arg1 = data.readHashMap(getClass().getClassLoader());
                    String _result = this.getExtra1(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getExtra2: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _result = this.getExtra2(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getMatisseIntent: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    Intent _result = this.getMatisseIntent(_arg0);
                    reply.writeNoException();
                    // Writes 1 then the Intent, or only 0 for null; the Proxy reads this flag to
                    // decide whether an Intent follows.
                    if (_result != null) {
                        reply.writeInt(1);
                        // The flag marks the Intent as a return value for its writeToParcel.
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getOpenIdentifier: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getOpenIdentifier();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getScanExtras: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getScanExtras();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_getUrlExtras: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _result = this.getUrlExtras(_arg0);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_initScan: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.initScan(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_joinMeeting: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    this.joinMeeting(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_openFile: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    // The callback arrives as a raw binder and is wrapped by
                    // IOpenFileCallBack.Stub.asInterface, giving the implementation an object
                    // whose calls go back to the caller's process.
                    IOpenFileCallBack _arg1 = IOpenFileCallBack.Stub.asInterface(data.readStrongBinder());
                    this.openFile(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setExtra: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.setExtra(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setExtraNull: {
                    data.enforceInterface(DESCRIPTOR);
                    this.setExtraNull();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setScanExtras: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.setScanExtras(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_shakeStart: {
                    data.enforceInterface(DESCRIPTOR);
                    // Same wrapping as openFile, for the shake callback.
                    IShakeCallBack _arg0 = IShakeCallBack.Stub.asInterface(data.readStrongBinder());
                    this.shakeStart(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_shakeStop: {
                    data.enforceInterface(DESCRIPTOR);
                    this.shakeStop();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_speakAction: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    // The callback binder is read last, after the three strings, matching its
                    // place in the Proxy's write order.
                    IFlyTekCallBack _arg3 = IFlyTekCallBack.Stub.asInterface(data.readStrongBinder());
                    this.speakAction(_arg0, _arg1, _arg2, _arg3);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_updateTabUnread: {
                    data.enforceInterface(DESCRIPTOR);
                    // The int is read before the string because the Proxy writes tabType first.
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    this.updateTabUnread(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getExtra: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getExtra();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                // Unknown codes go to Binder.onTransact, whose false result is what a Proxy sees
                // as a false status from transact.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Used whenever the binder belongs to another process; each method turns the call into a
         * Parcel request and decodes the reply.
         */
        private static class Proxy implements IPlugin {
            /**
             * Static, so one fallback serves every Proxy of this interface in the process; it is
             * written only through setDefaultImpl.
             */
            public static IPlugin sDefaultImpl;
            /**
             * The remote binder every request is sent through; asBinder returns it, so passing
             * this Proxy on hands over the same remote object.
             */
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

            /**
             * Every Proxy method below follows this pattern; only the argument writes and the
             * result read differ.
             */
            @Override
            public String getExtra1(String pluginId, Map params) throws RemoteException {
                // The i call with this number is matched by o with the same number in finally, so
                // the pair closes on a normal return, on the fallback return and when transact
                // throws.
                AppMethodBeat.i(260025);
                // Both parcels come from the Parcel pool and are given back by recycle in finally;
                // neither may be used after that.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pluginId);
                    // Written after the plugin id, the order in which onTransact reads them.
                    _data.writeMap(params);
                    // Flags 0 make a blocking call: the thread waits here until the serving side
                    // has written the reply.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getExtra1, _data, _reply, 0);
                    // A false status means the serving side did not handle the code; only then,
                    // and only if a fallback is set, is the call answered locally with the
                    // original arguments.
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getExtra1(pluginId, params);
                    }
                    // Rethrows, in this process, an exception that the serving side reported in
                    // the reply header; it must run before the result is read, because the header
                    // comes first.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    // Recycling in finally returns both parcels to the pool on every exit,
                    // including the early return through the fallback.
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(260025);
                }
                return _result;
            }

            @Override
            public String getExtra2(String pluginId) throws RemoteException {
                AppMethodBeat.i(260026);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pluginId);
                    // Sends the id as the only argument after the token.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getExtra2, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getExtra2(pluginId);
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(260026);
                }
                return _result;
            }

            @Override
            public Intent getMatisseIntent(String pluginId) throws RemoteException {
                AppMethodBeat.i(260027);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                Intent _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(pluginId);
                    // Same blocking request as the others; the reply carries a flag before any
                    // Intent.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getMatisseIntent, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getMatisseIntent(pluginId);
                    }
                    _reply.readException();
                    // A 0 flag means the serving side returned null; otherwise the Intent is
                    // rebuilt from the rest of the reply via Intent.CREATOR.
                    _result = ((0 != _reply.readInt()) ? android.content.Intent.CREATOR.createFromParcel(_reply) : null);
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(260027);
                }
                return _result;
            }

            @Override
            public String getOpenIdentifier() throws RemoteException {
                AppMethodBeat.i(260028);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The request holds only the interface token, since the method takes no
                    // argument.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getOpenIdentifier, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getOpenIdentifier();
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(260028);
                }
                return _result;
            }

            @Override
            public String getScanExtras() throws RemoteException {
                AppMethodBeat.i(260029);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Same token-only request as getOpenIdentifier; the result is read as a single
                    // string.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getScanExtras, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getScanExtras();
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(260029);
                }
                return _result;
            }

            @Override
            public String getUrlExtras(String sourceUrl) throws RemoteException {
                AppMethodBeat.i(260030);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(sourceUrl);
                    // Same single-string request and reply as getExtra2, under its own code.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getUrlExtras, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getUrlExtras(sourceUrl);
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(260030);
                }
                return _result;
            }

            @Override
            public void initScan(String identifier) throws RemoteException {
                AppMethodBeat.i(260031);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(identifier);
                    // Void calls still wait for the reply, so readException can report a failure
                    // on the serving side.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_initScan, _data, _reply, 0);
                    // The fallback is called and the method returns at once, leaving the reply
                    // unread.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().initScan(identifier);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(260031);
                }
            }

            @Override
            public void joinMeeting(String conferPwd, String callNumber) throws RemoteException {
                AppMethodBeat.i(260032);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(conferPwd);
                    // The two strings go in parameter order, which onTransact reads back as its
                    // first and second argument.
                    _data.writeString(callNumber);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_joinMeeting, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().joinMeeting(conferPwd, callNumber);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(260032);
                }
            }

            @Override
            public void openFile(String url, IOpenFileCallBack callBack) throws RemoteException {
                AppMethodBeat.i(260033);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(url);
                    // A null callback is sent as a null binder; otherwise its binder is written so
                    // the serving side can call back.
                    _data.writeStrongBinder((((callBack != null)) ? (callBack.asBinder()) : (null)));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_openFile, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().openFile(url, callBack);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(260033);
                }
            }

            @Override
            public void setExtra(String message) throws RemoteException {
                AppMethodBeat.i(260034);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(message);
                    // Same single-string, no-result request as initScan, under its own code.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_setExtra, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().setExtra(message);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(260034);
                }
            }

            @Override
            public void setExtraNull() throws RemoteException {
                AppMethodBeat.i(260035);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The request holds only the token; no result is read back, only the header.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_setExtraNull, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().setExtraNull();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(260035);
                }
            }

            @Override
            public void setScanExtras(String extras) throws RemoteException {
                AppMethodBeat.i(260036);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(extras);
                    // Same single-string, no-result request as setExtra, under its own code.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_setScanExtras, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().setScanExtras(extras);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(260036);
                }
            }

            @Override
            public void shakeStart(IShakeCallBack cb) throws RemoteException {
                AppMethodBeat.i(260037);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The shake callback crosses the same way as the openFile callback, null
                    // becoming a null binder.
                    _data.writeStrongBinder((((cb != null)) ? (cb.asBinder()) : (null)));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_shakeStart, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().shakeStart(cb);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(260037);
                }
            }

            @Override
            public void shakeStop() throws RemoteException {
                AppMethodBeat.i(260038);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Token-only request, like setExtraNull.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_shakeStop, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().shakeStop();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(260038);
                }
            }

            @Override
            public void speakAction(String actionType, String vadBos, String vadEos, IFlyTekCallBack icf) throws RemoteException {
                AppMethodBeat.i(260039);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(actionType);
                    _data.writeString(vadBos);
                    _data.writeString(vadEos);
                    // The callback binder is written last, after the three strings.
                    _data.writeStrongBinder((((icf != null)) ? (icf.asBinder()) : (null)));
                    boolean _status = mRemote.transact(Stub.TRANSACTION_speakAction, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().speakAction(actionType, vadBos, vadEos, icf);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(260039);
                }
            }

            @Override
            public void updateTabUnread(int tabType, String params) throws RemoteException {
                AppMethodBeat.i(260040);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // tabType is written as an int before the string, matching the serving side's
                    // readInt then readString.
                    _data.writeInt(tabType);
                    _data.writeString(params);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_updateTabUnread, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().updateTabUnread(tabType, params);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(260040);
                }
            }

            @Override
            public String getExtra() throws RemoteException {
                AppMethodBeat.i(260041);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Token-only request whose reply holds a single string, read after the header.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getExtra, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getExtra();
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(260041);
                }
                return _result;
            }

        }

        /** Answers calls locally when the remote side does not know the transaction. Set once. */
        public static boolean setDefaultImpl(IPlugin impl) {
            // A second call throws even when given the same object, so the fallback can be chosen
            // only once per process.
            if (Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            // A null argument returns false and leaves the fallback unset, so a later call with a
            // real object still succeeds.
            if (impl != null) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Returns null until setDefaultImpl succeeds, and while it is null the proxies keep
         * reading the reply even when transact returns false.
         */
        public static IPlugin getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }
}
