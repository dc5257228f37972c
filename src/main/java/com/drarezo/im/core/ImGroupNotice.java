/*
 * Processes incoming group (team) notification messages: the protected handle routes each message
 * by subtype, updates local tables (member roles, team info, stored messages) and raises listener
 * events through ImListeners. Each branch sets two flags: one decides whether the message is saved
 * at the end, the other whether it is returned as accepted. Accepted messages go into the caller's
 * push list and into this instance's list, which executeTeamNoticeCallback later sends one by one
 * to TeamNoticeListener. A static set of dismissed team ids is shared by all instances, and
 * several branches skip their work when the team id is in it. Callers are expected to run handle
 * for a batch first and then executeTeamNoticeCallback.
 */
package com.drarezo.im.core;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.listener.MessageListener;
import com.drarezo.im.api.listener.TeamListener;
import com.drarezo.im.api.listener.TeamManagerListener;
import com.drarezo.im.api.listener.TeamNoticeListener;
import com.drarezo.im.api.listener.TeamPrivateListener;
import com.drarezo.im.api.manager.GroupManagerAccessor;
import com.drarezo.im.api.manager.LogManagerAccessor;
import com.drarezo.im.api.manager.MessageManagerAccessor;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.api.utils.CollectionUtil;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.im.database.UserHelperProvider;
import com.drarezo.im.impl.GroupManagerImpl;
import com.drarezo.im.utils.GsonHelper;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ImGroupNotice {
    /**
     * Messages accepted by handle, in arrival order; nothing in this class removes entries, so
     * each call to executeTeamNoticeCallback sends everything gathered so far.
     */
    private List<IMMessage> teamNoticeMsgs;

    /**
     * Static, so every instance sees the same ids; the synchronized wrapper makes each add,
     * remove, contains and clear atomic across threads. Ids here make the creator-change,
     * p2p-joined, manager and info-change branches skip their database writes and events.
     */
    private static Set<String> dismissSet = Collections.synchronizedSet(new HashSet<String>());

    /**
     * Adding an id that is already present leaves the set unchanged.
     */
    public static void cacheDismissTeamId(String teamId) {
        dismissSet.add(teamId);
    }

    public static void clearDismissSet() {
        dismissSet.clear();
    }

    /**
     * Returns true for CREATE and END, and for INVITE, REDIAL or KICK_OUT only when the logged-in
     * username is in targetUserIds. For example, an INVITE targeting ["bob"] while logged in as
     * "alice" returns false, so handle neither saves nor returns it. Any other operation also
     * returns false.
     */
    private boolean handleAVChatNotice(final IMMessage imMessage) {
        boolean handled = false;
        try {
            JsonElement jsonElement = imMessage.getBodyElement();
            if (jsonElement != null && jsonElement.isJsonObject()) {
                JsonObject jsonObject = jsonElement.getAsJsonObject();
                String operation = GsonHelper.getString(jsonObject, "operation");
                String roomId = GsonHelper.getString(jsonObject, "roomId");
                // Because the operation test comes first in the third condition, this list is only
                // read for INVITE, REDIAL and KICK_OUT.
                ArrayList<String> targetUserIds = new Gson().fromJson(GsonHelper.getJsonArray(jsonObject, "targetUserIds"), new TypeToken<ArrayList<String>>() {
                }.getType());
                if (ImTextUtils.equals(operation, "CREATE")) {//消息窗口显示
                    handled = true;
                } else if (ImTextUtils.equals(operation, "END")) {//消息窗口显示
                    handled = true;
                } else if ((ImTextUtils.equals(operation, "INVITE") || ImTextUtils.equals(operation, "REDIAL") || ImTextUtils.equals(operation, "KICK_OUT")) && targetUserIds.contains(MIMClient.getUsername())) {
                    //表示屏蔽了非目标的邀请通知，但是不表示其他用户不进行邀请和其他操作
                    handled = true;
                }
                // The avNotice event goes out for every live AV notice, whatever the operation and
                // whether or not it was handled; offline messages raise no event.
                if (!imMessage.isOffline()) {
                    //分发
                    ImListeners.builder().flowable(MessageListener.class).ui().subscribe(imListener -> imListener.avNotice(imMessage));
                }

            }

        } catch (Exception e) {
            // Any failure while parsing leaves handled false, so the notice is dropped from both
            // saving and callback.
            e.printStackTrace();
        }
        return handled;
    }

    /**
     * Checked by handle before it touches a team's roles or info.
     */
    public static boolean isDismissTeam(String teamId) {
        return dismissSet.contains(teamId);
    }

    /*
     * 非离线消息时从服务器拉取群信息并保存到本地，离线消息或拉取失败时返回null
     */
    private TeamInfo refreshTeamInfo(String teamId, JsonArray topAccounts, JsonArray topAppkeys, IMMessage imMessage) {
        // Offline messages never trigger a server fetch and always yield null.
        try {
            if (!imMessage.isOffline()) {
                // Fetches the team from the server, then overwrites the local row with
                // createOrUpdate so later local reads see the new data.
                TeamInfo teamInfo = GroupManagerAccessor.getGroupManager().getTeam(teamId, DataFetchType.REMOTE);
                if (teamInfo != null) {
                    UserHelperProvider.getUserHelper().getTeamInfoDao().createOrUpdate(teamInfo);
                    return teamInfo;
                }
            }
        } catch (Exception e) {
            // Errors are logged and null is returned; only the member-removed branch uses the
            // result, and the other callers ignore it.
            LogManagerAccessor.getLogManager().e(e);
        }
        return null;
    }

    /**
     * Returns true only if the id was in the set.
     */
    public static boolean removeDismissTeamId(String teamId) {
        return dismissSet.remove(teamId);
    }

    /**
     * Each instance starts with its own empty list of accepted notices.
     */
    public ImGroupNotice() {
        teamNoticeMsgs = new ArrayList<>();
    }

    /**
     * One subscription on the io scheduler is made for each accepted notice, so listeners get one
     * onResult call per message.
     */
    public void executeTeamNoticeCallback() {
        if (!teamNoticeMsgs.isEmpty()) {
            for (final IMMessage imMessage : teamNoticeMsgs) {
                ImListeners.builder().flowable(TeamNoticeListener.class).io().subscribe(imListener -> {
                    imListener.onResult(imMessage);//群事件通知进行回调
                });
            }
        }
    }

    /**
     * Synchronized on the instance so two threads cannot interleave appends to the lists. The
     * private handle saves the message if needed and returns the callback flag; only then is the
     * message added to both lists.
     */
    protected synchronized void handle(final IMMessage imMessage, List<IMMessage> pushMsgList) {
        if (handle(imMessage)) {
            pushMsgList.add(imMessage);
            teamNoticeMsgs.add(imMessage);
        }
    }

    /**
     * 分类处理群通知并进行回调
     *
     * @param imMessage 群通知消息
     * @return 是否需要分发该通知
     */
    private boolean handle(final IMMessage imMessage) {
        // Both flags start true, so subtypes with no case below, and most branches whose body is
        // not a JSON object, leave the message saved and returned.
        boolean persist = true;
        boolean callback = true;
        try {
            switch (imMessage.getMessageSubType()) {
                case MESSAGE_NOTIFICATION_GROUP_CREATOR_CHANGED:
                    JsonElement jsonElementCreator = imMessage.getBodyElement();
                    if (jsonElementCreator != null && jsonElementCreator.isJsonObject()) {
                        JsonObject targetTeamJsonObject = jsonElementCreator.getAsJsonObject();
                        final String fApp = GsonHelper.getString(targetTeamJsonObject, "fApp");
                        final String from = GsonHelper.getString(targetTeamJsonObject, "from");
                        final String to = GsonHelper.getString(targetTeamJsonObject, "to");
                        final String teamId = GsonHelper.getString(targetTeamJsonObject, "team_id");
                        // For a dismissed team the role updates, refresh and event are skipped,
                        // but the message is still saved and returned.
                        if (!isDismissTeam(teamId)) {
                            // The old owner is demoted before the new one is promoted; if from
                            // equals to, the second update leaves that member as OWNER.
                            UserHelperProvider.getUserHelper().getGroupMemberDao().updateRole(teamId, fApp, from, Member.DEFAULT);
                            UserHelperProvider.getUserHelper().getGroupMemberDao().updateRole(teamId, fApp, to, Member.OWNER);
                            JsonArray topAccount = GsonHelper.getJsonArray(targetTeamJsonObject, "topAccount");
                            JsonArray topAppkey = GsonHelper.getJsonArray(targetTeamJsonObject, "topAppkey");
                            // The result is ignored; for live messages this only refreshes the
                            // stored team row from the server.
                            refreshTeamInfo(teamId, topAccount, topAppkey, imMessage);
                            ImListeners.builder().flowable(TeamListener.class).ui().subscribe(imListener -> imListener.creatorChange(from, to, teamId));
                        }
                    }
                    break;
                case MESSAGE_NOTIFICATION_GROUP_MEMBER_APPLY_INVITE:
                    //这个消息的body表示消息的id，因此直接移除
                    // The IM pool handles two frames at once: the earlier request goes and this one is kept in one step, or both stay.
                    synchronized (ImGroupNotice.class) {
                        // The body holds the id of an earlier message, which is removed before
                        // this one is saved. Both steps run under the class lock, so another
                        // thread holding that lock cannot interleave between them.
                        MessageManagerAccessor.getMessageManager().remove(imMessage.getBody(), imMessage.getFId(), imMessage.getSId());
                        MessageManagerAccessor.getMessageManager().createOrUpdate(imMessage);
                    }
                    // Saving is off because the message was already written just above.
                    persist = false;
                    break;
                case MESSAGE_NOTIFICATION_GROUP_AV_CHAT:
                    // The AV result drives both saving and returning.
                    persist = handleAVChatNotice(imMessage);
                    callback = persist;
                    break;
                case MESSAGE_NOTIFICATION_GROUP_PRIVATE_GROUP:
                    JsonElement jsonElement = imMessage.getBodyElement();
                    if (jsonElement != null && jsonElement.isJsonObject()) {
                        JsonObject jsonObject = jsonElement.getAsJsonObject();
                        final String teamId = GsonHelper.getString(jsonObject, "id");
                        final String account = GsonHelper.getString(jsonObject, "account");
                        final String appKey = GsonHelper.getString(jsonObject, "app_key");
                        ImListeners.builder().flowable(TeamPrivateListener.class).ui().subscribe(imListener -> imListener.onResult(teamId, account, appKey));
                        // Private-group notices only reach TeamPrivateListener; they are neither
                        // saved nor returned. A body that is not an object leaves both flags true.
                        callback = false;
                        persist = false;
                    }
                    break;
                case MESSAGE_NOTIFICATION_GROUP_DISMISSED:
                    JsonElement jsonElementDismiss = imMessage.getBodyElement();
                    if (jsonElementDismiss != null && jsonElementDismiss.isJsonObject()) {
                        JsonObject jsonObjectDismiss = jsonElementDismiss.getAsJsonObject();
                        final String from = GsonHelper.getString(jsonObjectDismiss, "from");
                        final String teamIdDismiss = GsonHelper.getString(jsonObjectDismiss, "team_id");
                        final String teamName = GsonHelper.getString(jsonObjectDismiss, "teamname");
                        // The session id, target and scene are rewritten before the save at the
                        // end, so the stored copy carries these values instead of the dismissed
                        // team's.
                        imMessage.setSId(ImSidDelimiter.createSidWithDelimiter("team", MIMClient.getUsername()));
                        imMessage.setToId(MIMClient.getUsername());
                        imMessage.setScene("p2p");
                        GroupManagerAccessor.getGroupManager().removeLocal(teamIdDismiss);
                        ImListeners.builder().flowable(TeamListener.class).ui().subscribe(imListener -> imListener.dismissed(from, teamIdDismiss, teamName));
                    } else {
                        // A body that is not an object is still saved but not returned.
                        callback = false;
                    }
                    break;
                case MESSAGE_NOTIFICATION_GROUP_P2P_LEAVED: {
                    JsonElement jsonElementLeave = imMessage.getBodyElement();
                    if (jsonElementLeave != null && jsonElementLeave.isJsonObject()) {
                        JsonObject jsonObjectLeave = jsonElementLeave.getAsJsonObject();
                        final String from = GsonHelper.getString(jsonObjectLeave, "from");
                        final String teamId = GsonHelper.getString(jsonObjectLeave, "team_id");
                        final String teamName = GsonHelper.getString(jsonObjectLeave, "teamname");
                        final String nicknameInTeam = GsonHelper.getString(jsonObjectLeave, "nick_in_team");
                        GsonHelper.getString(jsonObjectLeave, "fApp");
                        // Local team data is removed for every leave notice, but the quit event
                        // fires only when the leaver is the logged-in user; the message is saved
                        // and returned either way.
                        GroupManagerAccessor.getGroupManager().removeLocal(teamId);
                        if (ImTextUtils.equals(from, MIMClient.getUsername())) {
                            ImListeners.builder().flowable(TeamListener.class).ui().subscribe(imListener -> imListener.quit(teamId, from, teamName, nicknameInTeam));
                        }
                    }
                }
                break;
                case MESSAGE_NOTIFICATION_GROUP_P2P_JOINED:
                    // The whole body is read as a TeamInfo; this subtype is never returned,
                    // whatever happens below.
                    TeamInfo teamInfo = new Gson().fromJson(imMessage.getBody(), TeamInfo.class);
                    // 该通知不向上层分发
                    callback = false;
                    // If parsing gives null or the team is dismissed, persist stays true and the
                    // raw message is still saved.
                    if (teamInfo != null) {
                        try {
                            if (!isDismissTeam(teamInfo.getTeam_id())) {
                                // A live message without topAccount and topAppkey is swapped for
                                // the group manager's copy when one exists.
                                if (!imMessage.isOffline() && (teamInfo.getTopAccount() == null && teamInfo.getTopAppkey() == null)) {
                                    TeamInfo teamInfoCached = GroupManagerAccessor.getGroupManager().getTeam(teamInfo.getTeam_id());
                                    if (teamInfoCached != null) {
                                        teamInfo = teamInfoCached;
                                    }
                                }
                                // The message is saved only when both the owner name and the owner
                                // app key match the logged-in user. In that case its session id
                                // becomes the team id, so it is stored under that team.
                                if (TextUtils.equals(teamInfo.getOwner(), MIMClient.getUsername()) && TextUtils.equals(teamInfo.getOwnerApp(), MIMClient.getAppKey())) {
                                    imMessage.setSId(teamInfo.getTeam_id());
                                    persist = true;
                                } else {
                                    persist = false;
                                }
                                // The team row is saved whether or not the user owns the team.
                                UserHelperProvider.getUserHelper().getTeamInfoDao().createOrUpdate(teamInfo);
                                final TeamInfo finalTeamInfo = teamInfo;
                                ImListeners.builder().flowable(TeamListener.class).ui().subscribe(imListener -> imListener.p2pJoined(finalTeamInfo, imMessage));
                            }
                        } catch (SQLException e) {
                            LogManagerAccessor.getLogManager().e(e);
                            // A database error means the message is not saved.
                            persist = false;
                        }
                    }
                    break;
                case MESSAGE_NOTIFICATION_GROUP_MEMBER_ADDED: {
                    Gson gson = new Gson();
                    // Unlike the other branches, the body is parsed straight into a JsonObject
                    // without first checking its type.
                    JsonObject jsonObjectAdd = gson.fromJson(imMessage.getBody(), JsonObject.class);

                    JsonArray fAppArr = GsonHelper.getJsonArray(jsonObjectAdd, "fAppArr");
                    JsonArray fromArr = GsonHelper.getJsonArray(jsonObjectAdd, "fromArr");
                    JsonArray nicknames = GsonHelper.getJsonArray(jsonObjectAdd, "nick_in_teamArr");
                    final String teamIdAdd = GsonHelper.getString(jsonObjectAdd, "team_id");
                    final String teamNameAdd = GsonHelper.getString(jsonObjectAdd, "teamname");
                    JsonArray teamTopAccount = GsonHelper.getJsonArray(jsonObjectAdd, "topAccount");
                    JsonArray teamTopAppkey = GsonHelper.getJsonArray(jsonObjectAdd, "topAppkey");
                    // For live messages the team row is refreshed from the server before the event
                    // fires.
                    refreshTeamInfo(teamIdAdd, teamTopAccount, teamTopAppkey, imMessage);
                    try {
                        // If any of the three arrays cannot be converted, the error is logged and
                        // no membersAdded event is sent; the message is still saved and returned.
                        final List<String> nickInTeams = gson.fromJson(nicknames, new TypeToken<List<String>>() {
                        }.getType());
                        final List<String> fromList = gson.fromJson(fromArr, new TypeToken<List<String>>() {
                        }.getType());
                        final List<String> fAppList = gson.fromJson(fAppArr, new TypeToken<List<String>>() {
                        }.getType());
                        ImListeners.builder().flowable(TeamListener.class).ui().subscribe(imListener -> imListener.membersAdded(fromList, teamIdAdd, teamNameAdd, fAppList, nickInTeams));
                    } catch (Exception e) {
                        LogManagerAccessor.getLogManager().e(e);
                    }
                }
                break;
                case MESSAGE_NOTIFICATION_GROUP_MEMBER_INFO_CHANGED:
                    Member member = new Gson().fromJson(imMessage.getBody(), Member.class);
                    // The member row is upserted, then stored messages from that account in that
                    // team get its new in-team nickname.
                    UserHelperProvider.getUserHelper().getGroupMemberDao().createOrUpdate(member);
                    MessageManagerAccessor.getMessageManager().updateFname(member.getAccount(), member.getTeam_id(), member.getNick_in_team());
                    break;
                case MESSAGE_NOTIFICATION_GROUP_ACCEPT_INVITE:
                    JsonElement jsonElementAccept = imMessage.getBodyElement();
                    if (jsonElementAccept != null && jsonElementAccept.isJsonObject()) {
                        JsonObject jsonObjectAccept = jsonElementAccept.getAsJsonObject();
                        final String from = GsonHelper.getString(jsonObjectAccept, "from");
                        final String operator = GsonHelper.getString(jsonObjectAccept, "operator");
                        final String teamId = GsonHelper.getString(jsonObjectAccept, "team_id");
                        final String teamname = GsonHelper.getString(jsonObjectAccept, "teamname");
                        // The helper updates the earlier application message; this notice is not
                        // saved but is still returned.
                        GroupManagerImpl.passApply4UpdateMessage(from, teamId, operator);//协助移除申请时的消息
                        persist = false;
                    }
                    break;
                case MESSAGE_NOTIFICATION_GROUP_REJECT_INVITE:
                    JsonElement jsonElementReject = imMessage.getBodyElement();
                    if (jsonElementReject != null && jsonElementReject.isJsonObject()) {
                        JsonObject jsonObjectReject = jsonElementReject.getAsJsonObject();
                        // The id of the rejected application is taken from this notice's fId, not
                        // from the body.
                        final String applyMessageId = imMessage.getFId();
                        final String teamId = GsonHelper.getString(jsonObjectReject, "team_id");
                        final String teamname = GsonHelper.getString(jsonObjectReject, "teamname");
                        final String from = GsonHelper.getString(jsonObjectReject, "from");
                        final String fApp = GsonHelper.getString(jsonObjectReject, "fApp");
                        // The notice is saved only when from is non-empty, equals the logged-in
                        // user, and fApp is empty or equals the app key. For example, from "alice"
                        // with empty fApp while logged in as alice is saved; from "bob" is not. It
                        // is returned in both cases.
                        persist = !ImTextUtils.isEmpty(from) && ImTextUtils.equals(from, MIMClient.getUsername())
                                && (ImTextUtils.isEmpty(fApp) || ImTextUtils.equals(fApp, MIMClient.getAppKey()));
                        GroupManagerImpl.rejectApply4UpdateMessage(from, teamId, applyMessageId);//协助移除申请时的消息

                    }
                    break;
                case MESSAGE_NOTIFICATION_GROUP_MANAGER_ADDED:
                    JsonElement jsonElementManagerAdd = imMessage.getBodyElement();
                    if (jsonElementManagerAdd != null && jsonElementManagerAdd.isJsonObject()) {
                        JsonObject jsonObjectManagerAdd = jsonElementManagerAdd.getAsJsonObject();
                        JsonArray accountsJsonArrayAdd = GsonHelper.getJsonArray(jsonObjectManagerAdd, "accounts");
                        // Every listed account gets the ADMIN role in one call.
                        String[] accounts = new Gson().fromJson(accountsJsonArrayAdd, String[].class);//管理者。成员列表
                        final String from = GsonHelper.getString(jsonObjectManagerAdd, "from");
                        final String teamId = GsonHelper.getString(jsonObjectManagerAdd, "team_id");
                        if (!isDismissTeam(teamId)) {
                            UserHelperProvider.getUserHelper().getGroupMemberDao().updateRole(teamId, accounts, Member.ADMIN);
                            JsonArray topAccount = GsonHelper.getJsonArray(jsonObjectManagerAdd, "topAccount");
                            JsonArray topAppkey = GsonHelper.getJsonArray(jsonObjectManagerAdd, "topAppkey");
                            refreshTeamInfo(teamId, topAccount, topAppkey, imMessage);
                            ImListeners.builder().flowable(TeamManagerListener.class).ui().subscribe(imListener -> imListener.add(teamId, from, accounts));
                        }
                    }
                    break;
                case MESSAGE_NOTIFICATION_GROUP_MANAGER_REMOVED:
                    JsonElement jsonElementManagerRemove = imMessage.getBodyElement();
                    if (jsonElementManagerRemove != null && jsonElementManagerRemove.isJsonObject()) {
                        JsonObject jsonObjectManagerRemove = jsonElementManagerRemove.getAsJsonObject();
                        JsonArray accountsJsonArrayRemove = GsonHelper.getJsonArray(jsonObjectManagerRemove, "accounts");
                        // Every listed account is set back to DEFAULT.
                        String[] accounts = new Gson().fromJson(accountsJsonArrayRemove, String[].class);//管理者。成员列表
                        final String from = GsonHelper.getString(jsonObjectManagerRemove, "from");
                        final String teamId = GsonHelper.getString(jsonObjectManagerRemove, "team_id");

                        if (!isDismissTeam(teamId)) {
                            UserHelperProvider.getUserHelper().getGroupMemberDao().updateRole(teamId, accounts, Member.DEFAULT);
                            JsonArray topAccount = GsonHelper.getJsonArray(jsonObjectManagerRemove, "topAccount");
                            JsonArray topAppkey = GsonHelper.getJsonArray(jsonObjectManagerRemove, "topAppkey");
                            refreshTeamInfo(teamId, topAccount, topAppkey, imMessage);
                            ImListeners.builder().flowable(TeamManagerListener.class).ui().subscribe(imListener -> imListener.remove(teamId, from, accounts));
                        }
                    }
                    break;
                case MESSAGE_NOTIFICATION_GROUP_INFO_CHANGED:
                    JsonElement jsonElementInfoChange = imMessage.getBodyElement();
                    if (jsonElementInfoChange != null && jsonElementInfoChange.isJsonObject()) {
                        JsonObject jsonObjectInfoChange = jsonElementInfoChange.getAsJsonObject();
                        String teaminfo = GsonHelper.getString(jsonObjectInfoChange, "teaminfo");
                        // The teaminfo field is a JSON string, so it is parsed a second time into
                        // a TeamInfo.
                        TeamInfo changedTeamInfo = new Gson().fromJson(teaminfo, TeamInfo.class);
                        if (changedTeamInfo != null) {
                            if (!isDismissTeam(changedTeamInfo.getTeam_id())) {
                                UserHelperProvider.getUserHelper().getTeamInfoDao().createOrUpdate(changedTeamInfo);
                                // The row is read back after the upsert, so the category update
                                // and the infoChange event get the stored row rather than the
                                // partial parsed one.
                                TeamInfo teamInfoQuery = UserHelperProvider.getUserHelper().getTeamInfoDao().queryForTeamId(changedTeamInfo.getTeam_id());
                                GroupManagerAccessor.getGroupManager().updateLocalCategory(teamInfoQuery);
                                ImListeners.builder().flowable(TeamListener.class).ui().subscribe(imListener -> imListener.infoChange(teamInfoQuery));
                            }
                        }

                    }
                    break;
                case MESSAGE_NOTIFICATION_GROUP_MEMBER_REMOVED:
                    try {
                        JsonElement jsonElementRemove = imMessage.getBodyElement();
                        if (jsonElementRemove != null && jsonElementRemove.isJsonObject()) {
                            JsonObject jsonObject = jsonElementRemove.getAsJsonObject();
                            String from = GsonHelper.getString(jsonObject, "from");
                            final String teamId = GsonHelper.getString(jsonObject, "team_id");
                            final String teamName = GsonHelper.getString(jsonObject, "teamname");
                            final String nicknameInTeam = GsonHelper.getString(jsonObject, "nick_in_team");
                            final String fApp = GsonHelper.getString(jsonObject, "fApp");

                            // Only the local copy is checked; if the team is unknown locally,
                            // nothing is done and the message is dropped (see the else below).
                            TeamInfo originalTeamInfo = GroupManagerAccessor.getGroupManager().getTeam(teamId, DataFetchType.LOCAL);
                            if (originalTeamInfo != null) {
                                JsonArray topAccount = GsonHelper.getJsonArray(jsonObject, "topAccount");
                                JsonArray topAppkey = GsonHelper.getJsonArray(jsonObject, "topAppkey");
                                // The refreshed copy is fetched before any deletes, so it can
                                // later be compared with originalTeamInfo; offline messages give
                                // null here.
                                TeamInfo targetTeamInfo = refreshTeamInfo(teamId, topAccount, topAppkey, imMessage);

                                JsonArray removeAccounts = GsonHelper.getJsonArray(jsonObject, "targets");
                                List<String> accounts = null;
                                // An empty or missing targets array leaves accounts null, which
                                // rules out the first and third cases below.
                                if (removeAccounts != null && removeAccounts.size() > 0) {
                                    accounts = new Gson().fromJson(removeAccounts, new TypeToken<ArrayList<String>>() {
                                    }.getType());
                                }
                                // The row for from and fApp is deleted before the case is chosen.
                                UserHelperProvider.getUserHelper().getGroupMemberDao().delete(teamId, from, fApp);
                                // Cases are tested in order: user in targets gives quit; otherwise
                                // the leaver is the user, which removes the team locally and gives
                                // quit; otherwise from not in targets gives memberLeaved. With
                                // user "alice", targets ["bob"] and from "carol" the third case
                                // runs. With targets ["carol"] and from "carol" no case runs, so
                                // no event fires and the message is saved and returned.
                                if (accounts != null && accounts.contains(MIMClient.getUsername())) {
                                    ImListeners.builder().flowable(TeamListener.class).ui().subscribe(imListener -> imListener.quit(teamId, from, teamName, nicknameInTeam));

                                } else if (ImTextUtils.equals(from, MIMClient.getUsername())) {
                                    GroupManagerAccessor.getGroupManager().removeLocal(teamId);
                                    ImListeners.builder().flowable(TeamListener.class).ui().subscribe(imListener -> imListener.quit(teamId, from, teamName, nicknameInTeam));
                                } else if (accounts != null && from != null && !accounts.contains(from)) {
                                    ImListeners.builder().flowable(TeamListener.class).ui().subscribe(imListener -> imListener.memberLeaved(from, teamId, teamName, fApp, nicknameInTeam));
                                    // The session's team is refreshed only for live messages whose
                                    // fetched name or topAccount collection differs from the local
                                    // copy taken before the change.
                                    if (!imMessage.isOffline() && (targetTeamInfo != null && (!ImTextUtils.equals(targetTeamInfo.getName(), originalTeamInfo.getName()) || !CollectionUtil.isEqualCollection(targetTeamInfo.getTopAccount(), originalTeamInfo.getTopAccount())))) {
                                        ImSessionCore.Companion.getInstance().refreshTeam(targetTeamInfo).notifyLoaders();
                                    }
                                    callback = false;
                                    // Third-case notices are neither saved nor returned.
                                    persist = false;
                                }
                            } else {
                                callback = false;
                                persist = false;
                            }
                        }
                    } catch (Exception e) {
                        // Errors here are caught inside the case, so the final save still runs
                        // with whatever flags were set.
                        e.printStackTrace();
                    }
                    break;
            }

            // Single save point for every branch that left persist true.
            if (persist) {
                MessageManagerAccessor.getMessageManager().createOrUpdate(imMessage);
            }
        } catch (Exception e) {
            // An exception here, including a failed save, is only printed; the callback value
            // reached so far is still returned.
            e.printStackTrace();
        }

        return callback;
    }

}
