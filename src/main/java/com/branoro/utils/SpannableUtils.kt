/*
 * Builds styled text for TextViews: the spannable helpers wrap a whole string and style one index
 * range, the style helpers return span objects, and Builder concatenates pieces and styles them in
 * one pass. Builder appends each non-empty piece at once but only records its range and styles in
 * a StringInfo; build then attaches every recorded span and sets the result on the TextView.
 * Clickable styles also switch the TextView to LinkMovementMethod, without which ClickableSpan
 * taps are not dispatched.
 */
package com.branoro.utils

import android.content.Context
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.BackgroundColorSpan
import android.text.style.CharacterStyle
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

object SpannableUtils {
    interface FinalOnClickListener {
        fun onClick()

        fun onColor(): Int
    }

    fun createBuilder(): Builder {
        return Builder()
    }

    /**
     * start is inclusive and end exclusive, both indices into text; isDip true reads textSize as
     * dp, false as pixels.
     */
    fun spannableSize(text: String, textSize: Int, isDip: Boolean, start: Int, end: Int): SpannableString {
        val spannable = SpannableString(text)
        val sizeSpan = AbsoluteSizeSpan(textSize, isDip)
        spannable.setSpan(sizeSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannable
    }

    fun spannableColor(context: Context, text: String, @ColorRes colorId: Int, start: Int, end: Int): SpannableString {
        val spannable = SpannableString(text)
        // colorId is a color resource, resolved here to an ARGB value against the context.
        val colorSpan = ForegroundColorSpan(ContextCompat.getColor(context, colorId))
        spannable.setSpan(colorSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannable
    }

    fun spannableBold(text: String, start: Int, end: Int): SpannableString {
        val spannable = SpannableString(text)
        val boldSpan = StyleSpan(Typeface.BOLD)
        spannable.setSpan(boldSpan, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        return spannable
    }

    fun styleImage(drawable: Drawable): CharacterStyle {
        return ImageSpan(drawable)
    }

    fun styleForgroundColor(context: Context, colorId: Int): CharacterStyle {
        return ForegroundColorSpan(ContextCompat.getColor(context, colorId))
    }

    fun styleBackgroundColor(context: Context, colorId: Int): CharacterStyle {
        return BackgroundColorSpan(ContextCompat.getColor(context, colorId))
    }

    fun styleRelativeSize(size: Float): CharacterStyle {
        return RelativeSizeSpan(size)
    }

    /**
     * Sets the TextView's movement method as a side effect, so the returned span must be used on
     * that same TextView for taps to reach finalOnClickListener.
     */
    fun styleClick(textView: TextView, finalOnClickListener: FinalOnClickListener):
            CharacterStyle {
        textView.movementMethod = LinkMovementMethod.getInstance()
        return object : ClickableSpan() {
            override fun onClick(widget: View) {
                finalOnClickListener.onClick()
            }

            // Not calling super drops the default link color and underline; only the listener's
            // color is applied on each draw.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = finalOnClickListener.onColor()
            }
        }
    }

    fun styleClick(textView: TextView, clickableSpan: ClickableSpan): CharacterStyle {
        textView.movementMethod = LinkMovementMethod.getInstance()
        return clickableSpan
    }

    class Builder {
        /**
         * Created lazily on first append or build; every setText writes text into it directly,
         * while spans wait until build.
         */
        private val spannableBuilder by lazy { SpannableStringBuilder() }
        private val spannableStringBuilder: SpannableStringBuilder
            get() = spannableBuilder

        /**
         * One entry per appended non-empty piece, in append order.
         */
        private val listStrInfos = ArrayList<StringInfo>()

        fun setText(text: String?, style: CharacterStyle? = null): Builder {
            // Null and empty text are skipped entirely, so no range is recorded and a passed style
            // is dropped.
            if (!TextUtils.isEmpty(text)) {
                spannableStringBuilder.append(text)
                val strInfo = StringInfo()
                style?.let {
                    strInfo.addStyles(it)
                }
                // Range of the piece just appended: with "ab" already present, appending "cde"
                // gives length 5, so start is 5 - 3 = 2 and end is 5.
                strInfo.startIndex = (spannableStringBuilder.length - text!!.length)
                strInfo.endIndex = (spannableStringBuilder.length)
                listStrInfos.add(strInfo)
            }
            return this
        }

        /**
         * Joins the list with no separator and treats it as one piece, so each span covers the
         * whole joined text; null entries in spans are ignored.
         */
        fun setText(strings: List<String>?, vararg spans: CharacterStyle?): Builder {
            if (strings != null && strings.isNotEmpty()) {
                val builder = StringBuilder()
                for (s in strings) {
                    builder.append(s)
                }
                spannableStringBuilder.append(builder.toString())
                val strInfo = StringInfo()
                spans.forEach { style ->
                    style?.let {
                        strInfo.addStyles(it)
                    }
                }
                strInfo.startIndex = (spannableStringBuilder.length - builder.toString().length)
                strInfo.endIndex = (spannableStringBuilder.length)
                listStrInfos.add(strInfo)
            }
            return this
        }


        /**
         * Same joining as the vararg list overload, but with at most one style.
         */
        fun setText(strings: List<String>?, style: CharacterStyle? = null): Builder {
            if (strings != null && strings.isNotEmpty()) {
                val builder = StringBuilder()
                for (s in strings) {
                    builder.append(s)
                }
                spannableStringBuilder.append(builder.toString())
                val strInfo = StringInfo()
                style?.let {
                    strInfo.addStyles(it)
                }
                strInfo.startIndex = (spannableStringBuilder.length - builder.toString().length)
                strInfo.endIndex = (spannableStringBuilder.length)
                listStrInfos.add(strInfo)
            }
            return this
        }

        /**
         * Applies every non-null span to this one piece.
         */
        fun setText(text: String?, vararg spans: CharacterStyle?): Builder {
            if (!TextUtils.isEmpty(text)) {
                spannableStringBuilder.append(text)
                val strInfo = StringInfo()
                spans.forEach { style ->
                    style?.let {
                        strInfo.addStyles(it)
                    }
                }
                strInfo.startIndex = (spannableStringBuilder.length - text!!.length)
                strInfo.endIndex = (spannableStringBuilder.length)
                listStrInfos.add(strInfo)
            }
            return this
        }


        private fun getLastStringInfo() = listStrInfos.getOrNull(listStrInfos.size - 1)

        /**
         * Spans are attached only here, in append order; reusing one span object for two pieces
         * leaves it on the last range only, because setSpan moves a span that is already attached.
         */
        fun build(textView: TextView) {
            listStrInfos.forEach { strInfo ->
                strInfo.styles?.forEach {
                    spannableStringBuilder.setSpan(it, strInfo.startIndex, strInfo.endIndex,
                            Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
                }
            }

            textView.text = spannableStringBuilder
        }


        /**
         * Records one piece's startIndex to endIndex range, end exclusive, and its styles; styles
         * stays null when the piece has no style, which build skips.
         */
        private inner class StringInfo {
            var type = Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            var startIndex = 0
            var endIndex = 0
            var styles: MutableList<CharacterStyle>? = null

            fun addStyles(style: CharacterStyle) {
                if (styles == null) {
                    styles = ArrayList()
                }
                styles!!.add(style)
            }
        }
    }
}
