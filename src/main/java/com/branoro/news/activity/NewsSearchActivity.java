/*
 * Searches the news list by keyword and shows the hits in a pull-to-refresh list. Enter in the
 * search field or a pull down loads page 1 for the trimmed text, and a pull up loads the next
 * page. getDate sends the request off the main thread; refreshUi then replaces or appends the
 * adapter's rows and switches between the list and the empty layout. The type extra chosen on the
 * main screen fixes the two filter values sent with every request, and the flag passed to
 * DetailActivity when a row is tapped. text and pageNo are shared between the listeners and
 * getDate, which reads both.
 */
package com.branoro.news.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.drarezo.base.BaseActivity;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.news.R;
import com.branoro.news.adapter.SearchAdapter;
import com.branoro.news.bean.NewsBean;
import com.branoro.news.rest.result.NewsListResult;
import com.branoro.news.util.LanguageUtil;
import com.branoro.news.widget.DrawableEditText;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class NewsSearchActivity extends BaseActivity {


    @BindView(R.id.search_et)
    DrawableEditText search_et;

    @BindView(R.id.lv_search)
    PullToRefreshListView lv_search;

    @BindView(R.id.delete_ib)
    ImageButton delete_ib;

    @BindView(R.id.empty_layout)
    View emptyLayout;

    SearchAdapter adapter;

    NewsBean newsBean;
    @BindString(R.string.message1)
    String message1;
    @BindString(R.string.message2)
    String message2;

    String text;
    private String searhType;
    private String fdIsNews;
    /**
     * Page index from the launching screen, or -1 when the extra is missing.
     */
    int type;
    /**
     * One-based page number of the last request: reset to 1 for a fresh search, raised by one for
     * a pull up and lowered again if that request fails.
     */
    int pageNo = 1;
    int rowSize = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(6576);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        ButterKnife.bind(this);
        setToolbarTitle(R.string.news_search);

        adapter = new SearchAdapter(this);
        newsBean = NewsBean.getInstance(this);
        type = getIntent().getIntExtra("type", -1);
        // Maps the page index to filters: for example, 1 gives searhType IC with fdIsNews N, and 0
        // sends no searhType with fdIsNews Y. Any other value, including the -1 default, leaves
        // both null.
        switch (type) {
            case 0:
                searhType = null;
                fdIsNews = "Y";
                break;
            case 1:
                searhType = "IC";
                fdIsNews = "N";
                break;
            case 2:
            case 3:
                searhType = "EN";
                fdIsNews = "N";
                break;
        }
        search_et.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                AppMethodBeat.i(5825);
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    text = search_et.getText().toString().trim();
                    // The adapter gets the keyword and type even for empty text, but a request is
                    // made only when text is non-empty.
                    adapter.setKeywords(text);
                    adapter.setType(String.valueOf(type));

                    if (!TextUtils.isEmpty(text))
                        getDate(false);
                    search_et.requestFocus();
                }
                AppMethodBeat.o(5825);
                // Returning false lets the field still handle the key itself.
                return false;
            }
        });
        delete_ib.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AppMethodBeat.i(4255);
                // Clearing the field leaves the current results in the list.
                search_et.setText("");
                AppMethodBeat.o(4255);
            }
        });
        lv_search.setAdapter(adapter);
        lv_search.setMode(PullToRefreshBase.Mode.BOTH);
        lv_search.setPullToRefreshOverScrollEnabled(false);
        lv_search.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(final PullToRefreshBase<ListView> refreshView) {
                AppMethodBeat.i(7365);
                text = search_et.getText().toString().trim();
                // The field is read again on each pull, so text typed but not yet entered is
                // searched; empty text only stops the refresh animation and shows message1.
                if (TextUtils.isEmpty(text)) {
                    hideUi();
                    Toast.makeText(NewsSearchActivity.this, message1, Toast.LENGTH_SHORT).show();
                    AppMethodBeat.o(7365);
                    return;
                } else {
                    getDate(false);
                }
                AppMethodBeat.o(7365);
            }

            @Override
            public void onPullUpToRefresh(final PullToRefreshBase<ListView> refreshView) {
                AppMethodBeat.i(7367);
                text = search_et.getText().toString().trim();
                if (TextUtils.isEmpty(text)) {
                    hideUi();
                    Toast.makeText(NewsSearchActivity.this, message1, Toast.LENGTH_SHORT).show();
                    AppMethodBeat.o(7367);
                    return;
                } else {
                    // A pull up appends the next page rather than starting over.
                    getDate(true);
                }
                AppMethodBeat.o(7367);
            }
        });

        lv_search.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppMethodBeat.i(6623);

                // The cast assumes every adapter item is a news entity; the null check skips rows
                // that carry no item.
                NewsListResult.NewsData.NewsEntity data = (NewsListResult.NewsData.NewsEntity) parent.getItemAtPosition(position);
                if (null != data) {
                    Intent intent = new Intent(NewsSearchActivity.this, DetailActivity.class);
                    intent.putExtra("fdID", data.getFdRelId());
                    // Only notices, type 3, open the detail with flag 1; every other type,
                    // including -1, sends 0.
                    intent.putExtra("flag", type == 3 ? "1" : "0");
                    intent.putExtra("commentId", data.getFdRelNews());
                    intent.putExtra("langType", data.getFdLangType());
                    startActivity(intent);
                }
                AppMethodBeat.o(6623);
            }
        });
        AppMethodBeat.o(6576);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

    @OnClick(R.id.cancel_bt)
    void clickCancel() {
        AppMethodBeat.i(6580);
        finish();
        AppMethodBeat.o(6580);
    }

    void getDate(final boolean loadmore) {
        AppMethodBeat.i(6577);
        showLoading();
        // For example, pageNo 3 becomes 4 on a pull up, and the error path below brings it back to
        // 3 if that request fails.
        if (!loadmore) {
            pageNo = 1;
        } else {
            pageNo++;
        }
        // The request runs on the io scheduler and its result is observed on the main thread, so
        // the callbacks below may touch views; the page size sent is the literal 10.
        NewsBean.getInstance(this).getRestClient().getNewsList(getString(R.string.new_base_url) + "mip-cms/rest/content/mxPortal", "midea_china_2017-09-29", LanguageUtil.getLangType(), fdIsNews, searhType, String.valueOf(pageNo), "10", text)
                .subscribeOn(Schedulers.io())
                .compose(this.<NewsListResult>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        AppMethodBeat.i(2455);
                         hideTipsDialog();
                        AppMethodBeat.o(2455);
                    }
                })
                .subscribe(new Consumer<NewsListResult>() {
                    @Override
                    public void accept(NewsListResult baseResult) throws Exception {
                        AppMethodBeat.i(6808);
                         hideTipsDialog();
                        // A null result, a failed flag or missing data only ends the refresh and
                        // keeps the rows already shown.
                        if (baseResult != null && baseResult.isSuccess() && baseResult.getData() != null) {
                            refreshUi(baseResult.getData().getList(), loadmore);
                        } else {
                            hideUi();
                        }
                        AppMethodBeat.o(6808);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (loadmore) {
                            // Undoing the increment makes the next pull up ask for the same page
                            // again.
                            pageNo--;
                        }
                        hideUi();
                    }
                });
        AppMethodBeat.o(6577);
    }

    void hideUi() {
        AppMethodBeat.i(6579);
        // Stops the refresh indicator only; the rows and the empty layout stay as they were.
        lv_search.onRefreshComplete();
        AppMethodBeat.o(6579);
    }

    void refreshUi(final List<NewsListResult.NewsData.NewsEntity> articles, boolean loadmore) {
        AppMethodBeat.i(6578);
        // On a pull-up an empty page keeps the existing rows, so a pull-up past the last page adds nothing.
        if (!loadmore || (articles != null && articles.size() > 0)) {
            if (loadmore) {
                adapter.addData(articles);
            } else {
                // A null list on a fresh search becomes an empty one, so old rows are cleared and
                // the count check below still works.
                adapter.setData(articles != null ? articles : new ArrayList<NewsListResult.NewsData.NewsEntity>());
            }
            adapter.notifyDataSetChanged();
        }
        lv_search.onRefreshComplete();
        // Visibility follows the total row count after the merge. A fresh search with no hits
        // shows the empty layout, while an empty pull up on top of existing rows keeps the list.
        if (adapter.getDatas().size() > 0) {
            emptyLayout.setVisibility(View.GONE);
            lv_search.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
            lv_search.setVisibility(View.GONE);
        }
        AppMethodBeat.o(6578);
    }
}
