/*
 * Builds the rows of a member list from UserIdentifierInfo items, reusing recycled rows through a
 * ViewHolder stored as the row's tag. Each row shows only an avatar loaded by account, and the
 * name view is hidden on every bind.
 */
package com.branoro.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarezo.im.api.model.UserIdentifierInfo;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.adapter.McBaseAdapter;
import com.branoro.connect.R;
import com.branoro.glide.GlideApp;
import com.branoro.glide.GlideUtil;

public class MemberViewAdapter extends McBaseAdapter<UserIdentifierInfo> {

    Context context;
    LayoutInflater inflater;

    public MemberViewAdapter(Context context) {
        AppMethodBeat.i(91689);
        this.context = context;
        inflater = LayoutInflater.from(context);
        AppMethodBeat.o(91689);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        AppMethodBeat.i(91692);
        ViewHolder vh;
        View rowView;
        if (convertView == null) {
            vh = new ViewHolder();
            // Inflated with a null parent, so the root layout params from the layout file are not
            // applied.
            rowView = inflater.inflate(R.layout.member_item, null);
            vh.name_tv = (TextView) rowView.findViewById(com.branoro.wrap.R.id.name_tv);
            vh.icon_iv = (ImageView) rowView.findViewById(com.branoro.wrap.R.id.icon_iv);
            rowView.setTag(vh);
        } else {
            rowView = convertView;
            // A recycled row carries the holder set in the inflate branch, so its view lookups are
            // not repeated.
            vh = (ViewHolder) convertView.getTag();
        }
        UserIdentifierInfo user = getItem(position);
        // getItem's result is used without a null check, so every position must hold a user.
        String uid = user.getAccount();
        // A row with an empty account drops its pending load and shows no avatar, so a recycled
        // view does not keep the last one.
        if (!TextUtils.isEmpty(uid)) {
            GlideUtil.createContactHead(vh.icon_iv, uid);
        } else {
            GlideApp.with(vh.icon_iv).clear(vh.icon_iv);
            vh.icon_iv.setImageDrawable(null);
        }
        vh.name_tv.setVisibility(View.GONE);
        AppMethodBeat.o(91692);
        return rowView;
    }

    static class ViewHolder {
        TextView name_tv;
        ImageView icon_iv;
    }
}
