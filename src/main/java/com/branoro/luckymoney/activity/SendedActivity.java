/*
 * Shows the sent lucky-money envelopes of the user from getLastUid: a header with the total amount
 * and count for a chosen year, and a list of envelopes below it that loads one page at a time.
 * afterViews builds the header and the list, then calls getRedEnvelopeStatisticalByJid. Any
 * response that call delivers (not an error) triggers handleData(true), which reloads the list
 * from page 1 for the same year; pull-up calls handleData(false) for the next page. Each request
 * builds its parameter map on an io thread, then makes the REST call and handles the result on the
 * main thread. The callbacks share the paging state and listGeneration, and every subscription
 * goes into disposables, which onDestroy clears.
 */
package com.branoro.luckymoney.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.drarezo.base.BaseActivity;
import com.drarezo.util.SizeUtils;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.util.StringUtil;
import com.branoro.luckymoney.R;
import com.branoro.luckymoney.R2;
import com.branoro.luckymoney.adapter.SendedListAdapter;
import com.branoro.luckymoney.bean.LMBean;
import com.branoro.luckymoney.model.LMData;
import com.branoro.luckymoney.model.LMGetRedEnvelopeByJidInfo;
import com.branoro.luckymoney.model.LMGetStatisticalByReceivedIdInfo;
import com.branoro.luckymoney.rest.request.GetRedEnvelopeByJidRequest;
import com.branoro.luckymoney.rest.request.GetRedEnvelopeStatisticalRequest;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.Callable;

/**
 * 我发送的红包
 */
public class SendedActivity extends BaseActivity {
    private static String TAG;

    static {
        AppMethodBeat.i(70036);
        TAG = SendedActivity.class.getSimpleName();
        AppMethodBeat.o(70036);
    }

    @BindString(R2.string.lm_my_send_luckymoney)
    String lm_my_send_luckymoney;
    @BindString(R2.string.lm_total_sended)
    String lm_total_sended;
    @BindString(R2.string.lm_spread_year)
    String lm_spread_year;
    @BindView(R2.id.pullToRefreshListView)
    PullToRefreshListView pullToRefreshListView;
    @BindView(R2.id.empty_layout)
    View empty_layout;
    /**
     * Holds the list rows; handleData(true) empties it and refreshList appends to it.
     */
    SendedListAdapter adapter;
    TextView lm_sended_money_sum;
    TextView lm_sended_luckymoney_number;
    /**
     * The two years the picker offers, previous then current, set once in afterViews; if the
     * current year is Y it holds {"Y-1", "Y"}.
     */
    String[] curYear;
    /**
     * Year sent with both the statistics request and the list request; it starts as the current
     * year and changes only through the picker.
     */
    String curYearStr;
    /**
     * Page the next list request asks for, counted from 1; reset to 1 on reload and advanced only
     * when a response says another page exists.
     */
    int pageIndex = 1;
    /**
     * Rows per page, sent to the server as a string.
     */
    int pageSize = 10;
    /**
     * True from the start of a list request until that request ends. Pull-up does nothing while it
     * is set.
     */
    boolean isLoading;
    /**
     * Set when the last successful response reported no next page; a pull-up after that only ends
     * the refresh animation.
     */
    boolean isEnd;
    /**
     * hasNextPage from the last successful response; isEnd always holds its inverse.
     */
    boolean loadMore;
    ListView lm_sended_list;
    TextView lm_sended_name;
    TextView lm_sended_year;
    LMBean lmBean;
    LayoutInflater inflate;
    /**
     * Holds the outer parameter-building subscriptions and, through onSubscribe, the inner REST
     * subscriptions, so onDestroy can dispose of all of them at once.
     */
    final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Counts reloads. Each list request captures the value current when it starts, and a response
     * whose captured value no longer matches is dropped. Example: a page-2 request made at
     * generation 1 that answers after a year change moved the count to 2 is ignored and never
     * lands in the reloaded list.
     */
    int listGeneration;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(70020);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_common_pulltorefresh_listview);
        // Binding must follow setContentView so the bound views exist; afterViews relies on
        // pullToRefreshListView being set.
        ButterKnife.bind(this);

        inflate = LayoutInflater.from(this);
        // lmBean supplies createTreeMap and the REST client for both requests, so it must be set
        // before afterViews runs.
        lmBean = LMBean.getInstance(this);
        afterViews();
        AppMethodBeat.o(70020);
    }

    @Override
    public int getStatusBarColor() {
        AppMethodBeat.i(70017);
        // The status bar takes the lm_redee colour instead of the default.
        int color = ContextCompat.getColor(this, R.color.lm_redee);
        AppMethodBeat.o(70017);
        return color;
    }

    @Override
    public int getActionBarTitle() {
        return R.string.lm_my_send_luckymoney;
    }

    public void afterViews() {
        AppMethodBeat.i(70024);
        int dec = Calendar.getInstance().get(Calendar.YEAR);
        curYear = new String[]{String.valueOf(dec - 1), String.valueOf(dec)};
        curYearStr = curYear[1];
        View head = inflate.inflate(R.layout.view_lm_send_head, null);
        lm_sended_name = head.findViewById(R.id.lm_sended_name);
        lm_sended_money_sum = head.findViewById(R.id.lm_sended_money_sum);
        lm_sended_luckymoney_number = head.findViewById(R.id.lm_sended_luckymoney_number);
        lm_sended_year = head.findViewById(R.id.lm_sended_year);
        // The first label is the bare year, while later choices go through the lm_spread_year
        // format.
        lm_sended_year.setText(curYearStr);
        lm_sended_year.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AppMethodBeat.i(78742);
                hideTipsDialog();
                AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                dialog.setTitle(R.string.lm_select_year);
                dialog.setItems(curYear, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int which) {
                        AppMethodBeat.i(75163);
                        // Picking the year already shown does nothing. A different year updates
                        // the label and curYearStr and refetches the statistics, and that in turn
                        // reloads the list for the new year.
                        if (!curYearStr.equals(curYear[which])) {
                            lm_sended_year.setText(String.format(lm_spread_year, curYear[which]));
                            curYearStr = curYear[which];
                            getRedEnvelopeStatisticalByJid();
                        }
                        AppMethodBeat.o(75163);
                    }
                });
                dialog.create().show();
                AppMethodBeat.o(78742);
            }
        });
        lm_sended_list = pullToRefreshListView.getRefreshableView();
        adapter = new SendedListAdapter(this);
        // Header views should be added before setAdapter. The header row returns null from
        // getItemAtPosition, which the click listener relies on.
        lm_sended_list.addHeaderView(head);
        lm_sended_list.setAdapter(adapter);

        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The list is shifted up by a negative top margin of 2dp, converted to pixels, plus a top
        // padding of -2 raw pixels.
        layoutParams.setMargins(0, -SizeUtils.dp2px(this, 2.0F), 0, 0);
        pullToRefreshListView.setLayoutParams(layoutParams);
        pullToRefreshListView.setPadding(0, -2, 0, 0);

        pullToRefreshListView.setBackgroundResource(R.color.white);
        // Only pull-up is enabled, so onPullDownToRefresh never runs; reloads come from
        // handleData(true) instead.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullToRefreshListView.setPullToRefreshOverScrollEnabled(false);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshListViewBaseOnRefreshListener());
        pullToRefreshListView.setOnItemClickListener(new PullToRefreshListViewBaseClickListener());

        // pause image loading while the list flings
        pullToRefreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                AppMethodBeat.i(69235);
                // Touch scrolling resumes loading the same as idle does, so only the fling state
                // pauses it.
                if (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    CommonApplication.getApp().glideResume(view.getContext());
                } else {
                    CommonApplication.getApp().glidePause(view.getContext());
                }
                AppMethodBeat.o(69235);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

        CommonApplication.getApp().loadHeadImage((ImageView) head.findViewById(R.id.lm_sended_who), CommonApplication.getApp().getLastUid(), "");
        lm_sended_name.setText(String.format(lm_total_sended, CommonApplication.getApp().getLastName()));
        // Fetching the statistics also starts the first list load.
        getRedEnvelopeStatisticalByJid();
        AppMethodBeat.o(70024);
    }

    void getRedEnvelopeStatisticalByJid() {
        AppMethodBeat.i(70030);
        showLoading();
        final GetRedEnvelopeStatisticalRequest request = new GetRedEnvelopeStatisticalRequest();
        request.setJid(CommonApplication.getApp().getLastUid());
        request.setYear(curYearStr);
        // The request's TreeMap is built on an io thread and delivered to the main thread, where
        // the REST call starts.
        disposables.add(Observable.fromCallable(new Callable<Map<String, String>>() {
            @Override
            public Map<String, String> call() throws Exception {
                AppMethodBeat.i(73540);
                Map<String, String> params = buildParams();
                AppMethodBeat.o(73540);
                return params;
            }

            public Map<String, String> buildParams() throws Exception {
                AppMethodBeat.i(73539);
                TreeMap<String, String> params = lmBean.createTreeMap(request);
                AppMethodBeat.o(73539);
                return params;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Map<String, String>>() {
            @Override
            public void accept(Map<String, String> map) throws Exception {
                AppMethodBeat.i(76174);
                // The REST call runs on io and reports on the main thread; its Disposable is
                // tracked through onSubscribe, not through a return value.
                lmBean.getRestClient().getRedEnvelopeStatisticalByJid(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<LMGetStatisticalByReceivedIdInfo>() {
                    public void onComplete() {

                    }

                    // On failure the header keeps its previous values and the list is not
                    // reloaded.
                    public void onError(Throwable e) {
                        AppMethodBeat.i(69096);
                        Log.e("MLog", e.getMessage());
                        hideTipsDialog();
                        AppMethodBeat.o(69096);
                    }

                    @Override
                    public void onNext(LMGetStatisticalByReceivedIdInfo info) {
                        AppMethodBeat.i(69094);
                        hideTipsDialog();
                        // The list reloads on every delivered response, even an unsuccessful one;
                        // an unsuccessful response just leaves the header numbers unchanged.
                        handleData(true);
                        if (info != null && info.isSuccess()) {
                            refreshStatistical(info.getData());
                        }
                        AppMethodBeat.o(69094);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
                AppMethodBeat.o(76174);
            }
        }));
        AppMethodBeat.o(70030);
    }

    /**
     * Fills the header; null data shows 0.00 passed through formatDecimal and a count of 0.
     */
    void refreshStatistical(LMGetStatisticalByReceivedIdInfo.Data data) {
        AppMethodBeat.i(70033);
        if (data != null) {
            lm_sended_money_sum.setText(StringUtil.formatDecimal(data.getTotalAmount()));
            lm_sended_luckymoney_number.setText(String.valueOf(data.getQuantity()));
        } else {
            lm_sended_money_sum.setText(StringUtil.formatDecimal(0.00));
            lm_sended_luckymoney_number.setText(String.valueOf(0));
        }
        AppMethodBeat.o(70033);
    }

    /**
     * Requests one page of pageSize (10) entries for curYearStr. With reload, the page goes back
     * to 1 and the adapter is emptied before the request, so the list stays empty until the
     * response arrives. Otherwise the next page is appended. isLoading is set here and cleared
     * when the request ends.
     */
    void handleData(boolean reload) {
        AppMethodBeat.i(70027);
        isLoading = true;
        if (reload) {
            // Bumping the generation before clearing makes any pending earlier response stale, so
            // it cannot refill the emptied adapter.
            listGeneration++;
            pageIndex = 1;
            adapter.clearData();
        }
        // Captured for the callbacks below, because listGeneration may move on before they run.
        final int generation = listGeneration;
        final GetRedEnvelopeByJidRequest request = new GetRedEnvelopeByJidRequest();
        request.setJid(CommonApplication.getApp().getLastUid());
        request.setYear(curYearStr);
        request.setPageSize(String.valueOf(pageSize));
        request.setPageIndex(String.valueOf(pageIndex));
        disposables.add(Observable.fromCallable(new Callable<Map<String, String>>() {
            @Override
            public Map<String, String> call() throws Exception {
                AppMethodBeat.i(68904);
                Map<String, String> params = buildParams();
                AppMethodBeat.o(68904);
                return params;
            }

            public Map<String, String> buildParams() throws Exception {
                AppMethodBeat.i(68903);
                TreeMap<String, String> params = lmBean.createTreeMap(request);
                AppMethodBeat.o(68903);
                return params;
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Map<String, String>>() {
            @Override
            public void accept(Map<String, String> map) throws Exception {
                AppMethodBeat.i(73630);
                lmBean.getRestClient().getRedEnvelopeByJid(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<LMGetRedEnvelopeByJidInfo>() {
                    public void onComplete() {

                    }

                    public void onError(Throwable e) {
                        AppMethodBeat.i(71735);
                        // A stale failure returns without touching isLoading or the refresh
                        // indicator, since those now belong to the newer request.
                        if (generation != listGeneration) {
                            AppMethodBeat.o(71735);
                            return;
                        }
                        hideTipsDialog();
                        isLoading = false;
                        pullToRefreshListView.onRefreshComplete();
                        Log.e("MLog", e.getMessage());
                        AppMethodBeat.o(71735);
                    }

                    @Override
                    public void onNext(LMGetRedEnvelopeByJidInfo info) {
                        AppMethodBeat.i(71733);
                        if (generation != listGeneration) {
                            AppMethodBeat.o(71733);
                            return;
                        }
                        hideTipsDialog();
                        if (info != null && info.isSuccess()) {
                            // Trace: page 1 reports hasNextPage true, so pageIndex becomes 2 and
                            // isEnd stays false. If page 2 then reports false, pageIndex stays 2
                            // and isEnd becomes true, so later pull-ups make no request.
                            loadMore = info.getData().isHasNextPage();
                            if (loadMore) {
                                pageIndex++;
                            }
                            isEnd = !loadMore;
                            refreshList(info.getData().getList());
                        } else {
                            // An unsuccessful response still clears isLoading and ends the
                            // refresh, leaving pageIndex unchanged, so the next pull-up asks for
                            // the same page again.
                            isLoading = false;
                            pullToRefreshListView.onRefreshComplete();
                        }
                        AppMethodBeat.o(71733);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }
                });
                AppMethodBeat.o(73630);
            }
        }));
        AppMethodBeat.o(70027);
    }

    /**
     * Ends a successful page load by appending rather than replacing, so a reload depends on
     * handleData having already cleared the adapter.
     */
    void refreshList(List<LMData> items) {
        AppMethodBeat.i(70028);
        isLoading = false;
        adapter.addData(items);
        adapter.notifyDataSetChanged();
        pullToRefreshListView.onRefreshComplete();
        AppMethodBeat.o(70028);
    }

    @Override
    protected void onDestroy() {
        // Disposes every tracked subscription, so no request callback updates views after the
        // activity is destroyed.
        disposables.clear();
        super.onDestroy();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

    // 下拉刷新和上拉加载
    private class PullToRefreshListViewBaseOnRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
        /**
         * Empty because the mode set in afterViews allows only pull-up.
         */
        public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        }

        public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            AppMethodBeat.i(71528);
            // A pull while a request is running, or after the last page, only stops the refresh
            // indicator, so no duplicate or past-the-end page is requested.
            if (!isEnd && !isLoading) {
                handleData(false);
            } else {
                pullToRefreshListView.onRefreshComplete();
            }
            AppMethodBeat.o(71528);
        }
    }

    // 点击事件
    private class PullToRefreshListViewBaseClickListener implements AdapterView.OnItemClickListener {
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            AppMethodBeat.i(76099);
            // Header rows give null here and are ignored; a list row opens ShowActivity with the
            // envelope's rid.
            LMData data = (LMData) parent.getItemAtPosition(position);
            if (data != null) {
                Intent intent = new Intent(SendedActivity.this, ShowActivity.class);
                intent.putExtra("rid", data.getRid());
                startActivity(intent);
            }
            AppMethodBeat.o(76099);
        }
    }
}
