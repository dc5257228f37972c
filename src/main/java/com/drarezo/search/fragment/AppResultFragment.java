/*
 * Searches installable app modules by keyword and shows them in a paged list within the search
 * screen. search runs the base class's filtered observable on the io scheduler;
 * getSearchObservable queries modules with the given limit and offset, then appends the page to
 * the adapter on the main thread and decides whether more pages remain. Clicking a result hands it
 * to the module helper and switches its button to "open"; clicking the footer makes this
 * fragment's tab the current one.
 */
package com.drarezo.search.fragment;

import android.content.Context;

import androidx.annotation.NonNull;

import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.http.rx.McObserver;
import com.drarezo.log.MLog;
import com.drarezo.search.SearchEnv;
import com.drarezo.search.V5SearchActivity;
import com.drarezo.search.adapter.AppSearchAdapter;
import com.drarezo.search.adapter.BaseSearchAdapter;
import com.drarezo.search.adapter.SearchAdapterHelper;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.bean.ModuleUIHelper;
import com.branoro.connect.R;
import com.branoro.datarangers.DataRangers;
import com.branoro.map.sdk.bean.ModuleBean;
import com.branoro.map.sdk.model.ModuleInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class AppResultFragment extends SearchResultFragment<ModuleInfo> {

    @Override
    protected BaseSearchAdapter<ModuleInfo> createAdapter(@NonNull final SearchEnv env, List<ModuleInfo> data) {
        AppMethodBeat.i(98096);
        BaseSearchAdapter<ModuleInfo> baseSearchAdapter = new AppSearchAdapter(data, env);
        baseSearchAdapter.setOnItemClickListener(new BaseSearchAdapter.OnItemClickListener<ModuleInfo>() {
            @Override
            public void onItemClick(BaseSearchAdapter.ItemHolder holder, ModuleInfo item) {
                AppMethodBeat.i(109458);
                // After the module helper handles the click, the row's button and the item's
                // favorite flag are updated in place, so the row shows it as added without
                // reloading the list.
                ModuleUIHelper.handleSearchAppResultClick(getActivity(), item);
                AppSearchAdapter.ItemHolder itemHolder = (AppSearchAdapter.ItemHolder) holder;
                itemHolder.btnAdd.setText(R.string.open_app);
                item.setFavorite(true);
                String currentTab = "";
                if(getActivity() instanceof V5SearchActivity){
                    currentTab = ((V5SearchActivity)getActivity()).getCurrentTab();
                }
                DataRangers.Companion.clickResultSearch(currentTab);
                AppMethodBeat.o(109458);
            }

            @Override
            public void onCheckChange(BaseSearchAdapter.ItemHolder holder, SelectedItem item, boolean check) {
                // Checkbox changes are passed on to the shared adapter helper.
                SearchAdapterHelper.notifyCheckChanged(this, holder, item, check);
            }

            @Override
            public void onItemSelect(BaseSearchAdapter.ItemHolder holder, SelectedItem item) {

            }

            @Override
            public void onFooterClick() {
                AppMethodBeat.i(109461);
                // The footer click moves the search screen to this fragment's own tab.
                env().setCurrentTab(getPosition());
                AppMethodBeat.o(109461);
            }
        });
        AppMethodBeat.o(98096);
        return baseSearchAdapter;
    }

    @Override
    public McObserver<List<ModuleInfo>> createSearchJob() {
        AppMethodBeat.i(98099);
        // Success does nothing because the data was already added in getSearchObservable; onFinal
        // hides the loading row, and failures are only logged at debug level.
        McObserver t = new McObserver<List<ModuleInfo>>(getContext()) {
            @Override
            public void onSuccess(List<ModuleInfo> moduleInfos) throws Exception {

            }

            @Override
            public void onFinal() {
                AppMethodBeat.i(105316);
                hideListLoading();
                AppMethodBeat.o(105316);
            }

            @Override
            public void onFailed(Throwable e) {
                AppMethodBeat.i(105315);
                MLog.d(e);
                AppMethodBeat.o(105315);
            }

            @Override
            public void report(Context context, Throwable e) {

            }
        };
        AppMethodBeat.o(98099);
        return t;
    }

    @Override
    public Observable<List<ModuleInfo>> getSearchObservable(long limit, long offset) {
        AppMethodBeat.i(98097);
        Observable<List<ModuleInfo>> listObservable = Observable.fromCallable(() -> {
            AppMethodBeat.i(98103);
            // The query runs on the thread the chain is subscribed on, which search sets to the io
            // scheduler.
            List<ModuleInfo> info = ModuleBean.getInstance(getContext()).queryModuleByKeyword(env().getKeyword(), limit, offset);
            AppMethodBeat.o(98103);
            return info;
        }).observeOn(AndroidSchedulers.mainThread())
                .map(data -> {
                    AppMethodBeat.i(98101);
                    // The page size is compared with the stored mLimit, not the limit argument:
                    // with mLimit 20, a page of 7 rows marks the list as having no more data.
                    setNoMoreData(data.size() < mLimit);
                    // Rows are appended, so successive pages build up in the adapter.
                    mAdapter.addData(data);
                    hideListLoading();
                    AppMethodBeat.o(98101);
                    return data;
                })
                .compose(AppResultFragment.this.bindToLifecycle());
        AppMethodBeat.o(98097);
        return listObservable;
    }

    @Override
    public void search(long limit, long offset, boolean force) {
        AppMethodBeat.i(98098);
        // The filtered observable decides whether the search runs at all, and the result is
        // delivered on the main thread to the job for this force value.
        getFilterSearchObservable(limit, offset, force)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getSearchJob(force));
        AppMethodBeat.o(98098);
    }

}
