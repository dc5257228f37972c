/*
 * Declares a binder interface for location and place-search requests: stop updates, ask for a
 * location once with a callback, start updates with a timeout, and run a paged search around a
 * coordinate that reports through a callback. A service subclasses Stub, whose onTransact reads
 * each numbered call from the Parcel in the order the Proxy wrote it and calls the subclass
 * method. None of the four calls returns data in the reply, only an exception status, so any
 * results must come through the callback binders passed in. A fallback set once through
 * setDefaultImpl takes over when transact returns false, and Default does nothing.
 */
package com.branoro.web;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.web.cb.IMapOnceCallback;
import com.branoro.web.cb.IPoiCallback;

/**
 * 和Mapinterf通信的binder对象
 */
public interface IMap extends IInterface {
    abstract class Stub extends Binder implements IMap {
        /**
         * Proxy writes this token and the receiving side checks it with enforceInterface, so both
         * ends must agree on the string.
         */
        private static final String DESCRIPTOR = "com.branoro.web.IMap";
        /**
         * These codes are shared by Proxy and onTransact; a code changed on one side only would
         * route a call to another method.
         */
        static final int TRANSACTION_stopUpdatingLocation = 1;
        static final int TRANSACTION_location = 2;
        static final int TRANSACTION_startUpdatingLocation = 3;
        static final int TRANSACTION_poiSearch = 4;

        public Stub() {
            // Registration lets asInterface return this object directly to callers in the same
            // process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local object when queryLocalInterface finds one, and
         * otherwise a new Proxy.
         */
        public static IMap asInterface(IBinder obj) {
            if (obj == null)
                return null;
            IInterface implObj = obj.queryLocalInterface(DESCRIPTOR);
            if (implObj != null && implObj instanceof IMap)
                return (IMap) implObj;
            return new IMap.Stub.Proxy(obj);
        }

        public static IMap getDefaultImpl() {
            return IMap.Stub.Proxy.sDefaultImpl;
        }

        /**
         * Accepts only the first non-null fallback. It returns false for null and throws once a
         * fallback is already set.
         */
        public static boolean setDefaultImpl(IMap impl) {
            if (IMap.Stub.Proxy.sDefaultImpl == null) {
                if (impl == null)
                    return false;
                IMap.Stub.Proxy.sDefaultImpl = impl;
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
            IMapOnceCallback callback;
            switch (code) {
                case INTERFACE_TRANSACTION:
                    out.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_stopUpdatingLocation:
                    in.enforceInterface(DESCRIPTOR);
                    // No arguments follow the token for this call.
                    this.stopUpdatingLocation();
                    out.writeNoException();
                    return true;
                case TRANSACTION_location:
                    in.enforceInterface(DESCRIPTOR);
                    // A null binder yields a null callback; the subclass receives it as is.
                    callback = IMapOnceCallback.Stub.asInterface(in.readStrongBinder());
                    this.location(callback);
                    out.writeNoException();
                    return true;
                case TRANSACTION_startUpdatingLocation:
                    in.enforceInterface(DESCRIPTOR);
                    // Read as a long to match Proxy's writeLong. Reading an int here would
                    // misalign the data.
                    long _arg00 = in.readLong();
                    startUpdatingLocation(_arg00);
                    out.writeNoException();
                    return true;
                case TRANSACTION_poiSearch:
                    in.enforceInterface(DESCRIPTOR);
                    String _arg0 = in.readString();
                    // pageSize then currentPage. Both are ints, so swapping these two reads would
                    // silently swap page size and page number.
                    int _arg1 = in.readInt();
                    int _arg2 = in.readInt();
                    double _arg3 = in.readDouble();
                    double _arg4 = in.readDouble();
                    String _arg5 = in.readString();
                    // The callback is read last because Proxy writes it after cityCode.
                    IPoiCallback poicallcak = IPoiCallback.Stub.asInterface(in.readStrongBinder());
                    poiSearch(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, poicallcak);
                    out.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, in, out, flag);
            }

        }

        private static class Proxy implements IMap {
            private IBinder mRemote;
            /**
             * Static, so one fallback serves every Proxy of this interface.
             */
            public static IMap sDefaultImpl;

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
            public void stopUpdatingLocation() throws RemoteException {
                // Matches the AppMethodBeat call in finally, which uses the same number and runs
                // even if transact or readException throws.
                AppMethodBeat.i(120464);
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // status is false only when transact returns false and a fallback exists, so
                    // only then is the call delegated. Otherwise the reply is read.
                    boolean status = mRemote.transact(Stub.TRANSACTION_stopUpdatingLocation, data, reply, 0) || IMap.Stub.getDefaultImpl() == null;
                    if (!status) {
                        IMap.Stub.getDefaultImpl().stopUpdatingLocation();
                        // Returning here still runs finally, so both Parcels are recycled after
                        // delegation.
                        return;
                    } else {
                        // Rethrows any exception the service reported.
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                    AppMethodBeat.o(120464);
                }
            }

            @Override
            public void location(IMapOnceCallback callback) throws RemoteException {
                AppMethodBeat.i(120465);
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // A null callback is sent as a null binder.
                    data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    boolean status = mRemote.transact(Stub.TRANSACTION_location, data, reply, 0) || IMap.Stub.getDefaultImpl() == null;
                    if (!status) {
                        IMap.Stub.getDefaultImpl().location(callback);
                        return;
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                    AppMethodBeat.o(120465);
                }
            }

            @Override
            public void startUpdatingLocation(long timeout) throws RemoteException {
                AppMethodBeat.i(120466);
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    // timeout goes out as a long, matching onTransact's readLong.
                    data.writeLong(timeout);
                    boolean status = mRemote.transact(Stub.TRANSACTION_startUpdatingLocation, data, reply, 0) || IMap.Stub.getDefaultImpl() == null;
                    if (!status) {
                        IMap.Stub.getDefaultImpl().startUpdatingLocation(timeout);
                        return;
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                    AppMethodBeat.o(120466);
                }
            }

            @Override
            public void poiSearch(String keyWords, int pageSize, int currentPage, double lat, double lng, String cityCode, IPoiCallback cb) throws RemoteException {
                AppMethodBeat.i(120467);
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(keyWords);
                    data.writeInt(pageSize);
                    data.writeInt(currentPage);
                    data.writeDouble(lat);
                    data.writeDouble(lng);
                    data.writeString(cityCode);
                    // The callback binder is written after the other six arguments, the position
                    // onTransact reads it from.
                    data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    // Same fallback rule as the other calls: delegate only when transact returns
                    // false and a fallback is set.
                    boolean status = mRemote.transact(Stub.TRANSACTION_poiSearch, data, reply, 0) || IMap.Stub.getDefaultImpl() == null;
                    if (!status) {
                        IMap.Stub.getDefaultImpl().poiSearch(keyWords, pageSize, currentPage, lat, lng, cityCode, cb);
                        return;
                    } else {
                        reply.readException();
                    }
                } finally {
                    reply.recycle();
                    data.recycle();
                    AppMethodBeat.o(120467);
                }
            }
        }
    }

    public void stopUpdatingLocation() throws RemoteException;

    public void location(IMapOnceCallback cb) throws RemoteException;

    public void startUpdatingLocation(long timeout) throws RemoteException;

    public void poiSearch(String keyWords, int pageSize, int currentPage, double lat, double lng, String cityCode, IPoiCallback cb) throws RemoteException;

    /**
     * No-op implementation: every call returns without effect, and asBinder returns null.
     */
    class Default implements IMap {

        @Override
        public void stopUpdatingLocation() throws RemoteException {

        }

        @Override
        public void location(IMapOnceCallback cb) throws RemoteException {

        }

        @Override
        public void startUpdatingLocation(long timeout) throws RemoteException {

        }

        @Override
        public void poiSearch(String keyWords, int pageSize, int currentPage, double lat, double lng, String cityCode, IPoiCallback cb) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
