/*
 * Decides whether a chat message should be offered for translation, and performs the translation
 * through a lazily built REST client. suit runs a chain of cheap rejections first: the feature
 * flag and access, an existing local value, isNonTrackMsg, the message subtype, and text that is
 * empty, digits only, a URL or an email. Only after those does it scan the text with
 * containOtherLocalChar against the device locale. translate gets the client from getTransClient,
 * which creates it once and caches it in the companion field, and then turns the result's string
 * payload into a TranslateResult.
 */
package com.drarezo.tanslate

import android.content.Context
import android.text.TextUtils

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.drarezo.http.core.HttpClientFactory
import com.drarezo.http.core.OkHttpClientFactory
import com.drarezo.http.rx.McFunction
import com.drarezo.im.api.manager.isNonTrackMsg
import com.drarezo.im.api.model.IMMessage
import com.drarezo.im.api.type.MessageType
import com.drarezo.muc.api.interceptor.MucRestInterceptor
import com.drarezo.session.chat.ChatMessageHelper
import com.drarezo.util.BuildConfigHelper
import com.drarezo.util.LocaleHelper
import com.drarezo.util.RegexUtils
import com.branoro.bean.UserAppAccess

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function
import com.drarezo.http.result.Result

import java.util.Locale
import java.util.concurrent.TimeUnit

class TranslateHelper {
    companion object {
        /**
         * Shared by every call, and stays null until the first translate call builds it.
         */
        private var client: TranslateRestClient? = null

        /**
         * 只要这个消息是文字并且要翻译的消息
         */
        fun suit(context: Context, message: IMMessage): Boolean {
            // The branch order keeps getCommonText and the character scan for plain chat or
            // rich-text messages that have no non-empty value under extra_translate_content and
            // pass both flag checks.
            val suit = if (!BuildConfigHelper.fTranslate() || !UserAppAccess.hasIM_TRANSLATE()) {
                false
            } else if (!TextUtils.isEmpty(message.getLocalExtValue("extra_translate_content"))) {
                false
            } else if (message.isNonTrackMsg()) {
                false
            } else if ((message.messageSubType != MessageType.SubType.MESSAGE_CHAT_COMMON && message.messageSubType != MessageType.SubType.MESSAGE_CHAT_RICHTEXT)) {
                false
            } else {
                val content = ChatMessageHelper.getCommonText(context, message)
                if (null == content || TextUtils.isEmpty(content)) {
                    false
                } else if (TextUtils.isDigitsOnly(content)
                        || RegexUtils.isURL(content) || RegexUtils.isEmail(content)) {
                    false
                } else {
                    // The locale string is compared verbatim with three Locale constants in
                    // containOtherLocalChar, so any other locale makes suit return false.
                    val locale = LocaleHelper.getLocale(context).toString()
                    containOtherLocalChar(locale, content)
                }
            }
            return suit
        }

        /**
         * Returns true at the first character outside the set allowed for the given locale, and
         * digits and the space are allowed in all three. For example, with en_US "hello 42" scans
         * to the end and yields false, while "hello!" stops at '!' and yields true. A locale that
         * matches no branch leaves result false for any content.
         */
        private fun containOtherLocalChar(locale: String, content: String): Boolean {
            var result = false
            content.toCharArray().forEach { char ->
                when (locale) {
                    Locale.SIMPLIFIED_CHINESE.toString() -> {
                        if (char in '\u4E00'..'\u9FA5' || (char in '0'..'9') || char == ' ') {
                            //跳过
                        } else {
                            result = true
                            return result
                        }
                    }
                    Locale.US.toString() -> {
                        if ((char in 'A'..'Z') || (char in 'a'..'z') || (char in '0'..'9') || char == ' ') {
                            //跳过
                        } else {
                            result = true
                            return result
                        }
                    }
                    Locale.JAPAN.toString() -> {
                        if (char in '\u3000'..'\u30FF' || char in '\u4E00'..'\u9FFF' || (char in '0'..'9') || char == ' ') {
                            //跳过
                        } else {
                            result = true
                            return result
                        }
                    }
                }
            }
            return result
        }


        private fun getTransClient(): TranslateRestClient {
            if (client == null) {
                // Reads may wait up to 30 seconds. The lenient Gson below serves the REST layer,
                // separately from the plain Gson that parses the payload in translate.
                val okHttpClientBuilder = OkHttpClientFactory.getBuilder().readTimeout(30, TimeUnit.SECONDS).addInterceptor(MucRestInterceptor())
                client = HttpClientFactory.Builder().gson(GsonBuilder().setLenient().create()).okHttpClientBuilder(okHttpClientBuilder)
                        .url(BuildConfigHelper.translateApi()).build(TranslateRestClient::class.java)
            }
            return client!!
        }

        fun translate(context: Context, query: String): Observable<TranslateResult> {
            // Sends the query with the app language and passes each Result through McFunction. It
            // then parses that Result's data string as JSON into a TranslateResult, using a new
            // Gson for each item.
            return getTransClient().trans(query, LocaleHelper.getLanguage(context))
                    .concatMap(McFunction<Result<String>>(context) as Function<Result<String>, ObservableSource<Result<String>>>)
                    .map { t ->
                        Gson().fromJson(t.data, TranslateResult::class.java)
                    }
        }
    }

}
