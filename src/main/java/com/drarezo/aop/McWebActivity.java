/*
 * Shows a web page with a toolbar title and, for privacy pages, lets the user refuse the privacy
 * terms. onCreate binds views, reads title, URL and privacy flag from the extras, shows a loading
 * dialog, then calls afterView. afterView loads the page, hides the dialog when progress reaches
 * 100, and asks the server about privilege and then agreement to version 1.0, adjusting the button
 * row from the answers. Confirming disagreement sends the refusal; on success it clears the local
 * flag, logs out, posts a LogoutEvent and closes the screen.
 */
package com.drarezo.aop;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarezo.client.McDataResource;
import com.drarezo.client.result.AgreeResult;
import com.drarezo.client.result.CheckPriviledgeResult;
import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.branoro.activity.McBaseActivity;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.bean.SettingBean;
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.util.DialogUtil;
import com.branoro.connect.R;
import com.branoro.fragment.McDialogFragment;
import com.branoro.map.sdk.event.LogoutEvent;
import com.branoro.map.sdk.rest.result.MapObserver;
import com.branoro.widget.SimpleConfirmDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class McWebActivity extends McBaseActivity implements View.OnClickListener {

    private String title;
    private String url;
    /**
     * Set from the privacy extra; it decides the button row's visibility before any server answer
     * arrives.
     */
    private boolean isPrivacy = false;
    private final static int BIND_PRIVACY = 2;

    public static final String TITLE_EXTRA = "title";
    public static final String URL_EXTRA = "url";
    public static final String PRIVACY = "privacy";
    /**
     * Filled by ButterKnife.bind in onCreate, so these views are null before that call.
     */
    @BindView(R.id.web_view)
    WebView web_view;
    @BindView(R.id.tvDisagree)
    TextView tvDisagree;
    @BindView(R.id.tvAgree)
    TextView tvAgree;
    @BindView(R.id.ll_btn)
    LinearLayout ll_btn;
    /**
     * Current loading dialog, touched only inside Runnables posted to mainHandler; null when none
     * is showing.
     */
    private Dialog mDialog;
    /**
     * Created in onCreate before the first showLoading; dialog changes are posted through it so
     * they run on the UI thread in the order requested.
     */
    protected Handler mainHandler;
    public static final String MIDEALINK_ROLE_USER_INFO_PRIVACY = "ROLE_USER_INFO_PRIVACY_MIDEALINK";
    public static final String MEIXIN_ROLE_USER_INFO_PRIVACY = "ROLE_USER_INFO_PRIVACY";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(46258);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mc_activity_web);
        ButterKnife.bind(this);
        // Extras must be read before afterView uses title, url and isPrivacy, and mainHandler must
        // exist before showLoading posts to it.
        injectExtras();
        mainHandler = new Handler(Looper.getMainLooper());
        showLoading(true);
        afterView();
        AppMethodBeat.o(46258);
    }


    private void injectExtras() {
        AppMethodBeat.i(46261);
        // Each field is set only when its key is present, so missing keys leave null title and url
        // and isPrivacy false.
        Bundle bundle = this.getIntent().getExtras();
        if (bundle != null) {
            if (bundle.containsKey(TITLE_EXTRA)) {
                this.title = bundle.getString(TITLE_EXTRA);
            }
            if (bundle.containsKey(URL_EXTRA)) {
                this.url = bundle.getString(URL_EXTRA);
            }
            if (bundle.containsKey(PRIVACY)) {
                this.isPrivacy = bundle.getBoolean(PRIVACY);
            }
        }
        AppMethodBeat.o(46261);
    }

    @Override
    public void showLoading() {
        AppMethodBeat.i(46269);
        // The no-argument form always shows a cancellable dialog.
        showLoading(true);
        AppMethodBeat.o(46269);
    }

    @Override
    public void showLoading(final boolean cancel) {
        // Skipped if the activity is finishing; a dialog already showing is dismissed and replaced
        // by a fresh one from DialogUtil, so repeated calls never stack dialogs. cancel controls
        // both back-key and outside-touch cancelling.
        AppMethodBeat.i(46271);
        mainHandler.post(() -> {
            AppMethodBeat.i(46291);
            if (isFinishing()) {
                AppMethodBeat.o(46291);
            } else {
                if (mDialog != null && mDialog.isShowing()) {
                    mDialog.dismiss();
                    mDialog = null;
                }

                if (mDialog == null) {
                    mDialog = DialogUtil.showDialog(this);
                }

                // If DialogUtil returned null or a dialog already showing, no further setup is
                // done.
                if (mDialog == null || mDialog.isShowing()) {
                    AppMethodBeat.o(46291);
                } else {
                    if (mDialog instanceof SimpleConfirmDialog) {
                        SimpleConfirmDialog simpleConfirmDialog = (SimpleConfirmDialog) mDialog;
                        // A SimpleConfirmDialog is switched back to its first child view before it
                        // is shown.
                        if (simpleConfirmDialog.getmViewSwitcher().getDisplayedChild() != 0) {
                            simpleConfirmDialog.getmViewSwitcher().setDisplayedChild(0);
                        }
                    }
                    mDialog.setCancelable(cancel);
                    mDialog.setCanceledOnTouchOutside(cancel);
                    mDialog.show();
                    AppMethodBeat.o(46291);
                }
            }
        });
        AppMethodBeat.o(46271);
    }

    public void hideLoading() {
        AppMethodBeat.i(46274);
        // Posted like showLoading, so a hide requested after a show runs after it; dropping the
        // reference makes the next show build a new dialog.
        mainHandler.post(() -> {
            AppMethodBeat.i(46287);
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
                mDialog = null;
            }
            AppMethodBeat.o(46287);
        });
        AppMethodBeat.o(46274);
    }


    @Override
    protected void onPause() {
        AppMethodBeat.i(46276);
        super.onPause();
        // The loading dialog is dismissed whenever the activity pauses and is not shown again on
        // resume.
        hideLoading();
        AppMethodBeat.o(46276);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }


    private void afterView() {
        AppMethodBeat.i(46267);
        setToolbarTitle(title);
        if (isPrivacy) {
            ll_btn.setVisibility(View.VISIBLE);
        } else {
            ll_btn.setVisibility(View.GONE);
        }
        // The request runs on the io scheduler and its callbacks on the main thread, so views are
        // changed directly; a failure is ignored and keeps the visibility set from isPrivacy.
        McDataResource.getInstance().provideMcClient(this).checkPriviledge(MucSdk.accessToken()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new MapObserver<Result<CheckPriviledgeResult>>() {
            @Override
            public void onSuccess(Result<CheckPriviledgeResult> result) throws Exception {
                AppMethodBeat.i(102796);
                // Only a privileged user gets the version 1.0 agreement check; a null result, null
                // data or no privilege hides the button row.
                if (result != null && result.getData() != null && result.getData().isPriviledge()) {
                    McDataResource.getInstance().provideMcClient(McWebActivity.this).checkAgree("1.0").subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread()).subscribe(new MapObserver<Result<AgreeResult>>() {
                        @Override
                        public void onSuccess(Result<AgreeResult> result) throws Exception {
                            AppMethodBeat.i(49201);
                            // A null result, or one that failed or has no data, leaves the row as
                            // it was.
                            if (result == null) {
                                AppMethodBeat.o(49201);
                            } else if (result.isSuccess() && result.getData() != null) {
                                Boolean agree = Boolean.valueOf(result.getData().getAgree());
                                if (!agree) {
                                    ll_btn.setVisibility(View.VISIBLE);
                                } else {
                                    ll_btn.setVisibility(View.GONE);
                                }
                                ll_btn.setVisibility(View.VISIBLE);
                                AppMethodBeat.o(49201);
                            } else {
                                AppMethodBeat.o(49201);
                            }
                        }

                        @Override
                        public boolean showToast(Throwable throwable) {
                            // Returns false from MapObserver's showToast hook for this request;
                            // the failure is only logged in onFailed below.
                            return false;
                        }

                        @Override
                        public void onFailed(Throwable throwable) {
                            AppMethodBeat.i(49202);
                            MLog.e(throwable);
                            AppMethodBeat.o(49202);
                        }
                    });
                    AppMethodBeat.o(102796);
                } else {
                    ll_btn.setVisibility(View.GONE);
                    AppMethodBeat.o(102796);
                }
            }

            @Override
            public void onFailed(Throwable throwable) {

            }
        });

        tvDisagree.setOnClickListener(this);
        tvAgree.setOnClickListener(this);

        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true always bypasses the WebView's own handling: URLs starting with
                // http, which includes https, are reloaded in this same view, and any other scheme
                // is dropped.
                AppMethodBeat.i(69614);
                if (!TextUtils.isEmpty(url)) {
                    if (url.startsWith("http")) {
                        view.loadUrl(url);
                    }
                }
                AppMethodBeat.o(69614);
                return true;
            }
        });

        web_view.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                AppMethodBeat.i(38504);
                // The dialog is hidden only at 100 percent, so a page that never finishes keeps it
                // up until it is cancelled or the activity pauses.
                if (newProgress == 100) {
                    hideLoading();
                }
                AppMethodBeat.o(38504);
            }
        });

        // Loading starts only after both clients are set, so link handling and progress tracking
        // apply from the first request.
        web_view.loadUrl(url);
        AppMethodBeat.o(46267);
    }

    @Override
    public void onClick(View v) {
        AppMethodBeat.i(46281);
        // Only the disagree button opens a confirmation dialog here.
        if (v.getId() == R.id.tvDisagree) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            AlertDialog dialog = builder
                    .setMessage(R.string.mc_setting_about_disagree_message)
                    .setNegativeButton(com.branoro.wrap.R.string.cancel, null)
                    .setPositiveButton(com.branoro.wrap.R.string.ok, (dialog1, which) -> {
                        AppMethodBeat.i(46285);
                        // Sends disagreement for version 1.0. Only a successful response clears
                        // the local flag and starts logout. The LogoutEvent and finish run in
                        // doFinally, so they happen whether logout completes or fails.
                        McDataResource.getInstance().provideMcClient(this).setAgree("1.0", false).subscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread()).subscribe(new MapObserver<Result<AgreeResult>>() {
                            @Override
                            public void onSuccess(Result<AgreeResult> result) throws Exception {
                                AppMethodBeat.i(43927);
                                if (result == null) {
                                    AppMethodBeat.o(43927);
                                } else {
                                    if (result.isSuccess()) {
                                        SettingBean.getInstance().setIsAgreePrivacy(false);
                                        CommonApplication.getApp().logout().doFinally(() -> {
                                            AppMethodBeat.i(43931);
                                            EventBus.getDefault().post(new LogoutEvent());
                                            finish();
                                            AppMethodBeat.o(43931);
                                        }).subscribe();
                                    }
                                    AppMethodBeat.o(43927);
                                }
                            }

                            @Override
                            public void onFailed(Throwable throwable) {
                            }
                        });
                        AppMethodBeat.o(46285);
                    })
                    .create();
            McDialogFragment.newInstance(dialog).show(getSupportFragmentManager());
        }
        AppMethodBeat.o(46281);
    }

}
