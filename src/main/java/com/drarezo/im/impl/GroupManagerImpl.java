/*
 * Handles group (team) operations for the IM client: creating, fetching, updating, joining,
 * leaving and dismissing teams, and managing their members, managers, bulletins and starred
 * ("category") groups. Server calls go through ImRestHelper observables, synchronous
 * RequestWrapper requests, or raw bytes sent over the chat connection. Results are often cached in
 * the ORMLite DAOs from UserHelperProvider, and TeamListener and related listeners are notified on
 * the UI scheduler. Starred groups are also mirrored in a per-user preference store keyed by team
 * id. Many reads pick a source by DataFetchType: local DB, remote request, or local first with a
 * remote fallback.
 */
package com.drarezo.im.impl;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.DatabaseResults;
import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.exception.ImResponseException;
import com.drarezo.im.api.listener.TeamBulletinListener;
import com.drarezo.im.api.listener.TeamInviteListener;
import com.drarezo.im.api.listener.TeamListener;
import com.drarezo.im.api.listener.TeamLoadedListener;
import com.drarezo.im.api.manager.ChatManagerProvider;
import com.drarezo.im.api.manager.GroupManager;
import com.drarezo.im.api.manager.LogManagerAccessor;
import com.drarezo.im.api.manager.MessageManagerAccessor;
import com.drarezo.im.api.manager.SessionManagerAccessor;
import com.drarezo.im.api.manager.SqManagerAccessor;
import com.drarezo.im.api.model.BaseInfo;
import com.drarezo.im.api.model.BulletinInfo;
import com.drarezo.im.api.model.CategoryTeams;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.IMRawColumn;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.model.PrivateCreateResult;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.im.core.ImListeners;
import com.drarezo.im.core.RequestBytesWrapper;
import com.drarezo.im.core.RequestWrapper;
import com.drarezo.im.core.request.ApplyPrivateGroupReq;
import com.drarezo.im.core.request.CreatePrivateGroupReq;
import com.drarezo.im.core.request.DismissTeamReq;
import com.drarezo.im.core.request.LeaveTeamReq;
import com.drarezo.im.core.request.RemoveTeamShareFileReq;
import com.drarezo.im.core.request.SearchOwnTeamReq;
import com.drarezo.im.core.request.UpdateTeamHeadReq;
import com.drarezo.im.core.request.UpdateTeamReq;
import com.drarezo.im.core.resp.ApplyPrivateGroupResp;
import com.drarezo.im.core.resp.RemoveTeamShareFileResp;
import com.drarezo.im.core.resp.SearchOwnTeamResp;
import com.drarezo.im.core.resp.TeamResp;
import com.drarezo.im.database.UserHelperProvider;
import com.drarezo.im.model.DepartmentGroup;
import com.drarezo.im.model.SearchTeamsReq;
import com.drarezo.im.network.ImRequest;
import com.drarezo.im.network.ImResponse;
import com.drarezo.im.rest.ImFunction;
import com.drarezo.im.rest.ImRestHelper;
import com.drarezo.im.rest.ImResult;
import com.drarezo.im.utils.GsonHelper;
import com.drarezo.log.MLog;
import com.drarezo.util.McPreferences;

import io.reactivex.Observable;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class GroupManagerImpl implements GroupManager {

    /**
     * Suffix appended to the current username, so each account gets its own starred-group store.
     */
    private static final String PREF_CATEGORY_GROUP = "_category_group";
    /**
     * Starred-group store: each key is a team id and each value is that team's TeamInfo
     * parcelable. getLocalCategoryGroupList relies on this by reading every key back as a
     * TeamInfo.
     */
    private McPreferences preferences;

    public GroupManagerImpl() {
        // The store name is built once, from the username at construction time; this instance
        // keeps using that store even if MIMClient's username changes later.
        preferences = McPreferences.Companion.newInstance(MIMClient.getUsername() + PREF_CATEGORY_GROUP, 1);
    }

    @Override
    public Observable<String> uploadHead(String teamId, String path){
        // Thin delegations to ImRestHelper follow; unlike the category methods below, they touch
        // no local cache or listener here.
        return ImRestHelper.getInstance().uploadGroupHead(teamId,path);
    }


    @Override
    public Observable<TeamInfo> createByDepart(String appKey, String name, String... deptId) {
        return ImRestHelper.getInstance().createByDepart(appKey,name,deptId);
    }

    @Override
    public Observable<TeamInfo> createDeptGroup(String deptId) {
        return ImRestHelper.getInstance().createDeptGroup(deptId);
    }

    @Override
    public Observable<List<DepartmentGroup>> getDeptGroupList() {
        return ImRestHelper.getInstance().getDeptGroupList();
    }

    @Override
    public Observable<List<TeamInfo>> getRemoteCategoryGroupList() {
        // Fetches the server's starred list and makes the local store an exact copy of it. The
        // store is cleared before the items are put back, so a group unstarred on another device
        // disappears locally too.
        return ImRestHelper.getInstance().getRestClient().getCategoryGroupList()
                .concatMap(new ImFunction())
                .map(categoryTeamsImResult -> {
                    //清空所有的StarGroup数据
                    preferences.clear();
                    // The emitted value is cast to ImResult and its data to CategoryTeams. Any
                    // other data type throws ClassCastException inside map, and the subscriber
                    // receives it as onError.
                    for (TeamInfo item : ((CategoryTeams) ((ImResult) categoryTeamsImResult).getData()).getCategoryTeams()) {
                        //put每一个TeamInfo，到StarGroup中
                        preferences.putParcelable(item.getTeam_id(), item);
                    }
                    // Returns the same list that was just written, so the caller sees exactly what
                    // is now cached.
                    return ((CategoryTeams) ((ImResult) categoryTeamsImResult).getData()).getCategoryTeams();
                });
    }

    @Override
    public Observable<ImResult> addCategory(@NonNull final TeamInfo teamInfo) {
        // The local write and the listener call sit in doOnNext, so they run only when the server
        // call emits a result after ImFunction. Nothing is cached if the stream errors.
        return ImRestHelper.getInstance().getRestClient().addCategory(teamInfo.getTeam_id())
                .concatMap(new ImFunction())
                .doOnNext(imResult -> {
                    //将TeamInfo put到StarGroup中
                    preferences.putParcelable(teamInfo.getTeam_id(), teamInfo);
                    // Listeners receive the TeamInfo the caller passed in, not a server copy, on
                    // the UI scheduler.
                    ImListeners.builder().flowable(TeamListener.class)
                            .ui().subscribe(teamListener -> teamListener.addStarGroup(teamInfo));
                });
    }

    @Override
    public void addLocalCategory(@NonNull TeamInfo teamInfo) {
        // Local-only star with no server call; use addCategory when the server must know too.
        preferences.putParcelable(teamInfo.getTeam_id(), teamInfo);
    }

    @Nullable
    @Override
    public TeamInfo removeLocalCategory(@NonNull String teamId) {
        // Returns the removed entry so callers such as removeLocal can tell whether the team was
        // starred. When the team is not starred it returns null and nothing is removed.
        TeamInfo teamInfo = preferences.getParcelable(teamId, TeamInfo.class);
        if (teamInfo != null) {
            preferences.remove(teamId);
        }
        return teamInfo;
    }

    @NonNull
    @Override
    public Collection<TeamInfo> getLocalCategoryGroupList() {
        // A HashSet gives no order, and whether duplicates merge depends on TeamInfo's equals and
        // hashCode. An empty store yields an empty set, not null.
        Set<TeamInfo> categoryGroupSet = new HashSet<>();
        String[] keys = preferences.allKeys();
        // allKeys may yield null for an empty store; it is normalised so the loop simply runs zero
        // times.
        if (keys == null) {
            keys = new String[]{};
        }
        for (String key : keys) {
            TeamInfo teamInfo = preferences.getParcelable(key, TeamInfo.class);
            categoryGroupSet.add(teamInfo);
        }
        return categoryGroupSet;
    }

    @Override
    public void updateLocalCategory(@NonNull TeamInfo teamInfo) {
        // Refreshes only teams that are already starred; updating an unstarred team never stars
        // it.
        if (preferences.contains(teamInfo.getTeam_id())) {
            preferences.putParcelable(teamInfo.getTeam_id(), teamInfo);
        }
    }

    @Override
    public Observable<ImResult> removeCategory(@NonNull final TeamInfo teamInfo) {
        return ImRestHelper.getInstance().getRestClient().deleteCategory(teamInfo.getTeam_id())
                .concatMap(new ImFunction())
                .doOnNext(imResult -> {
                    // Removal runs only after the server delete emits a result; a failed request
                    // leaves the local star in place.
                    preferences.remove(teamInfo.getTeam_id());
                    ImListeners.builder().flowable(TeamListener.class)
                            .ui().subscribe(teamListener -> teamListener.removeStarGroup(teamInfo));
                });
    }

    @Override
    public int removeLocal(String teamId) throws SQLException {
        // Order matters: the local star is removed first, and only if one existed is the server
        // delete fired. The server delete is fire-and-forget, and its errors are only logged. The
        // DB row is then deleted right away, without waiting for the server.
        TeamInfo teamInfo = removeLocalCategory(teamId);
        if (teamInfo != null) {
            removeCategory(teamInfo).subscribe(imResult -> {
            }, throwable -> LogManagerAccessor.getLogManager().e(throwable));
        }
        // The returned int is whatever the team DAO's delete reports, so it reflects only the
        // local DB delete and never the category request.
        return UserHelperProvider.getUserHelper().getTeamInfoDao().delete(teamId);
    }

    @Override
    public TeamInfo parse(IMRawColumn column, TeamInfo team) {
        // Copies a raw row, looked up by column name, into the caller's TeamInfo and returns that
        // same instance. Integer flags become booleans by comparing with 1; for example,
        // enable_member_invite "1" gives true and "0" gives false.
        team.setAnnouncement(column.getString("announcement"));
        team.setApp_key(column.getString("app_key"));
        team.setCreated_at(column.getLong("created_at"));
        team.setCustom(column.getString("custom"));
        team.setEnable_member_invite(column.getInt("enable_member_invite") == 1);
        team.setHeadinfo(column.getString("headinfo"));
        team.setIntro(column.getString("intro"));
        team.setJoin_mode(column.getString("join_mode"));
        team.setLevel(column.getInt("level"));
        team.setMember_num(column.getInt("member_num"));
        team.setName(column.getString("name"));
        team.setType(column.getString("type"));

        team.setTeam_id(column.getString("team_id"));
        team.setOwner(column.getString("owner"));
        team.setServer_custom(column.getString("server_sustom"));
        team.setInviterule(column.getInt("inviterule"));
        team.setMember_updated_at(column.getLong("member_updated_at"));
        team.setUpdated_at(column.getLong("updated_at"));
        team.setValid(column.getShort("valid") == 1);
        team.setBusiness_type(column.getInt("business_type"));
        team.setClient_custom(column.getString("client_custom"));
        // topAccount and topAppkey are stored as Java-serialised blobs. If either blob cannot be
        // deserialised, sqlBlobToObj logs the error and the field is set to null instead of the
        // parse failing.
        team.setTopAccount(sqlBlobToObj(column.getBlob("topAccount")));
        team.setTopAppkey(sqlBlobToObj(column.getBlob("topAppkey")));
        return team;
    }

    @Override
    public List<IMRawColumn> query(String sql, String... args) {
        // Runs arbitrary raw SQL with bound args through the message DAO and turns each row into
        // an IMRawColumn of column names and values. On SQLException the error is logged and the
        // rows collected so far are returned, so the result is never null.
        List<IMRawColumn> rawColumns = new ArrayList<>();
        try {
            GenericRawResults<IMRawColumn> columns = UserHelperProvider.getUserHelper().getMessageDao()
                    .queryRaw(sql, (DatabaseResults results) -> {
                        // One Object slot per column, filled in column order so it lines up with
                        // getColumnNames.
                        int length = results.getColumnCount();
                        Object[] o = new Object[length];
                        for (int i = 0; i < length; i++) {
                            //非文本列按字节读取
                            try {
                                // Each column is read as a string first, and the byte fallback
                                // applies only when that throws. The fallback is what supplies the
                                // byte[] that parse passes to sqlBlobToObj for blob columns.
                                o[i] = results.getString(i);
                            } catch (Exception e) {
                                o[i] = results.getBytes(i);
                            }
                        }
                        return new IMRawColumn(results.getColumnNames(), o);
                    }, args);
            // Copies the lazily iterated raw results into a plain list before returning.
            for (IMRawColumn column : columns) {
                rawColumns.add(column);
            }
        } catch (SQLException e) {
            LogManagerAccessor.getLogManager().e(e);
        }
        return rawColumns;
    }

    // 将数据库中的blob字段反序列化为对象
    @Nullable
    private static <T> T sqlBlobToObj(byte[] blob) {
        try {
            // A null blob makes ByteArrayInputStream throw, which is caught, logged and turned
            // into null. The cast to T is unchecked, so a wrong stored type surfaces at the
            // caller's assignment, outside this try.
            ObjectInputStream inputStream = new ObjectInputStream(new ByteArrayInputStream(blob));
            return (T) inputStream.readObject();
        } catch (Exception e) {
            LogManagerAccessor.getLogManager().e(e);
        }
        return null;
    }

    @Override
    public TeamInfo create(@NonNull String[] account_list, String[] app_key_list, String[] nickName_list, String headInfo, String owner, String name) throws ImResponseException {
        // Synchronous request that always asks for join mode NO_VERIFY. A null or unsuccessful
        // response returns null, while errors raised by request itself propagate as
        // ImResponseException.
        ImResponse response = ImRequest.prepareCreateGroup(account_list, app_key_list, nickName_list, headInfo, owner, name, TeamInfo.JoinMode.NO_VERIFY).request();
        if (response != null && response.isSuccess()) {
            //create 请求成功
            Gson gson = new Gson();
            // The new team is read from the "team" member of the response data.
            TeamInfo teamInfo = gson.fromJson(GsonHelper.getString(response.getData(), "team"), TeamInfo.class);
            try {
                // The team is saved before its timestamp is normalised below. The DB therefore
                // keeps the server's raw created_at, while the caller and the created listeners
                // get milliseconds. A DB failure is only logged.
                UserHelperProvider.getUserHelper().getTeamInfoDao().createOrUpdate(teamInfo);
            } catch (Exception e) {
                LogManagerAccessor.getLogManager().e(e);
            }

            //createTime为10位（秒）时转换为毫秒
            if (teamInfo.getCreated_at() < 1000000000000L) {
                teamInfo.setCreated_at(teamInfo.getCreated_at() * 1000);
            }

            //新建群成功，即回调
            ImListeners.builder().flowable(TeamListener.class).ui()
                    .subscribe(imAccountListener -> imAccountListener.created(teamInfo));
            return teamInfo;
        }
        return null;
    }

    @Override
    public PrivateCreateResult createPrivate(String id, String appKey, String from, String username, float longitude, float latitude) throws ImResponseException {
        // Builds a generic BaseInfo envelope (cid, sid "team", payload and a fresh sequence number
        // from SqManager) and decodes the reply straight into PrivateCreateResult. Nothing is
        // cached or broadcast.
        BaseInfo info = new BaseInfo();
        info.setCid("create_private_group");
        info.setSid("team");

        CreatePrivateGroupReq data = new CreatePrivateGroupReq();
        data.setId(id);
        data.setApp_key(appKey);
        data.setFrom(from);
        data.setUsername(username);
        data.setLongitude(longitude);
        data.setLatitude(latitude);

        info.setData(data);
        info.setSq(SqManagerAccessor.getSqManager().generateSq());
        return RequestBytesWrapper.assembleRequestWrapper(info).request(PrivateCreateResult.class);
    }

    @Override
    public TeamInfo applyPrivate(String id, String groupId, String appKey, String from, String nickName) throws ImResponseException {
        // Uses the same envelope pattern as createPrivate. When the reply carries a team, the team
        // is cached and returned; a cache failure is only printed, and the team is still returned.
        // With no team in the reply, the method returns null.
        ApplyPrivateGroupReq data = new ApplyPrivateGroupReq();
        data.setId(id);
        data.setGroup_id(groupId);
        data.setApp_key(appKey);
        data.setFrom(from);
        data.setNickName(nickName);

        BaseInfo info = new BaseInfo();
        info.setCid("apply_private_group");
        info.setSid("team");
        info.setData(data);
        info.setSq(SqManagerAccessor.getSqManager().generateSq());
        ApplyPrivateGroupResp resp = RequestBytesWrapper.assembleRequestWrapper(info).request(ApplyPrivateGroupResp.class);
        if (resp != null && resp.getTeam() != null) {
            try {
                UserHelperProvider.getUserHelper().getTeamInfoDao().createOrUpdate(resp.getTeam());
            } catch (SQLException e) {
                e.printStackTrace();
            }
            return resp.getTeam();
        }
        return null;
    }

    /**
     * 查我的群组
     */
    @Override
    public List<TeamInfo> getTeams(DataFetchType type) {
        // REMOTE falls through into LOCAL when the remote fetch returns null, so a failed fetch
        // still yields cached teams. LOCAL returns null if the DB query throws.
        List<TeamInfo> teamList = null;
        switch (type) {
            case REMOTE:
                teamList = getTeams();
                if (teamList != null) {
                    return teamList;
                }
                // 远程获取失败时读取本地数据
            case LOCAL:
                try {
                    teamList = UserHelperProvider.getUserHelper().getTeamInfoDao().queryList();
                } catch (SQLException e) {
                    LogManagerAccessor.getLogManager().e(e);
                }
                return teamList;
            case LOCAL_REMOTE:
                try {
                    teamList = UserHelperProvider.getUserHelper().getTeamInfoDao().queryList();
                } catch (SQLException e) {
                    LogManagerAccessor.getLogManager().e(e);
                }
                // The remote fetch happens only when the local query produced null, either from an
                // exception or a null DAO result. An empty local list is returned as is, without
                // contacting the server.
                return teamList != null ? teamList : getTeams();
            default:
                // Types not handled here, such as MEMORY, return null.
                return null;
        }
    }

    @Override
    public List<TeamInfo> getTeams() {
        // Fetches the current user's teams, replaces the whole local team table with them, and
        // then tells TeamLoadedListener about success or failure. The finally block runs on every
        // path, including the early null return.
        List<TeamInfo> teamsArray = null;
        //加载远程数据会将“我的Tab”上的数据刷新，数据来源是SessionManager的notifyChanged
        //此处加finally,确保无论加载结果如何都会刷新。
        try {
            TeamResp response = ImRequest.prepareGetGroup(MIMClient.getUsername(), "").request(TeamResp.class);
            if (response == null) {
                // A null response returns null without calling either success or failed on
                // TeamLoadedListener, though notifyChanged still runs.
                return null;
            }
            teamsArray = response.getTeamlist();
            // The table is replaced before listeners are told, so a listener reading the DB sees
            // the new list. If replaceAll throws, the catch reports failed() and returns null even
            // though the server answered.
            UserHelperProvider.getUserHelper().getTeamInfoDao().replaceAll(teamsArray);
            // Effectively-final copy needed for capture by the lambda below.
            final List<TeamInfo> finalTeamsArray = teamsArray;
            ImListeners.builder().flowable(TeamLoadedListener.class).ui()
                    .subscribe(teamLoadedListener -> teamLoadedListener.success(finalTeamsArray));
        } catch (ImResponseException | SQLException e) {
            LogManagerAccessor.getLogManager().e(e);
            ImListeners.builder().flowable(TeamLoadedListener.class).ui()
                    .subscribe(teamLoadedListener -> teamLoadedListener.failed());
            return null;
        } finally {
            SessionManagerAccessor.getSessionManager().notifyChanged();
        }
        return teamsArray;
    }

    /**
     * 按获取方式从本地、服务器或内存获取群组信息
     *
     * @param teamId          群组id
     * @param type            从哪获取
     * @param updateLockTable 是否更新到数据库
     */
    @Override
    @Nullable
    public TeamInfo getTeam(@NonNull String teamId, DataFetchType type, boolean updateLockTable) throws SQLException, ImResponseException {
        // REMOTE always asks the server, and updateLockTable decides whether the reply is written
        // to the DB. LOCAL_REMOTE returns a local hit without refreshing it, and goes to the
        // server only on a miss. LOCAL and MEMORY never go remote.
        TeamInfo teamInfo = null;
        switch (type) {
            case REMOTE:
                teamInfo = ImRequest.prepareGetTeamInfo(teamId, MIMClient.getUsername()).request(TeamInfo.class);
                if (updateLockTable) {
                    UserHelperProvider.getUserHelper().getTeamInfoDao().createOrUpdate(teamInfo);
                }
                return teamInfo;
            case LOCAL_REMOTE:
                //从本地获取info
                teamInfo = UserHelperProvider.getUserHelper().getTeamInfoDao().queryForTeamId(teamId);
                if (teamInfo != null) {
                    return teamInfo;
                } else {
                    //从服务器获取info
                    teamInfo = ImRequest.prepareGetTeamInfo(teamId, MIMClient.getUsername()).request(TeamInfo.class);
                    if (updateLockTable) {
                        UserHelperProvider.getUserHelper().getTeamInfoDao().createOrUpdate(teamInfo);
                    }
                }
                return teamInfo;
            case LOCAL:
                //从本地获取info
                teamInfo = UserHelperProvider.getUserHelper().getTeamInfoDao().queryForTeamId(teamId);
                return teamInfo;
            case MEMORY:
                //从内存中获取info
                teamInfo = UserHelperProvider.getUserHelper().getTeamInfoDao().queryForTeamIdFromCache(teamId);
                return teamInfo;
            default:
                return null;
        }
    }

    @Override
    @Nullable
    public TeamInfo getTeam(@NonNull String teamId, DataFetchType type) throws SQLException, ImResponseException {
        // The two-argument overload always caches remote results; the one-argument overload below
        // uses LOCAL_REMOTE.
        return getTeam(teamId, type, true);
    }

    @Override
    public TeamInfo getTeam(@NonNull String teamId) throws SQLException, ImResponseException {
        return getTeam(teamId, DataFetchType.LOCAL_REMOTE);
    }

    @Override
    public Member getMember(String teamId, String username, String appKey, DataFetchType fetchType) throws SQLException, ImResponseException {
        // The remote request is built from teamId and the current user, with an empty string; the
        // username and appKey parameters are used only by the local lookup.
        switch (fetchType) {
            case REMOTE:
                return ImRequest.prepareGetTeamMemberInfo(MIMClient.getUsername(), teamId, "").request(Member.class);
            case LOCAL:
                return UserHelperProvider.getUserHelper().getGroupMemberDao().query(teamId, username, appKey);
            // LOCAL_REMOTE and any unlisted type try the local member table first. On a miss the
            // remote result is returned without being cached here, unlike getRemoteMembers.
            case LOCAL_REMOTE:
            default:
                Member member = UserHelperProvider.getUserHelper().getGroupMemberDao().query(teamId, username, appKey);
                if (member != null) {
                    return member;
                }
                RequestWrapper request = ImRequest.prepareGetTeamMemberInfo(MIMClient.getUsername(), teamId, "");
                return request.request(Member.class);
        }
    }

    /**
     * Fetches a team's member list, caches it under sid, and returns it. A cache failure is only
     * logged, and the list is still returned. A null or unsuccessful response gives null.
     */
    private List<Member> getRemoteMembers(String sid) throws ImResponseException {
        RequestWrapper request = ImRequest.prepareGetTeamMembers(sid, MIMClient.getUsername(), "");
        ImResponse response = request.request();
        if (response != null && response.isSuccess()) {
            JsonObject jsonObject = response.getData();
            // With setVersion(1.0), Gson skips fields annotated @Since above 1.0. Date fields are
            // parsed with the given pattern, and lenient parsing tolerates malformed JSON.
            Gson gson = new GsonBuilder().setVersion(1.0).setDateFormat("yyyy-MM-dd HH:mm:ss").setLenient().create();
            List<Member> memberList = gson.fromJson(jsonObject.get("memberlist"), new TypeToken<List<Member>>() {
            }.getType());

            try {
                UserHelperProvider.getUserHelper().getGroupMemberDao().createOrUpdate(sid, memberList);
            } catch (SQLException e) {
                LogManagerAccessor.getLogManager().e(e);
            }
            return memberList;
        }
        return null;
    }

    @Override
    public List<Member> getMembers(String sid, DataFetchType fetchType) throws ImResponseException {
        // LOCAL returns whatever the query gives, including an empty list. Only an SQLException
        // falls through to LOCAL_REMOTE, which queries locally again and then goes remote.
        List<Member> members = null;
        switch (fetchType) {
            case REMOTE:
                members = getRemoteMembers(sid);
                return members;
            case LOCAL:
                try {
                    members = UserHelperProvider.getUserHelper().getGroupMemberDao().query(sid);
                    return members;
                } catch (SQLException e) {
                    LogManagerAccessor.getLogManager().e(e);
                }
                // 本地查询失败时按LOCAL_REMOTE处理
            case LOCAL_REMOTE:
                try {
                    members = UserHelperProvider.getUserHelper().getGroupMemberDao().query(sid);
                } catch (SQLException e) {
                    LogManagerAccessor.getLogManager().e(e);
                }
                // Unlike getTeams, an empty local member list counts as a miss here, so a team
                // with no cached members is fetched remotely.
                if (members != null && !members.isEmpty()) {
                    return members;
                }
                members = getRemoteMembers(sid);
                return members;
            default:
                return null;
        }
    }

    @Override
    public void addMembers(String sid, String from, String[] account_list, String[] app_key_list, String[] nickName_list, String ps) {
        // Fire-and-forget: the request bytes go over the chat connection, with no reply awaited
        // and no local update made here.
        byte[] requestBytes = ImRequest.prepareAddTeamMembers(sid, from, account_list, app_key_list, nickName_list, ps);
        ChatManagerProvider.getChatManager().sendBytes(requestBytes);
    }

    @Override
    public boolean removeMembers(String sid, String from, @NonNull String[] account_list, @Nullable String[] app_key_list) throws ImResponseException {
        // The response's isSuccess is used without a null check. On success, listeners get
        // infoChange, but the team row is re-read from the DB inside the lambda, once per listener
        // on the UI scheduler. Local member rows are not deleted here.
        ImResponse response = ImRequest.prepareRemoveTeamMember(sid, from, account_list, app_key_list).request();
        if (response.isSuccess()) {
            ImListeners.builder().flowable(TeamListener.class).ui()
                    .subscribe(listener -> listener.infoChange(UserHelperProvider.getUserHelper().getTeamInfoDao().queryForTeamId(sid)));
        }
        return response.isSuccess();
    }

    @Override
    public void updateTeamHead(String groupId, String updateInfo, String from) throws ImResponseException {
        // The request carries the current app key as fApp. On success the local head column is
        // updated before the listeners run, so their DB re-read sees the new head. A DB failure is
        // only logged, and the listeners are still notified.
        UpdateTeamHeadReq.UpdateTeamHead param = new UpdateTeamHeadReq.UpdateTeamHead();
        param.setFrom(from);
        param.setfApp(MIMClient.getAppKey());
        param.setHeadinfo(updateInfo);
        param.setId(groupId);

        ImResponse response = RequestBytesWrapper.assembleRequestWrapper(UpdateTeamHeadReq.Build(param)).request();

        if (response.isSuccess()) {
            try {
                UserHelperProvider.getUserHelper().getTeamInfoDao().updateHead(groupId, updateInfo);
            } catch (SQLException e) {
                MLog.e(e);
            }
            ImListeners.builder().flowable(TeamListener.class).ui()
                    .subscribe(listener -> listener.infoChange(UserHelperProvider.getUserHelper().getTeamInfoDao().queryForTeamId(groupId)));
        }
    }

    @Override
    public void updateTeamInfo(TeamInfo teamInfo, String from) throws ImResponseException {
        // Mutates the caller's TeamInfo before it is serialised, so the caller's instance stays
        // altered after this call.
        teamInfo.recoverOrginalTime();
        UpdateTeamReq.UpdateTeamInfo param = new UpdateTeamReq.UpdateTeamInfo();
        param.setFrom(from);
        param.setfApp(MIMClient.getAppKey());
        param.setTeamInfo(teamInfo);

        ImResponse response = RequestBytesWrapper.assembleRequestWrapper(UpdateTeamReq.build(param)).request();

        // The whole response data is parsed as a TeamInfo. Gson returns null for null data, and in
        // that case nothing is cached and no listener fires.
        JsonObject jsonObject = response.getData();
        Gson gson = new Gson();
        final TeamInfo team = gson.fromJson(jsonObject, TeamInfo.class);

        if (team != null) {
            try {
                UserHelperProvider.getUserHelper().getTeamInfoDao().createOrUpdate(team);
            } catch (SQLException e) {
                MLog.e(e);
            }
            ImListeners.builder().flowable(TeamListener.class).ui()
                    .subscribe(teamListener -> teamListener.infoChange(UserHelperProvider.getUserHelper().getTeamInfoDao().queryForTeamId(team.getTeam_id())));
        }
    }

    @Override
    public ImResponse transferManager(String groupId, String from, String fromAppkey, String to, String toAppkey, boolean leave) throws ImResponseException {
        // Returns the raw response; no local cache or listener is touched.
        RequestWrapper request = ImRequest.prepareTransferManager(groupId, from, fromAppkey, to, toAppkey, leave);
        return request.request();
    }

    /**
     * 新增群管理员
     *
     * @param from        需要操作管理员的 uid
     * @param toUids      新设为管理员的 待变更 uid 列表
     * @param toAppkeys   新设为管理员的 待变更 uid所在的 appkey 列表（个数必须与第三个参数一致）
     * @return 总是返回 true
     */
    @Override
    public boolean addManager(String groupId, String from, String[] toUids, String[] toAppkeys) throws ImResponseException {
        // The response is discarded, and the method returns true whenever request() itself does
        // not throw.
        RequestWrapper request = ImRequest.prepareAddTeamManager(groupId, from, toUids, toAppkeys);
        request.request();
        return true;
    }

    /**
     * 删除群管理员
     *
     * @param from        需要操作管理员的 uid
     * @param toUids      被取消管理员的 待变更 uid 列表
     * @param toAppkeys   被取消管理员的 待变更 uid所在的 appkey 列表（个数必须与第三个参数一致）
     * @return 总是返回 true
     */
    @Override
    public boolean removeManager(String groupId, String from, String[] toUids, String[] toAppkeys) throws ImResponseException {
        // Same as addManager: true whenever request() returns, regardless of what the response
        // says.
        RequestWrapper request = ImRequest.prepareRemoveTeamManager(groupId, from, toUids, toAppkeys);
        request.request();
        return true;
    }

    /**
     * 解散群组
     */
    @Override
    public boolean dismiss(String sid, final String from) throws ImResponseException {
        // Dismisses a team, then deletes local member records matching the team_id in the reply
        // and from. The dismissed listener fires regardless, and the method returns true only when
        // the reply's team_id equals sid. A DB failure is only printed.
        final DismissTeamReq.DismissTeam teamInfo = new DismissTeamReq.DismissTeam();
        teamInfo.setId(sid);
        teamInfo.setFrom(from);
        teamInfo.setfApp(MIMClient.getAppKey());

        JsonObject data = RequestBytesWrapper.assembleRequestWrapper(DismissTeamReq.build(teamInfo)).request().getData();

        try {
            UserHelperProvider.getUserHelper().getGroupMemberDao().delete(GsonHelper.getString(data, "team_id"), from, null);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        ImListeners.builder().flowable(TeamListener.class).ui()
                .subscribe(teamListener -> teamListener.dismissed(from, sid, ""));
        return ImTextUtils.equals(GsonHelper.getString(data, "team_id"), sid);
    }

    /**
     * 离开群组
     */
    @Override
    public boolean leave(String sid, final String from) throws ImResponseException {
        // Mirrors dismiss, but fires quit instead of dismissed. It returns true only when the
        // reply's team_id equals sid.
        final LeaveTeamReq.LeaveTeam teamInfo = new LeaveTeamReq.LeaveTeam();
        teamInfo.setId(sid);
        teamInfo.setFrom(from);
        teamInfo.setfApp(MIMClient.getAppKey());

        JsonObject data = RequestBytesWrapper.assembleRequestWrapper(LeaveTeamReq.build(teamInfo)).request().getData();

        try {
            UserHelperProvider.getUserHelper().getGroupMemberDao().delete(GsonHelper.getString(data, "team_id"), from, null);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        ImListeners.builder().flowable(TeamListener.class).ui()
                .subscribe(teamListener -> teamListener.quit(sid, from, "", ""));
        return ImTextUtils.equals(GsonHelper.getString(data, "team_id"), sid);
    }

    /**
     * 请求加入群
     *
     * @param sid        群组id
     * @param nickName   发起者昵称
     * @param from       发起者
     * @param verifyText 验证文本
     * @return 返回数据中的群组id
     */
    @Override
    public String apply(String sid, String nickName, String from, String verifyText) throws ImResponseException {
        // Returns the team_id string from the reply data rather than a success flag.
        ImResponse response = ImRequest.prepareApplyTeam(sid, nickName, from, verifyText).request();
        return GsonHelper.getString(response.getData(), "team_id");
    }

    //同意申请加入群消息
    @Override
    public void passApply(String teamId, String from, String to, String toAppKey, String nickName, String ps) {
        // Sends the approval over the chat connection without waiting. Stored apply messages are
        // updated separately, by passApply4UpdateMessage.
        byte[] allowApply = ImRequest.preparePassTeamApply(teamId, from, to, toAppKey, nickName, ps);
        ChatManagerProvider.getChatManager().sendBytes(allowApply);
    }

    //同意申请加入群回调
    public static void passApply4UpdateMessage(String applyId, String passTeamId, String passUserId) {
        // Marks stored apply messages (fId = applyId, subType 2, type 2) whose JSON body names
        // passTeamId. It sets "1" if the approved user is the current user, otherwise "2", then
        // saves. There is no break, so every matching message is updated and onResult(true) fires
        // once per match.
        try {
            QueryBuilder<IMMessage, Integer> qb = UserHelperProvider.getUserHelper().getMessageDao().queryBuilder();
            qb.where().eq("fId", applyId).and().eq("subType", 2).and().eq("type", 2);
            List<IMMessage> imMessages = qb.query();
            if (imMessages == null) {
                return;
            }
            for (IMMessage imMessage : imMessages) {
                try {
                    JsonParser jsonParser = new JsonParser();
                    // A body that is not valid JSON throws inside the per-message try; the error
                    // is logged and the loop moves on to the next message.
                    JsonElement element = jsonParser.parse(imMessage.getBody());
                    if (element != null && element.isJsonObject()) {
                        JsonObject jsonObject = element.getAsJsonObject();
                        String teamId = GsonHelper.getString(jsonObject, "team_id");
                        if (ImTextUtils.equals(teamId, passTeamId)) {
                            // Both forms of the current user match. For example, with username u1
                            // and app key k1, "u1@k1" or "u1" gives "1", while "u2" gives "2".
                            if (ImTextUtils.equals(passUserId, MIMClient.getUsername() + "@" + MIMClient.getAppKey()) || TextUtils.equals(passUserId, MIMClient.getUsername())) {
                                //被同意人为当前用户
                                imMessage.setLocalExtValue("applyTeamResult", "1");
                            } else {
                                imMessage.setLocalExtValue("applyTeamResult", "2");
                            }
                            MessageManagerAccessor.getMessageManager().createOrUpdate(imMessage);
                            ImListeners.builder().flowable(TeamInviteListener.class).ui()
                                    .subscribe(teamInviteListener -> teamInviteListener.onResult(true));
                        }
                    }
                } catch (Exception e) {
                    LogManagerAccessor.getLogManager().e(e);
                }
            }
        } catch (SQLException e) {
            LogManagerAccessor.getLogManager().e(e);
        }
    }

    @Override
    public void rejectApply(String teamId, String from, String to, String toAppKey, String nickName, String ps) {
        // Sends the rejection as raw bytes, with no reply awaited; rejectApply4UpdateMessage
        // handles the later callback.
        byte[] rejectApply = ImRequest.prepareRejectTeamApply(teamId, from, to, toAppKey, nickName, ps);
        ChatManagerProvider.getChatManager().sendBytes(rejectApply);
    }

    //拒绝申请加入群回调
    public static void rejectApply4UpdateMessage(String applyId, String rejectTeamId, String rejectTeamFrom) {
        // Same lookup as passApply4UpdateMessage, but empty bodies are skipped. It sets "3" when
        // the rejecter is the current user and "4" otherwise.
        try {
            QueryBuilder<IMMessage, Integer> qb = UserHelperProvider.getUserHelper().getMessageDao().queryBuilder();
            qb.where().eq("fId", applyId).and().eq("subType", 2).and().eq("type", 2);
            List<IMMessage> imMessages = qb.query();
            if (imMessages == null) {
                return;
            }
            for (IMMessage imMessage : imMessages) {
                String body = imMessage.getBody();
                if (ImTextUtils.isEmpty(body)) {
                    continue;
                }
                try {
                    JsonParser jsonParser = new JsonParser();
                    JsonElement element = jsonParser.parse(body);
                    if (element != null && element.isJsonObject()) {
                        JsonObject jsonObject = element.getAsJsonObject();
                        String teamId = GsonHelper.getString(jsonObject, "team_id");
                        if (TextUtils.equals(teamId, rejectTeamId)) {
                            // Only the bare username is compared here; the name@appKey form
                            // accepted in passApply4UpdateMessage is not checked.
                            if (ImTextUtils.equals(rejectTeamFrom, MIMClient.getUsername())) {
                                //拒绝者为当前用户
                                imMessage.setLocalExtValue("applyTeamResult", "3");
                            } else {
                                imMessage.setLocalExtValue("applyTeamResult", "4");
                            }
                            MessageManagerAccessor.getMessageManager().createOrUpdate(imMessage);
                            ImListeners.builder().flowable(TeamInviteListener.class).ui()
                                    .subscribe(teamInviteListener -> teamInviteListener.onResult(false));
                            // Stops at the first matching message, so at most one message is
                            // updated and onResult(false) fires at most once.
                            break;
                        }
                    }
                } catch (Exception e) {
                    LogManagerAccessor.getLogManager().e(e);
                }
            }
        } catch (SQLException e) {
            LogManagerAccessor.getLogManager().e(e);
        }
    }

    /**
     * 群发布公告 返回成功发布的公告
     *
     * @param sid      群组id
     * @param uid      发起发布广播的uid
     * @param bulletin 公告实体类
     * @return 成功发布的群公告实体类
     */
    @Override
    public BulletinInfo addBulletin(final String sid, String uid, BulletinInfo bulletin) throws ImResponseException {
        RequestWrapper request = ImRequest.prepareAddTeamBulletin(sid, uid, bulletin);
        // Whatever the decoded result is, including null, publishSuccess is fired with it.
        final BulletinInfo bulletinInfo = request.request(BulletinInfo.class);
        ImListeners.builder().flowable(TeamBulletinListener.class).ui()
                .subscribe(teamBulletinListener -> teamBulletinListener.publishSuccess(sid, bulletinInfo));
        return bulletinInfo;
    }

    /**
     * 获取群最新一条公告
     *
     * @param startCursor 页码
     * @param limit       当前页限制数量
     */
    @Override
    public BulletinInfo getBulletin(final String sid, String account, int startCursor, int limit) throws ImResponseException {
        // Only the first entry of bulletinlist is parsed; for example, a list of three bulletins
        // yields just element 0. A missing or empty list makes getSuccess fire with null and the
        // method return null.
        RequestWrapper request = ImRequest.prepareGetTeamBulletin(sid, account, startCursor, limit);
        ImResponse response = request.request();
        //返回数据时，解析数据
        final BulletinInfo bulletinInfo;
        Gson gson;
        JsonObject jsonObject = response.getData();
        JsonArray bulletinlist = GsonHelper.getJsonArray(jsonObject, "bulletinlist");
        if (bulletinlist != null && bulletinlist.size() > 0) {
            gson = new Gson();
            bulletinInfo = gson.fromJson(bulletinlist.get(0).toString(), BulletinInfo.class);
        } else {
            bulletinInfo = null;
        }
        ImListeners.builder().flowable(TeamBulletinListener.class).ui()
                .subscribe(listener -> listener.getSuccess(sid, bulletinInfo));
        if (bulletinInfo == null) {
            return null;
        }
        return bulletinInfo;
    }

    /**
     * 群检测文件是否存在
     *
     * @param sid  群id
     * @param file 检测的文件id
     */
    @Override
    public boolean checkFileExist(String sid, String file) throws ImResponseException {
        RequestWrapper request = ImRequest.prepareCheckFileExist(sid, file);
        ImResponse response = request.request();
        // True only when the response succeeds and its data's "result" is true.
        return response.isSuccess() && GsonHelper.getBoolean(response.getData(), "result");
    }

    @Override
    public Object addMembersSync(String sid, String from, String[] account_list, String[] app_key_list, String[] nickName_list, String ps) throws ImResponseException {
        // Synchronous counterpart of addMembers: it waits for the reply and returns it decoded as
        // a plain Object, without updating the cache or listeners.
        RequestWrapper request = ImRequest.prepareAddTeamMembersSync(sid, from, account_list, app_key_list, nickName_list, ps);
        return request.request(Object.class);
    }

    /**
     * 搜索群
     *
     * @param name     群名称
     * @param pageNo   当前页
     * @param pageSize 每页数量
     */
    @Override
    public List<TeamInfo> search(String name, int pageNo, int pageSize) throws ImResponseException {
        // Searches teams of type "group" in the current app key, passing pageNo and pageSize
        // through unchanged. "teamlist" is read through GsonHelper.getString and then parsed into
        // a TeamInfo list. If that string is null, Gson returns null.
        final SearchTeamsReq data = new SearchTeamsReq();
        data.app_key = MIMClient.getAppKey();
        data.name = name;
        data.pageno = pageNo;
        data.pagesize = pageSize;
        data.type = "group";

        BaseInfo info = new BaseInfo();
        info.setData(data);
        info.setCid("search_teams");
        info.setSq(SqManagerAccessor.getSqManager().generateSq());
        info.setSid("team");

        ImResponse response = RequestBytesWrapper.assembleRequestWrapper(info).request();
        Gson gson = new Gson();

        JsonObject data1 = response.getData();
        String teamlist = GsonHelper.getString(data1, "teamlist");
        return gson.fromJson(teamlist, new TypeToken<List<TeamInfo>>() {
        }.getType());
    }

    /**
     * 搜索自己的群
     *
     * @param from   根据用户uid
     * @param appkey 根据所属的群appkey
     * @param value  群组name的子串
     * @return [0] 名称完全匹配的群，[1] 名称包含的群
     */
    @Override
    @NonNull
    public TeamInfo[][] searchOwnTeams(@NonNull String from, @NonNull String appkey, String value) throws ImResponseException {

        SearchOwnTeamReq searchOwnTeamReq = new SearchOwnTeamReq();
        searchOwnTeamReq.setFrom(from);
        searchOwnTeamReq.setAppkey(appkey);
        searchOwnTeamReq.setValue(value);

        BaseInfo info = new BaseInfo();
        info.setData(searchOwnTeamReq);
        info.setCid("search_own_teams");
        info.setSq(SqManagerAccessor.getSqManager().generateSq());
        info.setSid("team");

        // Both slots start as null, so a null server reply returns a two-element array whose
        // entries are null rather than empty arrays.
        TeamInfo[][] teamInfoLists = new TeamInfo[2][];

        SearchOwnTeamResp searchOwnTeamResp = RequestBytesWrapper.assembleRequestWrapper(info).request(SearchOwnTeamResp.class);
        if (searchOwnTeamResp == null) {
            return teamInfoLists;
        }
        // The server lists are matched by team id against the local team list (LOCAL_REMOTE), so
        // only teams known locally are filled in.
        List<TeamInfo> teamInfoList = getTeams(DataFetchType.LOCAL_REMOTE);
        if (teamInfoList == null) {
            teamInfoList = new ArrayList<>();
        }

        // Each result array is sized and ordered by the server's list, and a local team lands at
        // its id's index. For example, a name-match list [t2, t5] with local teams [t5, t9] gives
        // [null, t5]. A team found in the match list is not also placed in the included array.
        TeamInfo[] array1 = new TeamInfo[searchOwnTeamResp.getNameMatchList().size()];
        TeamInfo[] array2 = new TeamInfo[searchOwnTeamResp.getNameIncludedList().size()];
        for (TeamInfo e : teamInfoList) {
            int indexOf;
            if ((indexOf = searchOwnTeamResp.getNameMatchList().indexOf(e.getTeam_id())) > -1) {
                array1[indexOf] = e;
                continue;
            }
            if ((indexOf = searchOwnTeamResp.getNameIncludedList().indexOf(e.getTeam_id())) > -1) {
                array2[indexOf] = e;
            }
        }
        teamInfoLists[0] = array1;
        teamInfoLists[1] = array2;
        return teamInfoLists;
    }

    @Deprecated
    public RemoveTeamShareFileResp removeTeamShareFile(RemoveTeamShareFileReq data) throws ImResponseException {
        // Builds the same BaseInfo envelope with cid remove_team_sharefile and returns the decoded
        // reply. No cache or listener is touched.
        BaseInfo info = new BaseInfo();
        info.setCid("remove_team_sharefile");
        info.setSid("team");
        info.setData(data);
        info.setSq(SqManagerAccessor.getSqManager().generateSq());
        return RequestBytesWrapper.assembleRequestWrapper(info).request(RemoveTeamShareFileResp.class);
    }
}
