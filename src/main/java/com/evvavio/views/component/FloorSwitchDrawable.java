/*
 * Draws the indoor floor switcher's overlay from state owned by an IndoorFloorSwitchView. It draws
 * the indicator bitmap stretched into the vertical band the view reports, then a rounded border.
 * Every value is read from the view at draw time, so changes to the view show on the next draw.
 */
package com.evvavio.views.component;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.velsanix.foundation.utils.UiUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

class FloorSwitchDrawable extends Drawable {
    final IndoorFloorSwitchView floorSwitchView;

    FloorSwitchDrawable(IndoorFloorSwitchView indoorFloorSwitchView) {
        this.floorSwitchView = indoorFloorSwitchView;
    }

    private void drawBackground(Canvas canvas) {
        AppMethodBeat.i(45475);
        canvas.drawColor(this.floorSwitchView.backgroundColor);
        AppMethodBeat.o(45475);
    }

    /**
     * The source is the whole bitmap. The destination spans x 0 to indicatorWidth and y over
     * getIndicatorRange, so the bitmap is scaled: a 40x40 bitmap with range {120, 180} and width
     * 60 fills 60x60 at y 120.
     */
    private void drawScaledBitmap(Canvas canvas) {
        AppMethodBeat.i(45478);
        Paint paint = new Paint();
        Rect rect = new Rect();
        Rect rect2 = new Rect();
        rect.left = 0;
        rect.top = 0;
        rect.right = 0 + this.floorSwitchView.indicatorBitmap.getWidth();
        rect.bottom = 0 + this.floorSwitchView.indicatorBitmap.getHeight();
        rect2.left = 0;
        rect2.top = IndoorFloorSwitchView.getIndicatorRange(this.floorSwitchView)[0];
        rect2.right = 0 + this.floorSwitchView.indicatorWidth;
        rect2.bottom = IndoorFloorSwitchView.getIndicatorRange(this.floorSwitchView)[1];
        canvas.drawBitmap(this.floorSwitchView.indicatorBitmap, rect, rect2, paint);
        AppMethodBeat.o(45478);
    }

    /**
     * The stroke is centred on the clip bounds, so the outer half of its width is clipped away;
     * the corner radii are 5 dp.
     */
    private void drawBorder(Canvas canvas) {
        AppMethodBeat.i(45482);
        Paint paint = new Paint();
        Rect clipBounds = canvas.getClipBounds();
        paint.setColor(this.floorSwitchView.borderColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(this.floorSwitchView.borderWidth);
        canvas.drawRoundRect(clipBounds.left, clipBounds.top, clipBounds.right, clipBounds.bottom, UiUtils.dpToPx(5), UiUtils.dpToPx(5), paint);
        AppMethodBeat.o(45482);
    }

    @Override
    public void draw(Canvas canvas) {
        AppMethodBeat.i(45472);
        // The border is drawn after the bitmap so it stays on top; any Throwable, such as one from
        // a null indicatorBitmap, ends the draw with nothing reported.
        try {
            drawScaledBitmap(canvas);
            drawBorder(canvas);
        } catch (Throwable e) {
        }
        AppMethodBeat.o(45472);
    }

    @Override
    public void setAlpha(int i) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return 0;
    }
}
