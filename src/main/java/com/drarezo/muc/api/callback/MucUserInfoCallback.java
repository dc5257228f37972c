package com.drarezo.muc.api.callback;

/**
 * MUC用户信息加载回调
 */
public interface MucUserInfoCallback extends MucCallback {
    /**
     * Receives the loaded user info as a plain Object, so callers must cast it.
     */
    @Override
    void success(Object model);

    /**
     * Called instead of success when loading fails.
     */
    @Override
    void error(Throwable e);
}
