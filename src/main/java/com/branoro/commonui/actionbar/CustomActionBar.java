package com.branoro.commonui.actionbar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A screen's own title bar, used instead of the system action bar.
 */
public class CustomActionBar extends FrameLayout {

    public CustomActionBar(Context context) {
        super(context);
    }

    public CustomActionBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
