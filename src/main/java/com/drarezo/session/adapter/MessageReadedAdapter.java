/*
 * Lists the accounts that have read a message, one contact row per account. Each row shows the
 * avatar and the directory name when the user is found by account and app key, otherwise the raw
 * account.
 */
package com.drarezo.session.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarezo.im.api.model.UserIdentifierInfo;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.adapter.McBaseAdapter;
import com.branoro.connect.R;
import com.branoro.database.dao.OrganizationUserDao;
import com.branoro.glide.GlideUtil;
import com.branoro.model.BaseOrganizationUser;

public class MessageReadedAdapter extends McBaseAdapter<UserIdentifierInfo> {

    private Context context;

    public MessageReadedAdapter(Context context){
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppMethodBeat.i(85153);
        ViewHolder holder;
        // New rows are inflated and their view lookups are cached in a tag. Recycled rows reuse
        // the holder from their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.view_contact_item, parent, false);
            holder = new ViewHolder();
            holder.icon = convertView.findViewById(com.branoro.wrap.R.id.icon_iv);
            holder.nickname = convertView.findViewById(com.branoro.wrap.R.id.name_tv);
            holder.click = convertView.findViewById(R.id.click);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        UserIdentifierInfo item = getItem(position);
        // The directory lookup runs synchronously on every getView call.
        BaseOrganizationUser user = OrganizationUserDao.getInstance().searchUserByUid(item.getAccount(), item.getAppKey());
        if(user != null){
            holder.nickname.setText(user.getCn());
        }else{
            holder.nickname.setText(item.getAccount());
        }
        // The row's click indicator is always hidden in this list.
        holder.click.setVisibility(View.GONE);
        // Avatar load errors are only logged, so the row still renders.
        try {
            GlideUtil.createContactHead(holder.icon, item.getAccount());
        }catch (Exception e){
            e.printStackTrace();
        }


        AppMethodBeat.o(85153);
        return convertView;
    }

    class ViewHolder {
        ImageView icon;
        TextView nickname;
        ImageView click;
    }
}
