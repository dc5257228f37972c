package com.drarezo.me.events;

/**
 * Event carrying the user's new signature (state text) after it was saved.
 */
public class SignatureEvent {
    private final String signature;

    public SignatureEvent(String signature) {
        this.signature = signature;
    }

    public String getSignature() {
        return signature;
    }
}
