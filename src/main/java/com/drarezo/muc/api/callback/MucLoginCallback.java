/*
 * Login result callback whose success receives an untyped Object model.
 */
package com.drarezo.muc.api.callback;

/**
 * MUC登录回调
 */
public interface MucLoginCallback extends MucCallback {
    @Override
    void success(Object model);

    @Override
    void error(Throwable e);
}
