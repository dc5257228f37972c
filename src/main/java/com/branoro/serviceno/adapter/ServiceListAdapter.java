/*
 * RecyclerView adapter that binds each ServiceInfo to a view_service_list_item row. Each row gets
 * a locale-specific title and subtitle, an icon center-cropped with 8dp rounded corners, and a
 * subscribe button that is shown only for services not yet subscribed. Taps on that button reach
 * the host through the base adapter's child-click callback rather than through a listener set
 * here.
 */
package com.branoro.serviceno.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drarezo.util.LocaleHelper;
import com.drarezo.util.SizeUtils;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.serviceno.R;
import com.branoro.serviceno.info.ServiceInfo;

import java.util.List;

public class ServiceListAdapter extends BaseQuickAdapter {
    public ServiceListAdapter(@Nullable List data) {
        super(R.layout.view_service_list_item, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object o) {
        AppMethodBeat.i(76047);
        // Items arrive as Object, and each must be a ServiceInfo or this cast fails.
        convert(helper, (ServiceInfo) o);
        AppMethodBeat.o(76047);
    }

    @Override
    public int getItemCount() {
        AppMethodBeat.i(76046);
        int itemCount = super.getItemCount();
        AppMethodBeat.o(76046);
        return itemCount;
    }

    protected void convert(BaseViewHolder helper, ServiceInfo item) {
        AppMethodBeat.i(76044);
        // Text is chosen by the string form of the locale for this row's context.
        helper.setText(R.id.name_tv, item.getServiceTitle(LocaleHelper.getLocale(helper.itemView.getContext()).toString()));
        helper.setText(R.id.summary_tv, item.getServiceSubTitle(LocaleHelper.getLocale(helper.itemView.getContext()).toString()));
        Glide.with(helper.itemView.getContext()).load(item.getIcon()).apply(new RequestOptions().placeholder(R.drawable.sn_default_icon).centerCrop()
                .transforms(new CenterCrop(), new RoundedCorners(SizeUtils.dp2px(helper.itemView.getContext(), 8)))
                .dontAnimate())
                .into((ImageView) helper.getView(R.id.icon_iv));
        helper.setVisible(R.id.btn_subscribe,!item.isHasSubed());
        // Registering the button id sends its taps to the base adapter's child-click callback, so
        // the host decides what subscribing does.
        helper.addOnClickListener(R.id.btn_subscribe);
        AppMethodBeat.o(76044);
    }

}
