/*
 * Process-wide singleton forwarding to one provider created by bind. Before bind, each
 * provider-backed call does nothing through the safe call, and getLastKnownLocation returns null.
 * For a single-shot request, the listener the app passes is wrapped in a SingleShot and recorded,
 * so removeUpdates can find the wrapper the provider actually holds.
 */
package com.drarezo.location

import android.app.Notification
import android.content.Context

import androidx.lifecycle.Lifecycle

import com.branoro.agent.trace.core.AppMethodBeat
import com.drarezo.location.impl.AMapLocationProvider
import com.drarezo.location.impl.AMapPoiProvider
import java.util.concurrent.ConcurrentHashMap

/**
 * The app's outdoor location: one provider, bound to the application once, and POI search.
 */
class LocationManager private constructor() {

    private var provider: LocationProvider? = null

    /**
     * Maps the listener the app passed to the wrapper handed to the provider, since for
     * single-shot requests the provider never sees the app's listener.
     */
    private val singleShots = ConcurrentHashMap<LocationListener, SingleShot>()

    /**
     * Creates the provider on first call; later calls keep it.
     */
    fun bind(context: Context) {
        AppMethodBeat.i(270001)
        if (provider == null) {
            provider = AMapLocationProvider(context.applicationContext ?: context)
        }
        AppMethodBeat.o(270001)
    }

    fun requestLocationUpdates(request: LocationRequest, listener: LocationListener) {
        AppMethodBeat.i(270002)
        // A single-shot request is wrapped and recorded before the provider sees it; a continuous
        // one passes the listener itself, which the second removal in removeUpdates reaches.
        val wrapped: ILocationListener = if (request.isSingleShot()) SingleShot(listener).also { singleShots[listener] = it } else listener
        provider?.requestLocationUpdates(request, wrapped)
        AppMethodBeat.o(270002)
    }

    /**
     * The listener hears one fix and is then removed.
     */
    fun requestSingleUpdate(request: LocationRequest, listener: LocationListener) {
        AppMethodBeat.i(270003)
        // Wraps whatever the request's own single-shot flag says.
        provider?.requestLocationUpdates(request, SingleShot(listener).also { singleShots[listener] = it })
        AppMethodBeat.o(270003)
    }

    fun removeUpdates(listener: LocationListener) {
        // Both removals run, the recorded wrapper first and then the listener itself, so either
        // kind of registration is undone.
        singleShots.remove(listener)?.let { provider?.removeUpdates(it) }
        provider?.removeUpdates(listener)
    }

    fun getLastKnownLocation(): ILocation<*>? = provider?.getLastKnownLocation()

    fun enableBackgroundLocation(notificationId: Int, notification: Notification) {
        provider?.enableBackgroundLocation(notificationId, notification)
    }

    fun disableBackgroundLocation() {
        provider?.disableBackgroundLocation()
    }

    /**
     * Searches places around the point; with a lifecycle, the search is dropped when it ends.
     */
    fun poiSearch(
        context: Context,
        keyword: String?,
        pageSize: Int,
        currentPage: Int,
        latitude: Double,
        longitude: Double,
        cityCode: String?,
        listener: PoiSearchListener,
        lifecycle: Lifecycle?
    ) {
        AppMethodBeat.i(270004)
        val poiProvider: PoiProvider = AMapPoiProvider(context)
        lifecycle?.addObserver(poiProvider)
        poiProvider.poiSearch(keyword, pageSize, currentPage, latitude, longitude, cityCode, listener)
        AppMethodBeat.o(270004)
    }

    private inner class SingleShot(private val listener: LocationListener) : ILocationListener {
        override fun onLocationChanged(location: ILocation<*>) {
            // The two-argument remove deletes the entry only while it still maps to this wrapper,
            // so a newer request for the same listener keeps its entry.
            singleShots.remove(listener, this)
            listener.onLocationChanged(location)
        }

        override fun isSingleShot(): Boolean = true
    }

    companion object {
        private val instance = LocationManager()

        @JvmStatic
        fun getInstance(): LocationManager = instance
    }
}
