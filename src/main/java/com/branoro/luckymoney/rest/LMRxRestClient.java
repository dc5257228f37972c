package com.branoro.luckymoney.rest;

import com.branoro.luckymoney.model.LMBase;
import com.branoro.luckymoney.model.LMGetRedEnvelopeByJidInfo;
import com.branoro.luckymoney.model.LMGetRedEnvelopeByReceivedIdInfo;
import com.branoro.luckymoney.model.LMGetStatisticalByReceivedIdInfo;
import com.branoro.luckymoney.model.LMPayResult;
import com.branoro.luckymoney.model.LMRedEnvelopeInfo;
import com.branoro.luckymoney.model.LMSendAgainInfo;
import com.branoro.luckymoney.model.LMSplitRedEnvelopeInfo;
import com.branoro.luckymoney.model.LMSplitResult;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The red-packet server's API at LMSDK.getLmUrl(). Each call posts its parameters as a form (the
 * signed ones built by LMBean.createTreeMap); LMRxRestInterceptor signs each form as it is sent,
 * with LMBean.createHeader.
 */
public interface LMRxRestClient {

    /** Creates a red packet (still unpaid). */
    @FormUrlEncoded
    @POST("redEnvelope/pack")
    Observable<LMRedEnvelopeInfo> packRedEnvelope(@FieldMap Map<String, String> params);

    /** Starts paying a packed red packet through the new pay channel. */
    @FormUrlEncoded
    @POST("redpack/pay")
    Observable<LMPayResult> redpackPay(@FieldMap Map<String, String> params);

    /** Reports the wallet's pay result of a red packet. */
    @FormUrlEncoded
    @POST("redpack/payResult")
    Observable<LMBase> redpackPayResult(@FieldMap Map<String, String> params);

    /** Sends a paid red packet to its chat again. */
    @FormUrlEncoded
    @POST("redEnvelope/send")
    Observable<LMSendAgainInfo> sendRedEnvelope(@FieldMap Map<String, String> params);

    /** A red packet with one page of who opened it. */
    @FormUrlEncoded
    @POST("redEnvelope/get")
    Observable<LMRedEnvelopeInfo> getRedEnvelope(@FieldMap Map<String, String> params);

    /** Grabs a share of a red packet (old channel). */
    @FormUrlEncoded
    @POST("redEnvelope/rob")
    Observable<LMBase> robRedEnvelope(@FieldMap Map<String, String> params);

    /** Opens a grabbed share (old channel). */
    @FormUrlEncoded
    @POST("redEnvelope/split")
    Observable<LMSplitRedEnvelopeInfo> splitRedEnvelope(@FieldMap Map<String, String> params);

    /** Grabs a share of a red packet (new pay channel). */
    @FormUrlEncoded
    @POST("redpack/rob")
    Observable<LMBase> redpackRob(@FieldMap Map<String, String> params);

    /** Opens a grabbed share (new pay channel). */
    @FormUrlEncoded
    @POST("redpack/split")
    Observable<LMSplitResult> redpackSplit(@FieldMap Map<String, String> params);

    /** Stores the thank-you message left on an opened share. */
    @FormUrlEncoded
    @POST("redEnvelope/saveMessage")
    Observable<LMBase> saveMessage(@FieldMap Map<String, String> params);

    /** One page of the red packets a user has sent. */
    @FormUrlEncoded
    @POST("redEnvelope/listByJid")
    Observable<LMGetRedEnvelopeByJidInfo> getRedEnvelopeByJid(@FieldMap Map<String, String> params);

    /** Totals of the red packets a user has sent. */
    @FormUrlEncoded
    @POST("redEnvelope/statisticalByJid")
    Observable<LMGetStatisticalByReceivedIdInfo> getRedEnvelopeStatisticalByJid(@FieldMap Map<String, String> params);

    /** One page of the red packets a user has received. */
    @FormUrlEncoded
    @POST("redEnvelope/listByReceivedId")
    Observable<LMGetRedEnvelopeByReceivedIdInfo> getRedEnvelopeByReceivedId(@FieldMap Map<String, String> params);

    /** Totals of the red packets a user has received. */
    @FormUrlEncoded
    @POST("redEnvelope/statisticalByReceivedId")
    Observable<LMGetStatisticalByReceivedIdInfo> getRedEnvelopeStatisticalByReceivedId(@FieldMap Map<String, String> params);
}
