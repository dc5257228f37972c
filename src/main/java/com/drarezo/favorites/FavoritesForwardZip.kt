package com.drarezo.favorites

import com.drarezo.im.api.model.IMMessage
import io.reactivex.functions.Function

/**
 * Gathers the messages the favorites turned into, in order, for the forward picker.
 */
class FavoritesForwardZip : Function<Array<Any>, java.util.ArrayList<IMMessage>> {
    override fun apply(messages: Array<Any>): java.util.ArrayList<IMMessage> {
        val list = java.util.ArrayList<IMMessage>(messages.size)
        for (message in messages) {
            list.add(message as IMMessage)
        }
        return list
    }
}
