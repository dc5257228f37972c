/*
 * Declares a paged keyword search for points of interest around a coordinate, reporting through a
 * listener, with a destroy hook run as lifecycle observer.
 */
package com.drarezo.location

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

interface PoiProvider: LifecycleObserver {
    /**
     * @param cityCode 可以为null
     */
    fun poiSearch(keyword: String?, pageSize: Int, currentPage: Int, latitude: Double, longitude: Double, cityCode: String?, listener: PoiSearchListener)
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {}
}
