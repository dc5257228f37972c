/*
 * Draws a button background from styled attributes: a rounded rectangle with an optional border,
 * in one colour for the normal state, one for pressed or selected, and one for disabled. The
 * constructor reads these values once into fields. createBackgroundDrawable then builds three
 * shapes with createShapeDrawable and puts them in a state list. Every setter stores its value and
 * rebuilds the whole state list, so the fields are the only source for each redraw.
 */
package com.drarezo.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.appcompat.widget.AppCompatButton;

import com.drarezo.ui.R;
import com.branoro.agent.trace.core.AppMethodBeat;

public class McButton extends AppCompatButton {
    /**
     * Corner radius and border width are in pixels; a border width of zero or less draws no
     * stroke.
     */
    private int radius;
    private int borderWidth;
    private int borderColor;
    private int backgroundColor;
    private int selectedBackgroundColor;
    private int disableBackgroundColor;

    public McButton(Context context) {
        this(context, null);
    }

    public McButton(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.McButtonStyle);
    }

    public McButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        AppMethodBeat.i(10849);
        // Values come from the tag's attributes, then from the theme's McButtonStyle, then from
        // the MCUI_Widget_McButton style; border and background default to gray.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.McButton, defStyleAttr, R.style.MCUI_Widget_McButton);
        radius = array.getDimensionPixelSize(R.styleable.McButton_McButtonRadius, 0);
        borderWidth = array.getDimensionPixelSize(R.styleable.McButton_McButtonBorderWidth, 0);
        borderColor = array.getColor(R.styleable.McButton_McButtonBorderColor, Color.GRAY);
        backgroundColor = array.getColor(R.styleable.McButton_McButtonBackground, Color.GRAY);
        // Selected and disabled colours fall back to the background colour just read, so setting
        // only McButtonBackground gives the same colour in every state.
        selectedBackgroundColor = array.getColor(R.styleable.McButton_McButtonSelectedBackground, backgroundColor);
        disableBackgroundColor = array.getColor(R.styleable.McButton_McButtonDisableBackground, backgroundColor);
        // Recycling ends the array's use, so every read must come before this line.
        array.recycle();

        setBackground(createBackgroundDrawable());
        AppMethodBeat.o(10849);
    }

    private Drawable createBackgroundDrawable(){
        AppMethodBeat.i(10853);
        StateListDrawable drawable = new StateListDrawable();
        Drawable selected = createShapeDrawable(selectedBackgroundColor);
        // A state list uses the first entry whose states all match, so the order matters. Pressed
        // or selected wins even on a disabled button, and the empty set added last catches every
        // other state; if it were added first it would hide the rest.
        drawable.addState(new int[]{android.R.attr.state_pressed}, selected);
        drawable.addState(new int[]{android.R.attr.state_selected}, selected);
        Drawable disable = createShapeDrawable(disableBackgroundColor);
        drawable.addState(new int[]{-android.R.attr.state_enabled}, disable);
        Drawable normal = createShapeDrawable(backgroundColor);
        drawable.addState(new int[]{}, normal);
        AppMethodBeat.o(10853);
        return drawable;
    }

    private Drawable createShapeDrawable(int color) {
        AppMethodBeat.i(10855);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(color);
        gradientDrawable.setCornerRadius(radius);
        if (borderWidth > 0) {
            gradientDrawable.setStroke(borderWidth, borderColor);
        }
        AppMethodBeat.o(10855);
        return gradientDrawable;
    }

    /**
     * Overriding the View method keeps the rounded, bordered state list instead of a flat colour;
     * only the normal-state colour changes.
     */
    @Override
    public void setBackgroundColor(@ColorInt int backgroundColor) {
        AppMethodBeat.i(10864);
        this.backgroundColor = backgroundColor;
        setBackground(createBackgroundDrawable());
        AppMethodBeat.o(10864);
    }

    public void setBorderColor(@ColorInt int borderColor) {
        AppMethodBeat.i(10859);
        this.borderColor = borderColor;
        setBackground(createBackgroundDrawable());
        AppMethodBeat.o(10859);
    }

    public void setBorderWidth(int borderWidth) {
        AppMethodBeat.i(10857);
        this.borderWidth = borderWidth;
        setBackground(createBackgroundDrawable());
        AppMethodBeat.o(10857);
    }

    public void setDisableBackgroundColor(@ColorInt int disableBackgroundColor) {
        AppMethodBeat.i(10862);
        this.disableBackgroundColor = disableBackgroundColor;
        setBackground(createBackgroundDrawable());
        AppMethodBeat.o(10862);
    }

    /**
     * The radius is in pixels and is applied to all three state shapes when they are rebuilt.
     */
    public void setRadius(int radius) {
        this.radius = radius;
        setBackground(createBackgroundDrawable());
    }

    public void setSelectedBackgroundColor(@ColorInt int selectedBackgroundColor) {
        AppMethodBeat.i(10860);
        this.selectedBackgroundColor = selectedBackgroundColor;
        setBackground(createBackgroundDrawable());
        AppMethodBeat.o(10860);
    }
}
