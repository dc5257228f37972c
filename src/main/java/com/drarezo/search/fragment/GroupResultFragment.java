/*
 * Shows the user's own chat groups that match the search keyword, and opens a chat when one is
 * tapped. getSearchObservable gathers every match in one local call and flattens the nested arrays
 * into one tagged list. On the main thread it adds that list to mAdapter and marks the list as
 * complete, so limit and offset go unused. search runs this on an io thread through the base
 * class's filter observable, and createSearchJob only hides the spinner and logs failures. Select,
 * check and footer events write into the SearchEnv from env().
 */
package com.drarezo.search.fragment;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.http.rx.McObserver;
import com.drarezo.im.api.manager.GroupManagerAccessor;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.search.SearchEnv;
import com.drarezo.search.V5SearchActivity;
import com.drarezo.search.adapter.BaseSearchAdapter;
import com.drarezo.search.adapter.GroupSearchAdapter;
import com.drarezo.session.chat.V5ChatActivity;
import com.branoro.datarangers.DataRangers;
import com.branoro.news.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * 群组搜索
 */
public class GroupResultFragment extends SearchResultFragment<TeamInfo> {
    @Override
    protected BaseSearchAdapter<TeamInfo> createAdapter(@NonNull SearchEnv env, List<TeamInfo> data) {
        BaseSearchAdapter<TeamInfo> adapter = new GroupSearchAdapter(data, env);
        adapter.setOnItemClickListener(new BaseSearchAdapter.OnItemClickListener<TeamInfo>() {
            @Override
            public void onItemClick(BaseSearchAdapter.ItemHolder holder, TeamInfo item) {
                String currentTab = "";
                if (getActivity() instanceof V5SearchActivity) {
                    currentTab = ((V5SearchActivity) getActivity()).getCurrentTab();
                }
                DataRangers.Companion.clickResultSearch(currentTab);
                // Opens the chat with the team id as both the session id and the uid. The
                // single-top and clear-top flags reuse an existing chat screen in the task instead
                // of stacking a new one.
                V5ChatActivity.intent(getContext()).sid(item.getTeam_id()).name(item.getName()).uid(item.getTeam_id()).rollback(1).flags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP).start();
            }

            @Override
            public void onItemSelect(BaseSearchAdapter.ItemHolder holder, SelectedItem item) {
                env().setResult(item);
            }

            @Override
            public void onFooterClick() {
                // Switches the env's current tab to this fragment's position, and is skipped when
                // env() returns null.
                if (env() != null) {
                    env().setCurrentTab(getPosition());
                }
            }

            @Override
            public void onCheckChange(BaseSearchAdapter.ItemHolder holder, SelectedItem item, boolean checked) {
                // Checked adds the item to the env's selection, and unchecked removes it.
                if (checked) {
                    env().addSelected(item);
                } else {
                    env().removeSelected(item);
                }
            }
        });
        return adapter;
    }

    @Override
    public McObserver<List<TeamInfo>> createSearchJob() {
        // The map step adds results inside the stream, so onSuccess is left empty. With report
        // overridden, failures reach only MLog through onFailed.
        return new McObserver<List<TeamInfo>>(getContext()) {
            @Override
            public void onSuccess(List<TeamInfo> organizationUsers) throws Exception {

            }

            @Override
            public void onFinal() {
                hideListLoading();
            }

            @Override
            public void onFailed(Throwable e) {
                MLog.e(e);
            }

            @Override
            public void report(Context context, Throwable e) {
                // 不上报错误
            }
        };
    }

    @Override
    public Observable<List<TeamInfo>> getSearchObservable(long limit, long offset) {

        return Observable.fromCallable(() -> {
            // searchOwnTeams returns an array of arrays; the outer index i is kept below as a tag,
            // and any inner array may be null.
            TeamInfo[][] arrGroups = GroupManagerAccessor.getGroupManager().searchOwnTeams(MucSdk.uid(), MucSdk.appKey(), env().getKeyword());

            Collection<TeamInfo> localGroups = GroupManagerAccessor.getGroupManager().getLocalCategoryGroupList();
            List<TeamInfo> groups = new ArrayList<TeamInfo>();

            for (int i = 0; i < arrGroups.length; i++) {
                TeamInfo[] categoryGroup = arrGroups[i];
                // The loop condition skips null inner arrays. Groups found in the local category
                // list get tag true, and groups past index 0 also get tag1 set to their index: for
                // [[a, b], null, [c]] the result is a, b, c, with c tagged 2.
                for (int j = 0; categoryGroup != null && j < categoryGroup.length; j++) {
                    TeamInfo group = categoryGroup[j];
                    if (localGroups.contains(group)) {
                        group.setTag(true);
                    }
                    if (i > 0) {
                        group.setTag(R.id.tag1, i);
                    }
                    groups.add(group);
                }
            }
            return groups;
        })
                .observeOn(AndroidSchedulers.mainThread())
                .map(teamInfoArrayList -> {
                    // Every match arrives in this one call, so paging is switched off right away.
                    setNoMoreData(true);
                    mAdapter.addData(teamInfoArrayList);
                    hideListLoading();
                    return data;
                })
                .compose(this.bindToLifecycle());

    }

    @Override
    public void search(long limit, long offset, boolean filter) {
        // Upstream work runs on an io thread, and the job from getSearchJob(filter) receives
        // results on the main thread.
        getFilterSearchObservable(limit, offset, filter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getSearchJob(filter));
    }


}
