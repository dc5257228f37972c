/*
 * Exposes four download operations across a Binder connection: two ways to start a download, a
 * validity check on a download id, and a status query. Stub.asInterface gives same-process callers
 * the local object and others a Proxy. Each Proxy method writes the interface token and its
 * arguments, sends them under a fixed transaction code, and for isValidDownloadId reads a boolean
 * back. Stub.onTransact reverses those steps and calls the subclass. Default returns false or does
 * nothing, and can serve as the setDefaultImpl fallback.
 */
package com.branoro.web;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * 文件下载
 */
public interface IAttachment extends IInterface {

	void downloadFile(String url, String cookieStr, String contentDisposition) throws RemoteException;

	void downloadFile1(String id) throws RemoteException;

	boolean isValidDownloadId(long downloadID) throws RemoteException;

	void queryDownloadStatus(long downloadID) throws RemoteException;

	abstract class Stub extends Binder implements IAttachment {

		public Stub() {
			// Registers this object under DESCRIPTOR so that asInterface, through
			// queryLocalInterface, returns it directly to callers in the same process instead of
			// wrapping it in a Proxy that would go through transact.
			attachInterface(this, DESCRIPTOR);
		}

		public static IAttachment asInterface(IBinder obj) {
			if (obj == null) {
				return null;
			} else {
				IInterface iInterface = obj.queryLocalInterface(DESCRIPTOR);
				if (iInterface != null && iInterface instanceof IAttachment) {
					return (IAttachment) iInterface;
				} else {
					return new Proxy(obj);
				}
			}
		}

		public static IAttachment getDefaultImpl() {
			return Proxy.sDefaultImpl;
		}

		/**
		 * The fallback sits in a static field of Proxy, so one value serves every proxy of this
		 * interface in the process. A second call throws even if it passes null.
		 */
		public static boolean setDefaultImpl(IAttachment impl) {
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

		private static final String DESCRIPTOR = "com.branoro.web.IAttachment";
		/**
		 * These codes are shared with onTransact, which tests the literal values 1 to 4 rather
		 * than these names. Renumbering one here without changing the matching branch there sends
		 * calls to the wrong method.
		 */
		static final int TRANSACTION_downloadFile = 1;
		static final int TRANSACTION_downloadFile1 = 2;
		static final int TRANSACTION_isValidDownloadId = 3;
		static final int TRANSACTION_queryDownloadStatus = 4;

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			if (code == 1) {
				// Rejects the call unless the Proxy's writeInterfaceToken put this same descriptor
				// first. The three strings are then read in the order the Proxy wrote them, so
				// swapping two reads would pass cookieStr as url.
				data.enforceInterface(DESCRIPTOR);
				String url = data.readString();
				String cookieStr = data.readString();
				String contentDisposition = data.readString();
				this.downloadFile(url, cookieStr, contentDisposition);
				reply.writeNoException();
				return true;
			} else if (code == 2) {
				data.enforceInterface(DESCRIPTOR);
				String url = data.readString();
				this.downloadFile1(url);
				reply.writeNoException();
				return true;
			} else if (code == 3) {
				data.enforceInterface(DESCRIPTOR);
				long downloadID = data.readLong();
				boolean isval = this.isValidDownloadId(downloadID);
				reply.writeNoException();
				// The boolean travels as an int, 1 or 0, after the no-exception header. The Proxy
				// treats any nonzero value as true.
				reply.writeInt(isval ? 1 : 0);
				return true;
			} else if (code == 4) {
				data.enforceInterface(DESCRIPTOR);
				long downloadID = data.readLong();
				this.queryDownloadStatus(downloadID);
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

		private static class Proxy implements IAttachment {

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

			public static IAttachment sDefaultImpl;

			@Override
			public void downloadFile(String url, String cookieStr, String contentDisposition) throws RemoteException {
				AppMethodBeat.i(128012);
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(url);
					_data.writeString(cookieStr);
					_data.writeString(contentDisposition);
					// Flags 0 makes this a blocking two-way call: the caller waits until the
					// remote onTransact has filled the reply.
					boolean _status = mRemote.transact(Stub.TRANSACTION_downloadFile, _data, _reply, 0);
					if (!_status && Stub.getDefaultImpl() != null) {
						Stub.getDefaultImpl().downloadFile(url, cookieStr, contentDisposition);
						return;
					}
					// Rethrows an exception that the remote side recorded in the reply. On success
					// it consumes the header written by writeNoException.
					_reply.readException();
				} finally {
					// Both parcels return to the pool here on every path, including the early
					// return to the fallback, so neither may be used after the method ends.
					_reply.recycle();
					_data.recycle();
					AppMethodBeat.o(128012);
				}
			}

			@Override
			public void downloadFile1(String url) throws RemoteException {
				AppMethodBeat.i(128014);
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeString(url);
					boolean _status = mRemote.transact(Stub.TRANSACTION_downloadFile1, _data, _reply, 0);
					if (!_status && Stub.getDefaultImpl() != null) {
						Stub.getDefaultImpl().downloadFile1(url);
						return;
					}
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
					AppMethodBeat.o(128014);
				}
			}

			@Override
			public boolean isValidDownloadId(long downloadID) throws RemoteException {
				AppMethodBeat.i(128017);
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeLong(downloadID);
					boolean _status = mRemote.transact(Stub.TRANSACTION_isValidDownloadId, _data, _reply, 0);
					if (!_status && Stub.getDefaultImpl() != null) {
						return Stub.getDefaultImpl().isValidDownloadId(downloadID);
					}
					_reply.readException();
					// The int is read only after readException has consumed the header. This
					// matches the remote order of writeNoException followed by writeInt.
					return 0 != _reply.readInt();
				} finally {
					_reply.recycle();
					_data.recycle();
					AppMethodBeat.o(128017);
				}
			}

			@Override
			public void queryDownloadStatus(long downloadID) throws RemoteException {
				AppMethodBeat.i(128019);
				Parcel _data = Parcel.obtain();
				Parcel _reply = Parcel.obtain();
				try {
					_data.writeInterfaceToken(DESCRIPTOR);
					_data.writeLong(downloadID);
					boolean _status = mRemote.transact(Stub.TRANSACTION_queryDownloadStatus, _data, _reply, 0);
					if (!_status && Stub.getDefaultImpl() != null) {
						Stub.getDefaultImpl().queryDownloadStatus(downloadID);
						return;
					}
					_reply.readException();
				} finally {
					_reply.recycle();
					_data.recycle();
					AppMethodBeat.o(128019);
				}
			}
		}
	}

	class Default implements IAttachment {

		@Override
		public void downloadFile(String url, String cookieStr, String contentDisposition) throws RemoteException {

		}

		@Override
		public void downloadFile1(String id) throws RemoteException {

		}

		@Override
		public boolean isValidDownloadId(long downloadID) throws RemoteException {
			return false;
		}

		@Override
		public void queryDownloadStatus(long downloadID) throws RemoteException {

		}

		@Override
		public IBinder asBinder() {
			return null;
		}
	}
}
