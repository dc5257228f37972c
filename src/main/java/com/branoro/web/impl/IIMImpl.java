/*
 * Exposes instant-messaging operations to binder clients through the IIM stub, delegating to the
 * MIMClient SDK's group and sid managers. createGroup builds a team on the AppUtil.appPool
 * scheduler and reports it as Gson JSON through ITeamCreateCallback on the main thread. The team
 * lookups run synchronously and return JSON strings. sendMessage parses a JSON request, resolves
 * the target conversation sid, queues a text send on the chat pool, and returns an error message
 * or null.
 */
package com.branoro.web.impl;

import android.annotation.SuppressLint;
import android.os.RemoteException;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.manager.SidManager;
import com.drarezo.im.api.manager.GroupManagerAccessor;
import com.drarezo.im.api.manager.SidManagerAccessor;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.model.UserIdentifierInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.api.type.MessageType;
import com.drarezo.log.MLog;
import com.drarezo.muc.api.MucSdk;
import com.branoro.bean.MessageBuilder;
import com.branoro.commonui.CommonApplication;
import com.branoro.utils.AppUtil;
import com.branoro.utils.GroupUtil;
import com.branoro.web.IIM;
import com.branoro.web.cb.ITeamCreateCallback;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

public class IIMImpl extends IIM.Stub {

    @Override
    @SuppressLint({"CheckResult", "CheckResult"})
    public void createGroup(final String[] uidList, final String discussionName, final String teammngId, final ITeamCreateCallback callback) {
        List<UserIdentifierInfo> uIds = new ArrayList<>();
        for (int i = 0; i < uidList.length; i++) {
            UserIdentifierInfo ui = UserIdentifierInfo.ConstantPool.obtain(uidList[i], MIMClient.getAppKey());
            uIds.add(ui);
        }
        Observable.fromCallable(new Callable<TeamInfo>() {
            @Override
            public TeamInfo call() throws Exception {
                // The creator is MucSdk.uid(), the avatar is a random head picture from GroupUtil,
                // and the raw uidList array is passed as the member list.
                return GroupManagerAccessor.getGroupManager().create(uidList, null, null, GroupUtil.randomHeadPic(), MucSdk.uid(), discussionName);
            }
        }).subscribeOn(AppUtil.appPool())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<TeamInfo>() {
                    @Override
                    public void accept(TeamInfo teamInfo) throws Exception {
                        // teammngId is attached only when it is non-empty, and before
                        // serialization, so it shows up in the JSON given to the callback.
                        if (!TextUtils.isEmpty(teammngId)) {
                            teamInfo.setTaskmng_id(teammngId);
                        }
                        if (callback != null) {
                            callback.call(new Gson().toJson(teamInfo));
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callback != null) {
                            // Any failure in create reaches the callback as null, so callers tell
                            // failure from success by a null string.
                            callback.call(null);
                        }
                    }
                });

    }

    @Override
    public String getSid(String sid, String appkey) throws RemoteException {
        // The unique sid combines the given sid with the application's base app key and the
        // caller's appkey.
        return SidManagerAccessor.getSidManager().createUniqueSid(sid, CommonApplication.getApp().getBaseAppKey(), appkey);
    }

    @Override
    public String getTeamInfoRemote(String sid) throws RemoteException {
        TeamInfo teamInfo;
        try {
            // Fetches with DataFetchType.LOCAL_REMOTE, where getTeamInfoStr uses LOCAL. Any
            // exception is logged and yields null.
            teamInfo = GroupManagerAccessor.getGroupManager().getTeam(sid, DataFetchType.LOCAL_REMOTE);
        } catch (Exception e) {
            teamInfo = null;
            MLog.e(e);
        }
        return teamInfo != null ? new Gson().toJson(teamInfo) : null;
    }


    @Override
    public String getTeamInfoStr(String sid) {
        TeamInfo teamInfo = null;
        try {
            teamInfo = GroupManagerAccessor.getGroupManager().getTeam(sid, DataFetchType.LOCAL);
        } catch (Exception e) {
            MLog.e(e);
        }
        // A missing team yields an empty string here, while getTeamInfoRemote returns null.
        return teamInfo != null ? new Gson().toJson(teamInfo) : "";
    }

    @Override
    public String sendMessage(String params) {
        String errMsg = null;
        try {
            JSONObject json = new JSONObject(params);
            // If "to" or "content" is missing, optJSONObject returns null and the next optString
            // throws; the outer catch turns that into the returned message.
            JSONObject to = json.optJSONObject("to");
            String toType = to.optString("type");
            String toId = to.optString("id");

            JSONObject content = json.optJSONObject("content");
            String contentType = content.optString("type");
            if (TextUtils.isEmpty(contentType)) {
                contentType = "text";
            }

            // An empty to.type ends the request with the message "to.type can't be null".
            if (TextUtils.isEmpty(toType)) {
                throw new RuntimeException("to.type can't be null");
            }

            // Without a recipient appKey, the current client's own key is used for both sid
            // creation and toAppkey.
            String appKey = to.optString("appKey");
            if (TextUtils.isEmpty(appKey)) {
                appKey = MIMClient.getAppKey();
            }

            String uniqueSid = null;
            SidManager sidManager = MIMClient.getManager(SidManager.class);

            // "uid" looks up the one-to-one chat sid and makes it unique across app keys, and
            // "team" uses the id itself as the sid. Any other type leaves uniqueSid null.
            switch (toType) {
                case "uid": {
                    String currentSid = sidManager.getChatSid(MIMClient.getUsername(), toId);
                    uniqueSid = sidManager.createUniqueSid(currentSid, MIMClient.getAppKey(), appKey);
                    break;
                }
                case "team": {
                    uniqueSid = toId;
                    break;
                }
            }

            // Only "text" content is sent. Other types do nothing and still return null.
            switch (contentType) {
                case "text": {
                    String textMessage = content.optString("body");
                    // The send is subscribed on the chat pool and not awaited, so a delivery
                    // failure does not change the return value.
                    MessageBuilder.builder()
                            .sid(uniqueSid)
                            .uid(toId)
                            .subType(MessageType.SubType.MESSAGE_CHAT_COMMON)
                            .body(textMessage)
                            .atIds(null)
                            .atAppkeys(null)
                            .toAppkey(appKey)
                            .buildObservable()
                            .subscribeOn(AppUtil.chatPool())
                            .subscribe();
                    break;
                }
                default:
                    break;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // The exception message becomes the return value; null means no exception was raised.
            errMsg = ex.getMessage();
        }
        return errMsg;
    }

}
