/*
 * Carries an int status and a nullable message as a Parcelable; the parcel constructor must read
 * the fields in the same order that writeToParcel writes them, int first and string second.
 */
package com.drarezo.push.core

import android.os.Parcel
import android.os.Parcelable

class PushResult(var status: Int, var msg: String?) : Parcelable {
    constructor(parcel: Parcel) : this(parcel.readInt(), parcel.readString())

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest?.writeInt(status)
        dest?.writeString(msg)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The CREATOR companion rebuilds instances from a Parcel through the secondary constructor.
     */
    companion object CREATOR : Parcelable.Creator<PushResult> {
        override fun createFromParcel(parcel: Parcel): PushResult {
            return PushResult(parcel)
        }

        override fun newArray(size: Int): Array<PushResult?> {
            return arrayOfNulls(size)
        }
    }
}
