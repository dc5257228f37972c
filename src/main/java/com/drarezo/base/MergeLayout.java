/*
 * A package-private CoordinatorLayout subclass with no behavior of its own; its three constructors
 * pass context, attributes and default style straight to CoordinatorLayout, so it can be built in
 * code or inflated from XML.
 */
package com.drarezo.base;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

class MergeLayout extends CoordinatorLayout {
    public MergeLayout(@NonNull Context context) {
        super(context);
    }

    public MergeLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MergeLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
