/*
 * Lets the user give an identifier a whole-star score and an optional comment of at most 100
 * characters, then submits both. A header rating bar and a toolbar rating bar mirror each other
 * and a score label. A text watcher trims over-long input and redraws a coloured "n/100" counter.
 * Collapsing the app bar fades the header and title, then swaps the title for the toolbar rating
 * bar. Submit always sends the score and adds the comment request only when text was entered. On
 * success it shows a toast, sets RESULT_OK and finishes.
 */
package com.drarezo.app.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.drarezo.mam.MamSdk;
import com.drarezo.muc.rx.Retry;
import com.drarezo.util.ToastUtils;
import com.branoro.activity.McBaseActivity;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.map.sdk.rest.result.MapObserver;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 评论/评分
 */
public class AppMarkActivity extends McBaseActivity {
    /**
     * The comment length limit, used by the truncation in the text watcher and by the counter's
     * denominator.
     */
    private static final int MAX_LENGTH = 100;
    public static final String IDENTIFIER_EXTRA = "identifier";

    @BindView(com.branoro.wrap.R.id.header_layout)
    View headLayout;

    @BindView(com.branoro.connect.R.id.app_score_label)
    TextView appScoreLabel;

    @BindView(com.branoro.connect.R.id.app_bar_layout)
    AppBarLayout app_bar_layout;

    @BindView(com.branoro.connect.R.id.toolbar_title)
    AppCompatTextView toolbarTitle;

    @BindView(com.branoro.connect.R.id.comment_area)
    EditText mCommentArea;

    @BindView(com.branoro.connect.R.id.anonymous)
    CheckBox mAnonymous;

    @BindView(com.branoro.connect.R.id.word_number)
    TextView numTV;

    @BindView(com.branoro.connect.R.id.app_score_bar)
    RatingBar mAppScoreBar;

    @BindView(com.branoro.connect.R.id.toolbar_score_bar)
    RatingBar toolbarRatingbar;

    @BindView(com.branoro.connect.R.id.submit)
    Button mSubmit;

    private String identifier;

    /**
     * Builds the counter text: "37/100" gives the count in the A06 colour over indices 0–2, leaves
     * the "/" at index 2 unstyled, and puts "100" in M08 over 3–6. At exactly 100 characters the
     * count switches to R06.
     */
    private SpannableStringBuilder getEditCommentBuilder(String charSequence) {
        AppMethodBeat.i(107675);
        SpannableStringBuilder editCountBuilder = new SpannableStringBuilder("");
        String serviceNoticeNo = String.valueOf(charSequence.length());
        editCountBuilder.insert(0, serviceNoticeNo);
        if (charSequence.length() == MAX_LENGTH) {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, com.branoro.news.R.color.R06));
            editCountBuilder.setSpan(foregroundColorSpan, 0, serviceNoticeNo.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        } else {
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, com.branoro.news.R.color.A06));
            editCountBuilder.setSpan(foregroundColorSpan, 0, serviceNoticeNo.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }

        // The slash is appended along with the limit; the span start of count length + 1 then
        // skips over it.
        editCountBuilder.append("/" + MAX_LENGTH);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, com.branoro.news.R.color.M08));
        editCountBuilder.setSpan(foregroundColorSpan, serviceNoticeNo.length() + 1, editCountBuilder.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        AppMethodBeat.o(107675);
        return editCountBuilder;
    }

    public static void startForResult(Activity context, int requestCode, String identifier) {
        AppMethodBeat.i(107666);
        Intent intent = new Intent(context, AppMarkActivity.class);
        intent.putExtra(IDENTIFIER_EXTRA, identifier);
        context.startActivityForResult(intent, requestCode);
        AppMethodBeat.o(107666);
    }

    private void submit() {
        AppMethodBeat.i(107674);
        boolean anonymous = mAnonymous.isChecked();
        String content = mCommentArea.getText().toString();
        // The cast truncates the float rating, but the step size of 1 set in onCreate keeps
        // ratings whole.
        int score = (int) mAppScoreBar.getRating();
        Observable<Result> c = null;
        // Empty text sends no comment request at all, so a score can be submitted alone.
        if (!TextUtils.isEmpty(content)) {
            c = MamSdk.restClient().addComment(identifier, anonymous, content);
        }
        Observable<Result> s = MamSdk.restClient().addScore(identifier, false, score);
        // With a comment, the comment and score requests run together as one merged stream;
        // without one, only the score request runs.
        Observable<Result> merge = c == null ? s : Observable.merge(c, s);
        merge.subscribeOn(Schedulers.io())
                .doOnSubscribe(disposable -> {
                    AppMethodBeat.i(107676);
                    // The loading dialog is shown on subscribe and hidden again in doOnTerminate,
                    // whether the request succeeds or fails.
                    showLoading();
                    AppMethodBeat.o(107676);
                })
                .compose(new Retry<>())
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> hideTipsDialog())
                .subscribe(new MapObserver<Result>() {
                    @Override
                    public void onSuccess(Result o) {
                        AppMethodBeat.i(46067);
                        ToastUtils.showShort(AppMarkActivity.this, com.branoro.connect.R.string.p_app_comment_submit_success);
                        // RESULT_OK makes AppCommentActivity reload its list when this screen
                        // closes.
                        setResult(RESULT_OK);
                        finish();
                        AppMethodBeat.o(46067);
                    }

                    @Override
                    public void onFailed(Throwable e) {
                        AppMethodBeat.i(46068);
                        // A failure is only logged; the screen stays open with the input intact,
                        // so the user can submit again.
                        MLog.e(e);
                        AppMethodBeat.o(46068);
                    }
                });
        AppMethodBeat.o(107674);
    }

    private void tintRatingBar(RatingBar ratingBar) {
        AppMethodBeat.i(107671);
        int starColor = ContextCompat.getColor(this, com.branoro.connect.R.color.app_star_color);
        int grayColor = ContextCompat.getColor(this, com.branoro.news.R.color.darkgray);

        // Expects the bar's progress drawable to be a LayerDrawable with at least three layers.
        // Layer 0 is tinted gray and layers 1 and 2 take the star colour.
        LayerDrawable stars = (LayerDrawable) ratingBar.getProgressDrawable();
        Drawable[] tintedStars = new Drawable[stars.getNumberOfLayers()];
        tintedStars[0] = DrawableCompat.wrap(stars.getDrawable(0));
        tintedStars[1] = DrawableCompat.wrap(stars.getDrawable(1));
        tintedStars[2] = DrawableCompat.wrap(stars.getDrawable(2));
        tintedStars[0].setColorFilter(grayColor, PorterDuff.Mode.SRC_IN);
        tintedStars[1].setColorFilter(starColor, PorterDuff.Mode.SRC_IN);
        tintedStars[2].setColorFilter(starColor, PorterDuff.Mode.SRC_IN);

        ratingBar.setProgressDrawable(new LayerDrawable(tintedStars));
        // The same tinted layers are used for the indeterminate drawable, so both states look
        // alike.
        ratingBar.setIndeterminateDrawable(new LayerDrawable(tintedStars));
        AppMethodBeat.o(107671);
    }

    @OnClick({2131296431, 2131296691, 2131296420, 2131298183})
    public void onClick(View v) {
        AppMethodBeat.i(107673);
        int id = v.getId();
        // Of the bound views, only the submit button does anything; clicks on the others fall
        // through.
        if (id == com.branoro.connect.R.id.submit) {
            submit();
        }
        AppMethodBeat.o(107673);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(107668);
        super.onCreate(savedInstanceState);
        setContentView(com.branoro.connect.R.layout.p_app_detail_mark);
        ButterKnife.bind(this);

        disableToolbarElevation();

        identifier = getIntent().getStringExtra(IDENTIFIER_EXTRA);

        tintRatingBar(mAppScoreBar);
        mAppScoreBar.setStepSize(1);
        // A change to the header bar updates the label and copies the rating onto the toolbar bar.
        mAppScoreBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            AppMethodBeat.i(107679);
            appScoreLabel.setText(getString(com.branoro.connect.R.string.app_score_format, String.valueOf(Math.round(rating))));
            toolbarRatingbar.setRating(mAppScoreBar.getRating());
            AppMethodBeat.o(107679);
        });
        toolbarRatingbar.setStepSize(1);
        // A change to the toolbar bar writes the rating back to the header bar and refreshes the
        // label, so both bars stay in step.
        toolbarRatingbar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
            AppMethodBeat.i(107678);
            mAppScoreBar.setRating(rating);
            appScoreLabel.setText(getString(com.branoro.connect.R.string.app_score_format, String.valueOf(Math.round(rating))));
            AppMethodBeat.o(107678);
        });

        // Sets the label from the bar's starting rating, since the listeners only fire on later
        // changes.
        appScoreLabel.setText(getString(com.branoro.connect.R.string.app_score_format, String.valueOf(Math.round(mAppScoreBar.getRating()))));

        // Draws the counter for any text already in the field before the watcher is attached.
        numTV.setText(getEditCommentBuilder(mCommentArea.getText().toString()));

        mCommentArea.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                AppMethodBeat.i(111566);
                // Pasting past the limit cuts the text to 100 characters, moves the cursor to the
                // end and shows a toast. The setText call fires this watcher again with exactly
                // 100 characters.
                if (s.length() > MAX_LENGTH) {
                    String contentString = s.toString();
                    contentString = contentString.substring(0, MAX_LENGTH);
                    mCommentArea.setText(contentString);
                    mCommentArea.setSelection(contentString.length());
                    ToastUtils.showShort(getContext(), com.branoro.connect.R.string.p_session_group_edit_bulltin_max);
                }
                AppMethodBeat.o(111566);
            }

            @Override
            public void afterTextChanged(Editable s) {
                AppMethodBeat.i(111568);
                // The pass with over-long text skips the counter; the re-entered pass after
                // truncation draws "100/100" instead.
                if (s.length() <= MAX_LENGTH) {
                    numTV.setText(getEditCommentBuilder(s.toString()));
                }
                AppMethodBeat.o(111568);
            }
        });

        toolbarTitle.setText(getString(com.branoro.connect.R.string.p_app_comment_title));
        app_bar_layout.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            AppMethodBeat.i(107677);
            // Gives the collapse fraction: offset -150 over a scroll range of 300 is 0.5, so the
            // header and title show at half opacity.
            float alphaScale = Math.abs((float) verticalOffset / appBarLayout.getTotalScrollRange());
            headLayout.setAlpha(1 - alphaScale);
            toolbarTitle.setAlpha(1 - alphaScale);
            // Only when fully collapsed does the title give way to the toolbar rating bar; any
            // partial expansion shows the title again.
            if (alphaScale >= 1.0f) {
                toolbarTitle.setVisibility(View.GONE);
                toolbarRatingbar.setVisibility(View.VISIBLE);
            } else {
                toolbarTitle.setVisibility(View.VISIBLE);
                toolbarRatingbar.setVisibility(View.GONE);
            }
            AppMethodBeat.o(107677);
        });
        AppMethodBeat.o(107668);
    }

    @Override
    public int getToolbarId() {
        return com.branoro.wrap.R.id.toolbar;
    }

    @Override
    public boolean hasActionbar() {
        return true;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
