/*
 * Helpers for rich-text message elements: split a list into groups by quote and merge groups into
 * single text elements. groupByQuote walks the elements from the end, giving each quoted element
 * its own group and gathering runs of unquoted ones. It keeps the last count groups and merges
 * each into one element through toTextElement, except that the final group stays raw unless
 * allToText is set. toTextElement and toString flatten elements with getShortText.
 * getImgElementIndex and hasQuoteText are standalone lookups.
 */
package com.drarezo.session.widget

import android.content.Context
import androidx.annotation.IntRange
import com.drarezo.im.api.model.IMMessage
import com.drarezo.im.api.type.MessageType
import com.drarezo.util.TimeUtil
import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.connect.R

/**
 * <pre>
 * desc   : 文本消息多图信息合并
 * </pre>
 */
const val REPLY_TEXT_DIVIDER = "\n-------------------------\n"

/**
 * Position among image elements only, found with indexOf (equals); -1 if absent. With [text, img
 * A, text, img B], img B gives 1.
 */
fun getImgElementIndex(
    imgElement: IMMessage.ElementRichText,
    elements: List<IMMessage.ElementRichText>
): Int {
    AppMethodBeat.i(65112)
    val imgElements = ArrayList<IMMessage.ElementRichText>()
    for (element in elements) {
        if (element.type == IMMessage.ElementRichText.TYPE_IMAGE) {
            imgElements.add(element)
        }
    }
    val indexOf = imgElements.indexOf(imgElement)
    AppMethodBeat.o(65112)
    return indexOf
}

fun List<IMMessage.ElementRichText>?.hasQuoteText(): Boolean {
    AppMethodBeat.i(65109)
    if (this == null) {
        AppMethodBeat.o(65109)
        return false
    }
    // Any element with a non-empty quote gives true; scanning from the end only changes which
    // match is found first.
    for (i in this.size - 1 downTo 0) {
        if (!this[i].quote.isNullOrEmpty()) {
            AppMethodBeat.o(65109)
            return true
        }
    }
    AppMethodBeat.o(65109)
    return false
}

fun getShortText(context: Context, elementRichText: IMMessage.ElementRichText?): String? {
    AppMethodBeat.i(65124)
    // A null element or type falls to else and gives null; a remind gets a trailing space, and an
    // image gets the localized label.
    val shortText = when (elementRichText?.type) {
        IMMessage.ElementRichText.TYPE_TEXT -> {
            elementRichText?.text
        }
        IMMessage.ElementRichText.TYPE_REMIND -> {
            "${elementRichText?.text} "
        }
        IMMessage.ElementRichText.TYPE_IMAGE -> {
            context.getString(R.string.message_session_type_image)
        }
        else -> null
    }
    AppMethodBeat.o(65124)
    return shortText
}

/**
 * Elements whose short text is null add nothing; an empty list gives "".
 */
fun toString(context: Context, elements: List<IMMessage.ElementRichText>): String {
    AppMethodBeat.i(65122)
    val sb = StringBuilder()
    elements.forEach {
        getShortText(context, it)?.let { short ->
            sb.append(short)
        }
    }
    val string = sb.toString()
    AppMethodBeat.o(65122)
    return string
}

fun toTextElement(
    context: Context,
    elements: List<IMMessage.ElementRichText>,
    msg: IMMessage?
): IMMessage.ElementRichText {
    AppMethodBeat.i(65119)
    // A single element is returned as is, even an image, with no text conversion. The else branch
    // reads elements[0], so an empty list throws; groupByQuote never passes an empty group.
    val richTextElement = if (elements.size == 1) {
        elements[0]
    } else {
        IMMessage.ElementRichText().apply {
            type = IMMessage.ElementRichText.TYPE_TEXT
            // The first element's sender, id and app key win; msg fills in only when they are
            // null.
            fName = elements[0].fName ?: msg?.fName
            fId = elements[0].fId ?: msg?.fId
            mid = msg?.mid
            timestamp = TimeUtil.getTimeInMillis()
            appkey = elements[0].appkey ?: msg?.app_key
            body = elements
            srcType = MessageType.SubType.MESSAGE_CHAT_RICHTEXT.mainType
            srcSubType = MessageType.SubType.MESSAGE_CHAT_RICHTEXT.value
            quote = elements[0].quote ?: IMMessage.ElementRichText.TYPE_TEXT
            // quoteText and text both hold the joined short text of all elements.
            quoteText = toString(context, elements)
            text = toString(context, elements)
        }
    }
    AppMethodBeat.o(65119)
    return richTextElement
}

fun groupByQuote(
    context: Context,
    elements: List<IMMessage.ElementRichText>,
    @IntRange(from = 1) count: Int = 2,
    allToText: Boolean = false,
    msg: IMMessage? = null
): MutableList<IMMessage.ElementRichText> {
    AppMethodBeat.i(65115)
    // 临时分组列表
    val tempGroup = mutableListOf<MutableList<IMMessage.ElementRichText>>()
    // 临时文本分组
    var textGroup = mutableListOf<IMMessage.ElementRichText>()
    // Walks back to front and inserts at index 0, so groups and their elements keep their original
    // order.
    for (i in elements.size - 1 downTo 0) {
        val te = elements[i]
        val quote = te.quote

        if (!quote.isNullOrEmpty()) { // 需要单独分组
            // 上一组没用需要先取出来
            if (textGroup.isNotEmpty()) {
                tempGroup.add(0, textGroup)
                textGroup = mutableListOf()
            }
            // 拼入临时分组
            tempGroup.add(0, mutableListOf(te))
        } else { // 可以分在一组
            // 拼入文本组
            textGroup.add(0, te)
        }

        // The stop check runs after a flush, so tempGroup can exceed count. With count 2 and [t1,
        // q1, t2, q2] it stops at q1 holding [[q1],[t2],[q2]].
        if (tempGroup.size >= count) {
            break
        }
    }

    // 上一组没用需要先取出来
    if (textGroup.isNotEmpty()) {
        // Flushes the text run left over when the loop ends or breaks.
        tempGroup.add(0, textGroup)
        textGroup = mutableListOf()
    }

    val result = mutableListOf<IMMessage.ElementRichText>()
    // Keeps only the last count groups: in the example above, start is max(0, 3 - 2) = 1, so [t2]
    // and [q2] remain and t1 is never read.
    for (i in 0.coerceAtLeast(tempGroup.size - count) until tempGroup.size) {
        tempGroup.getOrNull(i)?.let {
            // The final group's elements are added unmerged unless allToText is set; earlier
            // groups each become one element.
            if (!allToText && i == tempGroup.size - 1) {
                result.addAll(it)
            } else {
                result.add(toTextElement(context, it, msg))
            }
        }
    }
    AppMethodBeat.o(65115)
    return result
}
