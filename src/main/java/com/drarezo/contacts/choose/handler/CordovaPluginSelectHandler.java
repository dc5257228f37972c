/*
 * Picks users or departments for a chooseContact plugin caller and returns them as the activity
 * result. The "chooseDepart" extra switches on department mode, which shows the organization
 * fragment and returns the chosen departments. The "uids" and "departIds" extras preset the
 * selection in the shared SelectedViewModel. The "title", "canChooseGroup" and
 * "supportFileTransfer" string extras each take effect when they are non-empty. In user mode,
 * handleResult and handleSingleSelect resolve the items into OrganizationUser objects on an io
 * thread through convertToUser, put them in the result intent as JSON, and finish. Errors also
 * finish with RESULT_OK, carrying a "msg" extra.
 */
package com.drarezo.contacts.choose.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.drarezo.contacts.choose.ChooseEnv;
import com.drarezo.contacts.choose.ChooseIndexFragment;
import com.drarezo.contacts.choose.McChooseFragment;
import com.drarezo.contacts.choose.SelectedViewModel;
import com.drarezo.contacts.choose.item.DeptSelectedItem;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.contacts.choose.item.SessionSelectedItem;
import com.drarezo.contacts.choose.item.UserSelectedItem;
import com.drarezo.contacts.fragment.OrganizationFragment;
import com.drarezo.http.rx.McObserver;
import com.drarezo.log.MLog;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.core.impl.Organization;
import com.branoro.model.BaseOrganizationUser;
import com.branoro.model.OrganizationUser;
import com.branoro.rest.OrgRequestHeaderBuilder;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class CordovaPluginSelectHandler extends SelectHandler {

    public static final String EXTRA_SELECTED_DEPART_ID = "departIds";
    public static final String EXTRA_SELECTED_UID = "uids";
    public static final String RESULT_ERROR_MSG = "msg";
    /**
     * This key is both the input flag for department mode and the result extra that holds the
     * chosen departments.
     */
    public static final String EXTRA_SELECT_DEPT = "chooseDepart";
    public static final String EXTRA_NAV_DEPT_ID = "navDeptId";

    public CordovaPluginSelectHandler(@NonNull ChooseEnv env) {
        super(env);
    }

    @Override
    public McChooseFragment getIndexFragment(@NonNull Bundle bundle) {
        AppMethodBeat.i(126708);
        McChooseFragment fragment;
        // Either department mode or a non-empty navigation dept id opens the organization tree. In
        // department mode without that id, deptId receives null.
        if (isSelectDept(bundle) || !TextUtils.isEmpty(bundle.getString(EXTRA_NAV_DEPT_ID))) {
            fragment = OrganizationFragment.newInstance(getSelectMode(bundle)).deptId(bundle.getString(EXTRA_NAV_DEPT_ID));
        } else {
            fragment = new ChooseIndexFragment();
        }
        AppMethodBeat.o(126708);
        return fragment;
    }

    @Nullable
    @Override
    public Set<SelectedItem> getOriginalSelectedItems(Bundle bundle) {
        AppMethodBeat.i(126711);
        final SelectedViewModel viewModel = SelectedViewModel.Companion.attachViewModelProvider(context());
        // Each preset key that is present triggers its own setSelectedItems call, uids first and
        // then departIds. A missing "cancelAble" reads as false.
        if (bundle.containsKey(EXTRA_SELECTED_UID)) {
            final Set<SelectedItem> originalSelectedItemSet = new LinkedHashSet<>();
            final ArrayList<String> uids = bundle.getStringArrayList(EXTRA_SELECTED_UID);
            // When the key is present but its list is null or empty, setSelectedItems is still
            // called, with an empty set.
            if (uids != null && uids.size() > 0) {
                for (String uid : uids) {
                    originalSelectedItemSet.add(UserSelectedItem.compact(uid));
                }
            }
            viewModel.setSelectedItems(originalSelectedItemSet, bundle.getBoolean("cancelAble"));
        }

        if (bundle.containsKey(EXTRA_SELECTED_DEPART_ID)) {
            final Set<SelectedItem> originalSelectedItemSet = new LinkedHashSet<>();
            final ArrayList<String> departIds = bundle.getStringArrayList(EXTRA_SELECTED_DEPART_ID);
            if (departIds != null && departIds.size() > 0) {
                for (String departId : departIds) {
                    originalSelectedItemSet.add(DeptSelectedItem.compact(departId));
                }
            }
            viewModel.setSelectedItems(originalSelectedItemSet, bundle.getBoolean("cancelAble"));
        }
        // The view model's read-only items are returned even when neither preset key was given.
        Set<SelectedItem> readOnlySelectedItems = viewModel.getReadOnlySelectedItems();
        AppMethodBeat.o(126711);
        return readOnlySelectedItems;
    }

    @Override
    public String title() {
        AppMethodBeat.i(126699);
        String title = getParam("title");
        // Each exit path calls AppMethodBeat.o with the same id as the matching i call, so early
        // returns repeat it. A null or empty "title" falls back to the base title.
        if (TextUtils.isEmpty(title)) {
            String defaultTitle = super.title();
            AppMethodBeat.o(126699);
            return defaultTitle;
        }
        AppMethodBeat.o(126699);
        return title;
    }

    @Override
    public boolean onlySelectUser() {
        AppMethodBeat.i(126721);
        String param = getParam("canChooseGroup");
        // Any non-empty value enables group choice, even the text "false", because only emptiness
        // is tested.
        if (!TextUtils.isEmpty(param)) {
            AppMethodBeat.o(126721);
            return false;
        }
        AppMethodBeat.o(126721);
        return true;
    }

    @Override
    public boolean checkSelect(@NonNull SelectedItem item) {
        AppMethodBeat.i(126713);
        final Bundle extras = context().getIntent().getExtras();
        // 单选部门时，选中新的一项前先清空已有的选中项
        if (extras != null && isSelectDept(extras) && extras.getInt("maxSelectedCount") == 1 && !env().getSelectedItemSet().contains(item)) {
            env().clearSelected();
        }
        boolean selectable = super.checkSelect(item);
        AppMethodBeat.o(126713);
        return selectable;
    }

    @Override
    public void handleResult(final Bundle bundle) {
        AppMethodBeat.i(126717);
        boolean chooseDepart = isSelectDept(bundle);
        if (chooseDepart) {
            // Items that are not departments are skipped. The raw ArrayList goes into the intent
            // as a Serializable extra under EXTRA_SELECT_DEPT.
            ArrayList departments = new ArrayList<>(env().getSelectedItemSet().size());
            Set<SelectedItem> selectedItemSet = env().getSelectedItemSet();
            for (SelectedItem selectedItem : selectedItemSet) {
                if (selectedItem instanceof DeptSelectedItem) {
                    departments.add(((DeptSelectedItem) selectedItem).getDept());
                }
            }

            Intent intent = new Intent();
            intent.putExtra(EXTRA_SELECT_DEPT, departments);
            context().setResult(Activity.RESULT_OK, intent);
            context().finish();
        } else {
            // The conversion can block on an organization lookup, so it runs on the io thread. The
            // loading indicator is shown on subscribe and hidden on both success and error through
            // doOnTerminate.
            Observable.fromCallable(() -> {
                AppMethodBeat.i(126735);
                List<OrganizationUser> users = convertToUser(env().getSelectedItemSet());
                AppMethodBeat.o(126735);
                return users;
            })
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> {
                        AppMethodBeat.i(126734);
                        context().showLoading();
                        AppMethodBeat.o(126734);
                    }).doOnTerminate(() -> {
                AppMethodBeat.i(126732);
                context().hideTipsDialog();
                AppMethodBeat.o(126732);
            }).compose(context().bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new McObserver<List<OrganizationUser>>(context()) {
                        @Override
                        public void onSuccess(List<OrganizationUser> users) throws Exception {
                            AppMethodBeat.i(104045);
                            Intent resultIntent = new Intent();
                            resultIntent.putExtra("EXTRA_CHOOSE_RESULT", true);
                            resultIntent.putExtra("EXTRA_CHOOSE_USER", new Gson().toJson(users));
                            // The multi-select result also carries the selected items themselves,
                            // beside the JSON user list. The single-select result below leaves
                            // this out.
                            resultIntent.putExtra("EXTRA_CHOOSE_LIST", new ArrayList<>(env().getSelectedItemSet()));
                            context().setResult(Activity.RESULT_OK, resultIntent);
                            context().finish();
                            AppMethodBeat.o(104045);
                        }

                        @Override
                        public void report(Context context, Throwable e) {

                        }

                        @Override
                        public void onFailed(Throwable e) {
                            AppMethodBeat.i(104049);
                            MLog.e(e);
                            AppMethodBeat.o(104049);
                        }
                    });
        }
        AppMethodBeat.o(126717);
    }

    @Override
    public void handleSingleSelect(SelectedItem selectedItem, Intent originalIntent) {
        AppMethodBeat.i(126718);
        // In department mode this method does nothing, so single picks produce a result only in
        // user mode.
        boolean chooseDepart = isSelectDept(originalIntent.getExtras());
        if (!chooseDepart) {
            Observable.fromCallable(() -> {
                AppMethodBeat.i(126730);
                // Wrapping the one item in a singleton lets it reuse the same conversion as the
                // multi-select path.
                List<OrganizationUser> users = convertToUser(Collections.singleton(selectedItem));
                AppMethodBeat.o(126730);
                return users;
            })
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> {
                        AppMethodBeat.i(126728);
                        context().showLoading();
                        AppMethodBeat.o(126728);
                    }).doOnTerminate(() -> {
                AppMethodBeat.i(126726);
                context().hideTipsDialog();
                AppMethodBeat.o(126726);
            }).compose(context().bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new McObserver<List<OrganizationUser>>(context()) {
                        @Override
                        public void onSuccess(List<OrganizationUser> users) throws Exception {
                            AppMethodBeat.i(100938);
                            Intent resultIntent = new Intent();
                            resultIntent.putExtra("EXTRA_CHOOSE_RESULT", true);
                            resultIntent.putExtra("EXTRA_CHOOSE_USER", new Gson().toJson(users));
                            context().setResult(Activity.RESULT_OK, resultIntent);
                            context().finish();
                            AppMethodBeat.o(100938);
                        }

                        @Override
                        public void report(Context context, Throwable e) {
                        }

                        @Override
                        public void onFailed(Throwable e) {
                            AppMethodBeat.i(100939);
                            MLog.e(e);
                            AppMethodBeat.o(100939);
                        }
                    });
        }
        AppMethodBeat.o(126718);
    }

    @Override
    public void onError(Throwable t) {
        AppMethodBeat.i(126723);
        // The result code is RESULT_OK even on error, so the caller tells failure apart by the
        // "msg" extra. A null throwable gives an intent with no extras.
        super.onError(t);
        Intent errorIntent = new Intent();
        if (t != null) {
            errorIntent.putExtra(RESULT_ERROR_MSG, t.getMessage());
        }
        context().setResult(Activity.RESULT_OK, errorIntent);
        context().finish();
        AppMethodBeat.o(126723);
    }

    @Override
    public boolean supportFileTransfer() {
        AppMethodBeat.i(126706);
        String fileTransfer = getParam("supportFileTransfer");
        // Any non-empty value of "supportFileTransfer" turns file transfer on.
        if (!TextUtils.isEmpty(fileTransfer)) {
            AppMethodBeat.o(126706);
            return true;
        }
        AppMethodBeat.o(126706);
        return false;
    }

    @Override
    public int requestCode() {
        return 0;
    }

    @Override
    public boolean useSelectedSetCount() {
        return true;
    }

    @NonNull
    private List<OrganizationUser> convertToUser(Collection<SelectedItem> itemSet) throws Exception {
        AppMethodBeat.i(126719);
        List<OrganizationUser> users = new ArrayList<>();
        for (SelectedItem item : itemSet) {
            if (TextUtils.isEmpty(item.uniqueKey())) {
                continue;
            }
            BaseOrganizationUser orgUser = null;
            if (item instanceof UserSelectedItem) {
                orgUser = ((UserSelectedItem) item).getUser();
            } else if (item instanceof SessionSelectedItem) {
                orgUser = (OrganizationUser) ((SessionSelectedItem) item).getTag();
            } else {
                continue;
            }

            // A missing user, or one with no name, is fetched with a blocking get() on the
            // lookup's future. That is why callers run this off the main thread. An exception from
            // get() propagates and ends in onFailed.
            if (orgUser == null || TextUtils.isEmpty(orgUser.getName())) {
                OrganizationUser user = Organization.getInstance(context()).getUser(OrgRequestHeaderBuilder.max(), item.avatarKey().toString(), item.appkey()).toFuture().get();
                if (user != null) {
                    orgUser = user;
                }
            }

            // When the lookup yields nothing, a bare user carrying only the uid and appkey is
            // created, so every kept item still produces one entry.
            if (orgUser == null) {
                orgUser = new OrganizationUser();
                orgUser.setUid(item.avatarKey().toString());
                orgUser.setAppkey(item.appkey());
            }

            users.add((OrganizationUser) orgUser);
        }

        AppMethodBeat.o(126719);
        return users;
    }

    private int getSelectMode(Bundle bundle) {
        AppMethodBeat.i(126703);
        // The mode is 3 when "chooseDepart" is true and 2 otherwise. getIndexFragment uses it only
        // for the organization fragment.
        int mode = 2;
        if (bundle.getBoolean(EXTRA_SELECT_DEPT)) {
            mode = 3;
        } else {
            bundle.getBoolean("isSingle");
        }
        AppMethodBeat.o(126703);
        return mode;
    }

    private boolean isSelectDept(Bundle bundle) {
        AppMethodBeat.i(126700);
        // Bundle.getBoolean returns false when the key is absent, so callers that omit it get user
        // mode.
        boolean chooseDepart = bundle.getBoolean(EXTRA_SELECT_DEPT);
        AppMethodBeat.o(126700);
        return chooseDepart;
    }

    private String getParam(String key) {
        AppMethodBeat.i(126724);
        // Returns null when the extra is absent. Callers test with TextUtils.isEmpty, which treats
        // null and "" alike.
        String param = env().getIntent().getStringExtra(key);
        AppMethodBeat.o(126724);
        return param;
    }
}
