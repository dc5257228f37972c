/*
 * Generic Gson envelope shared by reply classes: integer code, message, timestamp and a payload
 * whose type DATA a subclass fixes.
 */
package com.branoro.agent.common.bean.http;

import com.google.gson.annotations.SerializedName;

public class ResponseData<DATA> {
    @SerializedName("code")
    private Integer code;
    /**
     * Only a getter is declared for data; Gson assigns this private field from the JSON data key
     * by reflection.
     */
    @SerializedName("data")
    private DATA data;
    @SerializedName("msg")
    private String msg;
    @SerializedName("timestamp")
    private Long timestamp;

    public Integer getCode() {
        return code;
    }

    public DATA getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public Long getTimestamp() {
        return timestamp;
    }

    public void setCode(Integer code) {
        this.code = code;
    }


    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }
}
