/*
 * Contact-chooser page listing contact groups loaded from Organization under a search header.
 * doOnViewCreated builds the search view, the search adapter and one click listener shared by
 * every adapter. fetchData then creates one SpecialContactsAdapter per group and shows them behind
 * a HeaderAdapter headed by that search view. Submitting a keyword filters users across the group
 * adapters on an io thread and swaps the list to searchHeaderAdapter; emptying the field swaps
 * back. Check changes and picks go to env(), while notifyItemChange and setMultiMode pass
 * env-driven updates down to the group adapters.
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

import com.drarezo.contacts.adapter.SpecialContactsAdapter;
import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.contacts.choose.item.UserSelectedItem;
import com.drarezo.http.result.Result;
import com.drarezo.http.rx.McObserver;
import com.drarezo.log.MLog;
import com.drarezo.util.KeyboardUtils;
import com.drarezo.widget.McEmptyLayout;
import com.drarezo.widget.McSearchView;
import com.drarezo.widget.sticky.layoutmanager.StickyHeadersLinearLayoutManager;
import com.branoro.adapter.HeaderAdapter;
import com.branoro.connect.R;
import com.branoro.core.impl.Organization;
import com.branoro.model.ContactGroup;
import com.branoro.model.ContactUserMap;
import com.branoro.rest.OrgRequestHeaderBuilder;
import com.branoro.rest.result.OrgObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class SpecialContactsFragment extends McChooseFragment {
    @BindView(R.id.contacts_list) RecyclerView contactsList;
    private McEmptyLayout emptyLayout;
    private McSearchView searchView;
    private HeaderAdapter headerAdapter;
    private HeaderAdapter searchHeaderAdapter;
    private SpecialContactsAdapter[] contactsAdapters;
    private SpecialContactsAdapter searchAdapter;
    /**
     * One instance, built in doOnViewCreated, is given to the search adapter and to every group
     * adapter, so rows react the same in both lists.
     */
    SpecialContactsAdapter.OnItemClickListener onItemClickListener;

    private McSearchView createSearchView() {
        McSearchView mcSearchView = (McSearchView) LayoutInflater.from(getContext()).inflate(R.layout.p_contacts_recycle_header_search, contactsList, false);
        mcSearchView.setInputEnable(true);
        mcSearchView.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field restores the full grouped list, but only once groups have loaded.
                // The empty layout is hidden because it follows the search adapter and could still
                // show the no-result state.
                if(s.length() == 0){
                    if(headerAdapter!=null){
                        emptyLayout.setVisibility(View.GONE);
                        contactsList.setAdapter(headerAdapter);
                    }
                }
            }
        });

        // Filtering runs only on the keyboard's search action with non-empty text. Returning false
        // in other cases leaves the action to default handling.
        mcSearchView.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            if(actionId == EditorInfo.IME_ACTION_SEARCH){
                if(v.getText().length() > 0) {
                    filterByKeyword(v.getText().toString());
                    KeyboardUtils.hideSoftInput(v);
                    return true;
                }
            }
            return false;
        });
        return mcSearchView;
    }

    private void fetchContactsData(){
        // Asks for department, position (each with its En variant) and contact extras on top of
        // the minimal request header.
        OrgRequestHeaderBuilder headerBuilder = OrgRequestHeaderBuilder.min()
                .withDepartmentName()
                .withDepartmentNameEn()
                .withPositionName()
                .withPositionNameEn()
                .withContactExtras();
        Organization.getInstance(getContext())
                .getListContactsGroup(headerBuilder)
                .doOnSubscribe(disposable -> showLoading())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new OrgObserver<Result<List<ContactGroup>>>(getContext()) {
                    @Override
                    public void onSuccess(Result<List<ContactGroup>> result) throws Exception {
                        // An empty group list leaves headerAdapter null, so the list keeps its
                        // current adapter and clearing the search field changes nothing.
                        if(result.getData().size()==0){
                            return;
                        }
                        contactsAdapters = new SpecialContactsAdapter[result.getData().size()];
                        List<UserSelectedItem> userSelectedItems;
                        for (int i = 0; i < result.getData().size(); i++) {
                            ContactGroup contactGroup = result.getData().get(i);
                            userSelectedItems = new ArrayList<>();
                            if(contactGroup.getContactUserMaps().size()>0){
                                for (ContactUserMap contactUserMap : contactGroup.getContactUserMaps()) {
                                    userSelectedItems.add(new UserSelectedItem(contactUserMap.getUser()));
                                }
                            }
                            // Groups of type 1 show the localized "focused" label; others use the
                            // name from the server.
                            String groupName = contactGroup.getType() == 1 ? getString(R.string.p_contacts_focused) : contactGroup.getName();
                            contactsAdapters[i] = new SpecialContactsAdapter(groupName, userSelectedItems, env());
                            contactsAdapters[i].setOnItemClickListener(onItemClickListener);
                        }
                        headerAdapter = new HeaderAdapter(searchView, contactsAdapters);
                        contactsList.setAdapter(headerAdapter);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        MLog.e(e);
                    }

                    @Override
                    public void onFinal() {
                        hideTipsDialog();
                    }
                });

    }

    private void filterByKeyword(String keyword){
        // Matching is a case-sensitive substring test on the user name: "an" matches "Zhang" but
        // not "Anna". Users with an empty name are skipped, and a user listed in two groups
        // appears twice.
        Observable.fromCallable(() -> {
                    List<UserSelectedItem> filterList = new ArrayList<>();
                    if(contactsAdapters!=null){
                        for (SpecialContactsAdapter specialContactsAdapter : contactsAdapters) {
                            if(specialContactsAdapter!=null){
                                for (UserSelectedItem userSelectedItem : specialContactsAdapter.getContactList()) {
                                    String name = userSelectedItem.getUser().getName();
                                    if(!TextUtils.isEmpty(name) && name.contains(keyword)){
                                        filterList.add(userSelectedItem);
                                    }
                                }
                            }
                        }
                    }
                    return filterList;
                })
                .subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new McObserver<List<UserSelectedItem>>(getContext()) {
                    @Override
                    public void onSuccess(List<UserSelectedItem> result) throws Exception {
                        // The search adapter gets its data before it is shown; emptyLayout, bound
                        // to it in doOnViewCreated, handles the no-result case.
                        searchAdapter.setData(result);
                        contactsList.setAdapter(searchHeaderAdapter);
                    }

                    // Filter failures are dropped without a message or report.
                    @Override
                    public void onFailed(Throwable e) {

                    }

                    @Override
                    public void report(Context context, Throwable e) {

                    }
                });
    }

    public static SpecialContactsFragment newInstance() {
        SpecialContactsFragment fragment = new SpecialContactsFragment();
        return fragment;
    }

    @Nullable
    @Override
    protected View createView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is cached in fragmentView, so later calls return the same view and
        // ButterKnife binds only once.
        if(fragmentView == null){
            fragmentView = inflater.inflate(R.layout.p_contacts_fragment_special_contacts, container, false);
            ButterKnife.bind(this, fragmentView);
        }
        return fragmentView;
    }

    @Override
    public void doOnViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        StickyHeadersLinearLayoutManager manager = new StickyHeadersLinearLayoutManager<>(getContext());
        contactsList.setHasFixedSize(true);
        contactsList.setLayoutManager(manager);
        searchView = createSearchView();
        // This adapter has no group of its own; filterByKeyword fills it with results.
        searchAdapter = new SpecialContactsAdapter(env());
        searchHeaderAdapter = new HeaderAdapter(searchView, searchAdapter);
        onItemClickListener = new SpecialContactsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(SpecialContactsAdapter.ItemHolder itemHolder, SelectedItem item) {
                if (env() != null) {
                    env().setResult(item);
                }
            }

            @Override
            public void onTitleClickListener(SpecialContactsAdapter adapter, boolean isCollapse) {
                adapter.setCollapse(isCollapse);
            }

            @Override
            public void onCheckChangeListener(SpecialContactsAdapter.ItemHolder itemHolder, SelectedItem item, boolean isChecked) {
                if(isChecked){
                    env().addSelected(item);
                }else{
                    env().removeSelected(item);
                }
            }
        };
        searchAdapter.setOnItemClickListener(onItemClickListener);
        emptyLayout = McEmptyLayout.bindTarget(contactsList);
        // Configures empty-layout state 3 with the no-result text and image for search results.
        emptyLayout.setStateAppearance(3, R.string.p_search_no_result_tip, R.drawable.mc_ic_empty_layout_no_result);
        emptyLayout.bindAdapter(searchAdapter);
        emptyLayout.requestShowTargetView();
    }

    @Override
    public void fetchData() {
        fetchContactsData();
    }

    @Override
    public void notifyDataSetChanged() {
        // Only the grouped list is refreshed; the search adapter is left as is.
        if(headerAdapter!=null){
            headerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyItemChange(@NonNull SelectedItem selectedItem) {
        if(contactsAdapters!=null){
            for (SpecialContactsAdapter contactsAdapter : contactsAdapters) {
                // Stops at the first adapter that reports handling the item, so an item listed in
                // several groups refreshes only in the first.
                if(contactsAdapter.notifyItemChange(selectedItem)){
                    break;
                }
            }
        }
    }

    @Override
    public void setMultiMode(boolean isMultiMode) {
        // Only group adapters switch mode; searchAdapter keeps its current mode.
        if(contactsAdapters!=null){
            for (SpecialContactsAdapter contactsAdapter : contactsAdapters) {
                contactsAdapter.setMultiple(isMultiMode);
            }
        }
    }
}
