/*
 * Shows organization departments as rows in a search result list. Each row shows the name with the
 * keyword highlighted and an employee count, plus either a selection checkbox or an arrow. Title
 * and footer holders come from BaseSearchAdapter and only get department-specific text here.
 * SearchEnv decides selectability and multiple selection. All clicks, including clicks on the
 * checkbox, go through the row's click handler to mOnItemClickListener.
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

import com.drarezo.base.annotation.McAspect;
import com.drarezo.contacts.choose.item.DeptSelectedItem;
import com.drarezo.search.SearchEnv;
import com.drarezo.util.StringUtils;
import com.drarezo.widget.McCheckBox;
import com.branoro.connect.R;
import com.branoro.model.OrganizationDepart;

import java.util.List;
import java.util.Locale;

public class DeptSearchAdapter extends BaseSearchAdapter<OrganizationDepart> {
    public DeptSearchAdapter(List<OrganizationDepart> data, @NonNull SearchEnv env) {
        super(data, env);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // 1 is the item row type
        if (viewType == 1) {
            // attachToRoot is false because RecyclerView attaches the row.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.p_search_recycler_item_dept, parent, false);
            return new ItemHolder(view);
        } else {
            return super.onCreateViewHolder(parent, viewType);
        }
    }


    @Override
    protected void onBindTitleHolder(@NonNull TitleHolder holder, int position) {
        holder.title.setText(R.string.p_search_tab_dept);
    }

    @Override
    protected void onBindFooterHolder(@NonNull FooterHolder holder, int position) {
        // The base footer binding runs first, and then its text is replaced.
        super.onBindFooterHolder(holder, position);
        holder.description.setText(R.string.p_search_view_more_dept);
    }

    @Override
    protected void onBindItemHolder(@NonNull BaseSearchAdapter.ItemHolder itemHolder, int position) {
        // The cast relies on onCreateViewHolder building this holder type for view type 1.
        final DeptSearchAdapter.ItemHolder holder = (ItemHolder) itemHolder;
        final OrganizationDepart item = getItem(position);
        holder.name.setText(item.getName());
        // This replaces the plain name with one where the search keyword is colored A06.
        holder.name.setText(StringUtils.setKeywordColor(holder.itemView.getContext(), item.getName(), getKeyword(), com.branoro.news.R.color.A06));
        if (needShowEmpCount()) {
            // Appends the count in the default locale's digits. For example, "Sales" with 12
            // employees becomes "Sales(12)".
            holder.name.append(String.format(Locale.getDefault(), "(%d)", item.getEmpCount()));
        }

        // Stays null when env is not selectable, and is passed in that state to the checkbox
        // setup.
        DeptSelectedItem selectedItem = null;
        if (env.selectable()) {
            selectedItem = new DeptSelectedItem(item);
        }

        // Multiple selection swaps the navigation arrow for a checkbox that env sets up for this
        // item.
        if (env.isMultiple()) {
            holder.checkbox.setVisibility(View.VISIBLE);
            holder.arrow.setVisibility(View.GONE);
            env.setCheckBoxCanChooseOwn(holder.checkbox, selectedItem);
        } else {
            holder.checkbox.setVisibility(View.GONE);
            holder.arrow.setVisibility(View.VISIBLE);
        }

        final DeptSelectedItem finalSelectedItem = selectedItem;
        // The checkbox does not toggle itself, so its clicks are sent on to the row handler.
        holder.checkbox.setOnClickListener(v -> {
            holder.itemView.performClick();
        });
        // In selectable multiple mode, the checkbox is set to the opposite of membership in the
        // selected set and onCheckChange reports the new state. In single mode, onItemSelect
        // fires. Both need env.checkSelected to allow it. Without selection, onItemClick gets the
        // department.
        holder.itemView.setOnClickListener(v -> {
            if (env.selectable()) {
                if (env.isMultiple()) {
                    if (env.checkSelected(finalSelectedItem)) {
                        if (env.getSelectedItemSet().contains(finalSelectedItem)) {
                            holder.checkbox.setChecked(false);
                        } else {
                            holder.checkbox.setChecked(true);
                        }
                        if (mOnItemClickListener != null) {
                            mOnItemClickListener.onCheckChange(itemHolder, finalSelectedItem, holder.checkbox.isChecked());
                        }
                    }
                } else {
                    if (mOnItemClickListener != null && env.checkSelected(finalSelectedItem)) {
                        mOnItemClickListener.onItemSelect(itemHolder, finalSelectedItem);
                    }
                }
            } else {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(itemHolder, item);
                }
            }
        });
    }

    @McAspect
    private boolean needShowEmpCount() {
        return true;
    }



    public static class ItemHolder extends BaseSearchAdapter.ItemHolder {
        @BindView(com.branoro.wrap.R.id.avatar)
        ImageView avatar;
        @BindView(R.id.name)
        TextView name;
        @BindView(com.branoro.wrap.R.id.arrow)
        ImageView arrow;
        @BindView(com.daasuu.bl.R.id.checkbox)
        McCheckBox checkbox;

        public ItemHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Stops the checkbox from toggling itself, so only the row handler sets its checked
            // state.
            checkbox.enableToggleOnClick(false);
        }
    }

}
