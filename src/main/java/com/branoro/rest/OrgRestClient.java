/*
 * Retrofit declarations for the contacts server: department and employee lookups by department,
 * uid or id, paged searches, the user's contact groups and favourites, visibility checks, and one
 * request to a full URL. All but queryFromUrl return RxJava Observables wrapping a Result.
 * queryFromUrl returns a Retrofit Call that the caller must execute or enqueue itself. GET
 * parameters travel as query strings, and the POST calls send form-encoded fields in the body. A
 * null @Query value is left out of the URL by Retrofit, while int and long parameters are always
 * sent.
 */
package com.branoro.rest;

import com.drarezo.http.result.Result;
import com.branoro.model.ContactGroup;
import com.branoro.model.EmpExtInfo;
import com.branoro.model.OrganizationDepart;
import com.branoro.model.OrganizationUser;
import com.branoro.model.Page;
import com.branoro.model.SearchPage;
import com.branoro.model.VCardExtInfo;
import com.branoro.rest.result.UserAccess;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * 通讯录服务接口（地址 IOrgContext.getOrgServerUrl）。
 * <p>
 * OrgInterceptor adds the accessToken and empId headers, and on GET the appKey and empId
 * parameters. {@code header} is the column list of OrgRequestHeaderBuilder.build(); null asks for
 * every column. {@code contactsType} selects the contact directory (0 is the company's own).
 */
public interface OrgRestClient {

    /**
     * 组织初始化：deptId 下的部门
     */
    @GET("v5/dept/init")
    Observable<Result<List<OrganizationDepart>>> deptsForInit(@Query("deptId") String deptId,
                                                             @Query("contactsType") int contactsType);

    /**
     * 组织初始化：deptId 下的人员
     */
    @GET("v5/emp/init")
    Observable<Result<List<OrganizationUser>>> empsForInit(@Header("header") String header,
                                                          @Query("deptId") String deptId,
                                                          @Query("contactsType") int contactsType);

    /**
     * deptId 下的人员，按页取（page 从 1 开始）
     */
    @GET("v5/emp/pageByDept")
    Observable<Result<Page<OrganizationUser>>> pageEmpsByDept(@Query("deptId") String deptId,
                                                             @Query("page") int page,
                                                             @Query("contactsType") int contactsType);

    /**
     * deptId 的子部门；deep 为 0 时只取下一级
     */
    @GET("v5/dept/children")
    Observable<Result<List<OrganizationDepart>>> getDepts(@Query("deptId") String deptId,
                                                         @Query("deep") int deep,
                                                         @Query("contactsType") int contactsType);

    /**
     * Returns the department's employees in one list rather than by page; header narrows the
     * columns of each returned employee.
     */
    @GET("v5/emp/listByDept")
    Observable<Result<List<OrganizationUser>>> getEmpsByDept(@Header("header") String header,
                                                            @Query("deptId") String deptId,
                                                            @Query("contactsType") int contactsType);

    /**
     * 按 uid 批量取人员，uids 以逗号分隔（至多 100 个）
     */
    @GET("v5/emp/listByUids")
    Observable<Result<List<OrganizationUser>>> getEmpsByEmpids(@Header("header") String header,
                                                              @Query("appKey") String appKey,
                                                              @Query("uids") String uids,
                                                              @Query("uid") String uid);

    /**
     * Same endpoint and parameters as getEmpsByEmpids under a second name, so a change to the
     * listByUids request has to be made in both methods.
     */
    @GET("v5/emp/listByUids")
    Observable<Result<List<OrganizationUser>>> getEmps(@Header("header") String header,
                                                      @Query("appKey") String appKey,
                                                      @Query("uids") String uids,
                                                      @Query("uid") String uid);

    /**
     * 按 uid、bsKey（来源）或 empId 批量取人员，各参数以逗号分隔，为空时不传
     */
    @GET("v5/emp/list")
    Observable<Result<List<OrganizationUser>>> getEmps(@Query("uids") String uids,
                                                      @Query("bsKeys") String bsKeys,
                                                      @Query("empIds") String empIds);

    /**
     * Looks up one employee by uid; a null bsKey or deptId is left out of the query, and
     * contactsType is always sent.
     */
    @GET("v5/emp/getByUid")
    Observable<Result<OrganizationUser>> getEmpByUid(@Header("header") String header,
                                                    @Query("uid") String uid,
                                                    @Query("bsKey") String bsKey,
                                                    @Query("deptId") String deptId,
                                                    @Query("contactsType") int contactsType);

    /**
     * Looks up by employee id instead of uid; the Java parameter empId goes out under the query
     * key "id".
     */
    @GET("v5/emp/get")
    Observable<Result<OrganizationUser>> getEmp(@Header("header") String header,
                                               @Query("id") String empId,
                                               @Query("deptId") String deptId,
                                               @Query("contactsType") int contactsType);

    /**
     * 搜索人员，page 从 1 开始
     */
    @GET("v5/emp/search")
    Observable<Result<SearchPage<OrganizationUser>>> search(@Header("header") String header,
                                                           @Query("keyword") String keyword,
                                                           @Query("page") long page,
                                                           @Query("pageSize") long pageSize,
                                                           @Query("contactsType") int contactsType);

    /**
     * Unlike search, sends no header column list; page and pageSize are long here as there, and
     * keyword goes out as given.
     */
    @GET("v5/dept/search")
    Observable<Result<SearchPage<OrganizationDepart>>> searchDept(@Query("keyword") String keyword,
                                                                 @Query("page") long page,
                                                                 @Query("pageSize") long pageSize,
                                                                 @Query("contactsType") int contactsType);

    /**
     * 当前用户的常用联系人分组及成员
     */
    @GET("v5/contacts/group/list")
    Observable<Result<List<ContactGroup>>> getListContactsGroupByEmpId();

    /**
     * Both fields go in the form body; the raw Result has no typed payload, so only its status is
     * there to read.
     */
    @FormUrlEncoded
    @POST("v5/contacts/group/remove")
    Observable<Result> removeGroup(@Field("appKey") String appKey, @Field("groupId") String groupId);

    /**
     * 把 (targetUid, targetAppKey) 加入 uid 的常用联系人
     */
    @FormUrlEncoded
    @POST("v5/contacts/add")
    Observable<Result> addContact(@Field("appKey") String appKey,
                                  @Field("uid") String uid,
                                  @Field("fUid") String targetUid,
                                  @Field("fAppKey") String targetAppKey,
                                  @Field("groupId") String groupId);

    /**
     * Mirrors addContact without groupId, so the contact is named by the pair (fUid, fAppKey)
     * under uid rather than by group.
     */
    @FormUrlEncoded
    @POST("v5/contacts/remove")
    Observable<Result> removeContact(@Field("appKey") String appKey,
                                     @Field("uid") String uid,
                                     @Field("fUid") String targetUid,
                                     @Field("fAppKey") String targetAppKey);

    /**
     * 人员的扩展信息（签名等）
     */
    @GET("v5/emp/extInfo")
    Observable<Result<EmpExtInfo>> getPersonalExtInfoObservable(@Query("appKey") String appKey,
                                                               @Query("uid") String uid);

    /**
     * 名片详情的查看权限及手机号归属地，locale 为界面语言
     */
    @GET("v5/emp/detailAccess")
    Observable<Result<VCardExtInfo>> checkUserDetailAccess(@Query("locale") String locale,
                                                         @Query("targetEmpId") String empId);

    /**
     * 当前用户可见、不可见的人员与部门
     */
    @GET("v5/access/user")
    Observable<Result<List<UserAccess>>> getUserAccessList();

    /**
     * 请求完整地址（不在通讯录服务下）
     */
    @GET
    Call<Result> queryFromUrl(@Url String url);
}
