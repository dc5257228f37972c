/*
 * Adapts an AMap search PoiItem to the IPoiItem interface. Every getter reads the matching
 * property of the wrapped item on each call, between AppMethodBeat.i and AppMethodBeat.o calls
 * that share one id. Nullable strings pass through unchanged, so callers must handle null.
 */
package com.drarezo.location.impl

import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.core.PoiItem
import com.drarezo.location.IPoiItem
import com.branoro.agent.trace.core.AppMethodBeat

/**
 * Keeps the PoiItem it was built with and copies no field out of it, so the getters always reflect
 * that object.
 */
class AMapPoiItem(private val poiItem: PoiItem) : IPoiItem {

    override fun getAdCode(): String? {
        AppMethodBeat.i(797)
        val return1 = poiItem.adCode
        AppMethodBeat.o(797)
        return return1
    }

    override fun getAdName(): String? {
        AppMethodBeat.i(801)
        val return1 = poiItem.adName
        AppMethodBeat.o(801)
        return return1
    }

    override fun getBusinessArea(): String? {
        AppMethodBeat.i(803)
        val return1 = poiItem.businessArea
        AppMethodBeat.o(803)
        return return1
    }

    override fun getCityCode(): String? {
        AppMethodBeat.i(805)
        val return1 = poiItem.cityCode
        AppMethodBeat.o(805)
        return return1
    }

    override fun getCityName(): String? {
        AppMethodBeat.i(809)
        val return1 = poiItem.cityName
        AppMethodBeat.o(809)
        return return1
    }

    /**
     * The direction is returned as the string stored on the item, without parsing.
     */
    override fun getDirection(): String? {
        AppMethodBeat.i(811)
        val return1 = poiItem.direction
        AppMethodBeat.o(811)
        return return1
    }

    /**
     * The distance is returned unchanged from the item; no default is substituted here.
     */
    override fun getDistance(): Int {
        AppMethodBeat.i(814)
        val return1 = poiItem.distance
        AppMethodBeat.o(814)
        return return1
    }

    override fun getEmail(): String? {
        AppMethodBeat.i(815)
        val return1 = poiItem.email
        AppMethodBeat.o(815)
        return return1
    }

    /**
     * Packs the point as a two-element array, with index 0 latitude and index 1 longitude, e.g.
     * [39.9, 116.4]; callers must keep that order.
     */
    override fun getLatLonPoint(): DoubleArray {
        AppMethodBeat.i(818)
        // latLonPoint is read once for each coordinate. A null point makes this assignment throw,
        // because the local is declared non-null.
        val latLonPoint: LatLonPoint = poiItem.latLonPoint
        val latLonPoint1: LatLonPoint = poiItem.latLonPoint
        val return1 = doubleArrayOf(latLonPoint.latitude, latLonPoint1.longitude)
        AppMethodBeat.o(818)
        return return1
    }

    override fun getPoiId(): String? {
        AppMethodBeat.i(819)
        val return1 = poiItem.poiId
        AppMethodBeat.o(819)
        return return1
    }

    override fun getPostcode(): String? {
        AppMethodBeat.i(820)
        val return1 = poiItem.postcode
        AppMethodBeat.o(820)
        return return1
    }

    override fun getProvinceCode(): String? {
        AppMethodBeat.i(821)
        val return1 = poiItem.provinceCode
        AppMethodBeat.o(821)
        return return1
    }

    override fun getProvinceName(): String? {
        AppMethodBeat.i(823)
        val return1 = poiItem.provinceName
        AppMethodBeat.o(823)
        return return1
    }

    override fun getSnippet(): String? {
        AppMethodBeat.i(824)
        val return1 = poiItem.snippet
        AppMethodBeat.o(824)
        return return1
    }

    override fun getTel(): String? {
        AppMethodBeat.i(825)
        val return1 = poiItem.tel
        AppMethodBeat.o(825)
        return return1
    }

    override fun getTitle(): String? {
        AppMethodBeat.i(826)
        val return1 = poiItem.title
        AppMethodBeat.o(826)
        return return1
    }

    override fun getTypeCode(): String? {
        AppMethodBeat.i(827)
        val return1 = poiItem.typeCode
        AppMethodBeat.o(827)
        return return1
    }

    override fun getTypeDes(): String? {
        AppMethodBeat.i(828)
        val return1 = poiItem.typeDes
        AppMethodBeat.o(828)
        return return1
    }

    /**
     * The init block only makes the AppMethodBeat pair of calls; construction does no other work.
     */
    init {
        AppMethodBeat.i(829)
        AppMethodBeat.o(829)
    }
}
