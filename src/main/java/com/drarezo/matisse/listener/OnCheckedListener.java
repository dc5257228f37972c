package com.drarezo.matisse.listener;

/**
 * Told when the "original picture" choice of a selection changes.
 */
public interface OnCheckedListener {
    void onCheck(boolean isChecked);
}
