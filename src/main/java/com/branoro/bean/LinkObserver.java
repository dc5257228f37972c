/*
 * Turns local broadcasts about tapped links into actions inside one FragmentActivity. A phone
 * number opens a call sheet with SMS and copy options, a mail address opens a one-item send
 * dialog, and a web URL opens an in-app web page. The receiver built in the constructor reads the
 * link from the "linkData" extra and switches on the action name. It is registered with
 * LocalBroadcastManager only between ON_RESUME and ON_PAUSE, so broadcasts sent while the activity
 * is paused are not handled.
 */
package com.branoro.bean;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.drarezo.base.annotation.McAspect;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.util.ToastUtils;
import com.branoro.commonui.type.From;
import com.branoro.commonui.util.WebHelper;
import com.branoro.connect.R;
import com.branoro.utils.MailUtil;

import java.util.ArrayList;
import java.util.List;

public class LinkObserver implements LifecycleObserver {
    /**
     * Activity that owns the dialogs and pages opened from links; it is also the context handed to
     * LocalBroadcastManager.
     */
    private FragmentActivity mContext;
    private BroadcastReceiver mBroadcastReceiver;
    private IntentFilter mIntentFilter;

    private LinkObserver(@NonNull FragmentActivity context) {
        mContext = context;
        // Built once here so that register and unregister always pass the same receiver instance;
        // a different instance could not be unregistered.
        mBroadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {

                // A broadcast without an action is ignored, and an action outside the switch falls
                // through with no effect.
                if (!TextUtils.isEmpty(intent.getAction())) {
                    String linkData = intent.getStringExtra("linkData");
                    switch (intent.getAction()) {
                        case "actionTelLinkClick":
                            onTelLinkClick(mContext, linkData);
                            break;
                        case "actionMailLinkClick":
                            onMailLinkClick(mContext, linkData);
                            break;
                        case "actionWebUrlLinkClick":
                            onWebLinkClick(mContext, linkData);
                            break;
                    }
                }
            }
        };

        // Must list the same three action names as the switch above; an action missing here is
        // never delivered to the receiver.
        mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("actionWebUrlLinkClick");
        mIntentFilter.addAction("actionMailLinkClick");
        mIntentFilter.addAction("actionTelLinkClick");
    }

    /**
     * The constructor is private, so instances come only from this factory.
     */
    public static LinkObserver newInstance(@NonNull FragmentActivity context) {
        return new LinkObserver(context);
    }

    private void onMailLinkClick(Context context, String link) {
        // Without email access the tap is dropped with no dialog and no message.
        if (!UserAppAccess.hasEmailAccess()) {
            return;
        }
        final CharSequence[] items = {context.getString(R.string.send_with_misson_mail)};

        AlertDialog.Builder builder = new AlertDialog.Builder(context);

        builder.setCancelable(true);
        builder.setItems(items, (dialog, which) -> {
            // Index 0 is the only item in the list, so picking it sends mail when current user
            // info is available; otherwise a short error toast is shown instead.
            if (which == 0) {
                if (MucSdk.curUserInfo() != null) {
                    MailUtil.sendMail(context, link, link);
                } else {
                    ToastUtils.showShort(context, R.string.mc_get_user_info_error);
                }
            }
        });
        builder.show();
    }


    private void onTelLinkClick(FragmentActivity context, String link) {
        // String resource ids handed to showCall in this order: SMS first, then copy number.
        List<Integer> actions = new ArrayList<>();
        actions.add(R.string.number_action_sms);
        actions.add(R.string.number_action_copy_number);
        SystemBean.getInstance().showCall(context, link, null, actions);
    }

    @McAspect
    public void onWebLinkClick(Context context, String link) {
        WebHelper.intent(context)
                .url(link)
                .from(From.WEB)
                .start();
    }

    /**
     * Each ON_RESUME registers the receiver and the following ON_PAUSE removes it, so the two
     * calls stay paired across repeated resume and pause cycles.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void register() {
        LocalBroadcastManager.getInstance(mContext).registerReceiver(mBroadcastReceiver, mIntentFilter);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void unregister() {
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mBroadcastReceiver);
    }
}
