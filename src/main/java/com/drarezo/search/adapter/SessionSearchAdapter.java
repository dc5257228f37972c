/*
 * Binds IMSession search results into contact-style rows and routes their clicks. A session whose
 * tag is a TeamInfo is drawn as a group, with its group head and no subtitle. Any other session is
 * drawn as a single chat: its avatar loads by uid, and its subtitle is filled from the cached
 * organisation user once that load succeeds. The shared SearchEnv decides whether rows are
 * selectable and multi-select, and taps on the row, its checkbox and its call button all go to the
 * inherited mOnItemClickListener.
 */
package com.drarezo.search.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.drarezo.contacts.choose.item.SessionSelectedItem;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.search.SearchEnv;
import com.drarezo.util.StringUtils;
import com.drarezo.widget.McCheckBox;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.glide.GlideUtil;
import com.branoro.model.OrganizationUser;
import com.branoro.utils.AvChatUtil;
import com.branoro.utils.OrgUtils;

import java.util.List;

/**
 * 会话搜索结果适配器
 */

public class SessionSearchAdapter extends BaseSearchAdapter<IMSession> {

    public SessionSearchAdapter(List<IMSession> data, @NonNull SearchEnv env) {
        super(data, env);
        // Sets the inherited showHeader flag; the header row's text comes from onBindTitleHolder
        // below.
        showHeader = true;
    }

    /**
     * Row views are filled by ButterKnife.bind in the constructor through
     * SessionSearchAdapter$ItemHolder_ViewBinding, so renaming a field here must be matched there.
     */
    public static class ItemHolder extends BaseSearchAdapter.ItemHolder {
        @BindView(com.branoro.wrap.R.id.avatar)
        ImageView avatar;
        @BindView(com.branoro.connect.R.id.name)
        TextView name;
        @BindView(com.branoro.wrap.R.id.description)
        TextView description;
        @BindView(com.branoro.connect.R.id.call_btn)
        AppCompatImageView callBtn;
        @BindView(com.daasuu.bl.R.id.checkbox)
        McCheckBox checkbox;
        @BindView(com.branoro.connect.R.id.img_star)
        View star;
        @BindView(com.branoro.connect.R.id.contact_link_app_img)
        ImageView contactLinkAppImg;
        public ItemHolder(View itemView) {
            super(itemView);
            AppMethodBeat.i(112485);
            ButterKnife.bind(this, itemView);
            AppMethodBeat.o(112485);
        }
    }

    /**
     * Adds a call-button callback; the call button reports clicks only when the registered
     * listener implements this interface.
     */
    public interface OnContactsItemClickListener extends OnItemClickListener<IMSession> {
        void onCallBtnClick(ItemHolder itemHolder, IMSession contacts);
    }

    @Override
    protected void onBindItemHolder(@NonNull com.drarezo.search.adapter.BaseSearchAdapter.ItemHolder itemHolder, int position) {
        AppMethodBeat.i(48422);
        // The cast relies on onCreateViewHolder having built this ItemHolder for item rows.
        final ItemHolder holder = (SessionSearchAdapter.ItemHolder) itemHolder;
        final IMSession session = getItem(position);
        // Tagging the description with its session lets the asynchronous avatar callback below
        // tell whether this recycled row still shows the same session before it writes a subtitle.
        holder.description.setTag(session);
        if (session.getTag() instanceof TeamInfo) {
            TeamInfo teamId = (TeamInfo) session.getTag();
            // The star shows only when the team's own tag is Boolean true.
            holder.star.setVisibility(teamId != null && teamId.getTag() != null && ((Boolean) teamId.getTag()) ? View.VISIBLE : View.GONE);
            if (teamId != null) {//群组
                // Clearing the app icon stops a recycled row from keeping a single chat's icon on
                // a group.
                holder.contactLinkAppImg.setImageDrawable(null);
                GlideUtil.loadGroupHead(holder.avatar, teamId);
            } else {
                String appKey = null;
                if (session.getMessage().isSender()) {
                    appKey = session.getMessage().getApp_key();//我发的
                } else {
                    appKey = session.getMessage().getfApp();//别人发的
                }
                AvChatUtil.otherAppUserIcon(holder.contactLinkAppImg, appKey);//设置应用图标
                GlideUtil.loadGroupHead(holder.avatar, session.getIcon());
            }
            holder.description.setVisibility(View.GONE);
        } else {//单聊
            // For single chats the app icon always comes from the message's fApp value.
            String appKey = session.getMessage().getfApp();//别人发的
            AvChatUtil.otherAppUserIcon(holder.contactLinkAppImg, appKey);//设置应用图标
            OrganizationUser user = (OrganizationUser) session.getTag();
            // Same star rule as for groups, read from the user's tag; a null user hides it.
            holder.star.setVisibility(user != null && user.getTag() != null && ((Boolean) user.getTag()) ? View.VISIBLE : View.GONE);
            // The subtitle is filled only once the avatar has loaded, so a failed load leaves the
            // description hidden.
            holder.description.setVisibility(View.GONE);
            // Both callbacks return false, so Glide still updates the avatar view itself in either
            // case.
            GlideUtil.createContactHead(holder.avatar, session.getUid(), true, new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    AppMethodBeat.i(40165);
                    // Prefers the user from the organisation cache and stores it in the session
                    // tag, which later binds read for the star and the call button; when the cache
                    // misses, the existing tag is kept.
                    OrganizationUser u = OrgDaoFactory.getUserDao(holder.avatar.getContext()).getUserFromCache(session.getUid(), null);
                    if (u != null) {
                        session.setTag(u);
                    } else {
                        u = (OrganizationUser) session.getTag();
                    }
                    // Example: if the row was rebound to another session before this load
                    // finished, the description's tag is that other session, so the subtitle is
                    // skipped.
                    if (holder.description.getTag() == session) {
                        OrgUtils.setShowSubtitle(holder.description, u, OrgUtils.DisplayField.PositionName);
                    }
                    AppMethodBeat.o(40165);
                    return false;
                }
            });
        }
        // The session name is shown with the current search keyword coloured by setKeywordColor.
        holder.name.setText(StringUtils.setKeywordColor(holder.itemView.getContext(), session.getName(), getKeyword(), com.branoro.news.R.color.A06));
        // item is null when the env is not selectable; the click handler reads it only inside the
        // selectable branch.
        final SessionSelectedItem item = env.selectable() ? new SessionSelectedItem(session) : null;
        if (env.isMultiple()) {
            holder.checkbox.setVisibility(View.VISIBLE);
            env.setCheckBoxCanChooseOwn(holder.checkbox, item);
        } else {
            holder.checkbox.setVisibility(View.GONE);
        }
        // The call button is shown only for a session whose tag is non-null and not a TeamInfo,
        // and never in multi-select mode; for example, a single chat whose user was never resolved
        // has a null tag and gets no button.
        if (session.getTag() == null || session.getTag() instanceof TeamInfo || env.isMultiple()) {
            holder.callBtn.setVisibility(View.GONE);
        } else {
            holder.callBtn.setVisibility(View.VISIBLE);
        }
        // Forwarding checkbox taps to the row gives both one click path, so both run the row
        // handler below.
        holder.checkbox.setOnClickListener(view -> {
            AppMethodBeat.i(48427);
            holder.itemView.performClick();
            AppMethodBeat.o(48427);
        });
        holder.itemView.setOnClickListener(view -> {
            AppMethodBeat.i(48425);
            if (env.selectable()) {
                if (env.isMultiple()) {
                    // checkSelected gates the toggle; the new state is the opposite of whether the
                    // selected set already holds this item, and that state is then passed to
                    // onCheckChange.
                    if (env.checkSelected(item)) {
                        if (env.getSelectedItemSet().contains(item)) {
                            holder.checkbox.setChecked(false);
                        } else {
                            holder.checkbox.setChecked(true);
                        }
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onCheckChange(itemHolder, item, holder.checkbox.isChecked());
                        }
                    }
                } else {
                    if (env.checkSelected(item)) {
                        // In single-select mode an accepted item is reported through onItemSelect
                        // at once.
                        mOnItemClickListener.onItemSelect(holder, item);
                    }
                }
            } else {
                // Without selection the click simply reports the session.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(itemHolder, session);
                }
            }
            AppMethodBeat.o(48425);
        });
        holder.callBtn.setOnClickListener(view -> {
            AppMethodBeat.i(48423);
            if (mOnItemClickListener instanceof OnContactsItemClickListener) {
                ((OnContactsItemClickListener) mOnItemClickListener).onCallBtnClick(holder, session);
            }
            AppMethodBeat.o(48423);
        });
        AppMethodBeat.o(48422);
    }

    @Override
    protected void onBindTitleHolder(@NonNull com.drarezo.search.adapter.BaseSearchAdapter.TitleHolder holder, int position) {
        AppMethodBeat.i(48418);
        super.onBindTitleHolder(holder, position);
        // The header text is fixed to the latest-contact tab string.
        holder.title.setText(com.branoro.connect.R.string.p_search_tab_latest_contact);
        AppMethodBeat.o(48418);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AppMethodBeat.i(48416);
        // View type 1 gets the contact row layout and ItemHolder; every other type is built by the
        // base adapter.
        switch (viewType) {
            case 1:
                ItemHolder itemHolder = new ItemHolder(LayoutInflater.from(parent.getContext()).inflate(com.branoro.connect.R.layout.p_search_recycler_item_contacts, parent, false));
                AppMethodBeat.o(48416);
                return itemHolder;
        }
        RecyclerView.ViewHolder viewHolder = super.onCreateViewHolder(parent, viewType);
        AppMethodBeat.o(48416);
        return viewHolder;
    }
}
