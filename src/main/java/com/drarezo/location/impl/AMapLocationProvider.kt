/*
 * Shares one AMapLocationClient among any number of ILocationListener objects kept in mListeners.
 * When the client is stopped, the next requestLocationUpdates call configures and starts it; calls
 * made while it runs only add their listener. Each accepted fix is wrapped and delivered to every
 * listener, and then single-shot listeners are dropped. Whenever the list becomes empty the client
 * is stopped and isStarted is reset, so the next request reconfigures it. mLock guards mListeners
 * and isStarted in every method that touches them.
 */
package com.drarezo.location.impl

import android.app.Notification
import android.content.Context

import com.amap.api.location.AMapLocation
import com.amap.api.location.AMapLocationClient
import com.amap.api.location.AMapLocationClientOption
import com.amap.api.location.AMapLocationListener
import com.drarezo.location.ILocation
import com.drarezo.location.ILocationListener
import com.drarezo.location.LocationProvider
import com.drarezo.location.LocationRequest
import com.drarezo.log.MLog
import com.branoro.agent.trace.core.AppMethodBeat

import java.util.ArrayList

/**
 * Description: 高德位置服务
 */
class AMapLocationProvider : LocationProvider {

    private val locationClient: AMapLocationClient?
    private var isStarted: Boolean = false
    private val mLock = Any()
    private val mListeners = ArrayList<ILocationListener>()

    constructor(context: Context) {
        AppMethodBeat.i(1025)
        locationClient = AMapLocationClient(context)
        locationClient.setLocationListener(object : AMapLocationListener {
            override fun onLocationChanged(location: AMapLocation?) {
                AppMethodBeat.i(90)
                // A fix is forwarded only when both coordinates are strictly positive: latitude
                // 31.2 with longitude 121.5 passes, while null, 0.0 or a negative value such as
                // longitude -0.1 drops the update, and single-shot listeners then stay registered.
                if (location != null && location.latitude > 0 && location.longitude > 0) {
                    synchronized(mLock) {
                        // Iterates over a copy, so a listener that calls removeUpdates from inside
                        // the callback (re-entering mLock on the same thread) cannot break the
                        // loop; a throw from one listener is logged and the rest still run.
                        for (listener in ArrayList(mListeners)) {
                            try {
                                listener.onLocationChanged(AMapLocationImpl(location))
                            } catch (e: Throwable) {
                                MLog.e(e)
                            }
                        }
                        // Runs after the whole dispatch, so the single-shot listeners in the copy
                        // have already received this fix when they are removed.
                        removeSingleShotListener()
                    }
                }
                AppMethodBeat.o(90)
            }
        })
        AppMethodBeat.o(1025)
    }

    private fun removeSingleShotListener() {
        AppMethodBeat.i(1018)
        synchronized(mLock) {
            val iterator = mListeners.iterator()
            while (iterator.hasNext()) {
                val listener = iterator.next()
                if (listener.isSingleShot()) {
                    iterator.remove()
                }
            }

            if (mListeners.isEmpty()) {
                locationClient?.stopLocation()
                isStarted = false
            }
        }
        AppMethodBeat.o(1018)
    }

    override fun disableBackgroundLocation() {
        AppMethodBeat.i(1016)
        locationClient?.disableBackgroundLocation(true)
        AppMethodBeat.o(1016)
    }

    override fun enableBackgroundLocation(notificationId: Int, notification: Notification) {
        AppMethodBeat.i(1015)
        locationClient?.enableBackgroundLocation(notificationId, notification)
        AppMethodBeat.o(1015)
    }

    override fun getLastKnownLocation(): ILocation<*> {
        AppMethodBeat.i(1022)
        val lastKnownLocation = locationClient?.lastKnownLocation
        // This method never returns null: without a cached fix it wraps a newly constructed
        // AMapLocation, so callers must check the fields rather than the reference.
        if (lastKnownLocation != null) {
            return AMapLocationImpl(lastKnownLocation).also {
                AppMethodBeat.o(1022)
            }
        }
        return AMapLocationImpl(AMapLocation("")).also {
            AppMethodBeat.o(1022)
        }
    }

    override fun onDestroy() {
        AppMethodBeat.i(1017)
        synchronized(mLock) {
            mListeners.clear()
            locationClient?.stopLocation()
            locationClient?.onDestroy()
            isStarted = false
        }
        AppMethodBeat.o(1017)
    }

    override fun removeUpdates(locationListener: ILocationListener) {
        AppMethodBeat.i(1013)
        synchronized(mLock) {
            mListeners.remove(locationListener)
            // Removing a listener that is not registered changes nothing, but this check still
            // runs and stops the client if nothing is registered.
            if (mListeners.isEmpty()) {
                locationClient?.stopLocation()
                isStarted = false
            }
        }
        AppMethodBeat.o(1013)
    }

    override fun requestLocationUpdates(request: LocationRequest, locationListener: ILocationListener) {
        AppMethodBeat.i(1010)
        synchronized(mLock) {
        // Options come only from the request that starts the client; a later request with another
        // mode or interval is ignored until every listener is gone and the client is started
        // again.
        if (!isStarted) {
            val locationOption = AMapLocationClientOption()
            locationOption.setMockEnable(false)
            locationOption.setNeedAddress(true)
            locationOption.setWifiScan(true)
            locationOption.setLocationPurpose(AMapLocationClientOption.AMapLocationPurpose.Transport)

            // 1: battery saving, 2: device sensors, otherwise high accuracy
            val locationModeChanged = when (request.getMode()) {
                1 -> AMapLocationClientOption.AMapLocationMode.Battery_Saving
                2 -> AMapLocationClientOption.AMapLocationMode.Device_Sensors
                else -> AMapLocationClientOption.AMapLocationMode.Hight_Accuracy
            }
            locationOption.setLocationMode(locationModeChanged)
            locationOption.setInterval(request.getInterval())
            locationClient?.setLocationOption(locationOption)
            locationClient?.startLocation()
            isStarted = true
        }
            // Registering the same listener twice keeps a single entry, so one removeUpdates call
            // removes it.
            if (!mListeners.contains(locationListener)) {
                mListeners.add(locationListener)
            }
        }
        AppMethodBeat.o(1010)
    }
}
