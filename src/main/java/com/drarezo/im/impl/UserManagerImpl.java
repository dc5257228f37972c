/*
 * Answers questions about users: whether a PC client is logged in, the online status of users, and
 * app access and network settings from the REST helper. Both refreshOnlineStatus overloads build a
 * request through ImRequest.prepareRefreshOnlineStatus and run it through RequestWrapper. One maps
 * the whole reply onto OnlineStatusUser, and the other picks one user out of the "users" array.
 * getAccess and checkCfgNetwork return the Observables from the ImRestHelper instance.
 */
package com.drarezo.im.impl;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.drarezo.im.api.exception.ImResponseException;
import com.drarezo.im.api.manager.UserManager;
import com.drarezo.im.api.model.OnlineStatusUser;
import com.drarezo.im.api.model.UserCfgNetwork;
import com.drarezo.im.api.model.UserOnlineStatus;
import com.drarezo.im.api.utils.ImTextUtils;
import com.drarezo.im.core.ImMultiPortLogin;
import com.drarezo.im.core.RequestWrapper;
import com.drarezo.im.network.ImRequest;
import com.drarezo.im.network.ImResponse;
import com.drarezo.im.rest.ImRestHelper;
import com.drarezo.im.rest.ImResult;
import com.drarezo.im.utils.GsonHelper;
import com.branoro.agent.trace.core.AppMethodBeat;

import io.reactivex.Observable;

public class UserManagerImpl implements UserManager {

    @Override
    public boolean isPcOnline() {
        AppMethodBeat.i(11190);
        boolean hasPcOnline = ImMultiPortLogin.Companion.hasPcOnline();
        AppMethodBeat.o(11190);
        return hasPcOnline;
    }

    @Override
    public OnlineStatusUser refreshOnlineStatus(String[] userNames, String[] appKeys) throws ImResponseException {
        AppMethodBeat.i(11188);
        RequestWrapper builder = ImRequest.prepareRefreshOnlineStatus(userNames, appKeys);
        OnlineStatusUser onlineStatusUser = null;
        // The request is sent only when existRequest is false; otherwise nothing is requested and
        // null is returned.
        if (!builder.existRequest()) {
             onlineStatusUser = builder.request(OnlineStatusUser.class);
        }
        AppMethodBeat.o(11188);
        return onlineStatusUser;
    }

    @Override
    public UserOnlineStatus refreshOnlineStatus(String userName, String appKey) throws ImResponseException {
        AppMethodBeat.i(11189);
        // The single user and app key are wrapped in one-element arrays, so both overloads share
        // the same request builder.
        RequestWrapper builder = ImRequest.prepareRefreshOnlineStatus(new String[]{userName}, new String[]{appKey});
        if (!builder.existRequest()) {
            ImResponse response = builder.request();
            if (null != response && response.getData() != null) {
                // Each element of the "users" array is parsed on its own, and the first whose
                // username equals userName is returned. The method returns null when the reply has
                // no data, no "users" array or no matching entry.
                JsonArray array = GsonHelper.getJsonArray(response.getData(), "users");
                if (array != null) {
                    for (JsonElement element : array) {
                        if (element != null) {
                            UserOnlineStatus status = new Gson().fromJson(element, UserOnlineStatus.class);
                            if (ImTextUtils.equals(userName, status.getUsername())) {
                                AppMethodBeat.o(11189);
                                return status;
                            }
                        }
                    }
                }
            }
        }
        AppMethodBeat.o(11189);
        return null;
    }

    @Override
    public Observable<JsonElement> getAccess() {
        AppMethodBeat.i(11191);
        Observable<JsonElement> appAccess = ImRestHelper.getInstance().getAppAccess();
        AppMethodBeat.o(11191);
        return appAccess;
    }

    @Override
    public Observable<ImResult<UserCfgNetwork>> checkCfgNetwork() {
        AppMethodBeat.i(11192);
        Observable<ImResult<UserCfgNetwork>> cfgNetwork = ImRestHelper.getInstance().getCfgNetwork();
        AppMethodBeat.o(11192);
        return cfgNetwork;
    }
}
