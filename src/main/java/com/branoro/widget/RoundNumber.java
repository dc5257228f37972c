package com.branoro.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A count in a red round badge, for example unread messages.
 */
public class RoundNumber extends AppCompatTextView {

    public RoundNumber(Context context) {
        this(context, null);
    }

    public RoundNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable background = new GradientDrawable();
        background.setColor(Color.rgb(0xf5, 0x3f, 0x3f));
        background.setCornerRadius(100);
        setBackground(background);
        setTextColor(Color.WHITE);
        setGravity(Gravity.CENTER);
    }

    /**
     * Shows the count, "99+" above 99, and hides the badge at zero or below.
     */
    public void setNumber(int number) {
        setVisibility(number > 0 ? VISIBLE : GONE);
        setText(number > 99 ? "99+" : String.valueOf(number));
    }
}
