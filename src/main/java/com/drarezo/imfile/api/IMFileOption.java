/*
 * Holds download settings and path helpers for file transfers: block size, user id, download
 * directory, the scheduler for listener callbacks, and the rules for naming final and temporary
 * download files. The path methods read the directory from FileSDK.getOption(), not from this
 * object, so they follow the option currently installed in FileSDK.
 */
package com.drarezo.imfile.api;

import com.drarezo.im.api.utils.BasicThreadFactory;
import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.api.model.FileTaskInfoV5;
import com.drarezo.imfile.api.request.From;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class IMFileOption {
    public int fileBlockSize = 50000;
    public String userId = "userId";
    public String downloadDir = "downloadDir";
    /**
     * One daemon thread with an unbounded queue, so listener callbacks run one at a time in
     * submission order. The discard policy only takes effect once the executor has been shut down.
     */
    private Scheduler listenScheduler = Schedulers.from(new ThreadPoolExecutor(1, 1,
            0L, TimeUnit.MILLISECONDS,
            new LinkedBlockingQueue<Runnable>(),
            new BasicThreadFactory.Builder()
                    .namingPattern("File-LISTEN-%d")
                    .daemon(true).build(),
            new ThreadPoolExecutor.DiscardPolicy()));
    public static final String DOWNLOAD_TEMP_SUFFIX = ".download.";


    public String getAudioRecordDir() {
        return downloadDir;
    }

    /**
     * Adds a counter before the last dot until the name is free: with "a.jpg" and "a(1).jpg"
     * present, the result is "a(2).jpg". A name without a dot gets the counter at the end, as in
     * "a(1)".
     */
    public String getDownloadPath(String fileName, boolean thum) {
        String downloadDir = FileSDK.getOption().downloadDir;
        if (thum) {
            downloadDir = downloadDir + File.separator + "thum";
        }

        File downloadPath = new File(downloadDir, fileName);
        int i = 1;
        while (downloadPath.exists()){
            if (!fileName.contains(".")){
                downloadPath = new File(downloadDir, fileName + "(" + i + ")");
                i++;
            }else {
                // Splitting at the last dot keeps only the final extension, so "x.tar.gz" becomes
                // "x.tar(1).gz".
                String preName = fileName.substring(0, fileName.lastIndexOf("."));
                String sufName = fileName.substring(fileName.lastIndexOf("."));
                downloadPath = new File(downloadDir, preName + "(" + i + ")" + sufName);
                i++;
            }
        }
        return downloadPath.getAbsolutePath();
    }

    /**
     * Example: a task with path ".../f.jpg" and MD5 m downloads first to ".../f.jpg.download.m".
     */
    public String getDownloadTempPath(FileTaskInfoV5 task) {
        return task.getFilePath() + DOWNLOAD_TEMP_SUFFIX+task.getMd5();
    }

    public Scheduler getListenerScheduler() {
        return listenScheduler;
    }

    /**
     * There is no collision check here, and any level of 0 or below uses the download directory
     * itself.
     */
    public String getDownloadPath(From from, String fileName, int thum) {
        String downloadDir = FileSDK.getOption().downloadDir;
        if (thum > 0) {
            downloadDir = downloadDir + File.separator + "thum" + thum;
        }
        File downloadPath = new File(downloadDir, fileName);
        return downloadPath.getAbsolutePath();

    }
}
