/*
 * Loads two message property tables, English and Chinese, from raw resources into one shared
 * instance, then picks one on each call by the device's current language. getInstance must run
 * first; the context given on that first call is kept and used for every later locale check.
 */
package com.branoro.map.sdk.util.http;

import android.content.Context;

import com.drarezo.mam.R;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.drarezo.util.PropertiesUtils;

import java.util.Locale;

public class HttpMessage {

    private Context mContext;
    private PropertiesUtils englishProperties, chineseProperties;
    public static HttpMessage mInstance;

    private HttpMessage(Context context) {
        AppMethodBeat.i(66741);
        this.mContext = context;
        englishProperties = PropertiesUtils.readProperties(context, R.raw.msg_en);
        chineseProperties = PropertiesUtils.readProperties(mContext, R.raw.msg_cn);
        AppMethodBeat.o(66741);
    }

    public static Locale getCurrentLocale(Context mContext) {
        AppMethodBeat.i(66743);
        Locale locale = mContext.getResources().getConfiguration().locale;
        AppMethodBeat.o(66743);
        return locale;
    }

    public static HttpMessage getInstance(Context context) {
        AppMethodBeat.i(66740);
        // Later calls reuse the existing instance and ignore the context they pass.
        if (mInstance == null) {
            mInstance = new HttpMessage(context);
        }
        AppMethodBeat.o(66740);
        return mInstance;
    }

    public PropertiesUtils getHttpProperties() {
        AppMethodBeat.i(66742);
        // Only the language code is compared, so en_US and en_GB both get English, while any other
        // language, such as fr, falls back to the Chinese table.
        if (getCurrentLocale(mContext).getLanguage().equals(Locale.ENGLISH.getLanguage())) {
            AppMethodBeat.o(66742);
            return englishProperties;
        }
        AppMethodBeat.o(66742);
        return chineseProperties;
    }
}
