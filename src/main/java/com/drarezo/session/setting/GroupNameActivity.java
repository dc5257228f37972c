/*
 * Lets the user rename the group given by the "sid" extra. On open, the group's TeamInfo is read
 * and its name is put into a length-capped field. The save menu item calls save, which rejects
 * empty or unchanged names and requires a logged-in connection. It then pushes the rename and
 * updates the local session name. A lifecycle-bound listener closes the screen when the user
 * quits, the group is dismissed, or this group's info changes.
 */
package com.drarezo.session.setting;

import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.textfield.TextInputEditText;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.listener.TeamListener;
import com.drarezo.im.api.manager.GroupManagerAccessor;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.session.bean.V5SessionBean;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.ToastUtils;
import com.branoro.activity.McBaseActivity;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.datarangers.DataRangers;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class GroupNameActivity extends McBaseActivity {
    public static final String SID_EXTRA = "sid";
    @BindView(com.branoro.connect.R.id.group_name_et)
    TextInputEditText groupNameET;

    private String sid;

    private TeamInfo teamInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.branoro.connect.R.layout.activity_group_name);
        ButterKnife.bind(this);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.containsKey(SID_EXTRA)) {
            sid = bundle.getString(SID_EXTRA);
        }
        // The cap from groupNameLength applies to typing and to setText alike.
        groupNameET.setFilters(new InputFilter[]{new InputFilter.LengthFilter(BuildConfigHelper.groupNameLength())});

        MIMClient.listener(new TeamListener() {
            @Override
            public void quit(String teamId, String from, String name, String nick) {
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
            public void infoChange(TeamInfo teamInfo) {
                // Any info change for this group closes the editor; the null check guards events
                // that carry no TeamInfo.
                if (teamInfo != null && TextUtils.equals(teamInfo.getTeam_id(), sid)) {
                    finish();
                }
            }
        }).lifecycle(getLifecycle()).register();
        getGroupInfo();
    }

    private void getGroupInfo() {
        // There is no subscribeOn, so getTeam runs on the thread that calls getGroupInfo, here the
        // main thread in onCreate. The teamInfo field stays unset until refreshGroupUI runs.
        Observable.just(sid)
                .map(s -> GroupManagerAccessor.getGroupManager().getTeam(s))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(teamInfo -> refreshGroupUI(teamInfo));
    }

    @Override
    public int getActionBarTitle() {
        return com.branoro.connect.R.string.p_session_group_edit_group_name;
    }

    private void refreshGroupUI(TeamInfo teamInfo) {
        this.teamInfo = teamInfo;
        groupNameET.setText(teamInfo.getName());

        // The filter can cut a long name in setText, so the cursor goes to the smaller of the
        // name's length and the cap. For example, a 25-character name with a cap of 20 puts it at
        // 20.
        groupNameET.setSelection(Math.min(teamInfo.getName().length(), BuildConfigHelper.groupNameLength()));
    }

    private void save(TeamInfo teamInfo) {
        String groupName = groupNameET.getText().toString().trim();

        // The name is trimmed first, so a name of only spaces counts as empty and gets the toast.
        if (TextUtils.isEmpty(groupName)) {
            ToastUtils.showShort(getContext(), com.branoro.connect.R.string.p_session_group_edit_input_name);
            return;
        }
        // An unchanged name returns without a network call or a toast.
        if (TextUtils.equals(teamInfo.getName(), groupName)) {
            return;
        }
        // When not logged in, filter drops the item, so the rename step never runs and only the
        // toast appears.
        Observable.just(teamInfo).filter(teamInfo1 -> {
            boolean connected = MIMClient.getStatus() == StatusCode.LOGIN_SUCCESS;
            if (!connected) {
                ToastUtils.showShort(getContext(), com.branoro.connect.R.string.mc_tip_net_unavailable);
            }

            return connected;
        }).doOnNext(teamInfo1 -> {
            // Renames the held TeamInfo itself, then pushes it, restoring the old name if the push
            // throws. The local session name is kept in step with the new name.
            String oldName = teamInfo1.getName();
            teamInfo1.setName(groupName);
            try {
                GroupManagerAccessor.getGroupManager().updateTeamInfo(teamInfo1, MIMClient.getUsername());
            } catch (Exception e) {
                teamInfo1.setName(oldName);
                throw e;
            }
            // The session name is updated only after updateTeamInfo returns without throwing.
            V5SessionBean.Companion.getInstance().updateSessionNameBySid(sid, teamInfo1.getName());
        }).subscribe(ignored -> {
        }, throwable -> {
            // The held name was left as it was, so saving again retries the rename.
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(com.branoro.connect.R.menu.group_setting_name, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == com.branoro.connect.R.id.action_group_setting_save) {
            // Every save tap is tracked, whether or not save went on to rename.
            save(teamInfo);
            DataRangers.Companion.clickButtonGroupName("确定");
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        boolean result = super.onPrepareOptionsMenu(menu);
        // The colour is applied in a posted task so the toolbar's action view is looked up after
        // the menu is laid out. If it is not found, nothing is changed.
        getToolbar().post(() -> {
            TextView textView = getToolbar().findViewById(com.branoro.connect.R.id.action_group_setting_save);
            if (textView != null) {
                textView.setTextColor(ContextCompat.getColor(getContext(), com.branoro.news.R.color.A04));
            }
        });

        return result;
    }

    /**
     * This only empties the field; save's empty check then blocks saving until a name is typed.
     */
    public void onClear(View view) {
        groupNameET.setText("");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The back press is tracked after the superclass has handled it.
        DataRangers.Companion.clickButtonGroupName("取消");
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
