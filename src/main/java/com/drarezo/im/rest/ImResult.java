/*
 * Holds the code, msg and data envelope that Gson fills from IM REST responses. code starts at
 * Integer.MIN_VALUE, so a response without a code, and results built by empty or httpError, count
 * as failures. isSuccess accepts 0 or 200. check treats only 0 as success, returns false without
 * throwing for a fixed set of codes, and for any other code throws ImHttpException when asked.
 * Each method that calls AppMethodBeat pairs an entry call with an exit call, using the same id,
 * before every return or throw.
 */
package com.drarezo.im.rest;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.drarezo.im.api.exception.ImHttpException;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * Class used as result for Retrofit call Im Rest API
 */
public class ImResult<T> {
    public static final int STATE_OK = 200;
    public static final int STATE_SUCCESS = 0;
    public static final int STATE_TOKEN_30004_EXPIRE = 30004;
    public static final int STATE_TOKEN_EXPIRE = 60004;
    public static final int STATE_TOKEN_15010_EXPIRE = 15010;
    public static final int STATE_SECRET_KEY_EXPIRE = 70008;
    @SerializedName("code")
    private int code = Integer.MIN_VALUE;
    @SerializedName("msg")
    private String msg;
    @SerializedName("data")
    private T data;

    public static <T> ImResult<T> empty() {
        AppMethodBeat.i(10677);
        ImResult<T> result = new ImResult<>();
        AppMethodBeat.o(10677);
        return result;
    }

    //构造http错误结果
    public static <T> ImResult<T> httpError(String errMsg) {
        // Only msg is set; code stays Integer.MIN_VALUE, so check(true) on this result throws
        // ImHttpException with that message.
        AppMethodBeat.i(10675);
        ImResult<T> result = new ImResult<>();
        result.setMsg(errMsg);
        AppMethodBeat.o(10675);
        return result;
    }

    /**
     * Code 200 passes isSuccess but falls to the default branch here, so check(true) throws and
     * check(false) returns false.
     */
    public boolean check(boolean throwException) throws ImHttpException {
        AppMethodBeat.i(10680);
        switch (code) {
            case STATE_SUCCESS:
                AppMethodBeat.o(10680);
                return true;
            case STATE_TOKEN_30004_EXPIRE:
            case 46001:
            case 58103:
            case STATE_TOKEN_EXPIRE:
            case 61004:
                //这些错误码不抛出异常
                AppMethodBeat.o(10680);
                return false;
            default:
                if (throwException) {
                    ImHttpException hre = new ImHttpException(this.code, msg);
                    AppMethodBeat.o(10680);
                    throw hre;
                }
                AppMethodBeat.o(10680);
                return false;
        }
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String status) {
        this.msg = status;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return code == STATE_SUCCESS || code == STATE_OK;
    }

    @Override
    public String toString() {
        AppMethodBeat.i(10673);
        Gson gson = new Gson();
        String json = gson.toJson(this);
        AppMethodBeat.o(10673);
        return json;
    }
}
