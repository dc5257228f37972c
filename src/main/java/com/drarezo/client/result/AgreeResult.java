/*
 * Serializable holder for a privacy-consent answer: the agree value and the privacy version it
 * applies to, both kept as strings with plain accessors.
 */
package com.drarezo.client.result;

import java.io.Serializable;

public class AgreeResult implements Serializable {

    private String agree;
    private String privacyVersion;

    public String getAgree() {
        return agree;
    }

    public String getPrivacyVersion() {
        return privacyVersion;
    }

    public void setAgree(String agree) {
        this.agree = agree;
    }

    public void setPrivacyVersion(String privacyVersion) {
        this.privacyVersion = privacyVersion;
    }
}
