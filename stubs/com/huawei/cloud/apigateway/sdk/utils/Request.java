/*
 * Stand-in for the API gateway signing SDK (com.huawei.cloud.apigateway.sdk.utils, a vendor jar
 * that is not on Maven Central): the request to be signed.
 */
package com.huawei.cloud.apigateway.sdk.utils;

import java.util.LinkedHashMap;
import java.util.Map;

public class Request {
    private String key = "";
    private String secret = "";
    private String method = "GET";
    private String url = "";
    private String body = "";
    private final Map<String, String> headers = new LinkedHashMap<>();

    public void setKey(String key) {
        this.key = key == null ? "" : key;
    }

    public String getKey() {
        return key;
    }

    public void setSecret(String secret) {
        this.secret = secret == null ? "" : secret;
    }

    public String getSecret() {
        return secret;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public String getMethod() {
        return method;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    public void setBody(String body) {
        this.body = body == null ? "" : body;
    }

    public String getBody() {
        return body;
    }

    public void addHeader(String name, String value) {
        headers.put(name, value);
    }

    public Map<String, String> getHeaders() {
        return headers;
    }
}
