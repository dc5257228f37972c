/*
 * Tracks which non-mobile devices are logged in to the same account, and tells
 * OnlineStatusListener subscribers whether any of them remain. A full login response goes through
 * parseLoginResponse, which resets the record and then adds every reported port. Later status
 * pushes go through parseResponse, which adds or removes ports according to the push's own state
 * field. Both paths feed parseLoginPorts, which edits the shared host map and then notifies
 * listeners. hasPcOnline reads that map, and release empties it.
 */
package com.drarezo.im.core

import com.google.gson.JsonArray
import com.drarezo.im.api.listener.OnlineStatusListener
import com.drarezo.im.api.manager.LogManagerAccessor
import com.drarezo.im.network.ImResponse
import com.drarezo.im.utils.GsonHelper
import java.util.Locale

class ImMultiPortLogin {

    companion object {

        /**
         * State codes read from a push's "state" field. Any other value changes no entry, but
         * listeners are still notified.
         */
        private const val STATE_LOGOUT = 1
        private const val STATE_LOGIN = 0


        /**
         *  PC登录设备
         *  host->登录端信息(JSON)
         */
        private var pcLoginHost = mutableMapOf<String, String>()


        /**
         * Applies one batch of ports. For logout it removes each host key. For login it stores the
         * entry's raw JSON under its host, unless os is Android or iOS in any letter case, so
         * "Windows" or an unknown os counts as PC.
         */
        private fun parseLoginPorts(state: Int, hosts: JsonArray) {
            try {
                for (ele in hosts) {
                    val host = GsonHelper.getString(ele.asJsonObject, "host")
                    if (state == STATE_LOGOUT) {
                        pcLoginHost.remove(host)
                    } else if (state == STATE_LOGIN) {
                        val os = GsonHelper.getString(ele.asJsonObject, "os")

                        when (os.lowercase(Locale.getDefault())) {
                            "android" -> {
                                // do nothing
                            }
                            "ios" -> {
                                // do nothing
                            }
                            else -> {
                                // A repeated host overwrites its earlier entry, so the map holds
                                // one record per host.
                                pcLoginHost[host] = ele.toString()
                            }
                        }

                    }
                }
            } catch (e: Exception) {
                // An error stops the loop with the earlier entries already applied, and listeners
                // are still notified below.
                LogManagerAccessor.getLogManager().e(e)
            }

            // Runs after every batch, even when nothing changed, and passes the current
            // hasPcOnline result.
            ImListeners.builder()
                .flowable(OnlineStatusListener::class.java)
                .ui()
                .subscribe { l ->
                    l.pcChange(hasPcOnline())
                }
        }

        fun hasPcOnline(): Boolean {
            return pcLoginHost.keys.size > 0
        }


        fun parseLoginResponse(response: ImResponse) {
            try {
                // Clearing first makes the login response the complete list, so hosts absent from
                // it are dropped. If data or loginPorts is missing, no notification is sent.
                release()
                response.data?.apply {
                    GsonHelper.getJsonArray(this, "loginPorts")?.apply {
                        parseLoginPorts(STATE_LOGIN, this)
                    }
                }
            } catch (e: Exception) {
                LogManagerAccessor.getLogManager().e("parseLoginResponse error pase response!")
            }
        }


        fun parseResponse(response: ImResponse) {
            try {
                response.data?.apply {
                    // The push carries its own state, so this path handles both logouts and logins
                    // without clearing the map.
                    val state = GsonHelper.getInt(this, "state")
                    val hosts = GsonHelper.getJsonArray(this, "loginPorts")
                    hosts?.apply { parseLoginPorts(state, this) }
                }
            } catch (e: Exception) {
                LogManagerAccessor.getLogManager().e("parseLoginResponse error parse response!")
            }
        }

        fun release() {
            pcLoginHost.clear()
        }

    }

}
