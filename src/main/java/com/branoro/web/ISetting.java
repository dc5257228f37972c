/*
 * Defines a cross-process Binder contract for reading and writing lock-pattern and message-alert
 * settings, in the usual Android AIDL shape. Stub is the receiving side: an implementation
 * subclasses it, and onTransact unpacks each incoming Parcel by transaction code and calls the
 * matching abstract method. Proxy is the calling side: each method packs its arguments into a
 * Parcel, calls transact on the remote binder with the same code, and unpacks the reply. Both
 * sides must use the same codes, argument order and boolean encoding. Default is an implementation
 * that does nothing, and can be registered as the fallback that Proxy uses when a transaction is
 * not handled.
 */
package com.branoro.web;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * Every method declares RemoteException because on the calling side it crosses a process boundary,
 * and a failed transaction or an exception written by the remote side surfaces as that exception.
 */
public interface ISetting extends IInterface {

    /**
     * The pattern travels as a plain String. Null passes through writeString and readString
     * unchanged, so the receiving implementation must accept a null value.
     */
    void setLockPattern(String value) throws RemoteException;
    void setLockPatternSet(boolean isSet) throws RemoteException;
    void setLockPatternEnable(boolean enable) throws RemoteException;
    String getLockPattern() throws RemoteException;
    boolean isLockPatternSet() throws RemoteException;
    boolean isLockPatternEnable() throws RemoteException;
    boolean isSkipLockPattern() throws RemoteException;
    void setSkipLockPattern(boolean isSkip) throws RemoteException;
    /**
     * The getters below all reach the caller as an int on the wire, which is turned back into a
     * boolean on arrival.
     */
    boolean isNotifyMessageEnable() throws RemoteException;
    boolean isMessageVoiceEnable() throws RemoteException;
    boolean isMessageVibrateEnable() throws RemoteException;
    boolean isVerifyPwdPattern5Times() throws RemoteException;
    void setMessageNotify(boolean enable) throws RemoteException;
    void setMessageVoice(boolean enable) throws RemoteException;
    void setMessageVibrate(boolean enable) throws RemoteException;
    void setVerifyPwdPattern(boolean value) throws RemoteException;

    /**
     * An implementation extends this class and supplies the sixteen operations. A caller in
     * another process never sees the subclass, only a Proxy built by asInterface around the binder
     * this Stub returns.
     */
    abstract class Stub extends Binder implements ISetting {
        /**
         * This token is written first into every request and checked by enforceInterface before
         * any argument is read. It is also the key used to find a local implementation, so it must
         * match on both sides.
         */
        private static final String DESCRIPTOR = "com.branoro.web.ISetting";
        /**
         * The transaction codes are the wire identity of each method. Proxy sends these values and
         * onTransact switches on them, so renumbering one side without the other routes calls to
         * the wrong method.
         */
        static final int TRANSACTION_setLockPattern = 1;
        static final int TRANSACTION_setLockPatternSet = 2;
        static final int TRANSACTION_setLockPatternEnable = 3;
        static final int TRANSACTION_getLockPattern = 4;
        static final int TRANSACTION_isLockPatternSet = 5;
        static final int TRANSACTION_isLockPatternEnable = 6;
        static final int TRANSACTION_isSkipLockPattern= 7;
        static final int TRANSACTION_setSkipLockPattern= 8;
        static final int TRANSACTION_isNotifyMessageEnable = 9;
        static final int TRANSACTION_isMessageVoiceEnable = 10;
        static final int TRANSACTION_isMessageVibrateEnable= 11;
        static final int TRANSACTION_isVerifyPwdPattern5Times = 12;
        static final int TRANSACTION_setMessageNotify= 13;
        static final int TRANSACTION_setMessageVoice = 14;
        static final int TRANSACTION_setMessageVibrate = 15;
        static final int TRANSACTION_setVerifyPwdPattern = 16;

        /**
         * Registering this object under DESCRIPTOR lets queryLocalInterface on the same binder
         * return it directly, so asInterface can skip marshalling inside the same process.
         */
        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local object itself when the binder lives in this
         * process, and otherwise a new Proxy that marshals every call across the process boundary.
         */
        public static ISetting asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof test guards against a local interface that was registered under the
            // same descriptor but does not implement ISetting. Such a binder falls through to the
            // Proxy path.
            if (iin != null && iin instanceof ISetting) {
                return (ISetting) iin;
            }
            return new ISetting.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * The fallback can be installed only once. A second non-null call finds sDefaultImpl
         * already set and throws, and a null argument stores nothing and returns false. Example:
         * setDefaultImpl(new Default()) returns true, and a later call throws
         * IllegalStateException.
         */
        public static boolean setDefaultImpl(ISetting impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            } else {
                return false;
            }
        }

        /**
         * Read by every Proxy method after a transaction that returned false, to decide whether to
         * delegate the call locally.
         */
        public static ISetting getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Each case follows the same order: verify the interface token, read the arguments in the
         * order Proxy wrote them, call the implementation, write a no-exception header, then write
         * any result. Returning true tells Binder the code was handled.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // This one code is answered outside the switch. It writes only the descriptor and
            // skips enforceInterface, so a caller can ask which interface the binder serves
            // without sending a token.
            if (code != 1598968902) {
                switch (code) {
                    case TRANSACTION_setLockPattern:
                        data.enforceInterface(DESCRIPTOR);
                        // The string is read right after the token, matching Proxy.setLockPattern,
                        // which writes the token and then the value.
                        String value = data.readString();
                        setLockPattern(value);
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_setLockPatternSet:
                        data.enforceInterface(DESCRIPTOR);
                        // Booleans arrive as ints, and any nonzero value counts as true, so both 1
                        // and -1 decode to true and only 0 decodes to false.
                        boolean newStatus = data.readInt() != 0;
                        setLockPatternSet(newStatus);
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_setLockPatternEnable:
                        data.enforceInterface(DESCRIPTOR);
                        boolean enable = data.readInt() != 0;
                        setLockPatternEnable(enable);
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_getLockPattern:
                        data.enforceInterface(DESCRIPTOR);
                        String pattern = getLockPattern();
                        // The no-exception header must come before the result, because Proxy calls
                        // readException before readString. Writing the string first would make the
                        // caller misread the reply.
                        reply.writeNoException();
                        reply.writeString(pattern);
                        return true;
                    case TRANSACTION_isLockPatternSet:
                        data.enforceInterface(DESCRIPTOR);
                        boolean result = isLockPatternSet();
                        reply.writeNoException();
                        // Encoded as exactly 1 or 0, which Proxy turns back into a boolean with
                        // readInt() != 0.
                        reply.writeInt(result ? 1 : 0);
                        return true;
                    case TRANSACTION_isLockPatternEnable:
                        data.enforceInterface(DESCRIPTOR);
                        boolean result2 = isLockPatternEnable();
                        reply.writeNoException();
                        reply.writeInt(result2 ? 1 : 0);
                        return true;
                    case TRANSACTION_isSkipLockPattern:
                        data.enforceInterface(DESCRIPTOR);
                        boolean isSkip = isSkipLockPattern();
                        reply.writeNoException();
                        reply.writeInt(isSkip ? 1 :0);
                        return true;
                    case TRANSACTION_setSkipLockPattern:
                        data.enforceInterface(DESCRIPTOR);
                        // The value read here is handed to setSkipLockPattern. The local name does
                        // not change what is passed through.
                        boolean autoEnable = data.readInt() != 0;
                        setSkipLockPattern(autoEnable);
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_isNotifyMessageEnable:
                        data.enforceInterface(DESCRIPTOR);
                        boolean isEnableNotify = isNotifyMessageEnable();
                        reply.writeNoException();
                        reply.writeInt(isEnableNotify ? 1 : 0);
                        return true;
                    case TRANSACTION_isMessageVoiceEnable:
                        data.enforceInterface(DESCRIPTOR);
                        boolean isMsgVoice = isMessageVoiceEnable();
                        reply.writeNoException();
                        reply.writeInt(isMsgVoice ? 1 : 0);
                        return true;
                    case TRANSACTION_isMessageVibrateEnable:
                        data.enforceInterface(DESCRIPTOR);
                        boolean isMsgVibrator = isMessageVibrateEnable();
                        reply.writeNoException();
                        reply.writeInt(isMsgVibrator ? 1 : 0);
                        return true;
                    // Uses the same pattern as the other getters: only the token comes in, and one
                    // int comes back.
                    case TRANSACTION_isVerifyPwdPattern5Times:
                        data.enforceInterface(DESCRIPTOR);
                        boolean isVerify = isVerifyPwdPattern5Times();
                        reply.writeNoException();
                        reply.writeInt(isVerify ? 1 : 0);
                        return true;
                    case TRANSACTION_setMessageNotify:
                        data.enforceInterface(DESCRIPTOR);
                        // The flag read here is passed to setMessageNotify.
                        boolean autoEnableNotify = data.readInt() != 0;
                        setMessageNotify(autoEnableNotify);
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_setMessageVoice:
                        data.enforceInterface(DESCRIPTOR);
                        boolean needMsgVoice = data.readInt() != 0;
                        setMessageVoice(needMsgVoice);
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_setMessageVibrate:
                        data.enforceInterface(DESCRIPTOR);
                        // The flag read here is passed to setMessageVibrate.
                        boolean needMsgVibrator = data.readInt() != 0;
                        setMessageVibrate(needMsgVibrator);
                        reply.writeNoException();
                        return true;
                    case TRANSACTION_setVerifyPwdPattern:
                        data.enforceInterface(DESCRIPTOR);
                        boolean needVerify = data.readInt() != 0;
                        setVerifyPwdPattern(needVerify);
                        reply.writeNoException();
                        return true;
                    default:
                        // An unknown code goes to Binder's default handling, which can make the
                        // caller's transact return false and so trigger the Proxy fallback.
                        return super.onTransact(code, data, reply, flags);
                }
            } else {
                // No writeNoException header goes before the descriptor here, unlike every
                // numbered case.
                reply.writeString(DESCRIPTOR);
                return true;
            }
        }

        /**
         * Each method runs the same sequence: obtain two Parcels, write the token and arguments,
         * transact, then either delegate to the default implementation or read the exception
         * header and result. The finally block recycles both Parcels and closes the trace call.
         */
        private static class Proxy implements ISetting {
            /**
             * The fallback is static, so it is shared by every Proxy in the process and is set
             * only through Stub.setDefaultImpl.
             */
            public static ISetting sDefaultImpl;

            /**
             * The remote binder that every call is sent through. It is also what asBinder returns,
             * so passing this proxy on hands over the original binder rather than a wrapper.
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
             * Returns the same constant the Stub checks, so both sides report one identical
             * interface name.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void setLockPattern(String value) throws RemoteException {
                // Tagged with a per-method number and paired with AppMethodBeat.o using the same
                // number in the finally block, so the pair brackets the call even when it throws
                // or returns early.
                AppMethodBeat.i(120490);
                // Parcels come from a shared pool and must be recycled once the call is finished.
                // The finally block below does this on every path, including the early fallback
                // return.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token goes in first because Stub.onTransact calls enforceInterface
                    // before reading anything else.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(value);
                    // Flag 0 makes this a two-way call that waits for the reply. A false status
                    // means the remote did not handle the code, and no reply should be read.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_setLockPattern, _data, _reply, 0);
                    // The call is delegated only when the transaction was unhandled and a fallback
                    // is registered. If the status is false but no fallback is set, execution
                    // still falls through to readException on the reply.
                    if (!_status && com.branoro.web.ISetting.Stub.getDefaultImpl() != null) {
                        com.branoro.web.ISetting.Stub.getDefaultImpl().setLockPattern(value);
                        return;
                    }
                    // Rethrows, in this process, any exception the remote implementation wrote
                    // into the reply. If the remote succeeded, this consumes the no-exception
                    // header written by onTransact.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(120490);
                }
            }

            @Override
            public void setLockPatternSet(boolean isSet) throws RemoteException {
                AppMethodBeat.i(120492);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // True goes out as 1 and false as 0. On the Stub side any nonzero int decodes
                    // back to true.
                    _data.writeInt(isSet ? 1 : 0);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_setLockPatternSet, _data, _reply, 0);
                    if (!_status && com.branoro.web.ISetting.Stub.getDefaultImpl() != null) {
                        com.branoro.web.ISetting.Stub.getDefaultImpl().setLockPatternSet(isSet);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(120492);
                }
            }

            @Override
            public void setLockPatternEnable(boolean enable) throws RemoteException {
                AppMethodBeat.i(120494);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enable ? 1 : 0);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_setLockPatternEnable, _data, _reply, 0);
                    if (!_status && com.branoro.web.ISetting.Stub.getDefaultImpl() != null) {
                        com.branoro.web.ISetting.Stub.getDefaultImpl().setLockPatternEnable(enable);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(120494);
                }
            }

            @Override
            public String getLockPattern() throws RemoteException {
                AppMethodBeat.i(120496);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getLockPattern, _data, _reply, 0);
                    if (!_status && com.branoro.web.ISetting.Stub.getDefaultImpl() != null) {
                        // With the fallback from Default registered, this returns null, so callers
                        // must allow a null pattern on this path as well as from the remote side.
                        return com.branoro.web.ISetting.Stub.getDefaultImpl().getLockPattern();
                    }
                    _reply.readException();
                    // Reading happens after readException has advanced past the header. Reversing
                    // these two calls would read the header as the string.
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(120496);
                }
            }

            @Override
            public boolean isLockPatternSet() throws RemoteException {
                AppMethodBeat.i(120497);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_isLockPatternSet, _data, _reply, 0);
                    if (!_status && com.branoro.web.ISetting.Stub.getDefaultImpl() != null) {
                        return com.branoro.web.ISetting.Stub.getDefaultImpl().isLockPatternSet();
                    }
                    _reply.readException();
                    // Undoes the 1/0 encoding written by onTransact. A reply of 1 yields true and
                    // 0 yields false.
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(120497);
                }
            }

            @Override
            public boolean isLockPatternEnable() throws RemoteException {
                AppMethodBeat.i(120498);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_isLockPatternEnable, _data, _reply, 0);
                    if (!_status && com.branoro.web.ISetting.Stub.getDefaultImpl() != null) {
                        return com.branoro.web.ISetting.Stub.getDefaultImpl().isLockPatternEnable();
                    }
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(120498);
                }
            }

            @Override
            public boolean isSkipLockPattern() throws RemoteException {
                AppMethodBeat.i(120500);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_isSkipLockPattern, _data, _reply, 0);
                    if (!_status && com.branoro.web.ISetting.Stub.getDefaultImpl() != null) {
                        return com.branoro.web.ISetting.Stub.getDefaultImpl().isSkipLockPattern();
                    }
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(120500);
                }
            }

            @Override
            public void setSkipLockPattern(boolean isSkip) throws RemoteException {
                AppMethodBeat.i(120502);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Sent as an int, which onTransact reads back for the setSkipLockPattern case.
                    _data.writeInt(isSkip ? 1 : 0);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_setSkipLockPattern, _data, _reply, 0);
                    if (!_status && com.branoro.web.ISetting.Stub.getDefaultImpl() != null) {
                        com.branoro.web.ISetting.Stub.getDefaultImpl().setSkipLockPattern(isSkip);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(120502);
                }
            }

            @Override
            public boolean isNotifyMessageEnable() throws RemoteException {
                AppMethodBeat.i(120503);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_isNotifyMessageEnable, _data, _reply, 0);
                    if (!_status && com.branoro.web.ISetting.Stub.getDefaultImpl() != null) {
                        return com.branoro.web.ISetting.Stub.getDefaultImpl().isNotifyMessageEnable();
                    }
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(120503);
                }
            }

            @Override
            public boolean isMessageVoiceEnable() throws RemoteException {
                AppMethodBeat.i(120504);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_isMessageVoiceEnable, _data, _reply, 0);
                    if (!_status && com.branoro.web.ISetting.Stub.getDefaultImpl() != null) {
                        return com.branoro.web.ISetting.Stub.getDefaultImpl().isMessageVoiceEnable();
                    }
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(120504);
                }
            }

            @Override
            public boolean isMessageVibrateEnable() throws RemoteException {
                AppMethodBeat.i(120505);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_isMessageVibrateEnable, _data, _reply, 0);
                    if (!_status && com.branoro.web.ISetting.Stub.getDefaultImpl() != null) {
                        return com.branoro.web.ISetting.Stub.getDefaultImpl().isMessageVibrateEnable();
                    }
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(120505);
                }
            }

            @Override
            public boolean isVerifyPwdPattern5Times() throws RemoteException {
                AppMethodBeat.i(120506);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_isVerifyPwdPattern5Times, _data, _reply, 0);
                    if (!_status && com.branoro.web.ISetting.Stub.getDefaultImpl() != null) {
                        return com.branoro.web.ISetting.Stub.getDefaultImpl().isVerifyPwdPattern5Times();
                    }
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(120506);
                }
            }

            @Override
            public void setMessageNotify(boolean enable) throws RemoteException {
                AppMethodBeat.i(120507);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The same 1/0 encoding is used by all four alert setters below, each under
                    // its own transaction code.
                    _data.writeInt(enable ? 1 : 0);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_setMessageNotify, _data, _reply, 0);
                    if (!_status && com.branoro.web.ISetting.Stub.getDefaultImpl() != null) {
                        com.branoro.web.ISetting.Stub.getDefaultImpl().setMessageNotify(enable);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(120507);
                }
            }

            @Override
            public void setMessageVoice(boolean enable) throws RemoteException {
                AppMethodBeat.i(120508);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enable ? 1 : 0);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_setMessageVoice, _data, _reply, 0);
                    if (!_status && com.branoro.web.ISetting.Stub.getDefaultImpl() != null) {
                        com.branoro.web.ISetting.Stub.getDefaultImpl().setMessageVoice(enable);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(120508);
                }
            }

            @Override
            public void setMessageVibrate(boolean enable) throws RemoteException {
                AppMethodBeat.i(120509);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(enable ? 1 : 0);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_setMessageVibrate, _data, _reply, 0);
                    if (!_status && com.branoro.web.ISetting.Stub.getDefaultImpl() != null) {
                        com.branoro.web.ISetting.Stub.getDefaultImpl().setMessageVibrate(enable);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(120509);
                }
            }

            @Override
            public void setVerifyPwdPattern(boolean value) throws RemoteException {
                AppMethodBeat.i(120510);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(value ? 1 : 0);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_setVerifyPwdPattern, _data, _reply, 0);
                    // Refers to Stub by its short name, which resolves to the same class and
                    // fallback as the fully qualified calls in the other methods.
                    if (!_status && Stub.getDefaultImpl() != null) {
                        Stub.getDefaultImpl().setVerifyPwdPattern(value);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(120510);
                }
            }
        }
    }

    /**
     * A do-nothing implementation: the setters discard their input, the boolean getters return
     * false, and getLockPattern returns null. It suits use as the Proxy fallback, where an
     * unhandled call then reports every setting as off.
     */
    class Default implements ISetting {

        @Override
        public void setLockPattern(String value) throws RemoteException {
        }

        @Override
        public void setLockPatternSet(boolean isSet) throws RemoteException {
        }

        @Override
        public void setLockPatternEnable(boolean enable) throws RemoteException {
        }

        @Override
        public String getLockPattern() throws RemoteException {
            // Null here means no pattern, the same value a remote side can send back through
            // writeString.
            return null;
        }

        @Override
        public boolean isLockPatternSet() throws RemoteException {
            return false;
        }

        @Override
        public boolean isLockPatternEnable() throws RemoteException {
            return false;
        }

        @Override
        public boolean isSkipLockPattern() throws RemoteException {
            return false;
        }

        @Override
        public void setSkipLockPattern(boolean isSkip) throws RemoteException {
        }

        @Override
        public boolean isNotifyMessageEnable() throws RemoteException {
            return false;
        }

        @Override
        public boolean isMessageVoiceEnable() throws RemoteException {
            return false;
        }

        @Override
        public boolean isMessageVibrateEnable() throws RemoteException {
            return false;
        }

        @Override
        public boolean isVerifyPwdPattern5Times() throws RemoteException {
            return false;
        }

        @Override
        public void setMessageNotify(boolean enable) throws RemoteException {
        }

        @Override
        public void setMessageVoice(boolean enable) throws RemoteException {
        }

        @Override
        public void setMessageVibrate(boolean enable) throws RemoteException {
        }

        @Override
        public void setVerifyPwdPattern(boolean value) throws RemoteException {
        }

        /**
         * Returns null because no binder stands behind this object, so it cannot be passed to
         * another process or wrapped by asInterface.
         */
        @Override
        public IBinder asBinder() {
            return null;
        }
    }

}
