/*
 * Maps each configuration code to its JSON object and parcels the whole map as one JSON string
 * through SysConfigClient's shared Gson, so writeToParcel and the Parcel constructor must stay
 * mirror images.
 */
package com.drarezo.sysconfig

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

class SysConfigData() : Parcelable {

    private var value: MutableMap<String, JsonObject> = hashMapOf()

    constructor(data: List<ServerConfigResult>) : this() {
        data.forEach {
            // A repeated code overwrites the earlier entry, so the last one in the list wins.
            this.value[it.code] = it.value
        }
    }

    constructor(bundle: Parcel) : this() {
        val json = bundle.readString()
        val metaType = object : TypeToken<Map<String, JsonObject>>() {}.type
        // If the parcel holds a null string, fromJson returns null and the map falls back to
        // empty.
        this.value = SysConfigClient.gson.fromJson<MutableMap<String, JsonObject>>(json, metaType) ?: mutableMapOf()
    }

    fun containsCode(code: String): Boolean {
        return value.containsKey(code)
    }

    fun getSysConfigJsonObject(code: String): JsonObject? {
        return value[code]
    }

    fun getSysConfigValue(code: String, key: String): String? {
        // Returns null when the code or key is absent; Gson's asString throws if the element is an
        // object or array.
        return value[code]?.get(key)?.asString
    }

    fun isEmpty(): Boolean {
        return value.isEmpty()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(SysConfigClient.gson.toJson(this.value))
    }

    companion object CREATOR : Parcelable.Creator<SysConfigData> {
        override fun createFromParcel(parcel: Parcel): SysConfigData {
            return SysConfigData(parcel)
        }

        override fun newArray(size: Int): Array<SysConfigData?> {
            return arrayOfNulls(size)
        }
    }
}
