package com.velsanix.foundation.utils;

/**
 * Signs requests to the SDK's services: the time and an MD5 signature over the method, the
 * request's query and body and the time are appended to the URL (with the provider and version
 * of the building config when known).
 */
public class RequestSigner {

    /** MD5 over "METHOD\nparams\ntime". */
    public static String computeSignature(String method, String params, String time) {
        return HashUtils.md5((method == null ? "" : method.toUpperCase()) + "\n" + (params == null ? "" : params) + "\n" + time);
    }

    public static String signUrl(String url, String method, String body, String provider, String version, long time) {
        int q = url.indexOf('?');
        String query = q >= 0 ? url.substring(q + 1) : "";
        StringBuilder sb = new StringBuilder(url);
        sb.append(q >= 0 ? (url.endsWith("?") || url.endsWith("&") ? "" : "&") : "?");
        if (provider != null && !provider.isEmpty()) {
            sb.append("provider=").append(HttpUtils.urlEncode(provider)).append('&');
        }
        if (version != null && !version.isEmpty()) {
            sb.append("version=").append(HttpUtils.urlEncode(version)).append('&');
        }
        sb.append("t=").append(time);
        sb.append("&sign=").append(computeSignature(method, query + (body == null ? "" : body), String.valueOf(time)));
        return sb.toString();
    }

    /** signUrl at the current time, with the provider and version of the building config. */
    public static String signUrlNow(String url, String method, String body) {
        return signUrl(url, method, body, InOutDoorConfig.getInstance().provider,
                InOutDoorConfig.getInstance().version, System.currentTimeMillis());
    }
}
