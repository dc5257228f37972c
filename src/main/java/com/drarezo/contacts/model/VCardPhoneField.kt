/*
 * Renders a contact-card row for a phone number and drives the action sheets reached from it.
 * render fills the label and number, adds province and city when the number begins with the stored
 * area number, wires the save button to showSaveSheet and, for clickable rows, wires the row tap
 * to showCallSheet. The call sheet can in turn open the save sheet. Both sheets cast the view's
 * context, so the row must sit in a FragmentActivity, and creating a contact further needs a
 * BaseActivity.
 */
package com.drarezo.contacts.model

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import com.drarezo.base.BaseActivity
import com.drarezo.base.annotation.McAspect
import com.drarezo.util.PhoneUtils
import com.drarezo.util.ToastUtils
import com.drarezo.widget.dialog.McActionSheet
import com.branoro.bean.ContactBean
import com.branoro.connect.R
import com.branoro.model.OrganizationUser
import com.branoro.model.VCardExtInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

abstract class VCardPhoneField(val base: Boolean,
                               @StringRes val keyRes: Int,
                               val phone: String?,
                               val extInfo: VCardExtInfo?,
                               val user: OrganizationUser) : VCardField {

    override fun base() = base

    override fun clickable(context: Context): Boolean = super.clickable(context)

    override fun layoutId(): Int = R.layout.item_vcard_phone

    @SuppressLint("SetTextI18n")
    override fun render(view: View, position: Int) {
        view.findViewById<TextView>(R.id.key).text = view.context.getString(keyRes)
        view.findViewById<TextView>(com.branoro.wrap.R.id.value).text = phone
        // Null when there is no extension info, no area or no area number, and then the number is
        // shown on its own.
        val areaNumber = extInfo?.phoneArea?.number?.toString()
        // Example: with an area number that prints as 571, a phone of 57188881234 matches and gets
        // the region appended, while 13800001111 keeps the plain text.
        if (areaNumber != null && phone != null && phone.startsWith(areaNumber)) {
            if (extInfo?.phoneArea?.province != null)
                // Replaces the text set above, keeping the number first, then two spaces, the
                // province, a dash and the city.
                view.findViewById<TextView>(com.branoro.wrap.R.id.value).text = "$phone  ${extInfo.phoneArea?.province} -  ${extInfo.phoneArea?.city}"
        }
        view.findViewById<View>(R.id.btn_save).setOnClickListener {
            showSaveSheet(it, user, phone)
        }
        // Only clickable rows get a row listener; the save button is wired either way.
        if (clickable(view.context))
            view.setOnClickListener {
                // A null or empty number makes the tap do nothing, so blank rows open no sheet.
                if (phone != null && phone.isNotEmpty()) showCallSheet(it, user, phone)
            }
    }

    @McAspect
    private fun showCallSheet(view: View, user: OrganizationUser, phoneNumber: String?) {

        // The order of these four labels fixes the positions matched in the click handler below,
        // so reordering one without the other runs the wrong action.
        val adapter = McActionSheet.ListAdapter(*arrayOf(
                view.context.getString(R.string.p_contacts_vcard_sheet_call) + phone,
                view.context.getString(R.string.p_contacts_vcard_sheet_send_sms),
                view.context.getString(R.string.p_contacts_vcard_sheet_save_phone),
                view.context.getString(R.string.p_contacts_vcard_sheet_copy))).apply {
            setOnItemClickListener { sheet, holder, any ->
                sheet.dismiss()
                when (holder.adapterPosition) {
                    0 -> {
                        val intent = Intent(Intent.ACTION_DIAL, Uri.parse("tel:$phoneNumber"))
                        // Needed so the dialer can start even when the view's context is not an
                        // activity.
                        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                        view.context.startActivity(intent)
                    }
                    1 -> {
                        // Starting the intent throws when no app handles smsto, and that case is
                        // turned into a toast.
                        try {
                            val smsIntent = Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber))
                            smsIntent.putExtra("sms_body", "")
                            view.context.startActivity(smsIntent)
                        } catch (ex: Exception) {
                            ToastUtils.showShort(view.context, R.string.no_support_sms)
                        }
                    }
                    2 -> showSaveSheet(view, user, phoneNumber)
                    3 -> {
                        PhoneUtils.copy(view.context, phoneNumber)
                        ToastUtils.showShort(view.context, R.string.vcard_copy_success)
                    }
                }
            }
        }
        McActionSheet.Builder()
                .setAdapter(adapter)
                .build()
                .show((view.context as FragmentActivity).supportFragmentManager)
    }

    @McAspect
    fun showSaveSheet(view: View, user: OrganizationUser, phoneNumber: String?) {
        val adapter = McActionSheet.ListAdapter(*arrayOf(
                view.context.getString(R.string.p_contacts_vcard_sheet_create_contact),
                view.context.getString(R.string.p_contacts_vcard_sheet_update_contact))).apply {
            setOnItemClickListener { sheet, holder, any ->
                sheet.dismiss()
                when (holder.adapterPosition) {
                    0 -> {
                        // This cast throws unless the row sits in a BaseActivity, which supplies
                        // the lifecycle binding below.
                        val activity = view.context as BaseActivity<*>
                        // The contact intent is built on an IO thread and started back on the main
                        // thread; bindToLifecycle drops the result if the activity's lifecycle
                        // ends first.
                        ContactBean.addContacts(view.context, user, phoneNumber).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .compose(activity.bindToLifecycle<Intent>())
                                .subscribe { intent -> activity.startActivity(intent) }
                    }
                    // Updating an existing contact is left wholly to ContactBean, with no thread
                    // switch here.
                    1 -> ContactBean.saveExist(user, view.context, phoneNumber)
                }
            }
        }
        McActionSheet.Builder()
                .setAdapter(adapter)
                .build()
                .show((view.context as FragmentActivity).supportFragmentManager)
    }

    /**
     * A null number prints as an empty string.
     */
    override fun toString() = phone.orEmpty()
}
