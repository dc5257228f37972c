/*
 * Connects an AMap MapView to the app's map adapter and controller interfaces. onCreateView
 * creates the view and reverse geocoder, so it must run before onCreate or any other call, because
 * both fields are lateinit. onCreate either follows the device location or shows a fixed point
 * from the options. Successful location fixes are reverse-geocoded on a background coroutine and
 * applied on Main in arrival order, while failed fixes apply at once. addMarker starts an async
 * reverse geocode whose callback draws the titled marker and notifies the listener.
 */
package com.drarezo.location.impl

import android.content.Context
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.view.View
import com.amap.api.location.AMapLocation
import com.amap.api.maps.AMap
import com.amap.api.maps.CameraUpdateFactory
import com.amap.api.maps.MapView
import com.amap.api.maps.model.LatLng
import com.amap.api.maps.model.Marker
import com.amap.api.maps.model.MarkerOptions
import com.amap.api.maps.model.MyLocationStyle
import com.amap.api.services.core.AMapException
import com.amap.api.services.core.LatLonPoint
import com.amap.api.services.geocoder.GeocodeResult
import com.amap.api.services.geocoder.GeocodeSearch
import com.amap.api.services.geocoder.RegeocodeQuery
import com.amap.api.services.geocoder.RegeocodeResult
import com.drarezo.location.ILocation
import com.drarezo.location.MapController
import com.drarezo.location.McMapView
import com.drarezo.log.MLog
import com.drarezo.util.LocaleHelper
import java.util.Locale
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 高德地图Adapter
 */
internal class AMapAdapter(private val context: Context) :
        McMapView.Companion.Adapter(),
        AMap.OnMyLocationChangeListener,
        AMap.OnMapLoadedListener,
        MapController,
        GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Assigned in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mapView: MapView
    /**
     * Written by addMarker and read when the geocode reply arrives, so overlapping requests all
     * use the latest title.
     */
    private var markerTitle:String?= null
    private lateinit var geocoderSearch: GeocodeSearch
    /**
     * SupervisorJob keeps one failed geocode from cancelling the others, and the handler logs
     * uncaught failures. Default is used because getFromLocation blocks.
     */
    private val mCoroutineScope =
        CoroutineScope(SupervisorJob() + Dispatchers.Default + object : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler.Key) {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                MLog.e("AMapAdapter", exception)
            }
        })

    private var mMapLoadedListener: (() -> Unit)? = null
    private var mLocationChangeListener: ((Location?) -> Unit)? = null
    /**
     * Replaced on each addMarker call, so a reply still pending goes to whichever listener is
     * current.
     */
    private var mOnRegeocodeSearched: ((ILocation<*>) -> Unit)? = null
    private var mOnMapClickListener: ((Double, Double) -> Unit)? = null

    /**
     * 缓存定位结果
     */
    private var mMyLocation: Location? = null

    /**
     * Sequence of received fixes and of the latest one applied, both touched on Main only.
     */
    private var mLocationSeq = 0
    /**
     * If fix A gets seq 1 and fix B gets seq 2, and B's geocode finishes first, mAppliedSeq
     * becomes 2 and A's late result is dropped.
     */
    private var mAppliedSeq = 0

    override fun addMarker(title: String?, latitude: Double, longitude: Double, listener: ((ILocation<*>) -> Unit)?) {
        // Old markers are removed here; the new one is added only when the geocode reply comes
        // back.
        mapView.map.clear(true)
        markerTitle = title
        val latLonPoint = LatLonPoint(latitude, longitude)
        // Searches a radius of 200 around the point, with coordinates in the AMap system.
        val query = RegeocodeQuery(latLonPoint, 200f, GeocodeSearch.AMAP)
        query.setLatLonType(GeocodeSearch.AMAP)
        mOnRegeocodeSearched = listener
        // The reply is delivered to onRegeocodeSearched.
        geocoderSearch.getFromLocationAsyn(query)
    }

    override fun changeLatLng(lat: Double, lng: Double) {
        mapView.map.animateCamera(CameraUpdateFactory.changeLatLng(LatLng(lat, lng)))
    }

    override fun getLastKnownLocation(): ILocation<*>? {
        // Prefers the cached fix, which may carry a geocoded address, over the map's raw location.
        val location = mMyLocation ?: mapView.map.myLocation
        return when (location) {
            is AMapLocation -> {
                AMapLocationImpl(location)
            }
            null -> {
                null
            }
            else -> {
                ILocation(location)
            }
        }
    }

    override fun getShowInWindowMarkerLocation(): ILocation<*>? {
        val screenMarkers = mapView.map.mapScreenMarkers
        // The iterator starts past the end, so previous() walks markers from last to first.
        val markerOptions = screenMarkers.listIterator(screenMarkers.size)
        var marker: Marker? = null
        // Walk from the top-most marker down to find the one showing its info window
        while (markerOptions.hasPrevious()) {
            marker = markerOptions.previous()
            if (marker!!.isInfoWindowShown) {
                break
            }
            // Reset so that marker stays null when no info window is shown.
            marker = null
        }
        var amap: AMapLocationImpl? = null
        if (marker != null) {
            val aMapLocation = AMapLocation("Marker")
            aMapLocation.latitude = marker.position.latitude
            aMapLocation.longitude = marker.position.longitude
            // Removes the line break that onRegeocodeSearched inserts into long snippets.
            aMapLocation.address = marker.snippet?.replace("\n","")
            amap = AMapLocationImpl(aMapLocation)
        }
        return amap;
    }

    override fun onCreate(options: Bundle?, savedInstanceState: Bundle?) {
        mapView.onCreate(savedInstanceState)
        val aMap: AMap = mapView.map
        aMap.setOnMyLocationChangeListener(this)
        aMap.setOnMapLoadedListener(this)
        // Updates arrive every 2000 ms without recentring the camera, and the accuracy circle is
        // drawn invisible.
        aMap.setMyLocationStyle(
                MyLocationStyle()
                        .myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER)
                        .interval(2_000)
                        .strokeColor(Color.TRANSPARENT)
                        .radiusFillColor(Color.TRANSPARENT)
                        .strokeWidth(0f))
        aMap.uiSettings.apply {
            isZoomControlsEnabled = false
            isMyLocationButtonEnabled = true
        }
        // Both keys are needed for fixed-point mode. The map-click hook is registered only in the
        // else branch, so click listeners fire only when following the device location.
        if (options != null && options.containsKey("lat") && options.containsKey("lng")) {
            aMap.isMyLocationEnabled = false
            val loc = LatLng(options.getDouble("lat"), options.getDouble("lng"))
            aMap.moveCamera(CameraUpdateFactory.newLatLng(loc))
            aMap.addMarker(MarkerOptions().apply { position(loc) }).showInfoWindow()
        } else {
            aMap.isMyLocationEnabled = true
            aMap.setOnMapClickListener {
                mOnMapClickListener?.invoke(it.latitude,it.longitude)
            }
        }
        // Only an exact simplified-Chinese locale gets Chinese labels; every other locale gets
        // English.
        aMap.setMapLanguage(if (LocaleHelper.getLocale(context) == Locale.SIMPLIFIED_CHINESE) "zh_cn" else "en")
        // The zoom is applied after any recentring above.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16f))
    }

    /**
     * Must precede onCreate; the geocoder listener set here receives addMarker replies.
     */
    @Throws(AMapException::class)
    override fun onCreateView(context: Context): View {
        mapView = MapView(context)
        geocoderSearch = GeocodeSearch(context)
        geocoderSearch.setOnGeocodeSearchListener(this)
        return mapView
    }

    override fun onDestroy() {
        mapView.onDestroy()
        // After cancellation, a pending coroutine's withContext to Main throws, so no listener
        // runs after destroy.
        mCoroutineScope.cancel()
    }

    override fun onMapLoaded() {
        mMapLoadedListener?.invoke()
    }

    override fun onMyLocationChange(location: Location?) {
        if (location == null) {
            mLocationChangeListener?.invoke(null)
        } else {
            // A non-null fix that is not an AMapLocation throws ClassCastException here.
            location as AMapLocation

            if (location.errorCode == AMapLocation.LOCATION_SUCCESS) {
                // The number is taken on Main before launching, so it reflects the order in which
                // fixes arrived.
                val seq = ++mLocationSeq
                mCoroutineScope.launch {
                    val realLocation = try {
                        val latLonPoint = LatLonPoint(location.latitude, location.longitude)
                        val query = RegeocodeQuery(latLonPoint, 200f, GeocodeSearch.AMAP)
                        // Blocking network call, made on the Default dispatcher.
                        val result = geocoderSearch.getFromLocation(query)
                        // Copies the fix and adds the address; a null result leaves the address
                        // null.
                        AMapLocation(location).apply {
                            errorCode = AMapLocation.LOCATION_SUCCESS
                            latitude = location.latitude
                            longitude = location.longitude
                            address = result?.formatAddress
                        }
                    } catch (e: AMapException) {
                        AMapLocation(location).apply {
                            errorCode = e.errorCode
                            errorInfo = e.errorMessage
                        }
                    }
                    withContext(Dispatchers.Main) {
                        // Only a result newer than the last applied one replaces the cache.
                        if (seq > mAppliedSeq) {
                            mAppliedSeq = seq
                            mMyLocation = realLocation
                            mLocationChangeListener?.invoke(mMyLocation)
                        }
                    }
                }
            } else {
                // Raises both counters, so any older geocode still in flight is discarded when it
                // finishes.
                mAppliedSeq = ++mLocationSeq
                mMyLocation = location
                mLocationChangeListener?.invoke(mMyLocation)
            }
        }
    }

    override fun onPause() {
        mapView.onPause()
    }

    override fun onRegeocodeSearched(result: RegeocodeResult?, errorCode: Int) {
        val aMapLocation = AMapLocation("Regeocode")
        aMapLocation.errorCode = errorCode
        // NaN marks a missing point when the result is null.
        aMapLocation.latitude = result?.regeocodeQuery?.point?.latitude ?: Double.NaN
        aMapLocation.longitude = result?.regeocodeQuery?.point?.longitude ?: Double.NaN
        aMapLocation.address = result?.regeocodeAddress?.formatAddress
        // A marker is drawn only when there is a result, but the listener below is still told the
        // error code.
        if(result != null) {
            mapView.map.addMarker(MarkerOptions().apply {
                title(markerTitle)
                position(LatLng(result.regeocodeQuery.point.latitude, result.regeocodeQuery.point.longitude))
                // Addresses longer than 15 characters wrap after the 15th; a 20-character address
                // becomes 15 characters, a newline, then 5.
                snippet( if(result.regeocodeAddress.formatAddress.length > 15) result.regeocodeAddress.formatAddress.substring(0,15) +"\n"+ result.regeocodeAddress.formatAddress.substring(15) else result.regeocodeAddress.formatAddress)
            }).showInfoWindow()
        }
        mOnRegeocodeSearched?.invoke(AMapLocationImpl(aMapLocation))
    }

    override fun onResume() {
        mapView.onResume()
    }

    override fun onSaveInstanceState(outState: Bundle?) {
        mapView.onSaveInstanceState(outState)
    }

    override fun setOnLocationChangeListener(listener: (Location?) -> Unit) {
        mLocationChangeListener = listener
    }

    /**
     * Used only when onCreate runs in device-location mode.
     */
    override fun setOnMapClickListener(listener: ((Double, Double) -> Unit)?) {
        mOnMapClickListener = listener
    }

    override fun setOnMapLoadedListener(listener: () -> Unit) {
        mMapLoadedListener = listener
    }

    override fun onGeocodeSearched(result: GeocodeResult?, errorCode: Int) {

    }
}
