/*
 * Carries a list of strings across a Binder connection to a single qualityReport method.
 * Stub.asInterface hands same-process callers the local object and all others a Proxy. The Proxy
 * writes the list after the interface token, and the remote Stub.onTransact reads it back and
 * calls the subclass's qualityReport. Default is an empty implementation.
 */
package com.branoro.web;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.List;

/**
 * 质量上报
 */
public interface IApm extends IInterface {

	void qualityReport(List<String> data) throws RemoteException;

	abstract class Stub extends Binder implements IApm {

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static IApm asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			} else {
				IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
				if (iInterface != null && iInterface instanceof IApm) {
					return (IApm) iInterface;
				} else {
					return new Proxy(obj);
				}
			}
		}

		public static IApm getDefaultImpl() {
			return Proxy.sDefaultImpl;
		}

		/**
		 * The shared fallback can be set only once. With nothing set, a non-null impl is stored
		 * and true is returned, while null returns false and leaves it unset. Once a fallback is
		 * set, any further call throws, even one passing null.
		 */
		public static boolean setDefaultImpl(IApm impl) {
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

		private static final String DESCRIPTOR = "com.branoro.web.IApm";
		static final int TRANSACTION_qualityReport = 1;

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			if (code == 1) {
				data.enforceInterface(DESCRIPTOR);
				// Reads the list in the same layout that writeStringList used in the Proxy, so the
				// two must change together.
				List<String> urlList = data.createStringArrayList();
				this.qualityReport(urlList);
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

		private static class Proxy implements IApm {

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

			public static IApm sDefaultImpl;

			@Override
			public void qualityReport(List<String> urlList) throws RemoteException {
				AppMethodBeat.i(68289);
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeStringList(urlList);
					boolean _status = mRemote.transact(Stub.TRANSACTION_qualityReport, _data, _reply, 0);
					// A false status means the remote side did not handle the code. The call then
					// goes to the setDefaultImpl fallback if there is one; otherwise readException
					// below checks the reply.
					if (!_status && Stub.getDefaultImpl() != null) {
						Stub.getDefaultImpl().qualityReport(urlList);
						return;
					}
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
					// Sits in finally so each AppMethodBeat.i at the top is matched by an o with
					// the same id, even when transact throws.
					AppMethodBeat.o(68289);
				}
			}
		}
	}

	class Default implements IApm {

		@Override
		public void qualityReport(List<String> urlList) throws RemoteException {

		}

		@Override
		public IBinder asBinder() {
			return null;
		}
	}
}
