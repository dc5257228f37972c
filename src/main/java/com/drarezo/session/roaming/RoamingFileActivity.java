/*
 * Shows the file messages of one chat session, newest first, and lets the user page through them
 * or filter them by file name. Two adapters share one RecyclerView: switchAdapter swaps the browse
 * adapter and the search adapter, each with its own sticky-header decoration, while the Divider
 * decoration and the empty layout stay attached to both. loadFileMessage runs a SQLite query off
 * the main thread and appends one page to whichever adapter is attached when the query starts,
 * guarded by the isLoading flag. onCreate, scrolling near the end and a keyboard search all call
 * it. A remote member lookup decides whether rows can be swiped, and a confirmed delete recalls
 * the message and removes its row.
 */
package com.drarezo.session.roaming;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.drarezo.http.rx.McObserver;
import com.drarezo.im.api.exception.ImExceptionConsumer;
import com.drarezo.im.api.manager.ChatManagerProvider;
import com.drarezo.im.api.manager.GroupManagerAccessor;
import com.drarezo.im.api.manager.MessageManagerAccessor;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.IMRawColumn;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.utils.ImMessageFileHelper;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.activity.ChatFileActivity;
import com.drarezo.util.KeyboardUtils;
import com.drarezo.util.SqlUtil;
import com.drarezo.widget.McEmptyLayout;
import com.drarezo.widget.McSearchView;
import com.drarezo.widget.sticky.decoration.StickyRecyclerHeadersDecoration;
import com.branoro.activity.McBaseActivity;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.connect.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * @描述 漫游搜索
 */
public class RoamingFileActivity extends McBaseActivity {
    /**
     * Parent of the toolbar; initActionbar adds the search box into it, below the toolbar.
     */
    private AppBarLayout appBarLayout;
    @BindView(R.id.list)
    RecyclerView list;
    /**
     * Session id from the "sid" intent extra. loadFileMessage cuts off any "{&}" suffix before
     * querying, while the member lookup in onCreate uses the whole value.
     */
    private String mSid;
    private RoamingFileListAdapter mAdapter;
    private RoamingFileListAdapter searchAdapter;
    private McSearchView searchView;
    /**
     * True from the start of a query until its observer's onFinal runs. While it is set, further
     * loadFileMessage calls return at once, so scroll events that fire many times near the end
     * start only one page load.
     */
    private boolean isLoading;
    /**
     * Subscription of the latest query, kept so a new keyword search can cancel a page still
     * loading for the old keyword.
     */
    private Disposable loadDisposable;
    private StickyRecyclerHeadersDecoration decoration;
    private StickyRecyclerHeadersDecoration searchDecoration;
    private McEmptyLayout emptyLayout;

    /**
     * Each early return calls AppMethodBeat.o with the same id as the entry call, so the i/o calls
     * stay paired on every path.
     */
    private void loadFileMessage(String inputKey) {
        AppMethodBeat.i(46017);
        if (isLoading) {
            AppMethodBeat.o(46017);
            return;
        }
        // Set on the main thread before the query starts and cleared in onFinal on the main
        // thread.
        isLoading = true;
        // Captured now, so a page whose query finishes after the user switched between browse and
        // search still lands in the adapter its OFFSET was counted against.
        RoamingFileListAdapter target = (RoamingFileListAdapter) list.getAdapter();
        // Only the part before the first "{&}" is queried; for example, a sid of "g1{&}x" is
        // queried as "g1", and a sid without the marker is used as it is.
        String session = mSid.contains("{&}") ? mSid.substring(0, mSid.indexOf("{&}")) : mSid;
        // The key is escaped with SqlUtil before it is wrapped in % wildcards for the LIKE clauses
        // below, which name '/' as their escape character.
        String keyword = SqlUtil.sqliteEscape(inputKey);
        // The query runs on the io scheduler and is bound to the activity lifecycle. Results come
        // back on the main thread, and doOnSubscribe stores the Disposable so a new search can
        // cancel this query.
        Observable.fromCallable(() -> {
            AppMethodBeat.i(46021);
            List<IMRawColumn> results;
            if (TextUtils.isEmpty(keyword)) {
                // Pages hold 15 rows, newest first. The offset is the item count of the adapter
                // attached when the load starts, so with 30 rows shown the next page is rows 31 to
                // 45.
                results = MessageManagerAccessor.getMessageManager().query(
                        "SELECT * FROM Message WHERE sid = ? AND visible = 1 AND msgDeliveryState = 0 AND " +
                                "type = ? AND subtype = ? AND msgIsDeleted = 0 AND visible = 1 " +
                                "ORDER BY timestamp DESC LIMIT ? OFFSET ? ",
                        session,
                        String.valueOf(MessageType.MESSAGE_CHAT.getTypeValue()),
                        String.valueOf(MessageType.SubType.MESSAGE_CHAT_FILE.getValue()),
                        String.valueOf(15),
                        String.valueOf(target.getItemCount())
                );
            } else {
                // A search matches the file name either inside the JSON body or in the fName
                // column, and it admits any delivery state except 3, while the browse query takes
                // state 0 only. Paging uses the same 15-row LIMIT and the same OFFSET taken from
                // the adapter count.
                results = MessageManagerAccessor.getMessageManager().query(
                        "SELECT * FROM Message WHERE sid = ? AND visible = 1 AND msgDeliveryState <> 3 AND " +
                                "type = ? AND subtype = ? " +
                                "AND (json_extract(body,'$.fName') LIKE ? ESCAPE '/' " +
                                "OR fName LIKE ? ESCAPE '/') " +
                                "AND msgIsDeleted = 0 AND visible = 1 " +
                                "ORDER BY timestamp DESC LIMIT ? OFFSET ? ",
                        session,
                        String.valueOf(MessageType.MESSAGE_CHAT.getTypeValue()),
                        String.valueOf(MessageType.SubType.MESSAGE_CHAT_FILE.getValue()),
                        "%" + keyword + "%",
                        "%" + keyword + "%",
                        String.valueOf(15),
                        String.valueOf(target.getItemCount())
                );
            }

            // This local shadows the RecyclerView field for the rest of the callable. The adapter
            // offset above is read from target.
            List<IMMessage> list = new ArrayList<>();

            // A null result yields an empty list, so onSuccess appends nothing.
            if (results != null) {
                for (IMRawColumn raw : results) {
                    // Each raw row is parsed into a fresh IMMessage.
                    list.add(MessageManagerAccessor.getMessageManager().parse(raw, new IMMessage()));
                }
            }

            AppMethodBeat.o(46021);
            return list;
        }).subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(d -> loadDisposable = d)
                .subscribe(new McObserver<List<IMMessage>>(getContext()) {
                    // Runs on the main thread and appends after the rows already in target, so the
                    // next query's OFFSET equals the new item count.
                    @Override
                    public void onSuccess(List<IMMessage> messages) throws Exception {
                        AppMethodBeat.i(69246);
                        target.addAll(messages);
                        AppMethodBeat.o(69246);
                    }

                    // Clears the guard that loadFileMessage set, so the next scroll near the end
                    // can load another page.
                    @Override
                    public void onFinal() {
                        AppMethodBeat.i(69247);
                        isLoading = false;
                        AppMethodBeat.o(69247);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                    }

                    @Override
                    public void report(Context context, Throwable e) {
                    }
                });
        AppMethodBeat.o(46017);
    }

    /**
     * Puts the search or the browse adapter into the list and swaps in the matching sticky-header
     * decoration, removing the other decoration so only one header decoration draws at a time.
     * Only the switch back to browse sets the empty layout from mAdapter's item count.
     */
    private void switchAdapter(boolean isSearch) {
        AppMethodBeat.i(46015);
        if (isSearch) {
            list.setAdapter(searchAdapter);
            list.removeItemDecoration(decoration);
            list.addItemDecoration(searchDecoration);
        } else {
            list.setAdapter(mAdapter);
            list.removeItemDecoration(searchDecoration);
            list.addItemDecoration(decoration);
            if (mAdapter.getItemCount() > 0) {
                emptyLayout.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.VISIBLE);
            }
        }
        AppMethodBeat.o(46015);
    }

    /**
     * Adds a search box under the toolbar inside its AppBarLayout. Scroll flags of 0 keep the box
     * in place instead of letting it scroll away with the bar.
     */
    @Override
    protected void initActionbar(@NonNull Toolbar actionbar) {
        AppMethodBeat.i(46006);
        super.initActionbar(actionbar);
        appBarLayout = (AppBarLayout) actionbar.getParent();
        searchView = new McSearchView(getContext());
        searchView.setInputEnable(true);
        searchView.setHint(getString(R.string.p_session_roaming_hint_search_by_file));

        AppBarLayout.LayoutParams layoutParams = new AppBarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.setScrollFlags(0);
        appBarLayout.addView(searchView, layoutParams);

        // Focusing the box hides the toolbar and shows the cancel button. Cancel undoes both and
        // drops focus, but it leaves the text and the attached adapter as they are.
        searchView.setOnFocusChangeListener((view, hasFocus) -> {
            AppMethodBeat.i(46031);
            if (hasFocus) {
                searchView.showCancelButton(true);
                getToolbar().setVisibility(View.GONE);
            }
            AppMethodBeat.o(46031);
        });
        searchView.setOnCancelListener(v -> {
            AppMethodBeat.i(46030);
            searchView.showCancelButton(false);
            searchView.getEditText().clearFocus();
            getToolbar().setVisibility(View.VISIBLE);
            AppMethodBeat.o(46030);
        });
        AppMethodBeat.o(46006);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(46012);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.p_session_activity_roaming_file);
        ButterKnife.bind(this);
        mSid = getIntent().getStringExtra("sid");
        mAdapter = new RoamingFileListAdapter();
        searchAdapter = new RoamingFileListAdapter();
        // One listener serves both adapters. It opens a tapped row in ChatFileActivity and runs
        // the two-tap delete.
        RoamingFileListAdapter.OnItemClickListener listener = new RoamingFileListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(RoamingFileListAdapter.ItemViewHolder holder, IMMessage message) {
                AppMethodBeat.i(123967);
                // Copies the incoming intent so its extras, such as "sid", are passed on to
                // ChatFileActivity, then adds the tapped message.
                Intent intent = new Intent(getIntent());
                intent.setComponent(new ComponentName(getContext(), ChatFileActivity.class));
                intent.putExtra("message", message);
                startActivity(intent);
                AppMethodBeat.o(123967);
            }

            @Override
            public void onItemDelete(RoamingFileListAdapter.ItemViewHolder holder, IMMessage message) {
                AppMethodBeat.i(123968);
                // Delete takes two taps. The first tap relabels the button, flashes it and marks
                // it selected. The second tap, recognised by that selected state, recalls the
                // message on the io scheduler.
                if (holder.deleteBtn.isSelected()) {
                    // Captured now, so the removal hits the adapter that showed the row even if
                    // the list switches adapters before the recall returns.
                    RoamingFileListAdapter rowAdapter = (RoamingFileListAdapter) list.getAdapter();
                    Observable.fromCallable(() -> {
                        AppMethodBeat.i(123971);
                        Boolean result = ChatManagerProvider.getChatManager().recall(message.getSId(), message.getScene(), Collections.singletonList(message.getMid())
                                , Collections.singletonList(ImMessageFileHelper.elementFile(message).fName), getAppContext().getLastName(), getAppContext().getBaseAppKey(), message.getToId(), MessageType.SubType.MESSAGE_NOTIFICATION_NORMAL_P2P_MSG_CANCEL2);
                        AppMethodBeat.o(123971);
                        return result;
                    }).subscribeOn(Schedulers.io())
                            .compose(bindToLifecycle())
                            .doOnTerminate(() -> {
                                AppMethodBeat.i(123970);
                                // Runs when the recall completes or fails, before the result is
                                // moved to the main thread.
                                hideTipsDialog();
                                AppMethodBeat.o(123970);
                            })
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(x -> {
                                AppMethodBeat.i(123969);
                                // Uses the holder's position at the time the recall returns, not
                                // at the time of the tap.
                                rowAdapter.remove(holder.getAdapterPosition());
                                AppMethodBeat.o(123969);
                            }, new ImExceptionConsumer() {
                                @Override
                                public void onError(String errorCode, String errorMsg) {
                                    AppMethodBeat.i(66065);
                                    showTips(3, errorMsg);
                                    AppMethodBeat.o(66065);
                                }
                            });
                } else {
                    holder.deleteBtn.setText(R.string.p_session_confirm_delete);
                    holder.optionLayout.flash(holder.deleteBtn);
                    holder.deleteBtn.setSelected(true);
                }
                AppMethodBeat.o(123968);
            }
        };
        mAdapter.setOnItemClickListener(listener);
        searchAdapter.setOnItemClickListener(listener);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        list.setLayoutManager(layoutManager);
        // Any drag or fling hides the soft keyboard.
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                AppMethodBeat.i(36937);
                if (newState != RecyclerView.SCROLL_STATE_IDLE) {
                    KeyboardUtils.hideSoftInput(recyclerView);
                }
                AppMethodBeat.o(36937);
            }
        });
        decoration = new StickyRecyclerHeadersDecoration(mAdapter);
        searchDecoration = new StickyRecyclerHeadersDecoration(searchAdapter);
        // Stays attached in both modes; it reads whichever adapter is current.
        list.addItemDecoration(new Divider());
        emptyLayout = McEmptyLayout.bindTarget(list).bindAdapter(mAdapter).bindAdapter(searchAdapter);
        // Starts in browse mode, which attaches mAdapter and its header decoration.
        switchAdapter(false);
        // While scrolling down, a next page is requested with the current search text when fewer
        // than 5 rows remain below the last visible one. For example, with 15 rows and index 10
        // visible, 15 - 10 = 5, so nothing loads; at index 11 the gap is 4, so a load starts.
        // isLoading drops the repeat calls that arrive while a page is in flight.
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                AppMethodBeat.i(115878);
                if (dy > 0) { //向下滚动
                    int lastVisibleItem = layoutManager.findLastVisibleItemPosition();
                    int totalItemCount = recyclerView.getAdapter().getItemCount();
                    int visibleThreshold = 5;
                    if (totalItemCount - lastVisibleItem < visibleThreshold) {
                        //这里开始倒序查询 加载下一页
                        //查询排除已经删除的数据  然后开始加载
                        loadFileMessage(searchView.getEditText().getText().toString());
                    }
                }
                AppMethodBeat.o(115878);
            }
        });
        //键盘搜索
        searchView.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            AppMethodBeat.i(46027);
            if (actionId == EditorInfo.IME_ACTION_SEARCH && v.getText().length() > 0) {
                if (list.getAdapter() != searchAdapter) {
                    switchAdapter(true);
                }
                if (loadDisposable != null) {
                    loadDisposable.dispose();
                }
                isLoading = false;
                searchAdapter.clear();
                searchAdapter.setKeyword(v.getText().toString());
                loadFileMessage(v.getText().toString());
                AppMethodBeat.o(46027);
                return true;
            } else {
                if (list.getAdapter() != mAdapter) {
                    switchAdapter(false);
                }
                searchView.getEditText().clearFocus();
            }
            AppMethodBeat.o(46027);
            return false;
        });
        searchView.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                AppMethodBeat.i(103381);
                if (s.length() == 0 && list.getAdapter() != mAdapter) {
                    switchAdapter(false);
                }
                AppMethodBeat.o(103381);
            }
        });
        // Loads the first page into mAdapter, which switchAdapter(false) attached above.
        loadFileMessage(searchView.getEditText().getText().toString());
        // Fetches the current user's member record for the full sid from the remote source. Swipe
        // is enabled in both adapters only for an owner or a manager. Errors are ignored, which
        // leaves the swipe setting unchanged.
        Observable.fromCallable(() -> {
            AppMethodBeat.i(46026);
            Member member = GroupManagerAccessor.getGroupManager().getMember(mSid, MucSdk.uid(), MucSdk.appKey(), DataFetchType.REMOTE);
            AppMethodBeat.o(46026);
            return member;
        }).subscribeOn(Schedulers.io())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(member -> {
                    AppMethodBeat.i(46023);
                    searchAdapter.setEnableSwipe(member.isOwner() || member.isManager());
                    mAdapter.setEnableSwipe(member.isOwner() || member.isManager());
                    AppMethodBeat.o(46023);
                }, new ImExceptionConsumer() {
                    @Override
                    public void onError(String errorCode, String errorMsg) {
                    }
                });
        AppMethodBeat.o(46012);
    }

    @Override
    public int getActionBarTitle() {
        return R.string.p_session_roaming_title_search_by_file;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

    /**
     * Adds a 20-pixel top gap before a row whose header id differs from that of the row above,
     * separating header groups. For example, if rows 0 to 2 have header A and row 3 has header B,
     * row 3 gets the gap. Position 0 and unattached rows get none. It reads the adapter attached
     * at layout time, so it works for both modes.
     */
    private final class Divider extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            AppMethodBeat.i(69803);
            int position = parent.getChildAdapterPosition(view);
            RoamingFileListAdapter adapter = (RoamingFileListAdapter) parent.getAdapter();
            if (position > 0) {
                long currentHeader = adapter.getHeaderId(position);
                long previousHeader = adapter.getHeaderId(position - 1);
                if (currentHeader != previousHeader) {
                    outRect.set(0, 20, 0, 0);
                }
            }
            AppMethodBeat.o(69803);
        }
    }
}
