/*
 * Shows Toast messages from a string resource or plain text, optionally formatted and with a
 * duration; every overload ends in show(Context, CharSequence, int), defaulting to
 * Toast.LENGTH_SHORT.
 */
package com.tencent.tmf.utils;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

public class ToastUtils {
    /**
     * Throwing also blocks creation through reflection, not just through normal calls.
     */
    private ToastUtils(){
        /* can't be instantiated */
       throw new AssertionError();
    }

    public static void show(@NonNull Context context, @StringRes int msgRes){
        // getText keeps any styling in the resource, unlike the getString plus String.format
        // overloads below.
        show(context, context.getResources().getText(msgRes), Toast.LENGTH_SHORT);
    }
    public static void show(@NonNull Context context, @StringRes int msgRes, int duration){
        show(context, context.getResources().getText(msgRes), duration);
    }

    public static void show(@NonNull Context context, @NonNull CharSequence msg){
        show(context, msg, Toast.LENGTH_SHORT);
    }
    public static void show(@NonNull Context context, @NonNull CharSequence msg, int duration){
        Toast.makeText(context, msg, duration).show();
    }

    /**
     * show(ctx, res, 5) picks the non-varargs duration overload, so a lone int is never taken as a
     * format argument.
     */
    public static void show(@NonNull Context context, @StringRes int msgRes, Object... args){
        show(context, String.format(context.getResources().getString(msgRes), args), Toast.LENGTH_SHORT);
    }

    public static void show(@NonNull Context context, @NonNull String msg, Object... args){
        show(context, String.format(msg, args), Toast.LENGTH_SHORT);
    }

    public static void show(@NonNull Context context, @StringRes int msgRes, int duration, Object... args){
        show(context, String.format(context.getResources().getString(msgRes), args), duration);
    }

    public static void show(@NonNull Context context, @NonNull String msg, int duration, Object... args){
        show(context, String.format(msg, args), duration);
    }

}
