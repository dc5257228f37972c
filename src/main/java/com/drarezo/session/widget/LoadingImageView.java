/*
 * Image view that paints a translucent overlay and a whole-number percentage over its image while
 * a load is in progress. setPercent stores a fraction and invalidates only when it differs from
 * the last drawn value. draw shows the overlay only for values in [0, 1), so the default of 1
 * leaves the plain image. An optional listener is told when an image is set.
 */
package com.drarezo.session.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.drarezo.util.SizeUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

public class LoadingImageView extends AppCompatImageView {
    private static int PADDING = 0;
    private Paint bgPaint;
    private Paint textPaint;
    private static final int LOADING_BACKGROUND_COLOR = 0x70000000;
    private static final int LOADING_TEXT_COLOR = 0xFFFFFFFF;
    private static final int LOADING_TEXT_SIZE = 16;
    /**
     * At 1 or above, or below 0, no overlay is drawn.
     */
    private float percent = 1f;
    private boolean showText = true;
    private int offsetY;
    //如果需要设置padding让进度显示尺寸小一圈时
    private Rect viewRect;
    private RectF viewRectF;
    private int tipTextSize = LOADING_TEXT_SIZE;
    /**
     * Percent seen by the last draw; starting at -1 makes the first setPercent with any other
     * value invalidate.
     */
    float lastDrawPercent = -1f;

    public interface OnLoadImageListener {
        void onLoad();
    }

    private OnLoadImageListener onLoadImageListener;
    /**
     * True only while setImageResource runs, so setImageDrawable calls made during it do not fire
     * the listener a second time.
     */
    private boolean settingImageResource;

    public LoadingImageView(Context context) {
        super(context);
        AppMethodBeat.i(28437);
        init();
        AppMethodBeat.o(28437);
    }

    public LoadingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        AppMethodBeat.i(28438);
        init();
        AppMethodBeat.o(28438);
    }

    public LoadingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(28439);
        init();
        AppMethodBeat.o(28439);
    }

    /**
     * With PADDING at 0 the overlay matches the drawing rect; a non-zero P turns a 200-wide rect
     * into one spanning P to 200-P, shrinking each axis by 2P.
     */
    private void updateRect() {
        AppMethodBeat.i(28444);
        getDrawingRect(viewRect);
        viewRectF.set(viewRect);
        if(PADDING != 0) {
            viewRectF.offsetTo(PADDING, PADDING);
            viewRectF.bottom -= (PADDING * 2);
            viewRectF.right -= (PADDING * 2);
        }
        AppMethodBeat.o(28444);
    }

    @Override
    public void draw(Canvas canvas) {
        AppMethodBeat.i(28443);
        // Copied once so the whole frame uses one value even if setPercent runs meanwhile.
        float percent = this.percent;
        super.draw(canvas);
        if (percent < 1 && percent >= 0) {
            // Draw can run before onSizeChanged has filled the rect.
            if (viewRect.width()== 0) {
                updateRect();
            }

            Log.i("IMAGE_PROCESS","IMAGE_PROCESS:" + viewRect.width() + "," + viewRect.height());

            //画背景
            canvas.drawRoundRect(viewRectF, 0, 0, bgPaint);

            //画文字
            if (percent >= 0 && showText) {
                // Truncates, so 0.456 shows as 45%; the text is centered horizontally on viewRect
                // with its baseline offsetY below the center.
                String str = ((int)(percent * 100)) + "%";
                float strWidth = textPaint.measureText(str);
                canvas.drawText(str, viewRect.centerX() - strWidth / 2, viewRect.centerY() + offsetY, textPaint);
            }
        }
        // Recorded even when no overlay was drawn, so setPercent skips redundant invalidations.
        lastDrawPercent = percent;
        AppMethodBeat.o(28443);
    }


    public void init() {
        AppMethodBeat.i(28440);
        viewRect = new Rect();
        viewRectF = new RectF();
        bgPaint = new Paint();
        bgPaint.setColor(LOADING_BACKGROUND_COLOR);
        bgPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(LOADING_TEXT_COLOR);
        textPaint.setAntiAlias(true);
        final int textSize = SizeUtils.dp2px(getContext(), tipTextSize);
        textPaint.setTextSize(textSize);
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float fontTotalHeight = (fontMetrics.leading - fontMetrics.ascent);
        // Ascent is negative, so leading minus ascent is the text height above the baseline; with
        // ascent -44 and leading 0 this gives (44 - 6) / 2 = 19 pixels of downward shift.
        offsetY = (int) (Math.ceil(fontTotalHeight) - 6) / 2;
        AppMethodBeat.o(28440);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        AppMethodBeat.i(28441);
        super.onSizeChanged(w, h, oldw, oldh);
        updateRect();
        AppMethodBeat.o(28441);
    }

    @Override
    public void setImageDrawable(@Nullable Drawable drawable) {
        AppMethodBeat.i(28445);
        // Fires only for non-null drawables set outside setImageResource.
        if (onLoadImageListener != null && drawable != null && !settingImageResource) {
            onLoadImageListener.onLoad();
        }
        super.setImageDrawable(drawable);
        AppMethodBeat.o(28445);
    }

    @Override
    public void setImageResource(@DrawableRes int resId) {
        AppMethodBeat.i(28446);
        // Fires once per call, before the image changes, whatever resId is; the finally block
        // clears the flag even if loading throws.
        if (onLoadImageListener != null) {
            onLoadImageListener.onLoad();
        }
        settingImageResource = true;
        try {
            super.setImageResource(resId);
        } finally {
            settingImageResource = false;
        }
        AppMethodBeat.o(28446);
    }

    /**
     * @param onLoadImageListener listener to do something when set image
     */
    public void setOnLoadImageListener(OnLoadImageListener onLoadImageListener) {
        this.onLoadImageListener = onLoadImageListener;
    }


    /**
     * @param percent 0~1
     */
    public void setPercent(@FloatRange(from = 0, to = 1) float percent) {
        AppMethodBeat.i(28442);
        this.percent = percent;
        // Values outside 0..1 are stored as given, since the annotation does not enforce the
        // range. Example: after a draw at 0.5, setPercent(0.5) stores the value but does not
        // invalidate.
        if (lastDrawPercent != percent) {
            Log.i(LoadingImageView.class.getSimpleName(), lastDrawPercent + "," + percent);
            invalidate();
        }
        AppMethodBeat.o(28442);
    }


}
