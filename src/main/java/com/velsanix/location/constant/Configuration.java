package com.velsanix.location.constant;

import android.content.Context;

/**
 * Settings of the offline (fingerprint) locator: where its data lies, how and from what it
 * locates, and how often it reports. nativeConfig is the data folder the native engine starts
 * with.
 */
public class Configuration {

    public enum LocateMode {
        AUTO,
        ONLINE,
        OFFLINE
    }

    public enum LocateSource {
        WIFI,
        BLE,
        WIFI_BLE
    }

    public final String nativeConfig;
    public final LocateMode locateMode;
    public final LocateSource locateSource;
    /** Minimum time between reported fixes (ms). */
    public final long reportInterval;

    Configuration(Builder builder) {
        this.nativeConfig = builder.locatingDir;
        this.locateMode = builder.locateMode;
        this.locateSource = builder.locateSource;
        this.reportInterval = builder.reportInterval;
    }

    public static class Builder {
        final Context context;
        String locatingDir = "";
        LocateMode locateMode = LocateMode.AUTO;
        LocateSource locateSource = LocateSource.WIFI;
        long reportInterval = 1000;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setLocatingDir(String dir) {
            this.locatingDir = dir;
            return this;
        }

        public Builder setLocateMode(LocateMode mode) {
            this.locateMode = mode;
            return this;
        }

        public Builder setLocateSource(LocateSource source) {
            this.locateSource = source;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
