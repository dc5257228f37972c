/*
 * Shows group chats (TeamInfo) as search results, with title and footer text supplied through
 * BaseSearchAdapter's hooks. Each row shows the avatar, the name with the keyword highlighted and
 * the member count appended, a department mark, an optional related-member line and a star. Clicks
 * run through one row handler. In selectable mode it works from a GroupSelectedItem: multi-select
 * toggles the checkbox, and single select reports onItemSelect. Otherwise it reports onItemClick
 * with the raw TeamInfo.
 */
package com.drarezo.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.contacts.choose.item.GroupSelectedItem;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.search.SearchEnv;
import com.drarezo.util.StringUtils;
import com.drarezo.widget.McCheckBox;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.glide.GlideUtil;
import com.branoro.utils.DepartGroupMarkHelper;

import java.util.List;
import java.util.Locale;

public class GroupSearchAdapter extends BaseSearchAdapter<TeamInfo> {

    public GroupSearchAdapter(List<TeamInfo> users, @NonNull SearchEnv searchEnv) {
        super(users, searchEnv);
    }

    @Override
    protected void onBindFooterHolder(@NonNull FooterHolder footerHolder, int position) {
        AppMethodBeat.i(47494);
        // The base footer binding runs first, then its description text is replaced with the
        // group-specific string.
        super.onBindFooterHolder(footerHolder, position);
        footerHolder.description.setText(R.string.p_search_view_more_group);
        AppMethodBeat.o(47494);
    }

    @Override
    protected void onBindTitleHolder(@NonNull BaseSearchAdapter.TitleHolder titleHolder, int position) {
        AppMethodBeat.i(47487);
        titleHolder.title.setText(R.string.p_search_tab_group_chat);
        AppMethodBeat.o(47487);
    }

    @Override
    protected void onBindItemHolder(@NonNull BaseSearchAdapter.ItemHolder h, int position) {
        AppMethodBeat.i(47491);
        final ItemHolder holder = (ItemHolder) h;
        final TeamInfo teamInfo = getItem(position);
        GlideUtil.loadGroupHead(holder.avatar, teamInfo);
        holder.name.setText(teamInfo.getName());
        // Replaces the plain text from the previous line with the highlighted version, then the
        // member count is appended. For example, a group named Design with 12 members shows
        // Design(12).
        holder.name.setText(StringUtils.setKeywordColor(holder.itemView.getContext(),teamInfo.getName(),getKeyword(), com.branoro.news.R.color.A06));
        holder.name.append(String.format(Locale.getDefault(), "(%d)", teamInfo.getMember_num()));
        DepartGroupMarkHelper.setDepartMark(holder.name,teamInfo.isDepartGroup());
        // The item is built only in selectable mode and is null otherwise. The non-selectable
        // click branch uses teamInfo instead.
        GroupSelectedItem item = null;
        if (env.selectable()) {
            //构造Selectable 选项
            item = new GroupSelectedItem(teamInfo);
        }
        if (env.isMultiple()) {
            holder.checkbox.setVisibility(View.VISIBLE);

            env.setCheckBoxCanChooseOwn(holder.checkbox, item);
        } else {
            holder.checkbox.setVisibility(View.GONE);
        }
        // When tag1 is set, the keyword is formatted into the related-member string and
        // highlighted. Otherwise the line is hidden so a recycled row does not keep old text.
        if (teamInfo.getTag(com.branoro.news.R.id.tag1) != null) {
            holder.description.setVisibility(View.VISIBLE);
            String message = holder.description.getContext().getString(R.string.p_search_relative_group_member_format, getKeyword());
            holder.description.setText(StringUtils.setKeywordColor(holder.itemView.getContext(),message,getKeyword(), com.branoro.news.R.color.A06));
        } else {
            holder.description.setVisibility(View.GONE);
        }

        // Captured by the click lambda, which needs an effectively final copy because item is
        // reassigned above.
        GroupSelectedItem finalTeamSelectedItem = item;
        holder.checkbox.setOnClickListener(v -> {
            AppMethodBeat.i(47505);
            holder.itemView.performClick();
            AppMethodBeat.o(47505);
        });
        // The checkbox state changes even without a listener; only the notifications require one.
        // Single select reports the row only when checkSelected accepts the item.
        holder.itemView.setOnClickListener(v -> {
            AppMethodBeat.i(47500);
            if (env.selectable()) {
                if (env.isMultiple()) {
                    if (env.checkSelected(finalTeamSelectedItem)) {
                        if (env.getSelectedItemSet().contains(finalTeamSelectedItem)) {
                            holder.checkbox.setChecked(false);
                        } else {
                            holder.checkbox.setChecked(true);
                        }
                        if(mOnItemClickListener!=null){
                            mOnItemClickListener.onCheckChange(holder, finalTeamSelectedItem, holder.checkbox.isChecked());
                        }
                    }
                } else {
                    if (mOnItemClickListener != null && env.checkSelected(finalTeamSelectedItem)) {
                        mOnItemClickListener.onItemSelect(h, finalTeamSelectedItem);
                    }
                }
            } else {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(h, teamInfo);
                }
            }
            AppMethodBeat.o(47500);
        });
        // The star shows only when the untyped tag is a Boolean true; a null or false tag hides
        // it.
        holder.star.setVisibility(teamInfo.getTag() != null && ((Boolean) teamInfo.getTag()) ? View.VISIBLE : View.GONE);
        AppMethodBeat.o(47491);
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AppMethodBeat.i(47485);
        if (viewType == 1) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.p_search_recycler_item_group, parent, false);
            ItemHolder holder = new ItemHolder(itemView);
            AppMethodBeat.o(47485);
            return holder;
        }
        RecyclerView.ViewHolder surperHolder = super.onCreateViewHolder(parent, viewType);
        AppMethodBeat.o(47485);
        return surperHolder;
    }

    public static class ItemHolder extends BaseSearchAdapter.ItemHolder {
        @BindView(com.branoro.wrap.R.id.avatar)
        ImageView avatar;
        @BindView(R.id.name)
        TextView name;
        @BindView(com.daasuu.bl.R.id.checkbox)
        McCheckBox checkbox;
        @BindView(R.id.img_star)
        View star;
        @BindView(com.branoro.wrap.R.id.description)
        TextView description;

        public ItemHolder(View itemView) {
            super(itemView);
            AppMethodBeat.i(99121);
            ButterKnife.bind(this, itemView);
            // Called with false so the row click handler's setChecked calls decide the checked
            // state.
            checkbox.enableToggleOnClick(false);
            AppMethodBeat.o(99121);
        }
    }
}
