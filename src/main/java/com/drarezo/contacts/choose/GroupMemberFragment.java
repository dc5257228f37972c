/*
 * Shows the members of one team in a selectable list with sticky letter headers, a letter sidebar
 * and keyword search, inside a McChooseFragment. fetchData loads members, trying a
 * local-plus-remote fetch when the network is up and otherwise a local one. It then resolves each
 * member account to an organization user and passes both lists to handleData. handleData builds a
 * sorted MemberSelectedItem list on an io thread and gives it to mAdapter. Searching copies
 * matches from mAdapter into searchAdapter and swaps the list's adapter and header decoration, and
 * clearing the search text swaps them back. Check changes go to env()'s selection, and teamId is
 * only set through newInstance.
 */
package com.drarezo.contacts.choose;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.contacts.adapter.GroupMemberAdapter;
import com.drarezo.contacts.choose.item.MemberSelectedItem;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.http.rx.McObserver;
import com.drarezo.im.api.manager.GroupManagerAccessor;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.widget.McSidebar;
import com.drarezo.util.KeyboardUtils;
import com.drarezo.widget.McEmptyLayout;
import com.drarezo.widget.sticky.decoration.StickyRecyclerHeadersDecoration;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;
import com.branoro.core.impl.Organization;
import com.branoro.map.sdk.util.pinyin.PinyinFormat;
import com.branoro.map.sdk.util.pinyin.PinyinHelper;
import com.branoro.model.BaseOrganizationUser;
import com.branoro.model.OrganizationUser;
import com.branoro.rest.OrgRequestHeaderBuilder;
import com.branoro.utils.NetWorkUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GroupMemberFragment extends McChooseFragment {
    /**
     * Shows either mAdapter or searchAdapter at any moment, and the two are swapped by the search
     * callbacks.
     */
    @BindView(com.branoro.wrap.R.id.list_view)
    RecyclerView listView;
    @BindView(R.id.index_view)
    TextView indexView;
    /**
     * Holds the full member list and is the source that filterByKeyword searches.
     */
    private GroupMemberAdapter mAdapter;
    /**
     * Paired with mAdapter, while searchDecoration is paired with searchAdapter; only one of the
     * two is attached at a time.
     */
    private StickyRecyclerHeadersDecoration decoration;
    @BindView(R.id.sidebar)
    McSidebar sidebar;
    /**
     * Set only by newInstance; with the plain constructor it stays null when fetchData queries the
     * group manager.
     */
    private String teamId;
    /**
     * Written by the fetch observables and the map step in fetchData, then read in onSuccess to
     * pass to handleData.
     */
    private List<Member> memberList;
    /**
     * Organization users collected by fetchData's onSuccess; handleData looks them up by org id.
     */
    private List<OrganizationUser> userList = new ArrayList<>();
    /**
     * Shared by both adapters, so the sidebar scrolls this manager whichever adapter is showing.
     */
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Rebuilt by handleData only when it gets a non-empty member list; otherwise the previous
     * value is returned.
     */
    private List<MemberSelectedItem> memberSelectedItemList;
    private GroupMemberAdapter searchAdapter;
    /**
     * Read at click time, so it may be set at any point; while it is null, clicks are ignored.
     */
    private GroupMemberAdapter.OnItemClickListener mOnItemClickListener;
    private StickyRecyclerHeadersDecoration searchDecoration;

    public GroupMemberFragment(){
        AppMethodBeat.i(120803);
        AppMethodBeat.o(120803);
    }

    public static GroupMemberFragment newInstance(@NonNull String teamId) {
        AppMethodBeat.i(120805);
        GroupMemberFragment groupMemberFragment = new GroupMemberFragment();
        groupMemberFragment.teamId = teamId;
        AppMethodBeat.o(120805);
        return groupMemberFragment;
    }

    @Nullable
    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(120806);
        // Inflates without attaching to the container and binds the @BindView fields, which
        // doOnViewCreated needs to be non-null.
        View view = inflater.inflate(R.layout.p_contacts_fragement_group_member, container, false);
        ButterKnife.bind(this, view);
        AppMethodBeat.o(120806);
        return view;
    }

    /**
     * Created in doOnViewCreated and later used by afterSearchTextChanged and by the searchAdapter
     * observer.
     */
    private McEmptyLayout emptyLayout;

    @Override
    public void doOnViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        AppMethodBeat.i(120808);
        super.doOnViewCreated(view, savedInstanceState);
        mAdapter = new GroupMemberAdapter(env());
        // The search adapter shares env() with mAdapter but turns off select-all, so only the full
        // list offers it.
        searchAdapter = new GroupMemberAdapter(env()) {
            @Override
            public boolean supportSelectAllGroupMember() {
                return false;
            }
        };
        decoration = new StickyRecyclerHeadersDecoration(mAdapter);
        searchDecoration = new StickyRecyclerHeadersDecoration(searchAdapter);
        mLinearLayoutManager = new LinearLayoutManager(getContext());
        listView.setLayoutManager(mLinearLayoutManager);
        listView.addItemDecoration(decoration);
        // This single listener is set on both adapters, so checks and clicks act the same in full
        // and search mode.
        GroupMemberAdapter.Listener mListener = new GroupMemberAdapter.Listener() {
            @Override
            public void onItemCheckChange(GroupMemberAdapter.ItemViewHolder holder, MemberSelectedItem item, boolean check) {
                AppMethodBeat.i(62621);
                // With no env() a check change is dropped and the selection is not updated.
                if (env() != null) {
                    if (check) {
                        env().addSelected(item);
                    } else {
                        env().removeSelected(item);
                    }
                }
                AppMethodBeat.o(62621);
            }

            @Override
            public void onItemClick(GroupMemberAdapter.ItemViewHolder holder, MemberSelectedItem item) {
                AppMethodBeat.i(62620);
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder, item);
                }
                AppMethodBeat.o(62620);
            }

            @Override
            public void onItemSetting(GroupMemberAdapter.ItemViewHolder holder, MemberSelectedItem selectedItem) {
            }

            @Override
            public void onItemDelete(GroupMemberAdapter.ItemViewHolder holder, MemberSelectedItem selectedItem) {
            }

            @Override
            public void onSearchAction(TextView editText) {
                AppMethodBeat.i(62623);
                // The keyword is handed to searchAdapter before filtering and the keyboard is
                // hidden after the search is started.
                searchAdapter.setKeyword(editText.getText().toString());
                filterByKeyword(editText.getText().toString());
                KeyboardUtils.hideSoftInput(editText);
                AppMethodBeat.o(62623);
            }

            @Override
            public void afterSearchTextChanged(Editable editable) {
                AppMethodBeat.i(62622);
                // Only an empty box restores the full list; typing non-empty text does not filter
                // until the search action fires.
                if (editable.length() == 0) {
                    // Treats decoration index 0 as the one in use, which holds because the swaps
                    // always remove one decoration before adding the other.
                    if (listView.getItemDecorationAt(0) != decoration) {
                        listView.removeItemDecoration(searchDecoration);
                        listView.addItemDecoration(decoration);
                    }
                    // searchAdapter's observer alone drives the empty layout, so it has to be
                    // hidden here when leaving search.
                    emptyLayout.setVisibility(View.GONE);
                    listView.setAdapter(mAdapter);
                }
                AppMethodBeat.o(62622);
            }
        };
        // On each data change of mAdapter the sidebar letters are rebuilt from its section titles;
        // touching a letter scrolls to that section's first row. Math.max clamps a negative
        // position to the top, so -1 scrolls to row 0.
        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                AppMethodBeat.i(30675);
                sidebar.setLetter(mAdapter.getSectionTitles());
                sidebar.setDialog(indexView);
                sidebar.setOnTouchingChangedListener(letter -> {
                    AppMethodBeat.i(30676);
                    int position = mAdapter.getPositionForSection(letter.charAt(0));
                    mLinearLayoutManager.scrollToPositionWithOffset(Math.max(0, position), 0);
                    AppMethodBeat.o(30676);
                });
                AppMethodBeat.o(30675);
            }
        });
        mAdapter.setOnItemClickListener(mListener);
        // Does the same for search results; it scrolls the shared mLinearLayoutManager, which
        // belongs to listView whichever adapter is set.
        searchAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                AppMethodBeat.i(48404);
                sidebar.setLetter(searchAdapter.getSectionTitles());
                sidebar.setDialog(indexView);
                sidebar.setOnTouchingChangedListener(letter -> {
                    AppMethodBeat.i(48405);
                    int position = searchAdapter.getPositionForSection(letter.charAt(0));
                    mLinearLayoutManager.scrollToPositionWithOffset(Math.max(0, position), 0);
                    AppMethodBeat.o(48405);
                });
                AppMethodBeat.o(48404);
            }
        });
        searchAdapter.setOnItemClickListener(mListener);
        listView.setAdapter(mAdapter);

        emptyLayout = McEmptyLayout.bindTarget(listView);
        // The appearance for state 3 uses the no-result tip and icon; fetchData's failure tip also
        // uses state 3.
        emptyLayout.setStateAppearance(3, R.string.p_search_no_result_tip, R.drawable.mc_ic_empty_layout_no_result);
        // Shows the empty layout when searchAdapter has null or empty data and hides it otherwise;
        // mAdapter changes do not affect it.
        searchAdapter.registerAdapterDataObserver(new McEmptyLayout.SimpleAdapterDataObserver() {
            @Override
            public void onChanged() {
                AppMethodBeat.i(107438);
                if (searchAdapter.getData() != null && searchAdapter.getData().size() != 0) {
                    emptyLayout.setVisibility(View.GONE);
                } else {
                    emptyLayout.setVisibility(View.VISIBLE);
                }
                AppMethodBeat.o(107438);
            }
        });
        emptyLayout.requestShowTargetView();
        AppMethodBeat.o(120808);
    }

    @Override
    public void fetchData() {
        AppMethodBeat.i(120815);
        //如果有网络的话，返回远程的数据
        Observable<List<Member>> observable1 = Observable.create(emitter -> {
            AppMethodBeat.i(120832);
            if (NetWorkUtil.isNetworkAvailable(getContext())) {
                try {
                    List<Member> memberList = GroupManagerAccessor.getGroupManager().getMembers(GroupMemberFragment.this.teamId, DataFetchType.LOCAL_REMOTE);
                    GroupMemberFragment.this.memberList = memberList;
                    if (memberList != null) {
                        emitter.onNext(memberList);
                    } else {
                        emitter.onComplete();
                    }
                } catch (Throwable throwable) {
                    emitter.onComplete();
                }
            } else {
                emitter.onComplete();
            }
            AppMethodBeat.o(120832);
        });
        // The local-only fetch runs only if observable1 completed empty, because concat subscribes
        // to it lazily. A null return makes fromCallable signal an error, which reaches onFailed.
        Observable<List<Member>> observable2 = Observable.fromCallable(() -> {
            AppMethodBeat.i(120831);
            List<Member> memberList = GroupManagerAccessor.getGroupManager().getMembers(GroupMemberFragment.this.teamId, DataFetchType.LOCAL);
            AppMethodBeat.o(120831);
            return memberList;
        });
        observable1 = Observable.concat(observable1, observable2);
        // firstElement keeps just the first list emitted, so a remote result stops the local fetch
        // from running at all.
        observable1.firstElement()
                .subscribeOn(Schedulers.io())//订阅请求在io子线程
                .doOnSubscribe(disposable -> {
                    AppMethodBeat.i(120830);
                    // The loading state is shown when the chain is subscribed, before any member
                    // list arrives.
                    showLoading();
                    AppMethodBeat.o(120830);
                })
                //由Account获取Org用户
                .map(memberList -> {
                    // Collects accounts in member order; empty accounts are kept here and skipped
                    // later in handleData.
                    AppMethodBeat.i(120828);
                    GroupMemberFragment.this.memberList = memberList;
                    List<String> accounts = new ArrayList<>();
                    for (Member member : GroupMemberFragment.this.memberList) {
                        accounts.add(member.getAccount());
                    }
                    AppMethodBeat.o(120828);
                    return accounts;
                })
                .toObservable().concatMap(strings -> {
                    AppMethodBeat.i(120827);
                    // An empty member list becomes an IllegalArgumentException, so onFailed shows
                    // the failure tip instead of an empty list.
                    if (strings.isEmpty()) {
                        Observable<List<OrganizationUser>> observable = Observable.error(new IllegalArgumentException("No members"));
                        AppMethodBeat.o(120827);
                        return observable;
                    } else {
                        // Asks for all organization users in one request for every account, using
                        // the max request header.
                        Observable<List<OrganizationUser>> observable = Organization.getInstance(getContext()).getUsers(OrgRequestHeaderBuilder.max(), strings.toArray(new String[0]));
                        AppMethodBeat.o(120827);
                        return observable;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new McObserver<List<OrganizationUser>>(getContext()) {
                    @Override
                    public void onSuccess(List<OrganizationUser> organizationUsers) {
                        AppMethodBeat.i(99974);
                        // Appends the users, then builds items from the memberList field set in
                        // the map step.
                        userList.addAll(organizationUsers);
                        handleData(memberList, userList);
                        AppMethodBeat.o(99974);
                    }

                    @Override
                    public void onFailed(Throwable error) {
                        AppMethodBeat.i(99977);
                        // Errors from either fetch or the user lookup are logged and shown as a
                        // state-3 tip with the team-member failure text.
                        MLog.e(error);
                        showTips(3, getString(R.string.mc_hit_get_team_member_failed));
                        AppMethodBeat.o(99977);
                    }

                    @Override
                    public void report(Context context, Throwable e) {
                    }
                });
        AppMethodBeat.o(120815);
    }

    @Override
    public void notifyDataSetChanged() {
        AppMethodBeat.i(120810);
        // Only mAdapter is notified; searchAdapter is not.
        mAdapter.notifyDataSetChange();
        AppMethodBeat.o(120810);
    }

    @Override
    public void notifyItemChange(@NonNull SelectedItem item) {
        AppMethodBeat.i(120812);
        mAdapter.notifyItemChange(item);
        AppMethodBeat.o(120812);
    }

    @Override
    public void setMultiMode(boolean mul) {
        AppMethodBeat.i(120813);
        mAdapter.setMultiple();
        AppMethodBeat.o(120813);
    }

    private void handleData(List<Member> memberList, final List<OrganizationUser> user) {
        AppMethodBeat.i(120817);
        // Runs on an io thread and is tied to the lifecycle. When memberList is null or empty, the
        // list is not rebuilt and the old memberSelectedItemList is returned; if that is still
        // null, fromCallable errors, onFailed does nothing and only onFinal runs.
        Observable.fromCallable(() -> {
            AppMethodBeat.i(120825);
            if (memberList != null && memberList.size() > 0) {
                memberSelectedItemList = new ArrayList<>(memberList.size());
                // Keyed by org id and looked up by member account, so a user matches only when the
                // two strings are equal; if org ids repeat, the last user wins.
                Map<String, OrganizationUser> selectUserMap = new HashMap<>();
                if (user != null) {
                    for (BaseOrganizationUser u : user) {
                        selectUserMap.put(u.getOrgId(), (OrganizationUser) u);
                    }
                }
                for (Member member : memberList) {
                    // Members with an empty account are skipped, so the result can be shorter than
                    // memberList.
                    if (TextUtils.isEmpty(member.getAccount())) {
                        continue;
                    }
                    OrganizationUser u = selectUserMap.get(member.getAccount());
                    MemberSelectedItem memberSelectedItem = new MemberSelectedItem(member, u);
                    // Admins and owners all get the index "#", so they share one section whatever
                    // their names. Other members get a pinyin index, or null when no organization
                    // user matched.
                    if (Member.ADMIN.equals(memberSelectedItem.getMember().getRole()) || Member.OWNER.equals(memberSelectedItem.getMember().getRole())) {
                        memberSelectedItem.setAlphaIndex("#");
                    } else {
                        memberSelectedItem.setAlphaIndex(u == null ? null : getPyByUser(u));
                    }
                    // The role of the signed-in account is given to mAdapter while the items are
                    // built.
                    if (TextUtils.equals(MucSdk.uid(), member.getAccount())) {
                        mAdapter.setRole(member.getRole());
                    }
                    memberSelectedItemList.add(memberSelectedItem);
                }
                //排序
                Collections.sort(memberSelectedItemList);
            }
            AppMethodBeat.o(120825);
            return memberSelectedItemList;
        }).subscribeOn(Schedulers.io())//订阅请求在io子线程
                .compose(bindToLifecycle())//订阅liftCycle切面
                //处理完成后，在main线程处理UI
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new McObserver<List<MemberSelectedItem>>(getContext()) {

                    @Override
                    public void onSuccess(List<MemberSelectedItem> result) {
                        AppMethodBeat.i(117093);
                        mAdapter.setData(result);
                        if (env() != null) {
                            // Stores the count of items built, which is the member count less
                            // skipped accounts: for example 12 members with one empty account give
                            // 11.
                            env().getIntent().putExtra("memberCount", result.size());
                        }
                        AppMethodBeat.o(117093);
                    }

                    @Override
                    public void onFailed(Throwable error) {
                    }

                    @Override
                    public void onFinal() {
                        AppMethodBeat.i(117096);
                        // hideTipsDialog runs in onFinal, while onFailed is empty, so a failure
                        // here shows nothing more.
                        hideTipsDialog();
                        AppMethodBeat.o(117096);
                    }

                    @Override
                    public void report(Context context, Throwable e) {
                    }
                });
        AppMethodBeat.o(120817);
    }

    /**
     * Picks the first non-empty of three: the stored pinyin uppercased (for example "zhang" gives
     * "ZHANG"), the Chinese name converted to tone-less pinyin joined with no separator and
     * uppercased, or the uid unchanged and not uppercased.
     */
    private String getPyByUser(OrganizationUser user) {
        AppMethodBeat.i(120819);
        if (!TextUtils.isEmpty(user.getPy())) {
            String pinyin = user.getPy().toUpperCase();
            AppMethodBeat.o(120819);
            return pinyin;
        } else if (!TextUtils.isEmpty(user.getCn())) {
            String pinyin = PinyinHelper.convertToPinyinString(user.getCn(), "", PinyinFormat.WITHOUT_TONE).toUpperCase();
            AppMethodBeat.o(120819);
            return pinyin;
        } else {
            String uid=user.getUid();
            AppMethodBeat.o(120819);
            return uid;
        }
    }

    /**
     * 根据关键字过滤
     *
     * @param keyword
     */
    private void filterByKeyword(String keyword) {
        AppMethodBeat.i(120820);

        // Runs on an io thread over mAdapter's current data with a case-sensitive contains on name
        // or unique key; an empty keyword matches every item.
        Observable.fromCallable(() -> {
            AppMethodBeat.i(120822);

            List<MemberSelectedItem> selectedItems = new ArrayList<>();
            for (MemberSelectedItem item : mAdapter.getData()) {
                //按名称或唯一标识过滤
                if (item.name().contains(keyword) || item.uniqueKey().contains(keyword)) {
                    selectedItems.add(item);
                }
            }
            AppMethodBeat.o(120822);
            return selectedItems;
        })
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new McObserver<List<MemberSelectedItem>>(getContext()) {

            @Override
            public void onSuccess(List<MemberSelectedItem> selectedItems) throws Exception {
                AppMethodBeat.i(33098);
                // Setting the data fires searchAdapter's observers, which update the sidebar
                // letters and the empty layout.
                searchAdapter.setData(selectedItems);

                // The decoration is swapped with the adapter so the headers come from the adapter
                // on screen; the check stops it from being added twice on repeat searches.
                if (listView.getItemDecorationAt(0) != searchDecoration) {
                    listView.removeItemDecoration(decoration);
                    listView.addItemDecoration(searchDecoration);
                }

                listView.setAdapter(searchAdapter);
                AppMethodBeat.o(33098);
            }

            @Override
            public void onFailed(Throwable error) {
                AppMethodBeat.i(33102);
                // A filter error is only logged; the list keeps whatever adapter it showed.
                MLog.e(error);
                AppMethodBeat.o(33102);
            }

            @Override
            public void report(Context context, Throwable e) {
            }
        });
        AppMethodBeat.o(120820);
    }


    public void setOnMemberItemClickListener(GroupMemberAdapter.OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
