/*
 * Every String getter may return null, while getDistance and getLatLonPoint return non-null
 * values, the point holding latitude at index 0 and longitude at index 1.
 */
package com.drarezo.location

/**
 * One place of a POI search. getLatLonPoint gives latitude then longitude.
 */
interface IPoiItem {
    fun getAdCode(): String?
    fun getAdName(): String?
    fun getBusinessArea(): String?
    fun getCityCode(): String?
    fun getCityName(): String?
    fun getDirection(): String?
    fun getDistance(): Int
    fun getEmail(): String?
    fun getLatLonPoint(): DoubleArray
    fun getPoiId(): String?
    fun getPostcode(): String?
    fun getProvinceCode(): String?
    fun getProvinceName(): String?
    fun getSnippet(): String?
    fun getTel(): String?
    fun getTitle(): String?
    fun getTypeCode(): String?
    fun getTypeDes(): String?
}
