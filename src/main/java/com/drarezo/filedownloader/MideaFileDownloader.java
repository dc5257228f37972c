/*
 * Wraps the FileDownloader library so that downloads run one at a time through a shared object. A
 * static init sets the library up once. It gives OkHttp connections an MD5 network interceptor,
 * uses one connection per download, and builds a foreground-service notification from app
 * resources. A lazily created singleton passes tasks through a serial queue. Pausing shuts that
 * queue down and keeps its unstarted tasks; resuming resets them and puts them on a fresh queue.
 * The response length is read back from a header recorded by the interceptor.
 */
package com.drarezo.filedownloader;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.services.ForegroundServiceConfig;
import com.liulishuo.filedownloader.util.FileDownloadSerialQueue;
import com.drarezo.filedownloader.http.Md5Interceptor;
import com.drarezo.filedownloader.http.OkHttp3Connection;
import com.drarezo.util.DeviceUtils;
import com.drarezo.util.ResUtils;
import com.branoro.agent.trace.core.AppMethodBeat;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * <p>Download chunk connection's count is always {@code 1}.
 * <p>Default read timeout is {@code 30 seconds}.
 * <p>Default connect timeout is {@code 30 seconds}.
 * <p/>
 * Calling {@link #init(Context, boolean)}  to init the
 * {@link MideaFileDownloader} by default params.
 * <p/>
 * You also can calling {@link #init(Context, OkHttpClient.Builder, boolean)} to replace the internal
 * connection by okhttp3 to support HTTPS. (FileDownloader use the {@link OkHttpClient.Builder} to
 * build OkHttpClient by default )
 */
public final class MideaFileDownloader {

    /**
     * Read and written under double-checked locking in getInstance; destroy sets it back to null,
     * so the next getInstance builds an object with no queue and no paused tasks.
     */
    private static volatile MideaFileDownloader INSTANCE;
    /**
     * Null until init runs and replaced on every init call; getLength reads whichever interceptor
     * was installed last.
     */
    private static       Md5Interceptor     md5Interceptor;
    /**
     * Used only by getLength, so header reads never overlap.
     */
    private static final Object             LENGTH_OBJ = new Object();
    private static final int                CONNECT_TIMEOUT = 30;
    private static final int                READ_TIMEOUT = 30;

    /**
     * Created on the first enqueue and set to null by pauseQueue and shutdownQueue, so the next
     * enqueue starts a new queue.
     */
    private FileDownloadSerialQueue mQueue;
    /**
     * Null, or the tasks taken from a shut-down queue plus any added through addPauseTask;
     * hasPauseTask treats null and empty alike.
     */
    private List<BaseDownloadTask> mPauseTasks;

    public static void init(Context context,boolean isDebug){
        init(context, getDefaultOkHttpClientBuilder(context),isDebug);
    }

    /**
     * Each call returns a new builder, so a caller can add settings before passing it to init.
     */
    public static OkHttpClient.Builder getDefaultOkHttpClientBuilder(Context context){
        final OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(READ_TIMEOUT, TimeUnit.SECONDS);
        builder.connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS);
        return builder;
    }

    public static MideaFileDownloader getInstance() {
        if (INSTANCE == null) {
            synchronized (MideaFileDownloader.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MideaFileDownloader();
                }
            }
        }
        return INSTANCE;
    }

    public static Md5Interceptor getMd5Interceptor() {
        return md5Interceptor;
    }

    /**
     * To initialize the FileDownloader.
     *
     * @param context A context.
     * @param okHttpClientBuilder Builder for the default connection of FileDownloader.
     */
    public static void init(Context context, OkHttpClient.Builder okHttpClientBuilder, boolean isDebug) {
        // Kept in a static field so getLength can read response headers later.
        md5Interceptor = new Md5Interceptor(context.getApplicationContext());
        okHttpClientBuilder.addNetworkInterceptor(md5Interceptor);

        String appName = DeviceUtils.getApplicationName(context);
        String title = context.getString(R.string.default_filedownloader_notification_title, appName);
        String msg = context.getString(R.string.default_filedownloader_notification_content, appName);
        // The channel id, channel name and small icon come from theme attributes resolved against
        // this context.
        String channelId =
            ResUtils.getAttrString(context, R.attr.notificationChannelOtherId);

        final NotificationCompat.Builder builder =
            new NotificationCompat.Builder(context, channelId);
        builder.setContentTitle(title)
            .setContentText(msg)
            .setSmallIcon(ResUtils.getAttrResId(context, R.attr.appStatusIcon));

        // The cast only succeeds when the application context is an Application.
        FileDownloader.setupOnApplicationOnCreate((Application) context.getApplicationContext())
            .connectionCreator(new OkHttp3Connection.Creator(okHttpClientBuilder))
            // always download with a single connection
            .connectionCountAdapter((downloadId, url, path, totalLength) -> 1)
            .foregroundServiceConfig(new ForegroundServiceConfig.Builder()
                .notificationChannelName(ResUtils.getAttrString(context, R.attr.notificationChannelOtherName))
                .needRecreateChannelId(true)
                .notification(builder.build()).build())

            .commit();
    }

    /**
     * The list is created on first use; no check is made for duplicate tasks.
     */
    public void addPauseTask(BaseDownloadTask task){
        if(mPauseTasks==null){
            mPauseTasks = new ArrayList<>();
        }
        mPauseTasks.add(task);
    }

    public void destroy() {
        if (mQueue != null) {
            mQueue.shutdown();
        }
        // pauseAll acts on every task in the library, not only on tasks in this queue.
        FileDownloader.getImpl().pauseAll();
        INSTANCE = null;
    }


    /**
     * Tasks run in the order they are enqueued, each starting after the previous one ends.
     */
    public void enqueue(BaseDownloadTask task) {
        if (mQueue == null) {
            mQueue = new FileDownloadSerialQueue();
        }
        mQueue.enqueue(task);
    }

    /**
     * Returns 0 when init has not run, the header is missing or has a non-digit character, or
     * parsing throws. For example, "1048576" gives 1048576, while "-1" fails isDigitsOnly and
     * gives 0.
     */
    public long getLength() {
        if (md5Interceptor != null) {
            synchronized (LENGTH_OBJ) {
                try {
                    String lengthStr = md5Interceptor.getHeader("Content-Length");
                    if (!TextUtils.isEmpty(lengthStr) && TextUtils.isDigitsOnly(lengthStr)) {
                        return Long.parseLong(lengthStr);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return 0L;
    }

    public boolean hasPauseTask(){
        return mPauseTasks!=null&&mPauseTasks.size()>0;
    }

    public boolean hasRunningQueueTask(){
        if(mQueue!=null){
            // A working task id of 0 means no queued task is running.
            return mQueue.getWorkingTaskId()!=0;
        }
        return false;
    }

    public BaseDownloadTask newTask(String url, String path, FileDownloadListener listener) {
        // The task is only created; it does not run until it is passed to enqueue or started.
        return FileDownloader.getImpl().create(url).setPath(path).setListener(listener);
    }

    /**
     * 暂停队列
     * @return 已经在队列中，但还没被执行的任务
     */
    public List<BaseDownloadTask> pauseQueue(){
        if(mQueue==null){
            // Null here means there was no queue, which is different from an empty result.
            return null;
        }
        if(mPauseTasks!=null){
            // shutdown hands back the tasks that were waiting, and they are added after the ones
            // paused earlier.
            List<BaseDownloadTask> list = mQueue.shutdown();
            mPauseTasks.addAll(list);
        }
        else{
            mPauseTasks = mQueue.shutdown();
        }
        mQueue=null;
        // Returns the field itself, so a caller that changes this list also changes what
        // resumePauseTasks will enqueue.
        return mPauseTasks;
    }

    /**
     * 恢复之前被暂停的下载任务
     */
    public void resumePauseTasks(){
        if(mPauseTasks==null){
            return;
        }
        for(BaseDownloadTask task:mPauseTasks){
            // reuse resets the task's state before it is queued again.
            task.reuse();   //先将任务重置
            enqueue(task);
        }
        // Cleared so the same tasks are not enqueued twice by a second call.
        mPauseTasks = null;
    }

    /**
     * Unlike pauseQueue, this discards the waiting tasks instead of keeping them.
     */
    public void shutdownQueue() {
        if (mQueue != null) {
            mQueue.shutdown();
            mQueue = null;
        }
        if (mPauseTasks != null) {
            mPauseTasks.clear();
        }
        mPauseTasks=null;
    }
}
