/*
 * Provides access to the V5 file server, with the From value choosing the module's bucket.
 * uploadV5 and downloadV5 return builders whose start() or get() runs the transfer. httpUpload and
 * httpDownload return their result string directly and throw on failure. The getHttp*Request
 * methods only prepare a request. The remaining methods cancel transfers or look up a transfer's
 * state by id, tag or file key.
 */
package com.drarezo.imfile.api;

import com.drarezo.imfile.api.request.From;
import com.drarezo.imfile.api.request.HttpDownloadRequest;
import com.drarezo.imfile.api.request.HttpUploadRequest;
import com.drarezo.imfile.db.IMFileStateInfo;

import java.io.File;
import java.util.List;

/**
 * The V5 file server: transfers by file key in a bucket, over TCP or HTTP.
 */
public interface IMFileManagerV5 {

    void cancel(String id);

    /**
     * Matches the tag passed to uploadV5 or downloadV5.
     */
    void cancelByTag(Object tag);

    boolean copy(List<Integer> bucketIds, List<String> filekeys, List<String> newfilekeys);

    DownloadRequestV5Builder downloadV5(From from, String filekey, Object tag);

    IMFileStateInfo fetchFileInfoByFileKey(String filekey);

    int getErrorCode(String id);

    boolean isProcess(String filekey);

    boolean isWaiting(String filekey);

    HttpDownloadRequest getHttpDownloadRequest(From from,String filekey, String filename);

    HttpUploadRequest getHttpUploadRequest(From from,String filepath);

    String httpDownload(From from, String filekey, String filename) throws Exception;

    String httpUpload(From from, String filepath, boolean autoCreateThum) throws Exception;

    UploadRequestV5Builder uploadV5(From from, File file, Object tag);

    UploadRequestV5Builder uploadV5(From from, String filePath, Object tag);

    DownloadRequestV5Builder downloadV5(From from, String filekey, String priviewurl, Object tag);

    UploadRequestV5Builder uploadVideoV5(From from, File videofile, File coverfile, Object tag);

    /**
     * Here thum is an int level, compared with the boolean thum kept by HttpDownloadRequest.
     */
    HttpDownloadRequest getHttpDownloadRequest(From from, String filekey, String priviewurl, int thum);

    HttpUploadRequest getHttpUploadRequest(From from, String filepath, boolean autoCreateThum);
}
