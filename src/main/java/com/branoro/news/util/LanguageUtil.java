/*
 * Reads the language code of the app's current resource configuration and maps it to a language
 * tag; isZh and isJa test that code, and getLangType checks them in order to pick one of three
 * tags.
 */
package com.branoro.news.util;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.CommonApplication;

import java.util.Locale;

public class LanguageUtil {

    /**
     * 是否是中文
     */
    public static boolean isZh() {
        AppMethodBeat.i(6989);
        Locale locale = CommonApplication.getAppContext().getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        // Locale.getLanguage returns the bare language code such as "zh", so the region part of
        // the locale does not affect the result.
        if (language.endsWith("zh")) {
            AppMethodBeat.o(6989);
            return true;
        } else {
            AppMethodBeat.o(6989);
            return false;
        }
    }

    /**
     * 是否是日语
     */
    public static boolean isJa() {
        AppMethodBeat.i(6992);
        Locale locale = CommonApplication.getAppContext().getResources().getConfiguration().locale;
        String language = locale.getLanguage();
        if (language.endsWith("ja")) {
            AppMethodBeat.o(6992);
            return true;
        } else {
            AppMethodBeat.o(6992);
            return false;
        }
    }

    /**
     * 获取当前语言环境参数
     */
    public static String getLangType() {
        AppMethodBeat.i(6994);
        String langType;
        // Chinese is checked before Japanese, and every other language falls back to "en-US".
        if (isZh()) {
            langType = "zh-CN";
        } else if (isJa()) {
            langType = "ja-JP";
        } else {
            langType = "en-US";
        }
        AppMethodBeat.o(6994);
        return langType;
    }
}
