/*
 * Binds a list of IMSession items to contact-chooser rows, reusing each row through a ViewHolder
 * kept in the view's tag. Every bind fills the name, subtitle and avatar, then shows or hides the
 * checkbox from the isShowCheckBox flag. When a selection set has been given through setJids, the
 * checkbox is checked if that set holds the session's identity. Both the flag and the set are read
 * on each getView call, so changing them only shows on rows bound afterwards.
 */
package com.drarezo.session.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.drarezo.im.api.manager.SidManagerAccessor;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.im.api.model.UserIdentifierInfo;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.adapter.McBaseAdapter;
import com.branoro.connect.R;
import com.branoro.glide.GlideUtil;

import java.util.Set;

public class SessionChooserListAdapter extends McBaseAdapter<IMSession> {
    /**
     * Selection set; while null, getView does not touch the checkbox's checked state.
     */
    private Set<UserIdentifierInfo> uids;
    private boolean isShowCheckBox;

    public Set<UserIdentifierInfo> getJids() {
        return uids;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        AppMethodBeat.i(56102);
        View view = convertView;
        ViewHolder holder;
        // Inflates and looks up views only for a new row; a recycled row gets its holder back from
        // the tag.
        if (view == null) {
            holder = new ViewHolder();
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_contact_chooser_list_item, parent, false);
            holder.icon_iv = view.findViewById(com.branoro.wrap.R.id.icon_iv);
            holder.name_tv = view.findViewById(com.branoro.wrap.R.id.name_tv);
            holder.subtitle_tv = view.findViewById(R.id.subtitle_tv);
            holder.checkbox = view.findViewById(com.daasuu.bl.R.id.checkbox);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();

        }
        IMSession session = getItem(position);
        if (session != null) {
            holder.name_tv.setText(session.getName());
            holder.subtitle_tv.setText(session.getExtra());

            GlideUtil.createContactHead(holder.icon_iv,session.getUid());
            holder.checkbox.setVisibility(isShowCheckBox ? View.VISIBLE : View.GONE);
            if (uids != null) {
                // Builds a key from the session's uid, the cross-domain appkey looked up for its
                // sid, and its name, marked with mode 1. The row is checked when the set contains
                // an equal entry.
                String appkey = SidManagerAccessor.getSidManager().getCrossDomainAppkey(session.getSid());
                UserIdentifierInfo uidHolder = UserIdentifierInfo.ConstantPool.obtain(session.getUid(),appkey,session.getName());
                uidHolder.setMode(1);
                holder.checkbox.setChecked(uids.contains(uidHolder));

            }
        }

        AppMethodBeat.o(56102);
        return view;
    }

    public void setJids(Set<UserIdentifierInfo> uids) {
        this.uids = uids;
    }

    public void setShowCheckBox(boolean showCheckBox) {
        isShowCheckBox = showCheckBox;
    }

    public boolean isShowCheckBox() {

        return isShowCheckBox;
    }

    static class ViewHolder {
        ImageView icon_iv;
        TextView name_tv;
        TextView subtitle_tv;
        CheckBox checkbox;
    }

}
