package com.branoro.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * The confirmation mark a {@link SimpleConfirmDialog} holds beside its text and view switcher.
 */
public class ConfirmView extends View {

    public ConfirmView(Context context) {
        super(context);
    }

    public ConfirmView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ConfirmView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
