/*
 * Holds the items of a list adapter in a Vector, plus a separate list of selected items that
 * subclasses read when they draw rows. The add, set, modify and remove methods change the vector
 * directly. They skip null, empty or out-of-range input instead of throwing. None of them notifies
 * the view, so callers must call notifyDataSetChanged afterwards.
 */
package com.branoro.luckymoney.adapter;

import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

public abstract class MdBaseAdapter<T> extends BaseAdapter {

    public MdBaseAdapter() {
        selects = new ArrayList<>();
    }

    protected Vector<T> mDatas = new Vector<T>();
    /**
     * Only the no-argument constructor creates this list.
     */
    protected List<T> selects;

    public MdBaseAdapter(T[] t) {
        setData(t);
    }

    public MdBaseAdapter(Collection<T> data) {
        setData(data);
    }

    public void addData(T[] t) {
        if (t != null && t.length > 0) {
            this.mDatas.addAll(Arrays.asList(t));
        }
    }

    public void addData(int location, T data) {
        // location may equal the size, which appends the item; for an empty list only 0 is
        // accepted.
        if (location >= 0 && location <= this.mDatas.size() && data != null) {
            this.mDatas.add(location, data);
        }
    }

    public void addData(int location, List<T> data) {
        if (location >= 0 && location <= this.mDatas.size() && data != null && data.size() > 0) {
            this.mDatas.addAll(location, data);
        }
    }

    public void addData(Collection<T> data) {
        if (data != null && data.size() > 0) {
            this.mDatas.addAll(data);
        }
    }

    public void addData(T item) {
        if (item != null) {
            this.mDatas.add(item);
        }
    }

    public void clearData() {
        this.mDatas.clear();
    }

    @Override
    public int getCount() {
        if (this.mDatas == null || this.mDatas.isEmpty()) {
            return 0;
        }
        return this.mDatas.size();
    }

    /**
     * Returns the live vector, so changes made through it bypass the checks in this class.
     */
    public Vector<T> getDatas() {
        return this.mDatas;
    }

    @Override
    public T getItem(int position) {
        // An out-of-range position gives null rather than throwing, so getView implementations
        // test the item for null.
        if (position < 0 || position >= this.mDatas.size()) {
            return null;
        }
        return this.mDatas.get(position);
    }

    public List<T> getSelects() {
        return selects;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void modifyData(T item) {
        // Puts item in place of the first equal element, at the same index. For example, an
        // updated copy whose equal is found at index 2 ends up at index 2. An item with no equal
        // element is ignored.
        if (this.mDatas.contains(item)) {
            int position = this.mDatas.indexOf(item);
            if (position != -1) {
                this.mDatas.remove(position);
                this.mDatas.add(position, item);
            }
        }
    }

    public void removeData(T item) {
        if (item != null) {
            this.mDatas.remove(item);
        }
    }

    public void setData(Collection<T> data) {
        this.mDatas.clear();
        if (data != null) {
            this.mDatas.addAll(data);
        }
    }

    public void setData(T[] t) {
        this.mDatas.clear();
        if (t != null) {
            this.mDatas.addAll(Arrays.asList(t));
        }
    }

    public void removeData(int position) {
        if (position >= 0 && position < mDatas.size())
            mDatas.remove(position);
    }

}
