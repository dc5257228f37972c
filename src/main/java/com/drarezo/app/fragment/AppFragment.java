/*
 * Drives the home screen grid of favourite app modules, with an ad banner above it. In
 * doOnViewCreated it chooses one of two layouts from AppBean's sort mode: a categorized
 * sticky-header grid, or a plain draggable grid with an add-app footer. It then loads favourites
 * from ModuleDao on an RxJava io thread, inserts category header rows when categorized, and hands
 * the list to AppGridAdapter on the main thread. EventBus events re-run that load, or defer it
 * through mShouldDoRefreshData until onResume if the fragment is not resumed. Edit mode
 * (clickManage, clickCancel, back) collects deletions in delModules and saves the order on exit.
 * Per-module task counts come through GetTaskCount, are stored in ModuleDao and are summed into
 * the main tab badge.
 */
package com.drarezo.app.fragment;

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
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.drarezo.app.activity.AppStoreActivity;
import com.drarezo.app.adapter.AppGridAdapter;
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
import com.drarezo.util.SizeUtils;
import com.drarezo.widget.McEmptyLayout;
import com.drarezo.widget.adapter.MergeAdapter;
import com.drarezo.widget.badge.Badge;
import com.drarezo.widget.pullRefreshLayout.header.McPullRefreshHeader;
import com.drarezo.widget.sticky.layoutmanager.StickyHeadersGridLayoutManager;
import com.branoro.adapter.FooterAdapter;
import com.branoro.bean.AppBean;
import com.branoro.bean.ModuleUIHelper;
import com.branoro.commonui.type.From;
import com.branoro.commonui.type.UserAgentType;
import com.branoro.commonui.util.WebHelper;
import com.branoro.connect.R;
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
import com.branoro.map.sdk.model.CategoryInfo;
import com.branoro.map.sdk.model.ModuleHeader;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.map.sdk.rest.result.MapObserver;
import com.branoro.type.AppSortMode;
import com.branoro.widget.GridDividerDecoration;
import com.branoro.widget.banner.BannerViewOne;
import com.branoro.widget.banner.BannerViewOneAdapter;
import com.branoro.widget.guideview.GuideBuilder;
import com.branoro.widget.guideview.GuideUiHelper;
import com.branoro.widget.itemtouch.SimpleItemTouchHelperCallback;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.wrapper.RefreshFooterWrapper;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 首页应用
 */
public class AppFragment extends McLazyFragment {

    /**
     * Enters and leaves edit mode through clickManage. Its label alternates between the mode's
     * edit or manage text and "save". In uncategorized mode it is hidden while a refresh or
     * long-running module task is in progress.
     */
    @BindView(R.id.btn_add)
    TextView manageButton;

    @BindView(R.id.btn_more)
    View btnMore;

    @BindView(R.id.fragment_app)
    LinearLayout appLayout;

    @BindView(com.branoro.wrap.R.id.recycle_view)
    RecyclerView mRecyclerView;

    @BindView(com.branoro.wrap.R.id.btn_cancel)
    TextView cancelBtn;

    /**
     * Holds the banner. showBanner expands or collapses it.
     */
    @BindView(R.id.appbar_layout)
    AppBarLayout appBarLayout;

    @BindView(R.id.banner)
    BannerViewOne bv_main;

    /**
     * Title shown in categorized mode outside edit mode; refreshTitle swaps it with normalTitle
     * while editing. Its parent also gets the status bar spacer view at index 0.
     */
    @BindView(R.id.cate_title)
    View cateTitle;

    @BindView(R.id.normal_title)
    View normalTitle;

    @BindView(com.branoro.wrap.R.id.pull_refresh_layout)
    SmartRefreshLayout pullRefreshLayout;
    /**
     * Holds the module rows, and in categorized mode also the ModuleHeader rows; it is the source
     * of truth for getModules, sort order and edit state.
     */
    private AppGridAdapter mAppGridAdapter;
    /**
     * Built only in uncategorized mode, where it joins the module grid with the add-app footer; it
     * stays null in categorized mode.
     */
    private MergeAdapter mAdapter;
    /**
     * Like mAdapter, only set in uncategorized mode, which is why clickManage and clickCancel
     * null-check it.
     */
    private FooterAdapter.FooterViewAdapter footerViewAdapter;

    /**
     * Set from the per-employee "user_first_login" flag each time the fragment becomes visible;
     * true means the app-store tips dialog has not been shown yet.
     */
    private boolean showTips;

    /**
     * True until the one-time "show_first_app_guide" flag is stored in the default store; gates
     * showGuideView.
     */
    private boolean showGuide;

    /**
     * Records that a refresh event arrived while the fragment was not resumed, so onResume runs
     * handleAppData; handleAppData clears it.
     */
    private boolean mShouldDoRefreshData = false;

    ModuleBean moduleBean;

    ModuleDao moduleDao;

    private boolean firstLoad = true;
    /**
     * Grid span count used by both layout managers and the divider decoration.
     */
    private static final int COLUMN_NUM = 4;
    /**
     * Modules removed by their delete icon during edit mode; passed to removeFavorite on save and
     * cleared when the ModuleDeleteEvent reports back.
     */
    private List<ModuleInfo> delModules;
    /**
     * When true, the next handleAppData calls moduleBean.fixState() before querying. It starts
     * true and is set again by DownloadInterruption.
     */
    private boolean fixState = true;

    private boolean isUpdating;
    /**
     * Lets only the first refreshView after creation or after a pull-to-refresh start a task-count
     * fetch; later list reloads reuse the badges already shown.
     */
    private boolean countFlag = true;

    @BindView(com.branoro.wrap.R.id.indicator)
    LinearLayout ll_bv_guide;
    /**
     * Banner data source. It starts with one local default item and is replaced by refreshBanners
     * when ads are allowed.
     */
    BannerViewOneAdapter bannerAdp;

    @Nullable
    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binds every @BindView field. doOnViewCreated uses them, so binding must happen here,
        // before it runs.
        View v = inflater.inflate(R.layout.p_app_home, container, false);
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void doOnViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Adds a spacer the height of the status bar above the title. It is grey on API 21 and 22
        // and white from API 23 on. Below KitKat nothing is added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                ((ViewGroup) cateTitle.getParent()).addView(StatusBarUtil.createStatusBarView(getActivity(), Color.rgb(0xbd, 0xbd, 0xbd)), 0);
            } else {
                ((ViewGroup) cateTitle.getParent()).addView(StatusBarUtil.createStatusBarView(getActivity(), Color.WHITE), 0);
            }

        }
        // Must run before the adapter exists, since it only sets labels, click handlers and which
        // title is visible.
        initManagerButton();

        moduleBean = ModuleBean.getInstance(mContext);
        moduleDao = ModuleDao.getInstance(mContext);
        mAppGridAdapter = new AppGridAdapter(mContext);
        appBarLayout.setTargetElevation(0);
        // The build flag decides whether the banner starts expanded; a cached or fetched ad
        // response can change this later.
        showBanner(!BuildConfigHelper.fDefaultHideAppBanner());
        mRecyclerView.setBackgroundResource(com.branoro.news.R.color.white);

        // Turns off the cross-fade change animation, so per-item progress and badge notifications
        // redraw in place.
        RecyclerView.ItemAnimator animator = mRecyclerView.getItemAnimator();
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        pullRefreshLayout.setEnableOverScrollBounce(false);
        pullRefreshLayout.setEnableOverScrollDrag(false);
        pullRefreshLayout.setRefreshHeader(new McPullRefreshHeader(getContext()));
        // A pull refresh leaves edit mode without saving, asks moduleBean to reload widgets, and
        // re-arms countFlag. The list itself is reloaded when the resulting module events arrive.
        pullRefreshLayout.setOnRefreshListener(refreshLayout -> {
            if (AppBean.getInstance().getMode() == AppSortMode.CATEGORY_NONE) {
                manageButton.setVisibility(View.INVISIBLE);
            }
            if (mAppGridAdapter.getIsEdit())
                mAppGridAdapter.setIsEdit(false);
            moduleGetWidgets(moduleBean);
            countFlag = true;
        });
        // Categorized mode: sticky header grid, with the grid adapter set directly and no add-app
        // footer.
        if (AppBean.getInstance().getMode() == AppSortMode.CATEGORY_YES) {
            pullRefreshLayout.setEnableLoadMore(true);
            // Load-more only shows the footer view and closes it after 2000 ms; no data is loaded.
            pullRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
                pullRefreshLayout.finishLoadMore(2000);
            });
            pullRefreshLayout.setRefreshFooter(new RefreshFooterWrapper(LayoutInflater.from(getContext()).inflate(R.layout.view_app_footer, null)));

            StickyHeadersGridLayoutManager manager = new StickyHeadersGridLayoutManager<>(mContext, COLUMN_NUM);
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // A span size outside 0..spanCount makes the row fill the whole width; header
                    // rows rely on this to span all 4 columns.
                    int spanCount = mAppGridAdapter.getItemSpanSize(position);
                    if (spanCount < 0 || spanCount > manager.getSpanCount()) {
                        return manager.getSpanCount();
                    } else {
                        return spanCount;
                    }
                }
            });
            mRecyclerView.setLayoutManager(manager);
            // The mAdapter and footerViewAdapter arguments are still null here; the method works
            // on the fields.
            setAppGridAdapter(mRecyclerView, mAdapter, footerViewAdapter, mAppGridAdapter, moduleBean);
        } else if (AppBean.getInstance().getMode() == AppSortMode.CATEGORY_NONE) {
            // Uncategorized mode: divider grid, long-press drag reordering, and an add-app footer
            // merged after the modules.
            mRecyclerView.addItemDecoration(new GridDividerDecoration(COLUMN_NUM, ContextCompat.getDrawable(mContext, com.branoro.news.R.drawable.mc_recyclerview_divider)));
            GridLayoutManager manager = new GridLayoutManager(getContext(), COLUMN_NUM);
            ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(mAppGridAdapter) {
                @Override
                public boolean isLongPressDragEnabled() {
                    // Dragging is allowed only while canDrag is true (edit mode) and the mode is
                    // still uncategorized.
                    return canDrag && AppBean.getInstance().getMode() == AppSortMode.CATEGORY_NONE;
                }
            };
            ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
            itemTouchHelper.attachToRecyclerView(mRecyclerView);
            mRecyclerView.setLayoutManager(manager);
            //添加按钮
            View footerView = LayoutInflater.from(getContext()).inflate(R.layout.view_adapter_app_grid_add, mRecyclerView, false);
            footerViewAdapter = new FooterAdapter.FooterViewAdapter(footerView);
            footerViewAdapter.setOnItemClickListener(v -> {
                AppStoreActivity.start(mContext);
            });
            // The footer comes after the modules, so its cell follows the last app.
            mAdapter = new MergeAdapter(mAppGridAdapter, footerViewAdapter);
            mRecyclerView.setAdapter(mAdapter);
            mAppGridAdapter.setOnDataChangeListener(size -> {
                // Counts the footer as one cell and pads the last row to 4 cells. Example: 6
                // modules give size 7, 7 % 4 = 3, so 1 filler cell; 7 modules give size 8,
                // remainder 0, so no filler.
                size += 1;
                int i = size % 4;
                int spanFillCount = i == 0 ? 0 : 4 - i;
                footerViewAdapter.setFillCount(spanFillCount);
            });
            mAppGridAdapter.setOnItemLongClickListener(holder -> {
                // Long press opens edit mode by clicking the manage button, but not while already
                // editing or while a long-running module task runs.
                if (!mAppGridAdapter.getIsEdit() && !moduleBean.hasLongTimeTask()) {
                    manageButton.performClick();
                }

            });
        }


        // A tap on the delete icon queues the module for removal and takes it off the grid. The
        // removal is only persisted when clickManage saves. Any other tap opens the module.
        mAppGridAdapter.setOnItemClick((itemView, position, module) -> {
            if (itemView.getId() != R.id.del_iv) {
                ModuleUIHelper.handleModuleClick(getActivity(), module);
            } else {
                delModules.add(module);
                mAppGridAdapter.removeModule(position);
            }
        });

        /**
         * banner
         * */

        bv_main.initial(10000);
        // Binds the dot indicator row to the banner, using the focused and normal backgrounds for
        // the current and other pages.
        bv_main.setOvalLayout(ll_bv_guide, R.layout.view_banner_item, R.id.banner_item_v,
                R.drawable.banner_focused_bg, R.drawable.banner_normal_bg);

        // Starts with the single local default banner, so the area is not blank before ad data
        // arrives.
        bannerAdp = new BannerViewOneAdapter(null);
        BannerViewOneAdapter.BannerItem item = getBannerItem();
        bannerAdp.setDataList(Collections.singletonList(item));
        // 图片点击事件
        bv_main.setMyOnClickListener(v -> {
            // Items with type 2 are opened by identifier with their extra data. Other types with a
            // link open as a web page, titled "广告" when the ad has no title. Items without a link
            // or tag do nothing.
            if (v.getTag() != null) {
                BannerViewOneAdapter.BannerItem d = (BannerViewOneAdapter.BannerItem) v.getTag();
                if (d.type != 2) {
                    if (!TextUtils.isEmpty(d.linkUrl)) {
                        if (TextUtils.isEmpty(d.title))
                            d.title = "广告";
                        WebHelper.intent(mActivity)
                                .url(d.linkUrl)
                                .from(From.WEB)
                                .userAgent(UserAgentType.AppStore)
                                .title(d.title)
                                .start();
                    }
                } else {
                    if (!TextUtils.isEmpty(d.linkUrl)) {
                        WebHelper.intent(mContext).identifier(d.linkUrl)
                                .from(From.MAIN)
                                .userAgent(UserAgentType.AppStore)
                                .extra(d.extra).start();
                    }
                }
            }
        });
        bannerAdp.attach(bv_main);


        // Runs the initial favourites load. Task counts follow from refreshView once the list
        // arrives.
        handleAppData();

        delModules = new ArrayList<>();
        cancelBtn.setOnClickListener(v -> clickCancel());


        // Shows the "no app" empty state, full width and 300 dp tall, when the grid adapter has no
        // items.
        McEmptyLayout.bindTarget(mRecyclerView)
                .bindAdapter(mAppGridAdapter)
                .resize(-1, SizeUtils.dp2px(getContext(), 300))
                .setStateAppearance(0, R.string.p_app_no_app_tip, R.drawable.mc_ic_empty_layout_no_app);


        // Reads the ad response cached by cacheAdData for the current employee on an io thread. An
        // empty string (nothing cached) ends the stream, so the banner keeps its default.
        Observable<String> ob = Observable.fromCallable(() -> MMKVExtension.Companion.mmkvWithIDcrypt(MucSdk.empId()).getString("user_app_ad", ""))
                .subscribeOn(Schedulers.io())
                .filter(s -> !TextUtils.isEmpty(s));

        // Parses the cached JSON back into Result<AdPage> with Gson, using a TypeToken to keep the
        // generic type.
        Observable<Result<AdPage>> json = ob.map(s -> {
            Type type = new TypeToken<Result<AdPage>>() {
            }.getType();
            return new Gson().fromJson(s, type);
        });

        handlerBannerData(json);

    }

    /**
     * Shared by the cached and the network ad streams. It is bound to the fragment lifecycle and
     * delivers on the main thread. Errors are only logged, and showToast returning false keeps
     * MapObserver from showing a toast.
     */
    private void handlerBannerData(Observable<Result<AdPage>> json) {
        json.compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MapObserver<Result<AdPage>>() {
                    @Override
                    public void onFailed(Throwable e) {
                        MLog.e(e);
                    }

                    @Override
                    public void onSuccess(Result<AdPage> t) throws Exception {

                        // A null isAdDisplay leaves the banner as it is. True shows it and loads
                        // the ad list; false collapses it.
                        if (t.getData().isAdDisplay() != null)
                            if (t.getData().isAdDisplay()) {
                                showBanner(true);
                                refreshBanners(t.getData().getAdList());
                            } else {
                                showBanner(false);
                            }

                    }

                    @Override
                    public boolean showToast(Throwable e) {
                        return false;
                    }
                });
    }

    @NonNull
    private BannerViewOneAdapter.BannerItem getBannerItem() {
        // Local placeholder image, centred without cropping.
        BannerViewOneAdapter.BannerItem item = new BannerViewOneAdapter.BannerItem();
        item.scaleType = ImageView.ScaleType.CENTER_INSIDE;
        item.backResId = R.drawable.p_app_default_app_banner;
        return item;
    }

    private void initManagerButton() {
        // The label and the title bar depend on the sort mode read once here. A mode change
        // recreates the view through onEvent(AppSortMode).
        manageButton.setText(AppBean.getInstance().getMode() == AppSortMode.CATEGORY_NONE ? R.string.label_app_edit : R.string.label_app_manage);
        manageButton.setOnClickListener(v -> clickManage());

        btnMore.setOnClickListener(v -> {
            clickAppStore();
        });

        if (AppBean.getInstance().getMode() == AppSortMode.CATEGORY_YES) {
            cateTitle.setVisibility(View.VISIBLE);
        } else {
            normalTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Acts as a toggle. Leaving edit mode saves: it re-enables refresh, shows the footer, writes
     * the new order (uncategorized and non-empty only) and removes queued favourites. Entering
     * edit mode turns on dragging, disables pull refresh so gestures do not clash, and hides the
     * footer.
     */
    public void clickManage() {
        if (mAppGridAdapter.getIsEdit()) {
            cancelBtn.setVisibility(View.GONE);
            canDrag = false;
            pullRefreshLayout.setEnableRefresh(true);
            mAppGridAdapter.setIsEdit(false);
            manageButton.setText(AppBean.getInstance().getMode() == AppSortMode.CATEGORY_NONE ? R.string.label_app_edit : R.string.label_app_manage);
            if (footerViewAdapter != null) {
                footerViewAdapter.setVisible(true);
            }
            // Sort order is saved only in uncategorized mode, where drag reordering exists, and
            // only when modules remain.
            if (!mAppGridAdapter.getModules().isEmpty() && AppBean.getInstance().getMode() != AppSortMode.CATEGORY_YES) {
                String[] sort = mAppGridAdapter.getSort();
                moduleBean.updateSort(sort);
            }

            // Deletions are sent in one batch. delModules is cleared later by the
            // ModuleDeleteEvent handler, not here.
            if (delModules != null && !delModules.isEmpty())
                moduleBean.removeFavorite(delModules);
        } else {
            // The cancel button, dragging and the save label appear only while editing.
            cancelBtn.setVisibility(View.VISIBLE);
            canDrag = true;
            pullRefreshLayout.setEnableRefresh(false);
            mAppGridAdapter.setIsEdit(true);
            manageButton.setText(R.string.save);
            if (footerViewAdapter != null) {
                footerViewAdapter.setVisible(false);
            }
        }
        refreshTitle();
    }

    /**
     * Leaves edit mode without saving: restoreOldSort brings back the order from before editing,
     * and neither the sort nor delModules is written.
     */
    private void clickCancel() {
        mAppGridAdapter.restoreOldSort();
        cancelBtn.setVisibility(View.GONE);
        canDrag = false;
        pullRefreshLayout.setEnableRefresh(true);
        mAppGridAdapter.setIsEdit(false);
        manageButton.setText(AppBean.getInstance().getMode() == AppSortMode.CATEGORY_NONE ? R.string.label_app_edit : R.string.label_app_manage);
        if (footerViewAdapter != null) {
            footerViewAdapter.setVisible(true);
        }
        refreshTitle();
    }

    /**
     * Clears the deferred-refresh flag, then queries favourites on an io thread and adds headers
     * if categorized there too. Only the refreshView step touches views, on the main thread.
     * Errors are logged and leave the grid unchanged.
     */
    private void handleAppData() {
        mShouldDoRefreshData = false;
        Flowable.fromCallable(() -> {
            // fixState runs at most once per arming of the flag. It is done inside the io
            // callable, so it finishes before the query reads the database.
            if (fixState) {
                moduleBean.fixState();
                fixState = false;
            }
            return moduleDao.queryForFavorite();
        })
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .map(this::addHeaderRows)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::refreshView, MLog::e);
    }


    /**
     * The lazy-load entry point of McLazyFragment. It only runs once moduleBean exists, which
     * doOnViewCreated sets up.
     */
    @Override
    public void fetchData() {
        if (moduleBean != null) {
            // Fetches the home page ads with retries, caches the response for the next start
            // through cacheAdData, and then updates the banner.
            Observable<Result<AdPage>> advertisementObser = MamSdk.restClient().getHomePage()
                    .subscribeOn(Schedulers.io())
                    .compose(new Retry<>())
                    .map(AppFragment::cacheAdData);

            handlerBannerData(advertisementObser);

            // Delays the widget reload until the message queue of the calling thread is idle.
            // Returning false removes the handler after one run.
            Looper.myQueue().

                    addIdleHandler(() ->

                    {
                        moduleGetWidgets(moduleBean);
                        return false;
                    });
        }
    }

    @McAspect
    private void moduleGetWidgets(ModuleBean bean) {
        bean.getWidgetsWithCardInfo();
    }

    /**
     * Read by the drag callback's isLongPressDragEnabled; set true only while editing.
     */
    private boolean canDrag;

    @Override
    public boolean onBackPressed() {
        if (mAppGridAdapter.getIsEdit()) {
            clickCancel();
            return true;
        }
        return super.onBackPressed();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MdEvent.RefreshModuleEvent event) {
        if (isResumed()) {
            handleAppData();
        } else {
            mShouldDoRefreshData = true;
        }
    }

    @McAspect
    private void clickAppStore() {
        AppStoreActivity.start(mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mShouldDoRefreshData) {
            handleAppData();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            MMKVExtension.Companion companion = MMKVExtension.Companion;
            showTips = !companion.mmkvWithIDcrypt(MucSdk.empId()).getBoolean("user_first_login", false);
            showGuide = !companion.defaultMMKV().getBoolean("show_first_app_guide", false);
            if (showTips) {
                ModuleUIHelper.showAppStoreTipsDialog(getActivity());
                showTips = false;
                companion.mmkvWithIDcrypt(MucSdk.empId()).putBoolean("user_first_login", true);
            }
            showGuideView();

            if (BuildConfigHelper.fIdmToken()) {
                MucSdk.getInstance().updateIdmToken();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleFailEvent event) {
        isUpdating = false;
        manageButton.setVisibility(View.VISIBLE);
        handleAppData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleProgressEvent event) {

        // A progress event with state 5 forces edit mode off.
        if (event.getState() == 5 && mAppGridAdapter.getIsEdit()) {
            mAppGridAdapter.setIsEdit(false);
        }

        // While moduleBean reports a long-running task, pull refresh is disabled and, in
        // uncategorized mode, the manage button is hidden; both come back once no such task
        // remains.
        if (moduleBean.hasLongTimeTask()) {
            if (AppBean.getInstance().getMode() == AppSortMode.CATEGORY_NONE) {
                manageButton.setVisibility(View.INVISIBLE);
            }
            pullRefreshLayout.setEnableRefresh(false);

        } else {
            manageButton.setVisibility(View.VISIBLE);
            pullRefreshLayout.setEnableRefresh(true);
        }
        mAppGridAdapter.notifyItemProgress(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(final RefreshModuleTaskCountEvent event) {
        // Refreshes the badge of one module. It looks the identifier up among the adapter's
        // modules on an io thread (no match ends the stream), fetches its count through
        // GetTaskCount, stores it, then updates that item and the tab total on the main thread.
        Observable.just(event.getIdentifier())
                .subscribeOn(Schedulers.io())
                .flatMap(new Function<String, ObservableSource<ModuleInfo>>() {
                    @Override
                    public ObservableSource<ModuleInfo> apply(String s) throws Exception {
                        List<ModuleInfo> infos = mAppGridAdapter.getModules();
                        for (ModuleInfo info : infos) {
                            if (TextUtils.equals(info.getIdentifier(), s)) {
                                return Observable.just(info);
                            }
                        }
                        return Observable.empty();
                    }
                })
                .compose(new GetTaskCount())
                .doOnNext(new Consumer<ModuleInfo>() {
                    @Override
                    public void accept(ModuleInfo info) throws Exception {
                        moduleDao.updateBadgeCount(info.getIdentifier(), info.getTaskCount());
                    }
                })
                .compose(this.<ModuleInfo>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ModuleInfo>() {
                    @Override
                    public void accept(ModuleInfo info) throws Exception {
                        mAppGridAdapter.notifyItemTaskCount(event.getIdentifier(), info.getTaskCount());
                        // The tab badge is the sum of every module's current task count in the
                        // adapter, not only the one just fetched.
                        int taskCount = 0;
                        List<ModuleInfo> infos = mAppGridAdapter.getModules();
                        for (ModuleInfo moduleInfo : infos) {
                            taskCount += moduleInfo.getTaskCount();
                        }
                        refreshBadge(taskCount);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MLog.e(throwable);
                    }
                });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadInterruption event) {
        fixState = true;
        if (isResumed()) {
            handleAppData();
        } else {
            mShouldDoRefreshData = true;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MdEvent.ModuleDeleteEvent event) {
        // On success the adapter's pre-edit snapshot is reset to the new list; on failure a pull
        // refresh reloads from the server. Either way the queued deletions are dropped.
        if (event.isSuccess()) {
            mAppGridAdapter.resetOldModules();
        } else {
            pullRefreshLayout.autoRefresh();
        }
        delModules.clear();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AppSortMode mode) {
        // Detaching and re-attaching recreates the view, so doOnViewCreated rebuilds the layout
        // for the new sort mode.
        getFragmentManager().beginTransaction().detach(this).attach(this).commit();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ConnectionChangeEvent event) {

        // Reconnection of type 1 triggers a pull refresh, but only while the fragment is visible
        // to the user.
        if (getUserVisibleHint() && event.getType() == 1) {
            pullRefreshLayout.autoRefresh();
        }

    }


    /**
     * Does nothing if the main tab has no badge for this fragment.
     */
    private void refreshBadge(int count) {
        Badge badge = MainTabHelper.getBadge(this);
        if (badge != null) {
            badge.setBadgeNumber(count);
        }
    }

    /**
     * Used by handleAppData's map step. It works on the list in place and returns it; checked
     * exceptions are rethrown unchecked so the lambda can throw them.
     */
    public List addHeaderRows(List list) {
        List result = list;
        try {
            addHeadersIfCategorized(result);
        } catch (Throwable $ex) {
            throw rethrowUnchecked($ex);
        }
        return result;
    }

    /**
     * Sorts modules by category and then inserts one ModuleHeader before the first module of each
     * category. The list must be mutable. If the category query fails, the order map stays empty
     * and every category weighs 0.
     */
    private void addHeader(List<ModuleInfo> modules) {
        final HashMap<String, Integer> map = new HashMap<>();
        try {
            for (CategoryInfo info : moduleBean.category()) {
                map.put(info.getName(), info.getSeq());
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Same category: ordered by getSeqShopping. Different categories: ordered by the
        // category's seq, with unknown categories counting as 0. Example: seqs A=2, B=1 put all B
        // modules before all A modules.
        Collections.sort(modules, (info1, info2) -> {
            if (TextUtils.equals(info1.getCategoryName(), info2.getCategoryName())) {
                return info1.getSeqShopping() - info2.getSeqShopping();
            } else {
                Integer k1 = map.get(info1.getCategoryName());
                k1 = k1 == null ? 0 : k1;
                Integer k2 = map.get(info2.getCategoryName());
                k2 = k2 == null ? 0 : k2;
                return k1 - k2;
            }
        });
        String category = null;
        // Inserting at i moves the current module to i+1, and the next pass sees the same category
        // there, so each category gets exactly one header. Example: [A1, A2, B1] becomes [H(A),
        // A1, A2, H(B), B1].
        for (int i = 0; i < modules.size(); i++) {
            ModuleInfo info = modules.get(i);
            if (!TextUtils.equals(info.getCategoryName(), category)) {
                category = info.getCategoryName();
                modules.add(i, new ModuleHeader(category));
            }
        }
    }

    /**
     * A null or empty ad list keeps the current banner items, such as the default image.
     */
    private void refreshBanners(List<AdPage.Advertisement> adList) {
        if (adList == null || adList.isEmpty()) return;
        List<BannerViewOneAdapter.BannerItem> result = toBannerItem(adList);
        bannerAdp.setDataList(result);
        mAppGridAdapter.notifyDataSetChanged();
    }

    /**
     * Only categorized mode swaps titles: the normal title with its cancel button while editing,
     * the category title otherwise.
     */
    private void refreshTitle() {
        if (AppBean.getInstance().getMode() == AppSortMode.CATEGORY_YES) {
            if (mAppGridAdapter.getIsEdit()) {
                cateTitle.setVisibility(View.GONE);
                normalTitle.setVisibility(View.VISIBLE);
                cancelBtn.setVisibility(View.VISIBLE);
            } else {
                cateTitle.setVisibility(View.VISIBLE);
                normalTitle.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Ends the refresh spinner and shows the list. Three seconds later, on the main thread and
     * bound to the lifecycle, it starts one task-count fetch if countFlag is still set.
     */
    private void refreshView(List<ModuleInfo> modules) {
        isUpdating = false;
        manageButton.setVisibility(View.VISIBLE);
        pullRefreshLayout.finishRefresh();
        mAppGridAdapter.setData(modules);
        Observable.timer(3000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(((this).<Long>bindToLifecycle()))
                .subscribe(new Consumer<Long>() {
                               @Override
                               public void accept(Long aLong) throws Exception {
                                   if (countFlag) {
                                       countFlag = false;
                                       getTaskCount();
                                   }
                               }
                           }, throwable ->
                        {
                            MLog.e(throwable);
                        }
                );
    }

    /**
     * Categorized mode only. The parameters shadow the fields and the body uses the fields through
     * this. It sets the grid adapter alone, with no footer, and long-press enters edit mode
     * through clickManage under the same conditions as in uncategorized mode.
     */
    @McAspect
    private void setAppGridAdapter(RecyclerView mRecyclerView, MergeAdapter mAdapter, FooterAdapter.FooterViewAdapter footerViewAdapter, AppGridAdapter mAppGridAdapter, ModuleBean moduleBean) {
        this.mRecyclerView.setAdapter(this.mAppGridAdapter);
        this.mAppGridAdapter.setOnItemLongClickListener(holder -> {
            if (!this.mAppGridAdapter.getIsEdit() && !this.moduleBean.hasLongTimeTask()) {
                this.clickManage();
            }
        });
    }

    /**
     * Besides expanding or collapsing the app bar, it turns the grid's nested scrolling on or off,
     * so that when hidden, scrolling the grid cannot pull the banner back out.
     */
    private void showBanner(boolean show) {
        appBarLayout.setExpanded(show, true);
        appBarLayout.setActivated(show);
        mRecyclerView.setNestedScrollingEnabled(show);
    }

    /**
     * The shown flag is stored before the guide is displayed, so it appears once even if the view
     * never lays out. The guide waits for the next global layout of the decor view, so btnMore has
     * a position when the guide is anchored to it.
     */
    private void showGuideView() {
        if (!showGuide) {
            return;
        }
        MMKVExtension.Companion.defaultMMKV().putBoolean("show_first_app_guide", true);
        getActivity().getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The listener is removed on its first call so the guide is not shown
                        // again on later layouts; API 16 renamed the removal method.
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
     * Serialises the whole result with Gson into the "user_app_ad" key of the current employee's
     * encrypted store and passes it on unchanged, so doOnViewCreated can show these ads on the
     * next start before the network answers.
     */
    static Result cacheAdData(Result json) throws Exception {


        String jsonString = new Gson().toJson(json);
        MMKVExtension.Companion.mmkvWithIDcrypt(MucSdk.empId()).putString("user_app_ad", jsonString);

        return json;
    }

    /**
     * Makes one banner item per media entry, so an ad with 3 media gives 3 pages that share the
     * ad's title.
     */
    private List<BannerViewOneAdapter.BannerItem> toBannerItem(@NonNull List<AdPage.Advertisement> adList) {
        List<BannerViewOneAdapter.BannerItem> result = new ArrayList<>();
        for (AdPage.Advertisement ad : adList) {
            for (AdPage.Media m : ad.getMedias()) {
                BannerViewOneAdapter.BannerItem item = new BannerViewOneAdapter.BannerItem();
                item.imageUrl = m.getUrl();
                item.linkUrl = m.getLink();
                item.type = m.getType();
                item.title = ad.getTitle();
                result.add(item);
            }
        }
        return result;
    }

    /**
     * Fetches counts for every module in the adapter. Each result is stored in ModuleDao and
     * updates its item as it arrives. After all finish, toList sums the counts into the tab badge.
     * Modules filtered out by GetTaskCount do not add to the sum.
     */
    private void getTaskCount() {
        if (mAppGridAdapter.getModules() == null) {
            return;
        }
        Observable.fromIterable(mAppGridAdapter.getModules())
                .subscribeOn(Schedulers.io())
                .compose(new GetTaskCount())
                .doOnNext(new Consumer<ModuleInfo>() {
                    @Override
                    public void accept(ModuleInfo moduleInfo) throws Exception {
                        moduleDao.updateBadgeCount(moduleInfo.getIdentifier(), moduleInfo.getTaskCount());
                    }
                })
                .compose(this.<ModuleInfo>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<ModuleInfo>() {
                    @Override
                    public void accept(ModuleInfo moduleInfo) throws Exception {
                        mAppGridAdapter.notifyItemTaskCount(moduleInfo.getIdentifier(), moduleInfo.getTaskCount());
                    }
                })
                .toList()
                .subscribe(new Consumer<List<ModuleInfo>>() {
                               @Override
                               public void accept(List<ModuleInfo> moduleInfos) throws Exception {
                                   int taskCount = 0;
                                   for (ModuleInfo moduleInfo : moduleInfos) {
                                       taskCount += moduleInfo.getTaskCount();
                                   }
                                   refreshBadge(taskCount);
                               }
                           }
                        , new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {
                                MLog.e(throwable);
                            }
                        });
    }

    /**
     * Throws any Throwable without declaring it: the cast to the type variable T is unchecked, so
     * checked exceptions pass through. The declared return value is never produced.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable $ex) throws T {
        throw (T) $ex;
    }

    @McAspect
    private String getTaskCountUrl(String s, String symbol) {
        return s + symbol + "accessToken=" + MucSdk.accessToken();
    }

    /**
     * Header rows are added only in categorized mode; in uncategorized mode the list stays as
     * queried.
     */
    private void addHeadersIfCategorized(List list) throws Exception {
        if (AppBean.getInstance().getMode() == AppSortMode.CATEGORY_YES) {
            addHeader(list);
        }
    }

    /**
     * 获取任务数量
     */
    class GetTaskCount implements ObservableTransformer<ModuleInfo, ModuleInfo> {

        @Override
        public ObservableSource<ModuleInfo> apply(Observable<ModuleInfo> upstream) {
            return upstream.filter(new Predicate<ModuleInfo>() {
                @Override
                public boolean test(ModuleInfo moduleInfo) throws Exception {
                    return moduleInfo != null && !TextUtils.isEmpty(moduleInfo.getTaskCountUrl());
                }
            }).flatMap(new Function<ModuleInfo, ObservableSource<ModuleInfo>>() {
                @Override
                public ObservableSource<ModuleInfo> apply(final ModuleInfo moduleInfo) throws Exception {
                    // Picks the separator from the URL. Example: "a/b" becomes
                    // "a/b?accessToken=T", while "a/b?x=1" becomes "a/b?x=1&accessToken=T".
                    String symbol = "?";
                    if (moduleInfo.getTaskCountUrl().contains("?")) {
                        symbol = "&";
                    }
                    final String url = getTaskCountUrl(moduleInfo.getTaskCountUrl(), symbol);

                    return MamSdk.restClient().getFromUrl(url)
                            .filter(new Predicate<Result<JsonElement>>() {
                                @Override
                                public boolean test(Result<JsonElement> result) throws Exception {
                                    MLog.i("GetTaskCount:" + result);
                                    // Code 1 is accepted alongside isSuccess; every response is
                                    // logged before filtering.
                                    return result != null && (result.isSuccess() || result.getCode() == 1);
                                }
                            })
                            .map(new Function<Result<JsonElement>, ModuleInfo>() {
                                @Override
                                public ModuleInfo apply(Result<JsonElement> result) throws Exception {
                                    // the count is read from "count" if present, else from "data"
                                    JSONObject data = new JSONObject(result.toString()).getJSONObject("data");
                                    // optInt yields 0 when the chosen key is missing or not
                                    // numeric, so such a response clears the badge instead of
                                    // failing.
                                    moduleInfo.setTaskCount(data.has("count") ? data.optInt("count") : data.optInt("data"));
                                    return moduleInfo;
                                }
                            });
                }
            });
        }

    }

}
