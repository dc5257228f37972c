/*
 * Shows the user's favorite modules as a four-column grid card, followed by an add tile. An
 * empty-state layout replaces the grid when there are none, and both it and the add tile open the
 * app store. onViewCreated builds the views once. handleAppData then loads favorites from
 * ModuleDao on an IO thread, and refreshView hands them to the adapter. Three seconds after the
 * first load, getTaskCount fetches each module's task count over HTTP, saves it to the database,
 * updates that grid item and sums the counts into the main tab badge. EventBus events reload the
 * list, change a module's state or refresh one module's count.
 */
package com.drarezo.app.card;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.app.activity.V5AppStoreActivity;
import com.drarezo.app.adapter.WorkplaceAppAdapter;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.drarezo.main.MainTabHelper;
import com.drarezo.mam.MamSdk;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.start.bean.ShortcutHelper;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.widget.adapter.MergeAdapter;
import com.drarezo.widget.badge.Badge;
import com.branoro.adapter.FooterAdapter;
import com.branoro.bean.ModuleUIHelper;
import com.branoro.commonui.fragment.McDialogFragment;
import com.branoro.events.RefreshModuleTaskCountEvent;
import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.map.sdk.event.MdEvent;
import com.branoro.map.sdk.event.RefreshModuleFailEvent;
import com.branoro.map.sdk.event.RefreshModuleProgressEvent;
import com.branoro.map.sdk.model.ModuleInfo;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class WPlaceAppCard extends WPlaceCardView {
    /**
     * Grid width, also used to work out how many blank cells the footer adds so the last row is
     * full.
     */
    private static final int COLUMN_NUM = 4;
    @BindView(com.branoro.wrap.R.id.recycle_view)
    RecyclerView mRecyclerView;
    private WorkplaceAppAdapter mAppGridAdapter;
    private MergeAdapter mAdapter;
    private FooterAdapter.FooterViewAdapter footerViewAdapter;
    private ModuleDao moduleDao;
    @BindView(com.branoro.wrap.R.id.empty_view)
    View empty_view;
    @BindView(com.branoro.wrap.R.id.empty_layout)
    View empty_layout;
    /**
     * Cleared the first time refreshView's timer fires, so the full task-count fetch runs at most
     * once per card even though every reload calls refreshView.
     */
    private boolean countFlag = true;

    public WPlaceAppCard(CardViewManager manager, ModuleInfo cardData, CardViewRenderCallBack cardViewCallBack) {
        super(manager, cardData, cardViewCallBack);
    }

    @Override
    public View getView() {
        return contentView;
    }

    @McAspect
    private String getTaskCountUrl(String url, String paramsIdentifier) {
        return url + paramsIdentifier + "accessToken=" + MucSdk.accessToken();
    }

    @McAspect
    private void clickAppStore() {
        V5AppStoreActivity.start(getContext(), true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated() {
        // Views and adapters are built only on the first call; later calls skip to the render
        // callback and event registration below.
        if (contentView == null) {
            contentView = LayoutInflater.from(getContext()).inflate(com.branoro.connect.R.layout.p_workplace_card_app, null);
            ButterKnife.bind(this, contentView);

            moduleDao = ModuleDao.getInstance(getContext());
            mAppGridAdapter = new WorkplaceAppAdapter(getContext());

            mRecyclerView.setBackgroundResource(com.branoro.news.R.color.white);
            RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
            // Turning off change animations lets per-item updates such as badge counts redraw in
            // place instead of cross-fading.
            if (itemAnimator instanceof SimpleItemAnimator) {
                ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
            }
            GridLayoutManager layoutManager = new GridLayoutManager(getContext(), COLUMN_NUM);
            mRecyclerView.setLayoutManager(layoutManager);

            View v = LayoutInflater.from(getContext()).inflate(com.branoro.connect.R.layout.view_adapter_app_grid_add_v5, mRecyclerView, false);
            //没有应用时不显示添加入口
            footerViewAdapter = new FooterAdapter.FooterViewAdapter(v) {
                @Override
                public int getItemCount() {
                    // With no apps the empty layout carries the add entry, so the footer reports
                    // zero items rather than showing a second one.
                    if (mAppGridAdapter.getItemCount() == 0) {
                        return 0;
                    }
                    return super.getItemCount();
                }
            };
            footerViewAdapter.setOnItemClickListener(new FooterAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View v) {
                    clickAppStore();
                }
            });
            // The merged adapter lists the app items first, then the footer items, in one grid.
            mAdapter = new MergeAdapter(mAppGridAdapter, footerViewAdapter);
            mRecyclerView.setAdapter(mAdapter);

            //补齐最后一行的空位
            mAppGridAdapter.setOnDataChangeListener((dataSize) -> {
                // Adding 1 counts the add tile: 6 apps give 7 cells, 7 % 4 = 3, so the footer pads
                // 1 blank; 7 apps give 8 cells, 8 % 4 = 0, so no padding.
                int fillCount = (dataSize + 1) % COLUMN_NUM;
                footerViewAdapter.setFillCount(fillCount == 0 ? 0 : COLUMN_NUM - fillCount);
            });

            mAppGridAdapter.setOnItemLongClickListener((holder,moduleInfo) -> {
                // When the shortcut flag is on, a long press pins a home-screen shortcut for the
                // module; otherwise a dialog offers to open the app store for editing.
                if (BuildConfigHelper.fShortCut()){
                    ShortcutHelper.Companion.pinShortcutCompat(getContext(), moduleInfo,holder.icon_iv);
                }else{
                    McDialogFragment.newInstance(new AlertDialog.Builder(getContext())
                            .setTitle(com.branoro.connect.R.string.p_app_warm_tips)
                            .setMessage(com.branoro.connect.R.string.p_app_workplace_to_edit_tips)
                            .setPositiveButton(com.branoro.connect.R.string.p_app_go, new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    clickAppStore();
                                }
                            })
                            .setNegativeButton(com.branoro.wrap.R.string.cancel, null)
                            .create())
                            .show(getContext().getSupportFragmentManager());
                }

            });

            mAppGridAdapter.setOnItemClick((view, position, bean) -> ModuleUIHelper.handleModuleClick(getContext(), bean));

            /*  添加跳转 */
            RxView.clicks(empty_view).throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(o -> {
                        // throttleFirst keeps only the first click in each second, so a double tap
                        // opens the store once.
                        clickAppStore();
                    }, MLog::e);
            // Only full data-set changes are handled. They switch between the grid and the empty
            // layout and refresh the footer, whose item count depends on the grid's.
            mAppGridAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    if (mAppGridAdapter.getItemCount() == 0) {
                        empty_layout.setVisibility(View.VISIBLE);
                    } else {
                        empty_layout.setVisibility(View.GONE);
                    }
                    footerViewAdapter.notifyDataSetChanged();
                }
            });
            handleAppData();

        }

        // Runs on every call, including when the views already existed.
        cardViewCallBack.onRenderSuccess(this);
        EventBus.getDefault().register(this);
    }

    private void handleAppData() {
        // The favorites query runs on an IO thread. It is bound to the host's lifecycle, so a
        // result arriving after the host ends is not delivered to the views.
        Flowable.fromCallable(() -> {
            return moduleDao.queryForFavorite();
        })
                .subscribeOn(Schedulers.io())
                .compose(manager.getContext().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(moduleInfos -> {
                    refreshView(moduleInfos);

                }, MLog::e);

    }

    private void refreshView(List<ModuleInfo> data) {
        mAppGridAdapter.setData(data);
        // Every refresh starts a 3 s timer, but only the first one to fire while countFlag is set
        // starts the count fetch.
        Observable.timer(3000, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread())
                .compose(manager.getContext().bindToLifecycle())
                .subscribe(c -> {
                    if (countFlag) {
                        countFlag = false;
                        getTaskCount();
                    }
                }, MLog::e);
    }

    /**
     * 刷新角标
     */
    private void refreshBadge(int result) {
        // If the hosting fragment has no badge, the total is dropped.
        Badge badge = MainTabHelper.getBadge(manager.getFragment());
        if (badge != null) {
            badge.setBadgeNumber(result);
        }
    }

    /**
     * 获取应用返回的数据
     */
    private void getTaskCount() {
        //读取本地的数据，再将处理完taskcount的result，写入本地的数据库
        if (mAppGridAdapter.getModules() == null) {
            // Without loaded modules there is nothing to count.
            return;
        }
        // Requests run on IO and each count is written to the database on that thread. After
        // switching to the main thread, each grid item is updated. toList waits for every request,
        // and the sum goes to the badge. Modules filtered out by GetTaskCount add nothing to the
        // sum.
        Observable.fromIterable(mAppGridAdapter.getModules())
                .subscribeOn(Schedulers.io())
                .compose(new GetTaskCount())
                .doOnNext(moduleInfo -> {
                    moduleDao.updateBadgeCount(moduleInfo.getIdentifier(), moduleInfo.getTaskCount());
                })
                .compose(manager.getContext().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(moduleInfo1 -> {
                    //更新角标
                    mAppGridAdapter.notifyItemTaskCount(moduleInfo1.getIdentifier(), moduleInfo1.getTaskCount());
                })
                .toList()
                .subscribe(moduleInfos -> {
                    int taskCount = 0;
                    for (ModuleInfo info : moduleInfos) {
                        taskCount += info.getTaskCount();
                    }
                    refreshBadge(taskCount);
                }, throwable -> {
                    MLog.e(throwable);
                });

    }


    /**
     * Shared by the full fetch and the single-module refresh. It drops null modules and those
     * without a task-count URL, requests each URL with the token appended, and keeps results that
     * are non-null and successful or have code 0 or 1. The parsed count is written into the same
     * ModuleInfo object, which is then passed on.
     */
    class GetTaskCount implements ObservableTransformer<ModuleInfo, ModuleInfo> {

        private GetTaskCount() {}

        @Override
        public ObservableSource<ModuleInfo> apply(Observable<ModuleInfo> upstream) {
            return upstream
                    .filter(moduleInfo -> moduleInfo != null && !TextUtils.isEmpty(moduleInfo.getTaskCountUrl()))
                    .flatMap(moduleInfo -> {
                        String taskUrl;
                        String url = moduleInfo.getTaskCountUrl();
                        String paramsIdentifier = url.contains("?") ? "&" : "?";
                        taskUrl = getTaskCountUrl(moduleInfo.getTaskCountUrl(), paramsIdentifier);
                        return MamSdk.restClient().getFromUrl(taskUrl)
                                .filter(result -> {
                                    MLog.i("GetTaskCount:" + result);
                                    return result != null && (result.isSuccess() || result.getCode() == 1 || result.getCode() == 0);
                                })
                                .map(result -> parseTaskCount(moduleInfo, result));
                    });
        }

        ModuleInfo parseTaskCount(ModuleInfo moduleInfo, Result result) throws Exception {
            // The result's string form is parsed as JSON and its "data" object is read. The count
            // comes from "count" if present, else from a nested "data", so {"data":{"count":5}}
            // gives 5 and {"data":{"data":2}} gives 2. optInt yields 0 when a value is missing or
            // not numeric. A missing "data" object throws, which ends the stream with an error.
            JSONObject jo = new JSONObject(result.toString()).getJSONObject("data");
            moduleInfo.setTaskCount(jo.has("count") ? jo.optInt("count") : jo.optInt("data"));
            return moduleInfo;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MdEvent.RefreshModuleEvent event) {
        // A completed module refresh reloads favorites from the database.
        handleAppData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleFailEvent event) {
        // A failed refresh also reloads, so the grid matches what is stored.
        handleAppData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleProgressEvent event) {
        // The matching module's state is changed in place on the adapter's list. When the state is
        // 3, the adapter's entry is also replaced with the event's module info.
        List<ModuleInfo> data = mAppGridAdapter.getData();
        for (ModuleInfo moduleInfo : data) {
            if (moduleInfo == null || !TextUtils.equals(event.getModuleId(), moduleInfo.getIdentifier())) {
                continue;
            }
            moduleInfo.setState(event.getState());
            if (event.getState() == 3) {
                mAppGridAdapter.updateModule(event.getModuleInfo());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final RefreshModuleTaskCountEvent event) {
        // Refreshes one module's count. It looks up the identifier among the adapter's modules on
        // an IO thread and emits nothing if there is no match. The module then goes through
        // GetTaskCount and its count is stored. On the main thread, that item is updated and the
        // badge total is recomputed.
        Observable.just(event.getIdentifier())
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<String, ObservableSource<ModuleInfo>>() {
                    @Override
                    public ObservableSource<ModuleInfo> apply(String identifier) throws Exception {
                        for (ModuleInfo moduleInfo : mAppGridAdapter.getModules()) {
                            if (TextUtils.equals(moduleInfo.getIdentifier(), identifier)) {
                                return Observable.just(moduleInfo);
                            }
                        }
                        return Observable.empty();
                    }
                })
                .compose(new GetTaskCount())
                .doOnNext(moduleInfo -> {
                    moduleDao.updateBadgeCount(moduleInfo.getIdentifier(), moduleInfo.getTaskCount());
                })
                .compose(manager.getContext().bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(moduleInfo1 -> {
                    //更新角标
                    mAppGridAdapter.notifyItemTaskCount(event.getIdentifier(), moduleInfo1.getTaskCount());
                    int taskCount = 0;
                    // The total is rebuilt from every module's current count, because only one
                    // count changed.
                    for (ModuleInfo info : mAppGridAdapter.getModules()) {
                        taskCount += info.getTaskCount();
                    }
                    refreshBadge(taskCount);
                }, throwable -> {
                    MLog.e(throwable);
                });

    }
}
