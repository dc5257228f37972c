/*
 * Hands out OkHttp client builders that all share one lazily created ConnectionPool and one
 * Dispatcher, so every client built from them reuses the same connections and request thread pool.
 * getBuilder picks the base builder from disableTrustAny each time it is called.
 */
package com.drarezo.http.core

import com.branoro.agent.trace.core.AppMethodBeat.i
import com.branoro.agent.trace.core.AppMethodBeat.o

import kotlin.jvm.JvmStatic

import okhttp3.ConnectionPool
import okhttp3.Dispatcher
import okhttp3.OkHttpClient

object OkHttpClientFactory {
    /**
     * Read on each getBuilder call, so a change affects only builders created afterwards.
     */
    var disableTrustAny = true
    private val connectionPoolLazy: ConnectionPool by lazy {
        i(20759)
        ConnectionPool().also { o(20759) }
    }
    val connectionPool: ConnectionPool
        get() {
            i(19948)
            return connectionPoolLazy.also { o(19948) }
        }

    private val dispatcherLazy: Dispatcher by lazy {
        i(21271)
        Dispatcher().also { o(21271) }
    }
    val dispatcher: Dispatcher
        get() {
            i(19949)
            return dispatcherLazy.also { o(19949) }
        }

    @JvmStatic
    fun getBuilder() : OkHttpClient.Builder {
        i(19950)
        return (if (disableTrustAny) {
            OkHttpClient.Builder()
                .connectionPool(connectionPool)
                .dispatcher(dispatcher)
        } else {
            UnsafeOkHttpClient.getUnsafeOkHttpClientBuilder()
                .connectionPool(connectionPool)
                .dispatcher(dispatcher)
        }).also { o(19950) }
    }
}
