/*
 * Gathers phone-related user actions behind one lazily created singleton that holds the
 * application context: downloading an image into a Drawable, picking one of up to two numbers to
 * dial, copying text and opening the SMS app. The showCall overloads all end in the five-argument
 * form. That form drops options the user lacks Meixin phone access for and lists the rest in an
 * action sheet. It then maps the tapped row back to a string resource id to choose dial, SMS, copy
 * or contact-save behaviour. Intents are started from the stored context rather than an activity,
 * so each one sets FLAG_ACTIVITY_NEW_TASK.
 */
package com.branoro.bean;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.telephony.PhoneNumberUtils;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.drarezo.util.PhoneUtils;
import com.drarezo.util.ToastUtils;
import com.drarezo.widget.dialog.McActionSheet;
import com.branoro.commonui.CommonApplication;
import com.branoro.connect.R;
import com.branoro.events.VcardContactEvent;
import com.branoro.utils.AppUtil;
import com.branoro.utils.ArrayUtil;
import com.branoro.widget.ActionSheet;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 该类是用户系统操作的工具类
 */
public class SystemBean {

    /**
     * Built by getInstance on first use and returned by every later call.
     */
    private static SystemBean instance;
    /**
     * Context from CommonApplication.getAppContext(); used for toasts, resources and starting
     * activities, even when a method also receives an activity.
     */
    private Context context;
    /**
     * Option ids shown by showCall only when UserAppAccess.hasMeixinPhoneAccess() is true; each
     * requested id is checked against this boxed array with ArrayUtil.contain.
     */
    private static final Integer[] NEED_MEIXIN_PHONE_ACCESS_NUMBER_ACTIONS = new Integer[]{R.string.number_action_meixin_call, R.string.number_action_special_call, R.string.number_action_network_call};

    private SystemBean(Context context) {
        this.context = context;
    }

    public static SystemBean getInstance() {
        // The first call creates the instance; every later call returns the same one.
        if (instance == null) {
            instance = new SystemBean(CommonApplication.getAppContext());
        }
        return instance;
    }

    /**
     * Opens the URL, decodes the stream into a Drawable and returns it; any exception, such as a
     * malformed URL or a failed read, is printed and null is returned. The read blocks the calling
     * thread.
     */
    public Drawable downloadUrl(String pathString) {
        String imageUrl = pathString;
        Drawable d = null;
        try {
            URL aryURI = new URL(imageUrl);
            // try-with-resources closes the stream even when decoding throws; "image.jpg" is only
            // the source name handed to createFromStream.
            try (InputStream in = aryURI.openStream()) {
                d = Drawable.createFromStream(in, "image.jpg");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return d;
    }

    /**
     * 去拨打某个手机
     */
    public void goToCall(FragmentActivity activity, final String number, String cellphone) {

        // With a null activity nothing happens, not even the empty-number toast.
        if (activity != null) {

            final List<String> items = new ArrayList<>();
            // number is added before cellphone so a button index maps straight into tels; e.g. an
            // empty number with a non-empty cellphone gives tels = [cellphone], and index 0 dials
            // it.
            if (!TextUtils.isEmpty(number)) {
                items.add(number);
            }
            if (!TextUtils.isEmpty(cellphone)) {
                items.add(cellphone);
            }
            // Both numbers empty: show a toast and return without opening a sheet.
            if (items.size() == 0) {
                Toast.makeText(context, R.string.tips_phone_null, Toast.LENGTH_SHORT).show();
                return;
            }
            final String[] tels = new String[items.size()];
            for (int i = 0; i < items.size(); i++) {
                tels[i] = items.get(i);
            }

            // Two icons are always supplied, in button order, even when tels has only one entry.
            ArrayList<Integer> arrayList = new ArrayList<Integer>();
            arrayList.add(R.drawable.cell_phone);
            arrayList.add(R.drawable.home_call);
            ActionSheet.ActionSheetListener listener = new ActionSheet.ActionSheetListener() {

                @Override
                public void onDismiss(ActionSheet actionSheet, boolean isCancel) {

                }

                @Override
                public void onOtherButtonClick(ActionSheet actionSheet, int index, ActionSheet.ActionItem item) {
                    // index is the tapped button's position, which matches tels; dialing itself is
                    // done by AppUtil.doCallAction with the stored context.
                    AppUtil.doCallAction(tels[index], context);

                }
            };
            ActionSheet.createBuilder(context, activity.getSupportFragmentManager())
                    .setCancelButtonTitle(com.branoro.wrap.R.string.cancel)
                    .setOtherButtonTitles(tels)
                    .setOtherButtonDrawables(arrayList)
                    .setCancelableOnTouchOutside(true)
                    .setListener(listener)
                    .build().show();
        }
    }


    /**
     * 复制到剪切板（使用旧的方法）
     */

    @Deprecated
    public void copy(Context context, String copyString) {
       // Delegates to PhoneUtils.copy with the caller's context, not the stored one.
       PhoneUtils.copy(context,copyString);
    }

    /**
     * 按照手机号进行发送短信
     */
    public void sendSms(String tel, String msg) {
        // Numbers that PhoneNumberUtils rejects as global phone numbers are ignored with no
        // feedback.
        if (PhoneNumberUtils.isGlobalPhoneNumber(tel)) {
            try {
                Uri uri = Uri.parse("smsto:" + tel);
                Intent it = new Intent(Intent.ACTION_SENDTO, uri);
                it.putExtra("sms_body", msg);
                // The stored context is not an activity, so the new-task flag is needed to start
                // the SMS screen.
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(it);
            } catch (Exception e) {
                // If starting the activity throws, for example when no app handles smsto, a toast
                // is shown instead.
                ToastUtils.showShort(context, R.string.no_support_sms);
            }
        }
    }

    /**
     * 按照短信内容进行发送短信
     */
    public void sendSms(String msg) {
        // Opens the messaging app with the body filled in and no recipient; unlike sendSms(tel,
        // msg), an exception from startActivity is not caught here.
        Intent it = new Intent(Intent.ACTION_VIEW);
        it.putExtra("sms_body", msg);
        it.setType("vnd.android-dir/mms-sms");
        it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(it);
    }

    public void showCall(FragmentActivity activity, String number, String cellphone, @NonNull List<Integer> strOptRes) {
        // Unboxes the list into an int array in the same order and delegates.
        int[] res = new int[strOptRes.size()];
        for (int i = 0; i < strOptRes.size(); i++) {
            res[i] = strOptRes.get(i);
        }
        showCall(activity, number, cellphone, res);
    }

    public void showCall(FragmentActivity activity, String number, String cellphone, @NonNull int[] strOptRes) {
        // Passes null as messageContent and cellphone as textId.
        showCall(activity, number, null, cellphone, strOptRes);
    }

    /**
     * @param number         用来拨打和复制的号码，为空则不显示
     * @param messageContent 用来发送的短信内容
     * @param strOptRes      选项的字符串资源
     */
    public void showCall(@NonNull FragmentActivity activity, @NonNull String number, @Nullable final String messageContent, String textId, @NonNull int[] strOptRes) {
        // A null or empty number shows no sheet.
        if (TextUtils.isEmpty(number)) {
            return;
        }
        final boolean hasMeixinPhoneAccess = UserAppAccess.hasMeixinPhoneAccess();
        final List<Integer> ress = new ArrayList<>(strOptRes.length);
        List<String> strings = new ArrayList<>(strOptRes.length);
        // ress and strings are filled together so that sheet row i maps to ress.get(i); e.g.
        // options [local_call, meixin_call, sms] without Meixin access give ress = [local_call,
        // sms], and tapping row 1 opens an SMS.
        for (int i = 0; i < strOptRes.length; i++) {
            if (hasMeixinPhoneAccess || !ArrayUtil.contain(NEED_MEIXIN_PHONE_ACCESS_NUMBER_ACTIONS, strOptRes[i])) {
                ress.add(strOptRes[i]);
                strings.add(activity.getResources().getString(strOptRes[i]));
            }
        }
        McActionSheet.ListAdapter<String> adapter = new McActionSheet.ListAdapter<>(strings.toArray(new String[0]));
         adapter.setOnItemClickListener(new McActionSheet.OnItemClickListener<String>() {
            @Override
            public void onItemClick(McActionSheet actionSheet, McActionSheet.ItemHolder itemHolder, String item) {
                // The adapter position indexes ress, which stays aligned with the adapter's
                // strings.
                int option = ress.get(itemHolder.getAdapterPosition());
                context.getResources().getIdentifier("tangsdk_call", "string", context.getPackageName());
                // Forwarding calls sendSms(msg), so the content is prefilled and the user picks
                // the recipient; a null messageContent is passed on as the body.
                if (option == R.string.number_action_message_forward) {
                    {
                        sendSms(messageContent);
                    }
                } else if (option == R.string.number_action_local_call) {
                    {
                        Uri uri = Uri.parse("tel:" + number);
                        // ACTION_DIAL opens the dialer with the number filled in; the user still
                        // has to place the call.
                        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                } else if (option == R.string.number_action_save_number) {
                    {
                        // The posted event carries no number; subscribers to VcardContactEvent
                        // decide what is saved.
                        VcardContactEvent cardEvent = new VcardContactEvent();
                        EventBus.getDefault().post(cardEvent);
                    }
                } else if (option == R.string.number_action_sms) {
                    {
                        sendSms(number, "");
                    }
                } else if (option == R.string.number_action_copy_number) {
                    {
                        // Copies using the action sheet's context.
                        copy(actionSheet.getContext(), number);
                    }
                } else {
                    {
                        // Any option not matched above, including the Meixin, special and network
                        // call ids when they pass the filter, opens an SMS to the number with an
                        // empty body.
                        sendSms(number, "");
                    }
                }
                // Runs after every branch, so each tap closes the sheet.
                actionSheet.dismiss();
            }
        });
        new McActionSheet.Builder().setAdapter(adapter).build().show(activity.getSupportFragmentManager());
    }

}
