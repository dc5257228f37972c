/*
 * Lists nearby Wi-Fi scan results in an Android list view, showing each network's SSID in one text
 * field per row. setData replaces the held list with only those results whose lowercased SSID
 * contains a fixed lowercase substring. getCount, getItem and getView then all index into that
 * filtered list. setData does not notify the list itself, so the caller has to do that for rows to
 * refresh.
 */
package com.branoro.other.sncode.adapter;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

import java.util.ArrayList;
import java.util.List;

public class WifiapAdapter extends BaseAdapter {

    /**
     * Holds the filtered scan results. It is created empty in the constructor and refilled only by
     * setData, so a position refers to the filtered order, not to the caller's list.
     */
    private List<ScanResult> mDatas;
    private LayoutInflater mInflater;

    public WifiapAdapter(Context context) {
        AppMethodBeat.i(99947);
        mDatas = new ArrayList<>();
        mInflater = LayoutInflater.from(context);
        AppMethodBeat.o(99947);
    }

    @Override
    public int getCount() {
        AppMethodBeat.i(99951);
        // This branch returns zero rows. On every return path, AppMethodBeat.i and AppMethodBeat.o
        // are called with the same number.
        if (mDatas == null) {
            AppMethodBeat.o(99951);
            return 0;
        }

        int size = mDatas.size();
        AppMethodBeat.o(99951);
        return size;
    }

    @Override
    public ScanResult getItem(int position) {
        AppMethodBeat.i(99966);
        ScanResult scanResult = getScanResult(position);
        AppMethodBeat.o(99966);
        return scanResult;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id names a different network after setData
        // reorders or filters the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        AppMethodBeat.i(99962);
        ViewHolder holder;
        // The first time a row is built it is inflated and its TextView cached in the view's tag.
        // Recycled rows read the holder back from the tag instead of searching the view tree
        // again.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.view_wifi_item, parent, false);
            holder.ssid = (TextView) convertView.findViewById(R.id.ssid);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ScanResult scanResult = getScanResult(position);
        holder.ssid.setText(scanResult.SSID);

        AppMethodBeat.o(99962);
        return convertView;
    }

    public void setData(List<ScanResult> datas) {
        AppMethodBeat.i(99949);
        // Clearing first makes each call replace the list rather than append to it. datas must be
        // non-null, and every element needs a non-null SSID for toLowerCase to succeed.
        mDatas.clear();
        for (int i = 0; i < datas.size(); i++) {
            ScanResult scanResult = datas.get(i);
            // The match ignores case because the SSID is lowercased before comparing against an
            // all-lowercase literal. Results whose SSID lacks the substring are dropped.
            if (scanResult.SSID.toLowerCase().contains("midea")) {
                mDatas.add(scanResult);
            }
        }
        AppMethodBeat.o(99949);
    }

    public ScanResult getScanResult(int position) {
        AppMethodBeat.i(99954);
        // A position outside 0 to getCount() - 1 throws IndexOutOfBoundsException from the list.
        ScanResult scanResult = mDatas.get(position);
        AppMethodBeat.o(99954);
        return scanResult;
    }

    private class ViewHolder {
        TextView ssid;
    }
}
