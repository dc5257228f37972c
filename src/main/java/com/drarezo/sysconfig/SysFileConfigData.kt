/*
 * Parcelable record of one downloaded config file, where isAvailable checks existence once, at
 * construction.
 */
package com.drarezo.sysconfig

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import java.io.File

@Parcelize
data class SysFileConfigData(
        val code: String,//配置编码
        val version: Int,//配置版本
        val file: File,//本地配置文件
        val fileUrl: String//文件链接
) : Parcelable {

    //判断配置文件是否可用
    val isAvailable: Boolean = file.exists() && file.isFile


}
