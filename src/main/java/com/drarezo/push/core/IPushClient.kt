package com.drarezo.push.core

import android.content.Context

import com.vivo.push.util.VivoPushException

/**
 * Push客户端接口
 */
interface IPushClient {

    /**
     * 获取Push客户端名称
     */
    val name:String?

    /**
     * 初始化推送服务上下文
     *
     */
    @Throws(VivoPushException::class)
    fun initContext(context: Context, config: PushConfig)


    /***
     * 当前设备是否支持推送
     */
    fun isSupport(context: Context): Boolean = true

    /**
     * 获取Push Token
     */
    fun getToken(): String? = null

    /**
     * 是否是OEM厂商
     */
    val isOem: Boolean

    /**
     * 注册推送服务
     *
     * @param account 账号
     * @param token IM TOKEN，可能无值
     * @param lang 语言，可能无值
     */
    fun register(account: String,token:String?, lang: String?)

    /**
     * 取消注册推送服务
     */
    fun unRegister()

    /**
     * 绑定别名
     *
     * @param alias 别名
     */
    fun bindAlias(alias: String)

    /**
     * 解绑别名
     *
     * @param alias 别名
     */
    fun unBindAlias(alias: String)

    /**
     * 获取当前Push Token绑定的账号
     */
    val account: String?

    /**
     * 增加消息标签
     */
    fun addTag(tag:String)

    /**
     * 删除消息标签
     */
    fun deleteTag(tag:String)

}
