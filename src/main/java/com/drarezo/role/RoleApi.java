package com.drarezo.role;

import com.drarezo.http.result.Result;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Retrofit interface of the role service: the roles the user has in a module (e.g. "mam").
 */
public interface RoleApi {

    @GET("role/v1/user/roles")
    Observable<Result<List<RoleBean>>> getRoleData(@Query("module") String module);
}
