/*
 * Sets up monitoring for the app and turns quality reports into cached JSON records. On
 * construction it makes sure MMKV is initialised, configures logging, installs Matrix with a trace
 * plugin, and optionally adds page-view reporting and a crash handler. Each quality report,
 * whether a builder or JSON, gets shared device and app fields plus a fresh trace id, and is
 * stored under that id in a multi-process MMKV store. setup binds the fetcher and starts the
 * upload worker; setup, flush, release and network registration all return early outside the main
 * process.
 */
package apm.sdk.core.impl

import android.app.Application
import android.content.Context
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.os.Build
import android.os.Handler
import apm.matrix.report.MatrixDynamicConfig
import apm.matrix.report.MatrixIssueReporter
import apm.sdk.impl.NetworkChangeListener
import apm.sdk.impl.NetworkChangeReceiver
import apm.sdk.impl.UploadWorker
import app.network.ping.PingNetworkMonitor
import app.crash.CrashHandler
import app.pageview.PageViewReporter
import com.google.gson.Gson
import com.drarezo.apm.api.ApmAppForegroundListener
import com.drarezo.apm.api.ApmFetcher
import com.drarezo.apm.api.config.ApmConfig
import com.drarezo.apm.api.config.ApmDataAPI
import com.drarezo.apm.api.model.MonitorMsg
import com.drarezo.apm.api.model.QualityMsg
import com.drarezo.apm.internal.IApmSdk
import com.drarezo.apm.utils.ApmLogger
import com.drarezo.util.DeviceUtils
import com.drarezo.util.ProcessUtils
import com.branoro.utils.BuildConfigHelper
import com.tencent.matrix.Matrix
import com.tencent.matrix.lifecycle.owners.ProcessUILifecycleOwner
import com.tencent.matrix.trace.TracePlugin
import com.tencent.matrix.trace.config.TraceConfig
import com.tencent.mmkv.MMKV
import java.util.concurrent.atomic.AtomicLong

/**
 * APM SDK实现
 */
class ApmSdkImpl(
    private val application: Application,
    private val apmConfig: ApmConfig
) : IApmSdk, ApmFetcher {

    private val debug = apmConfig.debug

    /**
     * Created on first use, so the worker is only built once setup, flush or release asks for it.
     */
    private val reporterLazy = lazy {
        UploadWorker(this)
    }
    private val mainProcessLazy = lazy {
        // A null process name never equals the package name, so an unknown process counts as
        // non-main.
        application.packageName == ProcessUtils.getProcessName(application)
    }
    /**
     * Stays null until setup runs in the main process, and release sets it back to null;
     * cacheQualityMsg skips the signal while it is null but still stores the record.
     */
    private var flushHandler: Handler? = null
    /**
     * The build's APM_HOST setting when it has one; otherwise env 2 selects UAT, 3 selects
     * production, and any other value falls back to SIT.
     */
    internal val host: String = BuildConfigHelper.string("APM_HOST", null) ?: if (apmConfig.env == 2) {
        "https://uat.apm.example/"
    } else if (apmConfig.env == 3) {
        "https://prod.apm.example/"
    } else {//测试环境（SIT）
        "https://sit.apm.example/"
    }
    /**
     * Holds MMKV stores opened by name; clearCache empties only the stores opened so far.
     */
    private val mmkvCache = HashMap<String, MMKV>()
    private val gsonLazy = lazy(GsonProvider)
    private val model: String = "${android.os.Build.BRAND}_${android.os.Build.MODEL}"
    private var fetcher: ApmFetcher? = null
    private val platform: String = "android"
    internal val packageName: String = application.packageName
    /**
     * Falls back to the manifest process name when the runtime lookup gives null.
     */
    private val processName: String = ProcessUtils.getProcessName(application) ?: application.applicationInfo.processName

    private object GsonProvider : () -> Gson {
        override fun invoke(): Gson = Gson()
    }

    private val androidIdLazy = lazy {
        DeviceUtils.getAndroidID(application) ?: ""
    }
    /**
     * Starts at the construction time in milliseconds and rises by one per message, so trace ids
     * within one instance never repeat.
     */
    private val traceCounter = AtomicLong(System.currentTimeMillis())
    private val versionNameLazy = lazy {
        try {
            val packageName = application.packageName
            // A missing package yields "" instead of failing the report.
            application.packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            ""
        }
    }

    init {
        // Initialises MMKV only when no root directory is set, so an MMKV setup the app already
        // did is kept.
        if (MMKV.getRootDir().isNullOrEmpty()) {
            MMKV.initialize(application.applicationContext)
        }
        ApmLogger.debug = isDebug()
        ApmLogger.i(
            "Apm", """
            APM初始化->
            host:$host
            appKey:${apmConfig.appKey}
            debug:${isDebug()}
            coldStartReport:${apmConfig.enableColdStartReport}
            evilMethodReport:${apmConfig.enableEvilMethodReport}
        """.trimIndent()
        )

        // Matrix is set up before page-view and crash hooks are registered.
        initMatrix(apmConfig)

        if (apmConfig.enablePageViewReport) {
            application.registerActivityLifecycleCallbacks(PageViewReporter())
        }

        if (apmConfig.enableCrashReport) {
            CrashHandler.install()
        }
    }

    fun initMatrix(config: ApmConfig) {
        val enableColdStartReport = config.enableColdStartReport//是否上报冷启动耗时
        val enableEvilMethodReport = config.enableEvilMethodReport//是否上报慢函数

        // If Matrix is already installed, the trace plugin is not rebuilt and the foreground
        // listener is not added again.
        if (Matrix.isInstalled()) return

        ApmLogger.i("Apm", " init Matrix startUpEnable:$enableColdStartReport evilMethodEnable:$enableEvilMethodReport")
        val builder = Matrix.Builder(application)

        builder.pluginListener(MatrixIssueReporter(application))

        val splashActivityNames = StringBuilder()
        // Names are joined with a trailing separator each, so ["A", "B"] becomes "A;B;".
        config.splashActivities.forEach { activity ->
            splashActivityNames.append(activity).append(";")
        }
        val traceConfig = TraceConfig.Builder()
            .dynamicConfig(MatrixDynamicConfig())
            .enableFPS(false)
            .enableEvilMethodTrace(enableEvilMethodReport)
            .enableAnrTrace(enableEvilMethodReport)
            .enableStartup(enableColdStartReport)
            .splashActivities(splashActivityNames.toString())
            .isDebug(debug)
            .isDevEnv(false)
            .build()

        val tracePlugin = TracePlugin(traceConfig)
        builder.plugin(tracePlugin)

        Matrix.init(builder.build())
        // The plugin is started only after Matrix.init has taken the built instance.
        tracePlugin.start()

        ProcessUILifecycleOwner.addListener(ApmAppForegroundListener)
    }

    override fun onQualityReport(builder: QualityMsg.Builder): Boolean {
        return try {
            builder.vip(ApmDataAPI.configVip)
            val entity = builder.build()
            // Common fields run after build, so they overwrite any trace id, app key or uid the
            // builder set.
            fillCommonFields(entity)
            cacheQualityMsg(entity)
            true
        } catch (e: Exception) {
            ApmLogger.e("Apm", e.localizedMessage, e)
            // Any failure in building, filling or caching is logged and reported as false, not
            // thrown.
            false
        }
    }

    override fun onQualityReport(json: String): Boolean {
        ApmLogger.d("Apm", "onQualityReport:$json")
        return try {
            // Parse, fill and cache sit in one try block, so malformed JSON returns false and
            // nothing is stored.
            val fromJson = gsonLazy.value.fromJson(json, QualityMsg::class.java)
            fillCommonFields(fromJson)
            cacheQualityMsg(fromJson)
            true
        } catch (e: Exception) {
            ApmLogger.e("Apm", e.localizedMessage, e)
            false
        }
    }

    override fun reportNetworkPing(scene: String) {
        PingNetworkMonitor.emitScene(scene)
    }

    fun cacheQualityMsg(msg: QualityMsg) {
        // vip is set again here so records that arrive as JSON also carry the configured value.
        msg.vip = ApmDataAPI.configVip
        val json = gsonLazy.value.toJson(msg)
        ApmLogger.d("Apm", "Quality缓存:$json")
        val qualityStore = getQualityStore()
        // Records are keyed by trace id, so a new id always adds an entry instead of replacing
        // one.
        qualityStore.putString(msg.traceId, json)
        flushHandler?.sendEmptyMessage(0)
    }

    fun fillCommonFields(msg: MonitorMsg) {
        msg.appKey = apmConfig.appKey
        // With platform "android", Android id "abc", process "p" and counter 1000, the id is
        // "android_abc_p_1000", and the next call gives "android_abc_p_1001".
        msg.traceId = "${platform}_" + getAndroidId() + "_${processName}_${traceCounter.getAndIncrement()}"
        msg.sysVersion = Build.VERSION.SDK_INT.toString()
        msg.platform = platform
        msg.deviceId = getAndroidId()
        msg.model = model
        msg.sdkVersion = "0.0.18"
        msg.packageName = packageName
        msg.appVersion = versionNameLazy.value
        // fetchUid gives "NULL" until setup has supplied a fetcher.
        msg.uid = fetchUid()
    }

    fun getAndroidId(): String {
        return androidIdLazy.value
    }

    override fun getContext(): Context = application

    override fun isDebug(): Boolean = debug

    override fun setup(fetcher: ApmFetcher) {
        if (!isMainProcess()) {
            return
        }
        this.fetcher = fetcher
        getReporter().start()
        // The handler is built after start so it can use the worker's looper, which means messages
        // are handled on that thread.
        flushHandler = Handler(getReporter().looper)
    }

    fun registerNetworkReceivers() {
        if (!isMainProcess()) return
        runCatching {
            // The broadcast receiver is registered on every API level, and the default-network
            // callback is added only on API 24 and above; any failure is logged and swallowed.
            application.registerReceiver(NetworkChangeReceiver(), IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
            val connMgr = application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                connMgr.registerDefaultNetworkCallback(NetworkChangeListener())
            }
        }.onFailure { e -> ApmLogger.e("Apm", "ApmConnectionReceiver register error", e) }
    }

    override fun clearCache() {
        ApmLogger.i("Apm", "apm清除缓存日志")
        mmkvCache.values.forEach {
            it.clear()
        }
    }

    override fun release() {
        if (!isMainProcess()) return
        // The worker is stopped before the stores are cleared and dropped; a later getQualityStore
        // call reopens the store.
        getReporter().quitSafely()
        flushHandler = null
        clearCache()
        mmkvCache.clear()
        fetcher = null
    }

    override fun flush() {
        if (!isMainProcess()) return
        // Passes true to scheduleUpload, asking the worker to upload now.
        getReporter().scheduleUpload(true)
    }

    fun getReporter(): UploadWorker = reporterLazy.value

    fun getQualityStore(): MMKV {
        // Opens the store once and reuses it from the cache afterwards.
        return mmkvCache.getOrPut("quality") {
            MMKV.mmkvWithID("quality", MMKV.MULTI_PROCESS_MODE)
        }
    }

    fun isMainProcess(): Boolean = mainProcessLazy.value

    override fun fetchUid(): String {
        val uid = fetcher?.fetchUid()
        // A null fetcher, a null uid or an empty uid all give "NULL".
        return uid.takeIf { !it.isNullOrEmpty() } ?: "NULL"
    }
}
