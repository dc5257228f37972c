/*
 * Adds chat messages to the user's favorites and deletes favorites, both through one lazily built
 * HTTP client. Adding turns each message of an allowed subtype into a request and sends the
 * requests one after another; deleting sends one request per id at the same time. Both run off the
 * main thread and return to it for toasts and callbacks, and each stream is bound to the caller's
 * lifecycle. Failures are logged and never thrown to the caller.
 */
package com.drarezo.me.bean;

import android.content.Context;

import com.google.gson.Gson;
import com.drarezo.base.McLifecycleProvider;
import com.drarezo.http.core.HttpClientFactory;
import com.drarezo.http.result.Result;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.GroupManagerAccessor;
import com.drarezo.im.api.manager.SidManagerAccessor;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.im.api.type.SidType;
import com.drarezo.log.MLog;
import com.drarezo.mam.MamSdk;
import com.drarezo.me.rest.RxFavouriteClient;
import com.drarezo.me.rest.request.MyFavoritesAddRequest;
import com.drarezo.muc.rx.Retry;
import com.drarezo.util.BuildConfigHelper;
import com.drarezo.util.ToastUtils;
import com.branoro.agent.trace.core.AppMethodBeat;
import com.branoro.bean.MessageBuilder;
import com.branoro.commonui.CommonApplication;
import com.branoro.commonui.util.MD5Util;
import com.branoro.connect.R;
import com.branoro.map.sdk.model.MyFavoriteInfo;
import com.branoro.map.sdk.rest.result.MapObserver;
import com.branoro.model.ShareInfo;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * <b>我的收藏</b>
 *
 */

public class MyFavoritesBean  {

    /**
     * Built on the first getFavouriteClient call and reused for every later request.
     */
    private static RxFavouriteClient favouriteClient;

    /**
     * Read only by canFav; the filter in add(provider, Collection) lists these subtypes plus
     * location.
     */
    private static MessageType.SubType[] FAVABLE_SUBTYPE = new MessageType.SubType[]{
            MessageType.SubType.MESSAGE_CHAT_FILE,
            MessageType.SubType.MESSAGE_CHAT_IMAGE,
            MessageType.SubType.MESSAGE_CHAT_CLOUD_DISK,
            MessageType.SubType.MESSAGE_CHAT_SHARE,
            MessageType.SubType.MESSAGE_CHAT_RICHTEXT,
            MessageType.SubType.MESSAGE_CHAT_COMMON,
            MessageType.SubType.MESSAGE_CHAT_AUDIO,
            MessageType.SubType.MESSAGE_CHAT_STICKER
    };

    /**
     * Wraps a shared link as a share message with no session, sender or mentions, its body being
     * the JSON of shareInfo. The message id is the MD5 of the URL, so the same URL always yields
     * the same id. It then goes through the collection path like any other message.
     */
    public static void add(McLifecycleProvider provider, ShareInfo shareInfo) {
        AppMethodBeat.i(71997);
        IMMessage message = MessageBuilder.builder()
                .sid(null)
                .uid(null)
                .subType(MessageType.SubType.MESSAGE_CHAT_SHARE)
                .body(new Gson().toJson(shareInfo))
                .atIds(null)
                .atAppkeys(null)
                .toAppkey(null)
                .build();
        message.setMid(MD5Util.getMd5(shareInfo.getUrl()));
        add(provider, message);
        AppMethodBeat.o(71997);
    }



    /**
     * Linear scan with identity comparison on the enum; null never matches an entry, so it returns
     * false.
     */
    public static boolean canFav(MessageType.SubType subType) {

        for (MessageType.SubType subType1 : FAVABLE_SUBTYPE) {
            if (subType == subType1) return true;
        }
        return false;
    }

    /**
     * Receives the ids whose delete succeeded, in the order their requests finished.
     */
    public interface DelCallback {
        void onResult(Iterator<String> successIds);
    }


    /**
     * Each id becomes its own request on the io scheduler, and flatMap lets them run concurrently.
     * A failure is turned into an empty stream, so the outer stream still completes and the toast
     * and callback run.
     */
    public static void delete(final McLifecycleProvider provider, final List<String> ids, final DelCallback callback) {
        AppMethodBeat.i(72000);
        // Stack is a Vector, so adds from concurrent request threads are synchronized, and its
        // iterator yields ids in the order they were added.
        final Stack<String> successList = new Stack<>();
        Observable
                .fromIterable(ids)
                .flatMap(id -> {
                    AppMethodBeat.i(72003);
                    // Ids are recorded once their request succeeds; a failed id ends only its own
                    // request.
                    Observable<Result> myFavoritesDel = getFavouriteClient(provider.getContext())
                            .myFavoritesDel(id)
                            .subscribeOn(Schedulers.io())
                            .compose(new Retry<Result>())
                            .doOnNext(result -> {
                                if (result.isSuccess()) {
                                    successList.add(id);
                                }
                            })
                            .onErrorResumeNext(Observable.<Result>empty());
                    AppMethodBeat.o(72003);
                    return myFavoritesDel;
                })
                .compose(new Retry<Result>())
                .compose(provider.bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> {
                    AppMethodBeat.i(72001);
                    // With several ids the toast shows successes and the rest as failures: 5 ids
                    // with 3 successes give 3 and 2.
                    if (ids.size() > 1) {
                        ToastUtils.showShort(provider.getContext(), provider.getContext().getString(R.string.mc_chat_del_favorite_success, successList.size(), ids.size() - successList.size()));
                    } else {
                        ToastUtils.showShort(provider.getContext(), provider.getContext().getString(R.string.mc_chat_delete_favorite_success));
                    }
                    if (callback != null) {
                        callback.onResult(successList.iterator());
                    }
                    AppMethodBeat.o(72001);
                })
                .subscribe(new MapObserver<Result>() {
                    @Override
                    public void onFailed(Throwable e) {
                        AppMethodBeat.i(98836);
                        MLog.e(e);
                        AppMethodBeat.o(98836);
                    }

                    @Override
                    public void onSuccess(Result result) {

                    }
                });
        AppMethodBeat.o(72000);
    }

    /**
     * The client is bound to the first caller's context; contexts passed later are ignored once it
     * exists.
     */
    public static RxFavouriteClient getFavouriteClient(Context context){
        AppMethodBeat.i(71996);
        if(favouriteClient == null){
            favouriteClient = new  HttpClientFactory.Builder()
                    .okHttpClientBuilder(MamSdk.httpBuilder(context))
                    .url(BuildConfigHelper.mamApi())
                    .build(RxFavouriteClient.class);
        }
        RxFavouriteClient rxFavouriteClient = favouriteClient;
        AppMethodBeat.o(71996);
        return rxFavouriteClient;
    }

    /**
     * Wraps the single message in a one-element list and uses the collection path.
     */
    public static void add(McLifecycleProvider provider, IMMessage message) {
        AppMethodBeat.i(71998);
        add(provider, Collections.singletonList(message));
        AppMethodBeat.o(71998);
    }

    /**
     * Steps run in order: filter allowed subtypes, build a request per message, then send them
     * with concatMap, one at a time and in list order. Unlike delete, a failing request is not
     * swallowed. Once the retry wrapper gives up, the stream ends there, onFailed logs the error,
     * and later messages are not sent.
     */
    public static void add(final McLifecycleProvider provider, final Collection<IMMessage> messageList) {
        AppMethodBeat.i(71999);
        // Counted in onSuccess and read in doOnTerminate, which fires after all results have
        // passed, so the count is final by then.
        final AtomicInteger successCount = new AtomicInteger(0);
        Observable.fromIterable(messageList)
                .subscribeOn(Schedulers.io())
                .filter(message -> {
                    AppMethodBeat.i(72012);
                    // Messages of any other subtype are dropped here without a request and without
                    // a log.
                    boolean favoritable = message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_LOCATION ||
                            message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_FILE ||
                            message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_IMAGE ||
                            message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_CLOUD_DISK ||
                            message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_SHARE ||
                            message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_RICHTEXT ||
                            message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_COMMON ||
                            message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_AUDIO ||
                            message.getMessageSubType() == MessageType.SubType.MESSAGE_CHAT_STICKER;
                    AppMethodBeat.o(72012);
                    return favoritable;
                })
                .map(message -> {
                    AppMethodBeat.i(72010);
                    MyFavoritesAddRequest request = new MyFavoritesAddRequest();
                    request.setUser_id(message.getFId());
                    request.setUser_name(message.getFName());
                    request.setMid(message.getMid());
                    // Type and subtype are joined with an underscore: a type of 1 and a subtype of
                    // 4 give "1_4".
                    request.setFavorite_type(message.getType() + "_" + message.getSubType());
                    String crossDomainAppkey = SidManagerAccessor.getSidManager().getCrossDomainAppkey(message.getSId());
                    String appKey = MIMClient.getAppKey();
                    SidType sidType = SidManagerAccessor.getSidManager().getType(message.getSId(), crossDomainAppkey, appKey);
                    // The source name is set only for group chats whose team is in the local
                    // cache; otherwise the request carries none.
                    if (sidType != null && sidType == SidType.GROUPCHAT) {

                        TeamInfo team = GroupManagerAccessor.getGroupManager().getTeam(message.getSId(), DataFetchType.LOCAL);
                        if (team != null) {
                            request.setSource_name(team.getName());
                        }
                    }
                    // A copy of the message's fields is sent as the request content, so the server
                    // stores the full message.
                    MyFavoriteInfo info = new MyFavoriteInfo();
                    info.setSId(message.getSId());
                    info.setScene(message.getScene());
                    info.setFId(message.getFId());
                    info.setFName(message.getFName());
                    info.setToId(message.getToId());
                    info.setType(message.getType());
                    info.setSubType(message.getSubType());
                    info.setBody(message.getBody());
                    info.setSetting(message.getSetting());
                    info.setPush(message.getPush());
                    info.setMid(message.getMid());
                    info.setTimestamp(message.getTimestamp());
                    info.setRemoteExt(message.getRemoteExt());
                    request.setContent(info);
                    AppMethodBeat.o(72010);
                    return request;
                })
                .concatMap(wrapper -> {
                    AppMethodBeat.i(72006);
                    Observable<Result> myFavoritesAdd = getFavouriteClient(provider.getContext())
                            .myFavoritesAdd(wrapper.toFiledMap());
                    AppMethodBeat.o(72006);
                    return myFavoritesAdd;
                })
                .compose(new Retry<Result>())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> {
                    AppMethodBeat.i(72004);
                    // The size counts every message given, including those the filter dropped.
                    // With 3 messages and one dropped, at most 2 succeed, so no toast is shown.
                    if (successCount.get() == messageList.size()) {
                        ToastUtils.showShort(CommonApplication.getApp(), R.string.mc_chat_add_favorite_success);
                    }
                    AppMethodBeat.o(72004);
                })
                .compose(provider.bindToLifecycle())
                .subscribe(new MapObserver<Result>() {
                    @Override
                    public void onFailed(Throwable e) {
                        AppMethodBeat.i(121756);
                        MLog.e(e);
                        AppMethodBeat.o(121756);
                    }

                    @Override
                    public void onSuccess(Result result) {
                        AppMethodBeat.i(121755);
                        successCount.incrementAndGet();
                        AppMethodBeat.o(121755);
                    }
                });
        AppMethodBeat.o(71999);
    }

}
