/*
 * Shows a text file in a scrollable TextView, taking the source, cache name and title from Intent
 * extras. A local path goes straight to ChatUtil.displayText. An http or ftp URL first checks the
 * network on a background thread and builds the cache path CACHE_PATH/txt/<identifier>.txt. It
 * then downloads the file there through MideaFileDownloader and displays it when the download
 * completes. Failures swap the text for the reload view through showReload. Any running download
 * is paused in onDestroy.
 */
package com.branoro.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.drarezo.filedownloader.MideaFileDownloadListener;
import com.drarezo.filedownloader.MideaFileDownloader;
import com.drarezo.log.MLog;
import com.drarezo.util.ToastUtils;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.common.sdk.util.URL;
import com.branoro.connect.R;
import com.branoro.utils.ChatUtil;
import com.branoro.utils.NetWorkUtil;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

import org.reactivestreams.Subscription;

public class TxtDisplayActivity extends McBaseActivity {

    public static final String TXT_URL = "txt_url";
    public static final String TXT_IDENTIFIER = "txt_identifier";
    public static final String TXT_TITLE = "txt_title";

    @BindView(com.branoro.news.R.id.content)
    TextView content;
    @BindView(R.id.tv_reload)
    TextView tvReload;

    /**
     * Either a remote URL or a local file path, told apart by isDownloadUrl.
     */
    private String url;
    /**
     * Names the cached download; a null identifier yields the file name "null.txt" through string
     * concatenation.
     */
    private String identifier;
    private String title;

    /**
     * Set only on the download path; stays null for local files.
     */
    private BaseDownloadTask mTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AppMethodBeat.i(54944);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_txt_display);
        ButterKnife.bind(this);

        url = getIntent().getStringExtra(TXT_URL);
        identifier = getIntent().getStringExtra(TXT_IDENTIFIER);
        title = getIntent().getStringExtra(TXT_TITLE);

        afterViews();
        AppMethodBeat.o(54944);
    }

    private void afterViews() {
        AppMethodBeat.i(54946);
        setToolbarTitle(title);
        // Lets the TextView scroll its own text without an enclosing ScrollView.
        content.setMovementMethod(ScrollingMovementMethod.getInstance());
        // A null or empty url loads nothing and shows neither text nor the reload view.
        if (!TextUtils.isEmpty(url)) {
            if (isDownloadUrl(url.toLowerCase())) {
                downloadTxt(url);
            } else {
                // Anything that is not http or ftp is treated as a local file path.
                File file = new File(url);
                display(file);
            }
        }
        AppMethodBeat.o(54946);
    }

    private void display(File targetFile) {
        AppMethodBeat.i(54954);
        ChatUtil.displayText(targetFile.getPath(), new ChatUtil.TxtCallback() {
            @Override
            public void onResult(String string) {
                AppMethodBeat.i(50701);
                // Hides the reload view before filling in the text.
                tvReload.setVisibility(View.GONE);
                content.setText(string);
                AppMethodBeat.o(50701);
            }

            @Override
            public void onError() {
                AppMethodBeat.i(50702);
                showReload();
                AppMethodBeat.o(50702);
            }
        }, false);
        AppMethodBeat.o(54954);
    }

    private void downloadTxt(final String url) {
        AppMethodBeat.i(54953);
        // The network check and directory creation run on the io scheduler. The toast and the
        // download start run on the main thread.
        Flowable.create(new FlowableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(FlowableEmitter<Boolean> e) throws Exception {
                AppMethodBeat.i(51695);
                // Emits exactly one value and completes.
                e.onNext(NetWorkUtil.isNetworkAvailable(getContext()));
                e.onComplete();
                AppMethodBeat.o(51695);
            }
        }, BackpressureStrategy.LATEST).subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                        AppMethodBeat.i(104851);
                        showLoading(false);
                        AppMethodBeat.o(104851);
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .filter(b -> {
                    AppMethodBeat.i(54960);
                    if (!b) {
                        ToastUtils.showShort(TxtDisplayActivity.this, com.branoro.wrap.R.string.tips_network_fail);
                    }
                    boolean available = b;
                    AppMethodBeat.o(54960);
                    return available;
                }).observeOn(Schedulers.io()).map(b -> {
            AppMethodBeat.i(54958);
            String path;
            // The directory is created if missing; the mkdirs result is not checked.
            File file = new File(URL.CACHE_PATH + "/" + "txt");
            if (!file.exists()) {
                file.mkdirs();
            }

            // Identifier "abc" gives CACHE_PATH/txt/abc.txt.
            File targetFile = new File(file.getAbsolutePath(), identifier + ".txt");
            path = targetFile.getAbsolutePath();
            AppMethodBeat.o(54958);
            return path;
        }).compose(bindToLifecycle()).observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(new Action() {
                    @Override
                    public void run() throws Exception {
                        AppMethodBeat.i(108430);
                        hideTipsDialog();
                        AppMethodBeat.o(108430);
                    }
                }).subscribe(new Consumer<String>() {
            @Override
            public void accept(String targetFilePath) {
                AppMethodBeat.i(58595);
                // With setSyncCallback(true), FileDownloader calls the listener on its own worker
                // thread; progress callbacks are skipped.
                mTask = MideaFileDownloader.getInstance().newTask(
                        url,
                        targetFilePath,
                        new MideaFileDownloadListener() {
                            @Override
                            protected void completed(BaseDownloadTask task) {
                                AppMethodBeat.i(49073);
                                super.completed(task);
                                // Re-checks that the file really exists before displaying it.
                                File targetFile = new File(task.getTargetFilePath());
                                if (targetFile.exists()) {
                                    display(targetFile);
                                } else {
                                    showReload();
                                }
                                AppMethodBeat.o(49073);
                            }

                            @Override
                            public void error(BaseDownloadTask task, Throwable throwable) {
                                AppMethodBeat.i(49075);
                                MLog.e(throwable);
                                // The same message is shown for every download error.
                                ToastUtils.showShort(TxtDisplayActivity.this, R.string.pdf_connect_timeout);
                                showReload();
                                AppMethodBeat.o(49075);
                            }
                        }).setSyncCallback(true).setCallbackProgressIgnored();
                mTask.start();
                AppMethodBeat.o(58595);
            }
        }, e -> {
            AppMethodBeat.i(54956);
            MLog.e(e);
            showReload();
            setResult(RESULT_CANCELED);
            finish();
            AppMethodBeat.o(54956);
        });
        AppMethodBeat.o(54953);
    }

    private boolean isDownloadUrl(String url) {
        AppMethodBeat.i(54949);
        boolean downloadable = url.startsWith("http") || url.startsWith("ftp");
        AppMethodBeat.o(54949);
        return downloadable;
    }

    private void showReload() {
        AppMethodBeat.i(54955);
        // Posted because it is also called from the downloader's worker thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                AppMethodBeat.i(53415);
                hideTipsDialog();
                tvReload.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the text area's space in the layout.
                content.setVisibility(View.INVISIBLE);
                AppMethodBeat.o(53415);
            }
        });
        AppMethodBeat.o(54955);
    }

    @Override
    protected void onDestroy() {
        AppMethodBeat.i(54951);
        super.onDestroy();
        // Pauses a download still running when the screen is destroyed.
        if (mTask != null) {
            mTask.pause();
        }
        AppMethodBeat.o(54951);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        AppMethodBeat.at(this, hasFocus);
    }
}
