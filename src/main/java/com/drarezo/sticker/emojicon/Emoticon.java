package com.drarezo.sticker.emojicon;

import androidx.annotation.DrawableRes;

import com.drarezo.sticker.model.StickerImageRender;

/**
 * A built-in face: its value() is the code typed into the text (e.g. "[Smile]"), drawn from a
 * local drawable.
 */
public interface Emoticon extends StickerImageRender {

    @DrawableRes
    int res();
}
