/*
 * Subscription-account search page built on SearchResultFragment. Its adapter opens the detail
 * screen on an item tap. A subscribe tap subscribes through ServiceBean, then hides the button and
 * opens the chat. getSearchObservable requests a page by name, turns the has-next flag into
 * noMoreData, appends the page to the adapter on the main thread and emits the fragment's whole
 * data list. search goes through the base filter, so a request runs only when forced or when the
 * keyword changed.
 */
package com.drarezo.search.fragment;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.annotation.NonNull;

import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.http.rx.McFunction;
import com.drarezo.http.rx.McObserver;
import com.drarezo.log.MLog;
import com.drarezo.search.SearchEnv;
import com.drarezo.search.adapter.BaseSearchAdapter;
import com.drarezo.search.adapter.SubscriptionSearchAdapter;
import com.drarezo.search.adapter.SearchAdapterHelper;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.bean.UserAppAccess;
import com.branoro.serviceno.ServiceChatActivity;
import com.branoro.serviceno.ServiceDetailActivity;
import com.branoro.serviceno.bean.ServiceBean;
import com.branoro.serviceno.info.ServiceInfo;
import com.branoro.serviceno.rest.ServiceSearchResult;

import com.drarezo.http.result.Result;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 订阅号搜索结果页
 */
public class SubscriptionResultFragment extends SearchResultFragment<ServiceInfo> {

    @Override
    protected BaseSearchAdapter<ServiceInfo> createAdapter(@NonNull SearchEnv env, List<ServiceInfo> data) {
        AppMethodBeat.i(123225);
        // Gets the fragment's shared list for the main adapter and null for the converge adapter.
        SubscriptionSearchAdapter adapter = new SubscriptionSearchAdapter(data, env);
        adapter.setOnItemClickListener(new SubscriptionSearchAdapter.OnSubscriptionItemClickListener() {

            @Override
            public void onItemSelect(BaseSearchAdapter.ItemHolder holder, SelectedItem item) {
            }

            @Override
            public void onItemClick(BaseSearchAdapter.ItemHolder holder, ServiceInfo subscription) {
                AppMethodBeat.i(94284);
                //跳转到订阅号详情
                Intent intent = new Intent(getContext(), ServiceDetailActivity.class);
                // Passes the sid, the whole ServiceInfo under "serviceNo", and whether the user
                // may subscribe.
                intent.putExtra("sid", subscription.getSid());
                intent.putExtra("serviceNo", subscription);
                intent.putExtra("enableSubscript", UserAppAccess.hasIM_MPM_SUBSCRIBE());
                startActivity(intent);
                AppMethodBeat.o(94284);
            }

            @Override
            public void onSubscriptBtnClick(SubscriptionSearchAdapter.ItemHolder holder, ServiceInfo subscription) {
                AppMethodBeat.i(94280);
                ServiceBean.getInstance()
                        .addSubscribe(subscription, () -> {
                            AppMethodBeat.i(94291);
                            subscription.setHasSubed(true);
                            holder.btnSubscribe.setVisibility(View.GONE);
                            Intent intent = new Intent(holder.itemView.getContext(), ServiceChatActivity.class);
                            intent.putExtra("sid", subscription.getSid());
                            intent.putExtra("need_welcome", true);
                            startActivity(intent);
                            AppMethodBeat.o(94291);
                        });
                AppMethodBeat.o(94280);
            }

            @Override
            public void onCheckChange(BaseSearchAdapter.ItemHolder holder, SelectedItem selectedItem, boolean isSelected) {
                // Delegates check changes to SearchAdapterHelper along with this listener.
                SearchAdapterHelper.notifyCheckChanged(this, holder, selectedItem, isSelected);
            }

            @Override
            public void onFooterClick() {
                AppMethodBeat.i(94287);
                // Switches the host to this page's own tab, using the index stored through
                // setPosition.
                env().setCurrentTab(getPosition());
                AppMethodBeat.o(94287);
            }

        });
        AppMethodBeat.o(123225);
        return adapter;
    }


    @Override
    public McObserver<List<ServiceInfo>> createSearchJob() {
        AppMethodBeat.i(123228);
        // onSuccess does nothing because getSearchObservable already appended the page and hid the
        // header. A failure only logs and hides the header loading row.
        McObserver<List<ServiceInfo>> observer = new McObserver<List<ServiceInfo>>(getContext()) {
            @Override
            public void onFailed(Throwable e) {
                AppMethodBeat.i(131373);
                MLog.e(e);
                hideListLoading();
                AppMethodBeat.o(131373);
            }

            @Override
            public void onSuccess(List<ServiceInfo> subscriptionInfos) throws Exception {

            }

            @Override
            public void report(Context context, Throwable ex) {

            }

        };
        AppMethodBeat.o(123228);
        return observer;
    }

    @Override
    public Observable<List<ServiceInfo>> getSearchObservable(long limit, long offset) {

        AppMethodBeat.i(123226);
        Observable<List<ServiceInfo>> o = ServiceBean.getInstance()
                .getServiceForName(env().getKeyword(), (int) (offset / limit), (int) limit)
                .concatMap((io.reactivex.functions.Function<Result<ServiceSearchResult>, io.reactivex.ObservableSource<Result<ServiceSearchResult>>>) new McFunction<ServiceSearchResult>(getContext()))
                .map(result -> {
                    AppMethodBeat.i(123230);
                    // Runs before the switch to the main thread, so noMoreData is written on the
                    // upstream thread.
                    setNoMoreData(!result.getData().isHasNextPage());
                    List<ServiceInfo> data = result.getData().getList();
                    AppMethodBeat.o(123230);
                    return data;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .map(subscriptionInfos -> {
                    AppMethodBeat.i(123229);
                    // Appends on the main thread, so the adapter's data observer refreshes the
                    // converge adapter there.
                    mAdapter.addData(subscriptionInfos);
                    hideListLoading();
                    AppMethodBeat.o(123229);
                    // Emits the whole shared list rather than the new page alone; loadMore's
                    // onSuccess only advances mOffset.
                    return this.data;
                })
                .compose(bindToLifecycle());
        AppMethodBeat.o(123226);
        return o;
    }

    @Override
    public void search(long limit, long offset, boolean force) {
        AppMethodBeat.i(123227);
        // The filter inside still runs on the main thread. getSearchJob(force) disposes the
        // previous job only when this call will actually start a request.
        getFilterSearchObservable(limit, offset, force)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getSearchJob(force));
        AppMethodBeat.o(123227);
    }

}
