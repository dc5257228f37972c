package com.drarezo.pictureprocess.core.sticker;

/**
 * A sticker laid over the picture (a text or an arrow), with its colour.
 */
public interface IMGSticker {
    int getColor();

    void setColor(int color);
}
