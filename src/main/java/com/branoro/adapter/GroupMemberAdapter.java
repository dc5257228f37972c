/*
 * Binds each group member row into a letter-sectioned list with sticky headers, and lets the row's
 * checkbox act on the member according to the current EditMode. generateView inflates a row and
 * caches its views in a ViewHolder, and fillValues later reads that holder back to show the
 * avatar, name, role badge and checkbox. The shared selects list is edited by the checkbox
 * listeners in the delete and @ modes, while the manager modes flip the member's role in memory.
 * handleManagerChange later compares those in-memory roles with freshly fetched members and sends
 * add or remove manager requests for any that differ.
 */
package com.branoro.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.daimajia.swipe.SwipeLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.base.BaseActivity;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.exception.ImExceptionConsumer;
import com.drarezo.im.api.manager.GroupManagerAccessor;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.model.UserIdentifierInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.activity.GroupMemberActivity;
import com.drarezo.util.ToastUtils;
import com.drarezo.widget.McCheckBox;
import com.branoro.bean.ErrorTipBean;
import com.branoro.connect.R;
import com.branoro.glide.GlideUtil;
import com.branoro.model.GroupMemberSortModel;
import com.branoro.model.SortModel;
import com.branoro.utils.AppUtil;
import com.branoro.utils.AvChatUtil;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * Each row is a GroupMemberSortModel that pairs a Member with its SortModel; headers and sections
 * are derived from the first character of the SortModel's letters.
 */
public class GroupMemberAdapter extends MdBaseSwipeAdapter<GroupMemberSortModel> implements StickyListHeadersAdapter, SectionIndexer {
    private GroupMemberClick mListener;
    private OnSelectChange onSelectChange;
    /**
     * The checkbox listeners edit this live list, and getSelects hands out the same instance, so
     * callers always see the current selection.
     */
    private List<UserIdentifierInfo> selects = new ArrayList<>();
    private BaseActivity context;
    /**
     * This field is read at bind time and again inside the listeners at tap time, so a mode change
     * takes full effect only once the rows are bound again.
     */
    private EditMode editMode = EditMode.NORMAL;
    private List<UserIdentifierInfo> uidList;
    String member_type_owner;
    String member_type_admin;
    String set_admin;
    String remove_admin;


    /**
     * The context must be non-null; the four role labels are resolved once here from its
     * resources.
     */
    public GroupMemberAdapter(BaseActivity context) {
        this.context = context;
        member_type_owner = context.getString(R.string.member_type_owner);
        member_type_admin = context.getString(R.string.member_type_admin);
        set_admin = context.getString(R.string.set_admin);
        remove_admin = context.getString(R.string.remove_admin);
    }

    /**
     * Swipe is turned off for every row, so the swipe layout never reveals its hidden actions.
     */
    @Override
    public void fillValues(final int position, final View convertView) {
        SwipeLayout swp = (SwipeLayout) convertView;
        swp.setSwipeEnabled(false);

        final ViewHolder viewHolder = (ViewHolder) convertView.getTag();
        final GroupMemberSortModel data = getItem(position);
        // When the item or its member is null, the method returns early and the recycled view
        // keeps whatever the earlier binding left in it.
        if (data == null) {
            return;
        }

        Member member = data.getMember();
        SortModel sortModel = data.getSortModel();
        if (member == null) {
            return;
        }
        String accountApp = member.getAccountApp();
        AvChatUtil.otherAppUserIcon(viewHolder.contact_link_app_img, accountApp);
        // 头像
        GlideUtil.createContactHead(viewHolder.icon_iv, member.getAccount());
        viewHolder.name_tv.setText(sortModel.getName());
        viewHolder.subtitle_tv.setText(sortModel.getPositionName());

        // The owner check comes before the manager check, and the owner's checkbox is disabled,
        // which keeps the owner out of deletion and manager toggling.
        if (member.isOwner()) {
            viewHolder.note_tv.setBackgroundResource(R.drawable.shape_orange_round);
            viewHolder.note_tv.setText(com.branoro.connect.R.string.member_type_owner);
            viewHolder.note_tv.setVisibility(View.VISIBLE);
            viewHolder.note_tv.setTextColor(ContextCompat.getColor(context, com.branoro.news.R.color.Y06));
            viewHolder.checkbox.setEnabled(false);
        } else if (member.isManager()) {
            viewHolder.note_tv.setBackgroundResource(R.drawable.shape_green_round);
            viewHolder.note_tv.setText(com.branoro.connect.R.string.member_type_admin);
            viewHolder.note_tv.setVisibility(View.VISIBLE);
            viewHolder.note_tv.setTextColor(ContextCompat.getColor(context, com.branoro.news.R.color.G06));
            viewHolder.checkbox.setEnabled(true);
        } else {
            viewHolder.note_tv.setVisibility(View.GONE);
            viewHolder.checkbox.setEnabled(true);
        }

        // In @ mode the enabled state is overwritten as a whole, so the owner becomes selectable
        // again and only the current user (MIMClient.getUsername()) stays disabled.
        if (editMode == EditMode.MEMBER_AT) {       //发消息时@成员
            boolean isMySelf = TextUtils.equals(member.getAccount(), MIMClient.getUsername());
            viewHolder.checkbox.setEnabled(!isMySelf);
        } else {
            //不是（发消息时@成员），自己也始终置灰、不能勾选
            if (TextUtils.equals(member.getAccount(), MucSdk.uid())) {
                viewHolder.checkbox.setEnabled(false);
            }
        }

        // The delete and set-admin views are always hidden, whatever the mode.
        viewHolder.delete_member.setVisibility(View.GONE);
        viewHolder.set_admin.setVisibility(View.GONE);
        // NORMAL and TRANSFER fall to the default branch, which clears the checkbox image with
        // resource 0 and hides the checkbox.
        switch (editMode) {
            case MEMBER_DEL:
            case MEMBER_AT:
                viewHolder.checkbox.setImageResource(com.branoro.news.R.drawable.mc_ui_selector_checkbox);
                viewHolder.checkbox.setVisibility(View.VISIBLE);
                break;
            case MANAGER_SET:
            case MANAGER_SET2:
                viewHolder.checkbox.setImageResource(com.branoro.connect.R.drawable.p_session_selector_manager_del_add);
                viewHolder.checkbox.setVisibility(View.VISIBLE);
                break;
            default:
                viewHolder.checkbox.setImageResource(0);
                viewHolder.checkbox.setVisibility(View.GONE);
                break;
        }

        // Disabled checkboxes skip this block, so their checked state and listener stay as an
        // earlier binding of the same view set them.
        if (viewHolder.checkbox.isEnabled()) {
            final UserIdentifierInfo identifier = data.getMember().getIdentifier();
            // The old listener is detached before the state is restored, so restoring it cannot
            // fire a callback that edits selects or flips a role.
            viewHolder.checkbox.setOnCheckChangeListener(null);
            switch (editMode) {
                case MEMBER_DEL:
                case MEMBER_AT:
                    // Checked means the identifier is in selects; contains relies on
                    // UserIdentifierInfo equality, not on reference identity.
                    viewHolder.checkbox.setChecked(selects != null && selects.contains(identifier));
                    break;
                case MANAGER_SET:
                case MANAGER_SET2:
                    // In the manager modes the checked state mirrors the member's current role
                    // rather than the selection list.
                    viewHolder.checkbox.setChecked(member.isManager());
                    break;
                default:
                    break;
            }

            viewHolder.checkbox.setOnCheckChangeListener((buttonView, isChecked) -> {
                switch (editMode) {
                    case MEMBER_DEL:
                    case MEMBER_AT:
                        if (isChecked) {
                            // This guard keeps selects free of duplicates even if the same check
                            // event arrives twice.
                            if (!selects.contains(identifier)) {
                                selects.add(identifier);
                            }
                        } else {
                            if (selects.contains(identifier)) {
                                selects.remove(identifier);
                            }
                        }
                        // In delete mode the host screen's delete button shows the count; for
                        // example, three selected members format the label with 3.
                        if (editMode == EditMode.MEMBER_DEL) {
                            if (context instanceof GroupMemberActivity) {
                                TextView action_mamanger_del = context.findViewById(com.branoro.connect.R.id.action_manage_del);
                                action_mamanger_del.setText(context.getString(com.branoro.connect.R.string.p_session_group_setting_member_delete, getSelects().size()));
                            }
                        } else if (editMode == EditMode.MEMBER_AT) {
                            // The listener receives the live selects list, not a copy.
                            if (onSelectChange != null) {
                                onSelectChange.selectChange(selects);
                            }
                        }
                        break;
                    case MANAGER_SET:
                    case MANAGER_SET2:
                        // The role is flipped in memory only: a manager gets "3" and anyone else
                        // gets "2". The server is updated later, when handleManagerChange pushes
                        // the differences.
                        if (member.isManager()) {
                            member.setRole(Member.DEFAULT);
                        } else {
                            member.setRole(Member.ADMIN);
                        }
                        if (context instanceof GroupMemberActivity) {
                            ((GroupMemberActivity) context).refreshMembersOnly();
                        }
                        break;
                    default:
                        break;
                }
            });
        }

        // Row taps are throttled to the first one in each 500 ms. When the checkbox is visible, a
        // tap toggles it if enabled and so runs the listener above; otherwise the tap goes to
        // mListener.
        RxView.clicks(viewHolder.member_layout)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (viewHolder.checkbox.getVisibility() == View.VISIBLE) {
                            if (viewHolder.checkbox.isEnabled()) {
                                viewHolder.checkbox.setChecked(!viewHolder.checkbox.isChecked());
                            }
                        } else {
                            if (mListener != null) {
                                mListener.onMemberClick(convertView, position, data);
                            }
                        }
                    }
                });
    }

    /**
     * Inflates the row and stores a ViewHolder in its tag, which fillValues casts back for the
     * given position.
     */
    @Override
    public View generateView(int position, ViewGroup parent) {
        View view = null;
        ViewHolder viewHolder = new ViewHolder();
        view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_group_member_item, parent, false);
        viewHolder.name_tv = view.findViewById(R.id.name_tv);
        viewHolder.subtitle_tv = view.findViewById(R.id.subtitle_tv);
        viewHolder.icon_iv = view.findViewById(R.id.icon_iv);
        viewHolder.checkbox = view.findViewById(R.id.checkbox);
        viewHolder.note_tv = view.findViewById(R.id.note_tv);
        viewHolder.right_ll = view.findViewById(R.id.item_right_ll);
        viewHolder.delete_member = view.findViewById(R.id.delete_member);
        viewHolder.set_admin = view.findViewById(R.id.set_admin);
        viewHolder.member_layout = view.findViewById(R.id.member_layout);
        viewHolder.contact_link_app_img = view.findViewById(R.id.contact_link_app_img);
        view.setTag(viewHolder);
        return view;
    }

    public EditMode getEditMode() {
        return editMode;
    }

    /**
     * The header id is the character code of the first letter, so "A" gives 65 and rows that share
     * a first letter share one header; letters must be non-empty.
     */
    @Override
    public long getHeaderId(int position) {
        return getItem(position).getSortModel().getLetters().charAt(0);
    }

    /**
     * Position 0 gets a transparent view with zero height, so the first group shows no visible
     * header; other positions reuse a view that already holds a HeaderViewHolder.
     */
    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            View head = new View(context);
            head.setBackgroundColor(ContextCompat.getColor(context, R.color.transparent));
            head.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            return head;
        } else {
            HeaderViewHolder holder = null;
            if (convertView != null && convertView.getTag() != null) {
                holder = (HeaderViewHolder) convertView.getTag();
            } else {
                holder = new HeaderViewHolder();
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_group_member_list_item_header, parent, false);
                convertView.setTag(holder);
            }

            SortModel data = getItem(position).getSortModel();

            // The index view is looked up again on every call, including when the view is reused.
            holder.index = convertView.findViewById(R.id.index);
            convertView.setTag(holder);

            holder.index.setText(data.getLetters());
            holder.index.setVisibility(View.VISIBLE);

            return convertView;
        }
    }

    /**
     * Returns a new list in adapter order, built from each row's member.
     */
    public List<Member> getMembers() {
        List<Member> members = new ArrayList<>(getDatas().size());
        for (GroupMemberSortModel data : getDatas()) {
            members.add(data.getMember());
        }
        return members;
    }

    @Override
    public int getPositionForSection(int selectLetter) {
        if ("#".equals(selectLetter)) { //是#，放最前面
            return 0;
        }
        for (int i = 0; i < getDatas().size(); i++) {
            if (getDatas().get(i).getSortModel().getLetters().equals(selectLetter)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Returns the character code of the row's first letter, such as 66 for "B", not an index into
     * getSections().
     */
    @Override
    public int getSectionForPosition(int position) {
        return getDatas().get(position).getSortModel().getLetters().charAt(0);
    }

    @Override
    public Object[] getSections() {
        return getSectionLetters();
    }

    /**
     * Holds one entry per row rather than one per distinct letter, so rows A, A, B give ["A", "A",
     * "B"].
     */
    private String[] getSectionLetters() {
        String[] letters = new String[getDatas().size()];
        for (int i = 0; i < getDatas().size(); i++) {
            letters[i] = getItem(i).getSortModel().getLetters();
        }

        return letters;
    }

    public List<UserIdentifierInfo> getSelects() {
        return selects;
    }

    public List<UserIdentifierInfo> getUidList() {
        return uidList;
    }

    /**
     * The fetch runs inside fromCallable and no subscribeOn is applied here, so it runs on the
     * subscriber's thread. Members are mapped by account, with nulls skipped and the last one
     * winning for a duplicate account. For each local row whose role differs from the fetched one,
     * the local role is pushed: a local manager triggers an add request and any other role a
     * remove request. Only the emitted map is moved to the main thread.
     */
    public Observable<HashMap<String, Member>> handleManagerChange(final String sid) {
        return Observable.fromCallable(() -> GroupManagerAccessor.getGroupManager().getMembers(sid, DataFetchType.LOCAL_REMOTE))
                .map(list -> {
                    final HashMap<String, Member> map = new HashMap<>(list.size());
                    for (Member member : list) {
                        if (member != null) {
                            map.put(member.getAccount(), member);
                        }
                    }
                    return map;
                })
                .doOnNext(map -> {
                    Member net;
                    for (GroupMemberSortModel localMm : getDatas()) {
                        Member local = localMm.getMember();
                        if (local != null) {
                            net = map.get(local.getAccount());
                            if (net != null && !TextUtils.equals(local.getRole(), net.getRole())) {
                                if (local.isManager()) {
                                    handleManager(local, true);
                                } else {
                                    handleManager(local, false);
                                }
                            }
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Wraps the single member in a one-element identifier list and splits it into parallel account
     * and appKey arrays. It then adds or removes manager status for the member's team, acting as
     * the current user, on the chat pool. Success is ignored, and errors are shown as a short
     * toast.
     */
    private void handleManager(final Member member, final boolean flag) {
        Flowable.fromCallable(() -> {
            ArrayList<UserIdentifierInfo> identifiers = new ArrayList<>(1);
            identifiers.add(member.getIdentifier());
            return identifiers;
        }).map(identifiers -> {
            String[] accounts = new String[identifiers.size()];
            String[] appKeys = new String[identifiers.size()];
            for (int i = 0; i < identifiers.size(); i++) {
                accounts[i] = identifiers.get(i).getAccount();
                appKeys[i] = identifiers.get(i).getAppKey();
            }
            return flag ?
                    GroupManagerAccessor.getGroupManager().addManager(member.getTeam_id(), MIMClient.getUsername(), accounts, appKeys) :
                    GroupManagerAccessor.getGroupManager().removeManager(member.getTeam_id(), MIMClient.getUsername(), accounts, appKeys);
        }).subscribeOn(AppUtil.chatPool())
                .subscribe(aBoolean -> {

                }, new ImExceptionConsumer() {
                    @Override
                    public void onError(String code, String error) {
                        ToastUtils.showShort(context, ErrorTipBean.getErrorMsg(code, error));
                    }
                });
    }

    /**
     * Replaces the rows through setData and leaves the selection and the mode untouched.
     */
    public void refreshDataOnly(Collection<GroupMemberSortModel> collection) {
        super.setData(collection);
    }

    public void setEditMode(EditMode editMode) {
        // A null mode is ignored and the previous mode kept; rows are not rebound here.
        if (editMode != null) {
            this.editMode = editMode;
        }
    }

    public void setOnMemberClickListener(GroupMemberClick mListener) {
        this.mListener = mListener;
    }

    public void setOnSelectChange(OnSelectChange onSelectChange) {
        this.onSelectChange = onSelectChange;
    }

    public void setSelects(List<UserIdentifierInfo> selects) {
        // A null list is ignored; otherwise the adapter adopts the caller's instance, so later
        // checkbox changes edit that same list.
        if (selects != null) {
            this.selects = selects;
        }
    }

    public void setUidList(List<UserIdentifierInfo> uidList) {
        this.uidList = uidList;
    }
    
    /**
     * 按左侧索引字母定位，#放在最前面
     * @param selectLetter
     * @return
     */
    public int getPositionForSection(String selectLetter) {
        // Matching compares the whole letters string exactly; with rows "#", "A", "C", the letter
        // "C" returns 2 and "B" returns -1.
        if ("#".equals(selectLetter)) { //是#，放最前面
            return 0;
        }
        for (int i = 0; i < getDatas().size(); i++) {
            if (getDatas().get(i).getSortModel().getLetters().equals(selectLetter)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Every position uses the same swipe view id.
     */
    @Override
    public int getSwipeLayoutResourceId(int position) {
        return R.id.swipe;
    }

    /**
     * Caches the header's index label.
     */
    static class HeaderViewHolder {
        TextView index;
    }

    /**
     * Caches a row's views so that fillValues avoids lookups on every bind.
     */
    static class ViewHolder {
        TextView name_tv, subtitle_tv, note_tv;
        ImageView icon_iv, contact_link_app_img;
        McCheckBox checkbox;
        LinearLayout right_ll;
        TextView delete_member, set_admin;
        View member_layout;
    }

    /**
     * Called when a row is tapped while its checkbox is hidden.
     */
    public interface GroupMemberClick {
        void onMemberClick(View v, int position, GroupMemberSortModel data);
    }

    /**
     * In all the code here, MANAGER_SET and MANAGER_SET2 behave the same way, as do NORMAL and
     * TRANSFER.
     */
    public enum EditMode {
        /**
         * 群成员删除模式
         */
        MEMBER_DEL,
        /**
         * 群管理员设置管理员 模式
         */
        MANAGER_SET,
        /**
         * 群管理员设置管理员 模式
         */
        MANAGER_SET2,
        /**
         * 发消息时@成员
         */
        MEMBER_AT,
        /**
         * 普通
         */
        NORMAL,
        /**
         * 转让群主
         */
        TRANSFER
    }

    /**
     * In @ mode this receives the live selects list after each check change.
     */
    public interface OnSelectChange {
        void selectChange(List<UserIdentifierInfo> list);
    }
}
