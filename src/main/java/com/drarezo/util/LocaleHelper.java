/*
 * Stores a chosen language tag under one key in the store returned by MMKVExtension, turns that
 * tag into a Locale and applies it to a Context's resource Configuration. Every read and write of
 * the tag goes through migrate, which imports the default SharedPreferences into the store
 * whenever the key is empty there. onAttach reads the stored tag, falling back to the default
 * locale's language or a caller value, writes it back through setLocale and returns a Context
 * configured for it. setAppContextLocal instead changes the given context's Resources in place.
 * The two nested wrappers redirect resource lookups to a second Resources object.
 */
package com.drarezo.util;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.Locale;

public class LocaleHelper {
    /**
     * Key for the language tag in the store; migrate also uses it to decide whether an import from
     * SharedPreferences is still needed.
     */
    private static final String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language";

    /**
     * Returns the stored tag, or the default locale's language when getString yields its fallback,
     * e.g. "en" on an English device with nothing stored; it also triggers migrate as a side
     * effect.
     */
    public static String getLanguage(Context context) {
        AppMethodBeat.i(101893);
        String data = getPersistedData(context, Locale.getDefault().getLanguage());
        AppMethodBeat.o(101893);
        return data;
    }

    /**
     * Never null, because every branch of languageToLocal ends in a constant, Locale.getDefault()
     * or a constructor.
     */
    @NonNull
    public static Locale getLocale(Context context) {
        AppMethodBeat.i(101894);
        Locale locale = languageToLocal(getLanguage(context));
        AppMethodBeat.o(101894);
        return locale;
    }

    /**
     * str is passed as the default to the store's getString, so callers choose the fallback tag.
     */
    private static String getPersistedData(Context context, String str) {
        AppMethodBeat.i(101901);
        String string = migrate(context).getString(SELECTED_LANGUAGE, str);
        AppMethodBeat.o(101901);
        return string;
    }

    /**
     * Three forms are handled: null or empty gives the default Locale; a short or non-underscore
     * tag is matched against zh, ja and en, which map to locales that carry a country (zh_CN,
     * ja_JP, en_US), otherwise it becomes a language-only Locale such as new Locale("fr"); a tag
     * of five or more chars with '_' at index 2 is split into language and country. The length
     * test comes first, so charAt(2) is never reached for strings shorter than 5. "pt-BR" has '-'
     * at index 2, so the whole string becomes the language.
     */
    private static Locale languageToLocal(String str) {
        Locale locale;
        AppMethodBeat.i(101904);
        if (TextUtils.isEmpty(str)) {
            locale = Locale.getDefault();
            AppMethodBeat.o(101904);
            return locale;
        } else if (str.length() < 5 || str.charAt(2) != '_') {
            if (TextUtils.equals(Locale.SIMPLIFIED_CHINESE.getLanguage(), str)) {
                locale = Locale.SIMPLIFIED_CHINESE;
                AppMethodBeat.o(101904);
                return locale;
            } else if (TextUtils.equals(Locale.JAPAN.getLanguage(), str)) {
                locale = Locale.JAPAN;
                AppMethodBeat.o(101904);
                return locale;
            } else {
                // Locale.US is both the candidate and the comparison source, so "en" returns en_US
                // rather than a country-less Locale.
                locale = Locale.US;
                if (TextUtils.equals(locale.getLanguage(), str)) {
                    AppMethodBeat.o(101904);
                    return locale;
                }
                locale = new Locale(str);
                AppMethodBeat.o(101904);
                return locale;
            }
        } else {
            // "language_COUNTRY" form, e.g. "zh_CN"
            locale = new Locale(str.substring(0, 2), str.substring(3));
            AppMethodBeat.o(101904);
            return locale;
        }
    }

    /**
     * Runs on every get and put of the tag. If the store has no non-empty value for
     * SELECTED_LANGUAGE, all of the default SharedPreferences are imported first; when those also
     * lack the key, the import repeats on each call.
     */
    private static McPreferences migrate(Context context) {
        AppMethodBeat.i(101903);
        MMKVExtension.Companion companion = MMKVExtension.Companion;
        McPreferences defaultMMKV = companion.defaultMMKV(2);
        if (TextUtils.isEmpty(defaultMMKV.getString(SELECTED_LANGUAGE, null))) {
            defaultMMKV.importFromSharedPreferences(PreferenceManager.getDefaultSharedPreferences(context));
        }
        AppMethodBeat.o(101903);
        return defaultMMKV;
    }

    /**
     * The fallback tag is written back by setLocale, so on a first run with a "de" device the
     * store ends up holding "de".
     */
    public static Context onAttach(Context context) {
        AppMethodBeat.i(101891);
        Context localeContext = setLocale(context, getPersistedData(context, Locale.getDefault().getLanguage()));
        AppMethodBeat.o(101891);
        return localeContext;
    }

    private static void persist(Context context, String str) {
        AppMethodBeat.i(101902);
        migrate(context).putString(SELECTED_LANGUAGE, str);
        AppMethodBeat.o(101902);
    }

    /**
     * Unlike setLocale, this updates the context's existing Resources in place rather than
     * creating a new Context, and on API 24+ it does not call LocaleList.setDefault.
     */
    public static void setAppContextLocal(Context context, String str) {
        AppMethodBeat.i(101900);
        persist(context, str);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Locale languageToLocal = languageToLocal(str);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocales(new LocaleList(languageToLocal));
        } else {
            configuration.setLocale(languageToLocal);
        }
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        AppMethodBeat.o(101900);
    }

    /**
     * The tag is persisted before the resources are updated, so it is stored even when
     * updateResources later throws.
     */
    public static Context setLocale(Context context, String str) {
        AppMethodBeat.i(101895);
        persist(context, str);
        Context updateResources = updateResources(context, str);
        AppMethodBeat.o(101895);
        return updateResources;
    }

    /**
     * On API 24+ a new configuration Context is returned and the process-wide default LocaleList
     * is replaced; on older versions the passed context's Resources are updated and the same
     * context is returned.
     */
    private static Context updateResources(Context context, String str) {
        AppMethodBeat.i(101905);
        Locale languageToLocal = languageToLocal(str);
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        Context localeContext;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            configuration.setLocale(languageToLocal);
            LocaleList localeList = new LocaleList(languageToLocal);
            LocaleList.setDefault(localeList);
            configuration.setLocales(localeList);
            localeContext = context.createConfigurationContext(configuration);
            // The new context's DisplayMetrics are overwritten with the original resources'
            // values, so its metrics match the source context's.
            localeContext.getResources().getDisplayMetrics().setTo(resources.getDisplayMetrics());
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            configuration.setLocale(languageToLocal);
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            localeContext = context;
        } else {
            // Below API 17 Configuration.setLocale does not exist, so the public locale field is
            // assigned directly.
            configuration.locale = languageToLocal;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            localeContext = context;
        }
        AppMethodBeat.o(101905);
        return localeContext;
    }

    /**
     * Same as the one-argument onAttach, except str replaces the default locale's language as the
     * fallback tag.
     */
    public static Context onAttach(Context context, String str) {
        AppMethodBeat.i(101892);
        Context localeContext = setLocale(context, getPersistedData(context, str));
        AppMethodBeat.o(101892);
        return localeContext;
    }

    /**
     * Once createConfigurationContext has been called on it, getResources answers from the most
     * recently created context; before that it uses the base context's resources.
     */
    public static class ContextLocaleWrapper extends ContextWrapper {
        /**
         * Null until the first createConfigurationContext call; each later call replaces it.
         */
        private Context localeContext;

        public ContextLocaleWrapper(@NonNull Context context) {
            super(context);
        }

        public Context createConfigurationContext(Configuration configuration) {
            AppMethodBeat.i(102942);
            Context createConfigurationContext = super.createConfigurationContext(configuration);
            this.localeContext = createConfigurationContext;
            AppMethodBeat.o(102942);
            return createConfigurationContext;
        }

        public Resources getResources() {
            AppMethodBeat.i(102944);
            if (this.localeContext != null) {
                Resources resources = this.localeContext.getResources();
                AppMethodBeat.o(102944);
                return resources;
            } else {
                Resources baseResources = super.getResources();
                AppMethodBeat.o(102944);
                return baseResources;
            }
        }
    }

    /**
     * Built from the second constructor argument's assets, metrics and configuration, while the
     * text, string and quantity lookups overridden below read from mLocaleResources; all other
     * lookups fall through to the superclass.
     */
    public static class ResourcesLocaleWrapper extends Resources {
        private Resources mLocaleResources;

        /**
         * localeResources is only read by the overridden lookups; resources supplies everything
         * passed to the superclass constructor.
         */
        public ResourcesLocaleWrapper(@NonNull Resources localeResources, @NonNull Resources resources) {
            super(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration());
            AppMethodBeat.i(109197);
            this.mLocaleResources = localeResources;
            AppMethodBeat.o(109197);
        }

        @NonNull
        public CharSequence getQuantityText(int id, int quantity) throws NotFoundException {
            AppMethodBeat.i(109209);
            CharSequence quantityText = this.mLocaleResources.getQuantityText(id, quantity);
            AppMethodBeat.o(109209);
            return quantityText;
        }

        @NonNull
        public String getString(int id) throws NotFoundException {
            AppMethodBeat.i(109198);
            String string = this.mLocaleResources.getString(id);
            AppMethodBeat.o(109198);
            return string;
        }

        @NonNull
        public String[] getStringArray(int id) throws NotFoundException {
            AppMethodBeat.i(109201);
            String[] stringArray = this.mLocaleResources.getStringArray(id);
            AppMethodBeat.o(109201);
            return stringArray;
        }

        /**
         * Follows the Resources contract of returning charSequence when id is not found, but in
         * mLocaleResources rather than this object.
         */
        public CharSequence getText(int id, CharSequence charSequence) {
            AppMethodBeat.i(109204);
            CharSequence text = this.mLocaleResources.getText(id, charSequence);
            AppMethodBeat.o(109204);
            return text;
        }

        @NonNull
        public CharSequence[] getTextArray(int id) throws NotFoundException {
            AppMethodBeat.i(109208);
            CharSequence[] textArray = this.mLocaleResources.getTextArray(id);
            AppMethodBeat.o(109208);
            return textArray;
        }

        /**
         * Later overridden lookups read from the new object.
         */
        public void setLocaleResources(@NonNull Resources resources) {
            this.mLocaleResources = resources;
        }

        @NonNull
        public String getString(int id, Object... formatArgs) throws NotFoundException {
            AppMethodBeat.i(109203);
            String string = this.mLocaleResources.getString(id, formatArgs);
            AppMethodBeat.o(109203);
            return string;
        }

        @NonNull
        public CharSequence getText(int id) throws NotFoundException {
            AppMethodBeat.i(109205);
            CharSequence text = this.mLocaleResources.getText(id);
            AppMethodBeat.o(109205);
            return text;
        }
    }
}
