/*
 * Starts mail screens through Android intents. openMail launches the device's email app, resetMail
 * reuses openMail, and sendMail opens a chooser for writing to one address. Both launches go
 * through start, which works from any Context and only logs when no mail app exists. The
 * unread-count entry point only writes a log line.
 */
package com.branoro.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.drarezo.log.MLog;

/**
 * 邮件入口: 打开邮件应用, 写邮件. 没有接入邮件服务, 未读数不可知, 不回调
 */
public final class MailUtil {
    private static final String TAG = "MailUtil";
    private static Context sContext;

    /**
     * 未读邮件数回调
     */
    public interface OnUnreadCountListener {
        void onUnreadCount(int count);
    }

    private MailUtil() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    /**
     * 退出登录时清除
     */
    public static void clear() {
        sContext = null;
    }

    /**
     * 重新配置邮箱: 打开邮件应用
     */
    public static void resetMail(Context context) {
        openMail(context);
    }

    public static void openMail(Context context) {
        if (context == null) return;
        // The selector matches any app that declares the email category, so no package name is
        // needed.
        Intent intent = Intent.makeMainSelectorActivity(Intent.ACTION_MAIN, Intent.CATEGORY_APP_EMAIL);
        start(context, intent);
    }

    /**
     * 给 address 写邮件
     *
     * @param name 收件人名字
     */
    public static void sendMail(Context context, String name, String address) {
        if (context == null || TextUtils.isEmpty(address)) return;
        String to = address.startsWith("mailto:") ? address.substring("mailto:".length()) : address;
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + Uri.encode(to)));
        start(context, Intent.createChooser(intent, name));
    }

    /**
     * 未读数来自邮件服务; 这里没有邮件服务, 不回调
     */
    public static void showMailUnreadCount(Fragment fragment, OnUnreadCountListener listener) {
        MLog.i(TAG, "no mail service, unread count unknown");
    }

    private static void start(Context context, Intent intent) {
        // Starting an activity from a non-Activity context, such as the application context,
        // requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        // When no app can handle the intent, the error is only logged and the caller gets no
        // feedback.
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            MLog.e(TAG, e);
        }
    }
}
