/*
 * Shows a group's avatar and name and lets the current user either open the group chat or ask to
 * join it. onCreate reads the team id from the launch intent and checks membership on an IO
 * thread. It then reveals one of the two action buttons and loads the team info, using LOCAL for
 * members and LOCAL_REMOTE otherwise, and stores the result in teamInfo. Click listeners are
 * attached only after that load succeeds, so clickApply and jumpToChatActivity only run once
 * teamInfo is set. A team listener registered in onCreate opens the chat and closes this screen
 * when a join for this team arrives.
 */
package com.drarezo.session.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.exception.ImExceptionConsumer;
import com.drarezo.im.api.listener.TeamListener;
import com.drarezo.im.api.manager.GroupManagerAccessor;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.chat.V5ChatActivity;
import com.drarezo.util.ToastUtils;
import com.branoro.activity.McBaseActivity;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.bean.ErrorTipBean;
import com.branoro.connect.R;
import com.branoro.glide.GlideUtil;
import com.branoro.utils.AppUtil;
import com.branoro.utils.DepartGroupMarkHelper;
import com.branoro.utils.OrgUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Acts as the single click listener for both action buttons; see onClick.
 */
public class GroupJoinActivity extends McBaseActivity implements View.OnClickListener {
    /**
     * One of the two action buttons is made visible once membership is known; the tip view is
     * shown only for a department group the user has not joined.
     */
    @BindView(R.id.img_group_head)
    ImageView groupHeadIv;
    @BindView(R.id.tv_group_name)
    TextView groupNameTv;
    @BindView(R.id.start_to_groupchat)
    TextView startToGroupchatBtn;
    @BindView(R.id.quit_or_apply)
    TextView quitOrApplyBtn;
    @BindView(R.id.tv_depart_group_tip)
    TextView departGroupTip;
    /**
     * Team id from the launch intent; every lookup, apply call and join-event check in this class
     * uses it.
     */
    String sid;
    String name;

    /**
     * Null until the team load in onCreate succeeds; clickApply reads the join mode from it and
     * jumpToChatActivity reads the id and name.
     */
    private TeamInfo teamInfo;

    /**
     * The extra keys "sid" and "name" written here must match the keys read back in onCreate.
     */
    public static void start(Context context, String sid, String name){
        AppMethodBeat.i(32939);
        Intent intent = new Intent(context,GroupJoinActivity.class);
        intent.putExtra("sid",sid);
        intent.putExtra("name",name);
        context.startActivity(intent);
        AppMethodBeat.o(32939);
    }

    /**
     * Views must be bound before any bound field is touched, and sid must be read before the
     * listener and the chain below, which query with it or compare against it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(32946);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_join);
        ButterKnife.bind(this);
        sid = getIntent().getStringExtra("sid");
        name= getIntent().getStringExtra("name");
        // Only join events for this screen's team react; a null team or another team id is
        // ignored, so joins elsewhere do not close this screen.
        MIMClient.registerListener(getLifecycle(),new TeamListener(){
            @Override
            public void p2pJoined(TeamInfo teamInfo, IMMessage imMessage) {
                AppMethodBeat.i(102336);
                if (null != teamInfo && TextUtils.equals(sid, teamInfo.getTeam_id())) {                 //加群成功后进入群聊天页面
                    ToastUtils.showShort(getContext(), R.string.mc_join_group_success);
                    V5ChatActivity.intent(GroupJoinActivity.this).sid(teamInfo.getTeam_id()).name(teamInfo.getName()).uid(teamInfo.getTeam_id()).start();
                    finish();
                }
                AppMethodBeat.o(102336);
            }
        });
        // Runs on an IO thread because of the subscribeOn below; a null member result means not a
        // member.
        Observable.fromCallable(() -> {//通过 sdk 接口获取组成员信息, 如果没有数据会抛异常
                    AppMethodBeat.i(32993);
                    boolean isMember = GroupManagerAccessor.getGroupManager().getMember(sid, MucSdk.uid(),MucSdk.appKey(), DataFetchType.REMOTE) != null;
                    AppMethodBeat.o(32993);
                    return isMember;
                }).onErrorResumeNext(new Observable<Boolean>() {
                    @Override
                    protected void subscribeActual(Observer<? super Boolean> observer) {
                        AppMethodBeat.i(28607);
                        observer.onNext(false);
                        AppMethodBeat.o(28607);
                    }
                }).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
                    AppMethodBeat.i(32989);
                    showLoading();
                    AppMethodBeat.o(32989);
                }).observeOn(AndroidSchedulers.mainThread()).doOnNext(b -> {
                    AppMethodBeat.i(32986);
                    //根据是否已在群内 显示不同的按钮
                    if(b){
                        startToGroupchatBtn.setVisibility(View.VISIBLE);
                    }else{
                        quitOrApplyBtn.setVisibility(View.VISIBLE);
                    }
                    AppMethodBeat.o(32986);
                }).observeOn(Schedulers.io()).map(b -> {
                    AppMethodBeat.i(32983);
                    if (b) {//如果是已加入
                        TeamInfo team = GroupManagerAccessor.getGroupManager().getTeam(sid, DataFetchType.LOCAL, false);
                        AppMethodBeat.o(32983);
                        return team;
                    } else {
                        TeamInfo team = GroupManagerAccessor.getGroupManager().getTeam(sid, DataFetchType.LOCAL_REMOTE, false);
                        AppMethodBeat.o(32983);
                        return team;
                    }

                }).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).subscribe(teamInfo -> {
                    AppMethodBeat.i(32980);
                    hideTipsDialog();
                    GroupJoinActivity.this.teamInfo = teamInfo;
                    GlideUtil.loadGroupHead(groupHeadIv, teamInfo);
                    groupNameTv.setText(teamInfo.getName());
                    // The apply button is disabled for any department group, but the tip appears
                    // only when that button is the visible one, which means the user is not a
                    // member.
                    if(teamInfo.isDepartGroup()){
                        DepartGroupMarkHelper.setDepartMark(groupNameTv);
                        quitOrApplyBtn.setEnabled(false);//部门群全部不可申请入群
                        if(quitOrApplyBtn.getVisibility() == View.VISIBLE){
                            departGroupTip.setVisibility(View.VISIBLE);
                        }
                    }
                    startToGroupchatBtn.setOnClickListener(this);
                    quitOrApplyBtn.setOnClickListener(this);
                    AppMethodBeat.o(32980);
                }, new ImExceptionConsumer() {
                    @Override
                    public void onError(String errorCode, String err) {
                        AppMethodBeat.i(69556);
                        hideTipsDialog();
                        // Error code 19005 gets a non-cancelable dialog whose OK button closes
                        // this screen; any other code is shown as a toast and the screen stays
                        // open.
                        if(TextUtils.equals(errorCode,"19005")){
                            new AlertDialog.Builder(getContext()).setMessage(R.string.p_session_group_dismissed_tip).setCancelable(
                                    false).setPositiveButton(android.R.string.ok,(dialog, which) -> {
                                AppMethodBeat.i(69559);
                                finish();
                                AppMethodBeat.o(69559);
                            }).show();

                        }else{
                            ToastUtils.showShort(getContext(), ErrorTipBean.getErrorMsg(errorCode, err));
                        }
                        AppMethodBeat.o(69556);
                    }
                    @Override
                    public void onOtherError(Throwable e) {
                        AppMethodBeat.i(69557);
                        super.onOtherError(e);
                        hideTipsDialog();
                        new AlertDialog.Builder(getContext()).setMessage(R.string.p_session_group_dismissed_tip).setCancelable(
                               false).setPositiveButton(android.R.string.ok,(dialog, which) -> {
                            AppMethodBeat.i(69558);
                            finish();
                            AppMethodBeat.o(69558);
                        }).show();
                        AppMethodBeat.o(69557);
                    }
                });
        AppMethodBeat.o(32946);
    }

    @Override
    public int getActionBarTitle() {
        return R.string.p_session_apply_to_add_group;
    }

    /**
     * Chooses the action by the loaded join mode; nothing happens when teamInfo is null or the
     * mode matches none of the three cases.
     */
    void clickApply(){
        AppMethodBeat.i(32954);
        if(teamInfo!=null){
            switch (teamInfo.getJoin_mode()){
                // Sends the apply request on the chat pool with loading shown; doFinally hides the
                // loading dialog on success, on error or on disposal.
                case "noVerify":{//直接入群
                        showLoading(false);
                        Observable.fromCallable(()->{
                            AppMethodBeat.i(32972);
                            String result = GroupManagerAccessor.getGroupManager().apply(sid,OrgUtils.getShowName(MucSdk.curUserInfo().getName(),MucSdk.curUserInfo().getNameEn()),MucSdk.uid(),"");
                            AppMethodBeat.o(32972);
                            return result;
                        }).subscribeOn(AppUtil.chatPool()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).doFinally(this::hideTipsDialog).subscribe(teamId -> {
                            AppMethodBeat.i(32966);
                            if (null != teamInfo && TextUtils.equals(teamInfo.getJoin_mode(),"needVerify")&&TextUtils.equals(teamInfo.getTeam_id(),teamId)) {
                                new AlertDialog.Builder(getContext()).setMessage(R.string.mc_join_group_wait_checking).setPositiveButton(R.string.tips_i_known,(dialog, which) -> {
                                    AppMethodBeat.i(32969);
                                    finish();
                                    AppMethodBeat.o(32969);
                                }).setCancelable(false).show();
                            }
                            AppMethodBeat.o(32966);
                        }, new ImExceptionConsumer() {
                            @Override
                            public void onError(String errorCode, String err) {
                                AppMethodBeat.i(63835);
                                ToastUtils.showShort(getContext(), ErrorTipBean.getErrorMsg(errorCode, err));
                                AppMethodBeat.o(63835);
                            }
                        });
                    }
                    break;
                // Sends the same request as the branch above; the display name it sends comes from
                // OrgUtils.getShowName over the user's name and English name.
                case "needVerify":{//申请入群 弹框提示 申请已发出 等待通过
                        showLoading(false);
                        Observable.fromCallable(()->{
                            AppMethodBeat.i(32972);
                            String result = GroupManagerAccessor.getGroupManager().apply(sid,OrgUtils.getShowName(MucSdk.curUserInfo().getName(),MucSdk.curUserInfo().getNameEn()),MucSdk.uid(),"");
                            AppMethodBeat.o(32972);
                            return result;
                        }).subscribeOn(AppUtil.chatPool()).observeOn(AndroidSchedulers.mainThread()).compose(bindToLifecycle()).doFinally(this::hideTipsDialog).subscribe(teamId -> {
                            AppMethodBeat.i(32966);
                            // Example: with join mode needVerify and team id t1, a returned id of
                            // t1 shows the waiting dialog and its OK button closes the screen; any
                            // other returned id shows nothing.
                            if (null != teamInfo && TextUtils.equals(teamInfo.getJoin_mode(),"needVerify")&&TextUtils.equals(teamInfo.getTeam_id(),teamId)) {
                                new AlertDialog.Builder(getContext()).setMessage(R.string.mc_join_group_wait_checking).setPositiveButton(R.string.tips_i_known,(dialog, which) -> {
                                    AppMethodBeat.i(32969);
                                    finish();
                                    AppMethodBeat.o(32969);
                                }).setCancelable(false).show();
                            }
                            AppMethodBeat.o(32966);
                        }, new ImExceptionConsumer() {
                            @Override
                            public void onError(String errorCode, String err) {
                                AppMethodBeat.i(63835);
                                ToastUtils.showShort(getContext(), ErrorTipBean.getErrorMsg(errorCode, err));
                                AppMethodBeat.o(63835);
                            }
                        });
                    }
                    break;
                // No request is sent here; the dialog cannot be cancelled and its only button
                // closes the screen.
                case "rejectAll":{//不允许加群 弹框提示 “群组不允许加入" 确定按钮
                        new AlertDialog.Builder(getContext()).setMessage(R.string.mc_join_group_reject_all).setPositiveButton(R.string.tips_i_known,(dialog, which) -> {
                            AppMethodBeat.i(32963);
                            finish();
                            AppMethodBeat.o(32963);
                        }).setCancelable(false).show();
                    }
                    break;
            }
        }
        AppMethodBeat.o(32954);
    }

    /**
     * Assumes teamInfo is non-null, which holds for clicks because the listeners are set only
     * after it loads; the team id serves as both sid and uid of the chat.
     */
    void jumpToChatActivity(){
        AppMethodBeat.i(32956);
        V5ChatActivity.intent(GroupJoinActivity.this).sid(teamInfo.getTeam_id()).name(teamInfo.getName()).uid(teamInfo.getTeam_id()).start();
        AppMethodBeat.o(32956);
    }

    /**
     * Both buttons share this handler and are told apart by view id.
     */
    @Override
    public void onClick(View v) {
        AppMethodBeat.i(32960);
        switch (v.getId()){
            case R.id.start_to_groupchat:{
                jumpToChatActivity();
                break;
            }
            case R.id.quit_or_apply:{
                clickApply();
                break;
            }
            default:
                break;

        }
        AppMethodBeat.o(32960);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
