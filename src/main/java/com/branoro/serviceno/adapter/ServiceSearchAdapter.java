/*
 * ListView adapter that shows each ServiceInfo search result in the view_service_list_item layout,
 * filling its icon, title and summary. It caches those views in a ViewHolder stored as the row's
 * tag.
 */
package com.branoro.serviceno.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.drarezo.util.SizeUtils;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.adapter.McBaseAdapter;
import com.branoro.serviceno.R;
import com.branoro.serviceno.info.ServiceInfo;

public class ServiceSearchAdapter extends McBaseAdapter<ServiceInfo> {

    static class ViewHolder {
        ImageView icon_iv;
        TextView name_tv;
        TextView summary_tv;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppMethodBeat.i(81759);
        ViewHolder holder;
        if (convertView == null) {
            // Inflated without a parent; the holder built here is reused through the tag whenever
            // the list recycles this row.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_service_list_item, null);
            holder = new ViewHolder();
            holder.icon_iv = convertView.findViewById(R.id.icon_iv);
            holder.name_tv = convertView.findViewById(R.id.name_tv);
            holder.summary_tv = convertView.findViewById(R.id.summary_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ServiceInfo item = getItem(position);
        if(item != null) {
            // Uses the plain title and summary, not the locale-specific text that the other
            // service list adapters show.
            holder.name_tv.setText(item.getTitle());
            holder.summary_tv.setText(item.getSummary());
            // The icon is center-cropped, then given 8dp rounded corners, with the default icon as
            // a placeholder while it loads.
            Glide.with(parent.getContext()).load(item.getIcon()).apply(new RequestOptions().placeholder(R.drawable.sn_default_icon).transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(holder.icon_iv.getContext(), 8))))
                    .into(holder.icon_iv);
        }
        AppMethodBeat.o(81759);
        return convertView;
    }

}
