/*
 * Draws a centered row of equal dots, one per page, with the selected dot in one color and the
 * rest in another. The setters keep count and selection consistent. onMeasure and onDraw share one
 * width formula, so the drawn row fits what was measured.
 */
package com.drarezo.widget.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one per page, the selected page's dot highlighted.
 */
public class PageIndicatorView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int count;
    private int selection;
    private final float radius;
    private final float spacing;
    private int selectedColor = Color.rgb(0x99, 0x99, 0x99);
    private int unselectedColor = Color.rgb(0xdd, 0xdd, 0xdd);

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Dots are 3 and gaps 8 density-independent pixels: at density 2.0 a dot is 12 px wide and
        // a gap is 16 px.
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        spacing = 8 * density;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = Math.max(0, count);
        // Shrinking the count clamps the selection to the last dot: count 5 with selection 4, then
        // setCount(3), gives selection 2; count 0 gives 0.
        if (selection >= this.count) {
            selection = Math.max(0, this.count - 1);
        }
        requestLayout();
        invalidate();
    }

    public int getSelection() {
        return selection;
    }

    public void setSelection(int selection) {
        // Indices outside 0..count-1 are dropped silently and the old selection stays.
        if (selection >= 0 && selection < count) {
            this.selection = selection;
            invalidate();
        }
    }

    public void setSelectedColor(int color) {
        this.selectedColor = color;
        invalidate();
    }

    public void setUnselectedColor(int color) {
        this.unselectedColor = color;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Dots plus the gaps between them: at radius 6 and spacing 16, four dots need 4*12 + 3*16
        // = 96 px before padding.
        int width = (int) (count * radius * 2 + Math.max(0, count - 1) * spacing) + getPaddingLeft() + getPaddingRight();
        int height = (int) (radius * 2) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With one page or none no dot is drawn, though onMeasure still reserves room for them.
        if (count <= 1) {
            return;
        }
        float total = count * radius * 2 + (count - 1) * spacing;
        // Half the leftover width centers the row, and adding the radius moves from the row's left
        // edge to the first dot's center.
        float x = (getWidth() - total) / 2f + radius;
        float y = getHeight() / 2f;
        for (int i = 0; i < count; i++) {
            paint.setColor(i == selection ? selectedColor : unselectedColor);
            canvas.drawCircle(x, y, radius, paint);
            x += radius * 2 + spacing;
        }
    }
}
