package com.drarezo.location

import android.app.Notification

/**
 * A source of fixes. Listeners are added per request; the provider runs while any is left.
 */
interface LocationProvider {
    fun requestLocationUpdates(request: LocationRequest, locationListener: ILocationListener)

    fun removeUpdates(locationListener: ILocationListener)

    fun getLastKnownLocation(): ILocation<*>

    fun enableBackgroundLocation(notificationId: Int, notification: Notification)

    fun disableBackgroundLocation()

    fun onDestroy()
}
