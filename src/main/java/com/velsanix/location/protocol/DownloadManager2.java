/*
 * Lazily created singleton that owns two handler threads and chains fetch tasks between them.
 * startDownload builds a request packet and posts it to the download handler as message 100.
 * httpDownload POSTs the task's packet and stores the answer bytes on the task. handleRequest
 * turns a version answer into a fresh DOWNLOADFINGER task on the download handler, and writes a
 * fingerprint answer to finger.dat. setConfiguration must have been called before a fingerprint
 * answer is decoded, or that answer is dropped without a 1605.
 */
package com.velsanix.location.protocol;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;

import com.dradebex.hgutils.hgconfig;
import com.velsanix.location.constant.Configuration;
import com.velsanix.location.util.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Fetches the fingerprint data of the Wi-Fi locator. A task checks the data version with the
 * finger server (FingerServerUrl in the settings), downloads the fingerprints and stores them in
 * the locating folder of the Configuration; the locator's handler then hears 1605
 * (downloaded). Transfers run on one thread (QueueHandler) and decoding on another
 * (RequestHandler), one task at a time each.
 */
public class DownloadManager2 {

    public enum TaskPriority {
        LOW,
        HIGH
    }

    public enum TaskStep {
        CHECKVERSION,
        DECODEVERSION,
        DOWNLOADFINGER,
        DECODEFINGER,
        UPLOADRECORD,
        DECODEUPLOAD
    }

    public enum TransferResult {
        OK,
        NO_SERVER,
        NETWORK_ERROR
    }

    public static class DownloadTask {
        public String mapId;
        public int sceneCode;
        public Handler handler;
        public TaskStep step = TaskStep.CHECKVERSION;
        public TaskPriority priority = TaskPriority.HIGH;
        public byte[] request;
        public byte[] response;
    }

    static DownloadManager2 instance;

    final List<DownloadTask> downloadQueue = new ArrayList<>();
    final List<DownloadTask> requestQueue = new ArrayList<>();
    final Handler downloadHandler;
    final Handler requestHandler;
    private Configuration configuration;

    private DownloadManager2() {
        // Each HandlerThread is started before getLooper, because getLooper returns null for a
        // thread that was never started and the Handler would have no looper.
        HandlerThread download = new HandlerThread("DownloadManager2.download");
        download.start();
        downloadHandler = new Handler(download.getLooper(), new QueueHandler(this));
        HandlerThread request = new HandlerThread("DownloadManager2.request");
        request.start();
        requestHandler = new Handler(request.getLooper(), new RequestHandler(this));
    }

    /**
     * Synchronized so that concurrent first calls cannot build two managers, each with its own
     * pair of threads.
     */
    public static synchronized DownloadManager2 getInstance() {
        if (instance == null) {
            instance = new DownloadManager2();
        }
        return instance;
    }

    /** Drops the queued tasks. */
    static void reset() {
        if (instance != null) {
            instance.downloadQueue.clear();
            instance.requestQueue.clear();
        }
    }

    public void setConfiguration(Configuration configuration) {
        this.configuration = configuration;
    }

    /** Checks and fetches the fingerprints of mapId; handler hears 1605 when they are stored. */
    public void startDownload(String mapId, int sceneCode, Handler handler) {
        DownloadTask task = new DownloadTask();
        task.mapId = mapId;
        task.sceneCode = sceneCode;
        task.handler = handler;
        // The packet is built once here and reused unchanged by the DOWNLOADFINGER task that
        // follows the version answer.
        task.request = PacketBuilder.buildSimplePacket(mapId, true, sceneCode);
        sendTask(downloadHandler, task);
    }

    void sendTask(Handler handler, DownloadTask task) {
        // Message 100 carries the task as its obj; scheduleNext uses the empty message 101
        // instead.
        handler.sendMessage(handler.obtainMessage(100, task));
    }

    void scheduleNext(Handler handler) {
        handler.sendEmptyMessage(101);
    }

    /** Sends the task's packet to the finger server and keeps the answer. */
    TransferResult httpDownload(DownloadTask task) {
        String server = hgconfig.getDefaultConfig().getConfig("FingerServerUrl", "");
        // An empty FingerServerUrl (the default when the key is unset) or a task without a packet
        // ends as NO_SERVER, before any connection is opened.
        if (server.isEmpty() || task.request == null) {
            return TransferResult.NO_SERVER;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(server).openConnection();
            // Both limits are 10000 ms, so a stalled connect or read throws and ends as
            // NETWORK_ERROR through the catch below.
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(10000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            OutputStream out = conn.getOutputStream();
            out.write(task.request);
            out.close();
            // Any status other than 200 counts as failure; the body is not read and task.response
            // keeps its earlier value.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return TransferResult.NETWORK_ERROR;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            // read returns -1 at end of stream, which ends the loop; the bytes arrive in chunks of
            // up to 4096.
            while ((read = in.read(buffer)) > 0) {
                body.write(buffer, 0, read);
            }
            in.close();
            task.response = body.toByteArray();
            return TransferResult.OK;
        } catch (Exception e) {
            Logger.logError(e);
            return TransferResult.NETWORK_ERROR;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** Decodes a transferred task: a version answer leads to the download, fingerprints are stored. */
    void handleRequest(DownloadTask task) {
        // A null or empty answer ends the chain here with only a log line; the caller's handler
        // never hears 1605.
        if (task.response == null || task.response.length == 0) {
            Logger.log("no answer for " + task.step);
            return;
        }
        if (task.step == TaskStep.DECODEVERSION) {
            // The version answer's bytes are not inspected: any non-empty answer leads to the
            // fingerprint download.
            DownloadTask next = new DownloadTask();
            next.mapId = task.mapId;
            next.sceneCode = task.sceneCode;
            next.handler = task.handler;
            next.step = TaskStep.DOWNLOADFINGER;
            next.request = task.request;
            sendTask(downloadHandler, next);
        } else if (task.step == TaskStep.DECODEFINGER) {
            // Without a configuration the downloaded fingerprints are discarded and no message is
            // sent.
            if (configuration == null) {
                return;
            }
            File dir = new File(configuration.nativeConfig);
            dir.mkdirs();
            // Each successful download replaces the whole finger.dat; try-with-resources closes
            // the stream even when the write fails.
            try (FileOutputStream out = new FileOutputStream(new File(dir, "finger.dat"))) {
                out.write(task.response);
            } catch (Exception e) {
                Logger.logError(e);
                return;
            }
            // 1605 is sent only after the write succeeded, with the map id as the message obj.
            if (task.handler != null) {
                Message msg = task.handler.obtainMessage(1605, task.mapId);
                task.handler.sendMessage(msg);
            }
        }
    }
}
