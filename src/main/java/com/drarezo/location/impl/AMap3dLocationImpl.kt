/*
 * Wraps an AMapLocation as an ILocation and makes it Parcelable by storing the wrapped object as a
 * nested parcelable. Each getter reads straight from the wrapped location, so values are not
 * copied at construction. The Parcel constructor reads back exactly what writeToParcel writes, so
 * the two must change together.
 */
package com.drarezo.location.impl

import android.os.Parcel
import android.os.Parcelable

import com.amap.api.location.AMapLocation
import com.drarezo.location.ILocation

import kotlin.jvm.JvmField

class AMap3dLocationImpl(location: AMapLocation) : ILocation<AMapLocation>(location), Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AMap3dLocationImpl> {
            override fun createFromParcel(source: Parcel): AMap3dLocationImpl = AMap3dLocationImpl(source)
            override fun newArray(size: Int): Array<AMap3dLocationImpl?> = arrayOfNulls(size)
        }
    }

    /**
     * The !! throws NullPointerException if the parcel yields null where the location was written.
     */
    constructor(source: Parcel) : this(source.readParcelable<AMapLocation>(AMapLocation::class.java.classLoader)!!)

    /**
     * AMapLocation getters are Java platform types, so a null from the SDK makes these non-null
     * String getters throw when read.
     */
    override val adCode: String
        get() {
            return location.adCode
        }

    override val address: String
        get() {
            return location.address
        }

    override val city: String
        get() {
            return location.city
        }

    override val cityCode: String
        get() {
            return location.cityCode
        }

    override val country: String
        get() {
            return location.country
        }

    override val district: String
        get() {
            return location.district
        }

    override val errorCode: Int
        get() {
            return location.errorCode
        }

    override val errorInfo: String
        get() {
            return location.errorInfo
        }

    override val locationDetail: String
        get() {
            return location.locationDetail
        }

    override val locationType: Int
        get() {
            return location.locationType
        }

    override val province: String
        get() {
            return location.province
        }

    /**
     * A plain function returning a nullable value, so a missing road yields null instead of
     * throwing.
     */
    fun getRoad(): String? {
        return location.road
    }

    override val speed: Float
        get() {
            return location.speed
        }

    override val street: String
        get() {
            return location.street
        }

    /**
     * Returns 0 because this object's own fields hold no file descriptors.
     */
    override fun describeContents() = 0

    /**
     * Only the wrapped location is written, with flags 0 rather than the flags passed in.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(location, 0)
    }
}
