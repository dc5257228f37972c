package com.drarezo.security

import android.content.Context
import com.branoro.agent.trace.core.AppMethodBeat

object SecurityConfig {
    /**
     * False on a host without the three native libraries (the JVM): there is then no secured
     * config, and the functions below answer null.
     */
    private val loaded: Boolean

    init {
        AppMethodBeat.i(90028);
        // The three native libraries load once, on first access to this object, so they are ready
        // before any external function runs.
        loaded = try {
            System.loadLibrary("DrarezoCrypto")
            System.loadLibrary("DrarezoSsl")
            System.loadLibrary("security")
            true
        } catch (e: UnsatisfiedLinkError) {
            false
        }
        AppMethodBeat.o(90028);
    }

    /**
     * 获取安全文件里的各种配置信息
     * @param context context
     * @param key 配置键
     */
    @JvmStatic
    fun getConfig(context: Context, key: String): String? = if (loaded) nativeGetConfig(context, key) else null

    @JvmStatic
    private external fun nativeGetConfig(context: Context, key: String): String?


    /**
     * c++ 解密文字
     * @param cipherText secret text
     * @return plain text
     */
    @JvmStatic
    fun testAesDecrypt(cipherText: String): String? = if (loaded) nativeAesDecrypt(cipherText) else null

    @JvmStatic
    private external fun nativeAesDecrypt(cipherText: String): String?

    /**
     * c++ 加密文字
     * @param plainText text
     * @return secret text
     */
    @JvmStatic
    fun testAesEncrypt(plainText: String): String? = if (loaded) nativeAesEncrypt(plainText) else null

    @JvmStatic
    private external fun nativeAesEncrypt(plainText: String): String?
}
