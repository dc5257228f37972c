/*
 * Lets a client ask one Binder connection for other binders by a string name, and register or
 * unregister ICallback listeners. queryBinder sends the name and gets back an IBinder, possibly
 * null, which the caller can wrap with the matching interface's asInterface. Callbacks travel as
 * binders, so the remote side receives an object it can call back through. Stub and Proxy must
 * keep the same parcel layout for each code. Default returns null and ignores callbacks.
 */
package com.branoro.web;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.web.cb.ICallback;

public interface IBinderPool extends IInterface {

	IBinder queryBinder(String className) throws RemoteException;

	void registerCallback(ICallback callback) throws RemoteException;

	void unregisterCallback(ICallback callback) throws RemoteException;

	abstract class Stub extends Binder implements IBinderPool {

		public Stub() {
			attachInterface(this, DESCRIPTOR);
		}

		public static IBinderPool asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			} else {
				// Finds this interface's local object when the binder lives in the same process.
				// Otherwise null comes back and a new Proxy is built, one per call.
				IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
				if (iInterface != null && iInterface instanceof IBinderPool) {
					return (IBinderPool) iInterface;
				} else {
					return new Proxy(obj);
				}
			}
		}

		public static IBinderPool getDefaultImpl() {
			return Proxy.sDefaultImpl;
		}

		public static boolean setDefaultImpl(IBinderPool impl) {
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

		private static final String DESCRIPTOR = "com.branoro.web.IBinderPool";
		static final int TRANSACTION_queryBinder = 1;
		static final int TRANSACTION_registerCallback = 2;
		static final int TRANSACTION_unregisterCallback = 3;

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			if (code == 1) {
				data.enforceInterface(DESCRIPTOR);
				String className = data.readString();
				// Whatever the implementation returns, null included, is written as a strong
				// binder. The caller's readStrongBinder then gets a live reference or null.
				IBinder binder = this.queryBinder(className);
				reply.writeNoException();
				reply.writeStrongBinder(binder);
				return true;
			} else if (code == 2) {
				data.enforceInterface(DESCRIPTOR);
				// The callback arrives as a raw binder, and ICallback.Stub.asInterface turns it
				// back into an ICallback before it reaches registerCallback.
				ICallback callback = ICallback.Stub.asInterface(data.readStrongBinder());
				this.registerCallback(callback);
				reply.writeNoException();
				return true;
			} else if (code == 3) {
				data.enforceInterface(DESCRIPTOR);
				// Unregistration unwraps the binder the same way as registration, so both codes
				// must keep the same layout.
				ICallback callback = ICallback.Stub.asInterface(data.readStrongBinder());
				this.unregisterCallback(callback);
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

		private static class Proxy implements IBinderPool {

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

			public static IBinderPool sDefaultImpl;

			@Override
			public IBinder queryBinder(String className) throws RemoteException {
				AppMethodBeat.i(98169);
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				// Declared outside the try so it can be returned after finally has recycled the
				// reply. The binder is read out before recycling.
				IBinder _result;
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(className);
					boolean _status = mRemote.transact(Stub.TRANSACTION_queryBinder, _data, _reply, 0);
					// When the remote side did not handle the code and a fallback is set, the
					// fallback's answer is returned instead of reading the reply.
					if (!_status && Stub.getDefaultImpl() != null) {
						return Stub.getDefaultImpl().queryBinder(className);
					}
					_reply.readException();
					_result = _reply.readStrongBinder();
				} finally {
					_reply.recycle();
					_data.recycle();
					AppMethodBeat.o(98169);
				}
				return _result;
			}

			@Override
			public void registerCallback(ICallback callback) throws RemoteException {
				AppMethodBeat.i(98170);
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					// A null callback is sent as a null binder rather than being dereferenced, so
					// registration with null does not throw here.
					_data.writeStrongBinder(((callback != null) ? callback.asBinder() : null));
					boolean _status = mRemote.transact(Stub.TRANSACTION_registerCallback, _data, _reply, 0);
					if (!_status && Stub.getDefaultImpl() != null) {
						Stub.getDefaultImpl().registerCallback(callback);
						return;
					}
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
					AppMethodBeat.o(98170);
				}
			}

			@Override
			public void unregisterCallback(ICallback callback) throws RemoteException {
				AppMethodBeat.i(98172);
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeStrongBinder(((callback != null) ? callback.asBinder() : null));
					boolean _status = mRemote.transact(Stub.TRANSACTION_unregisterCallback, _data, _reply, 0);
					if (!_status && Stub.getDefaultImpl() != null) {
						Stub.getDefaultImpl().unregisterCallback(callback);
						return;
					}
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
					AppMethodBeat.o(98172);
				}
			}
		}
	}

	class Default implements IBinderPool {

		@Override
		public IBinder queryBinder(String className) throws RemoteException {
			return null;
		}

		@Override
		public void registerCallback(ICallback callback) throws RemoteException {

		}

		@Override
		public void unregisterCallback(ICallback callback) throws RemoteException {

		}

		@Override
		public IBinder asBinder() {
			return null;
		}
	}
}
