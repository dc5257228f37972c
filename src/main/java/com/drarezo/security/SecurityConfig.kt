package com.drarezo.security

import android.content.Context
import com.branoro.agent.trace.core.AppMethodBeat

object SecurityConfig {
    init {
        AppMethodBeat.i(90028);
        // The three native libraries load once, on first access to this object, so they are ready
        // before any external function runs.
        System.loadLibrary("DrarezoCrypto")
        System.loadLibrary("DrarezoSsl")
        System.loadLibrary("security")
        AppMethodBeat.o(90028);
    }

    /**
     * 获取安全文件里的各种配置信息
     * @param context context
     * @param key 配置键
     */
    @JvmStatic
    external fun getConfig(context: Context, key: String):String?


    /**
     * c++ 解密文字
     * @param cipherText secret text
     * @return plain text
     */
    @JvmStatic
    external fun testAesDecrypt(cipherText: String): String?

    /**
     * c++ 加密文字
     * @param plainText text
     * @return secret text
     */
    @JvmStatic
    external fun testAesEncrypt(plainText: String): String?
}
