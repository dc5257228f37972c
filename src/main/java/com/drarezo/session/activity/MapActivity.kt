/*
 * Hosts a map view in one of two modes, chosen by the EXTRA_ACTION extra: picking a location to
 * send back, or viewing a given point and handing it to an external map app. The companion's
 * location and navigate helpers build the launch intents. onCreate forwards the extras, saved
 * state and lifecycle to the map view, and onSaveInstanceState forwards the outgoing bundle to it
 * as well. Location updates invalidate the options menu so that onCreateOptionsMenu can reveal the
 * delivery action once a fix exists. Menu selections dispatch to clickDelivery or clickNavigator.
 */
package com.drarezo.session.activity

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.branoro.activity.McBaseActivity
import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.connect.R
import com.branoro.connect.databinding.PSessionActivityMapBinding
import com.branoro.utils.ChinaMapShift

/**
 * 地图 选择地址
 * 查看位置
 */
class MapActivity : McBaseActivity() {

    private lateinit var binding: PSessionActivityMapBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(55084);
        super.onCreate(savedInstanceState)
        binding = PSessionActivityMapBinding.inflate(
            layoutInflater
        )
        setContentView(binding.root);
        binding.run {
            // The intent's extras are passed to the map view along with savedInstanceState, so
            // whatever the caller put in the intent is also visible to the map.
            map.onCreate(intent.extras, savedInstanceState)
            map.bindLifecycle(lifecycle)
            // Each location change rebuilds the menu, which is how the delivery item appears after
            // the first known location.
            map.setOnLocationChangeListener {
                invalidateOptionsMenu()
            }
            // Tapping the map drops a marker at the tapped coordinates, titled as the current
            // location. clickDelivery later prefers the marker whose info window is showing.
            map.setOnMapClickListener { latitude, longitude ->
                binding!!.run {
                    map.addMarker(
                        getString(R.string.mc_title_location_now),
                        latitude,
                        longitude,
                        null
                    )
                }
            }
        }
        AppMethodBeat.o(55084);
    }

    override fun getActionBarTitle(): Int {
        return R.string.position
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        AppMethodBeat.i(55086);
        // A missing extra defaults to ACTION_LOCATION, so only an explicit other value, such as
        // ACTION_NAVIGATE, gets the navigation menu.
        if (intent.getIntExtra(EXTRA_ACTION, ACTION_LOCATION) == ACTION_LOCATION) {
            menuInflater.inflate(R.menu.delivery, menu)
        } else {
            menuInflater.inflate(R.menu.navigation, menu)
        }

        // findItem returns null when the inflated menu has no delivery entry. Otherwise the entry
        // stays hidden while getLastKnownLocation is null.
        val item = menu.findItem(R.id.action_delivery)
        if (item != null)
            item.isVisible = binding!!.map.getLastKnownLocation() != null


        AppMethodBeat.o(55086);
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        AppMethodBeat.i(55087);
        // Returns true for the two handled actions; every other item, including home, goes to the
        // base class.
        if (item.itemId == R.id.action_delivery) {
            clickDelivery()
            AppMethodBeat.o(55087);
            return true
        }
        if (item.itemId == R.id.action_navigation) {
            clickNavigator()
            AppMethodBeat.o(55087);
            return true
        }
        val onOptionsItemSelected = super.onOptionsItemSelected(item)
        AppMethodBeat.o(55087);
        return onOptionsItemSelected
    }

    override fun onSaveInstanceState(outState: Bundle) {
        AppMethodBeat.i(55085);
        super.onSaveInstanceState(outState)
        binding!!.map.onSaveInstanceState(outState)
        AppMethodBeat.o(55085);
    }

    /**
     * Returns latitude, longitude and address to the caller with RESULT_OK and closes the screen.
     * If neither a marker nor a last known location exists, it does nothing and the screen stays
     * open.
     */
    private fun clickDelivery() {
        AppMethodBeat.i(55088);
        //优先使用显示信息窗的Marker位置，否则使用最后已知位置
        var location = binding!!.map.getShowInWindowMarkerLocation()
        if (location == null)
            location = binding!!.map.getLastKnownLocation()
        if (location != null) {
            val intent = Intent()
            intent.putExtra("latitude", location.latitude)
            intent.putExtra("longitude", location.longitude)
            intent.putExtra("address", location.address)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        AppMethodBeat.o(55088);
    }

    /**
     * 跳向系统地图进行导航
     */
    private fun clickNavigator() {
        AppMethodBeat.i(55089);
        // Reads the coordinates stored by navigate(); when those extras are absent, both values
        // are NaN.
        val lat = intent.getDoubleExtra("lat", java.lang.Double.NaN)
        val lng = intent.getDoubleExtra("lng", java.lang.Double.NaN)
        // The geo: URI goes to any installed map app. Only if no activity can handle it does the
        // catch block fall back to a browser page.
        try {
            val uri: Uri = Uri.parse("geo:$lat,$lng")
            val viewIntent = Intent(Intent.ACTION_VIEW, uri)
            viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(viewIntent)
        } catch (e: ActivityNotFoundException) {
            // The fallback converts the point with ChinaMapShift.bd_encrypt before building the
            // web marker URL, whose location parameter lists longitude before latitude.
            val bdl =
                ChinaMapShift.bd_encrypt(ChinaMapShift.Location(lat, lng))
            val uri: Uri =
                Uri.parse("http://api.map.baidu.com/marker?location=" + bdl.lng + "," + bdl.lat + "&title=position&content=MyPosition&output=html&src=example")
            val viewIntent = Intent(Intent.ACTION_VIEW, uri)
            viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(viewIntent)
        }
        AppMethodBeat.o(55089);
    }

    companion object {
        /**
         * 选择位置
         */
        const val ACTION_LOCATION = 1
        /**
         * 查看位置
         */
        const val ACTION_NAVIGATE = 2
        const val EXTRA_ACTION = "action"

        /**
         * 进行定位操作
         *
         * @param context context
         */
        fun location(context: Context) {
            AppMethodBeat.i(97207);
            val intent = Intent(context, MapActivity::class.java)
            intent.putExtra(EXTRA_ACTION, ACTION_LOCATION)
            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK, so
            // the flag is added only in that case.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            AppMethodBeat.o(97207);
        }

        /**
         * 进行导航操作
         * @param context context
         * @param lat 纬度
         * @param lng 经度
         */
        fun navigate(context: Context, lat: Double, lng: Double) {
            AppMethodBeat.i(97205);
            // Stores lat and lng under the keys clickNavigator reads back; the NEW_TASK rule is
            // the same as in location().
            val intent = Intent(context, MapActivity::class.java)
            intent.putExtra(EXTRA_ACTION, ACTION_NAVIGATE)
            intent.putExtra("lat", lat)
            intent.putExtra("lng", lng)
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
            AppMethodBeat.o(97205);
        }
    }
}
