/*
 * A mutable holder for one HTTP download, filled in only through its setters. Every field stays
 * null, or false for thum, until it is set.
 */
package com.drarezo.imfile.api.request;

import java.util.Map;

/**
 * A download over the V5 file server's HTTP interface: URL, signed headers and the local file name.
 */
public class HttpDownloadRequest {

    private From from;

    private String fileKey;

    private String fileName;

    /**
     * A plain flag, unlike the int thumbnail level that DownloadRequestV5 and the thumbnail
     * overload of getHttpDownloadRequest take.
     */
    private boolean thum;

    private String url;

    /**
     * Holds the signed request headers; the map is kept as given, not copied.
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

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isThum() {
        return thum;
    }

    public void setThum(boolean thum) {
        this.thum = thum;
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
