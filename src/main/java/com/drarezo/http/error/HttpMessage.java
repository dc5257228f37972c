/*
 * Lazily creates one instance that holds both message tables, read once from assets at
 * construction, and picks between them on each call by the current locale. Only English selects
 * msg_en; every other language, and a null locale, gets msg_cn.
 */
package com.drarezo.http.error;

import android.content.Context;

import com.drarezo.http.util.PropertiesUtil;

import java.util.Locale;

/**
 * 错误码对应的提示文字, 英文环境读 assets/msg_en.properties, 其它语言读 assets/msg_cn.properties
 */
public class HttpMessage {
    private static volatile HttpMessage sInstance;

    private final Context mContext;
    private final PropertiesUtil englishProperties;
    private final PropertiesUtil chineseProperties;

    private HttpMessage(Context context) {
        mContext = context;
        englishProperties = PropertiesUtil.readProperties(context, "msg_en.properties");
        chineseProperties = PropertiesUtil.readProperties(context, "msg_cn.properties");
    }

    public static HttpMessage getInstance(Context context) {
        if (sInstance == null) {
            synchronized (HttpMessage.class) {
                if (sInstance == null) {
                    // The application context is kept so the singleton doesn't pin an activity.
                    sInstance = new HttpMessage(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                }
            }
        }
        return sInstance;
    }

    /**
     * 按当前语言选择, 每次调用都读取语言设置
     */
    public PropertiesUtil getHttpProperties() {
        // Reading the configuration on each call lets a language change take effect without
        // rebuilding the instance.
        Locale locale = mContext.getResources().getConfiguration().locale;
        if (locale != null && Locale.ENGLISH.getLanguage().equals(locale.getLanguage())) {
            return englishProperties;
        }
        return chineseProperties;
    }
}
