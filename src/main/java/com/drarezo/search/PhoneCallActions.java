/*
 * Collects an organization user's phone numbers as labelled entries and offers them in an action
 * sheet whose entries dial the chosen number. The mobile number and the short_phone and short_tel
 * values from the contact extras JSON are added only when isOrgUserVisible is true. The telephone
 * number is added whenever it is non-empty. With nothing collected, a tip is shown instead of the
 * sheet.
 */
package com.drarezo.search;

import android.text.TextUtils;

import com.drarezo.base.BaseFragment;
import com.drarezo.widget.dialog.McActionSheet;
import com.branoro.connect.R;
import com.branoro.model.OrganizationUser;
import com.branoro.utils.AppUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class PhoneCallActions {

    public static void showPhoneCallSheet(final BaseFragment fragment, OrganizationUser organizationUser, boolean isOrgUserVisible) {
        // A null user returns before anything is shown, not even the no-number tip.
        if (organizationUser == null) {
            return;
        }
        List<String> phoneNoList = new ArrayList<>();
        if(!TextUtils.isEmpty(organizationUser.getMobile()) && isOrgUserVisible){
            phoneNoList.add(fragment.getString(R.string.p_search_mobile_format,organizationUser.getMobile()));
        }
        if (!TextUtils.isEmpty(organizationUser.getContactExtras())&& isOrgUserVisible) {
            try {
                // A parse failure is only printed; the short numbers are then skipped and the
                // telephone number is still checked. optString returns an empty string for a
                // missing key, which the emptiness checks below skip.
                JSONObject contactExtrasJson = new JSONObject(organizationUser.getContactExtras());
                String shortPhone = contactExtrasJson.optString("short_phone");
                String shortTel = contactExtrasJson.optString("short_tel");
                if(!TextUtils.isEmpty(shortPhone)){
                    phoneNoList.add(fragment.getString(R.string.p_search_phone_no_format, shortPhone));
                }
                if(!TextUtils.isEmpty(shortTel)){
                    phoneNoList.add(fragment.getString(R.string.p_search_phone_no_format, shortTel));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(organizationUser.getTelephonenumber())) {
            phoneNoList.add(fragment.getString(R.string.p_search_tel_format, organizationUser.getTelephonenumber()));
        }

        if (phoneNoList.isEmpty()) {
            fragment.showTips(4, fragment.getString(R.string.p_search_no_contact_number));
        } else {
            // Sheet entries keep the order in which they were added: mobile, short_phone,
            // short_tel, then telephone.
            McActionSheet.ListAdapter<String> adapter = new McActionSheet.ListAdapter<>(phoneNoList.toArray(new String[0]));
            adapter.setOnItemClickListener((McActionSheet.OnItemClickListener<String>) (dialog, holder, data) -> {
                // entries are formatted as "<label> <number>"
                String phoneNo = data.split(" ")[1];
                AppUtil.doCallAction(phoneNo,fragment.getContext());
            });
            new McActionSheet.Builder()
                    .setAdapter(adapter)
                    .build().show(fragment.getFragmentManager());
        }
    }
}
