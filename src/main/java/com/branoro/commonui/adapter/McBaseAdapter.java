/*
 * Keeps a list adapter's items in a Vector and offers add, insert, replace, remove and reset
 * operations on it, while subclasses supply the item views. getCount, getItem and getItemId all
 * read that same Vector. None of these methods notify the view, so callers must call
 * notifyDataSetChanged after a change. A separate selects list is exposed here but never filled.
 */
package com.branoro.commonui.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

public abstract class McBaseAdapter<T> extends BaseAdapter {
    protected Vector<T> mDatas = new Vector();
    /**
     * Only the no-argument constructor creates this list. After the array or collection
     * constructors it stays null.
     */
    protected List<T> selects;

    public McBaseAdapter() {
        selects = new ArrayList();
    }

    public McBaseAdapter(T[] datas) {
        this.setData(datas);
    }

    public McBaseAdapter(Collection<T> datas) {
        this.setData(datas);
    }

    public void addData(T[] datas) {
        if (datas != null && datas.length > 0) {
            this.mDatas.addAll(Arrays.asList(datas));
        }

    }

    public void addData(Collection<T> datas) {
        if (datas != null && datas.size() > 0) {
            this.mDatas.addAll(datas);
        }

    }

    public void addData(T t) {
        if (t != null) {
            this.mDatas.add(t);
        }

    }

    /**
     * Insert positions run from 0 to size inclusive, so an index equal to size appends. With 3
     * items, index 3 appends and index 4 is silently ignored, as is a null or empty list.
     */
    public void addData(int index, List<T> list) {
        if (index >= 0 && index <= this.mDatas.size() && list != null && list.size() > 0) {
            this.mDatas.addAll(index, list);
        }

    }

    public void addData(int index, T t) {
        if (index >= 0 && index <= this.mDatas.size() && t != null) {
            this.mDatas.add(index, t);
        }

    }

    public void clearData() {
        this.mDatas.clear();
    }

    public int getCount() {
        return this.mDatas != null && !this.mDatas.isEmpty() ? this.mDatas.size() : 0;
    }

    public Vector<T> getDatas() {
        return this.mDatas;
    }

    public T getItem(int position) {
        // Out-of-range positions return null rather than throwing.
        return position >= 0 && position < this.mDatas.size() ? this.mDatas.get(position) : null;
    }


    public List<T> getSelects() {
        return this.selects;
    }

    /**
     * Finds the first element equal to t by equals and puts t itself at that index, so an updated
     * object replaces its older copy without changing the order.
     */
    public void modifyData(T t) {
        if (this.mDatas.contains(t)) {
            int index = this.mDatas.indexOf(t);
            if (index != -1) {
                this.mDatas.remove(index);
                this.mDatas.add(index, t);
            }
        }

    }

    public void removeData(T t) {
        if (t != null) {
            this.mDatas.remove(t);
        }

    }

    /**
     * The old items are cleared first, so a null array leaves the adapter empty.
     */
    public void setData(T[] datas) {
        this.mDatas.clear();
        if (datas != null) {
            this.mDatas.addAll(Arrays.asList(datas));
        }

    }

    public void setData(Collection<T> datas) {
        this.mDatas.clear();
        if (datas != null) {
            this.mDatas.addAll(datas);
        }

    }

    /**
     * Ids are just positions, so an item's id changes when items before it are inserted or
     * removed.
     */
    public long getItemId(int position) {
        return (long)position;
    }

    public void removeData(int position) {
        if (position >= 0 && position < this.mDatas.size()) {
            this.mDatas.remove(position);
        }

    }
}
