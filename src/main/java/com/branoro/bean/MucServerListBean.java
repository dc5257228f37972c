/*
 * Keeps a static map of server configuration entries fetched from the "/sysconfig/v5/" endpoint
 * and persists it as JSON under "sys_muc_servers" through ConfigBean. storeMucServersFromApi first
 * restores the persisted copy, then fetches fresh data on an IO thread and swaps in the new map.
 * Each stored value is JSON text whose "url" field getValueUrl reads. Entries coded "file_server"
 * also fill a set of known file-server URLs. isVaild checks incoming file messages against that
 * set, and putFileServerToMessage stamps the current file server into outgoing file message
 * bodies. A restore or a successful fetch sets hasInit and posts a sticky MucServerListOkEvent.
 */
package com.branoro.bean;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.http.core.OkHttpClientFactory;
import com.drarezo.http.result.Result;
import com.drarezo.http.rx.McObserver;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.mam.interceptor.MamLanguageInterceptor;
import com.drarezo.util.BuildConfigHelper;
import com.branoro.commonui.CommonApplication;
import com.branoro.event.MucServerListOkEvent;
import com.branoro.map.sdk.rest.interceptor.MapRestInterceptor;
import com.branoro.rest.MucServerClient;
import com.branoro.rest.result.MucServerResult;

import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONObject;

public class MucServerListBean {
    /**
     * 微天气服务地址
     */
    public static final String KEY_WEATHER="weather_api_host";

    /**
     * 泡泡
     */
    public static final String KEY_TALK_BAR="talkbar_api_host";

    public static final String KEY_WORKER_APPKEY="worker_appkey";

    /**
     * SIGE地址
     */
    public static final String KEY_SIGE="sige_api";

    /**
     * Filled from the fetch callback on an IO thread and read by isVaild, so it is a synchronized
     * set. Duplicate URLs collapse to one entry.
     */
    private static Set<String> fileServers = Collections.synchronizedSet(new HashSet<String>());
    /**
     * Null until a restore or fetch succeeds. It is always replaced as a whole map, never edited
     * in place, so volatile readers see either the old map or the new one.
     */
    private static volatile Map<String,String> serverCache = null;

    /**
     * Only onMucSuccess sets this, and nothing in this class resets it.
     */
    public static boolean hasInit=false;

    private static void addFileServer(String url) {
        if(TextUtils.isEmpty(url)||(url.contains("localhost"))){
            return ;
        }
        fileServers.add(url);
    }

    /**
     * Clears only the file-server set and leaves serverCache intact. With an empty set, isVaild
     * accepts every message until the next fetch adds servers again.
     */
    public static void clearFileServerStore(){
        fileServers.clear();
    }

    /**
     * Builds a new client on every call. Both network interceptors are added to the shared factory
     * builder, and the lenient Gson accepts loosely formed JSON.
     */
    public static MucServerClient getMucServerClient(Context context) {
        OkHttpClient.Builder builder = OkHttpClientFactory.getBuilder();
        builder.addNetworkInterceptor(new MapRestInterceptor()).addNetworkInterceptor(new MamLanguageInterceptor());
        Gson gson = new GsonBuilder()
                .setLenient().create();
        MucServerClient client = new HttpClientFactory.Builder()
                .okHttpClientBuilder(builder)
                .url(BuildConfigHelper.baseHost() + "/sysconfig/v5/")
                .gson(gson)
                .build(MucServerClient.class);
        return client;
    }

    public static String getServiceInfo(){
        Gson gson=new Gson();
        // Gson writes the text "null" while the cache has not been loaded.
        return gson.toJson(serverCache);
    }

    /**
     * For a value such as {"url":"h:1"} this returns "h:1", and it returns "" when the object has
     * no "url". It returns null when the cache or key is missing, or when the value is not a JSON
     * object (for example an array).
     */
    public static String getValueUrl(String key){
        if (null == serverCache||serverCache.get(key)==null){
            return null;
        }
        try{
            String s=serverCache.get(key);
            return new JSONObject(s).optString("url");

        }catch (Exception e){

        }
        return null;
    }

    /**
     * Checks run in this order: no known servers, an empty body, or a "server" field that is
     * absent or known each accept the message. Example: the set is {"b:2"} and a body has server
     * "a:1" plus taskId and fileKey, so it is rejected.
     */
    public static boolean isVaild(IMMessage message){
        String body=message.getBody();
        if(fileServers.isEmpty()){
            return true;
        }
        if(TextUtils.isEmpty(body)){
            return true;
        }
        try {
            JSONObject object =new JSONObject(body);
            String server=object.optString("server");
            if(TextUtils.isEmpty(server)||fileServers.contains(server)){
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // unknown file server or unparsable body: reject file messages
        if(body.contains("taskId")&&body.contains("fileKey")) {
           return false;
        }
        return true;
    }

    private static void onMucSuccess(){
        hasInit = true;
        // The event is sticky, so subscribers that register after loading still receive it.
        EventBus.getDefault().postSticky(new MucServerListOkEvent());
    }

    public static void putFileServerToMessage(IMMessage message){
        String msgBody=message.getBody();
        // Only bodies containing both "taskId" and "fileKey" are treated as file messages.
        // Example: host "h" and port 8080 give "server":"h:8080". If parsing fails, the body is
        // left unchanged.
        if(msgBody.contains("taskId")&&msgBody.contains("fileKey")) {
            try {
                String host=MIMClient.getBuilder().fileServer;
                int port=MIMClient.getBuilder().filePort;
                JSONObject object =new JSONObject(msgBody);
                object.put("server",host+":"+port);
                message.setBody(object.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static void restoreFromLocal() {
        String jsonCache = ConfigBean.getInstance().get("sys_muc_servers");
        // The restore runs only while the cache is still null, so a later call cannot overwrite
        // data from a fetch. It does not rebuild fileServers.
        if ((!TextUtils.isEmpty(jsonCache)) && (serverCache == null)) {
            serverCache = new Gson().fromJson(jsonCache, Map.class);
            onMucSuccess();
        }
    }

    public static void storeMucServersFromApi() {
        // Restoring first makes persisted values available before the network answers.
        restoreFromLocal();
        // 请求服务器数据
        getMucServerClient(CommonApplication.getAppContext()).getServers()
                .subscribeOn(Schedulers.io())
                .subscribe(new McObserver<Result<List<MucServerResult>>>(CommonApplication.getAppContext()){

                    // report and onFailed do nothing, so after a failure the cache and the
                    // persisted copy keep their previous contents.
                    @Override
                    public void report(Context context, Throwable e) {

                    }

                    @Override
                    public void onFailed(Throwable e) {

                    }

                    @Override
                    public void onSuccess(Result<List<MucServerResult>> result) throws Exception {
                        if (result.isSuccess()) {
                            // The map is built separately and assigned only when complete. Every
                            // code is stored, even one with an empty value.
                            Map<String,String> cache = new HashMap<>();
                            for (MucServerResult s: result.getData()) {
                                cache.put(s.getCode(), s.getValue());
                                if ("file_server".equals(s.getCode())) {
                                    String value = s.getValue();
                                    if (TextUtils.isEmpty(value)) {
                                        continue;
                                    }
                                    // A file_server value is either an array of objects each
                                    // carrying "url", or a single such object. Other shapes add
                                    // nothing. Servers from earlier fetches stay in the set.
                                    if (value.trim().startsWith("[")) {
                                        JSONArray array = new JSONArray(value);
                                        for (int i = 0; i < array.length(); i++) {
                                            JSONObject object = array.getJSONObject(i);
                                            String fileUrl = object.optString("url");
                                            addFileServer(fileUrl);
                                        }
                                    } else if (value.trim().startsWith("{")) {
                                        JSONObject object = new JSONObject(value);
                                        String fileUrl = object.optString("url");
                                        addFileServer(fileUrl);
                                    }
                                }
                            }
                            serverCache = cache;
                            // 存本地
                            ConfigBean.getInstance().config("sys_muc_servers", new Gson().toJson(serverCache));

                            onMucSuccess();
                        }
                    }


                });
    }

    /**
     * Stores the "value" element as raw JSON text, so an object value becomes a string like
     * {"url":"..."} that getValueUrl can parse later. A missing "value" is caught and leaves the
     * value null. "code" must be present.
     */
    public static class FileServerResultJsonDeserializer implements JsonDeserializer<MucServerResult>, Serializable {
        @Override
        public MucServerResult deserialize(JsonElement jsonElement, Type type,
                                           JsonDeserializationContext jsonDeserializationContext)
                throws JsonParseException {
            JsonObject object = jsonElement.getAsJsonObject();
            String code = object.get("code").getAsString();
            String value = null;
            try {
                JsonElement element = object.get("value");
                value = element.toString();
            } catch (Exception e) {
                e.printStackTrace();
            }
            MucServerResult fileServer = new MucServerResult();
            fileServer.setCode(code);
            fileServer.setValue(value);
            return fileServer;
        }
    }
}
