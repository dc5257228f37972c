/*
 * Shows one sticker package with its icon, name and a download button, and installs the package
 * when the download finishes. A tap checks that the pack URL is http(s), then starts one
 * FileDownloader task that saves into the package's folder. The inner listener drives the button's
 * progress and, on completion, calls unzipStickerPackage. That method unpacks on an IO thread,
 * reads emoticon.json, makes sticker paths absolute inside the folder, stores the stickers and
 * notifies the finish listener. A pause, a download error, a missing file or a failed unpack each
 * call reset, which drops the task and restores the button.
 */
package com.drarezo.sticker.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloader;
import com.drarezo.IReport;
import com.drarezo.base.BaseFragment;
import com.drarezo.filedownloader.MideaFileDownloadListener;
import com.drarezo.http.rx.McObserver;
import com.drarezo.log.MLog;
import com.drarezo.sticker.R;
import com.drarezo.sticker.R2;
import com.drarezo.sticker.core.StickerCore;
import com.drarezo.sticker.database.StickerDaoFactory;
import com.drarezo.sticker.model.Sticker;
import com.drarezo.sticker.model.StickerPackage;
import com.drarezo.util.ToastUtils;
import com.drarezo.util.ZipUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.List;

import org.apache.commons.io.IOUtils;

public class StickerDownloadFragment extends BaseFragment {

    @BindView(R2.id.icon)
    ImageView icon;
    @BindView(R2.id.text1)
    TextView packageName;
    @BindView(R2.id.progress)
    StickerProgressButton progressBar;

    private StickerPackage mStickerPackage;

    /**
     * Non-null from the first valid tap until reset. The click handler creates a task only when
     * this is null, so repeated taps do not start a second download.
     */
    private BaseDownloadTask task;
    private FileDownloadListener downloadListener = new FileDownloadListener(this);
    private OnDownloadFinishListener mOnDownloadFinishListener;

    /**
     * Key for the package's JSON form in the fragment arguments.
     */
    private static final String ARG_STICKER_PACKAGE = "sticker_package";

    /**
     * The framework recreates fragments through a public no-argument constructor. In that case
     * both fields start null until onViewCreated restores the package.
     */
    public StickerDownloadFragment() {
    }

    /**
     * Package and listener are set here. The package is also kept in the arguments so that
     * onViewCreated can restore it after the no-arg constructor; the listener is not restored.
     */
    public static StickerDownloadFragment newInstance(StickerPackage stickerPackage, OnDownloadFinishListener onDownloadFinishListener) {
        StickerDownloadFragment stickerDownloadFragment = new StickerDownloadFragment();
        stickerDownloadFragment.mStickerPackage = stickerPackage;
        stickerDownloadFragment.mOnDownloadFinishListener = onDownloadFinishListener;
        Bundle args = new Bundle();
        // Gson turns the package into JSON here, and onViewCreated parses it back.
        args.putString(ARG_STICKER_PACKAGE, new Gson().toJson(stickerPackage));
        stickerDownloadFragment.setArguments(args);
        return stickerDownloadFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sticker_download, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Leaving the view pauses a running download rather than discarding it.
        if (task != null) {
            task.pause();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Parses the arguments only when the field is empty, which happens after recreation.
        if (mStickerPackage == null && getArguments() != null) {
            mStickerPackage = new Gson().fromJson(getArguments().getString(ARG_STICKER_PACKAGE), StickerPackage.class);
        }

        Glide.with(getContext())
                .load(mStickerPackage.getBigPicUrl())
                .apply(new RequestOptions().placeholder(R.drawable.sticker_ic_loading).error(R.drawable.sticker_ic_loading_failed))
                .into(icon);
        packageName.setText(mStickerPackage.getName());
        progressBar.setText(R.string.sticker_download);
        progressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order: an empty URL, then a scheme other than http or https. Each
                // shows a toast and returns without starting a download.
                if (TextUtils.isEmpty(mStickerPackage.getPackUrl())) {
                    ToastUtils.showShort(getContext(), "PackUrl can not be null");
                    return;
                }
                if (!(URLUtil.isHttpUrl(mStickerPackage.getPackUrl()) ||
                        URLUtil.isHttpsUrl(mStickerPackage.getPackUrl()))) {
                    ToastUtils.showShort(getContext(), "PackUrl is an invalid http(s) url");
                    return;
                }
                if (task == null) {
                    // Example: save path "/x/stickers/" and id 7 give "/x/stickers/7/resource".
                    // Nothing is inserted between the save path and the id, so the save path must
                    // end with a separator.
                    File file = new File(StickerCore.getInstance(getContext()).getSavePath() + mStickerPackage.getId() + File.separator + "resource");
                    if (!file.getParentFile().exists()) {
                        file.getParentFile().mkdirs();
                    }
                    // The downloader retries up to two more times before reporting an error.
                    task = FileDownloader.getImpl().create(mStickerPackage.getPackUrl())
                            .setPath(file.getPath())
                            .setAutoRetryTimes(2)
                            .setListener(downloadListener);
                    task.start();
                }
            }
        });
    }

    /**
     * Called from listener callbacks and from the unzip chain. It touches progressBar, so it needs
     * the bound view.
     */
    public void reset() {
        task = null;
        progressBar.setState(0);
        progressBar.setCurrentText(R.string.sticker_download);
    }

    public void unzipStickerPackage(String file) {
        Observable.just(new File(file)).
                filter(new Predicate<File>() {
                    @Override
                    public boolean test(File file) throws Exception {
                        // A missing file resets the button and emits nothing, so neither onSuccess
                        // nor onFailed runs.
                        if (file.exists()) {
                            return true;
                        } else {
                            reset();
                            return false;
                        }
                    }

                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(Schedulers.io())
                .map(new Function<File, StickerPackage>() {

                    // Runs on an IO thread because of observeOn(Schedulers.io()) above. Any
                    // exception here reaches onFailed.
                    @Override
                    public StickerPackage apply(File file) throws Exception {
                        // The unzip folder's path, used to tell entries that are already absolute
                        // from relative ones.
                        String path = file.getParentFile().getPath();
                        ZipUtils.unzipFile(file, file.getParentFile());
                        File f = new File(file.getParentFile(), "emoticon.json");
                        FileInputStream in = new FileInputStream(f);
                        String emoticonJson = IOUtils.toString(in);
                        IOUtils.closeQuietly(in);
                        // Only the sticker list is taken from emoticon.json; the package's other
                        // fields come from mStickerPackage.
                        List<Sticker> stickerList = new Gson().fromJson(emoticonJson, StickerPackage.class).getStickerList();

                        for (Sticker sticker : stickerList) {
                            sticker.setPackageId(mStickerPackage.getId());
                            // Example: folder "/x/7" and entry "a/b.png" become "/x/7/a/b.png". An
                            // entry that already starts with "/x/7" is kept.
                            if(!sticker.getSmallPicUrl().startsWith(path)){
                                sticker.setSmallPicUrl(file.getParentFile() + File.separator + sticker.getSmallPicUrl());
                            }
                            if(!sticker.getBigPicUrl().startsWith(path)){
                                sticker.setBigPicUrl(file.getParentFile() + File.separator + sticker.getBigPicUrl());
                            }
                            // The checks run for every sticker before the insert below. An entry
                            // such as "../other.png" that resolves outside the folder throws, and
                            // nothing is stored.
                            checkInsideFolder(file.getParentFile(), sticker.getSmallPicUrl());
                            checkInsideFolder(file.getParentFile(), sticker.getBigPicUrl());
                        }

                        // Stores all stickers first, then attaches the same list to the package
                        // that is passed on.
                        StickerDaoFactory.getStickerDao(getContext()).insert(stickerList);
                        mStickerPackage.setStickerList(stickerList);
                        return mStickerPackage;
                    }
                }).compose(StickerDownloadFragment.this.<StickerPackage>bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread()).
                subscribe(new McObserver<StickerPackage>(getContext()) {
                    @Override
                    public void onSuccess(StickerPackage stickerPackage) throws Exception {
                        if (mOnDownloadFinishListener != null) {
                            mOnDownloadFinishListener.onFinished();
                        }
                    }

                    @Override
                    public void onFailed(Throwable t) {
                        MLog.e(t);
                        reset();
                    }

                    @Override
                    public void report(Context context, Throwable e) {
                        // Exceptions are forwarded only when the application object implements
                        // IReport.
                        if(getContext().getApplicationContext() instanceof IReport){
                            ((IReport)getContext().getApplicationContext()).reportException(e);
                        }
                    }
                });
    }

    /**
     * Compares canonical paths, which resolves ".." and symbolic links. The separator is appended
     * so that a sibling such as "/x/70" does not pass as being inside "/x/7".
     */
    private static void checkInsideFolder(File folder, String path) throws IOException {
        String folderPath = folder.getCanonicalPath() + File.separator;
        if (!new File(path).getCanonicalPath().startsWith(folderPath)) {
            throw new IOException("Sticker path is outside the package folder: " + path);
        }
    }

    public interface OnDownloadFinishListener {
        void onFinished();
    }

    /**
     * Holds the fragment weakly, so each callback does nothing once the fragment has been
     * collected.
     */
    private class FileDownloadListener extends MideaFileDownloadListener {

        private WeakReference<StickerDownloadFragment> fragment;

        public FileDownloadListener(StickerDownloadFragment fragment) {
            this.fragment = new WeakReference<>(fragment);
        }

        @Override
        protected void completed(BaseDownloadTask task) {
            super.completed(task);
            if (fragment.get() != null) {
                fragment.get().unzipStickerPackage(task.getTargetFilePath());
            }
        }

        @Override
        protected void paused(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            // A pause resets too, so the next tap builds a new task instead of resuming.
            reset();
        }

        @Override
        public void error(BaseDownloadTask task, Throwable e) {
            super.error(task, e);
            reset();
        }

        @Override
        protected void warn(BaseDownloadTask task) {
            super.warn(task);
        }

        @Override
        protected void pending(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            if (fragment.get() != null) {
                fragment.get().progressBar.setProgress(0);
                fragment.get().progressBar.setCurrentText(R.string.downloading);
            }
        }

        @Override
        protected void progress(BaseDownloadTask task, int soFarBytes, int totalBytes) {
            if (fragment.get() != null) {
                // Example: 512 of 2048 bytes gives 25. The long multiplication keeps large files
                // from overflowing int, and a total of 0 or less shows 0.
                fragment.get().progressBar.setProgress(totalBytes > 0 ? (int) (soFarBytes * 100L / totalBytes) : 0);
                fragment.get().progressBar.invalidate();
            }
        }

        /**
         * Goes through the weak reference to the fragment's own reset.
         */
        public void reset() {
            if (fragment.get() != null) {
                fragment.get().reset();
            }
        }
    }
}
