/*
 * Shows a document from an intent path, either a local file or an http(s) URL, in a fragment
 * chosen by file type. onCreate takes the extension from the type extra or the file name and
 * builds the fragment on an io thread, falling back to UnsupportedFileFragment. The fragment goes
 * into the container with this activity as its listener. When its view exists,
 * onDocumentViewCreated opens a local path directly or first downloads a remote one into the
 * external cache. Listener callbacks drive the loading and tip dialogs, and mIsShowing keeps the
 * no-argument loading dialog from showing twice.
 */
package com.drarezo.session.viewer;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadLargeFileListener;
import com.drarezo.decorate.WaterMarkHelperKt;
import com.drarezo.filedownloader.MideaFileDownloader;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.drarezo.util.FileUtils;
import com.drarezo.viewer.DocumentFragment;
import com.drarezo.viewer.DocumentFragmentFactory;
import com.drarezo.viewer.DocumentLoadListener;
import com.drarezo.viewer.FileNotSupportException;
import com.drarezo.widget.dialog.McTipsDialogDelegate;
import com.branoro.activity.McBaseActivity;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.bean.UserAppAccess;
import com.branoro.utils.FragmentUtil;
import com.branoro.widget.watermark.WaterContainer;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

/**
 * Acts as its own DocumentLoadListener, so the fragment reports view creation, progress, pages and
 * errors back here.
 */
public class DocumentViewerActivity extends McBaseActivity implements DocumentLoadListener {
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_TYPE = "type";
    public static final String EXTRA_PATH = "path";
    /**
     * A path starting with either prefix is treated as remote and downloaded rather than opened as
     * a file.
     */
    public static final String SCHEME_HTTP = "http";
    public static final String SCHEME_HTTPS = "https";

    /**
     * Assigned inside the io-thread callable in onCreate and read later on the main thread by the
     * subscriber and the download callbacks.
     */
    private DocumentFragment documentFragment;
    private BaseDownloadTask downloadTask;

    /**
     * True while the no-argument loading dialog is up; set in showLoading and cleared in
     * hideTipsDialog.
     */
    private boolean mIsShowing = false;

    /**
     * Only when the user has document watermark access and the generated text is not empty, the
     * text is drawn as the container's foreground so it lies over the document fragment.
     */
    private void addBGWaterMark() {
        AppMethodBeat.i(33644);
        if (UserAppAccess.hasDOCWaterMark()) {
            String content = WaterMarkHelperKt.getWaterMarkDocument(getContext(), MucSdk.uid(), MucSdk.curUserInfo().getName());
            if (!TextUtils.isEmpty(content)) {
                Drawable drawable = WaterContainer.getDefaultDrawable(getContext(), content);
                FrameLayout container = findViewById(com.branoro.news.R.id.container);
                container.setForeground(drawable);
            }
        }
        AppMethodBeat.o(33644);
    }

    @Override
    public void hideTipsDialog() {
        AppMethodBeat.i(33661);
        mIsShowing = false;
        super.hideTipsDialog();
        AppMethodBeat.o(33661);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(33643);
        super.onCreate(savedInstanceState);
        setContentView(com.branoro.connect.R.layout.p_session_document_viewer);
        String title = getIntent().getStringExtra(EXTRA_TITLE);
        String path = getIntent().getStringExtra(EXTRA_PATH);
        String type = getIntent().getStringExtra(EXTRA_TYPE);
        // With an empty path no fragment is created; only the watermark below is applied.
        if (!TextUtils.isEmpty(path)) {

            File file;
            if (path.startsWith(SCHEME_HTTP) || path.startsWith(SCHEME_HTTPS)) {
                file = null;
            } else {
                file = new File(path);
            }
            // Without a title, a remote path shows the whole URL and a local one its file name.
            if (TextUtils.isEmpty(title)) {
                if (file == null) {
                    title = path;
                } else {
                    title = file.getName();
                }
            }
            setToolbarTitle(title);
            File finalFile = file;
            String finalTitle = title;
            Observable.fromCallable(() -> {
                AppMethodBeat.i(33670);
                // An explicit type wins; otherwise the extension comes from the local file, and a
                // remote path with no type leaves it null, which selects UnsupportedFileFragment.
                String fileExtension = type;
                if (TextUtils.isEmpty(fileExtension)) {
                    if (finalFile != null) {
                        fileExtension = FileUtils.getFileExtension(finalFile);
                    } else {
                        fileExtension = null;
                    }
                }
                if (!TextUtils.isEmpty(fileExtension)) {
                    documentFragment = DocumentFragmentFactory.newDocumentFragment(this.getAppContext(), fileExtension);
                }
                if (documentFragment == null) {
                    documentFragment = new UnsupportedFileFragment(finalTitle, fileExtension);
                }
                AppMethodBeat.o(33670);
                return Boolean.TRUE;
            })
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(disposable -> {
                        AppMethodBeat.i(33667);
                        showLoading();
                        AppMethodBeat.o(33667);
                    })
                    .compose(bindToLifecycle())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doFinally(this::hideTipsDialog)
                    .subscribe(b -> {
                        AppMethodBeat.i(33666);
                        if (documentFragment != null) {
                            // The listener is set right after the replace so the fragment can call
                            // onDocumentViewCreated once its view exists.
                            FragmentUtil.replaceFragment(getSupportFragmentManager(), documentFragment, com.branoro.news.R.id.container);
                            documentFragment.setDocumentLoadListener(DocumentViewerActivity.this);
                        } else {
                            showTips(3, getString(com.branoro.connect.R.string.p_session_unsupported_document));
                        }
                        AppMethodBeat.o(33666);
                    }, e -> {
                        AppMethodBeat.i(33664);
                        // Only logged; no fragment is shown, though doFinally still hides the
                        // loading dialog.
                        MLog.e("newDocumentFragment error:" + e.getMessage());
                        AppMethodBeat.o(33664);
                    });
        }
        // Runs whether or not a path was given.
        addBGWaterMark();
        AppMethodBeat.o(33643);

    }

    @Override
    protected void onDestroy() {
        AppMethodBeat.i(33657);
        super.onDestroy();

        // Pauses an unfinished download so its callbacks stop once the activity is gone.
        if (downloadTask != null) {
            downloadTask.pause();
        }
        AppMethodBeat.o(33657);
    }

    @Override
    public void onDocumentLoaded(int pageCount) {
        AppMethodBeat.i(33649);
        hideTipsDialog();
        AppMethodBeat.o(33649);
    }

    @Override
    public void onDocumentViewCreated(@NonNull View view) {
        AppMethodBeat.i(33653);
        // Reads the intent again because onCreate keeps no field for the path or type.
        String path = getIntent().getStringExtra(EXTRA_PATH);
        String type = getIntent().getStringExtra(EXTRA_TYPE);
        if (TextUtils.isEmpty(path)) {
            AppMethodBeat.o(33653);
            return;
        }
        if (path.startsWith(SCHEME_HTTP) || path.startsWith(SCHEME_HTTPS)) {
            // Names the cache file by the URL's hash code plus the type, so the same URL maps to
            // the same name; a hash of 12345 with type pdf gives 12345.pdf, and a null type gives
            // the suffix null.
            File cacheFile = new File(getExternalCacheDir(), path.hashCode() + "." + type);
            downloadTask = MideaFileDownloader.getInstance().newTask(path, cacheFile.getAbsolutePath(), new FileDownloadLargeFileListener() {
                // Changes the text of the dialog already shown instead of opening another, posted
                // with runOnUiThread so the dialog is touched only on the UI thread.
                private void showProgress(String msg) {
                    AppMethodBeat.i(27671);
                    runOnUiThread(() -> {
                        AppMethodBeat.i(27676);
                        if (isShowing()) {
                            TextView tv = ((McTipsDialogDelegate) getDialogDelegate()).getDialog().findViewById(com.branoro.news.R.id.dialog_tip);
                            if (tv != null) {
                                tv.setText(msg);
                            }
                        } else {
                            showLoading(msg, true);
                        }
                        AppMethodBeat.o(27676);
                    });
                    AppMethodBeat.o(27671);
                }

                @Override
                protected void pending(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                    AppMethodBeat.i(27669);
                    // This two-argument showLoading bypasses the mIsShowing guard, which covers
                    // only the no-argument form.
                    showLoading(getString(com.branoro.wrap.R.string.downloading), true);
                    AppMethodBeat.o(27669);
                }

                @Override
                protected void progress(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                    AppMethodBeat.i(27670);
                    // A negative total is skipped so no percentage is computed from it.
                    if (totalBytes < 0) {
                        AppMethodBeat.o(27670);
                        return;
                    }
                    // Float division, then truncation: 512 of 2048 bytes gives 0.25 * 100 = 25,
                    // shown as 25%.
                    int percent = (int) (1.0f * soFarBytes / totalBytes * 100);
                    showProgress(percent + "%");
                    AppMethodBeat.o(27670);
                }

                @Override
                protected void paused(BaseDownloadTask task, long soFarBytes, long totalBytes) {
                }

                @Override
                protected void completed(BaseDownloadTask task) {
                    AppMethodBeat.i(27668);
                    runOnUiThread(() -> {
                        AppMethodBeat.i(27678);
                        // Opens the downloaded file by the path the task reports, on the UI
                        // thread.
                        documentFragment.open(task.getTargetFilePath());
                        AppMethodBeat.o(27678);
                    });

                    AppMethodBeat.o(27668);
                }

                @Override
                public void error(BaseDownloadTask task, Throwable e) {
                    AppMethodBeat.i(27674);
                    // Shows the failure message; no retry is made.
                    showTips(3, getString(com.branoro.connect.R.string.p_session_download_document_failed));
                    AppMethodBeat.o(27674);
                }

                @Override
                protected void warn(BaseDownloadTask task) {

                }
            });
            downloadTask.start();
        } else {
            // A local path opens directly with no password and the type extra.
            documentFragment.open(path, null, type);
        }
        AppMethodBeat.o(33653);
    }

    @Override
    public void onError(@Nullable File file, @Nullable String password, Throwable e) {
        AppMethodBeat.i(33647);
        // An unsupported format shows a tip; any other error is logged and the loading dialog is
        // hidden.
        if (e instanceof FileNotSupportException) {
            showTips(3, getString(com.branoro.connect.R.string.p_session_unsupported_document));
        } else {
            MLog.e(e);
            hideTipsDialog();
        }
        AppMethodBeat.o(33647);
    }

    @Override
    public void onPageChange(int page, int pageCount) {
        AppMethodBeat.i(33650);
        // Example: page 3 of 10 sets the subtitle to 3/10.
        setToolbarSubtitle(page + "/" + pageCount);
        AppMethodBeat.o(33650);
    }

    @Override
    public void onProgressChanged(int progress) {
        AppMethodBeat.i(33645);
        // The progress value is not used; the call only makes sure a loading dialog is visible.
        if (!isShowing())
            showLoading();
        AppMethodBeat.o(33645);
    }

    @Override
    public void onWrongPassword() {
        AppMethodBeat.i(33646);
        showTips(3, "Invalid password");
        AppMethodBeat.o(33646);
    }

    @Override
    public void showLoading() {
        AppMethodBeat.i(33659);
        // Stops several callbacks from stacking loading dialogs; hideTipsDialog resets the flag.
        if (!mIsShowing) {
            mIsShowing = true;
            super.showLoading();
        }
        AppMethodBeat.o(33659);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
