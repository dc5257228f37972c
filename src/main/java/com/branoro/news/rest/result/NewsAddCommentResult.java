/*
 * Result of adding a comment: a success flag, a message, an authority map and a boolean data
 * value, held in a mutable bean with plain accessors.
 */
package com.branoro.news.rest.result;

public class NewsAddCommentResult {

    private Object authorityMap;
    /**
     * A primitive boolean, so an unset value reads false, which cannot be told apart from a stored
     * false.
     */
    private boolean data;
    private Object msg;
    private boolean success;

    public Object getAuthorityMap() {
        return authorityMap;
    }

    public Object getMsg() {
        return msg;
    }

    public boolean isData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setAuthorityMap(Object authorityMap) {
        this.authorityMap = authorityMap;
    }

    public void setData(boolean data) {
        this.data = data;
    }

    public void setMsg(Object msg) {
        this.msg = msg;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
