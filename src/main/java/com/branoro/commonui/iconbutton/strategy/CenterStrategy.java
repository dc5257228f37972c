package com.branoro.commonui.iconbutton.strategy;

import android.view.View;

/**
 * How an icon button centers its drawable and text: it pads the view and returns where the text
 * starts.
 */
public interface CenterStrategy {
    int applyStyle(View v, DrawablePositions drawablePositions, int drawableWidth, int textWidth, int padding);
}
