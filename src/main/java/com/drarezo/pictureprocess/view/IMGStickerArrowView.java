/*
 * Sticker that wraps an arrow view as its content, keeps the arrow's color in step with its own,
 * and narrows the sticker's effective and untouchable regions to fit the arrow's layout.
 */
package com.drarezo.pictureprocess.view;

import android.content.Context;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.drarezo.pictureprocess.core.util.IMGUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * 箭头
 */
public class IMGStickerArrowView extends IMGStickerView {

    /**
     * Stays 0 until setColor runs, and is handed to the arrow when the content view is created.
     */
    private int color;
    private IMGArrowView arrowView;

    public IMGStickerArrowView(Context context) {
        this(context, null, 0);
    }

    public IMGStickerArrowView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IMGStickerArrowView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getColor() {
        return color;
    }


    @Override
    public RectF getEffectiveArea() {
        AppMethodBeat.i(92660);
        effectiveArea.set(0, (getHeight() - IMGUtils.ANCHOR_SIZE) / 2, getWidth(), (getHeight() + IMGUtils.ANCHOR_SIZE) / 2);
        AppMethodBeat.o(92660);
        return effectiveArea;
    }

    @Override
    public RectF getUnTouchArea() {
        AppMethodBeat.i(92655);
        unTouchArea.set(getWidth() / 2 + IMGArrowView.SPACE_SIZE, 0, getWidth(), getHeight());
        AppMethodBeat.o(92655);
        return unTouchArea;
    }

    @Override
    public View onCreateContentView(Context context) {
        AppMethodBeat.i(92648);
        arrowView = new IMGArrowView(context);
        arrowView.setColor(color);
        View view = arrowView;
        AppMethodBeat.o(92648);
        return view;
    }

    @Override
    public void setColor(int color) {
        AppMethodBeat.i(92650);
        this.color = color;
        // The arrow view exists only after onCreateContentView, so earlier calls just keep the
        // color for it to pick up.
        if (arrowView != null) {
            arrowView.setColor(color);
            arrowView.invalidate();
        }
        AppMethodBeat.o(92650);
    }
}
