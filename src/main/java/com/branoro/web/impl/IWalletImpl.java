/*
 * Exposes wallet operations to a Binder client. Charging and pay-channel reads and writes go to
 * the WalletNewBean singleton, obtained with the application. postPayEvent turns a JSON pay result
 * into an LmPayEvent on the default EventBus, and wxpay calls a static wxPay method found by
 * reflection.
 */
package com.branoro.web.impl;

import android.os.RemoteException;

import com.google.gson.Gson;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.bean.WalletNewBean;
import com.branoro.commonui.CommonApplication;
import com.branoro.luckymoney.event.LmPayEvent;
import com.branoro.type.PayChannelType;
import com.branoro.web.IWallet;
import com.branoro.web.plugin.MideaWalletPlugin;

import java.lang.reflect.Method;

import org.greenrobot.eventbus.EventBus;

public class IWalletImpl extends IWallet.Stub {

    @Override
    public void doWalletCharge(String mchId, long totalFee) throws RemoteException {
        AppMethodBeat.i(48662);
        WalletNewBean.getInstance(CommonApplication.getApp()).doWalletCharge(mchId, totalFee);
        AppMethodBeat.o(48662);
    }

    @Override
    public PayChannelType getPayChannel() throws RemoteException {
        AppMethodBeat.i(48649);
        PayChannelType payChannel = WalletNewBean.getInstance(CommonApplication.getApp()).getPayChannel();
        AppMethodBeat.o(48649);
        return payChannel;
    }

    @Override
    public String getPayEcardUrl() throws RemoteException {
        AppMethodBeat.i(48651);
        String payEcardUrl = WalletNewBean.getInstance(CommonApplication.getApp()).getPayEcardUrl();
        AppMethodBeat.o(48651);
        return payEcardUrl;
    }

    @Override
    public void postPayEvent(String result) throws RemoteException {
        AppMethodBeat.i(48654);
        // result must be a JSON object string that Gson can map onto PayResult, because the parsed
        // object is used without a null check.
        MideaWalletPlugin.PayResult payResult = new Gson().fromJson(result, MideaWalletPlugin.PayResult.class);
        LmPayEvent payEvent = new LmPayEvent();
        payEvent.setResult(payResult.getResult());
        payEvent.setRetinfo(payResult.getRetinfo());
        payEvent.setSuccess(payResult.isSuccess());
        // The error message joins both fields as "[result]retinfo", so a result of A with retinfo
        // B yields "[A]B". It is set whether or not success is true.
        payEvent.setErrMsg(String.format("[%s]%s", payResult.getResult(), payResult.getRetinfo()));
        // Because the default bus is used, any subscriber registered there for LmPayEvent receives
        // this event.
        EventBus.getDefault().post(payEvent);
        AppMethodBeat.o(48654);
    }

    @Override
    public void setPayChannel(PayChannelType type) throws RemoteException {
        AppMethodBeat.i(48647);
        WalletNewBean.getInstance(CommonApplication.getApp()).setPayChannel(type);
        AppMethodBeat.o(48647);
    }

    @Override
    public void wxpay(String appId, String prepay_id, String partnerId, String packageValue, String nonceStr, String timeStamp, String sign) throws RemoteException {
        AppMethodBeat.i(48660);
        // ThirdPayBean is looked up reflectively since the third-pay module may be absent
        try {
            Class<?> thirdPayClazz = Class.forName("com.drarezo.thirdpay.ThirdPayBean");
            // The lookup needs a public method named wxPay that takes seven String parameters in
            // exactly this order.
            Method method = thirdPayClazz.getMethod("wxPay", String.class, String.class, String.class, String.class, String.class, String.class, String.class);
            // The null receiver means wxPay must be static.
            method.invoke(null, appId, prepay_id, partnerId, packageValue, nonceStr, timeStamp, sign);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(48660);
    }
}
