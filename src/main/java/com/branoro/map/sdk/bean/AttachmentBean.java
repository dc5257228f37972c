/*
 * Queues attachment downloads with the system DownloadManager, naming each file in Downloads from
 * a Content-Disposition header or from the URL's last path segment, and reacts to how a download
 * ended. One instance, built by getInstance with the application context, gets the DownloadManager
 * and an empty ID set in init. Each downloadFile overload enqueues a request and records the
 * returned ID. Callers later pass an ID to isValidDownloadId and queryDownloadStatus: success
 * opens the file with a VIEW intent, and failure removes the download and its ID. Progress and
 * results appear as toasts shown on the main thread.
 */
package com.branoro.map.sdk.bean;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.webkit.CookieManager;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.drarezo.log.MLog;
import com.drarezo.mam.R;
import com.drarezo.util.FileProvider7;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.map.sdk.MapSDK;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;

import java.io.File;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * 管理模块下载附件的类
 */
public class AttachmentBean extends BaseBean {
    /**
     * Application context set by the constructor and used for strings, toasts and the
     * DownloadManager service; the methods here read this field, not the one declared in BaseBean.
     */
    private Context context;
    /**
     * IDs returned by enqueue in either downloadFile overload; an ID is removed only when
     * queryDownloadStatus finds that download failed.
     */
    Set<Long> downloadIdSet;
    DownloadManager downloadManager;
    /**
     * Set by the first getInstance call; later calls return it whatever context they pass.
     */
    private static AttachmentBean instance;

    private AttachmentBean(Context context) {
        this.context = context;
    }

    /**
     * Returns the text after the last dot, or "" when there is no dot or the dot is last:
     * "a.tar.gz" gives "gz", while "note." and "readme" give "". The result feeds the MimeTypeMap
     * lookup when a finished file is opened.
     */
    private String getExtensionName(String filename) {
        AppMethodBeat.i(59066);
        if ((filename != null) && (filename.length() > 0)) {
            int dot = filename.lastIndexOf('.');
            if ((dot > -1) && (dot < (filename.length() - 1))) {
                String result = filename.substring(dot + 1);
                AppMethodBeat.o(59066);
                return result;
            }
        }
        AppMethodBeat.o(59066);
        return "";

    }

    /**
     * Keeps only what follows the last '/' or '\\', so the destination is a bare name inside
     * Downloads: "x/y\\r.pdf" gives "r.pdf". An empty remainder (as from "docs/"), "." or ".."
     * becomes "UnKnownFile", and null stays null.
     */
    private String toLocalFileName(String name) {
        if (name == null) {
            return null;
        }
        String result = name.substring(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')) + 1);
        if (TextUtils.isEmpty(result) || ".".equals(result) || "..".equals(result)) {
            return "UnKnownFile";
        }
        return result;
    }

    /**
     * Creates the instance lazily and runs init before returning it, so the DownloadManager and
     * the ID set are ready for the first download.
     */
    public static AttachmentBean getInstance(Context context) {
        AppMethodBeat.i(59047);
        if (instance == null) {
            instance = new AttachmentBean(context.getApplicationContext());
            instance.init();
        }

        AppMethodBeat.o(59047);
        return instance;
    }

    /**
     * Takes the value after filename= (in any case), up to the closing quote when quoted or up
     * to the next ';' otherwise. For example,
     * attachment; filename="a.pdf" gives a.pdf. An empty header, or one that does not start with
     * "attachment;", gives "UnKnownFile", so the result is never null.
     */
    private String getRemoteFileName(String contentDisposition) {
        AppMethodBeat.i(59069);
        if (TextUtils.isEmpty(contentDisposition) || !contentDisposition.startsWith("attachment;")) {
            AppMethodBeat.o(59069);
            return "UnKnownFile";
        }
        // The search for filename= ignores case, but the value is cut from the original header, so
        // the name keeps its case. The 9 is the length of "filename=": "attachment;
        // FileName=Report.PDF; size=3" gives "Report.PDF".
        int nameStart = contentDisposition.toLowerCase(Locale.ROOT).indexOf("filename=");
        String value = nameStart < 0 ? "" : contentDisposition.substring(nameStart + 9).trim();
        String remoteFilename;
        if (value.startsWith("\"")) {
            int end = value.indexOf('"', 1);
            remoteFilename = end < 0 ? value.substring(1) : value.substring(1, end);
        } else {
            int end = value.indexOf(';');
            remoteFilename = (end < 0 ? value : value.substring(0, end)).trim();
        }
        // An empty quoted value ("") or an empty unquoted one also falls back to "UnKnownFile".
        if (TextUtils.isEmpty(remoteFilename)) {
            AppMethodBeat.o(59069);
            return "UnKnownFile";
        }
        try {
            // UTF-8 编码的文件名不做解码, 原样返回
            if (remoteFilename != null && remoteFilename.startsWith("=?UTF8?B?") && remoteFilename.endsWith("?=")) {
                remoteFilename.substring(remoteFilename.indexOf("=?UTF8?B?") + 9, remoteFilename.lastIndexOf("?="));
            }
        } catch (Exception e) {
            MLog.e(e);
        }
        AppMethodBeat.o(59069);
        return remoteFilename;
    }

    /**
     * Must run before any download or query: it fetches the DownloadManager, and afterInject then
     * creates downloadIdSet.
     */
    private void init() {
        AppMethodBeat.i(59048);
        downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        afterInject();
        AppMethodBeat.o(59048);
    }

    @Override
    protected void afterInject() {
        AppMethodBeat.i(59050);
        super.afterInject();
        downloadIdSet = new HashSet<>();
        AppMethodBeat.o(59050);
    }

    /**
     * 下载对应的附件
     */
    public void downloadFile(String url, String cookieStr, String contentDisposition) {
        AppMethodBeat.i(59052);
        if (TextUtils.isEmpty(url)) {
            AppMethodBeat.o(59052);
            return;
        }
        // getRemoteFileName never returns null, so toLocalFileName always yields a bare, non-empty
        // name here; the same name becomes the notification title and the file name in Downloads.
        String fileName = toLocalFileName(getRemoteFileName(contentDisposition));
        showToast(String.format(context.getString(R.string.attachment_download_begin), fileName));
        Uri uri = Uri.parse(url);
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // 设置允许使用的网络类型，这里是移动网络和wifi都可以
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setTitle(fileName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        }
        request.setVisibleInDownloadsUi(true);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        if (!TextUtils.isEmpty(cookieStr)) {
            request.addRequestHeader("Cookie", cookieStr);
        }
        // Recording the ID lets isValidDownloadId accept it and lets a later queryDownloadStatus
        // act on it.
        long downloadId = downloadManager.enqueue(request);
        downloadIdSet.add(downloadId);
        AppMethodBeat.o(59052);
    }

    /**
     * 判断是否是合法的下载ID
     */
    public boolean isValidDownloadId(long downloadId) {
        // Requires the ID to be both recorded in downloadIdSet and positive.
        AppMethodBeat.i(59058);
        boolean result = downloadIdSet.contains(downloadId) && downloadId > 0;
        AppMethodBeat.o(59058);
        return result;
    }

    /**
     * 查询对应下载ID的下载状态
     */
    public void queryDownloadStatus(long downloadId) {
        // Reads the first row for this ID. The paused, pending and running states fall through to
        // break and do nothing, success opens the file, and failure removes the download. An
        // unknown ID yields no row, so nothing happens. Exceptions are logged, and the cursor is
        // closed in finally.
        AppMethodBeat.i(59063);
        DownloadManager.Query query = new DownloadManager.Query();
        query.setFilterById(downloadId);
        Cursor cursor = null;
        try {
            cursor = downloadManager.query(query);
            if (cursor.moveToFirst()) {
                int status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
                String localFilename = cursor.getString(cursor.getColumnIndex(DownloadManager.COLUMN_LOCAL_FILENAME));
                switch (status) {
                    case DownloadManager.STATUS_PAUSED:

                    case DownloadManager.STATUS_PENDING:

                    case DownloadManager.STATUS_RUNNING:

                        // 正在下载，不做任何事情
                        break;
                    case DownloadManager.STATUS_SUCCESSFUL:
                        // 完成
                        File file = new File(localFilename);
                        if (file.exists()) {
                            showToast(String.format(context.getString(R.string.attachment_download_successfully), file.getName(), file.getPath()));
                            // 打开下载完成的文件
                            Intent openIntent = new Intent(Intent.ACTION_VIEW);
                            // The MIME type comes from the extension; an extension MimeTypeMap
                            // does not know gives a null type.
                            String fileExtension = getExtensionName(localFilename);
                            String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
                            Uri uriForFile = FileProvider7.getUriForFile(context, new File(localFilename));
                            //给目标文件一个临时的可读权限
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                openIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            }
                            openIntent.setDataAndType(uriForFile, type);
                            // NEW_TASK lets startActivity work from a context that is not an
                            // Activity.
                            openIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            try {
                                MapSDK.getContext().startActivity(openIntent);
                            } catch (Exception e) {
                                // When no installed app can handle the intent, startActivity
                                // throws and the user sees the open-failed toast instead.
                                showToast(context.getResources().getString(R.string.open_file_fail));
                            }
                        }
                        break;
                    case DownloadManager.STATUS_FAILED:
                        // 清除失败的下载记录
                        try {
                            // Removing the entry from DownloadManager and from downloadIdSet makes
                            // isValidDownloadId reject this ID afterwards. A null local file name
                            // throws here, so neither removal runs and only the message is logged.
                            String fileName = new File(localFilename).getName();
                            showToast(String.format(context.getString(R.string.attachment_download_failed), fileName));
                            downloadManager.remove(downloadId);
                            downloadIdSet.remove(downloadId);
                        } catch (Exception e) {
                            MLog.e(e.getLocalizedMessage());
                        }
                        break;
                }
            }
        } catch (Exception e) {
            MLog.e(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        AppMethodBeat.o(59063);
    }

    /**
     * 显示Toast内容
     */
    public void showToast(final String msg) {
        // Subscribing on the main-thread scheduler makes the empty Observable complete there, so
        // doOnTerminate shows the toast on the main thread whatever thread calls this.
        AppMethodBeat.i(59057);
        Observable.empty().subscribeOn(AndroidSchedulers.mainThread()).doOnTerminate(new Action() {
            @Override
            public void run() throws Exception {
                AppMethodBeat.i(66039);
                Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                AppMethodBeat.o(66039);
            }
        }).subscribe();
        AppMethodBeat.o(59057);
    }

    /**
     * 下载对应的附件
     */
    public void downloadFile(final String url) {
        AppMethodBeat.i(59055);
        if (TextUtils.isEmpty(url)) {
            AppMethodBeat.o(59055);
            return;
        }
        Uri uri = Uri.parse(url);
        String fileName = toLocalFileName(uri.getLastPathSegment());
        if (fileName == null) {
            fileName = "UnKnownFile";
        }
        showToast(String.format(context.getString(R.string.attachment_download_begin), fileName));
        DownloadManager.Request request = new DownloadManager.Request(uri);
        // 设置允许使用的网络类型，这里是移动网络和wifi都可以
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI);
        request.setTitle(fileName);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE);
        }
        request.setVisibleInDownloadsUi(true);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        // Cookies come from the WebView CookieManager and are looked up by the URI's host; when
        // none are found, no Cookie header is added.
        String cookieStr = CookieManager.getInstance().getCookie(uri.getHost());
        if (!TextUtils.isEmpty(cookieStr)) {
            request.addRequestHeader("Cookie", cookieStr);
        }
        long downloadId = downloadManager.enqueue(request);
        downloadIdSet.add(downloadId);
        AppMethodBeat.o(59055);
    }


}
