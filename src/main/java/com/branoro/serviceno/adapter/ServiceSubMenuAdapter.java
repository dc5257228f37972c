/*
 * Binds ServiceMenuInfo items to fixed-height text rows in a list, showing each item's name and a
 * divider under every row but the last. New rows are inflated and given a ViewHolder in their tag,
 * and recycled rows reuse that holder, so each row looks up its views only once.
 */
package com.branoro.serviceno.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.drarezo.util.SizeUtils;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.adapter.McBaseAdapter;
import com.branoro.serviceno.R;
import com.branoro.serviceno.info.ServiceMenuInfo;

public class ServiceSubMenuAdapter extends McBaseAdapter<ServiceMenuInfo> {
    /**
     * Row height in pixels, 40dp unless setHeight changes it. Only rows inflated after the change
     * get the new value, because recycled rows keep their layout params.
     */
    private int mHeight;

    public ServiceSubMenuAdapter(Context context) {
        AppMethodBeat.i(82362);
        mHeight = SizeUtils.dp2px(context,40);
        AppMethodBeat.o(82362);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppMethodBeat.i(82374);
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_common_text_list_item, null);
            // A row inflated with no parent has no layout params of its own, so they are set here
            // to fill the width at mHeight.
            convertView.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT,mHeight));
            holder = new ViewHolder();
            holder.name_tv = convertView.findViewById(R.id.name_tv);
            holder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
        } else
            holder = (ViewHolder) convertView.getTag();
        ServiceMenuInfo item = getItem(position);
        if (item != null) {
            holder.name_tv.setText(item.getName());
        }
        // The last item has no divider
        boolean acturalDivider = position < getCount() - 1;
        if (holder.divider != null) {
            holder.divider.setVisibility(acturalDivider ? View.VISIBLE : View.GONE);
        }
        AppMethodBeat.o(82374);
        return convertView;
    }

    public void setHeight(int height) {
        mHeight = height;
    }

    static class ViewHolder {
        TextView name_tv;
        View divider;
    }


}
