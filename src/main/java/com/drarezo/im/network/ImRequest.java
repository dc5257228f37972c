/*
 * Builds every outgoing request this IM client sends to its server: login, sync completion,
 * heartbeat and negotiation frames, chat messages, group listing and team management, join
 * applications, bulletins, online status, cache settings and file-existence checks. Each method
 * fills a payload object from its arguments and adds the app key from MIMClient where the payload
 * has a field for it. It then passes the result to RequestBytesWrapper, which returns either raw
 * bytes or a RequestWrapper, and the return type of each method shows which one. The class has no
 * fields, so the only shared state is read through MIMClient, SqManagerAccessor,
 * SettingManagerAccessor and AndroidManagerProvider. The AppMethodBeat.i and .o calls bracket each
 * body with the same number in both, so a new early return in a method would skip its .o call.
 */
package com.drarezo.im.network;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.MIMSdkOption;
import com.drarezo.im.api.manager.AndroidManagerProvider;
import com.drarezo.im.api.manager.SettingManagerAccessor;
import com.drarezo.im.api.manager.SqManagerAccessor;
import com.drarezo.im.api.model.BaseInfo;
import com.drarezo.im.api.model.BulletinInfo;
import com.drarezo.im.api.model.CacheInfo;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.im.core.RequestBytesWrapper;
import com.drarezo.im.core.RequestWrapper;
import com.drarezo.im.core.request.AddTeamBulletinReq;
import com.drarezo.im.core.request.AddTeamManagerReq;
import com.drarezo.im.core.request.AddTeamMembersReq;
import com.drarezo.im.core.request.ApplyTeamReq;
import com.drarezo.im.core.request.CheckFileExistReq;
import com.drarezo.im.core.request.CreateTeamReq;
import com.drarezo.im.core.request.DismissTeamReq;
import com.drarezo.im.core.request.GetGroupListReq;
import com.drarezo.im.core.request.GetTeamBulletinReq;
import com.drarezo.im.core.request.GetTeamInfoReq;
import com.drarezo.im.core.request.GetTeamMemberInfoReq;
import com.drarezo.im.core.request.GetTeamMembersReq;
import com.drarezo.im.core.request.LeaveTeamReq;
import com.drarezo.im.core.request.PassTeamApplyReq;
import com.drarezo.im.core.request.RefreshOnlineStatusReq;
import com.drarezo.im.core.request.RejectTeamApplyReq;
import com.drarezo.im.core.request.RemoveTeamManagerReq;
import com.drarezo.im.core.request.RemoveTeamMemberReq;
import com.drarezo.im.core.request.SendMsgReq;
import com.drarezo.im.core.request.SyncDoneReq;
import com.drarezo.im.core.request.TransferManagerReq;
import com.drarezo.im.core.request.UpdateTeamHeadReq;
import com.drarezo.im.core.request.UpdateTeamMemberInfoReq;
import com.drarezo.im.core.request.UpdateTeamReq;
import com.drarezo.im.core.request.UpdateTeamTaskmngReq;
import com.drarezo.im.model.AuthInfo;
import com.drarezo.im.model.TidInfo;
import com.branoro.agent.trace.core.AppMethodBeat;

/**
 * 发送给服务器的请求整包
 *
 */
public class ImRequest {

    /**
     * Builds the packet that tells the server sync has finished, carrying the cache timestamp
     * taken from the settings manager. It uses a fresh sequence number, and the result comes back
     * as bytes rather than as a RequestWrapper.
     */
    public static byte[] prepareSyncDone() {
        AppMethodBeat.i(27141);
        BaseInfo<SyncDoneReq.Data> baseInfo = new SyncDoneReq();
        baseInfo.setCid("syncDone");
        baseInfo.setSid("sync");
        baseInfo.setSq(SqManagerAccessor.getSqManager().generateSq());
        SyncDoneReq.Data syncDoneData = new SyncDoneReq.Data();
        // Any exception in this block, such as a null cache info or timestamp, leaves the data
        // unset instead of failing the call, so a sync-done packet is still produced with only
        // cid, sid and sq filled in.
        try {
            CacheInfo cacheInfo = SettingManagerAccessor.getSettingManager().getCacheInfo();
            // The timestamp is narrowed with intValue before it is widened to long, so the value
            // sent is whatever fits in an int.
            syncDoneData.setSetCacheTimestamp((long) cacheInfo.getTimestamp().intValue());
            baseInfo.setData(syncDoneData);
        } catch (Exception e) {
            //do nothing
        }
        // This runs whether or not the try block finished, so callers always get bytes back.
        byte[] loginBytes = RequestBytesWrapper.assembleRequestBytes(baseInfo);
        AppMethodBeat.o(27141);
        return loginBytes;
    }

    /**
     * Builds the login packet from the SDK option's username and access token plus device details
     * read through the Android manager. Being protected static, it can only be reached from this
     * package or from subclasses.
     */
    protected static byte[] prepareAuthInfo(MIMSdkOption mimSdkOption) {
        AppMethodBeat.i(27140);
        BaseInfo<AuthInfo> baseInfo = new BaseInfo<>();

        //TODO 鉴权是单独数据Sid="auth"?
        baseInfo.setSid("auth");
        baseInfo.setCid("login");
        // Login draws its sequence number from the same shared generator as the other requests in
        // this class.
        baseInfo.setSq(SqManagerAccessor.getSqManager().generateSq());
        AuthInfo authInfo = new AuthInfo();
        AuthInfo.LoginEntity login = new AuthInfo.LoginEntity();
        login.setOs("Android");
        // The OS version, device id, app version and device model on the lines below are all read
        // again from AndroidManagerProvider on each call, with nothing cached here.
        login.setOsVersion(AndroidManagerProvider.getAndroidManager().buildVersionRelease());
        login.setSdk_version(21);
        login.setProtocol_version(1);
        // Session and browser are sent as empty strings instead of being left null.
        login.setSession("");
        login.setAppKey(MIMClient.getAppKey());
        login.setAccount(mimSdkOption.username);
        login.setAccessToken(mimSdkOption.accessToken);
        //设备的ID
        login.setDeviceId(AndroidManagerProvider.getAndroidManager().androidId());

        login.setBrowser("");
        login.setAppVersion(AndroidManagerProvider.getAndroidManager().versionName());
        login.setDeviceName(AndroidManagerProvider.getAndroidManager().roProductModel());

        // This is a second protocol field, separate from protocol_version set above, and it is
        // given a different value.
        login.setProtocolVersion(10000);

        authInfo.setLogin(login);
        baseInfo.setData(authInfo);
        // Login uses its own assembler, not the assembleRequestBytes used for ordinary requests.
        byte[] loginBytes = RequestBytesWrapper.assembleLoginRequestBytes(baseInfo);
        AppMethodBeat.o(27140);
        return loginBytes;
    }

    /**
     * The heartbeat frame is built entirely by RequestBytesWrapper, so no payload and no sequence
     * number is set here.
     */
    protected static byte[] prepareHeartBeat() {
        AppMethodBeat.i(27142);
        byte[] hdBytes = RequestBytesWrapper.assembleHeartBeatBytes();
        AppMethodBeat.o(27142);
        return hdBytes;
    }

    /**
     * Only delegates to build the negotiate request frame, which is then paired with
     * prepareneRspGotiate for the response frame.
     */
    protected static byte[] prepareneGotiate() {
        AppMethodBeat.i(27143);
        byte[] reqBytes = RequestBytesWrapper.assembleneGotiateReqBytes();
        AppMethodBeat.o(27143);
        return reqBytes;
    }

    /**
     * Builds the negotiate response frame, which takes no input from this class.
     */
    protected static byte[] prepareneRspGotiate() {
        AppMethodBeat.i(27144);
        byte[] rspBytes = RequestBytesWrapper.assembleneGotiateRspBytes();
        AppMethodBeat.o(27144);
        return rspBytes;
    }

    /**
     * The sequence number is supplied by the caller and passed into SendMsgReq, unlike the methods
     * here that call generateSq themselves.
     */
    public static RequestWrapper prepareIMMessage(IMMessage message, int sq) {
        AppMethodBeat.i(27153);
        RequestWrapper chatWrapper = RequestBytesWrapper.assembleRequestWrapper(new SendMsgReq(message, sq));
        AppMethodBeat.o(27153);
        return chatWrapper;
    }

    /**
     * Requests the group list for the account in from. The timetag string is passed through
     * unparsed, and the app key field is app_key here rather than fApp.
     */
    public static RequestWrapper prepareGetGroup(String from, String timetag) {
        AppMethodBeat.i(27152);
        GetGroupListReq.GetTeam notify = new GetGroupListReq.GetTeam();
        notify.setFrom(from);
        notify.setTimetag(timetag);
        notify.setApp_key(MIMClient.getAppKey());
        RequestWrapper getTeamWrapper = RequestBytesWrapper.assembleRequestWrapper(GetGroupListReq.Build(notify));
        AppMethodBeat.o(27152);
        return getTeamWrapper;
    }

    /**
     * Requests the member list of team id, with timetag passed through as given.
     */
    public static RequestWrapper prepareGetTeamMembers(String id, String from, String timetag) {
        AppMethodBeat.i(27154);
        GetTeamMembersReq.GetTeamMember teamMember = new GetTeamMembersReq.GetTeamMember();
        teamMember.setFrom(from);
        teamMember.setId(id);
        teamMember.setTimeTag(timetag);
        teamMember.setfApp(MIMClient.getAppKey());
        RequestWrapper getMemberWrapper = RequestBytesWrapper.assembleRequestWrapper(GetTeamMembersReq.Build(teamMember));
        AppMethodBeat.o(27154);
        return getMemberWrapper;
    }
    /**
     * Has the same body as prepareGetTeamMembers except for its AppMethodBeat id, so both produce
     * the same request for the same arguments.
     */
    public static RequestWrapper prepareGetTeamMembersSync(String id, String from, String timetag) {
        AppMethodBeat.i(27202);
        GetTeamMembersReq.GetTeamMember teamMember = new GetTeamMembersReq.GetTeamMember();
        teamMember.setFrom(from);
        teamMember.setId(id);
        teamMember.setTimeTag(timetag);
        teamMember.setfApp(MIMClient.getAppKey());
        RequestWrapper getMemberWrapper = RequestBytesWrapper.assembleRequestWrapper(GetTeamMembersReq.Build(teamMember));
        AppMethodBeat.o(27202);
        return getMemberWrapper;
    }


    /**
     * Returns raw bytes, whereas prepareAddTeamMembersSync builds the same payload but returns a
     * RequestWrapper.
     */
    public static byte[] prepareAddTeamMembers(String id, String from,
                                               String[] accounts, String[] account_appkeys,
                                               String[] account_nicknames, String ps) {
        AppMethodBeat.i(27155);
        AddTeamMembersReq.AddTeamMember addMember = new AddTeamMembersReq.AddTeamMember();
        addMember.setId(id);
        addMember.setFrom(from);
        addMember.setPs(ps);
        addMember.setfApp(MIMClient.getAppKey());
        // The accounts, appkeys and nicknames arrays are stored as given, and nothing here checks
        // that they have equal lengths.
        addMember.setAccounts(accounts);
        addMember.setAccount_appkeys(account_appkeys);
        addMember.setAccount_nicknames(account_nicknames);
        byte[] addMemberWrapper = RequestBytesWrapper.assembleRequestBytes(AddTeamMembersReq.Build(addMember));
        AppMethodBeat.o(27155);
        return addMemberWrapper;
    }

    /**
     * Takes the same fields as prepareAddTeamMembers but hands them to assembleRequestWrapper
     * instead of assembleRequestBytes.
     */
    public static  RequestWrapper prepareAddTeamMembersSync(String id, String from,
                                               String[] accounts, String[] account_appkeys,
                                               String[] account_nicknames, String ps) {
        AppMethodBeat.i(27206);
        AddTeamMembersReq.AddTeamMember addMember = new AddTeamMembersReq.AddTeamMember();
        addMember.setId(id);
        addMember.setFrom(from);
        addMember.setPs(ps);
        addMember.setfApp(MIMClient.getAppKey());
        addMember.setAccounts(accounts);
        addMember.setAccount_appkeys(account_appkeys);
        addMember.setAccount_nicknames(account_nicknames);
        RequestWrapper addMemberWrapper = RequestBytesWrapper.assembleRequestWrapper(AddTeamMembersReq.Build(addMember));
        AppMethodBeat.o(27206);
        return addMemberWrapper;
    }


    /**
     * Removes the listed accounts from team id, with the appkey array stored beside them
     * unchecked.
     */
    public static RequestWrapper prepareRemoveTeamMember(String id, String from,
                                                         String[] accounts, String[] account_appkeys) {
        AppMethodBeat.i(27170);
        RemoveTeamMemberReq.RemoveTeamMember removeMember = new RemoveTeamMemberReq.RemoveTeamMember();
        removeMember.setId(id);
        removeMember.setFrom(from);
        removeMember.setfApp(MIMClient.getAppKey());
        removeMember.setAccounts(accounts);
        removeMember.setAccount_appkeys(account_appkeys);
        RequestWrapper removeMemberWrapper = RequestBytesWrapper.assembleRequestWrapper(RemoveTeamMemberReq.Build(removeMember));
        AppMethodBeat.o(27170);
        return removeMemberWrapper;
    }

    /**
     * This deprecated form returns bytes and sends the whole TeamInfo object as the update.
     */
    @Deprecated
    public static byte[] prepareUpdateTeamInfo(TeamInfo teamInfo, String from) {
        AppMethodBeat.i(27162);
        UpdateTeamReq.UpdateTeamInfo update = new UpdateTeamReq.UpdateTeamInfo();
        update.setFrom(from);
        update.setfApp(MIMClient.getAppKey());
        update.setTeamInfo(teamInfo);
        byte[] updateWrapper = RequestBytesWrapper.assembleRequestBytes(UpdateTeamReq.build(update));
        AppMethodBeat.o(27162);
        return updateWrapper;
    }

    /**
     * Requests the details of a single team, with the sender's app key taken from MIMClient.
     */
    public static RequestWrapper prepareGetTeamInfo(String id, String from) {
        AppMethodBeat.i(27159);
        GetTeamInfoReq.GetTeamInfo get = new GetTeamInfoReq.GetTeamInfo();
        get.setId(id);
        get.setFrom(from);
        get.setfApp(MIMClient.getAppKey());
        RequestWrapper getInfoWrapper = RequestBytesWrapper.assembleRequestWrapper(GetTeamInfoReq.build(get));
        AppMethodBeat.o(27159);
        return getInfoWrapper;
    }

    /**
     * This deprecated form returns bytes for leaving team id.
     */
    @Deprecated
    public static byte[] prepareLeaveTeam(String id, String from) {
        AppMethodBeat.i(27157);
        LeaveTeamReq.LeaveTeam leaveTeam = new LeaveTeamReq.LeaveTeam();
        leaveTeam.setId(id);
        leaveTeam.setFrom(from);
        leaveTeam.setfApp(MIMClient.getAppKey());
        byte[] leaveWrapper = RequestBytesWrapper.assembleRequestBytes(LeaveTeamReq.build(leaveTeam));
        AppMethodBeat.o(27157);
        return leaveWrapper;
    }

    /**
     * This deprecated form returns bytes for dismissing team id.
     */
    @Deprecated
    public static byte[] prepareDismissTeam(String id, String from) {
        AppMethodBeat.i(27176);
        DismissTeamReq.DismissTeam dismissTeam = new DismissTeamReq.DismissTeam();
        dismissTeam.setId(id);
        dismissTeam.setFrom(from);
        dismissTeam.setfApp(MIMClient.getAppKey());
        byte[] dismissWrapper = RequestBytesWrapper.assembleRequestBytes(DismissTeamReq.build(dismissTeam));
        AppMethodBeat.o(27176);
        return dismissWrapper;
    }


    /**
     * Grants manager rights to the listed accounts in team id.
     */
    public static RequestWrapper prepareAddTeamManager(String id, String from,
                                                       String[] accounts, String[] account_appkeys) {
        AppMethodBeat.i(27165);
        AddTeamManagerReq.AddTeamManager addMember = new AddTeamManagerReq.AddTeamManager();
        addMember.setId(id);
        addMember.setFrom(from);
        addMember.setAccounts(accounts);
        addMember.setAccount_appkeys(account_appkeys);
        addMember.setfApp(MIMClient.getAppKey());
        RequestWrapper addManagerWrapper = RequestBytesWrapper.assembleRequestWrapper(AddTeamManagerReq.Build(addMember));
        AppMethodBeat.o(27165);
        return addManagerWrapper;
    }

    /**
     * Revokes manager rights from the listed accounts; it mirrors prepareAddTeamManager field for
     * field.
     */
    public static RequestWrapper prepareRemoveTeamManager(String id, String from,
                                                          String[] accounts, String[] account_appkeys) {
        AppMethodBeat.i(27168);
        RemoveTeamManagerReq.RemoveTeamManager removeManager = new RemoveTeamManagerReq.RemoveTeamManager();
        removeManager.setId(id);
        removeManager.setFrom(from);
        removeManager.setAccounts(accounts);
        removeManager.setAccount_appkeys(account_appkeys);
        removeManager.setfApp(MIMClient.getAppKey());
        RequestWrapper removeManagerWrapper = RequestBytesWrapper.assembleRequestWrapper(RemoveTeamManagerReq.Build(removeManager));
        AppMethodBeat.o(27168);
        return removeManagerWrapper;
    }

    /**
     * Hands the team over from one account to another, and leave is passed through unchanged to
     * the payload.
     */
    public static RequestWrapper prepareTransferManager(String id, String from, String from_app,
                                                        String to, String to_app, boolean leave) {
        AppMethodBeat.i(27174);
        TransferManagerReq.TransferManager transfer = new TransferManagerReq.TransferManager();
        transfer.setId(id);
        transfer.setFrom(from);
        transfer.setfApp(from_app);
        transfer.setTo(to);
        transfer.setToApp(to_app);
        transfer.setLeave(leave);
        // A null or empty from_app is replaced by the client's own app key, while any other value
        // stays as the caller gave it.
        if (ImTextUtils.isEmpty(from_app)) transfer.setfApp(MIMClient.getAppKey());
        RequestWrapper transferWrapper = RequestBytesWrapper.assembleRequestWrapper(TransferManagerReq.Build(transfer));
        AppMethodBeat.o(27174);
        return transferWrapper;
    }

    /**
     * Creates a group owned by from with the given members and join mode, and fills in a head-info
     * string when the caller gives none.
     */
    public static RequestWrapper prepareCreateGroup(String[] accounts, String[] account_appkeys,
                                                    String[] account_nicknames,
                                                    String headinfo, String from,
                                                    String name, TeamInfo.JoinMode joinMode) {
        AppMethodBeat.i(27150);
        // The default headinfo joins at most the first four accounts with commas. For example,
        // accounts a, b, c with username me give "a,b,c,me", while five accounts give "a,b,c,d"
        // with no username added. A null accounts array throws here.
        if (ImTextUtils.isEmpty(headinfo)) {
            StringBuilder sb = new StringBuilder();
            int size;
            if (accounts.length > 4) {
                size = 4;
            }else {
                size = accounts.length;
            }
            for (int i = 0; i < size; i++) {
                sb.append(accounts[i]);
                if(i != size -1){
                    sb.append(",");
                }
            }
            // The username is appended only when fewer than four accounts were given. The check is
            // a substring test, so for username bo and account bob nothing is appended; with an
            // empty array the result is a comma followed by the username.
            if (accounts.length < 4) {
                if(!sb.toString().contains(MIMClient.getUsername())) {
                    sb.append(",");
                    sb.append(MIMClient.getUsername());
                }
            }
            headinfo = sb.toString();
        }
        CreateTeamReq.CreateTeam team = new CreateTeamReq.CreateTeam();
        TeamInfo teamInfo = new TeamInfo();
        // These are the new team's fixed defaults: empty intro and team id, level 1000, type
        // group, valid, member invites on, and owner set to from under the client's app key.
        teamInfo.setHeadinfo(headinfo);
        teamInfo.setIntro("");
        teamInfo.setJoin_mode(joinMode.getValue());
        teamInfo.setLevel(1000);
        teamInfo.setName(name);
        teamInfo.setOwner(from);
        teamInfo.setTeam_id("");
        teamInfo.setType("group");
        teamInfo.setApp_key(MIMClient.getAppKey());
        teamInfo.setOwnerApp(MIMClient.getAppKey());
        teamInfo.setValid(true);
        teamInfo.setEnable_member_invite(true);
        team.setAccounts(accounts);
        team.setAccount_appkeys(account_appkeys);
        team.setAccount_nicknames(account_nicknames);
        // The postscript is always empty for creation, unlike prepareAddTeamMembers, which sends
        // the caller's ps.
        team.setPs("");
        team.setTeam(teamInfo);
        RequestWrapper createWrapper = RequestBytesWrapper.assembleRequestWrapper(CreateTeamReq.Build(team));
        AppMethodBeat.o(27150);
        return createWrapper;
    }

    /**
     * Asks to join team id under the nickname given, with ps carried as the message.
     */
    public static RequestWrapper prepareApplyTeam(String id, String nick_in_team, String from, String ps) {
        AppMethodBeat.i(27180);
        ApplyTeamReq.ApplyTeam apply = new ApplyTeamReq.ApplyTeam();
        apply.setId(id);
        apply.setFrom(from);
        apply.setNick_in_team(nick_in_team);
        apply.setPs(ps);
        apply.setfApp(MIMClient.getAppKey());
        RequestWrapper applyWrapper = RequestBytesWrapper.assembleRequestWrapper(ApplyTeamReq.Build(apply));
        AppMethodBeat.o(27180);
        return applyWrapper;
    }

    /**
     * Accepts the application from account to under to_app, and the nickname is set through
     * setNickName.
     */
    public static byte[] preparePassTeamApply(String id, String from, String to, String to_app,
                                              String nick_in_team, String ps) {
        AppMethodBeat.i(27191);
        PassTeamApplyReq.PassTeamApply apply = new PassTeamApplyReq.PassTeamApply();
        apply.setId(id);
        apply.setFrom(from);
        apply.setTo(to);
        apply.setPs(ps);
        apply.setfApp(MIMClient.getAppKey());
        apply.setToApp(to_app);
        apply.setNickName(nick_in_team);
        byte[] passWrapper = RequestBytesWrapper.assembleRequestBytes(PassTeamApplyReq.build(apply));
        AppMethodBeat.o(27191);
        return passWrapper;
    }

    /**
     * Rejects an application; it takes the same fields as preparePassTeamApply but uses a
     * RejectTeamApplyReq.
     */
    public static byte[] prepareRejectTeamApply(String id, String from, String to, String to_app,
                                                String nick_in_team, String ps) {
        AppMethodBeat.i(27193);
        RejectTeamApplyReq.RejectTeamApply rejectApply = new RejectTeamApplyReq.RejectTeamApply();
        rejectApply.setId(id);
        rejectApply.setFrom(from);
        rejectApply.setTo(to);
        rejectApply.setPs(ps);
        rejectApply.setfApp(MIMClient.getAppKey());
        rejectApply.setToApp(to_app);
        rejectApply.setNickName(nick_in_team);
        byte[] rejectWrapper = RequestBytesWrapper.assembleRequestBytes(RejectTeamApplyReq.build(rejectApply));
        AppMethodBeat.o(27193);
        return rejectWrapper;
    }

    /**
     * Changes a team's head info and returns bytes.
     */
    public static byte[] prepareUpdateTeamHead(String id, String from, String headinfo) {
        AppMethodBeat.i(27188);
        UpdateTeamHeadReq.UpdateTeamHead updateHead = new UpdateTeamHeadReq.UpdateTeamHead();
        updateHead.setId(id);
        updateHead.setFrom(from);
        updateHead.setHeadinfo(headinfo);
        updateHead.setfApp(MIMClient.getAppKey());
        byte[] headWrapper = RequestBytesWrapper.assembleRequestBytes(UpdateTeamHeadReq.Build(updateHead));
        AppMethodBeat.o(27188);
        return headWrapper;
    }

    /**
     * The sequence number comes from the TidInfo itself rather than from the generator, and the
     * packet goes out under sid talk and cid msg.
     */
    public static byte[] prepareTids(TidInfo info) {
        AppMethodBeat.i(27199);
        BaseInfo<TidInfo> baseInfo = new BaseInfo<>();
        baseInfo.setCid("msg");
        baseInfo.setSid("talk");
        baseInfo.setData(info);
        baseInfo.setSq(info.getSq());
        byte[] loginBytes = RequestBytesWrapper.assembleRequestBytes(baseInfo);
        AppMethodBeat.o(27199);
        return loginBytes;
    }

    /**
     * The users and appkeys arrays are set as given, and no app key from MIMClient is added to
     * this payload.
     */
    public static RequestWrapper prepareRefreshOnlineStatus(String[] users, String[] appkeys) {
        AppMethodBeat.i(27194);
        RefreshOnlineStatusReq.RefreshOnlineStatus status = new RefreshOnlineStatusReq.RefreshOnlineStatus();
        status.setUsers(users);
        status.setAppkeys(appkeys);
        RequestWrapper refresh = RequestBytesWrapper.assembleRequestWrapper(RefreshOnlineStatusReq.build(status));
        AppMethodBeat.o(27194);
        return refresh;
    }

    /**
     * Sets the taskmng_id of team id on behalf of from.
     */
    public static RequestWrapper prepareUpdateTeamTaskmng(String id, String from, String taskmng_id) {
        AppMethodBeat.i(27195);
        UpdateTeamTaskmngReq.UpdateTeamTaskmng taskmng = new UpdateTeamTaskmngReq.UpdateTeamTaskmng();
        taskmng.setId(id);
        taskmng.setFrom(from);
        taskmng.setTaskmng_id(taskmng_id);
        taskmng.setfApp(MIMClient.getAppKey());
        RequestWrapper updateTaskmng = RequestBytesWrapper.assembleRequestWrapper(UpdateTeamTaskmngReq.build(taskmng));
        AppMethodBeat.o(27195);
        return updateTaskmng;
    }

    /**
     * All payload building is left to CheckFileExistReq.build, using conv_id and filename.
     */
    public static RequestWrapper prepareCheckFileExist(String conv_id, String filename) {
        AppMethodBeat.i(27197);
        RequestWrapper checkFile = RequestBytesWrapper.assembleRequestWrapper(CheckFileExistReq.build(conv_id, filename));
        AppMethodBeat.o(27197);
        return checkFile;
    }

    /**
     * This changes the caller's CacheInfo in place by setting its from field to Android before
     * wrapping it, so the change is still there after the call.
     */
    public static RequestWrapper prepareSetCacheInfo(CacheInfo cacheInfo) {
        AppMethodBeat.i(27198);
        BaseInfo<CacheInfo> baseInfo = new BaseInfo<>();
        baseInfo.setCid("setCache");
        baseInfo.setSid("user");
        baseInfo.setSq(SqManagerAccessor.getSqManager().generateSq());
        cacheInfo.setFrom("Android");
        baseInfo.setData(cacheInfo);
        RequestWrapper requestWrapper = RequestBytesWrapper.assembleRequestWrapper(baseInfo);
        AppMethodBeat.o(27198);
        return requestWrapper;
    }

    /**
     * Builds the RequestWrapper directly from the request and its assembled bytes instead of
     * calling assembleRequestWrapper. pageno and pagesize are passed through without range checks.
     */
    public static RequestWrapper prepareGetTeamBulletin(String id, String from, int pageno, int pagesize) {
        AppMethodBeat.i(27183);
        GetTeamBulletinReq.GetTeamBulletin teamBulletin = new GetTeamBulletinReq.GetTeamBulletin();
        teamBulletin.setId(id);
        teamBulletin.setFrom(from);
        teamBulletin.setPageno(pageno);
        teamBulletin.setPagesize(pagesize);
        teamBulletin.setfApp(MIMClient.getAppKey());
        GetTeamBulletinReq getTeamBulletinReq = GetTeamBulletinReq.build(teamBulletin);
        RequestWrapper requestWrapper = new RequestWrapper(getTeamBulletinReq, RequestBytesWrapper.assembleRequestBytes(getTeamBulletinReq));
        AppMethodBeat.o(27183);
        return requestWrapper;
    }

    /**
     * Assembles the bulletin request the same way as prepareGetTeamBulletin, constructing the
     * wrapper itself from the request and its bytes.
     */
    public static RequestWrapper prepareAddTeamBulletin(String id, String from, BulletinInfo team_bulletin) {
        AppMethodBeat.i(27186);
        AddTeamBulletinReq.AddTeamBulletin addTeamBulletin = new AddTeamBulletinReq.AddTeamBulletin();
        addTeamBulletin.setId(id);
        addTeamBulletin.setFrom(from);
        addTeamBulletin.setTeam_bulletin(team_bulletin);
        addTeamBulletin.setfApp(MIMClient.getAppKey());
        AddTeamBulletinReq addTeamBulletinReq = AddTeamBulletinReq.build(addTeamBulletin);
        RequestWrapper requestWrapper = new RequestWrapper(addTeamBulletinReq, RequestBytesWrapper.assembleRequestBytes(addTeamBulletinReq));
        AppMethodBeat.o(27186);
        return requestWrapper;
    }

    /**
     * Sends the same payload as prepareAddTeamBulletin but gets its wrapper from
     * assembleRequestWrapper.
     */
    public static RequestWrapper prepareAddTeamBulletinSync(String id, String from, BulletinInfo team_bulletin) {
        AppMethodBeat.i(27204);
        AddTeamBulletinReq.AddTeamBulletin addTeamBulletin = new AddTeamBulletinReq.AddTeamBulletin();
        addTeamBulletin.setId(id);
        addTeamBulletin.setFrom(from);
        addTeamBulletin.setTeam_bulletin(team_bulletin);
        addTeamBulletin.setfApp(MIMClient.getAppKey());
        AddTeamBulletinReq addTeamBulletinReq = AddTeamBulletinReq.build(addTeamBulletin);
        RequestWrapper requestWrapper = RequestBytesWrapper.assembleRequestWrapper(addTeamBulletinReq);
        AppMethodBeat.o(27204);
        return requestWrapper;
    }

    /**
     * The team id is taken from the Member itself, and the whole Member is sent as memberinfo.
     * Unlike most team requests here, no app key is set.
     */
    public static  RequestWrapper prepareUpdateTeamMemberInfo(Member member) {
        AppMethodBeat.i(27201);
        BaseInfo<UpdateTeamMemberInfoReq> baseInfo = new BaseInfo<>();
        baseInfo.setCid("updatememberinfo");
        baseInfo.setSid("team");
        UpdateTeamMemberInfoReq updateInfo = new UpdateTeamMemberInfoReq();
        updateInfo.setId(member.getTeam_id());
        updateInfo.setMemberinfo(member);
        baseInfo.setData(updateInfo);
        baseInfo.setSq(SqManagerAccessor.getSqManager().generateSq());
        RequestWrapper updateMemberInfo = RequestBytesWrapper.assembleRequestWrapper(baseInfo);
        AppMethodBeat.o(27201);
        return updateMemberInfo;
    }

    /**
     * The parameters come in the order from, then id, which is the reverse of the other team
     * methods. Swapping them would silently query the wrong team.
     */
    public static RequestWrapper prepareGetTeamMemberInfo(String from, String id,String timetag) {
        AppMethodBeat.i(27200);
        BaseInfo<GetTeamMemberInfoReq> baseInfo = new BaseInfo<>();
        baseInfo.setCid("get_team_memberinfo");
        baseInfo.setSid("team");
        GetTeamMemberInfoReq teamMemberInfoReq =  new GetTeamMemberInfoReq();
        teamMemberInfoReq.setFApp(MIMClient.getAppKey());
        teamMemberInfoReq.setFrom(from);
        teamMemberInfoReq.setId(id);
        teamMemberInfoReq.setTimetag(timetag);
        baseInfo.setData(teamMemberInfoReq);
        baseInfo.setSq(SqManagerAccessor.getSqManager().generateSq());
        RequestWrapper memberInfo = RequestBytesWrapper.assembleRequestWrapper(baseInfo);
        AppMethodBeat.o(27200);
        return memberInfo;
    }
}
