/*
 * Holds one page of results with an offset, where an offset of zero or less marks the last page.
 */
package com.branoro.model;

import java.util.List;

public class Page<T> {

    private List<T> list;
    private int offset;

    public List<T> getList() {
        return list;
    }

    public int getOffset() {
        return offset;
    }

    public boolean isLastPage() {
        // An offset of 0 or -1 gives true; 20 gives false.
        return offset <= 0;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
