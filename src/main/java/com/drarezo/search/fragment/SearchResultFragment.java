/*
 * Base for a lazily loaded search-result page that lists items of one type in a RecyclerView, with
 * loading rows above and below the results and an empty or error view. A subclass supplies the
 * adapter, the page request and the observer. On the main thread, getFilterSearchObservable lets a
 * search through only when forced or when the keyword changed, then clears the adapter and stores
 * limit and offset. The page itself is fetched on an io thread. Scrolling to the last row calls
 * loadMore while more data remains. The host context must implement SearchEnv, which supplies the
 * keyword, and the first items are mirrored into a separate converge adapter.
 */
package com.drarezo.search.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.http.rx.McObserver;
import com.drarezo.log.MLog;
import com.drarezo.search.SearchEnv;
import com.drarezo.search.adapter.BaseSearchAdapter;
import com.drarezo.util.NetworkUtils;
import com.drarezo.widget.McEmptyLayout;
import com.drarezo.widget.adapter.MergeAdapter;
import com.branoro.adapter.FooterAdapter;
import com.branoro.adapter.HeaderAdapter;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.fragment.McLazyFragment;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索结果页基类
 */
public abstract class SearchResultFragment<T> extends McLazyFragment {

    /**
     * The list handed to createAdapter; the data observer copies its first four entries into the
     * converge adapter.
     */
    protected List<T> data = new ArrayList<>();
    protected BaseSearchAdapter<T> mAdapter;
    protected View contentView;
    @BindView(R.id.result_list)
    protected RecyclerView resultList;
    protected McEmptyLayout emptyLayout;
    protected FooterAdapter.FooterViewAdapter footerViewAdapter;
    protected HeaderAdapter.HeaderViewAdapter headerViewAdapter;
    /**
     * Page size of the current search, stored by getFilterObservable and reused by loadMore.
     */
    protected long mLimit;
    /**
     * Offset of the last page loaded: getFilterObservable sets it, and a successful loadMore adds
     * mLimit to it.
     */
    protected long mOffset;
    /**
     * Observer of the running request; getSearchJob and loadMore dispose it before replacing it.
     */
    protected McObserver<List<T>> searchJob;
    /**
     * Set in onAttach; every env() call depends on the fragment having been attached.
     */
    private SearchEnv env;
    /**
     * Tab index of this page in the host, read back by subclasses, for example to switch tabs from
     * a footer click.
     */
    private int position;
    /**
     * Starts true, so scrolling loads nothing more until a subclass calls setNoMoreData(false)
     * after a page reports more results.
     */
    private boolean noMoreData = true;
    /**
     * Created lazily by getConvergeAdapter with no data list, and filled only by the observer
     * registered in doOnViewCreated.
     */
    private BaseSearchAdapter<T> convergeAdapter;

    @Override
    public void fetchData() {

    }

    public void clearData() {
        // Blocks load-more until a new result calls setNoMoreData(false) again.
        noMoreData = true;
        if (mAdapter != null) {
            mAdapter.clear();
        }
    }

    @Nullable
    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflates and binds only once, so a view recreated later gets the same tree and the
        // ButterKnife field stays valid.
        if (contentView == null) {
            contentView = inflater.inflate(R.layout.p_search_fragment_result, container, false);
            ButterKnife.bind(this, contentView);
        }
        return contentView;
    }

    @Override
    public void doOnViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.doOnViewCreated(rootView, savedInstanceState);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // Needs env, so this must run after onAttach; the adapter shares the data field.
        mAdapter = createAdapter(env, data);
        // Every kind of change is routed to onChanged, which replaces the converge adapter's items
        // with the first min(4, size) entries of data. With 10 items it receives entries 0 to 3;
        // with 2 items it receives both; with none it receives an empty list.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                AppMethodBeat.i(45956);
                if (null != convergeAdapter)
                    convergeAdapter.replaceData(data.subList(0, Math.min(4, data.size())));
                AppMethodBeat.o(45956);
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                AppMethodBeat.i(45957);
                onChanged();
                AppMethodBeat.o(45957);
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                AppMethodBeat.i(45959);
                onChanged();
                AppMethodBeat.o(45959);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                AppMethodBeat.i(45961);
                onChanged();
                AppMethodBeat.o(45961);
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                AppMethodBeat.i(45962);
                onChanged();
                AppMethodBeat.o(45962);
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                AppMethodBeat.i(45963);
                onChanged();
                AppMethodBeat.o(45963);
            }
        });
        // The header and footer hold the same loading row and start hidden. MergeAdapter places
        // them around the results, so the layout manager's item count and positions include these
        // two rows.
        headerViewAdapter = new HeaderAdapter.HeaderViewAdapter(R.layout.p_search_recycler_item_loading);
        footerViewAdapter = new FooterAdapter.FooterViewAdapter(R.layout.p_search_recycler_item_loading);
        headerViewAdapter.setVisible(false);
        footerViewAdapter.setVisible(false);
        resultList.setAdapter(new MergeAdapter(headerViewAdapter, mAdapter, footerViewAdapter));
        resultList.setLayoutManager(manager);
        // Ignores the trigger while noMoreData is set. Otherwise it shows the footer before
        // requesting, and loadMore's onFinal hides it again.
        resultList.addOnScrollListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                AppMethodBeat.i(39496);
                if (!noMoreData) {
                    if (footerViewAdapter != null) {
                        footerViewAdapter.setVisible(true);
                    }
                    SearchResultFragment.this.loadMore();
                }
                AppMethodBeat.o(39496);
            }
        });
        // Bound to the merged adapter; tapping the empty view reruns the search with the stored
        // limit and offset, forced past the keyword check.
        emptyLayout = McEmptyLayout.bindTarget(resultList).bindAdapter(resultList.getAdapter());
        emptyLayout.setOnClickListener(v -> search(mLimit, mOffset, true));
        emptyLayout.setButtonText(R.string.p_search_click_to_refresh);
        // Chooses the appearance each time the empty view shows. When offline it shows the
        // network-error text with the refresh button; otherwise it shows the no-result text and
        // icon without the button.
        emptyLayout.setOnShowListener((layout, type) -> {
            if (!NetworkUtils.isConnected(getContext())) {
                layout.setStateAppearance(2, getString(R.string.p_search_network_error_tip));
                layout.showButton(true);
            } else {
                layout.setStateAppearance(3, R.string.p_search_no_result_tip, R.drawable.mc_ic_empty_layout_no_result);
                layout.showButton(false);
            }
        });
    }

    protected SearchEnv env() {
        return env;
    }

    /**
     * Casts the context to SearchEnv and builds the adapter once with a null list. Its items come
     * only from the data observer, so it stays empty until mAdapter changes.
     */
    public BaseSearchAdapter<T> getConvergeAdapter(@NonNull Context context) {
        if (null == convergeAdapter)
            convergeAdapter = createAdapter((SearchEnv) context, null);
        return convergeAdapter;
    }

    protected void setNoMoreData(boolean noMore) {
        noMoreData = noMore;
    }

    protected void showEmptyView(boolean show) {

    }

    /**
     * Emits one Boolean, but the filter ignores its value. It passes only when force is set or the
     * environment keyword differs from the adapter's, and the header loading row is shown exactly
     * when it passes. On a pass it clears the adapter, copies the keyword into both adapters and
     * stores the new limit and offset. When nothing passes, nothing is emitted, so no request
     * follows.
     */
    protected Observable<Boolean> getFilterObservable(long newLimit, long newOffset, boolean force) {
        return Observable.just(env() != null && mAdapter != null)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(aBoolean -> {
                    boolean filter = force || (mAdapter != null && !TextUtils.equals(env().getKeyword(), mAdapter.getKeyword()));
                    showListLoading(filter);
                    return filter;
                })
                .doOnNext(aBoolean -> {
                    if (mAdapter != null) {
                        mAdapter.clear();
                        mAdapter.setKeyword(env().getKeyword());
                    }
                    if (null != convergeAdapter)
                        convergeAdapter.setKeyword(env().getKeyword());
                    mLimit = newLimit;
                    mOffset = newOffset;
                });
    }

    /**
     * The filter runs on the main thread, getSearchObservable is subscribed on an io thread, and
     * results come back on the main thread. Since at most one value passes the filter, concatMap
     * starts at most one request.
     */
    public Observable<List<T>> getFilterSearchObservable(long newLimit, long newOffset, boolean force) {
        return getFilterObservable(newLimit, newOffset, force)
                .observeOn(Schedulers.io())
                .concatMap((Function<Object, ObservableSource<List<T>>>) o -> getSearchObservable(newLimit, newOffset))
                .observeOn(AndroidSchedulers.mainThread());
    }

    protected abstract BaseSearchAdapter<T> createAdapter(@NonNull SearchEnv env, List<T> data);

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Disposes the previous job only under the same condition the filter passes on, that is, when
     * a new request will really run. In every case it stores and returns a fresh observer from
     * createSearchJob.
     */
    public McObserver<List<T>> getSearchJob(boolean force) {
        if (searchJob != null
                && (force || (mAdapter != null && !TextUtils.equals(env().getKeyword(), mAdapter.getKeyword())))) {
            searchJob.dispose();
        }
        return searchJob = createSearchJob();
    }

    /**
     * Cancels any pending job, then requests the page after the current one. onSuccess advances
     * mOffset by mLimit: with limit 20 and offset 0, the request uses offset 20 and mOffset then
     * becomes 20. A failed page leaves mOffset, so the next load-more asks for it again.
     */
    protected void loadMore() {
        if (searchJob != null) {
            searchJob.dispose();
        }
        // The failure is only logged: mOffset and data stay as they were.
        searchJob = new McObserver<List<T>>(getContext()) {
            @Override
            public void report(Context context, Throwable ex) {

            }

            @Override
            public void onFailed(Throwable e) {
                AppMethodBeat.i(116772);
                MLog.e(e);
                AppMethodBeat.o(116772);
            }

            @Override
            public void onSuccess(List<T> ts) throws Exception {
                mOffset += mLimit;
            }

            @Override
            public void onFinal() {
                AppMethodBeat.i(116773);
                // Hides the footer that the scroll listener made visible.
                hideLoadMore();
                AppMethodBeat.o(116773);
            }
        };
        // Asks for the next page with the same size, bound to the fragment lifecycle, and delivers
        // the result on the main thread.
        getSearchObservable(mLimit, mOffset + mLimit)
                .subscribeOn(Schedulers.io())
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(searchJob);
    }

    protected void hideLoadMore() {
        if (footerViewAdapter != null) {
            footerViewAdapter.setVisible(false);
        }
    }

    /**
     * The filter step calls this, so the header row shows exactly while a passing search is
     * loading.
     */
    protected void showListLoading(boolean visible) {
        if (headerViewAdapter != null) {
            headerViewAdapter.setVisible(visible);
        }
    }

    protected void hideListLoading() {
        if (headerViewAdapter != null) {
            headerViewAdapter.setVisible(false);
        }
    }

    public abstract void search(long limit, long offset, boolean force);

    public abstract Observable<List<T>> getSearchObservable(long limit, long offset);

    public abstract McObserver<List<T>> createSearchJob();

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Requires the host to implement SearchEnv and throws otherwise, so env() can assume a
        // value once attached.
        if (context instanceof SearchEnv) {
            env = (SearchEnv) context;
        } else {
            throw new IllegalArgumentException("Must implements SearchEnv");
        }
    }

    public void notifyDataSetChange() {
        // Notifies the merged adapter, so the header and footer rebind along with the results.
        resultList.getAdapter().notifyDataSetChanged();
    }

    /**
     * Calls onLoadMore once for each item count, when the last completely visible position is the
     * last item, the footer row included. With 22 items, reaching position 21 fires it. Scrolling
     * again at 21 fires nothing until the count changes, because lastItemCount already holds 22.
     */
    public abstract class OnLoadMoreListener extends RecyclerView.OnScrollListener {
        private int lastPosition;
        private LinearLayoutManager layoutManager;
        private int itemCount;
        private int lastItemCount;

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            // Any other layout manager is logged and skipped, so load-more never fires with it.
            if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            } else {
                MLog.e("OnLoadMoreListener", "The OnLoadMoreListener only support LinearLayoutManager");
                return;
            }
            itemCount = layoutManager.getItemCount();
            lastPosition = layoutManager.findLastCompletelyVisibleItemPosition();
            if (lastItemCount != itemCount && lastPosition == itemCount - 1) {
                lastItemCount = itemCount;
                onLoadMore();
            }
        }

        public abstract void onLoadMore();
    }
}
