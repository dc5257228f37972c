/*
 * Stands in for MultiItemEntity of BaseRecyclerViewAdapterHelper 2.x (com.chad.library): an item
 * that tells which of several row layouts it takes.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
