/*
 * Turns a finished contact selection into a new group chat and sends analytics for it.
 * handleResult looks at the kind of the first selected item to pick a path. Department items go to
 * createGroupByDepts, which creates a group from department ids. Any other items go to
 * createGroupChat, which adds the current user and creates a group from per-member arrays. Both
 * paths build a comma-joined name on an io thread, call the group manager and show loading while
 * the request runs. On success they open the new chat, set RESULT_OK and finish the screen. The
 * report overloads then send click events, with member names only on the member path.
 */
package com.drarezo.contacts.choose.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.contacts.choose.item.DeptSelectedItem;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.contacts.choose.item.SessionSelectedItem;
import com.drarezo.contacts.choose.item.UserSelectedItem;
import com.drarezo.http.rx.McObserver;
import com.drarezo.im.api.exception.ImResponseException;
import com.drarezo.im.api.manager.GroupManagerAccessor;
import com.drarezo.im.api.manager.SidManagerAccessor;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.chat.V5ChatActivity;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.StringUtils;
import com.drarezo.util.ToastUtils;
import com.branoro.bean.ErrorTipBean;
import com.branoro.connect.R;
import com.branoro.datarangers.DataRangers;
import com.branoro.model.OrganizationUser;
import com.branoro.utils.OrgUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 创建群组
 */
public class CreateGroupHandler extends SelectHandler {

    public CreateGroupHandler(@NonNull ChooseEnv env) {
        super(env);
    }

    @NonNull
    @Override
    public String title() {
        return context().getString(R.string.p_contacts_create_group);
    }

    @NonNull
    @Override
    public int requestCode() {
        return 0;
    }

    @Override
    public void handleResult(Bundle data) {
        // An empty selection does nothing. Only the first item is checked, so when it is a
        // department the whole set goes to the department path, and report(null) there ends in
        // report(null, false), which sends no event.
        if (env().getSelectedItemSet().size() > 0) {
            if (env().getSelectedItemSet().iterator().next() instanceof DeptSelectedItem) {
                createGroupByDepts(env().getSelectedItemSet());
                report(null);
            } else {
                // createGroupChat works on its own copy of the set. The set that report receives
                // here still lacks the owner until report adds the owner to it.
                createGroupChat(env().getSelectedItemSet());
                report(env().getSelectedItemSet());
            }
        }
    }

    @Override
    public boolean onlySelectUser() {
        return true;
    }

    @Override
    public boolean supportFileTransfer() {
        return false;
    }

    /**
     * deptIds is filled inside the callable, which runs before flatMap. So the id array given to
     * createByDepart holds exactly the departments whose display names went into the group name.
     */
    private void createGroupByDepts(final Set<DeptSelectedItem> selectedItems) {
        final List<String> deptIds = new ArrayList<>();
        Observable.fromCallable(() -> {
            StringBuilder nameBuilder = new StringBuilder();
            for (DeptSelectedItem item : selectedItems) {
                // Items that are null, have no department or have an empty display name add
                // nothing to either the name or the id list.
                if (item != null && item.getDept() != null && !TextUtils.isEmpty(item.getDept().getDisplayName())) {
                    nameBuilder.append(item.getDept().getDisplayName());
                    nameBuilder.append(",");
                    deptIds.add(item.getDept().getDeptId());
                }
            }
            // Names longer than groupNameLength are cut to that length and returned as they are.
            // Only shorter names lose the trailing comma. Example with a limit of 10: 'Sales,HR,'
            // (9 chars) becomes 'Sales,HR', while 'Sales,Support,' becomes 'Sales,Supp'.
            if (nameBuilder.length() > BuildConfigHelper.groupNameLength()) {
                return nameBuilder.substring(0, BuildConfigHelper.groupNameLength());
            }
            if (nameBuilder.lastIndexOf(",") == nameBuilder.length() - 1) {
                nameBuilder.deleteCharAt(nameBuilder.length() - 1);
            }
            return nameBuilder.toString();
        })
                .subscribeOn(Schedulers.io())
                .flatMap(s -> GroupManagerAccessor.getGroupManager().createByDepart(MucSdk.appKey(), s, deptIds.toArray(new String[0])))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> context().showLoading())
                .compose(context().bindToLifecycle())
                .subscribe(new McObserver<TeamInfo>(context()) {
                    // An ImResponseException shows a type-3 tip with the message ErrorTipBean
                    // builds from its code and text. Any other failure is logged, closes the tips
                    // dialog and is shown as a toast with its raw message.
                    @Override
                    public void onFailed(Throwable e) {
                        if (e instanceof ImResponseException) {
                            ImResponseException responseException = (ImResponseException) e;
                            context().showTips(3, ErrorTipBean.getErrorMsg(responseException.getErrorCode(), responseException.getErrorMsg()));
                        } else {
                            MLog.e(e);
                            context().hideTipsDialog();
                            ToastUtils.showShort(context(), e.getMessage());

                        }
                    }

                    // Opens the new group's chat by team id and name, then marks the chooser
                    // RESULT_OK and closes it.
                    @Override
                    public void onSuccess(TeamInfo teamInfo) throws Exception {
                        context().hideTipsDialog();
                        V5ChatActivity.intent(context())
                                .sid(teamInfo.getTeam_id())
                                .name(teamInfo.getName())
                                .start();
                        context().setResult(Activity.RESULT_OK);
                        context().finish();
                    }

                    @Override
                    public void report(Context context, Throwable e) {
                        // 不做错误上报
                    }
                });
    }

    /**
     * Builds a name from the members plus the current user, then creates the group from three
     * parallel arrays of avatar keys, app keys and names. The LinkedHashSet copy keeps the source
     * set's iteration order, puts the owner last and leaves the caller's set unchanged here.
     */
    private void createGroupChat(final Set<SelectedItem> selectedItems) {
        //创建群聊
        final Set<SelectedItem> members = new LinkedHashSet<>(selectedItems);
        // Sends the plain click event when the member-based creation starts, before the request is
        // subscribed.
        DataRangers.Companion.clickButtonCommonGroupFix();
        Observable.fromCallable(() -> {
            StringBuilder nameBuilder = new StringBuilder();
            // The current user is wrapped as an OrganizationUser inside a UserSelectedItem, so it
            // joins the name and the member arrays like any selected person.
            OrganizationUser owner = new OrganizationUser();
            owner.setUid(MucSdk.uid());
            owner.setAppkey(MucSdk.appKey());
            owner.setCn(OrgUtils.getShowName(MucSdk.curUserInfo().getName(), MucSdk.curUserInfo().getNameEn()));

            // The current user is added to a copy of the selection set, so the member arrays
            // built in map below also include the owner.
            members.add(new UserSelectedItem(owner));
            // Appending stops once the name passes groupNameLength, and the ellipsize in map trims
            // the rest. Example with a limit of 5 and members Ann, Bo, Me: 'Ann,' (4) continues,
            // 'Ann,Bo,' (7) breaks, and the trailing comma is then removed to give 'Ann,Bo'.
            for (SelectedItem item : members) {
                nameBuilder.append(item.name());
                nameBuilder.append(",");

                if (nameBuilder.length() > BuildConfigHelper.groupNameLength())
                    break;
            }
            // The length check covers an empty builder. Otherwise this removes the trailing comma.
            if (nameBuilder.length() > 0) nameBuilder.deleteCharAt(nameBuilder.length() - 1);

            return nameBuilder.toString();
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> context().showLoading())
                .compose(context().bindToLifecycle())
                .map(name -> {
                    // The arrays are parallel: index i in each one describes the same member, in
                    // the set's iteration order, and create receives them in that alignment.
                    String avatarKeys[] = new String[members.size()];
                    String names[] = new String[members.size()];
                    String appkeys[] = new String[members.size()];
                    int index = 0;
                    for (SelectedItem item : members) {
                        // Session items get their app key from the sid manager's cross-domain
                        // lookup on the session id. All other items give their own appkey().
                        if (item instanceof SessionSelectedItem) {
                            appkeys[index] = SidManagerAccessor.getSidManager().getCrossDomainAppkey(((SessionSelectedItem) item).getSession().getSid());
                        } else {
                            appkeys[index] = (item).appkey();
                        }
                        avatarKeys[index] = (item).avatarKey().toString();
                        names[index] = (item).name();
                        index++;
                    }
                    // The name is ellipsized to groupNameLength because the loop above can
                    // overshoot the limit by one member's name plus a comma.
                    return GroupManagerAccessor.getGroupManager().create(avatarKeys, appkeys, names, null, MucSdk.uid(), StringUtils.ellipsize(name, BuildConfigHelper.groupNameLength()));
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new McObserver<TeamInfo>(context()) {
                    // Handles errors the same way as the department path.
                    @Override
                    public void onFailed(Throwable e) {
                        if (e instanceof ImResponseException) {
                            ImResponseException responseException = (ImResponseException) e;
                            context().showTips(3, ErrorTipBean.getErrorMsg(responseException.getErrorCode(), responseException.getErrorMsg()));
                        } else {
                            MLog.e(e);
                            context().hideTipsDialog();
                            ToastUtils.showShort(context(), e.getMessage());

                        }
                    }

                    // Unlike the department path, this passes the team id as both sid and uid and
                    // starts the chat with FLAG_ACTIVITY_CLEAR_TOP.
                    @Override
                    public void onSuccess(TeamInfo teamInfo) throws Exception {
                        context().hideTipsDialog();
                        V5ChatActivity.intent(context())
                                .sid(teamInfo.getTeam_id())
                                .uid(teamInfo.getTeam_id())
                                .name(teamInfo.getName())
                                .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .start();
                        context().setResult(Activity.RESULT_OK);
                        context().finish();
                    }

                    @Override
                    public void report(Context context, Throwable e) {
                        // 不做错误上报
                    }
                });
    }

    /**
     * Rebuilds the same comma-joined name as createGroupChat for the analytics event, adding the
     * owner to the given set itself. A null set gives report(null, false), which sends nothing.
     */
    private void report(Set<SelectedItem> selectedItems) {
        if (selectedItems != null) {
            StringBuilder nameBuilder = new StringBuilder();
            OrganizationUser owner = new OrganizationUser();
            owner.setUid(MucSdk.uid());
            owner.setAppkey(MucSdk.appKey());
            owner.setCn(OrgUtils.getShowName(MucSdk.curUserInfo().getName(), MucSdk.curUserInfo().getNameEn()));

            selectedItems.add(new UserSelectedItem(owner));
            for (SelectedItem item : selectedItems) {
                nameBuilder.append(item.name());
                nameBuilder.append(",");

                if (nameBuilder.length() > BuildConfigHelper.groupNameLength())
                    break;
            }
            if (nameBuilder.length() > 0) nameBuilder.deleteCharAt(nameBuilder.length() - 1);

            // When the chooser was opened from "chat", one extra click event without detail is
            // sent before the detailed one.
            if (env().from() != null && TextUtils.equals("chat", env().from())) {
                DataRangers.Companion.clickButtonCommonGroupFix();
            }
            report(nameBuilder.toString(), true);
        } else {
            report(null, false);
        }
    }

    /**
     * The detail event carrying the name string is sent only when isDetail is true.
     */
    private void report(String type, boolean isDetail) {
        if (isDetail) {
            DataRangers.Companion.clickButtonCommonGroupFix(type);
        }
    }


}
