/*
 * Loads a key/value properties file from an Android raw resource and serves typed lookups from it.
 * readProperties must be called first: it is the only way to get an instance and it fills the
 * shared Properties object. Each getter returns the caller's default when the key is absent;
 * otherwise it parses the stored text. String values are re-decoded so that UTF-8 text in the file
 * comes back intact.
 */
package com.drarezo.util;

import android.content.Context;
import android.util.Log;

import com.branoro.agent.trace.core.AppMethodBeat;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Properties;

public class PropertiesUtils {
    /**
     * Set to a new, non-null Properties in readProperties before loading, so a failed load leaves
     * an empty or partly filled table rather than null.
     */
    private Properties props = null;

    private PropertiesUtils() { }

    public static PropertiesUtils readProperties(Context context, int resId) {
        AppMethodBeat.i(107650);
        PropertiesUtils util = new PropertiesUtils();
        util.props = new Properties();
        // Any failure here (missing resource, read error) is logged and swallowed, so callers
        // still get an instance and every getter falls back to its default.
        try (InputStream in = context.getResources().openRawResource(resId)) {
            util.props.load(in);
        } catch (Exception e) {
            Log.e("PropertiesUtil", "Could not find the properties file.", e);
        }

        AppMethodBeat.o(107650);
        return util;
    }

    public Boolean getBoolean(String name, Boolean defaultVal) {
        AppMethodBeat.i(107656);
        if (this.props == null) {
            AppMethodBeat.o(107656);
            return defaultVal;
        }

        String val = this.props.getProperty(name);
        Boolean localBoolean;
        // Boolean.valueOf is true only for "true" in any case, so "TRUE" gives true but "yes" or
        // "1" give false.
        if (val != null)
            localBoolean = Boolean.valueOf(val);
        else {
            localBoolean = defaultVal;
        }
        AppMethodBeat.o(107656);
        return localBoolean;
    }

    public Byte getByte(String name, Byte defaultVal) {
        AppMethodBeat.i(107657);
        if (this.props == null) {
            AppMethodBeat.o(107657);
            return defaultVal;
        }

        String val = this.props.getProperty(name);
        Byte localByte;
        // Byte.valueOf throws NumberFormatException for text outside -128..127, such as "200", or
        // for non-numeric text; the default is not used in that case.
        if (val != null)
            localByte = Byte.valueOf(val);
        else {
            localByte = defaultVal;
        }
        AppMethodBeat.o(107657);
        return localByte;
    }

    public Integer getInteger(String name, Integer defaultVal) {
        AppMethodBeat.i(107660);
        if (this.props == null) {
            AppMethodBeat.o(107660);
            return defaultVal;
        }

        String val = this.props.getProperty(name);
        Integer localInteger;
        // Integer.valueOf throws NumberFormatException for malformed or out-of-range text; the
        // default applies only when the key is absent.
        if (val != null)
            localInteger = Integer.valueOf(val);
        else {
            localInteger = defaultVal;
        }
        AppMethodBeat.o(107660);
        return localInteger;
    }

    public Long getLong(String name, Long defaultVal) {
        AppMethodBeat.i(107662);
        if (this.props == null) {
            AppMethodBeat.o(107662);
            return defaultVal;
        }

        String val = this.props.getProperty(name);
        Long localLong;
        if (val != null)
            localLong = Long.valueOf(val);
        else {
            localLong = defaultVal;
        }
        AppMethodBeat.o(107662);
        return localLong;
    }
    public Short getShort(String name, Short defaultVal) {
        AppMethodBeat.i(107659);
        if (this.props == null) {
            AppMethodBeat.o(107659);
            return defaultVal;
        }

        String val = this.props.getProperty(name);
        Short localShort;
        if (val != null)
            localShort = Short.valueOf(val);
        else {
            localShort = defaultVal;
        }
        AppMethodBeat.o(107659);
        return localShort;
    }

    public String getString(String name, String defaultVal) {
        AppMethodBeat.i(107653);
        if (this.props == null) {
            AppMethodBeat.o(107653);
            return defaultVal;
        }

        String val = this.props.getProperty(name);
        String targetv;
        if (val != null)
            targetv = val;
        else {
            targetv = defaultVal;
        }
        // Properties.load reads bytes as ISO-8859-1, so the UTF-8 bytes C3 A9 for "é" arrive as
        // two chars; encoding them back to ISO-8859-1 recovers C3 A9, which decode as "é".
        try
        {
            // properties files are read as ISO-8859-1; re-decode the bytes as UTF-8
            String tranCode = new String(targetv.getBytes("ISO-8859-1"), "utf-8");
            AppMethodBeat.o(107653);
            return tranCode;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        AppMethodBeat.o(107653);
        // Reached only if an encoding name is rejected; the caller then gets an empty string, not
        // the default.
        return "";
    }

    public boolean containsValue(String name) {
        AppMethodBeat.i(107664);
        // Tests key presence, not value, so a key written as "name=" with an empty value still
        // counts.
        boolean containsValue = this.props.containsKey(name);
        AppMethodBeat.o(107664);
        return containsValue;
    }
}
