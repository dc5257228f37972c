/*
 * Shows an organization tree as a drill-down list, with a horizontal breadcrumb row of departments
 * above it, for browsing contacts or for choosing users or departments. fetchData picks a start
 * point, either an explicit department id or the current user. navigateObservable then builds the
 * breadcrumb list, sets currentNode and loads that department's children as a Cursor into
 * mAdapter. Clicking a department, a breadcrumb or going back calls spreadDept, which saves the
 * old scroll state in stateMap and swaps in the new cursor. The adapters are created in
 * doOnViewCreated, so it must run before fetchData, because navigation writes into mTitleAdapter
 * and mAdapter.
 */
package com.drarezo.contacts.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.base.annotation.McAspect;
import com.drarezo.contacts.activity.V5VCardActivity;
import com.drarezo.contacts.adapter.OrganizationAdapter;
import com.drarezo.contacts.adapter.OrganizationTitleAdapter;
import com.drarezo.contacts.choose.McChooseFragment;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.decorate.WaterMarkHelperKt;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.muc.api.model.UserDeptInfo;
import com.drarezo.search.V5SearchActivity;
import com.drarezo.widget.McSearchView;
import com.branoro.ConnectApplication;
import com.branoro.adapter.HeaderAdapter;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.bean.DifferentBean;
import com.branoro.bean.UserAppAccess;
import com.branoro.connect.R;
import com.branoro.core.impl.Organization;
import com.branoro.datarangers.DataRangers;
import com.branoro.events.HideSyncLoadingEvent;
import com.branoro.model.BaseOrganizationUser;
import com.branoro.model.OrganizationDepart;
import com.branoro.model.OrganizationNode;
import com.branoro.model.OrganizationUser;
import com.branoro.model.PagerUserData;
import com.branoro.rest.OrgRequestHeaderBuilder;
import com.branoro.rest.result.OrgObserver;
import com.branoro.widget.watermark.WaterContainer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrganizationFragment extends McChooseFragment implements UserAppAccess.Observer {

    /**
     * The mode values are ordered on purpose: checks such as mMode < MODE_SELECT_DEPT treat 0 to 2
     * as user modes, which load users and departments, and 3 as department-only.
     */
    public static final int MODE_NORMAL = 0;
    public static final int MODE_SELECT_SINGLE_USER = 1;
    public static final int MODE_SELECT_USER = 2;
    public static final int MODE_SELECT_DEPT = 3;
    @BindView(R.id.org_list)
    RecyclerView orgList;
    @BindView(com.branoro.news.R.id.search)
    McSearchView searchView;
    public RecyclerView nodeTitle;
    /**
     * Defaults to MODE_NORMAL; only newInstance(int) sets it, and it is read when the adapter and
     * the search intent are built.
     */
    public int mMode = 0;
    private OrganizationAdapter mAdapter;
    private OrganizationTitleAdapter mTitleAdapter;
    private OrganizationNode currentNode;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Department ids whose contents were selected as a whole; within this class the set is only
     * cleared, in notifyDataSetChanged.
     */
    private HashSet<String> selectAllDeptIdSet = new HashSet<>();
    private OrganizationUser currentUser;
    /**
     * Scroll states of the list, saved per department when leaving it and restored when its
     * children load again in spreadDept.
     */
    private ArrayMap<String, Parcelable> stateMap = new ArrayMap<>(8);
    /**
     * Paging storage; it exists only when usePageLoad() was true at the last fetchData, and it is
     * destroyed before being replaced and in onDestroy.
     */
    private PagerUserData.Storage mStorage = null;
    /**
     * The single in-flight next-page load; the scroll listener starts a new one only after this
     * one is disposed or finished, and spreadDept disposes it when the department changes.
     */
    private OrgObserver mLoadNextPageTask = null;
    /**
     * When set through deptId(), fetchData starts from this department instead of the current
     * user.
     */
    private String navDeptId;

    private OrgRequestHeaderBuilder mBuilder;

    /**
     * Read from the "contactsType" argument and passed to every Organization query; it stays 0
     * when there are no arguments.
     */
    private int mContactsType;

    public static OrganizationFragment newInstance(int mode) {
        AppMethodBeat.i(50557);
        OrganizationFragment organizationFragment = new OrganizationFragment();
        organizationFragment.mMode = mode;
        AppMethodBeat.o(50557);
        return organizationFragment;
    }

    /**
     * Leaves mMode at MODE_NORMAL and marks the fragment visible to the user; the given user is
     * the starting point for navigateTo in fetchData.
     */
    public static OrganizationFragment newInstance(OrganizationUser currentUser) {
        AppMethodBeat.i(50556);
        OrganizationFragment organizationFragment = new OrganizationFragment();
        organizationFragment.currentUser = currentUser;
        organizationFragment.setUserVisibleHint(true);
        AppMethodBeat.o(50556);
        return organizationFragment;
    }

    /**
     * When a navigation error is of this type, navigateObservableSubscribe shows a blocking dialog
     * and leaves the screen instead of showing the generic load-failed tip.
     */
    private static class NoPermissionException extends IllegalStateException {
        public NoPermissionException(String msg) {
            super(msg);
        }
    }

    @Override
    @Nullable
    protected View createView(@NonNull LayoutInflater inflater,
                              @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(50558);
        // The inflated view is kept and reused, so a later call returns the same view and
        // ButterKnife binds only once.
        if (null == this.fragmentView) {
            this.fragmentView = inflater.inflate(R.layout.p_contacts_fragment_organization, container, false);
            ButterKnife.bind(this, fragmentView);
        }
        View view = this.fragmentView;
        AppMethodBeat.o(50558);
        return view;
    }

    /**
     * When this returns false, as in the body shown, no paging storage is created and children
     * load in one request.
     */
    @McAspect
    public boolean showSearchLayout() {
        return false;
    }

    @McAspect
    public boolean usePageLoad() {
        return false;
    }

    /**
     * onlyRoot and removeRoot shape the breadcrumb list in navigateDeptsResult; both return false
     * in the bodies shown, which keeps the root and every returned department.
     */
    @McAspect
    private boolean onlyRoot() {
        return false;
    }

    @McAspect
    private boolean removeRoot() {
        return false;
    }

    @McAspect
    private boolean showDepartmentCount() {
        return false;
    }

    /**
     * Returns this so it can be chained after newInstance; it must be called before fetchData to
     * take effect.
     */
    public OrganizationFragment deptId(String deptId) {
        this.navDeptId = deptId;
        return this;
    }

    @Override
    public void doOnViewCreated(@NonNull View fragmentView, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(50560);
        // getInt returns 0 when the key is missing, so contacts type 0 is the default.
        if (getArguments() != null) {
            mContactsType = getArguments().getInt("contactsType");
        }
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        orgList.setLayoutManager(mLinearLayoutManager);
        View header = getLayoutInflater().inflate(R.layout.p_contacts_recycle_header_organization, orgList, false);
        nodeTitle = header.findViewById(R.id.node_title);
        mTitleAdapter = new OrganizationTitleAdapter();
        // Clicking a breadcrumb removes that entry when more than one is shown, then opens the
        // clicked department; spreadDept returns early if it is already current.
        mTitleAdapter.setOnItemClickListener((view, position, filter) -> {
            AppMethodBeat.i(50600);
            if (mTitleAdapter.getItemCount() > 1) {
                mTitleAdapter.remove(position);
            }
            spreadDept((OrganizationDepart) filter, null);
            AppMethodBeat.o(50600);
        });
        nodeTitle.setAdapter(mTitleAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        nodeTitle.setLayoutManager(layoutManager);

        UserAppAccess.addObserver(getLifecycle(), OrganizationFragment.this);

        // The adapter reads the mode only here, so the mode has to be set before the view is
        // created.
        mAdapter = new OrganizationAdapter(mMode, env());
        mAdapter.setOnItemClickListener(new OrganizationAdapter.OnItemClickListener() {
            @Override
            public void onCheckChange(RecyclerView.ViewHolder holder, @NonNull SelectedItem item, boolean checked) {
                AppMethodBeat.i(31277);
                // Check boxes only add or remove the item in the shared selection of env(); the
                // list is redrawn through notifyItemChange and notifyDataSetChanged.
                if (checked) {
                    env().addSelected(item);
                } else {
                    env().removeSelected(item);
                }
                AppMethodBeat.o(31277);
            }

            @Override
            public void onClick(RecyclerView.ViewHolder holder, OrganizationNode node,
                                @Nullable SelectedItem selectedItem) {
                AppMethodBeat.i(31281);
                // A non-null selectedItem means the row is a selectable item, which goes straight
                // to the selection result; otherwise the click navigates.
                if (selectedItem != null) {
                    //选人模式，强制为多选，所以不用做模式的判断
                    env().setResult(selectedItem);
                } else {
                    if (node instanceof OrganizationDepart) {
                        // The breadcrumb is extended only in the success callback, so a failed
                        // load leaves the trail unchanged.
                        spreadDept(((OrganizationDepart) node), () -> {
                            AppMethodBeat.i(31282);
                            hideTipsDialog();
                            mTitleAdapter.add((OrganizationDepart) node);
                            nodeTitle.smoothScrollToPosition(mTitleAdapter.getItemCount());
                            AppMethodBeat.o(31282);
                        });
                    } else {
                        // Any non-department node opens its card by org id; the app key and
                        // department id are added only for OrganizationUser rows.
                        Intent intent = new Intent(getContext(), V5VCardActivity.class);
                        intent.putExtra("uid", node.getOrgId());
                        if (node instanceof OrganizationUser) {
                            BaseOrganizationUser user = (BaseOrganizationUser) node;
                            intent.putExtra("appkey", user.getAppkey());
                            intent.putExtra("deptId", user.getDeptId());
                        }
                        startActivity(intent);
                        DataRangers.Companion.clickButtonOrganization();
                    }
                }
                AppMethodBeat.o(31281);
            }
        });
        // The breadcrumb row is the list header, so it scrolls away with the list rather than
        // staying fixed.
        final HeaderAdapter headerAdapter = new HeaderAdapter(header, mAdapter);
        orgList.setAdapter(headerAdapter);
        closeAnim(nodeTitle);
        closeAnim(orgList);

        // Clicks within 100 ms are dropped, so a double tap does not open two search screens.
        RxView.clicks(searchView)
                .throttleFirst(100, TimeUnit.MILLISECONDS)
                .compose(bindToLifecycle())
                .subscribe(o -> {
                    AppMethodBeat.i(50599);
                    if (mMode == MODE_NORMAL) {
                        new V5SearchActivity.IntentBuilder(getContext()).type(3).start();
                    } else {
                        // Department mode passes search type 2 and the user modes pass 1, and the
                        // selection limits and options of env() are forwarded.
                        int type = mMode == MODE_SELECT_DEPT ? 2 : 1;
                        Intent intent = new V5SearchActivity.IntentBuilder(getContext())
                                .minSelectedCount(env().minSelectedCount())
                                .maxSelectedCount(env().maxSelectedCount())
                                .selectActionType(env().getActionType())
                                .canChooseOwn(env().canChooseOwn())
                                .toSelect()
                                .multiSelect(env().isMultiple())
                                .type(type)
                                .get();
                        // Started from the activity with request code 1, so the activity, not this
                        // fragment, receives the search result.
                        getActivity().startActivityForResult(intent, 1);
                    }
                    AppMethodBeat.o(50599);
                });
        if (env() != null) {
            //组织架构,强制为多选
            env().forceMultiple();
        }
        orgList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                AppMethodBeat.i(84740);
                // Loads the next page when the last visible row is within 10 of the end; for
                // example with 50 items, reaching position 41 triggers it, because 41 > 40.
                // mStorage is null unless paging is on, and the load runs only while getPage() is
                // above zero.
                if (mStorage != null
                        && (mLinearLayoutManager.findLastVisibleItemPosition() > (mAdapter.getItemCount() - 10))
                        && mStorage.getPage() > 0) {
                    if (mLoadNextPageTask == null || mLoadNextPageTask.isDisposed()) {
                        mLoadNextPageTask = new OrgObserver<Cursor>(getContext()) {
                            @Override
                            public void onSuccess(Cursor cursor) throws Exception {
                                AppMethodBeat.i(48995);
                                mAdapter.changeCursor(cursor);
                                AppMethodBeat.o(48995);
                            }

                            @Override
                            public void onFailed(Throwable e) {
                                AppMethodBeat.i(48996);
                                MLog.e("Scroll down load page:" + e.getMessage());
                                AppMethodBeat.o(48996);
                            }
                        };
                        // A null request builder is passed, and currentNode is assumed to be a
                        // department at this point.
                        getChildrenCursorObservable(null, (OrganizationDepart) currentNode)
                                .compose(bindToLifecycle())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(mLoadNextPageTask);
                    }
                }
                AppMethodBeat.o(84740);
            }
        });
        UserAppAccess.addObserver(getLifecycle(), this);

        AppMethodBeat.o(50560);
    }

    @Override
    public void fetchData() {
        AppMethodBeat.i(50562);
        // A fresh builder is made on every fetch; spreadDept and navigateObservable reuse it for
        // later requests.
        mBuilder = OrgRequestHeaderBuilder.max();
        // Any old paging storage is destroyed before the new one is created, so a refetch after a
        // sync starts again from the storage's first page.
        if (usePageLoad()) {
            if (mStorage != null) {
                mStorage.destroy();
            }
            mStorage = new PagerUserData.Storage();
        }
        if (!TextUtils.isEmpty(navDeptId)) {
            // The boolean asks navigateDeptsResult to drop the last breadcrumb, which is done only
            // in department-selection mode.
            navigateTo(navDeptId, mMode == MODE_SELECT_DEPT);
        } else {
            navigateTo(currentUser, mMode == MODE_SELECT_DEPT);
        }
        AppMethodBeat.o(50562);
    }

    private void spreadDept(@NonNull final OrganizationDepart dept, @Nullable Action action) {
        AppMethodBeat.i(50565);
        // Compared by reference: the same department object is ignored, but an equal copy reloads.
        if (currentNode == dept) {
            AppMethodBeat.o(50565);
            return;
        }
        // The saved state is keyed by currentNode.getId(), while onSuccess restores by
        // dept.getDeptId().
        if (currentNode != null) {
            // remember the scroll position of the department being left
            stateMap.put(currentNode.getId(), mLinearLayoutManager.onSaveInstanceState());
        }
        currentNode = dept;
        // Any running next-page load is cancelled so its cursor cannot replace the new
        // department's list.
        if (mLoadNextPageTask != null) {
            mLoadNextPageTask.dispose();
        }
        // User modes load users and subdepartments, possibly paged; department mode loads only
        // subdepartments.
        Observable<Cursor> observable = mMode < MODE_SELECT_DEPT
                ? getChildrenCursorObservable(mBuilder, dept)
                : Organization.getInstance(getContext()).getChildrenDeptCursor(dept, mContactsType);
        observable.doOnSubscribe(disposable -> {
                    AppMethodBeat.i(50598);
                    showLoading();
                    AppMethodBeat.o(50598);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(bindToLifecycle())
                .subscribe(new OrgObserver<Cursor>(getContext()) {
                    @Override
                    public void onSuccess(Cursor cursor) throws Exception {
                        AppMethodBeat.i(127022);
                        mAdapter.changeCursor(cursor);
                        // If no state was saved for this department, the lookup gives null and the
                        // position is not restored from a saved state.
                        mLinearLayoutManager.onRestoreInstanceState(stateMap.get(dept.getDeptId()));
                        // The 500 ms delay lets the breadcrumb adapter take the entry that the
                        // action adds below before scrolling to the end.
                        nodeTitle.postDelayed(() -> {
                            AppMethodBeat.i(127027);
                            nodeTitle.smoothScrollToPosition(nodeTitle.getAdapter().getItemCount());
                            AppMethodBeat.o(127027);
                        }, 500);
                        // The action runs after the cursor swap; the department click handler uses
                        // it to push the new breadcrumb.
                        if (action != null) {
                            action.run();
                        }
                        hideTipsDialog();
                        AppMethodBeat.o(127022);
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        AppMethodBeat.i(127024);
                        // On failure the old cursor and currentNode stay as they are, and the
                        // error is also passed to the selection handler when env() exists.
                        showTips(3, getString(R.string.p_contacts_load_failed));
                        MLog.e(throwable);
                        if (env() != null) {
                            env().getSelectHandler().onError(throwable);
                        }
                        AppMethodBeat.o(127024);
                    }
                });
        AppMethodBeat.o(50565);
    }

    /**
     * Zero durations and no change animations, so swapping whole cursors redraws at once without
     * fading.
     */
    private void closeAnim(RecyclerView queryResult) {
        AppMethodBeat.i(50571);
        RecyclerView.ItemAnimator animator = queryResult.getItemAnimator();
        animator.setAddDuration(0);
        animator.setChangeDuration(0);
        animator.setMoveDuration(0);
        animator.setRemoveDuration(0);
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        AppMethodBeat.o(50571);
    }

    /**
     * Returns true when a breadcrumb step was handled, so the caller does not close the screen;
     * with one or no entries it returns false.
     */
    public boolean goBack() {
        AppMethodBeat.i(50572);
        if (mTitleAdapter != null && mTitleAdapter.getItemCount() > 1) {
            // Removes the entry just before the last one, then opens the department now in the
            // last place.
            int prevPosition = mTitleAdapter.getItemCount() - 2;
            mTitleAdapter.remove(prevPosition);
            OrganizationDepart selectDept = (OrganizationDepart) mTitleAdapter.getItem(mTitleAdapter.getItemCount() - 1);
            spreadDept(selectDept, null);
            AppMethodBeat.o(50572);
            return true;
        }
        AppMethodBeat.o(50572);
        return false;
    }

    @Override
    public void notifyDataSetChanged() {
        AppMethodBeat.i(50576);
        // Selected and original counts are compared, a null original set counting as 0; for
        // example with no original set and nothing selected, 0 == 0 clears the set of fully
        // selected departments.
        if (env().getSelectedItemSet().size() == (env().getOriginalSelectedItemSet() == null ? 0 : env().getOriginalSelectedItemSet().size())) {
            selectAllDeptIdSet.clear();
        }
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        AppMethodBeat.o(50576);
    }

    /**
     * Every item change redraws the whole list rather than one row.
     */
    @Override
    public void notifyItemChange(@NonNull SelectedItem item) {
        AppMethodBeat.i(50578);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        AppMethodBeat.o(50578);
    }

    @Override
    public boolean onBackPressed() {
        AppMethodBeat.i(50564);
        // In department mode the selection is cleared before the usual back handling.
        if (mMode == MODE_SELECT_DEPT && env() != null) {
            env().clearSelected();
        }
        boolean ret = super.onBackPressed();
        AppMethodBeat.o(50564);
        return ret;
    }

    @Override
    public void onDestroy() {
        AppMethodBeat.i(50584);
        // Destroyed before super.onDestroy, while the fragment is still valid.
        if (mStorage != null) {
            mStorage.destroy();
        }
        super.onDestroy();
        AppMethodBeat.o(50584);
    }

    private Observable<Cursor> getChildrenCursorObservable(OrgRequestHeaderBuilder builder, OrganizationDepart node) {
        AppMethodBeat.i(50586);
        // Without paging the full child list comes back in one cursor; with paging, mStorage must
        // already exist, because its current page selects what to load.
        if (!usePageLoad()) {
            Observable<Cursor> childrenCursor = Organization.getInstance(getContext()).getChildrenCursor(builder, node, mContactsType);
            AppMethodBeat.o(50586);
            return childrenCursor;
        }
        Observable<Cursor> flatMap = Organization.getInstance(getContext()).getChildrenCursorByPage(mStorage, builder, node, mStorage.getPage(),
                mContactsType);
        AppMethodBeat.o(50586);
        return flatMap;
    }

    public Observable<Cursor> navigateObservable(final OrganizationUser user, final boolean containSelection) {
        AppMethodBeat.i(50568);
        // The flag is true when no user is given or the user has a uid, and then the signed-in
        // user is fetched, if one exists. Otherwise, for example with a user holding only a
        // department id, the given user is used as it is.
        Observable<Cursor> next = Observable.just(user == null || !TextUtils.isEmpty(user.getUid()))
                .subscribeOn(Schedulers.io())
                .concatMap(b -> {
                    if (b && MucSdk.curUserInfo() != null) {
                        return Organization.getInstance(getContext())
                                .getUser5(mBuilder, MucSdk.empId(), MucSdk.appKey(), null)
                                .map(OrganizationFragment::ensureUserDeptId);
                    }
                    return Observable.just(user);
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    AppMethodBeat.i(50594);
                    showLoading();
                    AppMethodBeat.o(50594);
                }).concatMap(u -> {
                    Observable<List<OrganizationDepart>> navigator = Organization.getInstance(getContext())
                            .deptsAndEmpsInit(mBuilder, u, mContactsType);
                    // The access filter request is added only when the application's contact
                    // access list differs from the configured one; otherwise the department chain
                    // loads directly.
                    if (!TextUtils.equals(ConnectApplication.getInstance().getContactAccessList(),
                            Organization.getInstance(getContext()).getConfigContactAccess())) {
                        //联系人透出修改，根据通讯录刷新标识判断不需要 accessFilter，减少一次接口掉用
                        return Organization.getInstance(getContext()).accessFilter()
                                .concatMap(b -> navigator);
                    }
                    return navigator;
                }).observeOn(AndroidSchedulers.mainThread()).map(list -> {
                    return navigateDeptsResult(containSelection, list);
                }).observeOn(Schedulers.io()).flatMap(s -> {
                    // currentNode is set here on the IO thread, before the first cursor arrives.
                    currentNode = s;
                    if (mMode < MODE_SELECT_DEPT) {
                        return getChildrenCursorObservable(mBuilder, s);
                    } else {
                        return Organization.getInstance(getContext()).getChildrenDeptCursor((OrganizationDepart) s, mContactsType);
                    }
                });
        AppMethodBeat.o(50568);
        return next;
    }

    /**
     * Builds the breadcrumb trail and returns its last department as the node to open. For
     * example, with list [A, B] and both flags false this gives [root, A, B] and returns B. With
     * containSelection the trail becomes [root, A] and returns A.
     */
    private OrganizationDepart navigateDeptsResult(boolean containSelection, List list) throws Exception {
        AppMethodBeat.i(50592);
        List<OrganizationDepart> departs = new ArrayList<>();
        if (removeRoot()) {
            departs.addAll(list);
        } else {
            //添加根区域
            departs.add((OrganizationDepart) Organization.getInstance(getContext()).getRoot());
            if (!onlyRoot()) {
                //添加其他区域
                departs.addAll(list);
            }
        }
        //确保区域不为空，一定添加了一个根区域
        if (departs.isEmpty()) {
            departs.add((OrganizationDepart) Organization.getInstance(getContext()).getRoot());
        }
        if (containSelection) {
            //为选择区域,区域排列需要将当前区域排除不显示，此处从根节点跳过最后一个
            if (departs.size() > 1) {
                departs.remove(departs.size() - 1);
            }
        }
        mTitleAdapter.setData(departs);
        mTitleAdapter.notifyDataSetChanged();
        nodeTitle.smoothScrollToPosition(departs.size());
        OrganizationDepart result = departs.get(departs.size() - 1);
        AppMethodBeat.o(50592);
        return result;
    }

    /**
     * Shared by both navigateTo overloads; the subscription follows the fragment lifecycle, so
     * results that arrive after it ends are dropped.
     */
    public void navigateObservableSubscribe(Observable<Cursor> observable) {
        AppMethodBeat.i(50569);
        observable.compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OrgObserver<Cursor>(getContext()) {
                    @Override
                    public void onSuccess(Cursor result) {
                        AppMethodBeat.i(86872);
                        mAdapter.changeCursor(result);
                        hideTipsDialog();
                        AppMethodBeat.o(86872);
                    }

                    @Override
                    public void onFailed(Throwable throwable) {
                        AppMethodBeat.i(86873);
                        if (throwable instanceof NoPermissionException) {
                            hideTipsDialog();
                            // The dialog cannot be cancelled, and OK triggers the activity's back
                            // press, so the user leaves the screen instead of seeing an empty
                            // tree.
                            new AlertDialog.Builder(getActivity())
                                    .setMessage(throwable.getMessage())
                                    .setPositiveButton(android.R.string.ok, (di, i) -> {
                                        AppMethodBeat.i(86875);
                                        getActivity().onBackPressed();
                                        AppMethodBeat.o(86875);
                                    }).setCancelable(false)
                                    .show();
                        } else {
                            showTips(3, getString(R.string.p_contacts_load_failed));
                            MLog.e(throwable);
                            if (env() != null) {
                                env().getSelectHandler().onError(throwable);
                            }
                        }
                        AppMethodBeat.o(86873);
                    }
                });
        AppMethodBeat.o(50569);
    }

    /**
     * The department list fetched first is not used; it only delays navigation until that request
     * succeeds, and a failure goes to navigateObservableSubscribe's error handler.
     */
    public void navigateTo(String deptId, final boolean containSelection) {
        AppMethodBeat.i(50566);
        Observable<Cursor> next = Organization.getInstance(getContext()).getDepartments(deptId, mContactsType)
                .concatMap(list -> {
                    // Only the department id is set on this user; when its uid is empty,
                    // navigateObservable uses it directly and skips the current-user lookup.
                    OrganizationUser user = new OrganizationUser();
                    user.setDeptId(deptId);
                    return navigateObservable(user, containSelection);
                });
        navigateObservableSubscribe(next);
        AppMethodBeat.o(50566);
    }

    /**
     * Any failure reading the session's first department, such as no session or an empty list, is
     * printed and swallowed, and the user is returned unchanged.
     */
    static OrganizationUser ensureUserDeptId(OrganizationUser user) throws Exception {
        AppMethodBeat.i(50596);
        if (TextUtils.isEmpty(user.getDeptId())) {
            try {
                user.setDeptId(((UserDeptInfo) MucSdk.curUserInfo().getUserDeptInfoList().get(0)).getDeptId());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AppMethodBeat.o(50596);
        return user;
    }

    public void navigateTo(OrganizationUser user, final boolean containSelection) {
        AppMethodBeat.i(50567);
        navigateObservableSubscribe(navigateObservable(user, containSelection));
        AppMethodBeat.o(50567);
    }

    @Override
    public void refreshAccess() {
        AppMethodBeat.i(50583);
        if (DifferentBean.getInstance().showOrgWaterMark()) {
            if (UserAppAccess.hasOrgWaterMark()) {
                //通过加一层半透明的水印容器代替Recycleview
                WaterContainer.wrap(orgList, WaterMarkHelperKt.getWaterMarkOrg(getContext(), MucSdk.uid(), MucSdk.curUserInfo().getName()));
            } else {
                WaterContainer.wrap((View) orgList, (Drawable) null);
            }
        }
        AppMethodBeat.o(50583);
    }

    /**
     * The list is always multi-select here, so a mode change only redraws it and resets the
     * department set as in notifyDataSetChanged.
     */
    @Override
    public void setMultiMode(boolean isMulti) {
        AppMethodBeat.i(50579);
        notifyDataSetChanged();
        AppMethodBeat.o(50579);
    }

    /**
     * After a sync finishes, the whole tree is fetched again from the start point, which resets
     * the paging storage and the breadcrumb trail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSyncFinish(HideSyncLoadingEvent event) {
        AppMethodBeat.i(50581);
        fetchData();
        AppMethodBeat.o(50581);
    }

}
