package com.branoro.commonui.event;

/**
 * The result a wallet page gave for a payment.
 */
public class WalletPayResultEvent {
    private String result;

    public String getResult() {
        return result;
    }

    public WalletPayResultEvent setResult(String result) {
        this.result = result;
        return this;
    }
}
