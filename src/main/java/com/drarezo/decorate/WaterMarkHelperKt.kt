/*
 * Builds watermark text from a user's name and id plus the app's connect string. The chat variant
 * returns empty unless background watermarks are enabled, then shapes the text by conversation
 * type. The image variant has its own enable flag. The organization and document variants are
 * always built.
 */
@file:JvmName("WaterMarkHelperKt")

package com.drarezo.decorate

import android.content.Context
import com.drarezo.im.api.MIMClient
import com.drarezo.im.api.manager.SidManagerAccessor
import com.drarezo.im.api.type.SidType
import com.drarezo.util.BuildConfigHelper
import com.branoro.bean.UserAppAccess
import com.branoro.connect.R

/**
 * 水印处理辅助类
 */

/**
 * 获取聊天页面的水印
 */
fun getChatWaterMarkBySid(context: Context, sid: String, uid: String, name: String?, toName: String?): String {
    var waterMark = ""
    //设置过背景图水印才显示水印
    if (!UserAppAccess.hasBGWaterMark()) {
        return waterMark
    }
    val sidManager = SidManagerAccessor.getSidManager()
    // The type comes from the sid, its cross-domain app key and this client's app key; any type
    // other than CONTACT or GROUPCHAT leaves the mark empty.
    val sidType = sidManager.getType(sid, SidManagerAccessor.getSidManager().getCrossDomainAppkey(sid), MIMClient.getAppKey())
    val waterMarkKey = context.getString(R.string.connect)

    //单聊
    if (sidType == SidType.CONTACT) {
        val toid = sidManager.getToId(sid, BuildConfigHelper.sidDelimiter())
        // Example: name "Ann", uid "u1", toName null and toid "u2" give "Ann(u1) to (u2)   "
        // followed by the connect string.
        waterMark = name + "(" + uid + ") to " + (toName ?: "") + "(" + toid + ")   " + waterMarkKey
    } else if (sidType == SidType.GROUPCHAT) { //群聊
        waterMark = "$name($uid)   $waterMarkKey"
    }
    return waterMark
}

/**
 * 获取图片的水印
 */
fun getImageWaterMark(context: Context, uid: String, name: String?): String {
    //设置过图片水印才显示
    if (!UserAppAccess.hasImageWaterMark()) {
        return ""
    }
    val noticeName = context.getString(R.string.connect)
    return "$name($uid)   $noticeName"
}

/**
 * 获取组织架构的水印
 */
fun getWaterMarkOrg(context: Context, uid: String, name: String?): String {
    val noticeName = context.getString(R.string.connect)
    return "$name($uid)   $noticeName"
}

/**
 * 获取文档的水印
 */
fun getWaterMarkDocument(context: Context, uid: String, name: String?): String {
    val noticeName = context.getString(R.string.connect)
    return "$name($uid)   $noticeName"
}
