package com.drarezo.sticker.emojicon.emoji;

import java.io.Serializable;

/**
 * One Unicode emoji character. The system font draws it; the sticker grid shows it small and
 * without a label.
 */
public class Emojicon implements Serializable {

    private final String emoji;

    public Emojicon(String emoji) {
        this.emoji = emoji;
    }

    public String getEmoji() {
        return emoji;
    }
}
