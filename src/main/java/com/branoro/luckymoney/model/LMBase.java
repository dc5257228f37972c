package com.branoro.luckymoney.model;

import com.google.gson.Gson;

import java.io.Serializable;

/**
 * Envelope of every red-packet answer: code 1 is success, other codes name the failure (see
 * LMBean.getStatusCodeMap).
 */
public class LMBase implements Serializable {
    public static final int CODE_SUCCESS = 1;

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    /** The answer as JSON, for logging. */
    public String toJson() {
        return new Gson().toJson(this);
    }
}
