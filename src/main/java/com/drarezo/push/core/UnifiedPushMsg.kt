/*
 * Holds one push event's data; @Parcelize generates the Parcelable code so it can ride in a
 * broadcast extra.
 */
package com.drarezo.push.core

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class UnifiedPushMsg(
    val notifyId: Int,
    val title: String?,//title
    val content: String?,//desc
    val msg: String?,//message
    val extraMsg: String?,
    val keyValue: Map<String, String>?) : Parcelable
