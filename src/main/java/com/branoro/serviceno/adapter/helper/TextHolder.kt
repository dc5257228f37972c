/*
 * Renders a chat text message as HTML in a TextView owned by a content holder. setBinding must run
 * before bindData, because every view access goes through the nullable binding and does nothing
 * without it. bindData colours the text and links by send direction. It then picks locale-specific
 * text through the overridable getContent, converts it to HTML and sets it.
 */
package com.branoro.serviceno.adapter.helper

import android.graphics.Color
import android.os.Build
import android.text.Html
import android.text.TextUtils

import com.drarezo.util.ResUtils
import com.drarezo.widget.McLinkMovementMethod
import com.branoro.serviceno.R
import com.branoro.serviceno.databinding.SnChatTextContentBinding
import com.branoro.serviceno.info.ServiceInfo
import com.branoro.serviceno.info.ServicePushInfo

import java.util.Locale

open class TextHolder : ContentHolder() {
    private var _binding: SnChatTextContentBinding? = null


    override fun bindData(push: ServicePushInfo?, serviceInfo: ServiceInfo?, isHistory: Boolean) {
        super.bindData(push, serviceInfo, isHistory)

        if (push == null) {
            _binding?.text?.text = ""
            return
        }

        var linkTextColor: Int
        // Sent messages get white text and white links; received ones get black text with links in
        // the theme's colorPrimary.
        var color = Color.BLACK
        if (push.isSend) {
            color = Color.WHITE
        }

        _binding?.text?.let {
            it.setTextColor(color)
        }

        _binding?.text?.movementMethod = McLinkMovementMethod.getInstance()

        val myNewMsgBackgroundColor = ResUtils.getAttrColor(itemView.context, R.attr.colorPrimary)
        linkTextColor = if (!push.isSend) {
            myNewMsgBackgroundColor
        } else {
            Color.WHITE
        }
        _binding?.text?.let {
            it.setLinkColor(linkTextColor)
        }
        _binding?.text?.let {
            // A transparent highlight removes the coloured box drawn behind a pressed link.
            it.setHighlightColor(Color.TRANSPARENT)
        }

        // Html.fromHtml treats plain newlines as whitespace, so they become <br> tags to keep the
        // line breaks.
        val str = getContent(push).replace("\n", "<br>").replace("\"", "'")

        // The overload with flags exists from API 24; older devices use the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            _binding?.text?.let {
                it.text = Html.fromHtml(str, Html.FROM_HTML_MODE_LEGACY)
            }
        } else {
            _binding?.text?.let {
                it.text = Html.fromHtml(str)
            }
        }
    }

    /**
     * Japan prefers contentJp, then contentEn; US uses contentEn; any other locale, or an empty
     * choice, falls back to content. Example: Japan with an empty contentJp and a non-empty
     * contentEn returns contentEn, while US with an empty contentEn returns content.
     */
    open fun getContent(message: ServicePushInfo): String {
        val local = getLocal()
        return when {
            local == Locale.JAPAN && !TextUtils.isEmpty(message.contentJp) -> message.contentJp
            (local == Locale.JAPAN || local == Locale.US) && !TextUtils.isEmpty(message.contentEn) -> message.contentEn
            else -> message.content
        }
    }

    fun setBinding(binding: SnChatTextContentBinding) {
        _binding = binding
        // The root becomes this holder's itemView, whose context bindData uses for the theme
        // colour lookup.
        itemView = binding.root
    }
}
