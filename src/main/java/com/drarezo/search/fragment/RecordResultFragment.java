/*
 * Searches stored chat messages for the current keyword and shows one result row per conversation,
 * along with its number of matching messages. search subscribes on the io scheduler to the
 * observable from getFilterSearchObservable, with the observer from getSearchJob.
 * getSearchObservable runs one SQL query in a callable and turns each row into an IMMessage, with
 * the match count in tag 1 and a display name in tag 2. On the main thread it appends the page to
 * mAdapter and sets the no-more-data flag. Because of this, the observer made by createSearchJob
 * only reacts to failures. Tapping a row opens a per-conversation result list when there are
 * several matches, or the chat itself when there is one.
 */
package com.drarezo.search.fragment;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;

import com.drarezo.contacts.choose.item.SelectedItem;
import com.drarezo.http.rx.McObserver;
import com.drarezo.im.api.manager.MessageManagerAccessor;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.IMRawColumn;
import com.drarezo.search.SearchEnv;
import com.drarezo.search.SearchLoaderActivity;
import com.drarezo.search.V5SearchActivity;
import com.drarezo.search.adapter.BaseSearchAdapter;
import com.drarezo.search.adapter.RecordSearchAdapter;
import com.drarezo.search.adapter.SearchAdapterHelper;
import com.drarezo.session.chat.V5ChatActivity;
import com.drarezo.util.SqlUtil;
import com.branoro.ConnectApplication;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.datarangers.DataRangers;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class RecordResultFragment extends SearchResultFragment<IMMessage> {

    @Override protected BaseSearchAdapter<IMMessage> createAdapter(@NonNull SearchEnv env, List<IMMessage> data) {
        AppMethodBeat.i(128550);
        BaseSearchAdapter<IMMessage> adapter = new RecordSearchAdapter(data, env);
        adapter.setOnItemClickListener(new BaseSearchAdapter.OnItemClickListener<IMMessage>() {
            // The footer makes this fragment's tab current in the search environment; nothing
            // happens when env() is null.
            @Override public void onFooterClick() {
                AppMethodBeat.i(82749);
                if (env() != null) {
                    env().setCurrentTab(getPosition());
                }
                AppMethodBeat.o(82749);
            }

            @Override public void onItemClick(BaseSearchAdapter.ItemHolder holder, IMMessage item) {
                AppMethodBeat.i(82746);
                // Tag 1 holds the COUNT(*) of matches in this conversation. A count of 3 opens
                // SearchLoaderActivity with the shown name, session id and keyword, while a count
                // of 1 jumps straight to the message in the chat.
                if((Integer) item.getTag(1) > 1) {
                    Intent intent = new Intent(getContext(), SearchLoaderActivity.class);
                    intent.putExtra("name", ((RecordSearchAdapter.ItemHolder)holder).name.getText().toString());
                    intent.putExtra("sid", item.getSId());
                    intent.putExtra("keyword", env().getKeyword());
                    startActivity(intent);
                } else {
                    V5ChatActivity.intent(getContext()).sid(item.getSId())
                            .name(((RecordSearchAdapter.ItemHolder)holder).name.getText().toString())
                            .uid(item.isSender() ? item.getToId() : item.getFId())
                            .msg(item)
                            .rollback(1)
                            .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP)
                            .start();
                }

                // The click is reported with the current tab name, or an empty string when the
                // host is not V5SearchActivity.
                String currentTab = "";
                if (getActivity() instanceof V5SearchActivity) {
                    currentTab = (((V5SearchActivity) getActivity()).getCurrentTab());
                }
                DataRangers.Companion.clickResultSearch(currentTab);
                AppMethodBeat.o(82746);
            }

            @Override public void onItemSelect(BaseSearchAdapter.ItemHolder holder, SelectedItem select) {

            }

            @Override public void onCheckChange(BaseSearchAdapter.ItemHolder holder, SelectedItem select,
                    boolean isCheck) {
                SearchAdapterHelper.notifyCheckChanged(this, holder, select, isCheck);
            }
        });
        AppMethodBeat.o(128550);
        return adapter;
    }

    @Override public McObserver<List<IMMessage>> createSearchJob() {
        AppMethodBeat.i(128555);
        // Results are consumed in the map step of getSearchObservable, so only a failure has
        // something to do here: it hides the loading row.
        McObserver<List<IMMessage>> job = new McObserver<List<IMMessage>>(getContext()) {
            @Override
            public void onSuccess(List<IMMessage> list) throws Exception {
            }

            @Override
            public void onFailed(Throwable throwable) {
                hideListLoading();
            }

            @Override
            public void report(Context context, Throwable throwable) {
            }
        };
        AppMethodBeat.o(128555);
        return job;
    }

    @Override public Observable<List<IMMessage>> getSearchObservable(long limit, long offset) {
        AppMethodBeat.i(128552);
        // The callable runs on the scheduler chosen by the subscriber, which search sets to io, so
        // the database query stays off the main thread.
        Observable<List<IMMessage>>  observable = Observable.fromCallable(() -> {
            AppMethodBeat.i(128561);
            // The escaped keyword is wrapped in % on both sides, so it matches anywhere in a
            // message text or sender name; the LIKE clauses declare '/' as escape character.
            String keyword =  SqlUtil.sqliteEscape(env().getKeyword());
            // Parameters bind in order: this uid, the pattern twice, limit, offset. NullIF turns
            // toId into null when a message was addressed to this uid, so otherId falls back to
            // fId, the other party. The CASE maps each searchable subType to a JSON array of
            // objects holding a text field, which json_each then walks.
            String currentIMUID = ConnectApplication.getInstance().getLastUid();
            // One row per session; COUNT(*) is the number of matching messages in it
            List<IMRawColumn> columns = MessageManagerAccessor.getMessageManager()
                    .query("SELECT COUNT(*),Message.* ,IFNull(TeamInfo.name,Message.fName) as name" +
                        ",IFNull(NullIF(toId,?),fId) as otherId" +
                        ", CASE WHEN message.subType = 1 THEN json_array(json_object('text',message.body)) WHEN message.subType = 7 THEN json_array(json_object('text',json_extract(message.body,'$.fName'))) WHEN message.subType = 11 THEN message.body WHEN message.subType = 2 THEN json_array(json_object('text',json_extract(message.body,'$.title'))) END AS content" +
                        " FROM Message ,json_each(content)" +
                        " LEFT JOIN TeamInfo ON Message.sId = TeamInfo.team_id" +
                        " WHERE (message.subType = 1 OR message.subType = 2 OR message.subType = 7 OR message.subType = 11) AND Message.type = 1 AND Message.msgDeliveryState <> 3 AND Message.msgIsDeleted = 0 AND Message.visible = 1 AND (json_extract(json_each.value,'$.text') LIKE ? ESCAPE '/' OR message.fName LIKE ? ESCAPE '/')" +
                        " GROUP BY message.sId" +
                        " ORDER BY message.timestamp DESC" +
                        " LIMIT ? OFFSET ? ;"
                    , currentIMUID, "%" + keyword + "%", "%" + keyword + "%", String.valueOf(limit)
                    , String.valueOf(offset));
            List<IMMessage> messages = new ArrayList<>();
            for (IMRawColumn column : columns) {
                IMMessage imMessage = new IMMessage();
                MessageManagerAccessor.getMessageManager().parse(column, imMessage);
                // Tag 1 is read as the match count by the click handler; tag 2 holds the team
                // name, or the sender name when no team matches the session.
                imMessage.setTag(1, column.getInt("COUNT(*)"));
                imMessage.setTag(2, column.getString("name"));
                imMessage.serial();
                messages.add(imMessage);
            }
            AppMethodBeat.o(128561);
            return messages;

        })
                .observeOn(AndroidSchedulers.mainThread())
                .map(messages -> {
                    AppMethodBeat.i(128556);
                    // A page shorter than mLimit is the last one; with mLimit 20 and 7 rows
                    // returned, paging stops.
                    setNoMoreData(messages.size() < mLimit);
                    mAdapter.addData(messages);
                    hideListLoading();
                    AppMethodBeat.o(128556);
                    return data;
                })
                .compose(bindToLifecycle());
        AppMethodBeat.o(128552);
        return observable;
    }

    @Override
    public void search(final long limit, final long offset, boolean refresh){
        AppMethodBeat.i(128554);
        getFilterSearchObservable(limit, offset, refresh)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(getSearchJob(refresh));
        AppMethodBeat.o(128554);
    }

}
