package com.drarezo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * The row of option buttons under a swipe row (delete, pin, ...). When one option changes, for
 * example into a wider "confirm" button, {@link #flash(View)} lays the row out again and makes the
 * option blink once so the change is seen.
 */
public class SwipeOptionLayout extends LinearLayout {
    private static final long FLASH_DURATION = 150L;

    public SwipeOptionLayout(Context context) {
        super(context);
    }

    public SwipeOptionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeOptionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void flash(final View option) {
        requestLayout();
        option.animate().cancel();
        option.setAlpha(0.4f);
        option.animate().alpha(1f).setDuration(FLASH_DURATION).start();
    }
}
