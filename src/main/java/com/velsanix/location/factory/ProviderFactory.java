/*
 * Three non-static inner factories each get a provider through that provider class's getInstance,
 * call init with the caller's Context, and return it as a LocationProvider2. Because the factories
 * are inner classes, building one needs an enclosing ProviderFactory, for example new
 * ProviderFactory().new GpsProviderFactory().
 */
package com.velsanix.location.factory;

import android.content.Context;

import com.velsanix.location.provider.ErrorMonitor;
import com.velsanix.location.provider.GpsProvider;
import com.velsanix.location.provider.LocationProvider2;
import com.velsanix.location.provider.SensorProvider;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * FileName: ProviderFactory.java
 */
public class ProviderFactory {

    /**
     * sensor信息数据提供器.
     */
    public class SensorProviderFactory {

        /**
         * init runs on every call with the Context passed in, before the provider is handed back
         * typed as LocationProvider2.
         */
        public LocationProvider2 createProvider(Context context) {
            AppMethodBeat.i(20330);
            SensorProvider mSensorProvider = SensorProvider.getInstance();
            mSensorProvider.init(context);
            AppMethodBeat.o(20330);
            return mSensorProvider;
        }
    }

    /**
     * GP(Global Positioning System全球定位系统)信息数据提供器.
     */
    public class GpsProviderFactory {

        public LocationProvider2 createProvider(Context context) {
            AppMethodBeat.i(20403);
            LocationProvider2 mGpsProvider = GpsProvider.getInstance();
            mGpsProvider.init(context);
            AppMethodBeat.o(20403);
            return mGpsProvider;
        }
    }

    /**
     * Wifi 信息数据提供器.
     */
    public class WifiProviderFactory {

        /**
         * ErrorMonitor is what this factory returns, so callers get it through the
         * LocationProvider2 type.
         */
        public LocationProvider2 createProvider(Context context) {
            AppMethodBeat.i(20364);
            ErrorMonitor mWifiProvider = ErrorMonitor.getInstance();
            mWifiProvider.init(context);
            AppMethodBeat.o(20364);
            return mWifiProvider;
        }
    }

}
