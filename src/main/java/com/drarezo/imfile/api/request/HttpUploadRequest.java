/*
 * Mutable holder for one HTTP upload: the caller fills the address, the header map, the file key
 * and the local path through the setters, and the sender reads them back; no setter checks its
 * value.
 */
package com.drarezo.imfile.api.request;

import java.util.Map;

/**
 * An upload over the V5 file server's HTTP interface: URL, signed headers and the local file.
 */
public class HttpUploadRequest {

    private From from;

    private String fileKey;

    private String filePath;

    private String url;

    /**
     * Held by reference, so later changes to the caller's map show up in what getHeader returns.
     */
    private Map<String,String> header;
    public From getFrom() {
        return from;
    }

    public void setFrom(From from) {
        this.from = from;
    }

    public String getFileKey() {
        return fileKey;
    }

    public void setFileKey(String fileKey) {
        this.fileKey = fileKey;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public Map<String,String> getHeader() {
        return header;
    }

    public void setHeader(Map<String,String> header) {
        this.header = header;
    }
}
