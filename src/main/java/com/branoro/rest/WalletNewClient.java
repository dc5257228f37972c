/*
 * Retrofit declarations for wallet endpoints. Three form-encoded POSTs return TokenResult as a
 * Call, a GET takes a source query and returns RSAResult, and a form POST returns an RxJava
 * Observable of ReqResult. The nested result types are plain holders whose field names match the
 * response keys. TokenResult and RSAResult render themselves as JSON in toString.
 */
package com.branoro.rest;

import com.google.gson.Gson;
import com.branoro.agent.trace.core.AppMethodBeat;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface WalletNewClient {
    /**
     * Each map entry becomes one form field; the caller must execute or enqueue the returned Call
     * to send it.
     */
    @FormUrlEncoded
    @POST("auth/token.htm")
    Call<TokenResult> getToken(@FieldMap Map<String, String> param);

    @GET("h5wallet/pay/getEncryptString")
    Call<RSAResult> getRSAData(@Query("source") String source);

    @FormUrlEncoded
    @POST("mxCard/token.htm")
    Call<TokenResult> getNewWalletToken(@FieldMap Map<String, String> param);

    @FormUrlEncoded
    @POST("h5/redPacket/token.htm")
    Call<TokenResult> getNewRedPacketToken(@FieldMap Map<String, String> param);

    /**
     * Unlike the Call methods above, this returns an Observable, so the request is driven by
     * subscribing.
     */
    @FormUrlEncoded
    @POST("h5wallet/pay/auth/req")
    Observable<ReqResult> req(@FieldMap Map<String,String> param);

    /**
     * Classes declared inside an interface are implicitly public and static, so they can be
     * created without a WalletNewClient instance.
     */
    public class TokenResult {
        private String result_code;
        private String result_msg;
        private String token;
        private String sign;
        private String sign_type;
        private String create_time;
        private String service;
        private String charset;
        private String version;

        public String getResult_code() {
            return result_code;
        }

        public void setResult_code(String result_code) {
            this.result_code = result_code;
        }

        public String getResult_msg() {
            return result_msg;
        }

        public void setResult_msg(String result_msg) {
            this.result_msg = result_msg;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getSign_type() {
            return sign_type;
        }

        public void setSign_type(String sign_type) {
            this.sign_type = sign_type;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getService() {
            return service;
        }

        public void setService(String service) {
            this.service = service;
        }

        public String getCharset() {
            return charset;
        }

        public void setCharset(String charset) {
            this.charset = charset;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        @Override
        public String toString() {
            // A new Gson serializes every field, nulls skipped, between AppMethodBeat.i and
            // AppMethodBeat.o, which both receive the same number.
            AppMethodBeat.i(22352);
            String json = new Gson().toJson(this);
            AppMethodBeat.o(22352);
            return json;
        }
    }

    public class RSAResult {
        private int code;

        /**
         * Declared as Object, so callers must check its runtime type before casting.
         */
        private Object data;

        private String msg;

        public int getCode() {
            return code;
        }

        public void setCode(int code) {
            this.code = code;
        }

        public Object getData() {
            return data;
        }

        public void setData(Object data) {
            this.data = data;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        @Override
        public String toString() {
            AppMethodBeat.i(34073);
            String json = new Gson().toJson(this);
            AppMethodBeat.o(34073);
            return json;
        }
    }

    /**
     * Exposes public fields with no accessors and no toString; Data is a static nested holder for
     * url and param.
     */
    public class ReqResult {
        public int code;
        public String msg;
        public Data data;

        public static class Data {
            public String url;
            public String param;
        }
    }

}
