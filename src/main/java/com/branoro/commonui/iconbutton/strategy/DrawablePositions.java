package com.branoro.commonui.iconbutton.strategy;

/**
 * Which sides of an icon button carry a drawable.
 */
public enum DrawablePositions {
    NONE,
    LEFT,
    RIGHT,
    BOTH
}
