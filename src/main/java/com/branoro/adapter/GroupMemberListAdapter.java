/*
 * Adapts GroupMemberSortModel entries to list rows with an avatar, a name, a position title and an
 * optional check box. When a set of UserIdentifierInfo is supplied through setJids, a row's box is
 * checked if the member's identifier is in that set. setShowCheckBox switches the boxes for all
 * rows on the next redraw.
 */
package com.branoro.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.model.UserIdentifierInfo;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.adapter.McBaseAdapter;
import com.branoro.connect.R;
import com.branoro.glide.GlideUtil;
import com.branoro.model.GroupMemberSortModel;

import java.util.Set;

public class GroupMemberListAdapter extends McBaseAdapter<GroupMemberSortModel> {

    private boolean isShowCheckBox;
    Context context;
    LayoutInflater inflater;
    private Set<UserIdentifierInfo> uids;

    public GroupMemberListAdapter(Context context) {
        AppMethodBeat.i(58671);
        this.context = context;
        inflater = LayoutInflater.from(context);
        AppMethodBeat.o(58671);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AppMethodBeat.i(58672);

        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated with no parent, so the row root's layout parameters are not resolved
            // against the list.
            convertView = inflater.inflate(R.layout.view_contact_chooser_list_item, null);
            holder.icon_iv = convertView.findViewById(com.branoro.wrap.R.id.icon_iv);
            holder.name_tv = convertView.findViewById(com.branoro.wrap.R.id.name_tv);
            holder.subtitle_tv = convertView.findViewById(R.id.subtitle_tv);
            holder.checkbox = convertView.findViewById(com.daasuu.bl.R.id.checkbox);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        GroupMemberSortModel item = getItem(position);
        if (item != null) {
            // Name and subtitle come from the sort model, while the avatar and the check key use
            // the member's account.
            holder.name_tv.setText(item.getSortModel().getName());
            holder.subtitle_tv.setText(item.getSortModel().getPositionName());
            GlideUtil.createContactHead(holder.icon_iv, item.getMember().getAccount());

            holder.checkbox.setVisibility(isShowCheckBox ? View.VISIBLE : View.GONE);
            // With no set supplied, the box's checked state and tag are not touched here.
            if (uids != null) {
                Member member = item.getMember();
                // The lookup key is built from the account, the account app and the name, then put
                // in IGNORE_NAME mode before the contains test. Whether a row matches therefore
                // depends on how UserIdentifierInfo compares in that mode.
                UserIdentifierInfo info = UserIdentifierInfo.ConstantPool.obtain(member.getAccount(), member.getAccountApp(), item.getSortModel().getName());
                info.setMode(UserIdentifierInfo.IGNORE_NAME);
                holder.checkbox.setChecked(uids.contains(info));
                holder.checkbox.setTag(item.getMember().getAccount());
            }
        }
        AppMethodBeat.o(58672);
        return convertView;
    }

    public boolean isShowCheckBox() {
        return isShowCheckBox;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        isShowCheckBox = showCheckBox;
    }

    /**
     * Returns the same set instance that was given to setJids, or null if none was set.
     */
    public Set<UserIdentifierInfo> getJids() {
        return uids;
    }

    public void setJids(Set<UserIdentifierInfo> jids) {
        this.uids = jids;
    }

    static class ViewHolder {
        CheckBox checkbox;
        ImageView icon_iv;
        TextView name_tv;
        TextView subtitle_tv;
    }
}
