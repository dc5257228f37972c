/*
 * Shows PDF documents in a PDFView, taken from one of three intent sources checked in order: a
 * JSON list of url/title entries, a plain list of urls, or a local file path. In the list modes
 * `page` is the 1-based index of the current document. Next and previous move it, refresh the
 * counter and title, and start a download into a cache directory. The downloaded file is then
 * rendered by display. Failed downloads or renders show the reload panel, and reload downloads the
 * current page again. With one url in the list, or with a local path, the arrow buttons page
 * inside the open PDF instead.
 */
package com.branoro.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.drarezo.filedownloader.MideaFileDownloadListener;
import com.drarezo.filedownloader.MideaFileDownloader;
import com.drarezo.log.MLog;
import com.drarezo.util.ToastUtils;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.bean.DifferentBean;
import com.branoro.common.sdk.util.URL;
import com.branoro.commonui.util.MD5Util;
import com.branoro.connect.R;
import com.branoro.utils.TouchDelegateUtil;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.reactivestreams.Subscription;

/**
 * 展示pdf文件
 */
@Deprecated
public class PdfDisplayActivity extends McBaseActivity implements View.OnClickListener {
    /**
     * Intent extra keys. afterViews checks PDFS_JSON first, then PDFS, then PDF_PATH, so the first
     * one present decides the mode.
     */
    public static final String PDFS_JSON = "pdfs_json";
    public static final String PDFS = "pdfs";
    public static final String PDF_FROM = "pdf_from";
    public static final String PDF_PATH = "path";
    public static final String PDF_TITLE = "title";
    public static final int QRC = 0x0400;

    @BindView(com.branoro.news.R.id.container)
    FrameLayout container;
    @BindView(R.id.tv_amount)
    TextView tv_amount;
    @BindView(R.id.tv_pageno)
    TextView tv_pageno;
    @BindView(R.id.relayout)
    RelativeLayout relayout;
    @BindView(R.id.bt_next)
    ImageButton bt_next;
    @BindView(R.id.bt_pre)
    ImageButton bt_pre;
    @BindView(R.id.tv_reload)
    View tv_reload;


    /**
     * Created again on every display call, and null until the first file is rendered. The paging
     * code checks for null before jumping within a document.
     */
    private PDFView pdfView;
    String pdfsJson;
    ArrayList<String> pdfs;
    ArrayList<PdfEntity> pdfEntitys;
    String path;
    String title;
    /**
     * Latest download task. The listener callbacks compare their target path with this task's path
     * to drop results from a download that has since been replaced. onDestroy pauses it.
     */
    private BaseDownloadTask mTask;
    /**
     * A 1-based index, so page - 1 is the list index. Only the list modes change it. In local-path
     * mode it stays 1, and tv_pageno shows the PDFView page instead.
     */
    private int page = 1;

    /**
     * Element type that Gson fills from the PDFS_JSON array. Each object's url and title members
     * map to these fields by name.
     */
    private class PdfEntity implements Serializable {
        String url;
        String title;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The screen follows the sensor only when DifferentBean allows it. Otherwise the
        // orientation is left unchanged.
        if (DifferentBean.getInstance().adjustScreenOrientation()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_display);
        // Binding must come after setContentView, because the views are looked up in that layout
        // and afterViews uses them straight away.
        ButterKnife.bind(this);
        Intent mInent = getIntent();
        if (mInent != null) {
            pdfsJson = mInent.getStringExtra(PDFS_JSON);
            pdfs = mInent.getStringArrayListExtra(PDFS);
            path = mInent.getStringExtra(PDF_PATH);
            title = mInent.getStringExtra(PDF_TITLE);
        }
        afterViews();
    }

    void afterViews() {
        // Uses the other_file string when no title extra was given. In JSON mode, refreshTitle may
        // then replace it with the first entry's title.
        setToolbarTitle(TextUtils.isEmpty(title) ? getString(R.string.other_file) : title);
        if (!TextUtils.isEmpty(pdfsJson)) {
            // The anonymous TypeToken subclass keeps the generic type ArrayList<PdfEntity>, so
            // Gson builds PdfEntity elements rather than plain maps.
            Type collectionType = new TypeToken<ArrayList<PdfEntity>>() {
            }.getType();
            pdfEntitys = new Gson().fromJson(pdfsJson, collectionType);
            if (pdfEntitys != null) {
                tv_amount.setText(String.valueOf(pdfEntitys.size()));
                // page is still 1 here, so this loads the first entry.
                PdfEntity entity = pdfEntitys.get(page - 1);
                if (entity != null && !TextUtils.isEmpty(entity.url)) {
                    downloadUrl(entity.url);
                }
                refreshTitle();
            }
        } else if (pdfs != null) {
            tv_amount.setText(String.valueOf(pdfs.size()));
            downloadUrl(pdfs.get(page - 1));
        } else if (!TextUtils.isEmpty(path)) {
            // Local-path mode downloads nothing and renders the file directly. If the file doesn't
            // exist, display only empties the container.
            display(new File(path));
        } else {
            // No source was given at all: the user is told, and the activity closes.
            ToastUtils.showShort(this, R.string.file_err_not_found);
            finish();
        }
        tv_pageno.setText(String.valueOf(page));
        tv_reload.setOnClickListener(this);
        bt_next.setOnClickListener(this);
        bt_pre.setOnClickListener(this);
        // Enlarges the tap area of both arrow buttons by 30 on every side.
        TouchDelegateUtil.expandViewTouchDelegate(findViewById(R.id.bt_pre), 30, 30, 30, 30);
        TouchDelegateUtil.expandViewTouchDelegate(findViewById(R.id.bt_next), 30, 30, 30, 30);
    }

    /**
     * In JSON mode the toolbar shows the current entry's title only if it is non-empty; otherwise
     * the previous title stays. The other modes show the title extra or the fallback string.
     */
    private void refreshTitle() {
        if (pdfEntitys != null) {
            PdfEntity entity = pdfEntitys.get(page - 1);
            if (entity != null && !TextUtils.isEmpty(entity.title)) {
                setToolbarTitle(entity.title);
            }
        } else {
            setToolbarTitle(TextUtils.isEmpty(title) ? getString(R.string.other_file) : title);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_reload:
                clickReload();
                break;
            case R.id.bt_next:
                clickNext();
                break;
            case R.id.bt_pre:
                clickPre();
                break;

        }
    }

    /**
     * Hides the reload panel. A download is restarted in PDFS_JSON and PDFS modes, for the current
     * page.
     */
    private void clickReload() {
        relayout.setVisibility(View.GONE);
        if (pdfEntitys != null) {
            PdfEntity entity = pdfEntitys.get(page - 1);
            if (entity != null && !TextUtils.isEmpty(entity.url)) {
                downloadUrl(entity.url);
            }
        } else if (pdfs != null) {
            downloadUrl(pdfs.get(page - 1));
        }
    }

    /**
     * In the list modes the url callback runs only after next has advanced page, so refreshTitle
     * and the lookup see the new index. Without lists it moves forward inside the open PDF and
     * wraps. For example, with 5 pages, index 4 becomes 5, which is greater than 4, so it becomes
     * 0 and the counter shows 1.
     */
    private void clickNext() {
        if (pdfEntitys != null) {
            next(pdfEntitys.size(), new UrlCallback() {
                @Override
                public String getUrl() {
                    refreshTitle();
                    return pdfEntitys.get(page - 1).url;
                }
            });
        } else if (pdfs != null) {
            next(pdfs.size(), new UrlCallback() {
                @Override
                public String getUrl() {
                    return pdfs.get(page - 1);
                }
            });
        } else if (pdfView != null) {
            int current = pdfView.getCurrentPage() + 1;
            if (current > pdfView.getPageCount() - 1)
                current = 0;
            pdfView.jumpTo(current);
            tv_pageno.setText(String.valueOf(current + 1));
        }
    }

    /**
     * Mirror of clickNext. In local-path mode it wraps from the first page to the last. For
     * example, with 5 pages, index 0 becomes -1, so it becomes 4 and the counter shows 5.
     */
    private void clickPre() {
        if (pdfEntitys != null) {
            pre(pdfEntitys.size(), new UrlCallback() {
                @Override
                public String getUrl() {
                    refreshTitle();
                    return pdfEntitys.get(page - 1).url;
                }
            });
        } else if (pdfs != null) {
            pre(pdfs.size(), new UrlCallback() {
                @Override
                public String getUrl() {
                    return pdfs.get(page - 1);
                }
            });
        } else if (pdfView != null) {
            int current = pdfView.getCurrentPage() - 1;
            if (current < 0)
                current = pdfView.getPageCount() - 1;
            pdfView.jumpTo(current);
            tv_pageno.setText(String.valueOf(current + 1));
        }
    }

    /**
     * Lets next and pre fetch the url for the page number they have just updated, with each mode
     * supplying its own lookup.
     */
    private interface UrlCallback {
        String getUrl();
    }

    /**
     * With one document, it moves one page inside the PDF without wrapping. With several, the last
     * document gives only a toast; otherwise page goes up and the new url is downloaded. For
     * example, with pageAmount 3, page 2 becomes 3 and the third url loads. At page 3 only the
     * toast shows.
     */
    private void next(int pageAmount, UrlCallback callback) {
        if (pageAmount == 1) {
            if (pdfView != null)
                pdfView.jumpTo(pdfView.getCurrentPage() + 1);
        } else {
            if (page == pageAmount) {
                ToastUtils.showShort(PdfDisplayActivity.this, R.string.pdf_last_page);
            } else {
                page++;
                tv_pageno.setText(String.valueOf(page));
                if (callback != null) {
                    String url = callback.getUrl();
                    if (!TextUtils.isEmpty(url))
                        downloadUrl(url);
                }
            }
        }
    }

    /**
     * Mirror of next. With several documents, page 1 gives only a toast. Otherwise page goes down,
     * the counter updates, and the previous document is downloaded.
     */
    private void pre(int pageAmount, UrlCallback callback) {
        if (pageAmount == 1) {
            if (pdfView != null)
                pdfView.jumpTo(pdfView.getCurrentPage() - 1);
        } else {
            if (page == 1) {
                ToastUtils.showShort(PdfDisplayActivity.this, R.string.pdf_first_page);
            } else {
                page--;
                tv_pageno.setText(String.valueOf(page));
                if (callback != null) {
                    String url = callback.getUrl();
                    if (!TextUtils.isEmpty(url))
                        downloadUrl(url);
                }
            }
        }
    }

    /**
     * Observes on the main thread and is bound to the activity lifecycle. Each call removes the
     * previous PDFView from the container and adds a new one for this file.
     */
    private void display(final File file) {
        Flowable.just(file)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindToLifecycle())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(final File file) throws Exception {
                        container.setVisibility(View.VISIBLE);
                        try {
                            container.removeAllViews();
                            if (file.exists()) {
                                pdfView = new PDFView(getContext(), null);
                                container.addView(pdfView);
                                PDFView.Configurator configurator = pdfView.fromFile(file);
                                // Only in single-url mode do the counters follow scrolling,
                                // showing the page inside the document and its page count. In
                                // multi-document mode they keep showing the document index and the
                                // list size.
                                if (pdfs != null && pdfs.size() == 1) {
                                    configurator.onPageChange(new OnPageChangeListener() {
                                        @Override
                                        public void onPageChanged(int page, int pageCount) {
                                            tv_pageno.setText(String.valueOf(page + 1));
                                            tv_amount.setText(String.valueOf(pageCount));
                                        }
                                    });
                                }
                                // The buttons are disabled right after load is called and turned
                                // back on here when loading completes. In local-path mode
                                // tv_amount becomes the page count.
                                configurator.onLoad(new OnLoadCompleteListener() {
                                    @Override
                                    public void loadComplete(int nbPages) {
                                        hideTipsDialog();
                                        bt_next.setEnabled(true);
                                        bt_pre.setEnabled(true);
                                        if (pdfView != null && pdfs != null && pdfs.size() == 1) {
                                            tv_pageno.setText(String.valueOf(pdfView.getCurrentPage() + 1));
                                            tv_amount.setText(String.valueOf(pdfView.getPageCount()));
                                        } else if (!TextUtils.isEmpty(path)) {
                                            tv_amount.setText(String.valueOf(nbPages));
                                        }
                                    }
                                })
                                        .onError(new OnErrorListener() {
                                            @Override
                                            public void onError(Throwable t) {
                                                // Deletes the cached copy that failed to render,
                                                // then shows the reload panel.
                                                file.delete();
                                                showReload();
                                            }
                                        });
                                configurator.load();
                                bt_next.setEnabled(false);
                                bt_pre.setEnabled(false);
                            }
                        } catch (Exception e) {
                            // Any exception while building the view also ends in the reload panel
                            // instead of reaching the error consumer.
                            hideTipsDialog();
                            MLog.e(e);
                            showReload();
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        hideTipsDialog();
                        MLog.e(throwable);
                    }
                });
    }

    private final String getFilename(String url) {
        String reg = "[\\w]+[\\.]+(" + "avi|mpeg|3gp|mp3|mp4|wav|jpeg|gif|jpg|png|apk|exe" + "|txt|html|zip|java|doc|pdf|xls" + ")";
        Pattern pat = Pattern.compile(reg);
        Matcher mc = pat.matcher(url);
        if (mc.find()) {
            return mc.group();
        }
        return MD5Util.getMd5(url);
    }

    /**
     * Works out the cache file on an io thread, then starts the download on the main thread. A
     * completed download goes to display; a failed one shows a toast and the reload panel.
     */
    private void downloadUrl(final String url) {
        Flowable.just(url).map(new Function<String, File>() {
            @Override
            public File apply(String s) throws Exception {
                File cacheFile = null;
                // Urls containing &sys= are cached as CACHE_PATH/<sys>/<fd>/<name>-pdfview.pdf.
                // The name is the text between &page= and &midea, or the url's MD5 when &midea is
                // absent. For example, "...&sys=a&fd=b&page=c&midea=1" gives
                // CACHE_PATH/a/b/c-pdfview.pdf. &fd= must follow &sys= and &page= must follow
                // &fd=; otherwise substring throws and the error consumer logs it.
                if (url.contains("&sys=")) {
                    String filename;
                    int sysIndex = url.indexOf("&sys=");
                    int fdIndex = url.indexOf("&fd=");
                    int pageIndex = url.indexOf("&page=");
                    int mideaIndex = url.indexOf("&midea");
                    String sys = url.substring(sysIndex + 5, fdIndex);
                    String fd = url.substring(fdIndex + 4, pageIndex);
                    if (mideaIndex >= 0) {
                        filename = url.substring(pageIndex + 6, mideaIndex);
                    } else {
                        filename = MD5Util.getMd5(url);
                    }
                    String dir = "/".concat(sys).concat("/").concat(fd);
                    File baseDir = new File(URL.CACHE_PATH);
                    // Both the directory and the final file are checked. A sys, fd or name value
                    // whose segments resolve outside CACHE_PATH raises an IOException, which the
                    // error consumer logs.
                    File fileDir = requireInside(baseDir, new File(URL.CACHE_PATH + dir));
                    if (!fileDir.exists())
                        fileDir.mkdirs();
                    cacheFile = requireInside(baseDir, new File(fileDir.getAbsolutePath(), filename + "-pdfview.pdf"));
                } else {
                    // Every other url is stored in CACHE_PATH/downFiles/ under the name from
                    // getFilename.
                    File fileDir = new File(URL.CACHE_PATH + "/downFiles/");
                    fileDir.mkdirs();
                    String filename = getFilename(url);
                    cacheFile = new File(fileDir.getAbsolutePath(), filename);
                }
                return cacheFile;
            }
        }).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Consumer<Subscription>() {
                    @Override
                    public void accept(Subscription subscription) throws Exception {
                        // Runs when the subscription starts, before the path work on the io
                        // thread.
                        showLoading(false);
                    }
                }).compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<File>() {
                    @Override
                    public void accept(final File cacheFile) throws Exception {

                        // Progress callbacks are ignored; only completion and error are handled.
                        mTask = MideaFileDownloader.getInstance().newTask(url, cacheFile.getAbsolutePath(), new MideaFileDownloadListener() {
                            @Override
                            protected void completed(BaseDownloadTask task) {
                                super.completed(task);
                                // Callbacks from a task other than the latest one are ignored.
                                // This way a slow earlier download can't replace the page the user
                                // has moved on to.
                                if (!TextUtils.equals(task.getTargetFilePath(), mTask.getTargetFilePath()))
                                    return;
                                File f = new File(task.getTargetFilePath());
                                if (f.exists()) {
                                    display(f);
                                }
                            }

                            @Override
                            public void error(BaseDownloadTask task, Throwable e) {
                                if (!TextUtils.equals(task.getTargetFilePath(), mTask.getTargetFilePath()))
                                    return;
                                ToastUtils.showShort(PdfDisplayActivity.this, R.string.pdf_connect_timeout);
                                showReload();
                            }

                        }).setCallbackProgressIgnored();
                        mTask.start();
                    }
                }, e -> {
                    hideTipsDialog();
                    MLog.e(e);
                });
    }

    /**
     * Resolves both paths canonically and accepts the target only if it equals the base or lies
     * under it. Appending the separator stops a sibling such as "/cache2" from passing for the
     * base "/cache".
     */
    private static File requireInside(File baseDir, File target) throws IOException {
        String basePath = baseDir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        String prefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
        if (!targetPath.equals(basePath) && !targetPath.startsWith(prefix)) {
            throw new IOException("Invalid cache path: " + targetPath);
        }
        return target;
    }

    /**
     * Runs the UI change through an empty Flowable observed on the main thread, so it is safe to
     * call from download or PDFView callbacks. It is also bound to the activity lifecycle.
     */
    private void showReload() {
        Flowable.empty()
                .compose(this.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        hideTipsDialog();
                        relayout.setVisibility(View.VISIBLE);
                        container.setVisibility(View.INVISIBLE);
                    }
                }).subscribe();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Passes each focus change to AppMethodBeat after the normal handling.
        AppMethodBeat.at(this, hasFocus);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the latest task is paused; earlier tasks are left as they are.
        if (mTask != null)
            mTask.pause();
    }
}
