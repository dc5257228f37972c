/*
 * Loads a key/value properties file from the app's assets and offers typed lookups that fall back
 * to a default the caller passes in. readProperties is the only way to get an instance. It always
 * attaches a Properties object, which stays empty if the asset could not be opened or parsed, so
 * every getter then returns its default. The Boolean and numeric getters parse the raw string with
 * the wrapper type's valueOf. getString also re-decodes the text as UTF-8.
 */
package com.drarezo.http.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Properties;

public class PropertiesUtil {

    /**
     * Set by readProperties before the instance is returned. The null checks in the getters only
     * matter for an instance that skipped that factory.
     */
    private Properties props;

    private PropertiesUtil() {
        this.props = null;
    }

    /**
     * Even on failure the returned object holds an empty Properties rather than null. Callers
     * cannot tell a missing file from one with no keys, except through the log entry.
     */
    public static PropertiesUtil readProperties(Context context, String propertiesPath) {
        AppMethodBeat.i(19893);
        PropertiesUtil propertiesUtil = new PropertiesUtil();
        Properties props = new Properties();
        propertiesUtil.props = props;
        // try-with-resources closes the asset stream whether load succeeds or throws.
        try (InputStream in = context.getAssets().open(propertiesPath)) {
            props.load(in);
        } catch (Exception e) {
            Log.e("PropertiesUtil", "Could not find the properties file.", e);
        }
        AppMethodBeat.o(19893);
        return propertiesUtil;
    }

    /**
     * Checks only whether the key exists. A key present with an empty value still returns true.
     */
    public boolean containsValue(String key) {
        AppMethodBeat.i(19908);
        boolean containsKey = this.props.containsKey(key);
        AppMethodBeat.o(19908);
        return containsKey;
    }

    /**
     * Boolean.valueOf returns true only for "true" in any letter case. For example "yes" or "1"
     * give false, not the default.
     */
    public Boolean getBoolean(String key, Boolean value) {
        AppMethodBeat.i(19899);
        Boolean bool = value;
        if (this.props == null) {
            AppMethodBeat.o(19899);
            return bool;
        }
        String property = this.props.getProperty(key);
        if (property != null) {
            bool = Boolean.valueOf(property);
        }
        AppMethodBeat.o(19899);
        return bool;
    }

    /**
     * A value that is not a valid number, or one outside the byte range -128..127 such as "300",
     * throws NumberFormatException instead of returning the default. The same holds for the Short,
     * Integer and Long getters within their own ranges.
     */
    public Byte getByte(String key, Byte value) {
        AppMethodBeat.i(19901);
        Byte b = value;
        if (this.props == null) {
            AppMethodBeat.o(19901);
            return b;
        }
        String property = this.props.getProperty(key);
        if (property != null) {
            b = Byte.valueOf(property);
        }
        AppMethodBeat.o(19901);
        return b;
    }

    public Integer getInteger(String key, Integer value) {
        AppMethodBeat.i(19905);
        Integer num = value;
        if (this.props == null) {
            AppMethodBeat.o(19905);
            return num;
        }
        String property = this.props.getProperty(key);
        if (property != null) {
            num = Integer.valueOf(property);
        }
        AppMethodBeat.o(19905);
        return num;
    }

    public Long getLong(String key, Long value) {
        AppMethodBeat.i(19907);
        Long l = value;
        if (this.props == null) {
            AppMethodBeat.o(19907);
            return l;
        }
        String property = this.props.getProperty(key);
        if (property != null) {
            l = Long.valueOf(property);
        }
        AppMethodBeat.o(19907);
        return l;
    }

    public Short getShort(String key, Short value) {
        AppMethodBeat.i(19904);
        Short sh = value;
        if (this.props == null) {
            AppMethodBeat.o(19904);
            return sh;
        }
        String property = this.props.getProperty(key);
        if (property != null) {
            sh = Short.valueOf(property);
        }
        AppMethodBeat.o(19904);
        return sh;
    }

    /**
     * A missing key or an empty value both return the default, unlike the other getters, which
     * parse an empty value and fail.
     */
    public String getString(String key, String value) {
        AppMethodBeat.i(19896);
        String str = value;
        if (this.props == null) {
            AppMethodBeat.o(19896);
            return str;
        }
        String property = this.props.getProperty(key);
        try {
            // Example: the UTF-8 bytes C3 A9 for "é" load as the two chars "Ã©".
            // getBytes("ISO-8859-1") turns them back into C3 A9, and decoding as UTF-8 yields "é".
            if (!TextUtils.isEmpty(property)) {
                // Properties are read as ISO-8859-1; re-decode as UTF-8
                str = new String(property.getBytes("ISO-8859-1"), "utf-8");
            }
        } catch (UnsupportedEncodingException e) {
            // Both charsets are ones the Java platform must support, so this branch leaves str at
            // its default.
            e.printStackTrace();
        }
        AppMethodBeat.o(19896);
        return str;
    }
}
