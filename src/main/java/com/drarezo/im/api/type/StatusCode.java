/*
 * Connection and login outcomes whose code and msg are set by chained calls on the constant
 * itself.
 */
package com.drarezo.im.api.type;

import com.drarezo.im.api.utils.ImTextUtils;

public enum StatusCode {
    LOGIN_SUCCESS,
    LOGIN_FAILED,
    CONNECTED,
    CONNECTING,
    DISCONNECT,
    CONNECT_FAILED,
    TIMEOUT,
    KICKED,
    NETWORK_ERROR,
    UNKNOWN;
    public String code;
    public String msg;

    /**
     * Each constant is a single shared instance, so setting code here changes it for every holder
     * of that constant.
     */
    public StatusCode code(String code) {
        this.code = code;
        return this;
    }

    // 令牌无效或已过期的错误码
    public boolean isInvalidToken(){
        return ImTextUtils.equals(code,"60004") || ImTextUtils.equals(code,"61004");
    }

    public StatusCode msg(String msg) {
        this.msg = msg;
        return this;
    }

    public static StatusCode builder(StatusCode code) {

        return code;
    }
}
