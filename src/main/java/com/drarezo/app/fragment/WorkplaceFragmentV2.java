/*
 * Shows the user's favourite cards in a RecyclerView and keeps them in step with local module data
 * and page visibility. handlerData reads every module from ModuleDao on an io thread and keeps
 * those with isFavCard. AddEmptyCardFunction may then add a placeholder, and refreshView hands the
 * result to the adapter on the main thread. Pull-to-refresh and fetchData call moduleGetWidgets. A
 * RefreshModuleEvent reloads at once when resumed, and otherwise sets mShouldDoRefreshData for
 * onResume. Visibility changes are passed to WeexCard from setUserVisibleHint, onResume and
 * onStop.
 */
package com.drarezo.app.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.app.activity.CardEditActivity;
import com.drarezo.app.adapter.WorkplaceCardAdapter;
import com.drarezo.app.card.WeexCard;
import com.drarezo.base.StatusBarUtil;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.log.MLog;
import com.drarezo.mam.MamSdk;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.widget.pullRefreshLayout.header.McPullRefreshHeader;
import com.branoro.activity.McBaseActivity;
import com.branoro.brcode.DisplayUtil;
import com.branoro.connect.R;
import com.branoro.fragment.McLazyFragment;
import com.branoro.map.sdk.bean.ModuleBean;
import com.branoro.map.sdk.database.dao.ModuleDao;
import com.branoro.map.sdk.event.MdEvent;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.widget.SpaceItemDecoration;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WorkplaceFragmentV2 extends McLazyFragment {

    /**
     * This id comes from com.branoro.wrap.R while the other three come from com.branoro.connect.R, and
     * the binding class must use the same ids.
     */
    @BindView(com.branoro.wrap.R.id.pull_refresh_layout)
    SmartRefreshLayout pullRefreshLayout;
    @BindView(R.id.card_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.cate_title)
    View cateTitle;
    @BindView(R.id.btn_more)
    View btnMore;
    /**
     * Both are set in doOnViewCreated. fetchData checks moduleBean for null, so it does nothing
     * before the view exists.
     */
    ModuleDao moduleDao;
    ModuleBean moduleBean;

    private WorkplaceCardAdapter workplaceCardAdapter;

    @Nullable
    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with attachToRoot false. ButterKnife.bind must run before
        // doOnViewCreated, which uses every bound field.
        View view = inflater.inflate(R.layout.p_app_workplace_home_v2, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void doOnViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.doOnViewCreated(view, savedInstanceState);
        int sdk = Build.VERSION.SDK_INT;
        // From KitKat on, a status bar view goes in at index 0 of the title's parent, above the
        // title. It is grey on API 21–22 and white on every other version.
        if (sdk >= Build.VERSION_CODES.KITKAT) {
            if (sdk >= Build.VERSION_CODES.LOLLIPOP && sdk < Build.VERSION_CODES.M) {
                ((ViewGroup) cateTitle.getParent()).addView(StatusBarUtil.createStatusBarView(getActivity(), Color.rgb(189, 189, 189)), 0);
            } else {
                ((ViewGroup) cateTitle.getParent()).addView(StatusBarUtil.createStatusBarView(getActivity(), Color.WHITE), 0);
            }

        }
        cateTitle.setVisibility(View.VISIBLE);
        moduleBean = ModuleBean.getInstance(mContext);
        moduleDao = ModuleDao.getInstance(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The anonymous adapter gets its host objects here. mContext must be a McBaseActivity, or
        // getContext throws ClassCastException.
        workplaceCardAdapter = new WorkplaceCardAdapter() {

            @Override
            public McBaseActivity getContext() {
                return (McBaseActivity) WorkplaceFragmentV2.this.mContext;
            }

            @Override
            public Fragment getFragment() {
                return WorkplaceFragmentV2.this;
            }

            @Override
            public RecyclerView getRecyclerView() {
                return WorkplaceFragmentV2.this.mRecyclerView;
            }
        };
        mRecyclerView.setAdapter(workplaceCardAdapter);
        // The 12dp spacing is converted to pixels for the current screen density.
        mRecyclerView.addItemDecoration(new SpaceItemDecoration(DisplayUtil.dip2px(getContext(), 12.0F), 1));
        pullRefreshLayout.setEnableOverScrollBounce(false);
        pullRefreshLayout.setEnableOverScrollDrag(false);
        pullRefreshLayout.setRefreshHeader(new McPullRefreshHeader(getContext()));
        // The pull starts a widget fetch and sets hasRefreshByUser. The spinner stops only when
        // refreshView next runs.
        pullRefreshLayout.setOnRefreshListener(refreshLayout -> {
            moduleGetWidgets(moduleBean);
            hasRefreshByUser = true;
        });
        // throttleFirst drops taps that come within one second of an accepted tap, so a double tap
        // opens the card editor only once. Errors are logged.
        RxView.clicks(btnMore)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {

                    @Override
                    public void accept(Object o) throws Exception {
                        // 跳转到卡片管理
                        Intent intent = new Intent(getActivity(), CardEditActivity.class);
                        startActivity(intent);
                    }
                }, MLog::e);

        // Loads the locally stored cards straight away, without waiting for a fetch.
        handlerData();
    }

    /**
     * 主线程空闲时拉取一次卡片组件信息
     */
    @Override
    public void fetchData() {
        if (moduleBean != null) {
            // The idle handler returns false, so it runs once when the queue goes idle and is then
            // removed.
            Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    moduleGetWidgets(moduleBean);
                    return false;
                }
            });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MdEvent.RefreshModuleEvent rme) {
        // Reloading is put off while the fragment is not resumed. The flag makes onResume do it
        // later.
        if (isResumed()) {
            handlerData();
        } else {
            mShouldDoRefreshData = true;
        }
    }


    private boolean mShouldDoRefreshData = false;

    private boolean hasRefreshByUser = false;

    private void handlerData() {
        // The flag is cleared first, so a reload already started here is not repeated by onResume.
        mShouldDoRefreshData = false;
        // bindToLifecycle disposes the query when the fragment's lifecycle ends, so refreshView is
        // not called on a torn-down view.
        Flowable.fromCallable(() -> {
            return moduleDao.queryAll();
        }).map(list -> {
            List<ModuleInfo> cards = new ArrayList<>();
            for (ModuleInfo module : list) {
                if (module.isFavCard()) {
                    cards.add(module);
                }
            }
            return cards;
        }).map(AddEmptyCardFunction.instance)
                .subscribeOn(Schedulers.io())
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::refreshView, MLog::e);
    }

    /**
     * 没有非原生卡片时，追加一个空卡片占位
     */
    static List addEmptyCard(List list) throws Exception {
        // Stops at the first card that is not native.
        boolean hasCard = false;
        for (ModuleInfo m : (List<ModuleInfo>) list) {
            if (!MamSdk.isNativeCard(m.getIdentifier())) {
                hasCard = true;
                break;
            }
        }
        // An empty list, or one holding only native cards, gets one placeholder added. A list with
        // any non-native card is returned unchanged. The passed list is modified in place, so it
        // must be mutable, which the ArrayList built in handlerData is.
        if (hasCard == false) {
            ModuleInfo empty = new ModuleInfo();
            empty.setIdentifier("com.drarezo.native.empty");
            empty.setShowCard(true);
            empty.setCardStatus(1);
            empty.setCardSeq(-100);
            list.add(empty);
        }
        return list;
    }

    @McAspect
    private void moduleGetWidgets(ModuleBean moduleBean) {
        moduleBean.getWidgetsWithCardInfo();
    }


    private void refreshView(List<ModuleInfo> cards) {
        // finishRefresh runs on every delivery, including reloads not started by a pull.
        pullRefreshLayout.finishRefresh();
        workplaceCardAdapter.setData(cards);
        // The flag is cleared after notifying, so only the first delivery after a pull reports a
        // user refresh.
        if (hasRefreshByUser) {
            WeexCard.notifyRefreshByUser();
            hasRefreshByUser = false;
        }
    }

    /**
     * 页面可见性变化时通知卡片
     *
     * @param isVisibleToUser
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        // The token update runs only when the page becomes visible and
        // BuildConfigHelper.fIdmToken() is true.
        if (isVisibleToUser && BuildConfigHelper.fIdmToken()) {
            //切换到该页面时刷新一次 token
            //这里主要是针对 IDM 认证方式刷新 token
            MucSdk.getInstance().updateIdmToken();
        }

        // Both true and false are passed on, so cards learn when the page is hidden as well as
        // shown.
        WeexCard.notifyCardPageVisible(isVisibleToUser);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mShouldDoRefreshData) {
            handlerData();
        }
        // The user-visible hint guards this, so a page that is resumed but hidden never reports
        // itself visible.
        if (getUserVisibleHint()) {
            WeexCard.notifyCardPageVisible(true);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (getUserVisibleHint()) {
            WeexCard.notifyCardPageVisible(false);
        }
    }
}
