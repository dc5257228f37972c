/*
 * Builds and runs a single shared HTTPS client that uploads location data to a location service,
 * either directly or through a gateway. Static setters hold the shared configuration: URLs,
 * gateway id and key, signing key and secret, and the gate flag. locate() builds a JSON body with
 * gzip-compressed, Base64 location info and parsed route info. It then signs it with the API
 * gateway SDK and enqueues it on OkHttp. Results come back through HttpResponseCallback, which
 * posts what=101 (success) or what=102 (failure) messages to a CallbackHandler that calls the
 * user's ResponseCallback. The OkHttp client trusts only certificates loaded from caller-supplied
 * bytes, and its hostname check is pinned to the gate URL or the direct URI, depending on
 * isGateEv.
 */
package com.huawei.ics.locsdk;

import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.huawei.cloud.apigateway.sdk.utils.Client;
import com.huawei.cloud.apigateway.sdk.utils.Request;
import com.huawei.ics.locsdk.beans.LastPosition;
import com.huawei.ics.locsdk.exception.InitOkHttpException;
import com.huawei.ics.locsdk.util.GzipUtil;
import com.huawei.ics.locsdk.util.WriteLogUtil;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.Normalizer;
import java.util.Collection;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.CipherSuite;
import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.TlsVersion;
import okhttp3.internal.tls.OkHostnameVerifier;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * HTTP输出类
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public class LocHttpClient {
    private static final String TAG = "LocHttpClient";
    // Volatile so the double-checked locking in the getSecureInstance overloads publishes a fully
    // constructed instance to other threads.
    private static volatile LocHttpClient HTTP_CLIENT_INSTANCE;
    private static String sBaseUrl = "";
    //网关接口返回的地址
    private static String sGateUrl="";
    //网关接口返回的appkey
    private static String sGateAppKey="";
    //网关接口返回的id
    private static String sGateId="";
    //localInfo接口需要的地址
    private static String sUri = "";
    // All of this configuration is static, so every caller shares it, and a setter call affects
    // requests that are built later.
    private static LastPosition lastPosition;
    // Read once by createX509TrustManager and then cleared to an empty string, so a password must
    // be set again before each certificate load that needs it.
    private static String keyStorePassword;
    private static String appKey = "";
    private static String appSecret = "";
    private static String userId;
    private static String hwId;
    private static String hwAppKey;
    //网关是否需要验证
    private static boolean isGateEv=true;

    // Used by locate(), which logs and returns without calling back when it is null; resetOkhttp
    // replaces it.
    private OkHttpClient client;
    // Checked and cleared by HttpResponseCallback.onResponse; while true, the next response body
    // is reported as a failure instead of a success.
    private boolean hasEnter = false;
    // Only one listener is kept; a later call replaces the earlier one, and null turns the
    // notification off.
    private UpdateSendTimeListener updateSendTimeListeners;

    public void setUpdateSendTimeListener(UpdateSendTimeListener listener) {
        this.updateSendTimeListeners = listener;
    }

    private LocHttpClient(String baseUrl, String certificate, InputStream certificateStream) throws InitOkHttpException {
    }

    private LocHttpClient(String baseUrl, String keyStore, String password) throws InitOkHttpException {
    }

    /**
     * 设置Url地址
     *
     * @param baseUrl 设置URL
     */
    public static void setBaseUrl(String baseUrl) {
        LocHttpClient.sBaseUrl = baseUrl;
    }

    /**
     * 设置getLocation请求Uri
     *
     * @param uri 设置Uri
     */
    public static void setUri(String uri) {
        // A null URI is stored as is, and UrlHostnameVerifier.hostMatches then rejects every host
        // in direct mode.
        if (uri != null) {
            uri = getSafeUrl(uri);
        }
        LocHttpClient.sUri = uri;
    }

    /**
     * 设置getLocation请求getGate
     *
     * @param gateUrl 设置gateurl
     */
    public static void setGateUrl(String gateUrl) {
        // A null or empty gate URL makes hostMatches fail, so every TLS handshake in gate mode is
        // refused.
        if (gateUrl != null) {
            gateUrl = getSafeUrl(gateUrl);
        }
        LocHttpClient.sGateUrl = gateUrl;
    }

    /**
     * 设置getLocation请求GateAppKey
     *
     * @param gateAppKey 设置gateAppKey
     */
    public static void setGateAppKey(String gateAppKey) {
        LocHttpClient.sGateAppKey = gateAppKey;
    }
    /**
     * 设置getLocation请求GateId
     *
     * @param gateId 设置gateId
     */
    public static void setGateId(String gateId) {
        LocHttpClient.sGateId = gateId;
    }
    /**
     * 设置是否验证网关
     *
     * @param isGateEv 设置isGateEv
     */
    public static void setIsGateEv(boolean isGateEv) {
        LocHttpClient.isGateEv = isGateEv;
    }
    // Requires an instance already created by a getSecureInstance overload. It swaps only the
    // OkHttp client and keeps the rest of the static configuration. A null or empty stream gives
    // an empty byte array, which makes ensureOkHttpClient throw InitOkHttpException.
    public static void resetOkhttp(InputStream stream) throws InitOkHttpException {

        LocHttpClient.HTTP_CLIENT_INSTANCE.client = ensureOkHttpClient(readCertificateFromStream(stream));

    }
    // Either returns a configured client or throws InitOkHttpException; it never returns null,
    // because any path that leaves result unset reaches the final check.
    private static OkHttpClient ensureOkHttpClient(byte[] certificate) throws InitOkHttpException {
        OkHttpClient result = null;

        if (certificate != null) {
            TrustManager trustManager;
            try {
                // 指定为包含自己所信任证书的KeyStore，将其作为TrustManager的输入来创建TrustManager
                trustManager = createX509TrustManager(certificate);
                // createX509TrustManager may return null, for example when the key store cannot be
                // created, and the cast below needs an X509TrustManager.
                if (trustManager != null && trustManager instanceof X509TrustManager) {

                    // 指定TLS的版本和加密套件
                    ConnectionSpec spec = new ConnectionSpec.Builder(ConnectionSpec.MODERN_TLS)
                            .tlsVersions(TlsVersion.TLS_1_2)
                            .cipherSuites(
                                    CipherSuite.TLS_DHE_RSA_WITH_AES_128_GCM_SHA256,
                                    CipherSuite.TLS_DHE_RSA_WITH_AES_256_GCM_SHA384,
                                    CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256,
                                    CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384).build();

                    // 创建安全套接字层（或安全套socket协议）连接
                    SSLContext sslContext = SSLContext.getInstance("TLSv1.2");
                    // The SSLContext trusts only the certificates in the custom trust manager; the
                    // null key managers mean no client certificate is presented.
                    sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
                    // Restricting connectionSpecs to this one spec allows only TLS 1.2 with the
                    // four GCM suites above; a server offering none of them fails the handshake,
                    // and the callback receives 102.
                    result = new OkHttpClient.Builder()
                            .sslSocketFactory(sslContext.getSocketFactory(), (X509TrustManager) trustManager)
                            .connectionSpecs(Collections.singletonList(spec))
                            // 校验域名
                            .hostnameVerifier(new UrlHostnameVerifier())
                            .readTimeout(30, TimeUnit.SECONDS)
                            .writeTimeout(30, TimeUnit.SECONDS)
                            .build();
                }
            } catch (GeneralSecurityException e) {
                throw new InitOkHttpException("okhttp init fail", e);
            }
        }
        // Reached when certificate is null or the trust manager is missing or of the wrong type;
        // the security failure above is wrapped separately so its cause is kept.
        if (result == null) {
            throw new InitOkHttpException("okhttp init fail");
        }
        return result;
    }

    // Loads every X.509 certificate from the bytes into a fresh in-memory key store and builds the
    // platform default TrustManager from it. Expired or not-yet-valid certificates make
    // checkValidity throw, which aborts with a GeneralSecurityException. An empty certificate list
    // gives null.
    private static TrustManager createX509TrustManager(byte[] certificate) throws GeneralSecurityException {
        TrustManager ret = null;
        if (certificate != null) {
            InputStream inputStream = new ByteArrayInputStream(certificate);

            // 读取证书文件内容生成证书对象
            CertificateFactory certificateFactory = CertificateFactory.getInstance("X.509");
            // Accepts one or more concatenated certificates; empty or malformed bytes make this
            // throw CertificateException, which the caller turns into InitOkHttpException.
            Collection<? extends Certificate> certificates = certificateFactory.generateCertificates(inputStream);

            if (!certificates.isEmpty()) {

                // 若证书对象不为空
                if (keyStorePassword == null) {
                    keyStorePassword = "";
                }

                // java默认加密算法keyStore类型密码
                char[] password = keyStorePassword.toCharArray();

                // 清空已保存的密码
                setKeyStorePassword("");


                // 创建以一个空的java默认加密算法类型密钥库
                KeyStore keyStore = newEmptyKeyStore(password);
                // newEmptyKeyStore returns null when loading fails with an IOException; a null
                // here makes ensureOkHttpClient throw.
                if (keyStore == null) {
                    return null;
                }


                // for循环对证书进行读取操作
                int index = 0;
                // Certificates are stored under the aliases "0", "1", "2" and so on. index is
                // counted only for X509Certificate entries, so the aliases stay consecutive.
                for (Certificate certificate2 : certificates) {
                    // 获取密钥条目
                    if (certificate2 instanceof X509Certificate) {
                        // The entry is added before its validity is checked, but a failed check
                        // throws out of the method, so the key store is discarded along with it.
                        keyStore.setCertificateEntry(Integer.toString(index++), certificate2);
                        ((X509Certificate) certificate2).checkValidity();
                    }
                }

                // 用密钥库创建信任管理器
                TrustManagerFactory trustManagerFactory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // Initialising with this key store makes the resulting trust manager accept only
                // chains that end in the loaded certificates, not in the system CAs.
                trustManagerFactory.init(keyStore);
                TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
                // Only the first manager is used; ensureOkHttpClient then checks that it is an
                // X509TrustManager.
                if (trustManagers != null && trustManagers.length > 0) {
                    ret = trustManagers[0];

                }
            }
        }

        return ret;
    }

    // load(null, password) creates an empty key store in memory of the platform's default type. An
    // IOException is logged and turned into null, while security exceptions propagate to the
    // caller.
    private static KeyStore newEmptyKeyStore(char[] passwordChars) throws GeneralSecurityException {

        // java默认加密算法类型密钥库
        KeyStore ret = null;
        try {
            // 获取KeyStore实例
            ret = KeyStore.getInstance(KeyStore.getDefaultType());
            // 加载keyStore
            ret.load(null, passwordChars);
        } catch (IOException e) {
            Log.e(TAG, "", e);
            ret = null;
        }
        return ret;
    }

    // Accepts a host only if it equals the host of the active endpoint and also passes OkHttp's
    // standard certificate-name check. The active endpoint is sGateUrl when isGateEv is true and
    // sUri otherwise. Because the flag is read at handshake time, calling openGate changes which
    // host later connections accept.
    private static class UrlHostnameVerifier implements HostnameVerifier {
        @Override
        public boolean verify(String host, SSLSession session) {
            if(isGateEv){
                return hostMatches(sGateUrl, host)
                        && OkHostnameVerifier.INSTANCE.verify(host, session);
            }else {
                return hostMatches(sUri, host)
                        && OkHostnameVerifier.INSTANCE.verify(host, session);
            }

        }

        /**
         * Compares hosts without case; an empty URL, empty host or a URL with no parsable host
         * yields false.
         */
        private static boolean hostMatches(String url, String host) {
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(host)) {
                return false;
            }
            String urlHost = Uri.parse(url).getHost();
            if (urlHost == null) {
                return false;
            }
            // An IPv6 literal host such as "[::1]" is compared as "::1", without its brackets.
            if (urlHost.startsWith("[") && urlHost.endsWith("]")) {
                urlHost = urlHost.substring(1, urlHost.length() - 1);
            }
            return urlHost.equalsIgnoreCase(host);
        }
    }

    /**
     * 将数据输入转变为数据数组
     *
     * @param inputStream 输入流
     * @return byte数组形式的流数据
     */
    private static byte[] readCertificateFromStream(InputStream inputStream) {
        // Any outcome, whether bytes, empty array or IOException, closes the stream in finally, so
        // the caller must not reuse it.
        try {
            // A null stream or one that reports no bytes available is treated as empty;
            // available() may report 0 for some streams that still have data.
            if (inputStream != null && inputStream.available() > 0) {
                return readBytesFrom(inputStream);
            } else {
                return new byte[0];
            }
        } catch (IOException ex) {
            WriteLogUtil.saveLogToFile("readCertificateFromStream IOException");
            return new byte[0];
        } finally {
            GzipUtil.closeQuietly(inputStream);
        }
    }

    // Reads in 4096-byte chunks until read returns 0 or -1. A read error discards what was read so
    // far and returns an empty array.
    private static byte[] readBytesFrom(InputStream inputStream) {
        try (ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[4096];
            while (true) {
                int count = inputStream.read(buffer);
                if (count <= 0) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, count);
            }
            return byteArrayOutputStream.toByteArray();
        } catch (IOException ex) {
            WriteLogUtil.saveLogToFile("readBytesFrom IOException");
            return new byte[0];
        }
    }

    /**
     * 获取单例实例
     *
     * @return 返回实例
     */
    public static LocHttpClient getSecureInstance(String baseUrl, String keyStore, String password) throws InitOkHttpException {
        // Only the first successful call creates the instance; later calls to any overload return
        // it and ignore their arguments.
        if (HTTP_CLIENT_INSTANCE == null) {
            synchronized (LocHttpClient.class) {
                if (HTTP_CLIENT_INSTANCE == null) {
                    HTTP_CLIENT_INSTANCE = new LocHttpClient(baseUrl, keyStore, password);
                }
            }
        }
        return HTTP_CLIENT_INSTANCE;
    }

    /**
     * 获取单例实例
     *
     * @return 返回实例
     */
    public static LocHttpClient getSecureInstance(String baseUrl, String certificate, InputStream certificateInputStream) throws InitOkHttpException {
        if (HTTP_CLIENT_INSTANCE == null) {
            synchronized (LocHttpClient.class) {
                if (HTTP_CLIENT_INSTANCE == null) {
                    HTTP_CLIENT_INSTANCE = new LocHttpClient(baseUrl, certificate, certificateInputStream);
                }
            }
        }
        return HTTP_CLIENT_INSTANCE;
    }

    /**
     * 设置密匙密码
     */
    public static void setKeyStorePassword(String keyStorePassword) {
        LocHttpClient.keyStorePassword = keyStorePassword;
    }

    /**
     * 获取单例实例
     *
     * @return 返回实例
     */
    public static LocHttpClient getSecureInstance(String baseUrl, String certificate, byte[] crtFile) throws InitOkHttpException {
        if (HTTP_CLIENT_INSTANCE == null) {
            synchronized (LocHttpClient.class) {
                if (HTTP_CLIENT_INSTANCE == null) {
                    HTTP_CLIENT_INSTANCE = new LocHttpClient(baseUrl, certificate, crtFile);
                }
            }
        }
        return HTTP_CLIENT_INSTANCE;
    }

    private LocHttpClient(String baseUrl, String certificate, byte[] crtFile) throws InitOkHttpException {
    }

    /**
     * 发送定位数据
     *
     * @param userId 用户id
     * @param compressedLocInfo 位置信息
     * @param routeInfoStr 路由信息(json)
     * @param callback 结果回调
     */
    public void locate(String userId, String compressedLocInfo, String routeInfoStr, ResponseCallback callback) {

        // Runs on every call before any validation, so the message is posted even when the request
        // later fails or is skipped.
        sendTestScanMsg();
        // Only logged; an empty string still goes on to buildRequestJson, where parsing fails and
        // the request is rejected below.
        if(routeInfoStr.isEmpty()){
            WriteLogUtil.saveAcceptServerBody("LocHttpClient||locInfo: routeInfo is null");
        }
        // The listener gets this time before the request is built and validated, so it also fires
        // for requests that are never sent.
        long beginSendTime = System.currentTimeMillis();

        if (updateSendTimeListeners != null)
            updateSendTimeListeners.onUpdateSendTime(beginSendTime);

        // A route string that is not valid JSON leaves the object without "routeinfo", which the
        // check below turns into a 102 failure.
        JSONObject resultObj = buildRequestJson(userId, compressedLocInfo, routeInfoStr);
        String urlLogStr=getFullUrl();
        WriteLogUtil.saveLogToFile("LocHttpClient|url:"+urlLogStr);
        WriteLogUtil.saveLogToFile("LocHttpClient|url:" + resultObj.toString());
        WriteLogUtil.saveLogToFile("LocHttpClient|url:" + compressedLocInfo);
        WriteLogUtil.saveLogToFile(resultObj.toString());

        // 设置回调函数
        Handler callbackHandler = setupHandler(callback);
        // For example, routeInfoStr "" makes new JSONObject throw before any put, so resultObj is
        // empty and the callback gets IOException("invalid route info").
        if (!resultObj.has("routeinfo")) {
            callbackHandler.obtainMessage(102, new IOException("invalid route info")).sendToTarget();
            return;
        }
        // When the client is null, the callback is never called, so callers must not wait for a
        // result in that case.
        if (client == null) {
            Log.e(TAG, "okhttp init fail !!!");
            return;
        }

        // 通过网络传输数据
        if(isGateEv){
            // Gate mode sends to sGateUrl; direct mode sends to sUri. The host verifier uses the
            // same flag, so the flag must match the target URL.
            asyncCallGate( compressedLocInfo,callbackHandler, resultObj);
        }else {
            asyncCallNormal( compressedLocInfo,callbackHandler, resultObj);
        }

    }
    /**
     *
     * @param isGateEv  是否验证网关
     */
    public void openGate(boolean  isGateEv) {
        LocHttpClient.setIsGateEv(isGateEv);
    }



    /**
     * 配置接口地址
     *  @param baseUrl  接口地址
     * @param  apiUrl   接口路径
     */
    public void configIvas(String baseUrl, String apiUrl) {
        LocHttpClient.setBaseUrl(baseUrl);
        LocHttpClient.setUri(apiUrl);
        WriteLogUtil.saveBaowutong("configIvas: baseUrl"+baseUrl+" apiUrl: "+apiUrl);
    }

    /**
     * 配置网关
     * @param  uri   接口路径
     * @param  gateId   id
     * @param  gateAppKey   appkey
     * @param  gateUrl   服务器地址
     */
    public void configGate(String uri, String gateId, String gateAppKey, String gateUrl) {
        // Each URL passes through getSafeUrl, but the id and app key are stored as given.
        LocHttpClient.setUri(uri);
        LocHttpClient.setGateAppKey(gateAppKey);
        LocHttpClient.setGateId(gateId);
        LocHttpClient.setGateUrl(gateUrl);
    }

    // The location string is gzip-compressed as UTF-8 and Base64-encoded without line breaks.
    // routeinfo is embedded as a nested JSON object, not as a string. Parsing happens first, so on
    // a JSONException no field is set and the object comes back empty.
    private JSONObject buildRequestJson(String userId, String compressedLocInfo, String routeInfo) {
        JSONObject jsonObj = new JSONObject();
        try {

            WriteLogUtil.saveAcceptServerBody("LocHttpClient||locInfo: "+compressedLocInfo);
            WriteLogUtil.saveAcceptServerBody("LocHttpClient||routeInfo: "+routeInfo);

            JSONObject firstObj = new JSONObject(routeInfo);
            byte[] locInfo = GzipUtil.gzipCompress(compressedLocInfo, "UTF-8");
            jsonObj.put("userid", userId);
            jsonObj.put("locinfo", Base64.encodeToString(locInfo, Base64.NO_WRAP));
            jsonObj.put("routeinfo", firstObj);
        } catch (JSONException ex) {
            WriteLogUtil.saveLogToFile("LocHttpClient||exception1:" + ex.getMessage()+";"+ex.getCause());
        }

        return jsonObj;
    }


    // Used only for logging, and it returns the gate URL even in direct mode.
    private static String getFullUrl() {
        return LocHttpClient.sGateUrl;
    }

    // Signs a POST of the JSON body to sUri with appKey and appSecret, then enqueues it. Any
    // exception during signing or enqueueing is logged and delivered as a 102 message.
    private void asyncCallNormal(String oldLocStr, Handler callbackHandler, JSONObject jsonObj) {
        try {

            Request req = new Request();
            req.setKey(LocHttpClient.appKey);
            req.setSecret(LocHttpClient.appSecret);
            req.setMethod("POST");
            req.setUrl(LocHttpClient.sUri);
            req.setBody(jsonObj.toString());
            req.addHeader("Content-Type", "application/json");
            okhttp3.Request okReq = Client.signOkhttp(req);
            long start = System.currentTimeMillis();
            client.newCall(okReq).enqueue(new HttpResponseCallback(oldLocStr, start, callbackHandler));
        }catch (Exception e){
            Log.e(TAG, e.getMessage(), e);
            callbackHandler.obtainMessage(102, e).sendToTarget();
        }


    }
    // Builds the gateway request in two signing passes on the same Request object. The first pass
    // signs for sUri and keeps only its Authorization header. The second pass re-targets the
    // request to sGateUrl with the X-HW-ID and X-HW-APPKEY headers and signs again. The final
    // request carries the gate URL and headers but the first Authorization value.
    private void asyncCallGate(String oldLocStr, Handler callbackHandler, JSONObject jsonObj) {
        try {
            Request req = new Request();
            req.setKey(LocHttpClient.appKey);
            req.setSecret(LocHttpClient.appSecret);
            req.setMethod("POST");
            req.setUrl(LocHttpClient.sUri);
            req.setBody(jsonObj.toString());
            req.addHeader("Content-Type", "application/json");
            // Must run before setUrl(sGateUrl) below, because the Authorization kept here has to
            // be computed for sUri.
            okhttp3.Request r=Client.signOkhttp(req);
            String Authorization=r.header("Authorization");

            req.setUrl(LocHttpClient.sGateUrl);
            req.addHeader("X-HW-ID", LocHttpClient.hwId);
            req.addHeader("X-HW-APPKEY", LocHttpClient.hwAppKey);
            okhttp3.Request okReq = Client.signOkhttp(req);
            okhttp3.Request.Builder builder = okReq.newBuilder();
            // header() replaces the Authorization from the second signing rather than adding a
            // second value.
            builder.header("Authorization",Authorization);
            okhttp3.Request n_req = builder.build();
            long start = System.currentTimeMillis();
            client.newCall(n_req).enqueue(new HttpResponseCallback(oldLocStr, start, callbackHandler));
        }catch (Exception e){
            Log.e(TAG, e.getMessage(), e);
            callbackHandler.obtainMessage(102, e).sendToTarget();
        }

    }
    /**
     * 创建回调方法
     *
     * @return 返回消息处理实例
     */
    private Handler setupHandler(ResponseCallback callback) {
        return new CallbackHandler(callback);
    }

    /**
     * 移除http上传下载过程中不允许出现的字符串
     */
    private static String getSafeUrl(String myUrl) {
        // Null or empty input is returned unchanged. Otherwise the input is cut to 2048 characters
        // and URL-decoded as UTF-8. Everything from each ';' up to the next '/' is then removed,
        // and the result is NFC-normalised.
        if (TextUtils.isEmpty(myUrl)) {
            return myUrl;
        }
        if (myUrl.length() > 2048){
            myUrl = myUrl.substring(0, 2048);
        }
        String url;
        try {
            String decodedMyUrl = URLDecoder.decode(myUrl, "utf-8");

            // 去掉每段路径中';'之后的参数部分
            int colonPos = decodedMyUrl.indexOf(';');
            // Trace for "a;x/b;y/c": sb starts as "a", then "/b" is appended for the segment from
            // '/' to the next ';', then "/c" is appended when no ';' follows; the result is
            // "a/b/c". For "a/b;x" no '/' follows the ';', giving "a/b".
            if (colonPos != -1) {
                StringBuilder sb = new StringBuilder(decodedMyUrl.length());
                sb.append(decodedMyUrl.substring(0, colonPos));

                boolean done = false;
                while (!done) {
                    int slashPos = decodedMyUrl.indexOf('/', colonPos);
                    if (slashPos == -1) {
                        done = true;
                    } else {
                        // Searching from slashPos finds the ';' in the current segment only if one
                        // exists before the next '/'. If it lies further on, the text in between
                        // is appended and the loop continues from that later ';'.
                        colonPos = decodedMyUrl.indexOf(';', slashPos);
                        if (colonPos == -1) {
                            sb.append(decodedMyUrl.substring(slashPos));
                            done = true;
                        } else {
                            sb.append(decodedMyUrl.substring(slashPos, colonPos));
                        }
                    }
                }

                decodedMyUrl = sb.toString();
            }

            // Decoding comes first, so an encoded ";" such as "%3B" is also treated as a separator
            // and removed.
            url = Normalizer.normalize(decodedMyUrl, Normalizer.Form.NFC);
        } catch (UnsupportedEncodingException e) {
            Log.i(TAG, e.getMessage());

            // Falls back to the cut but still-encoded input if UTF-8 is reported as unsupported.
            url = myUrl;
        }

        return url;
    }

    /**
     * 把HTTP结果转交给回调的Handler
     */
    private static class CallbackHandler extends SafeHandler {
        /**
         * May be null, in which case both result messages are dropped silently.
         */
        private ResponseCallback callback;

        /**
         * 构造函数
         *
         * @param callback 要提供的回调
         */
        public CallbackHandler(ResponseCallback callback) {
            this.callback = callback;
        }

        /**
         * 回调对象
         * 如果成功，回调成功结果，失败则回调异常
         *
         * @param msg 消息
         */
        @SuppressWarnings("UnnecessaryInstanceofIDEA")
        @Override
        public void handleMessage(Message msg) {
            // what=101 carries the HTTP status in arg1 and the body in obj; what=102 carries a
            // Throwable in obj. Other values are ignored.
            switch (msg.what) {
                // 请求成功
                case 101:
                    if (callback != null) {
                        callback.onResponse(msg.arg1, String.valueOf(msg.obj));
                    }
                    break;
                // 请求失败
                case 102:
                    if (callback != null) {
                        Object object = msg.obj;
                        // A 102 message whose obj is not a Throwable produces no callback.
                        if (object instanceof Throwable) {
                            callback.onFailure((Throwable) object);
                        }
                    }
                    break;
                default:
                    break;
            }

        }
    }

    /**
     * 设置lastPosition
     *
     * @param mLastPostion LastPosition实例
     */
    public static void setLastPosition(LastPosition mLastPostion) {
        lastPosition = mLastPostion;
    }

    public static LastPosition getLastPosition() {
        return lastPosition;
    }


    /**
     * set userId
     *
     * @param mUserId 用户id
     */
    public static void setUserId(String mUserId) {
        userId = mUserId;
    }


    public static String getUserId() {
        return userId;
    }


    /**
     * 设置appKey
     * @param appkey appKey
     */
    public static void setAppKey(String appkey) {
        appKey = appkey;
    }

    public static void setHwAppKey(String appkey) {
        hwAppKey = appkey;
    }

    /**
     * 设置appSecret
     *
     * @param appsecret appsecret
     */
    public static void setAppSecret(String appsecret) {
        appSecret = appsecret;
    }

    /**
     * 设置hwId
     *
     * @param id id
     */
    public static void setHwId(String id) {
        hwId = id;
    }

    /**
     * 发送测试扫描消息
     *
     */
    private void sendTestScanMsg() {
        // Posted with what=10021 and no payload to AppMsgHandlerLoc.
        Message rangingMsg = new Message();
        rangingMsg.what = 10021;
        AppMsgHandlerLoc.sendMsg(rangingMsg);
    }

    // Called by locate() with the epoch milliseconds taken just before the request is built.
    public interface UpdateSendTimeListener {
        void onUpdateSendTime(long time);
    }

    /**
     * 处理来自HTTP服务器的回调类
     */
    private class HttpResponseCallback implements okhttp3.Callback {
        /**
         * Set when the call is enqueued; onResponse subtracts it from the current time to log the
         * round-trip delay in milliseconds.
         */
        private long startTime;
        private Handler handler;
        private String loc;

        public HttpResponseCallback(String loc,long startTime, Handler handler) {
            this.loc=loc;
            this.startTime = startTime;
            this.handler = handler;
        }

        @Override
        public void onFailure(Call call, IOException e) {
            WriteLogUtil.saveLogToFile("LocHttpClient||bodyerror: " + e.getMessage()+"; loc "+loc);
            handler.obtainMessage(102, e).sendToTarget();
        }

        @Override
        public void onResponse(Call call, Response response) {
            // Any HTTP status, including 4xx and 5xx, is delivered as a 101 success with its code
            // and body. Only transport errors, read errors and the hasEnter case become 102.
            try {
                // The whole body is read into memory. A read error is logged and reported as a
                // failure.
                String body = response.body().string();
                // hasEnter belongs to the outer client, so the flag is shared by all in-flight
                // calls, and only the first response to arrive after it is set is turned into a
                // failure.
                if (hasEnter) {
                    hasEnter = false;
                    WriteLogUtil.saveLogToFile("LocHttpClient||bodyhasEnter: " + body + " delay: " + (System.currentTimeMillis() - startTime));
                    handler.obtainMessage(102, new IOException(body)).sendToTarget();
                } else {
                    WriteLogUtil.saveLogToFile("LocHttpClient||body: " + body + " delay: " + (System.currentTimeMillis() - startTime));
                    // For example, a 200 response with body "{...}" becomes
                    // callback.onResponse(200, "{...}").
                    handler.obtainMessage(101, response.code(), 0, body)
                            .sendToTarget();
                }

            } catch (IOException e) {
                Log.e(TAG, "IOException", e);
                handler.obtainMessage(102, e).sendToTarget();
            }
        }
    }
}
