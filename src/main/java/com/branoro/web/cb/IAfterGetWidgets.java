/*
 * Defines a Binder callback with one no-argument method, doAfter, that can be invoked across
 * processes. Stub is the receiving side and dispatches transaction code 1 to doAfter. Its
 * asInterface gives callers either the local object or a Proxy, which marshals the call into a
 * Parcel and sends it through the remote binder. A process-wide default implementation, which
 * setDefaultImpl accepts only once, takes the call when the remote side does not handle it.
 */
package com.branoro.web.cb;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.branoro.agent.trace.core.AppMethodBeat;

public abstract interface IAfterGetWidgets
  extends IInterface
{
  public abstract void doAfter()
    throws RemoteException;
  
  public static abstract class Stub
    extends Binder
    implements IAfterGetWidgets
  {
    private static final String DESCRIPTOR = "com.branoro.web.cb.IAfterGetWidgets";
    static final int TRANSACTION_doAfter = 1;
    
    public Stub()
    {
      // Registering under the descriptor lets queryLocalInterface find this object, so in-process
      // callers skip Parcel marshalling.
      attachInterface(this, "com.branoro.web.cb.IAfterGetWidgets");
    }
    
    public static IAfterGetWidgets asInterface(IBinder binder)
    {
      if (binder == null) {
        return null;
      }
      IInterface localInterface = binder.queryLocalInterface("com.branoro.web.cb.IAfterGetWidgets");
      // A local hit returns the same object, so doAfter runs directly on the caller's thread;
      // otherwise the binder is wrapped in a Proxy.
      if ((localInterface != null) && ((localInterface instanceof IAfterGetWidgets))) {
        return (IAfterGetWidgets)localInterface;
      }
      return new Proxy(binder);
    }
    
    public static IAfterGetWidgets getDefaultImpl()
    {
      return Proxy.sDefaultImpl;
    }
    
    public static boolean setDefaultImpl(IAfterGetWidgets impl)
    {
      // Any second call throws, even with null; a null impl returns false and leaves the slot
      // empty.
      if (Proxy.sDefaultImpl != null) {
        throw new IllegalStateException("setDefaultImpl() called twice");
      }
      if (impl != null)
      {
        Proxy.sDefaultImpl = impl;
        return true;
      }
      return false;
    }
    
    public IBinder asBinder()
    {
      return this;
    }
    
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
      throws RemoteException
    {
      // Code 1 is TRANSACTION_doAfter.
      if (code != 1)
      {
        // INTERFACE_TRANSACTION: report the interface descriptor
        if (code != 1598968902) {
          return super.onTransact(code, data, reply, flags);
        }
        reply.writeString("com.branoro.web.cb.IAfterGetWidgets");
        return true;
      }
      // Throws SecurityException if the caller's interface token does not match this descriptor.
      data.enforceInterface("com.branoro.web.cb.IAfterGetWidgets");
      doAfter();
      // Writes the success header that the proxy's readException consumes.
      reply.writeNoException();
      return true;
    }
    
    private static class Proxy
      implements IAfterGetWidgets
    {
      public static IAfterGetWidgets sDefaultImpl;
      private IBinder mRemote;
      
      Proxy(IBinder remote)
      {
        this.mRemote = remote;
      }
      
      public IBinder asBinder()
      {
        return this.mRemote;
      }
      
      public void doAfter()
        throws RemoteException
      {
        // The i and o calls share the same id and bracket the call; o sits in finally, so it runs
        // on every exit, including the early return.
        AppMethodBeat.i(114054);
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try
        {
          data.writeInterfaceToken("com.branoro.web.cb.IAfterGetWidgets");
          // The call is handed to the default impl only when transact returns false and a default
          // exists.
          if ((!this.mRemote.transact(1, data, reply, 0)) && (IAfterGetWidgets.Stub.getDefaultImpl() != null))
          {
            IAfterGetWidgets.Stub.getDefaultImpl().doAfter();
            return;
          }
          reply.readException();
        }
        finally
        {
          // Both parcels came from obtain, so they are recycled whatever the outcome.
          reply.recycle();
          data.recycle();
          AppMethodBeat.o(114054);
        }
      }
      
      public String getInterfaceDescriptor()
      {
        return "com.branoro.web.cb.IAfterGetWidgets";
      }
    }
  }
  
  public static class Default
    implements IAfterGetWidgets
  {
    public IBinder asBinder()
    {
      return null;
    }
    
    /**
     * Has an empty body, so calls to it have no effect.
     */
    public void doAfter()
      throws RemoteException
    {}
  }
}
