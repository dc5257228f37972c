/*
 * Shows a paged list of news entries in a pull-to-refresh list, loads pages through the news REST
 * client, and opens the detail screen for a tapped entry. Pulling down resets pageNo to 1 and
 * replaces the adapter's data, while pulling up increments pageNo and appends. getData runs the
 * request off the main thread, delivers results on the main thread, and is bound to the fragment's
 * DESTROY event, so results stop arriving after destruction. The empty layout is shown whenever
 * the adapter ends up with no items.
 */
package com.branoro.news.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.fragment.BaseFragment;
import com.branoro.news.R;
import com.branoro.news.R2;
import com.branoro.news.activity.DetailActivity;
import com.branoro.news.adapter.InNewsAdapter;
import com.branoro.news.bean.NewsBean;
import com.branoro.news.rest.result.NewsListResult;
import com.branoro.news.util.LanguageUtil;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class InNewsFragment extends BaseFragment {

    InNewsAdapter adapter;

    @BindString(R2.string.innews_fdId)
    String innews_fdId;

    @BindView(R2.id.lv_innews)
    PullToRefreshListView lv_innews;
    @BindView(R2.id.empty_layout)
    View empty_layout;
    @BindView(R2.id.empty_tv)
    TextView empty_tv;
    @BindString(R2.string.no_data)
    String no_data;
    NewsBean newsBean;
    CommonApplication application;

    int rowSize = 10;
    /**
     * Page sent with the next request. It starts at 1, is reset to 1 by pull-down, is moved
     * forward before a pull-up request, and is moved back again if that request fails.
     */
    int pageNo = 1;

    /**
     * loadmore chooses append (true) or replace (false) for a successful non-empty page, but the
     * page number comes from pageNo, which callers set before calling. For example, after two
     * pull-ups pageNo is 3, so the third page is requested and appended.
     */
    void getData(final boolean loadmore) {
        AppMethodBeat.i(6407);
        NewsBean.getInstance(mContext).getRestClient()
                .getNewsList(getString(R.string.new_base_url) + "mip-cms/rest/content/mxPortal", "midea_china_2017-09-29", LanguageUtil.getLangType(), "N", "IC", String.valueOf(pageNo), "10", null)
                .subscribeOn(Schedulers.io())
                .compose(this.bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        AppMethodBeat.i(2212);
                        // doOnTerminate fires on both success and error, so the loading indicator
                        // is cleared either way.
                        hideLoading();
                        AppMethodBeat.o(2212);
                    }
                })
                .subscribe(new Consumer<NewsListResult>() {
                    @Override
                    public void accept(NewsListResult newsResults) throws Exception {
                        AppMethodBeat.i(6927);
                        // Only a successful response with at least one entry changes the adapter.
                        // An empty or failed response leaves the current list in place, so a
                        // pull-down that returns nothing keeps the old items.
                        if (newsResults != null && newsResults.isSuccess() && newsResults.getData() != null && newsResults.getData().getList() != null && newsResults.getData().getList().size() > 0) {
                            if (loadmore) {
                                adapter.addData(newsResults.getData().getList());
                            } else {
                                adapter.setData(newsResults.getData().getList());
                            }
                            adapter.notifyDataSetChanged();
                        }
                        // Ends the pull animation for either direction before the empty state is
                        // decided from what the adapter now holds.
                        lv_innews.onRefreshComplete();
                        if (adapter.getDatas() == null || adapter.getDatas().size() <= 0) {
                            empty_layout.setVisibility(View.VISIBLE);
                        } else {
                            empty_layout.setVisibility(View.GONE);
                        }
                        AppMethodBeat.o(6927);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed page is requested again on the next pull-up.
                        if (loadmore) {
                            pageNo--;
                        }
                        lv_innews.onRefreshComplete();
                        if (adapter.getDatas() == null || adapter.getDatas().size() <= 0) {
                            // On error the empty layout is only ever shown, never hidden, so an
                            // existing list stays visible after a failed refresh.
                            empty_layout.setVisibility(View.VISIBLE);
                        }
                    }
                });
        AppMethodBeat.o(6407);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(6403);
        // Inflated without attaching, because the fragment host adds the returned view itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_innews, container, false);
        // Binding must happen before any of the bound views or strings below are used.
        ButterKnife.bind(this, view);
        newsBean = NewsBean.getInstance(mContext);
        application = ((CommonApplication) mContext.getApplicationContext());
        empty_tv.setText(no_data);
        // BOTH enables pull-down and pull-up, which map to the two refresh callbacks below.
        lv_innews.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new InNewsAdapter(mContext);
        lv_innews.setAdapter(adapter);
        lv_innews.setPullToRefreshOverScrollEnabled(false);
        lv_innews.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                AppMethodBeat.i(5469);
                pageNo = 1;
                getData(false);
                AppMethodBeat.o(5469);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                AppMethodBeat.i(5470);
                pageNo++;
                getData(true);
                AppMethodBeat.o(5470);
            }
        });
        lv_innews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppMethodBeat.i(8239);
                // The detail screen receives this entry's ids, cover path and language, with flag
                // "0"; the notice list opens the same screen with flag "1".
                NewsListResult.NewsData.NewsEntity result = (NewsListResult.NewsData.NewsEntity) parent.getItemAtPosition(position);
                if (result != null) {
                    Intent intent = new Intent(getActivity(), DetailActivity.class);
                    intent.putExtra("fdID", result.getFdRelId());
                    intent.putExtra("imgurl", result.getFdCoverPath());
                    intent.putExtra("flag", "0");
                    intent.putExtra("commentId", result.getFdRelNews());
                    intent.putExtra("langType", result.getFdLangType());
                    startActivity(intent);
                }
                AppMethodBeat.o(8239);
            }
        });
        lv_innews.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                AppMethodBeat.i(4954);
                // Image loading is paused while the list is scrolling or flinging and resumed once
                // it is idle.
                if (scrollState != SCROLL_STATE_IDLE) {
                    application.glidePause(view.getContext());
                } else {
                    application.glideResume(view.getContext());
                }
                AppMethodBeat.o(4954);
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // Loads the first page as soon as the view is created.
        getData(false);
        AppMethodBeat.o(6403);
        return view;
    }
}
