/*
 * Keeps the text itself centered in the view and sets horizontal padding so the drawables sit
 * beside it. It keeps vertical padding and returns the text's start offset.
 */
package com.branoro.commonui.iconbutton.strategy;

import android.view.View;

import com.branoro.agent.trace.core.AppMethodBeat;

public class TextCenterStrategy implements CenterStrategy {
    @Override
    public int applyStyle(View v, DrawablePositions drawablePositions, int drawableWidth, int textWidth, int padding) {
        AppMethodBeat.i(6340);
        // Offset for the text alone, e.g. width 200 and text 88 give 56.
        int textPosition = (v.getWidth() - textWidth) / 2;
        switch (drawablePositions) {
            case BOTH:
                // Counts each drawable with its own gap: drawable 24 and padding 8 give (200 -
                // 128) / 2 = 36, which also becomes the return value.
                textPosition = (v.getWidth() - (textWidth + drawableWidth + padding * 2)) / 2;
                v.setPadding(textPosition,v.getPaddingTop(),textPosition,v.getPaddingBottom());
                break;
            case LEFT:
                // Pulls the left padding back by the gap and the drawable so the text still starts
                // at 56: 56 - 8 - 24 = 24.
                v.setPadding(textPosition - padding - drawableWidth,v.getPaddingTop(),0,v.getPaddingBottom());
                break;
            case RIGHT:
                // Mirrors the left case: 200 - (56 + 88 + 8 + 24) = 24, and the result goes
                // negative once the content is wider than the view.
                int paddingRight = v.getWidth() - (textPosition + textWidth + padding + drawableWidth);
                v.setPadding(0,v.getPaddingTop(),paddingRight,v.getPaddingBottom());
                break;
            default:
                v.setPadding(0,v.getPaddingTop(),0,v.getPaddingBottom());
                break;
        }
        AppMethodBeat.o(6340);
        return textPosition;
    }
}
