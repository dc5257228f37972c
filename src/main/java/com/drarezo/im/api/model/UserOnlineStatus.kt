/*
 * Holds one user's mobile and PC online flags, which Gson maps to "mobile_online_status" and
 * "pc_online_status", and sorts their combination into three cases: both online, mobile only, or
 * PC only. Each setter, and the two init blocks, wraps its work in AppMethodBeat.i/o calls that
 * share one number.
 */
package com.drarezo.im.api.model

import com.google.gson.annotations.SerializedName
import com.branoro.agent.trace.core.AppMethodBeat

class UserOnlineStatus(app: String, @field:SerializedName("mobile_online_status")
var mobileStatus: Int, @field:SerializedName("pc_online_status")
var pcStatus: Int, username: String) {

    init {
        AppMethodBeat.i(34490)
    }

    @SerializedName("app")
    var app: String = app
        set(app) {
            AppMethodBeat.i(34488)
            field = app
            AppMethodBeat.o(34488)
        }

    @SerializedName("user_id")
    var username: String = username
        set(username) {
            AppMethodBeat.i(34489)
            field = username
            AppMethodBeat.o(34489)
        }

    init {
        AppMethodBeat.o(34490)
    }

    fun isAllOnline(): Boolean {
        return mobileStatus == 1 && pcStatus == 1
    }

    /**
     * Each check needs an exact 1 or 0. With both flags at 1 this returns false. A value other
     * than 0 or 1 matches none of the three checks.
     */
    fun isMobileOnline(): Boolean {
        return mobileStatus == 1 && pcStatus == 0
    }

    val isPcOnline: Boolean
        get() = mobileStatus == 0 && pcStatus == 1

    override fun toString(): String {
        AppMethodBeat.i(34487)
        val string = "UserOnlineStatus(app='" + this.app + "', mobileStatus=" + mobileStatus + ", pcStatus=" + pcStatus + ", username='" + username + "')"
        AppMethodBeat.o(34487)
        return string
    }
}
