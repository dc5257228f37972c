/*
 * Defines a Binder IPC contract with a single call, fetchSubscribe, which carries an int and a
 * callback binder. On the client side, Proxy writes the arguments into a Parcel and sends it as
 * transaction code 1. On the service side, Stub reads them back in the same order and calls the
 * implementation. asInterface returns the local object when the binder lives in the same process,
 * and otherwise wraps it in a Proxy. A fallback implementation can be set once and is used when
 * transact reports the code as unhandled.
 */
package com.branoro.web;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.web.cb.IGetServiceInfoCallBack;

public interface IServiceNo extends IInterface {
   void fetchSubscribe(int sid, IGetServiceInfoCallBack cb) throws RemoteException;

   abstract class Stub extends Binder implements IServiceNo {
      private static final String DESCRIPTOR = "com.branoro.web.IServiceNo";
      static final int TRANSACTION_fetchSubscribe = 1;

      public Stub() {
         // Registering under the descriptor lets queryLocalInterface return this object, so
         // in-process callers skip parceling.
         this.attachInterface(this, "com.branoro.web.IServiceNo");
      }

      public static IServiceNo asInterface(IBinder obj) {
         if (obj == null) {
            return null;
         } else {
            IInterface localInterface = obj.queryLocalInterface("com.branoro.web.IServiceNo");
            return localInterface != null && localInterface instanceof IServiceNo ? (IServiceNo)localInterface : new Proxy(obj);
         }
      }

      public static IServiceNo getDefaultImpl() {
         return IServiceNo.Stub.Proxy.sDefaultImpl;
      }

      /**
       * Only one set is allowed: a second call throws even if impl is null, while a null first
       * call returns false and leaves nothing set.
       */
      public static boolean setDefaultImpl(IServiceNo impl) {
         if (IServiceNo.Stub.Proxy.sDefaultImpl != null) {
            throw new IllegalStateException("setDefaultImpl() called twice");
         } else if (impl != null) {
            IServiceNo.Stub.Proxy.sDefaultImpl = impl;
            return true;
         }

         return false;
      }

      public IBinder asBinder() {
         return this;
      }

      public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
         // Code 1 is TRANSACTION_fetchSubscribe; other codes, apart from the interface query, fall
         // through to Binder's default handling.
         if (code != 1) {
            // 1598968902 is IBinder.INTERFACE_TRANSACTION
            if (code != 1598968902) {
               return super.onTransact(code, data, reply, flags);
            }

            reply.writeString("com.branoro.web.IServiceNo");
            return true;
         } else {
            data.enforceInterface("com.branoro.web.IServiceNo");
            // The read order must match the Proxy's write order, sid first and then the binder; a
            // null binder becomes a null callback.
            this.fetchSubscribe(data.readInt(), IGetServiceInfoCallBack.Stub.asInterface(data.readStrongBinder()));
            // This tells the proxy's readException that the call completed without error.
            reply.writeNoException();
            return true;
         }
      }

      private static class Proxy implements IServiceNo {
         public static IServiceNo sDefaultImpl;
         private IBinder mRemote;

         Proxy(IBinder remote) {
            this.mRemote = remote;
         }

         public IBinder asBinder() {
            return this.mRemote;
         }

         public void fetchSubscribe(int sid, IGetServiceInfoCallBack cb) throws RemoteException {
            AppMethodBeat.i(112639);
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();

            try {
               data.writeInterfaceToken("com.branoro.web.IServiceNo");
               data.writeInt(sid);
               IBinder callbackBinder;
               if (cb != null) {
                  callbackBinder = cb.asBinder();
               } else {
                  callbackBinder = null;
               }

               data.writeStrongBinder(callbackBinder);
               // A false return means the remote did not handle code 1; the call then goes to the
               // default impl if one is set, otherwise readException runs on the reply.
               if (this.mRemote.transact(1, data, reply, 0) || IServiceNo.Stub.getDefaultImpl() == null) {
                  reply.readException();
                  return;
               }

               IServiceNo.Stub.getDefaultImpl().fetchSubscribe(sid, cb);
            } finally {
               // Both parcels are recycled here on the success, exception and fallback paths.
               reply.recycle();
               data.recycle();
               AppMethodBeat.o(112639);
            }

         }

         public String getInterfaceDescriptor() {
            return "com.branoro.web.IServiceNo";
         }
      }
   }

   /**
    * This no-op version returns a null binder and never invokes the callback.
    */
   class Default implements IServiceNo {
      public IBinder asBinder() {
         return null;
      }

      public void fetchSubscribe(int sid, IGetServiceInfoCallBack cb) throws RemoteException {
      }
   }
}
