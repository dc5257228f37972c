/*
 * Exposes location operations across a Binder connection: a single location request answered
 * through an IMapOnceCallback, starting and stopping repeated updates, and a paged place search
 * answered through an IPoiCallback. Every method returns void, so results can only come back
 * through the callback binders. The Proxy sends each request as a blocking call, and
 * Stub.onTransact unpacks the arguments and calls the subclass. Default does nothing for every
 * method.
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
 * 定位
 */
public interface IGoogleMap extends IInterface {

	void location(IMapOnceCallback callback) throws RemoteException;

	void startUpdatingLocation(long internal) throws RemoteException;

	void stopUpdatingLocation() throws RemoteException;

	void poiSearch(String keywords, int pageSize, int currentPage, double lat, double lng, String cityCode, IPoiCallback callback) throws RemoteException;

	abstract class Stub extends Binder implements IGoogleMap {

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		/**
		 * Returns null for a null binder, and the local object when DESCRIPTOR is registered in
		 * this process. Otherwise it builds a new Proxy on each call, so two calls with one remote
		 * binder yield distinct proxies over the same binder.
		 */
		public static IGoogleMap asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			} else {
				IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
				if (iInterface != null && iInterface instanceof IGoogleMap) {
					return (IGoogleMap) iInterface;
				} else {
					return new Proxy(obj);
				}
			}
		}

		public static IGoogleMap getDefaultImpl() {
			return Proxy.sDefaultImpl;
		}

		/**
		 * The fallback lives in a static field of Proxy, shared by every proxy of this interface
		 * in the process. It can be set once; a second call throws even with null.
		 */
		public static boolean setDefaultImpl(IGoogleMap impl) {
			if (Proxy.sDefaultImpl == null) {
				if (impl != null) {
					Proxy.sDefaultImpl = impl;
					return true;
				}

			} else {
				throw new IllegalStateException("setDefaultImpl() called twice");
			}
			return false;
		}

		private static final String DESCRIPTOR = "com.branoro.web.IGoogleMap";
		/**
		 * The codes start with stopUpdatingLocation rather than following the order the methods
		 * are declared in. onTransact tests these same literal numbers, so both sides must change
		 * together, or a call would run the wrong method.
		 */
		static final int TRANSACTION_stopUpdatingLocation = 1;
		static final int TRANSACTION_location = 2;
		static final int TRANSACTION_startUpdatingLocation = 3;
		static final int TRANSACTION_poiSearch = 4;

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			// Code 1 is stopUpdatingLocation, which carries nothing but the interface token.
			if (code == 1) {
				data.enforceInterface(DESCRIPTOR);
				this.stopUpdatingLocation();
				reply.writeNoException();
				return true;
			} else if (code == 2) {
				data.enforceInterface(DESCRIPTOR);
				IMapOnceCallback callback = IMapOnceCallback.Stub.asInterface(data.readStrongBinder());
				this.location(callback);
				reply.writeNoException();
				return true;
			} else if (code == 3) {
				data.enforceInterface(DESCRIPTOR);
				// The interval is passed on as a raw long. No unit or range is checked on either
				// side.
				long internal = data.readLong();
				this.startUpdatingLocation(internal);
				reply.writeNoException();
				return true;
			} else if (code == 4) {
				// Seven values are read in exactly the Proxy's write order: string, two ints, two
				// doubles, string, binder. For example, a call with pageSize 20, currentPage 1,
				// lat 31.2 and lng 121.4 lands here with those values in those variables. Reading
				// lng before lat would swap the coordinates without any error.
				data.enforceInterface(DESCRIPTOR);
				String keywords = data.readString();
				int pageSize = data.readInt();
				int currentPage = data.readInt();
				double lat = data.readDouble();
				double lng = data.readDouble();
				String cityCode = data.readString();
				IPoiCallback callback = IPoiCallback.Stub.asInterface(data.readStrongBinder());
				this.poiSearch(keywords, pageSize, currentPage, lat, lng, cityCode, callback);
				reply.writeNoException();
				return true;
			} else if (code == android.os.IBinder.INTERFACE_TRANSACTION) {
				reply.writeString(DESCRIPTOR);
				return true;
			} else {
				return super.onTransact(code, data, reply, flags);
			}
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		private static class Proxy implements IGoogleMap {

			Proxy(IBinder remote) {
				mRemote = remote;
			}

			private IBinder mRemote;

			@Override
			public IBinder asBinder() {
				return mRemote;
			}

			public String getInterfaceDescriptor() {
				return DESCRIPTOR;
			}

			public static IGoogleMap sDefaultImpl;

			@Override
			public void location(IMapOnceCallback callback) throws RemoteException {
				AppMethodBeat.i(106828);
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeStrongBinder(((callback != null) ? callback.asBinder() : null));
					// If the remote side does not handle the code and a fallback is set, the
					// fallback receives the same callback object the caller passed in.
					boolean _status = mRemote.transact(Stub.TRANSACTION_location, _data, _reply, 0);
					if (!_status && Stub.getDefaultImpl() != null) {
						Stub.getDefaultImpl().location(callback);
						return;
					}
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
					AppMethodBeat.o(106828);
				}
			}

			@Override
			public void startUpdatingLocation(long internal) throws RemoteException {
				AppMethodBeat.i(106830);
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeLong(internal);
					boolean _status = mRemote.transact(Stub.TRANSACTION_startUpdatingLocation, _data, _reply, 0);
					if (!_status && Stub.getDefaultImpl() != null) {
						Stub.getDefaultImpl().startUpdatingLocation(internal);
						return;
					}
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
					AppMethodBeat.o(106830);
				}
			}

			@Override
			public void stopUpdatingLocation() throws RemoteException {
				AppMethodBeat.i(106825);
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					boolean _status = mRemote.transact(Stub.TRANSACTION_stopUpdatingLocation, _data, _reply, 0);
					if (!_status && Stub.getDefaultImpl() != null) {
						Stub.getDefaultImpl().stopUpdatingLocation();
						return;
					}
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
					AppMethodBeat.o(106825);
				}
			}

			@Override
			public void poiSearch(String keywords, int pageSize, int currentPage, double lat, double lng, String cityCode, IPoiCallback callback) throws RemoteException {
				AppMethodBeat.i(106836);
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(keywords);
					_data.writeInt(pageSize);
					_data.writeInt(currentPage);
					_data.writeDouble(lat);
					_data.writeDouble(lng);
					_data.writeString(cityCode);
					// The callback is sent as its binder so the remote side can call it. A null
					// callback becomes a null binder rather than being dereferenced.
					_data.writeStrongBinder(((callback != null) ? callback.asBinder() : null));
					boolean _status = mRemote.transact(Stub.TRANSACTION_poiSearch, _data, _reply, 0);
					if (!_status && Stub.getDefaultImpl() != null) {
						Stub.getDefaultImpl().poiSearch(keywords, pageSize, currentPage, lat, lng, cityCode, callback);
						return;
					}
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
					// Runs in finally so this AppMethodBeat.o pairs with the i call at the top
					// under the same id, on the normal path, the fallback return and any
					// exception.
					AppMethodBeat.o(106836);
				}
			}
		}
	}

	class Default implements IGoogleMap {

		@Override
		public void location(IMapOnceCallback callback) throws RemoteException {

		}

		@Override
		public void startUpdatingLocation(long internal) throws RemoteException {

		}

		@Override
		public void stopUpdatingLocation() throws RemoteException {

		}

		@Override
		public void poiSearch(String keywords, int pageSize, int currentPage, double lat, double lng, String cityCode, IPoiCallback callback) throws RemoteException {
		}

		@Override
		public IBinder asBinder() {
			return null;
		}
	}
}
