/*
 * Shows the group-send assistant screen: a pull-to-refresh list of saved group messages read from
 * a local AssistantDao, or a placeholder container when there are none. ButterKnife injects views
 * and strings in onCreate before afterViews builds the DAO and adapter and starts the first load,
 * so later steps rely on that order. Each load queries the whole store on an IO thread and hands
 * the list to the adapter on the main thread. Tapping create opens a chooser whose picked uids are
 * rewrapped and passed to GroupMessageSendActivity, and a GroupAssistantEvent inserts a row and
 * reloads the list.
 */
package com.branoro.assistant.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.drarezo.base.BaseActivity;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.assistant.R;
import com.branoro.assistant.adapter.GroupMessageListAdapter;
import com.branoro.assistant.database.AssistantDao;
import com.branoro.assistant.event.GroupAssistantEvent;
import com.branoro.assistant.rest.result.AssistantMessage;
import com.branoro.assistant.rest.result.GroupMessageListResult;
import com.branoro.assistant.rest.result.SupplierResult;
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.model.UserInfo;
import com.google.gson.Gson;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupMessageAssistantActivity extends BaseActivity {

    /**
     * Extra key under which the chooser returns the picked uids as a JSON string array.
     */
    private static final String EXTRA_UIDS_JSON = "uids_identifier_json";
    private static final int REQUEST_CODE = 0;

    @BindView(R.id.create_group_message)
    View create_group_message;
    @BindView(R.id.pull_to_refresh)
    PullToRefreshListView pull_to_refresh;
    @BindView(R.id.layout_assistant_container)
    View layout_assistant_container;

    @BindString(R.string.group_send_assistant)
    String group_send_assistant;

    @BindString(R.string.group_assistant_no_more_data)
    String group_assistant_no_more_data;

    private UserInfo userInfo;
    private int currentPage = 1;
    private int pageSize = 10;

    GroupMessageListAdapter adapter;
    private GroupMessageListResult currentResult;
    AssistantDao assistantDao;

    boolean isFromHistory;

    @Override
    public int getActionBarTitle() {
        return R.string.group_send_assistant;
    }

    /**
     * Must run after ButterKnife.bind because it uses pull_to_refresh; the DAO is opened for the
     * last logged-in uid from CommonApplication, so the list belongs to that uid.
     */
    void afterViews() {
        assistantDao = new AssistantDao(this, CommonApplication.getApp().getLastUid());
        adapter = new GroupMessageListAdapter(this);
        pull_to_refresh.setAdapter(adapter);
        // Both pull directions are configured and wired below, but pulling is then switched off,
        // so the explicit call at the end is what fills the list.
        pull_to_refresh.setMode(PullToRefreshBase.Mode.BOTH);
        pull_to_refresh.setPullToRefreshEnabled(false);
        pull_to_refresh.setPullToRefreshOverScrollEnabled(false);
        pull_to_refresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Pull-down and pull-up both reload the full store; the flag reaches
                // refreshGroupMessageList, which replaces the data either way.
                getGroupMessageList(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getGroupMessageList(true);
            }
        });

        getGroupMessageList(false);
    }

    @OnClick(R.id.create_group_message)
    void clickCreateGroupMessage() {
        // The chooser is reached through an implicit intent whose action is this package name plus
        // ".ChooserActivity", so it resolves only if an activity declares that action; the extras
        // request a multi-select pick.
        Intent intent = new Intent(getApplication().getPackageName() + ".ChooserActivity");
        intent.putExtra("isChoonse", true);
        intent.putExtra("isSingle", false);
        startActivityForResult(intent, REQUEST_CODE);
    }

    /**
     * Runs assistantDao.query() once on the IO scheduler and delivers its list on the main thread;
     * LATEST backpressure keeps only the newest list if the consumer lags, and errors are only
     * logged, leaving the views as they were.
     */
    void getGroupMessageList(final boolean isLoadingMore) {

        Flowable.create(new FlowableOnSubscribe<List<AssistantMessage>>() {
            @Override
            public void subscribe(FlowableEmitter<List<AssistantMessage>> e) throws Exception {
                e.onNext(assistantDao.query());
                e.onComplete();
            }

        }, BackpressureStrategy.LATEST)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<AssistantMessage>>() {
                    @Override
                    public void accept(List<AssistantMessage> messages) throws Exception {
                        // A null or empty result (0 rows) hides the list and shows the placeholder
                        // container; one or more rows do the reverse and refresh the adapter.
                        if (messages != null && messages.size() > 0) {
                            layout_assistant_container.setVisibility(View.GONE);
                            pull_to_refresh.setVisibility(View.VISIBLE);
                            refreshGroupMessageList(messages, isLoadingMore);
                        } else {
                            layout_assistant_container.setVisibility(View.VISIBLE);
                            pull_to_refresh.setVisibility(View.GONE);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("MLog", throwable.toString());
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result with data from the chooser continues; a cancelled pick does nothing.
        // The chooser answers the uids alone (["bob"]); the send screen reads receivers
        // ([{"uid":"bob"}]).
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            String uidsJson = data.getStringExtra(EXTRA_UIDS_JSON);
            ArrayList<SupplierResult.Data> receivers = new ArrayList<>();
            for (String uid : new Gson().fromJson(uidsJson, String[].class)) {
                SupplierResult.Data receiver = new SupplierResult.Data();
                receiver.setUid(uid);
                receivers.add(receiver);
            }
            Intent intent = new Intent(GroupMessageAssistantActivity.this, GroupMessageSendActivity.class);
            intent.putExtra("uids", new Gson().toJson(receivers));
            intent.putExtra("isFromHistory", false);
            startActivity(intent);
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_group_message_assistant);
        ButterKnife.bind(this);

        afterViews();
    }

    @Override
    protected void onDestroy() {
        // Closes the DAO opened in afterViews, which therefore must have run before this point or
        // assistantDao is null here.
        assistantDao.close();
        super.onDestroy();
    }

    /**
     * Delivered on a background thread per ThreadMode.BACKGROUND, so the insert stays off the main
     * thread; a result above -1 counts as a stored row and triggers a full reload, whose view
     * updates land on the main thread.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(GroupAssistantEvent event) {
        long result = assistantDao.insert(event.getCreateTime(), event.getContent(), event.getUids(), event.getNames());
        if (result > -1) {
            Log.d("assistant", "插入成功:" + result);
            getGroupMessageList(false);
        }
    }

    void refreshGroupMessageList(List<AssistantMessage> items, boolean isLoadingMore) {
        // Replaces the adapter's data with the full list; isLoadingMore does not change what
        // happens.
        adapter.setData(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Ends the refresh indicator and shows a short toast with the no-more-data string read from
     * resources.
     */
    void showNoMoreData() {
        pull_to_refresh.onRefreshComplete();
        Toast.makeText(getApplicationContext(), group_assistant_no_more_data, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Reports each window focus change, together with this activity, to AppMethodBeat.
        AppMethodBeat.at(this, hasFocus);
    }

}
