package com.drarezo.push.core

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Result of a push command (register, bind...) as UnifiedPushDispatcher broadcasts it: the
 * command type, a result code (200 success), the token, and extra text or the error.
 */
@Parcelize
data class UnifiedPushCommand(
    val type: Int,
    val resultCode: Int,
    val token: String?,
    val extraMsg: String?,
    val error: String?) : Parcelable
