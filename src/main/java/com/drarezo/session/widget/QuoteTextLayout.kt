/*
 * Shows the message being quoted in a reply and turns the typed input into an outgoing message
 * body. The quoted IMMessage is kept as a tag, keyed by this layout's id, on the author TextView
 * given to setAuthorView, not in a field here. setQuoteMsg writes the tag, clearMsg removes it,
 * and getQuoteMsg and generateMsgBody read it. Visibility follows the tag through setVisible, the
 * focus listener and the setVisibility override. setAuthorView must be called first: with no
 * author view nothing is stored, and generateMsgBody returns the builder with no body, subtype or
 * at lists set.
 */
package com.drarezo.session.widget

import android.content.Context
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.DynamicDrawableSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.drarezo.im.api.manager.SidManagerAccessor
import com.drarezo.im.api.model.IMMessage
import com.drarezo.im.api.type.MessageType.MESSAGE_CHAT
import com.drarezo.im.api.type.MessageType.SubType.MESSAGE_CHAT_COMMON
import com.drarezo.im.api.type.MessageType.SubType.MESSAGE_CHAT_RICHTEXT
import com.drarezo.im.api.utils.ElementRichTextFilter
import com.drarezo.muc.api.MucSdk
import com.drarezo.muc.api.model.UserInfo
import com.drarezo.session.bean.AtBodySpan
import com.drarezo.session.bean.NormalBodySpan
import com.drarezo.session.chat.ChatMessageHelper
import com.drarezo.util.StringUtils
import com.drarezo.util.TimeUtil
import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.bean.MessageBuilder
import com.branoro.connect.R
import com.branoro.utils.OrgUtils
import com.branoro.utils.RemindHandler
import org.json.JSONArray

class QuoteTextLayout : LinearLayout {

    /**
     * View whose tag, under this layout's id, holds the quoted message; null until setAuthorView
     * is called.
     */
    private var mAuthorView: TextView? = null

    private val quote_text_close_btn: ImageView
    private val quote_text_tv: TextView

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        AppMethodBeat.i(122541)
        View.inflate(context, R.layout.p_session_layout_quote_text, this)
        quote_text_close_btn = findViewById(R.id.quote_text_close_btn)
        quote_text_tv = findViewById(R.id.quote_text_tv)

        // The close button calls clearMsg, which drops the tag and hides the strip.
        quote_text_close_btn.setOnClickListener { clearMsg() }
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        setBackgroundResource(R.drawable.p_session_selector_quote_text_layout)

        AppMethodBeat.o(122541)
    }

    /**
     * 构造消息body
     */
    fun generateMsgBody(input: CharSequence): MessageBuilder {
        AppMethodBeat.i(122535)

        // With a quoted message, the body is a rich-text JSON list of the quote element(s)
        // followed by the input. Without one, the input is sent as plain text, or as rich text if
        // it holds remind spans.
        val builder = MessageBuilder.builder()
        mAuthorView?.let { authorView ->
            val quoteMsg: IMMessage? = authorView.getTag(id) as IMMessage?
            if (quoteMsg != null) {
                val isGroupChat = SidManagerAccessor.getSidManager().isGroupChat(quoteMsg.sId, "", "")
                val richTexts = mutableListOf<IMMessage.ElementRichText>()
                // Used for quoted messages that are not rich text: one text element with the
                // sender, mid and timestamp, whose text is the quote's common text followed by a
                // separator line.
                val addOtherRichText = {
                    richTexts.add(IMMessage.ElementRichText().apply<IMMessage.ElementRichText> {
                        fId = quoteMsg.fId
                        fName = quoteMsg.fName
                        appkey = quoteMsg.getfApp()
                        mid = quoteMsg.mid
                        timestamp = quoteMsg.millisTimestamp
                        type = IMMessage.ElementRichText.TYPE_TEXT
                        quote = type
                        quoteText = ChatMessageHelper.getCommonText(context, quoteMsg)
                        text = quoteText + "\n-------------------------\n"
                    })
                }
                when (quoteMsg.messageSubType) {
                    MESSAGE_CHAT_RICHTEXT -> {
                        IMMessage.getGson().fromJson<List<IMMessage.ElementRichText>>(quoteMsg.body, object : TypeToken<List<IMMessage.ElementRichText>>() {}.type)?.let {
                            val subRichTexts = groupByQuote(context, it, Int.MAX_VALUE, true, quoteMsg)
                            // A single returned element is added unchanged. Otherwise the last
                            // element gets the quoted message's mid, timestamp and sender name,
                            // and its text becomes "name text" plus the separator.
                            if (subRichTexts.size == 1) {
                                richTexts.addAll(subRichTexts)
                            } else {
                                subRichTexts.lastOrNull()?.apply {
                                    mid = quoteMsg.mid
                                    timestamp = quoteMsg.millisTimestamp
                                    quote = type
                                    quoteText = text.toString()
                                    fName = quoteMsg.fName
                                    text = "${fName} ${text} \n-------------------------\n"
                                }
                                richTexts.addAll(subRichTexts)
                            }
                        }
                    }
                    else -> addOtherRichText()
                }
                val spannableString = SpannableString(input)
                // Passing the quoted message makes getAtInfo put its sender first in atIds
                // whenever the input has no at-all span, so the reply also reminds the quoted
                // author.
                val atInfoArray = getAtInfo(quoteMsg, spannableString)
                if ("[]" == atInfoArray[0]) {
                    val info: UserInfo = MucSdk.curUserInfo()
                    richTexts.add(IMMessage.ElementRichText().apply {
                        type = IMMessage.ElementRichText.TYPE_TEXT
                        // In a one-to-one chat the input is prefixed, for example "<reply prefix>
                        // ok"; in a group it is sent as typed.
                        text = if (isGroupChat) input.toString() else context.getString(R.string.mc_reply_prefix) + ' ' + input
                        fName = OrgUtils.getShowName(info.name, info.nameEn)
                        fId = info.uid
                        appkey = MucSdk.appKey()
                    })
                    builder.body(Gson().toJson(richTexts))
                } else {
                    builder.body(buildRichTextBody(richTexts, spannableString))
                }
                // Both are JSON arrays from getAtInfo, matched by position: the nth app key
                // belongs to the nth id.
                builder.atIds(atInfoArray[0])
                builder.atAppkeys(atInfoArray[1])

                builder.subType(MESSAGE_CHAT_RICHTEXT)
            } else {
                val spannableString = SpannableString(input)
                // With no quote, "[]" means the input has no remind or at-all span. For example,
                // "hello" becomes body "hello" with subtype MESSAGE_CHAT_COMMON.
                val atInfoArray = getAtInfo(null, spannableString)
                builder.atIds(atInfoArray[0])
                builder.atAppkeys(atInfoArray[1])
                if ("[]" == atInfoArray[0]) {
                    builder.body(input.toString())
                    builder.subType(MESSAGE_CHAT_COMMON)
                } else {
                    builder.body(buildRichTextBody(spannableString))
                    builder.subType(MESSAGE_CHAT_RICHTEXT)
                }
            }
        }
        AppMethodBeat.o(122535)
        return builder
    }

    /**
     * Appends to the caller's list, after any quote elements, one element per text run and one per
     * remind span, each with the current user as sender, then serializes the whole list with the
     * filtered Gson.
     */
    private fun buildRichTextBody(richTexts: MutableList<IMMessage.ElementRichText>, inputString: SpannableString): String {
        AppMethodBeat.i(122537)
        // 获取AtSpan
        val dynamicDrawableSpans = inputString.getSpans(0, inputString.length, DynamicDrawableSpan::class.java)
            .sortedBy { inputString.getSpanStart(it) }
        // index is the end of the last consumed span, so the walk relies on the spans, sorted by
        // start above, not overlapping. Example: "hi @B ok" with a remind span on 3..5 yields
        // text "hi ", remind "@B", text " ok".
        var index = 0
        for (span in dynamicDrawableSpans) {
            val start = inputString.getSpanStart(span)
            val end = inputString.getSpanEnd(span)

            // 添加at前面的部分
            if (start > index) {
                val userInfo: UserInfo = MucSdk.curUserInfo()
                richTexts.add(IMMessage.ElementRichText().apply<IMMessage.ElementRichText> {
                    type = IMMessage.ElementRichText.TYPE_TEXT
                    text = inputString.subSequence(index, start).toString()
                    fName = OrgUtils.getShowName(userInfo.name, userInfo.nameEn)
                    fId = userInfo.uid
                    appkey = MucSdk.appKey()
                })
            }

            // 处理At部分
            if (span is RemindHandler.RemindDynamicDrawableSpan) {
                val spanStart = inputString.getSpanStart(span)
                val spanEnd = inputString.getSpanEnd(span)
                val userInfo: UserInfo = MucSdk.curUserInfo()
                richTexts.add(IMMessage.ElementRichText().apply<IMMessage.ElementRichText> {
                    type = IMMessage.ElementRichText.TYPE_REMIND
                    text = inputString.subSequence(spanStart, spanEnd).toString()
                    fName = OrgUtils.getShowName(userInfo.name, userInfo.nameEn)
                    fId = userInfo.uid
                    appkey = MucSdk.appKey()
                    atId = span.uid
                    atAppkey = span.appkey
                    isAtAll = false
                })
            } else if (span is RemindHandler.RemindAllDynamicDrawableSpan) {
                val spanStart = inputString.getSpanStart(span)
                val spanEnd = inputString.getSpanEnd(span)
                val userInfo: UserInfo = MucSdk.curUserInfo()
                richTexts.add(IMMessage.ElementRichText().apply<IMMessage.ElementRichText> {
                    type = IMMessage.ElementRichText.TYPE_REMIND
                    text = inputString.subSequence(spanStart, spanEnd).toString()
                    fName = OrgUtils.getShowName(userInfo.name, userInfo.nameEn)
                    fId = userInfo.uid
                    appkey = MucSdk.appKey()
                    atId = "atAll"
                    atAppkey = "atAll"
                    isAtAll = true
                })
            }

            // 更新索引
            index = end
        }

        // 添加最后一个部分
        if (index < inputString.length) {
            val userInfo: UserInfo = MucSdk.curUserInfo()
            richTexts.add(IMMessage.ElementRichText().apply<IMMessage.ElementRichText> {
                type = IMMessage.ElementRichText.TYPE_TEXT
                text = inputString.subSequence(index, inputString.length).toString()
                fName = OrgUtils.getShowName(userInfo.name, userInfo.nameEn)
                fId = userInfo.uid
                appkey = MucSdk.appKey()
                // Only the trailing text run is stamped with the current time.
                timestamp = TimeUtil.getTimeInMillis()
            })
        }

        val json = ElementRichTextFilter.createFilteredGson().toJson(richTexts)
        AppMethodBeat.o(122537)
        return json
    }


    /**
     * Used when there is no quote: builds NormalBodySpan and AtBodySpan entries tagged "text" or
     * "remind" and serializes them with plain Gson. A remind entry uses the span's nickname or
     * displayName, not the characters it covers.
     */
    private fun buildRichTextBody(inputString: SpannableString): String {
        AppMethodBeat.i(122536)
        // 获取AtSpan
        val dynamicDrawableSpans = inputString.getSpans(0, inputString.length, DynamicDrawableSpan::class.java)
            .sortedBy { inputString.getSpanStart(it) }

        val textList = mutableListOf<Any>()
        var index = 0
        for (span in dynamicDrawableSpans) {
            val start = inputString.getSpanStart(span)
            val end = inputString.getSpanEnd(span)

            // 添加at前面的部分
            if (start > index) {
                val text = inputString.subSequence(index, start).toString()
                textList.add(NormalBodySpan(text, "text"))
            }

            // 处理At部分
            if (span is RemindHandler.RemindDynamicDrawableSpan) {
                textList.add(AtBodySpan(span.nickname, "remind", span.appkey, span.uid, false))
            } else if (span is RemindHandler.RemindAllDynamicDrawableSpan) {
                textList.add(AtBodySpan(span.displayName, "remind", "atAll", "atAll", true))
            }

            // 更新索引
            index = end
        }

        // 添加最后一个部分
        if (index < inputString.length) {
            textList.add(NormalBodySpan(inputString.subSequence(index, inputString.length).toString(), "text"))
        }

        val json = Gson().toJson(textList)
        AppMethodBeat.o(122536)
        return json
    }

    /**
     * 提取at的人的信息，@全员，@多人，@单人, 以及非@的处理
     */
    private fun getAtInfo(msg: IMMessage?, input: SpannableString): List<String?> {
        // Returns two JSON strings: index 0 holds the account ids, index 1 the app keys in the
        // same order.
        AppMethodBeat.i(122538)
        val idList = mutableListOf<String?>()
        val appKeyList = mutableListOf<String?>()
        // When an at-all span is present, only the first one is read, and ids come from its user
        // JSON array rather than from remind spans.
        val allSpans = input.getSpans(0, input.length, RemindHandler.RemindAllDynamicDrawableSpan::class.java)
        if (allSpans.isNotEmpty()) {
            // @全员
            val allSpan = allSpans[0]
            val userInfoJson = allSpan.userInfoJson
            val jsonArray = JSONArray(userInfoJson)
            val len = jsonArray.length()
            for (index in 0 until len) {
                val jsonObject = jsonArray.optJSONObject(index)
                val account = jsonObject.optString("account")
                val appKey = jsonObject.optString("appKey")
                // An entry is skipped only when its id is already listed and the app key stored at
                // that id's first position matches. A second (u1, a) after (u1, a) is dropped, but
                // (u1, b) after (u1, a) is added.
                if (!(idList.contains(account) && TextUtils.equals(appKeyList[idList.indexOf(account)], appKey))) {
                    idList.add(account)
                    appKeyList.add(appKey)
                }
            }
        } else {
            // @多人
            val remindSpans: Array<RemindHandler.RemindDynamicDrawableSpan> = input.getSpans(0, input.length, RemindHandler.RemindDynamicDrawableSpan::class.java)
            // The quoted message's sender is listed before any reminded users.
            msg?.let { final ->
                idList.add(final.fId)
                appKeyList.add(final.getfApp())
            }
            val len = remindSpans.size
            for (index in 0 until len) {
                val id = remindSpans[index].uid
                val appKey = remindSpans[index].appkey
                if (!(idList.contains(id) && TextUtils.equals(appKeyList[idList.indexOf(id)], appKey))) {
                    idList.add(id)
                    appKeyList.add(appKey)
                }
            }
        }
        val result = arrayListOf(IMMessage.getGson().toJson(idList), IMMessage.getGson().toJson(appKeyList))
        AppMethodBeat.o(122538)
        return result
    }

    fun getQuoteMsg(): IMMessage? {
        AppMethodBeat.i(122534)
        // The safe cast yields null both when no author view is set and when the tag holds
        // something else.
        val quoteMsg: IMMessage? = mAuthorView?.getTag(id) as? IMMessage
        val result = if (quoteMsg is IMMessage) quoteMsg else null
        AppMethodBeat.o(122534)
        return result
    }

    fun setAuthorView(view: TextView) {
        AppMethodBeat.i(122526)
        mAuthorView = view
        // Any focus gain or loss re-checks the tag, so the strip follows whether a quote is
        // currently set.
        view.onFocusChangeListener = View.OnFocusChangeListener { v, _ -> setVisible(v) }
        AppMethodBeat.o(122526)
    }

    private fun setVisible(authorView: View) {
        AppMethodBeat.i(122527)
        // Assigning visibility goes through the override below, which checks the tag again.
        visibility = if (authorView.getTag(id) != null) VISIBLE else GONE
        AppMethodBeat.o(122527)
    }

    fun clearMsg() {
        AppMethodBeat.i(122530)
        // Removing the tag first means the following setVisible call hides the strip.
        mAuthorView?.setTag(id, null)
        mAuthorView?.let {
            setVisible(it)
        }
        AppMethodBeat.o(122530)
    }

    fun setQuoteMsg(msg: IMMessage) {
        AppMethodBeat.i(122533)
        // Only chat messages are accepted; any other type leaves the previous quote and its text
        // unchanged.
        if (msg.type == MESSAGE_CHAT.typeValue) {  // 单聊或群聊
            mAuthorView?.setTag(id, msg)
            if (msg.subType == MESSAGE_CHAT_RICHTEXT.value) {
                msg.serial()
                msg.elementContents?.let {
                    val subRichTexts = groupByQuote(context, it, 1, true, msg)
                    val last = subRichTexts.lastOrNull()
                    // Group chats show the last element's sender name before the short text, for
                    // example "Ann hello"; one-to-one chats show only the short text.
                    quote_text_tv.text = if (SidManagerAccessor.getSidManager().isGroupChat(msg.sId, "", ""))
                        (last?.fName ?: "") + ' ' + getShortText(context, last)
                    else getShortText(context, last)
                }
            } else {
                quote_text_tv.text = ChatMessageHelper.getCommonText(context, msg)
            }
            // Applied after the text is set, so the ellipsis is worked out from the final text.
            StringUtils.setTextViewSpannableEllipsizeEnd(quote_text_tv)
            mAuthorView?.let {
                setVisible(it)
            }
        }

        AppMethodBeat.o(122533)
    }

    override fun setVisibility(visibility: Int) {
        AppMethodBeat.i(122539)
        // A request to show is turned into GONE when no quote is tagged or no author view exists,
        // so callers cannot show an empty strip; INVISIBLE and GONE pass through unchanged.
        if (visibility == VISIBLE) {
            super.setVisibility(if (mAuthorView?.getTag(id) != null) VISIBLE else GONE)
        } else {
            super.setVisibility(visibility)
        }
        AppMethodBeat.o(122539)
    }

}
