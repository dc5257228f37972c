/*
 * Reads values from the current theme's attributes and looks up this app's resources by name.
 * Attribute readers take one of two paths: obtainStyledAttributes with a one-element array, read
 * at index 0 and then recycled, or Theme.resolveAttribute with reference resolution on, which
 * fills a TypedValue. The name-based helpers all go through getResIdentifier, which searches the
 * app's own package.
 */
package com.drarezo.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.branoro.agent.trace.core.AppMethodBeat;

public class ResUtils {

    public static boolean getAttrBoolValue(Context context, int attr) {
        AppMethodBeat.i(105525);
        // A one-element array puts the value at index 0; an attribute absent from the theme yields
        // the default false, and the TypedArray must not be read after recycle.
        int[] attrs = new int[]{attr};
        TypedArray a = context.obtainStyledAttributes(attrs);
        boolean value = a.getBoolean(0, false);
        a.recycle();

        AppMethodBeat.o(105525);
        return value;
    }

    public static float getAttrFloatValue(Context context, int attr) {
        AppMethodBeat.i(105527);
        TypedValue tv = new TypedValue();
        // Passing true follows references so tv holds the final value; getFloat reinterprets data
        // as float bits, so the attribute must hold a float.
        context.getTheme().resolveAttribute(attr, tv, true);

        float aFloat = tv.getFloat();
        AppMethodBeat.o(105527);
        return aFloat;
    }

    public static int getAttrColor(Context context, int attr) {
        AppMethodBeat.i(105528);
        TypedValue tv = new TypedValue();
        context.getTheme().resolveAttribute(attr, tv, true);

        // data is returned as-is, which fits a literal color value; it stays 0 when the attribute
        // does not resolve.
        int color = tv.data;
        AppMethodBeat.o(105528);
        return color;
    }

    public static ColorStateList getAttrColorStateList(Context context, int attr) {
        AppMethodBeat.i(105530);
        TypedValue tv = new TypedValue();
        context.getTheme().resolveAttribute(attr, tv, true);

        // Only resourceId is used, so the attribute must point to a color resource; a literal
        // color leaves resourceId at 0.
        ColorStateList list = ContextCompat.getColorStateList(context, tv.resourceId);
        AppMethodBeat.o(105530);
        return list;
    }

    public static Drawable getAttrDrawable(Context context, int attr) {
        AppMethodBeat.i(105535);
        int[] attrs = new int[]{attr};
        TypedArray ta = context.obtainStyledAttributes(attrs);
        // A missing attribute gives id 0, which is what getDrawable receives.
        Drawable drawable = ContextCompat.getDrawable(context, ta.getResourceId(0, 0));
        ta.recycle();

        AppMethodBeat.o(105535);
        return drawable;
    }

    public static int getAttrResId(Context context, int attrId) {
        AppMethodBeat.i(105537);
        int[] attrs = new int[]{attrId};
        int resourceId = 0;
        TypedArray a = context.obtainStyledAttributes(attrs);
        resourceId = a.getResourceId(0, 0);
        a.recycle();
        AppMethodBeat.o(105537);
        return resourceId;
    }

    public static int getAttrDimen(Context context, int attr) {
        AppMethodBeat.i(105540);
        TypedValue tv = new TypedValue();
        context.getTheme().resolveAttribute(attr, tv, true);

        // The packed dimension is converted to whole pixels for the current density, e.g. 56dp at
        // density 2.0 gives 112.
        int mActionBarSize = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        AppMethodBeat.o(105540);
        return mActionBarSize;
    }


    public static String getAttrString(Context context, int attr) {
        AppMethodBeat.i(105543);
        TypedValue resolvedAttr = new TypedValue();
        context.getTheme().resolveAttribute(attr, resolvedAttr, true);
        CharSequence string = resolvedAttr.string;
        // string is null when the attribute did not resolve to text, and then null is returned.
        String s = string != null ? string.toString() : null;
        AppMethodBeat.o(105543);
        return s;
    }

    public static int getResIdentifier(Context context, String name, String defType) {
        AppMethodBeat.i(105547);
        // Returns 0 when no resource of that name and type exists in the app's package.
        int identifier = context.getResources().getIdentifier(name, defType, context.getPackageName());
        AppMethodBeat.o(105547);
        return identifier;
    }

    public static int getDrawableIdByName(Context context, String name) {
        AppMethodBeat.i(105550);
        int resId = getResIdentifier(context, name, "drawable");
        AppMethodBeat.o(105550);
        return resId;
    }

    public static int getIntegerByName(Context context, String name, int defaultValue) {
        AppMethodBeat.i(105553);
        try {
            // An unknown name gives id 0, getInteger then throws, and the catch falls through to
            // defaultValue.
            int resId = getResIdentifier(context, name, "integer");
            int integer = context.getResources().getInteger(resId);
            AppMethodBeat.o(105553);
            return integer;
        } catch (Exception e) {
            // no op
        }
        AppMethodBeat.o(105553);
        return defaultValue;
    }
}
