/*
 * Reports the outcome of a payment as a success flag plus three strings, with no logic beyond
 * storing and returning them.
 */
package com.branoro.luckymoney.event;

/**
 * 支付事件
 */
public class LmPayEvent {

    private boolean isSuccess;
    private String result;
    private String errMsg;
    private String retinfo;


    public String getErrMsg() {
        return errMsg;
    }

    public String getResult() {
        return result;
    }

    public String getRetinfo() {
        return retinfo;
    }

    /**
     * Together with setSuccess this forms the bean property success. The flag starts false, so an
     * event never given a result reads as failed.
     */
    public boolean isSuccess() {
        return isSuccess;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setRetinfo(String retinfo) {
        this.retinfo = retinfo;
    }

    public void setSuccess(boolean success) {
        isSuccess = success;
    }
}
