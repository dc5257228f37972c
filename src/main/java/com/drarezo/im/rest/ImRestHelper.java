/*
 * Wraps the Retrofit IM REST client as a lazily built singleton, exposing Rx Observables for team,
 * department and access calls, plus blocking calls that fetch roaming chat history and drop
 * unwanted sub-types. syncRoamingMessage pages a session's history forward: it reads a stored
 * position setting and queries up to 100 messages from it. insertRoamingMsg then writes that page
 * in one database transaction and stores the new position, after which the stream repeats. Paging
 * stops when insertRoamingMsg throws RemoteMsgSyncDoneException on an empty or short page, and
 * disposal rolls back any transaction left open.
 */
package com.drarezo.im.rest;

import androidx.annotation.NonNull;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.DatabaseConnection;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.exception.ImHttpException;
import com.drarezo.im.api.exception.RemoteMsgSyncDoneException;
import com.drarezo.im.api.manager.AndroidManagerProvider;
import com.drarezo.im.api.manager.LogManagerAccessor;
import com.drarezo.im.api.manager.SettingManagerAccessor;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.IMSetting;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.model.UserCfgNetwork;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.im.core.ImReceiveMsg;
import com.drarezo.im.database.UserHelperProvider;
import com.drarezo.im.filter.MsgFilter;
import com.drarezo.im.model.DepartmentGroup;
import com.drarezo.im.utils.GsonHelper;
import com.drarezo.im.utils.IMTransactionSingleThread;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.sql.SQLException;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Class used for Im Rest API
 */
public class ImRestHelper {
    private static ImRestHelper instance;
    /**
     * Built once by getRestClient and reused; null until first use.
     */
    private ImRestClient client;

    private ImRestHelper() {
    }

    public static ImRestHelper getInstance() {
        if (instance == null) {
            instance = new ImRestHelper();
        }
        return instance;
    }

    /**
     * Builds the client on the first call, with ImInterceptor as a network interceptor and immHost
     * from the MIMClient builder; because the result is cached, a host changed later is not picked
     * up.
     */
    public ImRestClient getRestClient() {
        if (client == null) {
            OkHttpClient.Builder okHttpClientBuilder = new OkHttpClient.Builder();
            okHttpClientBuilder.addNetworkInterceptor(new ImInterceptor());

            client = new ImHttpClientFactory.Builder().okHttpClientBuilder(okHttpClientBuilder)
                    .url(MIMClient.getBuilder().immHost)
                    .build(ImRestClient.class);
        }
        return client;
    }

    public Observable<JsonElement> getAppAccess() {
        // Unlike the other Observable calls here, the response is not passed through ImFunction;
        // only its data is extracted.
        return getRestClient().getAppAccess().map(ImResult::getData);
    }

    public Observable<TeamInfo> createByDepart(String appkey, String groupName, String... userIds) {
        // The client takes the user ids before the group name, the reverse of this method's
        // parameter order.
        return getRestClient().createByDepart(appkey, userIds, groupName)
                .concatMap(new ImFunction<>())
                .map(ImResult::getData);
    }


    public Observable<List<DepartmentGroup>> getDeptGroupList() {
        return getRestClient().getDeptGroupList()
                .concatMap(new ImFunction<>())
                .map(ImResult::getData);
    }

    public Observable<TeamInfo> createDeptGroup(String deptId) {
        return getRestClient().createDeptGroup(deptId)
                .concatMap(new ImFunction<>())
                .map(ImResult::getData);
    }

    /**
     * Sends the team id and the file as two multipart parts, the file under form field "file" with
     * its own file name.
     */
    public Observable<String> uploadGroupHead(String teamId, String filePath) {
        File file = new File(filePath);
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        RequestBody body2 = RequestBody.create(MediaType.parse("multipart/form-data"), teamId);
        return getRestClient().uploadGroupHead(body2, body)
                .map(retult -> {
                    // The response data is parsed as JSON text, and the url field is read from its
                    // nested data object.
                    JsonObject data = new JsonParser().parse(retult.getData()).getAsJsonObject();
                    return GsonHelper.getString(data.getAsJsonObject("data"), "url");
                }).subscribeOn(AndroidManagerProvider.getAndroidManager().io());
    }


    /**
     * Returns the raw result without unwrapping, so callers must check its code themselves.
     */
    public Observable<ImResult<UserCfgNetwork>> getCfgNetwork() {
        return getRestClient().checkCfgNetwork();
    }


    /**
     * Blocking: runs on the caller's thread and returns the page of messages from timeStamp with
     * the listed sub-types removed.
     */
    public List<IMMessage> getRoamingMessage(@NonNull String sId, long timeStamp,
                                             int limit, int... filterSubType) throws Exception {
        return callQueryRoamingMessage(getRestClient().getRoamingChatMessages(sId, timeStamp, limit),
                filterSubType);
    }

    public List<IMMessage> getRoamingMessageByBeginId(@NonNull String sId, String mid, int limit,
                                                      int... filterSubType) throws Exception {
        return callQueryRoamingMessage(getRestClient().getRoamingChatMessagesByBeginId(sId, mid, limit),
                filterSubType);
    }


    public List<IMMessage> getRoamingMessageByEndId(@NonNull String sId, String endMid, int limit,
                                                    int... filterSubType) throws Exception {

        List<IMMessage> messages = callQueryRoamingMessage(getRestClient().getRoamingChatMessagesByEndId(sId, endMid, limit),
                filterSubType);
        // Reversed in place after filtering; a null data list passes through as null.
        if (messages != null) {
            Collections.reverse(messages);//反转服务端返回的顺序
        }
        return messages;
    }

    /**
     * Executes the call synchronously. A non-2xx response or a missing body throws HttpException,
     * and a body whose code is neither 0 nor 200 throws ImHttpException carrying the server code
     * and message.
     */
    private List<IMMessage> callQueryRoamingMessage(Call<ImResult<List<IMMessage>>> call, int... filterSubType) throws Exception {
        Response<ImResult<List<IMMessage>>> result = call.execute();
        if (!result.isSuccessful() || result.body() == null) {
            throw new HttpException(result);
        }
        if (!result.body().isSuccess()) {
            throw new ImHttpException(result.body().getCode(), result.body().getMsg());
        }
        return filterSubType(result.body().getData(), filterSubType);
    }

    /**
     * Removes in place each message whose subType equals any listed value and returns the same
     * list, so the list must support Iterator.remove. A null list or no filter values returns the
     * input unchanged. For example, filters {5, 7} drop a message of subType 7 and keep one of
     * subType 6.
     */
    private List<IMMessage> filterSubType(List<IMMessage> messages, int... filterSubType) {
        if (messages != null && filterSubType != null && filterSubType.length > 0) {
            for (Iterator<IMMessage> iterator = messages.iterator(); iterator.hasNext(); ) {
                IMMessage msg = iterator.next();
                for (int subType : filterSubType) {
                    if (subType == msg.getSubType()) {
                        iterator.remove();
                        break;
                    }
                }
            }
        }
        return messages;
    }

    public Observable<ImResult<List<IMMessage>>> syncRoamingMessage(@NonNull String sId, final int... filterSubType) {

        // Observable.just completes after its single item, so repeatWhen resubscribes after each
        // page; every pass re-reads the setting saved by the previous page and so fetches the next
        // one.
        return Observable.just(sId)
                .map(sessionId -> {
                    // The start point is thirty days back at midnight local time, in milliseconds.
                    Calendar calendar = Calendar.getInstance();
                    calendar.add(Calendar.DAY_OF_YEAR, -30);//只获取最近30天的消息
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    long time = calendar.getTimeInMillis();

                    // The setting keyed by "roaming" plus the session id holds the last synced
                    // timestamp in milliseconds as its value and the last message id as its extra.
                    // A new setting starts from the thirty-day point with no extra. The value must
                    // parse as a long, or Long.valueOf throws NumberFormatException.
                    IMSetting roaming = SettingManagerAccessor.getSettingManager().getLocalSetting("roaming" + sessionId);
                    if (roaming == null) {
                        roaming = new IMSetting();
                        roaming.setKey("roaming" + sessionId);
                        roaming.setValue(String.valueOf(time));
                    } else {
                        if (Long.valueOf(roaming.getValue()) < time) {
                            //早于30天前时从30天前开始获取，并移除mid
                            roaming.setValue(String.valueOf(time));
                            roaming.setExtra(null);
                        }
                    }
                    return roaming;
                }).concatMap(setting -> {
                    // Drops the 7-character "roaming" prefix to recover the chat id: a key
                    // "roamingabc{&}x" gives "abc{&}x", and then "abc" after the cut below.
                    String chatId = setting.getKey().substring(7);
                    if (chatId.contains("{&}")) {
                        chatId = chatId.substring(0, chatId.indexOf("{&}"));//只保留{&}之前的部分
                    }

                    // With no stored message id, the query starts from the timestamp converted to
                    // seconds, so 30000 ms becomes 30; otherwise it continues from the stored
                    // message id. Each page asks for 100 messages.
                    if (ImTextUtils.isEmpty(setting.getExtra())) {
                        return getRestClient().queryRoamingChatMessages(chatId, Long.valueOf(setting.getValue())/1000, 100);
                    } else {
                        return getRestClient().queryRoamingChatMessages(chatId, setting.getExtra(), 100);
                    }

                }).concatMap(new ImFunction<>()).doOnNext(new Consumer<ImResult<List<IMMessage>>>() {
                    @Override
                    public void accept(ImResult<List<IMMessage>> result) throws Exception {
                        // Throws RemoteMsgSyncDoneException to end the sync when the page is empty
                        // or short.
                        insertRoamingMsg(result, filterSubType);
                    }
                })
                .doOnDispose(() -> {
                    //避免doOnNext插入事务未提交
                    try {
                        // Rolls back and releases the message table's read-write connection, so an
                        // insert cut off by disposal does not leave an open transaction; any
                        // failure here is swallowed.
                        Dao<IMMessage, Integer> dao = UserHelperProvider.getUserHelper().getMessageDao();
                        DatabaseConnection connection = dao.getConnectionSource().getReadWriteConnection(dao.getTableName());
                        dao.rollBack(connection);
                        dao.endThreadConnection(connection);
                    } catch (Exception e) {
                        //ignore
                    }
                }).repeatWhen(RepeatWhenHandler.INSTANCE);
    }

    @IMTransactionSingleThread
    private void insertRoamingMsg(ImResult<List<IMMessage>> result, int... filterSubType) throws Exception {
        List<IMMessage> messages = result.getData();
        if (messages == null || messages.size() <= 0) {
            throw new RemoteMsgSyncDoneException("No more roaming msg");
        }
        // Size and last message are taken before filtering. The stored position therefore advances
        // past filtered-out messages, and the short-page check counts everything the server
        // returned.
        int sourceSize = messages.size();
        IMMessage lastMsg = messages.get(sourceSize - 1);
        // Converts seconds plus the millisecond part of timestamp_u to milliseconds: timestamp 10
        // with timestamp_u 2345 gives 10000 + 345 = 10345.
        long lastTimestamp = lastMsg.getTimestamp() * 1000L + (lastMsg.getTimestamp_u() % 1000);
        messages = filterSubType(messages, filterSubType);

        Dao<IMMessage, Integer> dao = UserHelperProvider.getUserHelper().getMessageDao();
        DatabaseConnection connection = dao.startThreadConnection();
        LogManagerAccessor.getLogManager().i("roaming message createOrUpdate transaction");
        // Auto-commit is off, so all creates and updates of this page are committed together by
        // the commit below.
        connection.setAutoCommit(false);
        try {
            for (int index = 0, count = messages.size(); index < count; index++) {
                IMMessage msg = messages.get(index);
                boolean match = false;
                // A message accepted by any registered MsgFilter is skipped and not stored.
                for (MsgFilter filter : ImReceiveMsg.getInstance().getMsgFilters()) {
                    if (filter.filter(msg)) {
                        match = true;
                        break;
                    }
                }

                if (!match) {
                    //转换为毫秒时间戳
                    msg.setTimestamp(msg.getTimestamp() * 1000L + (msg.getTimestamp_u() % 1000));

                    // Matching on mid keeps re-fetched messages from being duplicated. New
                    // messages are created as read with state "3". An existing one is rewritten
                    // only when it has state "3" and is hidden; any other existing message is left
                    // as is.
                    IMMessage oldMsg = dao.queryBuilder().where().eq("mid", msg.getMid()).queryForFirst();
                    if (oldMsg == null) {
                        msg.setIsLocalRead(1);
                        msg.setMsgIsRemoteRead(1);
                        msg.setMsgState("3");
                        dao.create(msg);
                    } else if ("3".equals(oldMsg.getMsgState()) && oldMsg.getVisible() == 0) {
                        //本地已有但不可见时设为可见
                        msg.setVisible(1);
                        dao.update(msg);
                    }
                }
            }
            //保存最新消息
            SettingManagerAccessor.getSettingManager().saveLocal("roaming" + lastMsg.getSId(),
                    String.valueOf(lastTimestamp), lastMsg.getMid());
            dao.commit(connection);
        } catch (SQLException e) {
            // On a SQLException the page's changes are rolled back and the exception is rethrown;
            // finally releases the thread connection either way.
            dao.rollBack(connection);
            throw e;
        } finally {
            dao.endThreadConnection(connection);
        }
        // Checked after the commit, so a short final page is still stored before the sync is
        // signalled as done.
        if (sourceSize < 100) {
            //shouldn't have more msg
            throw new RemoteMsgSyncDoneException("No more roaming msg");
        }
    }
}
