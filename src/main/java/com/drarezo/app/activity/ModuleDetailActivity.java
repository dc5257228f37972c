/*
 * Shows one ModuleInfo, passed in through the "module" extra, with its icon, name, size, version,
 * summary, score, comment count, snapshot images and up to three comments, plus two progress
 * buttons that act on it. onCreate binds the views, reads the module and calls afterViews, which
 * wires the lists and clicks and then starts updateData and handleCommentData. updateData's
 * onFinal callback fills the header through refreshView and then requests snapshots, so the
 * header, the score fields and the snapshots all follow each score reload. A RESULT_OK from the
 * mark or comment screens, or a change or failure event for the same module, reloads the data.
 * Progress and interruption events change the module's state and redraw both buttons in place.
 */
package com.drarezo.app.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.drarezo.app.adapter.AppCommentAdapter;
import com.drarezo.app.adapter.AppSnapshotAdapter;
import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.drarezo.mam.MamSdk;
import com.drarezo.mam.model.Comment;
import com.drarezo.mam.model.CommentAndScore;
import com.drarezo.muc.rx.Retry;
import com.drarezo.util.FileUtil;
import com.branoro.activity.McBaseActivity;
import com.branoro.activity.PicViewerActivity;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.bean.ModuleUIHelper;
import com.branoro.brcode.DisplayUtil;
import com.branoro.commonui.widget.ProgressButton2;
import com.branoro.connect.R;
import com.branoro.glide.GlideUtil;
import com.branoro.map.sdk.bean.ModuleBean;
import com.branoro.map.sdk.event.DownloadInterruption;
import com.branoro.map.sdk.event.RefreshModuleChangeEvent;
import com.branoro.map.sdk.event.RefreshModuleFailEvent;
import com.branoro.map.sdk.event.RefreshModuleProgressEvent;
import com.branoro.map.sdk.model.ModuleInfo;
import com.branoro.map.sdk.rest.result.MapObserver;
import com.branoro.map.sdk.rest.result.Snapshot;
import com.branoro.widget.SpacesItemDecoration;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 模块详情界面
 */

public class ModuleDetailActivity extends McBaseActivity {
    /**
     * Shared by the mark screen and the full comment list; onActivityResult reloads only when this
     * code comes back with RESULT_OK.
     */
    public static final int REQUEST_CODE = 101;
    public static final String MODULE_EXTRA = "module";
    public static final String COMMENT_COUNT = "count";

    @BindView(R.id.app_icon)
    ImageView app_icon;
    @BindView(R.id.app_name)
    TextView app_name;
    @BindView(R.id.app_size)
    TextView app_size;
    @BindView(R.id.app_version)
    TextView app_version;
    @BindView(R.id.app_score)
    TextView appScore;
    @BindView(R.id.app_score_bar)
    RatingBar appScoreBar;
    @BindView(R.id.app_comment_count)
    TextView appCommentCount;
    @BindView(R.id.app_info)
    TextView app_info;
    /**
     * Taken from a different R class than the other views; its alpha falls as the app bar
     * collapses.
     */
    @BindView(com.branoro.wrap.R.id.header_layout)
    View headLayout;
    /**
     * Starts at alpha 0 and fades in as the app bar collapses, together with
     * toolbarProgressButton.
     */
    @BindView(R.id.toolbar_title)
    AppCompatTextView toolbarTitle;
    @BindView(R.id.progress_button)
    ProgressButton2 progressButton;
    @BindView(R.id.toolbar_progress_button)
    ProgressButton2 toolbarProgressButton;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.app_bar_layout)
    AppBarLayout app_bar_layout;
    @BindView(R.id.comments)
    RecyclerView commentsList;

    @BindView(R.id.view_all)
    AppCompatTextView viewAllTV;

    /**
     * Read from the intent in onCreate. updateData, handleCommentData and the click handlers call
     * getIdentifier() on it directly, so the activity must be started with this extra.
     */
    private ModuleInfo module;
    private AppSnapshotAdapter mAdapter;
    private AppCommentAdapter mCommentAdapter;

    /**
     * Written by updateData's onSuccess and read by refreshView; both stay 0 until a response has
     * arrived.
     */
    private int score;
    private int commentNum;
    /**
     * True while progress events report a state other than 0 or 3; a DownloadInterruption acts
     * only while it is set.
     */
    private boolean isUpdating;
    private ModuleBean moduleBean;

    public static void start(Context context, ModuleInfo module) {
        AppMethodBeat.i(113900);
        Intent intent = new Intent(context,
                ModuleDetailActivity.class);
        // ModuleInfo goes in as a Parcelable extra and is read back with getParcelableExtra under
        // the same key.
        intent.putExtra(MODULE_EXTRA, module);
        context.startActivity(intent);
        AppMethodBeat.o(113900);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(113901);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_module_detail);
        ButterKnife.bind(this);
        // Read before afterViews, because every request that method starts uses the module's
        // identifier.
        module = getIntent().getParcelableExtra(MODULE_EXTRA);
        disableToolbarElevation();
        afterViews();
        AppMethodBeat.o(113901);
    }

    private void afterViews() {
        AppMethodBeat.i(113902);
        moduleBean = ModuleBean.getInstance(this);
        LinearLayoutManager manager = new LinearLayoutManager(getContext());
        // Snapshots scroll sideways in one row.
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                AppMethodBeat.i(107973);
                super.onScrollStateChanged(recyclerView, newState);
                // Glide loads for this context are paused during any drag or fling and resumed
                // once the list stops.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    GlideUtil.resume(recyclerView.getContext());
                } else {
                    GlideUtil.pause(recyclerView.getContext());
                }
                AppMethodBeat.o(107973);
            }
        });
        LinearLayoutManager manager1 = new LinearLayoutManager(getContext());
        commentsList.setLayoutManager(manager1);
        // The 16dp item spacing is converted to pixels for the current screen density.
        commentsList.addItemDecoration(new SpacesItemDecoration(DisplayUtil.dip2px(this, 16.0f)));

        tintRatingBar(appScoreBar);

        // Both buttons call the same handler, so they always act alike.
        progressButton.setOnClickListener(v -> {
            AppMethodBeat.i(113929);
            clickProgressButton();
            AppMethodBeat.o(113929);
        });
        toolbarProgressButton.setOnClickListener(v -> {
            AppMethodBeat.i(113928);
            clickProgressButton();
            AppMethodBeat.o(113928);
        });
        // The mark link and the comment link both open the mark screen for a result.
        findViewById(R.id.to_mark).setOnClickListener(v -> {
            AppMethodBeat.i(113926);
            clickMark();
            AppMethodBeat.o(113926);
        });
        findViewById(R.id.want_comment).setOnClickListener(v -> {
            AppMethodBeat.i(113925);
            clickMark();
            AppMethodBeat.o(113925);
        });
        // throttleFirst lets through only the first click in each one-second window, so rapid taps
        // open the comment list once.
        RxView.clicks(viewAllTV)
                .throttleFirst(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> {
                    AppMethodBeat.i(113924);
                    viewAllComment();
                    AppMethodBeat.o(113924);
                });
        // The two requests run independently; either may finish first.
        updateData();
        handleCommentData();
        AppMethodBeat.o(113902);
    }

    private void clickMark() {
        AppMethodBeat.i(113915);
        AppMarkActivity.startForResult(this, REQUEST_CODE, module.getIdentifier());
        AppMethodBeat.o(113915);
    }

    /**
     * Fetches snapshots for the module's identifier and version. Failures are only logged, so the
     * snapshot area keeps whatever it showed before.
     */
    private void getSnapshot() {
        AppMethodBeat.i(113906);
        MamSdk.restClient().getSnapshots(module.getIdentifier(), module.getVersion())
                .subscribeOn(Schedulers.io())
                .compose(new Retry<>())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MapObserver<Result<List<Snapshot>>>() {
                    @Override
                    public void onFailed(Throwable e) {
                        AppMethodBeat.i(36523);
                        MLog.e(e);
                        AppMethodBeat.o(36523);
                    }

                    @Override
                    public void onSuccess(Result<List<Snapshot>> listResult) {
                        AppMethodBeat.i(36521);
                        // refreshSnapshot calls size() on this list, so the response data must not
                        // be null.
                        List<Snapshot> list = listResult.getData();

                        refreshSnapshot(list);
                        AppMethodBeat.o(36521);
                    }
                });
        AppMethodBeat.o(113906);
    }

    private void handleCommentData() {
        AppMethodBeat.i(113904);
        MamSdk.restClient().getCommentList(module.getIdentifier(), 0)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .compose(new Retry<>())
                .compose(bindToLifecycle())
                .map(commentResult -> {
                    AppMethodBeat.i(113922);
                    List<Comment> list = commentResult.getData().getList();
                    AppMethodBeat.o(113922);
                    return list;
                })
                .map(comments -> {
                    AppMethodBeat.i(113921);
                    // Keeps at most three comments: a list of 5 becomes its first 3, a list of 2
                    // is passed on unchanged. subList returns a view backed by the original list.
                    if (comments.size() > 3) {
                        List<Comment> list = comments.subList(0, 3);
                        AppMethodBeat.o(113921);
                        return list;
                    }
                    AppMethodBeat.o(113921);
                    return comments;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(comments -> {
                    // Errors at any step go to MLog.e instead of the screen.
                    refreshComments(comments);
                }, MLog::e);
        AppMethodBeat.o(113904);
    }

    private void refreshComments(List<Comment> list) {
        AppMethodBeat.i(113905);
        // The adapter is made on first use; later reloads reuse it and only swap its list.
        if (mCommentAdapter == null) {
            mCommentAdapter = new AppCommentAdapter();
            commentsList.setAdapter(mCommentAdapter);
        }
        mCommentAdapter.setList(list);
        AppMethodBeat.o(113905);
    }

    private void refreshSnapshot(List<Snapshot> list) {
        AppMethodBeat.i(113908);
        // A non-empty list gets a fresh adapter on each call; an empty list hides both the list
        // and its label.
        if (list.size() > 0) {
            mAdapter = new AppSnapshotAdapter();

            // A click hands the adapter's value and the clicked position to PicViewerActivity
            // under "urls" and "url_pos".
            mAdapter.setOnItemClickListener((ss, position) -> {
                AppMethodBeat.i(113920);
                Intent intent = new Intent(getContext(), PicViewerActivity.class);
                intent.putExtra("urls", ss);
                intent.putExtra("url_pos", position);
                startActivity(intent);
                AppMethodBeat.o(113920);
            });
            recyclerView.setAdapter(mAdapter);
            mAdapter.setData(list);
            recyclerView.setVisibility(View.VISIBLE);
            findViewById(R.id.preview_label).setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.GONE);
            findViewById(R.id.preview_label).setVisibility(View.GONE);
        }
        AppMethodBeat.o(113908);
    }

    /**
     * Runs from updateData's onFinal. It fills the header from module and the score fields, resets
     * both buttons, and adds an app bar listener that cross-fades the header with the toolbar.
     */
    private void refreshView() {
        AppMethodBeat.i(113909);
        if (module != null) {
            progressButton.setEnabled(true);
            toolbarProgressButton.setEnabled(true);
            GlideUtil.loadModuleIcon(app_icon, module.getIcon());
            app_name.setText(module.getName());
            // The size is multiplied by 1024 before formatting; a size of 2048 passes 2097152 to
            // convertFileSize.
            app_size.setText(getString(R.string.app_size_format, FileUtil.convertFileSize(module.getSize() * 1024)));
            app_version.setText(getString(R.string.app_version_format, module.getVersion()));
            // Widget type 1 hides both version and size; separately, a size of 0 hides the size
            // alone.
            if (module.getWidgetType() == 1) {
                app_version.setVisibility(View.GONE);
                app_size.setVisibility(View.GONE);
            }
            if (module.getSize() == 0) {
                app_size.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(module.getSummary())) {
                app_info.setText(getString(R.string.mc_no_des));
            } else {
                app_info.setText(module.getSummary());
            }
            // Both buttons start in STATE_OPEN with the open text; progress events later replace this
            // through ModuleUIHelper.
            progressButton.setState(ProgressButton2.STATE_OPEN);
            toolbarProgressButton.setState(ProgressButton2.STATE_OPEN);
            progressButton.setCurrentText(R.string.open_app);
            toolbarProgressButton.setCurrentText(R.string.open_app);
        }
        // The same integer score fills the text and the stars.
        appScore.setText(getString(R.string.p_app_detail_rate, score));
        appScoreBar.setRating(score);
        appCommentCount.setText(getString(R.string.p_app_detail_comment_count, commentNum));
        toolbarTitle.setText(module.getName());
        toolbarTitle.setAlpha(0f);
        toolbarTitle.setVisibility(View.VISIBLE);
        toolbarProgressButton.setAlpha(0f);
        toolbarProgressButton.setVisibility(View.VISIBLE);
        app_bar_layout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            AppMethodBeat.i(113919);
            // scale is |offset| divided by the total scroll range: 0 when expanded, 1 when fully
            // collapsed. With an offset of -150 and a range of 300, scale is 0.5, so the header
            // and the toolbar items are all at half alpha.
            float scale = Math.abs((float) verticalOffset / appBarLayout.getTotalScrollRange());
            headLayout.setAlpha(1f - scale);
            toolbarTitle.setAlpha(scale);
            toolbarProgressButton.setAlpha(scale);
            AppMethodBeat.o(113919);
        });
        AppMethodBeat.o(113909);
    }

    private void tintRatingBar(RatingBar ratingBar) {
        AppMethodBeat.i(113918);
        final int color = ContextCompat.getColor(this, R.color.app_star_color);
        final int colorEmpty = ContextCompat.getColor(this, com.branoro.news.R.color.darkgray);
        // Expects the progress drawable to be a LayerDrawable with at least three layers. Layer 0
        // is tinted with the empty color and layers 1 and 2 with the star color. Wrapping with
        // DrawableCompat lets the tint apply to the wrapped drawables.
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        Drawable[] drawables = new Drawable[stars.getNumberOfLayers()];
        drawables[0] = DrawableCompat.wrap(stars.getDrawable(0));
        drawables[1] = DrawableCompat.wrap(stars.getDrawable(1));
        drawables[2] = DrawableCompat.wrap(stars.getDrawable(2));
        drawables[0].setColorFilter(colorEmpty, PorterDuff.Mode.SRC_IN);
        drawables[1].setColorFilter(color, PorterDuff.Mode.SRC_IN);
        drawables[2].setColorFilter(color, PorterDuff.Mode.SRC_IN);
        // The same tinted layers back both the progress and the indeterminate drawables.
        ratingBar.setProgressDrawable(new LayerDrawable(drawables));
        ratingBar.setIndeterminateDrawable(new LayerDrawable(drawables));
        AppMethodBeat.o(113918);
    }

    /**
     * Loads the score and the comment count. A loading dialog is shown on subscribe, and onFinal
     * hides it, redraws the view and fetches snapshots, so each call here also reloads the
     * snapshots.
     */
    private void updateData() {
        AppMethodBeat.i(113903);
        MamSdk.restClient().getCommentAndScore(module.getIdentifier())
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> {
                    AppMethodBeat.i(113923);
                    showLoading();
                    AppMethodBeat.o(113923);
                })
                .compose(new Retry<>())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MapObserver<Result<CommentAndScore>>() {
                    @Override
                    public void onFailed(Throwable e) {
                        AppMethodBeat.i(47827);
                        MLog.e(e);
                        AppMethodBeat.o(47827);
                    }

                    @Override
                    public void onSuccess(Result<CommentAndScore> commentAndScoreResult) {
                        AppMethodBeat.i(47825);
                        CommentAndScore commentAndScore = commentAndScoreResult.getData();
                        commentNum = commentAndScore.getCommentNum();
                        score = commentAndScore.getScore();

                        // The "view all" link shows only when there is at least one comment.
                        if (commentNum > 0) {
                            viewAllTV.setVisibility(View.VISIBLE);
                        } else {
                            viewAllTV.setVisibility(View.GONE);
                        }
                        AppMethodBeat.o(47825);
                    }

                    @Override
                    public void onFinal() {
                        AppMethodBeat.i(47830);
                        // Closes the dialog opened by showLoading before the view is redrawn.
                        hideTipsDialog();
                        refreshView();
                        getSnapshot();
                        AppMethodBeat.o(47830);
                    }
                });
        AppMethodBeat.o(113903);
    }

    private void viewAllComment() {
        AppMethodBeat.i(113914);
        AppCommentActivity.startForResult(this, REQUEST_CODE, module.getIdentifier());
        AppMethodBeat.o(113914);
    }

    void clickProgressButton() {
        AppMethodBeat.i(113907);
        // ModuleUIHelper picks the action from the module's current state.
        ModuleUIHelper.handleModuleClick(this, module);
        AppMethodBeat.o(113907);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        AppMethodBeat.i(113917);
        super.onActivityResult(requestCode, resultCode, data);
        // Both the request code and RESULT_OK must match; a cancelled mark or comment screen
        // changes nothing.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            updateData();
            handleCommentData();
        }
        AppMethodBeat.o(113917);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleChangeEvent refreshModuleChangeEvent) {
        AppMethodBeat.i(113910);
        // Events with a null module are ignored; a matching identifier reloads the score data and
        // with it the view and the snapshots.
        if (refreshModuleChangeEvent.getModule() != null && module != null) {
            if (refreshModuleChangeEvent.getModule().getIdentifier().equals(module.getIdentifier())) {
                updateData();
            }
        }
        AppMethodBeat.o(113910);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleFailEvent refreshModuleFailEvent) {
        AppMethodBeat.i(113911);
        if (refreshModuleFailEvent.getModule() != null && module != null) {
            if (refreshModuleFailEvent.getModule().getIdentifier().equals(module.getIdentifier())) {
                updateData();
            }
        }
        AppMethodBeat.o(113911);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshModuleProgressEvent refreshModuleProgressEvent) {
        AppMethodBeat.i(113912);
        // TextUtils.equals accepts null ids; module itself must be set.
        if (TextUtils.equals(refreshModuleProgressEvent.getModuleId(), module.getIdentifier())) {
            module.setState(refreshModuleProgressEvent.getState());
            // The progress value is stored as the module's tag before both buttons are redrawn
            // from the module.
            module.setTag(refreshModuleProgressEvent.getProgress());
            // Set while a download or install is on its way; done (3) or failed (0) clears it.
            isUpdating = module.getState() != 3 && module.getState() != 0;
            if (module.getState() == 3) {
                // On state 3 the current build number is recorded as the old build number.
                module.setOldBuildNo(module.getBuildNo());
            }
            // Caps the display type at 2: a value of 4 becomes 2, while 1 stays 1.
            module.setDisplayType(Math.min(2, module.getDisplayType()));
            ModuleUIHelper.updateProgressButton(module, progressButton);
            ModuleUIHelper.updateProgressButton(module, toolbarProgressButton);
        }
        AppMethodBeat.o(113912);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(DownloadInterruption downloadInterruption) {
        AppMethodBeat.i(113913);
        // Only an update in progress is reset: the state goes to 1 and both buttons are redrawn.
        if (isUpdating) {
            isUpdating = false;
            module.setState(1);
            ModuleUIHelper.updateProgressButton(module, progressButton);
            ModuleUIHelper.updateProgressButton(module, toolbarProgressButton);
        }
        AppMethodBeat.o(113913);
    }

    @Override
    public int getToolbarId() {
        // The toolbar id comes from the same R class as header_layout.
        return com.branoro.wrap.R.id.toolbar;
    }

    @Override
    public boolean hasActionbar() {
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Passes each window focus change to AppMethodBeat along with the activity.
        AppMethodBeat.at(this, hasFocus);
    }
}
