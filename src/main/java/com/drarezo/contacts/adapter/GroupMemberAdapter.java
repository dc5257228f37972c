/*
 * Drives a RecyclerView of group members, used both for managing members and for picking them.
 * Adapter position 0 is always a search box, and position 1 is a select-all row only when
 * supportSelectAllGroupMember() is true. Every later position maps into data through
 * getItemOffset(), so getItem, notifyItemChange and the section methods all subtract or add that
 * offset. In multiple-choice mode, selection state lives in the shared ChooseEnv; taps update
 * checkboxes and the listener, and payload rebinds refresh just those widgets. Letter headers and
 * the section index both come from the upper-cased first character of each member's sortId.
 */
package com.drarezo.contacts.adapter;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.RecyclerSwipeAdapter;
import com.drarezo.aop.CustomAspect;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.contacts.choose.item.MemberSelectedItem;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.im.api.model.Member;
import com.drarezo.widget.McButton;
import com.drarezo.widget.McCheckBox;
import com.drarezo.widget.McSearchView;
import com.drarezo.widget.sticky.decoration.StickyRecyclerHeadersAdapter;
import com.branoro.connect.R;
import com.branoro.glide.GlideUtil;
import com.branoro.utils.AvChatUtil;
import com.branoro.utils.OrgUtils;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/***
 * 群成员管理界面,以及选择群成员界面
 */
public class GroupMemberAdapter extends RecyclerSwipeAdapter<RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter, SectionIndexer {
    /**
     * Search text put back into the search box each time row 0 is bound; an empty or null value
     * leaves the box as it is.
     */
    private String keyword;
    /**
     * Null when built with the no-argument constructor, which keeps multiple choice and the
     * select-all row off.
     */
    private ChooseEnv env;
    /*** 搜索类型*/
    private final int TYPE_SEARCH = 0;
    /*** 成员item类型*/
    private final int TYPE_ITEM = 1;
    /*** 全选类型*/
    private final int TYPE_SELECT_ALL = 2;
    /**
     * Payload flags passed to notifyItem* calls so the payload overload of onBindViewHolder
     * updates only the checkbox or swipe state instead of rebinding the whole row.
     */
    private final int MULTIPLE_PAYLOAD = 1;
    private final int CHECK_PAYLOAD = 2;
    private final int CANCEL_SELECTED_ALL_PAYLOAD = 3;
    private List<MemberSelectedItem> data;
    /**
     * Master switch for swiping member rows; it is false by default, so no row swipes until
     * setEnableSwipe(true) is called.
     */
    private boolean enableSwipe;

    /**
     * A single shared watcher instance, which lets the search bind remove it before adding it so
     * it is never attached twice to the same EditText.
     */
    private TextWatcher searchTextWatch = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mListener != null) {
                mListener.afterSearchTextChanged(s);
            }
        }
    };

    public GroupMemberAdapter() {
    }

    public GroupMemberAdapter(ChooseEnv env) {
        this();
        this.env = env;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return com.branoro.wrap.R.id.swipe;
    }

    @Override
    public int getNumColumns() {
        return 1;
    }

    private Listener mListener;
    /**
     * Role of the viewing user, compared as a string with each member's role to decide swiping;
     * through hasManagePower it also decides whether select-all is offered.
     */
    private String role = Member.DEFAULT;

    public List<MemberSelectedItem> getData() {
        return data;
    }

    /**
     * Replaces the list reference and redraws everything; until this is called data is null and
     * getItemCount returns 0, so not even the search row appears.
     */
    public void setData(@NonNull List<MemberSelectedItem> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(Listener mListener) {
        this.mListener = mListener;
    }

    /**
     * Rows without a member, and members whose role string sorts before Member.ADMIN, get the id
     * -1. Every other member gets the char code of the upper-cased first letter of its sortId,
     * e.g. sortId "li" gives 'L', 76, so neighbouring members with the same letter share one
     * header.
     */
    @Override
    public long getHeaderId(int position) {

        MemberSelectedItem data = getItem(position);
        if (data == null) {
            return -1;
        }
        if (data.getMember().getRole().compareTo(Member.ADMIN) < 0) {
            return -1;
        }
        return data.sortId().toUpperCase().charAt(0);
    }

    @Nullable
    public MemberSelectedItem getItem(int position) {
        // Converts an adapter position to a list index. With both search and select-all rows the
        // offset is 2, so position 2 is data[0], and positions 0 and 1 give null.
        position = position - getItemOffset();
        if (position > -1 && position < data.size()) {
            return data.get(position);
        }
        return null;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createTitleViewHolder(parent);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SEARCH) {
            return new SearchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.p_contacts_recycle_header_search, parent, false));
        } else if (viewType == TYPE_SELECT_ALL) {
            return new SelectAllHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.p_contacts_recycle_group_member_select_all, parent, false));
        }
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.p_contacts_recycle_item_group_member, parent, false));
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateHeaderViewHolder always returns a TitleViewHolder.
        onBindHeaderViewHolder(((TitleViewHolder) holder), position);
    }

    /**
     * Before redrawing, sets the host activity intent's "all" extra to false once nothing is
     * selected, so that flag does not outlive an emptied selection.
     */
    public void notifyDataSetChange() {
        if (env != null && env.getSelectedItemSet().size() == 0) {
            env.context().getIntent().putExtra("all", false);
        }
        notifyDataSetChanged();
    }

    public boolean notifyItemChange(SelectedItem item) {
        // indexOf relies on the item's equals. The list index found is shifted by the offset to an
        // adapter position and rebound with CHECK_PAYLOAD, so only its checkbox changes. Returns
        // false when the item is not in this list.
        int index = data.indexOf(item);
        if (index > -1) {
            notifyItemChanged(index + getItemOffset(), CHECK_PAYLOAD);
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Position 1 counts as select-all only when that row is supported; otherwise it is the
        // first member.
        if (position == 0) {
            return TYPE_SEARCH;
        } else if (position == 1 && supportSelectAllGroupMember()) {
            return TYPE_SELECT_ALL;
        }
        return TYPE_ITEM;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        // sectionIndex is matched as a character code, not as an index into getSections(). For
        // example, 'W' (87) returns the adapter position of the first member whose sortId starts
        // with w or W, or -1 if none does.
        for (int i = 0; i < data.size(); i++) {
            char ch = data.get(i).sortId().toUpperCase().charAt(0);
            if (ch == sectionIndex) {
                return i + getItemOffset();
            }
        }
        return -1;
    }

    @Override
    public int getSectionForPosition(int position) {
        // Follows getHeaderId: fixed rows and members below admin by string order map to '#', and
        // all others map to their upper-cased initial.
        MemberSelectedItem data = getItem(position);
        if (data == null) {
            return '#';
        }
        if (data.getMember().getRole().compareTo(Member.ADMIN) < 0) {
            return '#';
        }
        return data.sortId().toUpperCase().charAt(0);
    }

    @Override
    public Object[] getSections() {
        return getSectionTitles();
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public int getItemCount() {
        if (data == null) return 0;

        return data.size() + getItemOffset();
    }

    /**
     * One for the search row, plus one more when the select-all row is shown.
     */
    private int getItemOffset() {
        int num = 1;
        if (supportSelectAllGroupMember()) {
            num++;
        }
        return num;
    }


    public String[] getSectionTitles() {
        // TreeSet sorts and removes duplicates, and '#' sorts before letters; e.g. sortIds "li",
        // "Liu" and "wang" give ["#", "L", "W"]. Every member adds its letter here whatever its
        // role.
        TreeSet<String> sections = new TreeSet<>();
        sections.add(new String(new char[]{'#'}));
        for (MemberSelectedItem item : data) {
            sections.add(item.sortId().toUpperCase().substring(0, 1));
        }
        return sections.toArray(new String[0]);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof SearchViewHolder) {
            final SearchViewHolder holder = (SearchViewHolder) viewHolder;
            holder.searchView.setInputEnable(true);
            if (!TextUtils.isEmpty(keyword)) {
                holder.searchView.getEditText().setText(keyword);
                holder.searchView.getEditText().setSelection(keyword.length());
            }
            // Removing first keeps a rebound search row from getting the watcher twice, which
            // would report each edit twice.
            holder.searchView.getEditText().removeTextChangedListener(searchTextWatch);
            holder.searchView.getEditText().addTextChangedListener(searchTextWatch);
            holder.searchView.getEditText().setOnEditorActionListener((v, actionId, event) -> {
                // Only the search IME action with non-empty text is consumed and passed on;
                // anything else returns false so the default editor handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH && v.getText().length() > 0) {
                    if (mListener != null) {
                        mListener.onSearchAction(v);
                    }
                    return true;
                }
                return false;
            });
            return;
        } else if (viewHolder instanceof SelectAllHolder) {
            SelectAllHolder holder = (SelectAllHolder) viewHolder;
            holder.title.setText(env.getSelectHandler().selectAllGroupMemberText());
            // The checkbox forwards its click to the row, so both paths share the one handler set
            // below.
            holder.checkbox.setOnClickListener(v -> holder.itemView.performClick());
            // When the handler refuses select-all for this member count, the row is disabled and
            // left without a click handler; the checked state is not synced in that case.
            if (!env.getSelectHandler().enableSelectAllGroupMember(data.size())) {
                holder.checkbox.setEnabled(false);
                holder.itemView.setOnClickListener(null);
                return;
            }
            holder.checkbox.setEnabled(true);
            // A click flips the checkbox by hand and then applies that new state to every member
            // through selectAll; nothing happens when no listener is set.
            holder.itemView.setOnClickListener(v -> {
                if (mListener != null) {
                    holder.checkbox.setChecked(!holder.checkbox.isChecked());
                    selectAll(holder.checkbox.isChecked());
                }
            });
            holder.checkbox.setChecked(env.getSelectHandler().isSelectAll());
            return;
        }
        // Any holder that is neither search nor select-all is a member row, so getItem returns a
        // member here for valid positions.
        final ItemViewHolder holder = (ItemViewHolder) viewHolder;
        final MemberSelectedItem item = getItem(position);
        holder.name.setText(getUserName(item));
        GlideUtil.createContactHead(holder.avatar, item.avatarKey(), item.appkey());
        String appKey = item.appkey();
        AvChatUtil.otherAppUserIcon(holder.contactLinkAppImg, appKey);
        // Owner is tested before manager, so a member for whom both are true shows the owner
        // label.
        if (item.getMember().isOwner()) {
            holder.showOwnerLabel();
        } else if (item.getMember().isManager()) {
            holder.showAdminLabel();
        } else {
            holder.hideLabel();
        }
        boolean hasUserInfo = item.getUser() != null;
        if (hasUserInfo) {
            OrgUtils.setShowSubtitle(holder.description, item.getUser(), OrgUtils.DisplayField.PositionName);
            holder.description.setVisibility(View.VISIBLE);
        } else {
            holder.description.setVisibility(View.GONE);
        }
        // && binds tighter than ||, so swiping is on only when enableSwipe is set, the adapter is
        // not in multiple-choice mode, and role compares below the member's role. A negative
        // role.compareTo(memberRole) enables it; 0 or above disables it.
        holder.swipe.setSwipeEnabled(
                enableSwipe && !(env != null && env.isMultiple() || role.compareTo(getItem(position).getMember().getRole()) >= 0)
        );
        if (env != null && env.isMultiple()) {
            holder.checkbox.setVisibility(View.VISIBLE);
            env.setCheckBoxCanChooseOwn(holder.checkbox, item);
        } else {
            holder.checkbox.setVisibility(View.GONE);
        }
        // Tapping the checkbox goes through the surface click, so check handling lives in one
        // place.
        holder.checkbox.setOnClickListener(v -> holder.surfaceView.performClick());
        holder.surfaceView.setOnClickListener(v -> {
            if (mListener != null) {
                if (env != null && env.isMultiple()) {
                    // Items that env.checkSelected rejects ignore the tap. Otherwise the checkbox
                    // is set to the reverse of the item's current place in the selected set, e.g.
                    // an unselected item becomes checked. The listener gets that value before the
                    // select-all row is refreshed.
                    if (env.checkSelected(item)) {
                        if (env.getSelectedItemSet().contains(item)) {
                            holder.checkbox.setChecked(false);
                        } else {
                            holder.checkbox.setChecked(true);
                        }
                        mListener.onItemCheckChange(holder, item, holder.checkbox.isChecked());
                        notifyCheckSelectedAll();
                    }
                } else {
                    mListener.onItemClick(holder, item);
                }
            }
        });
        // These lambdas capture the item bound now, so a recycled row always reports the member it
        // currently shows.
        holder.deleteMemberBtn.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemDelete(holder, item);
            }
        });
        holder.setAdminBtn.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onItemSetting(holder, item);
            }
        });
    }

    public void notifyCheckSelectedAll() {
        // Position 1 is the select-all row only when it is supported; the payload makes that row
        // re-read isSelectAll() without a full rebind.
        if (supportSelectAllGroupMember()) {
            notifyItemChanged(1, CANCEL_SELECTED_ALL_PAYLOAD);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position, @NonNull List<Object> payloads) {
        // An empty list means a full bind. Otherwise only the first payload is read, so when
        // several were merged the later ones are ignored; search rows have no payload handling and
        // keep their state.
        if (payloads.isEmpty()) {
            onBindViewHolder(viewHolder, position);
        } else {
            if (viewHolder instanceof SelectAllHolder) {
                SelectAllHolder holder = (SelectAllHolder) viewHolder;
                if (CANCEL_SELECTED_ALL_PAYLOAD == (int) payloads.get(0)) {
                    holder.checkbox.setChecked(env.getSelectHandler().isSelectAll());
                }
            } else if (viewHolder instanceof ItemViewHolder) {
                ItemViewHolder holder = (ItemViewHolder) viewHolder;
                int payloadFlag = (int) payloads.get(0);
                if (payloadFlag == MULTIPLE_PAYLOAD) {
                    // Refreshes checkbox visibility and swipe after a mode switch; swipe also
                    // stays off while the checkbox is shown.
                    holder.checkbox.setVisibility(env != null && env.isMultiple() ? View.VISIBLE : View.GONE);
                    env.setCheckBoxCanChooseOwn(holder.checkbox, getItem(position));
                    holder.swipe.setSwipeEnabled(enableSwipe && !(env != null && env.isMultiple()) && role.compareTo(getItem(position).getMember().getRole()) < 0 && holder.checkbox.getVisibility() != View.VISIBLE);
                } else if (payloadFlag == CHECK_PAYLOAD) {
                    // Checked exactly when the item is in env's current selected set.
                    holder.checkbox.setChecked(env != null && env.getSelectedItemSet().contains(getItem(position)));
                }
            }
        }
    }

    /**
     * Does not run its own body: it wraps the call in an AspectJ join point and returns whatever
     * getUserNameAdvice returns.
     */
    @McAspect
    private String getUserName(MemberSelectedItem item) {
        JoinPoint joinPoint = Factory.makeJP(getUserNameJoinPoint, this, this, item);
        return getUserNameAdvice(this, item, joinPoint, CustomAspect.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    private static JoinPoint.StaticPart getUserNameJoinPoint = null;
    private static final String getUserNameBody(GroupMemberAdapter thiz, MemberSelectedItem item, JoinPoint thisJoinPoint) {
        return item.name();
    }

    private static final String getUserNameAdvice(GroupMemberAdapter thiz, MemberSelectedItem item, JoinPoint joinPoint, CustomAspect aspect, ProceedingJoinPoint thisJoinPoint) {
        MemberSelectedItem arg = (MemberSelectedItem) thisJoinPoint.getArgs()[0];
        // Reads the member from the join point's arguments. When the aspect's check on the
        // member's appkey is true, the name shown is "***"; otherwise the real name is shown.
        String name = CustomAspect.ajc$inlineAccessMethod$com_drarezo_aop_CustomAspect$com_drarezo_aop_CustomAspect$isMideaUser(aspect, arg.appkey()) ? "***" : arg.name();
        return name;
    }

    static {
        // The static part must exist before any getUserName call builds a join point, so it is set
        // up once when the class loads.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("GroupMemberAdapter.java", GroupMemberAdapter.class);
        getUserNameJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "getUserName", "com.drarezo.contacts.adapter.GroupMemberAdapter", "com.drarezo.contacts.choose.item.MemberSelectedItem", "item", "", "java.lang.String"), 555);
    }
    public void setEnableSwipe(boolean enableSwipe) {
        this.enableSwipe = enableSwipe;
    }

    /**
     * Selecting adds each member that env.checkSelected allows and that is not yet chosen.
     * Afterwards the "all" intent extra records the choice and every row is redrawn.
     */
    public void selectAll(boolean selected) {
        for (MemberSelectedItem _item : data) {
            if (selected) {
                if (env.checkSelected(_item) && !env.getSelectedItemSet().contains(_item)) {
                    env.addSelected(_item);
                }
            } else {
                Set<SelectedItem> selectedItemSet;
                // Deselecting removes only members chosen since entry: removable = current
                // selection minus the original. For example, original {A} and selected {A,B,C}
                // removes B and C and keeps A. The copy keeps removeAll off env's own set; with no
                // original set the live set is used.
                if (env.getOriginalSelectedItemSet() != null) {
                    selectedItemSet = new HashSet<>(env.getSelectedItemSet());
                    selectedItemSet.removeAll(env.getOriginalSelectedItemSet());
                } else {
                    selectedItemSet = env.getSelectedItemSet();
                }
                if (selectedItemSet.contains(_item)) {
                    env.removeSelected(_item);
                }
            }
        }
        env.context().getIntent().putExtra("all", selected);
        notifyDataSetChanged();
    }

    /**
     * Sends MULTIPLE_PAYLOAD to every position, so env's multiple flag must already be changed;
     * search and select-all rows ignore this payload.
     */
    public void setMultiple() {
        notifyItemRangeChanged(0, getItemCount(), MULTIPLE_PAYLOAD);
    }

    /**
     * Changing the role also changes supportSelectAllGroupMember() and so the item offset; nothing
     * here refreshes the list.
     */
    public void setRole(String role) {
        this.role = role;
    }

    private boolean hasManagePower() {
        // Exact match on OWNER or ADMIN; any other role string has no manage power.
        return Member.OWNER.equals(role) || Member.ADMIN.equals(role);
    }

    public boolean supportSelectAllGroupMember() {
        // Needs env, then either the handler's ignoreManagePower() or a managing role, then the
        // handler's own support flag. The result decides whether the select-all row exists and the
        // offset of every member row.
        return env != null
                && (env.getSelectHandler().ignoreManagePower() || hasManagePower())
                && env.getSelectHandler().supportSelectAllGroupMember();
    }

    public interface OnItemClickListener {
        void onItemClick(ItemViewHolder holder, MemberSelectedItem item);
    }

    /**
     * Callbacks for the actions the rows offer; every call site checks mListener for null, so with
     * no listener taps do nothing.
     */
    public interface Listener extends OnItemClickListener {
        void onItemDelete(ItemViewHolder holder, MemberSelectedItem item);

        void onItemSetting(ItemViewHolder holder, MemberSelectedItem item);

        void onItemCheckChange(ItemViewHolder holder, MemberSelectedItem item, boolean checked);

        void onSearchAction(TextView v);

        void afterSearchTextChanged(Editable s);
    }

    public static class SearchViewHolder extends RecyclerView.ViewHolder {
        McSearchView searchView;

        public SearchViewHolder(View itemView) {
            super(itemView);
            // The root of the inflated search layout must itself be the McSearchView, or this cast
            // fails.
            searchView = (McSearchView) itemView;
        }
    }

    public static class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(com.branoro.wrap.R.id.swipe)
        SwipeLayout swipe;
        @BindView(R.id.delete_member_btn)
        TextView deleteMemberBtn;
        @BindView(R.id.set_admin_btn)
        TextView setAdminBtn;
        @BindView(R.id.bottom_view)
        LinearLayout bottomView;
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
        @BindView(com.drarezo.contacts.R.id.checkbox)
        McCheckBox checkbox;
        @BindView(R.id.surface_view)
        ConstraintLayout surfaceView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the @BindView fields through the matching ViewBinding class; a missing
            // required view fails here.
            ButterKnife.bind(this, itemView);
            // The checked state is set explicitly by the surface click handler and by payload
            // binds, rather than by the checkbox's own click.
            checkbox.enableToggleOnClick(false);
        }

        public void hideLabel() {
            this.label.setVisibility(View.GONE);
        }

        public void showAdminLabel() {
            label.setTextColor(ContextCompat.getColor(label.getContext(), com.drarezo.contacts.R.color.G06));
            label.setBackgroundColor(ContextCompat.getColor(label.getContext(), com.drarezo.contacts.R.color.G01));
            label.setSelectedBackgroundColor(ContextCompat.getColor(label.getContext(), com.drarezo.contacts.R.color.G01));
            label.setText(R.string.p_contacts_group_admin);
            label.setVisibility(View.VISIBLE);
        }

        public void showOwnerLabel() {
            label.setTextColor(ContextCompat.getColor(label.getContext(), com.drarezo.contacts.R.color.Y06));
            label.setBackgroundColor(ContextCompat.getColor(label.getContext(), com.drarezo.contacts.R.color.Y01));
            label.setSelectedBackgroundColor(ContextCompat.getColor(label.getContext(), com.drarezo.contacts.R.color.Y01));
            label.setText(R.string.p_contacts_group_owner);
            label.setVisibility(View.VISIBLE);
        }
    }

    public void onBindHeaderViewHolder(TitleViewHolder holder, int position) {
        // Shows the first sortId character as stored, while the header id uses its upper-cased
        // form.
        holder.title.setText(String.valueOf(getItem(position).sortId().charAt(0)));
    }

    public TitleViewHolder createTitleViewHolder(ViewGroup parent) {
        return new TitleViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.p_contacts_recycle_item_group_member_title, parent, false));
    }

    public static class TitleViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public TitleViewHolder(View itemView) {
            super(itemView);
            // The root of the title layout must be a TextView for this cast.
            title = (TextView) itemView;
        }
    }

    public static class SelectAllHolder extends RecyclerView.ViewHolder {
        @BindView(com.drarezo.contacts.R.id.title)
        TextView title;
        @BindView(com.drarezo.contacts.R.id.checkbox)
        McCheckBox checkbox;

        public SelectAllHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // As with member rows, the checked state is set by the row click handler rather than
            // by the checkbox's own click.
            checkbox.enableToggleOnClick(false);
        }
    }
}
