package com.branoro.map.sdk.rest;

import com.drarezo.http.error.AccessTokenExpiredException;

/**
 * A blocking platform call that MapSDK.compact runs again after an auto-login when the token has
 * expired.
 */
public interface ExecuteCallBack {

    void doExecute() throws AccessTokenExpiredException;
}
