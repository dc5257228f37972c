/*
 * Shows the paged message history of one service account in a pull-to-refresh list, titled with
 * that account's details. onCreate binds the views, init reads the sid extra, and afterViews wires
 * the list and refresh callbacks, then loads the title through handleData and the first page
 * through handleMessage. A history response flows from fetchHistory to onServiceHistory to
 * refreshMessage and then to the adapter. pageNoTemp holds the page being requested and is copied
 * into pageNo only when a response parses, while isLoadMore tells the response handler whether to
 * append or replace.
 */
package com.branoro.serviceno;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.drarezo.base.BaseActivity;
import com.drarezo.base.TipsDialogDelegate;
import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.drarezo.muc.rx.Retry;
import com.drarezo.sticker.emojicon.Emojix;
import com.drarezo.util.LocaleHelper;
import com.drarezo.widget.dialog.McTipsDialogDelegate;
import com.drarezo.widget.pullRefreshLayout.OnRefreshListener;
import com.drarezo.widget.pullRefreshLayout.header.McPullRefreshHeader;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.CommonApplication;
import com.branoro.map.sdk.util.pinyin.PinyinFormat;
import com.branoro.map.sdk.util.pinyin.PinyinHelper;
import com.branoro.serviceno.adapter.SNChatAdapter;
import com.branoro.serviceno.bean.SNToastBean;
import com.branoro.serviceno.bean.ServiceBean;
import com.branoro.serviceno.dao.ServiceDao;
import com.branoro.serviceno.info.ServiceHistoryPage;
import com.branoro.serviceno.info.ServiceInfo;
import com.branoro.serviceno.info.ServiceMessageInfo;
import com.branoro.serviceno.info.ServicePushInfo;
import com.branoro.serviceno.rest.SNRestObserver;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.sql.SQLException;
import java.util.List;

public class ServiceHistoryActivity extends BaseActivity<CommonApplication> {
    /**
     * Extra key for the service id; the value is read with getSerializable and cast to Integer, so
     * callers must put an Integer.
     */
    public static final String SID_EXTRA = "sid";
    SmartRefreshLayout refreshLayout;
    RecyclerView chat_list;
    View empty_layout;
    /**
     * Stays null until an extra provides it; null or 0 makes fetchHistory a no-op, and null also
     * skips handleData.
     */
    private Integer sid;
    private SNChatAdapter adapter;
    private ServiceBean serviceBean;
    /**
     * One flag shared by every pending request: it is read when a response arrives, so it reflects
     * the most recently started request.
     */
    private boolean isLoadMore;
    private Object linkBeanHandler;
    /**
     * Latest history response; the load-more callback reads its isLastPage to skip a request, and
     * it is null before the first response.
     */
    private Result<ServiceHistoryPage> lastPageResult;
    /**
     * pageNo is the last page confirmed by the server, pageNoTemp the one requested. Example:
     * pageNo is 2, a pull-up sets pageNoTemp to 3, and a success makes pageNo 3; a failure leaves
     * it at 2, so the next pull-up asks for 3 again.
     */
    private int pageNo = 1;
    private int pageNoTemp = pageNo;
    private static final int pageSize = 12;
    /**
     * Details used for the title and handed to the adapter; a server result always overwrites it,
     * and the local record fills it only while it is still null.
     */
    private ServiceInfo curSubscribeInfo;

    @Override
    protected void afterCreateView(@Nullable View view) {
        Emojix.wrapView(view);
    }

    @Override
    public TipsDialogDelegate getTipsDialogDelegate() {
        return new McTipsDialogDelegate(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_history);
        refreshLayout = findViewById(R.id.smart_refresh_layout);
        chat_list = findViewById(R.id.recycle_view);
        empty_layout = findViewById(R.id.empty_layout);
        // init must run before afterViews, which uses the adapter and sid.
        init();
        afterViews();
    }

    /**
     * Requests one page on the io scheduler with pageSize items and delivers on the main thread;
     * success goes to onServiceHistory, and failure only ends the refresh indicator.
     */
    public void fetchHistory(final Integer sid, int pageNo) {
        if (sid == null || sid == 0) {
            return;
        }
        serviceBean.getSnRestClient().getHistory(sid + "", pageNo, pageSize, null)
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(new Retry<Result<ServiceHistoryPage>>())
                .subscribe(new SNRestObserver<Result<ServiceHistoryPage>>() {
                    @Override
                    public void onFailed(Throwable throwable) {
                        MLog.e(throwable);
                        // Passing null finishes the indicator but leaves the list and pageNo
                        // untouched.
                        refreshMessage(null, isLoadMore);
                    }

                    @Override
                    public void onSuccess(Result<ServiceHistoryPage> result) throws Exception {
                        onServiceHistory(result);
                    }
                });

    }

    private void init() {
        adapter = new SNChatAdapter();
        serviceBean = ServiceBean.getInstance();
        injectExtras();
    }

    /**
     * Re-reads the extras so a new intent can replace sid; no new fetch is started here.
     */
    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        injectExtras();
    }

    private void injectExtras() {
        Bundle intent = getIntent().getExtras();
        if (intent == null) {
            return;
        }
        // If the key is absent, the earlier sid is kept.
        if (intent.containsKey(SID_EXTRA)) {
            sid = (Integer) intent.getSerializable(SID_EXTRA);
        }
    }

    private void afterViews() {
        setToolbarTitle(R.string.history_msg);
        linkBeanHandler = ((CommonApplication) getApplication()).regLinkBean(this);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        };
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        chat_list.setLayoutManager(linearLayoutManager);
        adapter.setHistory(true);
        chat_list.setAdapter(adapter);
        chat_list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Image loading is paused while the list is dragged or settling and resumed once
                // it is idle.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        Glide.with(recyclerView.getContext()).pauseRequests();
                        break;
                    case RecyclerView.SCROLL_STATE_IDLE:
                        // Any Error raised while resuming is caught; Glide's memory cache is then
                        // cleared and the error logged instead of crashing.
                        try {
                            Glide.with(recyclerView.getContext()).resumeRequests();
                        } catch (Error e) {
                            Glide.get(recyclerView.getContext()).clearMemory();
                            e.printStackTrace();
                            MLog.e("Glide.get(ServiceHistoryActivity.this).clearMemory();-----------------");
                        }
                        break;
                }
            }
        });

        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setRefreshHeader(new McPullRefreshHeader(getContext()));
        // Pull-down always reloads page 1; pageNoTemp is set after the request starts, which still
        // precedes the response because the response is delivered on this same main thread later.
        refreshLayout.setOnRefreshListener((OnRefreshListener) refreshLayout -> {
            handleMessage(false, 1);
            pageNoTemp = 1;
        });
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // If the last response said it was the final page, both indicators finish after 500 ms
            // and no request is sent.
            if (lastPageResult != null) {
                ServiceHistoryPage page = lastPageResult.getData();
                if (page != null && page.isLastPage()) {
                    refreshLayout.finishRefresh(500);
                    refreshLayout.finishLoadMore(500);
                    return;
                }
            }
            // Example: with pageNo 4 the request is for page 5, appended because isLoadMore is
            // true.
            pageNoTemp = pageNo + 1;
            handleMessage(true, pageNoTemp);
        });
        refreshLayout.setEnableLoadMore(true);
        handleData();
        handleMessage(false, pageNo);
    }

    /**
     * The title is filled twice, first from the local DAO record and then from the server. The
     * server result takes precedence; the local record is shown only if it has not arrived yet.
     */
    private void handleData() {
        if (sid == null) {
            return;
        }
        Observable.just(sid)
                .observeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .map((Function<Integer, ServiceInfo>) integer -> {

                    // The local lookup runs on the io scheduler, set by the observeOn before map.
                    return new ServiceDao(ServiceHistoryActivity.this).queryForSid(sid);
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<ServiceInfo>() {
                    @Override
                    public void accept(ServiceInfo serviceInfo) throws Exception {
                        // The local record is applied only if the server result has not yet set
                        // curSubscribeInfo.
                        if (curSubscribeInfo == null) {
                            curSubscribeInfo = serviceInfo;
                            refreshView(serviceInfo);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        MLog.e(throwable);
                    }
                });

        // Fetches fresh details; on failure the error message is toasted and the activity closes.
        ServiceBean.getInstance().getSnRestClient().getServiceById(sid + "")
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(Schedulers.io())
                .compose(new Retry<Result<ServiceInfo>>())
                .map(result -> {
                    // store the pinyin index letter of the title and update the local record
                    if (result.getData() != null) {
                        ServiceInfo data = result.getData();
                        // The index letter is the tone-less pinyin of the title in upper case; a
                        // failed database update is only printed and the result still flows on.
                        data.setLetter(PinyinHelper.convertToPinyinString(data.getTitle(), "", PinyinFormat.WITHOUT_TONE)
                                .toUpperCase());
                        try {
                            new ServiceDao(CommonApplication.getAppContext()).getDao().update(data);
                        } catch (SQLException e) {
                            e.printStackTrace();
                        }
                    }
                    return result;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SNRestObserver<Result<ServiceInfo>>() {
                    @Override
                    public void onFailed(Throwable throwable) {
                        SNToastBean.getInstance(ServiceHistoryActivity.this).showToast(throwable.getMessage());
                        finish();
                    }

                    @Override
                    public void onSuccess(Result<ServiceInfo> result) throws Exception {
                        ServiceInfo serviceInfo = result.getData();
                        // Set unconditionally, so the server data overrides any local record
                        // already shown.
                        curSubscribeInfo = serviceInfo;
                        refreshView(curSubscribeInfo);
                    }
                });
    }

    /**
     * isLoadMore is assigned after the request starts; the response is delivered on the main
     * thread afterwards, so it sees the new value.
     */
    private void handleMessage(boolean isLoadMore, int pageNo) {
        fetchHistory(sid, pageNo);
        this.isLoadMore = isLoadMore;
    }

    /**
     * Finishes whichever indicator matches isLoadMore, then, for a non-null list, re-links each
     * message to a fresh ServicePushInfo carrying the push id, passes the list to the adapter and
     * shows the empty view when the adapter has no items.
     */
    private void refreshMessage(final List<ServicePushInfo> pushs, final boolean isLoadMore) {
        runOnUiThread(() -> {

            if (isLoadMore) {
                refreshLayout.finishLoadMore();
            } else {
                refreshLayout.finishRefresh();
            }
            if (pushs == null) {
                // A null list means a failed or unparsed request: only the indicator is ended.
                return;
            }
            for (ServicePushInfo push : pushs) {
                if (push != null && push.getMsgCollection() != null) {
                    for (ServiceMessageInfo msg : push.getMsgCollection()) {
                        ServicePushInfo servicePushInfoTemp = new ServicePushInfo();
                        servicePushInfoTemp.setPushId(push.getPushId());//这里只需要pushId
                        msg.setServicePush(servicePushInfoTemp);
                    }
                }
            }
            adapter.refreshData(isLoadMore, pushs);
            if (adapter.getItemCount() <= 0) {
                empty_layout.setVisibility(View.VISIBLE);
            } else {
                empty_layout.setVisibility(View.GONE);
            }

        });
    }

    /**
     * Releases the handler registered in afterViews.
     */
    @Override
    protected void onDestroy() {
        ((CommonApplication) getApplication()).unRegLinkBean(linkBeanHandler);
        super.onDestroy();
    }


    /**
     * The title is chosen by the current locale string; the adapter receives the curSubscribeInfo
     * field rather than the parameter.
     */
    private void refreshView(final ServiceInfo serviceInfo) {
        runOnUiThread(() -> {
            if (serviceInfo != null) {
                setToolbarTitle(serviceInfo.getServiceTitle(LocaleHelper.getLocale(getContext()).toString()));
                adapter.setCurSubscribeInfo(curSubscribeInfo);
            }
        });
    }

    /**
     * Runs on the main thread for each successful history response. If the response has no data,
     * the exception is logged, pushs stays null, the indicator is finished and the "no more" toast
     * is shown.
     */
    public void onServiceHistory(Result<ServiceHistoryPage> result) {
        List<ServicePushInfo> pushs = null;
        try {
            // Stored before getData is read, so refreshMessage still runs in finally even when
            // parsing throws.
            lastPageResult = result;
            pushs = result.getData().getList();
            // pageNo only advances once the server has returned the requested page
            pageNo = pageNoTemp;
        } catch (Exception e) {
            MLog.e(e);
        } finally {
            if (lastPageResult != null) {
                refreshMessage(pushs, isLoadMore);
            }
            // The toast also appears when a refresh of page 1 returns an empty list.
            if (pushs == null || pushs.isEmpty()) {
                Toast.makeText(getAppContext(), R.string.no_more, Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
