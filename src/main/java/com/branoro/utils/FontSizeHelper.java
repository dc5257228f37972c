/*
 * Keeps the chosen chat font size in static state and saves its name in ConfigBean under
 * "user_font_size". init restores the saved choice and fills every constant's cached sp value, so
 * it must run before getChatFontSize, which otherwise returns 0. setCurFontSize changes the choice
 * and saves it so that the next init restores it.
 */
package com.branoro.utils;

import android.content.Context;

import androidx.annotation.DimenRes;
import androidx.annotation.StringRes;

import com.branoro.ConnectApplication;
import com.branoro.bean.ConfigBean;
import com.branoro.connect.R;

public class FontSizeHelper {

    public enum FontSize {
        NORMAL(R.dimen.mc_chat_fontsize_normal, R.string.mc_chat_fontsize_normal),
        BIG(R.dimen.mc_chat_fontsize_big, R.string.mc_chat_fontsize_big),
        HUGE(R.dimen.mc_chat_fontsize_huge, R.string.mc_chat_fontsize_huge);

        public int fontSizeRes;

        public int fontSizeTagRes;

        /**
         * Holds the sp value from px2sp; it is only set by init and stays 0 until then.
         */
        float fontSizeCache;

        FontSize(@DimenRes int fontSizeRes, @StringRes int tagRes) {
            this.fontSizeRes = fontSizeRes;
            this.fontSizeTagRes = tagRes;
        }
    }

    private static FontSize curFontSize = FontSize.NORMAL;

    public static float getChatFontSize() {

        return curFontSize.fontSizeCache;
    }

    public static FontSize getCurFontSize() {
        return curFontSize;
    }

    public static void init() {

        // valueOf throws IllegalArgumentException if the saved name matches no constant.
        curFontSize = FontSize.valueOf(ConfigBean.getInstance().get("user_font_size", FontSize.NORMAL.name()));

        for (FontSize size : FontSize.values()) {
            size.fontSizeCache = px2sp(ConnectApplication.getInstance(),
                    ConnectApplication.getInstance().getResources().getDimension(size.fontSizeRes));
        }
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
     */
    public static int px2sp(Context context, float pxValue) {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds to the nearest sp: at scaledDensity 3.0, 44 px
        // gives 14.67 + 0.5 = 15.17, so 15.
        return (int) (pxValue / fontScale + 0.5f);
    }

    public static void setCurFontSize(FontSize fontSize) {
        curFontSize = fontSize;

        ConfigBean.getInstance().config("user_font_size", fontSize.name());
    }
}
