/*
 * Workplace tab that shows the user's favourite apps in a four-column grid with an add-app footer,
 * a banner carousel, Weex cards for some apps, and per-app task-count badges. doOnViewCreated
 * wires views and adapters, loads favourites from ModuleDao through handleAppData and shows cached
 * banner data; fetchData then loads banners from the network and asks for widgets once the main
 * queue is idle. handleAppData queries on an io thread and hands the list to refreshView on the
 * main thread, which fills the grid, rebuilds the Weex cards and, three seconds later, fetches
 * task counts if countFlag allows. EventBus events trigger reloads, and while the fragment is not
 * resumed they only set mShouldDoRefreshData so onResume can reload. The flags fixState and
 * countFlag and the taskCount disposable are shared across these paths to limit repeated work.
 */
package com.drarezo.app.fragment;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.app.activity.V5AppStoreActivity;
import com.drarezo.app.adapter.WorkplaceAppAdapter;
import com.drarezo.app.card.WeexCard;
import com.drarezo.base.StatusBarUtil;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.drarezo.main.MainTabHelper;
import com.drarezo.mam.MamSdk;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.rx.Retry;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.MMKVExtension;
import com.drarezo.widget.adapter.MergeAdapter;
import com.drarezo.widget.badge.Badge;
import com.drarezo.widget.pullRefreshLayout.header.McPullRefreshHeader;
import com.branoro.adapter.FooterAdapter;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.bean.AppBean;
import com.branoro.bean.ModuleUIHelper;
import com.branoro.commonui.fragment.McDialogFragment;
import com.branoro.commonui.type.From;
import com.branoro.commonui.type.UserAgentType;
import com.branoro.commonui.util.WebHelper;
import com.branoro.connect.R;
import com.branoro.datarangers.DataRangers;
import com.branoro.events.ConnectionChangeEvent;
import com.branoro.events.RefreshModuleTaskCountEvent;
import com.branoro.fragment.McLazyFragment;
import com.branoro.map.sdk.bean.ModuleBean;
import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.map.sdk.event.DownloadInterruption;
import com.branoro.map.sdk.event.MdEvent;
import com.branoro.map.sdk.event.RefreshModuleFailEvent;
import com.branoro.map.sdk.event.RefreshModuleProgressEvent;
import com.branoro.map.sdk.model.AdPage;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.map.sdk.rest.result.MapObserver;
import com.branoro.type.AppSortMode;
import com.branoro.widget.banner.BannerViewOne;
import com.branoro.widget.banner.BannerViewOneAdapter;
import com.branoro.widget.guideview.GuideBuilder;
import com.branoro.widget.guideview.GuideUiHelper;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.utils.WXFileUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class WorkplaceFragment extends McLazyFragment {

    /**
     * Grid column count; the footer fill arithmetic also uses it, so both stay in step.
     */
    private static final int COLUMN_NUM = 4;
    @BindView(com.branoro.wrap.R.id.recycle_view)
    RecyclerView mRecyclerView;
    @BindView(com.branoro.wrap.R.id.pull_refresh_layout)
    SmartRefreshLayout pullRefreshLayout;
    @BindView(com.branoro.wrap.R.id.indicator)
    LinearLayout ll_bv_guide;
    @BindView(R.id.banner)
    BannerViewOne bv_main;
    @BindView(R.id.fragment_app)
    LinearLayout appLayout;
    @BindView(R.id.banner_layout)
    View banner_layout;
    @BindView(R.id.scroll_view)
    NestedScrollView scrollView;
    @BindView(com.branoro.wrap.R.id.empty_layout)
    View empty_layout;
    @BindView(com.branoro.wrap.R.id.empty_view)
    View empty_view;
    @BindView(R.id.weex_list)
    LinearLayout weexList;
    @BindView(R.id.btn_more)
    View btnMore;
    @BindView(R.id.cate_title)
    View cateTitle;
    @BindView(R.id.normal_title)
    View normalTitle;
    /**
     * Wraps the app grid adapter and the footer adapter so both render in one RecyclerView.
     */
    private MergeAdapter mAdapter;
    private WorkplaceAppAdapter mAppGridAdapter;//工作台应用的适配器
    /**
     * Set when a reload event arrives while the fragment is not resumed; onResume then reloads,
     * and handleAppData clears it.
     */
    private boolean mShouldDoRefreshData = false;
    BannerViewOneAdapter bannerAdp;//轮播的适配器
    private FooterAdapter.FooterViewAdapter footerViewAdapter;//添加应用图标
    private List<ModuleInfo> delModules;//已删除的应用
    ModuleDao moduleDao;
    ModuleBean moduleBean;

    /**
     * When true, the next handleAppData calls moduleBean.fixState() before querying. It starts
     * true and is set again by DownloadInterruption.
     */
    private boolean fixState = true;
    /**
     * When true, the timer in refreshView fetches task counts once and clears it. Pull-to-refresh
     * and RefreshModuleEvent set it again.
     */
    private boolean countFlag = true;
    /**
     * Active subscription of the full task-count sweep; while it is not disposed, no second sweep
     * or per-app count request starts.
     */
    private Disposable taskCount;
    /**
     * Every Weex instance created by showWeexCard, kept so they can be destroyed on the next
     * render or when the view goes away.
     */
    private final List<WXSDKInstance> weexInstances = new ArrayList<>();

    private boolean showTips;
    private boolean showGuide;

    @Override
    @Nullable
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates the workplace layout and binds the @BindView fields to it, so those fields are
        // usable only after this call.
        View view = inflater.inflate(R.layout.p_app_workplace_home, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void doOnViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        //动态设置statusBar的height
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // On 5.0 and 5.1 a grey status bar view is inserted, on other versions from KitKat on
            // a white one. Either goes at index 0 of the title's parent so it sits above the
            // title.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                // 5.0 - 5.1
                ((ViewGroup) cateTitle.getParent())
                        .addView(StatusBarUtil.createStatusBarView(getActivity(), Color.rgb(0XBD, 0XBD, 0XBD)), 0);
            } else {
                ((ViewGroup) cateTitle.getParent()).addView(StatusBarUtil.createStatusBarView(getActivity(), Color.WHITE), 0);
            }
        }
        //设置管理按钮
        initManagerButton();
        // These two singletons must be set before handleAppData and fetchData, which both use
        // them.
        moduleBean = ModuleBean.getInstance(mContext);
        moduleDao = ModuleDao.getInstance(mContext);
        //创建已获取到的应用列表的适配器
        mAppGridAdapter = new WorkplaceAppAdapter(mContext);

        // Starts the banner visible unless the build config hides it by default; handlerBannerData
        // may later change this.
        showBanner(!BuildConfigHelper.fDefaultHideAppBanner());
        mRecyclerView.setNestedScrollingEnabled(true);
        mRecyclerView.setBackgroundResource(com.branoro.news.R.color.white);

        RecyclerView.ItemAnimator itemAnimator = mRecyclerView.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        // Pulling down calls moduleGetWidgets and sets countFlag so the next refreshView fetches
        // task counts again.
        pullRefreshLayout.setEnableOverScrollBounce(false);
        pullRefreshLayout.setEnableOverScrollDrag(false);
        pullRefreshLayout.setRefreshHeader(new McPullRefreshHeader(getContext()));
        pullRefreshLayout.setOnRefreshListener(layout -> {
            moduleGetWidgets(moduleBean);
            countFlag = true;
        });
        GridLayoutManager manager = new GridLayoutManager(getContext(), COLUMN_NUM);
        mRecyclerView.setLayoutManager(manager);
        View footerView = LayoutInflater.from(getContext())
                .inflate(R.layout.view_adapter_app_grid_add_v5, mRecyclerView, false);

        // The footer holds the add-app tile. It reports no items while the grid is empty, so only
        // the empty layout shows then.
        footerViewAdapter = new FooterAdapter.FooterViewAdapter(footerView) {
            @Override
            public int getItemCount() {
                if(mAppGridAdapter.getItemCount() == 0){
                    return 0;
                }
                return super.getItemCount();
            }
        };

        footerViewAdapter.setOnItemClickListener(new FooterAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view) {
                clickAppStore();
            }
        });
        // Grid items come first and the footer follows them, so the add tile and its fillers sit
        // after the last app.
        mAdapter = new MergeAdapter(mAppGridAdapter, footerViewAdapter);
        mRecyclerView.setAdapter(mAdapter);

        //应用图标添加按钮
        mAppGridAdapter.setOnDataChangeListener(data -> {
            // data counts the apps; one is added for the add tile, and fillers pad the last row.
            // Six apps give (6+1)%4 = 3, so one filler makes 8 cells; three apps give 4%4 = 0, so
            // no fillers.
            int size = (data + 1) % COLUMN_NUM;
            footerViewAdapter.setFillCount(size == 0 ? 0 : COLUMN_NUM - size);
        });

        //app长按监听器,提示用户跳转到应用编辑界面
        mAppGridAdapter.setOnItemLongClickListener((holder, info) -> {
            // A long press on an app asks the user to open the app store editor; the dialog is
            // shown through McDialogFragment.
            AlertDialog dialog = new AlertDialog.Builder(getContext()).setTitle(R.string.p_app_warm_tips)
                    .setMessage(R.string.p_app_workplace_to_edit_tips)
                    .setPositiveButton(R.string.p_app_go, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            clickAppStore();
                        }
                    }).setNegativeButton(com.branoro.wrap.R.string.cancel, null).create();

            McDialogFragment.newInstance(dialog).show(getFragmentManager());
        });

        //app的item点击事件
        mAppGridAdapter.setOnItemClick((itemView, position, info) -> {
            // Tapping the delete badge records the module in delModules and drops it from the
            // grid; its Weex card is removed only on ModuleDeleteEvent. Any other tap opens the
            // app.
            if (itemView.getId() == R.id.del_iv) {
                delModules.add(info);
                mAppGridAdapter.removeModule(position);
            } else {
                ModuleUIHelper.handleModuleClick(getActivity(), info);
            }
        });

        // throttleFirst ignores taps within one second of a handled tap, so the store opens once
        // per burst.
        RxView.clicks(empty_view)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(aVoid -> {
                    clickAppStore();
                }, MLog::e);

        // Only full data-set notifications reach onChanged, so the empty layout and footer are
        // updated on setData or notifyDataSetChanged, not on single-item removals.
        mAppGridAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if(mAppGridAdapter.getItemCount() == 0){
                    empty_layout.setVisibility(View.VISIBLE);
                }else {
                    empty_layout.setVisibility(View.GONE);
                }
                footerViewAdapter.notifyDataSetChanged();
            }
        });

        //轮播设置
        bv_main.initial(10000);
        bv_main.setOvalLayout(ll_bv_guide, R.layout.view_banner_item, R.id.banner_item_v, R.drawable.banner_focused_bg, R.drawable.banner_normal_bg);
        // The carousel starts with one placeholder item until ad data arrives.
        bannerAdp = new BannerViewOneAdapter(null);
        BannerViewOneAdapter.BannerItem bannerItem = getBannerItem();
        bannerAdp.setDataList(Collections.singletonList(bannerItem));
        bv_main.setMyOnClickListener(v -> {
            // Each banner view carries its BannerItem as its tag; untagged views are ignored.
            Object tag = v.getTag();
            if (tag == null) {
                return;
            }

            final BannerViewOneAdapter.BannerItem bannerItem1 = (BannerViewOneAdapter.BannerItem) tag;
            // For types other than 2, linkUrl is opened as a web page, titled "广告" when the ad has
            // no title. For type 2, linkUrl is passed as an identifier together with the item's
            // extra.
            if (bannerItem1.type != 2) {
                if (!TextUtils.isEmpty(bannerItem1.linkUrl)) {
                    if (TextUtils.isEmpty(bannerItem1.title)) {
                        bannerItem1.title = "广告";
                    }
                    WebHelper.intent(mActivity)
                            .url(bannerItem1.linkUrl)
                            .from(From.WEB)
                            .userAgent(UserAgentType.AppStore)
                            .title(bannerItem1.title)
                            .start();
                }

            } else {
                if (!TextUtils.isEmpty(bannerItem1.linkUrl)) {
                    WebHelper.intent(mContext)
                            .identifier(bannerItem1.linkUrl)
                            .from(From.MAIN)
                            .userAgent(UserAgentType.AppStore)
                            .extra(bannerItem1.extra)
                            .start();
                }
            }
        });
        bannerAdp.attach(bv_main);

        // Loads the favourite apps from the database; the result arrives on the main thread and
        // goes to refreshView.
        handleAppData();
        delModules = new ArrayList<>();

        // Shows the last cached banner response right away: the per-employee MMKV string under
        // "user_app_ad" is read on an io thread. An empty string is filtered out, so nothing is
        // emitted, and a non-empty one is parsed back into Result<AdPage>.
        handlerBannerData(Observable.fromCallable(() -> {
            return MMKVExtension.Companion.mmkvWithIDcrypt(MucSdk.empId()).getString("user_app_ad", "");
        })
            .subscribeOn(Schedulers.io())
            .filter(s -> !TextUtils.isEmpty(s))
            .map(s -> {
                Type type = new TypeToken<Result<AdPage>>(){}.getType();
                return new Gson().fromJson(s, type);
            })
        );
    }

    @NonNull
    private BannerViewOneAdapter.BannerItem getBannerItem() {
        // Placeholder banner drawn from a local drawable with CENTER_INSIDE scaling, used before
        // any ad list is loaded.
        BannerViewOneAdapter.BannerItem bannerItem = new BannerViewOneAdapter.BannerItem();
        bannerItem.scaleType = ImageView.ScaleType.CENTER_INSIDE;
        bannerItem.backResId = R.drawable.p_app_default_app_banner;
        return bannerItem;
    }

    /**
     * 处理应用信息
     */
    private void handleAppData() {
        // Cleared first, because this call does the reload that a deferred event asked for.
        mShouldDoRefreshData = false;
        Observable.fromCallable(() -> {
            // moduleBean.fixState() runs on the io thread once per time fixState is set, before
            // the favourites query.
            if(fixState) {
                moduleBean.fixState();
                fixState = false;
            }
            return moduleDao.queryForFavorite();
        })
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    refreshView(list);
                }, MLog::e);
    }

    /**
     * 处理轮播图信息
     */
    private void handlerBannerData(Observable<Result<AdPage>> observable) {
        // The cached and the network banner sources share this subscriber. Errors are only logged,
        // and showToast returns false for every error.
        observable.compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MapObserver<Result<AdPage>>() {
                    @Override
                    public boolean showToast(Throwable error) {
                        return false;
                    }

                    @Override
                    public void onFailed(Throwable error) {
                        MLog.e(error);
                    }

                    @Override
                    public void onSuccess(@NonNull Result<AdPage> t) throws Exception {
                        // A non-null display flag decides visibility: the banner shows only when
                        // the flag is true and the ad list is non-empty, otherwise it is hidden. A
                        // null flag leaves visibility as it was.
                        if(t.getData().isAdDisplay() != null){
                            if(t.getData().isAdDisplay() && t.getData().getAdList().size() > 0){
                                showBanner(true);
                                refreshBanners(t.getData().getAdList());
                            }else {
                                showBanner(false);
                            }
                        }

                        // Unless the build hides the banner by default, the ad list is also
                        // applied; refreshBanners ignores a null or empty list.
                        if (!BuildConfigHelper.fDefaultHideAppBanner()) {
                            refreshBanners(t.getData().getAdList());
                        }
                    }
                });
    }

    private void showBanner(boolean show) {
        banner_layout.setVisibility(show ? View.VISIBLE : View.GONE);
        // The listener waits for the layout pass caused by the visibility change, then scrolls the
        // page to the top. It removes itself so later layouts do not scroll again.
        banner_layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                scrollView.scrollTo(0, 0);
                banner_layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    public void fetchData() {
        // moduleBean is set in doOnViewCreated, so a call before the view exists does nothing.
        if (moduleBean != null) {
            // Network banner data is fetched on io with the Retry transformer. Each result is
            // cached under "user_app_ad" before it reaches handlerBannerData, so the next start
            // can show it at once.
            handlerBannerData(MamSdk.restClient().getHomePage()
                    .subscribeOn(Schedulers.io())
                    .compose(new Retry<Result<AdPage>>())
                    .map(result -> {
                        //缓存轮播数据
                        MMKVExtension.Companion.mmkvWithIDcrypt(MucSdk.empId()).putString("user_app_ad", new Gson().toJson(result));
                        return result;
                    }));

            //等待队列空闲时再请求
            Looper.myQueue().addIdleHandler(() -> {
                moduleGetWidgets(moduleBean);
                return false;
            });
        }
    }

    @McAspect
    private void moduleGetWidgets(ModuleBean bean) {
        // Delegates to ModuleBean; pull-to-refresh and fetchData both reach it.
        bean.getWidgetsWithCardInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final MdEvent.RefreshModuleEvent event) {
        // A resumed fragment reloads now and refetches counts; otherwise the reload waits for
        // onResume through mShouldDoRefreshData.
        if (isResumed()) {
            countFlag = true;
            handleAppData();
        } else {
            mShouldDoRefreshData = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the reload deferred by RefreshModuleEvent or DownloadInterruption while the
        // fragment was not resumed.
        if (mShouldDoRefreshData) {
            handleAppData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // The tips flag is stored per employee, while the guide flag is in the default MMKV
            // store and so is shared across users on the device.
            showTips = !MMKVExtension.Companion.mmkvWithIDcrypt(MucSdk.empId()).getBoolean("user_first_login", false);
            showGuide = !MMKVExtension.Companion.defaultMMKV().getBoolean("show_first_app_guide", false);
            // The app-store tips dialog shows once per employee: after showing it,
            // "user_first_login" is stored as true.
            if (showTips) {
                ModuleUIHelper.showAppStoreTipsDialog(getActivity());
                showTips = false;
                MMKVExtension.Companion.mmkvWithIDcrypt(MucSdk.empId()).putBoolean("user_first_login", true);
            }
            showGuideView();

            //刷新 IDMToken
            if(BuildConfigHelper.fIdmToken()){
                MucSdk.getInstance().updateIdmToken();
            }

            // Each time the tab becomes visible it also starts a task-count sweep, unless one is
            // still running.
            getTaskCount();

            DataRangers.Companion.pageWorkplace();
        }
    }

    /**
     * 刷新失败，重新加载应用信息
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleFailEvent event) {
        // Reloads favourites from the database even when the fragment is not resumed.
        handleAppData();
    }

    /**
     * 设置角标 任务数
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final RefreshModuleTaskCountEvent event) {
        // Skipped while the full sweep runs, since that sweep already fetches this app's count.
        if (taskCount != null && !taskCount.isDisposed()) {
            return;
        }
        // Finds the app with the event's identifier among the grid's modules. If none matches, the
        // stream is empty and nothing is fetched.
        Observable.just(event.getIdentifier())
                .subscribeOn(Schedulers.io())
                .flatMap(m -> {
                    //获取到对应的应用
                    for (ModuleInfo module : mAppGridAdapter.getModules()) {
                        if (TextUtils.equals(module.getIdentifier(), m)) {
                            return Observable.just(module);
                        }
                    }
                    return Observable.<ModuleInfo>empty();
                })
                .compose(new GetTaskCount())
                .doOnNext(module -> {
                    // The new count is stored in the database on the io thread, before the switch
                    // to the main thread.
                    moduleDao.updateBadgeCount(module.getIdentifier(), module.getTaskCount());
                })
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(module -> {
                    //设置应用的任务数
                    mAppGridAdapter.notifyItemTaskCount(event.getIdentifier(), module.getTaskCount());
                    //总任务数
                    int taskCount = 0;
                    //计算所有的任务数
                    for (ModuleInfo tempModules : mAppGridAdapter.getModules()) {
                        // The badge total is summed over every module in the grid, using whatever
                        // count each module holds now.
                        taskCount += tempModules.getTaskCount();
                    }

                    //设置角标的任务数
                    refreshBadge(taskCount);
                }, MLog::e);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadInterruption event) {
        // Asks the next handleAppData to run moduleBean.fixState() before querying, then reloads
        // now or defers like RefreshModuleEvent.
        fixState = true;
        if (isResumed()) {
            handleAppData();
        } else {
            mShouldDoRefreshData = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MdEvent.ModuleDeleteEvent event) {
        // autoRefresh starts the pull-to-refresh flow. Weex cards of apps deleted through the
        // delete badge are removed by identifier, and the pending list is emptied.
        pullRefreshLayout.autoRefresh();
        for (ModuleInfo info : delModules) {
            removeWeexCard(info);
        }
        delModules.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppSortMode event) {
        // Detaching and reattaching rebuilds the fragment's view, so initManagerButton picks the
        // title for the new sort mode.
        getFragmentManager().beginTransaction().detach(this).attach(this).commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectionChangeEvent event) {
        // Refreshes only while the tab is visible to the user and the event type equals 1.
        if(getUserVisibleHint() && event.getType() == 1){
            pullRefreshLayout.autoRefresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleProgressEvent event) {
        // Only events with state 3 update the grid item; showWeexCard uses the same state value to
        // decide which apps get a card.
        if(event.getState() == 3){
            mAppGridAdapter.updateModule(event.getModuleInfo());
        }
    }

    /**
     * 获取所有应用的任务数
     */
    private void getTaskCount() {
        // The grid may have no module list yet, in which case no counts are fetched.
        if (mAppGridAdapter.getModules() == null) {
            return;
        }
        if (taskCount == null || taskCount.isDisposed()) {
            // Fetches the count of every grid app on io and stores each in the database. Each grid
            // item is updated on the main thread as its count arrives. toList waits for all
            // requests, and the badge gets the sum of the counts that came back; apps whose
            // response was filtered out add nothing to it.
            taskCount = Observable.fromIterable(mAppGridAdapter.getModules())
                    .subscribeOn(Schedulers.io())
                    .compose(new GetTaskCount())
                    .doOnNext(module -> {
                        moduleDao.updateBadgeCount(module.getIdentifier(), module.getTaskCount());
                    })
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(module -> {
                        mAppGridAdapter.notifyItemTaskCount(module.getIdentifier(), module.getTaskCount());
                    })
                    .toList()
                    .subscribe(modules -> {
                        int total = 0;
                        for (ModuleInfo module : modules) {
                            total += module.getTaskCount();
                        }
                        refreshBadge(total);
                    }, MLog::e);
        }
    }

    /**
     * 设置角标的值
     */
    private void refreshBadge(int taskCount) {
        // The main tab helper may return no badge for this fragment; then the total is dropped.
        Badge badge = MainTabHelper.getBadge(this);
        if (badge != null) {
            badge.setBadgeNumber(taskCount);
        }
    }

    /**
     * 刷新界面，接收异步任务返回的值
     */
    private void refreshView(List<ModuleInfo> modules) {
        // Ends any pull-to-refresh animation, whichever path triggered this load.
        pullRefreshLayout.finishRefresh();
        mAppGridAdapter.setData(modules);
        // Task counts are fetched three seconds after the grid is filled, and only when countFlag
        // is set. For example, a load started by RefreshModuleFailEvent leaves the flag false and
        // fetches no counts.
        Observable.timer(3000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (countFlag) {
                            countFlag = false;
                            getTaskCount();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MLog.e(throwable);
                    }
                });

        // Clears the old cards before showWeexCard renders new ones for the current module list.
        weexList.removeAllViews();
        showWeexCard();
    }

    /**
     * 显示引导图
     */
    private void showGuideView() {
        // showGuide is computed in setUserVisibleHint. The flag is stored before the guide is
        // drawn, so the guide appears once per device.
        if(!showGuide){
            return;
        }
        MMKVExtension.Companion.defaultMMKV().putBoolean("show_first_app_guide", true);
        // Waits for the next layout of the window's decor view so btnMore has its position. The
        // listener removes itself first, so the guide is shown once.
        getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    getActivity().getWindow().getDecorView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
                } else {
                    getActivity().getWindow().getDecorView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
                }
                GuideUiHelper.showGuideView(btnMore, R.layout.layout_app_guide, getActivity(), -10, 10, 48, 4, new GuideBuilder.OnVisibilityChangedListener() {
                    @Override
                    public void onShown() {

                    }

                    @Override
                    public void onDismiss() {

                    }
                });
            }
        });
    }

    /**
     * 刷新banner
     */
    private void refreshBanners(@Nullable List<AdPage.Advertisement> adList) {
        // A null or empty list keeps the current items, such as the placeholder.
        if (adList == null || adList.isEmpty()) {
            return;
        }
        List<BannerViewOneAdapter.BannerItem> data = toBannerItem(adList);
        bannerAdp.setDataList(data);
        // Notifying the grid adapter also runs its onChanged observer, which updates the empty
        // layout and the footer.
        mAppGridAdapter.notifyDataSetChanged();
    }

    /**
     * Each media entry becomes one banner item, and every item of an ad shares the ad's title. Two
     * ads with three and one media entries give four items.
     */
    private List<BannerViewOneAdapter.BannerItem> toBannerItem(@NonNull List<AdPage.Advertisement> list) {
        final List<BannerViewOneAdapter.BannerItem> bannerItems = new ArrayList<>();
        for (AdPage.Advertisement item : list) {
            List<AdPage.Media> mediaList = item.getMedias();
            for (AdPage.Media media : mediaList) {
                final BannerViewOneAdapter.BannerItem bannerItem = new BannerViewOneAdapter.BannerItem();
                bannerItem.imageUrl = media.getUrl();
                bannerItem.linkUrl = media.getLink();
                bannerItem.type = media.getType();
                bannerItem.title = item.getTitle();
                bannerItems.add(bannerItem);
            }
        }
        return bannerItems;
    }

    private void initManagerButton() {
        // The manage button opens the app store but starts hidden. Only one of the two titles is
        // made visible, picked by the current sort mode.
        btnMore.setOnClickListener(v -> {
            clickAppStore();
        });
        btnMore.setVisibility(View.GONE);

        if (AppBean.getInstance().getMode() == AppSortMode.CATEGORY_YES) {
            cateTitle.setVisibility(View.VISIBLE);
        } else {
            normalTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 跳转
     */
    @McAspect
    private void clickAppStore() {
        V5AppStoreActivity.start(getContext(), true);
    }

    private void showWeexCard() {
        // The cards of the previous render are gone from weexList: their instances are destroyed.
        destroyWeexInstances();
        if (mAppGridAdapter.getModules() == null) {
            return;
        }
        // The modules are iterated on the calling thread. Only modules in state 3 that have a Weex
        // path get an instance, which is recorded in weexInstances and rendered from its template
        // with APPEND_ASYNC.
        Observable.fromIterable(mAppGridAdapter.getModules())
                .subscribe(moduleInfo ->
                {
                    if (moduleInfo != null && moduleInfo.getState() == 3) {
                        String weexPath = WeexCard.getWeexPath(getContext(), moduleInfo);
                        if (weexPath != null) {
                            WXSDKInstance mWXSDKInstance = new WXSDKInstance(mContext);
                            weexInstances.add(mWXSDKInstance);
                            mWXSDKInstance.registerRenderListener(new IWXRenderListener() {
                                @Override
                                public void onViewCreated(WXSDKInstance instance, View view) {
                                    // A rendered view may already have a parent; it is detached
                                    // first so it can be added to weexList.
                                    if (view.getParent() != null) {
                                        ViewGroup parent = (ViewGroup) view.getParent();
                                        parent.removeView(view);
                                    }
                                    // Cards are appended in the order onViewCreated fires, each
                                    // replacing any existing card with the same identifier.
                                    addOrUpdateWeexCard(moduleInfo, view);
                                }

                                @Override
                                public void onRenderSuccess(WXSDKInstance instance, int width, int height) {

                                }

                                @Override
                                public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {

                                }

                                @Override
                                public void onException(WXSDKInstance instance, String errCode, String msg) {
                                    MLog.d("weex-->error:" + msg);
                                }
                            });
                            String template = WXFileUtils.loadFileOrAsset(weexPath, mContext);
                            mWXSDKInstance.render("WXSample", template, null, null, WXRenderStrategy.APPEND_ASYNC);
                        }
                    }
                }, MLog::e);
    }

    private void destroyWeexInstances() {
        // Each instance is destroyed and the list emptied, so an instance is never destroyed
        // twice.
        for (WXSDKInstance instance : weexInstances) {
            instance.destroy();
        }
        weexInstances.clear();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Destroys the Weex instances when the fragment's view is torn down.
        destroyWeexInstances();
    }

    private void addOrUpdateWeexCard(ModuleInfo info, View view) {
        // Tagging the view with its ModuleInfo lets removeWeexCard find it by identifier later.
        removeWeexCard(info);
        view.setTag(info);
        weexList.addView(view);
    }

    private synchronized void removeWeexCard(ModuleInfo info) {
        // Removes only the first child whose ModuleInfo tag has the same identifier. It stops
        // right away because removeViewAt shifts the later children.
        int count = weexList.getChildCount();
        for (int i = 0; i < count; i++) {
            View view = weexList.getChildAt(i);
            if (view.getTag() != null
                    && view.getTag() instanceof ModuleInfo
                    && TextUtils.equals(((ModuleInfo) view.getTag()).getIdentifier(), info.getIdentifier())) {
                weexList.removeViewAt(i);
                break;
            }
        }
    }

    /**
     * 拼接任务数请求地址
     */
    @McAspect
    private String getTaskCountUrl(String url, String connect) {
        // connect is "?" or "&", chosen by the caller. A URL ending "/tasks?page=1" gets
        // "&accessToken=" plus the current access token, and "/tasks" gets "?accessToken=".
        return url + connect + "accessToken" + "=" + MucSdk.accessToken();
    }

    /**
     * Turns a stream of modules into the same modules with their task count set from each one's
     * count URL.
     */
    class GetTaskCount implements ObservableTransformer<ModuleInfo, ModuleInfo> {

        private GetTaskCount() {
        }

        @Override
        public ObservableSource<ModuleInfo> apply(Observable<ModuleInfo> upstream) {
            // Modules that are null or have no count URL are dropped. flatMap runs the requests
            // concurrently, so results may come back in a different order from the input.
            return upstream.filter(module -> module != null && !TextUtils.isEmpty(module.getTaskCountUrl()))
                    .flatMap((Function<ModuleInfo, ObservableSource<ModuleInfo>>) moduleInfo -> {
                        String connect = moduleInfo.getTaskCountUrl().contains("?") ? "&" : "?";
                        String url = getTaskCountUrl(moduleInfo.getTaskCountUrl(), connect);
                        return MamSdk.restClient().getFromUrl(url)
                                .filter(data -> {
                                    MLog.i("GetTaskCount:" + data);
                                    // A response counts only if it is non-null and reports success
                                    // or has code 1; any other response emits nothing, and that
                                    // module keeps its old count.
                                    return data != null && (data.isSuccess() || data.getCode() == 1);
                                })
                                .map(result -> applyTaskCount(moduleInfo, result));
                    });
        }

        private ModuleInfo applyTaskCount(ModuleInfo moduleInfo, Result result) throws Exception {
            // The response's string form is parsed as JSON and must contain a "data" object, or a
            // JSONException fails the stream. The count comes from data.count when present,
            // otherwise from data.data. optInt gives 0 when the value is missing or not a number.
            JSONObject data = new JSONObject(result.toString()).getJSONObject("data");
            int taskCount;
            if (data.has("count")) {
                taskCount = data.optInt("count");
            } else {
                taskCount = data.optInt("data");
            }
            moduleInfo.setTaskCount(taskCount);
            return moduleInfo;
        }
    }
}
