/*
 * Device fields sent with a request. The constructor fills os with the fixed string "Android" and
 * appVersion with the versionName reported by the Android manager.
 */
package com.drarezo.im.core.request;

import com.google.gson.annotations.SerializedName;
import com.drarezo.im.api.manager.AndroidManagerProvider;
import com.branoro.agent.trace.core.AppMethodBeat;

public class WithDeviceInfo {

    @SerializedName("os")
    private String os;
    @SerializedName("appVersion")
    private String appVersion;

    /**
     * Gson calls this no-argument constructor when it parses JSON, so these defaults stay in place
     * only when the JSON lacks an "os" or "appVersion" key.
     */
    public WithDeviceInfo() {
        AppMethodBeat.i(629);
        setOs("Android");
        setAppVersion(AndroidManagerProvider.getAndroidManager().versionName());
        AppMethodBeat.o(629);
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getOs() {
        return os;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setOs(String os) {
        this.os = os;
    }
}
