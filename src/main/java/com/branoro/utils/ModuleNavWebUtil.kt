/*
 * Bridges Cordova plugin calls from a web page to a native navigation container activity and
 * relays navigation events back to the page as JSON. jumpNaviView validates the JSON options and
 * starts ModuleNavWebActivity with the route endpoints and a vehicle profile as intent extras. The
 * three listener-registration methods hand the caller's CallbackContext to that activity, but only
 * when the passed activity is the container. The four on... methods take a context and an AMap
 * model, build a JSON object and send it with keepCallback set, so one JavaScript callback can
 * receive a stream of results. Two open base classes give empty or logging implementations of the
 * AMap listener interfaces, so subclasses override only the callbacks they need.
 */
package com.branoro.utils

import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.amap.api.navi.AMapNaviListener
import com.amap.api.navi.AMapNaviViewListener
import com.amap.api.navi.model.AMapCalcRouteResult
import com.amap.api.navi.model.AMapCarInfo
import com.amap.api.navi.model.AMapLaneInfo
import com.amap.api.navi.model.AMapModelCross
import com.amap.api.navi.model.AMapNaviCameraInfo
import com.amap.api.navi.model.AMapNaviCross
import com.amap.api.navi.model.AMapNaviLocation
import com.amap.api.navi.model.AMapNaviRouteNotifyData
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo
import com.amap.api.navi.model.AMapServiceAreaInfo
import com.amap.api.navi.model.AimLessModeCongestionInfo
import com.amap.api.navi.model.AimLessModeStat
import com.amap.api.navi.model.NaviInfo
import com.drarezo.base.AppManager
import com.drarezo.log.MLog
import com.branoro.activity.ModuleNavWebActivity

import org.apache.cordova.CallbackContext
import org.apache.cordova.PluginResult
import org.json.JSONArray
import org.json.JSONObject

/**
 * Stateless helper holding the bridge entry points, plus the page-inspection script kept in the
 * mutable jsStr.
 */
object ModuleNavWebUtil {
    // Script run in the page to collect its title, meta and icon info
    var jsStr: String = "(function() {\n" +
            "    var metaArray = document.head.getElementsByTagName('meta'),\n" +
            "    linkArray = document.head.getElementsByTagName('link'),\n" +
            "    obj = {};\n" +
            "    for (var i = 0; i < metaArray.length; i++) {\n" +
            "        if (metaArray[i].getAttribute('name') == 'title' || metaArray[i].getAttribute('name') == 'title') {\n" +
            "            obj.title = metaArray[i].getAttribute('content');\n" +
            "        } else if (metaArray[i].getAttribute('name') == 'description') {\n" +
            "            obj.description = metaArray[i].getAttribute('content');\n" +
            "        } else if (metaArray[i].getAttribute('name') == 'shareRange') {\n" +
            "           if(metaArray[i].getAttribute('content'))\n" +
            "               obj.shareRange = metaArray[i].getAttribute('content');\n" +
            "        } else if(metaArray[i].getAttribute('name') == 'loading') {\n" +
            "               obj.loading = metaArray[i].getAttribute('content');\n" +
            "       } \n" +
            "    }\n" +
            "    for (var i = 0; i < linkArray.length; i++) {\n" +
            "        if (linkArray[i].getAttribute('rel') == 'shortcut icon') {\n" +
            "            obj.shortcutIcon = linkArray[i].getAttribute('href');\n" +
            "        }\n" +
            "    }\n" +
            "    obj.title = document.title;" +
            "    if(document.head.getElementsByClassName('wxUrl')&&document.head.getElementsByClassName('wxUrl')[0]){" +
            "    obj.wxUrl = document.head.getElementsByClassName('wxUrl')[0].getAttribute('content');" +
            "}" +
            "    return obj;\n" +
            "})();\n"

    /**
     * Reads the first element of args as the options object. Missing keys fall back to defaults:
     * coordinates become the string "0", naviType becomes 1 and titleHeight becomes 0. For
     * example, {"identifier":"a","longitude":"116.4"} passes every check and starts the activity
     * with latitude "0". Either url or identifier must be non-empty. Each failure sends one error
     * result and returns before any activity is started.
     */
    fun jumpNaviView(activity: FragmentActivity, callbackContext: CallbackContext?, args: JSONArray?) {
        // A null or empty args array is rejected before any option is read.
        if (args == null || args.length() <= 0) {
            callbackContext?.error("params is null")
            return
        }
        val options = args.optJSONObject(0)
        val url = options.optString("url", "")
        val identifier = options.optString("identifier", "")
        // Coordinates are kept as strings, never parsed, and are handed to the activity in that
        // form.
        val longitude = options.optString("longitude", "0")
        val latitude = options.optString("latitude", "0")
        val startLongitude = options.optString("start_longitude", "0")
        val startLatitude = options.optString("start_latitude", "0")
        val titleHeight = options.optInt("title_height", 0)
        // Builds the vehicle profile, where every size and weight field is a string defaulting to
        // "0".
        val carInfo = AMapCarInfo().apply {
            carNumber = options.optString("vehicleId", "")
            carType = options.optString("type", "0")
            vehicleSize = options.optString("size", "0")
            vehicleWidth = options.optString("width", "0")
            vehicleHeight = options.optString("height", "0")
            //设置车长
            vehicleLength = options.optString("length", "0")
            //设置载重
            vehicleLoad = options.optString("load", "0")
            //设置车重
            vehicleWeight = options.optString("weight", "0")
            //设置车轴数
            vehicleAxis = options.optString("axisNums", "0")
            // Only the exact value 1 turns either switch on, so isRestriction 2 gives false.
            // Restriction defaults to on and the load switch defaults to off.
            setRestriction(options.optInt("isRestriction", 1) == 1)
            setVehicleLoadSwitch(options.optInt("isVehicleLoadSwitch", 0) == 1)
        }
        // Passed through unchanged; nothing here checks its range.
        val naviType = options.optInt("naviType", 1)
        // The check runs after all parsing, so the work above is thrown away when both url and
        // identifier are empty.
        if (url.isEmpty() && identifier.isEmpty()) {
            callbackContext?.error("url或者identifier必须有其一")
            return
        }
        // The defaults are "0", so this check fails only when the caller explicitly sends an empty
        // string.
        if (longitude.isEmpty() || latitude.isEmpty()) {
            callbackContext?.error("经纬度不能为空")
            return
        }
        // Extra keys are camelCase, so start_latitude and start_longitude from the JSON arrive as
        // startLatitude and startLongitude.
        activity.startActivity(Intent(activity, ModuleNavWebActivity::class.java).apply {
            putExtra("url", url)
            putExtra("identifier", identifier)
            putExtra("naviType", naviType)
            putExtra("longitude", longitude)
            putExtra("latitude", latitude)
            putExtra("startLatitude", startLatitude)
            putExtra("startLongitude", startLongitude)
            putExtra("carInfo", carInfo)
            putExtra("titleHeight", titleHeight)
        })
    }


    /**
     * Registration succeeds only if the activity making the call is the container itself.
     * Otherwise the callback gets an error and nothing is stored.
     */
    fun addNaviInfoListener(activity: FragmentActivity, callbackContext: CallbackContext, args: JSONArray) {
        if (activity is ModuleNavWebActivity) {
            activity.setH5NaviInfoListener(callbackContext)
        } else
            callbackContext.error("当前不是导航容器")
    }

    /**
     * Same rule as addNaviInfoListener, but stores the context for route notifications.
     */
    fun routeNotifyListener(activity: FragmentActivity, callbackContext: CallbackContext, args: JSONArray) {
        if (activity is ModuleNavWebActivity) {
            activity.setRouteNotifyListener(callbackContext)
        } else
            callbackContext.error("当前不是导航容器")
    }


    /**
     * Same rule again, storing the context for location updates.
     */
    fun setOnLocationChangeListener(activity: FragmentActivity, callbackContext: CallbackContext, args: JSONArray) {
        if (activity is ModuleNavWebActivity) {
            activity.setOnLocationChangeListener(callbackContext)
        } else
            callbackContext.error("当前不是导航容器")
    }


    /**
     * If either argument is null, the update is dropped silently and the page gets no result. The
     * pathRetain fields are renamed to routeRemain keys in the JSON.
     */
    fun onNaviInfoUpdate(callbackContext: CallbackContext?, naviInfo: NaviInfo?) {
        if (callbackContext == null)
            return
        if (naviInfo == null)
            return
        val navJson = JSONObject()
        navJson.put("routeRemainTime", naviInfo.pathRetainTime)
        navJson.put("routeRemainDistance", naviInfo.pathRetainDistance)
        navJson.put("nextRoadName", naviInfo.nextRoadName)
        navJson.put("curStepRetainTime", naviInfo.curStepRetainTime)
        navJson.put("curStepRetainDistance", naviInfo.curStepRetainDistance)
        navJson.put("exitDirectionInfo", naviInfo.exitDirectionInfo)
        navJson.put("naviType", naviInfo.naviType)
        val pluginResult = PluginResult(PluginResult.Status.OK, navJson)
        // Keeping the callback lets every later update reach the same JavaScript callback. Without
        // it Cordova releases the callback after this first result.
        pluginResult.keepCallback = true
        callbackContext.sendPluginResult(pluginResult)
    }


    /**
     * Has the same null handling and keepCallback rule as onNaviInfoUpdate. Route notifications
     * map field by field into the JSON.
     */
    fun onNaviRouteNotify(callbackContext: CallbackContext?, routeNotifyData: AMapNaviRouteNotifyData?) {
        if (callbackContext == null)
            return
        if (routeNotifyData == null)
            return
        val navJson = JSONObject()
        navJson.put("type", routeNotifyData.notifyType)
        navJson.put("success", routeNotifyData.isSuccess)
        navJson.put("latitude", routeNotifyData.latitude)
        navJson.put("longitude", routeNotifyData.longitude)
        navJson.put("distance", routeNotifyData.distance)
        navJson.put("reason", routeNotifyData.reason)
        navJson.put("roadName", routeNotifyData.roadName)
        navJson.put("subTitle", routeNotifyData.subTitle)
        val pluginResult = PluginResult(PluginResult.Status.OK, navJson)
        pluginResult.keepCallback = true
        callbackContext.sendPluginResult(pluginResult)
    }


    /**
     * Unlike the listener registrations, this finds the container through AppManager instead of
     * checking the passed activity, so the caller does not have to be the container. It reports
     * success right after handing over the options, whatever the container then does with them.
     */
    fun setHotSpot(activity: FragmentActivity, callbackContext: CallbackContext?, args: JSONArray?) {
        if (args == null || args.length() <= 0) {
            callbackContext?.error("params is null")
            return
        }
        val options = args.optJSONObject(0)
        // A null result means no container has been started yet, and the caller is told to run
        // jumpNaviView first.
        val naviActivity = AppManager.findActivityByClass(ModuleNavWebActivity::class.java)
        if (naviActivity != null) {
            (naviActivity as ModuleNavWebActivity).setHotSpot(options)
            callbackContext?.success()
        } else {
            callbackContext?.error("未找到已启动的容器,请先执行jumpNaviView")
        }
    }

    /**
     * Sends with ERROR status so the page's error callback fires. keepCallback still keeps it
     * registered for later results.
     */
    fun onCalculateRouteFailure(callbackContext: CallbackContext?, routeResult: AMapCalcRouteResult?) {
        if (callbackContext == null)
            return
        if (routeResult == null)
            return
        val navJson = JSONObject()
        navJson.put("code", routeResult.errorCode)
        navJson.put("msg", routeResult.errorDetail)
        navJson.put("description", routeResult.errorDescription)
        // The JSON carries the code, the detail and the description of the failed calculation.
        val pluginResult = PluginResult(PluginResult.Status.ERROR, navJson)
        pluginResult.keepCallback = true
        callbackContext.sendPluginResult(pluginResult)
    }

    /**
     * Streams location fixes with the same null and keepCallback rules as the other forwarding
     * methods.
     */
    fun onLocationChange(callbackContext: CallbackContext?, location: AMapNaviLocation?) {
        if (callbackContext == null)
            return
        if (location == null)
            return
        val navJson = JSONObject()
        navJson.put("accuracy", location.accuracy)
        navJson.put("success", location.locationType)
        navJson.put("latitude", location.coord?.latitude)
        navJson.put("bearing", location.bearing)
        navJson.put("coord", location.coord)
        navJson.put("speed", location.speed)
        // The three index fields are copied as-is from the location object.
        navJson.put("curLinkIndex", location.curLinkIndex)
        navJson.put("curPointIndex", location.curPointIndex)
        navJson.put("curStepIndex", location.curStepIndex)
        navJson.put("roadBearing", location.roadBearing)
        navJson.put("isMatchNaviPath", location.isMatchNaviPath)
        val pluginResult = PluginResult(PluginResult.Status.OK, navJson)
        pluginResult.keepCallback = true
        callbackContext.sendPluginResult(pluginResult)
    }

    /**
     * Base listener where only init, start navigation, route success from the result object and
     * route failure from the result object write to the log. Every other callback does nothing, so
     * a subclass must override any event it needs to handle.
     */
    open class SimpleAMapNaviListener : AMapNaviListener {
        override fun onInitNaviFailure() {
            MLog.e("onInitNaviFailure")
        }

        override fun onInitNaviSuccess() {
            MLog.i("onInitNaviSuccess")
        }

        /**
         * This empty override covers one of the two navigation-text overloads; the type-plus-text
         * overload below is empty as well.
         */
        override fun onGetNavigationText(text: String) {

        }

        override fun onLocationChange(aMapNaviLocation: AMapNaviLocation) {

        }

        override fun onGetNavigationText(type: Int, text: String) {
        }

        override fun onArriveDestination() {

        }

        override fun onStartNavi(type: Int) {
            MLog.i("onStartNavi")
        }

        override fun onCalculateRouteSuccess(aMapCalcRouteResult: AMapCalcRouteResult) {
            MLog.i("onCalculateRouteSuccess")
        }

        override fun notifyParallelRoad(index: Int) {

        }



        override fun updateAimlessModeCongestionInfo(aimLessModeCongestionInfo: AimLessModeCongestionInfo) {

        }

        override fun updateAimlessModeStatistics(aimLessModeStat: AimLessModeStat) {
        }

        override fun updateCameraInfo(aMapNaviCameraInfos: Array<AMapNaviCameraInfo>) {

        }

        override fun updateIntervalCameraInfo(startCameraInfo: AMapNaviCameraInfo, endCameraInfo: AMapNaviCameraInfo, status: Int) {
        }

        override fun onServiceAreaUpdate(aMapServiceAreaInfos: Array<AMapServiceAreaInfo>) {

        }

        override fun showCross(aMapNaviCross: AMapNaviCross) {
        }

        override fun hideCross() {

        }

        override fun hideLaneInfo() {
        }

        override fun showLaneInfo(aMapLaneInfo: AMapLaneInfo) {

        }

        override fun showLaneInfo(aMapLaneInfos: Array<AMapLaneInfo>, laneBackgroundInfo: ByteArray, laneRecommendedInfo: ByteArray) {
        }

        override fun showModeCross(aMapModelCross: AMapModelCross) {
        }

        override fun hideModeCross() {
        }

        override fun OnUpdateTrafficFacility(aMapNaviTrafficFacilityInfos: Array<AMapNaviTrafficFacilityInfo>) {

        }

        override fun OnUpdateTrafficFacility(aMapNaviTrafficFacilityInfo: AMapNaviTrafficFacilityInfo) {

        }

        /**
         * Empty here, so navigation info reaches the page only if a subclass overrides this to
         * call the util's onNaviInfoUpdate.
         */
        override fun onNaviInfoUpdate(naviInfo: NaviInfo) {
        }

        /**
         * This overload with an IntArray of route ids does nothing; only the overload taking
         * AMapCalcRouteResult logs.
         */
        override fun onCalculateRouteSuccess(ints: IntArray) {
        }

        /**
         * Also empty, so a subclass must forward route notifications itself.
         */
        override fun onNaviRouteNotify(aMapNaviRouteNotifyData: AMapNaviRouteNotifyData) {
        }

        /**
         * Logs the error code and the detail joined by ">>>". It sends nothing to the page.
         */
        override fun onCalculateRouteFailure(aMapCalcRouteResult: AMapCalcRouteResult) {
            MLog.i( "onCalculateRouteFailure:${aMapCalcRouteResult.errorCode}>>>${aMapCalcRouteResult.errorDetail}")
        }

        /**
         * This overload takes only an errorCode and neither logs nor forwards.
         */
        override fun onCalculateRouteFailure(errorCode: Int) {

        }

        override fun onEndEmulatorNavi() {
        }

        override fun onReCalculateRouteForYaw() {
        }

        override fun onReCalculateRouteForTrafficJam() {
        }

        override fun onArrivedWayPoint(wayPointIndex: Int) {
        }

        override fun onGpsOpenStatus(enabled: Boolean) {
        }



        /**
         * GPS status callbacks, like the other event hooks here, are no-ops.
         */
        override fun onGpsSignalWeak(isWeak: Boolean) {

        }

        override fun onPlayRing(ringType: Int) {
        }

        override fun onTrafficStatusUpdate() {
        }

    }

    /**
     * Base view listener that only logs each view event, so subclasses can override the few they
     * act on.
     */
    open class SimpleAMapNaviViewListener : AMapNaviViewListener {
        override fun onNaviSetting() {
            MLog.i("onNaviSetting")
        }

        override fun onNaviCancel() {
            MLog.i("onNaviCancel")
        }

        /**
         * Logs and returns false. A subclass that needs a different answer for the back button
         * must override this method.
         */
        override fun onNaviBackClick(): Boolean {
            MLog.i("onNaviBackClick")
            return false
        }

        /**
         * Logs the map mode number as received, without interpreting it.
         */
        override fun onNaviMapMode(mapMode: Int) {
            MLog.i("onNaviMapMode:" + mapMode)
        }

        override fun onNaviTurnClick() {
            MLog.i("onNaviTurnClick")
        }

        override fun onNextRoadClick() {
            MLog.i("onNextRoadClick")
        }

        override fun onScanViewButtonClick() {
            MLog.i("onScanViewButtonClick")
        }

        /**
         * Logs the lock state so map lock changes can be traced.
         */
        override fun onLockMap(locked: Boolean) {
            MLog.i("onLockMap:" + locked)
        }

        override fun onNaviViewLoaded() {
            MLog.i("onNaviViewLoaded")
        }

        /**
         * Logs only the event name; the mapType value is not written.
         */
        override fun onMapTypeChanged(mapType: Int) {
            MLog.i("onMapTypeChanged")
        }

        /**
         * Logs only the event name; the naviMode value is not written.
         */
        override fun onNaviViewShowMode(naviMode: Int) {
            MLog.i("onNaviViewShowMode")
        }
    }
}
