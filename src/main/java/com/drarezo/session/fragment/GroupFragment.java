/*
 * Shows the user's teams as three list sections (starred, owned and joined) under a search header,
 * and keeps them in step with team events. getGroupData fetches the teams from the server on an
 * I/O thread, splits them by owner against MucSdk.uid(), builds one GroupListAdapter per section
 * into groupsAdapters, wraps them in a HeaderAdapter and sets that on the RecyclerView on the main
 * thread. Swipe actions lead to leaveGroup, dismissGroup or a category removal. TeamListener
 * callbacks either reload everything or patch the section adapters in place. The array slots stay
 * null until the first load has run, so each in-place patch checks them first.
 */
package com.drarezo.session.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.coco.CocoHelperKt;
import com.drarezo.contacts.adapter.GroupListAdapter;
import com.drarezo.contacts.adapter.GroupsAdapter;
import com.drarezo.contacts.choose.item.GroupSelectedItem;
import com.drarezo.decorate.WaterMarkHelperKt;
import com.drarezo.http.rx.McObserver;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.exception.ImExceptionConsumer;
import com.drarezo.im.api.listener.ImListenerLifecycle;
import com.drarezo.im.api.listener.TeamListener;
import com.drarezo.im.api.listener.TeamListenerDispatch;
import com.drarezo.im.api.listener.TeamLoadedListener;
import com.drarezo.im.api.listener.TeamLoadedListenerDispatch;
import com.drarezo.im.api.manager.GroupManagerAccessor;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.api.type.StatusCode;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.search.V5SearchActivity;
import com.drarezo.util.ToastUtils;
import com.drarezo.widget.McEmptyLayout;
import com.drarezo.widget.adapter.MergeAdapter;
import com.drarezo.widget.sticky.layoutmanager.StickyHeadersLinearLayoutManager;
import com.branoro.adapter.HeaderAdapter;
import com.branoro.bean.ErrorTipBean;
import com.branoro.bean.UserAppAccess;
import com.branoro.connect.R;
import com.branoro.fragment.McBaseFragment;
import com.branoro.widget.watermark.WaterContainer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

/**
 * Acts as the IM team listener and as a UserAppAccess observer; both registrations are tied to a
 * lifecycle, so neither is removed by hand here.
 */
public class GroupFragment extends McBaseFragment implements TeamListener, UserAppAccess.Observer {
    /**
     * Filled by ButterKnife in onCreateView and set back to null when the binding is unbound.
     */
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Replaced with a new instance on every load.
     */
    private HeaderAdapter headerAdapter;
    /**
     * Slot 0 is starred, 1 is owned and 2 is joined. The slots are filled inside the map step of
     * getGroupData, which runs on the I/O thread, and each reload replaces all three.
     */
    private GroupListAdapter[] groupsAdapters = new GroupListAdapter[3];

    /**
     * Dismisses the team on the server as the current IM user. The request runs on an I/O thread,
     * and server errors are shown as a toast only while the fragment still has a context.
     */
    private void dismissGroup(final TeamInfo teamInfo) {
        Observable.just(teamInfo)
                .filter(teamInfo1 -> {
                    // Drops the request and shows the failure toast when an activity is attached
                    // and the IM client is not logged in, so no dismiss call is sent.
                    if (getActivity() != null && MIMClient.getStatus() != StatusCode.LOGIN_SUCCESS) {
                        ToastUtils.showShort(getActivity(), R.string.p_session_dissmiss_group_failed);
                        return false;
                    } else {
                        return true;
                    }
                })
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .doOnNext(teamInfo1 -> GroupManagerAccessor.getGroupManager().dismiss(teamInfo1.getTeam_id(), MIMClient.getUsername()))
                .subscribe(teamInfo2 -> {
                }, new ImExceptionConsumer() {
                    @Override
                    public void onError(String code, String message) {
                        if (getContext() != null) {
                            ToastUtils.showShort(getContext(), ErrorTipBean.getErrorMsg(code, message));
                        }
                    }
                });
    }

    /**
     * Reloads every section and swaps the RecyclerView adapter. It runs when the view is created
     * and on info changes, and on creation or p2p join only while the fragment is resumed.
     * showLoading runs on subscribe, and hideTipsDialog runs in onFinal.
     */
    private void getGroupData() {
        // subscribeOn places this fetch and the map step below on an I/O thread; observeOn
        // switches to the main thread only for the observer.
        Observable.fromCallable(() -> GroupManagerAccessor.getGroupManager().getTeams(DataFetchType.REMOTE))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoading())
                .map(teamInfoList -> {
                    // Split teams into the starred, owned and joined sections
                    List<TeamInfo> ownerTeams = new ArrayList<>();
                    List<TeamInfo> joinedTeams = new ArrayList<>();
                    Collection<TeamInfo> starTeams;
                    try {
                        // Blocks the I/O thread until the remote starred list arrives. On any
                        // failure the locally held starred list is used instead, so the starred
                        // section is still filled.
                        starTeams = GroupManagerAccessor.getGroupManager().getRemoteCategoryGroupList().toFuture().get();
                    } catch (Exception e) {
                        MLog.e(e);
                        starTeams = GroupManagerAccessor.getGroupManager().getLocalCategoryGroupList();
                    }
                    // Each fetched team goes to exactly one of owned or joined, chosen by
                    // comparing its owner with the current uid, and its tag records whether the
                    // star collection contains it.
                    for (TeamInfo teamInfo : teamInfoList) {
                        teamInfo.setTag(starTeams.contains(teamInfo));
                        if (TextUtils.equals(teamInfo.getOwner(), MucSdk.uid())) {
                            ownerTeams.add(teamInfo);
                        } else {
                            joinedTeams.add(teamInfo);
                        }
                    }
                    // The starred section is built from a copy of the star collection itself, not
                    // from the fetched teams, so a starred team is shown both there and in its
                    // owner section.
                    groupsAdapters[0] = new GroupListAdapter(2, new ArrayList<>(starTeams));
                    groupsAdapters[1] = new GroupListAdapter(0, ownerTeams);
                    // Owned and joined are set to collapsed here; the starred section is left as
                    // the adapter creates it.
                    groupsAdapters[1].setCollapse(true);
                    groupsAdapters[2] = new GroupListAdapter(1, joinedTeams);
                    groupsAdapters[2].setCollapse(true);

                    // One click listener is shared by all three sections.
                    GroupListAdapter.OnItemClickListener listener = new GroupListAdapter.OnItemClickListener() {
                        @Override
                        public void onTitleClickListener(GroupListAdapter adapter, int type, final boolean isCollapse, final View itemView) {
                            Observable.just(itemView)
                                    .map(v -> {
                                        // Example: a RecyclerView 1000 px tall gives a half of
                                        // 500. A title whose top is at 800 gives an offset of 300,
                                        // so after 300 ms the list scrolls up by 300 px and the
                                        // title sits at mid-height. A title at 400 gives 0 and is
                                        // filtered out, and so is any click where isCollapse is
                                        // true.
                                        int height = recyclerView.getHeight() / 2;
                                        return itemView.getTop() > height ? itemView.getTop() - height : 0;
                                    })
                                    .filter(offset -> offset > 0 && !isCollapse)
                                    .doOnNext(offset -> recyclerView.postDelayed(() -> recyclerView.smoothScrollBy(0, offset), 300))
                                    .subscribe();
                        }

                        // Item clicks are ignored.
                        @Override
                        public void onItemClick(GroupListAdapter adapter, GroupsAdapter.ItemHolder itemHolder, GroupSelectedItem item) {

                        }
                    };

                    // One swipe handler is shared by all sections.
                    GroupListAdapter.OnSwipeClickListener listener2 = new GroupListAdapter.OnSwipeClickListener() {
                        @Override
                        public void leave(TeamInfo teamInfo, int pos) {
                            leaveGroup(teamInfo);
                        }

                        @Override
                        public void dismiss(TeamInfo teamInfo, int pos) {
                            dismissGroup(teamInfo);
                        }

                        @Override
                        public void removeStar(TeamInfo teamInfo, int pos) {
                            // Removes the team from the starred category on an I/O thread. A
                            // server error shows its message through showTips with type 3, and
                            // other errors show the generic failure text. The empty error handler
                            // in subscribe keeps the error from reaching RxJava's global handler
                            // once doOnError has shown it.
                            GroupManagerAccessor.getGroupManager().removeCategory(teamInfo)
                                    .subscribeOn(Schedulers.io())
                                    .compose(bindToLifecycle())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .doOnError(new ImExceptionConsumer() {
                                        @Override
                                        public void onError(String code, String message) {
                                            showTips(3, message);
                                        }

                                        @Override
                                        public void onOtherError(Throwable throwable) {
                                            super.onOtherError(throwable);
                                            showTips(3, getString(R.string.p_session_star_group_failed));
                                        }
                                    })
                                    .subscribe(result -> {
                                    }, throwable -> {
                                    });
                        }

                        // Returns true, after showing the coco dialog, only for teams whose custom
                        // config turns coco on. It returns false otherwise.
                        @Override
                        public boolean onClick(TeamInfo teamInfo, int pos) {
                            if (isCoco(teamInfo)) {
                                showCoCoDialog(teamInfo);
                                return true;
                            }
                            return false;
                        }
                    };
                    // Each section gets the same two listeners, so all sections behave alike.
                    groupsAdapters[0].setOnItemClickListener(listener);
                    groupsAdapters[1].setOnItemClickListener(listener);
                    groupsAdapters[2].setOnItemClickListener(listener);
                    groupsAdapters[0].setOnSwipeClickListener(listener2);
                    groupsAdapters[1].setOnSwipeClickListener(listener2);
                    groupsAdapters[2].setOnSwipeClickListener(listener2);

                    // The search layout becomes the header row, and tapping it opens the group
                    // search. The returned adapter is what the observer receives as a
                    // MergeAdapter.
                    headerAdapter = new HeaderAdapter(R.layout.view_mc_gray_common_search, groupsAdapters);
                    headerAdapter.getHeaderViewAdapter().setOnItemClickListener(view ->{ V5SearchActivity.searchGroup(getActivity());});
                    return headerAdapter;
                })
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new McObserver<MergeAdapter>(Objects.requireNonNull(getContext())) {
                    // Switches between the empty-state layout and the list. The list becomes
                    // INVISIBLE rather than GONE, so it keeps its place in the layout.
                    private void show(boolean show) {
                        McEmptyLayout emptyView = McEmptyLayout.bindTarget(recyclerView);
                        emptyView.setVisibility(show ? View.VISIBLE : View.GONE);
                        emptyView.setStateAppearance(0, getString(R.string.p_session_no_group_tip));
                        recyclerView.setVisibility(show ? View.INVISIBLE : View.VISIBLE);
                    }

                    @Override
                    public void onSuccess(MergeAdapter adapter) {
                        recyclerView.setAdapter(adapter);
                        // The empty tip shows whenever the merged adapter holds five or fewer
                        // items, not only when it holds none.
                        show(adapter.getItemCount() <= 5);
                    }

                    @Override
                    public void onFinal() {
                        hideTipsDialog();
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        MLog.e(e);
                        // On a failed load the error is logged and the empty tip is shown instead
                        // of the list.
                        show(true);
                    }

                    // Left empty, so no report is made from here.
                    @Override
                    public void report(Context context, Throwable throwable) {

                    }


                });
    }

    // Reads the "coco.open" flag from the team's client_custom JSON
    private boolean isCoco(TeamInfo teamInfo) {
        // Returns false when the feature is off, when client_custom is empty, or when parsing
        // fails. For example, {"coco":{"open":true}} gives true. A config without a coco object
        // gives null from optJSONObject, and the catch also turns the resulting exception into
        // false.
        if (!CocoHelperKt.isCocoEnable()) {
            return false;
        } else {
            try {
                if (!TextUtils.isEmpty(teamInfo.getClient_custom())) {
                    JSONObject cocoConfig = new JSONObject(teamInfo.getClient_custom());
                    return cocoConfig.optJSONObject("coco").optBoolean("open");
                } else {
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }

    }

    /**
     * Leaves the team as the current IM user on an I/O thread. The result of leave is ignored, and
     * server errors become a toast while a context exists.
     */
    private void leaveGroup(TeamInfo teamInfo) {
        Observable.just(teamInfo)
                .filter(teamInfo1 -> {
                    // Same login gate as dismissGroup: when an activity is attached and the client
                    // is not logged in, the leave call is never made.
                    if (getActivity() != null && MIMClient.getStatus() != StatusCode.LOGIN_SUCCESS) {
                        ToastUtils.showShort(getActivity(), R.string.p_session_leave_group_failed);
                        return false;
                    } else {
                        return true;
                    }
                })
                .map(teamInfo2 -> GroupManagerAccessor.getGroupManager().leave(teamInfo2.getTeam_id(), MIMClient.getUsername()))
                .compose(this.bindToLifecycle())
                .subscribeOn(Schedulers.io())
                .subscribe(aBoolean -> {
                }, new ImExceptionConsumer() {
                    @Override
                    public void onError(String code, String message) {
                        if (getContext() != null) {
                            ToastUtils.showShort(getContext(), ErrorTipBean.getErrorMsg(code, message));
                        }
                    }
                });
    }

    public static GroupFragment newInstance() {
        GroupFragment groupFragment = new GroupFragment();
        return groupFragment;
    }

    /**
     * Adds the team to or removes it from the starred section, then updates its star mark in owned
     * and joined. Does nothing until a load has built the adapters.
     */
    private void refreshStarGroup(@NonNull TeamInfo teamInfo, boolean isStar) {
        // Any missing slot means no load has finished yet, so the update is skipped rather than
        // applied to some sections only.
        if (groupsAdapters[0] == null || groupsAdapters[1] == null || groupsAdapters[2] == null) {
            return;
        }
        if (isStar) {
            groupsAdapters[0].add(teamInfo);
        } else {
            // Removal goes by team id, while adding uses the given object.
            groupsAdapters[0].remove(teamInfo.getTeam_id());
        }
        // The star mark is updated in both owned and joined, since either may hold the team.
        groupsAdapters[1].notifyItemStar(teamInfo, isStar);
        groupsAdapters[2].notifyItemStar(teamInfo, isStar);
    }

    private void showCoCoDialog(TeamInfo teamInfo) {
        try {
            // Reads the current user's member record from local data first; if this lookup throws,
            // the error is logged and no dialog is shown.
            Member member = GroupManagerAccessor.getGroupManager().getMember(teamInfo.getTeam_id(), MucSdk.uid(), MucSdk.appKey(), DataFetchType.LOCAL);
            new AlertDialog.Builder(getActivity())
                    .setMessage(R.string.p_session_group_setting_coco_dialog)
                    .setPositiveButton(R.string.p_session_group_setting_coco, (dialog, which) -> {
                        // Opens coco for this team in edit mode with the member record found
                        // above.
                        CocoHelperKt.enterCoco(getActivity(), teamInfo.getTeam_id(), member, "edit");
                    })
                    .setNegativeButton(com.branoro.news.R.string.back, null)
                    .show();
        } catch (Exception e) {
            MLog.e(e);
        }
    }

    @Override
    public void addStarGroup(@NonNull TeamInfo teamInfo) {
        // Waits until the calling thread's message queue is idle, so that thread needs a Looper.
        // The update is then posted to the UI thread, and returning false removes the idle handler
        // after one run.
        Looper.myQueue().addIdleHandler(() -> {
            runOnUiThread(() -> refreshStarGroup(teamInfo, true));
            return false;
        });
    }

    @Override
    public void created(TeamInfo teamInfo) {
        // A creation event reloads only while the fragment is resumed.
        if (isResumed()) {
            getGroupData();
        }
    }

    @Override
    public void creatorChange(String oldCreator, String newCreator, String teamId) {
        // Creator changes are handed to TeamListenerDispatch with this fragment.
        TeamListenerDispatch.creatorChange(this, oldCreator, newCreator, teamId);
    }

    @Override
    public void dismissed(String from, String teamId, String teamName) {
        // Removes the team from every section that has been built so far.
        if (groupsAdapters[0] != null) {
            groupsAdapters[0].remove(teamId);
        }
        if (groupsAdapters[1] != null) {
            groupsAdapters[1].remove(teamId);
        }
        if (groupsAdapters[2] != null) {
            groupsAdapters[2].remove(teamId);
        }
    }

    @Override
    public void infoChange(TeamInfo teamInfo) {
        // Info changes reload all sections whether or not the fragment is resumed.
        getGroupData();
    }

    @Override
    public void memberLeaved(String from, String teamId, String teamName, String fApp, String nickName) {
        TeamListenerDispatch.memberLeaved(this, from, teamId, teamName, fApp, nickName);
    }

    @Override
    public void membersAdded(List fromList, String teamId, String teamName, List fAppList, List nickNames) {
        TeamListenerDispatch.membersAdded(this, fromList, teamId, teamName, fAppList, nickNames);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Bound to the fragment's lifecycle rather than the view's, so access changes are observed
        // from creation on.
        UserAppAccess.addObserver(getLifecycle(), this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_group_list, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Sticky headers keep each section title pinned while its rows scroll.
        recyclerView.setLayoutManager(new StickyHeadersLinearLayoutManager<>(getContext()));
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Starts the first load, then registers listeners on the view lifecycle, so they stop when
        // the view is destroyed even if the fragment lives on.
        getGroupData();
        MIMClient.registerListener(getViewLifecycleOwner().getLifecycle(), new TeamLoadedListener() {
            @Override
            public void success(List<TeamInfo> teams) {
                TeamLoadedListenerDispatch.teamsLoaded(this, teams);
            }

            @Override
            public void failed() {
               // A failed team load calls hideTipsDialog.
               hideTipsDialog();
            }

            @Override
            public void remove() {
                ImListenerLifecycle.onDestroy(this);
            }
        });
        // Registers this fragment for the team events handled below.
        MIMClient.registerListener(getViewLifecycleOwner().getLifecycle(), this);
        // Applies the watermark once now; later changes arrive through the observer callback.
        refreshAccess();
    }

    @Override
    public void p2pJoined(TeamInfo teamInfo, IMMessage message) {
        // Same resumed-only reload as created.
        if (isResumed()) {
            getGroupData();
        }
    }

    @Override
    public void quit(String teamId, String from, String teamName, String nickName) {
        // Removes the team from every built section, the same as dismissed.
        for (GroupListAdapter adapter : groupsAdapters) {
            if (adapter != null) {
                adapter.remove(teamId);
            }
        }
    }

    @Override
    public void refreshAccess() {
        if (UserAppAccess.hasImageWaterMark()) {
            // Wraps the root view in a watermark built from the current uid and user name, only
            // when image watermarking is on.
            WaterContainer.wrap(getView(), WaterMarkHelperKt.getWaterMarkOrg(getContext(), MucSdk.uid(), MucSdk.curUserInfo().getName()));
        }
    }

    @Override
    public void remove() {
        ImListenerLifecycle.onDestroy(this);
    }

    @Override
    public void removeStarGroup(@NonNull TeamInfo teamInfo) {
        // Same idle-then-UI-thread path as addStarGroup, but it unstars the team.
        Looper.myQueue().addIdleHandler(() -> {
            runOnUiThread(() -> refreshStarGroup(teamInfo, false));
            return false;
        });
    }
}
