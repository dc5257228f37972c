/*
 * Shows a quoted text beside an arrow icon and a divider, all inflated from one layout resource
 * into this RelativeLayout. Its setters only restyle those child views: they tint the arrow, set
 * the text, and give the text and the divider the same color.
 */
package com.drarezo.session.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import com.branoro.agent.trace.core.AppMethodBeat
import com.branoro.connect.R

class RichQuoteTextLayout : RelativeLayout {

    private val quote_text_tv: TextView
    private val quote_text_arrow: ImageView
    private val quote_text_divider: View

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        AppMethodBeat.i(98122)
        View.inflate(context, R.layout.p_session_layout_rich_quote_text, this)
        quote_text_tv = findViewById(R.id.quote_text_tv)
        quote_text_arrow = findViewById(R.id.quote_text_arrow)
        quote_text_divider = findViewById(R.id.quote_text_divider)
        AppMethodBeat.o(98122)
    }

    fun setIconTint(tint: ColorStateList?) {
        AppMethodBeat.i(98118)
        // A null tint list removes any tint from the arrow.
        quote_text_arrow.setImageTintList(tint)
        AppMethodBeat.o(98118)
    }

    fun setText(text: CharSequence?) {
        AppMethodBeat.i(98116)
        quote_text_tv.text = text
        AppMethodBeat.o(98116)
    }

    fun setTextColor(@ColorInt textColor: Int) {
        AppMethodBeat.i(98114)
        quote_text_tv.setTextColor(textColor)
        // The divider is tinted with the text color, so both always match after this call.
        quote_text_divider.setBackgroundTintList(ColorStateList.valueOf(textColor))
        AppMethodBeat.o(98114)
    }
}
