/*
 * Declares a cross-process contract for module records, widget lists, logins and file paths, and
 * carries each call over Android Binder. Callers get an IModule from Stub.asInterface: in the same
 * process that is the Stub itself, and otherwise a Proxy. The Proxy writes the interface token and
 * the arguments into a Parcel and sends them under a fixed transaction code. The remote
 * Stub.onTransact checks the token, reads the arguments in the same order, calls its own
 * implementation and writes the result back. If a transaction is not handled and a default
 * implementation has been installed, the Proxy calls that instead.
 */
package com.branoro.web;

import android.os.Parcel;

import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * Every method declares RemoteException because a call through a Proxy may cross a process
 * boundary and fail there; a local Stub subclass is called directly, with no parceling.
 */
public interface IModule extends android.os.IInterface
{
    /** Default implementation for IModule. */
    public static class Default implements com.branoro.web.IModule
    {
        @Override public com.branoro.map.sdk.model.ModuleInfo queryForIdentifier(java.lang.String identifier) throws android.os.RemoteException
        {
            return null;
        }
        @Override public void getWidgets(com.branoro.web.cb.IAfterGetWidgets asyncMainProcess, boolean autoRefresh) throws android.os.RemoteException
        {
        }
        @Override public com.branoro.map.sdk.model.ModuleInfo getWidget(java.lang.String identifier) throws android.os.RemoteException
        {
            return null;
        }
       @Override public void getWidgetsWithoutToken(com.branoro.web.cb.IAfterGetWidgets asyncMainProcess, boolean autoRefresh) throws android.os.RemoteException
        {
        }
        @Override public boolean isExits(com.branoro.map.sdk.model.ModuleInfo module) throws android.os.RemoteException
        {
            return false;
        }
        @Override public void add(com.branoro.map.sdk.model.ModuleInfo module) throws android.os.RemoteException
        {
        }
        @Override public void update(com.branoro.map.sdk.model.ModuleInfo module) throws android.os.RemoteException
        {
        }
        /**
         * Through the fallback path a caller of increaseCount receives this 0, so a caller cannot
         * tell it apart from a real count of 0.
         */
        @Override public int increaseCount(com.branoro.map.sdk.model.ModuleInfo module) throws android.os.RemoteException
        {
            return 0;
        }
        @Override public void refreshModule(com.branoro.map.sdk.model.ModuleInfo module) throws android.os.RemoteException
        {
        }
        @Override public void pwdLogin(java.lang.String originalUserName, java.lang.String originalPwd) throws android.os.RemoteException
        {
        }
        @Override public java.lang.String getSDFile(java.lang.String filename) throws android.os.RemoteException
        {
            return null;
        }
        @Override public java.lang.String getSDFile2(java.lang.String dirName, java.lang.String filename) throws android.os.RemoteException
        {
            return null;
        }
        @Override public java.lang.String getModulePath(java.lang.String module) throws android.os.RemoteException
        {
            return null;
        }
        @Override public void login(java.lang.String username, java.lang.String password) throws android.os.RemoteException
        {
        }
        /**
         * No Binder backs this object, so anything that asks it for a binder gets null.
         */
        @Override
        public android.os.IBinder asBinder() {
            return null;
        }
    }
    /** Local-side IPC implementation stub class. */
    public static abstract class Stub extends android.os.Binder implements com.branoro.web.IModule
    {
        /**
         * Must be the same string on both sides: Proxy writes it first into every request,
         * enforceInterface checks it in onTransact, and it is the answer to INTERFACE_TRANSACTION.
         */
        private static final java.lang.String DESCRIPTOR = "com.branoro.web.IModule";
        /** Construct the stub at attach it to the interface. */
        public Stub()
        {
            // Registering this object under DESCRIPTOR is what lets queryLocalInterface in
            // asInterface find it, so callers in the same process skip the Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }
        /**
         * Cast an IBinder object into an com.branoro.web.IModule interface,
         * generating a proxy if needed.
         */
        public static com.branoro.web.IModule asInterface(android.os.IBinder obj)
        {
            // A null binder yields a null interface rather than a Proxy wrapping nothing.
            if ((obj==null)) {
                return null;
            }
            // This returns non-null only when obj is a Stub living in this process that attached
            // itself under DESCRIPTOR.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // For a local Stub the object itself is returned, so calls run directly on the
            // caller's thread with no Parcel copying.
            if (((iin!=null)&&(iin instanceof com.branoro.web.IModule))) {
                return ((com.branoro.web.IModule)iin);
            }
            // Each call creates a new Proxy, so two calls with the same binder give two distinct
            // objects.
            return new com.branoro.web.IModule.Stub.Proxy(obj);
        }
        @Override public android.os.IBinder asBinder()
        {
            // The Stub is its own Binder, so it can be passed to another process with
            // writeStrongBinder.
            return this;
        }
        /**
         * Each case reads its arguments in exactly the order the matching Proxy method wrote them,
         * then writes the no-exception header before any result. Changing the order on one side
         * only corrupts every value after the change. Returning true tells Binder the code was
         * handled.
         */
        @Override public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException
        {
            java.lang.String descriptor = DESCRIPTOR;
            switch (code)
            {
                // This system code lets a peer ask which interface the binder serves; it needs no
                // token check.
                case android.os.IBinder.INTERFACE_TRANSACTION:
                {
                    reply.writeString(descriptor);
                    return true;
                }

                case TRANSACTION_queryForIdentifier:
                {
                    // Throws SecurityException if the request does not start with DESCRIPTOR, so
                    // data meant for another interface is never decoded here.
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    // The implementation may return null, and the int that follows tells the
                    // caller whether an object follows it.
                    com.branoro.map.sdk.model.ModuleInfo _result = this.queryForIdentifier(_arg0);
                    reply.writeNoException();
                    // A marker of 1 means a ModuleInfo follows, and 0 means the result was null
                    // and nothing follows.
                    if ((_result!=null)) {
                        reply.writeInt(1);
                        // This flag marks the write as a return value, which a Parcelable may use
                        // when deciding what to write.
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    }
                    else {
                        reply.writeInt(0);
                    }
                    return true;
                }

                case TRANSACTION_getWidgets:
                {
                    data.enforceInterface(descriptor);
                    com.branoro.web.cb.IAfterGetWidgets _arg0;
                    // The callback arrives as a binder, and asInterface turns it into a local
                    // object or a proxy back to the caller. A null binder gives a null callback.
                    _arg0 = com.branoro.web.cb.IAfterGetWidgets.Stub.asInterface(data.readStrongBinder());
                    boolean _arg1;
                    // Booleans travel as ints: any non-zero value reads as true, and the Proxy
                    // writes 1 or 0.
                    _arg1 = (0!=data.readInt());
                    this.getWidgets(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }

                case TRANSACTION_getWidget:
                {
                    data.enforceInterface(descriptor);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    com.branoro.map.sdk.model.ModuleInfo _result = this.getWidget(_arg0);
                    reply.writeNoException();
                    if ((_result!=null)) {
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android.os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    }
                    else {
                        reply.writeInt(0);
                    }
                    return true;
                }

              case TRANSACTION_getWidgetsWithoutToken:
              {
                  data.enforceInterface(descriptor);
                  com.branoro.web.cb.IAfterGetWidgets _arg0;
                  _arg0 = com.branoro.web.cb.IAfterGetWidgets.Stub.asInterface(data.readStrongBinder());
                  boolean _arg1;
                  _arg1 = (0!=data.readInt());
                  this.getWidgetsWithoutToken(_arg0, _arg1);
                  reply.writeNoException();
                  return true;
              }

              case TRANSACTION_isExits:
              {
                  data.enforceInterface(descriptor);
                  com.branoro.map.sdk.model.ModuleInfo _arg0;
                  // This matches the Proxy's null marker. With 0 no object data follows and the
                  // implementation receives null, and with 1 the CREATOR reads the ModuleInfo
                  // fields that come next.
                  if ((0!=data.readInt())) {
                      _arg0 = com.branoro.map.sdk.model.ModuleInfo.CREATOR.createFromParcel(data);
                  }
                  else {
                      _arg0 = null;
                  }
                  boolean _result = this.isExits(_arg0);
                  reply.writeNoException();
                  // Example: an implementation returning true writes the header and then 1, and
                  // the Proxy reads 1 and returns true.
                  reply.writeInt(((_result)?(1):(0)));
                  return true;
              }
              case TRANSACTION_add:
              {
                  data.enforceInterface(descriptor);
                  com.branoro.map.sdk.model.ModuleInfo _arg0;
                  if ((0!=data.readInt())) {
                      _arg0 = com.branoro.map.sdk.model.ModuleInfo.CREATOR.createFromParcel(data);
                  }
                  else {
                      _arg0 = null;
                  }
                  this.add(_arg0);
                  reply.writeNoException();
                  return true;
              }
              case TRANSACTION_update:
              {
                  data.enforceInterface(descriptor);
                  com.branoro.map.sdk.model.ModuleInfo _arg0;
                  if ((0!=data.readInt())) {
                      _arg0 = com.branoro.map.sdk.model.ModuleInfo.CREATOR.createFromParcel(data);
                  }
                  else {
                      _arg0 = null;
                  }
                  this.update(_arg0);
                  reply.writeNoException();
                  return true;
              }

              case TRANSACTION_increaseCount:
              {
                  data.enforceInterface(descriptor);
                  com.branoro.map.sdk.model.ModuleInfo _arg0;
                  if ((0!=data.readInt())) {
                      _arg0 = com.branoro.map.sdk.model.ModuleInfo.CREATOR.createFromParcel(data);
                  }
                  else {
                      _arg0 = null;
                  }
                  int _result = this.increaseCount(_arg0);
                  reply.writeNoException();
                  // The count is written as a plain int with no marker, since an int cannot be
                  // null.
                  reply.writeInt(_result);
                  return true;
              }
              case TRANSACTION_refreshModule:
              {
                  data.enforceInterface(descriptor);
                  com.branoro.map.sdk.model.ModuleInfo _arg0;
                  if ((0!=data.readInt())) {
                      _arg0 = com.branoro.map.sdk.model.ModuleInfo.CREATOR.createFromParcel(data);
                  }
                  else {
                      _arg0 = null;
                  }
                  this.refreshModule(_arg0);
                  reply.writeNoException();
                  return true;
              }

              case TRANSACTION_pwdLogin:
              {
                  data.enforceInterface(descriptor);
                  java.lang.String _arg0;
                  java.lang.String _arg1;
                  // The first string read is the first one the Proxy wrote, so swapping these two
                  // reads would swap user name and password.
                  _arg0 = data.readString();
                  _arg1 = data.readString();
                  this.pwdLogin(_arg0, _arg1);
                  reply.writeNoException();
                  return true;
              }
              case TRANSACTION_getSDFile:
              {
                  data.enforceInterface(descriptor);
                  java.lang.String _arg0;
                  _arg0 = data.readString();
                  java.lang.String _result = this.getSDFile(_arg0);
                  reply.writeNoException();
                  // writeString accepts null, and the Proxy's readString then returns null, so a
                  // null path survives the round trip.
                  reply.writeString(_result);
                  return true;
              }
              case TRANSACTION_getSDFile2:
              {
                  data.enforceInterface(descriptor);
                  java.lang.String _arg0;
                  java.lang.String _arg1;
                  _arg0 = data.readString();
                  _arg1 = data.readString();
                  java.lang.String _result = this.getSDFile2(_arg0, _arg1);
                  reply.writeNoException();
                  reply.writeString(_result);
                  return true;
              }
              case TRANSACTION_getModulePath:
              {
                  data.enforceInterface(descriptor);
                  java.lang.String _arg0;
                  _arg0 = data.readString();
                  java.lang.String _result = this.getModulePath(_arg0);
                  reply.writeNoException();
                  reply.writeString(_result);
                  return true;
              }
              case TRANSACTION_login:
              {
                  data.enforceInterface(descriptor);
                  java.lang.String _arg0;
                  java.lang.String _arg1;
                  _arg0 = data.readString();
                  _arg1 = data.readString();
                  this.login(_arg0, _arg1);
                  reply.writeNoException();
                  return true;
              }
                default:
                {
                    // Codes not listed here go to Binder's own handling. For an unknown code that
                    // returns false, which makes the Proxy take its fallback path.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }
        /**
         * Client side of a remote Stub. Each method opens with AppMethodBeat.i and closes with
         * AppMethodBeat.o in finally, both given the same number, so every entry is paired with an
         * exit even when the call throws or returns early.
         */
        private static class Proxy implements com.branoro.web.IModule
        {
            /**
             * The remote binder that every transaction goes through; it is also what asBinder
             * returns, so the Proxy can be passed on.
             */
            private android.os.IBinder mRemote;
            Proxy(android.os.IBinder remote)
            {
                mRemote = remote;
            }
            @Override public android.os.IBinder asBinder()
            {
                return mRemote;
            }
            public java.lang.String getInterfaceDescriptor()
            {
                return DESCRIPTOR;
            }
            @Override public com.branoro.map.sdk.model.ModuleInfo queryForIdentifier(java.lang.String identifier) throws android.os.RemoteException
            {
                AppMethodBeat.i(96339);
                com.branoro.map.sdk.model.ModuleInfo module = null;
                // Both parcels come from a shared pool and must be recycled exactly once, which
                // the finally block does on every path.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(identifier);
                    // Flags 0 make this a blocking call that waits for the reply. The result is
                    // false when the remote side does not handle the code.
                    boolean flag = mRemote.transact(IModule.Stub.TRANSACTION_queryForIdentifier, _data, _reply, 0);
                    // The default implementation is used only when the transaction returned false
                    // and a default is set. A successful transaction always decodes the reply
                    // instead.
                    com.branoro.web.IModule b = IModule.Stub.getDefaultImpl();
                    if (!flag&&null!=b) {
                        module = b.queryForIdentifier(identifier);
                        return module;
                    } else {
                        // If the remote side recorded an exception, readException rethrows it
                        // here, before any result is read.
                        _reply.readException();
                        // A 0 marker means the remote implementation returned null, and a 1 marker
                        // means the ModuleInfo fields follow.
                        if (0!=_reply.readInt()){
                            module = com.branoro.map.sdk.model.ModuleInfo.CREATOR.createFromParcel(_reply);
                        }else{
                            module = null;
                        }
                        return module;
                    }
                } finally {
                    // This runs after the return value has been decoded, so the ModuleInfo
                    // returned no longer depends on _reply.
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(96339);

                }
            }


            @Override public void getWidgets(com.branoro.web.cb.IAfterGetWidgets asyncMainProcess, boolean autoRefresh) throws android.os.RemoteException
            {
                AppMethodBeat.i(96344);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the callback's binder crosses the process boundary. The remote side
                    // calls back through it, and a null callback is sent as a null binder.
                    _data.writeStrongBinder((((asyncMainProcess!=null))?(asyncMainProcess.asBinder()):(null)));
                    _data.writeInt(((autoRefresh)?(1):(0)));
                    boolean _status = mRemote.transact(IModule.Stub.TRANSACTION_getWidgets, _data, _reply, 0);
                    // getDefaultImpl is read twice here. Because setDefaultImpl refuses to replace
                    // an existing value, both reads return the same object once it is set.
                    if (!_status&&getDefaultImpl()!=null) {
                        getDefaultImpl().getWidgets(asyncMainProcess, autoRefresh);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(96344);

                }
            }
            @Override public com.branoro.map.sdk.model.ModuleInfo getWidget(java.lang.String identifier) throws android.os.RemoteException
            {
                AppMethodBeat.i(96348);
                com.branoro.map.sdk.model.ModuleInfo module = null;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(identifier);
                    boolean flag = mRemote.transact(IModule.Stub.TRANSACTION_getWidget, _data, _reply, 0);
                    com.branoro.web.IModule b = IModule.Stub.getDefaultImpl();
                    if (!flag&&null!=b) {
                        module = b.getWidget(identifier);
                        return module;
                    }
                        // Reached only after a handled transaction, or after an unhandled one with
                        // no default set. In that case readException and readInt operate on
                        // whatever the reply holds.
                        _reply.readException();

                    if (0!=_reply.readInt()){
                        module = com.branoro.map.sdk.model.ModuleInfo.CREATOR.createFromParcel(_reply);
                    }else{
                        module = null;
                    }

                    return module;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(96348);

                }
            }

            @Override public void getWidgetsWithoutToken(com.branoro.web.cb.IAfterGetWidgets asyncMainProcess, boolean autoRefresh) throws android.os.RemoteException
            {
                AppMethodBeat.i(96352);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder((((asyncMainProcess!=null))?(asyncMainProcess.asBinder()):(null)));
                    _data.writeInt(((autoRefresh)?(1):(0)));
                    boolean _status = mRemote.transact(IModule.Stub.TRANSACTION_getWidgetsWithoutToken, _data, _reply, 0);
                    if (!_status&&getDefaultImpl()!=null) {
                        getDefaultImpl().getWidgetsWithoutToken(asyncMainProcess, autoRefresh);
                        return;
                    }
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(96352);

                }
            }

            @Override public boolean isExits(com.branoro.map.sdk.model.ModuleInfo module) throws android.os.RemoteException
            {
                AppMethodBeat.i(96354);
                // Stays false if the transaction goes unhandled and no default is set, since the
                // value is then read from the reply as it stands.
                boolean _result = false;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The null marker lets a null module cross the boundary. It must match the
                    // readInt check in onTransact, or the module fields would be read from the
                    // wrong offset.
                    if ((module!=null)) {
                        _data.writeInt(1);
                        module.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(IModule.Stub.TRANSACTION_isExits, _data, _reply, 0);
                    if (!_status&&getDefaultImpl()!=null) {
                        return getDefaultImpl().isExits(module);
                    }
                    _reply.readException();
                    // Any non-zero int decodes as true, matching the 1 or 0 written by onTransact.
                    _result = (0!=_reply.readInt());
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(96354);

                }
                return _result;
            }

            @Override public void add(com.branoro.map.sdk.model.ModuleInfo module) throws android.os.RemoteException
            {
                AppMethodBeat.i(96359);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((module!=null)) {
                        _data.writeInt(1);
                        module.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(IModule.Stub.TRANSACTION_add, _data, _reply, 0);
                    if (!_status&&getDefaultImpl()!=null) {
                        getDefaultImpl().add(module);
                        return;
                    }
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(96359);
                }
            }
            @Override public void update(com.branoro.map.sdk.model.ModuleInfo module) throws android.os.RemoteException
            {
                AppMethodBeat.i(96364);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((module!=null)) {
                        _data.writeInt(1);
                        module.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(IModule.Stub.TRANSACTION_update, _data, _reply, 0);
                    if (!_status&&getDefaultImpl()!=null) {
                        getDefaultImpl().update(module);
                        return;
                    }
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(96364);

                }
            }
            @Override public int increaseCount(com.branoro.map.sdk.model.ModuleInfo module) throws android.os.RemoteException
            {
                AppMethodBeat.i(96367);
                // The result is whatever int the remote implementation wrote, so no range is
                // enforced here.
                int _result = 0;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((module!=null)) {
                        _data.writeInt(1);
                        module.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(IModule.Stub.TRANSACTION_increaseCount, _data, _reply, 0);
                    if (!_status&&getDefaultImpl()!=null) {
                        return getDefaultImpl().increaseCount(module);
                    }
                    _reply.readException();
                    // Read only after readException, because the exception header comes before the
                    // result in the reply.
                    _result = _reply.readInt();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(96367);

                }
                return _result;
            }
            @Override public void refreshModule(com.branoro.map.sdk.model.ModuleInfo module) throws android.os.RemoteException
            {
                AppMethodBeat.i(96370);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((module!=null)) {
                        _data.writeInt(1);
                        module.writeToParcel(_data, 0);
                    }
                    else {
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(IModule.Stub.TRANSACTION_refreshModule, _data, _reply, 0);
                    if (!_status&&getDefaultImpl()!=null) {
                        getDefaultImpl().refreshModule(module);
                        return;
                    }
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(96370);

                }
            }


            @Override public void pwdLogin(java.lang.String originalUserName, java.lang.String originalPwd) throws android.os.RemoteException
            {
                AppMethodBeat.i(96373);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(originalUserName);
                    _data.writeString(originalPwd);
                    // Both strings are written in order, user name first and password second, and
                    // onTransact reads them back in that order.
                    boolean _status = mRemote.transact(IModule.Stub.TRANSACTION_pwdLogin, _data, _reply, 0);
                    if (!_status&&getDefaultImpl()!=null) {
                        getDefaultImpl().pwdLogin(originalUserName, originalPwd);
                        return;
                    }
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(96373);

                }
            }
            @Override public java.lang.String getSDFile(java.lang.String filename) throws android.os.RemoteException
            {
                AppMethodBeat.i(96375);
                java.lang.String _result = null;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(filename);
                    boolean _status = mRemote.transact(IModule.Stub.TRANSACTION_getSDFile, _data, _reply, 0);
                    if (!_status&&getDefaultImpl()!=null) {
                        // Returning from inside try still runs finally, so the parcels are
                        // recycled and the exit call is paired on this path too.
                        return getDefaultImpl().getSDFile(filename);
                    }
                    _reply.readException();
                    // Null if the remote implementation returned null, because writeString and
                    // readString carry null.
                    _result = _reply.readString();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(96375);

                }
                return _result;
            }


            @Override public java.lang.String getSDFile2(java.lang.String dirName, java.lang.String filename) throws android.os.RemoteException
            {
                AppMethodBeat.i(96379);
                java.lang.String _result = null;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Directory first, file name second. The remote side reads them positionally,
                    // so the order is the contract.
                    _data.writeString(dirName);
                    _data.writeString(filename);
                    boolean _status = mRemote.transact(IModule.Stub.TRANSACTION_getSDFile2, _data, _reply, 0);
                    if (!_status&&getDefaultImpl()!=null) {
                        return getDefaultImpl().getSDFile2(dirName, filename);
                    }
                    _reply.readException();
                    _result = _reply.readString();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(96379);

                }
                return _result;
            }

            @Override public java.lang.String getModulePath(java.lang.String module) throws android.os.RemoteException
            {
                AppMethodBeat.i(96382);
                java.lang.String _result = null;
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(module);
                    boolean _status = mRemote.transact(IModule.Stub.TRANSACTION_getModulePath, _data, _reply, 0);
                    if (!_status&&getDefaultImpl()!=null) {
                        return getDefaultImpl().getModulePath(module);
                    }
                    _reply.readException();
                    _result = _reply.readString();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(96382);

                }
                return _result;
            }
            @Override public void login(java.lang.String username, java.lang.String password) throws android.os.RemoteException
            {
                AppMethodBeat.i(96386);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(username);
                    _data.writeString(password);
                    boolean _status = mRemote.transact(IModule.Stub.TRANSACTION_login, _data, _reply, 0);
                    if (!_status&&getDefaultImpl()!=null) {
                        getDefaultImpl().login(username, password);
                        return;
                    }
                    _reply.readException();
                }
                finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(96386);

                }
            }
            /**
             * Shared by every Proxy instance in the process and set through setDefaultImpl. While
             * it is null, unhandled transactions are not redirected anywhere.
             */
            public static com.branoro.web.IModule sDefaultImpl;
        }
        /**
         * The codes are consecutive offsets from FIRST_CALL_TRANSACTION, which is 1, so
         * queryForIdentifier is 1 and isExits is 1 + 4 = 5. Both sides must agree on each number.
         * Inserting or reordering a method shifts every code after it, and an older peer would
         * then run a different method.
         */
        static final int TRANSACTION_queryForIdentifier = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_getWidgets = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_getWidget = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_getWidgetsWithoutToken = (android.os.IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_isExits = (android.os.IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_add = (android.os.IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_update = (android.os.IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_increaseCount = (android.os.IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_refreshModule = (android.os.IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_pwdLogin = (android.os.IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_getSDFile = (android.os.IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_getSDFile2 = (android.os.IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_getModulePath = (android.os.IBinder.FIRST_CALL_TRANSACTION + 12);
        /**
         * login is the last code, offset 13, so a new method appended after it does not disturb
         * existing numbers.
         */
        static final int TRANSACTION_login = (android.os.IBinder.FIRST_CALL_TRANSACTION + 13);



        /**
         * Returns the default implementation of IModule if it has been set.
         */
        public static com.branoro.web.IModule getDefaultImpl(){
            // Null until setDefaultImpl succeeds. Proxy methods check it only after a transaction
            // returns false.
            return Proxy.sDefaultImpl;
        }
        /**
         * Sets the default implementation of IModule.
         * <p>Note that this method may be called only once.
         */
        public static boolean setDefaultImpl(com.branoro.web.IModule impl)
        {
            // Any second call after a successful one throws, so the fallback chosen first stays in
            // place.
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            // A null impl is refused and leaves the field unset, which is why a later non-null
            // call can still succeed.
            if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            // False signals that nothing was installed, in contrast to true when impl became the
            // fallback.
            return false;
        }
    }
    /**
     * Through a Proxy, code 1 carries the identifier string, and the reply carries a null marker
     * followed by an optional ModuleInfo.
     */
    public com.branoro.map.sdk.model.ModuleInfo queryForIdentifier(java.lang.String identifier) throws android.os.RemoteException;

    /**
     * Results are not returned. The remote side is given the callback binder and the autoRefresh
     * flag, and the reply carries only the exception header.
     */
    public void getWidgets(com.branoro.web.cb.IAfterGetWidgets asyncMainProcess, boolean autoRefresh) throws android.os.RemoteException;

    public com.branoro.map.sdk.model.ModuleInfo getWidget(java.lang.String identifier) throws android.os.RemoteException;

    public void getWidgetsWithoutToken(com.branoro.web.cb.IAfterGetWidgets asyncMainProcess, boolean autoRefresh) throws android.os.RemoteException;

    /**
     * Through a Proxy, a null module reaches the implementation as null, and the boolean comes
     * back as an int where any non-zero value means true.
     */
    public boolean isExits(com.branoro.map.sdk.model.ModuleInfo module) throws android.os.RemoteException;

    public void add(com.branoro.map.sdk.model.ModuleInfo module) throws android.os.RemoteException;

    public void update(com.branoro.map.sdk.model.ModuleInfo module) throws android.os.RemoteException;

    /**
     * The returned int is passed through unchanged from the remote implementation, or from the
     * default implementation when one handles an unhandled transaction.
     */
    public int increaseCount(com.branoro.map.sdk.model.ModuleInfo module) throws android.os.RemoteException;

    public void refreshModule(com.branoro.map.sdk.model.ModuleInfo module) throws android.os.RemoteException;

    public void pwdLogin(java.lang.String originalUserName, java.lang.String originalPwd) throws android.os.RemoteException;

    /**
     * The remote implementation may return null, and the Proxy returns that null to the caller.
     */
    public java.lang.String getSDFile(java.lang.String filename) throws android.os.RemoteException;

    public java.lang.String getSDFile2(java.lang.String dirName, java.lang.String filename) throws android.os.RemoteException;

    public java.lang.String getModulePath(java.lang.String module) throws android.os.RemoteException;

    /**
     * Both strings are sent as they are in request order, and the call returns once the remote
     * side replies.
     */
    public void login(java.lang.String username, java.lang.String password) throws android.os.RemoteException;

}
