package com.branoro.news.rest.result;

/**
 * Answer of the SSO-token request: result 0 means msg holds the token.
 */
public class TokenResult {

    private int result;
    private String msg;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
