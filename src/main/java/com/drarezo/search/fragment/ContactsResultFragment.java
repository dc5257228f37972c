/*
 * Shows organization users that match the search keyword in a paged list, and handles taps,
 * selection and paging on that list. getSearchObservable builds the server query from the env
 * keyword, the last session uid and the contactsType argument. Its map step, appendResults, marks
 * friends, appends the page to mAdapter and sets the no-more-data flag. search runs this pipeline
 * through the base class's filter observable and search job, while loadMore runs it with its own
 * observer that moves mOffset forward. Taps open a vCard screen or a call sheet, and select and
 * check events go to the SearchEnv from env().
 */
package com.drarezo.search.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drarezo.contacts.activity.V5VCardActivity;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.http.rx.McObserver;
import com.drarezo.im.api.manager.SessionManagerAccessor;
import com.drarezo.log.MLog;
import com.drarezo.search.PhoneCallActions;
import com.drarezo.search.SearchEnv;
import com.drarezo.search.V5SearchActivity;
import com.drarezo.search.adapter.BaseSearchAdapter;
import com.drarezo.search.adapter.ContactsSearchAdapter;
import com.branoro.bean.ContactBean;
import com.branoro.core.impl.Organization;
import com.branoro.datarangers.DataRangers;
import com.branoro.model.OrganizationUser;
import com.branoro.rest.OrgRequestHeaderBuilder;
import com.branoro.rest.result.OrgObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.sql.SQLException;
import java.util.List;

/**
 * 联系人搜索
 */
public class ContactsResultFragment extends SearchResultFragment<OrganizationUser> {

    @Override
    protected BaseSearchAdapter<OrganizationUser> createAdapter(@NonNull SearchEnv env, List<OrganizationUser> data) {
        BaseSearchAdapter<OrganizationUser> adapter = new ContactsSearchAdapter(data, env);
        // Routes adapter events: taps open screens and log an analytics click, while select, check
        // and footer events write into the SearchEnv returned by env().
        adapter.setOnItemClickListener(new ContactsSearchAdapter.OnContactsItemClickListener() {
            @Override
            public void onItemClick(BaseSearchAdapter.ItemHolder holder, final OrganizationUser item) {
                // Opens the vCard screen with the item's org id under the uid key, plus its appkey
                // and deptId. The click is then reported with the host's tab name, which stays
                // empty when the host isn't a V5SearchActivity.
                Intent intent = new Intent(mContext, V5VCardActivity.class);
                intent.putExtra("uid", item.getOrgId());
                intent.putExtra("appkey", item.getAppkey());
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
                // When env() is present, this switches its current tab to this fragment's
                // position.
                if (env() != null) {
                    env().setCurrentTab(getPosition());
                }
            }

            @Override
            public void onCheckChange(BaseSearchAdapter.ItemHolder holder, SelectedItem item, boolean checked) {
                // Keeps the env's selection in step with the checkbox: checked adds the item and
                // unchecked removes it.
                if (checked) {
                    env().addSelected(item);
                } else {
                    env().removeSelected(item);
                }
            }


            // Shows the call sheet for this user, passing the value of isMobilePhoneVisible as the
            // mobile-visibility flag.
            @Override
            public void onCallBtnClick(final ContactsSearchAdapter.ItemHolder holder, final OrganizationUser item) {
                // 拨打电话
                PhoneCallActions.showPhoneCallSheet(ContactsResultFragment.this, item, isMobilePhoneVisible());
            }

        });

        return adapter;
    }

    @Override
    public void doOnViewCreated(@NonNull View rootView, @Nullable Bundle savedInstanceState) {
        super.doOnViewCreated(rootView, savedInstanceState);
    }


    @Override
    public McObserver<List<OrganizationUser>> createSearchJob() {
        // Observer for the first search page. appendResults has already added the results inside
        // the stream, so onSuccess has nothing left to do and onFinal only hides the list spinner.
        return new OrgObserver<List<OrganizationUser>>(getContext()) {
            @Override
            public void onSuccess(List<OrganizationUser> organizationUsers) throws Exception {

            }

            @Override
            public void onFinal() {
                hideListLoading();
            }

            @Override
            public void onFailed(Throwable e) {
                MLog.e(e);
            }
        };
    }

    @Override
    public Observable<List<OrganizationUser>> getSearchObservable(long limit, long offset) {
        String uid = "";
        try {
            // If reading the last uid throws SQLException, the query goes out with uid left at its
            // initial value.
            uid = SessionManagerAccessor.getSessionManager().getLastUidString();
        } catch (SQLException e) {

        }
        // contactsType comes from the fragment arguments; without arguments the search uses type
        // 0.
        int type = 0;
        if (getArguments() != null) {
            type = getArguments().getInt("contactsType");
        }

        // Requests a minimal user record extended with position, phone, pinyin, mobile, mail,
        // contact extras and department fields. It then moves to the main thread so appendResults
        // can touch the adapter, and binds to the lifecycle so the chain ends with the fragment.
        return Organization.getInstance(getContext()).searchUser(OrgRequestHeaderBuilder
                .min()
                .withPositionName()
                .withPositionNameEn()
                .withTelNumber()
                .withPinyin()
                .withMobile()
                .withMail()
                .withContactExtras()
                .withDepartmentName()
                .withDepartmentNameEn(), env().getKeyword(), uid, limit, offset, type)
                .observeOn(AndroidSchedulers.mainThread())
                .map(this::appendResults)
                .compose(this.bindToLifecycle());
    }

    /**
     * 显示手机号
     */
    private boolean isMobilePhoneVisible() {
        // Fixed at true, so the call sheet is always told the mobile number may be shown.
        return true;
    }

    /**
     * Fetches the page after mOffset. With mLimit 20 and mOffset 0 it requests offset 20, and
     * onSuccess then moves mOffset to 20; a failed page leaves mOffset, to be asked for again.
     */
    @Override
    public void loadMore() {

        // Disposing the previous job first means its onSuccess can no longer run, so an older page
        // request cannot also advance mOffset.
        if (searchJob != null) {
            searchJob.dispose();
        }
        searchJob = new OrgObserver<List<OrganizationUser>>(getContext()) {
            @Override
            public void onSuccess(List<OrganizationUser> organizationUsers) throws Exception {
                mOffset += mLimit;
            }

            @Override
            public void onFinal() {
                hideLoadMore();
            }

            @Override
            public void onFailed(Throwable e) {
                MLog.e(e);
            }
        };

        // The request asks for mOffset + mLimit, but mOffset itself only moves in onSuccess.
        // Changing where the offset is advanced shifts which page the next call fetches.
        getSearchObservable(mLimit, mOffset + mLimit)
                .subscribeOn(Schedulers.io())
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(searchJob);
    }

    @Override
    public void search(long limit, long offset, boolean filter) {
        // Upstream work runs on an io thread, and the job from getSearchJob(filter) receives
        // results on the main thread; appendResults still does the page appending.
        getFilterSearchObservable(limit, offset, filter)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getSearchJob(filter));
    }

    private List<OrganizationUser> appendResults(List<OrganizationUser> datas) throws Exception {

        // A page shorter than mLimit marks the end: with mLimit 20, a page of 7 sets no-more-data,
        // while a page of exactly 20 leaves paging on.
        setNoMoreData(datas.size() < mLimit);
        for (OrganizationUser bean : datas) {
            // Tags each user with whether ContactBean lists them as a friend by uid and appkey,
            // before they reach the adapter.
            bean.setTag(ContactBean.getInstance(getContext()).isFriend(bean.getUid(), bean.getAppkey()));
        }
        mAdapter.addData(datas);
        // Hides the list spinner as soon as data is appended, without waiting for the observer's
        // onFinal.
        hideListLoading();
        return datas;
    }
}
