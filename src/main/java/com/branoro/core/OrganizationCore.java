package com.branoro.core;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.WorkerThread;

import com.drarezo.http.result.Result;
import com.branoro.IOrgContext;
import com.branoro.model.ContactGroup;
import com.branoro.model.OrganizationDepart;
import com.branoro.model.OrganizationNode;
import com.branoro.model.OrganizationUser;
import com.branoro.model.PagerUserData;
import com.branoro.model.SearchPage;
import com.branoro.rest.OrgRequestHeaderBuilder;
import com.branoro.rest.OrgRestClient;

import io.reactivex.Observable;

import java.util.List;

/**
 * 提供企业通讯录的核心功能
 */
public interface OrganizationCore {



    /**
     * The interface does not tie this value to the int version arguments taken by the search and
     * paging overloads.
     */
    int version();

    /**
     * 检查有效性,刷新数据库
     * @return 返回刷新状态
     */
    @WorkerThread
    Observable<Boolean> accessFilter();

    /**
     * Takes no arguments and returns nothing, so its outcome is seen only through side effects.
     */
    void redirect();

    /**
     * 获取组织上下文环境
     *
     * @return 组织根目录
     */
    @NonNull
    IOrgContext getOrgContext();


    /**
     * 获取用户详细信息
     * @param builder  请求头构造器
     * */
    Observable<OrganizationUser> getUser5(@NonNull OrgRequestHeaderBuilder builder, @NonNull String userId, String orgId,String departId);

    /**
     * 获取用户详细信息
     * @param builder  请求头构造器
     * */
    Observable<OrganizationUser> getUser(@NonNull OrgRequestHeaderBuilder builder, @NonNull String userId, String orgId);


    /**
     * 获取用户详细信息
     * @param builder  请求头构造器
     * */
    Observable<OrganizationUser> getUser(@NonNull OrgRequestHeaderBuilder builder, @NonNull String userId, String orgId, String empTypeNo);

    /**
     * 通过部门和员工ID批量获取用户信息
     * @param empIds          员工id
     * @param deptIds         部门id
     * @param empTypeNos
     */
    Observable<List<OrganizationUser>> getUsers(@NonNull String[] empIds,@NonNull String[] deptIds,  @Nullable String[] empTypeNos);

    /**
     * 通过员工ID批量获取用户信息
     * @param builder
     * @param empIds          员工id
     */
    Observable<List<OrganizationUser>> getUsers(@NonNull OrgRequestHeaderBuilder builder, @NonNull String[] empIds);

    /**
     * 根据部门ID批量获取用户
     * @param builder
     * @param deptId     部门id
     */
    Observable<List<OrganizationUser>> getUsersByDepart(@NonNull OrgRequestHeaderBuilder builder, String deptId);

    /**
     * 获取员工所在部门列表以及子员工列表
     * @param builder
     * @param  departId  部门
     * @param  page    分页页码
     */
    Observable<List<OrganizationNode>> getChildren(@NonNull OrgRequestHeaderBuilder builder, OrganizationDepart departId, int page);

    /**
     * 获取员工所在部门列表以及子员工列表
     * @param builder
     * @param  departId  部门
     */
    Observable<List<OrganizationNode>> getChildren(@NonNull OrgRequestHeaderBuilder builder, OrganizationDepart departId);

    /**
     * 获取员工所在部门列表以及子员工列表
     * @param  parent 根部门,获取全公司的根部门无需填充参数即可获取
     * @param  page 页码
     */
    Observable<List<OrganizationNode>> getChildrenDept(OrganizationDepart  parent,int page);

    /**
     * 获取员工所在部门列表以及子员工列表
     * @param  parent 根部门,获取全公司的根部门无需填充参数即可获取
     */
    Observable<List<OrganizationNode>> getChildrenDept(OrganizationDepart  parent);


    /**
     * 批量获取根部门以及子部门信息
     * @param builder
     */
    Observable<List<OrganizationDepart>> deptsAndEmpsInit(@NonNull OrgRequestHeaderBuilder builder,OrganizationUser  organizationUser,int deptCount);

    /**
     * 批量获取根部门以及子部门信息
     * @param builder
     */
    Observable<List<OrganizationDepart>> deptsAndEmpsInit(@NonNull OrgRequestHeaderBuilder builder,OrganizationUser  organizationUser);


    /**
     * 根据部门ID查询部门
     *
     */
    Observable<List<OrganizationDepart>> getDepartments(String deptId);

    /**
     * 根据部门ID查询部门
     *
     */
    Observable<List<OrganizationDepart>> getDepartments(String deptId,int page);

    /**
     * 获取员工所在部门列表以及子员工列表 共用 Cursor
     * @param builder
     * @param  departId  部门
     * @param  page    分页页码
     */
    Observable<Cursor> getChildrenCursor(@NonNull OrgRequestHeaderBuilder builder, OrganizationDepart departId, int page);

    /**
     * 获取员工所在部门列表以及子员工列表 共用 Cursor
     * @param builder
     * @param  departId  部门
     */
    Observable<Cursor> getChildrenCursor(@NonNull OrgRequestHeaderBuilder builder, OrganizationDepart departId);

    /**
     * 扩展:分页游标
     * @param storage
     * @param builder
     * @param departId
     * @param page
     */
    Observable<Cursor> getChildrenCursorByPage(@NonNull PagerUserData.Storage storage, @NonNull OrgRequestHeaderBuilder builder, @NonNull OrganizationDepart departId, int page);

    /**
     * 扩展:分页游标
     * @param storage
     * @param builder
     * @param departId
     * @param page
     * @param version
     */
    Observable<Cursor> getChildrenCursorByPage(@NonNull PagerUserData.Storage storage, @NonNull OrgRequestHeaderBuilder builder, @NonNull OrganizationDepart departId, int page, int version);

    /**
     * 获取员工所在部门列表以及子员工列表 共用 Cursor
     * @param  parent 根部门  获取全公司的根部门无需填充参数即可获取
     * @param  page   页码
     */
    Observable<Cursor> getChildrenDeptCursor(OrganizationDepart  parent,int page);

    /**
     * 获取员工所在部门列表以及子员工列表 共用 Cursor
     * @param  parent   根部门 获取全公司的根部门无需填充参数即可获取
     */
    Observable<Cursor> getChildrenDeptCursor(OrganizationDepart  parent);

    /**
     * 根据关键词查询部门表
     * @param keyword
     * @param page
     * @param pageSize
     */
    Observable<List<OrganizationDepart>> searchDept(String keyword,long page,long pageSize,int version);

    /**
     * 根据关键词查询部门表
     * @param keyword
     * @param page
     * @param pageSize
     */
    Observable<List<OrganizationDepart>> searchDept(String keyword,long page,long pageSize);

    /**
     * 根据关键词查找用户
     * @param builder
     * @param keyword
     * @param deptId
     * @param page
     * @param pageSize
     */
    Observable<List<OrganizationUser>> searchUser(@NonNull OrgRequestHeaderBuilder builder, @Nullable String keyword, @Nullable String deptId, long page, long pageSize, int version);

    /**
     * 根据关键词查找用户
     * @param builder
     * @param keyword
     * @param deptId
     * @param page
     * @param pageSize
     */
     Observable<List<OrganizationUser>> searchUser(@NonNull OrgRequestHeaderBuilder builder,@Nullable String keyword,@Nullable String deptId,long page,long pageSize);

    /**
     * 根据关键词查找用户列表数据总长度 与分页游标
     */
    Observable<SearchPage<OrganizationUser>> searchUserCursor(@NonNull OrgRequestHeaderBuilder builder, @Nullable String keyword, @Nullable String deptId, long page, long pageSize);

    /**
     * Same as the overload above, with an extra int version. keyword and deptId may each be null,
     * so a search with neither must be handled.
     */
    Observable<SearchPage<OrganizationUser>> searchUserCursor(@NonNull OrgRequestHeaderBuilder builder,@Nullable String keyword,@Nullable String deptId,long page,long pageSize,int version);

    /**
     * Takes the same arguments as searchUserCursor with version, but returns the users wrapped in
     * a Result instead of a SearchPage.
     */
    Observable<Result<List<OrganizationUser>>> searchUserResult(@NonNull OrgRequestHeaderBuilder builder, @Nullable String keyword, @Nullable String deptId, long page, long pageSize, int version);


    /**
     * 通过员工ID批量获取用户信息
     */
    Observable<List<OrganizationUser>> getUsersByEmpIds(@NonNull OrgRequestHeaderBuilder builder, @NonNull String[] empId);

    /**
     * 联系人的共享通讯录
     * @param builder
     */
    Observable<Result<List<ContactGroup>>> getListContactsGroup(@NonNull OrgRequestHeaderBuilder builder);

    /**
     * No method of this interface takes the client as an argument; this getter is the only way to
     * reach it.
     */
    OrgRestClient getOrgClient();

    /**
     * 获取组织的用户数量
     */
    Observable<Result<Integer>> userCount(String deptId);
}
