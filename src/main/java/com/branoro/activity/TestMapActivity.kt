/*
 * Hosts a map navigation view and two location buttons for trying out navigation and location
 * updates by hand. The navigation listener chains the steps: a successful navigator init starts a
 * drive-route calculation between two fixed points, and a successful route starts navigation.
 * Location updates started through MapBean arrive as UpdatingMapLocationEvent on the main thread,
 * and each one is logged and shown in locationLog. The activity forwards its own lifecycle calls
 * to naviView, and on destroy it removes the listener kept in naviListener.
 */
package com.branoro.activity

import android.os.Bundle
import com.amap.api.navi.AMapNavi
import com.amap.api.navi.AMapNaviViewOptions
import com.amap.api.navi.model.AMapCalcRouteResult
import com.amap.api.navi.model.NaviLatLng
import com.drarezo.log.MLog
import com.drarezo.util.TimeUtil
import com.drarezo.util.ToastUtils
import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.bean.MapBean
import com.branoro.commonui.CommonApplication
import com.branoro.connect.databinding.TestMapActivityBinding
import com.branoro.map.sdk.event.UpdatingMapLocationEvent
import com.branoro.utils.ModuleNavWebUtil
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class TestMapActivity : McBaseActivity() {
    private lateinit var binding: TestMapActivityBinding
    /**
     * Kept so that onDestroy can unregister the same listener object from the shared AMapNavi
     * instance. It is null if getInstance returned null, and again after destroy.
     */
    private var naviListener: ModuleNavWebUtil.SimpleAMapNaviListener? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(107880)
        super.onCreate(savedInstanceState)
        binding = TestMapActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Both init calls read views from binding, so they must come after it is assigned above.
        initTestNavi(savedInstanceState)
        initTestLocation()
        AppMethodBeat.o(107880)
    }

    private fun initTestLocation() {
        AppMethodBeat.i(107883)
        binding.startLocation.setOnClickListener {
            AppMethodBeat.i(119622)
            MapBean.getInstance(CommonApplication.getApp()).startUpdatingLocation(2000)
            AppMethodBeat.o(119622)
        }
        binding.stopLocation.setOnClickListener {
            AppMethodBeat.i(89626)
            MapBean.getInstance(CommonApplication.getApp()).stopUpdatingLocation()
            ToastUtils.showShort(this@TestMapActivity,"定位已停止")
            AppMethodBeat.o(89626)
        }

        binding.transLog.setOnClickListener { }
        AppMethodBeat.o(107883)
    }

    private fun initTestNavi(savedInstanceState: Bundle?) {
        AppMethodBeat.i(107889)
        val instance = AMapNavi.getInstance(applicationContext)
        instance?.addAMapNaviListener(object : ModuleNavWebUtil.SimpleAMapNaviListener() {
            override fun onCalculateRouteSuccess(aMapCalcRouteResult: AMapCalcRouteResult) {
                AppMethodBeat.i(129945)
                super.onCalculateRouteSuccess(aMapCalcRouteResult)
                // Navigation starts only after a route has been calculated, and a route is only
                // requested after init succeeds.
                instance.startNavi(1)
                AppMethodBeat.o(129945)
            }

            override fun onInitNaviSuccess() {
                AppMethodBeat.i(129946)
                super.onInitNaviSuccess()
                // Stays 0 if strategyConvert throws, because runCatching swallows the exception
                // and keeps this default.
                var strategy = 0
                kotlin.runCatching {
                    strategy = instance.strategyConvert(true, false, false, false, false)

                }
                val start = NaviLatLng(22.915510, 113.21678)
                val end = NaviLatLng(22.920000, 113.200000)
                val startList = arrayListOf(start)
                val endList = arrayListOf(end)
                // 驾车算路
                instance.calculateDriveRoute(startList, endList, emptyList(), strategy)
                AppMethodBeat.o(129946)
            }
        }.also { naviListener = it })

        // The view needs its onCreate with the saved state before options and listeners are
        // applied. onResume, onPause and onDestroy below complete its lifecycle.
        binding.naviView.onCreate(savedInstanceState)

        val options = AMapNaviViewOptions()
        options.setTilt(0)
        binding.naviView.viewOptions = options

        binding.naviView.setAMapNaviViewListener(object : ModuleNavWebUtil.SimpleAMapNaviViewListener() {
            override fun onNaviCancel() {
                AppMethodBeat.i(90557)
                super.onNaviCancel()
                // Cancelling in the view closes the activity, which leads to onDestroy and the
                // listener's removal.
                finish()
                AppMethodBeat.o(90557)
            }
        })
        AppMethodBeat.o(107889)
    }

    override fun onResume() {
        super.onResume()
        binding.naviView.onResume()
    }

    override fun onPause() {
        // The view pauses before the activity does, the reverse of onResume, where it resumes
        // after.
        binding.naviView.onPause()
        super.onPause()
    }

    override fun onDestroy() {
        binding.naviView.onDestroy()
        // The listener is detached so the shared navigator stops calling back into this destroyed
        // activity.
        naviListener?.let { AMapNavi.getInstance(applicationContext)?.removeAMapNaviListener(it) }
        naviListener = null
        super.onDestroy()
    }

    /**
     * EventBus delivers this on the main thread, which is needed because the method writes to a
     * view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdatingMapLocationEvent) {
        AppMethodBeat.i(107886)
        val s = TimeUtil.formatDateToYMDHMS(System.currentTimeMillis()) + "+" + event!!.json

        MLog.i("location info =====$s")

        // The text view shows only the latest location and replaces the previous one, while MLog
        // keeps a line for each event.
        binding.locationLog.text = TimeUtil.formatDateToYMDHMS(System.currentTimeMillis())+ ":" + event!!.json
        AppMethodBeat.o(107886)
    }
}
