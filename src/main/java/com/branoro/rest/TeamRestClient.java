package com.branoro.rest;

import com.branoro.rest.result.CreateTeamResult;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 协作（任务管理）接口
 */
public interface TeamRestClient {

    /**
     * 为群开通协作：teamTaskmng 为协作信息 JSON，members 为成员列表 JSON，sid 为群会话
     */
    @FormUrlEncoded
    @POST("team/create")
    Call<CreateTeamResult> createTeam(@Field("teamTaskmng") String teamTaskmng,
                                      @Field("members") String members,
                                      @Field("sid") String sid,
                                      @Field("accessToken") String accessToken);
}
