/*
 * Shows the management screen for the group whose id arrives as the "sid" extra: join mode,
 * member-invite permission, a manager count, and a transfer-ownership entry that appears only for
 * the group owner. onCreate loads the label arrays, fills the views through refreshGroup and
 * refreshMembers, creates the two option-sheet adapters and registers two IM listeners. Their
 * events for this group either refresh the views or close the screen. Picking a sheet option reads
 * the locally cached TeamInfo on an io thread, changes one setting, pushes it with updateTeamInfo
 * and dismisses the sheet. The display code and the adapters share the index order of modeArray
 * and inviteArray, so they must change together.
 */
package com.drarezo.session.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.listener.ImListenerLifecycle;
import com.drarezo.im.api.listener.TeamListener;
import com.drarezo.im.api.listener.TeamManagerListener;
import com.drarezo.im.api.manager.GroupManagerAccessor;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.session.activity.GroupMemberActivity;
import com.drarezo.widget.dialog.McActionSheet;
import com.branoro.activity.McBaseActivity;
import com.branoro.connect.R;
import com.branoro.datarangers.DataRangers;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GroupManageActivity extends McBaseActivity {

    /**
     * Intent extra key for the group id; if the extra is absent, sid stays null.
     */
    public static final String EXTRA_SID = "sid";

    /**
     * Join-mode labels, indexed 0 no verification, 1 verification needed, 2 reject all;
     * refreshJoinModeAndInvite and ModeAdapter both rely on this order.
     */
    private String[] modeArray;

    /**
     * Invite-permission labels: index 0 means member invites are off, index 1 means they are on.
     */
    private String[] inviteArray;

    private String    sid;
    @BindView(R.id.group_setting_member_num)
    AppCompatTextView memberNumTV;
    @BindView(R.id.group_manager_mode)
    AppCompatTextView modeTV;
    @BindView(R.id.group_manager_invite)
    AppCompatTextView inviteTV;
    @BindView(R.id.transfer_tv)
    AppCompatTextView transferTV;

    @BindView(R.id.manager_layout)
    View              manageLayout;
    @BindView(R.id.join_mode_layout)
    View              joinModeLayout;
    @BindView(R.id.invite_layout)
    View              inviteLayout;

    /**
     * Last sheet shown by clickJoinMode or clickInvite, kept so the adapter click handlers can
     * dismiss it when their update finishes.
     */
    private McActionSheet modeSheet;
    private McActionSheet inviteSheet;
    private RecyclerView.Adapter<McActionSheet.ItemHolder> modeAdapter;
    private RecyclerView.Adapter<McActionSheet.ItemHolder> inviteAdapter;
    /**
     * The current user's own member entry, written by refreshMembers on an io thread and read on
     * the main thread to decide whether the transfer entry is shown; it stays null until a member
     * load finds the user.
     */
    private Member                                         member;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_manage);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey(EXTRA_SID)) {
            sid = bundle.getString(EXTRA_SID);
        }
        modeArray = getResources().getStringArray(R.array.p_session_group_setting_join_mode);
        inviteArray = getResources().getStringArray(R.array.p_session_group_setting_invite_mode);
        setToolbarTitle(getString(R.string.p_session_group_setting_manage_group));
        disableToolbarElevation();
        refreshMembers();
        refreshGroup();
        initAdapter();
        // Both listeners are tied to the activity lifecycle, and each callback ignores events for
        // other groups by comparing the event's group id with sid.
        MIMClient.listener(new TeamListener() {

            @Override
            public void creatorChange(String oldCreator, String newCreator, String groupId) {
                // If ownership leaves the current user, the screen closes; if ownership reaches
                // the current user, the transfer entry is revealed. Nothing in this class hides
                // that entry again.
                if (TextUtils.equals(groupId, sid)) {
                    if (TextUtils.equals(oldCreator, MIMClient.getUsername())) {
                        finish();
                    } else if (TextUtils.equals(newCreator, MIMClient.getUsername())) {
                        transferTV.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void p2pJoined(TeamInfo teamInfo, IMMessage latestMessage) {

            }

            @Override
            public void dismissed(String fApp, String teamId, String teamName) {
                if (TextUtils.equals(teamId, sid)) {
                    finish();
                }
            }

            @Override
            public void infoChange(TeamInfo newTeamInfo) {
                if (TextUtils.equals(newTeamInfo.getTeam_id(), sid)) {
                    refreshGroup();
                }
            }

            // Only the group id is checked, and an addition re-reads group info rather than the
            // member list.
            @Override
            public void membersAdded(List<String> enameList, String fGroupId, String fApp, List<String> enameList1, List<String> enameList2) {
                if (TextUtils.equals(fGroupId, sid)) {
                    refreshGroup();
                }
            }

            @Override
            public void quit(String fGroupId, String fEName, String fApp, String teamName) {
                // The screen closes only when the user who quit is the current user; other members
                // quitting do nothing here.
                if (TextUtils.equals(sid, fGroupId) && TextUtils.equals(fEName, MIMClient.getUsername())) {
                    finish();
                }
            }

            @Override
            public void remove() {
                ImListenerLifecycle.onDestroy(this);
            }
        }).lifecycle(getLifecycle()).register();
        // Member additions and removals can change the manager count and the user's role, so both
        // reload the member list.
        MIMClient.listener(new TeamManagerListener() {
            @Override
            public void add(String fGroupId, String fApp, String[] eNameList) {
                if (TextUtils.equals(fGroupId, sid)) {
                    refreshMembers();
                }
            }

            @Override
            public void remove(String fGroupId, String fApp, String[] eNameList) {
                if (TextUtils.equals(fGroupId, sid)) {
                    refreshMembers();
                }
            }

            @Override
            public void remove() {
                ImListenerLifecycle.onDestroy(this);
            }
        }).lifecycle(getLifecycle()).register();
    }

    private void initAdapter() {
        modeAdapter = new ModeAdapter();
        inviteAdapter = new InviteAdapter();
    }

    /**
     * 刷新群组信息
     */
    private void refreshGroup() {
        // With no subscribeOn, getTeam runs on whichever thread called refreshGroup, which is the
        // main thread when called from onCreate; only the view update is moved to the main thread.
        Observable.just(sid).map(s -> {
            return GroupManagerAccessor.getGroupManager().getTeam(s);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(t -> refreshJoinModeAndInvite(t));
    }

    private void refreshJoinModeAndInvite(TeamInfo teamInfo){
        // Department groups hide the join-mode and invite rows, and nothing here shows them again;
        // the texts below are still filled in.
        if(teamInfo.isDepartGroup()){
            inviteLayout.setVisibility(View.GONE);
            joinModeLayout.setVisibility(View.GONE);
        }
        // Maps the join-mode type to modeArray by index, in the same order as the ModeAdapter
        // positions; a value outside these three cases leaves the text unchanged.
        switch (teamInfo.getJoinModeType()) {
            case NO_VERIFY:
                modeTV.setText(modeArray[0]);
                break;
            case NEED_VERIFY:
                modeTV.setText(modeArray[1]);
                break;
            case REJECT_ALL:
                modeTV.setText(modeArray[2]);
                break;
        }
        // Enabled invites show index 1 and disabled invites show index 0, matching the
        // InviteAdapter positions.
        if (teamInfo.isEnable_member_invite()) {
            inviteTV.setText(inviteArray[1]);
        } else {
            inviteTV.setText(inviteArray[0]);
        }
    }

    /**
     * 刷新成员
     */
    private void refreshMembers() {
        // Loads members on an io thread with the LOCAL_REMOTE fetch type, and the map step below
        // consumes the list.
        Flowable.fromCallable(() -> {
            return GroupManagerAccessor.getGroupManager().getMembers(sid, DataFetchType.LOCAL_REMOTE);
        }).map(memberList -> {
            // One pass keeps only managers and also remembers the current user's entry; for
            // example, 10 members with 3 managers yield a list of 3.
            List<Member>  managerList = new ArrayList<>();
            for (Member m : memberList) {
                if (m.isManager()) {
                    managerList.add(m);
                }
                if(TextUtils.equals(m.getAccount(),MIMClient.getUsername())){
                     member =m;
                }
            }

            return managerList;
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle())
                .subscribe(memberList -> {
                    // The number shown is the manager count, not the total number of members, so
                    // the example above displays 3.
                    memberNumTV.setText(getString(R.string.p_session_group_setting_member_num, memberList.size()));
                    // Uses the entry captured during the map step; if the user is not the owner,
                    // the entry keeps its current visibility.
                    if (member != null && member.isOwner()) {
                        transferTV.setVisibility(View.VISIBLE);
                    }
                });
    }

    /**
     * 点击群主转让
     */
    @OnClick(R.id.transfer_tv)
    public void clickTransfer(View v) {
        DataRangers.Companion.clickButtonTransferGroup("");
        Intent intent = new Intent(getContext(), GroupMemberActivity.class);
        intent.putExtra("sid", sid);
        intent.putExtra("mode", 4);
        startActivity(intent);
    }

    /**
     * 点击群成员
     */
    @OnClick(R.id.manager_layout)
    public void clickGroupMember(View v) {
        DataRangers.Companion.clickButtonManager();
        Intent intent = new Intent(getContext(), GroupManagerActivity.class);
        intent.putExtra("sid", sid);
        startActivity(intent);
    }


    /**
     * 点击入群方式
     */
    @OnClick(R.id.join_mode_layout)
    public void clickJoinMode(View v) {
        // Each click builds a new sheet and stores it in modeSheet, while the same adapter
        // instance is reused across sheets.
        modeSheet = new McActionSheet.Builder()
                .setAdapter(modeAdapter)
                .build();
        modeSheet.show(getSupportFragmentManager());
    }

    /**
     * 点击邀请权限
     */
    @OnClick(R.id.invite_layout)
    public void clickInvite(View v) {
        inviteSheet = new McActionSheet.Builder()
                .setAdapter(inviteAdapter)
                .build();
        inviteSheet.show(getSupportFragmentManager());
    }

    /**
     * Join-mode option list; its row count and labels come from modeArray.
     */
    private class ModeAdapter extends RecyclerView.Adapter<McActionSheet.ItemHolder> {

        @Override
        public int getItemCount() {
            return modeArray.length;
        }

        @NonNull
        @Override
        public McActionSheet.ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new McActionSheet.ItemHolder(LayoutInflater.from(parent.getContext()).inflate(com.branoro.news.R.layout.mc_ui_recycler_item_action_sheet_option, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull McActionSheet.ItemHolder holder, int position) {
            holder.option.setText(modeArray[position]);
            // Each row's handler captures its position; the mapped value t is unused, and position
            // picks the new join-mode string.
            holder.option.setOnClickListener(view -> {

                Observable.just(position).map(t -> {
                    // Reads the cached team with LOCAL fetch, edits it in place and returns it; a
                    // position above 2 leaves join mode unchanged but still sends the update.
                    TeamInfo teamInfo = GroupManagerAccessor.getGroupManager().getTeam(sid, DataFetchType.LOCAL);
                    switch (position) {
                        case 0:
                            DataRangers.Companion.clickButtonAddGroupWays("允许任何人加入");
                            teamInfo.setJoin_mode("noVerify");
                            break;
                        case 1:
                            DataRangers.Companion.clickButtonAddGroupWays("需要管理员批准");
                            teamInfo.setJoin_mode("needVerify");
                            break;
                        case 2:
                            DataRangers.Companion.clickButtonAddGroupWays("不允许任何人加入");
                            teamInfo.setJoin_mode("rejectAll");
                            break;
                    }
                    return teamInfo;
                }).doOnNext(teamInfo -> {
                    GroupManagerAccessor.getGroupManager().updateTeamInfo(teamInfo, MIMClient.getUsername());
                }).doFinally(() -> {
                    if (modeSheet != null) {
                        runOnUiThread(() -> modeSheet.dismiss());
                    }
                }).subscribeOn(Schedulers.io()).subscribe(teamInfo -> { }, throwable -> { });
            });
        }
    }

    /**
     * Invite-permission option list: row 0 turns member invites off, row 1 turns them on, labelled
     * from inviteArray.
     */
    private class InviteAdapter extends RecyclerView.Adapter<McActionSheet.ItemHolder> {

        @Override
        public int getItemCount() {
            return inviteArray.length;
        }

        @NonNull
        @Override
        public McActionSheet.ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

            return new McActionSheet.ItemHolder(LayoutInflater.from(parent.getContext()).inflate(com.branoro.news.R.layout.mc_ui_recycler_item_action_sheet_option, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull McActionSheet.ItemHolder holder, int position) {
            holder.option.setText(inviteArray[position]);
            holder.option.setOnClickListener(view -> {
                // Follows the same flow as ModeAdapter: edit the cached team on io, push it with
                // updateTeamInfo, and dismiss inviteSheet on the UI thread whatever the outcome.
                Observable.just(position).map(t -> {
                    TeamInfo teamInfo = GroupManagerAccessor.getGroupManager().getTeam(sid, DataFetchType.LOCAL);
                    switch (position) {
                        case 0:
                            DataRangers.Companion.clickButtonInvite("仅群主/管理员");
                            teamInfo.setEnable_member_invite(false);
                            break;
                        case 1:
                            DataRangers.Companion.clickButtonInvite("允许任何人");
                            teamInfo.setEnable_member_invite(true);
                            break;
                    }
                    return teamInfo;
                }).doOnNext(teamInfo -> {
                    GroupManagerAccessor.getGroupManager().updateTeamInfo(teamInfo, MIMClient.getUsername());
                }).doFinally(() -> {
                    if (inviteSheet != null) {
                        runOnUiThread(() -> inviteSheet.dismiss());
                    }
                }).subscribeOn(Schedulers.io()).subscribe(teamInfo -> { }, throwable -> { });
            });

        }
    }
}
