package com.drarezo.widget.sticky.decoration;

/**
 * Item Visibility Adapter Interface
 */
public interface ItemVisibilityAdapter {

    /**
     * Returns true if the item is visible at 'position'
     *
     * @param position Adapter position of the Item
     * @return true if the item in the given position is visible, false otherwise
     */
    boolean isPositionVisible(final int position);
}
