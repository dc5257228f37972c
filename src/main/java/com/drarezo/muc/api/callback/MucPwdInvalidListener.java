package com.drarezo.muc.api.callback;

/**
 * Told when a login fails because the password is no longer valid (code 61018).
 */
public interface MucPwdInvalidListener {

    void onResult(String code, String msg);
}
