/*
 * Payment response that adds one PayResult payload, made of a param string and a url string, to
 * what LMBase carries.
 */
package com.branoro.luckymoney.model;

/**
 * 支付结果
 */
public class LMPayResult extends LMBase {

    private PayResult data;

    public PayResult getData() {
        return data;
    }

    public void setData(PayResult data) {
        this.data = data;
    }

    /**
     * Static nested, so a PayResult can be created without an enclosing LMPayResult; it does not
     * implement Serializable.
     */
    public static class PayResult {

        private String param;
        private String url;

        public String getParam() {
            return param;
        }

        public String getUrl() {
            return url;
        }

        public void setParam(String param) {
            this.param = param;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
