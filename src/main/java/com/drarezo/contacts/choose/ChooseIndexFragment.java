/*
 * Shows the first page of a contact picker: a header of entry points (search, organization,
 * groups, focused contacts, sending to oneself and create-group shortcuts) above a list of recent
 * chat sessions that can be picked. Every choice goes through the host's ChooseEnv, either by
 * pushing a child picker with addFragment, by toggling items in the shared selection set, or by
 * returning a result. The view is inflated once and wired only on the first load. fetchData loads
 * sessions on an io thread, filters them, turns them into SelectedItem objects and appends them to
 * the adapter on the main thread, while UserAppAccess callbacks adjust the department button
 * later.
 */
package com.drarezo.contacts.choose;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.base.BaseActivity;
import com.drarezo.contacts.adapter.LatestChatsAdapter;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.contacts.choose.item.SessionSelectedItem;
import com.drarezo.contacts.choose.item.UserSelectedItem;
import com.drarezo.contacts.fragment.OrganizationFragment;
import com.drarezo.http.rx.McObserver;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.loader.SessionQuery;
import com.drarezo.im.api.manager.GroupManagerAccessor;
import com.drarezo.im.api.manager.SessionManagerAccessor;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.manager.SidManagerAccessor;
import com.drarezo.im.api.model.IMSession;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.api.type.SessionFilterType;
import com.drarezo.im.api.type.SidType;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.search.V5SearchActivity;
import com.drarezo.session.activity.PrivateGroupActivity;
import com.drarezo.widget.sticky.layoutmanager.StickyHeadersLinearLayoutManager;
import com.branoro.adapter.HeaderAdapter;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.bean.ContactBean;
import com.branoro.bean.UserAppAccess;
import com.branoro.connect.R;
import com.branoro.database.factory.OrgDaoFactory;
import com.branoro.datarangers.DataRangers;
import com.branoro.model.OrganizationUser;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ChooseIndexFragment extends McChooseFragment implements UserAppAccess.Observer {
    @BindView(R.id.index_list)
    RecyclerView indexList;
    /**
     * These header views are found in the inflated header layout rather than bound, so they stay
     * null until the first doOnViewCreated.
     */
    View searchView;
    LinearLayout privateGroupCreateBtn;
    LinearLayout selectDeptBtn;
    LinearLayout organizationItem;
    LinearLayout groupItem;
    LinearLayout focusedItem;
    LinearLayout fileTransferItem;
    private LatestChatsAdapter mAdapter;
    private LinearLayoutManager layoutManager;
    private SidManager sidManager;
    /**
     * Computed once on first load from the original selection; both the header setup and
     * refreshAccess read it.
     */
    private boolean showCreateGroupOption;
    ImageView fileTransferCheck;

    @Nullable
    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(107059);
        // The inflated view is kept in fragmentView and reused, so later createView calls return
        // the same view with its bindings and listeners still in place.
        if (fragmentView == null) {
            fragmentView = inflater.inflate(R.layout.p_contacts_fragment_choose_index, container, false);
            ButterKnife.bind(this, fragmentView);
        }
        View contentView = fragmentView;
        AppMethodBeat.o(107059);
        return contentView;
    }

    @Override
    public void doOnViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(107069);
        // Listeners, adapter and header are wired only once; on later view creation in multiple
        // mode only the adapter's check marks are refreshed, to reflect selection changes made on
        // other pages.
        if (isFirstLoad()) {
            // Registering with the lifecycle is what makes refreshAccess get called back while the
            // fragment is alive.
            UserAppAccess.addObserver(getLifecycle(), this);
            layoutManager = new StickyHeadersLinearLayoutManager<>(getContext());
            indexList.setLayoutManager(layoutManager);
            View headerView = getLayoutInflater().inflate(R.layout.p_contacts_recycle_header_index, indexList,
                    false);
            searchView = headerView.findViewById(R.id.search_view);
            privateGroupCreateBtn = headerView.findViewById(R.id.private_group_create_btn);
            selectDeptBtn = headerView.findViewById(R.id.select_dept_btn);
            organizationItem = headerView.findViewById(R.id.organization_item);
            groupItem = headerView.findViewById(R.id.group_item);
            focusedItem = headerView.findViewById(R.id.focused_item);
            fileTransferItem = headerView.findViewById(R.id.file_transfer_item);
            fileTransferCheck = fileTransferItem.findViewById(com.drarezo.contacts.R.id.checkbox);
            // True when there is no original selection, or when the first item from the set's
            // iterator is not a UserSelectedItem; for example, an original set holding one user
            // item gives false and hides the create options.
            showCreateGroupOption = env().getOriginalSelectedItemSet() == null || env().getOriginalSelectedItemSet().isEmpty()
                    || (env().getOriginalSelectedItemSet().iterator().hasNext() && !(env().getOriginalSelectedItemSet().iterator()
                    .next() instanceof UserSelectedItem));
            // Only action type 4 can show the private-group button, and there the department
            // button is left to refreshAccess; every other type hides both create buttons and
            // shows the file transfer entry only when supportFileTransfer is true.
            if (env().getActionType() == 4) {
                if (showCreateGroupOption) {
                    privateGroupCreateBtn.setVisibility(View.VISIBLE);
                } else {
                    privateGroupCreateBtn.setVisibility(View.GONE);
                }
                fileTransferItem.setVisibility(View.GONE);
            } else {
                if (!env().supportFileTransfer()) {
                    privateGroupCreateBtn.setVisibility(View.GONE);
                    selectDeptBtn.setVisibility(View.GONE);
                    fileTransferItem.setVisibility(View.GONE);
                } else {
                    privateGroupCreateBtn.setVisibility(View.GONE);
                    selectDeptBtn.setVisibility(View.GONE);
                    fileTransferItem.setVisibility(View.VISIBLE);
                }
            }

            searchView.setOnClickListener(v -> {
                AppMethodBeat.i(107122);
                V5SearchActivity.IntentBuilder builder = new V5SearchActivity.IntentBuilder(getContext());
                // The search screen gets the same mode, limits, action type and own-choice rule as
                // this picker, so its picks follow the same rules.
                int itemType = env().onlySelectUser() ? 1 : 5;
                Intent intent = builder.toSelect()
                        .multiSelect(env().isMultiple())
                        .minSelectedCount(env().minSelectedCount())
                        .maxSelectedCount(env().maxSelectedCount())
                        .selectActionType(env().getActionType())
                        .canChooseOwn(env().canChooseOwn())
                        .type(itemType)
                        .get();
                // Started on the host activity rather than the fragment, so the search result
                // arrives in the activity under SEARCH_SELECT_RESULT_CODE.
                getActivity().startActivityForResult(intent, ChooseEnv.SEARCH_SELECT_RESULT_CODE);
                AppMethodBeat.o(107122);
            });
            privateGroupCreateBtn.setOnClickListener(v -> {
                AppMethodBeat.i(107117);
                DialogInterface.OnClickListener listener = (dialog, which) -> {
                    AppMethodBeat.i(107119);
                    startActivity(new Intent(getContext(), PrivateGroupActivity.class));
                    AppMethodBeat.o(107119);
                };
                // With items already selected, switching to this way of creating a group asks
                // first; with nothing selected the listener runs at once with a null dialog.
                if (env().getSelectedItemSet().size() > 0) {
                    new AlertDialog.Builder(getContext()).setTitle(R.string.p_contacts_switch_create_way)
                            .setMessage(R.string.p_contacts_switch_private_create_tip)
                            .setPositiveButton(R.string.p_contacts_action_switch_create, listener)
                            .setNegativeButton(android.R.string.cancel, null)
                            .show();
                } else {
                    listener.onClick(null, 0);
                }
                // The click event is recorded even when the user then cancels the dialog.
                DataRangers.Companion.clickButtonFaceToFace();
                AppMethodBeat.o(107117);
            });
            selectDeptBtn.setOnClickListener(v -> {
                AppMethodBeat.i(107112);
                DialogInterface.OnClickListener listener = (dialog, which) -> {
                    AppMethodBeat.i(107115);
                    // The selection is cleared before the department picker is pushed, which is
                    // why a non-empty selection brings up the confirmation dialog below.
                    env().clearSelected();
                    ((BaseActivity) getActivity()).setToolbarTitle(R.string.p_contacts_select_department);
                    OrganizationFragment organizationFragment = OrganizationFragment
                            .newInstance(3);
                    env().addFragment(organizationFragment);
                    AppMethodBeat.o(107115);
                };
                if (env().getSelectedItemSet().size() > 0) {
                    new AlertDialog.Builder(getContext()).setTitle(R.string.p_contacts_switch_create_way)
                            .setMessage(R.string.p_contacts_switch_dept_create_tip)
                            .setPositiveButton(R.string.p_contacts_action_switch_create, listener)
                            .setNegativeButton(android.R.string.cancel, null)
                            .show();
                } else {
                    listener.onClick(null, 0);
                }
                AppMethodBeat.o(107112);
            });
            organizationItem.setOnClickListener(v -> {
                AppMethodBeat.i(107111);
                if (env().supportCustomTitle()) {
                    ((BaseActivity) getActivity()).setToolbarTitle(R.string.p_contacts_organization);
                }
                // The organization picker gets 2 in multiple mode and 1 otherwise.
                OrganizationFragment organizationFragment = OrganizationFragment.newInstance(env().isMultiple() ?
                        2 : 1);
                env().addFragment(organizationFragment);
                DataRangers.Companion.clickButtonOrganize();
                AppMethodBeat.o(107111);
            });
            groupItem.setOnClickListener(v -> {
                AppMethodBeat.i(107110);
                if (env().supportCustomTitle()) {
                    if (env().onlySelectUser()) {
                        ((BaseActivity) getActivity()).setToolbarTitle(R.string.p_contacts_select_from_groups);
                    } else {
                        ((BaseActivity) getActivity()).setToolbarTitle(R.string.p_contacts_select_my_group);
                    }
                }
                McChooseFragment groupsFragment = GroupsFragment.newInstance();
                env().addFragment(groupsFragment);
                DataRangers.Companion.clickButtonGroup();
                AppMethodBeat.o(107110);
            });
            focusedItem.setOnClickListener(v -> {
                AppMethodBeat.i(107108);
                if (env().supportCustomTitle()) {
                    ((BaseActivity) getActivity()).setToolbarTitle(R.string.p_contacts_focused);
                }
                McChooseFragment specialContactsFragment = SpecialContactsFragment.newInstance();
                env().addFragment(specialContactsFragment);
                AppMethodBeat.o(107108);
            });
            fileTransferItem.setOnClickListener(v -> {
                AppMethodBeat.i(107107);
                // In multiple mode the self entry toggles in the selection set and its check icon
                // follows; in single mode picking it ends the choice through setResult.
                if (env().isMultiple()) {
                    UserSelectedItem selectedItem = getMyselfItem();
                    if (env().getSelectedItemSet().contains(selectedItem)) {
                        env().removeSelected(selectedItem);
                        fileTransferCheck.setSelected(false);
                    } else {
                        env().addSelected(selectedItem);
                        fileTransferCheck.setSelected(true);
                    }
                } else {
                    env().setResult(getMyselfItem());
                }
                AppMethodBeat.o(107107);
            });
            setMultiMode(env().isMultiple());
            sidManager = SidManagerAccessor.getSidManager();
            mAdapter = new LatestChatsAdapter(env());
            // A checkbox change is applied only when env().checkSelected accepts the item, so a
            // rejected item leaves the selection as it was.
            mAdapter.setOnCheckChangeListener((holder, parent, item, checked) -> {
                AppMethodBeat.i(107106);
                if (env().checkSelected(item)) {
                    if (checked) {
                        env().addSelected(item);
                    } else {
                        env().removeSelected(item);
                    }
                }
                AppMethodBeat.o(107106);
            });
            mAdapter.setOnItemClickListener((holder, item) -> {
                AppMethodBeat.i(107104);
                // When only users may be picked, tapping a session that is not a user opens its
                // member list by the item's uniqueKey, and a member tap there sets the result
                // instead.
                if (env().onlySelectUser()) {
                    if (item.isUser()) {
                        env().setResult(item);
                    } else {
                        GroupMemberFragment groupMemberFragment = GroupMemberFragment.newInstance(item.uniqueKey());
                        groupMemberFragment.setOnMemberItemClickListener((holder1, item1) -> {
                            AppMethodBeat.i(107105);
                            env().setResult(item1);
                            AppMethodBeat.o(107105);
                        });
                        env().addFragment(groupMemberFragment);
                    }
                } else {
                    env().setResult(item);
                }
                AppMethodBeat.o(107104);
            });
            mAdapter.setFilterUser(env().onlySelectUser());
            // HeaderAdapter puts the header view ahead of the session rows in one list.
            HeaderAdapter headerAdapter = new HeaderAdapter(headerView, mAdapter);
            indexList.setAdapter(headerAdapter);
        } else {
            if (env().isMultiple()) {
                mAdapter.notifyItemCheck();
            }
        }
        AppMethodBeat.o(107069);
    }

    @Override
    public void fetchData() {
        AppMethodBeat.i(107071);
        fetchSessionData();
        AppMethodBeat.o(107071);
    }

    private void fetchSessionData() {
        AppMethodBeat.i(107087);
        // Loading and filtering run on an io thread; doOnSubscribe shows the loading state,
        // onFinal hides it, and bindToLifecycle ties the subscription to the fragment's lifecycle.
        Observable.fromCallable(() -> {
            AppMethodBeat.i(107103);
            List<IMSession> sessions = SessionManagerAccessor.getSessionManager().queryByAidType(0, SessionFilterType.ALL);
            Iterator<IMSession> iterator = sessions.iterator();
            while (iterator.hasNext()) {
                IMSession item = iterator.next();
                String remoteAppKey = SidManagerAccessor.getSidManager().getCrossDomainAppkey(item.getSid());
                String localAppKey = MIMClient.getAppKey();
                // A session is removed when it is not a usable contact (not of contact type,
                // belongs to the current user, or has no name) and also is not a group chat
                // allowed by the select handler. For example, a group chat stays only when
                // showRecentGroup is true, while a named contact session with another user always
                // stays.
                if ((sidManager.getType(item.getSid(), remoteAppKey, localAppKey) != SidType.CONTACT || item.getUid()
                        .equals(MucSdk.uid()) || TextUtils.isEmpty(item.getName())) &&
                        (!env().getSelectHandler().showRecentGroup() || sidManager.getType(item.getSid(), remoteAppKey,
                                localAppKey) != SidType.GROUPCHAT)) {
                    iterator.remove();
                }
            }
            AppMethodBeat.o(107103);
            return sessions;
        }).subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> {
            AppMethodBeat.i(107101);
            showLoading();
            AppMethodBeat.o(107101);
        }).map(sessions -> {
            AppMethodBeat.i(107098);
            List<SelectedItem> selectedItems = new ArrayList<>();
            // Read once per load, so each group session can be marked by whether its team is in
            // this local category list.
            Collection<TeamInfo> myGroupList = GroupManagerAccessor.getGroupManager().getLocalCategoryGroupList();
            for (IMSession item : sessions) {
                SessionQuery.decorate(item);
                item.serial();

                String remoteAppKey = SidManagerAccessor.getSidManager().getCrossDomainAppkey(item.getSid());
                String localAppKey = MIMClient.getAppKey();
                Object tag;
                // Group sessions need a locally stored team; when there is none, or the lookup
                // throws, the session is left out of the result.
                if (sidManager.getType(item.getSid(), remoteAppKey, localAppKey) == SidType.GROUPCHAT) {
                    try {
                        TeamInfo teamInfo = GroupManagerAccessor.getGroupManager().getTeam(item.getSid(),
                                DataFetchType.LOCAL);
                        if (teamInfo == null) {
                            continue;
                        }
                        // The team's tag records whether it is in myGroupList, and the team then
                        // becomes the session's tag.
                        teamInfo.setTag(myGroupList.contains(teamInfo));
                        item.setTag(teamInfo);
                        SessionSelectedItem selectedItem = new SessionSelectedItem(item);
                        tag = selectedItem;
                    } catch (Exception e) {
                        tag = null;
                    }
                } else {
                    SessionSelectedItem selectedItem = new SessionSelectedItem(item);
                    try {
                        // Picks the peer's app key from the last message: its app_key when the
                        // current user sent it, its fApp otherwise, and the current app key when
                        // there is no message or the value is empty.
                        String fAppKey = item.getMessage() != null ? (TextUtils.equals(item.getMessage().getFId(),
                                MucSdk.uid()) ? item.getMessage().getApp_key() : item.getMessage().getfApp()) : null;
                        if (TextUtils.isEmpty(fAppKey)) {
                            fAppKey = MucSdk.appKey();
                        }
                        // The user record and friend flag are looked up with that key; the flag is
                        // stored on the user, and the user on both the session and the selected
                        // item.
                        OrganizationUser user = OrgDaoFactory.getUserDao(getContext()).searchUserByUid(item.getUid(),
                                fAppKey);
                        boolean friend = ContactBean.getInstance(getContext()).isFriend(item.getUid(), fAppKey);
                        if (user != null) {
                            user.setTag(friend);
                        }
                        item.setTag(user);
                        selectedItem.setTag(item.getTag());
                    } catch (Exception e) {
                        // the item is still listed without user details
                    }
                    tag = selectedItem;
                }
                // tag holds the finished item; null marks a group session that failed to load,
                // which is not added.
                if (tag != null) {
                    selectedItems.add((SelectedItem) tag);
                }
            }
            AppMethodBeat.o(107098);
            return selectedItems;
        }).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread()).subscribe(new McObserver<List<SelectedItem>>(getContext()) {
            @Override
            public void report(Context context, Throwable throwable) {
            }

            @Override
            public void onSuccess(List<SelectedItem> items) throws Exception {
                AppMethodBeat.i(126963);
                // Appends the converted items to what the adapter already holds.
                mAdapter.addData(items);
                AppMethodBeat.o(126963);
            }

            @Override
            public void onFailed(Throwable e) {
                AppMethodBeat.i(126964);
                // Failures are only logged, and the list keeps whatever it already showed.
                MLog.e(e);
                AppMethodBeat.o(126964);
            }

            @Override
            public void onFinal() {
                AppMethodBeat.i(126965);
                ChooseIndexFragment.this.hideTipsDialog();
                AppMethodBeat.o(126965);
            }
        });
        AppMethodBeat.o(107087);
    }

    @Override
    public void notifyDataSetChanged() {
        AppMethodBeat.i(107072);
        // mAdapter exists only after the first doOnViewCreated, so calls before that do nothing.
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        AppMethodBeat.o(107072);
    }

    @Override
    public void notifyItemChange(@NonNull SelectedItem item) {
        AppMethodBeat.i(107074);
        if (mAdapter != null) {
            mAdapter.notifyItemChange(item);
        }
        AppMethodBeat.o(107074);
    }

    @Override
    public void refreshAccess() {
        AppMethodBeat.i(107089);
        // The department button shows only when the create options are allowed, the user has
        // group-with-department access and the action type is 4; in every other case it is hidden.
        if (showCreateGroupOption && UserAppAccess.hasGroupWithDepartAccess() && env().getActionType() == 4) {
            selectDeptBtn.setVisibility(View.VISIBLE);
        } else {
            selectDeptBtn.setVisibility(View.GONE);
        }
        AppMethodBeat.o(107089);
    }

    private UserSelectedItem getMyselfItem() {
        AppMethodBeat.i(107083);
        // Reuses an item stored as the file transfer view's tag when there is one; otherwise each
        // call builds a new item from the current user's uid, employee id and app key.
        UserSelectedItem selectedItem = (UserSelectedItem) fileTransferItem.getTag();
        if (selectedItem == null) {
            OrganizationUser organizationUser = new OrganizationUser();
            organizationUser.setUid(MucSdk.uid());
            organizationUser.setEmpId(MucSdk.empId());
            organizationUser.setAppkey(MucSdk.appKey());
            selectedItem = new UserSelectedItem(organizationUser);
        }
        AppMethodBeat.o(107083);
        return selectedItem;
    }

    @Override
    public void setMultiMode(boolean multi) {
        AppMethodBeat.i(107078);
        // In multiple mode the self entry shows a checkbox icon, selected when the current user is
        // already in the selection; single mode leaves the icon as it is.
        if (multi) {
            fileTransferCheck.setImageResource(R.drawable.mc_selector_checkbox);
            fileTransferCheck.setSelected(env().getSelectedItemSet().contains(getMyselfItem()));
            fileTransferCheck.setVisibility(View.VISIBLE);
        }
        // The guard matters on first load, where this runs before mAdapter is created.
        if (mAdapter != null) {
            mAdapter.setMultiple();
        }
        AppMethodBeat.o(107078);
    }
}
