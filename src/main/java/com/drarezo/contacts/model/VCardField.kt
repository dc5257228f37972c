/*
 * Defines what each card row provides: a sort number, visibility, base-info membership, a layout
 * and rendering.
 */
package com.drarezo.contacts.model

import android.content.Context
import android.view.View
import androidx.annotation.LayoutRes
import com.branoro.connect.R

interface VCardField {
    /**
     * 字段的排序编号
     */
    fun getSeq():Int
    /**
     * 是否可见
     */
    fun visible(): Boolean

    /**
     * 是否是基本信息
     */
    fun base():Boolean

    @LayoutRes
    fun layoutId(): Int
    /**
     * 渲染视图
     */
    fun render(view: View, position: Int)

    /**
     * 是否可以点击
     */
    fun clickable(context: Context): Boolean {
        // The default reads one app-wide boolean resource, so it applies to every row that does
        // not override it.
        return context.resources.getBoolean(R.bool.p_contacts_vcard_field_clickable)
    }
}
