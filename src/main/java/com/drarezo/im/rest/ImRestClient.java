/*
 * Declares the IM REST endpoints for Retrofit to turn into HTTP calls against the configured base
 * URL. Most methods return an RxJava Observable, so the request is only sent once something
 * subscribes. The three roaming message fetches return a Retrofit Call instead, which the caller
 * must execute or enqueue itself. Form-encoded POSTs send their @Field values as the request body.
 * The one multipart endpoint sends the team id and the file as separate parts.
 */
package com.drarezo.im.rest;

import com.google.gson.JsonElement;
import com.drarezo.im.api.model.CategoryTeams;
import com.drarezo.im.api.model.IMMessage;
import com.drarezo.im.api.model.TeamInfo;
import com.drarezo.im.api.model.UserCfgNetwork;
import com.drarezo.im.model.DepartmentGroup;

import java.util.List;

import io.reactivex.Observable;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit interface of the IM REST API (base URL MIMClient.Builder.immHost). Every answer is an
 * ImResult envelope {code, msg, data}.
 */
public interface ImRestClient {

    @GET("imm/v5/app/access")
    Observable<ImResult<JsonElement>> getAppAccess();

    @GET("imm/v5/app/cfgNetwork")
    Observable<ImResult<UserCfgNetwork>> checkCfgNetwork();

    @FormUrlEncoded
    @POST("imm/v5/team/createByDepart")
    Observable<ImResult<TeamInfo>> createByDepart(@Field("appkey") String appkey, @Field("userIds") String[] userIds,
                                                  @Field("groupName") String groupName);

    @GET("imm/v5/team/deptGroupList")
    Observable<ImResult<List<DepartmentGroup>>> getDeptGroupList();

    @FormUrlEncoded
    @POST("imm/v5/team/createDeptGroup")
    Observable<ImResult<TeamInfo>> createDeptGroup(@Field("deptId") String deptId);

    @Multipart
    @POST("imm/v5/team/uploadHead")
    Observable<ImResult<String>> uploadGroupHead(@Part("teamId") RequestBody teamId, @Part MultipartBody.Part file);

    @GET("imm/v5/team/category/list")
    Observable<ImResult<CategoryTeams>> getCategoryGroupList();

    /**
     * Raw ImResult with no type argument, so only code and msg are useful to the caller; data
     * stays untyped.
     */
    @FormUrlEncoded
    @POST("imm/v5/team/category/add")
    Observable<ImResult> addCategory(@Field("teamId") String teamId);

    @FormUrlEncoded
    @POST("imm/v5/team/category/delete")
    Observable<ImResult> deleteCategory(@Field("teamId") String teamId);

    @GET("imm/v5/roaming/messages")
    Call<ImResult<List<IMMessage>>> getRoamingChatMessages(@Query("sId") String sId, @Query("timestamp") long timestamp,
                                                           @Query("limit") int limit);

    @GET("imm/v5/roaming/messages")
    Call<ImResult<List<IMMessage>>> getRoamingChatMessagesByBeginId(@Query("sId") String sId, @Query("beginMid") String mid,
                                                                    @Query("limit") int limit);

    @GET("imm/v5/roaming/messages")
    Call<ImResult<List<IMMessage>>> getRoamingChatMessagesByEndId(@Query("sId") String sId, @Query("endMid") String mid,
                                                                  @Query("limit") int limit);

    /**
     * These two overloads share a name and path and are chosen by the second argument's type: a
     * long sends timestamp, a String sends mid. Both send chatId rather than sId.
     */
    @GET("imm/v5/roaming/query")
    Observable<ImResult<List<IMMessage>>> queryRoamingChatMessages(@Query("chatId") String chatId, @Query("timestamp") long timestamp,
                                                                   @Query("limit") int limit);

    @GET("imm/v5/roaming/query")
    Observable<ImResult<List<IMMessage>>> queryRoamingChatMessages(@Query("chatId") String chatId, @Query("mid") String mid,
                                                                   @Query("limit") int limit);
}
