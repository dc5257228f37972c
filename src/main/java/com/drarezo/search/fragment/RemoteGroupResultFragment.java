/*
 * Searches groups on the server by the current keyword and shows them page by page; tapping a
 * group opens the join screen for it. It changes the adapter and data source of
 * GroupResultFragment, while paging and subscription stay in the inherited code.
 * getSearchObservable turns the limit and offset into a page number and fetches it in a callable,
 * then appends the page to mAdapter on the main thread. It sets the no-more-data flag when a page
 * comes back short.
 */
package com.drarezo.search.fragment;

import androidx.annotation.NonNull;

import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.im.api.manager.GroupManagerAccessor;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.search.SearchEnv;
import com.drarezo.search.adapter.BaseSearchAdapter;
import com.drarezo.search.adapter.GroupSearchAdapter;
import com.drarezo.search.adapter.SearchAdapterHelper;
import com.drarezo.session.activity.GroupJoinActivity;
import com.branoro.agent.trace.core.AppMethodBeat;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class RemoteGroupResultFragment extends GroupResultFragment {

    @Override protected BaseSearchAdapter<TeamInfo> createAdapter(@NonNull SearchEnv env, List<TeamInfo> data) {
        AppMethodBeat.i(52232);
        BaseSearchAdapter<TeamInfo> adapter = new GroupSearchAdapter(data, env);
        adapter.setOnItemClickListener(new BaseSearchAdapter.OnItemClickListener<TeamInfo>() {
            // The footer makes this fragment's tab current; nothing happens when env() is null.
            @Override public void onFooterClick() {
                AppMethodBeat.i(57532);
                if (env() != null) {
                    env().setCurrentTab(getPosition());
                }
                AppMethodBeat.o(57532);
            }

            @Override public void onItemClick(BaseSearchAdapter.ItemHolder holder, TeamInfo item) {
                AppMethodBeat.i(57531);
                // Results are remote groups, so a tap leads to joining the group by its id and
                // name rather than opening a chat.
                GroupJoinActivity.start(getContext(),item.getTeam_id(), item.getName());
                AppMethodBeat.o(57531);
            }

            @Override public void onItemSelect(BaseSearchAdapter.ItemHolder holder, SelectedItem select) {

            }

            @Override public void onCheckChange(BaseSearchAdapter.ItemHolder holder, SelectedItem select,
                    boolean isCheck) {
                SearchAdapterHelper.notifyCheckChanged(this, holder, select, isCheck);
            }
        });
        AppMethodBeat.o(52232);
        return adapter;
    }

    @Override public Observable<List<TeamInfo>> getSearchObservable(long limit, long offset) {
        AppMethodBeat.i(52234);
        Observable<List<TeamInfo>>  observable = Observable.fromCallable(() -> {
            AppMethodBeat.i(52236);
            // The server counts pages from 1, limit rows a page: offset 30 with limit 15 asks for
            // page 3.
            final List<TeamInfo> teamInfos = GroupManagerAccessor.getGroupManager().search(env().getKeyword(), (int) (offset / limit) + 1, (int) limit);
            AppMethodBeat.o(52236);
            return teamInfos;

      })
                .observeOn(AndroidSchedulers.mainThread())
                .map(comments -> {
                    AppMethodBeat.i(52235);
                    // A page with fewer items than mLimit is treated as the last one, so no
                    // further page is requested.
                    setNoMoreData(comments.size() < mLimit);
                    mAdapter.addData(comments);
                    hideListLoading();
                    AppMethodBeat.o(52235);
                    return data;
                })
                .compose(bindToLifecycle());
        AppMethodBeat.o(52234);
        return observable;
    }
}
