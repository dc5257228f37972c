/*
 * Image view used as the drag handle for angle changes, always measured as a square of the shared
 * anchor size whatever size the parent offers or the image holds.
 */
package com.drarezo.pictureprocess.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.drarezo.pictureprocess.core.util.IMGUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * 角度拖动按钮
 */
class IMGAnchorImageView extends AppCompatImageView {

    public static final int ANCHOR_SIZE = IMGUtils.ANCHOR_SIZE;

    public IMGAnchorImageView(Context context) {
        super(context);
    }

    public IMGAnchorImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public IMGAnchorImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Both measure specs are ignored, so layout params such as match_parent or wrap_content can
     * neither enlarge nor shrink the handle.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        AppMethodBeat.i(93330);
        setMeasuredDimension(ANCHOR_SIZE, ANCHOR_SIZE);
        AppMethodBeat.o(93330);
    }
}
