/*
 * Turns a chat group into a work team. It reads the group id and name from the launching intent
 * and loads the group's members off the main thread. The confirm button is enabled only when the
 * current user is owner or admin. Pressing it runs openTeamWork on an app pool thread. That method
 * maps members to id/name pairs through the local organization user store, converts them and the
 * team info to JSON with Gson, and posts both with a blocking REST call. Success closes the
 * screen, and any failure shows the error message in a short toast.
 */
package com.branoro.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.drarezo.im.api.manager.GroupManagerAccessor;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.util.ToastUtils;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.bean.TeamBean;
import com.branoro.connect.R;
import com.branoro.database.dao.OrganizationUserDao;
import com.branoro.model.BaseOrganizationUser;
import com.branoro.rest.result.CreateTeamResult;
import com.branoro.utils.AppUtil;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import retrofit2.Response;

/**
 * 已经停用
 */
@Deprecated
public class OpenTeamWorkActivity extends McBaseActivity {
    /**
     * Intent extra keys read by injectExtras. The sid value is used both for the member lookup and
     * as the id sent to createTeam.
     */
    public static final String SID_EXTRA = "sid";
    public static final String NAME_EXTRA = "name";
    public static final String FROM_EXTRA = "from";

    @BindView(R.id.ok_btn)
    Button okButton;

    private String sid;
    private String name;
    private int from;
    /**
     * Created in onCreate before the member load starts. openTeamWork takes its REST client from
     * here.
     */
    private TeamBean teamBean;
    private Gson mGson = new Gson();
    /**
     * Member whose account equals MucSdk.uid(). It stays null until the member load finds that
     * member, and updateOpenButton reads it.
     */
    private Member currentMember;

    /**
     * Replaced by the loaded list as a whole. Until that happens it is empty, so the request would
     * carry an empty member array.
     */
    private List<Member> members = new ArrayList<>();

    /**
     * Loads members with DataFetchType.LOCAL_REMOTE on the io scheduler and delivers them on the
     * main thread. bindToLifecycle drops the result if the activity ends first. The loading dialog
     * is hidden on both success and error.
     */
    private void getTeamMembers() {
        showLoading();
        Flowable.fromCallable(new Callable<List<Member>>() {
            @Override
            public List<Member> call() throws Exception {
                return GroupManagerAccessor.getGroupManager().getMembers(sid, DataFetchType.LOCAL_REMOTE);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<List<Member>>bindToLifecycle())
                .subscribe(new Consumer<List<Member>>() {
                    @Override
                    public void accept(List<Member> list) throws Exception {
                        hideTipsDialog();
                        members = list;
                        // Each entry that matches the current uid updates the button. If nothing
                        // matches, the button is left untouched.
                        for (Member member : list) {
                            if (member.getAccount().equals(MucSdk.uid())) {
                                currentMember = member;
                                updateOpenButton();
                            }
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MLog.e(throwable);
                        hideTipsDialog();
                    }
                });
    }

    /**
     * Each extra is read only when its key is present, so an absent key keeps the field default:
     * null for the strings and 0 for from.
     */
    private void injectExtras(){
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey(SID_EXTRA)) {
                this.sid = extras.getString(SID_EXTRA);
            }
            if (extras.containsKey(NAME_EXTRA)) {
                this.name = extras.getString(NAME_EXTRA);
            }
            if (extras.containsKey(FROM_EXTRA)) {
                this.from = extras.getInt(FROM_EXTRA);
            }
        }
    }

    /**
     * Runs on a worker thread and blocks on execute(). Members with no match in
     * OrganizationUserDao are left out. For example, 5 group members of whom 4 are known users
     * give a payload with 4 entries.
     */
    private void openTeamWork() {
        try {
            List<TeamMember> teamMembers = new ArrayList<>();
            for (Member member : members) {
                if (member != null) {
                    TeamMember teamMember = new TeamMember();
                    teamMember.setUserId(member.getAccount());
                    BaseOrganizationUser searchUser = OrganizationUserDao.getInstance().searchUserByUid(member.getAccount(), member.getAccountApp());
                    if (searchUser != null) {
                        teamMember.setUserName(searchUser.getCn());
                        teamMembers.add(teamMember);
                    }
                }
            }
            TeamTaskmngInfo teamTaskmngInfo = new TeamTaskmngInfo();
            teamTaskmngInfo.setTeamName(name);
            teamTaskmngInfo.setCreateUserId(MucSdk.uid());
            teamTaskmngInfo.setCreateUserName(MucSdk.curUserInfo().getName());
            String teamTaskmng = mGson.toJson(teamTaskmngInfo);
            // This local variable shadows the members field. From here on, the name members means
            // the JSON string.
            String members = mGson.toJson(teamMembers);
            MLog.i(teamTaskmng);
            MLog.i(members);
            Response<CreateTeamResult> response = teamBean.getRestClient().createTeam(teamTaskmng, members, this.sid, MucSdk.accessToken()).execute();
            // A null response, a non-2xx status, an empty body and a body that reports failure all
            // raise the same exception with the open_fail text. The catch block below turns it
            // into a toast.
            if (response == null || !response.isSuccessful() || response.body() == null || !response.body().isSuccess()) {
                throw new IllegalArgumentException(getString(R.string.open_fail));
            }
            // The dialog is hidden and the screen closed only after the server confirms success.
            hideTipsDialog();
            finish();
        } catch (Exception e) {
            MLog.e(e);
            hideTipsDialog();
            ToastUtils.showShort(getContext(), e.getMessage());
        }
    }
    @SuppressLint("CheckResult")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_team_work);
        ButterKnife.bind(this);
        injectExtras();
        // Observable.empty() completes at once, so doOnTerminate runs the request on
        // AppUtil.appPool() and keeps the blocking execute() off the main thread.
        okButton.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("CheckResult")
            @Override
            public void onClick(View v) {
                Observable.empty()
                        .subscribeOn(AppUtil.appPool())
                        .doOnTerminate(new Action() {
                            @Override
                            public void run() throws Exception {
                                showLoading();
                                openTeamWork();
                            }
                        }).subscribe();
            }
        });
        setToolbarTitle(getString(R.string.label_open_team_work));
        teamBean = TeamBean.getInstance(com.drarezo.util.BuildConfigHelper.baseHost() + "/taskmng/");
        getTeamMembers();
    }

    /**
     * The OWNER and ADMIN roles enable the button with the open label. Any other role disables it
     * and switches the text to label_open_team_work_role.
     */
    void updateOpenButton(){
        if (TextUtils.equals(currentMember.getRole(), Member.OWNER) || TextUtils.equals(currentMember.getRole(), Member.ADMIN)) {
            okButton.setEnabled(true);
            okButton.setText(R.string.label_open_team_work);
        }else{
            okButton.setEnabled(false);
            okButton.setText(R.string.label_open_team_work_role);
        }
    }

    /**
     * One element of the members JSON array. Gson writes the field names userId and userName.
     */
    private static class TeamMember implements Serializable{
        private String userId;
        private String userName;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }

    /**
     * Sent as the teamTaskmng JSON. isSystemIcon and isUseRandomIcon have no setters, so every
     * request sends 1 for both.
     */
    private static class TeamTaskmngInfo implements Serializable{
        private String teamName;
        private String createUserId;
        private String createUserName;
        private int isSystemIcon = 1;
        private int isUseRandomIcon = 1;

        public String getCreateUserId() {
            return createUserId;
        }

        public String getCreateUserName() {
            return createUserName;
        }

        public String getTeamName() {
            return teamName;
        }

        public void setCreateUserId(String createUserId) {
            this.createUserId = createUserId;
        }

        public void setCreateUserName(String createUserName) {
            this.createUserName = createUserName;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }
    }

    /**
     * Passes this activity and the new focus state to AppMethodBeat.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
