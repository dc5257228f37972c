/*
 * Shows a pageable news list in a pull-to-refresh list and opens DetailActivity for a tapped item.
 * onCreateView binds the views and wires the refresh, click and scroll listeners, then calls
 * getData(false) for the first page. Pulling down resets pageNo to 1 and replaces the adapter
 * contents. Pulling up increments pageNo and appends, and a failed append rolls pageNo back. The
 * pageNo field is the paging state these paths share. Each response stops the refresh indicator,
 * and a delivered result also sets the empty layout from the adapter's contents.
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
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.fragment.BaseFragment;
import com.branoro.news.R;
import com.branoro.news.activity.DetailActivity;
import com.branoro.news.adapter.OutNewsAdapter;
import com.branoro.news.bean.NewsBean;
import com.branoro.news.rest.result.NewsListResult;
import com.branoro.news.util.LanguageUtil;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class OutNewsFragment extends BaseFragment {

    @BindView(R.id.lv_outnews)
    PullToRefreshListView lv_outnews;

    @BindString(R.string.outnews_fdId)
    String outnews_fdId;

    NewsBean newsBean;

    OutNewsAdapter adapter;

    int rowSize = 10;
    /**
     * 1-based page sent with each request. The refresh listeners change it before calling getData,
     * so the request always uses the updated value.
     */
    int pageNo = 1;

    @BindView(R.id.empty_layout)
    View empty_layout;

    @BindView(R.id.empty_tv)
    TextView empty_tv;

    @BindString(R.string.no_data)
    String no_data;

    CommonApplication application;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_outnews, container, false);
        // Must run before any bound field is touched; it fills lv_outnews, the empty views and the
        // strings read below.
        ButterKnife.bind(this, view);
        newsBean = NewsBean.getInstance(mContext);
        // The cast assumes the application class extends CommonApplication, otherwise this throws
        // ClassCastException.
        application = (CommonApplication) mContext.getApplicationContext();
        empty_tv.setText(no_data);
        // BOTH enables the pull-down and the pull-up gesture, which drive the two callbacks of the
        // listener below.
        lv_outnews.setMode(PullToRefreshBase.Mode.BOTH);
        adapter = new OutNewsAdapter(mContext);
        lv_outnews.setAdapter(adapter);
        lv_outnews.setPullToRefreshOverScrollEnabled(false);
        lv_outnews.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Back to page 1 so the response replaces the list instead of extending it.
                pageNo=1;
                getData(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Incremented before the request; the error handler undoes it. Example: pages 1
                // and 2 shown, pull up sets 3, a failure sets it back to 2.
                pageNo++;
                getData(true);
            }
        });
        lv_outnews.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions with no data item return null and are ignored by the check below.
                NewsListResult.NewsData.NewsEntity entity = (NewsListResult.NewsData.NewsEntity) parent.getItemAtPosition(position);
                if (entity != null) {
                    Intent intent = new Intent(getActivity(), DetailActivity.class);
                    intent.putExtra("fdID", entity.getFdRelId());
                    intent.putExtra("imgurl", entity.getFdCoverPath());
                    // The flag extra is fixed at "0" for every item opened from this list.
                    intent.putExtra("flag", "0");
                    intent.putExtra("commentId", entity.getFdRelNews());
                    intent.putExtra("langType", entity.getFdLangType());
                    startActivity(intent);
                }
            }
        });
        lv_outnews.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Pause image loading while the list is scrolling
                if (scrollState != SCROLL_STATE_IDLE) {
                    application.glidePause(view.getContext());
                } else {
                    application.glideResume(view.getContext());
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
        // Initial load of page 1, replacing any adapter data.
        getData(false);
        return view;
    }

    /**
     * Fetches page pageNo with a page size of "10" on an IO thread and handles the result on the
     * main thread. The subscription is dropped at FragmentEvent.DESTROY. loadmore chooses between
     * appending and replacing the adapter data.
     */
    void getData(final boolean loadmore){
        NewsBean.getInstance(mContext).getRestClient()
                .getNewsList(getString(R.string.new_base_url) + "mip-cms/rest/content/mxPortal", "midea_china_2017-09-29", LanguageUtil.getLangType(),
                        "N", "EN", String.valueOf(pageNo),"10", null)
                .subscribeOn(Schedulers.io())
                .compose(this.<NewsListResult>bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        // doOnTerminate runs on both success and error, but not when the
                        // subscription is disposed at DESTROY.
                        hideLoading();
                    }
                })
                .subscribe(new Consumer<NewsListResult>() {
                    @Override
                    public void accept(NewsListResult newsListResult) throws Exception {
            // A failed, null or empty response leaves the adapter untouched, so existing items
            // stay on screen.
            if (newsListResult != null && newsListResult.isSuccess() && newsListResult.getData() != null && newsListResult.getData().getList()!=null && newsListResult.getData().getList().size()>0) {
                if(loadmore){
                    adapter.addData(newsListResult.getData().getList());
                }else {
                    adapter.setData(newsListResult.getData().getList());
                }
                adapter.notifyDataSetChanged();
            }
                        // Runs after every delivered result, so the refresh indicator stops even
                        // when nothing was added.
                        lv_outnews.onRefreshComplete();
                        // Visibility follows the adapter's total contents, not this response. An
                        // empty later page therefore keeps the list shown.
                        if(adapter.getDatas()==null || adapter.getDatas().size()==0){
                            empty_layout.setVisibility(View.VISIBLE);
                        }else {
                            empty_layout.setVisibility(View.GONE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Roll back the increment made in onPullUpToRefresh so the same page is
                        // requested on the next pull.
                        if (loadmore) {
                            pageNo--;
                        }
                        // The error path stops the indicator but leaves the empty layout as it
                        // was.
                        lv_outnews.onRefreshComplete();
                    }
                });
    }
}
