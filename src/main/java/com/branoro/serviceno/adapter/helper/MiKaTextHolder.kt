/*
 * Builds display text for a text answer from the push's answer data, appending the list and button
 * titles when the answer type is TL.
 */
package com.branoro.serviceno.adapter.helper

import com.branoro.serviceno.info.ServicePushInfo
import com.branoro.serviceno.util.forEach

import org.json.JSONObject

class MiKaTextHolder : TextHolder() {
    override fun getContent(message: ServicePushInfo): String {
        var content = message.serviceMikaInfo?.answerData?.run {
            var content: String? = optString("text")
            // With text "Pick", list [{title:A}] and buttons [{title:B}], the result is "Pick\n-
            // A\n- B". Any other type keeps the bare text.
            when (optString("type")) {
                "TL" -> {
                    optJSONArray("list")?.forEach(JSONObject::class.java) {
                        content += "\n- ${it.optString("title")}"
                    }
                    optJSONArray("buttons")?.forEach(JSONObject::class.java) {
                        content += "\n- ${it.optString("title")}"
                    }
                }
            }
            content
        }
        // Null when serviceMikaInfo or answerData is absent.
        if (content == null) {
            content = ""
        }

        return content
    }
}
