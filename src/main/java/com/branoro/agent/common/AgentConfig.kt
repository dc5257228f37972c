/*
 * Holds the agent's settings, which are filled in through chained calls that each return this same
 * instance. String setters skip empty input, and numeric threshold setters skip zero and negative
 * input, so the earlier value or the default in Parameter is kept. Enabled features live in one
 * set of AgentFunction values that starts with a fixed default list. The enableX calls add or
 * remove one entry each, and isEnable and componentEnableList read the same set, so a later enable
 * call overrides the default for its feature.
 */
package com.branoro.agent.common

import android.text.TextUtils

class AgentConfig {
    /**
     * 平台名称 AppKey
     */
    var appKey = ""

    /**
     * 用户编号
     */
    var userId = ""

    /** 密钥 */
    var secret = ""

    /**
     * 服务名称或项目名称
     */
    var serviceName = ""

    /**
     * 服务名称配置信息 动态功能配置uri
     */
    var uriConfig = ""
    var channel = ""

    /**
     * 是否开启地理位置参数
     */
    var locationEnable = false

    /**
     * Being a set, adding an enabled feature again or removing an absent one changes nothing.
     */
    private val agentFunctionEnableList = HashSet<AgentFunction>();

    /**
     * Returns the live set rather than a copy, so changes made through it also change what
     * isEnable reports.
     */
    val componentEnableList: HashSet<AgentFunction>
        get() = agentFunctionEnableList

    fun isEnable(agentFunction: AgentFunction): Boolean {
        return agentFunctionEnableList.contains(agentFunction)
    }

    /**
     * The reference is fixed, but every field inside Parameter is mutable and is written by the
     * paramX setters below.
     */
    val parameter = Parameter()

    /**
     * Runs on every construction, so each new config enables twelve of the thirteen AgentFunction
     * values. LAG_FPS is the only one left out.
     */
    init {
        //默认开启的功能
        agentFunctionEnableList.add(AgentFunction.NETWORK)
        agentFunctionEnableList.add(AgentFunction.START_UP)
        agentFunctionEnableList.add(AgentFunction.CRASH_JAVA)
        agentFunctionEnableList.add(AgentFunction.CRASH_NATIVE)
        agentFunctionEnableList.add(AgentFunction.UI_PAGE)
        agentFunctionEnableList.add(AgentFunction.LAG_IDLE_HANDLER)
        agentFunctionEnableList.add(AgentFunction.LAG_SLOW_METHOD)
        agentFunctionEnableList.add(AgentFunction.SELF)
        agentFunctionEnableList.add(AgentFunction.DISK)
        agentFunctionEnableList.add(AgentFunction.CUSTOM_EVENT)
        agentFunctionEnableList.add(AgentFunction.OOM_JAVA)
        agentFunctionEnableList.add(AgentFunction.CRASH_ANR)
    }

    /**
     * An empty argument leaves the previous appKey in place, so these setters cannot clear a value
     * back to empty.
     */
    fun appKey(appKey: String): AgentConfig {
        if (!TextUtils.isEmpty(appKey)) {
            this.appKey = appKey
        }
        return this
    }

    fun location(location: Boolean): AgentConfig {
        locationEnable = location
        return this
    }

    fun channel(channel: String): AgentConfig {
        if (!TextUtils.isEmpty(channel)) {
            this.channel = channel
        }
        return this
    }

    /**
     * Each enableX method follows this pattern: true adds the feature and false removes it.
     * Calling enableAnr(false) therefore turns off a feature that init enabled by default.
     */
    fun enableAnr(enable: Boolean): AgentConfig {
        if (enable) {
            agentFunctionEnableList.add(AgentFunction.CRASH_ANR)
        } else {
            agentFunctionEnableList.remove(AgentFunction.CRASH_ANR)
        }
        return this
    }

    fun enableCrashJava(enable: Boolean): AgentConfig {
        if (enable) {
            agentFunctionEnableList.add(AgentFunction.CRASH_JAVA)
        } else {
            agentFunctionEnableList.remove(AgentFunction.CRASH_JAVA)
        }
        return this
    }

    fun enableCrashNative(enable: Boolean): AgentConfig {
        if (enable) {
            agentFunctionEnableList.add(AgentFunction.CRASH_NATIVE)
        } else {
            agentFunctionEnableList.remove(AgentFunction.CRASH_NATIVE)
        }
        return this
    }
    fun enableDisk(enable: Boolean): AgentConfig {
        if (enable) {
            agentFunctionEnableList.add(AgentFunction.DISK)
        } else {
            agentFunctionEnableList.remove(AgentFunction.DISK)
        }
        return this
    }

    fun enableIdleHandler(enable: Boolean): AgentConfig {
        if (enable) {
            agentFunctionEnableList.add(AgentFunction.LAG_IDLE_HANDLER)
        } else {
            agentFunctionEnableList.remove(AgentFunction.LAG_IDLE_HANDLER)
        }
        return this
    }

    fun enableNetwork(enable: Boolean): AgentConfig {
        if (enable) {
            agentFunctionEnableList.add(AgentFunction.NETWORK)
        } else {
            agentFunctionEnableList.remove(AgentFunction.NETWORK)
        }
        return this
    }

    fun enableOOMJava(enable: Boolean): AgentConfig {
        if (enable) {
            agentFunctionEnableList.add(AgentFunction.OOM_JAVA)
        } else {
            agentFunctionEnableList.remove(AgentFunction.OOM_JAVA)
        }
        return this
    }

    fun enablePage(enable: Boolean): AgentConfig {
        if (enable) {
            agentFunctionEnableList.add(AgentFunction.UI_PAGE)
        } else {
            agentFunctionEnableList.remove(AgentFunction.UI_PAGE)
        }
        return this
    }


    fun enableSlowMethod(enable: Boolean): AgentConfig {
        if (enable) {
            agentFunctionEnableList.add(AgentFunction.LAG_SLOW_METHOD)
        } else {
            agentFunctionEnableList.remove(AgentFunction.LAG_SLOW_METHOD)
        }
        return this
    }

    fun enableStartUp(enable: Boolean): AgentConfig {
        if (enable) {
            agentFunctionEnableList.add(AgentFunction.START_UP)
        } else {
            agentFunctionEnableList.remove(AgentFunction.START_UP)
        }
        return this
    }

    /**
     * Only positive values replace the default. For example, paramColdStartupThresholdMs(0) or
     * (-5) keeps coldStartupThresholdMs at 10000.
     */
    fun paramColdStartupThresholdMs(coldStartupThresholdMs: Int): AgentConfig {
        if (coldStartupThresholdMs > 0) {
            this.parameter.coldStartupThresholdMs = coldStartupThresholdMs
        }
        return this
    }

    fun paramHttpCallTimeThreshold(httpCallTimeThreshold: Int): AgentConfig {
        if (httpCallTimeThreshold > 0) {
            this.parameter.httpCallTimeThreshold = httpCallTimeThreshold
        }
        return this
    }

    fun paramHttpRequestBodySizeThreshold(httpRequestBodySizeThreshold: Int): AgentConfig {
        if (httpRequestBodySizeThreshold > 0) {
            this.parameter.httpRequestBodySizeThreshold = httpRequestBodySizeThreshold
        }
        return this
    }

    fun paramHttpResponseBodySizeThreshold(httpResponseBodySizeThreshold: Int): AgentConfig {
        if (httpResponseBodySizeThreshold > 0) {
            this.parameter.httpResponseBodySizeThreshold = httpResponseBodySizeThreshold
        }
        return this
    }

    fun paramIdleHandlerThreshold(lagThreshold: Int): AgentConfig {
        if (lagThreshold > 0) {
            this.parameter.idleHandlerThreshold = lagThreshold
        }
        return this
    }

    /**
     * Adds to a set instead of replacing, so repeated calls collect several activity names.
     * Repeating a name has no effect.
     */
    fun paramLaunchActivity(launchActivity: String): AgentConfig {
        if (!TextUtils.isEmpty(launchActivity)) {
            this.parameter.launchActivity.add(launchActivity)
        }
        return this
    }

    fun paramMethodThreshold(methodThreshold: Int): AgentConfig {
        if (methodThreshold > 0) {
            this.parameter.methodThreshold = methodThreshold
        }
        return this
    }
    fun paramPageLoadThreshold(pageLoadThreshold: Int): AgentConfig {
        if (pageLoadThreshold > 0	) {
            this.parameter.pageLoadThreshold = pageLoadThreshold
        }
        return this
    }

    fun paramWarmStartupThresholdMs(warmStartupThresholdMs: Int): AgentConfig {
        if (warmStartupThresholdMs > 0) {
            this.parameter.warmStartupThresholdMs = warmStartupThresholdMs
        }
        return this
    }

    fun secret(secret: String): AgentConfig {
        if (!TextUtils.isEmpty(secret)) {
            this.secret = secret
        }
        return this
    }

    fun serviceName(serviceName: String): AgentConfig {
        if (!TextUtils.isEmpty(serviceName)) {
            this.serviceName = serviceName
        }
        return this
    }

    /**
     * Stores nothing on this object. The flag goes straight to ApmEnv.setUserDebug when this is
     * called.
     */
    fun setDebug(debug: Boolean): AgentConfig {
        ApmEnv.setUserDebug(debug)
        return this
    }

    /**
     * The emptiness check runs before trim, so an input of only spaces passes and is stored as an
     * empty string.
     */
    fun uriConfig(uriConfig: String): AgentConfig {
        if (!TextUtils.isEmpty(uriConfig)) {
            this.uriConfig = uriConfig.trim()
        }
        return this
    }

    fun userId(userId: String): AgentConfig {
        if (!TextUtils.isEmpty(userId)) {
            this.userId = userId
        }
        return this
    }


    /**
     * SELF, CUSTOM_EVENT and LAG_FPS have no enableX method. The first two stay on from init, and
     * LAG_FPS can only be added through componentEnableList.
     */
    enum class AgentFunction {
        NETWORK,
        START_UP,
        CRASH_JAVA,
        CRASH_NATIVE,
        CRASH_ANR,
        UI_PAGE,
        LAG_FPS,
        LAG_IDLE_HANDLER,
        LAG_SLOW_METHOD,
        OOM_JAVA,
        DISK,
        SELF,
        CUSTOM_EVENT,
    }

    /**
     * Defaults used when no paramX setter supplies a positive value. The two body size thresholds
     * default to 1024 * 1024 = 1048576.
     */
    class Parameter {
        var launchActivity = HashSet<String>()
        var coldStartupThresholdMs = 10000
        var warmStartupThresholdMs = 4000
        var idleHandlerThreshold = 2000
        var methodThreshold = 1200
        var pageLoadThreshold = 1000
        var httpCallTimeThreshold = 5000
        var httpRequestBodySizeThreshold = 1024 * 1024
        var httpResponseBodySizeThreshold = 1024 * 1024
    }
}
