/*
 * Defines a cross-process wallet interface in the Android AIDL pattern. Callers obtain an IWallet
 * through Stub.asInterface, which returns the in-process implementation directly or wraps a remote
 * binder in Proxy. Proxy packs each call into a Parcel headed by the interface token and sends it
 * with a fixed transaction code. On the serving side, Stub.onTransact checks the token, reads the
 * arguments in the same order, calls the concrete implementation and writes the reply. Parcelable
 * values travel behind an int marker, 1 for present and 0 for null, and a failed transact can be
 * handed to a process-wide default implementation such as Default.
 */
package com.branoro.web;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.type.PayChannelType;

/**
 * Every method may throw RemoteException because a Proxy forwards it to another process;
 * serving-side implementations extend Stub.
 */
public interface IWallet extends android.os.IInterface {
    /**
     * Sent as transaction 6, with the employee number written as a string and then the amount as a
     * long; the reply carries only an exception status.
     */
    void doWalletCharge(String employeeNumber, long amount) throws android.os.RemoteException;

    /**
     * [返回支付渠道] 类型: PayChannelType
     */
    PayChannelType getPayChannel() throws RemoteException;
    /**
     * Serving-side base class: subclasses supply the IWallet methods, and Stub routes each
     * incoming transaction to one of them.
     */
    public abstract class Stub extends Binder implements IWallet {
        /**
         * Written at the head of every request and checked by enforceInterface, so both processes
         * must use the same string; it also keys the local lookup in asInterface.
         */
        private static final String DESCRIPTOR = "com.branoro.web.IWallet";
        public Stub(){
            // Registers this object under DESCRIPTOR, so queryLocalInterface on this binder in the
            // same process returns it and asInterface can skip marshalling.
            this.attachInterface(this,DESCRIPTOR);
        }
        /**
         * Returns null for a null binder, the object itself when the binder lives in this process,
         * and otherwise a new Proxy that sends calls through the binder.
         */
        public static IWallet asInterface(IBinder obj){
            if(obj ==null ){
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if(iin != null && iin instanceof IWallet){
                return (IWallet)iin;
            }
            return new IWallet.Stub.Proxy(obj);
        }
        @Override
        public IBinder asBinder(){
            return this;
        }

        /**
         * Dispatches by transaction code. Each case reads arguments in exactly the order the
         * matching Proxy method wrote them, and any difference in order or type would misread the
         * Parcel; unknown codes go to Binder.onTransact.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code){
                case INTERFACE_TRANSACTION:{
                    // Answers the framework's descriptor query without checking a token.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                // setPayChannel is handled as an in-out argument: the value is rebuilt from the
                // marker and Parcel, passed to the implementation, then written back into the
                // reply so the caller's object can take up any changes.
                case TRANSACTION_setPayChannel :{
                    // Throws SecurityException before any argument is read if the request's token
                    // is not DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    PayChannelType _arg0;
                    // A marker of 0 means the caller passed null; any other value means a
                    // PayChannelType follows.
                    if(0!=data.readInt()){
                        _arg0 = PayChannelType.CREATOR .createFromParcel(data);
                    }else {
                        _arg0 = null;
                    }
                    this.setPayChannel(_arg0);
                    reply.writeNoException();
                    if(_arg0!=null){
                        reply.writeInt(1);
                        _arg0.writeToParcel(reply, android .os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    }else{
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getPayChannel:{
                    data.enforceInterface(DESCRIPTOR);
                    // A null result is sent as a single 0 marker, which Proxy.getPayChannel turns
                    // back into null.
                    PayChannelType _result = this.getPayChannel();
                    reply.writeNoException();
                    if(_result!=null){
                        reply.writeInt(1);
                        _result.writeToParcel(reply, android .os.Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                    }else{
                        reply.writeInt(0);
                    }
                    return true;
                }
                case TRANSACTION_getPayEcardUrl:{
                    data.enforceInterface(DESCRIPTOR);
                    String _result = this.getPayEcardUrl();
                    reply.writeNoException();
                    // writeString accepts null, so a null URL reaches the caller as null.
                    reply.writeString(_result);
                    return true;
                }
                case TRANSACTION_postPayEvent:{
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    this.postPayEvent(_arg0);
                    reply.writeNoException();
                    return true;
                }
                // Seven strings are read in the order Proxy.wxpay writes them: app id, prepay id,
                // partner id, package value, nonce, timestamp, sign.
                case TRANSACTION_wxpay:{
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    String _arg1;
                    _arg1 = data.readString();
                    String _arg2;
                    _arg2 = data.readString();
                    String _arg3;
                    _arg3 = data.readString();
                    String _arg4;
                    _arg4 = data.readString();
                    String _arg5;
                    _arg5 = data.readString();
                    String _arg6;
                    _arg6 = data.readString();
                    this.wxpay(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5, _arg6);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_doWalletCharge:
                {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    // Read after the string to match Proxy.doWalletCharge, which writes the
                    // employee number first and the amount second.
                    long _arg1 = data.readLong();
                    this.doWalletCharge(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                default:
                    break;
            }
            return super.onTransact(code, data, reply, flags);
        }
        /**
         * These codes are the wire contract shared by Stub and Proxy. Renumbering only one side
         * would route calls to the wrong case, for example sending a getPayChannel request into
         * the setPayChannel branch.
         */
        static final int TRANSACTION_setPayChannel= 1;
        static final int TRANSACTION_getPayChannel= 2;
        static final int TRANSACTION_getPayEcardUrl= 3;
        static final int TRANSACTION_postPayEvent= 4;
        static final int TRANSACTION_wxpay= 5;
        static final int TRANSACTION_doWalletCharge= 6;
        /**
         * Client-side IWallet that turns each call into a blocking transact on the remote binder,
         * using flags 0; it holds no state besides that binder.
         */
        private static class Proxy implements IWallet{
            /**
             * Fallback shared by all proxies. It is set at most once through Stub.setDefaultImpl
             * and used only when transact returns false.
             */
            public static IWallet sDefaultImpl;
            private IBinder mRemote;
            Proxy(IBinder remote){
                this.mRemote = remote;
            }
            @Override
            public IBinder asBinder(){
                return mRemote;
            }
            public String getInterfaceDescriptor(){
                return DESCRIPTOR;
            }
            /**
             * Writes the token, employee number and amount, then sends transaction 6. If transact
             * returns false and a default implementation is installed, that implementation runs
             * instead; otherwise readException rethrows any exception the remote side reported.
             * Both Parcels are recycled in finally on every path, including the early return.
             */
            @Override
            public void doWalletCharge(String employeeNumber, long amount) throws android.os.RemoteException {
                AppMethodBeat.i(49898);
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(employeeNumber);
                    _data.writeLong(amount);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_doWalletCharge, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().doWalletCharge(employeeNumber, amount);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(49898);
                }
            }

            /**
             * [设置支付渠道] [参数描述: type : 支付渠道][类型: PayChannelType]
             */
            @Override
            public void setPayChannel(PayChannelType type) throws RemoteException {
                AppMethodBeat.i(49893);
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try{
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null type goes out as marker 0 alone; otherwise marker 1 is followed by
                    // the PayChannelType's own fields, written with flags 0.
                    if(type != null){
                        _data.writeInt(1);
                        type.writeToParcel(_data, 0);
                    }else{
                        _data.writeInt(0);
                    }
                    boolean _status = mRemote.transact(Stub.TRANSACTION_setPayChannel, _data, _reply, 0);
                    if(!_status && getDefaultImpl()!=null){
                        getDefaultImpl().setPayChannel(type);
                        return ;
                    }
                    _reply.readException();
                    // Stub echoes the argument back after the call. When it sends marker 1,
                    // readFromParcel overwrites the caller's object in place; Stub sends 0 only
                    // when the argument was null, so this read never runs on a null type.
                    if(_reply.readInt()!=0){
                        type.readFromParcel(_reply);
                    }
                }finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(49893);
                }
            }

            /**
             * [返回支付渠道] 类型: PayChannelType
             */
            @Override
            public PayChannelType getPayChannel() throws RemoteException {
                AppMethodBeat.i(49894);
                Parcel _data = Parcel.obtain();
                Parcel _reply  = Parcel.obtain();
                PayChannelType _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getPayChannel, _data, _reply, 0);
                    // With no default implementation installed, a false status falls through to
                    // readException and the marker read below.
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getPayChannel();
                    }
                    _reply.readException();
                    // Marker 0 yields null; otherwise PayChannelType.CREATOR builds a new value
                    // from the rest of the reply.
                    if(0!=_reply.readInt()){
                        _result = PayChannelType.CREATOR.createFromParcel(_reply);
                    }else{
                        _result = null;
                    }
                }finally{
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(49894);
                }
                return _result;
            }


            /**
             * [获取充值返回url]
             */
            @Override
            public String getPayEcardUrl() throws android.os.RemoteException {
                AppMethodBeat.i(49895);
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getPayEcardUrl, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getPayEcardUrl();
                    }
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(49895);
                }
                return _result;
            }

            @Override
            public void postPayEvent(String result) throws android.os.RemoteException {
                AppMethodBeat.i(49896);
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The event string is the only argument and may be null; nothing is read back
                    // except an exception status.
                    _data.writeString(result);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_postPayEvent, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().postPayEvent(result);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(49896);
                }
            }

            @Override
            public void wxpay(String wxAppID, String prepayId, String wxPartnerId, String packageValue, String nonceStr, String timeStamp, String sign) throws android.os.RemoteException {
                AppMethodBeat.i(49897);
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // This write order must stay in step with the seven reads in Stub's wxpay
                    // case.
                    _data.writeString(wxAppID);
                    _data.writeString(prepayId);
                    _data.writeString(wxPartnerId);
                    _data.writeString(packageValue);
                    _data.writeString(nonceStr);
                    _data.writeString(timeStamp);
                    _data.writeString(sign);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_wxpay, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().wxpay(wxAppID, prepayId, wxPartnerId, packageValue, nonceStr, timeStamp, sign);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                    AppMethodBeat.o(49897);
                }
            }
        }
        /**
         * Returns the fallback installed by setDefaultImpl, or null if none was set.
         */
        public static IWallet getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Installs the fallback at most once. Any call after a successful install throws
         * IllegalStateException, even with null; a null argument before any install is ignored and
         * returns false.
         */
        public static boolean setDefaultImpl(IWallet impl) {
            if (Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            } else if (impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }
    }

    /**
     * Sent as transaction 5 with the seven strings in parameter order; the reply carries only an
     * exception status.
     */
    void wxpay(String wxAppID, String prepayId, String wxPartnerId, String packageValue, String nonceStr, String timeStamp, String sign) throws android.os.RemoteException;

    /**
     * [设置支付渠道] [参数描述: type : 支付渠道][类型: PayChannelType]
     */
    void setPayChannel(final PayChannelType type) throws RemoteException;

    /**
     * [获取充值返回url]
     */
    String getPayEcardUrl() throws android.os.RemoteException;

    /**
     * Sent as transaction 4 with a single string argument.
     */
    void postPayEvent(String result) throws android.os.RemoteException;

    /**
     * Do-nothing implementation: void methods return at once, and the getters, asBinder included,
     * return null. It can serve as the Proxy fallback without any remote side.
     */
    class Default implements IWallet {
        @Override
        public void doWalletCharge(String employeeNumber, long amount) throws android.os.RemoteException {

        }

        @Override
        public PayChannelType getPayChannel() throws RemoteException {
            return null;
        }

        @Override
        public void setPayChannel(PayChannelType type) throws RemoteException {

        }

        @Override
        public String getPayEcardUrl() throws android.os.RemoteException {
            return null;
        }

        @Override
        public void postPayEvent(String result) throws android.os.RemoteException {

        }

        @Override
        public void wxpay(String wxAppID, String prepayId, String wxPartnerId, String packageValue, String nonceStr, String timeStamp, String sign) throws android.os.RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
