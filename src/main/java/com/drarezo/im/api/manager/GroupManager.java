/*
 * Declares group (team) work in two styles. RxJava Observables cover uploads, department groups
 * and the common-category list. Blocking calls throw ImResponseException when the server refuses
 * and SQLException when the local store fails. The category group list exists twice, remote and
 * local, with separate add, remove and update methods for each side. DataFetchType parameters let
 * the caller choose where getTeams, getTeam, getMember and getMembers read from.
 */
package com.drarezo.im.api.manager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.drarezo.im.api.exception.ImResponseException;
import com.drarezo.im.api.model.BulletinInfo;
import com.drarezo.im.api.model.IMRawColumn;
import com.drarezo.im.api.model.Member;
import com.drarezo.im.api.model.PrivateCreateResult;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.type.DataFetchType;
import com.drarezo.im.model.DepartmentGroup;
import com.drarezo.im.network.ImResponse;
import com.drarezo.im.rest.ImResult;
import io.reactivex.Observable;
import java.sql.SQLException;
import java.util.Collection;
import java.util.List;

/**
 * Groups (teams): the TCP team service and the IM REST calls about groups, with the local copies.
 */
public interface GroupManager {

    Observable<String> uploadHead(String teamId, String path);

    /**
     * deptId is varargs, so one call may name several departments; a call with none passes an
     * empty array.
     */
    Observable<TeamInfo> createByDepart(String appKey, String name, String... deptId);

    Observable<TeamInfo> createDeptGroup(String deptId);

    Observable<List<DepartmentGroup>> getDeptGroupList();

    Observable<List<TeamInfo>> getRemoteCategoryGroupList();

    Observable<ImResult> addCategory(@NonNull final TeamInfo teamInfo);

    void addLocalCategory(@NonNull TeamInfo teamInfo);

    TeamInfo removeLocalCategory(@NonNull String teamId);

    Collection<TeamInfo> getLocalCategoryGroupList();

    void updateLocalCategory(@NonNull TeamInfo teamInfo);

    Observable<ImResult> removeCategory(@NonNull final TeamInfo teamInfo);

    int removeLocal(String teamId) throws SQLException;

    /**
     * query takes the SQL and its arguments as separate strings and returns raw columns. parse
     * fills the given TeamInfo from one column and returns it, so rows are read by calling query
     * and then parse on each one.
     */
    TeamInfo parse(IMRawColumn column, TeamInfo team);

    List<IMRawColumn> query(String sql, String... args);

    TeamInfo create(@NonNull String[] account_list, String[] app_key_list, String[] nickName_list, String headInfo, String owner, String name) throws ImResponseException;

    /**
     * Takes the position as float longitude and latitude. It answers with a PrivateCreateResult
     * rather than a TeamInfo.
     */
    PrivateCreateResult createPrivate(String id, String appKey, String from, String username, float longitude, float latitude) throws ImResponseException;

    TeamInfo applyPrivate(String id, String groupId, String appKey, String from, String nickName) throws ImResponseException;

    List<TeamInfo> getTeams(DataFetchType type);

    List<TeamInfo> getTeams();

    @Nullable
    TeamInfo getTeam(@NonNull String teamId, DataFetchType type, boolean updateLockTable) throws SQLException, ImResponseException;

    @Nullable
    TeamInfo getTeam(@NonNull String teamId, DataFetchType type) throws SQLException, ImResponseException;

    TeamInfo getTeam(@NonNull String teamId) throws SQLException, ImResponseException;

    Member getMember(String teamId, String username, String appKey, DataFetchType fetchType) throws SQLException, ImResponseException;

    List<Member> getMembers(String sid, DataFetchType fetchType) throws ImResponseException;

    void addMembers(String sid, String from, String[] account_list, String[] app_key_list, String[] nickName_list, String ps);

    /**
     * app_key_list may be null while account_list must not be. The boolean result reports the
     * outcome, and server errors are thrown.
     */
    boolean removeMembers(String sid, String from, @NonNull String[] account_list, @Nullable String[] app_key_list) throws ImResponseException;

    void updateTeamHead(String groupId, String updateInfo, String from) throws ImResponseException;

    void updateTeamInfo(TeamInfo teamInfo, String from) throws ImResponseException;

    /**
     * Unlike the boolean calls around it, this one hands back the raw ImResponse for the caller to
     * inspect.
     */
    ImResponse transferManager(String groupId, String from, String fromAppkey, String to, String toAppkey, boolean leave) throws ImResponseException;

    boolean addManager(String groupId, String from, String[] toUids, String[] toAppkeys) throws ImResponseException;

    boolean removeManager(String groupId, String from, String[] toUids, String[] toAppkeys) throws ImResponseException;

    boolean dismiss(String sid, final String from) throws ImResponseException;

    boolean leave(String sid, final String from) throws ImResponseException;

    String apply(String sid, String nickName, String from, String verifyText) throws ImResponseException;

    /**
     * passApply and rejectApply declare no exception and return nothing, so the call itself tells
     * the caller nothing about the outcome.
     */
    void passApply(String teamId, String from, String to, String toAppKey, String nickName, String ps);

    void rejectApply(String teamId, String from, String to, String toAppKey, String nickName, String ps);

    BulletinInfo addBulletin(final String sid, String uid, BulletinInfo bulletin) throws ImResponseException;

    /**
     * startCursor and limit page through the bulletins of the group.
     */
    BulletinInfo getBulletin(final String sid, String account, int startCursor, int limit) throws ImResponseException;

    boolean checkFileExist(String sid, String file) throws ImResponseException;

    Object addMembersSync(String sid, String from, String[] account_list, String[] app_key_list, String[] nickName_list, String ps) throws ImResponseException;

    List<TeamInfo> search(String name, int pageNo, int pageSize) throws ImResponseException;

    @NonNull
    TeamInfo[][] searchOwnTeams(@NonNull String from, @NonNull String appkey, String value) throws ImResponseException;
}
