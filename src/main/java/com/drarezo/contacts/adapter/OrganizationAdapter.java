/*
 * Shows one level of an organization from a database cursor as a RecyclerView list of department
 * rows and user rows, and handles browsing and selection on them. Each row's type depends on
 * whether the cursor reports a uid column at that position. onBindViewHolder parses the row into
 * an OrganizationNode and hands it to renderDeptHolder or renderUserHolder. Selection state lives
 * in the shared ChooseEnv: the adapter reads it to draw checkboxes and asks it whether an item may
 * be chosen. Clicks only report to OnItemClickListener, while selectAll changes the set directly.
 * A top margin on department rows is tracked in showDividerDeptId across binds.
 */
package com.drarezo.contacts.adapter;

import android.database.Cursor;
import android.text.TextUtils;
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

import com.drarezo.base.annotation.McAspect;
import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.contacts.choose.item.DeptSelectedItem;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.contacts.choose.item.UserSelectedItem;
import com.drarezo.util.SizeUtils;
import com.drarezo.widget.McCheckBox;
import com.branoro.adapter.CursorRecyclerViewAdapter;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.database.CursorUtils;
import com.branoro.glide.GlideUtil;
import com.branoro.model.OrganizationDepart;
import com.branoro.model.OrganizationNode;
import com.branoro.model.OrganizationUser;
import com.branoro.utils.AvChatUtil;
import com.branoro.utils.OrgUtils;

import java.util.HashSet;
import java.util.Set;

public class OrganizationAdapter extends CursorRecyclerViewAdapter<RecyclerView.ViewHolder> {
    /**
     * Only MODE_SELECT_DEPT changes how rows are drawn in this adapter; user rows follow
     * env.isMultiple() instead of the mode.
     */
    public static final int MODE_NORMAL = 0;
    public static final int MODE_SELECT_SINGLE_USER = 1;
    public static final int MODE_SELECT_USER = 2;
    public static final int MODE_SELECT_DEPT = 3;

    /**
     * Starts as MODE_NORMAL. setMode changes it and redraws; setSelectMode changes it without
     * redrawing.
     */
    private int mSelectMode = 0;
    private static final int TYPE_DEPT = 0;
    private static final int TYPE_USER = 1;

    /**
     * Org id of the last department row given the top margin; when it is null or empty, the next
     * department row bound gets the margin.
     */
    private String showDividerDeptId;

    private OnItemClickListener mOnItemClickListener;
    /**
     * Null with the cursor-only constructor; every selection path then falls back to plain clicks
     * and hidden checkboxes.
     */
    private ChooseEnv env;//用以判断是否可选，获取选中列表

    /**
     * Leaves env null and the mode at MODE_NORMAL, and registers no observer, so showDividerDeptId
     * is never cleared for this instance.
     */
    public OrganizationAdapter(Cursor c) {
        super(c);
        AppMethodBeat.i(66648);
        AppMethodBeat.o(66648);
    }

    public OrganizationAdapter(int selectMode, final ChooseEnv env) {
        super(null);
        AppMethodBeat.i(66651);
        this.mSelectMode = selectMode;
        this.env = env;
        // Clearing on every full change lets the first department bound after
        // notifyDataSetChanged, including the calls from setMode and selectAll, get the top margin
        // again.
        this.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                AppMethodBeat.i(61324);
                showDividerDeptId = null;
                AppMethodBeat.o(61324);
            }
        });
        AppMethodBeat.o(66651);
    }

    /**
     * Column positions cached on first lookup in getItemId; Integer.MIN_VALUE means not looked up
     * yet.
     */
    private int deptCodeIndex = Integer.MIN_VALUE;
    private int deptNumberIndex = Integer.MIN_VALUE;
    private int userIdIndex = Integer.MIN_VALUE;

    @Override
    public long getItemId(int position) {
        AppMethodBeat.i(66656);
        long id = 0;
        // Returns 0 when the data is invalid, the cursor is missing or the position cannot be
        // reached.
        if (mDataValid && mCursor != null && mCursor.moveToPosition(position)) {
            if (mCursor.getColumnIndex("uid") == -1) {
// dept
                if (deptCodeIndex == Integer.MIN_VALUE) {
                    deptCodeIndex = mCursor.getColumnIndex("id");
                }
                // A department's id is the hash of its id column, an int widened to long.
                id = mCursor.getString(deptCodeIndex).hashCode();
            } else {
// user
                if (userIdIndex == Integer.MIN_VALUE) {
                    userIdIndex = mCursor.getColumnIndex("uid");
                    deptNumberIndex = mCursor.getColumnIndex("departmentNumber");
                }
                // User ids combine uid and departmentNumber, so the same person listed under two
                // departments gets two ids. For uid "u1" and number "d2", the id is
                // "u1d2".hashCode().
                String number = mCursor.getString(userIdIndex) + mCursor.getString(deptNumberIndex);
                id = number.hashCode();
            }
        }
        AppMethodBeat.o(66656);
        return id;
    }

    @Override
    public int getItemViewType(int position) {
        AppMethodBeat.i(66675);
        // The move result is not checked, so mCursor must be set and the position in range. The
        // type then follows the columns reported for that row: no uid column means a department.
        mCursor.moveToPosition(position);
        if (mCursor.getColumnIndex("uid") == -1) {
            AppMethodBeat.o(66675);
            return TYPE_DEPT;
        }
        AppMethodBeat.o(66675);
        return TYPE_USER;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        AppMethodBeat.i(66653);
        if (viewType == TYPE_DEPT) {
            DeptHolder holder = new DeptHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.p_contacts_recycle_item_organization_dept, parent, false));
            AppMethodBeat.o(66653);
            return holder;
        } else {
            UserHolder holder = new UserHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.p_contacts_recycle_item_contact, parent, false));
            AppMethodBeat.o(66653);
            return holder;
        }
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, Cursor cursor) {
        AppMethodBeat.i(66660);
        final OrganizationNode node = CursorUtils.parse(cursor);
        if (viewHolder instanceof DeptHolder) {
            final DeptHolder holder = (DeptHolder) viewHolder;
            // Outside MODE_SELECT_DEPT, a department gets a 10dp top margin when no divider is
            // tracked yet or when its id equals the tracked org id, and it then becomes the
            // tracked one. Example: the first row, with org id "A", gets the margin; a later
            // department with id "A" gets it too; one with id "B" does not.
            if(mSelectMode != MODE_SELECT_DEPT && (TextUtils.isEmpty(showDividerDeptId)||TextUtils.equals(node.getId(),showDividerDeptId))){
                showDividerDeptId = node.getOrgId();
                ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                // Layout params are reassigned only when the margin actually changes, which avoids
                // a layout request on every bind.
                if(layoutParams.topMargin == 0) {
                    layoutParams.topMargin = SizeUtils.dp2px(holder.itemView.getContext(), 10.0F);
                    holder.itemView.setLayoutParams(layoutParams);
                }
            }else {
                // Recycled holders may still carry a margin from an earlier row, so it is removed
                // here.
                ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) holder.itemView.getLayoutParams();
                if(layoutParams.topMargin > 0){
                    layoutParams.topMargin = 0;
                    holder.itemView.setLayoutParams(layoutParams);
                }
            }
            renderDeptHolder(holder, node);
        } else {
            UserHolder holder = (UserHolder) viewHolder;
            renderUserHolder(holder, node);
        }
        AppMethodBeat.o(66660);
    }

    private void renderDeptHolder(final DeptHolder holder, final OrganizationNode node) {
        AppMethodBeat.i(66666);
        final OrganizationDepart depart = (OrganizationDepart) node;
        holder.name.setText(node.getName());
        if (needShowEmpCount()) {
            holder.userCount.setText(holder.userCount.getContext().getString(R.string.p_contacts_group_member_num, depart.getEmpCount()));
        }
        DeptSelectedItem selectedItem = null;
        if (this.env != null) {
            selectedItem = new DeptSelectedItem((OrganizationDepart) node);
        }
        // Checked only in MODE_SELECT_DEPT with an env that holds an equal DeptSelectedItem; every
        // other mode clears the check.
        holder.checkbox.setChecked(mSelectMode == MODE_SELECT_DEPT && env != null && env.getSelectedItemSet().contains(selectedItem));
        if (mSelectMode == MODE_SELECT_DEPT) {
            holder.checkbox.setVisibility(View.VISIBLE);
            final DeptSelectedItem finalSelectedItem = selectedItem;
            // Does nothing unless env accepts the item and a listener is set. The handler leaves
            // the set alone: it flips the box based on current membership and reports the new
            // state through onCheckChange.
            holder.checkbox.setOnClickListener(v -> {
                AppMethodBeat.i(66696);
                if (env != null && env.checkSelected(finalSelectedItem) && mOnItemClickListener != null) {
                    boolean contains = env.getSelectedItemSet().contains(finalSelectedItem);
                    if (contains) {
                        holder.checkbox.setChecked(false);
                    } else {
                        holder.checkbox.setChecked(true);
                    }
                    mOnItemClickListener.onCheckChange(holder, finalSelectedItem, !contains);
                }
                AppMethodBeat.o(66696);
            });
            holder.itemView.setOnClickListener(v -> {
                AppMethodBeat.i(66694);
                // Departments with sub-departments open on row click; leaf departments toggle
                // their checkbox instead, which runs the handler above.
                if (((OrganizationDepart) node).getHasSubs() > 0) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(holder, node, null);
                    }
                } else {
                    holder.checkbox.performClick();
                }
                AppMethodBeat.o(66694);
            });
            if (depart.getHasSubs() > 0) {
                holder.arrow.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the arrow's space in the layout, unlike GONE.
                holder.arrow.setVisibility(View.INVISIBLE);
            }
        } else {
            holder.arrow.setVisibility(View.VISIBLE);
            holder.checkbox.setVisibility(View.GONE);
            // The listener is removed because a holder recycled from MODE_SELECT_DEPT would
            // otherwise keep its selection handler.
            holder.checkbox.setOnClickListener(null);
            holder.itemView.setOnClickListener(v -> {
                AppMethodBeat.i(66691);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(holder, node, null);
                }
                AppMethodBeat.o(66691);
            });
        }
        AppMethodBeat.o(66666);
    }

    private void renderUserHolder(final UserHolder holder, final OrganizationNode node) {
        AppMethodBeat.i(66670);
        final OrganizationUser user = (OrganizationUser) node;
        holder.name.setText(OrgUtils.getShowName(user));
        OrgUtils.setShowSubtitle(holder.description, user);
        showContactHeadPhoto(holder.avatar,user,holder.contactLinkAppImg);
        UserSelectedItem selectedItem = null;
        if (this.env != null) {
            selectedItem = new UserSelectedItem(user);
            // Checkbox visibility for users depends only on env.isMultiple(), not on mSelectMode.
            if (this.env.isMultiple()) {
                holder.checkbox.setVisibility(View.VISIBLE);
                env.setCheckBoxCanChooseOwn(holder.checkbox, selectedItem);
            } else {
                holder.checkbox.setVisibility(View.GONE);
            }
        } else {
            holder.checkbox.setVisibility(View.GONE);
        }
        // Sends checkbox taps to the row handler, so both targets run the same selection logic.
        holder.checkbox.setOnClickListener((v) -> {
            AppMethodBeat.i(66689);
            holder.itemView.performClick();
            AppMethodBeat.o(66689);
        });
        final UserSelectedItem finalSelectedItem = selectedItem;
        holder.itemView.setOnClickListener((v) -> {
            AppMethodBeat.i(66687);
            if (env != null) {
                // With multiple choice, the row flips its box and reports through onCheckChange;
                // with single choice, it reports through onClick with the item; with no env, it
                // calls onClick with null. Items rejected by env.checkSelected produce no
                // callback.
                if (env.isMultiple()) {

                    if (mOnItemClickListener != null && env.checkSelected(finalSelectedItem)) {
                        boolean contains = env.getSelectedItemSet().contains(finalSelectedItem);
                        if (contains) {
                            holder.checkbox.setChecked(false);
                        } else {
                            holder.checkbox.setChecked(true);
                        }
                        mOnItemClickListener.onCheckChange(holder, finalSelectedItem, !contains);
                    }
                } else {
                    if (mOnItemClickListener != null && env.checkSelected(finalSelectedItem)) {
                        mOnItemClickListener.onClick(holder, node, finalSelectedItem);
                    }
                }
            } else {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onClick(holder, node, null);
                }
            }
            AppMethodBeat.o(66687);
        });
        AppMethodBeat.o(66670);
    }

    @McAspect
    private  void showContactHeadPhoto(ImageView ivHeader,OrganizationUser node,ImageView contactLinkAppImg){
        AppMethodBeat.i(66673);
        GlideUtil.loadContactHead(ivHeader, node, null);
        //添加三方标识
        AvChatUtil.otherAppUserIcon(contactLinkAppImg,node.getAppkey());
        AppMethodBeat.o(66673);
    }

    public int getMode() {
        return mSelectMode;
    }

    /**
     * 全选或全不选
     */
    public void selectAll(boolean select) {
        AppMethodBeat.i(66683);
        if (mCursor == null || env == null) {
            AppMethodBeat.o(66683);
            return;
        }
        // Walks from the first row while the row reports a uid column, so it stops at the first
        // department row or at the end; only users before any department row are visited.
        boolean hasRow = mCursor.moveToFirst();
        while (hasRow && mCursor.getColumnIndex("uid") != -1) {
            OrganizationUser user = (OrganizationUser) CursorUtils.parse(mCursor);
            UserSelectedItem item = new UserSelectedItem(user);
            if (select) {
                // Selecting adds only items that env accepts and does not already hold.
                if (env.checkSelected(item) && !env.getSelectedItemSet().contains(item)) {
                    env.addSelected(item);
                }
            } else {
                Set<SelectedItem> uncheckedItemSet;
                // Deselecting removes only items added beyond the original selection, that is,
                // selected minus original. Example: with original {a} and selected {a,b}, b is
                // removed and a stays. This set is rebuilt for every row.
                if (env.getOriginalSelectedItemSet() != null) {
                    uncheckedItemSet = new HashSet<>(env.getSelectedItemSet());
                    uncheckedItemSet.removeAll(env.getOriginalSelectedItemSet());
                } else {
                    uncheckedItemSet = env.getSelectedItemSet();
                }
                if (uncheckedItemSet.contains(item)) {
                    //由于有些cell不可选，故只能删除可选中的
                    env.removeSelected(item);
                }
            }
            if (!mCursor.moveToNext()) {
                break;
            }
        }
        // Redraws every row so the checkboxes match the changed set; this also clears
        // showDividerDeptId through the observer.
        notifyDataSetChanged();
        AppMethodBeat.o(66683);
    }

    /**
     * @param mode {@link #MODE_NORMAL}, {@link #MODE_SELECT_SINGLE_USER}, {@link #MODE_SELECT_USER} or {@link #MODE_SELECT_DEPT}.
     */
    public void setMode(int mode) {
        AppMethodBeat.i(66678);
        // Redraws only when the mode actually changes.
        if (mSelectMode != mode) {
            mSelectMode = mode;
            notifyDataSetChanged();
        }
        AppMethodBeat.o(66678);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    /**
     * Receivers of onCheckChange get the new checked state and must update env themselves, since
     * click handling never changes the selection set.
     */
    public interface OnItemClickListener {
        /**
         * @param selectedItem 选择时item
         */
        void onClick(RecyclerView.ViewHolder holder, OrganizationNode node, @Nullable SelectedItem selectedItem);

        /**
         * @param checked  true:选中 false 未选中
         */
        void onCheckChange(RecyclerView.ViewHolder holder, @NonNull SelectedItem item, boolean checked);
    }

    /**
     * Unlike setMode, this neither compares nor notifies, so rows already bound keep their old
     * look until they are rebound.
     */
    public void setSelectMode(int selectMode) {
        mSelectMode = selectMode;
    }

    public static class DeptHolder extends RecyclerView.ViewHolder {
        @BindView(com.drarezo.contacts.R.id.icon)
        AppCompatImageView icon;
        @BindView(com.drarezo.contacts.R.id.checkbox)
        McCheckBox checkbox;
        @BindView(R.id.name)
        TextView name;
        @BindView(R.id.user_count)
        TextView userCount;
        @BindView(com.branoro.wrap.R.id.arrow)
        AppCompatImageView arrow;

        public DeptHolder(View itemView) {
            super(itemView);
            AppMethodBeat.i(79433);
            // ButterKnife.bind fills the @BindView fields through
            // OrganizationAdapter$DeptHolder_ViewBinding, so the inflated layout must contain all
            // five ids.
            ButterKnife.bind(this, itemView);
            // The click handlers in renderDeptHolder set the checked state themselves with
            // setChecked.
            checkbox.enableToggleOnClick(false);
            AppMethodBeat.o(79433);
        }
    }

    public static class UserHolder extends RecyclerView.ViewHolder {
        @BindView(com.branoro.wrap.R.id.avatar)
        ImageView avatar;
        @BindView(R.id.contact_link_app_img)
        ImageView contactLinkAppImg;
        @BindView(R.id.name)
        TextView name;
        @BindView(com.branoro.wrap.R.id.description)
        TextView description;
        @BindView(com.drarezo.contacts.R.id.checkbox)
        McCheckBox checkbox;

        public UserHolder(View itemView) {
            super(itemView);
            AppMethodBeat.i(34486);
            // Fills the fields through OrganizationAdapter$UserHolder_ViewBinding; the contact
            // layout must contain all five ids.
            ButterKnife.bind(this, itemView);
            // The row handler in renderUserHolder sets the checked state itself with setChecked.
            checkbox.enableToggleOnClick(false);
            AppMethodBeat.o(34486);
        }
    }

    /**
     * Always true, so renderDeptHolder always fills the member count text.
     */
    @McAspect
    private boolean needShowEmpCount() {
        return true;
    }
}
