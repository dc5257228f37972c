/*
 * Collects LocationServer settings through chained setters, each of which stores one value and
 * returns this. LocationServer.getInstance(ParameterBuilder) reads them back, and
 * resetServerParameter copies them into LocHttpClient and PdrLocSmoother. The getters for the app
 * key, app secret, certificate stream, URIs, hwId, hwAppKey, the gate flag and the listener are
 * package-private, so only code in this package reads them. Fields that are never set stay null,
 * false or zero. The exception is the two smoothing distances, which start at PdrLocSmoother's
 * current values.
 */
package com.huawei.ics.locsdk;

import android.content.Context;

import java.io.InputStream;

public class ParameterBuilder {
    private String appKey;
    private String appSecret;
    private InputStream certStream;
    private Context context;
    private String uri;
    private LocClient.OnLocResultReceivedListener locListener;
    private boolean needBuildingCode;
    private boolean isGateEv;
    private String gateUrl;
    private String userId;
    private String hwId;
    private String hwAppKey;
    private String keyStorePassword ;
    private int smoothDistance;
    private int lastSmoothDistance;

    public ParameterBuilder() {
        // These are seeded from the current smoother settings, so a builder that never calls
        // setSmoothDistance or setLastSmoothDistance writes the same values back and smoothing
        // stays as it was.
        smoothDistance = PdrLocSmoother.getDistanceThreshold();
        lastSmoothDistance = PdrLocSmoother.getDistanceJumpLimit();
    }
    
    
    
    String getAppKey() {
        return appKey;
    }

    String getAppSecret() {
        return appSecret;
    }

    /**
     * A null stream here means resetServerParameter keeps the existing certificate. A non-null one
     * triggers a rebuild on every resetServerParameter.
     */
    InputStream getCertStream() {
        return certStream;
    }

    public Context getContext() {
        return context;
    }

    public int getLastSmoothDistance() {
        return lastSmoothDistance;
    }

    LocClient.OnLocResultReceivedListener getLocListener() {
        return locListener;
    }

    public int getSmoothDistance() {
        return smoothDistance;
    }

    String getUri() {
        return uri;
    }
    String getHwId() {
        return hwId;
    }

    String getHwAppKey() {
        return hwAppKey;
    }


    public String getUserId() {
        return userId;
    }

    /**
     * Read only when the first LocationServer is created, where it becomes the useFOAS flag.
     */
    boolean isNeedBuildingCode() {
        return needBuildingCode;
    }

    public ParameterBuilder setAppKey(String appKey) {
        this.appKey = appKey;
        return this;
    }

    public ParameterBuilder setAppSecret(String appSecret) {
        this.appSecret = appSecret;
        return this;
    }

    public ParameterBuilder setCertStream(InputStream certStream) {
        // The stream object is stored as given and is not read here.
        this.certStream = certStream;
        return this;
    }

    public ParameterBuilder setContext(Context context) {
        // This becomes LocationServer's static context on every getInstance. On first creation it
        // also registers the screen receiver.
        this.context = context;
        return this;
    }

    public ParameterBuilder setLastSmoothDistance(int lastSmoothDistance) {
        // Passed to PdrLocSmoother.setDistanceJumpLimit.
        this.lastSmoothDistance = lastSmoothDistance;
        return this;
    }

    public ParameterBuilder setLocListener(LocClient.OnLocResultReceivedListener locListener) {
        this.locListener = locListener;
        return this;
    }

    public ParameterBuilder setNeedBuildingCode(boolean needBuildingCode) {
        // Has no effect once the server already exists.
        this.needBuildingCode = needBuildingCode;
        return this;
    }

    public ParameterBuilder setSmoothDistance(int smoothDistance) {
        // Passed to PdrLocSmoother.setDistanceThreshold.
        this.smoothDistance = smoothDistance;
        return this;
    }

    public ParameterBuilder setUri(String uri) {
        this.uri = uri;
        return this;
    }

    public ParameterBuilder setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public ParameterBuilder setHwId(String hwId) {
        this.hwId = hwId;
        return this;
    }

    public ParameterBuilder setHwAppKey(String hwAppKey) {
        this.hwAppKey = hwAppKey;
        return this;
    }



    public ParameterBuilder setGateEv(boolean gateEv) {
        // Passed to LocHttpClient.setIsGateEv on each reset.
        isGateEv = gateEv;
        return this;
    }

    public ParameterBuilder setGateUrl(String gateUrl) {
        this.gateUrl = gateUrl;
        return this;
    }

    boolean isGateEv() {
        return isGateEv;
    }

    String getGateUrl() {
        return gateUrl;
    }

    public ParameterBuilder setKeyStorePassword(String keyStorePassword) {
        // Passed to LocHttpClient.setKeyStorePassword on each reset, null included.
        this.keyStorePassword = keyStorePassword;
        return this;
    }

    public String getKeyStorePassword() {
        return keyStorePassword;
    }


}
