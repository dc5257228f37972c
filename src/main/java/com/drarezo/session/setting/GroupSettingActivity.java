/*
 * Shows and edits the settings of one group chat, whose id arrives as the "sid" intent extra and
 * serves as both team id and session id. onCreate binds the views, loads group info from local
 * storage, loads members from the server, wires the star, sticky and mute switches, and registers
 * a team listener that reloads or closes the screen on group events. The member list drives the
 * role-based UI: refreshWithCurrentMember finds the current user's entry and picks the visible
 * layouts, the bottom button, the icon count and an optional coco mode read from the group's
 * custom JSON. Background work runs on io or chat-pool schedulers and results return on the main
 * thread, bound to the activity lifecycle; the fields members, currentMember and the sticky flag
 * are filled by those callbacks and read by click handlers.
 */
package com.drarezo.session.setting;

import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.base.StatusBarUtil;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.coco.CocoHelperKt;
import com.drarezo.contacts.choose.ChooseActivity;
import com.drarezo.contacts.choose.SelectedViewModel;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.contacts.choose.item.UserSelectedItem;
import com.drarezo.http.rx.McObserver;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.exception.ImExceptionConsumer;
import com.drarezo.im.api.listener.TeamListener;
import com.drarezo.im.api.manager.IMTime;
import com.drarezo.im.api.manager.GroupManagerAccessor;
import com.drarezo.im.api.manager.MessageManagerAccessor;
import com.drarezo.im.api.manager.SessionManagerAccessor;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.biz.GroupBulletin;
import com.drarezo.im.rest.ImResult;
import com.drarezo.log.MLog;
import com.drarezo.me.activity.FeedbackActivity;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.activity.GroupMemberActivity;
import com.drarezo.session.adapter.GroupSettingMemberAdapter;
import com.drarezo.session.chat.V5ChatActivity;
import com.drarezo.session.roaming.RoamingFileActivity;
import com.drarezo.session.roaming.RoamingIndexActivity;
import com.drarezo.session.roaming.RoamingMediaActivity;
import com.drarezo.session.widget.AppbarZoomBehavior;
import com.drarezo.session.widget.pagerManager.PagerConfig;
import com.drarezo.session.widget.pagerManager.PagerGridLayoutManager;
import com.drarezo.session.widget.pagerManager.PagerGridSnapHelper;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.ToastUtils;
import com.drarezo.widget.SettingOptionView;
import com.drarezo.widget.dialog.McActionSheet;
import com.branoro.activity.McBaseActivity;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.bean.SettingBean;
import com.branoro.bean.UserAppAccess;
import com.branoro.connect.R;
import com.branoro.datarangers.DataRangers;
import com.branoro.events.RecModeChangeEvent;
import com.branoro.fragment.McDialogFragment;
import com.branoro.fragment.McShareDialogFragment;
import com.branoro.glide.GlideUtil;
import com.branoro.utils.AppUtil;
import com.branoro.utils.BitmapUtil;
import com.branoro.utils.DepartGroupMarkHelper;
import com.branoro.utils.VCardUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 群组设置
 */
public class GroupSettingActivity extends McBaseActivity {
    /**
     * Intent extra keys. EXTRA_SID is read in onCreate and is also reused as the key when starting
     * the group info, manage and member screens.
     */
    private static final String EXTRA_SID = "sid";
    private static final String EXTRA_UID = "uid";
    private static final String EXTRA_NAME = "name";
    /**
     * Group id from the launching intent. It is assigned in onCreate before any loader runs, and
     * every query below passes it as the team id or the session id.
     */
    private String sid;
    /**
     * Last member list from refreshMembers. It stays null until the first remote load succeeds, so
     * clickGroupMember and the coco member-list handler do nothing before then.
     */
    private List<Member> members;
    private GroupSettingMemberAdapter groupSettingMemberAdapter;
    /**
     * Current user's member entry. It is set when refreshWithCurrentMember finds the user, or
     * fetched lazily by the bulletin click handler. clickCoco requires it, and GroupInfoActivity
     * receives it even when it is still null.
     */
    private Member currentMember;
    @BindView(R.id.toolbar_title)
    AppCompatTextView toolbarTitle;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.group_setting_head_layout)
    LinearLayout groupHeadLayout;
    @BindView(R.id.group_setting_icon)
    AppCompatImageView iconIV;
    @BindView(R.id.group_setting_member_num)
    AppCompatTextView memberNumTV;
    @BindView(R.id.group_setting_name)
    AppCompatTextView groupNameTV;
    @BindView(R.id.group_setting_id)
    AppCompatTextView groupIdTV;
    @BindView(R.id.group_setting_edit_layout)
    RelativeLayout editLayout;
    @BindView(R.id.group_setting_manager_layout)
    RelativeLayout managerLayout;
    @BindView(R.id.group_mute_layout)
    SettingOptionView muteOption;
    @BindView(com.branoro.wrap.R.id.recycle_view)
    RecyclerView memberRecyclerView;
    @BindView(R.id.button)
    Button button;
    @BindView(R.id.star_switch)
    SettingOptionView starSwitch;
    @BindView(R.id.sticky_switch)
    SettingOptionView stickySwitch;
    @BindView(R.id.bulletin_layout)
    RelativeLayout bulletinLayout;
    @BindView(R.id.mute_switch)
    SettingOptionView muteSwitch;
    @BindView(R.id.p_session_group_coco_tips)
    View cocoTips;
    @BindView(R.id.p_session_group_coco_setting)
    TextView cocoSetting;
    /**
     * Written by the async load in refreshStickySwitch and consumed once by the switch listener
     * registered in the same method.
     */
    private boolean stickySwitchIsChecked = false;
    /**
     * Read from the "coco" object in the team's client_custom JSON. A parse failure resets it to
     * false.
     */
    private boolean isCoco;
    /**
     * Kept so a tap on a MuteAdapter option can dismiss the sheet that contains it.
     */
    private McActionSheet muteSheet;

    public static IntentBuilder intent(Context context) {
        return new IntentBuilder(context);
    }
    @Override
    public int getToolbarId() {
        return com.branoro.wrap.R.id.toolbar;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.transparentStatusBar(this);
        StatusBarUtil.setStatusBarDarkMode(this);
    }

    @Override
    public Drawable getNavigationIconDrawable() {
        // mutate() gives this drawable its own state, so the white tint does not spill onto other
        // users of the same navigation icon resource.
        Drawable drawable = super.getNavigationIconDrawable().mutate();
        drawable.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
        return drawable;
    }

    /**
     * Converts the current members into selected items on an io thread and stores them in the
     * shared SelectedViewModel. It then opens ChooseActivity in action type 3 with forced
     * multi-select for this group, so the chooser starts with the existing members in its
     * selection. Loading is shown on subscribe and hidden in onFinal whether or not the work
     * succeeds. Failures are only logged.
     */
    private void addMember() {
        Observable.fromCallable(() -> {
            // Presized to the member count because each member becomes exactly one item.
            ArrayList<SelectedItem> items = new ArrayList<>(members.size());
            for (Member member : members) {
                items.add(UserSelectedItem.compact(member.getAccount(), member.getAccountApp()));
            }
            return items;
        })
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoading())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new McObserver<ArrayList<SelectedItem>>(getContext()) {
                    @Override
                    public void onSuccess(ArrayList<SelectedItem> o) {
                        SelectedViewModel.Companion.attachViewModelProvider(getActivity()).setSelectedItems(o, false);
                        ChooseActivity.intent(getActivity())
                                .actionType(3)
                                .forceMulti(true)
                                .supportCustomerTitle(true)
                                .sid(sid)
                                .start();
                    }

                    @Override
                    public void report(Context context, Throwable throwable) {
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        MLog.e(throwable);
                    }

                    @Override
                    public void onFinal() {
                        hideTipsDialog();
                    }
                });
    }

    /**
     * Persists the mute switch and shows the mode row only while muted. The write runs on an io
     * thread and the visibility change runs on the main thread. The analytics event fires
     * synchronously on every toggle, before the write completes.
     */
    private void addMuteSwitchListener() {
        muteSwitch.setOnCheckedChangeListener((button, checked) -> {

            Observable.just(checked)
                    .subscribeOn(Schedulers.io())
                    .compose(bindToLifecycle())
                    .doOnNext((state) ->{
                        // Writes only when the stored state differs from the new one (XOR). For
                        // example, if the group is already in mode 2 and the switch reports true,
                        // then true ^ true is false and mode 2 is kept instead of being
                        // overwritten with 1. Turning the switch off stores 0.
                        if(SettingBean.getInstance().inMuteOrAid(sid) ^ state)
                            SettingBean.getInstance().setTeamRecMode(sid, state ? 1 : 0);
                    })
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((state) -> muteOption.setVisibility(state ? View.VISIBLE : View.GONE));
            DataRangers.Companion.clickButtonNotDisturb(checked?"开启":"关闭");
        });
    }

    /**
     * Passing true dismisses the group and false leaves it, using the current username on the chat
     * pool. The screen is not closed here. It finishes only when the team listener reports
     * dismissed, or a quit whose sender is the current user.
     */
    private void dismissOrQuitGroup(boolean dissmiss) {
        Observable.just(dissmiss)
                .subscribeOn(AppUtil.chatPool())
                .compose(bindToLifecycle())
                .subscribe((aBoolean) -> {
                    if (aBoolean) {
                        GroupManagerAccessor.getGroupManager().dismiss(sid, MIMClient.getUsername());
                    } else {
                        GroupManagerAccessor.getGroupManager().leave(sid, MIMClient.getUsername());
                    }
                });
    }

    /**
     * Linear search for the entry whose account equals MucSdk.uid(). Returns null when the list is
     * null, empty or has no match.
     */
    private Member getCurUserMember() {
        if (members != null && !members.isEmpty()) {
            for (Member member : members) {
                if (TextUtils.equals(member.getAccount(), MucSdk.uid())) {
                    return member;
                }
            }
        }
        return null;
    }

    /**
     * Fetches team info with the given source off the main thread and fills the header and
     * toolbar. The subscription lasts until ON_DESTROY instead of the nearest lifecycle event.
     * Errors are only logged.
     */
    private void getGroup(DataFetchType dataFetchType) {
        Observable
                .just(sid)
                .map(s -> GroupManagerAccessor.getGroupManager().getTeam(sid, dataFetchType))
                .subscribeOn(Schedulers.io())
                .compose(bindUntilEvent(Lifecycle.Event.ON_DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(teamInfo -> {
                    GlideUtil.loadGroupHead(iconIV, teamInfo);
                    groupNameTV.setText(teamInfo.getName());
                    groupIdTV.setText(getString(R.string.p_session_group_setting_id, teamInfo.getTeam_id()));
                    // Department groups get a marker drawable to the left of the id, and the QR
                    // code entry is hidden.
                    if (teamInfo.isDepartGroup()) {
                        Drawable markDrawable = DepartGroupMarkHelper.getGroupMarkDrawable(groupIdTV.getContext());
                        groupIdTV.setCompoundDrawablesWithIntrinsicBounds(markDrawable, null, null, null);
                        groupIdTV.setCompoundDrawablePadding(10);
                        findViewById(R.id.group_setting_brcode).setVisibility(View.GONE);
                    }
                    toolbarTitle.setText(teamInfo.getName());
                    // The title starts invisible because the expanded header already shows the
                    // name. The offset listener fades it in.
                    toolbarTitle.setAlpha(0.0f);//默认标题是透明的
                    appBarLayout.addOnOffsetChangedListener((layout, verticalOffset) -> {
                        //appbar总的滚动位移
                        float ratio = Math.abs((float) verticalOffset / layout.getTotalScrollRange());

                        float revert = 1 - ratio;
                        groupHeadLayout.setAlpha(revert);
                        if (ratio > 0.9f) {
                            toolbarTitle.setAlpha(ratio);
                            groupHeadLayout.setAlpha(0);
                        } else {
                            toolbarTitle.setAlpha(0);
                            groupHeadLayout.setAlpha(revert);
                        }
                    });

                }, MLog::e);
    }

    /**
     * Sets up the paged, snapping member strip. It wires taps so any member opens the full list
     * and the "more" slot opens the chooser, then starts the first remote member load.
     */
    private void initMembers() {
        groupSettingMemberAdapter = new GroupSettingMemberAdapter(this);
        PagerGridLayoutManager layoutManager = new PagerGridLayoutManager(1, 7, 1);
        memberRecyclerView.setLayoutManager(layoutManager);
        PagerGridSnapHelper pageSnapHelper = new PagerGridSnapHelper();
        pageSnapHelper.attachToRecyclerView(memberRecyclerView);
        PagerConfig.setMillisecondsPreInch(100f);
        memberRecyclerView.setAdapter(groupSettingMemberAdapter);
        groupSettingMemberAdapter.setOnItemClick(new GroupSettingMemberAdapter.OnItemClick() {
            @Override
            public void onItemClick(Member member, int position) {
                // The tapped member is ignored. clickGroupMember does not use its view argument,
                // so null is passed.
                clickGroupMember(null);
            }

            @Override
            public void onMoreClick() {
                // In coco mode refreshWithCurrentMember replaces this handler, and "more" shows
                // the coco dialog instead.
                addMember();
            }
        });
        refreshMembers();
    }

    /**
     * Shows the bottom button as dismiss for the owner and quit for everyone else. Clicks are
     * throttled to one per 500 ms and open a confirmation dialog. Both dialog buttons log
     * analytics, but only the positive one calls dismissOrQuitGroup.
     */
    private void refreshButton(boolean isOwner) {
        button.setVisibility(View.VISIBLE);
        button.setText(isOwner ? R.string.p_session_group_setting_dismiss : R.string.p_session_group_setting_quit);
        RxView.clicks(button).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            new AlertDialog.Builder(GroupSettingActivity.this)
                    .setMessage(isOwner ? R.string.p_session_group_setting_dismiss_tip : R.string.p_session_group_setting_quit_msg)
                    .setPositiveButton(com.branoro.wrap.R.string.ok, (dialog, which) -> {
                        dismissOrQuitGroup(isOwner);
                        if(isOwner){
                            DataRangers.Companion.clickButtonDismissGroup("确定");
                        }else{
                            DataRangers.Companion.clickButtonQuitGroup("确定");
                        }
                    })
                    .setNegativeButton(com.branoro.wrap.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if(isOwner){
                                DataRangers.Companion.clickButtonDismissGroup("取消");
                            }else{
                                DataRangers.Companion.clickButtonQuitGroup("取消");
                            }
                        }
                    })
                    .show();
        });
    }

    /**
     * Department-group override applied after refreshButton. The owner gets the department dismiss
     * label and a new click handler that dismisses. Anyone else has the button hidden, because
     * only the owner may act on such a group here.
     */
    private void refreshDepartGroupButton(boolean managerOwner) {
        if (managerOwner) {
            button.setText(R.string.p_session_depart_group_dismiss);
            // RxView.clicks installs the view's click listener, so this subscription replaces the
            // one made in refreshButton and becomes the active handler.
            RxView.clicks(button).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
                new AlertDialog.Builder(GroupSettingActivity.this)
                        .setMessage(managerOwner ? R.string.p_session_group_setting_dismiss_tip : R.string.p_session_group_setting_quit_msg)
                        .setPositiveButton(com.branoro.wrap.R.string.ok, (dialog, which) -> {
                            dismissOrQuitGroup(managerOwner);
                        })
                        .setNegativeButton(com.branoro.wrap.R.string.cancel, null)
                        .show();
            });
        } else {
            button.setVisibility(View.GONE);
        }
    }

    /**
     * Chooses how many member icons to show. hasKey follows isManager but is forced false for
     * department groups, and it reduces the cap from 7 to 6. With 10 members and hasKey set, the
     * first 6 are shown; without it, the first 7. With 5 members, all 5 are shown either way.
     * subList passes a view of the list, not a copy.
     */
    private void refreshMemberIcon(List<Member> members, boolean isManager, TeamInfo teamInfo) {
        boolean hasKey = isManager;
        if (teamInfo != null && teamInfo.isDepartGroup()) {
            hasKey = false;
        }
        int max = hasKey ? 6 : 7;
        groupSettingMemberAdapter.setData(members.size() > max ? members.subList(0, max) : members, hasKey);
        groupSettingMemberAdapter.notifyDataSetChanged();
    }

    /**
     * Always reads members from the server so the count and the role checks reflect the current
     * state. Error codes and messages are only logged, and the screen keeps its previous member
     * data.
     */
    private void refreshMembers() {
        Observable.fromCallable(() -> {
            return GroupManagerAccessor.getGroupManager().getMembers(sid, DataFetchType.REMOTE);
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe((list) -> {
                    memberNumTV.setText(getString(R.string.p_session_group_setting_member_num, list.size()));
                    refreshWithCurrentMember(list);
                }, new ImExceptionConsumer() {
                    @Override
                    public void onError(String code, String error) {
                        MLog.e("errorCode:" + code + " errorMsg:" + error);
                    }
                });
    }

    /**
     * Reads the mute state on an io thread, then sets the switch and row visibility on the main
     * thread.
     */
    private void refreshMuteSwitch() {

        Observable.just(sid)
                .map(sid -> SettingBean.getInstance().inMuteOrAid(sid))
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((aBoolean) -> {
                    muteSwitch.setChecked(aBoolean);
                    muteOption.setVisibility(aBoolean ? View.VISIBLE : View.GONE);
                    // The listener is attached only after setChecked, so the initial state is not
                    // treated as a user toggle and neither rewrites the mode nor logs analytics.
                    addMuteSwitchListener();
                });
    }

    /**
     * Mode 1 shows the mute subtitle and mode 2 shows the aid subtitle. Any other value, such as 0
     * when not muted, leaves the subtitle as it was. It runs on create and again on each
     * RecModeChangeEvent.
     */
    private void refreshMuteText() {
        int state = SettingBean.getInstance().getRecMode(sid);
        switch (state) {
            case 1:
                muteOption.setSubtitle(R.string.mc_rec_mode_mute);
                break;
            case 2:
                muteOption.setSubtitle(R.string.mc_rec_mode_aid);
                break;
        }
    }

    /**
     * The group counts as starred when its id appears in the local category list, which is read
     * synchronously on the main thread. On click, the switch's current checked state chooses add
     * or remove.
     */
    private void refreshStarSwitch() {
        boolean starGroup = false;
        Collection<TeamInfo> list = GroupManagerAccessor.getGroupManager().getLocalCategoryGroupList();
        for (TeamInfo tInfo : list) {
            if (TextUtils.equals(tInfo.getTeam_id(), sid)) {
                starGroup = true;
                break;
            }
        }
        starSwitch.setChecked(starGroup);
        starSwitch.setSwitchOnClickListener((v -> {
            Observable<ImResult> observable;
            if (starSwitch.isChecked()) {
                // Loads the team, then concatMaps it into the add-category request, so the request
                // runs only after the team is available.
                observable = Observable.fromCallable(() -> GroupManagerAccessor.getGroupManager().getTeam(sid)).concatMap((teamInfo -> GroupManagerAccessor.getGroupManager().addCategory(teamInfo)));
                DataRangers.Companion.clickButtonStarGroup("开启");
            } else {
                observable = Observable.fromCallable(() -> GroupManagerAccessor.getGroupManager().getTeam(sid)).concatMap((teamInfo -> GroupManagerAccessor.getGroupManager().removeCategory(teamInfo)));
                DataRangers.Companion.clickButtonStarGroup("关闭");
            }
            // On failure the switch is toggled back so it matches the server. A server error shows
            // its own message and any other error shows a generic text. The empty error consumer
            // keeps RxJava from treating the error as unhandled.
            observable.subscribeOn(Schedulers.io())
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnError(new ImExceptionConsumer() {
                        @Override
                        public void onError(String errorCode, String errorMsg) {
                            showTips(3, errorMsg);
                            // Reverts the optimistic toggle the user just made.
                            starSwitch.toggle();
                        }

                        @Override
                        public void onOtherError(Throwable throwable) {
                            super.onOtherError(throwable);
                            showTips(3, getString(R.string.p_session_star_group_failed));
                            starSwitch.toggle();
                        }
                    })
                    .subscribe(imResult -> {
                    }, throwable -> {
                    });
        }));
    }

    private void refreshStickySwitch() {
        // The top state loads asynchronously, but the listener below is registered immediately.
        // That is why a flag is needed to tell the load's setChecked apart from a user tap.
        Observable.just(sid)
                .map(sid -> {
                    IMSession session = SessionManagerAccessor.getSessionManager().query(sid);
                    return session != null && session.isTop();
                })
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    // The flag is true only when the loaded value differs from the switch. For
                    // example, an unchecked switch and a top session give true, so the
                    // setChecked(true) callback is swallowed. When the values already match, the
                    // flag stays false.
                    stickySwitchIsChecked = stickySwitch.isChecked() != aBoolean;
                    stickySwitch.setChecked(aBoolean);
                });

        // stickySwitchIsChecked is true only after the initial load has checked the switch. The
        // first callback after that is treated as coming from that load, so no click is logged and
        // nothing is written for it. The flag is then cleared so later changes are logged.
        stickySwitch.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (stickySwitchIsChecked) {
                stickySwitchIsChecked = false;
                return;
            }
            DataRangers.Companion.clickButtonTopChat(isChecked ? "开启" : "关闭");
            // Runs on an io thread. An existing session only has its top flag toggled. Without a
            // session, a new one is built from the local team with the requested top flag, zero
            // unread and the current time. The result is passed to notifyChanged. Errors are
            // logged and otherwise swallowed.
            Observable.just(isChecked)
                    .subscribeOn(Schedulers.io())
                    .map(toTop -> {
                        IMSession session = SessionManagerAccessor.getSessionManager().query(sid);
                        if (session == null) {
                            TeamInfo team = GroupManagerAccessor.getGroupManager().getTeam(sid);
                            if (team != null) {
                                session = SessionManagerAccessor.getSessionManager().createWithLatestMessage(IMSession
                                        .builder()
                                        .sid(team.getTeam_id())
                                        .last(IMTime.currentTimeMillis())
                                        .serviceNo("")
                                        .groupId(team.getTeam_id())
                                        .isShown(true)
                                        .isTop(toTop)
                                        .uid(team.getTeam_id())
                                        .name(team.getName())
                                        .extra("clear")
                                        .unread(0));
                            }
                        } else {
                            SessionManagerAccessor.getSessionManager().toggleTopSession(session.getSid(), toTop);
                        }
                        return session;
                    })
                    .compose(bindToLifecycle())
                    .doOnNext(IMSession::notifyChanged)
                    .doOnError(MLog::e)
                    .subscribe(session -> {
                    }, throwable -> {
                    });
        });
    }

    /**
     * Stores the list, then emits each member from the chat pool to the main thread and acts only
     * on the one whose account equals MIMClient.getUsername(). That member's role decides the UI.
     * Owners and managers see the manager and edit rows and get the reduced icon cap. Ordinary
     * members lose both rows and get the reduced cap only if the team allows member invites. If
     * the stream fails, all members are shown without the extra slot.
     */
    private void refreshWithCurrentMember(List<Member> list) {
        this.members = list;
        Observable.fromIterable(list).compose(bindToLifecycle()).subscribeOn(AppUtil.chatPool()).observeOn(AndroidSchedulers.mainThread()).subscribe((member) -> {
            if (TextUtils.equals(member.getAccount(), MIMClient.getUsername())) {
                currentMember = member;
                // Local team info is read on the main thread and reused by every branch below,
                // including the department-group checks.
                TeamInfo teamInfo = GroupManagerAccessor.getGroupManager().getTeam(sid, DataFetchType.LOCAL);
                if (member.isOwner()) {
                    refreshMemberIcon(list, true, teamInfo);
                    layoutVisible();
                    refreshButton(true);
                    if (teamInfo != null && teamInfo.isDepartGroup()) {
                        refreshDepartGroupButton(true);
                    }
                } else if (member.isManager()) {
                    refreshMemberIcon(list, true, teamInfo);
                    layoutVisible();
                    refreshButton(false);
                    if (teamInfo != null && teamInfo.isDepartGroup()) {
                        // Department-group managers lose the manage entry, and
                        // refreshDepartGroupButton(false) hides the quit button.
                        managerLayout.setVisibility(View.GONE);
                        refreshDepartGroupButton(false);
                    }
                } else {
                    managerLayout.setVisibility(View.GONE);
                    editLayout.setVisibility(View.GONE);
                    refreshMemberIcon(list, teamInfo != null && teamInfo.isEnable_member_invite(), teamInfo);
                    refreshButton(false);
                    if (teamInfo != null && teamInfo.isDepartGroup()) {
                        refreshDepartGroupButton(false);
                    }
                }

                // Coco mode needs the coco feature enabled and not disabled by the build flag. It
                // is read from client_custom JSON shaped like {"coco":{"open":true}}. If "coco" is
                // present but not an object, or the JSON is malformed, the exception is caught and
                // isCoco becomes false.
                if (CocoHelperKt.isCocoEnable() && !BuildConfigHelper.fDisableCocoGroup()) {
                    try {
                        if (teamInfo != null && !TextUtils.isEmpty(teamInfo.getClient_custom())) {
                            final JSONObject json = new JSONObject(teamInfo.getClient_custom());
                            if (json.has("coco")) {
                                isCoco = json.optJSONObject("coco").optBoolean("open");
                                /**
                                 * 处于coco模式
                                 */
                                if (isCoco) {
                                    cocoTips.setVisibility(View.VISIBLE);
                                    cocoSetting.setOnClickListener(v -> {
                                        CocoHelperKt.enterCoco(this, sid, getCurUserMember(), "edit");
                                    });
                                    // In coco mode the dismiss/quit button is hidden for every
                                    // role.
                                    button.setVisibility(View.GONE);
                                    //总管理权限
                                    RxView.clicks(findViewById(R.id.group_setting_manager_layout)).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(v -> {
                                        showCoCoDialog();
                                    });
                                    //修改群信息权限
                                    RxView.clicks(findViewById(R.id.group_setting_edit_layout)).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(v -> {
                                        showCoCoDialog();
                                    });
                                    //查看群成员
                                    RxView.clicks(findViewById(R.id.group_member_layout)).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(v -> {
                                        if (members != null) {
                                            Intent intent = new Intent(getContext(), GroupMemberActivity.class);
                                            intent.putExtra(EXTRA_SID, sid);
                                            intent.putExtra("mode", 2);
                                            intent.putExtra("isDepartGroup", teamInfo.isDepartGroup());
                                            intent.putExtra("isCoCoGroup", true);
                                            startActivity(intent);
                                        }
                                    });
                                    //群成员点击
                                    groupSettingMemberAdapter.setOnItemClick(new GroupSettingMemberAdapter.OnItemClick() {
                                        @Override
                                        public void onItemClick(Member member, int position) {
                                            clickGroupMember(null);
                                        }

                                        @Override
                                        public void onMoreClick() {
                                            showCoCoDialog();
                                        }
                                    });
                                } else {
                                    cocoTips.setVisibility(View.GONE);
                                }
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        isCoco = false;
                    }
                }
            }
        }, throwable -> {
            // Fallback when the stream fails: all icons are shown without the extra slot and no
            // role-based layout is applied.
            refreshMemberIcon(list, false, null);
        });
    }

    /**
     * Registers a team listener tied to the activity lifecycle. Each callback ignores events for
     * other groups. A change of creator reloads info and members. A dismissal finishes the screen.
     * An info change reloads from local and remote storage. Added members trigger a reload,
     * remote-only while resumed. A quit finishes the screen if the current user left, and
     * otherwise reloads the members.
     */
    private void registerListener() {
        MIMClient.listener(new TeamListener() {
            @Override
            public void created(TeamInfo teamInfo) {
                if (teamInfo != null) {
                    // Opens the chat of a newly created team with CLEAR_TOP, which removes
                    // activities above an existing instance of that chat.
                    V5ChatActivity.intent(GroupSettingActivity.this)
                            .uid(teamInfo.getTeam_id())
                            .name(teamInfo.getName())
                            .sid(teamInfo.getTeam_id())
                            .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            .start();
                }
            }

            @Override
            public void creatorChange(String uid, String ownuid, String teamId) {
                if (TextUtils.equals(teamId, sid)) {
                    getGroup(DataFetchType.LOCAL);
                    refreshMembers();
                }
            }

            @Override
            public void dismissed(String uid, String teamId, String tName) {
                if (TextUtils.equals(teamId, sid)) {
                    finish();
                }
            }

            @Override
            public void infoChange(TeamInfo teamInfo) {
                if (teamInfo != null && TextUtils.equals(teamInfo.getTeam_id(), sid)) {
                    getGroup(DataFetchType.LOCAL_REMOTE);
                }
            }

            @Override
            public void membersAdded(List<String> from, String teamId, String teamName, List<String> fromAppKey, List<String> teamNames) {
                if (TextUtils.equals(sid, teamId)) {
                    getGroup(isResumedState() ? DataFetchType.REMOTE : DataFetchType.LOCAL_REMOTE);
                    refreshMembers();
                }
            }

            @Override
            public void quit(String teamId, String from, String toApp, String nId) {
                if (TextUtils.equals(sid, teamId)) {
                    if (TextUtils.equals(from, MIMClient.getUsername())) {
                        finish();
                    } else {
                        refreshMembers();
                    }
                }
            }

        }).lifecycle(getLifecycle()).register();

        // Keeps the header under the zoom behavior. Once the reported bottom reaches the view
        // height, the header is shifted by the excess over the app bar height. With an app bar of
        // 600, a view height of 600 and a bottom of 700, the header moves down by 100. Nothing is
        // wired if the app bar has no behavior.
        AppbarZoomBehavior behavior = (AppbarZoomBehavior) ((CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams()).getBehavior();
        if (behavior != null) {
            behavior.setBottomChangeListener((view, owner) -> {
                if (owner >= view.getHeight()) {
                    groupHeadLayout.setTranslationY(owner - behavior.getAppbarHeight());
                }
            });
        }

    }

    /**
     * On a chosen share target, it renders a QR code for the text package name + "#groupchat#" +
     * sid at a width based on 300, saves it as an image named from the hash of sid, and skips
     * sharing if no path comes back. The four social targets share the image file through
     * ShareAction. Mission opens the chooser in action type 7 with the image path.
     */
    private void share() {
        McShareDialogFragment shareDialogFragment = McShareDialogFragment.newInstance();
        shareDialogFragment.setOnShareListener(type -> Observable.just(String.valueOf(sid.hashCode())).subscribeOn(Schedulers.io()).map(s -> {
            showLoading(false);
            int width = VCardUtil.completeWidth(300, getResources());
            Intent data = VCardUtil.createVcardData(null, null, null, null, null, null, getPackageName() + "#groupchat#" + sid);
            Bitmap bitmap = VCardUtil.createVcard2DCode(getContext(), data, width);
            return BitmapUtil.bitmapToImage(getContext(), s, bitmap);
        }).filter(s -> {
            hideTipsDialog();
            return !TextUtils.isEmpty(s);
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(path -> {
            switch (type){
                case Moments:
                    ShareAction shareActionMoments = new ShareAction(this);
                    shareActionMoments.withMedia(new UMImage(this,new File(path)));
                    shareActionMoments.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();
                    break;
                case WeChat:
                    ShareAction shareActionWeixin = new ShareAction(this);
                    shareActionWeixin.withMedia(new UMImage(this,new File(path)));
                    shareActionWeixin.setPlatform(SHARE_MEDIA.WEIXIN).share();
                    break;
                case QZone:
                    ShareAction shareActionQzone = new ShareAction(this);
                    shareActionQzone.withMedia(new UMImage(this,new File(path)));
                    shareActionQzone.setPlatform(SHARE_MEDIA.QZONE).share();
                    break;
                case QQ:
                    ShareAction shareActionQQ = new ShareAction(this);
                    shareActionQQ.withMedia(new UMImage(this,new File(path)));
                    shareActionQQ.setPlatform(SHARE_MEDIA.QQ).share();
                    break;
                case Mission:
                    ChooseActivity.intent(this)
                            .actionType(7)
                            .supportCustomerTitle(true)
                            .qrCodePath(path)
                            .start();
                    break;
                default:
                    break;
            }
        }));
        shareDialogFragment.show(getSupportFragmentManager());
    }

    /**
     * Offers entry into coco edit mode for this group. Back only closes the dialog.
     */
    private void showCoCoDialog() {
        new AlertDialog.Builder(GroupSettingActivity.this)
                .setMessage(R.string.p_session_group_setting_coco_dialog).setPositiveButton(R.string.p_session_group_setting_coco, (dialog, which) -> {
                    CocoHelperKt.enterCoco(GroupSettingActivity.this, sid, getCurUserMember(), "edit");
                }).setNegativeButton(com.branoro.news.R.string.back, null).show();
    }

    /**
     * Opens the group QR screen with data from local team info. A lookup error is logged, and
     * nothing opens if no local info is found.
     */
    @OnClick(R.id.group_setting_brcode)
    public void clickBrcode(View view) {
        DataRangers.Companion.clickButtonGroupCard("");
        TeamInfo teamInfo = null;
        try {
            teamInfo = GroupManagerAccessor.getGroupManager().getTeam(sid, DataFetchType.LOCAL);
        } catch (Exception e) {
            MLog.e(e);
        }
        if (teamInfo != null) {
            Intent intent = new Intent(getContext(), GroupQrCodeActivity.class);
            intent.putExtra("sid", sid);
            intent.putExtra("nameStr", teamInfo.getName());
            intent.putExtra("headInfo", teamInfo.getHeadinfo());
            intent.putExtra("teamInfo", (Serializable) teamInfo);
            startActivity(intent);
        }
    }

    /**
     * Asks for confirmation inside an McDialogFragment. On confirm, the group's messages are
     * cleared on an io thread and a toast follows. The empty-label event is logged when the dialog
     * is shown, and each button logs its own label.
     */
    @OnClick(R.id.group_setting_clear)
    public void clickClear(View view) {
        McDialogFragment dialogFragment;
        AlertDialog alertDialog = new AlertDialog.Builder(this)
                .setMessage(R.string.p_session_group_setting_clear_history)
                .setPositiveButton(R.string.p_session_group_setting_delete_comfirm, (dialog, which) -> {
                    DataRangers.Companion.clickButtonClearChatRecord("确定");
                    Observable.just(sid)
                            .subscribeOn(Schedulers.io())
                            .compose(bindToLifecycle())
                            .doOnNext(sid -> {
                                MessageManagerAccessor.getMessageManager().clear(sid);
                            })
                            .subscribe((result) -> {
                                ToastUtils.showShort(getContext(), R.string.chat_setting_finish_delete);
                            });
                })
                .setNegativeButton(com.branoro.wrap.R.string.cancel, (dialog, which) -> {
                    DataRangers.Companion.clickButtonClearChatRecord("取消");
                })
                .create();
        dialogFragment = McDialogFragment.newInstance(alertDialog);
        dialogFragment.show(getSupportFragmentManager());
        DataRangers.Companion.clickButtonClearChatRecord("");
    }

    @OnClick(R.id.coco_layout)
    public void clickCoco(View view) {
        // Requires the member load to have found the current user. The member that is passed is
        // looked up again with getCurUserMember.
        if (currentMember != null) {
            CocoHelperKt.enterCoco(this, sid, getCurUserMember(), "create");
        }
    }

    @OnClick(R.id.complaint_layout)
    public void clickComplaint(View view) {
        Intent intent = new Intent(this, FeedbackActivity.class);
        intent.putExtra(FeedbackActivity.FEEDBACK_TYPE, "complaint");
        startActivity(intent);
    }

    @OnClick(R.id.group_file_layout)
    public void clickGroupFile(View view) {
        DataRangers.Companion.clickButtonGroupFile();
        // Copies this screen's intent so its extras, including sid, go to the file screen.
        Intent intent = new Intent(getIntent());
        intent.setClass(getContext(), RoamingFileActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.group_image_layout)
    public void clickGroupImage(View view) {
        DataRangers.Companion.clickButtonGroupPicture();
        // Copies this screen's intent so its extras go to the media screen.
        Intent intent = new Intent(getIntent());
        intent.setClass(getContext(), RoamingMediaActivity.class);
        startActivity(intent);
    }

    @OnClick(R.id.group_setting_info)
    public void clickGroupInfo(View view) {
        Intent intent = new Intent(getContext(), GroupInfoActivity.class);
        intent.putExtra(EXTRA_SID, sid);
        // currentMember may still be null if the member load has not finished.
        intent.putExtra("member", currentMember);
        startActivity(intent);
    }

    @OnClick(R.id.group_setting_manager_layout)
    public void clickGroupManage(View view) {
        Intent intent = new Intent(getContext(), GroupManageActivity.class);
        intent.putExtra(EXTRA_SID, sid);
        startActivity(intent);
    }

    @OnClick(R.id.group_setting_member_layout)
    public void clickGroupMember(View view) {
        // Does nothing until the first member load. The department flag is added only when local
        // team info can be read.
        if (members != null) {
            Intent intent = new Intent(getContext(), GroupMemberActivity.class);
            intent.putExtra(EXTRA_SID, sid);
            intent.putExtra("mode", 2);
            TeamInfo teamInfo = null;
            try {
                teamInfo = GroupManagerAccessor.getGroupManager().getTeam(sid, DataFetchType.LOCAL);
            } catch (Exception e) {
                MLog.e(e);
            }
            if (teamInfo != null) {
                intent.putExtra("isDepartGroup", teamInfo.isDepartGroup());
            }
            startActivity(intent);
        }
    }

    @OnClick(R.id.group_setting_history)
    public void clickHistory(View view) {
        // Same extra-copying approach as the file and media screens, with the target set through
        // setComponent.
        Intent intent = new Intent(getIntent());
        intent.setComponent(new ComponentName(getContext(), RoamingIndexActivity.class));
        startActivity(intent);
        DataRangers.Companion.clickButtonChatRecord();
    }

    @OnClick(R.id.group_mute_layout)
    public void clickMessageSetting(View view) {
        // The sheet is stored in a field so MuteAdapter can dismiss it after a selection.
        muteSheet = new McActionSheet.Builder().setAdapter(new MuteAdapter()).build();
        muteSheet.show(getSupportFragmentManager());
    }

    /**
     * ButterKnife.bind must run before any view is touched, and sid must be set before the loaders
     * start. The coco entry becomes visible once user access reports COCO access and the feature
     * is enabled.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_setting);
        ButterKnife.bind(this);
        sid = getIntent().getStringExtra(EXTRA_SID);
        getGroup(DataFetchType.LOCAL);
        initMembers();
        refreshStarSwitch();
        refreshStickySwitch();
        refreshMuteSwitch();
        refreshMuteText();
        registerListener();
        setWindowLightStatusBar(false);
        UserAppAccess.addObserver(getLifecycle(), () -> {
            if (CocoHelperKt.isCocoEnable() && UserAppAccess.hasCOCO_ACCESS()) {
                findViewById(R.id.coco_layout).setVisibility(View.VISIBLE);
            }
        });

        //群公告
        RxView.clicks(bulletinLayout).throttleFirst(500, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .map(new Function<Object, String>() {
                    @Override
                    public String apply(@NonNull Object o) throws Exception {
                        if (currentMember == null) {
                            try {
                                currentMember = GroupManagerAccessor.getGroupManager().getMember(sid, MIMClient.getUsername(), MIMClient.getAppKey(), DataFetchType.LOCAL_REMOTE);
                            } catch (Exception e) {
                                MLog.e("getMember error:" + e.getMessage());
                            }
                        }
                        return currentMember != null ? currentMember.getRole() : Member.DEFAULT;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object role) throws Exception {
                GroupBulletin.list(getContext(), sid, (String) role);
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The menu is cleared first so repeated calls do not add duplicate items. The share item
        // is inflated but hidden.
        menu.clear();
        getMenuInflater().inflate(R.menu.group_setting_share, menu);
        menu.findItem(R.id.action_group_setting_share).setVisible(false);
        return true;
    }

    /**
     * Delivered on the main thread, so the subtitle can be updated directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RecModeChangeEvent event) {
        refreshMuteText();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_group_setting_share) {
            share();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @McAspect
    private void layoutVisible() {
        managerLayout.setVisibility(View.VISIBLE);
        editLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Fluent builder for the launch intent. onCreate reads only sid. The name and uid extras still
     * travel when the file, media and history screens copy this intent.
     */
    public static class IntentBuilder {
        private final Context context;
        private final Intent intent;

        private IntentBuilder(Context context) {
            this.context = context;
            this.intent = new Intent(context, GroupSettingActivity.class);
        }

        public Intent get() {
            return intent;
        }

        public IntentBuilder name(String name) {
            intent.putExtra(EXTRA_NAME, name);
            return this;
        }

        public IntentBuilder sid(String sid) {
            intent.putExtra(EXTRA_SID, sid);
            return this;
        }

        public void start() {
            context.startActivity(intent);
        }

        public IntentBuilder uid(String uid) {
            intent.putExtra(EXTRA_UID, uid);
            return this;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

    /**
     * Two action-sheet options. Position 0 stores mode 1 (mute) and position 1 stores mode 2
     * (aid), each with its analytics label. Observable.just runs synchronously on the tap, and
     * doFinally then dismisses the sheet on the UI thread.
     */
    private class MuteAdapter extends RecyclerView.Adapter<McActionSheet.ItemHolder> {
        private final Integer[] data = new Integer[]{R.string.mc_rec_mode_mute, R.string.mc_rec_mode_aid};

        @Override
        public int getItemCount() {
            return data.length;
        }

        @Override
        public void onBindViewHolder(@NonNull McActionSheet.ItemHolder holder, int position) {
            holder.option.setText(data[position]);
            holder.option.setOnClickListener(v -> {
                Observable.just(position)
                        .doFinally(() -> {
                            if (muteSheet != null) {
                                runOnUiThread(() -> {
                                    muteSheet.dismiss();
                                });
                            }
                        })
                        .subscribe((integer) -> {
                            switch (position) {
                                case 0:
                                    SettingBean.getInstance().setTeamRecMode(sid, 1);
                                    DataRangers.Companion.clickButtonGroupMessageSetup("接收消息但不提醒");
                                    break;
                                case 1:
                                    SettingBean.getInstance().setTeamRecMode(sid, 2);
                                    DataRangers.Companion.clickButtonGroupMessageSetup("收进群助手且不提醒");
                                    break;
                            }
                        });
            });
        }

        @NonNull
        @Override
        public McActionSheet.ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflates with the parent for layout params but does not attach, because RecyclerView
            // attaches item views itself.
            return new McActionSheet.ItemHolder(LayoutInflater
                    .from(parent.getContext())
                    .inflate(com.branoro.news.R.layout.mc_ui_recycler_item_action_sheet_option, parent, false));
        }
    }
}
