/*
 * Text view that places the mc_ic_right_arrow drawable at its right edge once, at construction;
 * context!! throws if a null context is passed.
 */
package com.drarezo.session.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.branoro.news.R

class SettingOptionTextView @JvmOverloads constructor(
    context: Context?,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context!!, attr, defStyleAttr) {
    init {
        setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(context!!, R.drawable.mc_ic_right_arrow), null)
    }
}
