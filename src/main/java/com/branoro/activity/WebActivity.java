/*
 * Shows one web page in a WebView with JavaScript on, taking title and url from extras. It extends
 * plain Activity and manages its own loading dialog from DialogUtil. The dialog is shown in
 * onCreate and dismissed when page progress reaches 100 or the activity pauses. Every dialog
 * change is posted through mainHandler, so showLoading and hideLoading work from any thread once
 * onCreate has created the handler.
 */
package com.branoro.activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.commonui.util.DialogUtil;
import com.branoro.connect.R;
import com.branoro.widget.SimpleConfirmDialog;

public class WebActivity extends Activity {
    /**
     * injectExtras reads these keys as matching string literals.
     */
    public static final String TITLE_EXTRA = "title";
    public static final String URL_EXTRA = "url";
    @BindView(R.id.web_view)
    WebView web_view;
    private Dialog mDialog;
    private String title;
    private String url;
    /**
     * Null until onCreate, so showLoading and hideLoading must not be called earlier.
     */
    protected Handler mainHandler;

    /**
     * Leaves a field null when its key is absent or there are no extras at all.
     */
    private void injectExtras() {
        AppMethodBeat.i(40199);
        Bundle extras = this.getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("title")) {
                this.title = extras.getString("title");
            }

            if (extras.containsKey("url")) {
                this.url = extras.getString("url");
            }
        }
        AppMethodBeat.o(40199);
    }

    public void hideLoading() {
        AppMethodBeat.i(40202);
        // Clearing mDialog to null makes the next showLoading build a fresh dialog; with no dialog
        // showing, the post does nothing.
        this.mainHandler.post(new Runnable() {
            public void run() {
                AppMethodBeat.i(56537);
                if (WebActivity.this.mDialog != null && WebActivity.this.mDialog.isShowing()) {
                    WebActivity.this.mDialog.dismiss();
                    WebActivity.this.mDialog = null;
                }
                AppMethodBeat.o(56537);
            }
        });
        AppMethodBeat.o(40202);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(40198);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        injectExtras();
        // Must be created before the showLoading call on the next line, which posts through it.
        mainHandler = new Handler(Looper.getMainLooper());
        showLoading(true);
        web_view.getSettings().setJavaScriptEnabled(true);
        web_view.setWebViewClient(new WebViewClient() {
            // Returning true stops the WebView from loading on its own. http and https links are
            // reloaded here explicitly, while any other link, such as "mailto:a", is dropped.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                AppMethodBeat.i(125729);
                if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
                    view.loadUrl(url);
                }

                boolean overrideUrlLoading = true;
                AppMethodBeat.o(125729);
                return overrideUrlLoading;
            }
        });
        web_view.setWebChromeClient(new WebChromeClient() {
            public void onProgressChanged(WebView view, int newProgress) {
                AppMethodBeat.i(75806);
                // Repeated 100 reports are harmless, because hideLoading does nothing when no
                // dialog is showing.
                if (newProgress == 100) {
                    WebActivity.this.hideLoading();
                }

                AppMethodBeat.o(75806);
            }
        });
        web_view.loadUrl(url);
        AppMethodBeat.o(40198);
    }

    protected void onPause() {
        AppMethodBeat.i(40203);
        super.onPause();
        // Leaving the screen dismisses any loading dialog.
        this.hideLoading();
        AppMethodBeat.o(40203);
    }

    public void showLoading() {
        AppMethodBeat.i(40200);
        this.showLoading(true);
        AppMethodBeat.o(40200);
    }

    public void showLoading(final boolean cancel) {
        AppMethodBeat.i(40201);
        this.mainHandler.post(new Runnable() {
            public void run() {
                AppMethodBeat.i(100006);
                // No dialog is shown for an activity that is finishing.
                if (!WebActivity.this.isFinishing()) {
                    // A dialog that is already showing is replaced rather than reused.
                    if (WebActivity.this.mDialog != null && WebActivity.this.mDialog.isShowing()) {
                        WebActivity.this.mDialog.dismiss();
                        WebActivity.this.mDialog = null;
                    }

                    if (WebActivity.this.mDialog == null) {
                        WebActivity.this.mDialog = DialogUtil.showDialog(WebActivity.this);
                    }

                    // Covers both a null result from DialogUtil and a dialog that is already
                    // showing.
                    if (WebActivity.this.mDialog != null && !WebActivity.this.mDialog.isShowing()) {
                        if (WebActivity.this.mDialog instanceof SimpleConfirmDialog) {
                            SimpleConfirmDialog dialog = (SimpleConfirmDialog) WebActivity.this.mDialog;
                            // Resets the switcher to its first child before showing.
                            if (dialog.getmViewSwitcher().getDisplayedChild() != 0) {
                                dialog.getmViewSwitcher().setDisplayedChild(0);
                            }
                        }

                        // cancel controls both the back button and taps outside the dialog;
                        // onCreate passes true.
                        WebActivity.this.mDialog.setCancelable(cancel);
                        WebActivity.this.mDialog.setCanceledOnTouchOutside(cancel);
                        WebActivity.this.mDialog.show();
                    }
                }
                AppMethodBeat.o(100006);
            }
        });
        AppMethodBeat.o(40201);
    }

    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
