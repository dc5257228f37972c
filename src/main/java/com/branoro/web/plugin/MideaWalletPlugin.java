/*
 * Handles wallet and payment actions sent from web pages through Cordova, choosing a branch by the
 * action string in execute. Some actions are refused with an error. Others open wallet pages or
 * activities, start a WeChat pay through the remote wallet interface, or start an e-card charge.
 * Results arrive later through separate actions: h5WalletResult answers the context stored by
 * openH5Wallet or payEcardWithOrderInfo, and payResult routes a result by the wallet's current pay
 * channel, answering payEcard's stored context for Ecard. The pending contexts are static, so each
 * kind is shared across plugin instances.
 */
package com.branoro.web.plugin;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.RemoteException;
import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.drarezo.log.MLog;
import com.branoro.IApplication;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.event.WalletPayResultEvent;
import com.branoro.commonui.model.H5WalletInfo;
import com.branoro.commonui.type.From;
import com.branoro.commonui.util.WebHelper;
import com.branoro.map.sdk.plugin.MideaCommonListener;
import com.branoro.type.PayChannelType;
import com.branoro.web.IWallet;
import com.branoro.web.WebAidlManger;
import com.branoro.web.events.WXPayEvent;

import java.util.Iterator;

import org.apache.cordova.CallbackContext;
import org.apache.cordova.CordovaPlugin;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MideaWalletPlugin extends CordovaPlugin {

    /**
     * Pending callbacks kept between a request and its later result action; a newer request
     * overwrites an older one of the same kind.
     */
    private static CallbackContext payEcardContext, openH5WalletContext, squareContext;
    /**
     * Request code checked in onActivityResult to forward a result to the transfer activity.
     */
    private final static int FLAG_REQUEST_CODE_TRANSFER = 0;

    @Override
    public boolean execute(String action, JSONArray args, CallbackContext callbackContext) throws JSONException {
        // Every return path below calls AppMethodBeat.o with the same id as this i call before
        // returning.
        AppMethodBeat.i(130606);
        Activity act = cordova.getActivity();
        Context context = act.getBaseContext();
        // These five actions, like openAppTransfer further down, are refused with a fixed
        // unsupported-interface message but still return true, so Cordova treats them as handled.
        if (TextUtils.equals(action, "balance")) {//账户余额
            callbackContext.error("美信4.0不支持该H5插件接口");
            AppMethodBeat.o(130606);
            return true;
        }
        if(TextUtils.equals(action,"ecardBalance")){
            callbackContext.error("美信4.0不支持该H5插件接口");
            AppMethodBeat.o(130606);
            return true;
        }
        if(TextUtils.equals(action,"commonTrade")){
            callbackContext.error("美信4.0不支持该H5插件接口");
            AppMethodBeat.o(130606);
            return true;
        }
        if(TextUtils.equals(action,"ecardPage")){
            callbackContext.error("美信4.0不支持该H5插件接口");
            AppMethodBeat.o(130606);
            return true;
        }
        if(TextUtils.equals(action,"luckyMoneyPage")){
            callbackContext.error("美信4.0不支持该H5插件接口");
            AppMethodBeat.o(130606);
            return true;
        }
        else if (action.equals("openH5Wallet")) {
            // With no arguments nothing is opened, and the callback is neither stored nor
            // answered.
            if (args != null && args.length() > 0) {
                JSONObject jsonObject = args.optJSONObject(0);
                final H5WalletInfo h5WalletInfo = new H5WalletInfo();
                h5WalletInfo.setUrl(jsonObject.optString("url"));
                h5WalletInfo.setMethod(jsonObject.optString("method"));
                try {
                    String jsonParam = jsonObject.optString("params");
                    // Parameters are added only when params is non-empty; params is itself a JSON
                    // string that is parsed here.
                    if (h5WalletInfo.getMethod() == null || TextUtils.isEmpty(jsonParam)) {
                    } else {
                        StringBuilder stringBuilder = new StringBuilder();
                        JSONObject paramObject = new JSONObject(jsonParam);
                        Iterator<String> it = paramObject.keys();
                        // Builds key=value& pairs and skips empty keys and empty values; the
                        // JSONObject key order decides the pair order.
                        while (it.hasNext()) {
                            String key = it.next();
                            if (TextUtils.isEmpty(key)) {
                                continue;
                            }
                            String value = paramObject.optString(key);
                            if (TextUtils.isEmpty(value)) {
                                continue;
                            }
                            stringBuilder.append(key).append("=").append(value).append("&");
                        }
                        // Drops the trailing ampersand. Example: params {"a":"1","b":""} with
                        // method GET and url u gives u?a=1. If every pair was skipped, the builder
                        // is empty and substring throws; the catch below logs it and leaves url
                        // and params as given.
                        String finalParams = stringBuilder.substring(0, stringBuilder.length() - 1);
                        // The method is compared case-insensitively: POST sends the query string
                        // as the body, GET appends it to the url, and any other method drops it.
                        if (TextUtils.equals(h5WalletInfo.getMethod().toLowerCase(), "post")) {
                            h5WalletInfo.setParams(finalParams);
                        } else if (TextUtils.equals(h5WalletInfo.getMethod().toLowerCase(), "get")) {
                            h5WalletInfo.setUrl(h5WalletInfo.getUrl() + "?" + finalParams);
                        }
                    }
                } catch (Exception e) {
                    MLog.e(e);
                }

                // Stored before the page starts so that h5WalletResult can answer this caller
                // later.
                openH5WalletContext = callbackContext;
                WebHelper.intent(context).h5WalletInfo(h5WalletInfo).from(From.WEB_WALLET).startDirectly(cordova.getActivity());
            }
            AppMethodBeat.o(130606);
            return true;
        }
        else if (action.equals("h5WalletResult")) {
            try {
                // Forwards the first argument object to the stored opener and acknowledges this
                // caller; without arguments both get an empty error. The stored context is then
                // cleared so it is answered only once.
                if (args != null && args.length() > 0) {
                    if (openH5WalletContext != null) {
                        openH5WalletContext.success(args.optJSONObject(0));
                    }
                    callbackContext.success();
                } else {
                    if (openH5WalletContext != null) {
                        openH5WalletContext.error("");
                    }
                    callbackContext.error("");
                }
                openH5WalletContext = null;
            } catch (Exception err) {
                MLog.e(err);
            } finally {
                // Runs even after an exception and closes the hosting activity, which is cast to
                // MideaCommonListener.
                MideaCommonListener listener = (MideaCommonListener) cordova.getActivity();
                if (listener != null) {
                    listener.exit();
                }
            }
            AppMethodBeat.o(130606);
            return true;
        }
        if (action.equals("openAppLuckyMoney")) {//打开美信红包
            Intent intent = new Intent();
            // Starts the target by class name within this app's package.
            intent.setComponent(new ComponentName(cordova.getActivity(), "com.branoro.luckymoney.activity.MainActivity"));
            act.startActivity(intent);
            callbackContext.success();
            AppMethodBeat.o(130606);
            return true;
        }
        if (action.equals("openAppEcard")) {//打开美信钱包
            WebHelper.intent(act).identifier("com.branoro.wallet.ecard").from(From.MAIN).start();
            callbackContext.success();
            AppMethodBeat.o(130606);
            return true;
        }
        if (action.equals("openAppTransfer")) {//美信转账H5插件接口
            callbackContext.error("美信4.0不支持该H5插件接口");
            AppMethodBeat.o(130606);
            return true;
        }
        // Answers success without opening anything.
        if (action.equals("openAppReceipt")) {//收款码
            callbackContext.success();
            AppMethodBeat.o(130606);
            return true;
        }

        if (action.equals("wechatPay")) {
            // These reads sit outside the try, so a missing pay_info or field throws JSONException
            // out of execute instead of reaching callbackContext.error.
            JSONObject obj = args.getJSONObject(0).getJSONObject("pay_info");
            String sign = obj.getString("sign");
            String timestamp = obj.getString("timestamp");
            String noncestr = obj.getString("noncestr");
            String partnerid = obj.getString("partnerid");
            String prepayid = obj.getString("prepayid");
            String sPackage = obj.getString("package");
            String appid = obj.getString("appid");
            try {
                WebAidlManger.getInterface().getIWallet().wxpay(appid, prepayid, partnerid, sPackage, noncestr, timestamp, sign);
                // The observer registers itself with EventBus and answers this callback when a
                // WXPayEvent arrives. Because it is tied to the activity lifecycle, it also
                // unregisters on destroy.
                cordova.getActivity().getLifecycle().addObserver(new WXPay(callbackContext));
            } catch (Exception e) {
                MLog.e(e);
                callbackContext.error(e.getMessage());
            }
            AppMethodBeat.o(130606);
            return true;
        }

        // endsWith matches any action ending in either suffix. The channel is set to Ecard first
        // so that a later payResult routes to payEcardContext.
        if (action.endsWith("payEcard") || action.endsWith("payEcardUrl")) {//美信钱包充值界面
            try {
                IWallet wallet = WebAidlManger.getInterface().getIWallet();
                wallet.setPayChannel(PayChannelType.Ecard);
                H5WalletInfo info = new H5WalletInfo();
                info.setMethod("get");

                IApplication application = WebAidlManger.getInterface().getIApplication();
                // The charge is started and the callback stored only for a logged-in user; the
                // employee number is passed with the amount from the first argument, which is 0 if
                // absent.
                if (application.isMapLogin()) {
                    String jobCode = application.getCurrentUser5().getUserInfo().getEmployeeNumber();
                    payEcardContext = callbackContext;
                    wallet.doWalletCharge(jobCode, args.optLong(0));
                }
            } catch (RemoteException e) {
                callbackContext.error(e.getMessage());
            }
            AppMethodBeat.o(130606);
            return true;
        }

        if (action.endsWith("payEcardWithOrderInfo")) {
            if (args != null && args.length() > 0) {
                // Shares openH5WalletContext with openH5Wallet, so the pay page's result also
                // comes back through h5WalletResult.
                openH5WalletContext = callbackContext;
                String mideaPayUrl = args.optString(0);
                WebHelper.intent(context).from(From.WEB).url(mideaPayUrl).mideaPay(true).startDirectly(cordova.getActivity());
            } else {
                // With no arguments, any earlier pending opener is failed along with this caller.
                if (openH5WalletContext != null) {
                    openH5WalletContext.error("");
                }
                callbackContext.error("空参数");
            }
            AppMethodBeat.o(130606);
            return true;
        }

        if (action.equals("payResult")) {
            IWallet wallet = WebAidlManger.getInterface().getIWallet();
            try {
                // The reporting page is acknowledged before the result is routed.
                callbackContext.success();
                switch (wallet.getPayChannel()) {
                    case Ecard:
                        if (payEcardContext != null) {
                            // Example: {"result":"0"} succeeds, while {"result":"1","retinfo":"x"}
                            // fails with the message [1]x.
                            PayResult payResult = new Gson().fromJson(args.optString(0), PayResult.class);
                            if (payResult.isSuccess()) {
                                payEcardContext.success();
                            } else {
                                payEcardContext.error(String.format("[%s]%s", payResult.getResult(), payResult.getRetinfo()));
                            }
                            payEcardContext = null;
                        }
                        break;
                    // OTHER results go out as an EventBus event holding the raw first argument; LM
                    // hands the same string to the remote wallet.
                    case OTHER:
                        WalletPayResultEvent walletPayResultEvent = new WalletPayResultEvent();
                        walletPayResultEvent.setResult(args.optString(0));
                        EventBus.getDefault().post(walletPayResultEvent);
                        break;
                    case LM:
                        wallet.postPayEvent(args.optString(0));
                        break;
                }
            } catch (Exception e) {
                MLog.e(e.getMessage());
            } finally {
                // Always closes the activity and clears the pay channel, so a later payResult does
                // not reuse a stale channel.
                MideaCommonListener listener = (MideaCommonListener) cordova.getActivity();
                if (listener != null) {
                    listener.exit();
                }
                try {
                    wallet.setPayChannel(null);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
            AppMethodBeat.o(130606);
            return true;
        }
        AppMethodBeat.o(130606);
        return false;
    }

    /**
     * Waits for one WeChat pay result for a single callback. The constructor registers on
     * EventBus, and either the first WXPayEvent or the owner's ON_DESTROY unregisters it.
     */
    public static class WXPay implements LifecycleObserver {

        private CallbackContext callbackContext;

        WXPay(CallbackContext callbackContext) {
            AppMethodBeat.i(92292);
            this.callbackContext = callbackContext;
            EventBus.getDefault().register(this);
            AppMethodBeat.o(92292);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onDestroy() {
            AppMethodBeat.i(92299);
            EventBus.getDefault().unregister(this);
            AppMethodBeat.o(92299);
        }

        @Subscribe(threadMode = ThreadMode.MAIN)
        public void onEvent(WXPayEvent wxPayEvent) {
            AppMethodBeat.i(92296);
            // Unregisters first so that only the first event answers the callback; the reply is a
            // JSON string holding the event's error code under wechatPayretCode.
            EventBus.getDefault().unregister(this);
            JsonObject jsonObject = new JsonObject();
            jsonObject.addProperty("wechatPayretCode", wxPayEvent.getErrCode());
            callbackContext.success(jsonObject.toString());
            AppMethodBeat.o(92296);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(130607);
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for request code 0 is forwarded; every extra from data is copied to the
        // transfer activity, which is started by class name.
        if (resultCode == Activity.RESULT_OK && requestCode == FLAG_REQUEST_CODE_TRANSFER) {
            Intent intent = new Intent();
            intent.putExtras(data);
            intent.setComponent(new ComponentName(cordova.getActivity(), "com.branoro.wallet.activity.TransferActivity_"));
            cordova.getActivity().startActivity(intent);
        }
        AppMethodBeat.o(130607);
    }

    /**
     * Gson target for payResult; the field names must match the keys result and retinfo in the
     * posted JSON.
     */
    public class PayResult {//固定顶层成员名(result、retinfo)
        private String result;//支付结果
        private String retinfo;//支付结果信息

        public String getResult() {
            return result;
        }

        public String getRetinfo() {
            return retinfo;
        }

        public boolean isSuccess() {
            AppMethodBeat.i(47227);
            // Success means result is exactly the string "0"; null or any other code counts as
            // failure.
            boolean equals = TextUtils.equals(result, "0");
            AppMethodBeat.o(47227);
            return equals;
        }

        public void setResult(String result) {
            this.result = result;
        }

        public void setRetinfo(String retinfo) {
            this.retinfo = retinfo;
        }
    }
}
