/*
 * Defines a Binder IPC interface for parking navigation calls, with the machinery to marshal them
 * between processes. A caller gets an instance through Stub.asInterface. In the same process that
 * is the Stub subclass itself; otherwise it is a Proxy that writes each call's arguments into a
 * Parcel, sends them under a numbered transaction code, and reads back any exception and the
 * boolean result. On the serving side, Stub.onTransact checks the interface token, reads the
 * arguments in the same order, calls the abstract method and writes the reply. When the receiver
 * reports a code as unhandled, the Proxy falls back to a process-wide default implementation set
 * through setDefaultImpl.
 */
package com.drarezo.navigation;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * 大西车辆停车导航
 */
public interface IDaXiNavigation extends IInterface {
    /**
     * Calls return only after the receiving side's method returns, because every Proxy method
     * transacts with flags 0, a synchronous call rather than a oneway one.
     */
    void initNavigationSDK() throws RemoteException;
    boolean bookNearParking(String id,long rssi) throws RemoteException;
    boolean bookArriveParking(String id, String parkingSpaceId,long rssi) throws RemoteException;
    void setAoaDeviceMac(String deviceMac) throws RemoteException;
    void openMapNavication() throws RemoteException;
    boolean alert(String msg, String title, String btnName) throws RemoteException;
    /**
     * Server-side base: subclass it, implement the six methods and hand the instance out as an
     * IBinder; onTransact dispatches incoming transactions to those methods.
     */
    public static abstract class Stub extends Binder implements IDaXiNavigation {
        /**
         * Written as a token before each call's arguments and checked by enforceInterface on
         * receipt, so both sides must use the same string or the call fails with an exception.
         */
        private static final String DESCRIPTOR = "com.drarezo.navigation.IDaXiNavigation";

        /**
         * Codes are consecutive offsets from FIRST_CALL_TRANSACTION, so caller and receiver must
         * agree on this numbering; for example bookArriveParking is FIRST_CALL_TRANSACTION + 2,
         * and inserting or reordering a code shifts every code after it.
         */
        static final int TRANSACTION_initNavigationSDK = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_bookNearParking = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_bookArriveParking = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_setAoaDeviceMac = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_openMapNavication = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_alert = IBinder.FIRST_CALL_TRANSACTION + 5;

        public Stub() {
            // Registering this object under DESCRIPTOR is what lets queryLocalInterface in
            // asInterface find it, so in-process callers skip the Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an IDaXiNavigation interface,
         * generating a proxy if needed.
         */
        public static IDaXiNavigation asInterface(IBinder obj) {
            // A null binder yields null rather than a Proxy, so callers must check the result.
            if ((obj == null)) {
                return null;
            }
            // queryLocalInterface returns the attached object only when the binder lives in this
            // process; the instanceof check rejects any other interface registered under the same
            // descriptor.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IDaXiNavigation))) {
                return ((IDaXiNavigation) iin);
            }
            // Cross-process binder: every call is marshalled through Parcels by the Proxy.
            return new IDaXiNavigation.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            // The Stub is its own Binder, so this object is what gets passed to other processes.
            return this;
        }

        public static IDaXiNavigation getDefaultImpl() {
            return IDaXiNavigation.Stub.Proxy.sDefaultImpl;
        }

        /**
         * Once a default is stored, any further call throws, even one passing null; with nothing
         * stored, a null impl returns false and stores nothing, and a non-null impl is stored and
         * returns true.
         */
        public static boolean setDefaultImpl(IDaXiNavigation impl) {
            if ((IDaXiNavigation.Stub.Proxy.sDefaultImpl != null)) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if ((impl != null)) {
                IDaXiNavigation.Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // INTERFACE_TRANSACTION is the framework's request for the descriptor and carries no
            // token, so it is answered before the switch and without enforceInterface.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_initNavigationSDK: {
                    // Throws if the caller's token differs from DESCRIPTOR, so the method body is
                    // not reached for a mismatched interface.
                    data.enforceInterface(DESCRIPTOR);
                    this.initNavigationSDK();
                    // The Proxy's readException expects this no-exception marker first; if the
                    // method throws, this line is skipped.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_bookNearParking: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads must follow the Proxy's write order: id, then rssi.
                    String id = data.readString();
                    long rssi = data.readLong();
                    boolean result = this.bookNearParking(id,rssi);
                    reply.writeNoException();
                    // Booleans travel as an int, 1 for true and 0 for false; the Proxy treats any
                    // non-zero value as true.
                    reply.writeInt(((result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_bookArriveParking: {
                    data.enforceInterface(DESCRIPTOR);
                    String id = data.readString();
                    // The order id, parkingSpaceId, rssi matches the Proxy's writes; swapping the
                    // two readString calls would silently exchange the two ids.
                    String parkingSpaceId = data.readString();
                    long rssi = data.readLong();
                    boolean result = this.bookArriveParking(id,parkingSpaceId,rssi);
                    reply.writeNoException();
                    reply.writeInt(((result) ? (1) : (0)));
                    return true;
                }
                case TRANSACTION_setAoaDeviceMac:{
                    data.enforceInterface(DESCRIPTOR);
                    String deviceMac = data.readString();
                    this.setAoaDeviceMac(deviceMac);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_openMapNavication: {
                    data.enforceInterface(DESCRIPTOR);
                    this.openMapNavication();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_alert:{
                    data.enforceInterface(DESCRIPTOR);
                    // Three strings in message, title, button-text order, as written by
                    // Proxy.alert.
                    String message = data.readString();
                    String title = data.readString();
                    String btn = data.readString();
                    boolean result = this.alert(message,title,btn);
                    reply.writeNoException();
                    reply.writeInt(((result) ? (1) : (0)));
                    return true;
                }
            }
            // Codes not handled above go to Binder's own handling, which returns false for unknown
            // codes; on the calling side that false result is what triggers the
            // default-implementation fallback.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements IDaXiNavigation {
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

            public void initNavigationSDK() throws RemoteException {
                // Each AppMethodBeat.i pairs with an AppMethodBeat.o using the same number in the
                // finally block, so the pair is closed on every exit, including the early
                // default-implementation return and thrown exceptions.
                AppMethodBeat.i(130047);
                // Parcels come from a pool and must be recycled once each; the finally block does
                // this on every path.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make this a blocking two-way call; _status is false when the
                    // receiving side did not handle the code.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_initNavigationSDK, _data, _reply, 0);
                    // The fallback runs only when the code was unhandled and a default was set
                    // through setDefaultImpl, and it runs locally in this process.
                    if (!_status && IDaXiNavigation.Stub.getDefaultImpl() != null) {
                        IDaXiNavigation.Stub.getDefaultImpl().initNavigationSDK();
                        return;
                    }
                    // Rethrows an exception the receiving side recorded in the reply; otherwise it
                    // consumes the no-exception marker written by onTransact.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(130047);
                }
            }

            /**
             * Static, so it is shared by every Proxy in the process; it is set through
             * Stub.setDefaultImpl, which allows one assignment.
             */
            public static IDaXiNavigation sDefaultImpl;

            public boolean bookNearParking(String id,long rssi) throws RemoteException {
                AppMethodBeat.i(130048);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // onTransact reads back id and then rssi, so changing this write order on one
                    // side only corrupts both values.
                    _data.writeString(id);
                    _data.writeLong(rssi);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_bookNearParking, _data, _reply, 0);
                    if (!_status && IDaXiNavigation.Stub.getDefaultImpl() != null) {
                        return IDaXiNavigation.Stub.getDefaultImpl().bookNearParking(id,rssi);
                    }
                    _reply.readException();
                    // Read after readException, matching onTransact's order of writeNoException
                    // followed by writeInt.
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(130048);
                }
                return _result;
            }

            public boolean bookArriveParking(String id, String parkingSpaceId,long rssi) throws RemoteException {
                AppMethodBeat.i(130049);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(id);
                    _data.writeString(parkingSpaceId);
                    _data.writeLong(rssi);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_bookArriveParking, _data, _reply, 0);
                    if (!_status && IDaXiNavigation.Stub.getDefaultImpl() != null) {
                        return IDaXiNavigation.Stub.getDefaultImpl().bookArriveParking(id, parkingSpaceId,rssi);
                    }
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(130049);
                }
                return _result;
            }

            public void setAoaDeviceMac(String deviceMac) throws RemoteException {
                AppMethodBeat.i(130050);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null deviceMac is written as a null string and reads back as null on the
                    // receiving side.
                    _data.writeString(deviceMac);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_setAoaDeviceMac, _data, _reply, 0);
                    if (!_status && IDaXiNavigation.Stub.getDefaultImpl() != null) {
                        IDaXiNavigation.Stub.getDefaultImpl().setAoaDeviceMac(deviceMac);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(130050);
                }
            }

            public void openMapNavication() throws RemoteException {
                AppMethodBeat.i(130051);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_openMapNavication, _data, _reply, 0);
                    if (!_status && IDaXiNavigation.Stub.getDefaultImpl() != null) {
                        IDaXiNavigation.Stub.getDefaultImpl().openMapNavication();
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(130051);
                }
            }

            @Override
            public boolean alert(String message, String title, String btn) throws RemoteException {
                AppMethodBeat.i(130054);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(message);
                    _data.writeString(title);
                    _data.writeString(btn);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_alert, _data, _reply, 0);
                    if (!_status && IDaXiNavigation.Stub.getDefaultImpl() != null) {
                        return IDaXiNavigation.Stub.getDefaultImpl().alert(message, title, btn);
                    }
                    _reply.readException();
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(130054);
                }
                return _result;
            }
        }
    }

    /** Default implementation that does nothing. */
    public static class Default implements IDaXiNavigation {
        /**
         * The boolean methods of this implementation all return false and asBinder returns null,
         * so an instance has no binder to send to another process; it suits local use, such as the
         * argument to setDefaultImpl.
         */
        @Override
        public void initNavigationSDK() throws RemoteException {
        }

        @Override
        public boolean bookNearParking(String id,long rssi) throws RemoteException {
            return false;
        }

        @Override
        public boolean bookArriveParking(String id, String parkingSpaceId,long rssi) throws RemoteException {
            return false;
        }

        @Override
        public void setAoaDeviceMac(String deviceMac) throws RemoteException {
        }

        @Override
        public void openMapNavication() throws RemoteException {
        }

        @Override
        public boolean alert(String msg, String title, String btnName) throws RemoteException {
            return false;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
