/*
 * A screen that lets the user pick exactly `quantity` members of the group named by the "jid"
 * extra and returns their uids. Members are loaded off the main thread through
 * application.getMembersById, or arrive through the GetUserListEvent handler, into allUsers, which
 * fills the grid adapter. Typing in the search box filters allUsers by uid or cn substring.
 * Tapping a member toggles it in the adapter's selection list. The horizontal SelectAdapter strip
 * shares that list, and the list drives the confirm button. Confirming returns the group jid and
 * the selected uids with RESULT_OK.
 */
package com.branoro.luckymoney.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.drarezo.base.BaseActivity;
import com.drarezo.base.StatusBarUtil;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.event.GetUserListEvent;
import com.branoro.commonui.model.UserInfo;
import com.branoro.luckymoney.R;
import com.branoro.luckymoney.adapter.ContactGroupAdapter;
import com.branoro.luckymoney.type.LMType;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选群成员
 */
public class ChooseContactGroupActivity extends BaseActivity<CommonApplication> {
    public static final int FLAG_CONTACT = 1003;

    @BindView(R.id.search_tv)
    EditText search_tv;
    @BindView(R.id.empty_layout)
    View empty_layout;

    @BindString(R.string.lm_tips_choose_ok)
    String lm_tips_choose_ok;
    /**
     * This is the exact number of members to choose, from the "quantity" extra. It defaults to 0,
     * and then the button starts enabled and no member can be added, since any tap hits the limit
     * check.
     */
    int quantity;
    @BindString(R.string.lm_tips_choose_limit)
    String lm_tips_choose_limit;

    @BindView(R.id.gv_members)
    PullToRefreshGridView gv_members;
    @BindView(R.id.ll_selecteds)
    RecyclerView ll_selecteds;
    @BindView(R.id.btn_sure)
    Button btn_sure;

    @Override
    public int getActionBarTitle() {
        return R.string.lm_contact_choose;
    }

    /**
     * Only LMType.Direct bans choosing the current user.
     */
    LMType type;
    /**
     * The group id from the "jid" extra. It is required, and it is echoed back in the result.
     */
    String uid;
    String[] unSelect;
    ContactGroupAdapter adapter;
    private SelectAdapter selectAdapter;
    private CommonApplication application;

    /**
     * The extras must be read before afterViews, which finishes at once when no jid was passed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lm_choose_contacts_group);
        ButterKnife.bind(this);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.lm_redee), 0);
        type = (LMType) getIntent().getSerializableExtra("type");
        uid = getIntent().getStringExtra("jid");
        quantity = getIntent().getIntExtra("quantity", 0);
        unSelect = getIntent().getStringArrayExtra("unSelect");
        application = (CommonApplication) getApplicationContext();
        afterViews();
    }

    void afterViews() {
        if (TextUtils.isEmpty(uid)) {
            finish();
            return;
        }

        adapter = new ContactGroupAdapter(this);
        gv_members.setAdapter(adapter);
        gv_members.setPullToRefreshEnabled(false);
        // searchResult must exist before the search box can call getMatchList.
        searchResult = new ArrayList<UserInfo>();
        gv_members.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UserInfo user = (UserInfo) parent.getItemAtPosition(position);
                // Tapping a selected member removes it. Otherwise the member is added only when it
                // isn't the current user on a Direct packet and fewer than quantity are chosen.
                // For example, with quantity 3 and 3 chosen, a fourth tap only shows the limit
                // toast.
                if (adapter.getSelects().contains(user)) {
                    adapter.getSelects().remove(user);
                } else {
                    // 发单聊红包，不能选择自已
                    if (type == LMType.Direct && CommonApplication.getApp().getLastUid().equals(user.getUid())) {
                        Toast.makeText(ChooseContactGroupActivity.this, getString(R.string.lm_tips_cannot_myself), Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (adapter.getSelects().size() >= quantity) {
                        Toast.makeText(ChooseContactGroupActivity.this, String.format(lm_tips_choose_limit, quantity), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    adapter.getSelects().add(user);
                }
                adapter.notifyDataSetChanged();
                // The strip gets the same list back and redraws, so both views show one selection.
                selectAdapter.setItems(adapter.getSelects());
                refreshBtnSure();
            }
        });
        gv_members.setPullToRefreshOverScrollEnabled(false);
        gv_members.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<GridView>() {
            @Override
            public void onRefresh(PullToRefreshBase<GridView> refreshView) {
                handleData();
            }
        });
        gv_members.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Glide loads resume while idle or during a finger drag and pause during a fling,
                // so images aren't fetched for rows that fly past.
                if (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    application.glideResume(absListView.getContext());
                } else {
                    application.glidePause(absListView.getContext());
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        ll_selecteds.setLayoutManager(layoutManager);
        // The strip holds the adapter's selection list itself rather than a copy. Later add and
        // remove calls show up in it after a notify.
        selectAdapter = new SelectAdapter(this, adapter.getSelects());
        ll_selecteds.setAdapter(selectAdapter);
        refreshBtnSure();
        handleData();
    }

    /**
     * The button reads "send" and is enabled only when exactly quantity members are chosen.
     * Otherwise it shows lm_tips_choose_ok formatted with the chosen count and the quantity, such
     * as (2, 5), and stays disabled.
     */
    private void refreshBtnSure() {
        btn_sure = findViewById(R.id.btn_sure);
        if (quantity == adapter.getSelects().size()) {
            btn_sure.setText(R.string.send);
            btn_sure.setEnabled(true);
        } else {
            btn_sure.setText(String.format(lm_tips_choose_ok, adapter.getSelects().size(), quantity));
            btn_sure.setEnabled(false);
        }
    }

    private String keyWords;

    /**
     * The member query runs on the io scheduler, and results come back on the main thread. The
     * search watcher is attached each time this method runs.
     */
    void handleData() {
        showLoading();
        Observable.fromCallable(new Callable<List<UserInfo>>() {
            @Override
            public List<UserInfo> call() throws Exception {
                return application.getMembersById(uid);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<UserInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<UserInfo> users) {
                        // A null or empty result leaves the grid and allUsers as they were.
                        if (users != null && users.size() > 0) {
                            // The cast expects getMembersById to return an ArrayList. Any other
                            // List type throws ClassCastException here.
                            allUsers = (ArrayList<UserInfo>) users;
                            refreshView(users);
                        }
                        hideTipsDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        hideTipsDialog();
                        gv_members.onRefreshComplete();
                        // The empty view appears on error only when the grid has nothing to show.
                        if (adapter.getCount() <= 0) {
                            empty_layout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

        search_tv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Surrounding spaces are trimmed, so a keyword of only spaces counts as empty and
                // restores the full list.
                keyWords = s.toString().trim();
                handleDelay();

            }
        });
    }

    private ArrayList<UserInfo> allUsers;
    private ArrayList<UserInfo> searchResult;
    /**
     * count is only decremented or reset to 0, so in handleDelay the count <= 0 check passes on
     * each call short of int wraparound.
     */
    private int count;

    /**
     * A non-empty keyword rebuilds searchResult from scratch. An empty one restores the full list,
     * but only once members have loaded.
     */
    void handleDelay() {
        count--;
        if (count <= 0) {
            if (!TextUtils.isEmpty(keyWords)) {
                searchResult.clear();
                getMatchList();
                count = 0;
            } else {
                if (allUsers != null && allUsers.size() > 0) {
                    refreshView(allUsers);
                }
            }
        }
    }

    /**
     * Matching is a case-sensitive substring test, first on uid and then on cn when cn isn't null,
     * and each user is added at most once. For example, keyword "li" keeps a user whose uid is
     * "ali" or whose cn contains "li". With no members loaded, the empty searchResult is shown and
     * the empty view appears.
     */
    void getMatchList() {
        if (allUsers != null && allUsers.size() > 0) {
            String matchRule = "[0-9]*";
            String engRule = "[a-zA-Z]";
            String chineseRule = "[\u4e00-\u9fa5]";
            Pattern matcherCompile = Pattern.compile(matchRule);
            Pattern engCompile = Pattern.compile(engRule);
            Pattern chineseCompile = Pattern.compile(chineseRule);
            for (int i = 0; i < allUsers.size(); i++) {
                //全在allUser里面找
                if (allUsers.get(i).getUid().contains(keyWords)) {
                    searchResult.add(allUsers.get(i));
                } else if (allUsers.get(i).getCn() != null && allUsers.get(i).getCn().contains(keyWords)) {
                    searchResult.add(allUsers.get(i));
                }
            }
        }
        refreshView(searchResult);
    }

    /**
     * This handler runs on the main thread and acts like a successful load. It replaces allUsers
     * and refreshes the grid, and a null or empty list changes nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GetUserListEvent event) {
        hideTipsDialog();
        if (event.getUsers() != null && event.getUsers().size() > 0) {
            allUsers = (ArrayList<UserInfo>) event.getUsers();
            refreshView(event.getUsers());
        }
    }

    /**
     * It replaces the grid data, ends any pull-refresh indicator, and shows the empty view only
     * when the adapter has no items.
     */
    void refreshView(List<UserInfo> sels) {
        adapter.setData(sels);
        adapter.notifyDataSetChanged();
        gv_members.onRefreshComplete();
        if (adapter.getCount() <= 0) {
            empty_layout.setVisibility(View.VISIBLE);
        } else {
            empty_layout.setVisibility(View.GONE);
        }
    }

    /**
     * The base loading indicator is shown only while the adapter is missing or empty, so reloads
     * don't cover a grid that already has items.
     */
    @Override
    public void showLoading(boolean cancel) {
        if (adapter == null || adapter.isEmpty()) {
            super.showLoading(cancel);
        }
    }

    /**
     * It returns the group jid under "jid" and the chosen uids, in the order they were selected,
     * under "jids".
     */
    @OnClick(R.id.btn_sure)
    public void sure() {
        List<UserInfo> sels = adapter.getSelects();
        String[] jids = new String[sels.size()];
        for (int i = 0; i < sels.size(); i++) {
            jids[i] = sels.get(i).getUid();
        }
        setResult(RESULT_OK, new Intent().putExtra("jid", uid).putExtra("jids", jids));
        finish();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }


    /**
     * A horizontal strip of avatars for the chosen members. Binding loads each head image by the
     * member's uid.
     */
    class SelectAdapter extends RecyclerView.Adapter<MyViewHolder> {
        private LayoutInflater mInflater;
        private List<UserInfo> mDatas;

        public SelectAdapter(Context context, List<UserInfo> mDatas) {
            mInflater = LayoutInflater.from(context);
            this.mDatas = mDatas;
        }

        public void setItems(List<UserInfo> items) {
            this.mDatas = items;
            this.notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return mDatas.size();
        }

        @Override
        public void onBindViewHolder(final MyViewHolder viewHolder, final int position) {
            application.loadHeadImage(viewHolder.mImg, mDatas.get(position).getUid(), "");
        }

        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            View view = mInflater.inflate(R.layout.view_lm_choosecontacts_item, null);
            MyViewHolder viewHolder = new MyViewHolder(view);
            viewHolder.mImg = view.findViewById(R.id.lm_contacts_griditem_img);
            return viewHolder;
        }

    }

    /**
     * onCreateViewHolder sets mImg after construction, so it is null inside the constructor.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        ImageView mImg;

        public MyViewHolder(View view) {
            super(view);
        }
    }
}
