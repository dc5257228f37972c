/*
 * Callback that receives the POI items a search found and its error code.
 */
package com.drarezo.location

fun interface PoiSearchListener {
    fun onPoiSearched(items: List<IPoiItem>, errorCode: Int)
}
