/*
 * Centers the drawable, the gap after it and the text as one block inside the view by rewriting
 * only the horizontal padding. It keeps top and bottom padding and returns the side offset it
 * computed.
 */
package com.branoro.commonui.iconbutton.strategy;

import android.view.View;

import com.branoro.agent.trace.core.AppMethodBeat;

public class DrawableAndTextCenterStrategy implements CenterStrategy{
    @Override
    public int applyStyle(View v, DrawablePositions drawablePositions, int drawableWidth, int textWidth, int padding) {
        AppMethodBeat.i(6409);
        // E.g. width 200, drawable 24, padding 8 and text 88 give (200 - 120) / 2 = 40; integer
        // division drops an odd leftover pixel.
        int position = (v.getWidth() - (drawableWidth+padding+textWidth)) / 2;
        // Only a side that holds a drawable gets the offset; the other side gets zero, and so do
        // both sides for any other position.
        switch (drawablePositions) {
            case BOTH:
                v.setPadding(position,v.getPaddingTop(),position,v.getPaddingBottom());
                break;
            case LEFT:
                v.setPadding(position,v.getPaddingTop(),0,v.getPaddingBottom());
                break;
            case RIGHT:
                v.setPadding(0,v.getPaddingTop(),position,v.getPaddingBottom());
                break;
            default:
                v.setPadding(0,v.getPaddingTop(),0,v.getPaddingBottom());
                break;
        }
        AppMethodBeat.o(6409);
        return position;
    }
}
