package com.branoro.model;

import android.database.Cursor;

/**
 * One page of a server search, plus the local result of the same search: the cursor over the
 * matching rows of the local table and its row count.
 */
public class SearchPage<T> extends Page<T> {

    private int total;
    private transient Cursor cursor;

    public void setCursor(Cursor cursor) {
        this.cursor = cursor;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
