package com.drarezo.sysconfig

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * 系统配置文件 模型
 */
@Parcelize
data class SysFileConfigModel (
    val code:String,
    val version:Int,
    val fileName:String,
    val fileUrl:String,
    val signature:String
): Parcelable
