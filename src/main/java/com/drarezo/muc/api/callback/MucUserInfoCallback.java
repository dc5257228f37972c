package com.drarezo.muc.api.callback;

import com.drarezo.muc.api.model.UserDetail;

/**
 * MUC用户信息加载回调
 */
public interface MucUserInfoCallback extends MucCallback<UserDetail> {
    /**
     * Receives the loaded user info.
     */
    @Override
    void success(UserDetail model);

    /**
     * Called instead of success when loading fails.
     */
    @Override
    void error(Throwable e);
}
