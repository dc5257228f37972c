/*
 * Logs the phases of OkHttp calls, such as DNS, connect, TLS, headers, bodies and call end,
 * through ApmLogger. OkHttp invokes one listener method per phase, and each override here only
 * writes a log line. Normal-progress logs are gated by isReportHttpLog(), which is false by
 * default. Failure callbacks always log at error level. callFailed also asks PingNetworkMonitor
 * for an "error_ping" scene when the exception comes from java.net or javax.net. A subclass can
 * change either behaviour by overriding the two open toggles; the listener holds no per-call
 * fields.
 */
package com.drarezo.apm.plugin.http

import androidx.annotation.Keep

import com.drarezo.apm.api.ApmSdk
import com.drarezo.apm.api.config.ApmDataAPI
import com.drarezo.apm.utils.ApmLogger
import com.branoro.agent.trace.core.AppMethodBeat

import app.network.ping.PingNetworkMonitor

import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy

import okhttp3.Call
import okhttp3.Connection
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

/**
 * HTTP 请求监控事件监听器，用于监控 HTTP 请求的不同阶段和网络状态
 */
@Keep
open class HttpTraceEventListener : EventListener() {

    /**
     * DEFAULT is one shared instance with the base toggles, HTTP logs off and ping on. Because no
     * call state is stored on the listener, the same object can be attached to every call;
     * different toggles need a subclass instance instead.
     */
    companion object {
        // 日志标签
        const val TAG = "HttpTrace"

        /** 默认的事件监听器实例 */
        @JvmStatic
        val DEFAULT = HttpTraceEventListener()
    }

    // 调用完成时的回调
    override fun callEnd(call: Call) {
        // Every override wraps its body in an AppMethodBeat pair that uses the same number on
        // entry and exit, so any new early return must keep the exit call.
        AppMethodBeat.i(419)
        // With the default isReportHttpLog() of false, this and every other success-phase log line
        // are skipped.
        if (isReportHttpLog())
            ApmLogger.i(TAG, "callEnd: ${call.request()}") // 记录请求完成日志
        AppMethodBeat.o(419)
    }

    // 调用失败时的回调
    override fun callFailed(call: Call, ioe: IOException) {
        AppMethodBeat.i(421)
        // Failures are logged unconditionally, whatever isReportHttpLog() returns.
        ApmLogger.e(TAG, "callFailed: ${call.request()}, reason: $ioe") // 记录请求失败日志
        if (isEnablePing()) { // 如果启用了 Ping 功能
            // Matching is by the exception's runtime class name. For example,
            // java.net.SocketTimeoutException and javax.net.ssl.SSLHandshakeException start with a
            // matching prefix, while java.io.InterruptedIOException does not and triggers no ping.
            val type = ioe.javaClass.name // 获取异常类型
            // 根据异常类型判断是否需要触发 Ping 检测
            val shouldPing = type.startsWith("java.net") || type.startsWith("javax.net")
            // All three must hold: a network-type exception, an initialised SDK, and
            // ApmDataAPI.enable set. Otherwise the failure is only logged.
            if (shouldPing && ApmSdk.isInit() && ApmDataAPI.enable) {
                PingNetworkMonitor.emitScene("error_ping") // 触发 Ping 检测
            }
        }
        AppMethodBeat.o(421)
    }

    // 调用开始时的回调
    override fun callStart(call: Call) {
        AppMethodBeat.i(393)
        if (isReportHttpLog())
            ApmLogger.i(TAG, "callStart: ${call.request()}") // 记录请求开始日志
        AppMethodBeat.o(393)
    }

    // 连接建立完成时的回调
    override fun connectEnd(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?
    ) {
        AppMethodBeat.i(399)
        if (isReportHttpLog())
            ApmLogger.i(
                TAG,
                "connectEnd: ${call.request()}, inetSocketAddress: $inetSocketAddress, proxy: $proxy, protocol: $protocol" // 记录连接完成日志
            )
        AppMethodBeat.o(399)
    }

    // 连接建立失败时的回调
    override fun connectFailed(
        call: Call,
        inetSocketAddress: InetSocketAddress,
        proxy: Proxy,
        protocol: Protocol?,
        ioe: IOException
    ) {
        // No ping is sent here because OkHttp may still try another route after a failed connect;
        // the ping waits for callFailed, when the whole call has failed.
        AppMethodBeat.i(401)
        // 记录连接失败日志
        ApmLogger.e(
            TAG,
            "connectFailed: ${call.request()}, $inetSocketAddress, $proxy, protocol{$protocol}, reason: $ioe"
        )
        AppMethodBeat.o(401)
    }

    // 连接建立开始时的回调
    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) {
        AppMethodBeat.i(396)
        if (isReportHttpLog())
            ApmLogger.i(
                TAG,
                "connectStart: ${call.request()}, inetSocketAddress: $inetSocketAddress, proxy: $proxy" // 记录连接开始日志
            )
        else if (proxy.type() != Proxy.Type.DIRECT)
            ApmLogger.i(
                TAG,
                "connectStart: ${call.request()}, inetSocketAddress: $inetSocketAddress, proxy: $proxy" // 仅记录非直连的连接日志
            )
        AppMethodBeat.o(396)
    }

    // 连接获取完成时的回调
    override fun connectionAcquired(call: Call, connection: Connection) {
        AppMethodBeat.i(403)
        if (isReportHttpLog())
            ApmLogger.i(TAG, "connectionAcquired: ${call.request()}, connection: $connection") // 记录连接获取日志
        AppMethodBeat.o(403)
    }

    // 连接释放时的回调
    override fun connectionReleased(call: Call, connection: Connection) {
        AppMethodBeat.i(405)
        if (isReportHttpLog())
            ApmLogger.i(TAG, "connectionReleased: ${call.request()}, connection: $connection") // 记录连接释放日志
        AppMethodBeat.o(405)
    }

    // DNS 解析完成时的回调
    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        AppMethodBeat.i(395)
        if (isReportHttpLog())
            ApmLogger.i(
                TAG,
                "dnsEnd: ${call.request()}, domainName: $domainName, inetAddressList: $inetAddressList" // 记录 DNS 解析完成日志
            )
        AppMethodBeat.o(395)
    }

    // DNS 解析开始时的回调
    override fun dnsStart(call: Call, domainName: String) {
        AppMethodBeat.i(394)
        if (isReportHttpLog())
            ApmLogger.i(TAG, "dnsStart: ${call.request()}, domainName: $domainName") // 记录 DNS 解析开始日志
        AppMethodBeat.o(394)
    }

    // 是否启用 Ping 功能
    open fun isEnablePing(): Boolean = true

    // 是否报告 HTTP 日志
    open fun isReportHttpLog(): Boolean = false

    // 请求体发送完成时的回调
    override fun requestBodyEnd(call: Call, byteCount: Long) {
        AppMethodBeat.i(410)
        if (isReportHttpLog())
            ApmLogger.i(TAG, "requestBodyEnd: ${call.request()}, byteCount: $byteCount") // 记录请求体发送完成日志
        AppMethodBeat.o(410)
    }

    // 请求体发送开始时的回调
    override fun requestBodyStart(call: Call) {
        AppMethodBeat.i(409)
        if (isReportHttpLog())
            ApmLogger.i(TAG, "requestBodyStart: ${call.request()}") // 记录请求体发送开始日志
        AppMethodBeat.o(409)
    }

    // 请求失败时的回调
    override fun requestFailed(call: Call, ioe: IOException) {
        AppMethodBeat.i(411)
        // Like responseFailed, this only logs; the ping decision is made once, in callFailed.
        ApmLogger.e(TAG, "requestFailed: ${call.request()}, reason: $ioe") // 记录请求失败日志
        AppMethodBeat.o(411)
    }

    // 请求头发送完成时的回调
    override fun requestHeadersEnd(call: Call, request: Request) {
        AppMethodBeat.i(407)
        if (isReportHttpLog())
            ApmLogger.i(TAG, "requestHeadersEnd: ${call.request()}") // 记录请求头发送完成日志
        AppMethodBeat.o(407)
    }

    // 请求头发送开始时的回调
    override fun requestHeadersStart(call: Call) {
        AppMethodBeat.i(406)
        if (isReportHttpLog())
            ApmLogger.i(TAG, "requestHeadersStart: ${call.request()}") // 记录请求头发送开始日志
        AppMethodBeat.o(406)
    }

    // 响应体接收完成时的回调
    override fun responseBodyEnd(call: Call, byteCount: Long) {
        AppMethodBeat.i(416)
        if (isReportHttpLog())
            ApmLogger.i(TAG, "responseBodyEnd: ${call.request()}, byteCount: $byteCount") // 记录响应体接收完成日志
        AppMethodBeat.o(416)
    }

    // 响应体接收开始时的回调
    override fun responseBodyStart(call: Call) {
        AppMethodBeat.i(414)
        if (isReportHttpLog())
            ApmLogger.i(TAG, "responseBodyStart: ${call.request()}") // 记录响应体接收开始日志
        AppMethodBeat.o(414)
    }

    // 响应失败时的回调
    override fun responseFailed(call: Call, ioe: IOException) {
        AppMethodBeat.i(418)
        ApmLogger.e(TAG, "responseFailed: ${call.request()}, reason: $ioe") // 记录响应失败日志
        AppMethodBeat.o(418)
    }

    // 响应头接收完成时的回调
    override fun responseHeadersEnd(call: Call, response: Response) {
        AppMethodBeat.i(413)
        if (isReportHttpLog())
            ApmLogger.i(
                TAG,
                "responseHeadersEnd: ${call.request()} response:${response}"
            ) // 记录响应头接收完成日志
        AppMethodBeat.o(413)
    }

    // 响应头接收开始时的回调
    override fun responseHeadersStart(call: Call) {
        AppMethodBeat.i(412)
        if (isReportHttpLog())
            ApmLogger.i(TAG, "responseHeadersStart: ${call.request()}") // 记录响应头接收开始日志
        AppMethodBeat.o(412)
    }

    // 安全连接建立完成时的回调
    override fun secureConnectEnd(call: Call, handshake: Handshake?) {
        AppMethodBeat.i(398)
        // The handshake is nullable, and a null value prints as "null" in the message.
        if (isReportHttpLog())
            ApmLogger.i(
                TAG,
                "secureConnectEnd: ${call.request()} handshake: $handshake" // 记录安全连接建立完成日志
            )
        AppMethodBeat.o(398)
    }

    // 安全连接建立开始时的回调
    override fun secureConnectStart(call: Call) {
        AppMethodBeat.i(397)
        if (isReportHttpLog())
            ApmLogger.i(TAG, "secureConnectStart: ${call.request()}") // 记录安全连接建立开始日志
        AppMethodBeat.o(397)
    }
}
