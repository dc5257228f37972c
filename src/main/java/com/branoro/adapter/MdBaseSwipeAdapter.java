/*
 * Keeps a list's items in one Vector that the swipe adapter reads through getCount and getItem,
 * with overloads to replace, append, insert, swap in place and remove items. Each mutator quietly
 * ignores null, empty or out-of-range input instead of throwing, and none of them calls
 * notifyDataSetChanged, so the caller must refresh the list after a change.
 */
package com.branoro.adapter;

import com.daimajia.swipe.adapters.BaseSwipeAdapter;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.Vector;

public abstract class MdBaseSwipeAdapter<T> extends BaseSwipeAdapter {

    /**
     * Created when the field is initialized, which runs before any constructor body, so the
     * constructors that call setData find it ready.
     */
    protected Vector<T> mDatas = new Vector<>();

    public MdBaseSwipeAdapter() {
    }

    public void addData(Collection<T> datas) {
        if(datas != null && datas.size() > 0 ) {
            mDatas.addAll(datas);
        }
    }

    public void clearData() {
        mDatas.clear();
    }

    @Override
    public int getCount() {
        return mDatas == null || mDatas.isEmpty() ? 0 : mDatas.size();
    }

    public Vector<T> getDatas() {
        return mDatas;
    }

    @Override
    public T getItem(int position) {
        // A position outside the list returns null instead of throwing, e.g. position 3 in a
        // 3-item list.
        return position < 0 || position >= mDatas.size() ? null : mDatas.get(position);
    }

    public void modifyData(T t) {
        // Finds the first element equal to t and puts t itself in that slot, so an updated object
        // takes the old one's place; no match does nothing.
        if(mDatas.contains(t)) {
            int pos = mDatas.indexOf(t);
            if(pos != -1) {
                mDatas.remove(pos);
                mDatas.add(pos, t);
            }
        }
    }

    public void removeData(T t) {
        if(t != null) {
            mDatas.remove(t);
        }
    }

    public void setData(Collection<T> datas) {
        mDatas.clear();
        if(datas != null) {
            mDatas.addAll(datas);
        }
    }

    public void removeData(int index) {
        if(index >= 0 && index < mDatas.size()) {
            mDatas.remove(index);
        }
    }

    public MdBaseSwipeAdapter(Collection<T> datas) {
        setData(datas);
    }

    public void addData(T[] datas) {
        if(datas != null && datas.length > 0) {
            mDatas.addAll(Arrays.asList(datas));
        }
    }

    public void setData(T[] datas) {
        mDatas.clear();
        if(datas != null) {
            mDatas.addAll(Arrays.asList(datas));
        }
    }

    public void addData(T data) {
        if(data != null) {
            mDatas.add(data);
        }
    }

    public MdBaseSwipeAdapter(T[] datas) {
        setData(datas);
    }

    public void addData(int index, T t) {
        // The index may equal the size, which appends: with 3 items, index 3 adds at the end and
        // index 4 is ignored.
        if(index >= 0 && index <= mDatas.size() && t != null) {
            mDatas.add(index, t);
        }
    }

    public void addData(int index, List<T> datas) {
        if(index >= 0 && index <= mDatas.size() && datas != null && datas.size() > 0) {
            mDatas.addAll(index, datas);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids change when items are inserted or removed.
        return position;
    }
}
