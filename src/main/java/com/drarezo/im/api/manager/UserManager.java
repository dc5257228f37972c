/*
 * Declares the current user's server calls: online status of one or several users and whether a PC
 * client is online, plus the access list and the network config, which arrive as RxJava
 * Observables.
 */
package com.drarezo.im.api.manager;

import com.drarezo.im.api.MIMClient;
import com.drarezo.im.api.exception.ImResponseException;
import com.drarezo.im.api.model.OnlineStatusUser;
import com.drarezo.im.api.model.UserCfgNetwork;
import com.drarezo.im.api.model.UserOnlineStatus;
import com.drarezo.im.rest.ImResult;
import com.google.gson.JsonElement;
import io.reactivex.Observable;

/**
 * The current user's IM REST calls (access list, network config, online status).
 */
public interface UserManager {

    boolean isPcOnline();

    /**
     * The array form covers several users at once. Both forms throw ImResponseException when the
     * server refuses.
     */
    OnlineStatusUser refreshOnlineStatus(String[] userNames, String[] appKeys) throws ImResponseException;

    UserOnlineStatus refreshOnlineStatus(String userName, String appKey) throws ImResponseException;

    Observable<JsonElement> getAccess();

    Observable<ImResult<UserCfgNetwork>> checkCfgNetwork();

    static UserManager get() {
        return MIMClient.getManager(UserManager.class);
    }
}
