/*
 * Shows departments that match the search keyword and reacts to taps and selection on them.
 * getSearchObservable asks Organization.searchDept for a page, and on the main thread
 * appendResults adds that page to mAdapter and sets the no-more-data flag. search runs this
 * through the base class's filter observable on an io thread. The observer from createSearchJob
 * only hides the spinner and logs failures. Select, check and footer events write into the
 * SearchEnv from env().
 */
package com.drarezo.search.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarezo.contacts.activity.OrganizationActivity;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.http.rx.McObserver;
import com.drarezo.log.MLog;
import com.drarezo.search.SearchEnv;
import com.drarezo.search.V5SearchActivity;
import com.drarezo.search.adapter.BaseSearchAdapter;
import com.drarezo.search.adapter.DeptSearchAdapter;
import com.branoro.core.impl.Organization;
import com.branoro.datarangers.DataRangers;
import com.branoro.model.OrganizationDepart;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 部门搜索
 */
public class DeptResultFragment extends SearchResultFragment<OrganizationDepart> {

    @Override
    protected BaseSearchAdapter<OrganizationDepart> createAdapter(@NonNull SearchEnv env, List<OrganizationDepart> data) {
        BaseSearchAdapter<OrganizationDepart> adapter = new DeptSearchAdapter(data, env);
        adapter.setOnItemClickListener(new BaseSearchAdapter.OnItemClickListener<OrganizationDepart>() {
            @Override
            public void onItemClick(BaseSearchAdapter.ItemHolder holder, OrganizationDepart item) {
                // Opens the organization screen at the tapped department. It then reports the
                // click with the host's tab name, or with an empty name when the host isn't a
                // V5SearchActivity.
                Intent intent = new Intent(getActivity(), OrganizationActivity.class);
                intent.putExtra("deptId", item.getDeptId());
                startActivity(intent);
                String currentTab = "";
                if (getActivity() instanceof V5SearchActivity) {
                    currentTab = ((V5SearchActivity) getActivity()).getCurrentTab();
                }
                DataRangers.Companion.clickResultSearch(currentTab);
            }

            @Override
            public void onItemSelect(BaseSearchAdapter.ItemHolder holder, SelectedItem item) {
                env().setResult(item);
            }

            @Override
            public void onFooterClick() {
                // Switches the env's current tab to this fragment's position, and is skipped when
                // env() returns null.
                if (env() != null) {
                    env().setCurrentTab(getPosition());
                }
            }

            @Override
            public void onCheckChange(BaseSearchAdapter.ItemHolder holder, SelectedItem item, boolean checked) {
                // Checked adds the item to the env's selection, and unchecked removes it.
                if (checked) {
                    env().addSelected(item);
                } else {
                    env().removeSelected(item);
                }
            }
        });
        return adapter;
    }

    @Override
    public void doOnViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.doOnViewCreated(rootView, savedInstanceState);
    }


    @Override
    public McObserver<List<OrganizationDepart>> createSearchJob() {
        // appendResults adds results inside the stream, so onSuccess is left empty. With report
        // overridden, failures from this job reach only MLog through onFailed.
        return new McObserver<List<OrganizationDepart>>(getContext()) {
            @Override
            public void onSuccess(List<OrganizationDepart> organizationUsers) throws Exception {

            }

            @Override
            public void onFinal() {
                hideListLoading();
            }

            @Override
            public void onFailed(Throwable e) {
                MLog.e(e);
            }

            @Override
            public void report(Context context, Throwable e) {
                // 不上报错误
            }
        };
    }

    @Override
    public Observable<List<OrganizationDepart>> getSearchObservable(long limit, long offset) {
        // Moves to the main thread before map so appendResults may change the adapter, and binds
        // to the lifecycle so the chain ends with the fragment.
        return Organization.getInstance(getContext())
                .searchDept(env().getKeyword(), limit, offset)
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::appendResults)
                .compose(this.bindToLifecycle());
    }

    @Override
    public void search(long limit, long offset, boolean filter) {
        // Upstream work runs on an io thread, and the job from getSearchJob(filter) receives
        // results on the main thread.
        getFilterSearchObservable(limit, offset, filter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getSearchJob(filter));
    }

    private List<OrganizationDepart> appendResults(List<OrganizationDepart> datas) throws Exception {

        // A page shorter than mLimit ends paging: with mLimit 20, a page of 12 departments sets
        // no-more-data, while a page of 20 keeps it off.
        setNoMoreData(datas.size() < mLimit);
        mAdapter.addData(datas);
        hideListLoading();
        return datas;
    }
}
