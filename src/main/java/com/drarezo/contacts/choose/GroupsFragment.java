/*
 * Lists the chat groups the user can pick from in three sections, and adds a keyword search that
 * swaps a separate results list into the same RecyclerView. fetchData loads the local teams on an
 * io thread. It sorts them into category groups, groups the current user owns and all other
 * groups, wraps the three section adapters behind the search header and installs the result on the
 * main thread. getGroupData relies on the search view, search adapter and shared click listener
 * that doOnViewCreated creates, so it must run after it. Clicks and checkbox changes are passed to
 * the host ChooseEnv, which holds the result and the selection.
 */
package com.drarezo.contacts.choose;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.contacts.adapter.GroupsAdapter;
import com.drarezo.contacts.choose.item.GroupSelectedItem;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.http.rx.McObserver;
import com.drarezo.im.api.manager.GroupManagerAccessor;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.util.KeyboardUtils;
import com.drarezo.widget.McEmptyLayout;
import com.drarezo.widget.McSearchView;
import com.drarezo.widget.adapter.MergeAdapter;
import com.drarezo.widget.sticky.layoutmanager.StickyHeadersLinearLayoutManager;
import com.branoro.adapter.HeaderAdapter;
import com.branoro.connect.R;
import com.branoro.connect.R2;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class GroupsFragment extends McChooseFragment {

    @BindView(R2.id.group_list)
    RecyclerView groupList;

    private HeaderAdapter headerAdapter;
    /**
     * Wraps the search view and searchAdapter; it is installed in place of headerAdapter while
     * search results are shown.
     */
    private HeaderAdapter searchHeaderAdapter;

    /**
     * Fixed slots: index 0 holds category groups, 1 groups owned by the current user, 2 every
     * other group. The slots are written in getGroupData's map step, which runs on the io thread.
     */
    private GroupsAdapter[] groupsAdapters = new GroupsAdapter[3];

    private GroupsAdapter searchAdapter;
    private McSearchView searchView;
    private McEmptyLayout emptyLayout;
    /**
     * One listener shared by the search adapter and all three section adapters, so a row behaves
     * the same in search results as in its section.
     */
    private GroupsAdapter.OnItemClickListener groupListItemListener;

    /**
     * The header view is inflated with groupList as parent only for its layout params, because
     * attach is false. A search runs only on the keyboard's search action with non-empty text, and
     * clearing the text restores the sectioned list.
     */
    private McSearchView createSearchView() {
        McSearchView searchView = (McSearchView) LayoutInflater.from(getContext()).inflate(R.layout.p_contacts_recycle_header_search,groupList,false);
        searchView.setInputEnable(true);
        searchView.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // headerAdapter is null until the first load finishes, so clearing the text before
                // then leaves the current adapter in place.
                if (s.length() == 0 && headerAdapter != null) {
                    groupList.setAdapter(headerAdapter);
                    // The empty view is re-evaluated only if it is currently visible, using the
                    // same fewer-than-3-items rule as getGroupData.
                    if (emptyLayout != null && emptyLayout.getVisibility() == View.VISIBLE) {
                        emptyLayout.setVisibility(headerAdapter.getItemCount() < 3 ? View.VISIBLE : View.GONE);
                    }
                }
            }
        });
        searchView.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // An empty query returns false, so the action is not consumed and default handling
                // applies. A non-empty query runs the search and hides the keyboard.
                if (v.getText().length() > 0) {
                    filterByKeyword(v.getText().toString());
                    KeyboardUtils.hideSoftInput(v);
                    return true;
                }
            }
            return false;
        });
        return searchView;
    }

    /**
     * Scans the group names in every loaded section on an io thread and shows the matches through
     * searchAdapter. Matching is a case-sensitive substring test: "Dev" matches "Devices" but not
     * "dev team". Null or empty names are skipped, and a team listed in two sections is added once
     * per section.
     */
    private void filterByKeyword(String keyword) {
        Observable.fromCallable(() -> {
            List<GroupSelectedItem> list = new ArrayList<>();
            if (groupsAdapters != null) {
                for (GroupsAdapter groupsAdapter : groupsAdapters) {
                    if (groupsAdapter != null) {
                        for (GroupSelectedItem itemHolder : groupsAdapter.getGroupList()) {
                            String name = itemHolder.getTeamInfo().getName();
                            if (!TextUtils.isEmpty(name) && name.contains(keyword)) {
                                list.add(itemHolder);
                            }
                        }
                    }
                }
            }
            return list;
        })
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new McObserver<List<GroupSelectedItem>>(getContext()) {
                    @Override
                    public void onSuccess(List<GroupSelectedItem> object) throws Exception {
                        // The results replace the search adapter's data, and the search list
                        // replaces the sectioned one even when no group matched.
                        searchAdapter.setData(object);
                        groupList.setAdapter(searchHeaderAdapter);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                    }

                    @Override
                    public void report(Context context, Throwable e) {
                    }
                });
    }

    private void getGroupData() {
        // Reads teams from the local store only, never from the network, and builds all adapters
        // in map before switching to the main thread to install them.
        Observable.fromCallable(() -> GroupManagerAccessor.getGroupManager().getTeams(DataFetchType.LOCAL))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> showLoading())
                .map(teamInfos -> {
                    List<GroupSelectedItem> myGroupList = new ArrayList<>();
                    List<GroupSelectedItem> allGroupList = new ArrayList<>();
                    List<GroupSelectedItem> categoryGroupList = new ArrayList<>();

                    // Category teams are fetched separately, so a team that is also in teamInfos
                    // appears in the category section and in the owned or other section.
                    Collection<TeamInfo> categoryTeams = GroupManagerAccessor.getGroupManager().getLocalCategoryGroupList();
                    for (TeamInfo teamInfo : categoryTeams) {
                        categoryGroupList.add(new GroupSelectedItem(teamInfo));
                    }

                    for (TeamInfo teamInfo : teamInfos) {
                        GroupSelectedItem itemHolder = new GroupSelectedItem(teamInfo);
                        // Marks each team with whether the category collection contains it, which
                        // depends on TeamInfo equality.
                        teamInfo.setTag(categoryTeams.contains(teamInfo));
                        // Ownership compares the team owner with the current MucSdk uid.
                        // TextUtils.equals treats two nulls as equal, so a null owner with a null
                        // uid counts as owned.
                        if (TextUtils.equals(teamInfo.getOwner(), MucSdk.uid())) {
                            myGroupList.add(itemHolder);
                        } else {
                            allGroupList.add(itemHolder);
                        }
                    }
                    // This slot order is the order handed to HeaderAdapter and the order
                    // filterByKeyword scans.
                    groupsAdapters[0] = new GroupsAdapter(2, categoryGroupList, env());
                    groupsAdapters[1] = new GroupsAdapter(0, myGroupList, env());
                    groupsAdapters[2] = new GroupsAdapter(1, allGroupList, env());

                    groupsAdapters[0].setOnItemClickListener(groupListItemListener);
                    groupsAdapters[1].setOnItemClickListener(groupListItemListener);
                    groupsAdapters[2].setOnItemClickListener(groupListItemListener);

                    groupsAdapters[0].setFilterUser(env().onlySelectUser());
                    groupsAdapters[1].setFilterUser(env().onlySelectUser());
                    groupsAdapters[2].setFilterUser(env().onlySelectUser());

                    // Kept in the field so afterTextChanged can restore this adapter after a
                    // search.
                    headerAdapter = new HeaderAdapter(searchView, groupsAdapters);
                    return headerAdapter;
                })
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new McObserver<MergeAdapter>(getContext()) {
                    @Override
                    public void onFailed(Throwable e) {
                        MLog.e(e);
                    }

                    @Override
                    public void onSuccess(MergeAdapter object) throws Exception {
                        groupList.setAdapter(object);
                        // The empty layout is bound only after the first successful load; until
                        // then afterTextChanged finds emptyLayout null and leaves visibility
                        // alone.
                        emptyLayout = McEmptyLayout.bindTarget(groupList);
                        emptyLayout.setStateAppearance(0, getString(R.string.p_session_no_group_tip));
                        emptyLayout.requestShowTargetView();
                        emptyLayout.bindAdapter(searchAdapter);

                        // Shown when the merged adapter holds fewer than 3 items: 2 items shows
                        // it, 3 hides it. The observer below reapplies this rule on every kind of
                        // change, with each callback delegating to onChanged.
                        emptyLayout.setVisibility(object.getItemCount() < 3 ? View.VISIBLE : View.GONE);
                        object.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                            @Override
                            public void onChanged() {
                                emptyLayout.setVisibility(object.getItemCount() < 3 ? View.VISIBLE : View.GONE);
                            }

                            @Override
                            public void onItemRangeChanged(int positionStart, int itemCount) {
                                onChanged();
                            }

                            @Override
                            public void onItemRangeInserted(int positionStart, int itemCount) {
                                onChanged();
                            }

                            @Override
                            public void onItemRangeRemoved(int positionStart, int itemCount) {
                                onChanged();
                            }

                            @Override
                            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                                onChanged();
                            }

                            @Override
                            public void onItemRangeChanged(int positionStart, int itemCount, @Nullable Object payload) {
                                onChanged();
                            }
                        });
                    }

                    @Override
                    public void onFinal() {
                        // Runs on both success and failure, so the loading indicator started on
                        // subscribe is always dismissed.
                        hideTipsDialog();
                    }

                    @Override
                    public void report(Context context, Throwable e) {
                    }
                });

    }

    /**
     * No arguments are set; all data comes from the host env and the local group store.
     */
    public static GroupsFragment newInstance() {
        GroupsFragment groupFragment = new GroupsFragment();
        return groupFragment;
    }

    @Nullable
    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached in fragmentView and reused, so ButterKnife binds only on the
        // first call.
        if (fragmentView == null) {
            fragmentView = inflater.inflate(R.layout.p_contacts_fragment_groups, container, false);
            ButterKnife.bind(this, fragmentView);
        }
        return fragmentView;
    }

    @Override
    public void doOnViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        StickyHeadersLinearLayoutManager manager = new StickyHeadersLinearLayoutManager<>(getContext());
        groupList.setLayoutManager(manager);
        groupList.setHasFixedSize(true);
        searchView = createSearchView();
        // Unlike the section adapters, the search adapter exists as soon as the view is created,
        // so setMultiMode and filterByKeyword use it without a null check.
        searchAdapter = new GroupsAdapter(env());
        searchAdapter.setFilterUser(env().onlySelectUser());
        searchHeaderAdapter = new HeaderAdapter(searchView, searchAdapter);
        groupListItemListener = new GroupsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(GroupsAdapter adapter, GroupsAdapter.ItemHolder itemHolder, GroupSelectedItem entity) {
                // env() is null when the host Context does not implement ChooseEnv, and then
                // clicks and checks do nothing.
                if (env() != null) {
                    // In user-only mode a group click opens that group's member list, and the
                    // member picked there becomes the result. Otherwise the group itself is the
                    // result.
                    if (env().onlySelectUser()) {
                        GroupMemberFragment groupMemberFragment = GroupMemberFragment.newInstance(entity.uniqueKey());
                        groupMemberFragment.setOnMemberItemClickListener((memberHolder, member) -> env().setResult(member));
                        env().addFragment(groupMemberFragment);
                    } else {
                        env().setResult(entity);
                    }
                }

            }

            @Override
            public void onItemCheckChange(GroupsAdapter.ItemHolder itemHolder, GroupSelectedItem entity, boolean isChecked) {
                if (env() != null) {
                    if (isChecked) {
                        env().addSelected(entity);
                    } else {
                        env().removeSelected(entity);
                    }
                }
            }

            @Override
            public void onTitleClickListener(GroupsAdapter adapter, int type, boolean collapse) {
                // Collapsing affects only the section whose title was tapped.
                adapter.setCollapse(collapse);
            }
        };
        searchAdapter.setOnItemClickListener(groupListItemListener);
    }

    @Override
    public void fetchData() {
        getGroupData();
    }

    @Override
    public void notifyDataSetChanged() {
        // Refreshes whichever adapter is installed at the moment, either the sections or the
        // search results.
        groupList.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void notifyItemChange(@NonNull SelectedItem entity) {
        if (groupsAdapters != null) {
            int length = groupsAdapters.length;
            // Notifies every section, so a team listed in two sections is refreshed in both. The
            // search list is not notified here.
            for (int i = 0; i < length; i++) {
                // adapters stay null until the group data has been loaded
                if (groupsAdapters[i] != null) {
                    groupsAdapters[i].notifyItemChange(entity);
                }
            }
        }

    }

    @Override
    public void setMultiMode(boolean multiple) {
        if (groupsAdapters != null) {
            for (GroupsAdapter groupsAdapter : groupsAdapters) {
                if (groupsAdapter != null) {
                    groupsAdapter.setMultiple(multiple);
                }
            }
        }
        // The search adapter is always updated, so results shown later follow the current mode.
        searchAdapter.setMultiple(multiple);
    }
}
