/*
 * Holds one system configuration file record whose fields may each be null, carried between
 * Android components as a Parcelable.
 */
package com.drarezo.sysconfig

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize generates the parcel writing and reading code from the constructor properties, in
 * declaration order.
 */
@Parcelize
data class SysFileConfigResult(
    val code: String?,
    val fileName: String?,
    val configVersion: Int?,
    val fileSize: String?,
    val fileUrl: String?,
    val name: String?,
    val signature: String?
): Parcelable
