/*
 * Builds the row list for one user's contact card from the configured extended-info fields. Known
 * field codes become factory-made rows and every other code becomes an ExtInfoField row.
 * Construction does all the work: it gathers the user's positions, walks fieldList in order, then
 * snapshots the visible rows and the base subset among them. The adapter-facing methods read those
 * snapshots by a base flag, while the phone query rescans the full list each time.
 */
package com.drarezo.contacts.model

import android.content.Context
import android.text.TextUtils
import com.branoro.model.OrganizationUser
import com.branoro.model.VCardExtInfo

class UserVCardModel(val context:Context, val user:OrganizationUser, val extInfo:VCardExtInfo?): VCardModel {
    /**
     * Visible rows whose base() is true, a subset of visibleList in the same order.
     */
    private var baseList: List<VCardField> = arrayListOf()
    /**
     * Rows whose visible() held at construction time; it is not recomputed later.
     */
    private var visibleList:List<VCardField> = arrayListOf()
    /**
     * Every built row, visible or not, in fieldList order; getSeq is not used to sort here.
     */
    var list: ArrayList<VCardField> = arrayListOf()
        set(value) {
            field = value
        }
    init {
        // The main user followed by its other positions.
        val users = arrayListOf<OrganizationUser>()
        users.add(user)
        user.otherPositions?.let {
            users.addAll(it)
        }
        // One entry per department: associateBy keeps the last user for a repeated deptId, so a
        // later other position replaces the main user's entry for the same department.
        val groups = users.associateBy { it.deptId }
        val positionList = groups.values.sortedWith(PositionComparator)
        // A null extInfo or fieldList adds no rows, which leaves all three lists empty.
        extInfo?.fieldList?.forEach {
            //先使用字段编码处理
            when(it.fieldCode){
                "FD_Office"->{
                    // The visibility rule given here depends only on isDisplayNull, not on the
                    // user's data.
                    list.add(VCardFieldFactory.createAddressField(user,it.sequence,visible = {
                        extInfo!!.isDisplayNull
                    }))
                    // return@forEach skips to the next field, acting like continue.
                    return@forEach
                }
                "FD_Account"->{
                    list.add(VCardFieldFactory.createAccountField(user,it.sequence,visible = {
                        extInfo!!.isDisplayNull || !TextUtils.isEmpty(user.uid)
                    }))
                    return@forEach
                }
                "FD_EmpStatus"->{
                    list.add(VCardFieldFactory.createEmpStatusField(context,user,it.sequence,visible = {
                        extInfo!!.isDisplayNull || !TextUtils.isEmpty(user.empstatus)
                    }))
                    return@forEach
                }
                "FD_EmpNo"->{
                    list.add(VCardFieldFactory.createEmployeeNumberField(user,it.sequence,visible = {
                        extInfo!!.isDisplayNull || !TextUtils.isEmpty(user.employeenumber)
                    }))
                    return@forEach
                }
                "FD_Email"->{
                    list.add(VCardFieldFactory.createMailField(user,it.sequence,visible = {
                        extInfo!!.isDisplayNull || !TextUtils.isEmpty(user.mail)
                    }))
                    return@forEach
                }
                "FD_ShortPhone"->{
                    list.add(VCardFieldFactory.createShortPhoneField(extInfo,user,it.sequence,visible = {
                        extInfo!!.isDisplayNull
                    }))
                    return@forEach
                }
                "FD_Tel"->{
                    list.add(VCardFieldFactory.createTelField(extInfo,user,it.sequence,visible = {
                        extInfo!!.isDisplayNull || !TextUtils.isEmpty(user.telephonenumber)
                    }))
                    return@forEach
                }
                "FD_Mobile"->{
                    list.add(VCardFieldFactory.createPhoneField(extInfo,user,it.sequence,visible = {
                        extInfo!!.isDisplayNull || !TextUtils.isEmpty(user.mobile)
                    }))
                    return@forEach
                }
                "FD_Tel_Short"->{
                    list.add(VCardFieldFactory.createShortTelField(extInfo,user,it.sequence,visible = {
                        extInfo!!.isDisplayNull
                    }))
                    return@forEach
                }
                "FD_Dept"->{
                    // Adds one department row per distinct department, in position order, and all
                    // of them share this field's sequence.
                    positionList.forEach { position->
                        list.add(VCardFieldFactory.createDeptField(position,it.sequence,visible = {
                            extInfo!!.isDisplayNull || !TextUtils.isEmpty(position.departmentname)
                        }))
                    }
                    return@forEach
                }
                "FD_Position"->{
                    // The position code yields no row.
                    return@forEach
                }
                else->{
                    //使用字段分类编号处理
                    when(it.fieldCategory){
                        else->{
                            // The inner when has only an else branch, so fieldCategory does not
                            // change anything here; VCardExtField uses it later when rendering.
                            list.add(ExtInfoField(it,it.fieldCategory,it.fieldName,it.fieldValue,it.fieldCode,user,this))
                        }
                    }
                    return@forEach
                }
            }
        }
        // Visibility is evaluated once here, and getFields serves only these snapshots.
        visibleList =list.filter { it.visible() }
        baseList = visibleList.filter { it.base() }
    }

    override fun getFields(base:Boolean): List<VCardField> {
        return if(base){
            baseList
        }else{
            visibleList
        }
    }

    /**
     * Indexes the same snapshot that getFields returns, so position must be below its size.
     */
    override fun getItem(base: Boolean,position: Int): VCardField = getFields(base)[position]

    override fun getViewType(base: Boolean,position: Int): Int = getFields(base)[position].layoutId()

    /**
     * Re-evaluates visible() on each call and keeps only phone rows that have a non-empty number.
     */
    override fun getPhoneItem(): List<VCardField> = list.filter {
        it is VCardPhoneField
                && it.visible()
                && !TextUtils.isEmpty(it.phone)
                && !TextUtils.isEmpty(toString())
    }

}
