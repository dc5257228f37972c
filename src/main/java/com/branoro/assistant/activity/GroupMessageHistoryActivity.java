/*
 * Shows the history of saved group messages for the current user in a pull-to-refresh list backed
 * by AssistantDao. After ButterKnife binds the views in onCreate, afterViews opens the DAO,
 * attaches the adapter and triggers the first load. Every load, whether from a pull in either
 * direction, that first call or onEvent, reads the whole store on an IO thread and either replaces
 * the adapter's data or, when nothing comes back, shows a no-more-data toast. Both outcomes end
 * the refresh indicator.
 */
package com.branoro.assistant.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.assistant.R;
import com.branoro.assistant.adapter.GroupMessageListAdapter;
import com.branoro.assistant.database.AssistantDao;
import com.branoro.assistant.event.GroupAssistantEvent;
import com.branoro.assistant.rest.result.AssistantMessage;
import com.branoro.assistant.rest.result.GroupMessageListResult;
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.activity.BaseActivity;
import com.branoro.commonui.model.UserInfo;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GroupMessageHistoryActivity extends BaseActivity {

    private static final int REQUEST_CODE = 0;

    @BindView(R.id.pull_to_refresh)    PullToRefreshListView pull_to_refresh;

    @BindString(R.string.group_assistant_no_more_data) String group_assistant_no_more_data;
    @BindString(R.string.create_group_send) String createGroupSend;
    @BindString(R.string.group_send_assistant) String groupSendAssistant;

    private UserInfo userInfo;
    private int currentPage = 1;
    private int pageSize = 10;

    GroupMessageListAdapter adapter;
    private GroupMessageListResult currentResult;
    AssistantDao assistantDao;

    void afterViews() {
        // Opened for the last logged-in uid from CommonApplication, so the history shown belongs
        // to that uid.
        assistantDao = new AssistantDao(this, CommonApplication.getApp().getLastUid());
        adapter = new GroupMessageListAdapter(this);
        pull_to_refresh.setAdapter(adapter);
        // Unlike the assistant screen, pulling stays enabled here, so both gestures reach the
        // listener below.
        pull_to_refresh.setMode(PullToRefreshBase.Mode.BOTH);
        pull_to_refresh.setPullToRefreshOverScrollEnabled(false);
        pull_to_refresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // Either direction reloads the full list; refreshGroupMessageList does not use the
                // flag.
                getGroupMessageList(false);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                getGroupMessageList(true);
            }
        });

        getGroupMessageList(false);
    }

    /**
     * The query runs on the IO scheduler and its single list is handled on the main thread;
     * failures are only logged.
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
                        // Null or zero rows show the toast instead of clearing the list, so items
                        // already loaded stay on screen.
                        if (messages != null && messages.size() > 0) {
                            refreshGroupMessageList(messages, isLoadingMore);
                        } else {
                            showNoMoreData();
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
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK &&  data != null) {
            String selectResult =  data.getStringExtra("data");
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_group_message_history);
        ButterKnife.bind(this);

        afterViews();
    }

    /**
     * onRefreshComplete follows the data swap to stop the pull indicator started by a gesture; the
     * first load calls it too, with no pull in progress.
     */
    void refreshGroupMessageList(List<AssistantMessage> items, boolean isLoadingMore) {
        adapter.setData(items);
        adapter.notifyDataSetChanged();
        pull_to_refresh.onRefreshComplete();
    }

    void showNoMoreData() {
        pull_to_refresh.onRefreshComplete();
        // Uses the application field inherited from BaseActivity as the toast context.
        Toast.makeText(application, group_assistant_no_more_data, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

    /**
     * A null event is ignored; any other event reloads the whole list, its query running on IO.
     */
    public void onEvent(GroupAssistantEvent event) {
        if(event != null){
            getGroupMessageList(false);
        }
    }
}
