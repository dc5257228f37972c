/*
 * Shows the detail screen of one red envelope, chosen by the "rid" intent extra: a list header
 * with sender, greeting, the current user's amount and a receive summary, followed by a paged list
 * of receipt rows. handleData builds a parameter map through lmBean.createTreeMap on an io thread,
 * fetches one page through the rest client, preloads the users named in the sendee field, then on
 * the main thread stores the result in curLmData, moves pageIndex on and calls refreshUi, which
 * redraws the header and appends new rows. Pulling up from the list end asks for the next page
 * only while isEnd and isLoading are both false. The contact picker (request 100) and the message
 * screen (REQUEST_MESSAGE) return through onActivityResult, which sends the envelope again or
 * saves a message on the row that showSendMessage remembered. The title bar fades in as the list
 * scrolls.
 */
package com.branoro.luckymoney.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.drarezo.base.BaseActivity;
import com.drarezo.util.SizeUtils;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.util.StringUtil;
import com.branoro.luckymoney.R;
import com.branoro.luckymoney.R2;
import com.branoro.luckymoney.adapter.ShowListAdapter;
import com.branoro.luckymoney.bean.LMBean;
import com.branoro.luckymoney.model.LMBase;
import com.branoro.luckymoney.model.LMData;
import com.branoro.luckymoney.model.LMRedEnvelopeInfo;
import com.branoro.luckymoney.model.LMSendAgainInfo;
import com.branoro.luckymoney.model.RedEnvelopeDtlsList;
import com.branoro.luckymoney.rest.request.GetRedEnvelopeRequest;
import com.branoro.luckymoney.rest.request.SaveMessageRequest;
import com.branoro.luckymoney.rest.request.SendRedEnvelopeRequest;
import com.branoro.luckymoney.type.LMType;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class ShowActivity extends BaseActivity<CommonApplication> {
    public final static String TAG = ShowActivity.class.getSimpleName();

    /**
     * Envelope id from the "rid" intent extra, 0 when absent; every request sends it as a string.
     */
    int rid;
    /**
     * Shared helper that builds request parameter maps and supplies the rest client for every call
     * here.
     */
    LMBean lmBean;
    /**
     * Data from the latest successful page, null until the first success; handleChat and refreshUi
     * return early while it is null. Each page replaces it whole, so the header always reflects
     * the newest response.
     */
    LMData curLmData;
    ShowListAdapter adapter;
    ListView listView;
    /**
     * The header views are looked up by hand in afterViews because they live in a separately
     * inflated header layout, not in the content view that ButterKnife binds.
     */
    TextView lm_show_dir_names;
    ImageView lm_show_who;
    TextView lm_show_name;
    TextView lm_show_greeting;
    TextView lm_show_mySplitAmount;
    TextView lm_show_status;
    ImageView lm_show_type;
    TextView lm_show_sorry;
    TextView lm_show_tochange;

    @BindString(R2.string.lm_luckymoney)
    String lm_luckymoney;
    @BindString(R2.string.lm_luckymoney_detail)
    String lm_luckymoney_detail;
    @BindString(R2.string.lm_show_direct_members)
    String lm_show_direct_members;
    @BindString(R2.string.lm_whose_luckymoney)
    String lm_whose_luckymoney;
    @BindString(R2.string.lm_already_got)
    String lm_already_got;
    @BindString(R2.string.lm_whose_directional_luckymoney)
    String lm_whose_directional_luckymoney;

    @BindView(R2.id.title_tv)
    TextView title_tv;
    @BindView(R2.id.pulllistView)
    PullToRefreshListView pullToRefreshListView;

    @BindView(R2.id.empty_layout)
    View empty_layout;

    @BindView(4150)
    TextView lm_show_footerbt;
    @BindView(R2.id.title_layout)
    RelativeLayout title_layout;
    @BindView(R2.id.show_layout)
    View show_layout;


    /**
     * One-based page number for the receipt list; reset to 1 by a first request and incremented
     * only when the server reports another page.
     */
    int pageIndex = 1;
    /**
     * Rows asked for per request.
     */
    int pageSize = 10;
    /**
     * isEnd becomes true once a response reports no next page, after which pull-up only ends the
     * refresh; isLoading is true while a page request is in flight.
     */
    boolean isEnd, isLoading;
    /**
     * Copy of hasNextPage from the last successful response.
     */
    boolean loadMore;

    /**
     * Request code for the message screen; the contact picker uses the literal 100 instead.
     */
    public static final int REQUEST_MESSAGE = 200;

    @Override
    public boolean hasActionbar() {
        // The screen draws its own title_layout, so the shared action bar is turned off.
        return false;
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    public int getStatusBarColor() {
        AppMethodBeat.i(75535);
        int color = ContextCompat.getColor(this, R.color.lm_redee);
        AppMethodBeat.o(75535);
        return color;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(75539);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lm_show);
        // Must run after setContentView so the bound views exist; afterViews uses title_tv,
        // empty_layout, pullToRefreshListView and title_layout straight away.
        ButterKnife.bind(this);
        // Any exception while reading the extra, getting LMBean or building the views is printed
        // and swallowed, leaving the screen as far as it was built.
        try {
            rid = getIntent().getIntExtra("rid", 0);
            lmBean = LMBean.getInstance(this);
            afterViews();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(75539);
    }

    public void afterViews() {
        AppMethodBeat.i(75544);
        title_tv.setText(lm_luckymoney_detail);
        empty_layout.setVisibility(View.GONE);
        // Inflated with no parent and added to the list as a header, so it scrolls with the rows
        // and sits at list position 0.
        View headerView = getLayoutInflater().inflate(R.layout.view_lm_show_header, null);
        lm_show_dir_names = headerView.findViewById(R.id.lm_show_dir_names);
        lm_show_who = headerView.findViewById(R.id.lm_show_who);
        lm_show_name = headerView.findViewById(R.id.lm_show_name);
        lm_show_greeting = headerView.findViewById(R.id.lm_show_greeting);
        lm_show_mySplitAmount = headerView.findViewById(R.id.lm_show_mySplitAmount);
        lm_show_status = headerView.findViewById(R.id.lm_show_status);
        lm_show_type = headerView.findViewById(R.id.lm_show_type);
        lm_show_sorry = headerView.findViewById(R.id.lm_show_sorry);
        lm_show_tochange = headerView.findViewById(R.id.lm_show_tochange);
        lm_show_tochange.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                AppMethodBeat.i(74484);
                // The link under the amount opens the wallet through LMBean.
                LMBean.getInstance(getActivity()).openWallet();
                AppMethodBeat.o(74484);
            }
        });

        listView = pullToRefreshListView.getRefreshableView();

        // The header is added before the adapter is set, which older platform releases require for
        // header views.
        listView.addHeaderView(headerView);

        // Over-scroll pulling is off; only the explicit pull mode below triggers loading.
        pullToRefreshListView.setPullToRefreshOverScrollEnabled(false);
        adapter = new ShowListAdapter(this);
        // Only pulling up from the end loads, which is why onPullDownToRefresh is left empty.
        pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
        pullToRefreshListView.setAdapter(adapter);
        pullToRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                AppMethodBeat.i(69501);
                // Skips the request when the last page has arrived or one is already running.
                if (!isEnd && !isLoading) {
                    handleData(false);
                } else {
                    // Without this the pull indicator would stay spinning, since no request will
                    // call onRefreshComplete.
                    pullToRefreshListView.onRefreshComplete();
                }
                AppMethodBeat.o(69501);
            }
        });
        // h is the 50dp distance over which the title bar fades in; itemH is the 60dp row height
        // that getScrollY assumes for every row above the visible one.
        final int h = SizeUtils.dp2px(getContext(),50);
        final int itemH =SizeUtils.dp2px(getContext(),60);
        pullToRefreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                AppMethodBeat.i(73120);
                // The title colour stays the same red at every offset; only its alpha follows
                // scrollY.
                final int scrollY = getScrollY(itemH);
                int color = Color.argb(255, 238, 95, 80);
                // Transparent at the top, fully opaque once scrollY reaches h, linear in between.
                if (scrollY <= 0) {
                    color = Color.argb(0, 238, 95, 80);
                } else if (scrollY > 0 && scrollY < h) {
                    // Example with h = 150px: scrollY 75 gives scale 0.5 and alpha 127.5, cast to
                    // 127; scrollY 150 or more keeps the opaque default of 255.
                    float scale = (float) scrollY / h;
                    float alpha = (255 * scale);
                    color = Color.argb((int) alpha, 238, 95, 80);
                }
                title_layout.setBackgroundColor(color);
                AppMethodBeat.o(73120);
            }
        });

        // First load: resets paging, clears rows and shows the loading dialog.
        handleData(true);
        AppMethodBeat.o(75544);
    }

    @OnClick(R2.id.btn_back)
    void clickBack() {
        AppMethodBeat.i(75549);
        finish();
        AppMethodBeat.o(75549);
    }

    /**
     * Estimates how far the list has scrolled, since ListView gives no pixel offset: the first
     * visible child's negated top plus the number of rows above it times itemH, counting the
     * header as one such row. Example with itemH 180: position 0 with top -40 gives 40; position 2
     * with top -10 gives 10 + 360 = 370. Returns 0 before any child is laid out.
     */
    public int getScrollY(int itemH) {
        AppMethodBeat.i(75547);
        View c = ((ListView) pullToRefreshListView.getRefreshableView()).getChildAt(0);
        if (c == null) {
            AppMethodBeat.o(75547);
            return 0;
        }
        int firstVisiblePosition = ((ListView) pullToRefreshListView.getRefreshableView()).getFirstVisiblePosition();
        int top = c.getTop();
        int scrollY = -top + firstVisiblePosition * itemH;
        AppMethodBeat.o(75547);
        return scrollY;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(75550);
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 100) {
                // From the contact picker: a missing "jid" becomes "", and a "jids" array is
                // joined with commas, e.g. {a, b} becomes "a,b".
                handleAgain(data.hasExtra("jid") ? data.getStringExtra("jid") : "",
                        data.hasExtra("jids") ? StringUtil.listToString(data.getStringArrayExtra("jids"), ',') : "");
            } else if (requestCode == REQUEST_MESSAGE && data.hasExtra("message")) {
                handleSendMessage(data.getStringExtra("message"));
            }
        }
        AppMethodBeat.o(75550);
    }

    /**
     * Sends this envelope again to jid and, when jids is not empty, to those comma-separated
     * receivers. The parameter map is built on an io thread; back on the main thread the send call
     * is subscribed on io, and a non-null successful reply passes jid and the new send record id
     * to handleChat. Failures of the send call are only logged.
     */
    void handleAgain(String jid, String jids) {
        AppMethodBeat.i(75552);
        final SendRedEnvelopeRequest request = new SendRedEnvelopeRequest();
        request.setRid(String.valueOf(rid));
        request.setReceived_id(jid);
        if (!TextUtils.isEmpty(jids)) {
            request.setReceived_ids(jids);
        }
        Observable.fromCallable(new Callable<Map<String, String>>() {
            @Override
            public Map<String, String> call() throws Exception {
                AppMethodBeat.i(68846);
                Map<String, String> treeMap = lmBean.createTreeMap(request);
                AppMethodBeat.o(68846);
                return treeMap;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Map<String, String>>() {
                    @Override
                    public void accept(Map<String, String> stringStringMap) throws Exception {
                        AppMethodBeat.i(75077);
                        lmBean.getRestClient().sendRedEnvelope(stringStringMap)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<LMSendAgainInfo>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(LMSendAgainInfo value) {
                                        AppMethodBeat.i(73360);
                                        if (value != null && value.isSuccess()) {
                                            handleChat(jid, value.getData().getSendRecordId());
                                        }
                                        AppMethodBeat.o(73360);
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        AppMethodBeat.i(73363);
                                        Log.e("MLog", e.getMessage());
                                        AppMethodBeat.o(73363);
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                        AppMethodBeat.o(75077);
                    }
                });
        AppMethodBeat.o(75552);
    }

    /**
     * Does nothing while no envelope data has loaded; otherwise collects actionType "2", the
     * current envelope's jid, rid, type and message, and the given send record id, all as strings,
     * into a local map.
     */
    void handleChat(String jid, int sendRecordId) {
        AppMethodBeat.i(75553);
        if (curLmData == null) {
            AppMethodBeat.o(75553);
            return;
        }
        HashMap hashMap = new HashMap();
        hashMap.put("actionType", "2");
        hashMap.put("jid", String.valueOf(curLmData.getJid()));
        hashMap.put("rid", String.valueOf(curLmData.getRid()));
        hashMap.put("type", String.valueOf(curLmData.getType()));
        hashMap.put("message", curLmData.getMessage());
        hashMap.put("sendRecordId",String.valueOf(sendRecordId));
        AppMethodBeat.o(75553);
    }

    void handleData(boolean isRequestFirst) {
        AppMethodBeat.i(75554);
        // Blocks overlapping pull-up loads. It is cleared in refreshUi or when the request fails.
        isLoading = true;
        // A first request starts again from page 1 and empties the list; later calls keep the rows
        // and append.
        if (isRequestFirst) {
            pageIndex = 1;
            adapter.clearData();
            showLoading();
        }
        final GetRedEnvelopeRequest request = new GetRedEnvelopeRequest();
        request.setRid(String.valueOf(rid));
        request.setDtlPageIndex(String.valueOf(pageIndex));
        request.setDtlPageSize(String.valueOf(pageSize));
        // Asks for the page as seen by the current user, whose id comes from getLastUid.
        request.setJid(CommonApplication.getApp().getLastUid());
        Observable.fromCallable(new Callable<Map<String, String>>() {
            @Override
            public Map<String, String> call() throws Exception {
                AppMethodBeat.i(71716);
                Map<String, String> treeMap = lmBean.createTreeMap(request);
                AppMethodBeat.o(71716);
                return treeMap;
            }
        }).subscribeOn(Schedulers.io())
                .concatMap(new Function<Map<String, String>, ObservableSource<LMRedEnvelopeInfo>>() {
                    @Override
                    public ObservableSource<LMRedEnvelopeInfo> apply(Map<String, String> stringStringMap) throws Exception {
                        AppMethodBeat.i(69002);
                        // Run inside concatMap so the rest call is made only after the map is
                        // built, still on the io thread.
                        Observable<LMRedEnvelopeInfo> observable = lmBean.getRestClient().getRedEnvelope(stringStringMap);
                        AppMethodBeat.o(69002);
                        return observable;
                    }
                }).doOnNext(new Consumer<LMRedEnvelopeInfo>() {
                    @Override
                    public void accept(LMRedEnvelopeInfo result) throws Exception {
                        AppMethodBeat.i(70415);
                        // Runs on the io thread, before the switch to the main thread, so the
                        // users named in sendee (comma separated, e.g. "u1,u2" gives two ids) are
                        // preloaded before refreshUi looks up their nicknames for a directed
                        // envelope.
                        if(result!=null&&result.isSuccess()&&!TextUtils.isEmpty(result.getData().getSendee())) {
                            String[] array = result.getData().getSendee().split(",");
                            if (array != null && array.length > 0) {
                                Observable observable = getAppContext().preLoadUsers((String[]) array);
                                if (observable != null) {
                                    // blockingSubscribe holds the page result until preloading
                                    // ends; its errors are ignored, so a failed preload never
                                    // blocks the page. Both this and the outer chain are tied to
                                    // the activity's lifecycle.
                                    observable.compose(ShowActivity.this.bindToLifecycle()).blockingSubscribe(new Observer() {
                                                @Override
                                                public void onSubscribe(Disposable d) {
                                                }

                                                @Override
                                                public void onNext(Object o) {
                                                }

                                                @Override
                                                public void onError(Throwable e) {

                                                }

                                                @Override
                                                public void onComplete() {
                                                }
                                            });
                                }
                            }
                        }
                        AppMethodBeat.o(70415);
                    }
                }).compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<LMRedEnvelopeInfo>() {
             @Override
             public void onSubscribe(Disposable d) {
            }

                    @Override
                    public void onNext(LMRedEnvelopeInfo result) {
                        AppMethodBeat.i(69677);
                        // The loading dialog is closed for any reply, successful or not.
                        hideTipsDialog();
                        // An unsuccessful reply leaves curLmData and paging as they were, but
                        // refreshUi still runs so isLoading is cleared and the pull indicator
                        // stops.
                        if (result != null && result.isSuccess()) {
                            curLmData = result.getData();
                            // Example: page 1 reporting a next page moves pageIndex to 2 with
                            // isEnd false; page 2 reporting none keeps pageIndex at 2 and sets
                            // isEnd true.
                            loadMore = curLmData.getRedEnvelopeDtls().isHasNextPage();
                            if (loadMore) {
                                pageIndex++;
                            }
                            isEnd = !loadMore;
                        }
                        refreshUi();
                        AppMethodBeat.o(69677);
                    }

                    @Override
             public void onError(Throwable e) {
                        AppMethodBeat.i(69679);
                        hideTipsDialog();
                        // refreshUi does not run on this path, so loading state and the pull
                        // indicator are reset here.
                        isLoading = false;
                        pullToRefreshListView.onRefreshComplete();
                        Log.e("MLog", e.getMessage());
                        AppMethodBeat.o(69679);
            }

            @Override
            public void onComplete() {
            }
        });
        AppMethodBeat.o(75554);
    }

    /**
     * Saves message on this envelope as the current user. The map is built on io, the save call is
     * made from the main thread, and its reply updates the chosen row on success or shows a short
     * failure toast otherwise; errors are only logged.
     */
    void handleSendMessage(final String message) {
        AppMethodBeat.i(75555);
        final SaveMessageRequest sendMesReq = new SaveMessageRequest();
        sendMesReq.setRid(String.valueOf(rid));
        sendMesReq.setJid(CommonApplication.getApp().getLastUid());
        sendMesReq.setMsg(message);

        Observable.fromCallable(new Callable<Map<String, String>>() {
            @Override
            public Map<String, String> call() throws Exception {
                AppMethodBeat.i(76690);
                Map<String, String> treeMap = lmBean.createTreeMap(sendMesReq);
                AppMethodBeat.o(76690);
                return treeMap;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Map<String, String>>() {
                    @Override
                    public void accept(Map<String, String> stringStringMap) throws Exception {
                        AppMethodBeat.i(74632);
                        lmBean.getRestClient().saveMessage(stringStringMap)
                                .subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Observer<LMBase>() {
                                    @Override
                                    public void onSubscribe(Disposable d) {

                                    }

                                    @Override
                                    public void onNext(LMBase result) {
                                        AppMethodBeat.i(72073);
                                        if (result != null && result.isSuccess()) {
                                            refreshMessage(message);
                                        } else {
                                            Toast.makeText(ShowActivity.this, getString(R.string.lm_message_fail), Toast.LENGTH_SHORT).show();
                                        }
                                        AppMethodBeat.o(72073);

                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        AppMethodBeat.i(72075);
                                        Log.e("MLog", e.getMessage());
                                        AppMethodBeat.o(72075);
                                    }

                                    @Override
                                    public void onComplete() {

                                    }
                                });
                        AppMethodBeat.o(74632);
                    }
                });
        AppMethodBeat.o(75555);
    }

    /**
     * Adapter position of the row being answered; set by showSendMessage before the message screen
     * opens and read by refreshMessage once the save succeeds.
     */
    int messagePostion;

    void refreshMessage(String message) {
        AppMethodBeat.i(75557);
        // Updates the row in place instead of reloading the page; if the adapter has no item
        // there, nothing changes.
        RedEnvelopeDtlsList lists = adapter.getItem(messagePostion);
        if (lists != null) {
            lists.setMessage(message);
            adapter.notifyDataSetChanged();
        }
        AppMethodBeat.o(75557);
    }

    void refreshUi() {
        AppMethodBeat.i(75565);
        // Cleared before the null check so a later pull-up can run again even when there is no
        // data to draw.
        isLoading = false;
        if (curLmData == null) {
            AppMethodBeat.o(75565);
            return;
        }

        // The header avatar is the envelope's jid.
        getAppContext().loadHeadImage(lm_show_who, curLmData.getJid(), "");

        //祝福语
        if (!TextUtils.isEmpty(curLmData.getMessage())) {
            lm_show_greeting.setText(curLmData.getMessage());
            lm_show_greeting.setVisibility(View.VISIBLE);
        } else {
            lm_show_greeting.setVisibility(View.GONE);
        }

        //拆分总额
        if (curLmData.getMySplitAmount() > 0) {
            // A positive own amount shows the formatted sum and the wallet link and hides the
            // "sorry" text; zero or less hides the amount and the link.
            lm_show_mySplitAmount.setVisibility(View.VISIBLE);
            lm_show_tochange.setVisibility(View.VISIBLE);
            lm_show_sorry.setVisibility(View.GONE);
            lm_show_mySplitAmount.setText(StringUtil.formatDecimal(curLmData.getMySplitAmount()));  //共领取??元
        } else {
            lm_show_mySplitAmount.setVisibility(View.GONE);
            lm_show_tochange.setVisibility(View.GONE);
        }

        //红包类型
        LMType type = LMType.getLmType(curLmData.getType());
        // The numeric type from the server is mapped to LMType; only Direct envelopes list their
        // receivers.
        if (LMType.Direct == type) {
            lm_show_dir_names.setVisibility(View.VISIBLE);
            // Each sendee id is shown by its nickname when one is known, otherwise as the raw id;
            // e.g. "u1,u2" with a nickname n1 for u1 builds "n1,u2," and the substring drops the
            // trailing comma.
            String[] array = curLmData.getSendee().split(",");
            StringBuilder builder = new StringBuilder();
            for (String jid : array) {
                String nickName = jid;
                if(getAppContext().getNickName(jid) != null){
                    nickName = getAppContext().getNickName(jid);
                }
                builder.append(nickName).append(",");
            }
            String names = builder.substring(0, builder.length() - 1);
            if (!TextUtils.isEmpty(names)) {
                lm_show_dir_names.setText(String.format(lm_show_direct_members, names));
            }
        } else {
            lm_show_dir_names.setVisibility(View.GONE);
        }

        // Picks the title string per type; only Lucky shows the type icon.
        switch (type) {
            case Common:
                getAppContext().loadProfile(lm_show_name, getString(R.string.lm_whose_luckymoney), curLmData.getJid(), null);
                lm_show_type.setVisibility(View.GONE);
                break;
            case Lucky:
                getAppContext().loadProfile(lm_show_name, getString(R.string.lm_whose_luckymoney), curLmData.getJid(), null);
                lm_show_type.setVisibility(View.VISIBLE);
                break;
            case Direct:
                getAppContext().loadProfile(lm_show_name, getString(R.string.lm_whose_directional_luckymoney), curLmData.getJid(), null);
                lm_show_type.setVisibility(View.GONE);
                break;
        }

        //更新领取或者拆分统计情况
        if (curLmData.isSplitOver()) {
            // Four summary texts: split over or still in progress, each in a version for when the
            // envelope's jid is the current user and one for anyone else. Only the current user's
            // version shows money amounts.
            if (!TextUtils.isEmpty(curLmData.getJid()) && TextUtils.equals(curLmData.getJid(), CommonApplication.getApp().getLastUid())) {
                lm_show_status.setText(String.format(getString(R.string.lm_splitover_sec_of_me), curLmData.getQuantity(),
                        StringUtil.formatDecimal(curLmData.getTotalAmount()),
                        StringUtil.formatDuring(curLmData.getDuration())));  //“两位数字”个红包，共“....”元，“时间”被抢光
            } else {
                lm_show_status.setText(String.format(getString(R.string.lm_splitover_sec_of_other), curLmData.getQuantity(),
                        StringUtil.formatDuring(curLmData.getDuration())));
            }
        } else {  //还在拆分过程中，正在拆分
            if (!TextUtils.isEmpty(curLmData.getJid()) && TextUtils.equals(curLmData.getJid(), CommonApplication.getApp().getLastUid())) {
                lm_show_status.setText(String.format(getString(R.string.lm_already_got_of_me),
                        curLmData.getReceivedCount(), curLmData.getQuantity(),
                        StringUtil.formatDecimal(curLmData.getSplitAmount()),
                        StringUtil.formatDecimal(curLmData.getTotalAmount())));  //已领取的??个，总共??个，已领取??元，共??元
            } else {
                lm_show_status.setText(String.format(getString(R.string.lm_already_got_of_other), curLmData.getQuantity(), curLmData.getReceivedCount()));  //总共??个，已领取??个
            }
        }
        // Milliseconds since the expiry time; a positive value means expired. If parsing fails it
        // stays 0 and the envelope counts as not expired.
        long millisecond = 0;
        try {
            // Parses in the device's default time zone.
            SimpleDateFormat myFmt2 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date date1 = null;
            date1 = myFmt2.parse(curLmData.getExpiredTime());
            Calendar calendar = Calendar.getInstance();
            Date date = calendar.getTime();
            millisecond = date.getTime() - date1.getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The send-again button appears only when jid is empty, the envelope is not split over,
        // its type is 1 or 2, and it has not expired; otherwise it is hidden.
        if (!curLmData.getJid().equals("") || curLmData.isSplitOver() || (curLmData.getType() != 1 && curLmData.getType() != 2) || millisecond > 0) {
            lm_show_footerbt.setVisibility(View.GONE);
        } else {
            lm_show_footerbt.setVisibility(View.VISIBLE);
            lm_show_footerbt.setText(getString(R.string.lm_send_again));
            lm_show_footerbt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AppMethodBeat.i(73197);
                    // The picker gets the quantity and type; its reply comes back to
                    // onActivityResult with request code 100.
                    Intent intent = new Intent(ShowActivity.this, ChooseContactGroupActivity.class);
                    intent.putExtra("quantity", curLmData.getQuantity());
                    intent.putExtra("type", type);
                    startActivityForResult(intent, 100);
                    AppMethodBeat.o(73197);
                }
            });

        }
        //展示领取列表
        for (RedEnvelopeDtlsList list : curLmData.getRedEnvelopeDtls().getList()) {
            // Rows already in the adapter are skipped, so a page loaded twice, such as the last
            // page when pageIndex did not advance, adds nothing new; this depends on
            // RedEnvelopeDtlsList equality.
            if (!adapter.getDatas().contains(list)) {
                adapter.addData(list);
            }
        }
        // The adapter gets the type so the rows can render for it.
        adapter.setType(type);
        adapter.notifyDataSetChanged();

        // Stops the pull indicator for both first and later pages.
        pullToRefreshListView.onRefreshComplete();
        AppMethodBeat.o(75565);
    }

    //留言
    public void showSendMessage(View view, int postion) {
        // Called with a row position; remembers it for refreshMessage, opens the message screen
        // with no transition animation, and receives the text through onActivityResult under
        // REQUEST_MESSAGE.
        AppMethodBeat.i(75567);
        messagePostion = postion;
        startActivityForResult(new Intent(this, SendMessageActivity.class), REQUEST_MESSAGE);
        overridePendingTransition(0, 0);
        AppMethodBeat.o(75567);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
