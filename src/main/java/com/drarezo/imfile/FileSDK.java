/*
 * Holds the file layer's global configuration and shared objects as static state: server host and
 * ports, the preset bucket for each module, the DB helper, the file managers, the send and receive
 * socket clients, the HTTP uploader and downloader, and the current option. Set HOST through
 * setupEnv or directly before calling init, because init throws while it is null. init fills the
 * bucket map, builds both socket clients on an io thread, and installs one IMFileManagerImpl as
 * both manager interfaces. release clears the key stack and both task queues and closes the
 * clients. setupEnv closes the clients and swaps the endpoints, but new clients come only from a
 * later init or the setters.
 */
package com.drarezo.imfile;

import android.text.TextUtils;

import com.drarezo.im.api.MIMClient;
import com.drarezo.imfile.api.IHttpDownloader;
import com.drarezo.imfile.api.IHttpUploader;
import com.drarezo.imfile.api.IMFileEnv;
import com.drarezo.imfile.api.IMFileManager;
import com.drarezo.imfile.api.IMFileManagerV5;
import com.drarezo.imfile.api.IMFileOption;
import com.drarezo.imfile.api.logger.FileLog;
import com.drarezo.imfile.api.logger.LogPrinter;
import com.drarezo.imfile.api.model.Bucket;
import com.drarezo.imfile.api.request.From;
import com.drarezo.imfile.core.FileSocketClient;
import com.drarezo.imfile.core.IMFileKeyStack;
import com.drarezo.imfile.core.IMFileTaskQueue;
import com.drarezo.imfile.core.IMFileTaskQueueV5;
import com.drarezo.imfile.db.IFileDBHelper;
import com.drarezo.imfile.impl.IMFileManagerImpl;
import com.drarezo.imfile.impl.SimpleHttpImpl;
import com.drarezo.imfile.utils.FileUtil;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.concurrent.Callable;

public class FileSDK {
    public static boolean withDB = true; //是否需要数据库
    public static boolean debug = true;
    public static boolean v5Sender = true;

    private static String appKey = "YOUR_APP_KEY";
    private static String username = "anonymous";
    private static IFileDBHelper dbHelper;
    private static IMFileManager imFileManager;
    private static IMFileManagerV5 imFileManagerV5;
    private static FileSocketClient fileClient;
    private static FileSocketClient fileClientRec;
    /**
     * Filled only by init, so getBucket returns null for every module before init has run. It is a
     * plain HashMap with no locking.
     */
    private static HashMap<From, Bucket> bucketMap = new HashMap<>(); //预置桶

    /**
     * init also stores this under From.IM, so it is both a public constant and the IM module's
     * preset bucket.
     */
    public final static Bucket DEFAULT_IM_BUCKET = new Bucket("601901", "366756", "BUCKET_SECRET_IM");


    /**
     * Stays null until setupEnv or a direct assignment, and init throws while it is null. PORT and
     * HTTP_HOST are replaced together with it in setupEnv.
     */
    public static String HOST = null;
    public static int PORT = 6101;
    public static String HTTP_HOST = "http://203.0.113.10:6102/";

    private static IHttpUploader httpUploader = new SimpleHttpImpl();
    private static IHttpDownloader httpDownloader = new SimpleHttpImpl();
    private static IMFileOption option = new IMFileOption();


    public static void clearDown() {
        FileUtil.delFolder(getOption().downloadDir);
    }

    public static String getAppKey() {
        return appKey;
    }

    public static Bucket getBucket(From from) {
        return bucketMap.get(from);
    }

    public static IFileDBHelper getDBHelper() {
        return dbHelper;
    }

    public static FileSocketClient getFileClient() {
        return fileClient;
    }

    public static FileSocketClient getFileClientRec() {
        return fileClientRec;
    }

    public static IHttpDownloader getHttpDownloader() {
        return httpDownloader;
    }

    public static IHttpUploader getHttpUploader() {
        return httpUploader;
    }

    public static IMFileManager getImFileManager() {
        return imFileManager;
    }

    public static IMFileManagerV5 getImFileManagerV5() {
        return imFileManagerV5;
    }

    public static IMFileOption getOption() {
        return option;
    }

    /**
     * Prefers the IM client's username whenever it is non-null. Any Throwable from MIMClient is
     * swallowed, and the value from setUsername is used instead.
     */
    public static String getUsername() {
        try {
            if(MIMClient.getUsername() != null) {
                return MIMClient.getUsername();
            }
        } catch (Throwable throwable) {

        }
        return username;
    }

    /**
     * The buckets and dbHelper are assigned before the HOST check, so an init that throws still
     * leaves them set.
     */
    public static void init(IFileDBHelper fileDBHelper) {
        //绑定一些预置的桶
        bucketMap.put(From.IM, DEFAULT_IM_BUCKET);
        bucketMap.put(From.MPM, new Bucket("591007", "985110", "BUCKET_SECRET_MPM"));
        bucketMap.put(From.MAM, new Bucket("263798", "519327", "BUCKET_SECRET_MAM"));
        bucketMap.put(From.IMM, new Bucket("758510", "141118", "BUCKET_SECRET_IMM"));
        bucketMap.put(From.MUC, new Bucket("561378", "774189", "BUCKET_SECRET_MUC"));
        bucketMap.put(From.CONTACT, new Bucket("469611", "759785", "BUCKET_SECRET_CONTACT"));
        dbHelper = fileDBHelper;
        if (HOST == null) {
            throw new RuntimeException("File Host is null");
        }

        // The clients are created asynchronously, so init returns before they exist, and
        // getFileClient or getFileClientRec can still return null just after init.
        Observable.fromCallable(new Callable<String>() {
            @Override
            public String call() throws Exception {
                fileClient = new FileSocketClient(HOST, PORT);
                fileClient.setName("sendClient");
                fileClientRec = new FileSocketClient(HOST, PORT);
                fileClientRec.setName("recClient");
                return "";
            }
        }).subscribeOn(Schedulers.io()).subscribe();
        // One instance backs both interfaces, so V4 and V5 calls share the same manager state.
        IMFileManagerImpl impl = new IMFileManagerImpl();
        imFileManagerV5 = impl;
        imFileManager = impl;
    }

    public static boolean isDebug() {
        return debug;
    }

    /**
     * Each step has its own try block so that one failure does not skip the rest. A null client
     * gives an exception that is swallowed. The client fields are not cleared afterwards, so the
     * getters still return the closed clients.
     */
    public static void release() {
        try {
            IMFileKeyStack.clear();
        } catch (Exception e) {

        }
        try {
            IMFileTaskQueue.clear();
        } catch (Exception e) {

        }


        try {
            IMFileTaskQueueV5.clear();
        } catch (Exception e) {
        }

        try {
            getFileClient().close();
        } catch (Exception e) {

        }
        try {
            getFileClientRec().close();
        } catch (Exception e) {

        }
    }

    public static void setAppKey(String mAppKey) {
        FileSDK.appKey = mAppKey;
    }

    public static void setFileClient(FileSocketClient fileClient) {
        FileSDK.fileClient = fileClient;
    }

    public static void setFileClientRec(FileSocketClient fileClientRec) {
        FileSDK.fileClientRec = fileClientRec;
    }

    public static void setOption(IMFileOption option) {
        FileSDK.option = option;
    }

    public static void setPrinter(LogPrinter printer) {
        FileLog.setPrinter(printer);
    }

    public static void setUsername(String username) {
        FileSDK.username = username;
    }


    /**
     * The V4 host and port reach the IM client builder only when hostV4 is non-empty and a builder
     * exists. The V5 values are written unconditionally, so a null hostV5 makes the next init
     * throw.
     */
    public static void setupEnv(IMFileEnv fileEnv) {
        if(!TextUtils.isEmpty(fileEnv.getHostV4())) {
            if(MIMClient.getBuilder() != null) {
                MIMClient.getBuilder().fileServer = fileEnv.getHostV4();
                MIMClient.getBuilder().filePort = fileEnv.getPortV4();
            }
        }
        if(fileClient != null) {
            fileClient.close();
        }
        if(fileClientRec != null) {
            fileClientRec.close();
        }

        HOST = fileEnv.getHostV5();
        PORT= fileEnv.getPortV5();
        HTTP_HOST = fileEnv.getHttpHostV5();

    }


    /**
     * An instance method that writes the shared static field, so a call through any FileSDK
     * instance changes the downloader for all callers.
     */
    public void setHttpDownloader(IHttpDownloader httpDownloader) {
        FileSDK.httpDownloader = httpDownloader;
    }

    public void setHttpUploader(IHttpUploader httpUploader) {
        FileSDK.httpUploader = httpUploader;
    }

    public static void useV5Sender(boolean v5Sender) {
        FileSDK.v5Sender = v5Sender;
    }
}
