/*
 * Runs keyword POI searches through the AMap search SDK and turns the results into IPoiItem lists
 * for a PoiSearchListener. poiSearch stores the listener and starts an asynchronous search that
 * calls back into this object. Only one listener is held, so a new search replaces it.
 */
package com.drarezo.location.impl

import android.content.Context

import androidx.lifecycle.LifecycleObserver

import com.amap.api.services.core.PoiItem
import com.amap.api.services.core.ServiceSettings
import com.amap.api.services.poisearch.PoiResult
import com.amap.api.services.poisearch.PoiSearch
import com.drarezo.location.IPoiItem
import com.drarezo.location.PoiProvider
import com.drarezo.location.PoiSearchListener
import com.drarezo.util.LocaleHelper
import com.branoro.agent.trace.core.AppMethodBeat

import java.util.ArrayList
import java.util.Locale

/**
 * Description: AMap
 */
class AMapPoiProvider : PoiProvider, PoiSearch.OnPoiSearchListener, LifecycleObserver {

    private val context: Context
    private var mPoiSearchListener: PoiSearchListener? = null

    constructor(context: Context) {
        AppMethodBeat.i(589)
        this.context = context
        val instance = ServiceSettings.getInstance()
        // zh-CN is chosen only on an exact match with Locale.SIMPLIFIED_CHINESE, so zh_TW gets en;
        // the setting sits on the shared singleton and affects every search in the process.
        instance.setLanguage(if (LocaleHelper.getLocale(context) == Locale.SIMPLIFIED_CHINESE) "zh-CN" else "en")
        AppMethodBeat.o(589)
    }

    override fun onPoiItemSearched(poiItem: PoiItem?, errorCode: Int) {
        AppMethodBeat.i(582)
        val iPoiItems = ArrayList<IPoiItem>()
        // A single-item lookup yields a list of zero or one items; a null item still reaches the
        // listener, as an empty list.
        if (poiItem != null) {
            iPoiItems.add(AMapPoiItem(poiItem))
        }
        mPoiSearchListener?.onPoiSearched(iPoiItems, errorCode)
        AppMethodBeat.o(582)
    }

    override fun onPoiSearched(pageResult: PoiResult?, errorCode: Int) {
        AppMethodBeat.i(587)
        val iPoiItems = ArrayList<IPoiItem>()
        // A null page gives an empty list but still forwards errorCode, so listeners tell "no
        // hits" from a failure by the code.
        if (pageResult != null) {
            for (poiItem in pageResult.pois) {
                iPoiItems.add(AMapPoiItem(poiItem))
            }
        }
        mPoiSearchListener?.onPoiSearched(iPoiItems, errorCode)
        AppMethodBeat.o(587)
    }

    override fun poiSearch(
        keyword: String?,
        pageSize: Int,
        currentPage: Int,
        latitude: Double,
        longitude: Double,
        cityCode: String?,
        listener: PoiSearchListener
    ) {
        AppMethodBeat.i(578)
        mPoiSearchListener = listener
        val instance = ServiceSettings.getInstance()
        val language = instance.language
        val query = PoiSearch.Query(keyword, null, cityCode)
        query.pageSize = pageSize
        query.pageNum = currentPage
        val poiSearch = PoiSearch(context, query)
        poiSearch.setOnPoiSearchListener(this)
        poiSearch.searchPOIAsyn()
        AppMethodBeat.o(578)
    }

    override fun onDestroy() {
        // With the listener cleared, any callback that arrives after destroy is a no-op.
        mPoiSearchListener = null
    }
}
