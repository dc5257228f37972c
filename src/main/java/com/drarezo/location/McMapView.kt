/*
 * Hosts a map view built by an adapter inside a FrameLayout and forwards every MapController call
 * to that adapter. The constructor creates an AMapAdapter, adds its view as the only child, and
 * registers relay callbacks on the adapter once. Those callbacks read the listener fields, so
 * listeners set later on this view take effect without touching the adapter. The first non-null
 * location also recenters the map once. The host must call onCreate and onSaveInstanceState itself
 * and pass a Lifecycle to bindLifecycle so the adapter's pause, resume and destroy hooks run.
 */
package com.drarezo.location

import android.content.Context
import android.location.Location
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

import com.amap.api.services.core.AMapException
import com.drarezo.location.impl.AMapAdapter

class McMapView : FrameLayout, MapController {
    companion object {
        const val EXTRA_LAT = "lat"
        const val EXTRA_LNG = "lng"

        /**
         * Base for map backends: onCreateView is called once from the McMapView constructor,
         * onCreate and onSaveInstanceState only when the host forwards them, and the annotated
         * hooks only after the adapter is registered as a lifecycle observer.
         */
        abstract class Adapter : LifecycleObserver, MapController {
            @Throws(AMapException::class)
            abstract fun onCreateView(context: Context): View

            abstract fun onCreate(extras: Bundle?, savedInstanceState: Bundle?)

            @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
            open fun onDestroy() {}

            @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
            open fun onPause() {}

            /**
             * Unlike the hooks around it, this has no lifecycle annotation, so it runs only when
             * McMapView.onSaveInstanceState is called.
             */
            open fun onSaveInstanceState(outState: Bundle?) {}

            @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
            open fun onResume() {}
        }
    }

    private val mAdapter: Adapter
    private var mLocationChangeListener: ((Location?) -> Unit)? = null
    private var mMapLoadedListener: (() -> Unit)? = null
    private var mOnMapClickListener: ((lat: Double, lng: Double) -> Unit)? = null
    /**
     * Starts true and is cleared on the first non-null location, so the camera moves to the device
     * position once and later fixes leave it where it is.
     */
    private var moveToCurrentLocation = true

    @Throws(AMapException::class)
    constructor(context: Context) : this(context, null)
    @Throws(AMapException::class)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    @Throws(AMapException::class)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        mAdapter = AMapAdapter(context)
        addView(mAdapter.onCreateView(context))
        // Null locations are dropped here and never reach mLocationChangeListener or move the
        // camera.
        mAdapter.setOnLocationChangeListener { location ->
            if (location != null) {
                if (moveToCurrentLocation) {
                    moveToCurrentLocation = false
                    mAdapter.changeLatLng(location.latitude, location.longitude)
                }
                mLocationChangeListener?.invoke(location)
            }
        }
        mAdapter.setOnMapClickListener { lat, lng ->
            mOnMapClickListener?.invoke(lat, lng)
        }
        mAdapter.setOnMapLoadedListener {
            mMapLoadedListener?.invoke()
        }
    }

    /**
     * The adapter's onCreate is not tied to a lifecycle event, so the host must call this after
     * construction.
     */
    fun onCreate(extras: Bundle?, savedInstanceState: Bundle?) {
        mAdapter.onCreate(extras, savedInstanceState)
    }

    fun onSaveInstanceState(outState: Bundle?) {
        mAdapter.onSaveInstanceState(outState)
    }

    /**
     * Without this call the adapter's onPause, onResume and onDestroy never run.
     */
    fun bindLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(mAdapter)
    }

    override fun getLastKnownLocation(): ILocation<out Any>? {
        return mAdapter.getLastKnownLocation()
    }

    override fun addMarker(title: String?, latitude: Double, longitude: Double, listener: ((ILocation<out Any>) -> Unit)?) {
        mAdapter.addMarker(title, latitude, longitude, listener)
    }

    override fun changeLatLng(lat: Double, lng: Double) {
        mAdapter.changeLatLng(lat, lng)
    }

    override fun getShowInWindowMarkerLocation(): ILocation<out Any>? {
        return mAdapter.getShowInWindowMarkerLocation()
    }

    override fun setOnLocationChangeListener(listener: (Location?) -> Unit) {
        this.mLocationChangeListener = listener
    }

    /**
     * Passing null only stops the relay; the adapter's own click listener stays registered and its
     * events are ignored.
     */
    override fun setOnMapClickListener(listener: ((lat: Double, lng: Double) -> Unit)?) {
        this.mOnMapClickListener = listener
    }

    override fun setOnMapLoadedListener(listener: () -> Unit) {
        this.mMapLoadedListener = listener
    }
}
