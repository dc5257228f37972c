/*
 * Gson model of a network snapshot with string fields serialized as type, ssid and signal; all
 * start null, and Gson omits null fields unless serializeNulls is set.
 */
package com.branoro.agent.agent_log.model;

import com.google.gson.annotations.SerializedName;

public class NetWorkModel {
    @SerializedName("type")
    private String type = null;
    @SerializedName("ssid")
    private String ssid = null;
    @SerializedName("signal")
    private String signal = null;

    public String getSignal() {
        return signal;
    }

    public String getSsid() {
        return ssid;
    }

    public String getType() {
        return type;
    }

    public void setSignal(String signal) {
        this.signal = signal;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public void setType(String type) {
        this.type = type;
    }
}
