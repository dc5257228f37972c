/*
 * Maps a download-check Boolean through FileBean, which caches a false result as a missing file.
 */
package com.drarezo.im.api.manager;

import com.drarezo.im.api.model.IMMessage;

import io.reactivex.functions.Function;

public final class ManagerMessageFunction implements Function {
    public final IMMessage message;

    public ManagerMessageFunction(IMMessage message) {
        this.message = message;
    }

    @Override
    public final Object apply(Object success) throws Exception {
        Boolean response = (Boolean) success;

        return FileBean.onCheckFileCanDown(message, response);
    }
}
