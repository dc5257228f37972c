package com.branoro.widget.itemtouch;

/**
 * A row told when it is picked up for dragging and when it is let go.
 */
public interface ItemTouchHelperViewHolder {
    void onItemSelected();

    void onItemClear();
}
