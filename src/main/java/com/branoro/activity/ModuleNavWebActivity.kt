/*
 * Hosts a web or Cordova page on top of a driving navigation view. onCreate reads the navigation
 * extras, creates the navigation view and adds a listener to the shared AMapNavi instance. It then
 * leaves the Cordova web view to be built once the main thread's queue goes idle. When the web
 * service connects, BindWebService triggers doAfterWebServiceBinding, which either loads an
 * installed module by identifier or loads a plain URL; install progress arrives through EventBus
 * events. The page is transparent, so the map shows beneath it, and touches that begin inside the
 * setHotSpot rectangle go to the map. onDestroy stops navigation and removes the listener before
 * the base class destroys the web view.
 */
package com.branoro.activity

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.os.RemoteException
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.ValueCallback
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.RequiresApi
import com.amap.api.navi.AMapNavi
import com.amap.api.navi.model.AMapCalcRouteResult
import com.amap.api.navi.model.AMapCarInfo
import com.amap.api.navi.model.AMapNaviLocation
import com.amap.api.navi.model.AMapNaviRouteNotifyData
import com.amap.api.navi.model.NaviInfo
import com.amap.api.navi.model.NaviLatLng
import com.google.gson.Gson
import com.google.zxing.Result
import com.drarezo.log.MLog
import com.drarezo.util.AppUtils
import com.drarezo.util.BuildConfigHelper
import com.drarezo.util.LocaleHelper
import com.drarezo.util.SizeUtils
import com.drarezo.util.ToastUtils
import com.drarezo.util.WebViewUtils
import com.drarezo.webcore.McWebView
import com.drarezo.webcore.McWebViewClient
import com.drarezo.webcore.McWebViewEngine
import com.drarezo.widget.dialog.McActionSheet
import com.branoro.ConnectApplication
import com.branoro.IApplication
import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.bean.ModuleUIHelper
import com.branoro.common.sdk.util.SystemUtil
import com.branoro.commonui.type.From
import com.branoro.commonui.type.UserAgentType
import com.branoro.commonui.util.WebHelper
import com.branoro.commonui.widget.WaterMarkDrawable
import com.branoro.connect.R
import com.branoro.connect.databinding.ActivityModuleNavWebBinding
import com.branoro.events.AidlAppBackGroundEvent
import com.branoro.events.AidlKickedEvent
import com.branoro.events.RefreshWebEvent
import com.branoro.fragment.MCShareFragment
import com.branoro.glide.GlideUtil
import com.branoro.map.sdk.event.RefreshModuleChangeEvent
import com.branoro.map.sdk.event.RefreshModuleFailEvent
import com.branoro.map.sdk.event.RefreshModuleProgressEvent
import com.branoro.map.sdk.event.UpdatingMapLocationEvent
import com.branoro.map.sdk.model.ModuleInfo
import com.branoro.map.sdk.plugin.MideaCommonListener
import com.branoro.serviceno.info.ServiceInfo
import com.branoro.utils.ModuleNavWebUtil
import com.branoro.web.IModule
import com.branoro.web.IMop
import com.branoro.web.IPlugin
import com.branoro.web.IServiceNo
import com.branoro.web.McModuleWeb
import com.branoro.web.WebAidlManger
import com.branoro.web.WebServiceConnectEvent
import com.branoro.web.events.OpenWebviewEvent
import com.branoro.web.inter.ICommon
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.apache.cordova.CallbackContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import java.util.ArrayList
import java.util.HashMap

/**
 * 导航容器：ModuleNavWebActivity 与 ModuleWebActivity 一样承载 H5/Cordova 模块，页面下层是高德驾车导航视图。
 * 由 ModuleNavWebUtil.jumpNaviView 打开（extras: url 或 identifier、起终点经纬度、naviType、carInfo、
 * titleHeight）；页面可经 MideaMapPlugin 订阅导航信息、路线通知与定位，并以 setHotSpot 指定交给地图的触摸区域。
 */
class ModuleNavWebActivity : MideaCordovaActivity(), MideaCommonListener, McModuleWeb, ICommon {

    /**
     * Inflated in onCreate before any other view work. The web view client, the event handlers and
     * touch dispatch all reach views through it.
     */
    lateinit var binding: ActivityModuleNavWebBinding
    var identifier: String? = null
    var moduleInfo: ModuleInfo? = null
    var serviceInfo: ServiceInfo? = null
    var sharePageTitle: String? = null
    /**
     * Starts at 2. onCreateOptionsMenu hides the share menu only when this equals
     * ModuleWebActivity.EXTRA_SHARE_OPT_HIDE. handlerJsResult replaces it with the page's value
     * unless that value is Int.MIN_VALUE.
     */
    var shareRange = 2
    /**
     * Set by BindWebService when the web service connects. Module loading dereferences it with !!,
     * so those paths must run only after binding.
     */
    var iModule: IModule? = null

    private var url: String? = null
    private var title: String? = null
    private var content: String? = null
    private var imageUrl: String? = null
    private var wxUrl: String? = null
    private var titleWeb: String? = null
    /**
     * Only a positive value causes the sendAppkeyAndSid script to run and the subscription fetch
     * in getServiceInfo to happen.
     */
    private var serviceNoId: Int? = null
    /**
     * MAIN loads a module by identifier, while WEB and WEB_NO_TITLE load url directly.
     * getIntentExtras chooses the mode, and doAfterWebServiceBinding may switch it to MAIN.
     */
    private var from = From.MAIN
    private val userAgentType = UserAgentType.Unknown
    private var policiesPage = false
    private var iApplication: IApplication? = null
    private var iServiceNo: IServiceNo? = null
    private var iMop: IMop? = null
    private var iPlugin: IPlugin? = null
    private var webView: McWebView? = null
    private var waterMarkView: View? = null
    /**
     * A script stored by setH5CallbackFunction. The next onResume runs it once and then clears it.
     */
    private var mH5CallbackFunction: String? = null
    /**
     * Created in initCordova. Its constructor registers it with EventBus, and onDestroy
     * unregisters it if it is still registered.
     */
    private var bindWebService: BindWebService? = null

    // 导航参数
    private var naviType = 1
    private var latitude = "0"
    private var longitude = "0"
    private var startLatitude = "0"
    private var startLongitude = "0"
    private var carInfo: AMapCarInfo? = null
    /**
     * Given in dp. initNavi converts it into the navigation view's top margin.
     */
    private var titleHeight = 0
    private var aMapNavi: AMapNavi? = null
    /**
     * These three callback contexts stay null until the page registers them. Each is passed as-is,
     * including null, to ModuleNavWebUtil on every navigation callback.
     */
    private var naviInfoListener: CallbackContext? = null
    private var routeNotifyListener: CallbackContext? = null
    private var locationChangeListener: CallbackContext? = null
    /**
     * Held in pixels and compared against raw screen coordinates. Null means every touch goes to
     * the page.
     */
    private var hotSpot: RectF? = null
    /**
     * Decided on ACTION_DOWN and kept for the rest of the gesture, so MOVE and UP events go to the
     * same target as the DOWN.
     */
    private var touchOnMap = false

    override fun getToolbarId(): Int = com.branoro.wrap.R.id.toolbar

    override fun onCreate(savedInstanceState: Bundle?) {
        AppMethodBeat.i(250021)
        // The base onCreate loads config and creates the Cordova interface, but appView is still
        // null at this point.
        super.onCreate(savedInstanceState)
        binding = ActivityModuleNavWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Extras must be read before initNavi, which uses titleHeight and carInfo, and before the
        // navigation listener reads the coordinates.
        getIntentExtras()
        toolbar?.setNavigationOnClickListener { goBack() }
        hideTitle()
        initNavi(savedInstanceState)
        // An idle handler that returns false is removed after one run. initCordova therefore runs
        // exactly once, after the queued work has drained. Until then appView and webView are
        // null.
        Looper.myQueue().addIdleHandler {
            initCordova()
            false
        }
        AppMethodBeat.o(250021)
    }

    private fun getIntentExtras() {
        // Without extras every field keeps its default.
        val bundle = intent.extras ?: return
        url = bundle.getString("url")
        identifier = bundle.getString("identifier")
        // 有 identifier 时按模块加载，否则按网页加载
        from = if (TextUtils.isEmpty(identifier)) From.WEB else From.MAIN
        // Passed to startNavi once a route is calculated.
        naviType = bundle.getInt("naviType", 1)
        latitude = bundle.getString("latitude") ?: "0"
        longitude = bundle.getString("longitude") ?: "0"
        startLatitude = bundle.getString("startLatitude") ?: "0"
        startLongitude = bundle.getString("startLongitude") ?: "0"
        // Applied to the navigation engine in initNavi before the listener is added.
        carInfo = bundle.getParcelable("carInfo")
        titleHeight = bundle.getInt("titleHeight", 0)
        policiesPage = bundle.getBoolean("policiesPage", false)
    }

    /**
     * 导航视图位于页面标题（titleHeight）之下；引擎就绪后按起终点驾车算路，算路成功即开始导航。
     */
    private fun initNavi(savedInstanceState: Bundle?) {
        AppMethodBeat.i(250022)
        // The navigation view needs the activity lifecycle. onCreate is forwarded here, and
        // onResume, onPause and onDestroy are forwarded in the overrides below.
        binding.naviView.onCreate(savedInstanceState)
        val params = binding.naviView.layoutParams as ViewGroup.MarginLayoutParams
        // Example: a titleHeight of 44 becomes dp2px(44) pixels of top margin, so the map begins
        // below the page's title area.
        params.topMargin = SizeUtils.dp2px(this, titleHeight.toFloat())
        binding.naviView.layoutParams = params
        // Cancelling from the navigation view's own controls finishes the whole activity.
        binding.naviView.setAMapNaviViewListener(object : ModuleNavWebUtil.SimpleAMapNaviViewListener() {
            override fun onNaviCancel() {
                super.onNaviCancel()
                finish()
            }
        })
        // getInstance returns a shared engine. This is why onDestroy removes only this activity's
        // listener and stops navigation.
        val navi = AMapNavi.getInstance(applicationContext)
        aMapNavi = navi
        carInfo?.let { navi.setCarInfo(it) }
        // Route calculation is started from this listener's onInitNaviSuccess, so navigation
        // cannot begin unless the listener is added.
        navi.addAMapNaviListener(naviListener)
        AppMethodBeat.o(250022)
    }

    /**
     * The callbacks form a chain: engine ready, then calculateDriveRoute, then startNavi with
     * naviType on success. A route failure is reported through the page's route-notify callback.
     */
    private val naviListener = object : ModuleNavWebUtil.SimpleAMapNaviListener() {
        override fun onInitNaviSuccess() {
            super.onInitNaviSuccess()
            val navi = aMapNavi ?: return
            // If strategyConvert throws, strategy 0 is passed to the route calculation.
            var strategy = 0
            runCatching { strategy = navi.strategyConvert(true, false, false, false, false) }
            // The defaults give the point 0.0, 0.0. A non-numeric extra throws here, inside the
            // engine callback.
            val start = NaviLatLng(startLatitude.toDouble(), startLongitude.toDouble())
            val end = NaviLatLng(latitude.toDouble(), longitude.toDouble())
            // Calculates one start and one end with an empty waypoint list.
            navi.calculateDriveRoute(arrayListOf(start), arrayListOf(end), emptyList(), strategy)
        }

        override fun onCalculateRouteSuccess(aMapCalcRouteResult: AMapCalcRouteResult) {
            super.onCalculateRouteSuccess(aMapCalcRouteResult)
            aMapNavi?.startNavi(naviType)
        }

        override fun onCalculateRouteFailure(aMapCalcRouteResult: AMapCalcRouteResult) {
            super.onCalculateRouteFailure(aMapCalcRouteResult)
            ModuleNavWebUtil.onCalculateRouteFailure(routeNotifyListener, aMapCalcRouteResult)
        }

        // Each update goes to ModuleNavWebUtil together with the callback registered at that
        // moment, which may be null.
        override fun onNaviInfoUpdate(naviInfo: NaviInfo) {
            ModuleNavWebUtil.onNaviInfoUpdate(naviInfoListener, naviInfo)
        }

        override fun onNaviRouteNotify(aMapNaviRouteNotifyData: AMapNaviRouteNotifyData) {
            ModuleNavWebUtil.onNaviRouteNotify(routeNotifyListener, aMapNaviRouteNotifyData)
        }

        override fun onLocationChange(aMapNaviLocation: AMapNaviLocation) {
            ModuleNavWebUtil.onLocationChange(locationChangeListener, aMapNaviLocation)
        }
    }

    /**
     * Each setter replaces the previous context, so only the latest registration of each kind
     * receives updates.
     */
    fun setH5NaviInfoListener(callbackContext: CallbackContext) {
        naviInfoListener = callbackContext
    }

    fun setRouteNotifyListener(callbackContext: CallbackContext) {
        routeNotifyListener = callbackContext
    }

    fun setOnLocationChangeListener(callbackContext: CallbackContext) {
        locationChangeListener = callbackContext
    }

    /**
     * 页面指定的热区（x、y、width、height，单位 dp）内的触摸交给导航地图，其余交给页面。
     */
    fun setHotSpot(options: JSONObject?) {
        // Null clears the hot spot, so every touch goes back to the page.
        if (options == null) {
            hotSpot = null
            return
        }
        // Missing keys default to 0. A zero-size rectangle contains no point, which also sends
        // every touch to the page. Example: x 10, y 20, width 100, height 50 at a density of 2
        // gives the rectangle (20, 40, 220, 140) in pixels.
        val left = SizeUtils.dp2px(this, options.optDouble("x", 0.0).toFloat()).toFloat()
        val top = SizeUtils.dp2px(this, options.optDouble("y", 0.0).toFloat()).toFloat()
        val right = left + SizeUtils.dp2px(this, options.optDouble("width", 0.0).toFloat())
        val bottom = top + SizeUtils.dp2px(this, options.optDouble("height", 0.0).toFloat())
        hotSpot = RectF(left, top, right, bottom)
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (ev.actionMasked == MotionEvent.ACTION_DOWN) {
            // rawX and rawY are screen coordinates, so the hot spot is measured from the screen's
            // top-left corner, not from the content area.
            touchOnMap = hotSpot?.contains(ev.rawX, ev.rawY) == true
        }
        if (touchOnMap) {
            // Sends the event straight to the map and bypasses the activity's normal dispatch, so
            // the web view never sees the gesture.
            return binding.naviView.dispatchTouchEvent(ev)
        }
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Replaces the Cordova engine's client in initCordova. It drives the error layout and handles
     * the custom URL schemes.
     */
    inner class MyWebViewClient(parentEngine: McWebViewEngine) : McWebViewClient(parentEngine) {
        val activity: ModuleNavWebActivity get() = this@ModuleNavWebActivity
        /**
         * Reset on each onPageStarted and set by main-page load errors. onPageFinished reads it to
         * decide whether to hide the error layout.
         */
        private var loadFail = false

        override fun onPageFinished(view: WebView, url: String) {
            hideTipsDialog()
            super.onPageFinished(view, url)
            try {
                val settings = webView?.settings
                // Turns image loading back on if it was left off.
                if (settings != null && !settings.loadsImagesAutomatically) {
                    settings.loadsImagesAutomatically = true
                }
                if (serviceNoId != null && serviceNoId!! > 0) {
                    MLog.i("has call sendAppkeyAndSid")
                    // Passes the base app key and the sid to a page function. The result is only
                    // logged.
                    val js = "sendAppkeyAndSid('" + ConnectApplication.getInstance().baseAppKey + "','" + serviceNoId + "');"
                    WebViewUtils.evaluateJavascript(webView!!, js, ModuleNavWebSidResultLogger)
                }
            } catch (e: Exception) {
                MLog.e(e)
            }
            // onPageFinished also fires after a failed load, so the flag keeps the error layout
            // visible in that case.
            if (!loadFail) {
                binding.errorInclude.errorLayout.visibility = View.GONE
            }
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            loadFail = false
            binding.error.visibility = View.GONE
        }

        @Deprecated("Deprecated in Java")
        override fun onReceivedError(view: WebView, errorCode: Int, description: String?, failingUrl: String?) {
            super.onReceivedError(view, errorCode, description, failingUrl)
            // From M onward the request-based overload below handles errors, so this overload
            // returns early to avoid showing the error page twice.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                return
            }
            // Only a failure of the URL the view is showing triggers the error page. Failures of
            // subresources are ignored.
            if (TextUtils.equals(failingUrl, view.url)) {
                loadFail = true
                runOnUiThread(ModuleNavWebErrorPageShower(this))
            }
        }

        @RequiresApi(Build.VERSION_CODES.M)
        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
            // 只有页面本身加载失败才展示错误页
            if (request.isForMainFrame) {
                // Main-frame failures run the error-page shower on the UI thread.
                loadFail = true
                runOnUiThread(ModuleNavWebMainFrameErrorPageShower(this))
            }
        }

        @Deprecated("Deprecated in Java")
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            MLog.i("overrideUrlLoading:$url")
            return try {
                // Custom schemes are handled first. Any other URL reaches the base client with its
                // placeholders filled. A RemoteException from fillInUrl returns true, which
                // cancels the load.
                overrideUrlLoading(url) || super.shouldOverrideUrlLoading(view, fillInUrl(url))
            } catch (e: RemoteException) {
                MLog.e(e)
                true
            }
        }
    }

    /**
     * @return 自动填充了用户名、token 等占位符后的 url（token 只填给 ModuleWebActivity.isTrustedHost 的主机）
     */
    @Throws(RemoteException::class)
    private fun fillInUrl(url: String?): String? {
        // A null url returns null. Without the application binding, the url is returned unchanged.
        var filledUrl = url ?: return null
        val app = iApplication ?: return filledUrl
        if (filledUrl.contains("\$username")) {
            filledUrl = filledUrl.replace("\$username", app.lastUid)
        }
        // The token placeholder is replaced only when ModuleWebActivity.isTrustedHost accepts the
        // URL. Otherwise the literal stays in place.
        if (filledUrl.contains("\$mam_token") && ModuleWebActivity.isTrustedHost(filledUrl)) {
            filledUrl = filledUrl.replace("\$mam_token", app.accessToken)
        }
        if (filledUrl.contains("\$base_appkey")) {
            filledUrl = filledUrl.replace("\$base_appkey", app.appkey)
        }
        // The braces are part of the placeholder. Example: "...?lang=${locale}" becomes
        // "...?lang=zh_CN" for that locale.
        if (filledUrl.contains("\${locale}")) {
            filledUrl = filledUrl.replace("\${locale}", LocaleHelper.getLocale(context).toString())
        }
        return filledUrl
    }

    private fun overrideUrlLoading(url: String): Boolean {
        try {
            // mc_exit, mcwidgetidentifier and mc_close are matched without regard to case. tel:
            // and sms: are matched against the raw url and anywhere in it.
            val lower = url.toLowerCase()
            when {
                lower.contains("mc_exit") -> {
                    exit()
                    return true
                }
                lower.startsWith("mcwidgetidentifier:") -> {
                    // Example: "mcwidgetidentifier:abc" splits into ["mcwidgetidentifier", "abc"],
                    // so module "abc" is opened and the page is told it succeeded. With an empty
                    // identifier, the when has already chosen this branch, so false is returned
                    // and the web view loads the URL itself.
                    val params = url.split(":")
                    val identifier = if (params.size >= 2) params[1] else null
                    if (!TextUtils.isEmpty(identifier)) {
                        WebHelper.intent(this).identifier(identifier).from(From.MAIN).start()
                        WebViewUtils.evaluateJavascript(webView!!, "mcWidgetIdentifierSucceed('Succeed')",
                            ModuleNavWebWidgetIdentifierLogger)
                        return true
                    }
                }
                url.contains("tel:") -> {
                    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(url)))
                    return true
                }
                url.contains("sms:") -> {
                    startActivity(Intent(Intent.ACTION_SENDTO, Uri.parse(url)))
                    return true
                }
                lower.contains("mc_close") -> {
                    finish()
                    return true
                }
            }
        } catch (e: Exception) {
            // Any exception returns false and leaves the URL to normal loading.
            MLog.e(e)
        }
        return false
    }

    override fun getWebView(): WebView? = webView

    fun handleLoadModule(identifier: String?) {
        // An empty identifier shows a toast and closes the activity.
        if (TextUtils.isEmpty(identifier)) {
            ToastUtils.showShort(this, R.string.module_param_error)
            finish()
            return
        }
        Observable.fromCallable {
            // Runs on an IO thread and stores moduleInfo as a side effect. loadModule and the
            // event handlers read it later. The boolean it emits (missing or deprecated) is handed
            // to ModuleNavWebNoRightConsumer on the main thread.
            moduleInfo = iModule!!.getWidget(identifier)
            moduleInfo == null || moduleInfo!!.isDeprecated
        }.subscribeOn(Schedulers.io())
            .doOnSubscribe(ModuleNavWebWidgetsLoadingTip(this))
            .compose(bindToLifecycle())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ModuleNavWebNoRightConsumer(this), ModuleNavWebLoadModuleErrorLogger)
    }

    fun loadModule() {
        runOnUiThread {
            try {
                val module = moduleInfo
                // If checkModule rejects the module, nothing is loaded and no further step is
                // taken here.
                if (module == null || !ModuleUIHelper.checkModule(this, module, true)) {
                    return@runOnUiThread
                }
                val installed = iModule!!.isExits(module)
                // Branch order decides the outcome. modType 1 always loads at once. With quick
                // enter on, a missing or updatable module shows the progress panel and starts an
                // update unless one is already running; it loads when RefreshModuleProgressEvent
                // reports state 3. Without quick enter, a visible module loads immediately. A
                // hidden module loads only if it is installed and current; otherwise it updates on
                // Wi-Fi or shows a dialog.
                when {
                    module.modType == 1 -> loadModuleWeb(module)
                    BuildConfigHelper.fH5QuickEnter() -> if (!installed || module.isUpdatable) {
                        showUpdateModulePanel()
                        if (!module.isBusy) iModule!!.update(module)
                    } else {
                        loadModuleWeb(module)
                    }
                    !module.isHidden -> loadModuleWeb(module)
                    !module.isUpdatable && installed -> loadModuleWeb(module)
                    SystemUtil.isWifiConnected(this) -> iModule!!.update(module)
                    else -> showUpdateDialog()
                }
            } catch (e: RemoteException) {
                MLog.e(e)
            }
        }
    }

    private fun showUpdateModulePanel() {
        binding.updateModulePanel.visibility = View.VISIBLE
        moduleInfo?.let {
            GlideUtil.loadModuleIcon(binding.iconIv, it.icon)
            binding.processTv.setText(R.string.waiting)
        }
    }

    private fun showUpdateDialog() {
        runOnUiThread(ModuleNavWebUpdateDialogShower(this))
    }

    fun loadModuleWeb(moduleInfo: ModuleInfo?) {
        // Records the use before loading.
        val module = moduleInfo ?: return
        monitor(module)
        runOnUiThread {
            setToolbarTitle(module.name)
            // modType 0 loads the installed local file, 1 loads foreignUrl as a web page, and any
            // other type is handed to callForeignApp.
            when (module.modType) {
                0 -> loadModuleWebInit(module.identifier)
                1 -> {
                    url = module.foreignUrl
                    loadUrlWeb()
                }
                else -> ModuleUIHelper.callForeignApp(this, module)
            }
        }
    }

    private fun monitor(moduleInfo: ModuleInfo) {
        // fromCallable has no scheduler here, so it runs on the calling thread. If increaseCount
        // fails, the count is 0. count <= 1 is passed as the last argument, so a count of 0 or 1
        // gives true.
        Observable.fromCallable {
            try {
                iModule!!.increaseCount(moduleInfo)
            } catch (e: Exception) {
                0
            }
        }.subscribe({ count ->
            try {
                iMop?.h5Action("login", moduleInfo.identifier, moduleInfo.name, moduleInfo.version, count <= 1)
            } catch (e: Exception) {
                MLog.e(e)
            }
        }, { MLog.e(it) })
    }

    private fun loadModuleWebInit(identifier: String?) {
        try {
            // If the module is installed, the path returned by getSDFile2 is loaded. If not, the
            // activity exits.
            if (iModule!!.isExits(moduleInfo)) {
                loadUrl(WebAidlManger.getInterface().iModule.getSDFile2(identifier, null))
                webView?.visibility = View.VISIBLE
            } else {
                exit()
            }
        } catch (e: Exception) {
            MLog.e(e)
        }
    }

    private fun loadUrlWeb() {
        // A service title takes priority over the page's own title.
        if (!TextUtils.isEmpty(sharePageTitle)) {
            title = sharePageTitle
        }
        try {
            // On a RemoteException, url keeps its unfilled placeholders.
            url = fillInUrl(url)
        } catch (e: RemoteException) {
            MLog.e(e)
        }
        if (!TextUtils.isEmpty(title)) {
            supportActionBar?.show()
            setToolbarTitle(title)
        }
        // Rebuilds the menu so the share item follows the current shareRange.
        invalidateOptionsMenu()
        val target = url
        if (!TextUtils.isEmpty(target)) {
            loadUrl(target)
            webView?.visibility = View.VISIBLE
        } else {
            // An empty URL cannot be shown, so a toast is displayed and the activity exits.
            ToastUtils.showShort(this, R.string.mc_hit_url_empty)
            exit()
        }
    }

    /**
     * 获取活动详情对应的服务号信息
     */
    @Throws(RemoteException::class)
    fun getServiceInfo() {
        val sid = serviceNoId
        if (sid != null && sid > 0) {
            iServiceNo?.fetchSubscribe(sid, ModuleNavWebServiceInfoCallback(this))
        }
    }

    @Synchronized
    fun doAfterWebServiceBinding() {
        try {
            // Runs only once per activity, because BindWebService calls it after the first connect
            // event only.
            iPlugin?.initScan(identifier)
        } catch (e: RemoteException) {
            MLog.e(e)
        }
        // A web URL that WebHelper recognises as a module switches to module loading, using the
        // identifier taken from the URL.
        if (TextUtils.isEmpty(identifier) && WebHelper.isH5Module(url)) {
            identifier = WebHelper.getIdentifierByUrl(url)
            if (!TextUtils.isEmpty(identifier)) from = From.MAIN
        }
        if (from == From.MAIN) {
            handleLoadModule(identifier)
        } else {
            val target = url
            if (!TextUtils.isEmpty(target) && !target!!.contains("http") && !target.contains("ftp") && !target.startsWith("file://")) {
                url = "http://$target"
            }
            loadUrlWeb()
        }
        // With no scheduler, getServiceInfo runs synchronously here. Any error is only logged.
        Observable.fromCallable {
            getServiceInfo()
            true
        }.doOnError(ModuleNavWebServiceBindingErrorLogger)
            .subscribe({}, { MLog.e(it) })
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // The menu is cleared first so repeated invalidateOptionsMenu calls don't stack items. The
        // base class then posts the menu to the plugins.
        menu.clear()
        if (shareRange != ModuleWebActivity.EXTRA_SHARE_OPT_HIDE) {
            menuInflater.inflate(com.branoro.wrap.R.menu.service_detail, menu)
        }
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == com.branoro.wrap.R.id.action_more) {
            // Runs ModuleNavWebUtil.jsStr in the page and hands the result to
            // ModuleNavWebShareMetaCallback.
            WebViewUtils.evaluateJavascript(webView!!, ModuleNavWebUtil.jsStr, ModuleNavWebShareMetaCallback(this))
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * 读取页面的分享信息（标题、描述、图标、分享范围），然后执行 runnable。
     */
    fun handlerJsResult(s: String?, runnable: Runnable) {
        // An empty result returns before the try, so the runnable does not run in that case. Every
        // other path runs it in finally, even after a parse error.
        if (TextUtils.isEmpty(s)) {
            return
        }
        try {
            val obj = Gson().fromJson(s, ModuleWebActivity.WebMetaInfo::class.java)
            // A loading value of 1 leaves all share fields unchanged and only shows a toast.
            if (obj.loading != 1) {
                wxUrl = obj.wxUrl
                if (!TextUtils.isEmpty(obj.description)) content = obj.description
                // Only icons whose URL ends in png or jpg are used, and the suffix check is
                // case-sensitive.
                if (!TextUtils.isEmpty(obj.shortcutIcon) && (obj.shortcutIcon.endsWith("png") || obj.shortcutIcon.endsWith("jpg"))) {
                    imageUrl = obj.shortcutIcon
                }
                if (obj.shareRange != Int.MIN_VALUE) {
                    shareRange = obj.shareRange
                }
                // Service information fills gaps: its icon if no image was found, its title as
                // sharePageTitle, and titleWeb if no description was found.
                if (serviceNoId != null && serviceInfo != null) {
                    if (TextUtils.isEmpty(imageUrl)) imageUrl = serviceInfo!!.icon
                    sharePageTitle = serviceInfo!!.title
                    if (TextUtils.isEmpty(content)) content = titleWeb
                }
                // The page's own title is used when obj.title is empty.
                title = if (!TextUtils.isEmpty(obj.title)) obj.title else webView?.title
            } else {
                ToastUtils.showShort(this, com.branoro.news.R.string.loading)
            }
        } catch (e: Exception) {
            MLog.e(e)
        } finally {
            runnable.run()
        }
    }

    private fun removeToken(url: String?): String? {
        return try {
            // Swaps the current access token back to its placeholder, so a shared URL does not
            // contain it. Any exception, including a missing application binding, returns the url
            // unchanged.
            url?.replace(iApplication!!.accessToken, "\$mam_token")
        } catch (e: Exception) {
            url
        }
    }

    fun share() {
        val args = Bundle()
        args.putString("title", title)
        args.putString("content", content)
        // The web view's current URL is preferred over the URL the activity was opened with.
        args.putString("url", removeToken(webView?.url ?: url))
        args.putString("imageUrl", imageUrl)
        args.putString("wxUrl", wxUrl)
        // A null serviceNoId becomes the string "null".
        args.putString("sid", serviceNoId.toString())
        args.putString("sharePageTitle", sharePageTitle)
        args.putInt("shareRange", shareRange)
        args.putParcelable("thumb", webView?.favicon)
        MCShareFragment.newInstance(args).show(supportFragmentManager)
    }

    override fun logout() {
        try {
            iApplication?.logout()
        } catch (e: RemoteException) {
            MLog.e(e)
        }
        finish()
    }

    /**
     * Builds the web view when the queue first goes idle. It first installs the view, client,
     * layout and settings, and only then starts BindWebService, because binding may load content
     * at once.
     */
    private fun initCordova() {
        AppMethodBeat.i(250023)
        binding.progressBar.visibility = View.VISIBLE
        // Creates appView through the base class. The cast below requires the engine's view to be
        // an McWebView.
        super.init()
        val view = appView.view as McWebView
        webView = view
        // Stays hidden until a load path makes it visible.
        view.visibility = View.INVISIBLE
        view.webViewClient = MyWebViewClient(view.parentEngine)
        // A policies page gets a 40 dp agree/disagree bar at the bottom, and the web view is
        // placed above it.
        if (policiesPage) {
            val bottomView = layoutInflater.inflate(R.layout.view_confirm_btn, null)
            bottomView.id = R.id.bottom_btn
            val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, SizeUtils.dp2px(this, 40f))
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
            binding.container.addView(bottomView, layoutParams)
            bottomView.findViewById<View>(R.id.tvDisagree).setOnClickListener { showConfirmDialog() }
            bottomView.findViewById<View>(R.id.tvAgree).setOnClickListener {
                ConnectApplication.getInstance().agressPrivacyPolicy()
                finish()
            }
            val webViewLayoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            webViewLayoutParams.addRule(RelativeLayout.ABOVE, R.id.bottom_btn)
            binding.container.addView(view, webViewLayoutParams)
        } else {
            binding.container.addView(view, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        // 页面透明，未被页面内容覆盖处显示下层导航地图
        view.setBackgroundColor(0)
        val webSettings = view.settings
        webSettings.setGeolocationEnabled(true)
        webSettings.domStorageEnabled = true
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.textZoom = 100
        // Appends the formatted app version and language after the system user agent string.
        var userAgent = String.format(userAgentType.agent, AppUtils.getVersionName(context), LocaleHelper.getLanguage(context))
        userAgent = webSettings.userAgentString + String.format("/mideaConnect %s", userAgent)
        webSettings.userAgentString = userAgent
        CookieManager.getInstance().setAcceptCookie(true)
        binding.gobackIv.setOnClickListener { finish() }
        // The constructor may call doAfterWebServiceBinding immediately if the service is already
        // connected, so webView must already exist at this point.
        bindWebService = BindWebService()
        // Added after the web view, so it is drawn on top of it. showWaterMark sets its
        // background.
        waterMarkView = View(context).also {
            binding.container.addView(it, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        }
        // Tapping the error layout reloads the page.
        binding.errorInclude.errorLayout.setOnClickListener { view.reload() }
        afterCreateView(view)
        view.setOnLongClickListener(OnWebViewLongClickListener())
        AppMethodBeat.o(250023)
    }

    /**
     * 隐私政策页底部“不同意”：与 PrivacyAspect 的确认框相同的布局，同意只关闭，不同意则记录拒绝并退出登录。
     */
    private fun showConfirmDialog() {
        val view = LayoutInflater.from(this).inflate(R.layout.fragment_privacy_dialog, null)
        val dialog = AlertDialog.Builder(this).setView(view).create()
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        // The dialog cannot be dismissed by back or an outside tap, so it closes only through
        // these two buttons.
        view.findViewById<TextView>(R.id.tvAgree).setOnClickListener(ModuleNavWebConfirmAgreeListener(dialog))
        view.findViewById<TextView>(R.id.tvDisagree).setOnClickListener(ModuleNavWebConfirmDisagreeListener(dialog, this))
        dialog.show()
    }

    override fun showMenu() {
        MLog.d(TAG, "showMenu")
    }

    override fun hideTitle() {
        runOnUiThread { supportActionBar?.hide() }
    }

    override fun showTitle() {
        runOnUiThread { supportActionBar?.show() }
    }

    override fun showFloat() {
        runOnUiThread { binding.gobackIv.visibility = View.VISIBLE }
    }

    override fun hideFloat() {
        runOnUiThread { binding.gobackIv.visibility = View.GONE }
    }

    override fun umengEvent(umengMap: HashMap<String, String>?, eNum: Int) {
    }

    override fun exit() {
        runOnUiThread { finish() }
    }

    override fun setFrom(fromNoTitle: Boolean) {
        // Only switches between the two web modes. MAIN is never changed here.
        if (from == From.WEB || from == From.WEB_NO_TITLE) {
            from = if (fromNoTitle) From.WEB_NO_TITLE else From.WEB
        }
    }

    override fun goBack() {
        runOnUiThread {
            // When there is no page history to go back to, the activity closes.
            if (!appView.backHistory()) {
                exit()
            }
        }
    }

    override fun h5LoginCallBack(userNameAndTicket: String?) {
    }

    override fun evaluateJavascript(script: String?, callback: ValueCallback<String>?) {
        // Does nothing while webView is still null.
        webView?.evaluateJavascript(script!!, callback)
    }

    override fun showWaterMark(waterMarkDrawable: WaterMarkDrawable?) {
        waterMarkView?.background = waterMarkDrawable
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshModuleChangeEvent) {
        // Ignores events for other modules. For the current module, the loading text is hidden and
        // the installed module is loaded.
        if (moduleInfo == null || event.module == null || moduleInfo!!.identifier != event.module.identifier) {
            return
        }
        binding.loadingTv.visibility = View.GONE
        loadModuleWebInit(moduleInfo!!.identifier)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshModuleProgressEvent) {
        val module = moduleInfo
        if (module == null || module.identifier != event.moduleId) {
            return
        }
        // Only state 3 continues loading: it hides the panel, shows the success tip and calls
        // loadModuleWeb. States 2, 6 and 1 set fixed texts. Any other state shows the percentage
        // when progress is 0 or more; for example, progress 42 shows the loading text followed by
        // "42%".
        when (event.state) {
            3 -> {
                binding.updateModulePanel.visibility = View.GONE
                binding.tipsTv.setText(com.branoro.wrap.R.string.tips_module_install_success)
                loadModuleWeb(module)
            }
            2 -> binding.processTv.setText(R.string.app_installing)
            6 -> binding.processTv.setText(R.string.waiting)
            1 -> binding.processTv.setText(com.branoro.wrap.R.string.tips_load_fail)
            else -> if (event.progress >= 0) {
                binding.processTv.text = getString(com.branoro.news.R.string.mc_dialog_loading) + event.progress + "%"
            } else {
                binding.processTv.setText(com.branoro.news.R.string.loading)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshModuleFailEvent) {
        // For the current module, a failure shows the fail tip and the reload button.
        if (moduleInfo == null || moduleInfo!!.identifier != event.module.identifier) {
            return
        }
        binding.tipsTv.setText(com.branoro.wrap.R.string.tips_load_fail)
        binding.reLoadingBtn.visibility = View.VISIBLE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: UpdatingMapLocationEvent?) {
        if (event != null && appView != null) {
            // Pushes the location JSON to the page.
            appView.sendJavascript("javascript:mideaUpdateLocation(" + event.jsonObject + ")")
        }
    }

    /**
     * 使用、停用、删除模块后，刷新Web
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: RefreshWebEvent) {
        webView?.reload()
    }

    /**
     * 被踢下线event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AidlKickedEvent) {
        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: OpenWebviewEvent) {
        webView?.visibility = View.VISIBLE
        binding.loadingBg.visibility = View.GONE
        binding.reLoadingBtn.visibility = View.GONE
        binding.tipsTv.visibility = View.GONE
        binding.container.visibility = View.VISIBLE
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: AidlAppBackGroundEvent) {
        // Calls a page function when the app goes to the background.
        webView?.loadUrl("javascript:mideaSleepCall()")
    }

    override fun onResume() {
        super.onResume()
        binding.naviView.onResume()
        val callback = mH5CallbackFunction
        // Runs the stored script once and then clears it, so the next resume won't repeat it.
        if (!TextUtils.isEmpty(callback)) {
            WebViewUtils.evaluateJavascript(webView!!, callback, ModuleNavWebH5CallbackLogger)
            mH5CallbackFunction = null
        }
    }

    fun setH5CallbackFunction(h5CallbackFunction: String?) {
        mH5CallbackFunction = h5CallbackFunction
    }

    override fun onPause() {
        super.onPause()
        binding.naviView.onPause()
    }

    override fun onDestroy() {
        // Unregisters the binder if it never received a connect event.
        bindWebService?.let {
            if (EventBus.getDefault().isRegistered(it)) EventBus.getDefault().unregister(it)
        }
        // The engine is shared, so this activity's listener is removed and navigation is stopped
        // before the view is destroyed.
        aMapNavi?.removeAMapNaviListener(naviListener)
        aMapNavi?.stopNavi()
        binding.naviView.onDestroy()
        try {
            iModule?.refreshModule(moduleInfo)
            iPlugin?.shakeStop()
        } catch (e: Exception) {
            MLog.e(e)
        }
        try {
            // Views are removed before the base onDestroy. finally guarantees the base class still
            // destroys appView if removal throws.
            binding.container.removeAllViews()
        } catch (e: Exception) {
            MLog.e(e)
        } finally {
            super.onDestroy()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        AppMethodBeat.at(this, hasFocus)
    }

    /**
     * Subscribes sticky, so a connect event posted earlier is delivered as soon as it registers.
     * If the service is already connected, the constructor also calls the handler directly.
     * hasInit makes only the first of these deliveries take effect.
     */
    inner class BindWebService internal constructor() {
        private var hasInit = false

        init {
            EventBus.getDefault().register(this)
            if (WebAidlManger.isConnected()) {
                onEvent(WebServiceConnectEvent(null))
            }
        }

        @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
        fun onEvent(event: WebServiceConnectEvent?) {
            if (!hasInit) {
                hasInit = true
                val aidl = WebAidlManger.getInterface()
                iModule = aidl.iModule
                iApplication = aidl.iApplication
                iServiceNo = aidl.iServiceNo
                iMop = aidl.iMop
                iPlugin = aidl.iPlugin
                // Unregisters after the first event, so later reconnects do not rerun the binding.
                EventBus.getDefault().unregister(this)
                doAfterWebServiceBinding()
            }
        }
    }

    /**
     * 长按网页图片：保存到相册；识别出二维码时再加一项“识别二维码”。
     */
    inner class OnWebViewLongClickListener : View.OnLongClickListener {
        /**
         * Keeps one option list shared with the adapter. A long press resets the list to the save
         * item and then starts QR detection; the decoded result is handed to
         * ModuleNavWebQrOptionAdder.
         */
        val activity: ModuleNavWebActivity get() = this@ModuleNavWebActivity
        private var mUrl: String? = null
        /**
         * Option equality is by resource id, so remove and contains checks work with any Option
         * built from the same id.
         */
        val qrCodeOption = Option(R.string.photo_view_action_more_qr)
        var qrResult: Result? = null
        val options = ArrayList<Option>()
        val mAdapter: McActionSheet.ListAdapter<Option>

        init {
            options.add(Option(R.string.photo_view_action_more_save))
            mAdapter = McActionSheet.ListAdapter(options)
            mAdapter.setOnItemClickListener(ModuleNavWebImageOptionClickListener(this))
        }

        @SuppressLint("MissingPermission")
        fun saveToLocal() {
            // Downloads the image on an IO thread, then saves it to the gallery on the main
            // thread. Both steps stop with the activity lifecycle.
            Observable.just(mUrl).subscribeOn(Schedulers.io())
                .map(ModuleNavWebImageDownloader(this))
                .observeOn(AndroidSchedulers.mainThread())
                .map(ModuleNavWebGallerySaver(this))
                .compose(bindToLifecycle())
                .subscribe(ModuleNavWebSaveSuccessConsumer(this),
                    ModuleNavWebSaveFailureConsumer(this))
        }

        private fun detectQrCode(url: String) {
            // Loads the image on an IO thread and decodes it for a QR code. Errors are only
            // logged.
            Observable.fromCallable(ModuleNavWebImageLoader(this, url))
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .map(ModuleNavWebQrCodeDecoder(this))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ModuleNavWebQrOptionAdder(this),
                    ModuleNavWebQrCodeErrorLogger)
        }

        override fun onLongClick(v: View): Boolean {
            val result = webView?.hitTestResult ?: return false
            // Long presses on anything other than an image are left to the web view.
            if (result.type != WebView.HitTestResult.IMAGE_TYPE) {
                return false
            }
            val url = result.extra ?: return false
            mUrl = url
            // The QR item from a previous image is removed before the sheet is shown.
            options.remove(qrCodeOption)
            McActionSheet.Builder().setAdapter(mAdapter).build().show(supportFragmentManager)
            detectQrCode(url)
            return true
        }
    }

    /**
     * Inner class so that toString can resolve the string resource, which the action sheet
     * displays. Equality and hash use only the resource id.
     */
    inner class Option(val id: Int) {
        override fun equals(other: Any?): Boolean = other is Option && other.id == id

        override fun hashCode(): Int = id

        override fun toString(): String = getString(id)
    }
}
