/*
 * Builds the fields of a contact card for an OrganizationUser. Each field is an anonymous subclass
 * of VCardTxtField, VCardPhoneField or VCardMailField that fixes a label resource, a value read
 * from the user, and the sort position returned by getSeq. Most factories pass the caller's
 * visible lambda straight to visible(). The short phone, short tel and address fields also show
 * whenever their value is non-empty, and the department field asks isVisible. Three factories
 * parse user.contactExtras as JSON once and read one key from it. The department and mail fields
 * open an action sheet whose tapped position picks the action, so the label order in the adapter
 * must match the when branches.
 */
package com.drarezo.contacts.model

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.drarezo.base.annotation.McAspect
import com.drarezo.contacts.activity.OrganizationActivity
import com.drarezo.log.MLog
import com.drarezo.muc.api.MucSdk
import com.drarezo.util.PhoneUtils
import com.drarezo.util.ToastUtils
import com.drarezo.widget.dialog.McActionSheet
import com.branoro.commonui.util.ClassUtil
import com.branoro.connect.R
import com.branoro.model.OrganizationUser
import com.branoro.model.VCardExtInfo
import com.branoro.utils.MailUtil
import org.json.JSONObject

object VCardFieldFactory {

    /**
     * departmentPathName wins over departmentname when both are set, and with neither the value
     * stays empty. For example, a path "Sales" and position name "Manager" give "Sales_Manager".
     */
    fun createDeptField(user: OrganizationUser, seq: Int, visible: () -> Boolean): VCardField {
        var departName = ""
        if (user.departmentname != null) {
            departName = user.departmentname + "_" + user.getPositionname()
        }

        if (user.departmentPathName != null) {
            departName = user.departmentPathName + "_" + user.getPositionname()
        }
        return object : VCardTxtField(true, R.string.p_contacts_vcard_label_position, departName) {
            override fun visible(): Boolean {
                var shown = true
                // A user without an appkey always sees this field. Otherwise isVisible on that key
                // decides.
                if (user.appkey != null) {
                    shown = isVisible(user.appkey)
                }
                return shown
            }

            override fun getSeq(): Int = seq

            override fun showSheet(view: View) {
                // The array order fixes the positions matched below: 0 opens the organization
                // screen and 1 copies.
                val adapter = McActionSheet.ListAdapter(*arrayOf(
                        view.context.getString(R.string.p_contacts_view_organization),
                        view.context.getString(R.string.p_contacts_vcard_sheet_copy)))
                adapter.setOnItemClickListener(object : McActionSheet.OnItemClickListener<String> {
                    override fun onItemClick(sheet: McActionSheet?, holder: McActionSheet.ItemHolder, item: String) {
                        when (holder.adapterPosition) {
                            0 -> {
                                // Opens the screen for the user's deptId, not for the department
                                // text shown in the field.
                                OrganizationActivity.start(view.context, user.deptId)
                            }
                            1 -> {
                                // value is the department string built above, for example
                                // "Sales_Manager".
                                PhoneUtils.copy(view.context, value)
                                ToastUtils.showShort(view.context, R.string.vcard_copy_success)
                            }
                        }
                    }
                })
                val sheet = McActionSheet.Builder().setAdapter(adapter).build()
                // The sheet needs the supportFragmentManager, so the view's context must be a
                // FragmentActivity. Any other context makes this cast throw.
                sheet.show((view.context as FragmentActivity).supportFragmentManager)
            }
        }
    }

    // The aspect woven in through @McAspect decides the actual result at runtime.
    @McAspect
    private fun isVisible(appKey: String): Boolean {
        return true
    }

    fun createPhoneField(extInfo: VCardExtInfo?, user: OrganizationUser, seq: Int, visible: () -> Boolean): VCardField {

        // The mobile number is also handed to the superclass with extInfo and the user. Only
        // toString and visibility are changed here.
        return object : VCardPhoneField(true, R.string.p_contacts_vcard_label_phone, user.mobile, extInfo, user) {
            override fun getSeq(): Int = seq

            override fun visible(): Boolean {
                return visible()
            }

            /**
             * Converting this field to a string gives just the bare mobile number.
             */
            override fun toString(): String {
                return user.mobile
            }
        }
    }


    fun createTelField(extInfo: VCardExtInfo?, user: OrganizationUser, seq: Int, visible: () -> Boolean): VCardField {
        // Matches the mobile field but uses telephonenumber, and toString returns that number.
        return object : VCardPhoneField(true, R.string.p_contacts_vcard_label_tel, user.telephonenumber, extInfo, user) {
            override fun getSeq(): Int = seq

            override fun visible(): Boolean {
                return visible()
            }

            override fun toString(): String {
                return user.telephonenumber
            }
        }
    }

    fun createShortPhoneField(extInfo: VCardExtInfo?, user: OrganizationUser, seq: Int, visible: () -> Boolean): VCardField {
        // Parsed once when the field is created. The object below keeps extraMap and reads
        // short_phone from it on every call.
        val extraMap = try {
            JSONObject(user.contactExtras)
        } catch (e: Exception) {
            MLog.e(e)
            null
        }
        return object : VCardPhoneField(true, R.string.p_contacts_vcard_label_shortphone, extraMap?.optString("short_phone"), extInfo, user) {
            override fun getSeq(): Int = seq

            override fun visible(): Boolean {
               // optString returns "" for a missing key, so only a real number forces the field to
               // show. For example, with the lambda false and extras {"short_phone":"6123"}, the
               // field is still visible.
               return visible() || !extraMap?.optString("short_phone").isNullOrEmpty()
            }

            override fun toString(): String {
                // A failed parse leaves extraMap null, so this falls back to "".
                return extraMap?.optString("short_phone") ?: ""
            }
        }
    }

    fun createEmpStatusField(context: Context, user: OrganizationUser, seq: Int, visible: () -> Boolean): VCardField {
        val arrays = context.resources.getStringArray(R.array.p_contacts_vcard_emp_status)
        // empstatus is converted to an Int and used as an index into the status array, so 0 picks
        // the first entry. A value outside the array's range throws here and no field is built.
        val empStatus = arrays[Integer.valueOf(user.empstatus)]
        return object : VCardTxtField(true, R.string.p_contacts_vcard_label_emp_status, empStatus) {
            override fun visible(): Boolean = visible()

            override fun getSeq(): Int = seq
        }
    }


    fun createMailField(user: OrganizationUser, seq: Int, visible: () -> Boolean): VCardField {
        return object : VCardMailField(true, R.string.p_contacts_vcard_label_mail, user.mail) {

            override fun visible(): Boolean {
                return visible()
            }

            override fun getSeq(): Int = seq

            override fun showSheet(view: View) {
                // When a mail client is present there are two items: copy at 0 and mail at 1.
                // Without one, only copy exists, so position 1 cannot be tapped.
                val adapter = if (ClassUtil.isMailPresent())
                    McActionSheet.ListAdapter(*arrayOf(
                            view.context.getString(R.string.p_contacts_vcard_sheet_copy),
                            view.context.getString(R.string.p_contacts_vcard_sheet_mail)))
                else
                    McActionSheet.ListAdapter(*arrayOf(view.context.getString(R.string.p_contacts_vcard_sheet_copy)))
                adapter.setOnItemClickListener(object : McActionSheet.OnItemClickListener<String> {
                    override fun onItemClick(sheet: McActionSheet, holder: McActionSheet.ItemHolder, item: String) {
                        // The sheet is dismissed before either action runs.
                        sheet.dismiss()
                        when (holder.adapterPosition) {
                            0 -> {
                                PhoneUtils.copy(view.context, value)
                                ToastUtils.showShort(view.context, R.string.vcard_copy_success)
                            }
                            1 -> {
                                // Sending mail needs a current user from MucSdk. Without one, an
                                // error toast is shown instead of opening the mail with the user's
                                // cn and mail.
                                val curUserInfo = MucSdk.curUserInfo()
                                if (curUserInfo != null)
                                    MailUtil.sendMail(view.context, user.cn, user.mail)
                                else
                                    ToastUtils.showShort(view.context, R.string.mc_get_user_info_error)
                            }
                        }
                    }
                })

                val sheet = McActionSheet.Builder().setAdapter(adapter).build()
                sheet.show((view.context as FragmentActivity).supportFragmentManager)
            }
        }
    }

    /**
     * Only the sort position is overridden here. Visibility and any sheet behaviour are whatever
     * VCardTxtField itself defines.
     */
    fun createSignField(user: OrganizationUser, seq: Int): VCardField {
        return object : VCardTxtField(true, R.string.p_contacts_vcard_label_sign, user.signature) {
            override fun getSeq(): Int = seq
        }
    }

    fun createEmployeeNumberField(user: OrganizationUser, seq: Int, visible: () -> Boolean): VCardField {
        // This field and the account field pass false as the first constructor argument, while the
        // other factories pass true.
        return object : VCardTxtField(false, R.string.p_contacts_vcard_label_empno, user.employeenumber) {
            override fun visible() = visible()

            override fun getSeq(): Int = seq
        }
    }

    fun createAccountField(user: OrganizationUser, seq: Int, visible: () -> Boolean): VCardField {
        // Shows the user's uid under the account label.
        return object : VCardTxtField(false, R.string.p_contacts_vcard_label_account, user.uid) {
            override fun visible() = visible()

            override fun getSeq(): Int = seq
        }
    }

    fun createShortTelField(extInfo: VCardExtInfo?, user: OrganizationUser, seq: Int, visible: () -> Boolean): VCardField {
        // Uses the same parse-and-log pattern as the short phone field, but for the short_tel key.
        val extraMap = try {
            JSONObject(user.contactExtras)
        } catch (e: Exception) {
            MLog.e(e)
            null
        }
        return object : VCardPhoneField(true, R.string.p_contacts_vcard_label_short_tel, extraMap?.optString("short_tel"), extInfo, user) {
            override fun getSeq(): Int = seq

            override fun visible(): Boolean {
                // The field is shown if the lambda allows it or if short_tel holds a non-empty
                // string.
                return visible() || !extraMap?.optString("short_tel").isNullOrEmpty()
            }

            override fun toString(): String {
                // Returns "" when the JSON could not be parsed.
                return extraMap?.optString("short_tel") ?: ""
            }
        }
    }

    fun createAddressField(user: OrganizationUser, seq: Int, visible: () -> Boolean): VCardField {
        // Like the short phone and short tel fields, null or malformed contactExtras is logged
        // and treated as absent.
        val extraMap = try {
            JSONObject(user.contactExtras)
        } catch (e: Exception) {
            MLog.e(e)
            null
        }
        // Unlike the phone fields, the value passed up is never null, because it falls back to ""
        // when the parse fails.
        return object : VCardTxtField(true, R.string.p_contacts_vcard_label_address, extraMap?.optString("address") ?: "") {
            override fun visible(): Boolean {
                // value here is the address handed to the constructor. For example, extras
                // {"address":"Main St 1"} keep the field visible even when the lambda returns
                // false, while {} leave it to the lambda.
                return visible() || !value.isNullOrEmpty()
            }

            override fun toString(): String {
                // Reads the address again from the parsed map instead of using value. The result
                // matches because both come from the same extraMap.
                return extraMap?.optString("address") ?: ""
            }

            /**
             * Position among the card fields comes from the caller's seq, like every other factory
             * here.
             */
            override fun getSeq(): Int = seq
        }
    }

}
