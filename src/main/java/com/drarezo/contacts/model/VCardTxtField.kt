/*
 * Renders a contact-card row of plain text and, for clickable rows, offers a copy action on tap.
 * render sets label and value and restores the value view's text colours from its tag before
 * wiring the tap. showSheet is open so subclasses can offer other actions, and it needs the view's
 * context to be a FragmentActivity.
 */
package com.drarezo.contacts.model

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import com.drarezo.util.PhoneUtils
import com.drarezo.util.ToastUtils
import com.drarezo.widget.dialog.McActionSheet
import com.branoro.connect.R

abstract class VCardTxtField(
        val base: Boolean,
        @StringRes val keyRes: Int,
        val value: String?) : VCardField {

    override fun base() = base

    /**
     * Shown unless a field built by VCardFieldFactory overrides this with its own rule.
     */
    override fun visible(): Boolean = true

    override fun clickable(context: Context): Boolean = super.clickable(context)

    override fun layoutId(): Int = R.layout.item_vcard_txt

    override fun render(view: View, position: Int) {
        view.findViewById<TextView>(R.id.key).text = view.context.getString(keyRes)
        view.findViewById<TextView>(com.branoro.wrap.R.id.value).text = value
        // A recycled row may still carry the link colour of an extension row (VCardExtField keeps
        // the layout's colours in the value view's tag).
        val valueView = view.findViewById<TextView>(com.branoro.wrap.R.id.value)
        // On first render the tag is empty, so the layout's own colours are stored there; later
        // renders of the same view reset the text to them. A tag of any other type leaves the
        // colours untouched.
        val defaultColors = valueView.tag
        if (defaultColors is ColorStateList) valueView.setTextColor(defaultColors) else if (defaultColors == null) valueView.tag = valueView.textColors
        if (clickable(view.context))
            view.setOnClickListener {
                // Null or empty values open no sheet.
                if (value != null && value.isNotEmpty()) showSheet(it)
            }
    }

    open fun showSheet(view: View) {
        val adapter = McActionSheet.ListAdapter(*arrayOf(
                view.context.getString(R.string.p_contacts_vcard_sheet_copy))).apply {
            // The sheet has a single item, so any click copies without checking the position.
            setOnItemClickListener { sheet, holder, any ->
                PhoneUtils.copy(view.context, value)
                ToastUtils.showShort(view.context, R.string.vcard_copy_success)
            }
        }
        McActionSheet.Builder()
                .setAdapter(adapter)
                .build()
                .show((view.context as FragmentActivity).supportFragmentManager)
    }

}
