/*
 * Builds the combined "all results" view of the search screen and also supplies its own small list
 * of matching chat sessions. doOnViewCreated stacks the converge adapter of every registered
 * result fragment into one HeaderAdapter, and search runs every fragment's filtered search at
 * once, hiding the loading row when all of them end. Its own query reads sessions whose name
 * matches the keyword and keeps group chats and contact chats with other users. It tags each kept
 * session with its group or user record and pushes at most two of them into its converge adapter.
 * A click opens the group chat or the user's card.
 */
package com.drarezo.search.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.collection.SimpleArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.drarezo.contacts.activity.V5VCardActivity;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.http.rx.McObserver;
import com.drarezo.im.api.manager.GroupManagerAccessor;
import com.drarezo.im.api.manager.SessionManagerAccessor;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.manager.SidManagerAccessor;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.api.type.SidType;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.search.PhoneCallActions;
import com.drarezo.search.SearchEnv;
import com.drarezo.search.V5SearchActivity;
import com.drarezo.search.adapter.BaseSearchAdapter;
import com.drarezo.search.adapter.SearchAdapterHelper;
import com.drarezo.search.adapter.SessionSearchAdapter;
import com.drarezo.session.chat.V5ChatActivity;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.NetworkUtils;
import com.drarezo.util.SqlUtil;
import com.drarezo.widget.McEmptyLayout;
import com.branoro.adapter.HeaderAdapter;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.bean.ContactBean;
import com.branoro.connect.R;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.datarangers.DataRangers;
import com.branoro.model.OrganizationUser;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class AllResultFragment extends SearchResultFragment<IMSession> {

    /**
     * Holds the converge adapters of all result fragments in registry order, built with the
     * loading item layout; it stays null until doOnViewCreated or the first search creates it.
     */
    private HeaderAdapter mergeAdapter;

    @Override
    public void clearData() {
        AppMethodBeat.i(42260);
        // Empties only this fragment's converge adapter, which is the session section of the
        // combined list.
        BaseSearchAdapter baseSearchAdapter = getConvergeAdapter(getContext());
        baseSearchAdapter.clear();
        AppMethodBeat.o(42260);
    }

    @Override
    protected BaseSearchAdapter<IMSession> createAdapter(@NonNull final SearchEnv env, List<IMSession> data) {//定义fragment的adapter
        AppMethodBeat.i(42251);
        BaseSearchAdapter<IMSession> baseSearchAdapter = new SessionSearchAdapter(data, env);
        baseSearchAdapter.setOnItemClickListener(new SessionSearchAdapter.OnContactsItemClickListener() {
            @Override
            public void onItemClick(BaseSearchAdapter.ItemHolder holder, IMSession item) {
                AppMethodBeat.i(87208);
                if (item.getTag() instanceof TeamInfo) {
                    // The group's sid is passed as both sid and uid, and the clear-top and
                    // single-top flags reuse a chat screen already on the stack.
                    V5ChatActivity.intent(getContext()).sid(item.getSid()).name(item.getName())
                            .uid(item.getSid()).rollback(1)
                            .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP).start();
                }
                else if (item.getTag() instanceof OrganizationUser) {
                    // Contact sessions open the card screen with the user's org id as "uid", plus
                    // app key and department id.
                    OrganizationUser user = (OrganizationUser) item.getTag();
                    Intent intent = new Intent(mContext, V5VCardActivity.class);
                    intent.putExtra("uid", user.getOrgId());
                    intent.putExtra("appkey", user.getAppkey());
                    intent.putExtra("deptId", user.getDeptId());
                    startActivity(intent);
                }
                // The click is reported for every item, including one whose tag is null; the tab
                // name stays empty outside V5SearchActivity.
                String currentTab = "";
                if (getActivity() instanceof V5SearchActivity) {
                    currentTab = ((V5SearchActivity) getActivity()).getCurrentTab();
                }
                DataRangers.Companion.clickResultSearch(currentTab);
                AppMethodBeat.o(87208);
            }

            @Override
            public void onCheckChange(BaseSearchAdapter.ItemHolder holder, SelectedItem item, boolean check) {
                AppMethodBeat.i(87213);
                // Checking and unchecking keep the shared SearchEnv selection in step with the
                // row's checkbox.
                if (check) {
                    env().addSelected(item);
                } else {
                    env().removeSelected(item);
                }
                AppMethodBeat.o(87213);
            }

            @Override
            public void onItemSelect(BaseSearchAdapter.ItemHolder holder, SelectedItem item) {
                AppMethodBeat.i(87211);
                env().setResult(item);
                AppMethodBeat.o(87211);
            }

            @Override
            public void onFooterClick() {
                SearchAdapterHelper.clearItemClickListener(this);
            }


            @Override
            public void onCallBtnClick(SessionSearchAdapter.ItemHolder holder, IMSession item) {
                AppMethodBeat.i(87207);
                // Takes the tag as the OrganizationUser set for contact sessions to build the call
                // sheet.
                OrganizationUser organizationUser = (OrganizationUser) item.getTag();
                PhoneCallActions.showPhoneCallSheet(AllResultFragment.this, organizationUser, true);
                AppMethodBeat.o(87207);
            }
        });
        AppMethodBeat.o(42251);
        return baseSearchAdapter;
    }

    @Override
    public McObserver createSearchJob() {
        AppMethodBeat.i(42257);
        // Success only logs, because getSearchObservable has already filled the adapter, and the
        // loading row is hidden by doOnTerminate in search rather than by onFinal.
        McObserver t = new McObserver<List<IMSession>>(getContext()) {
            @Override
            public void onSuccess(List<IMSession> imSessions) throws Exception {
                AppMethodBeat.i(124844);
                MLog.i("test-------");
                AppMethodBeat.o(124844);
            }

            @Override
            public void onFinal() {

            }

            @Override
            public void onFailed(Throwable e) {
                AppMethodBeat.i(124845);
                MLog.e(e);
                AppMethodBeat.o(124845);
            }

            @Override
            public void report(Context context, Throwable e) {

            }
        };
        AppMethodBeat.o(42257);
        return t;
    }

    @Override
    public void doOnViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(42248);
        // The registry is read with get(i), so it relies on fragments being stored under the
        // integer keys 0 to size-1; a gap would return null here.
        resultList.setLayoutManager(new LinearLayoutManager(getContext()));

        SimpleArrayMap<Integer, SearchResultFragment> fragmentArrayMap = env().getFragmentArrayMap();

        @SuppressWarnings("unchecked")
        BaseSearchAdapter[] adapters = new BaseSearchAdapter[fragmentArrayMap.size()];

        for (int i = 0; i < fragmentArrayMap.size(); i++) {
            adapters[i] = fragmentArrayMap.get(i).getConvergeAdapter(view.getContext());
        }
        mergeAdapter = new HeaderAdapter(R.layout.p_search_recycler_item_loading, adapters);
        // The loading row starts hidden and is shown only when getFilterObservable lets a search
        // through.
        mergeAdapter.setVisible(false);
        resultList.setAdapter(mergeAdapter);

        emptyLayout = McEmptyLayout.bindTarget(resultList).bindAdapter(mergeAdapter);
        // Retrying forces a search with the limit and offset stored by the last search that passed
        // the filter.
        emptyLayout.setOnClickListener(view1 -> {
            AppMethodBeat.i(42274);
            search(mLimit, mOffset, true);
            AppMethodBeat.o(42274);
        });
        emptyLayout.setButtonText(R.string.p_search_click_to_refresh);
        // When the empty state appears, being offline shows a network-error text with the refresh
        // button, while being online shows the no-result text and icon without it.
        emptyLayout.setOnShowListener((emptyLayout, state) -> {
            AppMethodBeat.i(42273);
            if (!NetworkUtils.isConnected(getContext())) {
                emptyLayout.setStateAppearance(2, getString(R.string.p_search_network_error_tip));
                emptyLayout.showButton(true);
            } else {
                emptyLayout.setStateAppearance(3, R.string.p_search_no_result_tip, R.drawable.mc_ic_empty_layout_no_result);
                emptyLayout.showButton(false);
            }
            AppMethodBeat.o(42273);
        });


        AppMethodBeat.o(42248);
    }

    @Override
    protected Observable<Boolean> getFilterObservable(final long limit, final long offset, final boolean force) {
        AppMethodBeat.i(42254);
        // The emitted boolean is not consulted by the filter below, which decides on its own
        // whether the search should run.
        Observable<Boolean> observable = Observable.just(env() != null && getConvergeAdapter(getContext()) != null)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(aBoolean -> {
                    AppMethodBeat.i(42263);
                    // A search passes when it is forced or when the keyword differs from the one
                    // the adapter last used. For example, searching "abc" again without force is
                    // dropped and the current rows stay as they are.
                    boolean notNullAndNotEquals = (force || (getConvergeAdapter(getContext()) != null && !TextUtils.equals(env().getKeyword(), getConvergeAdapter(getContext()).getKeyword())));
                    if (notNullAndNotEquals) {
                        showListLoading(notNullAndNotEquals);
                    }
                    AppMethodBeat.o(42263);
                    return notNullAndNotEquals;
                })
                .doOnNext(aBoolean -> {
                    AppMethodBeat.i(42262);
                    // Recording the keyword on the adapter is what makes a later unforced search
                    // for the same keyword be filtered out, and mLimit and mOffset are kept for
                    // the retry button.
                    BaseSearchAdapter baseSearchAdapter = getConvergeAdapter(getContext());
                    if (null != baseSearchAdapter) {
                        getConvergeAdapter(getContext()).setKeyword(env().getKeyword());
                    }
                    mLimit = limit;
                    mOffset = offset;
                    AppMethodBeat.o(42262);
                });
        AppMethodBeat.o(42254);
        return observable;
    }

    @Override
    public McObserver<List<IMSession>> getSearchJob(boolean force) {
        AppMethodBeat.i(42256);
        McObserver<List<IMSession>> searchJob = super.getSearchJob(force);
        AppMethodBeat.o(42256);
        return searchJob;
    }

    @Override
    public Observable<List<IMSession>> getSearchObservable(long limit, long offset) {
        AppMethodBeat.i(42253);
        Observable<List<IMSession>> listObservable = Observable
                .fromCallable(() -> {
                    AppMethodBeat.i(42271);
                    //获取数据库中所有符合条件的会话记录
                    List<IMSession> items = SessionManagerAccessor.getSessionManager().queryLikeName("%" + SqlUtil.sqliteEscape(env().getKeyword()) + "%");
                    AppMethodBeat.o(42271);
                    return items;
                })
                .map(sessions -> {
                    AppMethodBeat.i(42270);
                    // keep only group chats and contact sessions with other users
                    SidManager sidManager = SidManagerAccessor.getSidManager();
                    Iterator<IMSession> iterator = sessions.iterator();
                    while (iterator.hasNext()) {
                        IMSession session = iterator.next();
                        String crossDomainAppkey = SidManagerAccessor.getSidManager().getCrossDomainAppkey(session.getSid());
                        String appKey = BuildConfigHelper.appKey();
                        // A session is removed unless it is a group chat, or a contact chat whose
                        // uid is not the signed-in user's; the type is resolved with the session's
                        // cross-domain app key and the build's app key.
                        if (sidManager.getType(session.getSid(), crossDomainAppkey, appKey) != SidType.GROUPCHAT
                                && (sidManager.getType(session.getSid(), crossDomainAppkey, appKey) != SidType.CONTACT
                                || session.getUid().equals(MucSdk.uid()))) {
                            iterator.remove();
                        }
                    }
                    AppMethodBeat.o(42270);
                    return sessions;
                })
                .map(targets -> {
                    AppMethodBeat.i(42268);
                    SidManager sidManager = SidManagerAccessor.getSidManager();
                    // At most two sessions are kept, so the combined view shows only a preview of
                    // the session results.
                    ArrayList<IMSession> safeTargets = new ArrayList<>(2);
                    Collection<TeamInfo> teamInfos = GroupManagerAccessor.getGroupManager().getLocalCategoryGroupList();
                    for (IMSession item : targets) {
                        item.serial();
                        String crossDomainAppkey = SidManagerAccessor.getSidManager().getCrossDomainAppkey(item.getSid());
                        // Group chats are resolved from the local group store only, and the group
                        // is tagged with whether it appears in the local category group list.
                        if (sidManager.getType(item.getSid(), crossDomainAppkey, BuildConfigHelper.appKey()) == SidType.GROUPCHAT) {
                            // If loading the group throws, the session is skipped, but a null
                            // group is still added with a null tag.
                            try {
                                TeamInfo teamInfo = GroupManagerAccessor.getGroupManager().getTeam(item.getSid(), DataFetchType.LOCAL);
                                if(teamInfo!=null) {
                                    teamInfo.setTag(teamInfos.contains(teamInfo));
                                }
                                item.setTag(teamInfo);
                                safeTargets.add(item);
                            } catch (Exception ignore) {

                            }
                        } else {
                            String fAppKey = null;
                            try {
                                if (item.getMessage() != null) {
                                    // The contact's app key comes from the last message: its
                                    // app_key when the signed-in user sent it, otherwise its fApp,
                                    // falling back to the SDK's app key when empty or missing.
                                    if (TextUtils.equals(item.getMessage().getFId(), MucSdk.uid())) {
                                        fAppKey = item.getMessage().getApp_key();
                                    } else {
                                        fAppKey = item.getMessage().getfApp();
                                    }
                                }
                                if (TextUtils.isEmpty(fAppKey)) {
                                    fAppKey = MucSdk.appKey();
                                }
                                OrganizationUser currentUser = OrgDaoFactory.getUserDao(getContext()).searchUserByUid(item.getUid(), fAppKey);
                                // The user record carries the friend flag as its tag; on a lookup
                                // error the session is still added, possibly with no tag.
                                boolean isFriend = ContactBean.getInstance(getContext()).isFriend(item.getUid(), fAppKey);
                                if(currentUser!=null) {
                                    currentUser.setTag(isFriend);
                                }
                                item.setTag(currentUser);
                            } catch (Exception ignore) {
                            }
                            safeTargets.add(item);
                        }
                        // Stops the scan as soon as two sessions are kept, so later matches are
                        // never tagged or queried.
                        if (safeTargets.size() == 2) {
                            break;
                        }
                    }
                    AppMethodBeat.o(42268);
                    return safeTargets;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .<List<IMSession>>map(safeTargets -> {
                    AppMethodBeat.i(42264);
                    // The adapter is replaced rather than appended, on the main thread, so each
                    // search shows a fresh preview.
                    getConvergeAdapter(getContext()).replaceData(safeTargets);
                    AppMethodBeat.o(42264);
                    return safeTargets;
                })
                .compose(bindToLifecycle());
        AppMethodBeat.o(42253);
        return listObservable;
    }

    @Override
    protected void hideListLoading() {
        AppMethodBeat.i(42259);
        // Before the merged adapter exists there is no loading row, so this does nothing.
        if (mergeAdapter != null) {
            mergeAdapter.setVisible(false);
        }
        AppMethodBeat.o(42259);
    }

    @Override
    public void search(long limit, long offset, boolean force) {
        AppMethodBeat.i(42255);
        SimpleArrayMap<Integer, SearchResultFragment> fragmentArrayMap = env().getFragmentArrayMap();
        Observable[] obs = new Observable[fragmentArrayMap.size()];
        BaseSearchAdapter[] adapters = null;
        // Builds the merged adapter here only when search runs before the view has created it;
        // this path leaves its visibility at the adapter's default.
        if (mergeAdapter == null) {
            adapters = new BaseSearchAdapter[fragmentArrayMap.size()];
        }
        for (int i = 0; i < fragmentArrayMap.size(); i++) {
            // Each fragment contributes its own filtered observable, so fragments whose keyword
            // has not changed emit nothing unless forced.
            obs[i] = fragmentArrayMap.get(i).getFilterSearchObservable(limit, offset, force);
            if (adapters != null) {
                adapters[i] = fragmentArrayMap.get(i).getConvergeAdapter(getContext());
            }
        }
        if (mergeAdapter == null && adapters != null) {
            mergeAdapter = new HeaderAdapter(R.layout.p_search_recycler_item_loading, adapters);
            resultList.setAdapter(mergeAdapter);
        }

        // Merging with delayed errors lets every section finish even if one fails, and the error
        // reaches the search job only after all sources end.
        Observable.mergeArrayDelayError(obs)
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> {
                    AppMethodBeat.i(42261);
                    hideListLoading();
                    AppMethodBeat.o(42261);
                })
                .subscribe(getSearchJob(force));
        AppMethodBeat.o(42255);
    }

    @Override
    protected void showListLoading(boolean notNullAndNotEquals) {
        AppMethodBeat.i(42258);
        // The flag passed from the filter decides whether the loading row is shown.
        if (mergeAdapter != null) {
            mergeAdapter.setVisible(notNullAndNotEquals);
        }
        AppMethodBeat.o(42258);
    }

    /**
     * Left empty, so the combined list never loads a further page.
     */
    @Override
    public void loadMore() {
    }
}
