/*
 * Serializable payload recording a privacy consent: when it was agreed, for which app key and
 * locale, and the list of agreement types with their versions.
 */
package com.drarezo.client.result;

import java.io.Serializable;
import java.util.List;

public class SavePrivacyBean implements Serializable {

    /**
     * A primitive long, so an unset value reads as 0 rather than null.
     */
    private long agreeDate;
    private String appKey;
    private String locale;
    private List<PrivacyAgreements> privacyAgreements;

    public long getAgreeDate() {
        return agreeDate;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getLocale() {
        return locale;
    }

    public List<PrivacyAgreements> getPrivacyAgreements() {
        return privacyAgreements;
    }

    public void setAgreeDate(long agreeDate) {
        this.agreeDate = agreeDate;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setPrivacyAgreements(List<PrivacyAgreements> privacyAgreements) {
        this.privacyAgreements = privacyAgreements;
    }

    /**
     * One agreed agreement type and version; its fields are package-private, so code in this
     * package may set them directly as well as through the setters.
     */
    public static class PrivacyAgreements implements Serializable {

        String agreementType;
        String version;

        public String getAgreementType() {
            return agreementType;
        }

        public String getVersion() {
            return version;
        }

        public void setAgreementType(String agreementType) {
            this.agreementType = agreementType;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
