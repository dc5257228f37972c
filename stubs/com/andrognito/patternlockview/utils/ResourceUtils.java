/*
 * Stand-in for the PatternLockView library's ResourceUtils (com.andrognito.patternlockview), not
 * served by Maven Central.
 */
package com.andrognito.patternlockview.utils;

import android.content.Context;

import androidx.annotation.DimenRes;

public class ResourceUtils {

    public static float getDimensionInPx(Context context, @DimenRes int dimenRes) {
        return context.getResources().getDimension(dimenRes);
    }
}
