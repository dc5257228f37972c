/*
 * Saves a chosen app language code in the default shared preferences and applies it to a Context
 * by building a Locale and setting it on the Resources configuration. Both onAttach overloads read
 * the saved code, with a fallback if nothing is saved, and pass it to setLocale, which saves it
 * again and then calls updateResources. Callers should keep the Context returned by onAttach or
 * setLocale, because from Android N on the localized resources exist only in that new Context.
 */
package com.branoro.commonui.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.Locale;

@Deprecated
public class LocaleHelper {

    private static final String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language";

    // 获取已保存的语言，未保存时为系统当前语言
    public static String getLanguage(Context context) {
        AppMethodBeat.i(7703);
        String data = getPersistedData(context, Locale.getDefault().getLanguage());
        AppMethodBeat.o(7703);
        return data;
    }

    private static String getPersistedData(Context context, String defaultLanguage) {
        AppMethodBeat.i(7707);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String data = preferences.getString(SELECTED_LANGUAGE, defaultLanguage);
        AppMethodBeat.o(7707);
        return data;
    }

    /**
     * Uses the current default language as the fallback. From N on, updateResources replaces the
     * process default LocaleList, so this fallback follows the locale applied last.
     */
    public static Context onAttach(Context context) {
        AppMethodBeat.i(7699);
        String lang = Locale.getDefault().getLanguage();
        String data = getPersistedData(context, lang);
        Context localizedContext = setLocale(context, data);
        AppMethodBeat.o(7699);
        return localizedContext;
    }

    private static void persist(Context context, String language) {
        AppMethodBeat.i(7710);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();

        editor.putString(SELECTED_LANGUAGE, language);
        editor.apply();
        AppMethodBeat.o(7710);
    }

    public static Context setLocale(Context context, String language) {
        AppMethodBeat.i(7706);
        // Saving uses apply(), so the preference is written asynchronously while the configuration
        // below changes at once.
        persist(context, language);
        //设置语言
        context = updateResources(context, language);

        AppMethodBeat.o(7706);
        return context;
    }


    private static Context updateResources(Context context, String language) {
        AppMethodBeat.i(7713);
        Locale locale;
        // Empty means the current default. A five-character code with an underscore such as
        // "zh_TW" becomes language "zh" and country "TW". "zh" alone becomes Simplified Chinese
        // and "ja" becomes Japan. Any other code, including "en" or "fr", becomes US English.
        if (TextUtils.isEmpty(language)) {
            locale = Locale.getDefault();
        } else if (language.length() == 5 && language.charAt(2) == '_') {
            locale = new Locale(language.substring(0, 2), language.substring(3));
        } else if (TextUtils.equals(Locale.SIMPLIFIED_CHINESE.getLanguage(), language)) {
            locale = Locale.SIMPLIFIED_CHINESE;
        } else if (TextUtils.equals(Locale.JAPAN.getLanguage(), language)) {
            locale = Locale.JAPAN;
        } else {
            locale = Locale.US;
        }

        Resources resources = context.getResources();

        Configuration configuration = resources.getConfiguration();

        // From N on, a new Context is built from the configuration and returned instead of the
        // input. The display metrics of the original resources are copied into it so pixel sizes
        // stay the same. Older releases update the existing Resources in place and return the same
        // Context.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(locale);

            LocaleList localeList = new LocaleList(locale);
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);

            context = context.createConfigurationContext(configuration);

            context.getResources().getDisplayMetrics().setTo(resources.getDisplayMetrics());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(locale);

            resources.updateConfiguration(configuration, resources.getDisplayMetrics());

        } else {
            // Configuration.setLocale only exists from JELLY_BEAN_MR1 on, so older releases set
            // the public locale field directly.
            configuration.locale = locale;

            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }

        AppMethodBeat.o(7713);

        return context;
    }

    /**
     * Same as the other onAttach but with a caller-chosen fallback, which setLocale then saves as
     * if the user had picked it.
     */
    public static Context onAttach(Context context, String defaultLanguage) {
        AppMethodBeat.i(7701);
        String data = getPersistedData(context, defaultLanguage);
        Context localizedContext = setLocale(context, data);
        AppMethodBeat.o(7701);
        return localizedContext;
    }

}
