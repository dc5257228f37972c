/*
 * Binds each OrganizationUser into an item_me_position row as "departmentPath_position" and then
 * sets the text alignment from how many lines the text wraps to.
 */
package com.drarezo.me.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.branoro.connect.R
import com.branoro.model.OrganizationUser
import me.codeboy.android.aligntextview.AlignTextView

const val layoutId = R.layout.item_me_position

class MePositionAdapter(data: MutableList<OrganizationUser>?) : BaseQuickAdapter<OrganizationUser, BaseViewHolder>(layoutId, data) {

    override fun convert(helper: BaseViewHolder?, item: OrganizationUser?) {
        val pathTextView = helper?.itemView?.findViewById<AlignTextView>(R.id.my_info_position)
        if (item != null && pathTextView != null) {
            pathTextView.text = "${item.departmentPathName}_${item.positionname}"
            // lineCount is only valid after layout, so the check is posted to run once the view
            // has measured the new text; a single line is right-aligned, and a wrapped one is
            // left-aligned.
            pathTextView.post {
                if (pathTextView.lineCount <= 1) {
                    pathTextView.setAlign(AlignTextView.Align.ALIGN_RIGHT)
                } else {
                    pathTextView.setAlign(AlignTextView.Align.ALIGN_LEFT)
                }
            }
        }
    }

}
