/*
 * Shows the stored messages of one session, newest first, and lets the user accept or reject each
 * group join request in the list. A CursorLoader queries the IM content provider for visible rows
 * whose sId matches the "sid" launch extra, and hands each cursor to the adapter. Every message
 * the IM client delivers restarts that loader, so the list re-queries. The adapter's accept and
 * reject callbacks read fields from the message body JSON and pass them to the group manager. A
 * toolbar label shows an unread count, taken from the launch intent and changeable through
 * updateLeftUnread.
 */
package com.drarezo.session.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.listener.MessageListener;
import com.drarezo.im.api.manager.GroupManagerAccessor;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.provider.ImProvider;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.session.adapter.GroupNoticeAdapter;
import com.drarezo.widget.pullRefreshLayout.header.McPullRefreshHeader;
import com.branoro.activity.McBaseActivity;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.type.MainFromType;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.List;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 群加群验证消息
 */
public class GroupNoticeActivity extends McBaseActivity implements LoaderManager.LoaderCallbacks<Cursor> {
    @BindView(com.branoro.connect.R.id.group_recycler)
    RecyclerView mRecyclerView;
    @BindView(com.branoro.wrap.R.id.pull_refresh_layout)
    SmartRefreshLayout refreshLayout;
    /**
     * Created in onCreate with no cursor; it gets its data only through swapCursor from the loader
     * callbacks.
     */
    private GroupNoticeAdapter adapter;
    /**
     * Intent extra keys written by IntentBuilder; onCreateLoader reads the sid extra as the
     * query's selection argument.
     */
    private static final String SID_EXTRA = "sid";
    private static final String FROM_EXTRA = "from";
    /**
     * Public so callers and IntentBuilder share the key for the unread count.
     */
    public static final String SESSION_UNREADS = "sessionUnreads";
    /**
     * Created in initActionbar and added to the toolbar; it stays null until that hook runs, which
     * is why setLeftUnread checks it.
     */
    TextView unReadView;

    /**
     * Entry point for launching this screen: chain sid, from and sessionUnreads, then call start()
     * or get().
     */
    public static IntentBuilder intent(Context context) {
        AppMethodBeat.i(43366);
        IntentBuilder builder = new IntentBuilder(context);
        AppMethodBeat.o(43366);
        return builder;
    }

    /**
     * Static route to the private setter for code that holds an instance of this activity.
     */
    public static void updateLeftUnread(@NonNull GroupNoticeActivity activity, int sessionUnreads) {
        activity.setLeftUnread(sessionUnreads);
    }

    /**
     * Does nothing while unReadView is null, so calling it before the toolbar hook runs is
     * harmless.
     */
    private void setLeftUnread(int sessionUnreads) {
        AppMethodBeat.i(43383);
        if (unReadView != null) {
            if (sessionUnreads > 0) {
                unReadView.setVisibility(View.VISIBLE);
                // Caps the label: 5 shows "(5)", 150 shows "(99+)"; zero or any negative count
                // takes the else branch and hides the label.
                unReadView.setText(sessionUnreads > 99 ? "(99+)" : String.format(Locale.getDefault(), "(%d)", sessionUnreads));
            } else {
                unReadView.setVisibility(View.GONE);
            }
        }
        AppMethodBeat.o(43383);
    }

    @Override
    protected void initActionbar(@NonNull Toolbar toolbar) {
        AppMethodBeat.i(43380);
        super.initActionbar(toolbar);

        // The label sits in the toolbar beside the title and starts with no text until
        // setLeftUnread fills it.
        unReadView = new TextView(getContext());
        unReadView.setTextSize(15);
        TypedArray typedArray = obtainStyledAttributes(new int[]{com.branoro.news.R.attr.actionbar_text_color});
        // Reads the theme's action bar text colour, falling back to opaque white when the
        // attribute is not set.
        int color = typedArray.getColor(0, 0xFFFFFFFF);
        // The styled array must be released after the read and must not be used afterwards.
        typedArray.recycle();
        unReadView.setTextColor(color);
        Toolbar.LayoutParams titleLayoutParams = new Toolbar.LayoutParams(
                Toolbar.LayoutParams.WRAP_CONTENT, Toolbar.LayoutParams.WRAP_CONTENT);
        titleLayoutParams.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        // Gravity START with CENTER_VERTICAL keeps the label at the leading edge, centred in the
        // toolbar height.
        toolbar.addView(unReadView, titleLayoutParams);
        AppMethodBeat.o(43380);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(43375);
        super.onCreate(savedInstanceState);
        setContentView(com.branoro.connect.R.layout.activity_group_notice);
        ButterKnife.bind(this);
        //获取左边未读数
        setLeftUnread(getIntent().getIntExtra(SESSION_UNREADS, 0));
        // Returning false turns off predictive item animations for this list.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        };
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // Since the query sorts by timestamp descending, filling from the top puts the newest
        // message first.
        layoutManager.setStackFromEnd(false);//准备好数据直接从第一个开始显示
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts with a null cursor and shows data only once onLoadFinished swaps one
        // in.
        mRecyclerView.setAdapter(adapter = new GroupNoticeAdapter(null));
        //关闭下拉刷新
        refreshLayout.setEnableRefresh(false);
        // Load more and overscroll are switched off too, so the layout never moves the list on its
        // own.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setEnableOverScrollBounce(false);
        refreshLayout.setEnableOverScrollDrag(false);
        refreshLayout.setRefreshHeader(new McPullRefreshHeader(getContext()));
        adapter.setOnActionClickListener(new GroupNoticeAdapter.OnActionListener() {
            @Override
            public void onAccept(IMMessage message) {
                AppMethodBeat.i(54024);
                try {
                    // The body must be a JSON object; if parsing fails, the catch logs the error
                    // and no request is sent.
                    JSONObject jsonBody = new JSONObject(message.getBody());
                    String nickInTeam = jsonBody.optString("nick_in_team");
                    String fApp = jsonBody.optString("fApp");
                    String from = jsonBody.optString("from");
                    // optString yields an empty string for a missing key, so a body without
                    // team_id still reaches passApply, with an empty group id.
                    GroupManagerAccessor.getGroupManager().passApply(jsonBody.optString("team_id"), MucSdk.uid(), from, fApp, nickInTeam, "");
                } catch (JSONException e) {
                    MLog.e(e);
                }
                AppMethodBeat.o(54024);
            }

            @Override
            public void onReject(IMMessage message) {
                AppMethodBeat.i(54021);
                try {
                    JSONObject jsonBody = new JSONObject(message.getBody());
                    String nickInTeam = jsonBody.optString("nick_in_team");
                    String fApp = jsonBody.optString("fApp");
                    String from = jsonBody.optString("from");
                    // Same field extraction as onAccept, but the last argument passed here is null
                    // instead of an empty string.
                    GroupManagerAccessor.getGroupManager().rejectApply(jsonBody.optString("team_id"), MucSdk.uid(), from, fApp, nickInTeam, null);
                } catch (JSONException e) {
                    MLog.e(e);
                }
                AppMethodBeat.o(54021);
            }
        });
        // Loader id 0 must match the id passed to restartLoader below, or a new message would
        // start a second query.
        LoaderManager.getInstance(this).initLoader(0, null, this);
        //监听，更新消息
        MIMClient.registerListener(getLifecycle(), new MessageListener() {
            @Override
            public void received(List<IMMessage> msgs) {
                AppMethodBeat.i(113430);
                // received may run off the main thread, so the restart is posted to the UI thread,
                // where loader calls belong.
                runOnUiThread(() -> {
                    AppMethodBeat.i(113431);
                    // The delivered messages are not checked; any arrival discards the old query
                    // and re-reads this session's rows.
                    LoaderManager.getInstance(getActivity()).restartLoader(0, null, GroupNoticeActivity.this);
                    AppMethodBeat.o(113431);
                });
                AppMethodBeat.o(113430);
            }
        });
        // A second listener, bound to the same lifecycle, that is given this activity.
        MIMClient.listener(new GroupNoticeUnreadListener(this)).lifecycle(getLifecycle()).register();

        AppMethodBeat.o(43375);
    }

    @NonNull
    @Override
    public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {
        AppMethodBeat.i(43388);
        Uri uri = Uri.parse("content://" + ImProvider.getAuthority(getContext()) + "/" + "message");
        // No projection, so every column is returned; only rows of the launch sid with visible = 1
        // are kept, newest first.
        CursorLoader loader = new CursorLoader(getContext(), uri, null, "sId = ? AND visible = 1 ", new String[]{getIntent().getStringExtra(SID_EXTRA)}, "timestamp desc");
        AppMethodBeat.o(43388);
        return loader;
    }

    @Override
    public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {
        AppMethodBeat.i(43390);
        // Hands the fresh cursor to the adapter; a restart after a new message arrives here again
        // with the new result.
        adapter.swapCursor(data);
        AppMethodBeat.o(43390);
    }

    @Override
    public void onLoaderReset(@NonNull Loader loader) {
        AppMethodBeat.i(43393);
        // Drops the adapter's reference to the old cursor before the loader closes it.
        adapter.swapCursor(null);
        AppMethodBeat.o(43393);
    }

    @Override
    protected void onResume() {
        AppMethodBeat.i(43385);
        super.onResume();
        AppMethodBeat.o(43385);
    }

    @Override
    public int getActionBarTitle() {
        return com.branoro.connect.R.string.p_session_group_notice;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }

    /**
     * Collects launch extras in one Intent aimed at this activity; each setter returns the builder
     * so calls chain.
     */
    public static class IntentBuilder {

        private Intent intent;
        /**
         * Kept only so start() can launch from the same context the intent was built with.
         */
        private Context context;

        private IntentBuilder(Context context) {
            AppMethodBeat.i(107023);
            this.context = context;
            this.intent = new Intent(context, GroupNoticeActivity.class);
            AppMethodBeat.o(107023);
        }

        public IntentBuilder sid(String value) {
            AppMethodBeat.i(107026);
            intent.putExtra(SID_EXTRA, value);
            AppMethodBeat.o(107026);
            return this;
        }

        /**
         * Stores the MainFromType under the "from" key.
         */
        public IntentBuilder from(MainFromType value) {
            AppMethodBeat.i(107030);
            intent.putExtra(FROM_EXTRA, value);
            AppMethodBeat.o(107030);
            return this;
        }

        public IntentBuilder sessionUnreads(int value) {
            AppMethodBeat.i(107033);
            intent.putExtra(GroupNoticeActivity.SESSION_UNREADS, value);
            AppMethodBeat.o(107033);
            return this;
        }

        /**
         * Launches with the intent as built so far, through the context given to intent().
         */
        public void start() {
            AppMethodBeat.i(107035);
            context.startActivity(intent);
            AppMethodBeat.o(107035);
        }

        /**
         * Returns the builder's own Intent object rather than a copy, so later setter calls still
         * change it.
         */
        public Intent get() {
            return intent;
        }
    }
}
