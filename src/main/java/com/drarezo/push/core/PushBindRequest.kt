/*
 * Carries an alias, a language and a map of extra values across a Parcel. The secondary
 * constructor reads the fields back in the same order writeToParcel writes them.
 */
package com.drarezo.push.core

import android.os.Parcel
import android.os.Parcelable

import java.util.HashMap

class PushBindRequest (val alias:String?,val lang:String?,val android:Map<String,Any>?):Parcelable{

    /**
     * Reads must stay in write order, alias, lang, then the map; reordering either side shifts
     * every field.
     */
    constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            HashMap<String,Any>().apply {
                // The map is read into a new HashMap using this class's class loader to resolve
                // the stored values.
                parcel.readMap(this,PushBindRequest::class.java.classLoader)
            })

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest?.writeString(alias)
        dest?.writeString(lang)
        dest?.writeMap(android )
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<PushBindRequest>{
            override fun createFromParcel(parcel: Parcel): PushBindRequest {
                return PushBindRequest(parcel)
            }

            override fun newArray(size: Int): Array<out PushBindRequest?> {
                return arrayOfNulls(size)
            }

        }
    }

}
