package com.drarezo.location

import android.location.Location

/**
 * What a map view offers the screens that show the user's place and let them pick one.
 */
interface MapController {
    fun getLastKnownLocation(): ILocation<*>?

    fun addMarker(title: String?, latitude: Double, longitude: Double, listener: ((ILocation<*>) -> Unit)?)

    fun changeLatLng(lat: Double, lng: Double)

    fun getShowInWindowMarkerLocation(): ILocation<*>?

    fun setOnLocationChangeListener(listener: (Location?) -> Unit)

    fun setOnMapClickListener(listener: ((lat: Double, lng: Double) -> Unit)?)

    fun setOnMapLoadedListener(listener: () -> Unit)
}
