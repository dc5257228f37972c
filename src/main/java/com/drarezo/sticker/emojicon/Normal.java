/*
 * Holds the built-in faces as one fixed, ordered list. EmojiconHandler builds its code-to-face
 * lookup from it, and the sticker panel pages through it.
 */
package com.drarezo.sticker.emojicon;

import com.drarezo.sticker.R;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The normal face set shown on the first tab of the sticker panel, in panel order, 20 a page.
 */
public final class Normal {

    /**
     * The list is read-only: add or set throws UnsupportedOperationException. Each code must be
     * unique, since a later duplicate replaces the earlier one in EmojiconHandler's map. A code
     * must also hold no inner '[' or ']' and be at most 16 characters with its brackets;
     * "[ThumbsUp]" is 10. The 24 entries fill one page of 20 and leave 4 for a second page.
     */
    public static final List<Emoticon> DATA = Collections.unmodifiableList(Arrays.<Emoticon>asList(
            new EmojiconHandler.QQFace("[Smile]", R.drawable.sticker_face_smile),
            new EmojiconHandler.QQFace("[Grin]", R.drawable.sticker_face_grin),
            new EmojiconHandler.QQFace("[Laugh]", R.drawable.sticker_face_laugh),
            new EmojiconHandler.QQFace("[Wink]", R.drawable.sticker_face_wink),
            new EmojiconHandler.QQFace("[Blush]", R.drawable.sticker_face_blush),
            new EmojiconHandler.QQFace("[Cool]", R.drawable.sticker_face_cool),
            new EmojiconHandler.QQFace("[Kiss]", R.drawable.sticker_face_kiss),
            new EmojiconHandler.QQFace("[Love]", R.drawable.sticker_face_love),
            new EmojiconHandler.QQFace("[Think]", R.drawable.sticker_face_think),
            new EmojiconHandler.QQFace("[Surprise]", R.drawable.sticker_face_surprise),
            new EmojiconHandler.QQFace("[Shy]", R.drawable.sticker_face_shy),
            new EmojiconHandler.QQFace("[Cry]", R.drawable.sticker_face_cry),
            new EmojiconHandler.QQFace("[Sad]", R.drawable.sticker_face_sad),
            new EmojiconHandler.QQFace("[Angry]", R.drawable.sticker_face_angry),
            new EmojiconHandler.QQFace("[Sleepy]", R.drawable.sticker_face_sleepy),
            new EmojiconHandler.QQFace("[Sweat]", R.drawable.sticker_face_sweat),
            new EmojiconHandler.QQFace("[Tongue]", R.drawable.sticker_face_tongue),
            new EmojiconHandler.QQFace("[Shock]", R.drawable.sticker_face_shock),
            new EmojiconHandler.QQFace("[Yawn]", R.drawable.sticker_face_yawn),
            new EmojiconHandler.QQFace("[Sick]", R.drawable.sticker_face_sick),
            new EmojiconHandler.QQFace("[ThumbsUp]", R.drawable.sticker_face_thumbs_up),
            new EmojiconHandler.QQFace("[Clap]", R.drawable.sticker_face_clap),
            new EmojiconHandler.QQFace("[OK]", R.drawable.sticker_face_ok),
            new EmojiconHandler.QQFace("[Heart]", R.drawable.sticker_face_heart)));

    /**
     * No instances; DATA is read statically.
     */
    private Normal() {
    }
}
