/*
 * Holds the words and colour of a text sticker; the sticker keeps this object and changes its
 * colour in place.
 */
package com.drarezo.pictureprocess.core;

import android.text.TextUtils;

/**
 * A text sticker's words and colour.
 */
public class IMGText {
    private String text;
    private int color;

    public IMGText(String text, int color) {
        this.text = text;
        this.color = color;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    /**
     * True for null or empty text; addStickerText and the editor's dialog both drop such text.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(text);
    }
}
