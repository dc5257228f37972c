/*
 * Shows the red envelopes the current user received in one selected year, as a header with totals
 * and a year picker above a paged list. onCreate binds views and calls afterViews, which builds
 * the header, list and listeners, then requests the year's statistics. When that response arrives,
 * handleData(true) reloads the list from page 1, and pull-up fetches later pages. Each request
 * builds its parameter map on an io thread through lmBean.createTreeMap, then calls the REST
 * client and handles the reply on the main thread. Every REST subscription goes into disposables,
 * and isLoading, isEnd and pageIndex keep page loads one at a time.
 */
package com.branoro.luckymoney.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import com.branoro.luckymoney.adapter.ReceivedListAdapter;
import com.branoro.luckymoney.bean.LMBean;
import com.branoro.luckymoney.model.LMData;
import com.branoro.luckymoney.model.LMGetRedEnvelopeByReceivedIdInfo;
import com.branoro.luckymoney.model.LMGetStatisticalByReceivedIdInfo;
import com.branoro.luckymoney.rest.request.GetRedEnvelopeByReceivedIdRequest;
import com.branoro.luckymoney.rest.request.StatisticalByReceivedIdRequest;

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

public class ReceivedActivity extends BaseActivity<CommonApplication> {
  private static String TAG;

  static {
    AppMethodBeat.i(72372);
    TAG = ReceivedActivity.class.getSimpleName();
    AppMethodBeat.o(72372);
  }

  /**
   * Filled by ButterKnife.bind in onCreate (see ReceivedActivity_ViewBinding). lm_spread_year is a
   * format string that takes the chosen year.
   */
  @BindView(R.id.empty_layout)
  View empty_layout;
  @BindString(R.string.lm_spread_year)
  String lm_spread_year;
  @BindView(R.id.pullToRefreshListView)
  PullToRefreshListView pullToRefreshListView;

  /**
   * Set in onCreate by casting the application context. It is used for avatar loading, nicknames
   * and pausing images during scroll.
   */
  CommonApplication application;

  ListView lm_received_list;
  TextView lm_received_name;//名称
  TextView lm_received_money_sum;//总金额
  TextView lm_received_luckymoney_number;//收到红包数
  TextView lm_received_bestlucky_number;//手气最佳
  TextView lm_received_year;
  /**
   * The year sent with both requests. It starts as the current year and changes only when a
   * different year is picked in the dialog.
   */
  String curYearStr;
  /**
   * Two entries, the previous year and then the current one. For current year Y it is {Y-1, Y},
   * and these are the dialog's choices.
   */
  String[] curYear;

  ReceivedListAdapter adapter;
  /**
   * isEnd becomes true once a page reports no next page, and it stops further pull-up loads until
   * a reload.
   */
  boolean isEnd;
  boolean isLoading;
  boolean loadMore;
  /**
   * pageIndex is the 1-based page the next handleData call requests. pageSize fixes 10 rows per
   * page, and both are sent as strings.
   */
  int pageIndex=1;
  int pageSize=10;

  LayoutInflater inflate;
  LMBean lmBean;
  /**
   * Holds each REST subscription so onDestroy can cancel responses still in flight.
   */
  final CompositeDisposable disposables = new CompositeDisposable();

  @Override
  public int getActionBarTitle() {
    return R.string.lm_received_luckymoney;
  }

  public void afterViews() {
    AppMethodBeat.i(72367);
    // The picker offers only the current year and the one before it, as shown by the array built
    // here.
    int year = Calendar.getInstance().get(Calendar.YEAR);
    curYearStr = String.valueOf(year);
    curYear = new String[]{"" + (year - 1), "" + year};
    curYearStr = curYear[1];
    lm_received_list = pullToRefreshListView.getRefreshableView();
    // The header is inflated without a parent and then added to the list below.
    View inflateView = inflate.inflate(R.layout.view_lm_received_head, null);
    lm_received_year = inflateView.findViewById(R.id.lm_received_year);
    // The header first shows the bare year. A later pick formats it with lm_spread_year.
    lm_received_year.setText(curYearStr);
    lm_received_year.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        AppMethodBeat.i(72046);
        ReceivedActivity.this.hideTipsDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(ReceivedActivity.this.getActivity());
        builder.setTitle(R.string.lm_select_year);
        builder.setItems(ReceivedActivity.this.curYear, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            AppMethodBeat.i(70183);
            // Picking the year already shown does nothing. A different year updates the label and
            // curYearStr before refetching, so both requests use the new year.
            if (!ReceivedActivity.this.curYearStr.equals(ReceivedActivity.this.curYear[which])) {
              ReceivedActivity.this.lm_received_year.setText(String.format(ReceivedActivity.this.lm_spread_year, new Object[]{ReceivedActivity.this.curYear[which]}));
              ReceivedActivity.this.curYearStr = ReceivedActivity.this.curYear[which];
              // Refetching the statistics also reloads the list, because its response calls
              // handleData(true).
              ReceivedActivity.this.getRedEnvelopeStatisticalByReceivedId();
            }

            AppMethodBeat.o(70183);
          }
        });
        builder.create().show();
        AppMethodBeat.o(72046);
      }
    });
    lm_received_name = inflateView.findViewById(R.id.lm_received_name);
    lm_received_money_sum = inflateView.findViewById(R.id.lm_received_money_sum);
    lm_received_luckymoney_number = inflateView.findViewById(R.id.lm_received_luckymoney_number);
    lm_received_bestlucky_number = inflateView.findViewById(R.id.lm_received_bestlucky_number);
    ImageView headImage = inflateView.findViewById(R.id.lm_received_who);
    this.application.loadHeadImage(headImage, CommonApplication.getApp().getLastUid(), "");
    this.lm_received_name.setText(this.application.getNickName(CommonApplication.getApp().getLastUid()) + "共收到");
    this.adapter = new ReceivedListAdapter(this);
    // The header is added before setAdapter. On older Android versions, adding a header after an
    // adapter is set throws.
    this.lm_received_list.addHeaderView(inflateView);
    this.lm_received_list.setAdapter(this.adapter);
    // -1 is MATCH_PARENT for both sides. The negative 2dp top margin and the -2px padding pull the
    // list up against the header area.
    FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(-1, -1);
    params.setMargins(0, -SizeUtils.dp2px(this, 2.0F), 0, 0);
    this.pullToRefreshListView.setLayoutParams(params);
    this.pullToRefreshListView.setBackgroundResource(R.color.white);
    // Only pull-up from the end is enabled, which is why onPullDownToRefresh is empty.
    this.pullToRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
    this.pullToRefreshListView.setPullToRefreshOverScrollEnabled(false);
    this.pullToRefreshListView.setPadding(0, -2, 0, 0);
    this.pullToRefreshListView.setOnRefreshListener(
            new PullToRefreshBase.OnRefreshListener2<ListView>() {
      @Override
      public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
      }

      @Override
      public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        AppMethodBeat.i(72335);
        // A page loads only when more pages exist and none is loading. Otherwise the refresh is
        // completed at once so the indicator does not stay visible.
        if (!ReceivedActivity.this.isEnd && !ReceivedActivity.this.isLoading) {
          ReceivedActivity.this.handleData(false);
        } else {
          ReceivedActivity.this.pullToRefreshListView.onRefreshComplete();
        }

        AppMethodBeat.o(72335);
      }
    });
    this.pullToRefreshListView.setOnItemClickListener(
            new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AppMethodBeat.i(68749);
        // getItemAtPosition counts the header row, whose item is null because addHeaderView(view)
        // adds it with no data. A tap on the header therefore opens nothing.
        LMData item = (LMData)parent.getItemAtPosition(position);
        if (item != null) {
          Intent intent = new Intent(ReceivedActivity.this, ShowActivity.class);
          // Only the rid of the tapped row is passed, under the key "rid".
          intent.putExtra("rid", item.getRid());
          ReceivedActivity.this.startActivity(intent);
        }

        AppMethodBeat.o(68749);
      }
    });
    this.pullToRefreshListView.setOnScrollListener(
            new AbsListView.OnScrollListener() {
      @Override
      public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
      }

      @Override
      public void onScrollStateChanged(AbsListView view, int scrollState) {
        AppMethodBeat.i(73259);
        // Scroll state 0 is idle and 1 is touch scroll, so image loading pauses only while the
        // list flings (state 2).
        if (scrollState != 0 && scrollState != 1) {
          ReceivedActivity.this.application.glidePause(view.getContext());
        } else {
          ReceivedActivity.this.application.glideResume(view.getContext());
        }

        AppMethodBeat.o(73259);
      }
    });
    getRedEnvelopeStatisticalByReceivedId();
    AppMethodBeat.o(72367);
  }

  /**
   * Requests the totals for the current user and curYearStr, and shows the loading dialog that
   * handleData's callbacks later hide.
   */
  void getRedEnvelopeStatisticalByReceivedId() {
    AppMethodBeat.i(72370);
    showLoading();
    final StatisticalByReceivedIdRequest request = new StatisticalByReceivedIdRequest();
    request.setJid(CommonApplication.getApp().getLastUid());
    request.setYear(curYearStr);
    Observable.fromCallable(new Callable<Map<String, String>>() {
      public Map<String, String> createMap() throws Exception {
        AppMethodBeat.i(72832);
        TreeMap map = lmBean.createTreeMap(request);
        AppMethodBeat.o(72832);
        return map;
      }

      @Override
      public Map<String, String> call() throws Exception {
        AppMethodBeat.i(72833);
        Map map = createMap();
        AppMethodBeat.o(72833);
        return map;
      }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Map<String, String>>() {
      @Override
      public void accept(Map<String, String> params) throws Exception {
        AppMethodBeat.i(73430);
        lmBean.getRestClient().getRedEnvelopeStatisticalByReceivedId(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Observer() {
          @Override
          public void onComplete() {
          }

          @Override
          public void onError(Throwable e) {
            AppMethodBeat.i(69901);
            // On failure only the dialog is hidden. The header keeps its old values and the list
            // is not reloaded.
            Log.e("MLog", String.valueOf(e.getMessage()));
            hideTipsDialog();
            AppMethodBeat.o(69901);
          }

          @Override
          public void onNext(Object result) {
            AppMethodBeat.i(69902);
            // The Observer is raw, so the Object overload casts the result and forwards it to the
            // typed overload below.
            this.onNext((LMGetStatisticalByReceivedIdInfo)result);
            AppMethodBeat.o(69902);
          }

          public void onNext(LMGetStatisticalByReceivedIdInfo result) {
            AppMethodBeat.i(69899);
            // The list reload runs for any delivered result, even an unsuccessful or null one,
            // before the header is updated.
            ReceivedActivity.this.handleData(true);
            if (result != null && result.isSuccess()) {
              refreshView(result.getData());
            }

            AppMethodBeat.o(69899);
          }

          @Override
          public void onSubscribe(Disposable d) {
            // Registering each subscription lets onDestroy cancel it.
            disposables.add(d);
          }
        }
        );
        AppMethodBeat.o(73430);
      }
    });
    AppMethodBeat.o(72370);
  }

  @Override
  public int getStatusBarColor() {
    AppMethodBeat.i(72365);
    int color = ContextCompat.getColor(this, R.color.lm_redee);
    AppMethodBeat.o(72365);
    return color;
  }

  /**
   * With reload true, the list restarts at page 1 and the adapter is emptied first, so
   * refreshList's append rebuilds it. With reload false, the request asks for pageIndex and the
   * rows are added after the existing ones.
   */
  void handleData(boolean reload) {
    AppMethodBeat.i(72368);
    // Set before the request so that pull-up cannot start a second load. refreshList, or a failed
    // request, clears it.
    this.isLoading = true;
    if (reload) {
      this.pageIndex = 1;
      this.adapter.clearData();
    }

    final GetRedEnvelopeByReceivedIdRequest request = new GetRedEnvelopeByReceivedIdRequest();
    request.setJid(CommonApplication.getApp().getLastUid());
    request.setYear(curYearStr);
    request.setPageIndex(String.valueOf(pageIndex));
    request.setPageSize(String.valueOf(pageSize));
    Observable.fromCallable(new Callable<Map<String, String>>() {
      public Map<String, String> createMap() throws Exception {
        AppMethodBeat.i(78376);
        TreeMap map = lmBean.createTreeMap(request);
        AppMethodBeat.o(78376);
        return map;
      }

      @Override
      public Map<String, String> call() throws Exception {
        AppMethodBeat.i(78377);
        Map map = createMap();
        AppMethodBeat.o(78377);
        return map;
      }
    }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Map<String, String>>() {
      @Override
      public void accept(Map<String, String> params) throws Exception {
        AppMethodBeat.i(74477);
        lmBean.getRestClient().getRedEnvelopeByReceivedId(params).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(
                new Observer() {
          @Override
          public void onComplete() {
          }

          @Override
          public void onError(Throwable e) {
            AppMethodBeat.i(72270);
            hideTipsDialog();
            // Clearing isLoading and completing the refresh lets a later pull-up retry the same
            // pageIndex.
            ReceivedActivity.this.isLoading = false;
            ReceivedActivity.this.pullToRefreshListView.onRefreshComplete();
            Log.e("MLog", String.valueOf(e.getMessage()));
            AppMethodBeat.o(72270);
          }

          @Override
          public void onNext(Object info) {
            AppMethodBeat.i(72271);
            this.onNext((LMGetRedEnvelopeByReceivedIdInfo)info);
            AppMethodBeat.o(72271);
          }

          public void onNext(LMGetRedEnvelopeByReceivedIdInfo info) {
            AppMethodBeat.i(72269);
            hideTipsDialog();
            if (info != null && info.isSuccess()) {
              // For example, page 1 returns hasNextPage true, so pageIndex becomes 2 and isEnd
              // false, and the next pull-up asks for page 2. When a page returns false, pageIndex
              // stays put and isEnd stops further loads.
              ReceivedActivity.this.loadMore = info.getData().isHasNextPage();
              if (ReceivedActivity.this.loadMore) {
                ReceivedActivity.this.pageIndex++;
              }

              ReceivedActivity.this.isEnd = !ReceivedActivity.this.loadMore;
              ReceivedActivity.this.refreshList(info.getData().getList());
            } else {
              // An unsuccessful reply adds no rows and leaves pageIndex unchanged, so pull-up can
              // retry it.
              ReceivedActivity.this.isLoading = false;
              ReceivedActivity.this.pullToRefreshListView.onRefreshComplete();
            }

            AppMethodBeat.o(72269);
          }

          @Override
          public void onSubscribe(Disposable d) {
            disposables.add(d);
          }
        }
        );
        AppMethodBeat.o(74477);
      }
    });
    AppMethodBeat.o(72368);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    AppMethodBeat.i(72366);
    super.onCreate(savedInstanceState);
    // The layout must be set before ButterKnife.bind, which looks up the ids in it.
    setContentView(R.layout.view_common_pulltorefresh_listview);
    ButterKnife.bind(this);
    // inflate, application and lmBean are used by afterViews and the requests, so they are set
    // before afterViews runs.
    this.inflate = LayoutInflater.from(this);
    this.application = (CommonApplication)this.getApplicationContext();
    this.lmBean = LMBean.getInstance(this);
    this.afterViews();
    AppMethodBeat.o(72366);
  }

  /**
   * Appends the page to the adapter, then clears isLoading and ends the pull-up indicator. These
   * are the success-path counterparts of the failure branches in handleData.
   */
  void refreshList(List<LMData> listLMData) {
    AppMethodBeat.i(72369);
    isLoading = false;
    adapter.addData(listLMData);
    adapter.notifyDataSetChanged();
    pullToRefreshListView.onRefreshComplete();
    AppMethodBeat.o(72369);
  }

  void refreshView(LMGetStatisticalByReceivedIdInfo.Data info) {
    AppMethodBeat.i(72371);
    // Null data resets the three totals to 0 and a formatted 0.0, rather than keeping the previous
    // year's values.
    if (info != null) {
      this.lm_received_luckymoney_number.setText(String.valueOf(info.getQuantity()));
      this.lm_received_bestlucky_number.setText(String.valueOf(info.getBestLuckQuantity()));
      this.lm_received_money_sum.setText(StringUtil.formatDecimal(info.getTotalAmount()));
    } else {
      this.lm_received_luckymoney_number.setText(String.valueOf(0));
      this.lm_received_bestlucky_number.setText(String.valueOf(0));
      this.lm_received_money_sum.setText(StringUtil.formatDecimal(0.0D));
    }

    pullToRefreshListView.onRefreshComplete();
    AppMethodBeat.o(72371);
  }

  @Override
  protected void onDestroy() {
    // Disposing before super.onDestroy stops late responses from touching views of a destroyed
    // activity.
    disposables.dispose();
    super.onDestroy();
  }

  @Override
  public void onWindowFocusChanged(boolean hasFocus) {
    super.onWindowFocusChanged(hasFocus);
    AppMethodBeat.at(this, hasFocus);
  }
}
