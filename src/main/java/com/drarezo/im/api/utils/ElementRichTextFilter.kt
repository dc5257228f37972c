/*
 * Builds a Gson that writes ElementRichText objects as a hand-picked set of JSON fields, leaving
 * out values treated as unset. createFilteredGson registers two serializers. The list serializer
 * sends each item back through the serialization context. For ElementRichText items that lands in
 * the element serializer, so single objects and lists are filtered the same way.
 */
package com.drarezo.im.api.utils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.reflect.TypeToken
import com.drarezo.im.api.model.IMMessage.ElementRichText
import com.branoro.agent.trace.core.AppMethodBeat
import java.lang.reflect.Type

/**
 * <p>
 * 消息体自定义序列化工具，用于序列化
 * </p>
 */
class ElementRichTextFilter {
    companion object {
        /**
         * The anonymous TypeToken subclass holds the generic List<ElementRichText> type, which a
         * plain class literal cannot express. Without it, the list serializer could not be
         * registered for that type.
         */
        fun createFilteredGson(): Gson {
            AppMethodBeat.i(12745)
            val gson = GsonBuilder()
                    .registerTypeAdapter(ElementRichText::class.java, ElementRichTextSerializer())
                    .registerTypeAdapter(object : TypeToken<List<ElementRichText>>() {

                    }.type, ListElementRichTextSerializer())
                    .create()
            AppMethodBeat.o(12745)
            return gson
        }
    }

    private class ElementRichTextSerializer : JsonSerializer<ElementRichText> {
        override fun serialize(src: ElementRichText, typeOfSrc: Type,
                               context: JsonSerializationContext): JsonElement {
            AppMethodBeat.i(26369)
            // Only the properties added below reach the output. Any other field of ElementRichText
            // is left out.
            val filteredObj = JsonObject()
            val srcType = src.srcType
            val srcSubType = src.srcSubType
//            -1或者为空的不需要返回
            if (srcType != -1)
                filteredObj.addProperty("srcType", srcType)
            if (srcSubType != -1)
                filteredObj.addProperty("srcSubType", srcSubType)
            val timestamp = src.timestamp
            // A timestamp of 0L counts as unset, so no "timestamp" key is written.
            if (timestamp != 0L)
                filteredObj.addProperty("timestamp", timestamp)

            // "isAtAll" is written only for TYPE_REMIND elements and is absent for every other
            // type.
            if (ElementRichText.TYPE_REMIND == src.type) {
                filteredObj.addProperty("isAtAll", src.isAtAll)
            }
            // These fields are added with no check. A null value becomes a JsonNull member in the
            // tree.
            filteredObj.addProperty("appkey", src.appkey)
            filteredObj.addProperty("atAppkey", src.atAppkey)
            filteredObj.addProperty("atId", src.atId)
            filteredObj.addProperty("fName", src.fName)
            filteredObj.addProperty("fId", src.fId)
            filteredObj.addProperty("text", src.text)
            filteredObj.addProperty("type", src.type)
            filteredObj.addProperty("mid", src.mid)
            filteredObj.addProperty("quote", src.quote)
            filteredObj.addProperty("quoteText", src.quoteText)
            val body = src.body
            //为空或者大小为0的不添加
            if (body != null) {
                val size = body.size
                if (size > 0) {
                    // The body goes through the context, so it is written by whatever adapter this
                    // Gson uses for its type. A body that is null or has size 0 is dropped
                    // entirely.
                    filteredObj.add("body", context.serialize(src.body))
                }
            }
            AppMethodBeat.o(26369)
            return filteredObj
        }

    }

    private class ListElementRichTextSerializer : JsonSerializer<List<ElementRichText>> {
        override fun serialize(src: List<ElementRichText>, typeOfSrc: Type,
                               context: JsonSerializationContext): JsonElement {
            AppMethodBeat.i(18374)
            val filteredArray = JsonArray()
            for (element in src) {
                // An empty input list yields an empty JSON array [].
                val serialized = context.serialize(element)
                filteredArray.add(serialized)
            }
            AppMethodBeat.o(18374)
            return filteredArray
        }
    }
}
