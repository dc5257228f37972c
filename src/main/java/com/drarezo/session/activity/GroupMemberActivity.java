/*
 * Lists a group's members under letter headers, with a sidebar that jumps to a letter, in one of
 * three modes taken from the intent. The mode sets both the adapter's edit mode and the title.
 * Members come from GroupMemberBean.fetch and are delivered on the main thread. Each load rebuilds
 * the options menu, because the right to remove members depends on the current member the bean
 * knows. Removal takes two steps: the menu item turns on picking in the adapter, then the menu's
 * action view sends the picked members to the group manager and reloads. Transfer asks for
 * confirmation and closes on success, while manager mode sends its changes only when back is
 * pressed; every background call runs on the io scheduler and is tied to the lifecycle.
 */
package com.drarezo.session.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.drarezo.contacts.activity.V5VCardActivity;
import com.drarezo.im.api.manager.GroupManagerAccessor;
import com.drarezo.im.api.model.Member;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.bean.GroupMemberBean;
import com.handmark.pulltorefresh.library.PullToRefreshStickyListHeadersListView;
import com.branoro.activity.McBaseActivity;
import com.branoro.adapter.GroupMemberAdapter;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.model.GroupMemberSortModel;
import com.drarezo.im.api.model.UserIdentifierInfo;
import com.branoro.widget.Sidebar;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

/**
 * The members of a group, by letter: to look at them (a tap opens the card; owners and managers
 * may remove members), to hand the group over to one of them, or (owner) to make members
 * managers. The "mode" extra says which.
 */
public class GroupMemberActivity extends McBaseActivity {

    public static final String EXTRA_SID = "sid";
    public static final String EXTRA_MODE = "mode";
    /** Look at the members (group settings). */
    public static final int MODE_NORMAL = 2;
    /** Hand the group over to the member tapped (group management). */
    public static final int MODE_TRANSFER = 4;
    /** Make members managers or not (the managers screen). */
    public static final int MODE_MANAGER = 5;

    PullToRefreshStickyListHeadersListView groupMemberList;
    Sidebar sidebar;
    View emptyLayout;
    TextView dialogTv;
    RecyclerView selected;
    TextView ok;
    View confirmLayout;

    private String sid;
    private int mode;
    private GroupMemberAdapter adapter;
    private final GroupMemberBean groupMemberBean = new GroupMemberBean();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(240400);
        super.onCreate(savedInstanceState);
        sid = getIntent().getStringExtra(EXTRA_SID);
        // A missing extra gives MODE_NORMAL. Another value, say 3, falls to the default branch
        // below: the adapter and title are those of normal mode, yet the mode checks elsewhere
        // compare against 2, so neither the removal menu nor member taps do anything.
        mode = getIntent().getIntExtra(EXTRA_MODE, MODE_NORMAL);
        setContentView(R.layout.activity_group_member);
        // The view fields below are not assigned anywhere else in this class, so this binding must
        // run after setContentView and before the first use of confirmLayout.
        new GroupMemberActivity_ViewBinding(this);
        confirmLayout.setVisibility(View.GONE);
        selected.setVisibility(View.GONE);

        adapter = new GroupMemberAdapter(this);
        switch (mode) {
            case MODE_TRANSFER:
                adapter.setEditMode(GroupMemberAdapter.EditMode.TRANSFER);
                setToolbarTitle(R.string.p_session_group_member_transfer_title);
                break;
            case MODE_MANAGER:
                adapter.setEditMode(GroupMemberAdapter.EditMode.MANAGER_SET);
                setToolbarTitle(R.string.p_session_group_member_manager_title);
                break;
            default:
                adapter.setEditMode(GroupMemberAdapter.EditMode.NORMAL);
                setToolbarTitle(R.string.p_session_group_member_title);
                break;
        }
        adapter.setOnMemberClickListener((v, position, data) -> onMemberClick(data));
        ((StickyListHeadersListView) groupMemberList.getRefreshableView()).setAdapter(adapter);
        sidebar.setDialog(dialogTv);
        sidebar.setOnTouchingChangedListener(letter -> {
            // A negative position means the letter touched has no section in the list, so the list
            // stays where it is.
            int position = adapter.getPositionForSection(letter);
            if (position >= 0) {
                ((StickyListHeadersListView) groupMemberList.getRefreshableView()).setSelection(position);
            }
        });
        // The first load is a remote one; its result also rebuilds the menu, which is empty until
        // the current member is known.
        loadMembers(true);
        AppMethodBeat.o(240400);
    }

    /**
     * Owners and managers looking at the members may remove some: the menu switches the list to
     * picking, and the action (with the count picked) removes them.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Before the first load returns, current is null and no removal item is offered.
        Member current = groupMemberBean.getCurrentMember();
        if (mode == MODE_NORMAL && current != null && (current.isOwner() || current.isManager())) {
            if (adapter.getEditMode() == GroupMemberAdapter.EditMode.MEMBER_DEL) {
                TextView delete = new TextView(this);
                delete.setId(R.id.action_manage_del);
                // The count is read when the menu is built, so the title shows the number picked
                // at the last menu rebuild.
                delete.setText(getString(R.string.p_session_group_setting_member_delete, adapter.getSelects().size()));
                // A custom action view's clicks do not reach onOptionsItemSelected, so the removal
                // is wired to the view itself.
                delete.setOnClickListener(v -> removeSelected());
                menu.add(Menu.NONE, R.id.action_manage_del, Menu.NONE, R.string.delete)
                        .setActionView(delete)
                        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            } else {
                menu.add(Menu.NONE, R.id.action_manage, Menu.NONE, R.string.p_session_group_member_remove)
                        .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Picking mode is turned on here, and the menu is rebuilt so that onCreateOptionsMenu
        // swaps this item for the delete action with its count.
        if (item.getItemId() == R.id.action_manage) {
            adapter.setEditMode(GroupMemberAdapter.EditMode.MEMBER_DEL);
            adapter.notifyDataSetChanged();
            supportInvalidateOptionsMenu();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        // While picking, back only leaves picking: the picks are dropped and the list and menu
        // return to normal, without leaving the screen.
        if (adapter.getEditMode() == GroupMemberAdapter.EditMode.MEMBER_DEL) {
            adapter.setSelects(new ArrayList<>());
            adapter.setEditMode(GroupMemberAdapter.EditMode.NORMAL);
            adapter.notifyDataSetChanged();
            supportInvalidateOptionsMenu();
            return;
        }
        // finish is called whether or not the change call succeeds, and it is not called until
        // that call ends.
        if (mode == MODE_MANAGER) {
            // the managers picked or dropped here are sent as the screen is left
            adapter.handleManagerChange(sid).subscribeOn(Schedulers.io()).compose(bindToLifecycle())
                    .subscribe(changed -> finish(), e -> {
                        MLog.e(e);
                        finish();
                    });
            return;
        }
        super.onBackPressed();
    }

    private void removeSelected() {
        // A copy is taken so that changes to the adapter's picks cannot alter the lists built from
        // it.
        List<UserIdentifierInfo> selects = new ArrayList<>(adapter.getSelects());
        if (selects.isEmpty()) {
            return;
        }
        // These are parallel arrays, one entry per picked member. With two picks, accounts[0] and
        // appkeys[0] both belong to the first member and index 1 to the second.
        String[] accounts = new String[selects.size()];
        String[] appkeys = new String[selects.size()];
        for (int i = 0; i < selects.size(); i++) {
            accounts[i] = selects.get(i).getAccount();
            appkeys[i] = selects.get(i).getAppKey();
        }
        // The removal runs on the io scheduler and its result arrives on the main thread, where
        // the adapter and menu may be touched.
        Observable.fromCallable(() -> GroupManagerAccessor.getGroupManager().removeMembers(sid, MucSdk.uid(), accounts, appkeys))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(removed -> {
                    // On success the picks are cleared, picking ends and the list is fetched again
                    // from the server. loadMembers then notifies the adapter.
                    adapter.setSelects(new ArrayList<>());
                    adapter.setEditMode(GroupMemberAdapter.EditMode.NORMAL);
                    supportInvalidateOptionsMenu();
                    loadMembers(true);
                }, e -> {
                    // On failure the picks and picking mode are kept, so the user can try again.
                    MLog.e(e);
                    showTips(3, getString(R.string.p_session_group_member_remove_failed));
                });
    }

    private void loadMembers(boolean remote) {
        // remote is passed on to the bean's fetch; every call in this class passes true.
        groupMemberBean.fetch(this, sid, remote)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(members -> {
                    adapter.refreshDataOnly(members);
                    adapter.notifyDataSetChanged();
                    // The menu offers removal once the user's own role is known.
                    supportInvalidateOptionsMenu();
                    // The empty layout shows only when the loaded list has no members.
                    emptyLayout.setVisibility(members.isEmpty() ? View.VISIBLE : View.GONE);
                }, MLog::e);
    }

    /**
     * A member's role changed in the list (manager mode): sorts the members shown again, with the
     * roles as changed here (they reach the server when the screen is left).
     */
    public void refreshMembersOnly() {
        // Sorting reuses the members the bean already holds, so nothing is fetched.
        adapter.refreshDataOnly(groupMemberBean.sortMembers(groupMemberBean.getMembers()));
        adapter.notifyDataSetChanged();
    }

    private void onMemberClick(GroupMemberSortModel data) {
        final Member member = data.getMember();
        // Rows whose model carries no member do nothing when tapped.
        if (member == null) {
            return;
        }
        if (mode == MODE_TRANSFER) {
            // Tapping your own row in transfer mode does nothing, so the group cannot be handed to
            // the current user.
            if (TextUtils.equals(member.getAccount(), MucSdk.uid())) {
                return;
            }
            new AlertDialog.Builder(this)
                    .setMessage(getString(R.string.p_session_group_member_transfer_confirm, data.getSortModel().getName()))
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> transferTo(member))
                    .show();
        } else if (mode == MODE_NORMAL) {
            // Normal mode opens the member's card with the account and app key; a tap in manager
            // mode has no effect here.
            Intent intent = new Intent(this, V5VCardActivity.class);
            intent.putExtra("uid", member.getAccount());
            intent.putExtra("appkey", member.getAccountApp());
            startActivity(intent);
        }
    }

    private void transferTo(Member member) {
        // The transfer runs on the io scheduler. On success the screen closes; on failure a tip is
        // shown and the screen stays open.
        Observable.fromCallable(() -> GroupManagerAccessor.getGroupManager()
                        .transferManager(sid, MucSdk.uid(), MucSdk.appKey(), member.getAccount(), member.getAccountApp(), false))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(response -> finish(), e -> {
                    MLog.e(e);
                    showTips(3, getString(R.string.p_session_group_member_transfer_failed));
                });
    }
}
