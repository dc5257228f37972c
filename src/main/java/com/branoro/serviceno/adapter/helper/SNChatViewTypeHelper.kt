/*
 * Maps a push message to the view type that picks its chat row layout. Null messages and unknown
 * push types give 99; text and image give 100 and 101, negated when sent; MIKA passes itemType
 * through.
 */
package com.branoro.serviceno.adapter.helper

import android.text.TextUtils

import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.serviceno.info.ServicePushInfo

object SNChatViewTypeHelper {
    fun getViewType(message: ServicePushInfo?): Int {
        AppMethodBeat.i(84292)
        if (message == null) {
            AppMethodBeat.o(84292)
            return 99
        }
        var viewType: Int  = 99
        when (message.pushType) {
            "imgtext", "h5_imgtext" -> {
                // A null or empty collection leaves 99. One item with imgurlB or with no
                // sourceType gives 1; one item with a sourceType but no imgurlB gives 3; two or
                // more give 10.
                if (!message.msgCollection.isNullOrEmpty()) {
                    viewType = if (message.msgCollection!!.size == 1) {
                        if (TextUtils.isEmpty(message.sourceType)
                            || !TextUtils.isEmpty(message.msgCollection!!.elementAt(0).imgurlB)
                        ) {
                            1
                        } else {
                            3
                        }
                    } else {
                        10
                    }
                }
            }
            "img" -> {
                viewType = if (message.isSend) {
                    -101
                } else {
                    101
                }
            }
            "text" -> {
                viewType = if (message.isSend) {
                    -100
                } else {
                    100
                }
            }

            "MIKA" -> {
                // Not checked here; other small values fall to the builder's notice row.
                viewType = message.itemType
            }
            else -> {

            }
        }
        AppMethodBeat.o(84292)
        return viewType
    }

}
