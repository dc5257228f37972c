/*
 * Implements both the older and the V5 file manager interfaces, mostly by building request
 * builders or forwarding to IMFileCore, IMFileTaskQueueV5 and the FileSDK helpers. copy is the
 * exception: it sends a command and blocks until its matching reply arrives on the event bus. The
 * lookups read the in-memory V5 task queue or the database. The direct HTTP request builders sign
 * headers with the bucket chosen by From, and httpUpload and httpDownload pass such requests to
 * the SDK's uploader or downloader.
 */
package com.drarezo.imfile.impl;

import com.drarezo.imfile.FileSDK;
import com.drarezo.imfile.RxFileBus;
import com.drarezo.imfile.api.DownloadRequestBuilder;
import com.drarezo.imfile.api.DownloadRequestV5Builder;
import com.drarezo.imfile.api.IMFileManager;
import com.drarezo.imfile.api.IMFileManagerV5;
import com.drarezo.imfile.api.UploadRequestBuilder;
import com.drarezo.imfile.api.UploadRequestV5Builder;
import com.drarezo.imfile.api.UploadRequestVideoV5Builder;
import com.drarezo.imfile.api.model.Bucket;
import com.drarezo.imfile.api.model.FileTaskInfoV5;
import com.drarezo.imfile.api.request.From;
import com.drarezo.imfile.api.request.HttpDownloadRequest;
import com.drarezo.imfile.api.request.HttpUploadRequest;
import com.drarezo.imfile.core.IMFileCore;
import com.drarezo.imfile.core.IMFileSenderV5;
import com.drarezo.imfile.core.IMFileTaskQueueV5;
import com.drarezo.imfile.db.IMFileStateInfo;
import com.drarezo.imfile.utils.McFileMD5;
import com.drarezo.imfile.utils.ProfileUtil;
import com.branoro.agent.trace.core.AppMethodBeat;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import java.io.File;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class IMFileManagerImpl implements IMFileManager, IMFileManagerV5 {

    @Override
    public void cancel(String id) {
        AppMethodBeat.i(12522);
        IMFileCore.cancel(id);
        AppMethodBeat.o(12522);
    }

    @Override
    public void cancelByTag(Object tag) {
        AppMethodBeat.i(12521);
        IMFileCore.cancelByTag(tag);
        AppMethodBeat.o(12521);
    }

    /**
     * Copies each source key to the target key at the same position, using the parallel bucket
     * list. It waits on the calling thread up to five seconds for the reply and returns that
     * reply's success flag.
     */
    @Override
    public boolean copy(List<Integer> bucketIds, List<String> filekeys, List<String> newfilekeys) {
        AppMethodBeat.i(12523);
        boolean success = false;
        // This sequence number ties the request to its own reply on the shared bus, where events
        // for other copies also arrive and are filtered out.
        final int sequence = ProfileUtil.incrementAndGet7f();
        try {
            // The command is sent inside doOnSubscribe, so the bus subscription already exists
            // when it goes out and a fast reply cannot be missed.
            success = RxFileBus.getDefault().toObservable(IMFileCopyEvent.class)
                    .doOnSubscribe(new Consumer<Disposable>() {
                        @Override
                        public void accept(Disposable disposable) throws Exception {
                            AppMethodBeat.i(12524);
                            IMFileSenderV5.copy(sequence, bucketIds, filekeys, newfilekeys);
                            AppMethodBeat.o(12524);
                        }
                    }).filter(new Predicate<IMFileCopyEvent>() {
                        @Override
                        public boolean test(IMFileCopyEvent event) throws Exception {
                            return event.sq == sequence;
                        }
                    }).timeout(5, TimeUnit.SECONDS)
                    .blockingFirst()
                    .success;
            AppMethodBeat.o(12523);
            return success;
        } catch (final Exception e) {
            e.printStackTrace();
        }
        AppMethodBeat.o(12523);
        return false;
    }


    @Override
    public DownloadRequestBuilder download(String url, Object tag) {
        AppMethodBeat.i(12503);
        DownloadRequestBuilder downloadRequestBuilder = new DownloadRequestBuilder(url, tag);
        AppMethodBeat.o(12503);
        return downloadRequestBuilder;
    }

    @Override
    public DownloadRequestV5Builder downloadV5(From from, String filekey, Object tag) {
        AppMethodBeat.i(12514);
        DownloadRequestV5Builder downloadRequestBuilder = new DownloadRequestV5Builder(from, filekey).tag(tag);
        AppMethodBeat.o(12514);
        return downloadRequestBuilder;
    }

    /**
     * Prefers the live V5 download task and copies its path, file name, size and md5 into a new
     * IMFileStateInfo. Without a task it returns the database helper's result for the key, or null
     * if the query throws.
     */
    @Override
    public IMFileStateInfo fetchFileInfoByFileKey(String filekey) {
        AppMethodBeat.i(12517);
        FileTaskInfoV5 task = IMFileTaskQueueV5.getDownloadTask(filekey);
        if (task != null) {
            IMFileStateInfo stateInfo = new IMFileStateInfo();
            stateInfo.setFileKey(filekey);
            stateInfo.setFilePath(task.getFilePath());
            stateInfo.setFileName(new File(task.getFilePath()).getName());
            stateInfo.setFileSize(task.getFileSize());
            stateInfo.setMd5(task.getMd5());
            AppMethodBeat.o(12517);
            return stateInfo;
        } else { //下载状态
            IMFileStateInfo stateInfo = null;
            try {
                stateInfo = FileSDK.getDBHelper().queryForId(filekey);
            } catch (SQLException e) {
                e.printStackTrace();
                AppMethodBeat.o(12517);
                return null;
            }
            AppMethodBeat.o(12517);
            return stateInfo;


        }
    }

    /**
     * A missing row and a database failure both yield 0, which looks the same as a stored code of
     * 0.
     */
    @Override
    public int getErrorCode(String id) {
        int val;
        AppMethodBeat.i(12520);
        try {
            IMFileStateInfo info = FileSDK.getDBHelper().queryForId(id);
            val = info != null ? info.getErrorCode() : 0;
        } catch (SQLException e) {
            e.printStackTrace();
            AppMethodBeat.o(12520);
            return 0;
        }
        AppMethodBeat.o(12520);
        return val;
    }

    @Override
    public boolean isProcess(String filekey) {
        AppMethodBeat.i(12518);
        boolean process = IMFileTaskQueueV5.isProcess(filekey);
        AppMethodBeat.o(12518);
        return process;
    }

    @Override
    public boolean isWaiting(String filekey) {
        AppMethodBeat.i(12519);
        boolean process = IMFileTaskQueueV5.isWaiting(filekey);
        AppMethodBeat.o(12519);
        return process;
    }

    @Override
    public UploadRequestBuilder upload(String filepath, String toUserName, Object tag) {
        AppMethodBeat.i(12501);
        UploadRequestBuilder uploadRequestBuilder = new UploadRequestBuilder(filepath, toUserName, tag);
        AppMethodBeat.o(12501);
        return uploadRequestBuilder;
    }

    @Override
    public DownloadRequestBuilder download(String url) {
        AppMethodBeat.i(12504);
        DownloadRequestBuilder downloadRequestBuilder = new DownloadRequestBuilder(url);
        AppMethodBeat.o(12504);
        return downloadRequestBuilder;
    }

    /**
     * Full-size variant: thum 0 leaves the key without a thumbnail suffix.
     */
    @Override
    public HttpDownloadRequest getHttpDownloadRequest(From from,String filekey, String filename) {
        AppMethodBeat.i(12510);
        HttpDownloadRequest request = getHttpDownloadRequest(from,filekey, filename, 0);
        AppMethodBeat.o(12510);
        return request;
    }

    /**
     * Builds the request without asking for a thumbnail to be created.
     */
    @Override
    public HttpUploadRequest getHttpUploadRequest(From from,String filepath) {
        AppMethodBeat.i(12508);
        HttpUploadRequest request = getHttpUploadRequest(from,filepath, false);
        AppMethodBeat.o(12508);
        return request;
    }

    /**
     * Blocking download through the SDK's downloader; its exceptions propagate to the caller.
     */
    @Override
    public String httpDownload(From from,  String filekey,  String filename) throws Exception {
        AppMethodBeat.i(12507);
        HttpDownloadRequest request = getHttpDownloadRequest(from,filekey, filename);
        String path = FileSDK.getHttpDownloader().download(request);
        AppMethodBeat.o(12507);
        return path;
    }

    /**
     * Each call makes a new key from the current time, so uploading the same file twice gives two
     * different keys.
     */
    @Override
    public String httpUpload(From from, String filepath, boolean autoCreateThum) throws Exception {
        AppMethodBeat.i(12505);
        HttpUploadRequest request = getHttpUploadRequest(from,filepath, autoCreateThum);
        String resut = FileSDK.getHttpUploader().upload(request);
        AppMethodBeat.o(12505);
        return resut;
    }


    @Override
    public UploadRequestBuilder upload(String filepath, String toUserName) {
        AppMethodBeat.i(12502);
        UploadRequestBuilder uploadRequestBuilder = new UploadRequestBuilder(filepath, toUserName);
        AppMethodBeat.o(12502);
        return uploadRequestBuilder;
    }

    @Override
    public UploadRequestV5Builder uploadV5(From from, File file, Object tag) {
        AppMethodBeat.i(12512);
        UploadRequestV5Builder requestBuilder = new UploadRequestV5Builder(from, file.getAbsolutePath(), tag);
        AppMethodBeat.o(12512);
        return requestBuilder;
    }


    @Override
    public UploadRequestV5Builder uploadV5(From from, String filePath, Object tag) {
        AppMethodBeat.i(12513);
        UploadRequestV5Builder requestBuilder = new UploadRequestV5Builder(from, filePath, tag);
        AppMethodBeat.o(12513);
        return requestBuilder;
    }

    /**
     * priviewurl is passed on as the builder's file name.
     */
    @Override
    public DownloadRequestV5Builder downloadV5(From from, String filekey, String priviewurl, Object tag) {
        AppMethodBeat.i(12515);
        DownloadRequestV5Builder downloadRequestBuilder = new DownloadRequestV5Builder(from, filekey).fileName(priviewurl).tag(tag);
        AppMethodBeat.o(12515);
        return downloadRequestBuilder;
    }

    /**
     * Creates the video builder, attaches the cover path and returns it as the base builder type.
     * Both files must be non-null because their absolute paths are read.
     */
    @Override
    public UploadRequestV5Builder uploadVideoV5(From from, File videofile, File coverfile, Object tag) {
        AppMethodBeat.i(12516);
        UploadRequestV5Builder requestBuilder = new UploadRequestVideoV5Builder(from, videofile.getAbsolutePath(),tag);
        ((UploadRequestVideoV5Builder)requestBuilder).setCoverFilePath(coverfile.getAbsolutePath());
        AppMethodBeat.o(12516);
        return requestBuilder;
    }

    /**
     * Headers identify the bucket for from and include X-SIGN, the getStrMd5 value of the bucket
     * id, salt, role, key and access time joined without separators. For id b, salt s, role r, key
     * k#tn1 and time 100, the hashed text is bsrk#tn1100.
     */
    @Override
    public HttpDownloadRequest getHttpDownloadRequest(From from, String filekey, String priviewurl, int thum) {
        AppMethodBeat.i(12511);
        Bucket bucket = FileSDK.getBucket(from);
        int accessTime = IMFileCore.getAccessTime();
        // The signature and X-KEY use this thumbnail key, while setFileKey below keeps the key as
        // passed in.
        String thumFileKey = FileKeyHelper.getThumFileKey(filekey, thum);
        Map<String, String> header = new HashMap<>();
        header.put("X-BID", bucket.id);
        header.put("X-BR", bucket.role);
        header.put("X-ACCESS-TIME", accessTime + "");
        String sign = bucket.id + bucket.salt + bucket.role + thumFileKey +accessTime;
        header.put("X-SIGN", McFileMD5.getStrMd5(sign));
        header.put("X-KEY", thumFileKey);
        HttpDownloadRequest request = new HttpDownloadRequest();
        request.setFrom(from);
        request.setFileKey(filekey);
        request.setHeader(header);
        request.setFileName(priviewurl);
        request.setThum(true);
        request.setUrl(FileSDK.HTTP_HOST + "file/v5/app/download");
        AppMethodBeat.o(12511);
        return request;
    }

    @Override
    public HttpUploadRequest getHttpUploadRequest(From from, String filepath, boolean autoCreateThum) {
        AppMethodBeat.i(12509);
        Bucket bucket = FileSDK.getBucket(from);
        int accessTime = IMFileCore.getAccessTime();

        File file = new File(filepath);
        // The whole file is hashed before the request is built. For a missing file, File.length
        // gives 0.
        String fileMd5 = McFileMD5.fileMd5(file);
        String fileKey = FileKeyHelper.getFileKey(filepath, fileMd5);
        long fileSize = file.length();

        Map<String, String> header = new HashMap<>();
        header.put("X-BID", bucket.id);
        header.put("X-BR", bucket.role);
        header.put("X-ACCESS-TIME", accessTime + "");
        // Same signing scheme as downloads, applied to the newly generated upload key.
        String sign = bucket.id + bucket.salt + bucket.role + fileKey +accessTime;
        header.put("X-SIGN", McFileMD5.getStrMd5(sign));
        header.put("X-KEY", fileKey);
        header.put("X-MD5", fileMd5);
        header.put("X-SIZE", fileSize + "");
        header.put("X-USER", FileSDK.getUsername());
        // The tn1 action is sent only when autoCreateThum is true; otherwise no X-ACTION header is
        // present.
        if (autoCreateThum) {
            header.put("X-ACTION", "tn1");
        }

        HttpUploadRequest uploadRequest = new HttpUploadRequest();
        uploadRequest.setFilePath(filepath);
        uploadRequest.setFrom(from);
        uploadRequest.setUrl(FileSDK.HTTP_HOST + "file/v5/app/uploadfile");
        uploadRequest.setFileKey(fileKey);
        uploadRequest.setHeader(header);
        AppMethodBeat.o(12509);
        return uploadRequest;
    }
}
