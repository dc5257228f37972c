/*
 * Central singleton for subscribed service accounts. It keeps a local database of services, pushes
 * and their messages in step with the server. Two lazily built REST clients share one interceptor
 * that adds app key, locale and access token to each request URL. Network calls run on the io
 * scheduler through Retry, and their SNRestObserver callbacks write through the DAOs and then post
 * EventBus events for the UI. A static sidMap caches service titles by sid; saveServiceList
 * refills it, and getServiceNoName refills it on demand. The constructor registers the instance on
 * the default EventBus, so the @Subscribe handlers only receive events after the first getInstance
 * call.
 */
package com.branoro.serviceno.bean;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.misc.TransactionManager;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.drarezo.datatrace.TraceReport;
import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.http.core.OkHttpClientFactory;
import com.drarezo.http.error.McHttpException;
import com.drarezo.http.interceptor.McLanguageInterceptor;
import com.drarezo.http.result.Result;
import com.drarezo.log.MLog;
import com.drarezo.muc.rx.Retry;
import com.branoro.common.sdk.ICommonContext;
import com.branoro.common.sdk.util.URLParser;
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.fragment.McDialogFragment;
import com.branoro.commonui.type.From;
import com.branoro.commonui.type.UserAgentType;
import com.branoro.commonui.util.WebHelper;
import com.branoro.map.sdk.bean.PluginBean;
import com.branoro.map.sdk.event.MdEvent;
import com.branoro.map.sdk.util.pinyin.PinyinFormat;
import com.branoro.map.sdk.util.pinyin.PinyinHelper;
import com.branoro.mika.rest.MikaClient;
import com.branoro.serviceno.R;
import com.branoro.serviceno.SNSDK;
import com.branoro.serviceno.dao.ServiceDao;
import com.branoro.serviceno.dao.ServiceMessageDao;
import com.branoro.serviceno.dao.ServicePushDao;
import com.branoro.serviceno.dao.db.ServiceDatabaseHelper;
import com.branoro.serviceno.event.ServiceDisableEvent;
import com.branoro.serviceno.event.ServiceMessageChangeEvent;
import com.branoro.serviceno.event.ServiceOpenContentEvent;
import com.branoro.serviceno.event.ServiceRecModeChangeRequestEvent;
import com.branoro.serviceno.event.ServiceRecPushEvent;
import com.branoro.serviceno.event.ServiceSavePushEvent;
import com.branoro.serviceno.event.ServiceSubscribeChangeEvent;
import com.branoro.serviceno.event.SubscribeRefreshFailEvent;
import com.branoro.serviceno.info.ServiceInfo;
import com.branoro.serviceno.info.ServiceMessageInfo;
import com.branoro.serviceno.info.ServicePushInfo;
import com.branoro.serviceno.info.ServiceWelcomeInfo;
import com.branoro.serviceno.rest.SNRestObserver;
import com.branoro.serviceno.rest.ServiceRestClient;
import com.branoro.serviceno.rest.ServiceSearchResult;
import com.tencent.wcdb.database.SQLiteDatabase;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ServiceBean {

    /**
     * Widget identifiers compared with a message's mc_widget_identifier in
     * onEvent(ServiceOpenContentEvent); a match starts a native screen instead of the web
     * container.
     */
    public static final String MODULE_CONFERENCE = "com.branoro.mission.videoConference";
    public static final String MODULE_NATIVE_SCHEDULE = "com.branoro.mission.schedule";
    /**
     * Set after getServiceNoName has fallen back to loadService because the local service table
     * was empty.
     */
    private boolean hasLoadService = false;

    public static final int TYPE_WELCOME = 1;   //欢迎语
    public static final int TYPE_REPLY = 2;


    private static ServiceBean instance;

    private ServiceBean() {
        EventBus.getDefault().register(this);
    }

    /**
     * Returns the single instance, creating it on the first call; creation also registers it with
     * EventBus, which is what makes the event handlers below live.
     */
    public static ServiceBean getInstance() {
        if (instance == null) {
            instance = new ServiceBean();
        }
        return instance;
    }

    /**
     * Service title keyed by sid, static and shared by every caller. Each access in this class is
     * wrapped in synchronized (sidMap), because it is written from Rx callbacks and read by
     * getServiceNoName on the caller's thread.
     */
    static HashMap<Integer, String> sidMap = new HashMap<>();
    /**
     * Maps the Locale.toString() of the app configuration to the locale code sent to the server:
     * SIMPLIFIED_CHINESE gives "zh_CN", ENGLISH "en", US "en_US", JAPAN "ja_JP". Any other locale,
     * for example "fr_FR", has no entry, and the interceptor falls back to "cn_ZH".
     */
    private static HashMap<String, String> languageMap = new HashMap<>();

    static {
        languageMap.put(Locale.SIMPLIFIED_CHINESE.toString(), "cn_ZH");
        languageMap.put(Locale.ENGLISH.toString(), "en_US");
        languageMap.put(Locale.US.toString(), "en_US");
        languageMap.put(Locale.JAPAN.toString(), "ja_JP");

    }


    /**
     * Values from SNSDK are read once, when the singleton is built; later changes in SNSDK are not
     * seen by this instance.
     */
    private String base_appkey = SNSDK.getAPPKEY();
    private String base_mxp = SNSDK.getSnHost();
    private String service_imgtext_detail_url = SNSDK.getSnImgTextDetailUrl();


    /**
     * Adds appKey, locale and accessToken query parameters to each outgoing URL of both clients.
     * The locale is resolved on every request from the current configuration, so a language switch
     * takes effect without rebuilding the clients. For example, a device in Locale.US sends
     * locale=en_US, while an unmapped locale sends cn_ZH.
     */
    private Interceptor authInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            String lang =CommonApplication.getAppContext().getResources().getConfiguration().locale.toString();
            lang = TextUtils.isEmpty(languageMap.get(lang)) ? "cn_ZH" : languageMap.get(lang);
            final String accessToken = CommonApplication.getAppContext().getAccessToken();

            // addQueryParameter appends, so a URL that already carries one of these names ends up
            // with that parameter twice.
            HttpUrl url = request.url().newBuilder()
                    .addQueryParameter("appKey", base_appkey)
                    .addQueryParameter("locale", lang)
                    .addQueryParameter("accessToken", accessToken)
                    .build();

            // Only the URL is replaced; newBuilder keeps the method, headers and body of the
            // original request.
            return chain.proceed(request.newBuilder().url(url).build());
        }
    };


    private MikaClient mikaClient;
    private ServiceRestClient serviceRestClient;


    /**
     * Builds the MikaClient on first use and returns that same client afterwards. It points at the
     * application host, adds the auth interceptor to the factory's builder, and uses a Gson that
     * parses dates as yyyy-MM-dd HH:mm:ss.
     */
    public MikaClient getMikaClient() {
        if (mikaClient == null) {
            OkHttpClient.Builder builder = OkHttpClientFactory.getBuilder();
            builder.addInterceptor(authInterceptor);
            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd HH:mm:ss").create();
            mikaClient = new HttpClientFactory.Builder()
                    .okHttpClientBuilder(builder)
                    .gson(gson)
                    .url(CommonApplication.getApp().getHost())
                    .build(MikaClient.class);
        }
        return mikaClient;
    }

    /**
     * Builds the service client on first use, pointed at the service host from SNSDK.
     * McLanguageInterceptor is added before authInterceptor, and OkHttp runs application
     * interceptors in the order they are added.
     */
    public ServiceRestClient getSnRestClient() {
        if (serviceRestClient == null) {
            OkHttpClient.Builder builder = OkHttpClientFactory.getBuilder();
            builder.addInterceptor(new McLanguageInterceptor(CommonApplication.getAppContext()));
            builder.addInterceptor(authInterceptor);
            Gson gson = new GsonBuilder()
                    .setDateFormat("yyyy-MM-dd HH:mm:ss").create();
            // The base URL gets a trailing separator when it lacks one, so a host ending in "/sn"
            // becomes ".../sn/"; File.separator is "/" on Android.
            serviceRestClient = new HttpClientFactory.Builder()
                    .okHttpClientBuilder(builder)
                    .gson(gson)
                    .url(base_mxp.endsWith(File.separator) ? base_mxp : base_mxp + File.separator)

                    .build(ServiceRestClient.class);
        }

        return serviceRestClient;
    }

    /**
     * Fetches the full subscribed-service list from the server. On success it replaces the local
     * service table and sidMap, then posts a REFRESH change event. On failure it logs and posts
     * SubscribeRefreshFailEvent. It is also triggered by a language-change event, and by
     * getServiceNoName when the local table is empty.
     */
    public void loadService() {

        getSnRestClient().getSubService()
                .subscribeOn(Schedulers.io())
                .compose(new Retry<>())
                .subscribe(new SNRestObserver<Result<List<ServiceInfo>>>() {
                    @Override
                    public void onFailed(Throwable throwable) {
                        MLog.e(throwable);
                        EventBus.getDefault().post(new SubscribeRefreshFailEvent());
                    }

                    @Override
                    public void onSuccess(final Result<List<ServiceInfo>> result) throws Exception {
                        final Dao<ServiceInfo, Integer> dao = new ServiceDao(CommonApplication.getAppContext()).getDao();
                        // Inside the transaction, a failure partway through the list rolls the
                        // table delete back, so the old rows survive. sidMap is in memory, though:
                        // by then it has already been cleared and partly refilled.
                        TransactionManager.callInTransaction(dao.getConnectionSource(),
                                () -> saveServiceList(dao, result));
                        EventBus.getDefault().post(new ServiceSubscribeChangeEvent(ServiceSubscribeChangeEvent.Action.REFRESH));
                    }


                });

    }

    /**
     * Deletes every service row and clears sidMap, then inserts each returned service. Before
     * insertion each service gets a letter field: the upper-cased, toneless pinyin of its title,
     * so a title that converts to "fuwu" is stored as "FUWU". It returns null only to satisfy the
     * Callable that callInTransaction needs. A null data list throws and so aborts the
     * transaction.
     */
    static Void saveServiceList(Dao dao, Result<List<ServiceInfo>> result) throws Exception {
        dao.deleteBuilder().delete();
        synchronized (sidMap) {
            // Clearing and refilling use separate short locks, so a concurrent reader can briefly
            // see the map empty or only partly filled.
            sidMap.clear();
        }
        List<ServiceInfo> data = result.getData();
        for (int i = 0, size = data.size(); i < size; i++) {
            ServiceInfo info = data.get(i);
            synchronized (sidMap) {
                sidMap.put(info.getSid(), info.getTitle());
            }
            info.setLetter(PinyinHelper.convertToPinyinString(info.getTitle(), "", PinyinFormat.WITHOUT_TONE).toUpperCase());
            dao.create(info);
        }
        return null;
    }


    /**
     * Asks the server for a service's welcome or reply text and stores it as a received text push.
     * The server text wins unless it is null, empty or whitespace only; then defaultWelcome is
     * used instead. If that is empty too, nothing is stored. A request failure also falls back to
     * defaultWelcome, and showToast returning false keeps errors silent.
     */
    public void welcome(final String sid, final int replyType, final ServiceInfo info, final String defaultWelcome) {

        getSnRestClient().welcome(sid, replyType)
                .subscribeOn(Schedulers.io())
                .compose(new Retry<>())
                .subscribe(new SNRestObserver<Result<ServiceWelcomeInfo>>() {
                    @Override
                    public void onFailed(Throwable throwable) {
                        if (!TextUtils.isEmpty(defaultWelcome)) {
                            ServicePushInfo servicePushInfo = new ServicePushInfo();
                            servicePushInfo.setPushType("text");
                            servicePushInfo.setContent(defaultWelcome);
                            // savePush posts its own ServiceSavePushEvent; this extra
                            // ServiceMessageChangeEvent carries the push and the service for
                            // listeners of that event.
                            ServiceBean.this.savePush(servicePushInfo, info);
                            EventBus.getDefault().post(new ServiceMessageChangeEvent(servicePushInfo, info));
                        }

                    }

                    @Override
                    public boolean showToast(Throwable e) {
                        return false;
                    }

                    @Override
                    public void onSuccess(Result<ServiceWelcomeInfo> result) throws Exception {
                        ServiceWelcomeInfo data = result.getData();
                        String reply = null;
                        if (data != null) {
                            reply = data.getReplyText();
                        }
                        // trim() is reached only when reply is non-empty, so a null reply is never
                        // dereferenced; a reply of "  " is replaced by defaultWelcome.
                        if (TextUtils.isEmpty(reply) || TextUtils.isEmpty(reply.trim())) {
                            reply = defaultWelcome;
                        }
                        if (!TextUtils.isEmpty(reply)) {
                            ServicePushInfo servicePushInfo = new ServicePushInfo();
                            servicePushInfo.setPushType("text");
                            servicePushInfo.setContent(reply);
                            ServiceBean.this.savePush(servicePushInfo, info);
                            EventBus.getDefault().post(new ServiceMessageChangeEvent(servicePushInfo, info));

                        }
                    }

                });
    }


    /**
     * Looks up one service in the local table by sid; a database error is printed and turned into
     * null.
     */
    public ServiceInfo getServiceNo(Integer sid) {
        try {
            return new ServiceDao(CommonApplication.getAppContext()).queryForSid(sid);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns the local services with only the id column selected, so the other fields of each
     * ServiceInfo are not filled from the database; returns null when the query throws.
     */
    public List<ServiceInfo> getAllServiceNoIds() {
        try {
            return  new ServiceDao(CommonApplication.getAppContext()).getDao().queryBuilder().selectColumns("id").query();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Reports an unfollow behaviour event, then asks the server to drop the subscription, with
     * callbacks observed on the main thread. On success it posts a receive-mode change request,
     * deletes the service's pushes and its row, shows a toast and posts a DELETE change event. On
     * an McHttpException it shows the server message in a dialog over the current activity. Other
     * failures show nothing, because showToast returns false.
     */
    public void delSubscribe(final ServiceInfo info) {
        Bundle bundle = new Bundle();
        bundle.putString("module_name1", "\u901a\u8baf\u5f55");
        bundle.putString("module_name2", "\u5df2\u5173\u6ce8\u670d\u52a1\u53f7");
        bundle.putString("page_name", "\u5df2\u5173\u6ce8\u670d\u52a1\u53f7");
        bundle.putString("page_eng_name", "page_follow_subscription");
        bundle.putString("unique_id", "20000054");
        bundle.putString("element_id", "click_button_cancel_follow");
        bundle.putString("element_content", "\u53d6\u6d88\u5173\u6ce8");
        // object_name and object_id are added only when the service has a title; the other trace
        // fields are fixed values.
        if (!TextUtils.isEmpty(info.getTitle())) {
            bundle.putString("object_name", info.getTitle());
            bundle.putString("object_id", info.getUid());
        }
        TraceReport.report("user_behavior_event", bundle);


        getSnRestClient().delSubcription("" + info.getSid())
                .subscribeOn(Schedulers.io())
                .compose(new Retry<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SNRestObserver<Result>() {
                    @Override
                    public boolean showToast(Throwable e) {
                        return false;
                    }

                    @Override
                    public void onFailed(Throwable throwable) {

                        // The dialog is built on the current foreground activity taken from the
                        // application. A FragmentActivity hosts it through McDialogFragment and
                        // its support fragment manager; any other activity shows the dialog
                        // directly.
                        Activity topActivity = ((ICommonContext) CommonApplication.getApp()).getCurrentActivity();

                        if (throwable instanceof McHttpException) {
                            Dialog dialog = new AlertDialog.Builder(topActivity)
                                    .setMessage(throwable.getMessage())
                                    .setPositiveButton(R.string.sn_i_known, null)
                                    .create();
                            if (topActivity instanceof FragmentActivity) {
                                McDialogFragment.newInstance(dialog).show((((FragmentActivity) topActivity).getSupportFragmentManager()));
                            } else {
                                dialog.show();
                            }

                        }

                    }

                    @Override
                    public void onFinal() {
                        super.onFinal();

                    }

                    @Override
                    public void onSuccess(Result result) throws Exception {


                        try {
                            // The mode change request, with mode 0 for this sid, is posted before
                            // any local data is removed, and clearMessage posts its own
                            // ServiceMessageChangeEvent. A SQLException from deleteForId is only
                            // logged, so the toast and the DELETE event still follow.
                            EventBus.getDefault().post(new ServiceRecModeChangeRequestEvent(info.getSid(), 0));
                            clearMessage(info);

                            new ServiceDao(CommonApplication.getAppContext()).deleteForId(info.getSid());
                        } catch (SQLException e) {
                            MLog.e(e);
                        }
                        String text = CommonApplication.getAppContext().getResources().getString(R.string.service_delete_success);
                        SNToastBean.getInstance(CommonApplication.getAppContext()).showToast(text);
                        ServiceSubscribeChangeEvent event = new ServiceSubscribeChangeEvent(ServiceSubscribeChangeEvent.Action.DELETE);
                        event.setServiceId("" + info.getSid());
                        EventBus.getDefault().post(event);
                    }
                });


    }

    /**
     * Subscribes to the service on the server. On success it stores the service locally with its
     * pinyin letter and the current uid, toasts success and posts an ADD change event. Unlike the
     * Runnable overload, this chain has no observeOn, so the callbacks run on the thread that
     * delivers the result. Failures toast the error message, and a null info does nothing.
     */
    public void addSubscribe(final ServiceInfo info) {
        if (info == null)
            return;

        getSnRestClient().addSubcription("" + info.getSid())
                .subscribeOn(Schedulers.io())
                .compose(new Retry<>())
                .subscribe(new SNRestObserver<Result>() {

                    @Override
                    public void onFailed(Throwable throwable) {
                        SNToastBean.getInstance(CommonApplication.getAppContext()).showToast(throwable.getMessage());

                    }

                    @Override
                    public void onSuccess(Result result) throws Exception {

                        String text;
                        info.setLetter(PinyinHelper.convertToPinyinString(info.getTitle(), "", PinyinFormat.WITHOUT_TONE).toUpperCase());
                        info.setUid(CommonApplication.getAppContext().getLastUid());
                        try {
                            // Insert errors are only logged, so the success toast and the ADD
                            // event are posted even when the local row was not written.
                            new ServiceDao(CommonApplication.getAppContext()).insert(info);
                        } catch (Exception e) {
                            MLog.e(e);
                        }
                        text =CommonApplication.getAppContext().getResources().getString(R.string.service_add_success);


                        SNToastBean.getInstance(CommonApplication.getAppContext()).showToast(text);
                        ServiceSubscribeChangeEvent event = new ServiceSubscribeChangeEvent(ServiceSubscribeChangeEvent.Action.ADD);
                        event.setServiceId("" + info.getSid());
                        EventBus.getDefault().post(event);
                    }
                });
    }

    /**
     * Same flow as addSubscribe(ServiceInfo), but observed on the main thread. runnable must be
     * non-null. It runs after the local insert and the toast, just before the ADD event is posted,
     * and it is not run on failure.
     */
    public void addSubscribe(final ServiceInfo info, Runnable runnable) {
        if (info == null)
            return;

        getSnRestClient().addSubcription("" + info.getSid())
                .subscribeOn(Schedulers.io())
                .compose(new Retry<>())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SNRestObserver<Result>() {

                    @Override
                    public void onFailed(Throwable throwable) {
                        SNToastBean.getInstance(CommonApplication.getAppContext()).showToast(throwable.getMessage());

                    }

                    @Override
                    public void onSuccess(Result result) throws Exception {

                        String text;
                        info.setLetter(PinyinHelper.convertToPinyinString(info.getTitle(), "", PinyinFormat.WITHOUT_TONE).toUpperCase());
                        info.setUid(CommonApplication.getAppContext().getLastUid());
                        try {
                            new ServiceDao(CommonApplication.getAppContext()).insert(info);
                        } catch (Exception e) {
                            MLog.e(e);
                        }
                        text = CommonApplication.getAppContext().getResources().getString(R.string.service_add_success);

                        SNToastBean.getInstance(CommonApplication.getAppContext()).showToast(text);
                        ServiceSubscribeChangeEvent event = new ServiceSubscribeChangeEvent(ServiceSubscribeChangeEvent.Action.ADD);
                        event.setServiceId("" + info.getSid());
                        runnable.run();
                        EventBus.getDefault().post(event);
                    }
                });
    }


    /**
     * Same local lookup as getServiceNo, but errors are logged through MLog; returns null on
     * failure.
     */
    public ServiceInfo fetchSubscribeLocal(final Integer sid) {
        ServiceInfo serviceInfo;
        try {
            serviceInfo = new ServiceDao(CommonApplication.getAppContext()).queryForSid(sid);
            return serviceInfo;
        } catch (Exception e) {
            MLog.e(e);
        }

        return null;
    }

    /**
     * Fetches one service by sid from the server and passes it to the callback. A returned service
     * gets its letter set and is written with update, which only changes an existing row, so a
     * service not yet stored stays absent locally. On failure the callback gets null and a
     * synthetic Result with code -100 and the error message, and callback must be non-null on that
     * path. showToast is passed through to the observer's showToast hook.
     */
    public void fetchSubscribe(final Integer sid, final GetServiceInfoCallBack getServiceInfoCallBack, final boolean showToast) {

        getSnRestClient().getServiceById("" + sid)
                .subscribeOn(Schedulers.io())
                .compose(new Retry<>())
                .subscribe(new SNRestObserver<Result<ServiceInfo>>() {
                    @Override
                    public void onFailed(Throwable throwable) {

                        Result<ServiceInfo> result = new Result<>();
                        result.setCode(-100);
                        result.setMsg(throwable.getMessage());
                        getServiceInfoCallBack.callBack(null, result);
                    }

                    @Override
                    public boolean showToast(Throwable e) {
                        return showToast;
                    }

                    @Override
                    public void onSuccess(Result<ServiceInfo> result) throws Exception {

                        ServiceInfo serviceInfo = null;
                        if (result.getData() != null) {
                            serviceInfo = result.getData();
                            serviceInfo.setLetter(PinyinHelper.convertToPinyinString(serviceInfo.getTitle(), "", PinyinFormat.WITHOUT_TONE).toUpperCase());

                            try {
                                new ServiceDao(CommonApplication.getAppContext()).getDao().update(serviceInfo);
                            } catch (SQLException e) {
                                e.printStackTrace();
                            }
                        }
                        if (getServiceInfoCallBack != null)
                            getServiceInfoCallBack.callBack(serviceInfo, result);
                    }

                });

    }

    /**
     * These overloads default isSend to false and wrap a single item in a singleton list, so every
     * call ends in the list version below.
     */
    public void savePush(ServicePushInfo contentItem, ServiceInfo subscribe) {
        savePush(contentItem, subscribe, false);
    }

    public void savePush(ServicePushInfo contentItem, ServiceInfo subscribe, boolean isSend) {
        savePush(Collections.singletonList(contentItem), subscribe, isSend);
    }

    public void savePush(List<ServicePushInfo> contentItemList, ServiceInfo subscribe) {
        savePush(contentItemList, subscribe, false);
    }

    /**
     * 保存消息
     *
     * @param isSend true 是我发送的
     */
    public void savePush(List<ServicePushInfo> contentItemList, ServiceInfo subscribe, boolean isSend) {
        // A null or empty list stores nothing and posts no event.
        if (contentItemList == null)
            return;
        try {
            if (contentItemList.isEmpty())
                return;
            ServicePushInfo firstSaved = null;
            // Each item is tied to subscribe and marked with isSend before the duplicate check, so
            // even items that are skipped are changed in memory.
            for (ServicePushInfo contentItem : contentItemList) {
                contentItem.setSubscribe(subscribe);
                contentItem.setSend(isSend);
                //已经存储
                if (new ServicePushDao(CommonApplication.getAppContext()).queryServiceMsgForPushId(contentItem.getPushId()) != null) {
                    continue;
                }
                // The push is created before its messages so that each message created below can
                // link to a stored push.
                new ServicePushDao(CommonApplication.getAppContext()).getDao().create(contentItem);
                if (firstSaved == null)
                    firstSaved = contentItem;
                List<ServiceMessageInfo> msgMap;
                List<ServiceMessageInfo> enMsgList;
                List<ServiceMessageInfo> jaMsgList;

                msgMap = contentItem.getMsgList();
                enMsgList = contentItem.getEnMsgList();
                jaMsgList = contentItem.getJpMsgList();

                // While messages are written, the item's lists are nulled. Afterwards they are
                // replaced by new ArrayList copies, so the item ends up holding lists separate
                // from the caller's originals.
                contentItem.setMsgList(null);
                contentItem.setJpMsgList(null);
                contentItem.setEnMsgList(null);


                if (msgMap != null) {
                    for (int i = 0; i < msgMap.size(); i++) {
                        ServiceMessageInfo message = msgMap.get(i);
                        message.setServicePush(contentItem);
                        // languageType codes are 1 for msgList, 2 for enMsgList and 3 for
                        // jpMsgList; classifyServiceMessageInfo uses the same codes to split
                        // messages back apart.
                        message.setLanguageType(1);
                        new ServiceMessageDao(CommonApplication.getAppContext()).getDao().create(message);
                    }
                    contentItem.setMsgList(new ArrayList<>(msgMap));
                }

                if (enMsgList != null) {
                    for (int i = 0; i < enMsgList.size(); i++) {
                        ServiceMessageInfo message = enMsgList.get(i);
                        message.setServicePush(contentItem);
                        message.setLanguageType(2);
                        new ServiceMessageDao(CommonApplication.getAppContext()).getDao().create(message);
                    }
                    contentItem.setEnMsgList(new ArrayList<>(enMsgList));
                }

                if (jaMsgList != null) {
                    for (int i = 0; i < jaMsgList.size(); i++) {
                        ServiceMessageInfo message = jaMsgList.get(i);
                        message.setServicePush(contentItem);
                        message.setLanguageType(3);
                        new ServiceMessageDao(CommonApplication.getAppContext()).getDao().create(message);
                    }
                    contentItem.setJpMsgList(new ArrayList<>(jaMsgList));
                }


            }
            // The event carries only the first item saved, none is posted when every item was
            // stored already, and it needs a non-null subscribe for sid, title and icon.
            if (firstSaved != null)
                EventBus.getDefault().post(new ServiceSavePushEvent(firstSaved, subscribe, subscribe.getSid(), subscribe.getTitle(), subscribe.getIcon()));
        } catch (Exception e) {
            // An exception from any DAO call ends the whole batch. Items created before it stay
            // stored, and no ServiceSavePushEvent is posted.
            MLog.e(e);
        }

    }

    /**
     * Stores one push for a service known only by its sid, linked through a bare ServiceInfo that
     * holds just that sid. Unlike savePush it has no pushId duplicate check, always marks the push
     * as received, and posts no event. The per-language message handling is the same as in
     * savePush.
     */
    public void savePushFromSession(ServicePushInfo contentItem, int subscribe) {

        ServiceInfo serviceInfo = new ServiceInfo();
        serviceInfo.setSid(subscribe);
        try {
            contentItem.setSubscribe(serviceInfo);
            contentItem.setSend(false);
            new ServicePushDao(CommonApplication.getAppContext()).getDao().create(contentItem);
            List<ServiceMessageInfo> msgMap;
            List<ServiceMessageInfo> enMsgList;
            List<ServiceMessageInfo> jaMsgList;

            msgMap = contentItem.getMsgList();
            enMsgList = contentItem.getEnMsgList();
            jaMsgList = contentItem.getJpMsgList();

            contentItem.setMsgList(null);
            contentItem.setJpMsgList(null);
            contentItem.setEnMsgList(null);


            if (msgMap != null) {
                for (int i = 0; i < msgMap.size(); i++) {
                    ServiceMessageInfo message = msgMap.get(i);
                    message.setServicePush(contentItem);
                    message.setLanguageType(1);
                    new ServiceMessageDao(CommonApplication.getAppContext()).getDao().create(message);
                }
                contentItem.setMsgList(new ArrayList<>(msgMap));
            }

            if (enMsgList != null) {
                for (int i = 0; i < enMsgList.size(); i++) {
                    ServiceMessageInfo message = enMsgList.get(i);
                    message.setServicePush(contentItem);
                    message.setLanguageType(2);
                    new ServiceMessageDao(CommonApplication.getAppContext()).getDao().create(message);
                }
                contentItem.setEnMsgList(new ArrayList<>(enMsgList));
            }

            if (jaMsgList != null) {
                for (int i = 0; i < jaMsgList.size(); i++) {
                    ServiceMessageInfo message = jaMsgList.get(i);
                    message.setServicePush(contentItem);
                    message.setLanguageType(3);
                    new ServiceMessageDao(CommonApplication.getAppContext()).getDao().create(message);
                }
                contentItem.setJpMsgList(new ArrayList<>(jaMsgList));
            }


        } catch (Exception e) {
            MLog.e(e);
        }

    }

    /**
     * Builds an unsaved outgoing text push with empty content. Its subscribe field is whatever
     * queryForSid returns for sid, possibly null, and SQL errors propagate to the caller.
     */
    public ServicePushInfo createEmptyPushInfo(int sid) throws SQLException {
        ServiceInfo serviceInfo = new ServiceDao(CommonApplication.getAppContext()).queryForSid(sid);

        ServicePushInfo itemInfo = new ServicePushInfo();
        itemInfo.setSubscribe(serviceInfo);
        itemInfo.setContent("");
        itemInfo.setPushType("text");
        itemInfo.setSend(true);
        return itemInfo;
    }


    /**
     * Delegates to ServicePushDao.queryLatest for the given sid; SQLException propagates to the
     * caller.
     */
    public ServicePushInfo queryLatestPushInfo(int subscribe) throws SQLException {

        return new ServicePushDao(CommonApplication.getAppContext()).queryLatest(subscribe);
    }


    /**
     * Splits a push's loaded message collection back into the three language lists by
     * languageType, appending to lists already on the push and creating the missing ones. It
     * iterates a copy, so iterator.remove only drops from that copy and the collection itself is
     * unchanged. Messages with any other type code are ignored. Calling it twice on the same push
     * adds each message to its list twice.
     */
    public static void classifyServiceMessageInfo(ServicePushInfo servicePushInfo) {

        if (servicePushInfo.getMsgCollection() != null) {
            Iterator<ServiceMessageInfo> iterator = new ArrayList<>(servicePushInfo.getMsgCollection()).iterator();
            while (iterator.hasNext()) {
                ServiceMessageInfo serviceMessageInfo = iterator.next();
                if (serviceMessageInfo.getLanguageType() == 1) {
                    List<ServiceMessageInfo> msgMap = servicePushInfo.getMsgList();
                    if (msgMap == null) {
                        msgMap = new ArrayList<>();
                        servicePushInfo.setMsgList(msgMap);
                    }
                    msgMap.add(serviceMessageInfo);
                    iterator.remove();
                } else if (serviceMessageInfo.getLanguageType() == 2) {
                    List<ServiceMessageInfo> enMsgList = servicePushInfo.getEnMsgList();
                    if (enMsgList == null) {
                        enMsgList = new ArrayList<>();
                        servicePushInfo.setEnMsgList(enMsgList);
                    }
                    enMsgList.add(serviceMessageInfo);
                    iterator.remove();
                } else if (serviceMessageInfo.getLanguageType() == 3) {
                    List<ServiceMessageInfo> jaMsgList = servicePushInfo.getJpMsgList();
                    if (jaMsgList == null) {
                        jaMsgList = new ArrayList<>();
                        servicePushInfo.setJpMsgList(jaMsgList);
                    }
                    jaMsgList.add(serviceMessageInfo);
                    iterator.remove();
                }
            }
        }
    }


    /**
     * Creates and stores a text push for a locally stored service and returns it. It returns null
     * when the service is not in the table or anything throws. content may be null and is stored
     * as given.
     */
    public ServicePushInfo saveText(int subscribe, boolean isSend, @Nullable String content) {
        try {
            ServiceInfo serviceInfo = new ServiceDao(CommonApplication.getAppContext()).queryForSid(subscribe);
            if (serviceInfo == null)
                return null;
            ServicePushInfo itemInfo = new ServicePushInfo();
            itemInfo.setSubscribe(serviceInfo);
            itemInfo.setContent(content);
            itemInfo.setPushType("text");
            itemInfo.setSend(isSend);
            savePush(itemInfo, serviceInfo, isSend);
            return itemInfo;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;

    }

    /**
     * Empties the message, push and menu tables with raw SQL on the writable database and leaves
     * the service table intact. Each statement runs on its own, so a failure partway leaves the
     * earlier tables empty and the later ones untouched.
     */
    public void clearData() {
        ServiceDatabaseHelper helper = null;
        try {
            helper = ServiceDatabaseHelper.getHelper(CommonApplication.getAppContext());
            SQLiteDatabase db = helper.getWritableDatabase();

            String clearServiceMessageTable = "DELETE FROM ServiceMessageTable;";
            db.execSQL(clearServiceMessageTable);
            String clearServicePushInfo = "DELETE FROM ServicePushInfo;";
            db.execSQL(clearServicePushInfo);

            String clearServiceMenuTable = "DELETE FROM ServiceMenuTable;";
            db.execSQL(clearServiceMenuTable);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Deletes the pushes stored for the service's sid and posts an empty
     * ServiceMessageChangeEvent. A null info does nothing. Errors are only logged, and then no
     * event is posted.
     */
    public void clearMessage(ServiceInfo info) {
        if (info == null)
            return;
        try {
            new ServicePushDao(CommonApplication.getAppContext()).deleteForSid(info.getSid());
            EventBus.getDefault().post(new ServiceMessageChangeEvent());


        } catch (Exception e) {
            MLog.e(e);
        }

    }


    /**
     * Opens a URL from a service message; an empty URL shows a toast instead. A URL containing the
     * widget marker opens that widget in the web container. Any other URL gets its username
     * parameter set to the current uid and opens as a shareable web page, carrying the service's
     * sid when one is known.
     */
    public void handleJumpUrl(ServiceInfo curSubscribeInfo, String spokesman, String url, int shareRangeType, String summary, String imgurlS, String messageTitle) {
        if (TextUtils.isEmpty(url)) {
            SNToastBean.getInstance(CommonApplication.getAppContext()).showToast(R.string.mc_url_cant_be_null);
            return;
        }

        if (!TextUtils.isEmpty(url) && url.contains(pre)) {
            // The identifier is everything after the first marker, so
            // "x?mc_widget_identifier=abc&k=v" gives "abc&k=v".
            String identifier = url.substring(url.indexOf(pre) + pre.length());
            WebHelper.Builder builder = WebHelper.intent(CommonApplication.getAppContext()).from(From.MAIN);

            if (identifier != null) {
                builder.identifier(identifier);
            }
            builder.userAgent(UserAgentType.ServiceNo).start();
        } else {
            try {
                URLParser urlParser = new URLParser(url);
                urlParser.updateParams("username", CommonApplication.getAppContext().getLastUid());
                // One specific host gets the rebuilt URL encoded through toString, while all other
                // hosts use toStringWithOutEncode. If parsing fails, the original URL opens
                // unchanged and without the username parameter.
                if (urlParser.getHost().toLowerCase().equals("mp.weixin.qq.com"))
                    url = urlParser.toString();
                else
                    url = urlParser.toStringWithOutEncode();
            } catch (Exception e) {
                e.printStackTrace();
            }
            WebHelper.Builder webBuilder = WebHelper.intent(CommonApplication.getAppContext())
                    .url(url)
                    .shareFlag(true)
                    .title(spokesman)
                    .from(From.WEB)
                    .imageUrl(imgurlS);
            if (curSubscribeInfo != null) {
                webBuilder.sid(curSubscribeInfo.getSid());
            }
            webBuilder.content(summary)
                    .defTitle(messageTitle)
                    .shareRange(shareRangeType)
                    .userAgent(UserAgentType.ServiceNo).start();
        }
    }

    /**
     * A language change reloads the service list on a background thread, and that request carries
     * the new locale parameter.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEvent(MdEvent.RefreshLanguageEvent event) {
        loadService();
    }

    /**
     * Parses the message extras as a JSON object and starts a schedule screen by class name. Types
     * 0 and 1 open edit screens with userId and calendarId; type 2 opens ScheduleActivity with the
     * user passed as uid. extras must contain calendarType and userId, plus calendarId for types 0
     * and 1. FLAG_ACTIVITY_NEW_TASK is needed because the start comes from the application context
     * rather than an activity.
     */
    private void gotoNativeScheduleInfo(ServiceMessageInfo message) {

        String extraData = message.getExtras();
        Gson gson = new Gson();

        JsonObject extraDataJson = gson.fromJson(extraData, JsonObject.class);

        int calendarType = extraDataJson.get("calendarType").getAsInt();
        String userId = extraDataJson.get("userId").getAsString();

        String activityClassName = null;
        Intent intent = new Intent();
        if (calendarType == 0) {


            int calendarId = extraDataJson.get("calendarId").getAsInt();

            intent.putExtra("userId", userId);
            intent.putExtra("calendarId", calendarId);
            activityClassName = "com.branoro.schedule.activity.ScheduleEditInfoActivity";
        } else if (calendarType == 1) {


            int calendarId = extraDataJson.get("calendarId").getAsInt();

            intent.putExtra("userId", userId);
            intent.putExtra("calendarId", calendarId);
            activityClassName = "com.branoro.schedule.activity.MeetingEditInfoActivity";

        } else if (calendarType == 2) {

            intent.putExtra("uid", userId);
            activityClassName = "com.branoro.schedule.activity.ScheduleActivity";

        }

        intent.setComponent(new ComponentName(CommonApplication.getAppContext(), activityClassName));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        CommonApplication.getAppContext().startActivity(intent);

    }




    /**
     * Decides how a tapped message opens, on the main thread; a null info does nothing. Messages
     * with openType 1, or 4 and above, or a jumpUrl containing openType=1, are ignored here. A
     * widget identifier opens the conference screen, the native schedule screen, or the widget in
     * the web container. Without one, a type 1 message has its jumpUrl rebuilt as the image-text
     * detail page, and any non-empty jumpUrl goes on to handleJumpUrl.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ServiceOpenContentEvent event) {
        ServiceMessageInfo info = event.getInfo();
        ServiceInfo serviceInfo = event.getServiceInfo();

        if (info != null) {
            if (info.getOpenType() == 1) {
                return;
            } else if (info.getOpenType() >= 4) {
                return;
            }

            if (info.getJumpUrl() != null && info.getJumpUrl().contains("openType=1")) {
                return;
            }


            if (!TextUtils.isEmpty(info.getMc_widget_identifier())) {
                if (TextUtils.equals(info.getMc_widget_identifier(), MODULE_CONFERENCE)) {

                    Intent intent = new Intent();

                    intent.setComponent(new ComponentName(CommonApplication.getAppContext(), "com.branoro.videoconference.activity.VideoConferenceActivity"));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    CommonApplication.getAppContext().startActivity(intent);
                } else if (TextUtils.equals(info.getMc_widget_identifier(), MODULE_NATIVE_SCHEDULE)) {

                    gotoNativeScheduleInfo(info);
                } else {
                    String extras = info.getExtras();

                    if (!TextUtils.isEmpty(extras)) {
                        // Empty extras are not passed on, so whatever PluginBean already holds
                        // stays in place.
                        PluginBean.getInstance(CommonApplication.getAppContext()).setExtrasStr(info.getExtras());

                    }

                    WebHelper.intent(CommonApplication.getAppContext())
                            .from(From.MAIN)
                            .identifier(info.getMc_widget_identifier())
                            .userAgent(UserAgentType.ServiceNo)
                            .start();
                }
            } else {
                if (info.getMsgType() == 1) {
                    // Type 1 messages open through the detail page configured in SNSDK. token,
                    // message id, app key, sid, pushId and snoVersion=v4 are added unencoded. sid
                    // comes from the service when given, otherwise from the message. If the
                    // template URL is malformed, the message keeps its existing jumpUrl.
                    String detailUrl = service_imgtext_detail_url;
                    try {
                        URLParser urlParser = new URLParser(detailUrl);
                        String accessToken = CommonApplication.getAppContext().getAccessToken();
                        urlParser.updateParamsWithOutEncode("token", accessToken);
                        urlParser.updateParamsWithOutEncode("id", "" + info.getMsgId());
                        urlParser.updateParamsWithOutEncode("base_appkey", base_appkey);
                        if (serviceInfo != null) {
                            urlParser.updateParamsWithOutEncode("sid", "" + serviceInfo.getSid());
                        } else {
                            urlParser.updateParamsWithOutEncode("sid", "" + info.getSid());
                        }
                        urlParser.updateParamsWithOutEncode("pushId", "" + info.getPushId());
                        urlParser.addParam("snoVersion", "v4");

                        detailUrl = urlParser.toStringWithOutEncode();
                        // the access token is masked in the log
                        MLog.i("图文URL:" + (TextUtils.isEmpty(accessToken) ? detailUrl : detailUrl.replace(accessToken, "***")));
                        //覆盖本地内容
                        info.setJumpUrl(detailUrl);
                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                    }
                }

                if (TextUtils.isEmpty(info.getJumpUrl()))
                    return;


                // The service title is preferred as the page title; the message title is the
                // fallback and is also passed as the default title.
                String spokesman = info.getTitle();
                if (serviceInfo != null) {
                    spokesman = serviceInfo.getTitle();
                }

                handleJumpUrl(serviceInfo, spokesman, info.getJumpUrl(), info.getShareRange(), info.getSummary(), info.getImgurlS(), info.getTitle());
            }
        }
    }

    /**
     * Copies the block and deleted flags from the event onto the stored service row and updates
     * it, on a background thread. The service must already be stored locally.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventRemoveService(ServiceDisableEvent event) {
        int sid = event.getServiceInfo().getSid();
        try {
            ServiceInfo info = new ServiceDao(CommonApplication.getAppContext()).queryForSid(sid);
            info.setIsBlock(event.getServiceInfo().getIsBlock());
            info.setIsDeleted(event.getServiceInfo().getIsDeleted());
            new ServiceDao(CommonApplication.getAppContext()).getDao().update(info);

        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * When a push arrives for a sid missing from the local table, fetches that service from the
     * server and creates its row with its pinyin letter. Known services are left unchanged, and
     * fetch failures are ignored.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventRecPush(ServiceRecPushEvent event) {
        final int sid = event.sid;
        try {
            ServiceInfo serviceInfo = new ServiceDao(CommonApplication.getAppContext()).getDao().queryBuilder().where().eq("sid", sid).queryForFirst();
            if (serviceInfo == null) {
                getSnRestClient().getServiceById("" + sid)
                        .subscribeOn(Schedulers.io())
                        .compose(new Retry<>())
                        .subscribe(new SNRestObserver<Result<ServiceInfo>>() {
                            @Override
                            public void onFailed(Throwable throwable) {

                            }

                            @Override
                            public void onSuccess(Result<ServiceInfo> result) throws Exception {

                                ServiceInfo serviceInfo = result.getData();
                                if (serviceInfo != null) {
                                    serviceInfo.setLetter(PinyinHelper.convertToPinyinString(serviceInfo.getTitle(), "", PinyinFormat.WITHOUT_TONE).toUpperCase());
                                }


                                try {
                                    new ServiceDao(CommonApplication.getAppContext()).getDao().create(serviceInfo);
                                } catch (SQLException e) {
                                    e.printStackTrace();
                                }

                            }

                        });

            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns the search request with Retry applied but with no scheduler, so the caller chooses
     * subscribeOn and observeOn.
     */
    public Observable<Result<ServiceSearchResult>> getServiceForName(final String keywords, int pageNo, int pageSize) {
        Observable<Result<ServiceSearchResult>> observable = getSnRestClient().getServiceForName(keywords, pageNo, pageSize)
                .compose(new Retry<>());
        return observable;
    }

    /**
     * Marker handleJumpUrl looks for; the text after it in a URL is taken as the widget
     * identifier.
     */
    private static final String pre = "mc_widget_identifier=";

    /**
     * Returns the cached title for sid, or defaultName when the title is missing or empty. When
     * the cache is empty, it starts a background load of all stored services into sidMap and
     * returns at once, so that first call normally gets defaultName. After the load a REFRESH
     * event is posted, and views can then ask again.
     */
    public String getServiceNoName(int sid, String defaultName) {
        boolean cacheEmpty;
        synchronized (sidMap) {
            cacheEmpty = sidMap.size() == 0;
        }
        if (cacheEmpty) {
            Flowable.fromCallable(new Callable<List<ServiceInfo>>() {
                @Override
                public List<ServiceInfo> call() throws Exception {
                    return new ServiceDao(CommonApplication.getAppContext()).getDao().queryForAll();
                }
            }).subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Consumer<List<ServiceInfo>>() {
                        @Override
                        public void accept(List<ServiceInfo> serviceInfos) {
                            if (serviceInfos != null && serviceInfos.size() > 0) {
                                for (ServiceInfo serviceInfo : serviceInfos) {
                                    // Null rows and sids of zero or less are skipped and never
                                    // cached.
                                    if (serviceInfo == null || serviceInfo.getSid() <= 0) {
                                        continue;
                                    }
                                    synchronized (sidMap) {
                                        sidMap.put(serviceInfo.getSid(), serviceInfo.getTitle());
                                    }
                                }
                                EventBus.getDefault().post(new ServiceSubscribeChangeEvent(ServiceSubscribeChangeEvent.Action.REFRESH));
                            } else if (!hasLoadService) {     //保证执行一次loadService方法
                                loadService();
                                hasLoadService = true;
                            }
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) {
                            MLog.e(throwable);
                        }
                    });
        }

        String name;
        synchronized (sidMap) {
            name = sidMap.get(sid);
        }
        if (!TextUtils.isEmpty(name)) {
            return name;
        }


        return defaultName;
    }


    /**
     * Receives the outcome of fetchSubscribe. On success it gets the service, or null when the
     * server sent no data, with the server Result; on failure it gets null with a Result of code
     * -100.
     */
    public interface GetServiceInfoCallBack {
        void callBack(ServiceInfo serviceInfo, Result result);
    }

    /**
     * Delegates to ServiceDatabaseHelper.logout; sidMap and the client instances are not touched
     * here.
     */
    public static void doLogout() {
        ServiceDatabaseHelper.logout();
    }

    /**
     * Sets isRead on the push row matching the push's pid, then mirrors the value on the object
     * only after the update succeeds. Returns the number of rows updated: 0 when pid is null or
     * the update throws.
     */
    @NotNull
    public static int updateReadState(@NotNull ServicePushInfo push, boolean readState) {
        int result = 0;
        if (push.getPid() != null) {
            try {
            UpdateBuilder<ServicePushInfo, Integer> ub = new ServicePushDao(CommonApplication.getAppContext())
                    .getDao().updateBuilder();
                ub.updateColumnValue("isRead", readState);
                ub.where().eq("pid", push.getPid());
                result = ub.update();
                MLog.i("updatePushReadState result = $result");
                push.setRead(readState);
            } catch (SQLException e) {
                e.printStackTrace();
            }

        }
        return result;
    }
}
