/*
 * Stores a chosen language code in the app's default shared preferences and applies it to a
 * Context's resource configuration. The onAttach overloads read the stored code, falling back to
 * the JVM default language or a caller-given default, and hand it to setLocale. setLocale writes
 * the code back, then has updateResources turn it into a Locale and apply it. On API 24 and up the
 * returned Context is a new configuration context, so callers must use the returned value; on
 * older APIs the given Context's Resources are changed in place and that same Context is returned.
 */
package com.branoro.common.sdk.util;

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

    /**
     * Preference key shared by the reads in getPersistedData and the write in persist.
     */
    private static final String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language";

    public static String getLanguage(Context context){
        AppMethodBeat.i(104787);
        String persistedData = getPersistedData(context, Locale.getDefault().getLanguage());
        AppMethodBeat.o(104787);
        return persistedData;
    }

    private static String getPersistedData(Context context, String defaultLanguage) {
        AppMethodBeat.i(104791);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String string = preferences.getString(SELECTED_LANGUAGE, defaultLanguage);
        AppMethodBeat.o(104791);
        return string;
    }

    public static Context onAttach(Context context){
        AppMethodBeat.i(104783);
        String persistedData = getPersistedData(context, Locale.getDefault().getLanguage());
        // The value read is persisted again through setLocale, so after the first call a fallback
        // default becomes the stored choice.
        Context onAttach = setLocale(context, persistedData);
        AppMethodBeat.o(104783);
        return onAttach;
    }

    private static void persist(Context context, String language){
        AppMethodBeat.i(104795);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(SELECTED_LANGUAGE, language);
        // apply writes to disk in the background, but the shared preferences object holds the new
        // value in memory at once, so a following getPersistedData already sees it.
        editor.apply();
        AppMethodBeat.o(104795);
    }

    //用于app内切换语言存储到本地文件内。调用一次即可
    public static Context setLocale(Context context, String language){
        AppMethodBeat.i(104789);
        persist(context, language);
        Context updateResources = updateResources(context, language);
        AppMethodBeat.o(104789);
        return updateResources;
    }



    private static Context updateResources(Context context, String language) {
        AppMethodBeat.i(104802);
        Locale locale;
        // Null or empty input keeps the current default locale.
        if (TextUtils.isEmpty(language)) {
            locale = Locale.getDefault();
        } else if(language.length() == 5 && language.charAt(2) == '_'){
            locale = new Locale(language.substring(0, 2), language.substring(3));
        }else if(TextUtils.equals(Locale.SIMPLIFIED_CHINESE.getLanguage(), language)){
            locale = Locale.SIMPLIFIED_CHINESE;
        }else if(TextUtils.equals(Locale.JAPAN.getLanguage(), language)){
            locale = Locale.JAPAN;
        }else {
            // Any other code, such as "fr" or "en-GB", ends up as US English.
            locale = Locale.US;
        }
        Resources resources1 = context.getResources();
        Configuration resources1Configuration = resources1.getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            resources1Configuration.setLocale(locale);
            LocaleList localeList = new LocaleList(locale);
            // Also replaces the process-wide default locale list, not just this Context's.
            LocaleList.setDefault(localeList);
            resources1Configuration.setLocales(localeList);
            context = context.createConfigurationContext(resources1Configuration);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            resources1Configuration.setLocale(locale);
            resources1.updateConfiguration(resources1Configuration, resources1.getDisplayMetrics());
        } else {
            resources1Configuration.locale = locale;
            resources1.updateConfiguration(resources1Configuration, resources1.getDisplayMetrics());
        }
        AppMethodBeat.o(104802);
        return context;
    }


    /**
     * Same as the one-argument onAttach, except that the caller decides the fallback used when
     * nothing is stored yet.
     */
    public static Context onAttach(Context context, String defaultLanguage){
        AppMethodBeat.i(104784);
        String persistedData = getPersistedData(context, defaultLanguage);
        Context onAttach = setLocale(context, persistedData);
        AppMethodBeat.o(104784);
        return onAttach;
    }
}
