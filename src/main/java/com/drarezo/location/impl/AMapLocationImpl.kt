/*
 * Adapts an AMapLocation fix to the ILocation interface and makes the wrapper Parcelable. Every
 * getter reads the matching field of the wrapped location on each call, so values mirror that
 * object rather than a snapshot of it. Parceling stores only the wrapped location: writeToParcel
 * nests it, and CREATOR calls the Parcel constructor, which reads it back and passes it to the
 * main constructor.
 */
package com.drarezo.location.impl

import android.os.Parcel
import android.os.Parcelable

import com.amap.api.location.AMapLocation
import com.drarezo.location.ILocation
import com.branoro.agent.trace.core.AppMethodBeat

/**
 * Description: 高德位置服务
 */
class AMapLocationImpl : ILocation<AMapLocation>, Parcelable {
    override val adCode: String
        get() {
            AppMethodBeat.i(1269)
            val return1 = location.adCode
            AppMethodBeat.o(1269)
            return return1
        }

    override val address: String
        get() {
            AppMethodBeat.i(1271)
            val return1 = location.address
            AppMethodBeat.o(1271)
            return return1
        }

    override val city: String
        get() {
            AppMethodBeat.i(1265)
            val return1 = location.city
            AppMethodBeat.o(1265)
            return return1
        }

    override val cityCode: String
        get() {
            AppMethodBeat.i(1268)
            val return1 = location.cityCode
            AppMethodBeat.o(1268)
            return return1
        }

    override val country: String
        get() {
            AppMethodBeat.i(1257)
            val return1 = location.country
            AppMethodBeat.o(1257)
            return return1
        }

    override val district: String
        get() {
            AppMethodBeat.i(1267)
            val return1 = location.district
            AppMethodBeat.o(1267)
            return return1
        }

    /**
     * errorCode and errorInfo pass the SDK's result status through unchanged; nothing here checks
     * them, so callers must test errorCode before trusting the coordinates or address.
     */
    override val errorCode: Int
        get() {
            AppMethodBeat.i(1252)
            val return1 = location.errorCode
            AppMethodBeat.o(1252)
            return return1
        }

    override val errorInfo: String
        get() {
            AppMethodBeat.i(1254)
            val return1 = location.errorInfo
            AppMethodBeat.o(1254)
            return return1
        }

    override val locationDetail: String
        get() {
            AppMethodBeat.i(1250)
            val return1 = location.locationDetail
            AppMethodBeat.o(1250)
            return return1
        }

    override val locationType: Int
        get() {
            AppMethodBeat.i(1247)
            val return1 = location.locationType
            AppMethodBeat.o(1247)
            return return1
        }

    override val province: String
        get() {
            AppMethodBeat.i(1262)
            val return1 = location.province
            AppMethodBeat.o(1262)
            return return1
        }

    override val speed: Float
        get() {
            AppMethodBeat.i(1272)
            val return1 = location.speed
            AppMethodBeat.o(1272)
            return return1
        }

    override val street: String
        get() {
            AppMethodBeat.i(1259)
            val return1 = location.street
            AppMethodBeat.o(1259)
            return return1
        }

    /**
     * The wrapped AMapLocation goes to the superclass constructor, and that is the location every
     * getter reads; the body only makes the AppMethodBeat pair of calls.
     */
    constructor(location: AMapLocation) : super(location) {
        AppMethodBeat.i(1276)
        AppMethodBeat.o(1276)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes exactly one nested Parcelable, which the Parcel constructor reads back; any added
     * field must be written here and read there in the same order.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        AppMethodBeat.i(1274)
        dest.writeParcelable(location, 0)
        AppMethodBeat.o(1274)
    }

    /**
     * Reads the nested AMapLocation with its own class loader; if the parcel held null, the !!
     * throws NullPointerException before the main constructor runs.
     */
    constructor(source: Parcel) : this(source.readParcelable<AMapLocation>(AMapLocation::class.java.classLoader)!!) {
        AppMethodBeat.i(1277)
        AppMethodBeat.o(1277)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<AMapLocationImpl> = object : Parcelable.Creator<AMapLocationImpl> {
            override fun createFromParcel(source: Parcel): AMapLocationImpl {
                return AMapLocationImpl(source)
            }

            override fun newArray(size: Int): Array<AMapLocationImpl?> {
                return arrayOfNulls<AMapLocationImpl>(size)
            }
        }
    }
}
