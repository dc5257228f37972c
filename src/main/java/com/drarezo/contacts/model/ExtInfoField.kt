/*
 * Adapts one extended-info field into a card row whose order comes from the source field's
 * sequence and whose visibility follows the owning model.
 */
package com.drarezo.contacts.model

import android.text.TextUtils
import com.branoro.model.OrganizationUser
import com.branoro.model.VCardExtInfo

class ExtInfoField(private val sourceField: VCardExtInfo.Field,
                   category:Int,
                   name:String,
                   value:String?,
                   code:String?,
                   user:OrganizationUser,
                   private val model:UserVCardModel):VCardExtField(category, name, value, code, user){
    override fun getSeq(): Int = sourceField.sequence

    /**
     * Shown when the model displays empty fields, or when this row's value is non-empty.
     */
    override fun visible(): Boolean = model.extInfo!!.isDisplayNull || !TextUtils.isEmpty(value)
}
