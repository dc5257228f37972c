/*
 * Holds push settings: a required url and secret plus optional vendor keys, IM connection data and
 * extras. Builder collects values through chained setters and build copies them into a new
 * PushConfig. Fields can also be set directly on the instance after construction, and some of them
 * can only be set that way.
 */
package com.drarezo.push.core

import okhttp3.OkHttpClient

/**
 * url and secret are fixed at construction; every other field is mutable and starts null, except
 * imPort.
 */
class PushConfig(val url: String,val secret: String) {

    var channelId: String? = null
    var icon: String? = null
    var okHttpClientBuilder: OkHttpClient.Builder? = null

    var oppoAppKey: String? = null
    var oppoAppSecret: String? = null

    var xiaomiAppId: String? = null
    var xiaomiAppKey: String? = null

    var meizuAppId: String? = null
    var meizuAppKey: String? = null

    var jpushAppKey: String? = null
    var imHost: String? = null
    /**
     * Defaults to 80 when neither the Builder nor the caller sets a port.
     */
    var imPort: Int = 80
    /**
     * Builder has no setter for account, imToken or model, so on a built config they stay null
     * until assigned directly.
     */
    var account: String? = null
    var imToken: String? = null
    var appKey:String? = null
    var model:String? = null
    var extras:Map<String,Any>? = null

    /**
     * Each setter stores one value and returns the same Builder, so calls chain, and a later call
     * to the same setter overwrites the earlier one.
     */
    class Builder{

        private var mUrl: String? = null
        private var mSecret: String? = null
        private var mChannelId: String? = null
        private var mIcon: String? = null
        private var mOkHttpClientBuilder: OkHttpClient.Builder? = null
        private var mOppoAppKey: String? = null
        private var mOppoAppSecret: String? = null

        private var mXiaomiAppId: String? = null
        private var mXiaomiAppKey: String? = null

        private var mJpushAppKey: String? = null
        private var mImHost: String? = null
        /**
         * Mirrors the PushConfig default, so build yields port 80 when setImPort was not called.
         */
        private var mImPort: Int = 80

        private var mAppKey:String? = null

        private var mMeizuAppId:String? = null
        private var mMeizuAppKey:String? = null

        /**
         * The only setter that takes a nullable value, so a caller can clear extras set earlier.
         */
        private var mExtras:Map<String,Any>? = null

        fun setUrl(url: String): Builder {
            this.mUrl = url
            return this
        }

        fun setSecret(secret: String): Builder {
            this.mSecret = secret
            return this
        }

        fun setChannelId(channelId: String): Builder {
            this.mChannelId = channelId
            return this
        }

        fun setIcon(icon: String): Builder {
            this.mIcon = icon
            return this
        }

        fun setOkHttpClientBuilder(okHttpClientBuilder: OkHttpClient.Builder): Builder {
            this.mOkHttpClientBuilder = okHttpClientBuilder
            return this
        }

        fun setOppoAppKey(oppoAppKey: String): Builder {
            this.mOppoAppKey = oppoAppKey
            return this
        }

        fun setOppoAppSecret(oppoAppSecret: String): Builder {
            this.mOppoAppSecret = oppoAppSecret
            return this
        }

        fun setXiaomiAppId(xiaomiAppId: String): Builder {
            this.mXiaomiAppId = xiaomiAppId
            return this
        }

        fun setXiaomiAppKey(xiaomiAppKey: String): Builder {
            this.mXiaomiAppKey = xiaomiAppKey
            return this
        }

        fun setJpushAppKey(jpushAppKey: String): Builder {
            this.mJpushAppKey = jpushAppKey
            return this
        }

        fun setImHost(host: String): Builder {
            this.mImHost = host
            return this
        }

        fun setImPort(port: Int): Builder {
            this.mImPort = port
            return this
        }

        fun setAppKey(appkey:String):Builder{
            this.mAppKey = appkey
            return this
        }

        fun setMeizuAppId(meizuAppId:String):Builder{
            this.mMeizuAppId = meizuAppId
            return this
        }

        fun setMeizuAppKey(meizuAppKey:String):Builder{
            this.mMeizuAppKey = meizuAppKey
            return this
        }

        fun setExtras(extras:Map<String,Any>?):Builder{
            this.mExtras = extras
            return this
        }
        /**
         * Every call makes a new PushConfig from the current Builder values, so one Builder can
         * produce several configs.
         */
        fun build():PushConfig{
            // Throws NullPointerException if setUrl or setSecret was never called, since both are
            // read with the !! operator.
            return PushConfig(mUrl!!,mSecret!!).also {
                it.channelId = mChannelId
                it.icon = mIcon
                it.okHttpClientBuilder = mOkHttpClientBuilder

                it.oppoAppKey = mOppoAppKey
                it.oppoAppSecret = mOppoAppSecret

                it.xiaomiAppId = mXiaomiAppId
                it.xiaomiAppKey = mXiaomiAppKey
                it.jpushAppKey = mJpushAppKey
                it.imHost = mImHost
                it.imPort = mImPort
                it.appKey = mAppKey
                it.meizuAppId = mMeizuAppId
                it.meizuAppKey =mMeizuAppKey
                // The extras map is assigned by reference, so the built config and the Builder
                // share the same map object.
                it.extras = mExtras
            }
        }
    }
}
