/*
 * Draws a filled shape with centred text and an optional border. The private constructor copies a
 * Builder's settings into fields and paints. The Builder comes from builder() and is configured
 * through IConfigBuilder between beginConfig and endConfig. It then gets a shape from rect, round
 * or roundRect and is finished with build, or the buildX calls do shape and build in one step.
 * After build, only the text can change, through setText. Width, height and font size use -1 to
 * mean "take it from the bounds", and a width of 0 means "fit the text".
 */
package com.drarezo.drawable;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RectShape;
import android.graphics.drawable.shapes.RoundRectShape;

/**
 * A shape (rectangle, rounded rectangle or circle) in a colour with a text in its middle, for
 * example a count or a mark. Built with {@link #builder()}.
 */
public class TextDrawable extends ShapeDrawable {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Kept next to ShapeDrawable's own shape so that drawBorder can pick the matching outline.
     */
    private final RectShape shape;
    private final int width;
    private final int height;
    private final int fontSize;
    private final int borderThickness;
    /**
     * Corner radius used only for the border of a rounded rectangle; the fill uses the radii built
     * into the RoundRectShape.
     */
    private final float radius;
    /**
     * Not final because setText replaces it, and unlike the constructor, setText does not
     * upper-case the new text.
     */
    private String text;

    private TextDrawable(Builder builder) {
        super(builder.shape);
        this.shape = builder.shape;
        this.width = builder.width;
        this.height = builder.height;
        this.radius = builder.radius;
        // Upper-casing happens only here, when toUpperCase() was called and the text is not null;
        // it uses String.toUpperCase with the default locale.
        this.text = builder.toUpperCase && builder.text != null ? builder.text.toUpperCase() : builder.text;
        this.fontSize = builder.fontSize;
        this.borderThickness = builder.borderThickness;

        textPaint.setColor(builder.textColor);
        textPaint.setFakeBoldText(builder.isBold);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(builder.font);
        textPaint.setTextAlign(Paint.Align.CENTER);

        borderPaint.setColor(builder.borderColor);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(borderThickness);

        // The fill colour goes on ShapeDrawable's own paint, which super.draw uses to paint the
        // shape.
        getPaint().setColor(builder.color);
    }

    public static IShapeBuilder builder() {
        return new Builder();
    }

    public String getText() {
        return text;
    }

    /**
     * Changes the text shown.
     */
    public void setText(String text) {
        this.text = text;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        // Layers are painted in order: fill, then border, then text, each on top of the one
        // before.
        super.draw(canvas);
        Rect r = getBounds();
        if (borderThickness > 0) {
            drawBorder(canvas);
        }
        // save and translate make the text coordinates relative to the top-left of the bounds;
        // restoreToCount undoes this at the end.
        int count = canvas.save();
        canvas.translate(r.left, r.top);
        // A width or height of -1 or 0 falls back to the bounds: -1 through this test and 0
        // through the checks below. Fixed values are not clamped to the bounds.
        int w = width < 0 ? r.width() : width;
        int h = height < 0 ? r.height() : height;
        if (w <= 0) {
            w = r.width();
        }
        if (h <= 0) {
            h = r.height();
        }
        // The default font size is half the shorter side, so a 48 by 40 drawable gets 20 px text.
        int size = fontSize < 0 ? Math.min(w, h) / 2 : fontSize;
        textPaint.setTextSize(size);
        if (text != null) {
            // Puts the baseline so the glyphs are centred vertically. ascent is negative, so with
            // ascent -20 and descent 5 the y position is h/2 + 7.5.
            canvas.drawText(text, w / 2f, h / 2f - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
        }
        canvas.restoreToCount(count);
    }

    private void drawBorder(Canvas canvas) {
        RectF rect = new RectF(getBounds());
        // Insets by half the stroke so the whole stroke stays inside the bounds; a 4 px border is
        // inset 2 px on each side.
        rect.inset(borderThickness / 2f, borderThickness / 2f);
        // OvalShape and RoundRectShape both extend RectShape, so the plain rectangle has to be the
        // last case.
        if (shape instanceof OvalShape) {
            canvas.drawOval(rect, borderPaint);
        } else if (shape instanceof RoundRectShape) {
            canvas.drawRoundRect(rect, radius, radius, borderPaint);
        } else {
            canvas.drawRect(rect, borderPaint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        // Only the text takes the alpha; the fill and the border keep their own.
        textPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        // As with alpha, the colour filter applies to the text only.
        textPaint.setColorFilter(cf);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the colours are, so callers never treat the drawable as
        // covering its bounds.
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * The configured width, or -1 to take the bounds. A width of 0 sizes the shape to its text.
     */
    @Override
    public int getIntrinsicWidth() {
        // Width 0 with text sizes the shape to the text plus padding of one height, or one text
        // size when the height is unset. Example: with height 40 and the default font size, the
        // text size is 20, and a 30 px text gives 70. draw sets the text size again each time, so
        // this temporary size has no lasting effect.
        if (width == 0 && text != null) {
            textPaint.setTextSize(fontSize < 0 ? (height > 0 ? height / 2f : 12) : fontSize);
            return (int) (textPaint.measureText(text) + (height > 0 ? height : textPaint.getTextSize()));
        }
        // Otherwise the width is returned as it is, so -1 tells the caller there is no intrinsic
        // width.
        return width;
    }

    @Override
    public int getIntrinsicHeight() {
        // -1 when unset, which is the Drawable convention for "no intrinsic height".
        return height;
    }

    /**
     * Optional settings: each one returns the same Builder, and endConfig goes back to choosing a
     * shape.
     */
    public interface IConfigBuilder {
        IConfigBuilder width(int width);

        IConfigBuilder height(int height);

        IConfigBuilder textColor(int color);

        IConfigBuilder withBorder(int thickness, int color);

        IConfigBuilder useFont(Typeface font);

        IConfigBuilder fontSize(int size);

        IConfigBuilder bold();

        IConfigBuilder toUpperCase();

        IShapeBuilder endConfig();
    }

    public interface IBuilder {
        TextDrawable build(String text, int color);
    }

    /**
     * Returned by builder(): configure first or pick a shape right away. The buildX methods pick
     * the shape and build in one call.
     */
    public interface IShapeBuilder {
        IConfigBuilder beginConfig();

        IBuilder rect();

        IBuilder round();

        IBuilder roundRect(int radius);

        TextDrawable buildRect(String text, int color);

        TextDrawable buildRound(String text, int color);

        TextDrawable buildRoundRect(String text, int color, int radius);
    }

    /**
     * One object implements all three step interfaces, so every step returns this. Settings stay
     * in place between build calls on the same Builder.
     */
    public static class Builder implements IConfigBuilder, IShapeBuilder, IBuilder {
        private String text = "";
        private int color = Color.GRAY;
        private int borderThickness;
        private int borderColor = Color.WHITE;
        /**
         * -1 for width, height and fontSize means the value is taken from the bounds when drawing.
         */
        private int width = -1;
        private int height = -1;
        private Typeface font = Typeface.create("sans-serif-light", Typeface.NORMAL);
        /**
         * Stays a plain rectangle unless a shape method is called.
         */
        private RectShape shape = new RectShape();
        private int textColor = Color.WHITE;
        private int fontSize = -1;
        private boolean isBold;
        private boolean toUpperCase;
        private float radius;

        private Builder() {
        }

        @Override
        public IConfigBuilder width(int width) {
            this.width = width;
            return this;
        }

        @Override
        public IConfigBuilder height(int height) {
            this.height = height;
            return this;
        }

        @Override
        public IConfigBuilder textColor(int color) {
            this.textColor = color;
            return this;
        }

        @Override
        public IConfigBuilder withBorder(int thickness, int color) {
            this.borderThickness = thickness;
            this.borderColor = color;
            return this;
        }

        @Override
        public IConfigBuilder useFont(Typeface font) {
            this.font = font;
            return this;
        }

        @Override
        public IConfigBuilder fontSize(int size) {
            this.fontSize = size;
            return this;
        }

        @Override
        public IConfigBuilder bold() {
            this.isBold = true;
            return this;
        }

        @Override
        public IConfigBuilder toUpperCase() {
            this.toUpperCase = true;
            return this;
        }

        @Override
        public IConfigBuilder beginConfig() {
            return this;
        }

        @Override
        public IShapeBuilder endConfig() {
            return this;
        }

        @Override
        public IBuilder rect() {
            this.shape = new RectShape();
            return this;
        }

        @Override
        public IBuilder round() {
            this.shape = new OvalShape();
            return this;
        }

        @Override
        public IBuilder roundRect(int radius) {
            this.radius = radius;
            // Eight values, an x and a y radius for each of the four corners, all the same. Null
            // inset and inner radii give a solid rounded rectangle.
            float[] radii = {radius, radius, radius, radius, radius, radius, radius, radius};
            this.shape = new RoundRectShape(radii, null, null);
            return this;
        }

        @Override
        public TextDrawable buildRect(String text, int color) {
            rect();
            return build(text, color);
        }

        @Override
        public TextDrawable buildRound(String text, int color) {
            round();
            return build(text, color);
        }

        @Override
        public TextDrawable buildRoundRect(String text, int color, int radius) {
            roundRect(radius);
            return build(text, color);
        }

        @Override
        public TextDrawable build(String text, int color) {
            this.color = color;
            this.text = text;
            // The drawable reads the values now, and the Builder replaces its shape instead of
            // changing it, so later Builder calls do not change this drawable.
            return new TextDrawable(this);
        }
    }
}
