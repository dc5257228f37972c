/*
 * Shows chat-record search hits held as a list of IMMessage in a BaseSearchAdapter, which also
 * builds title and footer rows. For each item, onBindItemHolder asks the sid manager what kind of
 * session the message's sid is. It then fills avatar and name for a file-transfer, contact or
 * group session. The description gets either a count of matching records or a 20-char preview.
 * Extra per-item data rides on message tags under TAG_COUNT and TAG_NAME, and clicks go to the
 * inherited mOnItemClickListener.
 */
package com.drarezo.search.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.transition.Transition;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.SidManagerAccessor;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.SidType;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.search.SearchEnv;
import com.drarezo.session.chat.ChatMessageHelper;
import com.drarezo.util.StringUtils;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.glide.GlideUtil;
import com.branoro.glide.target.UserTarget;
import com.branoro.model.OrganizationUser;
import com.branoro.utils.AvChatUtil;

import java.util.List;

public class RecordSearchAdapter extends BaseSearchAdapter<IMMessage> {

    /**
     * Tag key whose value is cast to int as the match count. A value above 1 switches the
     * description to a count line.
     */
    public static final int TAG_COUNT = 1;
    /**
     * Tag key for the group display name. The group branch calls toString on it without a null
     * check, so group items need it set.
     */
    public static final int TAG_NAME = 2;

    public RecordSearchAdapter(List<IMMessage> data, @NonNull SearchEnv env) {
        super(data,  env );
    }

    @Override
    protected void onBindFooterHolder(@NonNull FooterHolder holder, int position) {
        AppMethodBeat.i(105946);
        // super runs first, so the view-more-chat-history label set next replaces whatever text
        // the base wrote.
        super.onBindFooterHolder(holder, position);
        holder.description.setText(R.string.p_search_view_more_chat_history);
        AppMethodBeat.o(105946);
    }

    @Override
    protected void onBindItemHolder(@NonNull BaseSearchAdapter.ItemHolder itemHolder, int position) {
        AppMethodBeat.i(105944);
        ItemHolder holder = (ItemHolder) itemHolder;
        IMMessage item = getItem(position);
        // The cross-domain app key for this sid and the local app key both feed getType, which
        // picks the branch below.
        String crossDomainAppKey = SidManagerAccessor.getSidManager().getCrossDomainAppkey(item.getSId());
        String appKey = MIMClient.getAppKey();
        // The icon starts from the local app key. Only the contact branch for messages from
        // someone else overwrites it.
        AvChatUtil.otherAppUserIcon(holder.contactLinkAppImg, appKey);
        if(SidManagerAccessor.getSidManager().getType(item.getSId(),crossDomainAppKey,appKey)==SidType.FILE_TRANSFER){
            GlideUtil.createContactHead(holder.avatar, item);
            holder.name.setText(R.string.p_contacts_file_transfer);
        }else if(SidManagerAccessor.getSidManager().getType(item.getSId(), crossDomainAppKey,appKey) == SidType.CONTACT){
            // When the current user sent the message, the row shows the recipient. Its raw id goes
            // in first, and the fetched contact name replaces it once loaded.
            if (TextUtils.equals(item.getFId(), MucSdk.uid())) {
                GlideUtil.createContactHead(holder.avatar, item.getToId(), item.getApp_key());
                holder.name.setText(item.getToId());
                // In the callback, an empty contact name falls back to the uid, and the result is
                // highlighted with this adapter's keyword.
                GlideUtil.loadContactInfo(new UserTarget<TextView>(holder.name) {
                    @Override
                    public void onResourceReady(@NonNull OrganizationUser resource, @Nullable Transition<? super OrganizationUser> transition) {
                        String name = TextUtils.isEmpty(resource.getName()) ? resource.getUid() : resource.getName();
                        holder.name.setText(StringUtils.setKeywordColor(holder.itemView.getContext(), name, RecordSearchAdapter.this.getKeyword(), com.branoro.news.R.color.A06));
                    }
                },null, item.getToId(), item.getApp_key());
            } else {
                // A message from someone else shows its sender. The icon uses getApp_key if
                // isSender is true, otherwise getfApp.
                String appKey2 = item.isSender() ? item.getApp_key() : item.getfApp() ;
                AvChatUtil.otherAppUserIcon(holder.contactLinkAppImg, appKey2);
                GlideUtil.createContactHead(holder.avatar, item.getFId(), item.getfApp());
                holder.name.setText(StringUtils.setKeywordColor(holder.itemView.getContext(), item.getFName(), getKeyword(), com.branoro.news.R.color.A06));
            }
        } else {
            // Any other sid type is shown as a group: a TeamInfo with only its team id set from
            // the sid goes to loadGroupHead.
            TeamInfo teamInfo = new TeamInfo();
            teamInfo.setTeam_id(item.getSId());
            holder.name.setText(StringUtils.setKeywordColor(holder.itemView.getContext(), item.getTag(TAG_NAME).toString(), getKeyword(),com.branoro.news.R.color.A06));
            GlideUtil.loadGroupHead(holder.avatar,teamInfo);
        }

        // The null check must precede the cast, because unboxing a null tag throws. For example, a
        // count of 3 gives the formatted count text, while 1 or a missing tag falls back to the
        // preview.
        if (item.getTag(TAG_COUNT) != null && ((int) item.getTag(TAG_COUNT)) > 1) {
            holder.description.setText(holder.itemView.getContext().getString(
                    R.string.p_search_relative_record_count_format,
                    (int) item.getTag(TAG_COUNT)));
        } else {
            String text = ChatMessageHelper.getCommonText(holder.itemView.getContext(), item);
            // Caps the preview at 20 chars. For example, a 50-char text keeps chars 0 to 19.
            text = text.substring(0, Math.min(text.length(), 20));
            holder.description.setText(StringUtils.setKeywordColor(holder.itemView.getContext(), text, getKeyword(), com.branoro.news.R.color.A06));
        }
        // Hands the base-typed itemHolder to the listener. With no listener set, a click does
        // nothing.
        holder.itemView.setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(itemHolder, item);
            }
        });
        AppMethodBeat.o(105944);
    }

    @Override
    protected void onBindTitleHolder(@NonNull TitleHolder holder, int position) {
        AppMethodBeat.i(105939);
        holder.title.setText(R.string.p_search_tab_chat_record);
        AppMethodBeat.o(105939);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AppMethodBeat.i(105938);
        // Only view type 1 becomes a record row here. Every other type is created by the base
        // adapter.
        if (viewType == 1) {
            final ItemHolder itemHolder = new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.p_search_recycler_item_record, parent, false));
            AppMethodBeat.o(105938);
            return itemHolder;
        } else {
            RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
            AppMethodBeat.o(105938);
            return viewHolder;
        }

    }

    /**
     * Binds the same five views as the cursor-based row, but hides date at construction, and
     * nothing in this file shows it again.
     */
    public static class ItemHolder extends BaseSearchAdapter.ItemHolder {
        @BindView(R.id.contact_link_app_img)
        ImageView contactLinkAppImg;
        @BindView(com.branoro.wrap.R.id.avatar)
        ImageView avatar;
        @BindView(R.id.name)
        public TextView name;
        @BindView(com.branoro.wrap.R.id.description)
        TextView description;
        @BindView(com.branoro.wrap.R.id.date)
        TextView date;

        public ItemHolder(View itemView) {
            super(itemView);
            AppMethodBeat.i(124307);
            ButterKnife.bind(this, itemView);
            // Must follow ButterKnife.bind, since date is null until binding fills it.
            date.setVisibility(View.GONE);
            AppMethodBeat.o(124307);
        }
    }
}
