/*
 * Renders an extended-info row as a key and a value, with behaviour picked by category. Category 2
 * looks up the value by code in the user's extras JSON. Category 3 turns a non-empty value into a
 * link that opens the web view with the employee id appended. These rows never count as base info
 * and always use the text row layout.
 */
package com.drarezo.contacts.model

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.branoro.commonui.type.From
import com.branoro.commonui.util.WebHelper
import com.branoro.connect.R
import com.branoro.wrap.R.id as WrapViewIds
import com.branoro.model.OrganizationUser
import org.json.JSONException
import org.json.JSONObject

abstract class VCardExtField(val category: Int,
                             val name: String,
                             val value: String?,
                             val code:String?,
                             val user: OrganizationUser) : VCardField {

    override fun render(view: View, position: Int) {
        view.findViewById<TextView>(R.id.key).text = name
        view.findViewById<TextView>(WrapViewIds.value).text = value
        // A recycled row may still carry a link's colour and click listener. The layout's colours
        // are kept in the value view's tag and put back, and the listener is cleared.
        val valueView = view.findViewById<TextView>(WrapViewIds.value)
        val defaultColors = valueView.tag
        // The colours are only captured while the tag is empty, so the first render's layout
        // colours are the ones later renders restore.
        if (defaultColors is ColorStateList) valueView.setTextColor(defaultColors) else if (defaultColors == null) valueView.tag = valueView.textColors
        view.setOnClickListener(null)
        // Categories 2 and 3 may replace the plain value set above. Other categories keep it.
        when (category) {
            2 -> {
                try {
                    if (!TextUtils.isEmpty(user.extras)) {
                        val json = JSONObject(user.extras)
                        // optString yields an empty string for a missing key, which keeps the
                        // plain value.
                        val codeValue = json.optString(code)
                        if (!TextUtils.isEmpty(codeValue)) {
                            view.findViewById<TextView>(WrapViewIds.value).text = codeValue
                        }
                    }
                } catch (e: JSONException) {
                    // Malformed extras are only logged, and the row keeps the plain value.
                    e.printStackTrace()
                }
            }
            3 -> {
                if (!TextUtils.isEmpty(value)) {
                    view.findViewById<TextView>(WrapViewIds.value).text = view.context.getString(R.string.label_click_to_view)
                    view.findViewById<TextView>(WrapViewIds.value).setTextColor(Color.BLUE)
                    view.setOnClickListener { v ->
                        val url = if (value!!.contains("?")) value + "&empId" + "=" + user.empId else value + "?empId" + "=" + user.empId
                        WebHelper.intent(view.context).
                                url(url).from(From.WEB).start()
                    }
                }
            }
            else -> { view.setOnClickListener(null) }
        }
    }

    /**
     * Keeps these rows out of UserVCardModel's baseList.
     */
    override fun base(): Boolean = false

    override fun layoutId(): Int = R.layout.item_vcard_txt
}
