package com.branoro.filepicker.type;

/**
 * The orders the picker lists files in.
 */
public enum SortType {
    NAME, SIZE, TIME, TYPE
}
