package com.drarezo.location

import android.location.Location

/**
 * A location fix. The provider's own fix is kept as `location`; a plain Location gives the
 * coordinates and speed only, and a provider's subclass fills in the address fields.
 */
open class ILocation<T : Any>(protected val location: T) {
    open val adCode: String get() = ""
    open val address: String get() = ""
    open val city: String get() = ""
    open val cityCode: String get() = ""
    open val country: String get() = ""
    open val district: String get() = ""
    open val errorCode: Int get() = 0
    open val errorInfo: String get() = ""
    open val locationDetail: String get() = ""
    open val locationType: Int get() = 0
    open val province: String get() = ""
    open val speed: Float get() = (location as? Location)?.speed ?: 0f
    open val street: String get() = ""

    open val latitude: Double
        get() = (location as? Location)?.latitude ?: 0.0

    open val longitude: Double
        get() = (location as? Location)?.longitude ?: 0.0
}
