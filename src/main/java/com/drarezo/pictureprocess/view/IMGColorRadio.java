/*
 * A radio button drawn as a coloured disc, with a white ring behind it while checked; the colour
 * comes from the image_color attribute, or red if that is unset.
 */
package com.drarezo.pictureprocess.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.drarezo.pictureprocess.R;

/**
 * A colour choice of the editor: a disc of its colour (attribute image_color), ringed in white
 * when chosen.
 */
public class IMGColorRadio extends AppCompatRadioButton {
    private int color;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public IMGColorRadio(Context context) {
        this(context, null);
    }

    public IMGColorRadio(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.IMGColorRadio);
        color = a.getColor(R.styleable.IMGColorRadio_image_color, Color.RED);
        a.recycle();
        // The default radio drawable and background are removed, so only the discs from onDraw
        // show.
        setButtonDrawable(null);
        setBackground(null);
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
        // Redraws so the new colour shows at once.
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Example: a 100 by 80 view gives centre (50, 40), disc radius 24 and ring radius 32.4, so
        // the ring stays inside the shorter side.
        float radius = Math.min(cx, cy) * 0.6f;
        if (isChecked()) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, radius * 1.35f, paint);
        }
        paint.setColor(color);
        canvas.drawCircle(cx, cy, radius, paint);
    }
}
