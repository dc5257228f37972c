package com.drarezo.location.impl

import android.os.Parcel
import android.os.Parcelable

import com.amap.api.location.AMapLocation
import com.drarezo.location.ILocation

import kotlin.jvm.JvmField

class AMap3dLocationImpl(private val location: AMapLocation) : ILocation<AMapLocation>(location), Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AMap3dLocationImpl> {
            override fun createFromParcel(source: Parcel): AMap3dLocationImpl = AMap3dLocationImpl(source)
            override fun newArray(size: Int): Array<AMap3dLocationImpl?> = arrayOfNulls(size)
        }
    }

    /**
     * Reads back the nested AMapLocation that writeToParcel stored, using its own class loader.
     * The !! throws NullPointerException if the parcel holds null there.
     */
    constructor(source: Parcel) : this(source.readParcelable<AMapLocation>(AMapLocation::class.java.classLoader)!!)

    override fun getAdCode(): String {
        return location.adCode
    }

    override fun getAddress(): String {
        return location.address
    }

    override fun getCity(): String {
        return location.city
    }

    override fun getCityCode(): String {
        return location.cityCode
    }

    override fun getCountry(): String {
        return location.country
    }

    override fun getDistrict(): String {
        return location.district
    }

    override fun getErrorCode(): Int {
        return location.errorCode
    }

    override fun getErrorInfo(): String {
        return location.errorInfo
    }

    override fun getLocationDetail(): String {
        return location.locationDetail
    }

    override fun getLocationType(): Int {
        return location.locationType
    }

    override fun getProvince(): String {
        return location.province
    }

    override fun getRoad(): String? {
        return location.road
    }

    override fun getSpeed(): Float {
        return location.speed
    }

    override fun getStreet(): String {
        return location.street
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the wrapped AMapLocation is written, as one nested Parcelable. The Parcel
        // constructor must read exactly this back.
        dest.writeParcelable(location, 0)
    }
}
