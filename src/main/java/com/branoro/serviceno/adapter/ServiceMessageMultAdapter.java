/*
 * ListView adapter that lays out a multi-article message, one ServiceMessageInfo per row with an
 * image and a title. The first row uses a header layout with a large image, the last row uses a
 * footer layout, and every row in between uses a middle layout. getItemViewType picks the layout
 * from the position alone, and getView inflates by that type only when no recycled view is given,
 * relying on the list to hand back a view of the same type.
 */
package com.branoro.serviceno.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.drarezo.util.ScreenUtils;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.adapter.McBaseAdapter;
import com.branoro.serviceno.R;
import com.branoro.serviceno.info.ServiceMessageInfo;

public class ServiceMessageMultAdapter extends McBaseAdapter<ServiceMessageInfo> {

    public static final int LAYOUT_TYPE_HEAD = 0;
    public static final int LAYOUT_TYPE_ITEM = 1;
    public static final int LAYOUT_TYPE_FOOTER = 2;

    static class ViewHolder {
        ImageView mult_face_iv;
        TextView mult_title_tv;
    }

    /**
     * Height in pixels of the header image, half the screen width (540 on a 1080-pixel-wide
     * screen), set once when the adapter is built.
     */
    int imageHeight;

    public ServiceMessageMultAdapter(Context context) {
        AppMethodBeat.i(72332);
        imageHeight = ScreenUtils.getScreenWidth(context)/2;
        AppMethodBeat.o(72332);
    }

    @Override
    public int getItemViewType(final int position) {
        AppMethodBeat.i(72333);
        // The head check runs first, so a one-item list shows only a header and a two-item list
        // shows a header and a footer.
        if (position == 0) {
            AppMethodBeat.o(72333);
            return LAYOUT_TYPE_HEAD;
        }
        if (position == getCount() - 1) {
            AppMethodBeat.o(72333);
            return LAYOUT_TYPE_FOOTER;
        }
        AppMethodBeat.o(72333);
        return LAYOUT_TYPE_ITEM;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of types getItemViewType can return, so the list recycles views
        // only within their own type.
        return 3;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppMethodBeat.i(72334);
        ViewHolder holder;
        int type = getItemViewType(position);
        if (convertView == null) {
            holder = new ViewHolder();
            switch(type){
                case LAYOUT_TYPE_HEAD:
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sn_chat_multi_header_item,null);
                    break;
                case LAYOUT_TYPE_ITEM:
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.sn_chat_multi_mid_item,null);
                    break;
                // Footer rows fall to this default case.
                default:
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_service_chat_mult_footer_item,null);
                    break;
            }
            holder.mult_face_iv = convertView.findViewById(R.id.mult_face_iv);
            holder.mult_title_tv = convertView.findViewById(R.id.mult_title_tv);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ServiceMessageInfo item = getItem(position);
        if(item != null) {
            // Middle and footer rows load the small image without animation; the header loads the
            // big image with the fixed sizing below.
            if(type != LAYOUT_TYPE_HEAD)
                Glide.with(holder.mult_face_iv.getContext())
                    .load(item.getImgurlS())
                    .apply(new RequestOptions().placeholder(R.drawable.ic_picture).dontAnimate())
                    .into(holder.mult_face_iv);
            else{
                // The params are replaced on each bind so the header image always spans the full
                // width at imageHeight.
                ViewGroup.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,imageHeight);
                holder.mult_face_iv.setLayoutParams(params);
                Glide.with(holder.mult_face_iv.getContext())
                        .load(item.getImgurlB())
                        .apply(new RequestOptions().placeholder(R.drawable.ic_picture))
                        .into(holder.mult_face_iv);
            }
            holder.mult_title_tv.setText(item.getTitle());
        }

        AppMethodBeat.o(72334);
        return convertView;
    }


}
