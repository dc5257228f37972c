/*
 * Shows the managers of the group whose id arrives in the "sid" extra and keeps that list current
 * while the screen is open. onCreate registers two listeners. Events about this group either
 * reload the list or close the screen. refreshMembers asks groupMemberBean for the managers, puts
 * the result in the adapter and rebuilds the options menu. The rebuilt menu re-runs the owner
 * check in onCreateOptionsMenu, so the manage action appears only once the current member is known
 * to be the owner.
 */
package com.drarezo.session.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.listener.TeamListener;
import com.drarezo.im.api.listener.TeamManagerListener;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.log.MLog;
import com.drarezo.session.activity.GroupMemberActivity;
import com.drarezo.session.adapter.GroupManagerAdapter;
import com.drarezo.session.bean.GroupMemberBean;
import com.branoro.activity.McBaseActivity;
import com.branoro.agent.trace.core.AppMethodBeat;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class GroupManagerActivity extends McBaseActivity {
    public static final String EXTRA_SID = "sid";
    @BindView(com.branoro.wrap.R.id.recycle_view)
    RecyclerView recyclerView;

    private String sid;
    private GroupManagerAdapter adapter;

    private GroupMemberBean groupMemberBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.branoro.connect.R.layout.activity_group_manager);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        // If the extra is missing, sid stays null and refreshMembers passes null to fetchManager.
        if (bundle != null && bundle.containsKey(EXTRA_SID)) {
            sid = bundle.getString(EXTRA_SID);
        }
        setToolbarTitle(getString(com.branoro.connect.R.string.p_session_group_setting_manager));
        // groupMemberBean is created before any listener or menu callback can use it, because
        // onCreateOptionsMenu and refreshMembers dereference it without a null check.
        groupMemberBean = new GroupMemberBean();
        // Each callback first compares the event's group id with sid, so events for other groups
        // are ignored.
        MIMClient.listener(new TeamListener() {
            @Override
            public void p2pJoined(TeamInfo teamInfo, IMMessage message) {
                if (TextUtils.equals(teamInfo.getTeam_id(), sid)) {
                    refreshMembers();
                }
            }

            @Override
            public void membersAdded(List<String> list, String team_id, String name, List<String> fApp, List<String> uInfos) {
                if (TextUtils.equals(team_id, sid)) {
                    refreshMembers();
                }
            }

            @Override
            public void quit(String teamId, String from, String name, String nick) {
                // The screen closes only when the signed-in user is the one who quit; another
                // member quitting does nothing here.
                if (TextUtils.equals(sid, teamId) && TextUtils.equals(from, MIMClient.getUsername())) {
                    finish();
                }
            }

            @Override
            public void dismissed(String from, String team_id, String name) {
                if (TextUtils.equals(team_id, sid)) {
                    finish();
                }
            }

            @Override
            public void creatorChange(String from, String owner, String teamId) {
                // The screen closes when the ownership change was made by the signed-in user.
                if (TextUtils.equals(teamId, sid) && TextUtils.equals(from, MIMClient.getUsername())) {
                    finish();
                }
            }

            @Override
            public void infoChange(TeamInfo teamInfo) {
                if (TextUtils.equals(teamInfo.getTeam_id(), sid)) {
                    refreshMembers();
                }
            }
        }).lifecycle(getLifecycle()).register();
        MIMClient.listener(new TeamManagerListener() {
            @Override
            public void add(String from, String sid, String[] username) {
                // The parameter named sid hides the field, so the field is read through
                // GroupManagerActivity.this. The field is compared with from, not with that
                // parameter.
                if (TextUtils.equals(from, GroupManagerActivity.this.sid)) {
                    refreshMembers();
                }
            }

            @Override
            public void remove(String from, String sid, String[] username) {
                if (TextUtils.equals(from, GroupManagerActivity.this.sid)) {
                    refreshMembers();
                }
            }
        }).lifecycle(getLifecycle()).register();
        // The adapter must be attached before the first refreshMembers call, because the success
        // callback writes into it.
        adapter = new GroupManagerAdapter(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        //请求可编辑成员并显示
        refreshMembers();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Until a fetch has filled in the current member, this is null and no menu is inflated.
        if (groupMemberBean.getCurrentMember() != null && groupMemberBean.getCurrentMember().isOwner()) {
            getMenuInflater().inflate(com.branoro.connect.R.menu.group_manager, menu);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == com.branoro.connect.R.id.action_manage) {
            // GroupMemberActivity gets this group's sid and mode 5.
            Intent intent = new Intent(getContext(), GroupMemberActivity.class);
            intent.putExtra("sid", sid);
            intent.putExtra("mode", 5);
            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }

    private void refreshMembers() {
        // showLoading runs on subscribe. Results are handled on the main thread and the chain is
        // bound to this activity's lifecycle. doFinally hides the dialog after either success or
        // error, and errors are only logged.
        groupMemberBean.fetchManager(this, sid, false)
                .doOnSubscribe(subscribe -> showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .doFinally(this::hideTipsDialog)
                .subscribe(members -> {
                    adapter.setList(members);
                    adapter.notifyDataSetChanged();
                    // This forces onCreateOptionsMenu to run again with the fresh current member.
                    supportInvalidateOptionsMenu();
                }, MLog::e);

    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
