package com.drarezo.drawable;

import android.content.Context;
import android.view.View;

import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

/**
 * The spinning arc of a pull-to-refresh header. The arc and its animation are AndroidX's
 * CircularProgressDrawable; this adds the two sizes.
 */
public class MaterialProgressDrawable extends CircularProgressDrawable {
    public static final int LARGE = 0;
    public static final int DEFAULT = 1;

    private final View parent;

    public MaterialProgressDrawable(Context context, View parent) {
        super(context);
        this.parent = parent;
        setStyle(DEFAULT_STYLE);
    }

    private static final int DEFAULT_STYLE = CircularProgressDrawable.DEFAULT;

    /**
     * {@link #LARGE} for the large spinner, anything else for the default one.
     */
    public void updateSizes(int size) {
        setStyle(size == LARGE ? CircularProgressDrawable.LARGE : CircularProgressDrawable.DEFAULT);
        if (parent != null) {
            parent.invalidate();
        }
    }
}
