/*
 * Shows the contacts tab as one RecyclerView whose adapter is a HeaderAdapter: a fixed header view
 * with entries for groups, search, organization, service numbers and file transfer, followed by
 * one ContactsAdapter section per contact group fetched from the server. Loads come from
 * fetchData, pull-to-refresh and EventBus events through refreshContactList to
 * getDefaultContactsGroupById. That fetch feeds refreshView, which builds the sections, swaps them
 * into the list, stops the refresh spinner and re-evaluates the empty placeholder through
 * adapterDataObserver. doOnViewCreated must run before any refresh, because it creates headerView,
 * emptyAdapter, adapterDataObserver and emptyLayout, which refreshView uses. Deleting a contact
 * calls the server, drops the contact from the local ContactBean store and then fetches the groups
 * again.
 */
package com.drarezo.contacts.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.aop.IShowTipsAop;
import com.drarezo.base.StatusBarUtil;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.contacts.activity.OrganizationActivity;
import com.drarezo.contacts.activity.V5VCardActivity;
import com.drarezo.contacts.adapter.ContactsAdapter;
import com.drarezo.decorate.WaterMarkHelperKt;
import com.drarezo.http.result.Result;
import com.drarezo.http.rx.McObserver;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.rx.Retry;
import com.drarezo.search.V5SearchActivity;
import com.drarezo.session.activity.GroupActivity;
import com.drarezo.session.chat.V5ChatActivity;
import com.drarezo.session.widget.sessionshortcut.SessionShortCutView;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.SizeUtils;
import com.drarezo.widget.McEmptyLayout;
import com.drarezo.widget.sticky.layoutmanager.StickyHeadersLinearLayoutManager;
import com.branoro.adapter.HeaderAdapter;
import com.branoro.bean.ConfigBean;
import com.branoro.bean.ContactBean;
import com.branoro.bean.DifferentBean;
import com.branoro.bean.UserAppAccess;
import com.branoro.commonui.CommonApplication;
import com.branoro.connect.R;
import com.branoro.core.impl.Organization;
import com.branoro.datarangers.DataRangers;
import com.branoro.events.ContactChangeEvent;
import com.branoro.events.HideSyncLoadingEvent;
import com.branoro.fragment.McDialogFragment;
import com.branoro.fragment.McLazyFragment;
import com.branoro.model.ContactGroup;
import com.branoro.model.ContactUserMap;
import com.branoro.rest.OrgRequestHeaderBuilder;
import com.branoro.rest.result.OrgObserver;
import com.branoro.serviceno.ServiceGroupActivity;
import com.branoro.widget.watermark.WaterContainer;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 通讯录tab页
 */
public class ContactsFragment extends McLazyFragment implements IShowTipsAop, UserAppAccess.Observer {

    /**
     * List holding the header plus one section per contact group. ButterKnife binds it in
     * createView.
     */
    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    /**
     * Created in doOnViewCreated. refreshView calls it directly after every refresh and registers
     * it on each new headerAdapter, so the empty placeholder tracks later data changes too.
     */
    RecyclerView.AdapterDataObserver adapterDataObserver;
    /**
     * The same header instance is wrapped by emptyAdapter and by every HeaderAdapter that
     * refreshView builds.
     */
    public View headerView;
    @BindView(R.id.btn_more)
    AppCompatImageButton moreBtn;
    @BindView(com.branoro.wrap.R.id.title_layout)
    View titleLayout;

    /**
     * Adapter currently set on the list, either emptyAdapter or one built in refreshView.
     * isContactsEmpty and setUserVisibleHint walk its child adapters.
     */
    private HeaderAdapter headerAdapter;
    /**
     * Header-only adapter with zero sections. It is set initially and reused whenever a fetch
     * returns groups with no users at all.
     */
    private HeaderAdapter emptyAdapter;
    /**
     * Sum of getUserCount over all groups of the latest non-null refresh. It is reset to 0 at the
     * start of each one and decides between emptyAdapter and a new HeaderAdapter.
     */
    private int userCount;
    @BindView(com.branoro.wrap.R.id.pull_refresh_layout)
    public SmartRefreshLayout pullRefreshLayout;
    McEmptyLayout emptyLayout;
    /**
     * Read by fetchData to decide whether to reload. HideSyncLoadingEvent sets it when the
     * fragment is not resumed, so the next fetchData reloads.
     */
    private boolean refreshContactList = true;

    /**
     * Inflates against mRecyclerView with attachToRoot false, so layout params come from the list
     * without adding the view to it. Each entry logs its analytics event before opening its
     * screen.
     */
    private View createHeader() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.p_contacts_header, mRecyclerView, false);

        view.findViewById(R.id.group_layout).setOnClickListener(v -> {
            DataRangers.Companion.clickButtonContactsGroup();
            startActivity(new Intent(getContext(), GroupActivity.class));
        });

        view.findViewById(com.branoro.news.R.id.search).setOnClickListener(v -> V5SearchActivity.start(getContext()));

        view.findViewById(R.id.organization_layout).setOnClickListener(v -> {
            DataRangers.Companion.clickButtonOrganiza();
            startActivity(new Intent(getContext(), OrganizationActivity.class));
        });
        view.findViewById(R.id.service_no_layout).setOnClickListener(v -> {
            DataRangers.Companion.clickButtonContactsSubscription();
            // Passes the user's subscription access flag through to the service group screen.
            ServiceGroupActivity.Companion.start(v.getContext(), UserAppAccess.hasIM_MPM_SUBSCRIBE());
        });
        initHeaderView(view);
        return view;
    }


    /**
     * 获取服务器存储的联系人分组和人员
     */
    private void getDefaultContactsGroupById() {
        // bindToLifecycle ties the request to the fragment lifecycle, so callbacks stop once the
        // view is torn down.
        Organization.getInstance(getContext())
                .getListContactsGroup(OrgRequestHeaderBuilder.max())
                .compose(bindToLifecycle())
                .subscribe(new OrgObserver<Result<List<ContactGroup>>>(getContext()) {
                    @Override
                    public void onSuccess(Result<List<ContactGroup>> result) {
                        // Posted even when the data is null; refreshView(null) then only stops the
                        // spinner and re-checks the empty state.
                        runOnUiThread(() -> refreshView(result.getData()));

                        // Only non-null lists are cached, as Gson JSON under "user_contacts". The
                        // UI update is posted before this write.
                        if (result.getData() != null) {
                            ConfigBean.getInstance().config("user_contacts", new Gson().toJson(result.getData()));
                        }
                    }

                    @Override
                    public void onFailed(Throwable exception) {
                        // On failure the current adapter stays on screen; only the spinner and
                        // empty placeholder are updated.
                        runOnUiThread(() -> refreshView(null));

                    }

                    @Override
                    public void onFinal() {
                        // Posted from onFinal, after the request has settled.
                        EventBus.getDefault().post(new ContactChangeEvent.ChangeEvent());
                    }
                });

    }

    /**
     * True when no ContactsAdapter section has users, which includes a null headerAdapter or the
     * header-only adapter. Example: sections with 0 and 0 users give true; 0 and 3 give false.
     */
    private boolean isContactsEmpty() {
        if (headerAdapter != null) {
            for (RecyclerView.Adapter adapter : headerAdapter.getAdapters()) {
                if (adapter instanceof ContactsAdapter && ((ContactsAdapter) adapter).getUserCount() > 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 重新获取联系人列表
     */
    private void refreshContactList(boolean timeDelay) {
        // Observable.just captures isRefreshing at call time. If a refresh is already running, the
        // filter drops the item and nothing happens. Otherwise, after 500 ms on the main thread,
        // autoRefresh is used when the layout is shown (its listener calls
        // refreshContactList(false)); when the layout is hidden, the list is fetched directly.
        if (timeDelay) {
            Observable.just(pullRefreshLayout.isRefreshing())
                    .filter(refreshing -> !refreshing)
                    .delay(500, TimeUnit.MILLISECONDS)
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new McObserver<Boolean>(getContext()) {
                        @Override
                        public void onSuccess(Boolean smartRefreshLayoutIsRefreshing) {
                            if (pullRefreshLayout.isShown()) {
                                pullRefreshLayout.autoRefresh();
                            } else {
                                getDefaultContactsGroupById();
                            }
                        }

                        @Override
                        public void report(Context context, Throwable t) {

                        }

                        @Override
                        public void onFailed(Throwable t) {
                            // If the delayed chain fails, the spinner is stopped so the layout
                            // does not stay in the refreshing state.
                            pullRefreshLayout.finishRefresh();
                        }
                    });
        } else {
            // Immediate path, used by the pull-to-refresh listener and by HideSyncLoadingEvent
            // while resumed.
            getDefaultContactsGroupById();
        }
    }

    /**
     * Turns each group into a configured ContactsAdapter, collects them with toList, then installs
     * the result on the main thread. A null list only finishes the refresh and updates the empty
     * state.
     */
    @SuppressLint("StringFormatMatches")
    private void refreshView(final List<ContactGroup> groups) {
        if (groups != null) {
            // Reset before the map step accumulates the counts for this batch of groups.
            userCount = 0;
            Observable.fromIterable(groups)
                    .map(group -> {

                        // The member count is the size of contactUserMaps, or 0 when that list is
                        // null.
                        if (group.getContactUserMaps() != null) {
                            group.setMembers(group.getContactUserMaps().size());
                        } else {
                            group.setMembers(0);
                        }

                        ContactsAdapter adapter = new ContactsAdapter(getContext());
                        adapter.setGroup(group);
                        // The confirmation shows the user's cn, or the uid when no user object is
                        // attached. Confirming calls requestDelete with the same map and index.
                        adapter.setOnContactDelListener((userMap, i) -> {
                            if (userMap == null || getActivity() == null) {
                                return;
                            }
                            McDialogFragment.newInstance(new AlertDialog.Builder(getActivity())
                                            .setMessage(String.format(getString(R.string.del_contact_confirm), userMap.getUser() != null ? userMap.getUser().getCn() : userMap.getUid()))
                                            .setPositiveButton(com.branoro.wrap.R.string.confirm, (dialog, which) -> requestDelete(userMap, i))
                                            .setNegativeButton(com.branoro.wrap.R.string.cancel, null)
                                            .create())
                                    .show(getFragmentManager());
                        });
                        // Opens the card screen with uid, appkey and deptId; deptId is an empty
                        // string when the user object is missing.
                        adapter.setOnItemClickListener((view, userMap, i) -> {
                            if (getActivity() != null) {
                                Intent intent = new Intent(getActivity(), V5VCardActivity.class);
                                intent.putExtra("uid", userMap.getUid());
                                intent.putExtra("appkey", userMap.getAppKey());
                                intent.putExtra("deptId", userMap.getUser() != null ? userMap.getUser().getDeptId() : "");
                                getActivity().startActivity(intent);
                                DataRangers.Companion.clickButtonPersonalInfo();
                            }
                        });
                        // scroll an expanded group's title up towards the middle of the list
                        adapter.setOnTitleClickListener((view, group2, i) -> Observable.just(view)
                                .map(v -> {
                                    // Scroll distance is the title's top minus half the list
                                    // height. Example: height 1000, half 500, top 800 gives a
                                    // scroll of 300; top 400 gives 0, which the filter drops. It
                                    // is also dropped when the group is collapsed after the click.
                                    int half = mRecyclerView.getHeight() / 2;
                                    return (Integer) ((view.getTop() > half) ? (view.getTop() - half) : 0);
                                })
                                .filter(integer -> integer > 0 && !adapter.isCollapse())
                                .doOnNext(integer -> mRecyclerView.postDelayed(() -> mRecyclerView.smoothScrollBy(0, integer), 200))
                                .subscribe());

                        // Accumulated per group as the map runs. onSuccess reads the total only
                        // after toList has collected every adapter.
                        userCount += adapter.getUserCount();
                        return adapter;
                    })
                    .toList()//Singles
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleObserver<List<ContactsAdapter>>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onSuccess(List<ContactsAdapter> contactsAdapters) {
                            // When no group has users, the header-only emptyAdapter is reused
                            // instead of showing empty sections.
                            if (userCount > 0) {
                                // map emits exactly one adapter per group, so an array sized
                                // groups.size() matches the collected list.
                                headerAdapter = new HeaderAdapter(headerView, contactsAdapters.toArray(new ContactsAdapter[groups.size()]));
                            } else {
                                headerAdapter = emptyAdapter;
                            }
                            mRecyclerView.setAdapter(headerAdapter);
                            // emptyAdapter is reused across refreshes. RecyclerView throws
                            // IllegalStateException when the same observer is registered twice on
                            // an adapter, so that case is swallowed here.
                            try {
                                headerAdapter.registerAdapterDataObserver(adapterDataObserver);
                            } catch (Exception ignored) {
                            }
                            // Both success and error run onFinal, so the spinner always stops and
                            // the placeholder is re-evaluated.
                            onFinal();
                        }

                        @Override
                        public void onError(Throwable e) {
                            MLog.e(e);
                            onFinal();
                        }

                        private void onFinal() {
                            // Called directly because setAdapter does not fire onChanged on this
                            // observer.
                            adapterDataObserver.onChanged();
                            pullRefreshLayout.finishRefresh();
                        }
                    });
        } else {
            adapterDataObserver.onChanged();
            pullRefreshLayout.finishRefresh();
        }
    }

    /**
     * 删除用户
     *
     * @param userMap
     * @param position
     */
    private void requestDelete(final ContactUserMap userMap, final int position) {
        // showLoading runs on subscribe and hideTipsDialog on terminate, both on the main thread.
        // The final observeOn(Schedulers.io()) means the observer's callbacks run on an io thread.
        Organization.getInstance(getContext()).getOrgClient()
                .removeContact(MucSdk.appKey(), MucSdk.uid(), userMap.getUid(), userMap.getAppKey())
                .subscribeOn(Schedulers.io())
                .compose(new Retry<>())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> showLoading())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(this::hideTipsDialog)
                .compose(bindToLifecycle())
                .observeOn(Schedulers.io())
                .subscribe(new McObserver<Result>(getContext()) {

                    @Override
                    public boolean showToast(Throwable e) {
                        return true;
                    }

                    @Override
                    public void onSuccess(Result result) {
                        // The local contact store is updated before the refetch, so both reflect
                        // the removal.
                        ContactBean.getInstance(CommonApplication.getAppContext()).removeContact(userMap.getUid(), userMap.getAppKey());
                        getDefaultContactsGroupById();
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        MLog.e(e);
                    }

                    @Override
                    public void report(Context context, Throwable t) {

                    }
                });
    }

    @Nullable
    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views must be bound here, because doOnViewCreated uses the bound fields immediately.
        View contentView = inflater.inflate(R.layout.p_contacts_fragment_contacts, container, false);
        ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void doOnViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Inserts a status bar view at index 0 of the title layout's parent. It is gray on API
        // 21–22, white on KitKat and on API 23 and up, and nothing is added below KitKat.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                ((ViewGroup) titleLayout.getParent()).addView(StatusBarUtil.createStatusBarView(getActivity(), Color.rgb(189, 189, 189)), 0);
            } else {
                ((ViewGroup) titleLayout.getParent()).addView(StatusBarUtil.createStatusBarView(getActivity(), Color.WHITE), 0);
            }
        }

        mRecyclerView.setLayoutManager(new StickyHeadersLinearLayoutManager<>(getContext()));
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());

        // The header must exist before emptyAdapter wraps it; the list starts header-only.
        headerView = createHeader();
        emptyAdapter = new HeaderAdapter(headerView, new RecyclerView.Adapter[0]);
        headerAdapter = emptyAdapter;
        mRecyclerView.setAdapter(emptyAdapter);
        // Pull-to-refresh fetches at once. The delayed path ends in autoRefresh, which routes back
        // through this listener.
        pullRefreshLayout.setOnRefreshListener(refreshLayout -> refreshContactList(false));
        // Top padding equals the header's measured height plus the header dimension, so the
        // placeholder sits below the header.
        emptyLayout = McEmptyLayout.bindTarget(mRecyclerView)
                .padding(0, SizeUtils.getMeasuredHeight(headerView) + getResources().getDimensionPixelSize(R.dimen.p_main_contacts_header_height), 0, 0)
                .requestShowTargetView();
        emptyLayout.setStateAppearance(0, R.string.p_contacts_no_contact, R.drawable.mc_ic_empty_layout_no_contact);
        emptyLayout.setVisibility(View.VISIBLE);

        // Shows the placeholder when there is no adapter or no section has users; otherwise hides
        // it.
        adapterDataObserver = new McEmptyLayout.SimpleAdapterDataObserver() {
            @Override
            public void onChanged() {
                if (mRecyclerView.getAdapter() == null || isContactsEmpty()) {
                    emptyLayout.setVisibility(View.VISIBLE);
                } else {
                    emptyLayout.setVisibility(View.GONE);
                }
            }
        };
        // throttleFirst ignores further taps within 100 ms of the first one.
        RxView.clicks(moreBtn)
                .throttleFirst(100, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .subscribe(o -> {
                    SessionShortCutView.show(ContactsFragment.this, moreBtn, null, SessionShortCutView.getContactsActionList());
                });
    }

    @Override
    public void fetchData() {
        // Access-driven parts of the header are refreshed before the contact list is reloaded.
        refreshAccess();
        if (refreshContactList) {
            refreshContactList(true);
        }
    }

    @Override
    public void showTips(boolean showLoading) {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered against the lifecycle so access changes reach refreshAccess while the
        // fragment lives.
        UserAppAccess.addObserver(getLifecycle(), this);
    }

    /**
     * Adding or removing a contact reloads through the delayed path, which skips the reload when a
     * refresh is already running.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContactChangeEvent.AddContactEvent event) {
        refreshContactList(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ContactChangeEvent.RemoveContactEvent event) {
        refreshContactList(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(HideSyncLoadingEvent event) {
        // Reloads at once while resumed; otherwise it only marks the list for reload on the next
        // fetchData.
        if (isResumed()) {
            refreshContactList(false);
        } else {
            refreshContactList = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page view is logged only when the tab is actually visible.
        if (isFragmentVisible()) {
            DataRangers.Companion.pageContacts();
        }
    }

    @Override
    @McAspect
    public void refreshAccess() {
        try {
            // The watermark is applied only when enabled and logged in; any exception here is only
            // logged, so the header update below still runs.
            if (DifferentBean.getInstance().showOrgWaterMark() && MucSdk.getInstance().getLoginInfo() != null) {
                WaterContainer.wrap(mRecyclerView, WaterMarkHelperKt.getWaterMarkOrg(getContext(), MucSdk.uid(), MucSdk.curUserInfo().getName()));
            }
        } catch (Exception e) {
            MLog.e(e.getMessage());
        }
        // Skipped until doOnViewCreated has created the header.
        if (headerView != null) {
            View fileTranLayout = headerView.findViewById(R.id.file_tran_layout);
            if (UserAppAccess.showMyPc()) {
                fileTranLayout.setVisibility(View.VISIBLE);
                fileTranLayout.setOnClickListener(view -> {
                    // The session id joins the user's own uid on both sides of the delimiter,
                    // opening a chat with oneself for file transfer.
                    String sid = MucSdk.uid() + BuildConfigHelper.sidDelimiter() + MucSdk.uid();
                    V5ChatActivity.intent(getActivity())
                            .sid(sid)
                            .name(getString(R.string.p_contacts_file_transfer))
                            .rollback(1)
                            .uid(MucSdk.uid())
                            .start();
                });
            } else {
                fileTranLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // When the tab becomes hidden, open items in every contact section are closed.
        if (!isVisibleToUser) {
            if (headerAdapter != null && headerAdapter.getAdapters() != null) {
                for (RecyclerView.Adapter adapter : headerAdapter.getAdapters()) {
                    if (adapter != null && adapter instanceof ContactsAdapter) {
                        ((ContactsAdapter) adapter).closeAllItems();
                    }
                }
            }
        }
    }

    @McAspect
    private void initHeaderView(View view) {
    }
}
