/*
 * Displays group members as search results in a RecyclerView and routes taps on a row according to
 * the SearchEnv selection mode. onCreateViewHolder inflates the member row for view type 1 and
 * leaves other types to BaseSearchAdapter. onBindItemHolder fills the name, avatar, linked-app
 * icon, role label and position subtitle, then wires the clicks. A tap on the checkbox is
 * forwarded to the row, so both go through one handler. That handler toggles selection in
 * multi-select mode, sets the single result, or reports a plain item click.
 */
package com.drarezo.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.contacts.choose.item.MemberSelectedItem;
import com.drarezo.search.SearchEnv;
import com.drarezo.widget.McButton;
import com.drarezo.widget.McCheckBox;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.glide.GlideUtil;
import com.branoro.utils.AvChatUtil;
import com.branoro.utils.OrgUtils;

import java.util.List;

public class GroupMemberSearchAdapter extends BaseSearchAdapter<MemberSelectedItem> {

    public GroupMemberSearchAdapter(List<MemberSelectedItem> list, @NonNull SearchEnv searchEnv) {
        super(list, searchEnv);
    }
    /**
     * Holders are recycled, so every branch below sets visibility both ways. Otherwise a label,
     * subtitle or checkbox shown for one member would remain on the next member bound to the same
     * holder.
     */
    @Override
    protected void onBindItemHolder(@NonNull BaseSearchAdapter.ItemHolder h, int position) {
        AppMethodBeat.i(49198);
        final GroupMemberSearchAdapter.ItemHolder holder = (GroupMemberSearchAdapter.ItemHolder) h;
        final MemberSelectedItem item = getItem(position);
        holder.name.setText(item.name());
        GlideUtil.createContactHead(holder.avatar, item.avatarKey(), item.appkey());
        String appKey = item.appkey();
        AvChatUtil.otherAppUserIcon(holder.contactLinkAppImg ,appKey);
        // Owner is checked first, so a member reported as both owner and manager gets only the
        // owner label.
        if (item.getMember().isOwner()) {
            holder.showOwnerLabel();
        } else if (item.getMember().isManager()) {
            holder.showAdminLabel();
        } else {
            holder.hideLabel();
        }
        // The subtitle shows the user's position name. Members without a user object hide the line
        // entirely rather than keep text from a recycled row.
        if (item.getUser() != null) {
            OrgUtils.setShowSubtitle(holder.description,item.getUser(),OrgUtils.DisplayField.PositionName);
            holder.description.setVisibility(View.VISIBLE);
        } else {
            holder.description.setVisibility(View.GONE);
        }
        // The checkbox appears only in multi-select mode. setCheckBoxCanChooseOwn receives this
        // row's checkbox and item on every bind.
        if (env != null && env.isMultiple()) {
            holder.checkbox.setVisibility(View.VISIBLE);

            env.setCheckBoxCanChooseOwn(holder.checkbox, item);
        } else {
            holder.checkbox.setVisibility(View.GONE);
        }
        // Checkbox clicks are redirected to the row so the selection logic lives in one handler.
        holder.checkbox.setOnClickListener(v -> {
            AppMethodBeat.i(49200);
            holder.itemView.performClick();
            AppMethodBeat.o(49200);
        });
        // Nothing happens unless a listener is set. In multi-select, checkSelected gates the
        // toggle. An item already in the selected set gets its box unchecked, otherwise checked,
        // and the new state is reported; for example, an already selected member yields
        // onCheckChange(holder, item, false). Single select calls env.setResult, and
        // non-selectable mode calls onItemClick.
        holder.itemView.setOnClickListener(v -> {
            AppMethodBeat.i(49199);
            if (mOnItemClickListener != null) {
                if (env.selectable()) {
                    if (env.isMultiple()) {
                        if (env.checkSelected(item)) {
                            if (env.getSelectedItemSet().contains(item)) {
                                holder.checkbox.setChecked(false);
                            } else {
                                holder.checkbox.setChecked(true);
                            }
                            mOnItemClickListener.onCheckChange(holder, item, holder.checkbox.isChecked());
                        }
                    } else {
                        env.setResult(item);
                    }
                } else {
                    mOnItemClickListener.onItemClick(holder, item);
                }
            }
            AppMethodBeat.o(49199);
        });
        AppMethodBeat.o(49198);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AppMethodBeat.i(49196);
        // View type 1 is the member row. Any other type is built by BaseSearchAdapter.
        if (viewType == 1) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.p_search_recycle_item_group_member, parent, false);
            GroupMemberSearchAdapter.ItemHolder holder = new GroupMemberSearchAdapter.ItemHolder(itemView);
            AppMethodBeat.o(49196);
            return holder;
        }
        RecyclerView.ViewHolder surperHolder = super.onCreateViewHolder(parent, viewType);
        AppMethodBeat.o(49196);
        return surperHolder;
    }

    /**
     * Holder for one member row. Its fields are filled by ButterKnife.bind in the constructor and
     * are unusable before that.
     */
    public static class ItemHolder extends BaseSearchAdapter.ItemHolder {
        @BindView(com.branoro.wrap.R.id.avatar)
        ImageView avatar;
        @BindView(R.id.contact_link_app_img)
        ImageView contactLinkAppImg;
        @BindView(R.id.name)
        TextView name;
        @BindView(com.branoro.wrap.R.id.description)
        TextView description;
        @BindView(com.branoro.wrap.R.id.label)
        McButton label;
        @BindView(com.daasuu.bl.R.id.checkbox)
        McCheckBox checkbox;

        public ItemHolder(View itemView) {
            super(itemView);
            AppMethodBeat.i(118095);
            ButterKnife.bind(this, itemView);
            AppMethodBeat.o(118095);
        }

        /**
         * The owner and admin labels differ only in colour pair and text. The selected background
         * uses the same colour as the normal one.
         */
        public void showOwnerLabel() {
            AppMethodBeat.i(118097);
            label.setTextColor(ContextCompat.getColor(label.getContext(), com.branoro.news.R.color.Y06));
            label.setBackgroundColor(ContextCompat.getColor(label.getContext(), com.branoro.news.R.color.Y01));
            label.setSelectedBackgroundColor(ContextCompat.getColor(label.getContext(), com.branoro.news.R.color.Y01));
            label.setText(R.string.p_contacts_group_owner);
            label.setVisibility(View.VISIBLE);
            AppMethodBeat.o(118097);
        }

        public void showAdminLabel() {
            AppMethodBeat.i(118098);
            label.setTextColor(ContextCompat.getColor(label.getContext(), com.branoro.news.R.color.G06));
            label.setBackgroundColor(ContextCompat.getColor(label.getContext(), com.branoro.news.R.color.G01));
            label.setSelectedBackgroundColor(ContextCompat.getColor(label.getContext(), com.branoro.news.R.color.G01));
            label.setText(R.string.p_contacts_group_admin);
            label.setVisibility(View.VISIBLE);
            AppMethodBeat.o(118098);
        }

        /**
         * Only hides the label. The colours and text from the last show call stay, and the next
         * show call overwrites them.
         */
        public void hideLabel() {
            AppMethodBeat.i(118099);
            label.setVisibility(View.GONE);
            AppMethodBeat.o(118099);
        }
    }
}
