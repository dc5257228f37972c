// Stand-in for the offline indoor positioning engine's settings (com.dradebex.indoor, a native
// fingerprint engine that is not part of the app): holds the mode, the radio it locates from and
// the fingerprint database path it is given.
package com.dradebex.indoor.constant;

import android.content.Context;

public class Configuration {

    public enum LocationMode {
        ONLINE,
        OFFLINE
    }

    public enum LocationProvider {
        WIFI,
        BLE
    }

    public final Context context;
    public final LocationMode locationMode;
    public final LocationProvider locationProvider;
    public final String sqlitePath;

    Configuration(Builder builder) {
        this.context = builder.context;
        this.locationMode = builder.locationMode;
        this.locationProvider = builder.locationProvider;
        this.sqlitePath = builder.sqlitePath;
    }

    public static class Builder {
        final Context context;
        LocationMode locationMode = LocationMode.ONLINE;
        LocationProvider locationProvider = LocationProvider.WIFI;
        String sqlitePath = "";

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setLocationMode(LocationMode mode) {
            this.locationMode = mode;
            return this;
        }

        public Builder setLocationProvider(LocationProvider provider) {
            this.locationProvider = provider;
            return this;
        }

        public Builder setSqlitePath(String path) {
            this.sqlitePath = path;
            return this;
        }

        public Configuration build() {
            return new Configuration(this);
        }
    }
}
