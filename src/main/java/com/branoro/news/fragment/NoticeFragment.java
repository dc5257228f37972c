/*
 * Shows a paged list of notices in a pull-to-refresh list and opens the detail screen for a tapped
 * notice. Requests carry the bound notice_fdId together with pageNo and rowSize. Pull-down resets
 * to page 1 and replaces the list, while pull-up advances the page and appends. Each request runs
 * off the main thread, delivers on the main thread, and is bound to the fragment's DESTROY event.
 */
package com.branoro.news.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.branoro.news.adapter.NoticeAdapter;
import com.branoro.news.bean.NewsBean;
import com.branoro.news.rest.result.NoticeResult;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class NoticeFragment extends BaseFragment {

    @BindView(R2.id.lv_notice)
    PullToRefreshListView lv_notice;
    NoticeAdapter adapter;

    @BindView(R2.id.empty_layout)
    View empty_layout;
    @BindView(R2.id.empty_tv)
    TextView empty_tv;
    @BindString(R2.string.no_notice)
    String no_notice;

    @BindString(R2.string.notice_fdId)
    String notice_fdId;

    NewsBean newsBean;
    CommonApplication application;

    int rowSize = 10;
    /**
     * Current page. A failed pull-up steps it back, so the same page is asked for again next time.
     */
    int pageNo = 1;

    /**
     * Unlike the news list, this uses the newsBean field, so onCreateView must assign it first; it
     * does so before the first getData call.
     */
    void getData(final boolean loadmore) {
        AppMethodBeat.i(3923);
        // Sends pageNo and rowSize as the paging values, so with the defaults the first request
        // asks for page 1 with 10 rows.
        newsBean.getRestClient()
                .getNoticeResult("mip.news.noticelist", "sysPortalInterfaceDataService", notice_fdId, pageNo, rowSize)
                .subscribeOn(Schedulers.io())
                .compose(this.<List<NoticeResult>>bindUntilEvent(FragmentEvent.DESTROY))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<NoticeResult>>() {
                    @Override
                    public void accept(List<NoticeResult> newsResults) throws Exception {
                        AppMethodBeat.i(7685);
                        // Any non-null list is applied, even an empty one, so a pull-down that
                        // returns no notices clears the list and the empty layout appears.
                        if (newsResults != null) {
                            if (loadmore) {
                                adapter.addData(newsResults);
                            } else {
                                adapter.setData(newsResults);
                            }
                            adapter.notifyDataSetChanged();
                        }
                        lv_notice.onRefreshComplete();
                        if (adapter.getCount() <= 0) {
                            empty_layout.setVisibility(View.VISIBLE);
                        } else {
                            empty_layout.setVisibility(View.GONE);
                        }
                        AppMethodBeat.o(7685);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        AppMethodBeat.i(2210);
                        throwable.printStackTrace();
                        if (loadmore) {
                            pageNo--;
                        }
                        // Only the pull animation is ended here; the list and the empty layout are
                        // left as they were.
                        lv_notice.onRefreshComplete();
                        AppMethodBeat.o(2210);
                    }
                });
        AppMethodBeat.o(3923);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(3922);
        View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_notice, container, false);
        // Binding fills the views and notice_fdId, which getData reads, so it has to come before
        // the first request.
        ButterKnife.bind(this, view);
        newsBean = NewsBean.getInstance(mContext);
        // The adapter exists before setAdapter and before any response can arrive, since both
        // callbacks dereference it.
        adapter = new NoticeAdapter(mContext);
        application = ((CommonApplication) mContext.getApplicationContext());
        // BOTH turns on pull-down and pull-up, which are routed to the two callbacks below.
        lv_notice.setMode(PullToRefreshBase.Mode.BOTH);
        lv_notice.setAdapter(adapter);
        lv_notice.setPullToRefreshOverScrollEnabled(false);
        lv_notice.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                AppMethodBeat.i(3015);
                pageNo = 1;
                getData(false);
                AppMethodBeat.o(3015);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                AppMethodBeat.i(3016);
                pageNo++;
                getData(true);
                AppMethodBeat.o(3016);
            }
        });
        lv_notice.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                AppMethodBeat.i(3123);
                // Only the notice id and flag "1" are passed to the detail screen, while the news
                // list sends more extras and flag "0".
                NoticeResult result = (NoticeResult) parent.getItemAtPosition(position);
                if (result != null) {
                    Intent intent = new Intent(getActivity(), DetailActivity.class);
                    intent.putExtra("fdID", result.fdId);
                    intent.putExtra("flag", "1");
                    startActivity(intent);
                }
                AppMethodBeat.o(3123);
            }
        });
        // The first page loads as soon as the view exists.
        getData(false);
        AppMethodBeat.o(3922);
        return view;
    }
}
