/*
 * Stands in for the swipe-layout library (com.daimajia.swipe): an adapter whose rows hold a
 * SwipeLayout with the returned id.
 */
package com.daimajia.swipe.interfaces;

public interface SwipeAdapterInterface {
    int getSwipeLayoutResourceId(int position);

    void notifyDatasetChanged();
}
