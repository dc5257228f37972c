/*
 * Shows a recommended-news list topped by a banner pager that is built from a separate ad request,
 * plus a timer that advances the banner. onCreateView wires pull-to-refresh, clicks and scrolling,
 * loads news page 1 and the banner, and starts a 3-second timer. Pull-down reloads both news page
 * 1 and the banner, while pull-up only appends the next news page and rolls pageNo back if that
 * request fails. refreshPageResult rebuilds imgUrls and imgDescs and swaps in a new header pager.
 * onDestroy cancels the timer and releases the pager.
 */
package com.branoro.news.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.branoro.news.adapter.RecommendAdapter;
import com.branoro.news.bean.NewsBean;
import com.branoro.news.rest.result.AdListResult;
import com.branoro.news.rest.result.NewsListResult;
import com.branoro.news.util.LanguageUtil;
import com.branoro.news.widget.MyViewPager;
import com.trello.rxlifecycle3.android.FragmentEvent;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class RecommendFragment extends BaseFragment
{

	@BindView(R.id.lv_recommend)
	PullToRefreshListView lv_recommend;

	int rowSize = 4;
	/**
	 * 1-based news page. It is updated by the refresh listeners before getRecommendResult reads
	 * it.
	 */
	int pageNo = 1;
	RecommendAdapter adapter;

	/**
	 * Current banner header. It is null until the first ad response, replaced on each later one,
	 * and cleared in onDestroy.
	 */
	MyViewPager mvp;
	/**
	 * Parallel lists: index i of each holds the image URL and the title of ad i.
	 */
	List<String> imgUrls, imgDescs;

	@BindView(R.id.empty_layout)
	View empty_layout;

	@BindView(R.id.empty_tv)
	TextView empty_tv;

	@BindString(R.string.pages_fdId)
	String pages_fdId;

	@BindString(R.string.base_url)
	String base_url;

	Timer timer;
    TimerTask timerTask;

	CommonApplication application;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
	{
		View view = LayoutInflater.from(mContext).inflate(R.layout.fragment_recommend, container, false);
		ButterKnife.bind(this, view);
		imgUrls = new ArrayList<>();
		imgDescs = new ArrayList<>();
		application = (CommonApplication) mContext.getApplicationContext();

		adapter = new RecommendAdapter(mContext);
		lv_recommend.setAdapter(adapter);
		lv_recommend.setMode(PullToRefreshBase.Mode.BOTH);
		lv_recommend.setPullToRefreshOverScrollEnabled(false);
		lv_recommend.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>()
		{
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				pageNo = 1;
				getRecommendResult(false);
				// Only pull-down reloads the banner; pull-up leaves it alone.
				getPagesResult();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView)
			{
				// The error handler in getRecommendResult undoes this if the request fails.
				pageNo++;
				getRecommendResult(true);
			}
		});

		lv_recommend.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				NewsListResult.NewsData.NewsEntity newsEntity = (NewsListResult.NewsData.NewsEntity) parent.getItemAtPosition(position);
				if (newsEntity != null)
				{
					Intent intent = new Intent(mActivity, DetailActivity.class);
					intent.putExtra("fdID", newsEntity.getFdRelId());
					intent.putExtra("imgurl", newsEntity.getFdCoverPath());
					// The flag extra is fixed at "0" for list items.
					intent.putExtra("flag", "0");
					intent.putExtra("commentId", newsEntity.getFdRelNews());
					intent.putExtra("langType", newsEntity.getFdLangType());
					startActivity(intent);
				}
			}
		});

		lv_recommend.setOnScrollListener(new AbsListView.OnScrollListener()
		{
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState)
			{
				// Pause image loading while the list is scrolling
				if (scrollState != SCROLL_STATE_IDLE) {
					application.glidePause(view.getContext());
				} else {
					application.glideResume(view.getContext());
				}
			}

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
			{

			}
		});
		getRecommendResult(false);
		getPagesResult();

		// Advance the banner pager every 3 seconds
		if(timer!=null){
			// Cancels a timer left from an earlier onCreateView call on this instance so only one
			// timer advances the banner.
			timer.cancel();
		}
		timer = new Timer();
		timerTask = new TimerTask()
		{
			@Override
			public void run()
			{
				// TimerTask runs on the timer's own thread, so the pager update is posted to the
				// UI thread. It is skipped once the activity is finishing.
				if(mActivity!=null && !mActivity.isFinishing()) {
					mActivity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							// Guards the time before the first ad response, when mvp is null.
							if(mvp!=null && mvp.getVp()!=null && mvp.getChildCount() > 1) {
								mvp.getVp().setCurrentItem(mvp.getVp().getCurrentItem() + 1);
							}
						}
					});
				}
			}
		};
		// First tick after 3000 ms, then every 3000 ms.
		timer.schedule(timerTask, 3000, 3000);
		return view;
	}

	/**
	 * Requests the first ad page with size "10". Only a successful, non-empty list rebuilds the
	 * header; errors are only logged and the current banner stays.
	 */
	private void getPagesResult()
	{
		NewsBean.getInstance(mContext).getRestClient().getAdList(getString(R.string.new_base_url) +
				"mip-cms/rest/content/mxPortal", "midea_china_2017-09-29", LanguageUtil.getLangType(), "N", "AD", "1","10", null)
				.subscribeOn(Schedulers.io()).compose(this.<AdListResult>bindUntilEvent(FragmentEvent.DESTROY)).observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Consumer<AdListResult>()
                {
                    @Override
                    public void accept(AdListResult adListResult) throws Exception
                    {
                        if (adListResult != null && adListResult.isSuccess())
                        {
                            AdListResult.AdData adData = adListResult.getData();

                            if (adData != null && adData.getList() != null && adData.getList().size() > 0)
                            {
                                refreshPageResult(adData.getList());
                            }
                        }
                    }
                }, new Consumer<Throwable>()
                {
                    @Override
                    public void accept(Throwable throwable) throws Exception
                    {
                        // String.valueOf turns a null message into the text "null" for the log
                        // call.
                        Log.e("news", String.valueOf(throwable.getMessage()));
                    }
                });
	}

	/**
	 * Same paging scheme as the news list: showLoading before the request, and hideLoading on
	 * success or error. loadmore chooses between appending and replacing. The request also uses a
	 * page size of "10".
	 */
	private void getRecommendResult(final boolean loadmore)
	{
		showLoading();
		NewsBean.getInstance(mContext).getRestClient()
				.getNewsList(getString(R.string.new_base_url) + "mip-cms/rest/content/mxPortal", "midea_china_2017-09-29"
						, LanguageUtil.getLangType(), "Y", null, String.valueOf(pageNo), "10", null)
				.subscribeOn(Schedulers.io())
				.compose(this.<NewsListResult>bindUntilEvent(FragmentEvent.DESTROY)).                                                                               observeOn(AndroidSchedulers.mainThread())
				.doOnTerminate(new Action()
				{
					@Override
					public void run() throws Exception
					{
						hideLoading();
					}
				})
				.subscribe(new Consumer<NewsListResult>()
				{
					@Override
					public void accept(NewsListResult newsListResult)
					{
						// An unsuccessful or empty response keeps the current items.
						if (newsListResult != null && newsListResult.isSuccess() && newsListResult.getData() != null
								&& newsListResult.getData().getList() != null && newsListResult.getData().getList().size() > 0)
						{
							if(loadmore) {
								adapter.addData(newsListResult.getData().getList());
							}else {
								adapter.setData(newsListResult.getData().getList());
							}
							adapter.notifyDataSetChanged();
						}
						// Stops the refresh indicator after every delivered result.
						lv_recommend.onRefreshComplete();
						// The empty layout follows the adapter's total contents, not just this
						// response.
						if(adapter.getDatas()==null || adapter.getDatas().size()==0){
							empty_layout.setVisibility(View.VISIBLE);
						}else {
							empty_layout.setVisibility(View.GONE);
						}
					}
				}, new Consumer<Throwable>()
				{
					@Override
					public void accept(Throwable throwable)
					{
						if(loadmore) {
							// Roll back the pull-up increment so the failed page is retried next
							// time.
							pageNo--;
						}
						lv_recommend.onRefreshComplete();
					}
				});
	}

	/**
	 * Cancels the task and timer so no further ticks post pager updates, and releases the pager.
	 * The UI runnable's null check on mvp covers a tick already posted.
	 */
	@Override
	public void onDestroy()
	{
		if(mvp!=null){
			mvp.destory();
			mvp = null;
		}
		if(timerTask!=null){
			timerTask.cancel();
			timerTask = null;
		}
		if(timer!=null){
			timer.cancel();
			timer = null;
		}
		application = null;
		super.onDestroy();
	}

	/**
	 * Rebuilds the two banner lists, one entry per ad. A path containing "http" is used as-is; any
	 * other path is prefixed with base_url, so "img/a.jpg" becomes base_url + "img/a.jpg". A null
	 * path adds "" so the indexes stay aligned with pages.
	 */
	void refreshPageResult(final List<AdListResult.AdData.AdEntity> pages)
	{
		imgUrls.clear();
		imgDescs.clear();
		for (int i = 0; i < pages.size(); i++)
		{
			if(pages.get(i).getPath()!=null){
				if(pages.get(i).getPath().contains("http")) {
					imgUrls.add(pages.get(i).getPath());
				}else{
					imgUrls.add(base_url + pages.get(i).getPath());
				}
			}else{
				imgUrls.add("");
			}
			imgDescs.add(pages.get(i).getFdTitle());
		}

		// Without an activity the lists are refreshed but no header is built.
		if (mActivity != null)
		{
			// Remove the old header first so the list never shows two banners.
			if (mvp != null)
			{
				((ListView) lv_recommend.getRefreshableView()).removeHeaderView(mvp);
			}

			mvp = new MyViewPager(mContext);
			mvp.setOnImageClickListener(imgUrls, imgDescs, new MyViewPager.ImageCycleViewListener()
			{
				@Override
				public void onImageClick(int position, View imageView)
				{

					Intent intent = new Intent(mActivity, DetailActivity.class);
					// position indexes the pages list captured here; imgurl gets the raw path, not
					// the prefixed URL.
					intent.putExtra("fdID", pages.get(position).getFdRelId());
					intent.putExtra("imgurl", pages.get(position).getPath());
					intent.putExtra("flag", "0");
					intent.putExtra("commentId", pages.get(position).getFdRelNews());
					intent.putExtra("langType", pages.get(position).getFdLangType());
					startActivity(intent);
				}
			}, true);
			((ListView) lv_recommend.getRefreshableView()).addHeaderView(mvp);
		}

	}
}
