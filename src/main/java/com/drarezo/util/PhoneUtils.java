/*
 * Holds two small helpers: one copies plain text to the clipboard, and one names the SIM's carrier
 * from its MCC+MNC code.
 */
package com.drarezo.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * 电话相关
 */
public final class PhoneUtils {

    private PhoneUtils() {
    }

    /**
     * 复制到剪贴板
     */
    public static void copy(Context context, String text) {
        ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (cm != null) {
            // The label "text" only describes the clip; the copied content is the text argument. A
            // missing clipboard service makes this a silent no-op.
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }

    /**
     * @return SIM 卡运营商名 (按 MCC+MNC), 不认识时返回运营商代码, 没有 SIM 时返回 ""
     */
    public static String getSimOperatorByMnc(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // A missing telephony service, a SIM that is not ready, or no SIM all lead to a null or
        // empty code, and each gives "".
        String operator = tm == null ? null : tm.getSimOperator();
        if (operator == null || operator.isEmpty()) {
            return "";
        }
        // Three groups of codes map to three fixed carrier names. Any other code is returned as
        // the raw digits, so the result is never null.
        switch (operator) {
            case "46000":
            case "46002":
            case "46004":
            case "46007":
            case "46008":
                return "中国移动";
            case "46001":
            case "46006":
            case "46009":
                return "中国联通";
            case "46003":
            case "46005":
            case "46011":
                return "中国电信";
            default:
                return operator;
        }
    }
}
