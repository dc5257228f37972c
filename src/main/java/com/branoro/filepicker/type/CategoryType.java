package com.branoro.filepicker.type;

/**
 * The kinds of file the picker lists from the media store.
 */
public enum CategoryType {
    DOCUMENT, PICTURE, VIDEO, AUDIO, THEME, APK, OTHERS
}
