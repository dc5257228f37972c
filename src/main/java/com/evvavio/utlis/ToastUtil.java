/*
 * Builds a rounded, white-on-dark TextView in code and shows it as a short Toast's custom view.
 * Padding and corner radius are both derived from one dp value.
 */
package com.evvavio.utlis;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Short notices over the map.
 */
public class ToastUtil {

    /** Shows text at textSizeSp in a rounded dark box with paddingDp around it. */
    public static void show(Context context, String text, int textSizeSp, int paddingDp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        // paddingDp is converted to pixels with the display metrics; the cast truncates, so 7.5 px
        // becomes 7.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, paddingDp,
                context.getResources().getDisplayMetrics());
        // Vertical padding is half the horizontal padding; with 20 px the box gets 20 on the sides
        // and 10 on top and bottom.
        view.setPadding(padding, padding / 2, padding, padding / 2);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC333333);
        // The corner radius equals the vertical padding, half of the converted value.
        background.setCornerRadius(padding / 2f);
        view.setBackground(background);
        Toast toast = new Toast(context);
        toast.setView(view);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }
}
