/*
 * Stand-in for Android Upload Service 3.x (net.gotev:uploadservice, not on Maven Central): a
 * multipart upload runs on its own thread through OkHttp and reports to its delegate on the main
 * thread.
 */
package net.gotev.uploadservice;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Keeps the running uploads by id, so they can be stopped. */
public class UploadService {
    /** The namespace of the service's broadcasts; the app sets its own package. */
    public static String NAMESPACE = "net.gotev";

    static final Map<String, MultipartUploadRequest> RUNNING = new ConcurrentHashMap<>();

    private UploadService() {
    }

    public static void stopUpload(String uploadId) {
        MultipartUploadRequest request = RUNNING.get(uploadId);
        if (request != null) {
            request.cancel();
        }
    }

    public static void stopAllUploads() {
        for (MultipartUploadRequest request : RUNNING.values()) {
            request.cancel();
        }
    }
}
