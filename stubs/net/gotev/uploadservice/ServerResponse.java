/*
 * Stand-in for Android Upload Service 3.x (net.gotev:uploadservice, not on Maven Central): a
 * multipart upload runs on its own thread through OkHttp and reports to its delegate on the main
 * thread.
 */
package net.gotev.uploadservice;

import java.nio.charset.StandardCharsets;

/** The server's answer to an upload. */
public class ServerResponse {
    private final int httpCode;
    private final byte[] body;

    ServerResponse(int httpCode, byte[] body) {
        this.httpCode = httpCode;
        this.body = body == null ? new byte[0] : body;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public byte[] getBody() {
        return body;
    }

    public String getBodyAsString() {
        return new String(body, StandardCharsets.UTF_8);
    }
}
