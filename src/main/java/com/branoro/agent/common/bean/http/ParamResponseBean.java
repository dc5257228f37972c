/*
 * Gson-mapped reply envelope declared without generics: it carries the same code, data, msg and
 * timestamp keys as ResponseData, with data fixed to the nested DataDTO holding authority,
 * requestDomain and signature strings. Both levels are plain getter and setter beans, so a caller
 * checks code and msg and then reads the strings from getData().
 */
package com.branoro.agent.common.bean.http;

import com.google.gson.annotations.SerializedName;

public class ParamResponseBean {

    /**
     * Boxed Integer and Long stay null when the key is missing from the JSON, so unboxing them
     * into int or long would throw a NullPointerException.
     */
    @SerializedName("code")
    private Integer code;
    @SerializedName("data")
    private DataDTO data;
    @SerializedName("msg")
    private String msg;
    @SerializedName("timestamp")
    private Long timestamp;

    public Integer getCode() {
        return code;
    }

    public DataDTO getData() {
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

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setTimestamp(Long timestamp) {
        this.timestamp = timestamp;
    }

    @Override
    public String toString() {
        // The data part is printed through DataDTO.toString, or as null when no payload was
        // parsed.
        return "ParamResponseBean{" +
                "code=" + code +
                ", data=" + data +
                ", msg='" + msg + '\'' +
                ", timestamp=" + timestamp +
                '}';
    }

    /**
     * Static nesting lets Gson create instances without an enclosing ParamResponseBean object.
     */
    public static class DataDTO {

        @SerializedName("authority")
        private String authority;
        @SerializedName("requestDomain")
        private String requestDomain;
        @SerializedName("signature")
        private String signature;

        public String getAuthority() {
            return authority;
        }

        public String getRequestDomain() {
            return requestDomain;
        }

        public String getSignature() {
            return signature;
        }

        public void setAuthority(String authority) {
            this.authority = authority;
        }

        public void setRequestDomain(String requestDomain) {
            this.requestDomain = requestDomain;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        @Override
        public String toString() {
            return "DataDTO{" +
                    "authority='" + authority + '\'' +
                    ", requestDomain='" + requestDomain + '\'' +
                    ", signature='" + signature + '\'' +
                    '}';
        }
    }
}
