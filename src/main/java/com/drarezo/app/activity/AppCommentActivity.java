/*
 * Shows the paged comment list for one identifier in a pull-to-refresh RecyclerView, loading the
 * data through the MamSdk REST client. onCreate reads the identifier from the intent, binds views
 * and calls afterViews. afterViews wires the decoration, adapter, scroll, refresh and click
 * listeners, then starts the first load. getCommentList shares the paging state: a fresh load
 * resets the page and replaces the list, and scrolling to the bottom appends the next page while
 * pages remain. Tapping the comment area opens AppMarkActivity; a successful result there reloads
 * the list, and finish returns the total as "count".
 */
package com.drarezo.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.drarezo.app.adapter.AppCommentAdapter;
import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.drarezo.mam.MamSdk;
import com.drarezo.muc.rx.Retry;
import com.branoro.activity.McBaseActivity;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.brcode.DisplayUtil;
import com.branoro.map.sdk.rest.result.CommentList;
import com.branoro.map.sdk.rest.result.MapObserver;
import com.branoro.widget.OnRecyclerViewVerticalScrollListener;
import com.branoro.widget.SpacesItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 应用评论列表
 */
public class AppCommentActivity extends McBaseActivity {

    /**
     * Intent extra key under which callers pass the identifier whose comments are listed.
     */
    public static final String IDENTIFIER_EXTRA = "identifier";
    /**
     * Request code for opening AppMarkActivity; onActivityResult only reloads when it sees this
     * code back.
     */
    public static final int REQUEST_CODE = 101;

    @BindView(com.branoro.wrap.R.id.pull_refresh_layout)
    PullToRefreshRecyclerView mRefreshLayout;
    /**
     * Read once in onCreate; while null or empty, getCommentList returns without loading anything.
     */
    String identifier;
    RecyclerView mRecyclerView;
    private AppCommentAdapter mAdapter;
    /**
     * 评论总页数
     */
    private int pages;
    /**
     * 评论总条数
     */
    private int total;
    /**
     * 当前页码
     */
    private int currentPage;

    /**
     * Must run after ButterKnife.bind, because it reads the refreshable view out of
     * mRefreshLayout.
     */
    private void afterViews() {
        AppMethodBeat.i(127701);
        mRecyclerView = mRefreshLayout.getRefreshableView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new SpacesItemDecoration(DisplayUtil.dip2px(this, 16)) {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                AppMethodBeat.i(120548);
                // The first row gets zero left, right and bottom offsets; every other row falls
                // through to the 16dp spacing of the base decoration.
                if (parent.getChildLayoutPosition(view) == 0) {
                    outRect.left = 0;
                    outRect.right = 0;
                    outRect.bottom = 0;
                    AppMethodBeat.o(120548);
                    return;
                }
                super.getItemOffsets(outRect, view, parent, state);
                AppMethodBeat.o(120548);
            }
        });
        mAdapter = new AppCommentAdapter(true);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addOnScrollListener(new OnRecyclerViewVerticalScrollListener() {
            @Override
            public void onScrolledToBottom() {
                AppMethodBeat.i(47170);
                // Stops paging at the last page: with pages 3, currentPage 2 loads page 3, and
                // currentPage 3 loads nothing more.
                if (currentPage < pages) {
                    getCommentList(true);
                }
                AppMethodBeat.o(47170);
            }
        });

        mRefreshLayout.setOnRefreshListener(base -> {
            AppMethodBeat.i(127718);
            getCommentList(false);
            AppMethodBeat.o(127718);
        });

        findViewById(com.branoro.connect.R.id.app_comment_layout).setOnClickListener(view -> {
            AppMethodBeat.i(127716);
            clickComment();
            AppMethodBeat.o(127716);
        });

        // The initial load is a fresh one, so it starts at page 1 and fills in pages and total.
        getCommentList(false);
        AppMethodBeat.o(127701);
    }

    private void getCommentList(final boolean loadMore) {
        AppMethodBeat.i(127703);
        if (TextUtils.isEmpty(identifier)) {
            AppMethodBeat.o(127703);
            return;
        }
        // a fresh load starts again from the first page
        if (!loadMore) {
            // A fresh load, whether the initial one, a pull-to-refresh or a reload after
            // commenting, starts paging over.
            currentPage = 0;
        }
        // The page number is advanced before the request is sent. A fresh load therefore asks for
        // page 1, and a load-more after page 2 asks for page 3; onFailed undoes the step.
        MamSdk.restClient().getCommentList(identifier, ++currentPage)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    AppMethodBeat.i(127714);
                    // The refresh spinner is shown only for fresh loads; load-more fetches run
                    // without it.
                    if (!loadMore) mRefreshLayout.setRefreshing();
                    AppMethodBeat.o(127714);
                })
                .compose(new Retry<>())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> {
                    AppMethodBeat.i(127711);
                    // Runs on both success and failure, so the spinner is always released.
                    mRefreshLayout.onRefreshComplete();
                    AppMethodBeat.o(127711);
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MapObserver<Result<CommentList>>() {
                    @Override
                    public void onSuccess(Result<CommentList> commentListResult) {
                        AppMethodBeat.i(45758);
                        // Appending leaves pages and total as the last fresh load set them.
                        if (loadMore) {
                            mAdapter.addList(commentListResult.getData().getList());

                        } else {
                            // Only a fresh load updates pages and total, and it replaces the whole
                            // adapter list.
                            pages = commentListResult.getData().getPages();
                            total = commentListResult.getData().getTotal();
                            mAdapter.setTotal(commentListResult.getData().getTotal());
                            mAdapter.setList(commentListResult.getData().getList());
                        }
                        AppMethodBeat.o(45758);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        AppMethodBeat.i(45759);
                        MLog.e(e);
                        if (loadMore) {
                            // Rolls back the page step so the next scroll to the bottom asks for
                            // the same page again.
                            currentPage--;
                        }
                        AppMethodBeat.o(45759);
                    }
                });
        AppMethodBeat.o(127703);
    }


    /**
     * The identifier given here is what getCommentList loads comments for.
     */
    public static void startForResult(Activity context, int requestCode, String identifier) {
        AppMethodBeat.i(127699);
        Intent intent = new Intent(context, AppCommentActivity.class);
        intent.putExtra(IDENTIFIER_EXTRA, identifier);
        context.startActivityForResult(intent, requestCode);
        AppMethodBeat.o(127699);
    }

    void clickComment() {
        AppMethodBeat.i(127702);
        AppMarkActivity.startForResult(this, REQUEST_CODE, identifier);
        AppMethodBeat.o(127702);
    }

    @Override
    public void finish() {
        AppMethodBeat.i(127707);
        Intent intent = new Intent();
        // Hands the caller the total from the last successful fresh load; this is 0 if none has
        // finished yet.
        intent.putExtra("count", total);
        setResult(RESULT_OK, intent);
        super.finish();
        AppMethodBeat.o(127707);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(127709);
        super.onActivityResult(requestCode, resultCode, data);
        // A successful submit on the mark screen marks this screen's own result OK and reloads
        // from page 1, so the new comment and the new total show up.
        if (requestCode == REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            setResult(RESULT_OK);
            getCommentList(false);
        }
        AppMethodBeat.o(127709);
    }

    @Override
    public int getActionBarTitle() {
        return com.branoro.connect.R.string.app_comment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(127700);
        super.onCreate(savedInstanceState);
        setContentView(com.branoro.connect.R.layout.activity_app_comment);
        ButterKnife.bind(this);

        identifier = getIntent().getStringExtra(IDENTIFIER_EXTRA);

        disableToolbarElevation();

        afterViews();
        AppMethodBeat.o(127700);
    }

    @Override
    public void onBackPressed() {
        AppMethodBeat.i(127705);
        super.onBackPressed();
        finish();
        AppMethodBeat.o(127705);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
