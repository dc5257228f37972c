/*
 * Carries fourteen event callbacks and one process-name query across a Binder boundary. The
 * receiving side subclasses Stub. Its onTransact unmarshals each event by transaction code and
 * calls the matching abstract method. The sending side gets an ICallback from asInterface, which
 * returns the local object when it lives in the same process and otherwise wraps the IBinder in
 * Proxy. Proxy writes the interface token, a presence flag and the event into a Parcel, blocks in
 * transact, and rethrows any exception read from the reply; a fallback installed once through
 * setDefaultImpl gets the call when transact reports the code unhandled.
 */
package com.branoro.web.cb;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.events.AidlAppBackGroundEvent;
import com.branoro.events.AidlKickedEvent;
import com.branoro.events.AidlLoginFailedEvent;
import com.branoro.events.FaceIdResultEvent;
import com.branoro.events.NavigationEvent;
import com.branoro.events.NavigationInitEvent;
import com.branoro.events.RefreshWebEvent;
import com.branoro.map.sdk.event.LoginEvent;
import com.branoro.map.sdk.event.RefreshModuleChangeEvent;
import com.branoro.map.sdk.event.RefreshModuleFailEvent;
import com.branoro.map.sdk.event.RefreshModuleProgressEvent;
import com.branoro.map.sdk.event.UpdatingMapLocationEvent;
import com.branoro.web.events.ActionEvent;
import com.branoro.web.events.WXPayEvent;

/**
 * 数据返回给app
 */

public interface ICallback extends IInterface {
    /**
     * Each event method takes one Parcelable event that may be null. A null crosses the boundary
     * as a presence flag of 0 and reaches the receiver as null, so implementations must check for
     * it. RemoteException is declared because a call through Proxy can fail in transport, for
     * example when the receiving process has died.
     */
    void moduleChangeEvent(RefreshModuleChangeEvent event) throws RemoteException;

    void moduleProgressEvent(RefreshModuleProgressEvent event) throws RemoteException;

    void moduleFailEvent(RefreshModuleFailEvent event) throws RemoteException;

    void mapLocationEvent(UpdatingMapLocationEvent event) throws RemoteException;

    void loginEvent(LoginEvent event) throws RemoteException;

    void refreshWebEvent(RefreshWebEvent event) throws RemoteException;

    void kickedEvent(AidlKickedEvent event) throws RemoteException;

    void loginFailedEvent(AidlLoginFailedEvent event) throws RemoteException;

    void wxpayEvent(WXPayEvent event) throws RemoteException;

    // return process name
    String getProcessName() throws RemoteException;

    void faceIdResultEvent(FaceIdResultEvent event) throws RemoteException;

    void actionEvent(ActionEvent actionEvent) throws RemoteException;

    void appBackGroundEvent(AidlAppBackGroundEvent event) throws RemoteException;

    void navigationEvent(NavigationEvent event) throws RemoteException;

    void navigationInitEvent(NavigationInitEvent event) throws RemoteException;

    /**
     * The receiving base class: a concrete subclass implements the fifteen methods and is handed
     * to other processes as an IBinder. Remote calls arrive on a Binder pool thread. Calls through
     * an object that asInterface returned locally run on the caller's own thread. Implementations
     * must therefore tolerate being entered from several threads.
     */
    public static abstract class Stub extends Binder implements ICallback {
        /**
         * Proxy writes this string as the first token of every request, and every numbered case
         * below checks it with enforceInterface. asInterface uses it to look up a local
         * implementation. Both sides must use the identical string, or every call is rejected.
         */
        private static final String DESCRIPTOR = "com.branoro.web.cb.ICallback";

        /**
         * Codes 1 to 15 are the wire identifiers shared by onTransact and Proxy, starting at
         * IBinder.FIRST_CALL_TRANSACTION, which is 1. A peer built with a different numbering
         * would run the wrong method for a call, so an added method needs a new code rather than a
         * shift of the existing ones.
         */
        static final int TRANSACTION_moduleChangeEvent = 1;
        static final int TRANSACTION_moduleProgressEvent = 2;
        static final int TRANSACTION_moduleFailEvent = 3;
        static final int TRANSACTION_mapLocationEvent = 4;
        static final int TRANSACTION_loginEvent = 5;
        static final int TRANSACTION_refreshWebEvent = 6;
        static final int TRANSACTION_kickedEvent = 7;
        static final int TRANSACTION_loginFailedEvent = 8;
        static final int TRANSACTION_wxpayEvent = 9;
        /**
         * Code 10 is the only transaction whose reply carries a value after the exception header.
         */
        static final int TRANSACTION_getProcessName = 10;
        static final int TRANSACTION_faceIdResultEvent = 11;
        static final int TRANSACTION_actionEvent = 12;
        static final int TRANSACTION_appBackGroundEvent = 13;
        static final int TRANSACTION_navigationEvent = 14;
        static final int TRANSACTION_navigationInitEvent = 15;

        /**
         * Registering this object under DESCRIPTOR lets queryLocalInterface in asInterface find it
         * within the same process, so local callers skip parceling entirely.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder yields null. A binder from the same process yields the implementation
         * itself, so calls are plain Java calls and the receiver gets the sender's event object by
         * reference. Any other binder is wrapped in a new Proxy on each call.
         */
        public static ICallback asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof check keeps a local object that is registered under this descriptor
            // but is of another type from being cast to ICallback.
            if (((iin != null) && (iin instanceof ICallback))) {
                return ((ICallback) iin);
            }
            return new ICallback.Stub.Proxy(obj);
        }

        /**
         * The Stub is itself the Binder that gets sent to other processes, so it returns itself.
         */
        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Each numbered case reads the Parcel in exactly the order the matching Proxy method wrote
         * it: token, presence flag, then event body. Returning true marks the code as handled, and
         * that boolean reaches the caller as the _status checked in Proxy.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Binder's standard descriptor query is answered directly, without a token check
                // or any arguments.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_moduleChangeEvent: {
                    // Reads and checks the token Proxy wrote first. A mismatch throws
                    // SecurityException before any argument is read, so a caller speaking another
                    // interface cannot reach the method.
                    data.enforceInterface(DESCRIPTOR);

                    RefreshModuleChangeEvent _arg0;
                    // This int is the presence flag. 0 means the sender passed null, and any other
                    // value means a Parcelable body follows for CREATOR to rebuild. Example:
                    // Proxy.moduleChangeEvent(null) writes 0, so _arg0 stays null and
                    // moduleChangeEvent(null) runs here.
                    if ((0 != data.readInt())) {
                        _arg0 = RefreshModuleChangeEvent.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.moduleChangeEvent(_arg0);
                    // This is reached only when the method returns normally. Proxy's readException
                    // then finds no exception in the reply and returns quietly.
                    reply.writeNoException();
                    return true;
                }
                // Codes 2 to 15 repeat the same token check, presence flag and dispatch. Only the
                // event type and the target method differ, apart from getProcessName at code 10,
                // which reads no argument.
                case TRANSACTION_moduleProgressEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    RefreshModuleProgressEvent _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = RefreshModuleProgressEvent.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.moduleProgressEvent(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_moduleFailEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    RefreshModuleFailEvent _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = RefreshModuleFailEvent.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.moduleFailEvent(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_mapLocationEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    UpdatingMapLocationEvent _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = UpdatingMapLocationEvent.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.mapLocationEvent(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_loginEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    LoginEvent _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = LoginEvent.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.loginEvent(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_refreshWebEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    RefreshWebEvent _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = RefreshWebEvent.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.refreshWebEvent(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_kickedEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    AidlKickedEvent _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = AidlKickedEvent.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.kickedEvent(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_loginFailedEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    AidlLoginFailedEvent _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = AidlLoginFailedEvent.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.loginFailedEvent(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_wxpayEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    WXPayEvent _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = WXPayEvent.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.wxpayEvent(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // There is no argument to read after the token. The exception header must be
                // written before the string, because Proxy reads them in that order. A null name
                // is written and read back as null.
                case TRANSACTION_getProcessName: {
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getProcessName();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_faceIdResultEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    FaceIdResultEvent _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = FaceIdResultEvent.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.faceIdResultEvent(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_actionEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    ActionEvent _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = ActionEvent.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.actionEvent(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_appBackGroundEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    AidlAppBackGroundEvent _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = AidlAppBackGroundEvent.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.appBackGroundEvent(_arg0);
                    reply.writeNoException();
                    return true;

                }
                case TRANSACTION_navigationEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    NavigationEvent _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = NavigationEvent.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.navigationEvent(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_navigationInitEvent: {
                    data.enforceInterface(DESCRIPTOR);
                    NavigationInitEvent _arg0;
                    if ((0 != data.readInt())) {
                        _arg0 = NavigationInitEvent.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.navigationInitEvent(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // Codes not listed go to Binder's own handling. For a code it does not know, that
                // returns false, which a Proxy treats as an unhandled call.
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * The sending-side implementation, wrapping a remote IBinder. Every method marshals its
         * argument, blocks until the remote side replies, and returns nothing except from
         * getProcessName.
         */
        private static class Proxy implements ICallback {
            /**
             * The remote binder every call goes through. asBinder hands it back so the proxy can
             * be passed on or compared by identity.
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
             * Reports the same DESCRIPTOR the Stub checks. It is not part of ICallback, so it can
             * only be reached through a Proxy reference.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            /**
             * Every Proxy method follows this sequence. It takes two pooled parcels and writes the
             * token, the presence flag and the body. It then calls transact with flags 0, so the
             * call is two-way and waits for the reply, and finally reads any exception from the
             * reply. The finally block recycles both parcels and closes the tracing pair on every
             * exit, including the early fallback return and a thrown RemoteException.
             */
            public void moduleChangeEvent(RefreshModuleChangeEvent event) throws RemoteException {
                // The value given to AppMethodBeat.i here is passed again to AppMethodBeat.o in
                // the finally block. Each Proxy method has its own value, and both calls in a
                // method must keep the same one.
                AppMethodBeat.i(91713);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((event != null)) {
                        _data.writeInt(1);
                        // Flags 0 writes the event as an ordinary argument rather than a return
                        // value. The body follows the presence flag of 1 that the Stub checks
                        // before calling CREATOR.
                        event.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // transact returns false when the receiver did not handle the code, such as a
                    // Stub whose switch lacks it and falls to Binder's default. It throws
                    // RemoteException, for example DeadObjectException, when the receiving process
                    // is gone.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_moduleChangeEvent, _data, _reply, 0);
                    // The fallback runs only when the code went unhandled and a default was
                    // installed. It gets the original event object, not a rebuilt copy, and the
                    // reply is not read. Without a default, control goes on to readException.
                    if (!_status && (ICallback.Stub.getDefaultImpl() != null)) {
                        ICallback.Stub.getDefaultImpl().moduleChangeEvent(event);
                        return;
                    }
                    // Rethrows an exception the remote side wrote into the reply. After
                    // writeNoException on the Stub side it returns without effect.
                    _reply.readException();
                } finally {
                    // Recycling returns both parcels to Parcel's pool, so neither may be used
                    // after this point. Putting it in finally releases them even when transact or
                    // the fallback throws.
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(91713);
                }
            }

            @Override
            public void moduleProgressEvent(RefreshModuleProgressEvent event) throws RemoteException {
                AppMethodBeat.i(91718);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((event != null)) {
                        _data.writeInt(1);
                        event.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(Stub.TRANSACTION_moduleProgressEvent, _data, _reply, 0);
                    if (!_status && (ICallback.Stub.getDefaultImpl() != null)) {
                        ICallback.Stub.getDefaultImpl().moduleProgressEvent(event);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(91718);
                }
            }

            @Override
            public void moduleFailEvent(RefreshModuleFailEvent event) throws RemoteException {
                AppMethodBeat.i(91725);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((event != null)) {
                        _data.writeInt(1);
                        event.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(Stub.TRANSACTION_moduleFailEvent, _data, _reply, 0);
                    if (!_status && (ICallback.Stub.getDefaultImpl() != null)) {
                        ICallback.Stub.getDefaultImpl().moduleFailEvent(event);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(91725);
                }
            }

            @Override
            public void mapLocationEvent(UpdatingMapLocationEvent event) throws RemoteException {
                AppMethodBeat.i(91729);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((event != null)) {
                        _data.writeInt(1);
                        event.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(Stub.TRANSACTION_mapLocationEvent, _data, _reply, 0);
                    if (!_status && (ICallback.Stub.getDefaultImpl() != null)) {
                        ICallback.Stub.getDefaultImpl().mapLocationEvent(event);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(91729);
                }
            }

            @Override
            public void loginEvent(LoginEvent event) throws RemoteException {
                AppMethodBeat.i(91733);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((event != null)) {
                        _data.writeInt(1);
                        event.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(Stub.TRANSACTION_loginEvent, _data, _reply, 0);
                    if (!_status && (ICallback.Stub.getDefaultImpl() != null)) {
                        ICallback.Stub.getDefaultImpl().loginEvent(event);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(91733);
                }
            }

            @Override
            public void refreshWebEvent(RefreshWebEvent event) throws RemoteException {
                AppMethodBeat.i(91739);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((event != null)) {
                        _data.writeInt(1);
                        event.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(Stub.TRANSACTION_refreshWebEvent, _data, _reply, 0);
                    if (!_status && (ICallback.Stub.getDefaultImpl() != null)) {
                        ICallback.Stub.getDefaultImpl().refreshWebEvent(event);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(91739);
                }
            }

            @Override
            public void kickedEvent(AidlKickedEvent event) throws RemoteException {
                AppMethodBeat.i(91744);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((event != null)) {
                        _data.writeInt(1);
                        event.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(Stub.TRANSACTION_kickedEvent, _data, _reply, 0);
                    if (!_status && (ICallback.Stub.getDefaultImpl() != null)) {
                        ICallback.Stub.getDefaultImpl().kickedEvent(event);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(91744);
                }
            }

            @Override
            public void loginFailedEvent(AidlLoginFailedEvent event) throws RemoteException {
                AppMethodBeat.i(91746);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((event != null)) {
                        _data.writeInt(1);
                        event.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(Stub.TRANSACTION_loginFailedEvent, _data, _reply, 0);
                    if (!_status && (ICallback.Stub.getDefaultImpl() != null)) {
                        ICallback.Stub.getDefaultImpl().loginFailedEvent(event);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(91746);
                }
            }

            @Override
            public void wxpayEvent(WXPayEvent event) throws RemoteException {
                AppMethodBeat.i(91750);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((event != null)) {
                        _data.writeInt(1);
                        event.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(Stub.TRANSACTION_wxpayEvent, _data, _reply, 0);
                    if (!_status && (ICallback.Stub.getDefaultImpl() != null)) {
                        ICallback.Stub.getDefaultImpl().wxpayEvent(event);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(91750);
                }
            }

            /**
             * With no argument, only the interface token is written: no presence flag and no body.
             * The Stub reads nothing further for code 10.
             */
            public String getProcessName() throws RemoteException {
                AppMethodBeat.i(91757);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getProcessName, _data, _reply, 0);
                    if (!_status && (ICallback.Stub.getDefaultImpl() != null)) {
                        // On an unhandled code, the fallback's result is returned as is. With a
                        // Default instance installed, that result is null.
                        return ICallback.Stub.getDefaultImpl().getProcessName();
                    }
                    _reply.readException();
                    // The string follows the exception header, matching the Stub's
                    // writeNoException then writeString. Reading the string first would misread
                    // the header as text.
                    return _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(91757);
                }
            }

            @Override
            public void faceIdResultEvent(FaceIdResultEvent event) throws RemoteException {
                AppMethodBeat.i(91760);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((event != null)) {
                        _data.writeInt(1);
                        event.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(Stub.TRANSACTION_faceIdResultEvent, _data, _reply, 0);
                    if (!_status && (ICallback.Stub.getDefaultImpl() != null)) {
                        ICallback.Stub.getDefaultImpl().faceIdResultEvent(event);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(91760);
                }
            }

            @Override
            public void actionEvent(ActionEvent actionEvent) throws RemoteException {
                AppMethodBeat.i(91765);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((actionEvent != null)) {
                        _data.writeInt(1);
                        actionEvent.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(Stub.TRANSACTION_actionEvent, _data, _reply, 0);
                    if (!_status && (ICallback.Stub.getDefaultImpl() != null)) {
                        ICallback.Stub.getDefaultImpl().actionEvent(actionEvent);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(91765);
                }
            }

            @Override
            public void appBackGroundEvent(AidlAppBackGroundEvent event) throws RemoteException {
                AppMethodBeat.i(91770);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((event != null)) {
                        _data.writeInt(1);
                        event.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(Stub.TRANSACTION_appBackGroundEvent, _data, _reply, 0);
                    if (!_status && (ICallback.Stub.getDefaultImpl() != null)) {
                        ICallback.Stub.getDefaultImpl().appBackGroundEvent(event);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(91770);
                }
            }

            @Override
            public void navigationEvent(NavigationEvent event) throws RemoteException {
                AppMethodBeat.i(91775);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((event != null)) {
                        _data.writeInt(1);
                        event.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(Stub.TRANSACTION_navigationEvent, _data, _reply, 0);
                    if (!_status && (ICallback.Stub.getDefaultImpl() != null)) {
                        ICallback.Stub.getDefaultImpl().navigationEvent(event);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(91775);
                }
            }

            /**
             * Code 15 is the highest transaction code. A receiver whose switch ends below it
             * answers false from transact, which routes this call to the fallback when one is
             * installed.
             */
            @Override
            public void navigationInitEvent(NavigationInitEvent event) throws RemoteException {
                AppMethodBeat.i(91779);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((event != null)) {
                        _data.writeInt(1);
                        event.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(Stub.TRANSACTION_navigationInitEvent, _data, _reply, 0);
                    if (!_status && (ICallback.Stub.getDefaultImpl() != null)) {
                        ICallback.Stub.getDefaultImpl().navigationInitEvent(event);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(91779);
                }
            }

            /**
             * The one process-wide fallback, shared by every Proxy instance and stored through
             * Stub.setDefaultImpl. It is read without locking each time a transact comes back
             * unhandled, so it should be set before proxied calls begin.
             */
            public static ICallback sDefaultImpl;
        }

        /**
         * Installs the fallback at most once. A non-null argument is stored and returns true, and
         * any later call throws IllegalStateException. A null argument stores nothing and returns
         * false. Example: setDefaultImpl(null) returns false, then setDefaultImpl(new Default())
         * returns true, and a third call throws.
         */
        public static boolean setDefaultImpl(ICallback impl) {
            if ((Stub.Proxy.sDefaultImpl != null)) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if ((impl != null)) {
                Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        /**
         * Returns the installed fallback, or null when none has been set. Proxy methods test this
         * for null before delegating to it.
         */
        public static ICallback getDefaultImpl() {
            return Stub.Proxy.sDefaultImpl;
        }
    }

    /**
     * A no-op implementation: each event method does nothing, getProcessName returns null and
     * asBinder returns null. Given to setDefaultImpl, it makes unhandled proxied calls complete
     * silently. Because it has no binder, an instance cannot itself be sent to another process.
     */
    public static class Default implements ICallback {
        @Override
        public void moduleChangeEvent(RefreshModuleChangeEvent event) throws RemoteException {
        }

        @Override
        public void moduleProgressEvent(RefreshModuleProgressEvent event) throws RemoteException {
        }

        @Override
        public void moduleFailEvent(RefreshModuleFailEvent event) throws RemoteException {
        }

        @Override
        public void mapLocationEvent(UpdatingMapLocationEvent event) throws RemoteException {
        }

        @Override
        public void loginEvent(LoginEvent event) throws RemoteException {
        }

        @Override
        public void refreshWebEvent(RefreshWebEvent event) throws RemoteException {
        }

        @Override
        public void kickedEvent(AidlKickedEvent event) throws RemoteException {
        }

        @Override
        public void loginFailedEvent(AidlLoginFailedEvent event) throws RemoteException {
        }

        @Override
        public void wxpayEvent(WXPayEvent event) throws RemoteException {
        }

        /**
         * Through the fallback path, a proxied getProcessName call therefore returns null whenever
         * this class is the installed default.
         */
        @Override
        public String getProcessName() throws RemoteException {
            return null;
        }

        @Override
        public void faceIdResultEvent(FaceIdResultEvent event) throws RemoteException {
        }

        @Override
        public void actionEvent(ActionEvent actionEvent) throws RemoteException {
        }

        @Override
        public void appBackGroundEvent(AidlAppBackGroundEvent event) throws RemoteException {
        }

        @Override
        public void navigationEvent(NavigationEvent event) throws RemoteException {
        }

        @Override
        public void navigationInitEvent(NavigationInitEvent event) throws RemoteException {
        }

        /**
         * Returning null means there is no Binder behind this object. Code that needs an IBinder
         * from it gets null and has nothing to send across processes.
         */
        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
